/*
 * Adds no member to MultiPoints2D; PolyLines2D implements it.
 */
package com.renrirex.gui.graphic.elements;

public interface Lines2D extends MultiPoints2D
{
}

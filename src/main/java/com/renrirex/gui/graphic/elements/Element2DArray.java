/*
 * Element list with a collective translate.
 */
package com.renrirex.gui.graphic.elements;

import java.util.List;

public interface Element2DArray extends List<Element2D> {
    public void translate(double dx, double dy);
}

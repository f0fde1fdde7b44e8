/*
 * Lets a tree node supply its icon, display text, color and wrapped object.
 */
package com.renrirex.ivl.ihm.components;

import java.awt.Color;

import javax.swing.ImageIcon;

public interface IViewNode {
    public ImageIcon getIconRepresentation();
    public String getRespresentationValue();
    public Color getRespresentationColor();
    public Object getNodeObject();
}

/*
 * Sized content that paints itself and its border onto AWT Graphics.
 */
package com.renrirex.gui.graphic.renderer;

import java.awt.Graphics;

public interface RenderContent {
    public int getHeight();
    public int getWidth();
    public void paint(Graphics g);
    public void paintBorder(Graphics g);
}

package com.renrirex.gui.graphic.selection;

import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.renderer.Renderable;

import java.awt.event.MouseEvent;

/** The basic editor interface for {@link Element2D} used to define its shape. */
public interface Element2DEditor extends Renderable {
    /** Get the corresponding {@link Element2D}. */
    public Element2D getElement();        
    /** Set the corresponding {@link Element2D}. */
    public void setElement(Element2D element);     
    /** Specify if this editor is selected or not.
     * When selected the editor must take into account the selection to
     * decide which action must be handle by the editor.
     * If more than one object is selected it's possible that the editor
     * must change some of its behavior to allow group action.
     * @param s specify if the editor is selected or not.
     */
    public void selected(Selection2D selection2D, boolean s);
    /**
     * Returns the editing state for a mouse event on this editor's handles, or null when none
     * applies. DefaultSelection2D asks the newest editor first.
     */
    public State2D getStateAt(MouseEvent e);
}

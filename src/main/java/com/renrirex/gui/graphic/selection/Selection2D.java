package com.renrirex.gui.graphic.selection;

import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.renderer.Renderable;

import java.awt.event.MouseEvent;

public interface Selection2D extends Renderable, Iterable<Element2DEditor> {
    /** Add the element to the selection. */
    public void add(Element2D element);
    /**
     * Removes the element's editor if the element is selected.
     */
    public void remove(Element2D element);        
    /** Remove all selected elements. */
    public void clear();   
    /** Get the number of selected element. */
    public int size();

    /** Test if the {@link Element2D} is into the set.
     * @return true id the {@link Element2D} is in the selection.
     */
    public boolean isSelected(Element2D element);
    /** Test if the {@link Element2D} is selectable.
     * It means that an editor is associated to it.
     */
    public boolean isSelectable(Element2D element);
    /**
     * Returns null when the element is not selected.
     */
    public Element2DEditor getEditor(Element2D element);
    public Element2DArray getElements();
    /**
     * Removes every element except exception, which stays selected if it already was.
     */
    public void clear(Element2D exception);
    public State2D getStateAt(MouseEvent e);
    public void replace(Element2D element);
    /**
     * Clears the selection, then selects only those elements that have an editor.
     */
    public void replace(Iterable<Element2D> elements);
}

/*
 * Element that holds other elements as a collection, inserts, replaces and removes them by
 * position, and receives their events.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.events.Element2DListener;

import java.util.Collection;

public interface Composite2D extends Element2D, Element2DListener, Collection<Element2D> {
    
    public void add(int index, Element2D element);
    
    public int indexOf(Object obj);
    
    public void replace(Element2D old_element, Element2D new_element);
     
    public Element2D remove(int index);
}

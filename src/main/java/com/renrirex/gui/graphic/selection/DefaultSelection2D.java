/*
 * Tracks selected elements by wrapping each in an editor created from a class-to-editor-class map,
 * keeping the editors in selection order. Adding notifies the new editor that it is selected;
 * clear, clear(exception) and remove notify editors that they are deselected. Rendering and mouse
 * hit-testing go through the editors, with hit tests walking from the most recently added editor
 * backwards so the latest selection wins.
 */
package com.renrirex.gui.graphic.selection;

import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.gui.graphic.elements.DefaultElement2DArray;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.elements.ElementsGroup2D;
import com.renrirex.gui.graphic.elements.Polygon2D;
import com.renrirex.gui.graphic.elements.RotableRectangle2D;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Default storage of the graphic elements selection.
 *
 */
public class DefaultSelection2D implements Selection2D {
    /** Construct a new selection.
     * By default creates some mapping of the editor
     */
    public DefaultSelection2D() {
        // Lookup is by exact runtime class, so a subclass of these element types is not selectable
        // unless it is registered itself.
        addElement2DEditorClass(RotableRectangle2D.class, RotableRectangle2DEditor.class);
        addElement2DEditorClass(Polygon2D.class, PolyPoints2DEditor.class);
        addElement2DEditorClass(ElementsGroup2D.class, ElementsGroup2DEditor.class);
    }
    /** {@inheritDoc} */
    public void add(Element2D element) {        
        // Construct editor
        Element2DEditor editor = newEditor(element);
        // register new editor
        m_Elements.add(editor);
        // The editor is already in the list when notified, so an editor that reads the selection
        // size counts itself.
        editor.selected(this, true);
    }        
    /** {@inheritDoc} */
    public void clear() {
        // Editors are notified while still in the list, then all are dropped at once.
        for (Element2DEditor ee : this) ee.selected(this, false);
        m_Elements.clear();
    }
    public void clear(Element2D exception) {
        Iterator<Element2DEditor> iter = iterator();
        while (iter.hasNext()) {
            Element2DEditor ee = iter.next();
            // Compared by identity; the exception's editor keeps its place and gets no
            // notification, and if the exception is not selected everything is cleared.
            if (ee.getElement() != exception) {
                ee.selected(this, false);
                iter.remove();
            }
        }
    }
    /** {@inheritDoc} */
    public int size() {
        return m_Elements.size();
    }
    
    /** {@inheritDoc} */
    public Iterator<Element2DEditor> iterator() {
        return m_Elements.iterator();
    }
    /** {@inheritDoc} */
    public void remove(Element2D element) {        
        Element2DEditor editor = getEditor(element);
        if (editor != null) {
            // Removed before notification, so the editor sees the selection size without itself.
            m_Elements.remove(editor);
            editor.selected(this, false);
        }
    }    
    /** {@inheritDoc} */
    public void render(Renderer renderer) {
        for (Element2DEditor se : this) se.render(renderer);    
    }
    /** {@inheritDoc} */
    public boolean isSelected(Element2D element) {
        return getEditor(element) != null;
    }
    /** {@inheritDoc} */
    public Element2DEditor getEditor(Element2D element) {
        Element2DEditor result = null;
        for (Element2DEditor se : this) {
            if (se.getElement() == element) {
                result = se;
                break;
            }
        }
        return result;
    }
    protected Element2DEditor newEditor(Element2D element) {
        Element2DEditor result = null;
        try {        
            // With no editor registered for the element's exact class the lookup yields null and
            // this call throws NullPointerException, so callers check isSelectable first as the
            // replace methods do; the editor class needs an accessible no-argument constructor,
            // and reflection failures are rethrown as RuntimeException.
            result = (Element2DEditor) getElement2DEditorClass(element.getClass()).newInstance();
        } catch (IllegalAccessException ex) {
            throw new RuntimeException(ex);
        } catch (InstantiationException ex) {
            throw new RuntimeException(ex);
        }
        result.setElement(element);
        return result;
    }
    public Element2DArray getElements() {
        // Builds a new array on each call, in selection order.
        DefaultElement2DArray result = new DefaultElement2DArray(size());
        for (Element2DEditor e : this) result.add(e.getElement());
        return result;
    }
    /** {@inheritDoc} */
    public boolean isSelectable(Element2D element) {
        return getElement2DEditorClass(element.getClass()) != null;
    }
    public State2D getStateAt(MouseEvent e) {
        int count = size();
        State2D result = null;
        // Stops at the first non-null state; e.g. with three editors it asks index 2, then 1, then
        // 0.
        for (int i = count - 1; result == null && i >= 0; i--) {
            result = m_Elements.get(i).getStateAt(e);
        }
        return result;
    }

    private Class getElement2DEditorClass(Class classIdent) {
        return m_Element2EditorsMap.get(classIdent);
    }
    public void addElement2DEditorClass(Class element2D, Class element2DEditor) {
        // A later call for the same element class replaces the earlier mapping; editors already
        // created keep their class.
        m_Element2EditorsMap.put(element2D, element2DEditor);
    }
    public void replace(Element2D element) {
        clear();
        if (isSelectable(element)) {
            add(element);
        }        
    }
    /**
     * Elements with no registered editor are skipped without error.
     */
    public void replace(Iterable<Element2D> elements) {
        clear();
        for (Element2D element : elements) {
            if (isSelectable(element)) {
                add(element);
            }                
        }                    
    }
    
    /**
     * Index order drives render order and the reverse order used for hit tests.
     */
    private ArrayList<Element2DEditor> m_Elements = new ArrayList<Element2DEditor>();    
    private HashMap<Class, Class> m_Element2EditorsMap = new HashMap<Class, Class>();     
}

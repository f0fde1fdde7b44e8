/*
 * Base editor that holds the edited element, a selection flag and a marker style, and wraps
 * subclass drawing in that style. render pushes the style onto the renderer, delegates to
 * renderEditor, then pops it, so subclasses draw markers without handling style state. Markers
 * default to a black outline, yellow fill and size 7.
 */
package com.renrirex.gui.graphic.selection;

import com.renrirex.gui.graphic.controller.State2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;

import java.awt.Color;
import java.awt.event.MouseEvent;

public abstract class AbstractElement2DEditor implements Element2DEditor {

    public AbstractElement2DEditor() {
        m_Style.setMarkerLineEnabled(true);
        m_Style.setMarkerLinePaint(Color.BLACK); 
        m_Style.setMarkerFillingEnabled(true);
        m_Style.setMarkerFillPaint(Color.YELLOW);
        m_MarkerSize = 7;
    }
    /** {@inheritDoc} */
    public void setElement(Element2D element) {
        m_Element = element;
    }        
    public Element2D getElement() {
        return m_Element;
    }
            
    /** {@inheritDoc} */
    public void selected(Selection2D selection2D, boolean s) {
        m_Selected = s;
    }
    public boolean isSelected() {
        return m_Selected;
    }
    public Style getStyle() {
        return m_Style;
    }
    public int getMarkerSize() {
        return m_MarkerSize;
    }
    /**
     * Returns null by default, meaning no interaction state is offered at the mouse position.
     */
    @Override
    public State2D getStateAt(MouseEvent e) {
        return null;
    }
    /** {@inheritDoc} */
    public void render(Renderer renderer) {
        // Apply local filling / line properties
        Style style = getStyle();
        // Push and pop share the same null check so the renderer's style stack stays balanced even
        // if getStyle is overridden to return null.
        if (style != null) renderer.pushStyle(style);
        // Render editor
        renderEditor(renderer);
        // Remove style
        if (style != null) renderer.popStyle();
    }
    /**
     * The real renderer processing.
     */
    abstract public void renderEditor(Renderer renderer);
    
    private Element2D m_Element;
    private boolean m_Selected = false;
    private Style m_Style = new Style();
    private int m_MarkerSize;
}

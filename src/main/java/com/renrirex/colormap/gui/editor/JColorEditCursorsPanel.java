/*
 * Overlays the colour bar with one slot per colour-map index, laid out with the same rows and
 * columns as the bar. Indices that appear in the colour table get a JColorCursorPanel; all others
 * get a transparent JIndexedPanel. Pressing an empty slot adds a control point there, and pressing
 * a cursor selects it. Dragging the selected cursor records a drop slot between its neighbours,
 * which paint previews. Releasing swaps the components and moves the control point in the map. Map
 * changes from any source other than this panel rebuild every slot and clear the selection and
 * drag state. The Delete key or a right double click removes the selected point.
 */
package com.renrirex.colormap.gui.editor;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.ColorMapListener;
import com.renrirex.colormap.gui.JColorBarPanel;
import com.renrirex.colormap.gui.JIndexedPanel;
import com.renrirex.colormap.gui.layout.InvertGridLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * The <code>JColorBarPanel</code> providing cursors to edit index colors behavior
 */
public class JColorEditCursorsPanel extends JPanel implements ColorMapListener {
    
    
    private final static Logger  s_Logger = Logger.getLogger(JColorEditCursorsPanel.class);
    
    /** Default public constructor for inititlization **/
    public JColorEditCursorsPanel() { this(null); }

    /** Default constructor */
    public JColorEditCursorsPanel(JColorBarPanel src) {
        // A null source leaves the panel empty, and any later call to getColorMap then fails.
        m_ColorBarPanel = src;
        // getColorMap reads src, so a null src registers no listener.
        if (m_ColorBarPanel != null)
            getColorMap().addColorMapListener(this);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        // Built after jbInit, so the slots are added into m_GridLayout. A null source is passed so
        // onColorMapChanged does not ignore the call.
        if (m_ColorBarPanel != null)
            onColorMapChanged(null, 0);
    }
    
    public ColorMap getColorMap() {
        return m_ColorBarPanel.getColorMap();
    }

    public JColorCursorPanel   getSelected() { return m_Selected; }
    
    public boolean  isSelected(JColorCursorPanel jColorCursorPanel) { return (m_Selected == jColorCursorPanel); }
    
    public void onColorMapChanged(Object source, int flag) {
       // Events fired with this panel as source come from onMouseReleased, which has already
       // rearranged the components itself. Any other event rebuilds the slots, which replaces
       // every cursor, so the old selection and drag references are dropped.
       if (source != this) {
           m_Selected = null;
           m_MCCPTargetBounds = null;
           m_MovingColorCursorPanel = null;
            updateColorPanelCount();
       }
    }
    
    public void paint(Graphics g) {
        
        super.paint(g);
        
        // Paints the preview after the children so the dashed arrow appears on top of the drop
        // slot. The target bounds are only set while m_MovingColorCursorPanel is also set.
        if(m_MCCPTargetBounds != null)
            m_MovingColorCursorPanel.paintSelection(g, m_MCCPTargetBounds);
    }
    
    public void processKeyEvent(KeyEvent e) {
        switch(e.getKeyCode()) {
            case KeyEvent.VK_DELETE:
                // Removes the point at the selected cursor's index. onMousePressed requests focus
                // so that this panel can receive the key.
                if(getSelected() != null)
                    getColorMap().removeIdx(getSelected().getIndex());
            default:
                break;
        }
    }
    
    public void setSelected(JColorCursorPanel jColorCursorPanel) {
        if (m_Selected != jColorCursorPanel) {
            JColorCursorPanel old = m_Selected;
            m_Selected = jColorCursorPanel;
            // Both the old and the new cursor are repainted so that their outline style switches
            // between dashed and solid.
            if (old != null) old.repaint();
            if (m_Selected != null) m_Selected.repaint();
        }
    }

    /**
     * Linear search of the children that returns -1 if c is not a direct child. Because slots are
     * added in index order, a slot's position equals its colour-map index.
     */
    private int  getComponentIndex(Component c) {
        int count = getComponentCount(); 
        int  result = -1;
        for(int i = 0; (result == -1) && (i < count); i++) {
            if(c == getComponent(i))
                result = i;
        }
        return result;
    }
    
    /** Component initialization. */
    private void jbInit() throws Exception {
        this.addKeyListener(new JColorEditCursorsPanel_this_keyAdapter(this));
        this.addMouseMotionListener(new JColorEditCursorsPanel_this_mouseMotionAdapter(this));
        this.addMouseListener(new JColorEditCursorsPanel_this_mouseAdapter(this));
        this.setLayout(m_GridLayout);
    }

    private JIndexedPanel  makeIndexedPanel(ColorMap cm, int i) {
        JIndexedPanel result = new JIndexedPanel(cm, i);
        result.setOpaque(false);
        return result;
    }

    private void updateColorPanelCount() {
        // Copies the bar's grid shape so that each slot lines up with its colour cell. This
        // requires the bar to use a GridLayout.
        GridLayout cbpLayout = (GridLayout) m_ColorBarPanel.getLayout();
        int nL = cbpLayout.getRows();
        int nC = cbpLayout.getColumns();
        ColorMap cm = getColorMap();
        int[] irgb = cm.getColorTab();
        int nColors = cm.getNbColors();
        
        m_GridLayout.setRows(nL);
        m_GridLayout.setColumns(nC);
        this.removeAll();
        
        // Merges the colour indices with the table in one pass. j steps four ints at a time and
        // requires the table's first ints to be ascending. For example, with 5 colours and table
        // indices 0 and 4, the slots are a cursor (ordinal 0), three plain slots, and a cursor
        // (ordinal 1).
        for(int i = 0, j = 0; i < nColors; i++) {
            if(j < irgb.length) {
                if(i == irgb[j]) {
                    add(new JColorCursorPanel(cm, i, j));
                    j+=4;
                } else
                    add(makeIndexedPanel(cm, i));
            } else
                add(makeIndexedPanel(cm, i));
        }
        this.revalidate();
    }

    
    void onClicked(MouseEvent e) { 
        Component c = this.getComponentAt(e.getPoint());
        if(c != null) {
            if(c instanceof JColorCursorPanel) {
                // A left click goes to the cursor, which opens its edit dialog on a double click.
                if(e.getButton() == MouseEvent.BUTTON1)
                    ((JColorCursorPanel)c).onClicked(e);
                // A right double click removes the selected cursor's point. The press of that same
                // click has already selected the clicked cursor.
                if((e.getButton() == MouseEvent.BUTTON3) && (getSelected() != null)) {
                    if(e.getClickCount() == 2)
                        getColorMap().removeIdx(getSelected().getIndex());
                }
            }
        }
    }
    
    void onMouseDragged(MouseEvent e) { 
        if(getSelected() != null) {
            m_MovingColorCursorPanel = getSelected();
            Component c = this.getComponentAt(e.getPoint());
            if(c != null) {
                // Only target free slots (or the moved cursor itself) between the neighbouring cursors
                if(!(c instanceof JColorCursorPanel) || (c == m_MovingColorCursorPanel)) {
                    // sIdx is turned back into a table offset, and j0 and j1 are the colour
                    // indices of the neighbouring control points. For example, with indices
                    // {0,5,10}, dragging the middle cursor (offset 4) accepts slots 0 to 10. The
                    // neighbours' own slots are cursors and are filtered out above, so this keeps
                    // the order of the points, and the moved cursor's ordinal stays valid. The
                    // first and last points fail the range test and cannot be moved.
                    int cIdx = getComponentIndex(c);           
                    int sIdx = m_MovingColorCursorPanel.getIRGBIdx();
                    sIdx *= 4;
                    ColorMap cm = getColorMap();
                    int[]   irgb = cm.getColorTab(); 
                    if(sIdx > 0 && sIdx < irgb.length - 4) {
                        int j0 = irgb[sIdx - 4];
                        int j1 = irgb[sIdx + 4];
                        if(cIdx >= j0 && cIdx <= j1)
                            m_MCCPTargetBounds = c.getBounds();
                    }
                }
                // The last accepted target stays in place when the mouse leaves the allowed range.
                repaint();                
            }
        } else {
            m_MovingColorCursorPanel = null;
            m_MCCPTargetBounds = null;
        }
    }
    
    void onMousePressed(MouseEvent e) { 
        // Takes focus so that the Delete key reaches processKeyEvent.
        this.requestFocus();
        Component c = this.getComponentAt(e.getPoint());
        if(c != null) {
            if(c instanceof JColorCursorPanel)
                ((JColorCursorPanel)c).onMousePressed(e);
            else {
                int idx = getComponentIndex(c);
                // -1 means the press did not land on a slot child. Otherwise the slot position is
                // the colour index where the new control point is added.
                if(idx != -1)
                    getColorMap().addIdx(idx);
            }
        } else
            this.setSelected(null);
    }
    
    void onMouseReleased(MouseEvent e) { 
        if(m_MCCPTargetBounds != null) {
            // The drop component is found again from the centre of the stored bounds. Nothing
            // happens when it is the dragged cursor itself.
            Component c = getComponentAt(  m_MCCPTargetBounds.x + (m_MCCPTargetBounds.width / 2),
                                                m_MCCPTargetBounds.y + (m_MCCPTargetBounds.height / 2));
            
            JColorCursorPanel s = getSelected();
            if(s != c) {
                int ic = getComponentIndex(c);
                int is = getComponentIndex(s);
                if(ic != -1 && is != -1) {
                    // The higher child index is removed first so the lower index still points at
                    // the right child. The two are then re-added at each other's positions.
                    if(ic < is) {
                        remove(is);
                        remove(ic);
                        add(s, ic);
                        add(c, is);
                    } else {
                        remove(ic);
                        remove(is);
                        add(c, is);
                        add(s, ic);
                    }
                    int oldIdx = s.getIndex();
                    s.setIndex(ic);
                    s.getIRGBIdx();
                    ColorMap map = s.getColorMap();
                    // Moves the point in the map by copying its colour, removing the old index and
                    // adding the new one. The map change is fired with this as source so
                    // onColorMapChanged keeps the swapped components instead of rebuilding them.
                    Color   color = map.getIdxColor(oldIdx);
                    map.removeIdx(oldIdx);
                    map.addIdx(ic);
                    map.setIdxColor(ic, color);
                    map.fireColorMapChanged(this, ColorMapListener.CM_COLOR_CHANGED);
                    this.validate();
                }
            }
        }
        // Drag state is cleared on every release, including drops that were rejected or did
        // nothing.
        m_MCCPTargetBounds = null;
        m_MovingColorCursorPanel = null;
    }
    
    private JColorBarPanel m_ColorBarPanel;
    private GridLayout m_GridLayout = new InvertGridLayout();
    /**
     * Bounds, in this panel's coordinates, of the slot where the dragged cursor would be dropped.
     * It is null when no drop is pending.
     */
    private Rectangle  m_MCCPTargetBounds;
    private JColorCursorPanel m_MovingColorCursorPanel;
    private JColorCursorPanel  m_Selected;
}

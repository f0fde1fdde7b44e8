/*
 * Draws one control point of a colour map as an arrow and lets the user edit it. The arrow is
 * filled with m_Color and outlined with the foreground colour: dashed when selected, solid
 * otherwise. A double left click opens a dialog that writes the chosen colour and value back to
 * the map at this cursor's index. Selection is not stored here but in the parent
 * JColorEditCursorsPanel, so every selection method requires that panel to be the parent. The
 * parent also calls paintSelection to draw a dashed arrow over a prospective drop slot while the
 * cursor is being dragged.
 */
package com.renrirex.colormap.gui.editor;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.gui.JColorPanel;
import com.renrirex.gui.dialog.JOKCancelDialog;
import com.renrirex.gui.dialog.OKCancelHandler;
import com.renrirex.util.exceptions.CancelException;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * This class should provide a suitable cursor for <code>ColorMap</code> editing:
 * an arrow
 */
public class JColorCursorPanel extends JColorPanel {


    private final static Logger  s_Logger = Logger.getLogger(JColorCursorPanel.class);
    
    /** Defaut public constructor */
    
    public JColorCursorPanel(){ this(null, 0, 0); }
    
    /** Default constructor */
    public JColorCursorPanel(ColorMap cm, int index, int irgb_Idx) {
        super(cm, index);
        // The parent passes an offset into the colour table, which holds four ints per control
        // point, so dividing by four gives the control point's ordinal. For example, offset 8
        // gives ordinal 2. The parent multiplies it back by four to find the neighbouring control
        // points while dragging.
        m_IRGB_Idx = irgb_Idx / 4;
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Component initialization
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception {
      // Not opaque, so only the arrow is drawn and the cell behind it stays visible.
      setOpaque(false);
    }

    /**
     * Sets the arrow's fill colour. Nothing in the constructor sets it.
     */
    protected void setColor(Color c) { m_Color = c; }
    
    public void onClicked(MouseEvent e) {
        int nclicks = e.getClickCount();
        if ((e.getButton() == MouseEvent.BUTTON1) && (nclicks == 2)) {
            // The index is final because the anonymous OK handler below reads it after the dialog
            // closes.
            final int index = getIndex();
            Color c = getColorMap().getIdxColor(index);
            double value = getColorMap().getValue(index);
            final JValueColorChooser chooser = new JValueColorChooser();
            chooser.setColor(c);
            chooser.setUnit(getColorMap().getUnit());
            chooser.setValue(value);
            JOKCancelDialog<JValueColorChooser> dlg =
                JOKCancelDialog.newInstance(SwingUtilities.windowForComponent(this));
            dlg.setContent(chooser);
            dlg.setOKCancelHandler(new OKCancelHandler(){
                public void action(Action action) throws CancelException {
                    // Only OK writes to the map. Any other action leaves the colour and value
                    // unchanged.
                    if(action == Action.OK) {
                        getColorMap().setIdxColor(index, chooser.getColor());
                        getColorMap().setValue(chooser.getValue(), index);
                    }
                }
            });
            dlg.waitDialog();
        }
    }
    
    public void onMousePressed(MouseEvent e) { 
        int nclicks = e.getClickCount(); 
        // Only the first press of a click sequence selects, so the second press of a double click
        // does not go through selection again.
        if (nclicks == 1) {
            setSelected(true);
        }
    }
    
    public void setSelected(boolean b) {
        s_Logger.debug("Index selected "+getIndex());
        // Logging happens on every call, but the parent is only updated when the state actually
        // changes. Passing false clears the parent's whole selection, not just this cursor's.
        if (b != isSelected()) {
            if (b)
                getColorEditCursorsPanel().setSelected(this);
            else
                getColorEditCursorsPanel().setSelected(null);
        }
    }
    
    public boolean isSelected() {
        return getColorEditCursorsPanel().isSelected(this);
    }
    
    private JColorEditCursorsPanel getColorEditCursorsPanel() { 
        // Throws if this cursor is not a child of a JColorEditCursorsPanel, and isSelected and
        // paintComponent both depend on this call.
        return (JColorEditCursorsPanel) getParent();
    }
    
    public void paintComponent(Graphics g) {
   
        super.paintComponent(g);
    
        Graphics2D g2d = (Graphics2D) g;
        g.setColor(m_Color);
        
        // The arrow runs from o = w/2 to w + o = 1.5w, which is about the full width. For example,
        // width 30 and height 21 give w=20, h=20 and o=10, so x = {10,26,26,30,26,26,10} and y =
        // {5,5,0,10,20,15,15}. That is a shaft from 10 to 26 between y 5 and 15, and a head whose
        // tip is at (30,10).
        int w = getWidth() * 2 / 3;
        int h = getHeight() - 1;
        int o = w / 2;
       
        int[] x = new int[]{ o, (4 * w / 5) + o, (4 * w / 5) + o, w + o, (4 * w / 5) + o, (4 * w / 5) + o, o};
        int[] y = new int[]{ h / 4, h / 4 , 0, h / 2, h, (3 * h / 4), (3 * h / 4)};
        g.fillPolygon(x, y, 7);

        // The outline style is the only visual sign of selection: a 2-pixel dashed line when
        // selected, 1 pixel solid otherwise.
        if(isSelected()) {
            g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10, new float[] { 3, 3 }, 0));
            g.setColor(getForeground());
            g2d.drawPolygon(x, y, 7);
        } else {
            g2d.setStroke(new BasicStroke(1f));
            g.setColor(getForeground());
            g2d.drawPolygon(x, y, 7);
        }
    }
       
    /**
     * Draws the arrow geometry from the width and height of bounds rather than of this cursor, and
     * draws it only as an outline. The arrow is placed in the caller's coordinate space.
     */
    public void paintSelection(Graphics g, Rectangle bounds) {

        Graphics2D g2d = (Graphics2D) g;
        // The translation is undone at the end so that the caller's Graphics origin is restored
        // for later painting.
        g.translate(bounds.x, bounds.y);
        g.setColor(m_Color);
        
        int w = bounds.width * 2 / 3;
        int h = bounds.height - 1;
        int o = w / 2;
       
        int[] x = new int[]{ o, (4 * w / 5) + o, (4 * w / 5) + o, w + o, (4 * w / 5) + o, (4 * w / 5) + o, o};
        int[] y = new int[]{ h / 4, h / 4 , 0, h / 2, h, (3 * h / 4), (3 * h / 4)};

        g2d.setStroke(new BasicStroke(2, BasicStroke.CAP_BUTT, BasicStroke.JOIN_BEVEL, 10, new float[] { 3, 3 }, 0));
        g.setColor(getForeground().brighter());
        g2d.drawPolygon(x, y, 7);
        
        g.translate(-bounds.x, -bounds.y);
    }
    
    /**
     * Ordinal of this control point among the map's control points, fixed when the cursor is
     * built.
     */
    public int  getIRGBIdx() { return m_IRGB_Idx; }
    
    private int     m_IRGB_Idx;
    private Color   m_Color;
}

package com.renrirex.gui.graphic.scroll;

import com.renrirex.gui.graphic.components.JCorePanel2D;
import com.renrirex.gui.graphic.util.Utilities2D;

import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Simple swing container for JPane2D.<p>
 * This container is a {@link JPanel} that makes the adaptation
 * for the a JPane2D to a {@link JScrollPane}. 
 *<pre>
 * Usage : to use a JScrollPane with a JPanel2D.<br>
 * 1- Create a {@link JScrollPaneAdapter} object.<br> 
 * 2- Set the panel to manage with : {@link JScrollPaneAdapter#setPanel2D(JCorePanel2D)}<br>
 * 3- Create a {@link JScrollPane} to manage the selected
 * {@link JScrollPaneAdapter} object.<br>
 * Note 1 : the ScrollPaneAdapter keeps track of the JPanel2D firing when
 * resized. Then the JPanel2D informs the ScrollPaneAdapter. Both objects
 * are correct sync. <br>
 * Note 2 : the creation of the JScrollPane from the adpater is allowed
 * by {@link JScrollPaneAdapter#newScrollPane()}.
 *</pre>
 */
public class JScrollPaneAdapter extends JPanel {
    /**
     * Create a new ScrollPaneAdapter.<p>
     * This constructor define a null layout.
     */
    public JScrollPaneAdapter() {
        // No layout manager. The JScrollPane sizes this view from the preferred size set in
        // updatePreferredSize.
        setLayout(null);
    }
    /**
     * Create a new JScrollPane using this one.
     */
    public JScrollPane newScrollPane() {
        // This adapter becomes the viewport view of the new scroll pane.
        return new JScrollPane(this);
    }
    /**
     * Set the {@link JPanel2D} to scroll.
     */
    public void setPanel2D(JCorePanel2D panel) {
        // Call for update only if different
        if (panel != m_Panel2D) {
            // Revert old
            if (m_Panel2D != null) {
                // Detach the old panel fully: remove the listener and restore the panel's own
                // bounds behaviour before switching.
                assert m_Panel2DComponentAdapter != null;
                m_Panel2D.removeComponentListener(m_Panel2DComponentAdapter);
                m_Panel2D.setDefaultBoundsChangedBehavior(m_OldDefaultBoundsChangedBehavior);
            }
            // Construct the listener if needed only
            if (m_Panel2DComponentAdapter == null) m_Panel2DComponentAdapter = new JPanel2DComponentAdapter(this);
            // Use new
            m_Panel2D = panel;
            if (panel != null) {
                // Keep the panel's own setting, so it can be restored when another panel replaces
                // this one.
                m_OldDefaultBoundsChangedBehavior = panel.isDefaultBoundsChangedBehavior();
                m_Panel2D.setDefaultBoundsChangedBehavior(true);
                m_Panel2D.addComponentListener(m_Panel2DComponentAdapter);
            }
            // Update
            if (m_Panel2D != null) updatePreferredSize();
        }
    }
    /**
     * Update the {@link JScrollPaneAdapter#setPreferredSize(Dimension)} according
     * to the {@link JPanel2D#getScene()} bounds.
     * Apply the {@link JPanel2D#getRenderer()#getTransformToComponentRef()} to the 
     * bounds {@link Rectangle2D} width and height.
     */
    private void updatePreferredSize() {
        // Compute Scene size
        Rectangle2D.Double sceneBounds = m_Panel2D.getScene().getBounds();
        // Transform size
        double dim[] = {sceneBounds.width, sceneBounds.height};        
        // dim is both source and destination, so width and height are converted in place to
        // component units.
        Utilities2D.transformDimension(m_Panel2D.getRenderer().getTransformToComponentRef(), dim, dim);
        // Update
        setPreferredSize(new Dimension((int)Math.round(dim[0]), (int)Math.round(dim[1])));
        // Marks the layout stale so the scroll pane picks up the new preferred size on its next
        // validation. repaint then shows the change.
        invalidate();
        repaint();
    }
    
    @Override
    public void setBounds(int x, int y, int width, int height) {
        
        super.setBounds(x, y, width, height);
        System.out.println("JScrollPaneAdapter.setBounds : " + getBounds());
    }
    /**
     * Called by the registered {@link ComponentAdapter}
     * to react to resized event.
     */
    public void onPanel2DResized(ComponentEvent e) {
        // The preferred size depends on the panel's renderer transform, so it is recomputed on
        // every panel resize.
        updatePreferredSize();
    }
    // Currently managed JPanel2D
    private JCorePanel2D m_Panel2D;
    // The listener of JPanel2D resized event
    private JPanel2DComponentAdapter m_Panel2DComponentAdapter;
    // The old value of the JPanel2D defaultBoundsChangedBehavior property
    private boolean m_OldDefaultBoundsChangedBehavior;
}

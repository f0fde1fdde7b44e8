/*
 * Draws a dashed background grid on a 2D component and snaps client-space points to the grid step.
 * The step is stored in component units and converted through the component's transform to client
 * each time it is used, so snapping and drawn lines follow the current transform. Rendering pushes
 * a lazily created style, draws vertical lines and then horizontal lines over the renderer's
 * client rectangle, and pops the style. The enabled flag is only stored and reported here.
 */
package com.renrirex.gui.graphic.grid;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;
import com.renrirex.gui.graphic.util.Utilities2D;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.apache.log4j.Logger;

public class DefaultGrid implements Grid {
    private static final Logger s_Logger = Logger.getLogger(DefaultGrid.class);

    private boolean m_Enabled = true;
    private boolean m_Visible = true;
    /**
     * Grid step in component units, converted to client units before each use.
     */
    private Point2D.Double m_Grid = new Point2D.Double(10, 10);
    private JComponent2D m_Component2D;
    private Style m_Style;

    /**
     * Constructeur.
     *
     * @param cmp Composant associé à la grille.
     */
    public DefaultGrid(JComponent2D cmp) {
        setComponent2D(cmp);
    }

    public void clientAlign(Point2D.Double p) {
        if (s_Logger.isDebugEnabled()) {
            s_Logger.debug("avant=" + p);
        }
        clientAlign_(p);
        if (s_Logger.isDebugEnabled()) {
            s_Logger.debug("après=" + p);
        }
    }

    private final void clientAlign_(Point2D.Double p) {
        Point2D.Double gridClient = new Point2D.Double();
        Utilities2D.transformDimension(getComponent2D().getTransformToClientRef(),
                m_Grid,
                gridClient);
        // Rounds to the nearest multiple of the client step: with a step of 10, x=23 gives
        // floor(2.8)=2, so 20, and x=25 gives floor(3.0)=3, so 30.
        p.x = Math.floor(p.x / gridClient.x + 0.5) * gridClient.x;
        p.y = Math.floor(p.y / gridClient.y + 0.5) * gridClient.y;
    }

    public JComponent2D getComponent2D() {
        return m_Component2D;
    }

    /**
     * Built on first request, so a style given to setStyle beforehand replaces the default
     * entirely; setting null brings the default back on the next call.
     */
    public Style getStyle() {
        if (m_Style == null) {
            m_Style = newStyle();
        }
        return m_Style;
    }

    /**
     * Default look: light grey dashed lines of width 1, dash pattern 3 on and 1 off.
     */
    protected Style newStyle() {
        Style result = new Style();
        result.setLineEnabled(true);
        result.setLinePaint(new Color(198, 195, 198));
        result.setStroke(new BasicStroke(1f,
                BasicStroke.CAP_BUTT,
                BasicStroke.JOIN_BEVEL,
                10f,
                new float[]{3, 1},
                0));

        return result;
    }

    public void setStyle(Style style) {
        m_Style = style;
    }

    public boolean isEnabled() {
        return m_Enabled;
    }

    public void render(Renderer renderer) {
        if (isVisible()) {
            renderer.pushStyle(getStyle());
            Point2D.Double gridClient = new Point2D.Double();
            Utilities2D.transformDimension(getComponent2D().getTransformToClientRef(),
                    m_Grid,
                    gridClient);
            Rectangle2D.Double dRect = renderer.getClientRectRef();
            Point2D.Double p = new Point2D.Double();

            double xEnd = dRect.x + dRect.width;
            // Start one step before the top-left of the visible area and snap it to the grid, so
            // the first line lies at or before the left edge.
            p.y = dRect.y - gridClient.y;
            p.x = dRect.x - gridClient.x;
            clientAlign_(p);
            // Vertical lines are drawn only every fourth step: with a client step of 10 and a left
            // edge at 37, p.x becomes 27, snaps to 30, then floors to a multiple of 40, giving
            // lines at 0, 40, 80 and so on up to the right edge.
            p.x = Math.floor(p.x / (gridClient.x * 4)) * (gridClient.x * 4);
            while (p.x <= xEnd) {
                // Each line runs one step past the bottom, so from a start above the top it still
                // covers the whole visible height.
                renderer.drawLine(p.x, p.y, p.x, p.y + dRect.height + gridClient.y);
                p.x += gridClient.x * 4;
            }

            double yEnd = dRect.y + dRect.height;
            p.y = dRect.y - gridClient.y;
            p.x = dRect.x - gridClient.x;
            clientAlign_(p);
            // Same fourfold spacing for horizontal lines; p.x keeps the snapped start to the left
            // of the area.
            p.y = Math.floor(p.y / (gridClient.y * 4)) * (gridClient.y * 4);
            while (p.y <= yEnd) {
                renderer.drawLine(p.x, p.y, p.x + dRect.width + gridClient.x, p.y);
                p.y += gridClient.y * 4;
            }
            // Matches the push above so the renderer's style stack stays balanced.
            renderer.popStyle();
        }
    }

    public void setComponent2D(JComponent2D component2D) {
        m_Component2D = component2D;
    }

    public void setEnabled(boolean enabled) {
        m_Enabled = enabled;
    }

    public void setVisible(boolean visible) {
        m_Visible = visible;
    }

    public boolean isVisible() {
        return m_Visible;
    }
}

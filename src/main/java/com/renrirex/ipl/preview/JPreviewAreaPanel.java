/*
 * Paints a zoomed preview of a Printable document's pages on a gray background. paintComponent
 * passes a copy of its Graphics to makeAreaPanel. makeAreaPanel pushes the current preview options
 * into the placement strategy, has it compute page origins and a preferred size, then asks the
 * Printable to draw each page that intersects the visible rectangle. The inner layout reports the
 * strategy's preferred size as this panel's preferred size. setPreviewer, setPrintable,
 * setPageFormat and setPageCount must all be called before the first paint.
 */
package com.renrirex.ipl.preview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.ScrollPaneLayout;

/**
 * Preview area panel.
 *
 */
public class JPreviewAreaPanel extends JPanel {

    /**
     * Holds the PreviewOptions. It is null until setPreviewer runs, and until then
     * getPreviewOptions throws NullPointerException.
     */
    private JPreviewPanel m_Previewer;

    /**
     * Layout dont la taille préférée est fournie par la stratégie de placement.
     */
    class JPreviewAreaPanelLayout extends ScrollPaneLayout {

        public void addLayoutComponent(String name, Component comp) {
            System.out.println("addLayoutComponent");
        }

        public void removeLayoutComponent(Component comp) {
            System.out.println("removeLayoutComponent");
        }

        /**
         * This reflects the last placement computed, which happens during painting, so it is 0x0
         * before the first paint.
         */
        public Dimension preferredLayoutSize(Container parent) {
            System.out.println("preferredLayoutSize");
            return JPreviewAreaPanel.this.getPlacementStrategy().getPreferredSize();
        }

        public Dimension minimumLayoutSize(Container parent) {
            System.out.println("minimumLayoutSize");
            return new Dimension(50, 50);
        }

        /**
         * Child components are never positioned, because the pages are drawn directly rather than
         * added as components.
         */
        public void layoutContainer(Container parent) {
            ;
        }
    }

    //Construct the panel
    public JPreviewAreaPanel() {
        try {
            // A failure here is printed and the panel is still constructed.
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    // Make page view
    public void makeAreaPanel(Graphics g) throws PrinterException {
        if (g != null) {
            int page = -1;
            int pageFirst, etendue;
            g.setColor(Color.lightGray);
            // Clears the whole panel, not just the clip, before the pages are drawn.
            g.fillRect(0, 0, this.getWidth(), this.getHeight());
            pageFirst = this.getPreviewOptions().getPageFirst();
            etendue = this.getPreviewOptions().getPagesCount();

            // The placement is recomputed on every paint, so changes to zoom or page count take
            // effect immediately.
            updateParametersStrategy();

            ArrayList<Point> ecarts = m_PlacementStrategy.getPlacement();
            // pageFirst is 1-based, so slot i shows page index i+pageFirst-1. For example, with
            // pageFirst 3, etendue 4 and m_PageCount 5, the loop draws slots 0 to 2, which are
            // indices 2, 3 and 4.
            for (int i = 0; i < etendue && i + pageFirst - 1 < m_PageCount; i ++) {
                Point ecart = ecarts.get(i);
                java.awt.Rectangle visibleArea = this.getVisibleRect();
                Point p1 = new Point((int) ecart.getX(),
                                     (int) ecart.getY());
                // The page size in pixels is truncated toward zero here, while the border below
                // rounds with rint.
                int h = (int) (m_PageFormat.getHeight() *
                               this.getPreviewOptions().getZoom());
                int w = (int) (m_PageFormat.getWidth() *
                               this.getPreviewOptions().getZoom());
                Point p2 = new Point((int) (ecart.getX() + w),
                                     (int) (ecart.getY() + h));
                java.awt.Rectangle view = new java.awt.Rectangle(p1.x,
                                                     p1.y,
                                                     w,
                                                     h);
                // only pages intersecting the visible area are rendered
                boolean somethingToDraw = view.intersects(visibleArea);
                // The Graphics is translated to the slot origin and scaled so the Printable draws
                // in page units. The scale is undone before the border is drawn so the border uses
                // pixel sizes.
                if (somethingToDraw) {
                    ((Graphics2D) g).translate(ecart.getX(), ecart.getY());
                    ((Graphics2D) g).scale(this.getPreviewOptions().getZoom(),
                                           this.getPreviewOptions().getZoom());
                    page = m_Printable.print(g, m_PageFormat, i + pageFirst - 1);
                    ((Graphics2D) g).scale(1 / this.getPreviewOptions().getZoom(),
                                         1 / this.getPreviewOptions().getZoom());
                    // The border is drawn only when the Printable reports that the page exists.
                    if (page == Printable.PAGE_EXISTS) {
                        g.setColor(Color.black);
                        ((Graphics2D) g).drawRect(0, 0,
                                      (int)Math.rint(m_PageFormat.getWidth() *
                                                     this.getPreviewOptions().getZoom()),
                                      (int)Math.rint(m_PageFormat.getHeight() *
                                                     this.getPreviewOptions().getZoom()));
                    } // end if
                    ((Graphics2D) g).translate( -ecart.getX(), -ecart.getY());
                }   // end if
            } // end for
            // g is the copy made in paintComponent, so disposing it leaves Swing's own Graphics
            // usable.
            g.dispose();
            // The count is capped at the document length, for example 4 requested with 2 pages
            // gives 2; pageFirst is not taken into account.
            this.getPreviewOptions().setPagesCount(Math.min(m_PageCount, etendue));
        } // end if
    } // end void

    // Update strategy parameters
    public void updateParametersStrategy() {
        PreviewOptions po = this.getPreviewOptions();
        int etendue = po.getPagesCount();
        double zoom = po.getZoom();
        m_PlacementStrategy.setPageEtendue(etendue);
        m_PlacementStrategy.setPageFormat(m_PageFormat);
        // The default strategy ignores these counts and derives the columns from the visible
        // width.
        m_PlacementStrategy.setPagesColumnCount(1);
        m_PlacementStrategy.setPagesRowCount(2);
        // The grandparent's size is used as the visible area, so this panel must be nested at
        // least two containers deep.
        m_PlacementStrategy.setVisibleArea(this.getParent().getParent().getSize());
        m_PlacementStrategy.setZoom(zoom);
        // After this call, getPlacement and getPreferredSize return the new results.
        m_PlacementStrategy.makePlacement();
    } // end void

    //Paint component
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        try {
            // The copy is disposed at the end of makeAreaPanel.
            this.makeAreaPanel(g.create());
        }
        catch(PrinterException ex) {
            ex.printStackTrace();
        }
    } // end void

    public PreviewOptions getPreviewOptions() {
        return getPreviewer().getPreviewOptions();
    }

    private JPreviewPanel getPreviewer() {
        return this.m_Previewer;
    }

    public void setPreviewOptions(PreviewOptions options) {
        this.getPreviewer().setPreviewOptions(options);
    }

    public void setPrintable(Printable docPrint) {
        m_Printable = docPrint;
    }

    public Printable getPrintable() {
        return m_Printable;
    }

    public void setPageFormat(PageFormat pageFormat) {
        m_PageFormat = pageFormat;
    }

    public void setPageCount(int pageCount) {
        m_PageCount = pageCount;
    }

    private PlacementStrategy getPlacementStrategy() {
        return m_PlacementStrategy;
    }

    public void setPreviewer(JPreviewPanel p) {
        m_Previewer = p;
    }

    //Component initialization
    private void jbInit() throws Exception {
        this.setLayout(new JPreviewAreaPanelLayout());
        this.setBackground(Color.lightGray);
    } // end void

  private Printable m_Printable = null;
  private PageFormat m_PageFormat = null;
  private int m_PageCount;
  /**
   * Each panel owns its own strategy instance, so placement state is never shared between panels.
   */
  private PlacementStrategy m_PlacementStrategy = new DefaultPlacementStrategy();
} // end class

/*
 * Idle state of a sector plot page that drives hover tooltips, the popup menu and legend editing.
 * Each mouse move looks for the first portion containing the pointer and stores it on the
 * controller. If one is found, a tooltip shows its formatted value and its share of the full
 * circle; otherwise the tooltip is hidden. Right release opens the panel popup menu, and a double
 * click inside the legend opens a legend dialog for the document.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.state.GraphicState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.PortionEx;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.core.graphic.plot.Sector;
import com.renrirex.ivl.ihm.dialogs.LegendeDialog;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.SectorCtrl;
import com.renrirex.ivl.ihm.graph.document.SectorDocument;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;

import java.math.BigDecimal;

public class SectorMainState extends GraphicState implements IIVLState {

    public String getStateText() {
        return "";
    }

    public boolean isRunningAlone() {
        return false;
    }

    public void onMouseMove(int nFlags, int x, int y) {

        Page page = getPage();

        // ToolTip
        VPoint point = page.screenToScene(new VPoint(x, y));
        SectorCtrl ctrl = (SectorCtrl) getGraphicCtrl();
        Sector sect = (Sector) ((SectorPage) ctrl.getGraphicTools().getPage()).getStatisticPlot();

        PortionEx elem = null;
        if (sect != null) {

            IIterator iter = sect.getItems();
            iter.start();
            // Stops at the first portion whose in() test accepts the point. A miss resets elem to
            // null so the loop continues, and elem stays null when nothing matches.
            while (!iter.exhausted() && elem == null) {

                elem = (PortionEx) iter.getItem();
                if (!elem.in(point)) {
                    elem = null;
                }

                iter.next();
            }

            ((SectorCtrl) getGraphicCtrl()).setPortionUnder(elem);

            if (elem != null) {

                double value = elem.getAngle().getAngle(0);
                // Treats the angle as degrees out of 360, so an angle of 90 gives 25.0 percent.
                value = (100.0 * value) / 360.0;

                BigDecimal bd = new BigDecimal(value);
                // Rounds up to three decimals, so 25.0 becomes "25.000" and 12.34567 becomes
                // "12.346".
                String percent = bd.setScale(3, BigDecimal.ROUND_CEILING).toString();

                String val = elem.getFormatedValue();

                ctrl.getTooltip().setTipText("Valeur : " + val + " (" + percent + "%)");
                ctrl.showToolTip();
                ctrl.getTooltip().setSize(ctrl.getTooltip().getPreferredSize());
                // Places the tooltip's bottom edge at the pointer. The size is set just above
                // because getHeight is read from it.
                ctrl.getTooltip().setLocation(x, y - ctrl.getTooltip().getHeight());
                ((AGraphPanel) getGraphicCtrl().getGraphicTools().getWnd()).add(ctrl.getTooltip());
            } else {
                ctrl.hideToolTip();
            }

        }

    }

    public void onRightButtonDown(int nFlags, VPoint point) {

    }

    public void onRightButtonUp(int nFlags, VPoint point) {
        AGraphPanel pane = (AGraphPanel) getGraphicCtrl().getGraphicTools().getWnd();
        pane.showPopupMenu(point);
    }

    public void onLeftDoubleClick(int nFlags, VPoint point) {

        SectorPage page = (SectorPage) getGraphicCtrl().getGraphicTools().getPage();
        SectorDocument doc = (SectorDocument) page.getParent().getParentFrame().getDocument();

        // The legend hit test works in scene coordinates, so the screen point is converted first.
        boolean flag = page.getLegende().in(page.screenToScene(point));
        if (flag) {
            new LegendeDialog(doc);
        }
    }

    public State makeSameState() {
        return new SectorMainState();
    }
}

/*
 * A view that draws its embedded page inside its own rectangle on the caller's device. For the
 * duration of one draw, it swaps the page's device, window rectangle and background brush, then
 * restores them along with the device's own window rectangle and visible area.
 */
package com.renrirex.ivl.core.graphic.page;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.graphic.mvc.view.VPage;

/**
 * VPlotPage.java
 *
 */
public class VPlotPage
    extends VPage {

    /**
     * _Draw
     *
     * @param gd GraphicDevice
     */
    protected void _Draw(GraphicDevice gd) {
        super._Draw(gd);

        IBound winRect = gd.getWindowRect();
        IBound visArea = gd.getVisibleArea();

        Page savePage = getPage();
        if (savePage != null) {
            GraphicDevice pGD = savePage.getGraphicDevice();
            IBound pageVisible = savePage.getVisibleArea();

            // The page is pointed at this view's on-screen rectangle and at the caller's device,
            // so it draws inside the frame.
            IBound drawingArea = gd.sceneToScreen(this);
            savePage.setGraphicDevice(gd);
            savePage.setWindowRect(drawingArea);

            // The page's visible area is applied again after the window change, so the same scene
            // region is shown.
            savePage.setVisibleArea(pageVisible);

            //On change la couleur du fond
            Brush save = savePage.getBkgBrush().makeSameObject();
            // For this draw, the page uses its usual device's background brush; its own brush is
            // restored right afterwards.
            savePage.setBkgBrush(pGD.getBkgBrush());

            savePage.onDraw();

            savePage.setBkgBrush(save);

            savePage.setGraphicDevice(pGD);

            savePage.setVisibleArea(pageVisible);

            savePage.setWindowRect(drawingArea);
        }
        // The caller's device gets back its window rectangle and visible area, which the page's
        // drawing may have changed.
        gd.setWindowRect(winRect);
        gd.setVisibleArea(visArea);

        setPage(null);
        setPage(savePage);
    }

    /**
     * setPrinting
     *
     * @param print boolean
     */
    public void setPrinting(boolean print) {
        ((PlotPage) getPage()).setPrinting(print);
    }

    /**
     * set
     *
     * @param x1 double
     * @param y1 double
     * @param x2 double
     * @param y2 double
     */
    public void set(double x1, double y1, double x2, double y2) {
        super.set(x1, y1, x2, y2);
    }

}

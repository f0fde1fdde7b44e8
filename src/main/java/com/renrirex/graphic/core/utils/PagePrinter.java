/*
 * Prints one page by drawing a working copy of a view page onto the printer's Graphics. setPage
 * keeps the caller's page and builds the copy, which shares its scene. print then fits the copy's
 * visible area to the paper's imageable width, places it vertically according to the alignment,
 * draws it and restores the copy's visible area. If no page was set, print reports that no page
 * exists.
 */
package com.renrirex.graphic.core.utils;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.mvc.view.Page;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

public class PagePrinter extends PageFormat implements Printable
{
    public PagePrinter()
    {
    }

    public PagePrinter(Page page)
    {
        setPage(page);
    }

    public void setPage(Page page)
    {
        m_Page = page;
        setWorkPage(page);
    }

    public Page getPage()
    {
        return m_Page;
    }

    public boolean hasPage()
    {
        return m_Page != null;
    }

    /**
     * print modifies only this copy (device, brush, visible area, window), so the caller's page
     * keeps its own settings.
     */
    public void setWorkPage(Page page)
    {
        m_WorkPage = new Page(page);
        m_WorkPage.setScene(page.getScene());
    }

    public Page getWorkPage()
    {
        return m_WorkPage;
    }

    public boolean hasWorkPage()
    {
        return m_WorkPage != null;
    }

    public void setRectangleVisible(boolean Rect)
    {
        m_Rect = Rect;
    }

    public boolean isRectangleVisible()
    {
        return m_Rect;
    }

    /**
     * TrMax is added to the vertical start on top of the alignment offset.
     */
    public int print(Graphics Gc, PageFormat Pg, int Page, int TrMax)
    {
        double x0 = Pg.getPaper().getImageableX();
        double y0 = Pg.getPaper().getImageableY() + TrMax;
        double w = 0.0D;
        double h = 0.0D;
        Graphics2D g2d = (Graphics2D) Gc;
        if (!hasWorkPage())
            return NO_SUCH_PAGE;
        GdGraphics Gd = new GdGraphics();
        Gd.attach(g2d, null);
        getWorkPage().setGraphicDevice(Gd);
        Gd.setAliasingProperty(false);
        getWorkPage().setBkgBrush(getPage().getBkgBrush());
        double PW = Pg.getPaper().getImageableWidth();
        double PH = Pg.getPaper().getImageableHeight();
        IBound VA = getWorkPage().getVisibleArea();
        double VW = VA.width();
        double VH = VA.height();
        // Height follows the visible area's aspect ratio at full imageable width. For example, a
        // 200 by 100 area on a width of 500 is drawn 250 high; centre alignment then adds half the
        // leftover height and bottom alignment adds all of it.
        double r = VW / VH;
        w = PW;
        h = PW / r;
        int i = getAlignement();
        if (i == s_ALIGN_CENTER)
            y0 += (PH - h) / 2D;
        else if (i == s_ALIGN_BOTTOM)
            y0 += PH - h;
        Gc.translate((int) x0, (int) y0);
        IBound R = new RectangleDroit(new VPoint(2.0D, 2.0D), new VPoint(
                w - 2D, h - 2D));
        // Widens the visible area by 2 on each side and insets the window by 2, leaving a small
        // margin; VA0 saves the original corners to restore afterwards.
        IBound VRZ = new RectangleDroit(
                new VPoint(VA.getLL().sub(new VPoint(2.0D, 2.0D))),
                new VPoint(VA.getUR().add(new VPoint(2.0D, 2.0D))));
        IBound VA0 = new RectangleDroit(new VPoint(VA.getLL()), new VPoint(VA.getUR()));
        getWorkPage().setVisibleArea(VRZ);
        getWorkPage().setWindowRect(R);
        getWorkPage().onDraw();
        if (isRectangleVisible())
        {
            IBound Rect = new RectangleDroit(VRZ.getLL().add(
                    new VPoint(1.0D, 1.0D)), VRZ.getUR().sub(
                    new VPoint(1.0D, 1.0D)));
            getWorkPage().directDraw(Rect, null);
        }
        getWorkPage().setVisibleArea(VA0);
        Gc.translate((int) -x0, (int) -y0);
        return PAGE_EXISTS;
    }

    /**
     * Only page index 0 exists.
     */
    public int print(Graphics Gc, PageFormat Pg, int Page)
    {
        if (Page > 0)
            return NO_SUCH_PAGE;
        return print(Gc, Pg, Page, 0);
    }

    public void setAlignement(int Align)
    {
        m_Align = Align;
    }

    public int getAlignement()
    {
        return m_Align;
    }

    private Page m_Page = null;
    private Page m_WorkPage = null;
    private int m_Align = s_ALIGN_CENTER;
    private boolean m_Rect = false;
    public static final int s_ALIGN_TOP = 0;
    public static final int s_ALIGN_CENTER = 1;
    public static final int s_ALIGN_BOTTOM = 2;
}

/*
 * Cursor tied to a plot, drawn in one of three shapes chosen by its type: a vertical line, a pair
 * of crossing lines or a plus made of four small boxes. On the first active draw it takes its page
 * from the plot's axis. It then rebuilds its form at the current position inside the given
 * rectangle, in the plot's pen colour.
 */
package com.renrirex.ivl.core.graphic.cursor;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.TAlign;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.plot.Plot;

public class PlotCursor extends ACursor {

    /**
     * With only a plot the cursor is vertical; with only a type the plot stays null and must be
     * set before draw.
     */
    public PlotCursor(Plot p) {
        this(p, s_VERTICAL);
    }

    public PlotCursor(int type) {
        this(null, type);
    }

    public PlotCursor(Plot p, int type) {
        super();
        setType(type);
        setPlot(p);
        desactivate();
    }

    public void draw(GraphicDevice gd, IBound rect) {
        if (isActive()) {
            if (!hasPage()) {
                // The page is resolved lazily because the s_PLUS shape needs the page's graphic
                // device for size conversion.
                setPage(getPlot().getPageAxis().getPlotPage().getPage());
            }
            setForm(buildFormAt(rect, getPosition()));
            getForm()._DrawWithStyle(gd);
        }
    }

    public AObject buildFormAt(IBound rect, VPoint p) {
        AObject result = null;
        Style style = null;

        VPoint a;
        VPoint b;
        VPoint p1;
        VPoint p2;
        VPoint p3;
        VPoint p4;
        Color c;

        c = getPlot().getStyle().getPen().getColor();

        switch (getType()) {
            case s_VERTICAL:
                a = (VPoint) p.makeDeepSameObject();
                b = (VPoint) p.makeDeepSameObject();

                a.setY(rect.getLL().getY());
                b.setY(rect.getUL().getY());

                result = new Segment(a, b);
                style = new Style(new Pen(c, 1, 9), new Brush(Color.COLOR_BLACK, 2));
                break;

            // Builds one segment across the rectangle at the position's y and one at its x,
            // grouped so they take a single style.
            case s_DUO:
                a = (VPoint) p.makeDeepSameObject();

                p1 = rect.getLL();
                p1.setY(a.getY());
                p2 = rect.getLR();
                p2.setY(a.getY());
                p3 = rect.getUL();
                p3.setX(a.getX());
                p4 = rect.getLR();
                p4.setX(a.getX());

                result = new Group();
                ((Group) result).add(new Segment(p1, p2));
                ((Group) result).add(new Segment(p3, p4));
                style = new Style(new Pen(c, 1, 9), new Brush(Color.COLOR_BLACK, 2));
                break;

            case s_PLUS:
                // The 4 by 4 screen size is converted to scene units, so the plus keeps the same
                // on-screen size at any zoom.
                VPoint size = getPage().getGraphicDevice().convertSizeToScene(new VPoint(4.0, 4.0));
                VPoint s1 = getPage().getGraphicDevice().convertSizeToScene(new VPoint(4.0, 4.0));
                VPoint s2 = getPage().getGraphicDevice().convertSizeToScene(new VPoint(4.0, 4.0));
                IBound ref = new VBound(new VPoint(0.0, 0.0), size);
                ref.moveTo(p);

                VBound obj1 = new VBound(new VPoint(0.0, 0.0), s1);
                VBound obj2 = new VBound(new VPoint(0.0, 0.0), s1);
                VBound obj3 = new VBound(new VPoint(0.0, 0.0), s2);
                VBound obj4 = new VBound(new VPoint(0.0, 0.0), s2);

                // The four boxes are aligned against the reference box centred on the position,
                // giving the arms of the plus; they are filled, not outlined.
                obj1.alignOn(ref, new TAlign(4).and(10), 0.0);
                obj2.alignOn(ref, new TAlign(3).and(10), 0.0);
                obj3.alignOn(ref, new TAlign(7).and(5), 0.0);
                obj4.alignOn(ref, new TAlign(9).and(5), 0.0);

                result = new Group();

                ((Group) result).add(obj1);
                ((Group) result).add(obj2);
                ((Group) result).add(obj3);
                ((Group) result).add(obj4);
                style = new Style(new Pen(c, 1, 0), new Brush(c, 1));
                break;

            default:
                // An unknown type is rewritten to s_VERTICAL for good before retrying, so the
                // recursion ends after one step.
                setType(s_VERTICAL);
                return buildFormAt(rect, p);
        }
        result.setStyle(style);
        return result;
    }

    /**
     * Uses the same 4 by 4 screen-unit tolerance as GraphCursor and needs a prior draw to have set
     * the form.
     */
    public boolean in(VPoint p) {
        Page page = getPage();
        VPoint realPt = page.screenToScene(p);
        IBound rd = page.screenToScene(new VBound(new VPoint(0.0, 0.0), new VPoint(4.0, 4.0)));
        rd.moveTo(realPt);
        return (getForm().intersect(rd));
    }

    public void setType(int t) { m_Type = t; }
    public int getType() { return m_Type; }
    public void setPlot(Plot p) { m_Plot = p; }
    public Plot getPlot() { return m_Plot; }
    public boolean hasPlot(Plot p) { return (m_Plot != null); }

    /**
     * The copy keeps the plot and type but starts at (0,0) and inactive, since the position is not
     * copied.
     */
    public IIJLObject makeSame() {
        return  new PlotCursor(getPlot(), getType());
    }

    private int m_Type = s_VERTICAL;
    private Plot m_Plot = null;

    public static final int s_VERTICAL = 0;
    public static final int s_DUO = 1;
    public static final int s_PLUS = 2;
}

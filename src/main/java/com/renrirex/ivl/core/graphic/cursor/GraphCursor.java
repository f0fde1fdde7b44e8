/*
 * Draws a vertical line across the first ordinate axis's plot area of a graph page, at the
 * cursor's position, and hit-tests against that line. The cursor registers itself as a decorator
 * of the page and starts inactive, so nothing is drawn until it is activated.
 */
package com.renrirex.ivl.core.graphic.cursor;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.VPlotPage;

public class GraphCursor extends ACursor {

    /**
     * Registering here means every copy made by makeSame also becomes a decorator of the same
     * page.
     */
    public GraphCursor(GraphPage p) {
        super();
        setPage(p);
        getPage().addDecorator(this);
        desactivate();
    }

    /**
     * The incoming rectangle is replaced by the bounds of the first ordinate's plot page, so the
     * line always spans that plot vertically.
     */
    public void draw(GraphicDevice in_GD, IBound in_WR) {
        if (isActive() && hasPage()) {
            GraphPage gp = (GraphPage) getPage();
            VPlotPage page = ((PageAxis) gp.getOrdonnees().getItem(0)).getPlotPage();
            in_WR = (VBound) page.makeSameObject();

            // la position est dans un repere reel, je recependre ces coordonnees
            VPoint a = page.getPage().sceneToScreen(getPosition());
            VPoint b = page.getPage().sceneToScreen(getPosition());

            // la position X metrique de la souris a ete obtenue, je la converti
            // dans le repere physique
            a = in_GD.screenToScene(a);
            b = in_GD.screenToScene(b);

            // recuperation des coordonnees verticale de la zone clippee
            a.setY(in_WR.getLL().getY());
            // Only the x of the converted position is kept; the y values come from the bottom and
            // top of the plot bounds.
            b.setY(in_WR.getUL().getY());

            // construction du segement
            Segment seg = new Segment(a, b);

            // detection d une possible inversion
            Color c = getPage().getBkgBrush().getColor();
            // The pen colour keeps the Color default, except that a black page background switches
            // it to white.
            Color t = new Color();

            if (c.isSameAs(Color.COLOR_BLACK)) t = new Color(Color.COLOR_WHITE);

            // on supprime l'ancien segment
            setForm(seg);
            Style s = new Style(new Pen(t, 1, 9), new Brush(Color.COLOR_BLACK, 2));
            getForm().setStyle(s);
            getForm()._DrawWithStyle(in_GD);
        }
    }

    /**
     * Tests whether a 4 by 4 screen-unit square, converted to scene units and placed at the
     * pointer, touches the last drawn line. It needs draw to have run first, since getForm is null
     * before that.
     */
    public boolean in(VPoint p) {
        GraphPage gp = (GraphPage) getPage();
        VPoint realPt = gp.screenToScene(p);
        IBound rd = gp.screenToScene(new VBound(new VPoint(0.0, 0.0), new VPoint(4.0, 4.0)));
        rd.moveTo(realPt);
        return (getForm().intersect(rd));
    }

    public IIJLObject makeSame() {
        GraphCursor result = new GraphCursor((GraphPage) getPage());
        result.setPosition(getPosition());
        return result;
    }
}

package com.renrirex.ivl.core.graphic;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.AGraduation;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.LogAxisDecorator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.device.IGraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.decorator.PageDecorator;
import com.renrirex.ivl.core.graphic.page.GraphPage;

/**
 *
 * <p>In this decorator we iterate over the axis belonging
 * to Graphpage and if they have there gration displayed we
 * draw the corresponding grid.</p>
 * Draws the grid for all the axes</p>
 */


public class GraphGrid extends PageDecorator{

    public GraphGrid(GraphPage page)
    {
        // The page must be set before activate so that the decorator is bound to it.
        setPage(page);
        activate();
    }//GraphGrid(GraphPage page)

    /**
     * This method draw the grid for each axis contained in the GraphPage
     * @param gd GrpahicDevice
     * @param visible IBound
     */
    @Override
    public void draw(GraphicDevice gd, IBound visible)
    {
        GraphPage page = getPage();
        PageAxis axis = null;
        VBound rect = null;

        if (page.hasAbscisses())
        {
            axis = page.getAbscisses();
            if (axis.isGridVisible())
            {
                // Each axis overwrites m_Style, so after drawing it holds the colour of the last
                // axis with a visible grid.
                setColor( axis.getFont().getColor());
                // Works on a deep copy so the axis plot page itself is never altered by drawing.
                rect = (VBound) axis.getPlotPage().makeDeepSameObject();
                drawGrid(gd, rect, axis, LogAxisDecorator.shouldDispTick(axis));
            }
        }
        if (page.hasOrdonnees())
        {
            // The iterator advances only at the end of the loop body, so every ordinate axis is
            // visited once.
            IIterator iter = page.getOrdonnees().getItems();
            iter.start();
            while (!iter.exhausted())
            {
                axis = (PageAxis) iter.getItem();

                if (axis.isGridVisible())
                {
                    setColor( axis.getFont().getColor());
                    rect = (VBound) axis.getPlotPage().makeDeepSameObject();
                    drawGrid(gd, rect, axis, LogAxisDecorator.shouldDispTick(axis));
                }//if GridVisible
                iter.next();
            }//while
        }//if hasOrdonnees
    }//void draw(GraphicDevice gd, IBound visible)


    /**
     * This method allows you to drawn the grid for a specified
     * VBound and a given bound (width or height)
     * <p>In this method we iterate on the graduation collection
     * beyond the provided plot box into the surface palettes gd.
     * Get rid of all the graduations who are not in the lie.
     * and for each graduation visible we get all the points associated
     * with the lie and where the lie either horizontal or
     * vertical</p>
     */
    public void drawGrid(GraphicDevice gd, IBound rect, BasicAxis axis, boolean dispLogTick)
    {
        IIterator iter = axis.getGraphicGraduations();
        AGraduation current = null;
        // Pushed here and popped at the end; any exception in between leaves the style on the
        // device stack.
        gd.pushStyle(getStyle());
        VPoint position = null;
        VPoint p1 = new VPoint();
        VPoint p2 = new VPoint();

        iter.start();
        // Log ticks are drawn once more before the first graduation, starting from previousInt of
        // its value, so the range below it also gets sub-ticks.
        if ((dispLogTick) && (!iter.exhausted()))
        {
            current = (AGraduation) iter.getItem();
            drawLogTick(gd, axis,
                        LogAxisDecorator.previousInt(current.doubleValue(), 1), rect, p1, p2);
        }

        while (!iter.exhausted())
        {
            current = (AGraduation) iter.getItem();
            position = current.getPosition();
            if (current.isVisible())
            {
                if (current.isHorizontal())
                {
                    // A horizontal graduation gives a line across the full width of rect at the
                    // graduation's Y.
                    p1.set(rect.getLLX(), position.getY());
                    p2.set(rect.getLRX(), position.getY());
                }
                else
                {
                    p1.set(position.getX(), rect.getLLY());
                    p2.set(position.getX(), rect.getULY());
                }
                // Lines with either end outside rect are skipped, which filters out graduations
                // beyond the plot box.
                if ((rect.in(p1)) && (rect.in(p2)))
                    gd.drawLine(p1, p2);
                /* On trace les graduations logarithmiques uniquement lorsque :
                 * La graduation est visible (càd : se trouve dans le plotpage
                 */
                if (dispLogTick)
                {
                    // Log ticks are drawn only for visible graduations.
                    drawLogTick(gd, axis, current.doubleValue(), rect,
                                p1, p2);
                }

            }

            iter.next();
        }

        gd.popStyle();
    }//void drawGrid(GraphicDevice gd, IBound rect, BasicAxis axis, boolean dispLogTick)

    private void drawLogTick(IGraphicDevice gd, BasicAxis axis, double value,
                             IBound visible, VPoint p1, VPoint p2)
    {
        double[] v = LogAxisDecorator.getTickRange(value);
        double val;
        int count = v.length;
        double spacing;
        double max = axis.getScale().getMax();
        double min = axis.getScale().getMin();

        // Type 1 places ticks on Y coordinates; any other type places them on X.
        boolean orient = (axis.getType() == 1);

        /* Conversion d'une valeur sur l'axe en valeur réelle */
        if (orient)
        {
            val = visible.getLLY();
            // Pixels per axis unit. For example, height 200 with min 0 and max 4 gives 50. When
            // max equals min the double division yields Infinity or NaN rather than throwing.
            spacing = visible.height() / Math.abs(max - min);
        }
        else
        {
            val = visible.getLLX();
            spacing = visible.width() / Math.abs(max - min);
        }


        // Tick position is origin + (v - min) * spacing. For example, LLY 100, min 0, v 2.5 and
        // spacing 50 give 225.
        double vi;
        for (int i = 0; i < count; i++)
        {
            /* on trace le tick a porté dans la sous decodes :*/
            vi = val + (v[i] - min) * spacing;

            if (orient)
            {
                p1.set(visible.getLLX(), vi);
                p2.set(visible.getLRX(), vi);
            }
            else
            {
                p1.set(vi, visible.getLLY());
                p2.set(vi, visible.getULY());
            }

            // Uses the same containment filter as the main grid lines.
            if ( (visible.in(p1)) && (visible.in(p2)))
                gd.drawLine(p1, p2);
        }//for
    }//void drawLogTick(IGraphicDevice gd, BasicAxis axis, double value, IBound visible, VPoint p1, VPoint p2)

    @Override
    public IIJLObject makeSame()
    {
        // The copy shares the page and starts with the default style; m_Style is not copied.
        return new GraphGrid(getPage());
    }//makeSame()

    public GraphPage getPage()
    {
        return m_Page;
    }//GraphPage getPage()

    public void setPage(GraphPage page)
    {
        m_Page = page;
    }//void setPage(GraphPage page)

    public boolean hasPage()
    {
        return (m_Page != null);
    }//boolean hasPage()

    public Style getStyle()
    {
        // With no style set, a fresh default is built on each call and is not stored.
        if (m_Style == null)
            return new Style(new Pen(Color.COLOR_BLACK, 1 , 8),
                             new Brush(Color.COLOR_WHITE, 2));
        return m_Style;
    }//Style getStyle()

    public void setStyle(Style style)
    {
        m_Style = style;
    }//void setStyle(Style style)

    public void setColor(Color c)
    {
        // Pen and brush both take colour c.
        Style s = new Style(new Pen(c, 1 , 8),
                            new Brush(c, 2));
        setStyle(s);
    }//void setColor(Color c)

    /* données membres */
    private GraphPage m_Page   = null;
    private Style     m_Style  = null;
}

/*
 * Marks a selected link by drawing a small square at each of its polyline control points, on top
 * of the decorated link. The squares are rebuilt on every draw from the link's current control
 * points, so they follow the link without a layout step. All of them use the one corner Style.
 */
package com.renrirex.schematic.selections;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.VDecorator;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.schematic.links.Link;

public class SelectedLink extends VDecorator
  {
  /**
   * Gives the corner style a dark blue pen and brush before the first draw.
   */
  public SelectedLink()
    {
    Brush brush = m_Style.getBrush();
    brush.setType(1);
    brush.setColor(Color.COLOR_DARK_BLUE);
    m_Style.setBrush(brush);
    Pen pen = m_Style.getPen();
    pen.setColor(Color.COLOR_DARK_BLUE);
    m_Style.setPen(pen);
    clear();
    }

  public void setCornerStyle(Style style)
    {
    m_Style = style;
    }

  public Style getCornerStyle()
    {
    return m_Style;
    }

  public void recalcLayout()
    {
    ;
    }

  public IObject makeSameObject()
    {
    SelectedLink cso = new SelectedLink();
    cso.copy(this);
    // The copy takes the same Style instance, so later changes to it show in both.
    cso.m_Style = m_Style;
    return cso;
    }

  public IObject makeDeepSameObject()
    {
    SelectedLink cso = new SelectedLink();
    SelectedLink newSelect = null;

    newSelect = (SelectedLink) super.makeDeepSameObject();
    cso.copy(newSelect);
    cso.m_Style = m_Style;
    return cso;
    }

  public void _DrawWithStyle(GraphicDevice gd)
    {
    if(getDecoratedObject() != null)
      {
      Link pLink = (Link) getDecoratedObject();
      VPoint point00 = new VPoint(0.0, 0.0);
      // The 4 by 4 marker size goes through gd.convertSizeToScene before any square is built.
      VPoint size = new VPoint(gd.convertSizeToScene(new VPoint(4.0, 4.0)));
      // Removing the previous squares first keeps them from piling up across draws.
      clear();
      IIterator iter = pLink.getPolyCtrl().getCtrlPoints();
      iter.start();
      while(!iter.exhausted())
        {
        VPoint currentPoint = (VPoint) iter.getItem();
        RectangleDroit r = new RectangleDroit(point00, size);
        r.setStyle(m_Style);
        r.moveTo((VPoint) currentPoint.makeSameObject());
        add(r);

        iter.next();
        }
      super._DrawWithStyle(gd);
      }
    }

  Style m_Style = new Style();

  }

/*
 * A polyline made of straight segments joining consecutive control points, built on the base
 * class's 1-based point list. Hit tests and drawing walk each pair of neighbouring points, and a
 * single point is drawn on its own. The first addCtrlPoint call adds the point twice, which gives
 * a two-point line whose last point setLastPoint then moves. moveCtrlPoint leaves the first and
 * last points in place, and groupSegments thins out points that lie on nearly straight runs.
 */
package com.renrirex.schematic.links;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.Pair;

public class DirectPolyCtrl
extends PolyCtrl
{
   public boolean in(VPoint p)
   {
      boolean result = false;
      // With fewer than two points there is no segment, so the answer stays false.
      if (getCount() > 1)
      {
         Segment segment = new Segment();
         IIterator iter = getCtrlPoints();
         iter.start();
         VPoint p1 = (CtrlPoint)iter.getItem();
         iter.next();
         // The loop stops at the first segment that contains p, and p1 carries over so each
         // neighbouring pair is tested once.
         while (!iter.exhausted() && !result)
         {
            VPoint p2 = (CtrlPoint)iter.getItem();
            segment.set(p1, p2);
            result = result || segment.in(p);
            p1 = p2;
            iter.next();
         }
      }
      return result;
   }
   public boolean intersect(IBound rd)
   {
      boolean result = false;
      if (getCount() > 1)
      {
         Segment segment = new Segment();
         IIterator iter = getCtrlPoints();
         iter.start();
         VPoint p1 = (CtrlPoint)iter.getItem();
         iter.next();
         while (!iter.exhausted() && !result)
         {
            VPoint p2 = (CtrlPoint)iter.getItem();
            segment.set(p1, p2);
            result = result || segment.intersect(rd);
            p1 = p2;
            iter.next();
         }
      }
      return result;
   }
   public void drawSegments(GraphicDevice gd)
   {
      long nbPoints = getCount();
      if (nbPoints > 0)
      {
         if (nbPoints == 1)
         {
            ((VPoint)m_CtrlPoints.getItem(1))._DrawWithStyle(gd);
         }
         else
         {
            int index = 2;
            Segment segment = new Segment();
            segment.setStyle(getStyle());
            // For n points this draws n-1 segments, pairing index-1 with index; 3 points give
            // segments 1-2 and 2-3.
            for (; index <= nbPoints; index++)
            {
               segment.setFirstPoint(getCtrlPoint(index - 1));
               segment.setSecondPoint(getCtrlPoint(index));
               segment._DrawWithStyle(gd);
            }
         }
      }
   }
   public boolean overlap(PolyCtrl p, Pair i, double d)
   {
      return false;
   }
   public void addCtrlPoint(VPoint p)
   {
      if (getCount() == 0)
      {
         super.addCtrlPoint(p);
         super.addCtrlPoint(p);
      }
      else
         super.addCtrlPoint(p);
   }
   public void setLastPoint(VPoint coord)
	{
		CtrlPoint currentPoint = getCtrlPoint(getCount());
		super.setCtrlPoint(currentPoint, coord);
	}
   public void setFinalCtrlPoint(VPoint coord)
   {
      setCtrlPoint(getCtrlPoint(getCount()), coord);
   }
   public void removeCtrlPoint()
   {
      // This removes the second-to-last point rather than the last one; with points 1..4 it
      // removes point 3.
      m_CtrlPoints.remove(getCtrlPoint(getCount() - 1));
   }
   public void moveCtrlPoint(CtrlPoint cp, double x, double y)
   {
      int index = getIndex(cp);
      // Only interior points move; with 4 points, only indices 2 and 3 are changed.
      if (index > 1 && index < getCount())
         setCtrlPoint(cp, x, y);
   }
   public Pair findSegment(VPoint p, int tolPixel)
   {
      return null;
   }
   public void moveSegment(Pair s, double x, double y)
   {
   }
   public void groupSegments(Angle tolerance)
   {
      // The direction of the segment entering point i is compared with the one leaving it, and if
      // they differ by no more than the tolerance, point i is dropped. i then steps back so the
      // new neighbour is rechecked, and because i runs from 2 to getCount()-1 the endpoints are
      // never removed.
      for (int i = 2; i < getCount(); i++)
      {
         double arg1 = ((VPoint)getCtrlPoint(i).makeSameObject()).sub(getCtrlPoint(i - 1)).arg().getAngle(0);
         double arg2 = ((VPoint)getCtrlPoint(i+ 1).makeSameObject()).sub(getCtrlPoint(i)).arg().getAngle(0);
         if (Math.abs(arg1 - arg2) <= tolerance.getAngle(0))
         {
            removeCtrlPoint(getCtrlPoint(i));
            i -= 1;
         }
      }
   }
   public IObject makeSameObject()
   {
      return this;
   }
}

/*
 * A schematic item whose geometry is a PolyCtrl: bounds, hit tests, drawing and control-point
 * editing are all forwarded to it. setPolyCtrl also makes this link the polyline's owner. The
 * no-argument constructor leaves the polyline null, so one must be installed before most methods
 * are called. Connection queries walk the connected items through ItemConnected, recursing into
 * connected links to collect link trees or to check group membership.
 */
package com.renrirex.schematic.links;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.TypeFilter;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.schematic.SchItem;
import com.renrirex.schematic.connectors.Connector;
import com.renrirex.schematic.connectors.Port;
import com.renrirex.schematic.operators.ItemConnected;

public class Link
extends SchItem
{
// Constructor and destructor
// --------------------------
   public Link()
   {
      m_pPolyCtrl = null;
   }
   public Link(Link link)
   {
      super(link);
      // The new link gets the polyline from makeDeepSame rather than sharing the source's, and
      // setPolyCtrl re-owns it to the new link.
      PolyCtrl pPolyCtrl = (PolyCtrl)link.getPolyCtrl().makeDeepSame();
		setPolyCtrl(pPolyCtrl);
   }

// IBound
// ------
	public void translate(double dx, double dy)
	{
		m_pPolyCtrl.translate(dx, dy);
	}
	public void rotate(Angle angle, VPoint center)
	{
      m_pPolyCtrl.rotate(angle, center);
	}
	public VPoint gravityCenter()
	{
      return m_pPolyCtrl.gravityCenter();
	}
	public IBound clippingArea()
	{
      return m_pPolyCtrl.clippingArea();
	}
	public boolean in(VPoint p)
	{
      return m_pPolyCtrl.in(p);
	}
	public boolean intersect(IBound rd)
	{
		return m_pPolyCtrl.intersect(rd);
	}

// Style
// -----
	public void setStyle(Style s)
	{
		super.setStyle(s);
		// The null check covers links built with the no-argument constructor, which can be styled
		// before a polyline exists.
		if (getPolyCtrl() != null)
			getPolyCtrl().setStyle(s);
	}

// Style
// -----
	public void _DrawWithStyle(GraphicDevice gd)
	{
      // The polyline is drawn in the link's style, then its own style is put back so the temporary
      // change does not stay.
      Style oldStyle = m_pPolyCtrl.getStyle();
      m_pPolyCtrl.setStyle(getStyle());
      m_pPolyCtrl._DrawWithStyle(gd);
      m_pPolyCtrl.setStyle(oldStyle);
	}

// IObject interface
// -----------------
	public void copy(Link link)
	{
		PolyCtrl pPolyCtrl = null;
		pPolyCtrl = (PolyCtrl)link.getPolyCtrl().makeDeepSame();
		setPolyCtrl(pPolyCtrl);
      super.copy(link);
	}
	public IObject makeSameObject()
	{
      return new Link(this);
	}

// Interface ISchItem
// ------------------
   public void getLinksTree(Group grp)
   {
      ItemConnected itemConnected = new ItemConnected(this);
		TypeFilter links = new TypeFilter(itemConnected, new Link());
      IIterator linkConnected = links;
      // The group doubles as the visited set: a link already in it is skipped, which ends the
      // recursion when connected links form a cycle.
      if (!grp.has(this))
      {
			grp.add(this);
         linkConnected.start();
			while (!linkConnected.exhausted())
			{
				((Link)linkConnected.getItem()).getLinksTree(grp);
				linkConnected.next();
			}
      }
   }
	public Port getPort(VPoint point)
	{
		return getPort(point, 0);
	}
	public Port getPort(VPoint point, int tolerance)
	{
		IIterator iter = getAllPorts();
		// This builds a square of half-side tolerance around point; with tolerance 0 it shrinks to
		// the point itself.
		IBound rd = new RectangleDroit(new VPoint(point.getX() + tolerance, point.getY() + tolerance),
               new VPoint(point.getX() - tolerance, point.getY() - tolerance));
		Port result = null;
		// If the link meets that square, the result is the first port from getAllPorts, not the
		// one nearest the point; otherwise it is null.
		if (intersect(rd))
		{
			iter.start();
			if (!iter.exhausted())
				result = (Port)iter.getItem();
      }
      return result;
	}
   public void moveConnector(Connector connector, double dx, double dy)
   {
      moveConnector(connector, dx, dy, true);
   }
   public void moveConnector(Connector connector, double dx, double dy, boolean moveConnected)
	{
		super.moveConnector(connector, dx, dy, moveConnected);
		// When connected items are not moved along, the control point within 0.5 of the
		// connector's highlight is moved here, and the connector is translated to follow it.
		if ((dx != 0 || dy != 0) && !moveConnected)
		{
			VPoint coord = connector.getHighlight();
			double tolerance = 0.5;
			CtrlPoint cp = getPolyCtrl().getCtrlPoint(coord, tolerance);
			getPolyCtrl().moveCtrlPoint(cp, dx, dy);
			connector.translate(dx, dy);
      }
   }
   public void recalcPointsConnectors()
   {
      int i = 0;
      // The loop runs backwards through the recorded point indices, each of which is stored as an
      // Integer.
      for (i = m_ModifiedPointsList.getCount() - 1; i >= 0; i--)
      {
	      recalcPointConnectors(((Integer)m_ModifiedPointsList.getItem(i)).intValue());
      }
   }
   public void recalcSegsConnectors()
   {
   }
   public void recalcPointConnectors(long index)
   {
   }
   public void recalcSegConnectors(long index)
   {
   }
   public boolean isBoxInGroup(Group grp, Connector connector)
   {
      // The cast requires getConnectedObjects to return an ItemConnected.
      ItemConnected iterConnected = (ItemConnected)getConnectedObjects();
      boolean allInGroup = true;
      iterConnected.start();
      // The result is true only if every connected item, except those reached through connector,
      // is in grp. A connected link is checked recursively and passed the connector it was reached
      // through, which it then skips.
      while (!iterConnected.exhausted() && allInGroup)
      {
         if (iterConnected.getConnector().getConnected() != connector)
         {
            SchItem currentItem = (SchItem)iterConnected.getItem();
            Link currentLink = currentItem instanceof Link ? (Link)currentItem : null;
            	if (currentLink != null)
                  allInGroup = currentLink.isBoxInGroup(grp, iterConnected.getConnector());
            else
               allInGroup = grp.has(currentItem);
         }
			iterConnected.next();
      }
      return allInGroup;
	}
	public boolean overlap(Link other)
	{
		return overlap(other, 0.0);
	}
	public boolean overlap(Link other, double tolerance)
	{
		// Every overlap variant ends in the PolyCtrl's overlap; with a DirectPolyCtrl the answer
		// is always false.
		Pair indexs = new Pair(new Integer(0), new Integer(0));
		return overlap(other, indexs, tolerance);
	}
	public boolean overlap(Link other, Pair indexs)
	{
		return overlap(other, indexs, 0.0);
	}
	public boolean overlap(Link other, Pair indexs, double tolerance)
	{
		return getPolyCtrl().overlap(other.getPolyCtrl(), indexs, tolerance);
	}
   public boolean isDependent(SchItem pItem)
   {
      // A link depends only on other links it is connected to; any other item gives false.
      boolean result = pItem instanceof Link;
      if (result)
      {
         result = isConnectedTo(pItem);
      }
      return result;
   }
// Control Points
// --------------
	public void addCtrlPoint(VPoint coord)
	{
		getPolyCtrl().addCtrlPoint(coord);
	}
   public void setFinalCtrlPoint(VPoint coord)
   {
      getPolyCtrl().setFinalCtrlPoint(coord);
	}
	public void setLastPoint(VPoint coord)
	{
		getPolyCtrl().setLastPoint(coord);
	}
	public void moveCtrlPoint(CtrlPoint cp, double dx, double dy)
	{
		// A zero move returns without touching the polyline.
		if (dx != 0 || dy != 0)
      {
         getPolyCtrl().moveCtrlPoint(cp, dx, dy);
      }
	}
	public CtrlPoint findCtrlPoint(VPoint p, int tolPixel)
	{
		CtrlPoint result = null;
		// The tolerance square has side 2*tolPixel and is centred on p, and the first control
		// point in list order that meets it wins, not the closest.
		RectangleDroit tol = new RectangleDroit(new VPoint(p.getX() - tolPixel, 
                  p.getY() - tolPixel), new VPoint(p.getX() + tolPixel, 
                  p.getY() + tolPixel));
		IIterator iter = getPolyCtrl().getCtrlPoints();
		iter.start();
      boolean found = false;
      while (!iter.exhausted() && !found)
		{
			CtrlPoint cp = (CtrlPoint)iter.getItem();
			if (cp.intersect(tol))
			{
				result = cp;
				found = true;
			}
         iter.next();
		}
		return result;
	}
	public int getCount()
	{
		return getPolyCtrl().getCount();
	}
	public CtrlPoint getLastPoint()
	{
		// Control points are numbered from 1, so index getCount() is the last one.
		return getCtrlPoint(getCount());
	}
	public CtrlPoint getCtrlPoint(int i)
   {
   	return getPolyCtrl().getCtrlPoint(i);
   }
	public void setMarkerType(int type)
	{
		getPolyCtrl().setMarkerType(type);
	}
	public int getMarkerType()
	{
		return getPolyCtrl().getMarkerType();
	}
	public void showMarkers(boolean flag)
	{
		getPolyCtrl().showMarkers(flag);
	}
	public void removeCtrlPoint(CtrlPoint cp)
	{
		getPolyCtrl().removeCtrlPoint(cp);
	}
	public void removeCtrlPoint()
	{
		getPolyCtrl().removeCtrlPoint();
	}
	public void insertPoint(VPoint p, int index)
	{
		getPolyCtrl().insertCtrlPoint(p, index);
	}
   public void setCtrlPoint(VPoint p, int index)
   {
      // index is 1-based like getCtrlPoint, and the point found there is set to p through the
      // polyline's setCtrlPoint.
      getPolyCtrl().setCtrlPoint(getPolyCtrl().getCtrlPoint(index), p);
   }
	public void groupSegments(Angle a)
	{
		getPolyCtrl().groupSegments(a);
	}
	public void groupPoints()
	{
		groupPoints(0.0);
	}
	public void groupPoints(double tolerance)
	{
		getPolyCtrl().groupPoints(tolerance);
	}
	public void convertPolyCtrl(PolyCtrl other)
	{
		// The new polyline is installed and owned first, then given the old polyline to redraw
		// itself from.
		PolyCtrl current = getPolyCtrl();
		setPolyCtrl(other);
		other.reDrawPolyCtrl(current);
	}
	public PolyCtrl getPolyCtrl()
	{
		return m_pPolyCtrl;
	}
	protected void setPolyCtrl(PolyCtrl pPolyCtrl)
	{
      m_pPolyCtrl = pPolyCtrl;
      // This sets the polyline's back-reference to this link; a null argument fails here with a
      // NullPointerException.
      pPolyCtrl.setOwner(this);
	}
	protected void _Draw(GraphicDevice gd)
	{
	}
	protected boolean isValid()
	{
      return true;
	}

// Attributes
// ----------
   private Array m_ModifiedPointsList = new Array();
	private PolyCtrl m_pPolyCtrl;

   /**
    * Marker type codes for use with setMarkerType.
    */
   public static final int MARKER_USER     = 0;
   public static final int MARKER_BOX      = 1;
   public static final int MARKER_CIRCLE   = 2;
   public static final int MARKER_CROSS    = 3;
   public static final int MARKER_PLUS     = 4;
   public static final int MARKER_TRIANGLE = 5;
}

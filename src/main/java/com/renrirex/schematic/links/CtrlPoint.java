/*
 * A control point that remembers the polyline owning it and, optionally, a link connector. Moving
 * it goes through the owner, so the owner's rules decide whether the move happens. A copy keeps
 * the same owner but not the connector.
 */
package com.renrirex.schematic.links;

import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.schematic.connectors.LinkConnector;

public class CtrlPoint
extends VPoint
{
   public CtrlPoint()
   {
   }
   public CtrlPoint(double x, double y, PolyCtrl owner)
   {
      super(x, y);
      m_Owner = owner;
   }
   public CtrlPoint(VPoint coord, PolyCtrl owner)
   {
      this(coord.getX(), coord.getY(), owner);
   }
   public CtrlPoint(CtrlPoint other)
   {
      super(other.getX(), other.getY());
      m_Owner = other.m_Owner;
   }
   public void setOwner(PolyCtrl pol)
   {
      m_Owner = pol;
   }
   public PolyCtrl getOwner()
   {
      return m_Owner;
   }
   public void moveCtrlPoint(double dx, double dy)
   {
      // An owner must be set first, because the no-argument constructor leaves it null.
      m_Owner.moveCtrlPoint(this, dx, dy);
   }
   public IObject makeSameObject()
   {
      CtrlPoint result = new CtrlPoint(this);
      return result;
   }
   public void setLinkConnector(LinkConnector lc)
   {
      m_LinkConnector = lc;
   }
   public LinkConnector getLinkConnector()
   {
      return m_LinkConnector;
   }
   PolyCtrl m_Owner = null;
   LinkConnector m_LinkConnector = null;
}

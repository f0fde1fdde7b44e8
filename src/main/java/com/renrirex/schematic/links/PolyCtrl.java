/*
 * Holds an ordered group of control points describing a link's path and answers geometry queries
 * (center, bounds, hit tests, rotation, translation) by delegating to that group. _Draw asks the
 * subclass to draw the segments, then stamps one shared marker shape on each point. Points are
 * numbered from 1: getCtrlPoint(i) reads group item i-1, and getIndex, the removals and the
 * rebuild use the same numbering. addCtrlPoint, setLastPoint, setFinalCtrlPoint and
 * removeCtrlPoint are overridable, and reDrawPolyCtrl and groupPoints go through them.
 */
package com.renrirex.schematic.links;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IInterpolation;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.arcs.Circle;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.schematic.connectors.LinkConnector;

public abstract class PolyCtrl 
extends AObject
implements IInterpolation {
	private Link m_Owner = null;
	
	/*-[Attributs Protégés]-------------------------------------------------------------------------*/
	protected AObject m_pMarker = new Circle();
	protected int m_MarkerType = Link.MARKER_CIRCLE;
	protected boolean m_ShowMarkers = true;
	protected Group m_CtrlPoints = null;

	
	/*-[Méthodes Publiques]-------------------------------------------------------------------------*/
	/*-[Constructeurs Destructeurs définitions et initialisations]----------------*/
	public PolyCtrl() {
		m_CtrlPoints = new Group();
	}
	
	public PolyCtrl(PolyCtrl pc) {
		// Copies only the point group; marker shape, type and visibility and the owner keep their
		// field defaults (circle, shown, none).
		m_CtrlPoints = new Group(pc.m_CtrlPoints);
	}
	
	/*-[Interface AObject]------------------------------------------------------------------------*/
	public VPoint gravityCenter() {
		return m_CtrlPoints.gravityCenter();
	}
	
	public IBound clippingArea() {
		return m_CtrlPoints.clippingArea();
	}
	
	public void rotate(Angle angle, VPoint p) {
		m_CtrlPoints.rotate(angle, p);
	}
		
	public void translate(double dx, double dy) {
		m_CtrlPoints.translate(dx, dy);
	}
		
	public boolean intersect(IBound rd) {
		return m_CtrlPoints.intersect(rd);
	}
	
	public boolean in(VPoint p) {
		return m_CtrlPoints.in(p);
	}

	
	/*-[Interface IInterpolation]-------------------------------------------------------*/
	public boolean overlap(PolyCtrl pc, Pair indexs, double tol) {
		return false;
	}
	
	public void _Draw(GraphicDevice graphicDevice) {
		drawSegments(graphicDevice);
		if (isMarkersDrawn()) {
			drawMarkers(graphicDevice);
		}
	}
	
	public abstract IObject makeSameObject();
	
	public void copy(PolyCtrl pc) {
		// Takes the CtrlPoint objects yielded by pc's iterator themselves, not copies, into this
		// cleared group.
		IIterator ite = pc.getCtrlPoints();
		ite.start();
		m_CtrlPoints.clear();
		while (! ite.exhausted()) {
			m_CtrlPoints.add((CtrlPoint) ite.getItem());
			ite.next();
		}
	}
	
	public void calibrateMarkers(GraphicDevice graphicDevice) {
		// Resized on each drawMarkers call: a 4 by 4 size is converted to scene units; the box
		// uses both components, the circle takes the x component as its radius.
		VPoint size = graphicDevice.convertSizeToScene(new VPoint(4.0, 4.0));
		Rectangle pRect = null;
		Circle pCircle = null;
		// A MARKER_USER marker keeps the size it was given; a null marker is skipped.
		if ((Link.MARKER_USER != m_MarkerType) && (null != m_pMarker)) {
			switch (m_MarkerType) {
				case Link.MARKER_BOX :
					pRect = (Rectangle) m_pMarker;
					pRect.set(new VPoint(0.0, 0.0), size);
					break;
				case Link.MARKER_CIRCLE :
					pCircle = (Circle) m_pMarker;
					pCircle.setRadius(size.getX());
					break;
				default: break;
			};
		}
	}
	
	public void drawMarkers(GraphicDevice graphicDevice) {
		// No markers when the device's horizontal coefficient is 2 or more. The single marker
		// object is moved onto each point before drawing, so its earlier position never matters.
		if (m_pMarker != null && graphicDevice.getHorizontalCoef() < 2) {
			calibrateMarkers(graphicDevice);
			IIterator iterPoints = getCtrlPoints();
			iterPoints.start();
			while(! iterPoints.exhausted()) {
				m_pMarker.moveTo(((CtrlPoint) iterPoints.getItem()).gravityCenter());
				m_pMarker._DrawWithStyle(graphicDevice);
				iterPoints.next();
			}
		}
	}
	
	public abstract void drawSegments(GraphicDevice gd);
	
	public void groupSegments(Angle a) {}
	
	public void groupPoints() {
		groupPoints(0.);
	}
	
	public void groupPoints(double tol) {
		int deb = 1;
		// Compares pairs (i-1, i) for i from 2 to count-2, rereading getCount each pass since
		// points are removed while scanning; removal goes through removeCtrlPoint(CtrlPoint), so a
		// subclass override decides how many points leave.
		for (int i = deb+1; i < (getCount()-1); i++) {
			// Distance is taken on a copy of point i-1; with the default tol 0 only coinciding
			// points match.
			if ( ((CtrlPoint) getCtrlPoint(i-1).makeSameObject()).sub(getCtrlPoint(i)).norm() <= tol ) {
				if ((i-2) >= 1 && (i+1) <= getCount()) {								
					VDebug.println("index des points : " + (i-2) + " " + (i-1) + " " + i);
					VPoint v1 = 
						new VPoint( ((CtrlPoint) getCtrlPoint(i-2).makeSameObject()).sub(getCtrlPoint(i-1)) );
					VPoint v2 = 
						new VPoint( ((CtrlPoint) getCtrlPoint(i+1).makeSameObject()).sub(getCtrlPoint(i)) );
					// From i = 3 on, a close point i is removed only when the directions from i-1
					// to i-2 and from i to i+1 have different arguments.
					if (v2.arg() != v1.arg()) {
						removeCtrlPoint(getCtrlPoint(i));
						VDebug.println("groupPoints !");
					}					
				}
				else {
					// At i = 2 the close point is removed outright and i-- makes the next pass
					// retest index 2. Example with the base removal: (0,0),(0,0),(3,0),(3,4),(5,4)
					// loses its second point, then (0,0) against (3,0) is 3 apart and kept.
					removeCtrlPoint(getCtrlPoint(i));
					i--;
				}
			}
		}
	}
	
	/*-[Accesseurs Publiques]----------------------------------------------------------------------*/
	/*-[Modificateurs Publiques]------------------------------------------------------------------*/
	public boolean isMarkersDrawn() {
		return m_ShowMarkers;
	}
	
	public void showMarkers(boolean val) {
		this.m_ShowMarkers = val;
	}
	
	public int getMarkerType() {
		return m_MarkerType;	
	}
	
	public void setMarkerType(int val) {
		m_MarkerType = val;
		switch (m_MarkerType) {
			case Link.MARKER_BOX : m_pMarker = new Rectangle(); break;
			case Link.MARKER_CIRCLE : m_pMarker = new Circle(); break;
			default: ; break;
		}
	}
	
	public AObject getMarker() {
		return (AObject) m_pMarker.makeSame(); 
	}

	
	public void setMarker(AObject pMarker) {
		// setMarkerType(MARKER_USER) leaves m_pMarker untouched, so this assignment sets the
		// marker and calibrateMarkers never resizes it.
		setMarkerType(Link.MARKER_USER);
		m_pMarker = pMarker;
	}

	public void addCtrlPoint(VPoint ctrlPoint) {
		m_CtrlPoints.add(new CtrlPoint(ctrlPoint, this));
	}

	public void setFinalCtrlPoint(VPoint ctrlPoint) {
		addCtrlPoint(ctrlPoint);
	}

	public void setLastPoint(VPoint ctrlPoint) {}
	
	public void removeCtrlPoint() {
		m_CtrlPoints.remove(getCtrlPoint(getCount()));	
	}
		
	public void removeCtrlPoint(CtrlPoint ctrlPoint) {
		m_CtrlPoints.remove(ctrlPoint);	
	}
	
	public void reDrawPolyCtrl(PolyCtrl pc) {
		// Rebuilds this path from pc: the first point is added, each middle point is preceded by
		// setLastPoint so a subclass can bend its current tail toward it, and the last goes
		// through setFinalCtrlPoint. The connectors of pc's first and last points are dereferenced
		// and re-pointed at this path's ends, so both must be set, and pc is expected to hold at
		// least two points.
		if ((pc.getCount()) > 0) {
			clear();
			IIterator iter = pc.getCtrlPoints();
			iter.start();
			CtrlPoint cp = (CtrlPoint) iter.getItem();
			addCtrlPoint((VPoint) cp.makeSameObject());
			LinkConnector lc = cp.getLinkConnector();
			lc.setCtrlPoint(getCtrlPoint(1));
			for (int i=2; i<(pc.getCount()); i++) {
				iter.next();
				cp = (CtrlPoint) iter.getItem();
				setLastPoint((VPoint) cp.makeSameObject());
				addCtrlPoint((VPoint) cp.makeSameObject());
			}
			iter.next();
			cp = (CtrlPoint) iter.getItem();
			setLastPoint((VPoint) cp.makeSameObject());
			setFinalCtrlPoint(cp);
			lc = cp.getLinkConnector();
			lc.setCtrlPoint(getCtrlPoint(getCount()));
		}
	}

	public void insertCtrlPoint(VPoint ptrlPoint, int index) {
		CtrlPoint ctrlPoint = new CtrlPoint(ptrlPoint, this);
		m_CtrlPoints.add(ctrlPoint);
		// Appends, moves the point to the head, then calls moveBack index-1 times; index 1 leaves
		// it at the head.
		m_CtrlPoints.moveHead(ctrlPoint);
		for (int i=1; i<index; i++) {
			m_CtrlPoints.moveBack(ctrlPoint);
		}
	}
	
	public CtrlPoint getCtrlPoint(VPoint p) {
		return getCtrlPoint(p, 0.);
	}
	
	public CtrlPoint getCtrlPoint(VPoint p, double tol) {
		CtrlPoint result = null;
		// Square zone of half-width tol around p, e.g. p (10,10) with tol 2 gives (8,8)-(12,12);
		// the first intersecting point is returned, null if none.
		RectangleDroit zone = 
			new RectangleDroit(new VPoint(p.getX()-tol, p.getY()-tol),  
			new VPoint(p.getX()+tol, p.getY()+tol));
		IIterator ite = getCtrlPoints();
		ite.start();
		boolean end = false;
		while (! (ite.exhausted()) && ! end) {
			if ( ((CtrlPoint) ite.getItem()).intersect(zone) ) {
				result = (CtrlPoint) ite.getItem();
				end = true;
			}
			ite.next();
		}
		return result;
	}
	
	/**
	 * Retourne le point exterieur dont le numero d'occurence est "i"
	 * @param i positif entier naturel inferieur ou egal au nombre de points ctrl
	 * @return CtrlPoint, ou null si i est hors bornes
	 */
	public CtrlPoint getCtrlPoint(int i) {
		CtrlPoint result = null;
		if ( i > 0 && i < (getCount() + 1)) {
			result = 
				(CtrlPoint) m_CtrlPoints.getItem(i-1);		
		}
		return result;
	}

	public int getIndex(CtrlPoint pt) {
		int result = -1;
		IIterator ite = getCtrlPoints();
		ite.start();
		int index = 1;
		boolean end = false;
		while (! (ite.exhausted()) && ! end) {
			// The first isEqual match gives the 1-based index; -1 when nothing matches.
			if ( ((CtrlPoint) ite.getItem()).isEqual(pt) ) {
				result = index;
				end = true;
			}
			ite.next();
			index++;
		}
		return result;
	}

	public IIterator getCtrlPoints() {
		return m_CtrlPoints.getItems();
	}
	
	public final void setCtrlPoint(CtrlPoint ctrlPoint, VPoint coord) {
		setCtrlPoint(ctrlPoint, coord.getX(), coord.getY());	
	}
	
	public void setCtrlPoint(CtrlPoint ctrlPoint, double x, double y) {
		ctrlPoint.set(x, y);	
	}
	
	public int getCount() {
		return m_CtrlPoints.getCount();
	}
	
	public void clear() {
		m_CtrlPoints.clear();
	}
	
	public abstract void moveCtrlPoint(CtrlPoint pt, double x, double y);
	
	public abstract void moveSegment(Pair s, double x, double y);
	
	public abstract Pair findSegment(VPoint coord, int tolPixel); 
	
	public void setOwner(Link owner) {
		m_Owner = owner;
	}
	
	public Link getOwner() {
		return m_Owner;
	}

	// box around two points, widened by the tolerance on every side
	protected void setWidenedBox(IBound rect, VPoint a, VPoint b, double tolerance) {
		// Example: a (0,5), b (10,2), tolerance 1 give (-1,1)-(11,6).
		rect.set(new VPoint(Math.min(a.getX(), b.getX()) - tolerance, Math.min(a.getY(), b.getY()) - tolerance),
		         new VPoint(Math.max(a.getX(), b.getX()) + tolerance, Math.max(a.getY(), b.getY()) + tolerance));
	}

}

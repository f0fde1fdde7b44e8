/*
 * Keeps a link's path as a stair of axis-aligned legs, placing or shifting points so consecutive
 * points share an x or a y. The path starts as three copies of the first point; later adds append
 * a corner and the target, and setLastPoint and setFinalCtrlPoint bend the last points toward a
 * moving end. moveCtrlPoint, moveSegment and removeCtrlPoint drag neighbours along so legs stay
 * straight. The shared axis is read from getSegmentOrientation or from the parity of a point's
 * 1-based index.
 */
package com.renrirex.schematic.links;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.Pair;

public class StairPolyCtrl
extends PolyCtrl {
	// +------------------------------------------------------------------------------------------+
	// | Attributs Protégés                                                                       |
	// +------------------------------------------------------------------------------------------+

	protected static final int VERTICAL  =0;
	protected static final  int HORIZONTAL=1;
	protected static final int UNDEFINED =2;

	// +------------------------------------------------------------------------------------------+
	// | Méthodes Publiques                                                                       |
	// +------------------------------------------------------------------------------------------+
	// +--------------------------------------------------------------------------+
	// | Constructeurs Destructeurs définitions et initialisations               |
	// +--------------------------------------------------------------------------+

	public StairPolyCtrl() {
	}

	public StairPolyCtrl(StairPolyCtrl stairPoly) {
		super(stairPoly);
	}

	// +--------------------------------------------------------------------------+
	// | Interface PolyCtrl                                                  |
	// +--------------------------------------------------------------------------+

	public void addCtrlPoint(VPoint ctrlPoint) {
		if (getCount() == 0) {
			addFirstCtrlPoint(ctrlPoint);
		} else {
			VPoint coord = new VPoint();
			VPoint p1 = getCtrlPoint(getCount());
			VPoint p2 = ctrlPoint;
			// Target off both axes of the last point: corner (target x, last y) then the target
			// are added, e.g. last (0,0), target (5,3) adds (5,0) and (5,3). Otherwise the target
			// is added twice, so each later add grows the count by two.
			if ((p1.getX() != p2.getX()) && (p1.getY() != p2.getY())) {
				coord.setX(p2.getX());
				coord.setY(p1.getY());
				super.addCtrlPoint(coord);
				coord.setX(p2.getX());
				coord.setY(p2.getY());
				super.addCtrlPoint(coord);
			} else {
				super.addCtrlPoint(p2);
				super.addCtrlPoint(p2);
			}
		}
	}

	public void setLastPoint(VPoint ctrlPoint) {
		// The last point jumps to ctrlPoint and the one before it becomes the corner between the
		// fixed third-last point and the target.
		CtrlPoint currentPoint = getCtrlPoint(getCount());
		CtrlPoint secondPoint = getCtrlPoint(getCount() - 1);
		CtrlPoint fixPoint = getCtrlPoint(getCount() - 2);
		int orientation = HORIZONTAL;
		if (getIndex(currentPoint) > 3) {
			orientation =
				getSegmentOrientation(new Segment(getCtrlPoint(getCount()-3), fixPoint));
		}
		// Up to index 3, or after a horizontal leg, the corner takes the fixed point's x (vertical
		// then horizontal leg), otherwise its y. Example: fixed (0,0), target (4,6), horizontal
		// before: corner (0,6).
		if (orientation == HORIZONTAL) {
			super.setCtrlPoint(
				secondPoint,
				new VPoint(fixPoint.getX(), ctrlPoint.getY()));
		} else {
			super.setCtrlPoint(
				secondPoint,
				new VPoint(ctrlPoint.getX(), fixPoint.getY()));
		}
		super.setCtrlPoint(currentPoint, ctrlPoint);
	}

	public void setFinalCtrlPoint(VPoint ctrlPoint) {
		// 1 segment -> 2 points + 1 point contrainte
		if (getCount() < 4) {
			setCtrlPoint(getCtrlPoint(getCount()), ctrlPoint);
			CtrlPoint pred = getCtrlPoint(getCount() - 1);
			CtrlPoint pred2 = getCtrlPoint(getCount() - 2);
			int orient = getSegmentOrientation(new Segment(pred2, pred));
			if (orient == VERTICAL) {
				setCtrlPoint(pred, new VPoint(pred.getX(), ctrlPoint.getY()));
				VDebug.println("vertical");
			} else {
				VDebug.println("horyzontal");
				setCtrlPoint(pred, new VPoint(ctrlPoint.getX(), pred.getY()));
			}
		} else {
			setCtrlPoint(getCtrlPoint(getCount()), ctrlPoint);
			CtrlPoint pred = getCtrlPoint(getCount() - 1);
			CtrlPoint pred2 = getCtrlPoint(getCount() - 2);
				// plus de 1 segment -> 2 points + 2 point contrainte
			int orient = getSegmentOrientation(new Segment(pred2, pred));
			if (orient == VERTICAL) {
				setCtrlPoint(pred, new VPoint(pred.getX(), ctrlPoint.getY()));
				VDebug.println("vertical");
			} else {
				VDebug.println("horyzontal");
				// After a non-vertical leg pred2 takes the target's y and pred is dropped with the
				// base removal, which removes that single point rather than the pair this class's
				// override removes.
				setCtrlPoint(pred2, new VPoint(pred2.getX(), ctrlPoint.getY()));
				super.removeCtrlPoint(pred);
			}
		}
	}

	public void removeCtrlPoint(CtrlPoint ctrlPoint) {
		int count = getCount();
		if (count > 3) {
			int index = getIndex(ctrlPoint);
			// Only points 3 to count-2 are removed, each with its successor, so the count drops by
			// two; ends, unknown points (index -1) and paths of three or fewer points stay
			// unchanged.
			if (index > 2 && index < (count - 1)) {
				CtrlPoint cp1 = getCtrlPoint(index + 1);
				CtrlPoint cp2 = getCtrlPoint(index + 2);
				m_CtrlPoints.remove(ctrlPoint);
				m_CtrlPoints.remove(cp1);
				// Old point index+2 now sits at index; the predecessor copies its x for odd index,
				// its y for even. Example: count 7, index 3 removes points 3 and 4 and gives point
				// 2 the x of old point 5.
				if ((index % 2) != 0) {
					getCtrlPoint(index - 1).setX(cp2.getX());
				} else {
					getCtrlPoint(index - 1).setY(cp2.getY());
				}
			}
		}
	}

	/**
	 * Removes the point before the last one.
	 */
	public void removeCtrlPoint() {
		// Unlike the base method this drops the point before the last; it needs at least two
		// points.
		if (getCount() > 1) {
			m_CtrlPoints.remove(getCtrlPoint(getCount() - 1));
		}
	}

	public IObject makeSameObject() {
		return new StairPolyCtrl(this);
	}

	public boolean in(VPoint p) {
		boolean result = false;
		// Hit test on the drawn legs instead of the points, stopping at the first hit; fewer than
		// two points never hit.
		if (getCount() > 1) {
			Segment segment = new Segment();
			IIterator ite = getCtrlPoints();
			ite.start();
			VPoint p1 = (CtrlPoint) ite.getItem();
			ite.next();
			while (!ite.exhausted() && !result) {
				VPoint p2 = (CtrlPoint) ite.getItem();
				segment.set(p1, p2);
				result = (result || segment.in(p));
				p1 = p2;
				ite.next();
			}
		}
		return result;
	}

	public boolean intersect(IBound rd) {
		boolean result = false;
		if (getCount() > 1) {
			Segment segment = new Segment();
			IIterator ite = getCtrlPoints();
			ite.start();
			VPoint p1 = (CtrlPoint) ite.getItem();
			ite.next();
			while (!ite.exhausted() && !result) {
				VPoint p2 = (CtrlPoint) ite.getItem();
				segment.set(p1, p2);
				result = (result || segment.intersect(rd));
				p1 = p2;
				ite.next();
			}
		}
		return result;
	}

	public boolean overlap(PolyCtrl pc, Pair indexs, double tol) {
		Segment seg1 = new Segment();
		Segment seg2 = new Segment();
		int count1 = getCount();
		int count2 = pc.getCount();
		boolean result = false;
		int i, j;

		i = j = 0;

		// Zero tolerance needs Segment.overlap; otherwise legs must be parallel with overlapping
		// boxes widened by tol. indexs gets each leg's 1-based end index for the first hit, own
		// legs in the outer loop.
		if (tol == 0) {
			i = 2;
			while (i <= count1 && !result) {
				seg1.set(getCtrlPoint(i), getCtrlPoint(i - 1));
				j = 2;
				while (j <= count2 && !result) {
					seg2.set(pc.getCtrlPoint(j), pc.getCtrlPoint(j - 1));
					if (seg1.overlap(seg2)) {
						result = true;
						indexs.setFirst(new Integer(i));
						indexs.setSecond(new Integer(j));
					}
					j++;
				}
				i++;
			}
		} else {
			IBound rect1 = new RectangleDroit();
			IBound rect2 = new RectangleDroit();
			i = 2;
			while (i <= count1 && !result) {
				setWidenedBox(rect1, getCtrlPoint(i), getCtrlPoint(i - 1), tol);
				seg1.set(getCtrlPoint(i), getCtrlPoint(i - 1));
				j = 2;
				while (j <= count2 && !result) {
					setWidenedBox(rect2, pc.getCtrlPoint(j), pc.getCtrlPoint(j - 1), tol);
					seg2.set(pc.getCtrlPoint(j), pc.getCtrlPoint(j - 1));
					if (seg1.isParallel(seg2) && rect1.overlap(rect2)) {
						result = true;
						indexs.setFirst(new Integer(i));
						indexs.setSecond(new Integer(j));
					}
					j++;
				}
				i++;
			}
		}
		return result;
	}

	public void drawSegments(GraphicDevice gd) {
		long nbPoints = getCount();
		if (nbPoints > 0) {
			// A lone point is drawn as a point; otherwise each consecutive leg is drawn with this
			// object's style.
			if (nbPoints == 1) {
				((VPoint) m_CtrlPoints.getItem(0))._DrawWithStyle(gd);
			} else {
				int index = 2;
				Segment segment = new Segment();
				segment.setStyle(getStyle());
				while (index <= nbPoints) {
					segment.setFirstPoint(getCtrlPoint(index - 1));
					segment.setSecondPoint(getCtrlPoint(index));
					segment._DrawWithStyle(gd);
					index++;
				}
			}
		}
	}

	public void moveCtrlPoint(CtrlPoint pt, double x, double y) {
		int ind;
		VPoint p;
		if (x != pt.getX() || y != pt.getY()) { // pas besoin de modifier si pas de deplacement
			ind = getIndex(pt);
			// Neighbours move first; the point itself is set last because moveCentralPoint reads
			// its old coordinates to keep them on a locked axis.
			movePointIndPos(x, y, ind + 1);
			movePointIndNeg(x, y, ind - 1);
			p = moveCentralPoint(x, y, ind);
			setCtrlPoint(pt, p);

		}
	}

	public Pair findSegment(VPoint coord, int tolPixel) {
		Pair result = null;
		VPoint p1 = (VPoint) coord.makeSameObject();
		VPoint tol = new VPoint(tolPixel, tolPixel);
		// Square zone of half-width tolPixel around coord, used in coord's units without device
		// conversion; returns the end points of the first leg crossing it, or null.
		RectangleDroit zone = new RectangleDroit(((VPoint) coord.makeSameObject()).sub(tol), p1.add(tol));
		boolean end = false;
		Segment segment = new Segment();
		long nbPoints = getCount();
		if (nbPoints > 1) {
			int index = 2;
			segment.setStyle(getStyle());
			while (index <= nbPoints && !end) {
				segment.setFirstPoint(getCtrlPoint(index - 1));
				segment.setSecondPoint(getCtrlPoint(index));
				if (segment.intersect(zone)) {
					end = true;
					result = new Pair(getCtrlPoint(index - 1), getCtrlPoint(index));
				}
				index++;
			}
		}
		return result;
	}

	public void moveSegment(Pair s, double x, double y) {
		CtrlPoint cp1 = (CtrlPoint) s.getFirst();
		CtrlPoint cp2 = (CtrlPoint) s.getSecond();
		// Legs with a link connector at either end stay put; a vertical leg slides to x, any other
		// to y.
		if (cp1.getLinkConnector() == null && (cp2.getLinkConnector() == null)) {
			int o = getSegmentOrientation(new Segment(cp1, cp2));
			if (o == VERTICAL) {
				cp1.setX(x);
				cp2.setX(x);
			} else {
				cp1.setY(y);
				cp2.setY(y);
			}
		}
	}

	public void groupSegments(Angle a) {
		int indexDeb = 1;
		int i = indexDeb;
		// Drops the middle of three points on one x or one y when the outer two differ on the
		// other axis; i is not advanced after a removal so the new triple is rechecked, and the
		// angle is unused. Example: (0,0),(0,2),(0,5) loses (0,2), while (0,0),(0,5),(0,0) is
		// kept.
		while (i < (getCount() - 1)) {
			CtrlPoint pointAvant = getCtrlPoint(i);
			CtrlPoint pointApres = getCtrlPoint(i + 2);
			CtrlPoint currentPoint = getCtrlPoint(i + 1);
			if (pointAvant != currentPoint && pointApres != currentPoint) {
				boolean suppOk = (pointAvant.getX() == currentPoint.getX()) && (currentPoint.getX() == pointApres.getX()) && (pointAvant.getY() != pointApres.getY());
				suppOk |=
					(pointAvant.getY() == currentPoint.getY())
						&& (currentPoint.getY() == pointApres.getY())
						&& (pointAvant.getX() != pointApres.getX());
				if (suppOk) {
					super.removeCtrlPoint(currentPoint);
				} else {
					i++;
				}
			} else {
				i++;
			}
		}
	}
	// +------------------------------------------------------------------------------------------+
	// | Méthodes Privés                                                                          |
	// +------------------------------------------------------------------------------------------+
	private VPoint moveCentralPoint(double x, double y, int ind) {
		VPoint result = new VPoint(x, y);
		// Points 2 and count-1 border endpoints that are never moved, so they keep their old x
		// next to a vertical end leg and their old y otherwise, sliding only along that leg.
		if (ind == 2) {
			int orient =
				getSegmentOrientation(new Segment(getCtrlPoint(ind - 1), getCtrlPoint(ind)));
			if (orient == VERTICAL) {
				result.setX(getCtrlPoint(ind).getX());
			} else {
				result.setY(getCtrlPoint(ind).getY());
			}
		}
		if (ind == getCount() - 1) {
			int orient =
				getSegmentOrientation(new Segment(getCtrlPoint(ind), getCtrlPoint(ind + 1)));
			if (orient == VERTICAL) {
				result.setX(getCtrlPoint(ind).getX());
			} else {
				result.setY(getCtrlPoint(ind).getY());
			}
		}
		return result;
	}

	private void movePointIndNeg(double x, double y, int ind) {
		boolean isPlaced = false;
		CtrlPoint currentPoint = getCtrlPoint(ind);
		if (ind <= 1) {
			isPlaced = true;
		}
		if (!isPlaced) {
			// l'indice determine horizontal et vertical
			// l'indice determine la direction ou la coordonnee du point suivant est changee 
			if ((ind % 2) == 0) {
				setCtrlPoint(currentPoint, x, currentPoint.getY());
			} else {
				setCtrlPoint(currentPoint, currentPoint.getX(), y);
			}

		}
	}

	private void movePointIndPos(double x, double y, int ind) {
		boolean isPlaced = false;
		CtrlPoint currentPoint = getCtrlPoint(ind);
		// The last point is never moved.
		if (ind >= getCount()) {
			isPlaced = true;
		}
		if (!isPlaced) {
			if ((ind % 2) == 0) {
				setCtrlPoint(currentPoint, currentPoint.getX(), y);
			} else {
				setCtrlPoint(currentPoint, x, currentPoint.getY());
			}
		}
	}

	private void addFirstCtrlPoint(VPoint ctrlPoint) {
		// Three coinciding points give setLastPoint and setFinalCtrlPoint a fixed point, a corner
		// and an end from the first add on.
		super.addCtrlPoint(ctrlPoint);
		super.addCtrlPoint(ctrlPoint);
		super.addCtrlPoint(ctrlPoint);
	}

	protected int getSegmentOrientation(Segment seg) {
		int result = UNDEFINED;
		VPoint pA = seg.getPointA();
		VPoint pB = seg.getPointB();
		// Coinciding points and slanted legs give UNDEFINED.
		if (!pA.isEqual(pB)) {
			if (pA.getX() == pB.getX()) {
				result = VERTICAL;
			} else if (pA.getY() == pB.getY()) {
				result = HORIZONTAL;
			}
		}
		return result;
	}
}

/*
 * Keeps a link's polyline of control points in stair form, where each segment is horizontal or
 * vertical and the two directions alternate. Points are 1-indexed through PolyCtrl. Creation
 * starts with three coincident points, then setLastPoint drags the end while recomputing the
 * corner before it, and setFinalCtrlPoint settles it. Moving a point or a segment and removing a
 * point pair adjust the affected coordinates so segments stay axis-aligned, and the parity rules
 * used there depend on m_FirstOrientation. Hit tests, overlap detection and drawing all walk
 * consecutive point pairs as segments.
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

public class StairsPolyCtrl extends PolyCtrl {
  /**
   * Orientation codes returned by getSegmentOrientation and stored as the first orientation; the
   * parity rules in movePointIndPos and movePointIndNeg treat every code other than VERTICAL like
   * HORIZONTAL.
   */
  public static final int VERTICAL = 0;
  public static final int HORIZONTAL = 1;
  /**
   * Used for coincident endpoints or for a segment that is neither horizontal nor vertical.
   */
  public static final int UNDEFINED = 2;



    // constructors
    public StairsPolyCtrl(int firstOrientation) {
      super();
      // The orientation picks the parity that decides which coordinate each neighbour takes when a
      // point is moved.
      m_FirstOrientation = firstOrientation;
    }
    public StairsPolyCtrl(StairsPolyCtrl stairPoly) {
      super(stairPoly);
      m_FirstOrientation = stairPoly.getfirstOrientation();
    }

    public int getfirstOrientation() {
      return m_FirstOrientation;
    }

// public functions
    // addControlPoint for path mode creation
    public void addCtrlPoint(VPoint p) {
      // An empty line starts as three coincident points, so setLastPoint has a fixed point, a
      // corner and an end to work with from the start.
      if (getCount() == 0) {
        addFirstCtrlPoint(p);
      }
      else {
        VPoint point = new VPoint();
        VPoint p1 = getCtrlPoint(getCount());
        VPoint p2 = p;
        // A diagonal target adds only the corner at the new x and the last y, e.g. last (0,0) and
        // p (5,3) add (5,0); p itself is added only when it already shares an axis with the last
        // point.
        if ((p1.getX() != p2.getX()) && (p1.getY() != p2.getY())) {
          point.setX(p2.getX());
          point.setY(p1.getY());
          super.addCtrlPoint(point);
        }
        else
          super.addCtrlPoint(p2);
      }
    }

    public void setLastPoint(VPoint coord) {
      // Needs at least three points: the end, the corner before it and the fixed point before
      // that.
      CtrlPoint currentPoint = getCtrlPoint(getCount());
      CtrlPoint secondPoint = getCtrlPoint(getCount() - 1);
      CtrlPoint fixPoint = getCtrlPoint(getCount() - 2);
      int orientation = getfirstOrientation();
      VDebug.println("getfirstOrientation() " + getfirstOrientation());
      // From four points on, the direction follows the segment leading into fixPoint rather than
      // the stored first orientation, so the steps keep alternating.
      if (getIndex(currentPoint) > 3)
        orientation = getSegmentOrientation(new Segment(
                          getCtrlPoint(getCount() - 3),
                          fixPoint));
      // HORIZONTAL makes the corner share fixPoint's x and coord's y, e.g. fix (0,0) and coord
      // (4,6) give corner (0,6); any other value gives (4,0).
      if (orientation == HORIZONTAL)
        super.setCtrlPoint(secondPoint,
                      new VPoint(fixPoint.getX(), coord.getY()));
      else
        super.setCtrlPoint(secondPoint,
                      new VPoint(coord.getX(), fixPoint.getY()));
      super.setCtrlPoint(currentPoint,
                      coord);
    }

    public void setFinalCtrlPoint(VPoint coord) {
      VDebug.println("final");
      // Below four points the corner before the end is realigned: a vertical incoming segment
      // makes it take coord's y, any other orientation, UNDEFINED included, makes it take coord's
      // x.
      if (getCount() < 4) {
        setCtrlPoint(getCtrlPoint(getCount()), coord);
        CtrlPoint pred = getCtrlPoint(getCount() - 1);
        CtrlPoint pred2 = getCtrlPoint(getCount() - 2);
        int orient = getSegmentOrientation(new Segment(pred2, pred));
        if (orient == VERTICAL) {
          setCtrlPoint(pred, new VPoint(pred.getX(), coord.getY()));
          VDebug.println("vertical");
        }
        else {
          VDebug.println("horyzontal");
          setCtrlPoint(pred, new VPoint(coord.getX(), pred.getY()));
       }
      }
      else {
        // if more than 3 points
        setCtrlPoint(getCtrlPoint(getCount()), coord);
        CtrlPoint pred = getCtrlPoint(getCount() - 1);
        CtrlPoint pred2 = getCtrlPoint(getCount() - 2);
        // Orientation is read from the two points before the end, which the end's move above
        // leaves unchanged.
        int orient = getSegmentOrientation(new Segment(pred2, pred));
        if (orient == VERTICAL) {
          setCtrlPoint(pred, new VPoint(pred.getX(), coord.getY()));
          VDebug.println("vertical");
        }
        else {
          // With four or more points a non-vertical incoming segment is collapsed instead: pred2
          // takes the end's y and pred is removed, so pred2 joins the end by a horizontal segment.
          VDebug.println("horyzontal");
          setCtrlPoint(pred2, new VPoint(pred2.getX(), coord.getY()));
          super.removeCtrlPoint(pred);
        }
      }
    }

    /**
     * Removes cp together with the point after it, which keeps the alternation of directions, then
     * pulls the point before cp onto the point that followed them. Only indices 3 to count-2 on
     * lines of more than three points are handled; any other call does nothing.
     */
    public void removeCtrlPoint(CtrlPoint cp) {
      int count = getCount();
      if (count > 3) {
        int index = getIndex(cp);
        if ((index > 2) && (index < (count - 1))) {
          // Both are fetched before removal because removing shifts later indices down; afterwards
          // cp2 sits at index.
          CtrlPoint cp1 = getCtrlPoint(index + 1);
          CtrlPoint cp2 = getCtrlPoint(index + 2);
          // delete the ctrl points
          m_CtrlPoints.remove(cp);
          m_CtrlPoints.remove(cp1);
          // Odd index takes cp2's x, even takes cp2's y; e.g. index 3 of six points removes points
          // 3 and 4 and sets point 2's x to the old point 5's x.
          if ((index % 2) != 0)
            getCtrlPoint(index - 1).setX(cp2.getX());
          else
            getCtrlPoint(index - 1).setY(cp2.getY());
        }
      }
    }

    public void removeCtrlPoint() {
      // Drops the point just before the end, going straight to the list rather than through the
      // pairwise override; the end itself stays.
      if (getCount() > 1) {
        // supp pred ctrl point
        super.m_CtrlPoints.remove(getCtrlPoint(getCount() - 1));
      }
    }

  public IObject makeSameObject() {
    return new StairsPolyCtrl(this);
  }

  public boolean in (VPoint p) {
    // True once any segment between consecutive points contains p; the loop stops at the first
    // hit, and fewer than two points never match.
    boolean result = false;
    if (getCount() > 1) {
      Segment segment = new Segment();
      IIterator iter = getCtrlPoints();
      iter.start();
      VPoint p1 = (CtrlPoint)iter.getItem();
      iter.next();
      while (!iter.exhausted() && !result) {
        VPoint p2 = (CtrlPoint)iter.getItem();
        segment.set(p1, p2);
        result |= segment.in(p);
        p1 = p2;
        iter.next();
      }
    }
    return result;
  }

  public boolean intersect (IBound rd) {
    // Same walk as in, testing each segment against the bound.
    boolean result = false;
    if (getCount() > 1) {
      Segment segment = new Segment();
      IIterator iter = getCtrlPoints();
      iter.start();
      VPoint p1 = (CtrlPoint)iter.getItem();
      iter.next();
      while (!iter.exhausted() && !result) {
        VPoint p2 = (CtrlPoint)iter.getItem();
        segment.set(p1, p2);
        result |= segment.intersect(rd);
        p1 = p2;
        iter.next();
      }
    }
    return result;
  }

  public boolean overlap(PolyCtrl other, Pair indexs, double tolerance) {
    // Compares every segment of this line with every segment of other, where segment i joins
    // points i-1 and i. The first hit stores its i and j in indexs and ends both loops; indexs is
    // left untouched when nothing overlaps.
    Segment segment1 = new Segment();
    Segment segment2 = new Segment();
    int count1 = getCount();
    int count2 = other.getCount();
    boolean result = false;
    int i = 0;
    int j = 0;
    if (tolerance == 0.0)
      // no tolerance
      for (i = 2; (i <= count1) && !result; i++) {
        segment1.set(getCtrlPoint(i),
                     getCtrlPoint(i - 1));
        for (j = 2; (j <= count2) && !result; j++) {
          segment2.set(other.getCtrlPoint(j),
                       other.getCtrlPoint(j - 1));
          if (segment1.overlap(segment2)) {
            result = true;
            indexs.setFirst(new Integer(i));
            indexs.setSecond(new Integer(j));
          }
        }
      }
    else {
      // with tolerance
      IBound rect1 = new RectangleDroit();
      IBound rect2 = new RectangleDroit();
      // With a tolerance, segments match when they are parallel and their boxes built by
      // setWidenedBox overlap, so close parallel runs count even without touching.
      for (i = 2; (i <= count1) && !result; i++) {
        setWidenedBox(rect1, getCtrlPoint(i), getCtrlPoint(i - 1), tolerance);
        segment1.set(getCtrlPoint(i),
                     getCtrlPoint(i - 1));
        for (j = 2; (j <= count2) && !result; j++) {
          setWidenedBox(rect2, other.getCtrlPoint(j), other.getCtrlPoint(j - 1),
                        tolerance);
          segment2.set(other.getCtrlPoint(j),
                       other.getCtrlPoint(j - 1));
          if ((segment1.isParallel(segment2)) && (rect1.overlap(rect2))) {
            result = true;
            indexs.setFirst(new Integer(i));
            indexs.setSecond(new Integer(j));
          }
        }
      }
    }
    return result;
  }

    public void drawSegments(GraphicDevice gd) {
      long nbPoints = getCount();
      if (nbPoints > 0) {
        // A single point is drawn as a point; otherwise one Segment, given this line's style, is
        // reused for each consecutive pair.
        if (nbPoints == 1) {
          ((VPoint)(m_CtrlPoints.getItem(1)))._DrawWithStyle(gd);
        }
        else {
          int index = 2;
          Segment segment = new Segment();
          //  set the style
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

    /**
     * x and y are the target position, not an offset. The neighbours on both sides take the
     * matching coordinate so their segments stay axis-aligned. Nothing changes when cp is already
     * there.
     */
    public void moveCtrlPoint(CtrlPoint cp, double x, double y) {
      // Neighbours move first and cp last, because moveCentralPoint reads cp's current coordinates
      // near the ends. Each neighbour changes only the coordinate it shares with cp, so its other
      // segment keeps its axis. Example with first orientation HORIZONTAL: points
      // (0,0),(0,5),(4,5),(4,9),(8,9), moving point 3 to (6,7), give
      // (0,0),(0,7),(6,7),(6,9),(8,9).
      if ((x != cp.getX()) || (y != cp.getY())) {
        int ind = getIndex(cp);
        movePointIndPos(x, y, ind + 1);
        movePointIndNeg(x, y, ind - 1);
        VPoint p = moveCentralPoint(x, y, ind);
        setCtrlPoint(cp, p);
      }
    }

    //Returns the first segment beneath a point, returns null if not found
    // ctrl point coordinates and tol are in pixels unit
    public Pair findSegment(VPoint p, int tolPixel) {
      Pair result = null;
      VPoint p1 = (VPoint)p.makeSameObject();
      VPoint tol = new VPoint(tolPixel, tolPixel);
      // The search zone is a square reaching tolPixel on each side of p.
      RectangleDroit zone = new RectangleDroit(
                                            ((VPoint)p.makeSameObject()).sub(tol),
                                            p1.add(tol));
      boolean end = false;
      Segment segment = new Segment();
      long nbPoints = getCount();
      if (nbPoints > 1) {
        int index = 2;
        // set the style
        segment.setStyle(getStyle());
        while (index <= nbPoints && !end) {
          segment.setFirstPoint(getCtrlPoint(index - 1));
          segment.setSecondPoint(getCtrlPoint(index));
          // The result holds the endpoints of the first intersecting segment in point order; it
          // stays null when none intersects or there are fewer than two points.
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
      CtrlPoint cp1 = (CtrlPoint)s.getFirst();
      CtrlPoint cp2 = (CtrlPoint)s.getSecond();
      // if cp are not connected to a link
      if ((cp1.getLinkConnector() == null) && (cp2.getLinkConnector() == null)) {
        // A vertical segment slides to x and any other to y, so in a stair line the adjacent
        // segments only change length, e.g. vertical (2,0)-(2,5) moved with x 7 becomes
        // (7,0)-(7,5).
        int o = getSegmentOrientation(new Segment(cp1, cp2));
        if (o == VERTICAL) {
          cp1.setX(x);
          cp2.setX(x);
        }
        else {
          cp1.setY(y);
          cp2.setY(y);
        }
      }
    }

    public void groupSegments(Angle a) {
      int indexDeb = 1;
      // Scans triples of consecutive points and removes the middle one when all three share an x
      // with different outer y values, or share a y with different outer x values, e.g.
      // (0,0),(0,5),(0,9) loses (0,5); the middle need not lie between the others. After a removal
      // i stays put so the new triple at i is checked again, and the shrinking count ends the
      // loop.
      for (int i = indexDeb; i < (getCount() - 1);) {
        CtrlPoint pointAvant = getCtrlPoint(i);
        CtrlPoint pointApres = getCtrlPoint(i + 2);
        CtrlPoint currentPoint = getCtrlPoint(i + 1);
        // Dont Match ?
        if ((pointAvant == currentPoint) || (pointApres == currentPoint))
          i++;
        // Match test ?
        else {
          boolean suppOk = (((pointAvant.getX() == currentPoint.getX()) &&
                             (currentPoint.getX() == pointApres.getX())) &&
                            (pointAvant.getY() != pointApres.getY()));
          suppOk |= (((pointAvant.getY() == currentPoint.getY()) &&
                               (currentPoint.getY() == pointApres.getY())) &&
                              (pointAvant.getX() != pointApres.getX()));
          if (suppOk)
            super.removeCtrlPoint(currentPoint);
          else
            i++;
        }
      }
    }

  //   -----------------------------------
  //   |             PROTECTED           |
  //   -----------------------------------

  protected VPoint moveCentralPoint(double x, double y, int ind) {
    // Starts from the target and pins one coordinate when the point sits next to either end, so
    // its segment to that end keeps its axis; at index 2 a vertical first segment keeps point 2's
    // x, any other orientation keeps its y.
    VPoint result = new VPoint(x, y);
    //debut, recalage sur l'origine
    if (ind == 2) {
      int orient = getSegmentOrientation(new Segment(getCtrlPoint(ind - 1), getCtrlPoint(ind)));
      if (orient == VERTICAL) {
        result.setX(getCtrlPoint(ind).getX());
      }
      else {
        result.setY(getCtrlPoint(ind).getY());
      }
    }
    //fin, recalage sur l'extremitee
    if (ind == getCount() - 1) {
      // The same check applies next to the last point; with three points both checks run on index
      // 2.
      int orient = getSegmentOrientation(new Segment(getCtrlPoint(ind), getCtrlPoint(ind + 1)));
      if (orient == VERTICAL) {
        result.setX(getCtrlPoint(ind).getX());
      }
      else {
        result.setY(getCtrlPoint(ind).getY());
      }
    }
    return result;
  }

  protected void movePointIndNeg(double x, double y, int ind) {
    boolean isPlaced = false;
    CtrlPoint currentPoint = getCtrlPoint(ind);
    // The first point is never moved here.
    if (ind <= 1)
      isPlaced = true;
    if (!isPlaced) {
      // With VERTICAL an even index takes x and an odd one takes y; any other orientation swaps
      // this, matching movePointIndPos so the segment to the moved point stays axis-aligned.
      if (getfirstOrientation() == VERTICAL) {
        if ((ind % 2) == 0)
          setCtrlPoint(currentPoint, x, currentPoint.getY());
        else
          setCtrlPoint(currentPoint, currentPoint.getX(), y);
      }
      else {
        if ((ind % 2) != 0)
          setCtrlPoint(currentPoint, x, currentPoint.getY());
        else
          setCtrlPoint(currentPoint, currentPoint.getX(), y);
      }
    }
  }
    //   -----------------------------------
    //   |              PRIVATE            |
    //   -----------------------------------

  private void movePointIndPos(double x, double y, int ind) {
      boolean isPlaced = false;
      CtrlPoint currentPoint = getCtrlPoint(ind);
      // The last point is never moved here.
      if (ind >= getCount())
        isPlaced = true;
      if (!isPlaced) {
        // An even index takes y exactly when the orientation is VERTICAL, otherwise x; e.g.
        // HORIZONTAL with index 4 takes x.
        if (((ind % 2) == 0) == (getfirstOrientation() == VERTICAL))
          setCtrlPoint(currentPoint, currentPoint.getX(), y);
        else
          setCtrlPoint(currentPoint, x, currentPoint.getY());
      }
    }


  // for creation of 3 identical points
  private void addFirstCtrlPoint(VPoint coord) {
    // Three copies give the start, corner and end of the first step, which coincide until
    // setLastPoint spreads them.
    super.addCtrlPoint(coord);
    super.addCtrlPoint(coord);
    super.addCtrlPoint(coord);
  }
  // orientation du segment
  protected int getSegmentOrientation(Segment seg) {
    int result = UNDEFINED;
    VPoint pA = seg.getPointA();
    VPoint pB = seg.getPointB();
    // Coincident points stay UNDEFINED, and a segment differing in both x and y also ends
    // UNDEFINED.
    if (!pA.isEqual(pB)) {
      if (pA.getX() == pB.getX())
        result = VERTICAL;
      else if (pA.getY() == pB.getY())
        result = HORIZONTAL;
    }
    return result;
  }

    //   -----------------------------------
    //   |               DATA              |
    //   -----------------------------------
    private int m_FirstOrientation = HORIZONTAL;


}

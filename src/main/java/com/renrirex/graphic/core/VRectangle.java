package com.renrirex.graphic.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

/**
 * @see IBound
 * @see AObject
 */
public class VRectangle extends AObject
{
    /**
     * Lower left
     */
    public static final int LL = 0;
    /**
     * Upper left
     */
    public static final int UL = 1;
    /**
     * Upper right
     */
    public static final int UR = 2;
    /**
     * Lower right
     */
    public static final int LR = 3;

    /**
     * Default constructor
     * Build an empty rectangle
     */
    public VRectangle()
    {
    }
    /**
     * Constructor
     * Build a straight rectangle following two points<br>
     * The rotation angle is reset
     * @param p1 first point
     * @param p2 second point
     */
    public VRectangle(VPoint p1,
                      VPoint p2)
    {
        set(p1, p2);
    }
    /**
     * Constructor
     * @param x1 x of first point
     * @param y1 y of first point
     * @param x2 x of second point
     * @param y2 y of second point
     */
    public VRectangle(double x1,
                      double y1,
                      double x2,
                      double y2)
    {
        set(x1, y1, x2, y2);
    }
    /**
     * Clipping area of rectangle
     */
    public IBound clippingArea()
    {
        // Any of the four corners can be the extreme in x or y once the rectangle is rotated, so
        // all four are scanned. For example, the square (0,0)-(1,1) turned by a quarter-pi about
        // LL gives the bound (-0.707, 0, 0.707, 1.414).
        double min_x = m_LLX;
        if (m_ULX < min_x) min_x = m_ULX;
        if (m_URX < min_x) min_x = m_URX;
        if (m_LRX < min_x) min_x = m_LRX;

        double max_x = m_LLX;
        if (m_ULX > max_x) max_x = m_ULX;
        if (m_URX > max_x) max_x = m_URX;
        if (m_LRX > max_x) max_x = m_LRX;

        double min_y = m_LLY;
        if (m_ULY < min_y) min_y = m_ULY;
        if (m_URY < min_y) min_y = m_URY;
        if (m_LRY < min_y) min_y = m_LRY;

        double max_y = m_LLY;
        if (m_ULY > max_y) max_y = m_ULY;
        if (m_URY > max_y) max_y = m_URY;
        if (m_LRY > max_y) max_y = m_LRY;

        return new Bound(min_x, min_y, max_x, max_y);
    }
    /**
     * Gravitymass center
     * @return gravitycenter of object
     */
    public VPoint gravityCenter()
    {
        // The mean of the four corners is the centre of a rectangle whether or not it is rotated.
        // For example, (0,0)-(4,2) gives (2,1).
        double x = m_LLX;
        x += m_ULX;
        x += m_URX;
        x += m_LRX;
        double y = m_LLY;
        y += m_ULY;
        y += m_URY;
        y += m_LRY;
        return new VPoint(x/4.0, y/4.0);
    }
    /**
     *
     * @return IObject
     */
    public IObject makeSameObject()
    {
        VRectangle result = new VRectangle();
        result.copy(this);
        return result;
    }
    /**
     * Rotate object from an angle from a center
     * @param angle rotation angle
     * @param c center point for rotation
     */
    public void rotate(Angle angle,
                       VPoint c)
    {
        double cx = c.getX();
        double cy = c.getY();
        rotate(angle, cx, cy);
    }
    /**
     * Rotate object from an angle
     * The center of the rotation is the lower left hand corner
     * @param angle rotation angle
     */
    public void rotate(Angle angle)
    {
        rotate(angle, m_LLX, m_LLY);
    }
    /**
     * Rotate object from an angle at a determined point
     * @param angle rotation angle
     * @param x coordinate x of the center
     * @param y coordinate y of the center
     */
    public void rotate(Angle angle,
                       double x,
                       double y)
    {
        // tmpRotate expects radians. The stored angle is then recomputed from the rotated top edge
        // rather than summed, so it always matches the corners.
        tmpRotate(angle.getAngle(Angle.s_Radian), x, y);
        // On recalule l'angle de rotation
        recalcAngle();
    }
    /**
     * Recalc rotation angle<br>
     * Don't known if this algorithm is good in all conditions
     */
    public final void recalcAngle()
    {
        // This is the direction of the top edge UL to UR, so a straight rectangle gets 0. When UL
        // and UR coincide, arg gives null, and resize then skips its unrotate/rotate steps.
        m_Angle = arg(getURX() - getULX(), getURY() - getULY());
    }
    /**
     * Temporary rotation
     * To calc rotation.
     * @param anglerad Angle to rotate units:Radian
     * @param cx Coordinate x of center point
     * @param cy Coordinate y of center point
     */
    private void tmpRotate(double anglerad,
                          double cx,
                          double cy)
    {
        // Standard rotation about (cx,cy): x' = cx + px*cos - py*sin and y' = cy + px*sin +
        // py*cos. For example, (1,0) turned a half-pi about the origin gives (0,1).
        int nbpoints = getCount();
        double sinus = Math.sin(anglerad);
        double cosinus = Math.cos(anglerad);
        double px = 0.0;
        double py = 0.0;
        for(int index = 0; index < nbpoints; index++)
        {
            // px and py are read before setX, so setY still works from the unrotated x.
            px = getX(index) - cx;
            py = getY(index) - cy;
            setX(index, cx + px * cosinus - py * sinus);
            setY(index, cy + px * sinus + py * cosinus);
        }
    }
    /**
     * Calculate vector angle
     * @param x x of vector
     * @param y y of vector
     * @return Angle
     */
    private final Angle arg(double x, double y)
    {
        Angle result = null;
        // A zero vector has no direction, so null is returned instead of the 0 that atan2(0,0)
        // would give.
        if (x != 0.0 || y != 0.0)
            result = new Angle(Math.atan2(y, x), Angle.s_Radian);
        return result;
    }
    /**
     * Rectangle intersection
     * @param rd IBound
     * @return true if the rectangle and rd intersect
     */
    public boolean intersect(IBound rd)
    {
      // The tests run from cheapest to dearest and stop at the first hit. They are: this centre in
      // rd, rd's centre in this, any rd corner in this, any corner of this in rd, and last, edge
      // crossings.
      VPoint gc1 = gravityCenter();
      boolean result = false;
      int i = 0, j = 0;
      // Cas où le gravity center de l'objet est dans le rectangle
      result = rd.in(gc1);
      if (!result)
      {
          // rd's centre is taken from the x midpoint of its LL and LR corners and the y midpoint
          // of its LR and UR corners.
          double gc2x = (rd.getLR().getX() + rd.getLL().getX()) / 2.0;
          double gc2y = (rd.getUR().getY() + rd.getLR().getY()) / 2.0;

          // cas où l'objet est inclus dans le rectangle
          result = in(new VPoint(gc2x, gc2y));
          if (!result)
          {
              // On regarde si un sommet de rd est dans le rectangle
              for(i = 0; i < 4 && !result; i++)
                  result = in(rd.getPoint(i));
              if (!result)
              {
                  for(i = 0; i < 4 && !result; i++)
                      result = rd.in(getPoint(i));
                  if (!result)
                  {
                      // Edge crossings are needed for cross-shaped overlaps, where no corner or
                      // centre of one shape lies inside the other.
                      for(i = 1; i < 4 && !result; i++)
                          for(j = 1; j < 4 && !result; j++)
                              result = segmentIntersect( getPoint(i - 1), getPoint(i),
                                                         rd.getPoint(j - 1), rd.getPoint(j) );
                  }
              }
          }
      }
      return result;
    }
    /**
     * P0 + r(P1 - P0)
     * P2 + s(P3 - P2)
     * @param A VPoint P0
     * @param B VPoint P1
     * @param C VPoint P2
     * @param D VPoint P3
     * @return true if the segments intersect
     */
    public boolean segmentIntersect(VPoint A, VPoint B, VPoint C, VPoint D)
    {
        // Both segments are solved parametrically. r and s must both lie in [0,1], ends included,
        // for the crossing point to be on both segments. For example, (0,0)-(2,2) against
        // (0,2)-(2,0) gives a denominator of -8, r = s = 0.5, and a crossing at (1,1).
        boolean result = false;
        double deltax1 = B.getX() - A.getX();
        double deltay1 = B.getY() - A.getY();
        double deltax2 = D.getX() - C.getX();
        double deltay2 = D.getY() - C.getY();
        double denominateur = deltax1 * deltay2 - deltay1 * deltax2;
        // A zero denominator means the segments are parallel or collinear, and the result is false
        // even when collinear segments overlap.
        if (denominateur != 0.0)
        {
            double r = ((A.getY() - C.getY()) * deltax2 - (A.getX() - C.getX()) * deltay2) / denominateur;
            if (0.0 <= r && r <= 1.0)
            {
                double s = ((A.getY() - C.getY()) * deltax1 - (A.getX() - C.getX()) * deltay1) / denominateur;
                result = (0.0 <= s && s <= 1.0);
            }
        }
        return result;
    }
    /**
     * Test if P is inside rectangle
     * @param p VPoint
     * @return true if p is inside
     * @see <a href="VPoint.html">VPoint</a>
     */
    public boolean in(VPoint p)
    {
        // Even-odd ray casting over the corners in LL, UL, UR, LR order. j trails i and starts at
        // the last corner, which closes the polygon.
        int i = 0, j = 0;
        int size = getCount();
        boolean c = false;
        double x = p.getX();
        double y = p.getY();
        // The half-open y test stops a corner from being counted for both of its edges. It also
        // skips horizontal edges, so the division below never has a zero divisor.
        for(i = 0, j = size - 1; i < size; j = i++)
            if ((((getY(i) <= y) && (y < getY(j))) ||
                 ((getY(j) <= y) && (y < getY(i)))) &&
                 (x < (getX(j) - getX(i)) * (y - getY(i)) / (getY(j) - getY(i)) + getX(i)))
                c = !c;
        return (c);
    }
    /**
     * Display graphical objet in device
     * @param gd Graphic device
     */
    protected void _Draw(GraphicDevice gd)
    {
        gd.drawRect(this);
    }
    /**
     * Translate object in mouvement dx, dy
     * @param dx double
     * @param dy double
     */
    public void translate(double dx,
                          double dy)
    {
        // All eight coordinates shift by the same amount, so the rotation angle stays valid.
        m_LLX += dx;
        m_ULX += dx;
        m_URX += dx;
        m_LRX += dx;
        m_LLY += dy;
        m_URY += dy;
        m_ULY += dy;
        m_LRY += dy;
    }
    /**
     * Copy rectangle in this rectangle
     * @param other VRectangle
     */
    public void copy(VRectangle other)
    {
        m_LLX = other.m_LLX;
        m_ULX = other.m_ULX;
        m_URX = other.m_URX;
        m_LRX = other.m_LRX;
        m_LLY = other.m_LLY;
        m_URY = other.m_URY;
        m_ULY = other.m_ULY;
        m_LRY = other.m_LRY;
        // A null angle, meaning straight or unknown, is carried over as null.
        if (other.m_Angle == null)
            m_Angle = null;
        else
            m_Angle = (Angle)other.m_Angle.makeSame();
    }
    /**
     * Set a straight rectangle with two points<br>
     * The rotation angle is reset
     * @param nll point lower left
     * @param nur point upper right
     */
    public final void set(VPoint nll,
                          VPoint nur)
    {
        set(nll.getX(), nll.getY(), nur.getX(), nur.getY());
    }
    /**
     * Set rectangle with plain points<br>
     * Be careful !!!!  the rotation angle is reset by this method
     */
    public final void set(double x1,
                          double y1,
                          double x2,
                          double y2)
    {
        // The order of the two points does not matter: LL always gets the smaller x and y. For
        // example, set(5,1,2,4) gives LL (2,1) and UR (5,4).
        if (x1 < x2)
        {
            m_LLX = x1;
            m_ULX = x1;
            m_URX = x2;
            m_LRX = x2;
        }
        else
        {
            m_LLX = x2;
            m_ULX = x2;
            m_URX = x1;
            m_LRX = x1;
        }
        if (y1 < y2)
        {
            m_LLY = y1;
            m_ULY = y2;
            m_URY = y2;
            m_LRY = y1;
        }
        else
        {
            m_LLY = y2;
            m_ULY = y1;
            m_URY = y1;
            m_LRY = y2;
        }
        // Delete angle
        m_Angle = null;
    }
    /**
     * Move center point to coordinate c
     * @param c coordinate center
     */
    public void moveTo(VPoint c)
    {
        moveTo(c.getX(), c.getY());
    }
    /**
     * Move Center point to new coordinates
     * @param x coordinate x
     * @param y coordinate y
     */
    public void moveTo(double x,
                       double y)
    {
        // The rectangle moves by the gap between the target and its current centre, so its size
        // and rotation are kept.
        VPoint gc = gravityCenter();
        translate(x - gc.getX(), y - gc.getY());
    }
    /**
     * Size of rectangle
     * @return size
     */
    public VPoint size()
    {
        // Width is taken along the top edge and height along the right edge, so the values stay
        // right after rotation. For example, (0,0)-(4,2) gives (4,2).
        VPoint result = new VPoint( dist(m_URX, m_URY, m_ULX, m_ULY), // Largeur
                                    dist(m_URX, m_URY, m_LRX, m_LRY) ); // Hauteur
        return result;
    }
    /**
     * Norme of one vector
     * @param x x of vector
     * @param y y of vector
     * @return double
     */
    public final double norm(double x, double y)
    {
        return Math.sqrt(x * x + y * y);
    }
    /**
     * Distance between two points
     * @param x1 x of point 1
     * @param y1 y of point 1
     * @param x2 x of point 2
     * @param y2 y of point 2
     * @return double
     */
    public final double dist(double x1, double y1, double x2, double y2)
    {
        return norm(x1 - x2, y1 - y2);
    }
    public final double getURY() { return m_URY;}
    public final double getURX() { return m_URX;}
    public final double getLLY() { return m_LLY;}
    public final double getLLX() { return m_LLX;}
    public final double getLRY() { return m_LRY;}
    public final double getLRX() { return m_LRX;}
    public final double getULY() { return m_ULY;}
    public final double getULX() { return m_ULX;}
    /**
     * Return point indexed: i
     * Index is: LL = 0, UL = 1, UR = 2, LR = 3
     * @param i int index
     * @return VPoint
     */
    public final VPoint getPoint(int i)
    {
        // Each call builds a new point, so changing the returned point does not change the
        // rectangle. Indices outside 0..3 throw.
        VPoint result = null;
        switch(i)
        {
            case LL: result = getLL(); break;
            case UL: result = getUL(); break;
            case UR: result = getUR(); break;
            case LR: result = getLR(); break;
            default: throw new RuntimeException("point inconnu");
        }
        return result;
    }
    /**
     * Iterator for points inside rectangle
     * @return IIterator contain VPoint
     */
    public IIterator getPoints()
    {
        // Points come out in LL, UL, UR, LR order, the same order in and intersect walk.
        Array result = new Array();
        for(int i = 0; i < 4; i++)
            result.append(getPoint(i));
        return result.getItems();
    }
    /**
     * Bas gauche
     * @return VPoint
     */
    public final VPoint getLL()
    {
        return new VPoint(m_LLX, m_LLY);
    }
    /**
     * Haut droit
     * @return VPoint
     */
    public final VPoint getUR()
    {
        return new VPoint(m_URX, m_URY);
    }
    /**
     * Bas Droit
     * @return VPoint
     */
    public final VPoint getLR()
    {
        return new VPoint(m_LRX, m_LRY);
    }
    /**
     * Haut gauche du rectangle
     * @return VPoint
     */
    public final VPoint getUL()
    {
        return new VPoint(m_ULX, m_ULY);
    }
    /**
     * Resize Rectangle (remember k2m_LLX = k1m_LLX + size.x)
     * @param size VPoint
     */
    public void resize(VPoint size)
    {
        // The rectangle is turned back to straight about LL, its sides are set from LL, and it is
        // turned again. LL stays fixed and the angle is unchanged. For example, LL (1,1) with size
        // (3,1) gives UR (4,2) before the rotation back.
        if (m_Angle != null)
            tmpRotate(-m_Angle.getAngle(Angle.s_Radian), m_LLX, m_LLY);
        double dx = size.getX();
        double dy = size.getY();
        m_URX = m_LLX + dx;
        m_LRX = m_LLX + dx;
        m_ULY = m_LLY + dy;
        m_URY = m_LLY + dy;
        if (m_Angle != null)
            tmpRotate(m_Angle.getAngle(Angle.s_Radian), m_LLX, m_LLY);
    }
    /**
     * Nombre de points contenus dans l'objet
     * @return 4
     */
    public final int getCount() { return 4;}
    /**
     * Retour la valeur en x du point i
     * @param i int
     * @return double
     */
    public final double getX(int i)
    {
        // Only the indices LL..LR (0..3) are accepted; anything else throws.
        double result;
        switch (i)
        {
            case LL: result = m_LLX; break;
            case UL: result = m_ULX; break;
            case UR: result = m_URX; break;
            case LR: result = m_LRX; break;
            default:
                throw new RuntimeException("VRectangle.getX : '" + i + "' index invalide");
        }
        return result;
    }
    /**
     * Retour la valeur en y du point i
     * @param i int
     * @return double
     */
    public final double getY(int i)
    {
        double result;
        switch (i)
        {
            case LL: result = m_LLY; break;
            case UL: result = m_ULY; break;
            case UR: result = m_URY; break;
            case LR: result = m_LRY; break;
            default:
                throw new RuntimeException("VRectangle.getY : '" + i + "' index invalide");
        }
        return result;
    }
    /**
     * Sette la valeur en x du point i
     * @param i int
     * @param v double
     */
    public final void setX(int i, double v)
    {
        switch(i)
        {
            case LL: m_LLX = v; break;
            case UL: m_ULX = v; break;
            case UR: m_URX = v; break;
            case LR: m_LRX = v; break;
            default:
                throw new RuntimeException("VRectangle.setX : '" + i + "' index invalide");
        }
    }
    /**
     * Sette la valeur en y du point i
     * @param i int
     * @param v double
     */
    public final void setY(int i, double v)
    {
        switch(i)
        {
            case LL: m_LLY = v; break;
            case UL: m_ULY = v; break;
            case UR: m_URY = v; break;
            case LR: m_LRY = v; break;
            default:
                throw new RuntimeException("VRectangle.setY : '" + i + "' index invalide");
        }
    }
    /**
     * Retour l'angle de rotation
     * @return Angle - Rotation angle
     */
    public final Angle getAngle() { return m_Angle;}

    /// Chaine de caractères décrivant l'objet
    public String toString()
    {
        // Only LL and UR are printed, which describe a rotated rectangle only in part.
        StringBuffer result = new StringBuffer();
        result.append("Bound=[");
        result.append(m_LLX);
        result.append(",");
        result.append(m_LLY);
        result.append(",");
        result.append(m_URX);
        result.append(",");
        result.append(m_URY);
        result.append("]");
        return new String(result);
    }

    /**
     * x du point LL
     */
    private double m_LLX = 0.0;
    /**
     * y du point LL
     */
    private double m_LLY = 0.0;
    /**
     * x du point UL
     */
    private double m_ULX = 0.0;
    /**
     * y du point UL
     */
    private double m_ULY = 0.0;
    /**
     * x du point UR
     */
    private double m_URX = 0.0;
    /**
     * y du point UR
     */
    private double m_URY = 0.0;
    /**
     * x du point LR
     */
    private double m_LRX = 0.0;
    /**
     * y du point LR
     */
    private double m_LRY = 0.0;
    /**
     * Angle de rotation
     */
    private Angle m_Angle = null;
}

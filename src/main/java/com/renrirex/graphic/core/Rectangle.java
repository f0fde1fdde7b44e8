package com.renrirex.graphic.core;

import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

/**
 * Rectangle : une polygon de 4 points
 */

public class Rectangle extends Polygon
{
    private Angle m_Angle;


    /**
     * n° des points.
     */
    public static final int LL = 0, UL = 1, UR = 2, LR = 3;

    /**
     * Constructeur par défaut.
     */
    public Rectangle()
    {
        // Four corner slots with zero angle. Later set calls fill slots by index.
        make(4);
        m_Angle = new Angle(0.,Angle.DEGRES);
    }

    public Rectangle(Rectangle r)
    {
        copy(r);
    }

    public Rectangle(IBound r)
    {
        // recopie d'un rectangle.
        make(4);
        set(r.getLL(),r.getUR());
    }

    public Rectangle(VPoint P1, VPoint P2)
    {
        reserve(4);
        set(P1, P2);
    }

    /*
    //L'angle est relatif à l'axe x avec l'origine de rotation sur le centre
    //géométrique du rectangle. Le rectangle est défini par la diagonal formée
    //par P1 et P2.
   */
    
    public Rectangle(VPoint P1, VPoint P2, Angle a)
    {
        reserve(4);
        set(P1, P2, a);
    }

    public void copy(Rectangle r)
    {
        super.copy(r);
        m_Angle=r.m_Angle.makeSameObject();
    }

    // setting
    public void set(VPoint P1, VPoint P2)
    {
        // Convert to Normal Rect
        double tmp1, tmp2;
        if(P1.getX() > P2.getX())
            tmp1 = P2.getX();
        else
            tmp1 = P1.getX();
        if(P1.getY() > P2.getY())
            tmp2= P1.getY();
        else
            tmp2 = P2.getY();

        VPoint hg = new VPoint(tmp1, tmp2);

        VPoint bd = new VPoint(P1.getX() >= P2.getX() ? P1.getX() : P2.getX(), P1.getY() >=P2.getY() ? P2.getY() : P1.getY());

        VPoint hd = new VPoint (bd.getX(), hg.getY());
        VPoint bg = new VPoint (hg.getX(), bd.getY());
        m_Angle = new Angle(0.,Angle.DEGRES);
        super.setPointRef(hg, UL);
        super.setPointRef(hd, UR);
        super.setPointRef(bd, LR);
        super.setPointRef(bg, LL);

        VPoint diagonal = (VPoint)bg.makeSame();
        setMinRef(diagonal);
        diagonal = (VPoint)hd.makeSame();
        setMaxRef(diagonal);
    }

    /**
     * The diagonal is turned back by -a about its midpoint to get the upright box. That box is
     * then rotated by a about the same point, so the midpoint is preserved.
     */
    public void set(VPoint P1, VPoint P2, Angle a)
    {
        VPoint pt1 = (VPoint)P1.makeSameObject();     //rectangle horizontal qui va servir de ref.
        VPoint pt2 = (VPoint)P2.makeSameObject();

        VPoint p1tmp = (VPoint)P1.makeSameObject();
        p1tmp = p1tmp.add(pt2);
        //calcul du centre géométrique
        VPoint cg = p1tmp.div(2.0);      //centre géométrique du rectangle
        pt1.rotate(new Angle(-a.getAngle(Angle.RADDIANS),Angle.RADDIANS),cg);
        pt2.rotate(new Angle(-a.getAngle(Angle.RADDIANS),Angle.RADDIANS),cg);

        set (pt1,pt2);
        rotate(a, cg);
   }

    /**
      * Affectation d'un point donné par son n°.
      * @param P le point à ranger à la place du point n° i.
      * @param i le n° du point à affecter, 0 est le point bas-gauche.
      */
    public void setPoint(VPoint P, int i)
    {
        int suiv = (i + 2) % 4;

        VPoint MyP1 = getPoint(suiv);
        VPoint MyP2 = (VPoint)P.makeSameObject();

        if(this.m_Angle.isDifferent(new Angle() ) )
        {
            //calcul du centre géométrique
            VPoint cg = gravityCenter();
            //rectangle redressé
            Rectangle tmp = new Rectangle();

            Angle back = m_Angle.makeSameObject().minus();
            MyP1.rotate(back, cg);
            MyP2.rotate(back, cg);

            tmp.set(MyP1,MyP2);
            tmp.rotate(m_Angle, cg);
            copy(tmp);
        }
        else
        {
            set (MyP1, MyP2);
        }
   }

    public void setAngle(Angle a)
    {
        VPoint MyP1 = getPoint(UL);
        VPoint MyP2 = getPoint(LR);

        VPoint cg = gravityCenter();

        if(m_Angle.isDifferent(new Angle(0.,Angle.DEGRES)) )
        {
            Angle back = m_Angle.makeSameObject().minus();
            MyP1.rotate(back, cg);
            MyP2.rotate(back, cg);
        }
        set(MyP1,MyP2);

        if(a.isDifferent(new Angle(0.,Angle.DEGRES)) )
            rotate(a, gravityCenter());

    }

    // Lecture
    public Angle getAngle(){return m_Angle;}

    public double norm(double n, double p)
    {
        return Math.sqrt(n*n + p*p);
    }

    /**
      * Renvoie la distance entre deux points.
      * @return la distance entre les deux points.
      */
    public double dist(VPoint pt1, VPoint pt2)
    {
        return Math.abs(norm(pt1.getX() - pt2.getX(),pt1.getY() - pt2.getY()));
    }

    /**
      * Renvoie l'argument d'un vecteur.
      */
    public Angle arg(double x, double y)
    {
        Angle result = null;

        if(x == 0. && y == 0.)
        {
            result = new Angle(0., Angle.DEGRES);
        }
        else
        {
            result = new Angle(Math.atan2(y,x),Angle.RADDIANS);
        }
        return result;
    }

    /**
      * Renvoie les dimensions d'un Rectangle.
      */
    public VPoint size()
    {
        // Width is measured along UL-UR and height along UR-LR, so both stay correct when the
        // rectangle is rotated.
        VPoint ur = getPointRef(UR);
        VPoint ul = getPointRef(UL);
        VPoint lr = getPointRef(LR);

        VPoint result = new VPoint(dist(ur, ul),dist(ur, lr));
        return result;
    }

    /**
     * After the points move, the angle is recomputed from the direction of the UL to UR edge.
     */
    public void rotate(Angle angle, VPoint pt)
    {
        super.rotate(angle,pt);

        VPoint ur = getPointRef(UR);
        VPoint ul = getPointRef(UL);
        m_Angle = arg(ur.getX() - ul.getX(), ur.getY() - ul.getY());
    }

    public IBound clippingArea()
    {
        IBound result = null;

        // An unrotated rectangle is its own bounds, so LL and UR are enough.
        if ( getAngle().getAngle(Angle.DEGRES) == 0. )
        {
            result = new Bound (getPointRef(LL), getPointRef(UR) );
        }
        else
        {
            result = super.clippingArea();
        }
        return result;
    }

    /**
     * Renvoie le cenre de gravité du rectangle.
     */
    public VPoint gravityCenter()
    {
        VPoint ur = getPointRef(UR);
        VPoint ll = getPointRef(LL);

        VPoint result = new VPoint( (ur.getX() + ll.getX()) /2. , (ur.getY() + ll.getY()) /2. );
        return result;
    }


    //test d'intersection de deux rectangles.
    public boolean intersect(IBound rd)
    {
        boolean result = false;
        VPoint gc1 = gravityCenter();

        int i = 0, j = 0;

        result = rd.in(gc1);
        if( !result )
        {
            double gc2x = (rd.getLR().getX() + rd.getLL().getX()) / 2.;
            double gc2y = (rd.getUR().getY() + rd.getLR().getY()) / 2.;
            result = in(new VPoint(gc2x, gc2y) );

            if( !result )
            {
                for (i=0 ; i<4 && !result  ; i++)
                {
                    result = in(rd.getPoint(i) );
                }
                if( !result )
                {
                    for (i=0 ; i<4 && !result  ; i++)
                    {
                        result = rd.in(getPoint(i) );
                    }
                    if( !result )
                    {
                        for (i=1 ; i<4 && !result  ; i++)
                        {
                            for (j=1 ; j<4 && !result  ; j++)
                            {
                            result = segmentIntersect(getPoint(i-1) ,getPoint(i)
                                                    , rd.getPoint(j-1), rd.getPoint(j));
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

     /**
      * Test l'intersection des deux segments AB et CD.
      * le premier segment va de A vers B, le second de C vers D.
      */
    public boolean segmentIntersect(VPoint A, VPoint B, VPoint C, VPoint D)
    {
        boolean result = false;

        double DeltaX1 = B.getX() - A.getX();
        double DeltaY1 = B.getY() - A.getY();

        double DeltaX2 = D.getX() - C.getX();
        double DeltaY2 = D.getY() - C.getY();

        double denominateur = DeltaX1 * DeltaY2 - DeltaY1 * DeltaX2;

        if(denominateur != 0)
        {
            double r = ( (A.getY() - C.getY()) * DeltaX2 - (A.getX() - C.getX()) * DeltaY2) / denominateur;

            if(0 <= r && r <= 1)
            {
                double s = ( (A.getY() - C.getY()) * DeltaX1 - (A.getX() - C.getX()) * DeltaY1) / denominateur;

                result = 0 <= s && s <= 1;
            }
        }
        return result;
    }

    /**
     * Makes a new object which is the same object as the one on which it is called.
     * @return a new object which has the same causality as IObject.
     */
    public IObject makeSameObject()
    {
        Rectangle result = new Rectangle(this);
        // Unlike the copy constructor, this also duplicates the style.
        result.setStyle(getStyle().makeSameObject());
        return result;
    }

    protected void _Draw(GraphicDevice gd)
    {
        gd.drawRect(this);
    }
}

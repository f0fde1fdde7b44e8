package com.renrirex.graphic.core.arcs;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

/**
 * <!-- ************************************************************************ -->
 * GraphicObject : Arcs<br>
 * This object describes contigue singular arcs
 */
public class Arc extends AObject
{
    /**
     * Default empty constructor
     */
    public Arc()
    {
        m_Radius1 = 0.0;
        m_Radius2 = 0.0;
    }
    /**
     *
     * <!-- ************************************************************************ -->
     * Constructor
     * @param c Center
     * @param r1 Radius1
     * @param r2 Radius2
     * @param aStart Start Angle
     * @param aTotal Total Angle (from Start)
     */
    public Arc(VPoint c,
               double r1,
               double r2,
               Angle aStart,
               Angle aTotal)
    {
        m_Center = c;
        // Si l'angle de fin est inférieur à 0 on change le sens
        // l'angle de start et l' angle de fin
        if (aTotal.getAngle(Angle.s_Radian) < 0.0)
        {
            // A negative sweep becomes a positive one over the same span: start moves to
            // start+total and total becomes its opposite. For example, start 1.0 and total -0.5
            // becomes start 0.5 and total 0.5.
            m_AngleStart = aStart.makeSameObject().add(aTotal.makeSameObject());
            m_AngleTotal = aStart.makeSameObject().sub(m_AngleStart.makeSameObject());
        }
        else
        {
            m_AngleStart = aStart.makeSameObject();
            m_AngleTotal = aTotal.makeSameObject();
        }
        // The constructor stores the radii as magnitudes, so a negative radius draws the same arc.
        m_Radius1 = Math.abs(r1);
        m_Radius2 = Math.abs(r2);
        // The cached gravity centre and clipping rectangle are rebuilt after every change of
        // shape.
        updateGCCA();
    }
    /**
     * <!-- ************************************************************************ -->
     * Return the radius1
     * @return radius1
     */
    public double getRadius1()
    {
        return m_Radius1;
    }
    /**
     * <!-- ************************************************************************ -->
     * Sette the radius1
     * @param r1 radius1
     */
    public void setRadius1(double r1)
    {
        m_Radius1 = r1;
        updateGCCA();
    }
    /**
     * <!-- ************************************************************************ -->
     * Return the Radius2
     * @return Radius2
     */
    public double getRadius2()
    {
        return m_Radius2;
    }
    /**
     * <!-- ************************************************************************ -->
     * Sette radius2
     * @param r2 radius2
     */
    public void setRadius2(double r2)
    {
        m_Radius2 = r2;
        updateGCCA();
    }
    /**
     * <!-- ************************************************************************ -->
     * Return start angle
     * @return La valeur de départ
     */
    public Angle getAngleStart()
    {
        return m_AngleStart.makeSameObject();
    }
    /**
     * <!-- ************************************************************************ -->
     * Sette la valeur de l'angle de départ
     * @param ar l'angle
     */
    public void setAngleStart(Angle ar)
    {
        m_AngleStart = ar.makeSameObject();
        updateGCCA();
    }
    /**
     * <!-- ************************************************************************ -->
     * Retour la valeur de l'angle total depuis le départ (EndAngle - AngleStart)
     * @return angle total
     */
    public Angle getAngleTotal()
    {
        return m_AngleTotal.makeSameObject();
    }
    /**
     * <!-- ************************************************************************ -->
     * Sette la valeur de l'angle
     * @param ar Angle
     */
    public void setAngleTotal(Angle ar)
    {
        // A negative total is turned round the same way as in the constructor, based on the
        // current start. A positive total leaves the start as it is.
        Angle aStart = m_AngleStart.makeSameObject();
        Angle aTotal = ar.makeSameObject();
        // Si l'angle de fin est inférieur à 0 on change le sens
        // l'angle de start et l'angle de fin
        if (aTotal.getAngle(Angle.s_Radian) < 0.0)
        {
            m_AngleStart = aStart.makeSameObject().add(aTotal.makeSameObject());
            m_AngleTotal = aStart.makeSameObject().sub(m_AngleStart.makeSameObject());
        }
        else
            m_AngleTotal = aTotal.makeSameObject();
        updateGCCA();
    }
    /**
     * <!-- ************************************************************************ -->
     * Retour la valeur de l'angle de rotation
     * @return l angle rotation
     */
    public Angle getAngleRotation()
    {
        return m_AngleRotation.makeSameObject();
    }
    /**
     * <!-- ************************************************************************ -->
     * Sette la valeur de l'angle de rotation
     * @param ar l'angle rotation
     */
    public void setAngleRotation(Angle ar)
    {
        m_AngleRotation = ar.makeSameObject();
        updateGCCA();
    }
    /**
     * <!-- ************************************************************************ -->
     * Retour le centre du cercle
     * @return le centre
     * @see VPoint
     */
    public VPoint getCenter()
    {
        return (VPoint)m_Center.makeSameObject();
    }
    /**
     * <!-- ************************************************************************ -->
     * Sette la valeur du centre du cercle
     * @param c le centre
     * @see VPoint
     */
    public void setCenter(VPoint c)
    {
        m_Center = (VPoint)c.makeSameObject();
        updateGCCA();
    }
    /**
     * <!-- ************************************************************************ -->
     * Translate object in mouvement dx, dy
     * @param x double
     * @param y double
     */
    public void translate(double x, double y)
    {
        // The cached gravity centre and clipping rectangle are moved along with the centre instead
        // of resampling the arc.
        m_Center.translate(x, y);
        m_Gravcenter.translate(x, y);
        m_Ca.translate(x, y);
    }
    /**
     * <!-- ************************************************************************ -->
     * Intersection
     * @param rd enclosure area
     * @return true si intersection
     */
    public boolean intersect(IBound rd)
    {
        // Only the bounding rectangle is tested, so an rd near the curve but not touching it can
        // still report true.
        boolean result = clippingArea().overlap(rd);
        return result;
    }
    /**
     * <!-- ************************************************************************ -->
     * Retour le gravity center de l'objet
     * @return VPoint
     */
    public VPoint gravityCenter()
    {
        return (VPoint)m_Gravcenter.makeSameObject();
    }
    /**
     * <!-- ************************************************************************ -->
     * Retour la zone de clipping
     * @return zone d'encombrement
     */
    public IBound clippingArea()
    {
        return (RectangleDroit)m_Ca.makeSameObject();
    }
    /**
     * <!-- ************************************************************************ -->
     * Return copy of object
     * @return IObject
     */
    public IObject makeSameObject()
    {
        Arc result = new Arc();    
        result.m_Center = new VPoint(m_Center);
        result.m_AngleStart = m_AngleStart.makeSameObject();
        result.m_AngleTotal = m_AngleTotal.makeSameObject();
        result.m_AngleRotation = m_AngleRotation.makeSameObject();
        result.m_Radius1 = m_Radius1;
        result.m_Radius2 = m_Radius2;
        result.m_Incr = m_Incr;
        result.m_Gravcenter = (VPoint)m_Gravcenter.makeSameObject();
        result.m_Ca = (RectangleDroit)m_Ca.makeSameObject();
        result.setStyle(getStyle().makeSameObject());
        return result;
    }
    /**
     * <!-- ************************************************************************ -->
     * Affiche objet graphique
     * @param gd device de représentation graphique
     * @see <a href="GraphicDevice.html">GraphicDevice</a>
     */
    protected void _Draw(GraphicDevice gd)
    {
        // The device gets a copy, so any change it makes to the arc does not reach this object.
        gd.drawArc((Arc)makeSameObject());
    }
    /**
     * <!-- ************************************************************************ -->
     * Est-ce que le point p est inclus dans l'objet
     * @param p Point
     * @return point dans l'objet
     */
    public boolean in(VPoint p)
    {
        boolean result = false;
        if (m_Ca.in(p))
        {
        }
        return result;
    }
    /**
     * <!-- ************************************************************************ -->
     * Rotation de l'objet
     * @param angle angle de rotation de l'image
     * @param center centre de la rotation
     */
    public void rotate(Angle angle, VPoint center)
    {
        // Calcul de la rotation
        VPoint pDroite = new VPoint(m_Center.getX() + m_Radius1, m_Center.getY());
        // This tracks the point at angle zero on the first radius. Its direction from the centre
        // after the move becomes the new rotation. For example, centre (1,0), radius1 2 and a
        // half-pi turn about the origin give centre (0,1), point (0,3), and a new rotation of
        // half-pi.
        VPoint vecteur = new VPoint();
        // On calcule le point droite du cercle
        if (m_AngleRotation.isDifferent(new Angle(0.0, Angle.s_Radian)))
            pDroite.rotate(m_AngleRotation, m_Center);
        // On effectue la rotation du point droite
        m_Center.rotate(angle, center);
        pDroite.rotate(angle, center);
        // On calcule le nouvel angle de rotation
        VPoint pDroite2 = (VPoint)pDroite.makeSameObject();
        vecteur = pDroite2.sub((VPoint)m_Center.makeSameObject());
        m_AngleRotation = vecteur.arg();
        // On recalcul le rectangle d'enclosure
        updateGCCA();
    }
    // *********************************************************************
    // private - implement
    // *********************************************************************

    protected VPoint m_Center = new VPoint();
    /**
     * Initial Angle
     */
    protected Angle m_AngleStart = new Angle();
    /**
     * Total Angle
     */
    protected Angle m_AngleTotal = new Angle();
    /**
     * Angle Rotation
     */
    protected Angle m_AngleRotation = new Angle();
    /**
     * rayon 1 de l'ellipse
     */
    protected double m_Radius1 = 0.0;
    /**
     * Rayon 2 de l'ellipse
     */
    protected double m_Radius2 = 0.0;
    /**
     * Incrementation
     */
    protected double m_Incr = 0.0;
    /**
     * Update Gravitycenter and clippingarea
     */
    protected void updateGCCA()
    {
        // The arc is sampled from start to start+total in steps of total/120, so there are about
        // 121 points. The bound and the gravity centre come from these samples only: extremes
        // between samples can be missed, and the centre is the mean of the points, not of the
        // area.
        VPoint p = new VPoint(), Max = new VPoint(), Min = new VPoint();
        double xCenter, yCenter, xRadius, yRadius;
        VPoint center;
        Angle angle = new Angle(), angleFin;
        Angle rotation = new Angle(), angleZero = new Angle();
        int nbpoints = 0;
        Angle incr = new Angle();

        xCenter = this.getCenter().getX();
        yCenter = this.getCenter().getY();
        xRadius = this.getRadius1();
        yRadius = this.getRadius2();
        center = this.getCenter();
        angle = new Angle();
        angleFin = this.getAngleTotal().add(this.getAngleStart());
        rotation = this.getAngleRotation();
        angleZero = new Angle(0.0, Angle.s_Radian);
        
        // Le pas en angle est l'angle total divisé par 120
        incr = this.getAngleTotal().div(new Angle(120, Angle.s_Radian));
        // On calcule le premier point et l'on fixe les valeurs Min et Max des deux
        angle = this.getAngleStart();
        // Ellipse point before rotation: x uses radius1 and y uses radius2, both from the centre.
        p.setX(xCenter + angle.cos() * xRadius);
        p.setY(yCenter + angle.sin() * yRadius);
        // Dans le cas d'une rotation de l'objet on calcule celle ci
        if (rotation.equals(angleZero) == false)
            p.rotate(this.getAngleRotation(), center);
        Min = (VPoint)p.makeSameObject();
        Max = (VPoint)p.makeSameObject();
        m_Gravcenter = (VPoint)p.makeSameObject();
        // On calcule les points suivants
        nbpoints = 1;
        // add must change angle in place, or the loop below would never end. With a zero total the
        // step is zero, the loop is skipped, and only the start point is used.
        angle.add(incr);
        // The comparison is strict, so the end point is used only if a step lands just short of
        // it.
        while(angle.isInferior(angleFin))
        {
            // On calcule le point suivant du cercle
            p.setX(xCenter + angle.cos() * xRadius);
            p.setY(yCenter + angle.sin() * yRadius);
            // Dans le cas d'une rotation de l'objet on calcule celle ci
            if (rotation != angleZero)
                p.rotate(this.getAngleRotation(), center);
            // On actualise les valeurs de min et de max
            if      (p.getX() < Min.getX()) Min.setX(p.getX());
            if      (p.getY() < Min.getY()) Min.setY(p.getY());
            if      (p.getX() > Max.getX()) Max.setX(p.getX());
            if      (p.getY() > Max.getY()) Max.setY(p.getY());
            // On ajoute le point courant au gravitycenter
            m_Gravcenter.add(p);
            // On incrémente l'angle et on incrémente le nombre de points
            nbpoints++;
            angle.add(incr);
        }
        // On divise le gravitycenter par le nombre de points
        m_Gravcenter.div(nbpoints);
        m_Ca.set(Min, Max);
    }

    private VPoint m_Gravcenter = new VPoint();
    private RectangleDroit m_Ca = new RectangleDroit();
}

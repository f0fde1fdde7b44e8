package com.renrirex.graphic.core;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.graphic.core.utils.TAlign;

import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * <p>
 * Titre : AObject.java
 * </p>
 * <p>
 * Projet : Vision Graphic
 * </p>
 * <p>
 * Description : Implementation de base de l'interface graphique. Fournit les
 * methodes de base utiles pour le positionnement relatif des objets et leur
 * manipulation
 * </p>
 * 
 * @see com.renrirex.graphic.core.IObject
 * @see com.renrirex.graphic.core.RectangleDroit
 */
@SuppressWarnings("deprecation")
public abstract class AObject implements IObject, Serializable
{
    // 
    // REDEFINITIONS
    // 

    /**
     * Attribut style
     */
    @Override
    public void setStyle(Style style)
    {
        // Null is accepted and means no own style: getStyle then falls back to the default and
        // _DrawWithStyle pushes nothing.
        m_Style = style;
    }
    
    /**
     * Implementation de l'interface IObject
     * 
     * @see com.renrirex.graphic.core.IObject#getStyle()
     */
    @Override
    public Style getStyle()
    {
        // Never returns null. Without an own style, the result of s_DEFAULT_STYLE.makeSameObject()
        // is returned and not stored, so changes to it are not kept on this object; hasStyle tells
        // the two cases apart.
        Style result = null;
        if (m_Style != null) {
            result = m_Style;
        }
        else {
            // on renvoie le style par defaut
            result = s_DEFAULT_STYLE.makeSameObject();
        }
        return result;
    }
    
    /**
     * Implementation de l'interface IObject
     * 
     * @see com.renrirex.graphic.core.IObject#hasStyle()
     */
    @Override
    public boolean hasStyle()
    {
        return (m_Style != null);
    }

    /**
     * Implementation de l'interface IMove
     * 
     * @see com.renrirex.graphic.core.IMove#translate(com.renrirex.graphic.core.VPoint)
     */
    @Override
    public final void translate(VPoint v)
    {
        // Final, so subclasses only implement translate(double, double).
        translate(v.getX(), v.getY());
    }

    /**
     * Implementation de l'interface IMove
     * 
     * @see com.renrirex.graphic.core.IMove#translate(double, double)
     */
    @Override
    public abstract void translate(double tx, double ty);

    /**
     * Implementation de l'interface IMove
     * 
     * @see com.renrirex.graphic.core.IMove#rotate(com.renrirex.graphic.core.utils.Angle, com.renrirex.graphic.core.VPoint)
     */
    @Override
    public abstract void rotate(Angle a, VPoint rc);

    /**
     * Implementation de l'interface IMove
     * 
     * @see com.renrirex.graphic.core.IMove#moveTo(com.renrirex.graphic.core.VPoint)
     */
    @Override
    public void moveTo(VPoint v)
    {
        // Moves the object so that its gravity center, not a corner of its clipping area, lands on
        // v.
        VPoint gc = gravityCenter();
        translate(v.getX() - gc.getX(), v.getY() - gc.getY());
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#alignOn(com.renrirex.graphic.core.IObject, com.renrirex.graphic.core.utils.TAlign, double)
     */
    @Override
    public void alignOn(IObject stationaryObject, TAlign align, double inset)
    {
        // Aligns against the other object's clipping area.
        alignOn(stationaryObject.clippingArea(), align, inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IObject#alignOn(com.renrirex.graphic.core.IBound, com.renrirex.graphic.core.utils.TAlign, double)
     */
    public void alignOn(IBound stationaryFrame, TAlign align, double inset)
    {
        // The vertical and horizontal targets are chosen independently. When align matches no
        // case on an axis, the target stays at the current center and the object does not move on
        // that axis.
        if( stationaryFrame == null)
            throw new NullPointerException();
        
        // Evaluation des deltas
        IBound myFrame = clippingArea();
        double dx = 0.0, dy = 0.0;

        // 
        // Pour le curseur, reference au centre
        // 
        double centerX = myFrame.centerX();
        double centerY = myFrame.centerY();
        IBound re = stationaryFrame;

        // Initialisation sur le centre en absence du sens precis
        double targetX = centerX;
        double targetY = centerY;

        // In these formulas y grows upward. Top keeps the object inside the frame, its top at URY
        // less inset; above puts it outside, past URY plus inset. Bottom and below mirror this on
        // LRY.
        if (align.isTop())
        {
            targetY = re.getURY() - inset - (myFrame.height() / 2);
        }
        else if (align.isAbove())
        {
            targetY = re.getURY() + inset + (myFrame.height() / 2);
        }
        else if (align.isBottom())
        {
            targetY = re.getLRY() + inset + (myFrame.height() / 2);
        }
        else if (align.isBelow())
        {
            targetY = re.getLRY() - inset - (myFrame.height() / 2);
        }
        else if (align.isVCenter())
        {
            // In the centered cases inset shifts the center; it is not a margin.
            targetY = re.centerY() + inset;
        }

        // Left and right stay inside LLX and LRX, and the aside variants land outside. Example:
        // frame LLX 0, LRX 100, object width 20, inset 5 gives center x 15 for left, 85 for right,
        // -15 for left aside and 115 for right aside.
        if (align.isLeft())
        {
            targetX = re.getLLX() + inset + (myFrame.width() / 2);
        }
        else if (align.isLeftAside())
        {
            targetX = re.getLLX() - inset - (myFrame.width() / 2);
        }
        else if (align.isRight())
        {
            targetX = re.getLRX() - inset - (myFrame.width() / 2);
        }
        else if (align.isRightAside())
        {
            targetX = re.getLRX() + inset + (myFrame.width() / 2);
        }
        else if (align.isHCenter())
        {
            targetX = re.centerX() + inset;
        }

        // Calcul des deplacement sur les axes en fonction de la cible
        dx = targetX - centerX;
        dy = targetY - centerY;
        // Deplacement de l'objet
        translate(dx, dy);

    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveOnTop(com.renrirex.graphic.core.IObject, double)
     */
    @Override
    public void moveOnTop(AObject re, double inset)
    {
        // The TAlign code selects the case in alignOn.
        alignOn(re, new TAlign(TAlign.T_TOP), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveAbove(com.renrirex.graphic.core.IObject, double)
     */
    @Override
    public void moveAbove(AObject re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_ABOVE), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveOnBottom(com.renrirex.graphic.core.IObject, double)
     */
    @Override
    public void moveOnBottom(AObject re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_BOTTOM), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveBelow(com.renrirex.graphic.core.IObject, double)
     */
    @Override
    public void moveBelow(AObject re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_BELOW), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#vCenterWith(com.renrirex.graphic.core.IObject)
     */
    @Override
    public void vCenterWith(AObject re)
    {
        // Centering passes inset 0, so the centers coincide on that axis.
        alignOn(re, new TAlign(TAlign.T_VCENTER), 0);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveOnLeft(com.renrirex.graphic.core.IObject, double)
     */
    @Override
    public void moveOnLeft(AObject re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_LEFT), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveLeftAside(com.renrirex.graphic.core.IObject, double)
     */
    @Override
    public void moveLeftAside(AObject re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_LEFTASIDE), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveOnRight(com.renrirex.graphic.core.IObject, double)
     */
    @Override
    public void moveOnRight(AObject re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_RIGHT), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveRightAside(com.renrirex.graphic.core.IObject, double)
     */
    @Override
    public void moveRightAside(AObject re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_RIGHTASIDE), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#hCenterWith(com.renrirex.graphic.core.IObject)
     */
    @Override
    public void hCenterWith(AObject re)
    {
        alignOn(re, new TAlign(TAlign.T_HCENTER), 0);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveOnTop(com.renrirex.graphic.core.IBound, double)
     */
    public void moveOnTop(IBound re, double inset)
    {
        // Same codes as the AObject overloads, applied directly to a frame.
        alignOn(re, new TAlign(TAlign.T_TOP), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveAbove(com.renrirex.graphic.core.IBound, double)
     */
    public void moveAbove(IBound re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_ABOVE), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveOnBottom(com.renrirex.graphic.core.IBound, double)
     */
    public void moveOnBottom(IBound re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_BOTTOM), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveBelow(com.renrirex.graphic.core.IBound, double)
     */
    public void moveBelow(IBound re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_BELOW), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#vCenterWith(com.renrirex.graphic.core.IBound)
     */
    @Override
    public void vCenterWith(IBound re)
    {
        alignOn(re, new TAlign(TAlign.T_VCENTER), 0);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveOnLeft(com.renrirex.graphic.core.IBound, double)
     */
    public void moveOnLeft(IBound re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_LEFT), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveLeftAside(com.renrirex.graphic.core.IBound, double)
     */
    public void moveLeftAside(IBound re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_LEFTASIDE), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveOnRight(com.renrirex.graphic.core.IBound, double)
     */
    public void moveOnRight(IBound re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_RIGHT), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#moveRightAside(com.renrirex.graphic.core.IBound, double)
     */
    public void moveRightAside(IBound re, double inset)
    {
        alignOn(re, new TAlign(TAlign.T_RIGHTASIDE), inset);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#hCenterWith(com.renrirex.graphic.core.IBound)
     */
    @Override
    public void hCenterWith(IBound re)
    {
        alignOn(re, new TAlign(TAlign.T_HCENTER), 0);
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IObject#isBelow(IObject)
     */
    @Override
    public boolean isBelow(AObject re)
    {
        // The answer comes from the first element of getAlignementFrom, so it follows that
        // method's combined flags.
        Pair alignement;
        alignement = getAlignementFrom(re);
        return ((TAlign) alignement.getFirst()).isBelow();
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IObject#isAbove(IObject)
     */
    @Override
    public boolean isAbove(AObject re)
    {
        Pair alignement;
        alignement = getAlignementFrom(re);
        return ((TAlign) alignement.getFirst()).isAbove();
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IObject#isRightAside(IObject)
     */
    @Override
    public boolean isRightAside(AObject re)
    {
        Pair alignement;
        alignement = getAlignementFrom(re);
        return ((TAlign) alignement.getFirst()).isRightAside();
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IObject#isLeftAside(IObject)
     */
    @Override
    public boolean isLeftAside(AObject re)
    {
        Pair alignement;
        alignement = getAlignementFrom(re);
        return ((TAlign) alignement.getFirst()).isLeftAside();
    }

    /**
     * Implementation de l'interface IAlign
     * 
     * @see com.renrirex.graphic.core.IAlign#getAlignementFrom(com.renrirex.graphic.core.IObject)
     */
    @Override
    public Pair getAlignementFrom(AObject re)
    {
        // Each matching test sets its TAlign code on its axis, and distance gets the gap or center
        // offset for that axis; when several tests match on one axis the last one sets both.
        double dis_left = getLeftDistance(re);
        double dis_right = getRightDistance(re);
        IBound c_ = clippingArea();
        double c_llx = c_.getLLX();
        double c_lly = c_.getLLY();
        double c_urx = c_.getURX();
        double c_ury = c_.getURY();
        IBound r = re.clippingArea();
        double r_llx = r.getLLX();
        double r_lly = r.getLLY();
        double r_urx = r.getURX();
        double r_ury = r.getURY();
        TAlign align = new TAlign(TAlign.UNDEFINED);
        VPoint distance = new VPoint();

        // A gap >= 0 means the boxes do not overlap on x; touching edges count.
        if (dis_right >= 0)
        {
            align.and(3);
            distance.setX(dis_right);
        }
        if (dis_left >= 0)
        {
            align.and(4);
            distance.setX(dis_left);
        }

        // The reference either spans past both sides or lies strictly inside. Either way the x
        // distance is the difference of the centers.
        if (r_llx < c_llx && r_urx > c_urx)
        {
            align.and(5);
            distance.setX(c_.center().getX()
                    - r.center().getX());
        }
        if (c_llx < r_llx && c_urx > r_urx)
        {
            align.and(5);
            distance.setX(c_.center().getX()
                    - r.center().getX());
        }

        // Partial overlap at the left or right edge: the distance is the offset between the
        // matching edges.
        if (r_llx < c_llx && r_urx > c_llx && r_urx < c_urx)
        {
            align.and(1);
            distance.setX(r_llx - c_llx);
        }

        if (r_llx < c_urx && r_urx > c_urx && c_llx < r_llx)
        {
            align.and(2);
            distance.setX(c_urx - r_urx);
        }

        // Sur les ordonnees
        if (c_ury < r_lly)
        {
            // This object's top lies below the reference's bottom, so the y distance is a positive
            // gap.
            align.and(9);
            distance.setY(r_lly - c_ury);
        }

        if (c_lly > r_ury)
        {
            // Mirror case: this object lies wholly above the reference.
            align.and(7);
            distance.setY(c_lly - r_ury);
        }

        // Verification centrage vertical
        if (r_ury > c_ury && r_lly < c_lly)
        {
            // As on x, containment either way gives the difference of the centers.
            align.and(10);
            distance.setY(c_.center().getY()
                    - r.center().getY());
        }
        if (r_ury < c_ury && r_lly > c_lly)
        {
            align.and(10);
            distance.setY(c_.center().getY()
                    - r.center().getY());
        }

        // Partial overlap at the top or bottom edge.
        if (r_ury > c_ury && r_lly < c_ury && r_lly > c_lly)
        {
            align.and(8);
            distance.setY(c_ury - r_ury);
        }

        if (r_ury > c_lly && r_ury < c_ury && r_lly < c_lly)
        {
            align.and(6);
            distance.setY(c_lly - r_lly);
        }
        Pair aligne = new Pair(align, distance);
        return aligne;
    }
    
    /**
     * getABOVE.
     * @param re : IObject
     * @return double
     * 
     */
    @Override
    public double getAboveDistance(AObject re)
    {
        // Positive only when the reference's LLY lies above this object's ULY. getAlignementFrom
        // uses neither this nor getBelowDistance.
        IBound c_ = clippingArea(); // Courant
        IBound r_ = re.clippingArea(); // Reference
        double distance = r_.getLLY() - c_.getULY();
        return distance;
    }
    
    /**
     * getBELOW.
     * @param re : IObject
     * @return double
     * 
     */
    @Override
    public double getBelowDistance(AObject re)
    {
        IBound c_ = clippingArea(); // Courant
        IBound r_ = re.clippingArea(); // Reference
        double distance = c_.getLLY() - r_.getULY();
        return distance;
    }
    
    /**
     * getRIGHTASIDE.
     * @param re : IObject
     * @return double
     * 
     */
    @Override
    public double getRightDistance(AObject re)
    {
        IBound c_ = clippingArea(); // Courant
        IBound r_ = re.clippingArea(); // Reference
        // Zero or positive when the reference lies wholly to the right of this object, negative
        // otherwise.
        double distance = r_.getLLX() - c_.getLRX();
        return distance;
    }
    
    /**
     * getLEFTASIDE.
     * @param re : IObject
     * @return double
     * 
     */
    @Override
    public double getLeftDistance(AObject re)
    {
        IBound c_ = clippingArea(); // Courant
        IBound r_ = re.clippingArea(); // Reference
        // Mirror of getRightDistance: zero or positive when the reference lies wholly to the left.
        double distance = c_.getLLX() - r_.getLRX();
        return distance;
    }

    /**
     * Implementation de l'interface IBound
     * 
     * @see com.renrirex.graphic.core.IBound#gravityCenter()
     */
    @Override
    public abstract VPoint gravityCenter();

    /**
     * Implementation de l'interface IBound
     * 
     * @see com.renrirex.graphic.core.IBound#clippingArea()
     */
    @Override
    public abstract IBound clippingArea();

    /**
     * Implementation de l'interface IBound
     * 
     * @see com.renrirex.graphic.core.IBound#height()
     */
    @Override
    public double height()
    {
        // Measured on the clipping area, not on the shape.
        return clippingArea().height();
    }

    /**
     * Implementation de l'interface IBound
     * 
     * @see com.renrirex.graphic.core.IBound#width()
     */
    @Override
    public double width()
    {
        return clippingArea().width();
    }

    /**
     * Implementation de l'interface IBound
     * 
     * @see com.renrirex.graphic.core.IBound#in(com.renrirex.graphic.core.VPoint)
     */
    @Override
    public abstract boolean in(VPoint vp);

    /**
     * Implementation de l'interface IBound
     * 
     * @see com.renrirex.graphic.core.IBound#intersect(IBound)
     */
    @Override
    public abstract boolean intersect(IBound r);

    /**
     * overlap.
     * 
     * @param re :
     *            IObject
     * @return boolean
     */
    @Override
    public boolean overlap(AObject re)
    {
        // Compares clipping areas only.
        return clippingArea().overlap(re.clippingArea());
    }

    /**
     * overlap.
     * 
     * @param re :
     *            IBound
     * @return boolean
     */
    @Override
    public boolean overlap(IBound re)
    {
        return clippingArea().overlap(re);
    }

    /**
     * Implementation de l'interface IObject
     * 
     * @see com.renrirex.graphic.core.IObject#_DrawWithStyle(com.renrirex.graphic.core.device.GraphicDevice)
     */
    @Override
    public void _DrawWithStyle(GraphicDevice a_pGD)
    {
        // pushStyle and popStyle stay paired around this object's drawing so its style does not
        // remain on the device for later objects. Without an own style the device's current style
        // applies.
        if (m_Style != null)
        {
            a_pGD.pushStyle(m_Style);
            _Draw(a_pGD);
            a_pGD.popStyle();
        }
        else
            _Draw(a_pGD);
    }

    /**
     * Implementation de l'interface IObject . Cette methode appelle _Draw() pour
     * le drawing. Si le style de classe n'est pas NULL, il est passe au
     * GraphicDevice. Sinon, on utilise le style global. La fonction
     * _DrawWithStyle() a ete concue pour etre utilisee par le CompositeObject,
     * qui doit assurer le drawing des objets en 2 passes en cas de referencing.
     * Cependant, elle est publique.
     * 
     * @see com.renrirex.graphic.core.device.GraphicDevice
     * @see com.renrirex.graphic.core.style.Style
     */
    @Override
    public void draw(GraphicDevice rgd)
    {
        // open and close bracket each top-level draw. Callers that already hold an open device,
        // such as composites, call _DrawWithStyle instead.
        rgd.open();
        _DrawWithStyle(rgd);
        rgd.close();
    }

    /**
     * Implementation de l'interface IObject
     * 
     * @see com.renrirex.graphic.core.IObject#_Draw(com.renrirex.graphic.core.device.GraphicDevice)
     */
    protected abstract void _Draw(GraphicDevice rgd);

    /**
     * Implementation de l'interface IObject. Plutot qu'une simple redefinition
     * de clone, duplique l'objet.
     * 
     * @see com.renrirex.graphic.core.IObject#makeSameObject()
     */
    @Override
    public abstract IObject makeSameObject();

    /**
     * Duplique l'objet.
     */
    @Override
    public IObject makeDeepSameObject()
    {
        // Deep and plain duplication are the same here; a subclass that needs a deep copy
        // overrides this.
        return makeSameObject();
    }

    /**
     * Duplique l'objet
     * 
     * @see com.renrirex.core.IIJLObject#makeSame()
     * @return objet duplique
     */
    @Override
    public IIJLObject makeSame()
    {
        return makeSameObject();
    }

    /**
     * Duplique l'objet
     * 
     * @see com.renrirex.core.IIJLObject#makeDeepSame()
     * @return objet clone
     */
    @Override
    public IIJLObject makeDeepSame()
    {
        // Routes through makeSame, so this too ends in makeSameObject.
        return makeSame();
    }

    /**
     * Clone un objet
     */
    @Override
    public Object clone()
    {
        // Not Object.clone: the copy is whatever makeSameObject returns, so no
        // CloneNotSupportedException can arise.
        return makeSame();
    }
    
    //-----------------------------------------------------------------
    // IMPLEMENTATION DE PROPERTYCHANGER
    public PropertyChangeSupport getChangeSupport()
    {
        // Created on first request, so objects without listeners carry none; hasChangeSupport
        // tests for it without creating it.
        if (m_ChangeSupport == null)
        {
            m_ChangeSupport = new PropertyChangeSupport(this);
        }
        return m_ChangeSupport;
    }
    public boolean hasChangeSupport()
    {
        return (m_ChangeSupport != null);
    }

    // 
    // DONNEES MEMBRES PROTEGEES
    // 
    protected Style m_Style = null;
    private PropertyChangeSupport m_ChangeSupport;

    // 
    // CONSTANTES
    // 

    public static int s_GD_LET_OPEN = 1; // aucun effet pour l'instant

    public static int s_GD_DEFAULT = 0;

    public static final Style s_DEFAULT_STYLE = new Style();

}

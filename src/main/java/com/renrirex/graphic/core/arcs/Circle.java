package com.renrirex.graphic.core.arcs;

import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

// *****************************************************************************
//                                    Cercle
// ---------------------------------------------------------------------------
// Ce cercle hérite d'Arc. C'est donc un arc simple.
// *****************************************************************************
public class Circle extends Ellipse
{
    // *************************************************************************
    // public
    // *************************************************************************
    /**
     * Constructeur vide
     */
    public Circle( )
    {
        // Center and radii go through the setters, so Radius1 and Radius2 start out equal.
        setCenter(new VPoint(0, 0));
        setRadius(0);
    }
    /**
     * Constructeur à partir d'un point et d'un rayon
     * @param c center
     * @param r radius
     */
    public Circle( VPoint c, double r )
    {
        setCenter( c );
        setRadius( r );
    }
    /**
     * Constructeur par recopie
     * @param c Circle
     */
    public Circle( Circle c )
    {
        setCenter( c.getCenter() );
        setRadius( c.getRadius() );
    }
    /**
     * Retourne la valeur du rayon
     * @return double
     */
    public double getRadius()
    {
        return( getRadius1() );
    }
    /**
     * Sette la valeur du rayon all
     * @param radius double
     */
    public void setRadius( double radius)
    {
        // Both radii are always set together, so a circle never becomes an ellipse. setRadius1 and
        // setRadius2 also lead back here.
        super.setRadius1(radius);
        super.setRadius2(radius);
    }
    /**
     * Sette la valeur du rayon 1
     * @param radius double
     */
    public void setRadius1( double radius)
    {
        setRadius(radius);
    }
    /**
     * Sette la valeur du rayon 2
     * @param radius double
     */
    public void setRadius2( double radius)
    {
        setRadius(radius);
    }
    /**
     * Rotation d'angle par rapport à un point
     * @param angle l'angle de rotation
     * @param center le centre de rotation
     */
    public void rotate( Angle angle, VPoint center )
    {   
        // Only the centre moves, because turning a circle about its own centre changes nothing.
        VPoint c = getCenter();
        c.rotate( angle, center );
        setCenter( c );
    }
    /**
     * Zone de clipping
     * @return Rectangle
     */
    public IBound clippingArea()
    {
        // The bound is built directly from the centre and radii instead of the sampled cache. For
        // example, centre (2,3) with radius 1 gives (1,2,3,4).
        Bound result = new Bound();
        double centerx = m_Center.getX();        
        double centery = m_Center.getY();        
        double r1 = getRadius1();
        double r2 = getRadius2();
        result.set((centerx - r1), (centery - r2), (centerx + r1), (centery + r2));
        return result;
    }
    /**
     * l'objet est-il dans le cercle ?
     * @param p VPoint
     * @return le booléean indiquant si p est dans le cercle
     */
    public boolean in(VPoint p)
    {
        // The test uses <=, so points on the circle count as inside.
        return ((VPoint)p.makeSameObject()).sub(this.getCenter()).norm() <= getRadius1();
    }
    /**
     * Create same object
     * @return IObject
     */
    public IObject makeSameObject()
    {
        Circle result = new Circle(this);
        result.setStyle( getStyle().makeSameObject() );
        return result;
    }
    /**
     * <!-- ************************************************************************ -->
     * Affiche objet
     * @param gd Device
     * @see <a href="GraphicDevice.html">Device</a>
     */
    protected void _Draw(GraphicDevice gd)
    {
        gd.drawCircle(this);
    }
    /**
     * Mise à jour des champs, ne fait rien
     */
    protected void updateGCCA()
    {
    }
}

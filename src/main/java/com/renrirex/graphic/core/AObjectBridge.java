package com.renrirex.graphic.core;

import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

/**
 * <p>
 * Titre : AObjectBridge.java
 * </p>
 * <p>
 * Projet : Vision Graphic
 * </p>
 * <p>
 * Description : Dispatcher vers une implementation ou un bridge vers une serie
 * de dispatchers vers l'implementation. Enleve le besoin de redefinir toutes
 * les methodes d'un objet de base.
 * </p>
 */
public class AObjectBridge extends AObject
{
    // 
    // METHODES PUBLIQUES
    // 

    @Override
    public void translate(double x, double y)
    {
        // Every geometric call forwards to the implementation. getImpl throws NullPointerException
        // while none is set.
        getImpl().translate(x, y);
    }

    /**
     * @see com.renrirex.graphic.core.IObject#intersect(IBound)
     */
    @Override
    public boolean intersect(IBound boundingRect)
    {
        return getImpl().intersect(boundingRect);
    }
    
    /**
     * @see com.renrirex.graphic.core.AObject#gravityCenter()
     */
    @Override
    public VPoint gravityCenter()
    {
        return getImpl().gravityCenter();
    }

    /**
     * @see com.renrirex.graphic.core.AObject#clippingArea()
     */
    @Override
    public IBound clippingArea()
    {
        return getImpl().clippingArea();
    }
    
    /**
     * @see com.renrirex.graphic.core.AObject#rotate(Angle, VPoint)
     */
    @Override
    public void rotate(Angle angle, VPoint vp)
    {
        getImpl().rotate(angle, vp);
    }

    /**
     * @see com.renrirex.graphic.core.AObject#in(VPoint)
     */
    @Override
    public boolean in(VPoint vp)
    {
        return getImpl().in(vp);
    }

    /**
     * The bridge's own style is already pushed by its _DrawWithStyle before this runs, so the
     * implementation's style nests inside it.
     */
    @Override
    protected void _Draw(GraphicDevice rgd)
    {
        // appel _DrawWithStyle pour prendre en compte du style du referenceur
        getImpl()._DrawWithStyle(rgd);

    }

    /**
     * Needs a no-argument constructor on the runtime class. The copy shares the same
     * implementation instance, so moving the copy moves the original too, and the bridge's own
     * style is not carried over.
     */
    @Override
    public IObject makeSameObject()
    {
        AObjectBridge result;
        try
        {
            result = (AObjectBridge) this.getClass().newInstance();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new NullPointerException(
                    "Erreur de duplication d'un objet visuel bridge");
        }

        // On ajoute l'implementation au nouvel
        // objet
        result.setImpl(getImpl());
        return result;
    }

    public IObject getImpl()
    {
        if (!hasImpl())
        {
            throw new NullPointerException("Pas d'implementation");
        }
        return (m_Impl);
    }

    /**
     * Set only once: replacing it needs removeImpl first. A null argument and a second set both
     * throw NullPointerException.
     */
    public void setImpl(IObject object)
    {
        if (object == null)
        {
            throw new NullPointerException(
                    "L'implementation ne peut être null");
        }
        if (hasImpl())
        {
            throw new NullPointerException("Implementation déjà existente");
        }
        m_Impl = object;
    }

    public boolean hasImpl()
    {
        return (m_Impl != null);
    }

    public void removeImpl()
    {
        m_Impl = null;
    }

    // 
    // DONNEES MEMBRES PRIVEES
    // 
    private IObject m_Impl = null;

}

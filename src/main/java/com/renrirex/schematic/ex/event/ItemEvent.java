package com.renrirex.schematic.ex.event;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.schematic.ex.IItem;

import java.util.EventObject;

/**
 * Evenements posée sur un élément de scehem
 * 
 * @see IItemListener
 */

public class ItemEvent extends EventObject{

    /**
    * Identificateur d'evenement au redimensionnement
    */
    public static final int s_RESIZED = 0;
    
     /**
    * Identificateur d'evenement au deplacement
    */
    public static final int s_MOVED = 1;
    
     /**
    * Identificateur d'evenement lorsque deplacement est autorisé
    */
    public static final int s_CANMOVE = 2;
    
     /**
    * Identificateur d'evenement lorsque redimensionnement est autorisé
    */
    public static final int s_CANRESIZED = 3;
    
    /**
    * Identificateur d'evenement pour un autre objet
    */
    public static final int s_OTHER = 4;

    
    /**
     * Element de graphe qui a envoyé l'evenement
     * La source est contenu dans le proprieté {@link java.util.EventObject#source}
     */
    public ItemEvent(IItem itemSource)
    {
        // Type stays s_OTHER, with no bound, and X and Y stay 0 until set() is called.
        super(itemSource);
    }
    
    /**
     * c'est l'objet d'origine qui est responsable de l'evenement.
     * La source est l'element qui représente le point de controle.
     */
    public ItemEvent(IItem itemSource, IItem origin)
    {
        // The roles swap here: the control point passed as origin becomes the EventObject source,
        // and itemSource is kept as getOrigin(). The type stays s_OTHER.
        super(origin);
        m_Origin = itemSource;
    }
    /**
     * L'objet représente un redimensionnement. Le parametre sert à donner une indication 
     * sur la possiblité de redimensionnement si le receveur n'est pas capable de l'appliquer
     * @param itemSource, item responsable de la génération
     * @param origin, source de l'evenement
     * @param bound, nouvelles tailles
     * @param apply, si true, alors l'element est susceptible de mettre à jour la geometrie 
     * sinon, c'est juste une notification de contraintes
     */
    public ItemEvent(IItem itemSource, IItem origin, IBound bound, boolean apply)
    {
        // getSource() returns origin. Only the bound is set, and X and Y keep 0.
        super(origin);
        m_Origin = itemSource;
        m_Bound = bound;
        if (apply)
            m_Type = s_RESIZED;
        else
            m_Type = s_CANRESIZED;
    }
    
    public ItemEvent(IItem itemSource, IItem origin, VPoint p, boolean apply)
    {
        this(itemSource, origin, p.getX(), p.getY(), apply);
    }
    public ItemEvent(IItem itemSource, IItem origin, double x, double y, boolean apply)
    {
        // EventObject rejects a null source, so origin must be non-null here even though set()
        // writes it again.
        super(origin);
        set(itemSource, origin, x, y, apply);
    }
    public void set(IItem itemSource, IItem origin, VPoint p, boolean apply)
    {
        set(itemSource, origin, p.getX(), p.getY(), apply);
    }
    /**
     * Rewrites every field, including the inherited source, so one instance can be reused for
     * successive notifications.
     */
    public void set(IItem itemSource, IItem origin, double x, double y, boolean apply)
    {
        this.source = origin;
        m_Origin = itemSource;
        m_X = x;
        m_Y = y;
        // Cleared so a reused event that was once a resize does not carry a stale bound into a
        // move.
        m_Bound = null;
        if (apply)
            m_Type = s_MOVED;
        else
            m_Type = s_CANMOVE;
    }
    public final int getType()
    {
        return m_Type;
    }
    public final IBound getBound()
    {
        return m_Bound;
    }
    public final double getX()
    {
        return m_X;
    }
    public final double getY()
    {
        return m_Y;
    }
    public final IItem getOrigin()
    {
        return m_Origin;
    }
    /**
     * Only switches within the move pair or the resize pair. An s_OTHER event is left unchanged.
     */
    public void setApply(boolean b)
    {
        if (getType() == s_MOVED || getType() == s_CANMOVE)
            if (b)
                m_Type = s_MOVED;
            else
                m_Type = s_CANMOVE;
        else if (getType() == s_RESIZED || getType() == s_CANRESIZED)
            if (b)
                m_Type = s_RESIZED;
            else
                m_Type = s_CANRESIZED;
    }
    
    /**
     * item d'origine, el element responsable du dclenchement
     */
    private IItem m_Origin = null;
    
    /**
     * si l'évenement concerne un bound
     */
    private IBound m_Bound = null;
    
    /**
     * si l'evenement concerne un point
     */
    private double m_X;
    
    private double m_Y;
    
    /**
     * type d'evenement
     */
    private int m_Type = s_OTHER;
    
    
}

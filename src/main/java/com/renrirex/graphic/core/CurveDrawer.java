package com.renrirex.graphic.core;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Operator;
import com.renrirex.graphic.core.device.GraphicDevice;

/**
 * One pass over the source serves several computations. Callers set m_CurrentAction, then call
 * run(), and subclasses branch on the action in doAction. Results stay in the protected fields.
 */
public abstract class CurveDrawer extends Operator implements IIJLObject
{
	public final static int ACTION_DRAW_SEGMENTS = 0;
	public final static int ACTION_COMPUTE_CLIPPING = 1;
	public final static int ACTION_COMPUTE_IN = 2;
	public final static int ACTION_COMPUTE_INTERSECT = 3;
	public final static int ACTION_COMPUTE_CLOSESTXPOINT = 4;

	public CurveDrawer()
	{
		super(null);
		m_pGraphicDevice = null;
		// Drawing is the default action.
		m_CurrentAction = ACTION_DRAW_SEGMENTS;
		m_pMarker = null;
		m_xMin = m_xMax = m_yMin = m_yMax = 0.0;
		m_CanDrawMarkers = false;
		m_CurrentDelta = 0.0;
		m_CompareX = 0.0;
		m_ClosestXPoint.setX(0.0);
		m_ClosestXPoint.setY(0.0);
	}

	public CurveDrawer(IIterator pIterator)
	{
		super(pIterator);
		m_pGraphicDevice = null;
		m_CurrentAction = ACTION_DRAW_SEGMENTS;
		m_pMarker = null;
		m_xMin = m_xMax = m_yMin = m_yMax = 0.0;
		m_CanDrawMarkers = false;
		m_CurrentDelta = 0.0;
		m_CompareX = 0.0;
		m_ClosestXPoint.setX(0.0);
		m_ClosestXPoint.setY(0.0);
	}
	

	/**
	 * <b>true</b> si la polyligne est fermée (par défaut ouverte).
	 */
	public boolean isClose()
  	{
  		return false;
  	}
	
	/**
	 * trace les segments de la courbe contenue dans l'itérateur
	 */
	public void drawSegments(GraphicDevice gd)
	{
		m_pGraphicDevice = gd;
		m_CurrentAction = ACTION_DRAW_SEGMENTS;
		run();
	}

	/**
	 * positionnement du clippeur pour affichage des marqueurs
	 */
	public void setMarker(AObject pMarker)
	{
		m_pMarker = pMarker;
	}

	/**
	 * retourne <b>true</b> si l'on peut dessiner les marqueurs
	 */
	public boolean canDrawMarkers()
	{
		return m_CanDrawMarkers;
	}
	
	/**
	 * Returns the closest point according to the x coordinate.
	 */
	public VPoint getClosestXPoint(VPoint pos)
	{    
		m_CurrentAction = ACTION_COMPUTE_CLOSESTXPOINT;
	    // The target x is stored before run because preAction already measures the first point
	    // against it. The returned point is the field itself, not a copy.
	    m_CompareX = pos.getX();
		run();
		return m_ClosestXPoint;
	}
	
  	/**
  	 * Returns the close clipping rect of this CurveDrawer
  	 */
  	public IBound clippingArea()
  	{
  		// The extent comes from the min and max fields that preAction and doAction fill. With an
  		// empty source they keep their previous values.
  		m_CurrentAction = ACTION_COMPUTE_CLIPPING;
  		run();  		
  		return new RectangleDroit(
  		        	new VPoint(m_xMin,m_yMin),
  		        	new VPoint(m_xMax,m_yMax));
  	}
  	
  	/**
  	 * Returns <b>true</b> if <b>p</b> overlap this CurveDrawer
  	 */
  	public abstract boolean in(VPoint p);
  	
  	/**
  	 * Returns <b>true</b> if <b>rd</b> intersects this CurveDrawer
  	 */
  	public abstract boolean intersect(IBound rd);

  	/** 
  	 * Returns a drawer of the same type.
  	 */
  	public abstract CurveDrawer makeSameObject();
  	
  	/**
  	 * Renvoi l'élément courant de la source.
  	 * @return Object
  	 */
  	public Object getItem()
  	{
  	    // Iteration calls are forwarded to the source, so a drawer can itself be the source of
  	    // another drawer.
  	    return getSource().getItem();
  	}

  	/**
  	 * Partir au premier
  	 */
  	public void start()
  	{
  	    getSource().start();
  	}
  	/**
  	 * Fini ?
  	 */
  	public boolean exhausted()
  	{
  	    return getSource().exhausted();
  	}
  	/**
  	 * element suivant.
  	 */
  	public void next()
  	{
  	    getSource().next();
  	}
  	
  	public boolean isRunnable()
  	{
  	    // Without a source, run does nothing and earlier results stay in place.
  	    boolean result = (getSource() != null);
  	    return result;
  	}
  		
  	/**
  	 * Operator::run.
  	 * 
  	 */
  	public void run()
  	{
  	    // preAction runs before the source is restarted, so a preAction that reads ahead does not
  	    // make doAction miss the first item.
  	    if (isRunnable())
  	    {
  	        // prétraitement ?
  	        preAction();
  	        // partir au premier de la source
  	        getSource().start();
  	        while(!getSource().exhausted())
  	        {
  	            doAction(getSource().getItem());
  	            getSource().next();
  	        }
  	        // ne pas oublier de le faire !!!!
  	        postAction();
  	    }
  	}

  	/** intéret du clipper pour l'accéz aux eventuels marqueurs a affichersur les points */
  	protected AObject m_pMarker;
  	/** plateforme graphique c. soit écran soit imprimante */
  	protected GraphicDevice m_pGraphicDevice;
  	/** limites du rectangle d'affichage */
  	protected double m_xMin,m_xMax,m_yMin,m_yMax;
  	/** les marqueurs sont disponibles ? */
  	protected boolean m_CanDrawMarkers;
  	protected VPoint m_ClosestXPoint = new VPoint();
    protected double m_CurrentDelta;
    protected double m_CompareX;

	@Override
	public abstract void doAction(Object obj);
	@Override
	public abstract void preAction();
	@Override
	public abstract void postAction();

	/** action en cours, les ACTION_XXXX */
  	protected int m_CurrentAction;
}

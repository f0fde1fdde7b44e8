package com.renrirex.graphic.core;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.device.GraphicDevice;

public class DiagrammeDrawer extends CurveDrawer
{

    public DiagrammeDrawer()
    {
        super(null);
        m_PrevPoint = null;
    }

    public DiagrammeDrawer(IIterator pIterator)
    {
        super(pIterator);
        m_PrevPoint = null;
    }

    /**
     * @see com.renrirex.graphic.core.CurveDrawer#postAction()
     */
    public void postAction()
    {
    }

    /**
     * @see com.renrirex.graphic.core.CurveDrawer#preAction()
     */
    public void preAction()
    {
        // Seeds the nearest point, its distance and the extent from the first item for every
        // action. run then restarts the source, so the first item also reaches doAction.
        getSource().start();
        if (!getSource().exhausted())
        {
        	m_ClosestXPoint = (VPoint) getSource().getItem();
            m_CurrentDelta = Math.abs(m_CompareX -  m_ClosestXPoint.getX());
            // premier point
        	m_PrevPoint = (VPoint) getSource().getItem();
            m_xMin = m_xMax = m_PrevPoint.getX();
            m_yMin = m_yMax = m_PrevPoint.getY();
        }
    }

	/**
	 * traite un point de la source selon l'action en cours.
	 * 
	 * @see com.renrirex.graphic.core.CurveDrawer#doAction(java.lang.Object)
	 */
    
    public void doAction(Object obj)
    {
        VPoint elem = (VPoint)obj;

        double x  = 0 ,  y = 0 ;
        
        // actions particuliéres selon état
        switch(m_CurrentAction)
        {
        	// The first item is drawn as a zero-length line to itself. drawSegments below does not
        	// pass through here.
        	case ACTION_DRAW_SEGMENTS :
        	    // dessin des segments
				m_pGraphicDevice.drawLine(m_PrevPoint,elem);
				// point suivant
				m_PrevPoint = elem;
				break;
			case ACTION_COMPUTE_CLIPPING : 
			    // mise à jour du rectangle de clipping
				x = elem.getX(); y = elem.getY();
				m_xMin = x < m_xMin ? x : m_xMin ;
				m_yMin = y < m_yMin ? y : m_yMin ;
				m_xMax = x > m_xMax ? x : m_xMax ;
				m_yMax = y > m_yMax ? y : m_yMax ;
				break;
			case ACTION_COMPUTE_CLOSESTXPOINT :
		    	// The comparison is strict, so the earliest point wins a tie.
		    	if (Math.abs(m_CompareX - elem.getX()) < m_CurrentDelta)
		    	{
		    	    m_ClosestXPoint = elem;
		    	    m_CurrentDelta = Math.abs(m_CompareX - elem.getX());
		    	}
			    break;
        }
    }

    // rédéfinir la méthode de tracé.
    public void drawSegments(GraphicDevice gd)
    {
        // The whole source goes to the device in one call, bypassing run and doAction.
        gd.drawLines(getSource());
    }
    
	/**
	 * Returs <b>true</b> if p is in this IDrawable 
	 */
	public boolean in(VPoint p)
	{
	    // This drawer never reports a hit, for either points or boxes.
	    return false;
	}

	/**
	 * Returs <b>true</b> if rd overlap this CurveDrawer 
	 */
	public boolean intersect(IBound rd)
	{
	    boolean result = false;
	    return result;
	}
	
    /**
     * @see com.renrirex.graphic.core.CurveDrawer#makeSameObject()
     */
    public CurveDrawer makeSameObject()
    {
        // The copy takes this drawer as its source and reads points through the forwarding
        // iteration methods.
        return new DiagrammeDrawer(this);
    }
    
    public IIJLObject makeSame()
    {
        return makeSameObject();
    }

	public IIJLObject makeDeepSame()
	{
	    return makeSameObject();
	}

	private VPoint m_PrevPoint;
}

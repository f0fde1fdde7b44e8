package com.renrirex.schematic.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iterators.ObjectsArrayIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.event.ItemEvent;
import com.renrirex.schematic.ex.layout.ItemLayout;
import com.renrirex.schematic.ex.layout.SegmentItemLayout;

import java.util.ArrayList;

public class SegmentItem extends Item implements IItemListener {

	    
	// Definition des points de controle
	/**
	 * Constante valide pour {@link #getCtrlPoint} - indique le premier point de controle.
	 */
	public static final int FIRST  = 0;
	/**
	 * Constante valide pour {@link #getCtrlPoint} - indique le point central de controle.
	 */
	public static final int CENTER = 1;
	/**
	 * Constante valide pour {@link #getCtrlPoint} - indique le dernier point de controle.
	 */
	public static final int LAST   = 2;
	
	
	/**
     * Fabrique un <code>Item</code>
     */
	public SegmentItem() {
		// Runs after the m_CtrlPoints array is allocated. makeCtrlPoint can be overridden, but it
		// runs before subclass fields are initialised. The segment listens to each of its three
		// points.
		CtrlPoint point;
		for(int i = 0; i < 3; i++) {
			point = makeCtrlPoint();
			m_CtrlPoints[i] = point;
			point.addItemListener(this);
		}
	}
	
	/**
     * Constructeur par copie.
     * 
     * @param model L'objet modèle.
     */
	public SegmentItem(SegmentItem model) {
		CtrlPoint point;
		for(int i = 0; i < 3; i++) {
		    // Each control point is deep-copied, and the copy listens to this segment rather than
		    // to the model.
		    point = (CtrlPoint)model.getCtrlPoint(i).makeDeepSame();
		    m_CtrlPoints[i] = point;
			point.addItemListener(this);
		}
	}
	
	public IIterator getAllCtrlPoints() { 
		return new ObjectsArrayIterator(m_CtrlPoints); 
	}
		
	public CtrlPoint getFavoriteCtrlPoint(IBound zone) {
		CtrlPoint result = null;
		
		// Priorite aux points connecteurs connectes
		result = getCtrlPoint(LAST);
		// If the last point is a connected Connector, points are tried from FIRST to LAST.
		// Otherwise they are tried from LAST to FIRST. Null means no point intersects the zone.
		if(result instanceof Connector) {
			if(((Connector)result).isConnected()) {
				result = null;
				for(int i = 0; result == null && i < 3; i++) {
					if(getCtrlPoint(i).intersect(zone)) {
						result = getCtrlPoint(i);
					}
				}	
			} else {
				result = null;
			}
		} else {
			result = null;
		}
		
		// Priorite aux points de controles dans la zone
		if(result == null)
			for (int i = LAST; result == null && i >= FIRST; i--) {
				result = getCtrlPoint(i);
				if(!result.intersect(zone))
					result = null;
			}
		
		return result;
	}
	
	// Test sur les proprietes intrinseques de l'element graphique
    /**
     * Ce << Schema Item >> possede t'il une position de reference
     */
	public boolean isHighlighted() { return true; }
	/**
     *  Ce << Schema Item >> a t'il une dimension finie (envelop)
     */
	public boolean isBounded() { return false; }
	

	// Method de fabrique de layout
    /**
     * Fabrique un SegmentItemLayout.
     * @return SegmentItemLayout.
     * @see com.renrirex.schematic.ex.layout.SegmentItemLayout
     */
	public ItemLayout makeLayout() {
		return new SegmentItemLayout(this);
	}
	
	/**
     * Fournit le layout specifique associe
     */
	public SegmentItemLayout getSegmentlayout() {
		return (SegmentItemLayout)super.getLayout();
	}
	
	
	// Gestion des points privilegiees : position
	/**
     * Fournit les points de controles de ce segment
     */
	public CtrlPoint getCtrlPoint(int i) {
	    // Valid indices are FIRST, CENTER and LAST (0 to 2). Anything else throws
	    // ArrayIndexOutOfBoundsException.
	    return m_CtrlPoints[i];
	}

	/** 
     * Premier point de contrôle.
     */
	public CtrlPoint getFirstCtrlPoint() {
	    return getCtrlPoint(0);
	}
	
	/**
     * Defini le premier point de controle. Ceci implique de defaire la liaison d'un
	 * connecteur eventuel.
	 * 
	 * @param p Le nouveau point de controle.
     */
	public void setFirstCtrlPoint(CtrlPoint p) {
	    setCtrlPoint(0, p);
	}
	
	/** 
     * Dernier point de contrôle.
     */
	public CtrlPoint getLastCtrlPoint() {
	    return getCtrlPoint(2);
	}
	
	/**
     * Defini le dernier point de controle. Ceci implique de defaire la liaison d'un
	 * connecteur eventuel.
	 * 
	 * @param p Le nouveau point de controle.
     */
	public void setLastCtrlPoint(CtrlPoint p) {
	    setCtrlPoint(2, p);
	}
	
	/** 
     * Point de contrôle central.
     */
	public CtrlPoint getCenterCtrlPoint() {
	    return getCtrlPoint(1);
	}
	
	/**
     * Defini le centre point de controle. Ceci implique de defaire la liaison d'un
	 * connecteur eventuel.
	 * 
	 * @param p Le nouveau point de controle.
     */
	public void setCenterCtrlPoint(CtrlPoint p) {
	    setCtrlPoint(1, p);
	}
	
	/**
     * Initialise les points de controle
     */
	public boolean setCtrlPoint(int i, CtrlPoint cp) {
		boolean result = false;
		CtrlPoint old = null;
		// An index outside 0 to 2 changes nothing and returns false, but validity is still
		// asserted. The segment's listener moves from the old point to the new one.
		if(i == FIRST ) { old = m_CtrlPoints[0]; m_CtrlPoints[0] = cp; result = true;}
		else if(i == CENTER ) { old = m_CtrlPoints[1]; m_CtrlPoints[1] = cp; result = true; }
		else if(i == LAST ) { old = m_CtrlPoints[2]; m_CtrlPoints[2] = cp; result = true; }
		if(old != null)
			old.removeItemListener(this);
        if (result)
    		cp.addItemListener(this);
        // Throws RuntimeException if any point no longer lists this segment as a listener.
        assertValid();
		return result;
	}	
	
	/**
     * Test si ce segment possede ce point de controle
     */
	public boolean hasCtrlPoint(CtrlPoint cp) {
		boolean result = false;
		for(int i = 0; !result && i < 3; i++)
			result = (m_CtrlPoints[i] == cp);
		return result;
	}
	
	
	/**
	 * Methode patron pour definir le type d'un point de controle
	 * 
	 * @see com.renrirex.schematic.ex.CtrlPoint
	 */
	public CtrlPoint makeCtrlPoint() {
		return new CtrlPoint();
	}
	
    public void setStyle(Style style) {
        super.setStyle(style);
        ((Segment)getImpl()).setStyle(style);
    }
    
	/**
	 * Always a Segment, whatever Item would choose; setStyle relies on this for its cast.
	 */
	protected IObject makeImpl() {
		IObject result = null;
		result = new Segment();
		return result;
	}
    
    // IIJLObject
    public IIJLObject makeDeepSame(){
        return new SegmentItem(this);
    }
    
	// Events
    public boolean onCanMove(ItemEvent e) {
    	boolean result = false;
    	// A move is allowed only when its source is one of this segment's three points.
    	if(hasCtrlPoint((CtrlPoint)e.getSource()))
    		result = true;
    	return result;
	}
	
    public boolean onCanResize(ItemEvent e) {
        throw new UnsupportedOperationException("La méthode onCanResize() nest pas encore implémentée.");
    }
	
    public void onMove(ItemEvent e) {
        getSegmentlayout().recalc(e);
    }
   
    public void onResize(ItemEvent e) {
        throw new UnsupportedOperationException("La méthode onResize() nest pas encore implémentée.");
    }
   
    public void onEvent(ItemEvent e) {
		// Only type 1 (move) recalculates the segment. Types 0, 2, 3 and 4 are ignored.
		if(e.getType() == ItemEvent.s_CANMOVE) {
			
		} else if(e.getType() == ItemEvent.s_MOVED) {
			// Deplacement d'un point de controle : recalcul du segment
			getSegmentlayout().recalc(e);
        } else if(e.getType() == ItemEvent.s_CANRESIZED || e.getType() == ItemEvent.s_RESIZED || e.getType() == ItemEvent.s_OTHER) {

	   } 	
    }
    
    public int getOrientation() {
    	CtrlPoint fp = getCtrlPoint(FIRST);
    	CtrlPoint lp = getCtrlPoint(LAST);
    	double xoff = lp.getHighlightX() - fp.getHighlightX();
    	double yoff = lp.getHighlightY() - fp.getHighlightY();
    	int result;
    	
    	// Uses exact equality on the offset from first to last point. For example, (5,0) gives 0,
    	// (-5,0) gives 2, (0,5) gives 3 and (0,-5) gives 1. A zero-length segment or a diagonal
    	// such as (3,4) gives 0.
    	if(xoff >= 0 && yoff == 0)
    		result = 0;
    	else if(xoff < 0 && yoff == 0)
    		result = 2;
    	else if(xoff == 0 && yoff >= 0)
    		result = 3;
    	else if(xoff == 0 && yoff < 0)
    		result = 1;
    	else result = 0;
    	
    	return result;
    }
    
    public double getLength() {
    	CtrlPoint fp = getCtrlPoint(FIRST);
    	CtrlPoint lp = getCtrlPoint(LAST);
    	// Only the first and last points count; the centre is ignored. For example, (0,0) to (3,4)
    	// gives 5.
    	double xoff = lp.getHighlightX() - fp.getHighlightX();
    	double yoff = lp.getHighlightY() - fp.getHighlightY(); 
   		return Math.sqrt(xoff * xoff + yoff * yoff);
    }
    
    /**
     * Only checks that the segment listens to each of its three control points.
     */
    protected void assertValid_() {
		CtrlPoint p;
		Link link = null;
		for(int i = 0; i < 3; i++) {
			p = getCtrlPoint(i);
			ArrayList listeners = p.getItemListenerContainer();
			if(listeners.indexOf(this) == -1)
				throw new RuntimeException("SegmentItem.assertValid : un segment doit être à l'écoute de ses points de contrôles");
		}
	}
    
	private CtrlPoint[] m_CtrlPoints = new CtrlPoint[3];
}

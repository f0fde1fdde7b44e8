package com.renrirex.schematic.ex;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObjectBridge;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.IObjectEx;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.event.ItemEvent;
import com.renrirex.schematic.ex.exceptions.OperationNotApplied;
import com.renrirex.schematic.ex.layout.BoxLayout;
import com.renrirex.schematic.ex.layout.ItemLayout;
import com.renrirex.schematic.ex.layout.NullLayout;

import java.util.ArrayList;

/**
 * Un Item est la classe abstraite de base de tout ce qui est affichable.
 * <p>Un <code>Item</code> posseède deux propriétés qui lui sont propre :</p>
 * <p>Un <code>Item</code> a une dimension</p>
 * <p>Un <code>Item</code> a au moins un point privilégié (pour le positionner)</p>
 * <p>Un <code>Item</code> peut donc être : "Bounded", "Highlighted", les deux</p>
 *
 * @see com.renrirex.schematic.ex.CtrlPoint
 */
public abstract class Item extends AObjectBridge implements IItem{

	 /**
     * Allocation par défaut pour les listeners
     */
    public static final int DEFAULT_ITEM_LISTENER_CAPACITY = 4;
	
  	/**
     * Fabrique un <code>Item</code> ; lève InvalidItem s'il est à la fois "highlighted" et "bounded"
     */ 
    public Item() {
    	// The constructor calls the abstract isHighlighted and isBounded before any subclass field
    	// is initialised, so overrides must answer without reading subclass state. An item can
    	// never be both highlighted and bounded.
    	if(this.isHighlighted() && this.isBounded()) throw new InvalidItem("Cet élément de schéma est invalide");
    }
    
	// Test sur les proprietes intrinseques de l'element graphique
    /**
     * Ce << Schema Item >> possede t'il une position de reference
     */
	public abstract boolean isHighlighted();
	/**
     *  Ce << Schema Item >> a t'il une dimension finie (envelop)
     */
	public abstract boolean isBounded();
	
	/**
	 * Fourni une liste des points privilegies de cet <code>Item</code>
	 */
	public abstract IIterator getAllCtrlPoints();
	
    /**
     * Fourni l'unique point privilegie associe a une zone
     */
	public abstract CtrlPoint getFavoriteCtrlPoint(IBound zone);
	
	// Dimension
	/**
     * Initilise les limite de cet element de schema
     * @param apply Propagation de l'événement de redimensionnement
     */
	public final void setBound(IBound bound, boolean apply) {
        // Only bounded items may be resized. Any other item throws InvalidItem here.
        checkBounded();
	    // m_NoBDRec blocks reentry: a setBound call made from the layout or from a resize listener
	    // during this call is silently ignored. The flag is set back to true once the event has
	    // been fired.
	    if (m_NoBDRec) {
	        m_NoBDRec = false;
	        try {
	            applySetBound(bound);
	            if (apply)
	                fireResize(bound);
	        } finally {
	            m_NoBDRec = true;
	        }
	    }
    }
	
	/**
     * Rend les limites de cet element de schema
     */
    public IBound getBound() {
        return super.clippingArea();
    }
    
    // Position de reference
    /**
     * Initialise la position de reference.
     */
    public final void setHighlight(VPoint p, boolean apply) {
		setHighlight(p.getX(), p.getY(), apply);
	}
	
	/**
     * Rend la position de reference.
     */
    public VPoint getHighlight() {
        return super.gravityCenter(); 
    }
    
	// Position de reference
     /**
     * Initialise la position de reference.
     */
	public void setHighlight(double x, double y, boolean apply) {
		// Order matters. fireAskMove lets listeners veto by throwing OperationNotApplied before
		// anything changes. Then the position is applied, and fireMove announces it. With apply
		// false, no event is sent.
		checkHighlighted();
		try {
		if (apply) 
			fireAskMove(x, y);
		applySetHighlight(x, y);
		if (apply) 
			fireMove(x, y);
		} catch(OperationNotApplied e) { 
			// A veto raised by a Link is handed back to that link. A veto from any other source is
			// swallowed, and the move ends silently.
			if(e.getErrorSource() instanceof Link) {
		    	((Link)e.getErrorSource()).delegateException(e.getEvent());
			}
	    }
	}

    /**
     * Rend la position de reference.
     */
	public void getHighlight(VPoint p) {
		p.setX(getHighlightX());
		p.setY(getHighlightY());
	}
    
	/**
     * Rend la position de reference.
     */
	public double getHighlightX() {
		// The reference position can only be read when the implementation is an IObjectEx.
		// Otherwise this throws UnsupportedOperationException.
		IObject obj = getImpl();
		if(obj instanceof IObjectEx) {
			double result = ((IObjectEx)obj).centerX();
			return result;
		}
		throw new UnsupportedOperationException("Item.getHighlightX");
	}
	
	/**
     * Rend la position de reference.
     */
	public double getHighlightY() {
		IObject obj = getImpl();
		if(obj instanceof IObjectEx) {
			double result =((IObjectEx)obj).centerY();
			return result;
		}
		throw new UnsupportedOperationException("Item.getHighlightY");
	}
	
	protected void moveToImpl(double x, double y) {
	    IObject obj = getImpl();
		if(obj instanceof IObjectEx) {
			((IObjectEx)obj).moveTo(x, y);
		} else {
		    // Plain IObject implementations only accept a VPoint, so one is built for them.
		    obj.moveTo(new VPoint(x, y));
		}
	}
	public void moveTo(double x, double y) {
	    if (isHighlighted()) {
	        setHighlight(x, y, true);
	    } else {
	        // The bound is changed in place and then sent back through setBound, so the layout and
	        // resize listeners see the move.
	        IBound b = getBound();
	        b.moveTo(x, y);
	        setBound(b, true);
	    }
	}
	
	public void translate(double x, double y) {
	    if (isHighlighted()) {
	        VPoint v = getHighlight();
	        v.translate(x, y);
	        setHighlight(v, true);
	    } else {
	        IBound b = getBound();
	        b.translate(x, y);
	        setBound(b, true);
	    }
	}

	
	/**
     * Teste si l'<code>Item</code> possède un point de référence
     * @exception InvalidItem : l'item ne possède pas de point de reference
     */
	public void checkHighlighted() {
		if(!isHighlighted()) throw new InvalidItem("Cet élément de schéma doit être \"highlighted\"");
	}
	
	/**
     * Teste si l'<code>Item</code> possède des limites associées
     * @exception InvalidItem : l'item ne possède pas de limites associees
     */
	public void checkBounded() {
		if(!isBounded()) throw new InvalidItem("Cet élément de schéma doit être \"bounded\"");
	}

	/**
	 * The layout is built on first use from makeLayout, which subclasses override.
	 */
	public ItemLayout getLayout() {
        if (m_Layout == null)
            m_Layout = makeLayout();
        return m_Layout;
    }

    /**
	 * Initialise le layout.
	 */
    public void setLayout(BoxLayout layout) {
        // Once set, this layout replaces the one from makeLayout. Setting null makes the next
        // getLayout call build the default again.
        m_Layout = layout;
    }
    
    /**
     * Fabrique les layout
     * @return un NullLayout par défaut
     * @see com.renrirex.schematic.ex.layout.ItemLayout
     */
	public ItemLayout makeLayout() {
		return new NullLayout();
	}
	
	/**
	 * A highlighted item gets a VPoint and a bounded one gets a VBound. An item that is neither
	 * gets null.
	 */
	protected IObject makeImpl() {
		IObject result = null;
		if(this.isHighlighted()) {
			result = new VPoint();
		}
		if(this.isBounded()) {
			result = new VBound();
		}
		return result;
	}
	
	/**
     * Implementation vectoriel associee
     */
    public IObject getImpl() {
        // The implementation is created lazily on first access.
        if(!hasImpl()) setImpl(makeImpl());
        return super.getImpl();
    }
	
    /**
     * Interfaces patron
     */
    protected void applySetBound(IBound bound) {
    	recalc(bound);
    }
    
    /**
     * Interfaces patron
     */
    protected void applySetHighlight(double x, double y) {
    	// The layout is recalculated before the implementation moves, so during recalc the
    	// implementation still holds the old position.
    	recalc(x, y);
        moveToImpl(x, y);
    }
	
	
	/**
	 * Update l'<code>Item</code> suite à réception d'un événement (source = cet item)
	 */
	public void recalc(ItemEvent e) {
	    getLayout().recalc(e);
	}

	/**
	 * Update l'<code>Item</code> suite au placement d'un événement (source = cet item)
	 */
	public void recalc(IBound bound) {
	    getLayout().recalc(bound);
	}
	
	/**
	 * Update l'<code>Item</code> suite au placement d'un événement (source = cet item)
	 */
	public void recalc(double x, double y) {
	    getLayout().recalc(x, y);
	}
	
    // IIJLObject
	public void translate(VPoint v, boolean apply) {
	    if (isHighlighted()) {
	        VPoint n = getHighlight();
	        n.translate(v);
	        setHighlight(n, apply);
	    } else {
	        IBound b = getBound();
	        b.translate(v);
	        setBound(b, apply);
	    }
	}

   
    public void rotate(Angle a, VPoint p) {
        throw new UnsupportedOperationException("Method rotate() not yet implemented.");
    }
   

    /**
     * Converts an absolute target into an offset from the gravity centre. For example, centre
     * (10,5) and target (15,5) give a translation of (5,0).
     */
    public void moveTo(VPoint where) {
        VPoint p = new VPoint(where);
        p.sub(gravityCenter());
        translate(p);
    }

    // Container
    
    public void clear() {
        throw new UnsupportedOperationException("Method clear() not yet implemented.");
    }

  
    public boolean hasItem(Object item) {
        throw new UnsupportedOperationException("Method hasItem() not yet implemented.");
    }

  
    public int getCount() {
        throw new UnsupportedOperationException("Method getcount() not yet implemented.");
    }

  
    public IIterator getItems() {
        throw new UnsupportedOperationException("Method getItems() not yet implemented.");
    }

 
    public boolean isEmpty() {
        throw new UnsupportedOperationException("Method isEmpty() not yet implemented.");
    }

    // Listeners
	/**
     * Cf IItemListener
     * @see com.renrirex.schematic.ex.event.IItemListener
     */
    public ArrayList getItemListenerContainer() {
      // The list is created on first access, so it is never null for callers.
      if (m_Listener == null)
    	  m_Listener = new ArrayList(DEFAULT_ITEM_LISTENER_CAPACITY);
      return m_Listener;
    }
    
	public void addItemListener(IItemListener listener) {
    	// Duplicates are not filtered. A listener added twice is notified twice, and remove drops
    	// only one occurrence.
    	getItemListenerContainer().add(listener);
	}
	
	/**
     * Cf IItemListener
     * @see com.renrirex.schematic.ex.event.IItemListener
     */
    public void removeItemListener(IItemListener listener) {
    	getItemListenerContainer().remove(listener);
	}
   
    /**
     * Cf IItemListener
     * @see com.renrirex.schematic.ex.event.IItemListener
     */
    public void fireAskResize(IBound zone) {
        // The last flag separates "ask" events (false), sent before a change, from "done" events
        // (true), sent after it.
        ItemEvent e = new ItemEvent(this, this, zone, false);
	    fireEvent(e);
  	}
    
   
    /**
     * Cf IItemListener
     * @see com.renrirex.schematic.ex.event.IItemListener
     */
    public void fireAskMove(double x, double y) {
        ItemEvent e = new ItemEvent(this, this, x, y, false);
	    fireEvent(e);
  	}
    
    /**
     * Cf IItemListener
     * @see com.renrirex.schematic.ex.event.IItemListener
     */
    public void fireResize(IBound zone) {
        ItemEvent e = new ItemEvent(this, this, zone, true);
	    fireEvent(e);
  	}
    
    /**
     * Cf IItemListener
     * @see com.renrirex.schematic.ex.event.IItemListener
     */
    public void fireMove(double x, double y) {
        ItemEvent e = new ItemEvent(this, this, x, y, true);
	    fireEvent(e);
  	}
    
    /**
     * Cf IItemListener
     * @see com.renrirex.schematic.ex.event.IItemListener
     */
    public void fireCheckEvent(ItemEvent new_e) {
	    fireEvent(new_e);
	}
    
    /**
     * Cf IItemListener
     * @see com.renrirex.schematic.ex.event.IItemListener
     */
    public void fireEvent(ItemEvent e) {
    	ArrayList v       = getItemListenerContainer();
    	// The size is read once, so listeners added during dispatch are not called in this pass.
    	// The origin of the event is skipped, so an item never receives its own event.
    	int       count   = v.size();
    	IItemListener  listener;
    	for (int i = 0; i < count; i++) {
    		listener = (IItemListener)v.get(i);
    		if(listener != e.getOrigin())
    			listener.onEvent(e);
    	}
    }
    
    public void assertValid() {
        assertValid_();
    }
    
    protected void assertValid_() {}
    
    
    private boolean       m_NoBDRec = true;
    private ItemLayout   m_Layout = null;
    ArrayList m_Listener;
}

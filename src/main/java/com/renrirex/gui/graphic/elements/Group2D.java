/*
 * Keeps an ordered list of 2D elements that acts as one element: its bounds are the union of the
 * children's bounds, and rendering, hit tests and translation pass to each child. Every change to
 * the list sets or clears the child's parent, so child events reach onEvent2D, which invalidates
 * the group. invalidate then sends INVALIDATED to the group's own parent and listeners, so a
 * change climbs to the root. validate runs lazily, once per invalidation, before bounds are
 * computed or children drawn, and a lock counter holds events back until every lock has been
 * matched by an unlock.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.events.Element2DListener;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;
import com.renrirex.util.Utilities;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Collection;

public class Group2D extends ArrayList<Element2D>
									implements Composite2D, Element2DArray
{
	public double															getBoundsHeight()
	{
		return getBoundsRef().getHeight();
	}

	/** Rectangle minimal englobant l'ensemble des éléments du groupe.
	 */
	public Rectangle2D.Double							getBoundsRef()
	{
		// Runs validate first if the group was invalidated, so subclass caches are current before
		// the children are read.
		checkValidate();
		
		Rectangle2D.Double 	result			= null;
		
		for ( Element2D e : this )
		{
			// The first child's rectangle becomes the accumulator, and later ones are merged into
			// it in place because union writes into its third argument; e.g. (0,0,2,2) and
			// (5,1,1,3) give (0,0,6,4).
			if ( result == null )
				result = e.getBounds();
			else
				Rectangle2D.Double.union( result, e.getBoundsRef(), result );
			
			// These asserts only run with assertions enabled; an AssertionError here is caught and
			// printed so the loop goes on, unlike the asserts after the loop.
			try {
				assert Utilities.isFinite( result.x );
				assert Utilities.isFinite( result.y );
				assert Utilities.isFinite( result.width );
				assert Utilities.isFinite( result.height );
			} catch ( Throwable ex ) {
				ex.printStackTrace();
			}
		}
		
		// An empty group reports a zero-size rectangle at the origin.
		if ( result == null )
			result = new Rectangle2D.Double();
		
		assert Utilities.isFinite( result.x );
		assert Utilities.isFinite( result.y );
		assert Utilities.isFinite( result.width );
		assert Utilities.isFinite( result.height );
		
		return result;
	}

	public double															getBoundsWidth()
	{
		return getBoundsRef().getWidth();
	}

	public double															getBoundsX()
	{
		return getBoundsRef().getX();
	}

	public double															getBoundsY()
	{
		return getBoundsRef().getY();
	}

	public void																render( Renderer render )
	{
		// An invisible group neither validates nor draws its children.
		if ( isVisible() )
		{
			checkValidate();
			Style style = m_Style;
			
			// The style is pushed before the children are drawn, so they render with it, and
			// popped afterwards so siblings drawn later do not inherit it.
			if ( style != null )
				render.pushStyle( style );

			renderElements( render );

			if ( style != null )
				render.popStyle();
		}
	}
	
	/**
	 * Children are drawn in list order, so the last element is drawn last.
	 */
	public void																renderElements( Renderer render )
	{
		for ( Element2D e : this )
			e.render( render );
	}

	/**
	 * Bounds are derived from the children, so the group cannot apply this setter or the other
	 * three; each one throws.
	 */
	public void																setBoundsHeight( double h )
	{
		throw new UnsupportedOperationException();
	}

	public void																setBoundsWidth( double w )
	{
		throw new UnsupportedOperationException();
	}

	public void																setBoundsX( double x )
	{
		throw new UnsupportedOperationException();
	}

	public void																setBoundsY( double y )
	{
		throw new UnsupportedOperationException();
	}
	
	public Rectangle2D.Double												getBounds()
	{
		// Returns a clone of the computed union, so callers may change it.
		return (Rectangle2D.Double) getBoundsRef().clone();
	}
	
	public void																setBounds( double x, double y, double w, double h )
	{
		// Methode privee. Laisser l'UnsupportedOperationException
		throw new UnsupportedOperationException();
	}
	/**
	 * Both this overload and the next end in the four-argument setBounds, so they also throw
	 * UnsupportedOperationException.
	 */
	public void                                                             setBounds( Rectangle2D d )
	{
		setBounds( d.getX(), d.getY(), d.getWidth(), d.getHeight() );
	}
	public void                                                             setBounds( Rectangle2D.Double d )
	{
		setBounds( d.x, d.y, d.width, d.height );
	}
	
	public void translate( double dx, double dy )
	{
	    // Every child is locked before any of them moves, and each is unlocked in finally even if
	    // a translate throws; each unlock passes TRANSLATED with this group as args and the same
	    // dx and dy.
	    for ( Element2D e : this )
	    	e.lockEvent();
	    
	    try {
			for ( Element2D e : this )
				e.translate( dx, dy );
		} finally {
		    for ( Element2D e : this )
		    	e.unlockEvent( Event2D.TRANSLATED, this, dx, dy );
		}
	}
	
	public double															getCenterX()
	{
		Rectangle2D.Double r = getBoundsRef();
		
		// Middle of the union: bounds with x=10 and width=4 give 12.
		return r.x + r.width / 2;
	}
	
	public double															getCenterY()
	{
		Rectangle2D.Double r = getBoundsRef();
		
		return r.y + r.height / 2;
	}
	
	public java.awt.geom.Point2D.Double										getCenter()
	{
		return new java.awt.geom.Point2D.Double( getCenterX(), getCenterY() );
	}
	
	public void																setStyle( Style style )
	{
		m_Style = style;
	}
	
	public Style															getStyle()
	{
		return m_Style;
	}

	public boolean															hit( Rectangle2D.Double r )
	{
		// Stops at the first child that reports a hit, so an empty group never hits.
		boolean result = false;
		
		for ( Element2D e : this )
		{
			result = e.hit( r );
			if ( result )
				break;
		}
		
		return result;
	}
	
	public boolean															hit( double x, double y, double w, double h )
	{
		boolean result = false;
		
		for ( Element2D e : this )
		{
			result = e.hit( x, y, w, h );
			if ( result )
				break;
		}
		
		return result;
	}
	
	// Parcours du dernier element (au premier plan) vers le premier
	public Element2DArray													hitElements( Rectangle2D.Double zone, Element2DArray result )
	{
		// Each child receives the result the previous child returned, starting from the last
		// child; an empty group returns result unchanged.
		int count = size();
		
		for ( int i = count - 1; i >= 0; i-- )
		{
			Element2D e = get( i );
			result = e.hitElements( zone, result );
		}
		
		return result;
	}
	
	public Element2D														clone()
	{
		Element2D result;
		
		try
		{
			// The runtime class needs an accessible no-argument constructor, so subclasses must
			// keep one; reflection failures are wrapped in RuntimeException.
			result = getClass().newInstance();
		}
		catch( IllegalAccessException ex )
		{
			throw new RuntimeException( ex );
		}
		catch( InstantiationException ex )
		{
			throw new RuntimeException( ex );
		}
		
		result.copy( this );
		
		return result;
	}

	/**
	 * Attention, remplace tous les elements du groupe par ceux du groupe d'origine
	 */
	public void															copy( Element2D elt )
	{
		// Throws ClassCastException unless elt is a Group2D. The same child instances are added
		// here, so each child's parent becomes this group while the source still lists it. Copying
		// a group into itself leaves it empty, because clear runs first. Legend, tag, listeners
		// and visibility are not copied.
		Group2D g = (Group2D) elt;
		
		clear();
		for ( Element2D e : g )
			add( e );
		
		m_Style = g.m_Style;
	}
	
	public Composite2D													getParent()
	{
		return m_Parent;
	}

	/**
	 * Positionne le parent.
	 * <p>
	 * Ne l'utiliser qu'a bon escient.
	 */
	public void															setParent( Composite2D parent )
	{
		m_Parent = parent;
	}
	
	public void															invalidate()
	{
		// The event is fired before the flag is set and reaches the parent's onEvent2D, so a
		// parent group invalidates as well. The flag is set even while events are locked.
		fireEvent( Event2D.INVALIDATED, null, 0, 0 );
		m_Invalid = true;
	}
	
	/**
	 * Appelle validate si invalidate a ete appele depuis le dernier validate.
	 */
	private final void													checkValidate()
	{
		// validate runs at most once between two invalidate calls, because the flag is cleared
		// only after validate returns.
		if ( m_Invalid )
		{
			validate();
			m_Invalid = false;
		}
	}
	
	/**
	 * Devant etre redefini pour mettre a jour les caches.
	 * <p />
	 * L'appel au methode invalidate depuis cette methode est
	 * un comportement indefini.
	 */
	public void															validate()
	{
		
	}

	public boolean															add( Element2D o )
	{
		// The parent is set before insertion so the child reports to this group from then on; the
		// other add overload and addAll follow the same rule.
		o.setParent( this );
		return super.add( o );
	}
	
	public void																add( int i, Element2D o )
	{
		o.setParent( this );
		super.add( i, o );
	}
	
	public Element2D														set( int index, Element2D e )
	{
		// super.set throws on a bad index before any parent is changed. The old element's
		// listeners are then told of the replacement, which is how replace reaches onReplaced, and
		// only after that is its parent cleared.
		Element2D result = super.set( index, e );
		e.setParent( this );						// Le parent est forcement le groupe courant
		
		// Evenements sur l'ancien element
		for ( Element2DListener l : result.getListeners() )
			l.onReplaced( result, e );
		
		result.setParent( null );
		
		return result;
	}
	
	public Element2D														remove( int i )
	{
		Element2D e = super.remove( i );
		e.setParent( null );
		
		return e;
	}
	
	public boolean															remove( Object o )
	{
		// The parent is cleared only when an element was actually removed.
		boolean result = super.remove( o );
		if ( result )
			((Element2D) o).setParent( null );
		return result;
	}
	
	public boolean															addAll( Collection< ? extends Element2D> c )
	{
		for( Element2D e : c )
			e.setParent( this );
		
		return super.addAll( c );
	}
	
	public boolean															removeAll( Collection c )
	{
		// Only elements present in this group lose their parent; every item of c is cast to
		// Element2D, so an item of another type throws before anything is removed.
		for ( Object o : c )
		{
			Element2D e = (Element2D) o;
			if ( contains( e ) )
				e.setParent( null );
		}

		return super.removeAll( c );
	}
	
	public boolean															retainAll( Collection c )
	{
		// Parents are cleared before super.retainAll drops these elements.
		for ( Element2D e : this )
		{
			if ( !c.contains( e ) )
				e.setParent( null );
		}
		
		return super.retainAll( c );
	}
	
	public void																clear()
	{
		for ( Element2D e : this )
			e.setParent( null );
		
		super.clear();
	}

	/**
	 * @see Element2DListener#onReplaced
	 */
	public void																replace( Element2D oldE, Element2D newE )
	{
		// Precondition: oldE is a child of this group; newE takes its index.
		int index = indexOf( oldE );
		
		assert oldE.getParent() == this : "le parent de l'ancien élément doit être le group courant";
		assert index != -1 : "oldE est inexistant";
		
		set( index, newE );						// déclenche l'appel de Element2DListener.onReplaced()
		
		assert indexOf( newE ) == index : "newE doit être présent après la fonction";
	}
	
	public void setLegend( Object legend )
	{
		m_Legend = legend;
	}
	
	public Object getLegend()
	{
		Object result = m_Legend;
		
		// With no legend set, the tag serves as the legend.
		if ( result == null )
			result = getTag();
		
		return result;
	}
	
	public void setTag( Object tag )
	{
		m_Tag = tag;
	}
	
	public Object getTag()
	{
		return m_Tag;
	}
	
	public void addListener( Element2DListener listener )
	{
		// The listener list is created on the first add, so null means no listener was ever added;
		// duplicates are kept and notified once per entry.
		if ( m_Listeners == null )
			m_Listeners = new ArrayList<>();
		
		m_Listeners.add( listener );
	}
	
	public void removeListener( Element2DListener listener )
	{
		if ( m_Listeners != null )
			m_Listeners.remove( listener );
	}
	
	public Element2DListener getListener( int index )
	{
		// Valid only for an index below getListenersCount(); if no listener was ever added the
		// list is null and this throws NullPointerException.
		return m_Listeners.get( index );
	}
	public Element2DListener[] getListeners()
	{
		Element2DListener result[];
		
		// Returns a new array on each call, or the shared empty array when the list was never
		// created.
		if ( m_Listeners != null )
			result = m_Listeners.toArray( new Element2DListener[ getListenersCount() ] );
		else
			result = EMPTY_LISTENERS;
		
		return result;
	}
	
	public int getListenersCount()
	{
		int result = 0;
		
		if ( m_Listeners != null )
			result = m_Listeners.size();
		
		return result;
	}
	
	/**
	 * Previent le parent puis les listeners, sauf si les evenements sont verrouilles.
	 */
	protected void	fireEvent( Event2D event, Object args, double dx, double dy )
	{
		// While events are locked the event is dropped, not queued; unlockEvent later fires only
		// the event passed to it.
		if ( isEventEnabled() )
		{
			Composite2D parent = getParent();
			
			// The parent is told before the listeners.
			if ( parent != null )
				parent.onEvent2D( event.code, this, args, dx, dy );
			
			if ( m_Listeners != null )
			{
				for ( Element2DListener e : m_Listeners )
					e.onEvent2D( event.code, this, args, dx, dy );
			}
		}
	}

	public void onEvent2D( long ev, Element2D elt, Object args, double dx, double dy )
	{
		// Any child event, whatever its code, invalidates the group.
		invalidate();
	}
	
	public void onReplaced( Element2D oldE, Element2D newE )
	{
		invalidate();
	}
	
	public void										setVisible( boolean visible )
	{
		m_Visible	= visible;
	}
	
	public boolean									isVisible()
	{
		return m_Visible;
	}
	
	/**
	 * Empeche le declenchement des evenements,
	 * {@link #isEventEnabled} renvoie false tant que {@link #unlockEvent} n'a
	 * pas ete appele un nombre equivalent de fois.
	 */
	public void										lockEvent()
	{
		assert m_LockEvent >=0 : "le compteur doit être positif ou nul";
		
		m_LockEvent++;
		
		assert m_LockEvent >=0 : "le compteur doit être positif ou nul";
	}
	
	/**
	 * Autorise le declenchement des evenements si
	 * {@link #isEventEnabled} renvoie a present true (a noter que {@link #lockEvent}
	 * a peut avoir ete appele plusieurs fois de suite, incrementant un compteur)
	 */
	public void										unlockEvent( Event2D event, Object args, double dx, double dy )
	{
		assert m_LockEvent >= 0 : "le compteur doit être positif ou nul";
		
		// E.g. after two locks, the first unlock leaves the count at 1 and fires nothing; the
		// second brings it to 0 and fires its event.
		m_LockEvent--;
		
		if ( m_LockEvent == 0 )
			fireEvent( event, args, dx, dy );
		
		assert m_LockEvent >=0 : "le compteur doit être positif ou nul";
	}
	
	private final boolean							isEventEnabled()
	{
		return m_LockEvent == 0;
	}
	
	static final private Element2DListener 			EMPTY_LISTENERS[]		= new Element2DListener[ 0 ];
	
	/**
	 * Starts true, so the first call that reads bounds or renders runs validate.
	 */
	private boolean 								m_Invalid				= true;
	private Style 									m_Style;
	private Object									m_Legend;
	private Object									m_Tag;
	private ArrayList< Element2DListener >			m_Listeners;
	private boolean									m_Visible				= true;
	private Composite2D								m_Parent;
	/**
	 * Number of lockEvent calls not yet matched by unlockEvent; events fire only when it is 0.
	 */
	private int										m_LockEvent				= 0;
}

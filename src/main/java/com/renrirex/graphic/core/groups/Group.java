/*
 * Holds an ordered list of graphic objects and acts as one object. Transforms, drawing and hit
 * tests go to each member in list order, and bounds and centre are built from the members'
 * results. Members can be added, inserted, removed or reordered by index or by reference. hSpread
 * and vSpread first rank members by gravity centre through the private Sort, then move them so
 * their centres sit at even steps between the two extreme ones. getObject and makeDeepSameObject
 * hand out makeSameObject results, while getItem and makeSame hand back the stored references.
 */
package com.renrirex.graphic.core.groups;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.PolyPoints;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.TAlign;

public class Group extends AObject implements IGroup {

    //___________________________________________________________________
	private Array m_Members;

	/**
	 * .ctor
	 */
	public Group(){
		m_Members = new Array();
	}
	
	/**
	 * .ctor
	 */
	public Group(int cap){
		m_Members = new Array();
	}
	
	/**
	 * .ctor
	 * 
	 * @param other
	 */
	public Group(Group other){
		m_Members = new Array();
		// Appends the members of other one by one, so both groups hold the same member objects in
		// separate lists.
		addObjects(other.getItems());
	}

	/**
	 * .ctor
	 * 
	 * @param members
	 */
	public Group(Array members){ 
		// The given array becomes the member list itself, so changes made through either reference
		// are seen by both.
		m_Members = members;
	}

	public boolean isEmpty() {
		return (getCount() == 0);
	}

	public IIterator getItems() {
		return m_Members.getItems();
	}

	public boolean hasItem(Object obj) {
		return m_Members.hasItem(obj);
	}

	public void add(IObject object) {
		m_Members.append(object);
	}

	public void addObjects(IIterator items) {
		items.start();
		while(!items.exhausted()) {
			add((IObject)items.getItem());
			items.next();
		}
	}

	public void remove(IObject object) {
		m_Members.removeItem(object);
	}

	public boolean has(IObject object) {
		return m_Members.hasItem(object);
	}

	public int indexOf(IObject object) {
		return m_Members.indexOf(object);
	}

	public IIterator getObjects(int from, int to) {
		// Both bounds must lie within 0 to count-1, but from may exceed to; the range is inclusive
		// either way, e.g. from 3 and to 1 returns items 1, 2 and 3.
		if (from >= getCount() || to >= getCount() || from < 0 || to < 0)
			throw new ArrayIndexOutOfBoundsException("Group : indice " + from + " ou " + to + " non valide");
		Array result = new Array();
		int i=0;
		int debut = Math.min(from, to);
		int fin = Math.max(from, to);
		for (i = debut; i <= fin; i ++)
		    result.append(getItem(i));
		return result.getItems();
	}
	
	public void replaceObjectAt(int index, IObject object) {
		if (index >= getCount())
			throw new ArrayIndexOutOfBoundsException("Group : indice non valide (" + index + " >= " + getCount());
		m_Members.setItem(index, object);
	}

	public void insertObjectAt(int index, IObject object) {
		// An index at or past the end appends instead of failing, so insertObjectAt(getCount(), x)
		// acts like add(x).
		if (index >= getCount()) {
			add(object);
		} else {
			m_Members.insert(index, object);
		}
	}

	public void insertObjectAt(int index, IIterator items) {
		if (index >= getCount()) {
			addObjects(items);
		} else {
			items.start();
			while(!items.exhausted()) {
				// Each item goes in at the next index, so the batch keeps its order: inserting a
				// and b at 1 into x, y gives x, a, b, y.
				insertObjectAt(index++, (IObject)items.getItem());
				items.next();
			}
		}
	}

	public void removeObjectAt(int index) {
		if (index >= getCount())
			throw new ArrayIndexOutOfBoundsException("Group : indice non valide (" + index + " >= " + getCount());
		m_Members.remove(index);
	}

	/**
	 * 
	 * @param from
	 * @param to
	 */
	public void removeObjects(int from, int to) {
		if (from >= getCount())
			throw new ArrayIndexOutOfBoundsException("Group : indice non valide (" + from + " >= " + getCount());
		// The range is collected first and then removed by reference through
		// removeObjects(IIterator), so indices shifting during removal do not affect which members
		// go.
		removeObjects(getObjects(from, to));
	}

	public void removeObjects(IIterator items) {
		items.start();
		while(!items.exhausted()) {
			remove((IObject)items.getItem());
			items.next();
		}
	}

	public void clear() {
		m_Members.clear();
	}

	/**
	 * 
	 * @param index
	 * @return the IObject (wich is a new copy inside a member)
	 */
	public IObject getObject(int index) {
		// Returns the result of the member's makeSameObject rather than the stored member; getItem
		// returns the member itself.
		return ((IObject) m_Members.getItem(index)).makeSameObject();
	}
	
	/**
	 * 
	 * @param index
	 * @return the true IObject reference
	 */
	public IObject getItem(int index) {
		return (IObject) m_Members.getItem(index);
	}

	/**
	 * 
	 * @param index
	 * @param object
	 */
	public void putObject(int index, IObject object) {
		// Removing then inserting at the same index replaces the member and leaves the count
		// unchanged.
		m_Members.remove(index);
		m_Members.insert(index, object);
	}

	public int getCount() { 
		return m_Members.getCount();
	}

	public boolean moveFront(IObject object) { 
		boolean result = false;
		int i = 0;
		i = m_Members.indexOf(object);
		// False for index 0 and for any negative index result; otherwise the member swaps places
		// with the one before it.
		result = (i > 0);
		if (result) {
			m_Members.remove(i);
			m_Members.insert(i-1, object);
		}
		return result;
	}

	public boolean moveBack(IObject object) {
		boolean result = false;
		int i = 0;
		int s = m_Members.getCount();
		i = m_Members.indexOf(object);
		// True only for a member with a non-negative index that is not last; e.g. with 4 members,
		// index 3 returns false and nothing moves.
		result = ((i>=0) && (i<s-1));
		if (result) {
			m_Members.remove(i);
			m_Members.insert(i+1, object);
		}
		return result;
	}

	public boolean moveHead(IObject object) {
		boolean result = false;
		int i = 0;
		i = m_Members.indexOf(object);
		// Same test as moveFront, but the member goes straight to index 0 instead of one step.
		result = (i > 0);
		if (result) {
			m_Members.remove(i);
			m_Members.insert(0, object);
		}
		return result;
	}

	public boolean moveTail(IObject object) {
		boolean result = false;
		int i = 0;
		int s = m_Members.getCount();
		i = m_Members.indexOf(object);
		// Same test as moveBack, but the member is appended at the end instead of moving one step.
		result = ((i>=0) && (i<s-1));
		if (result) {
			m_Members.remove(i);
			m_Members.append(object);
		}
		return result;
	}

	/**
	 * Classifie les objets par ordre croissant des
	 * x ou y de leur centre de gravit
	 * @param tsort type de tri
	 */
	private Group Sort(int tsort, PolyPoints gcClassified) {
		// Selection sort: each pass scans every member, picks the unplaced one with the smallest x
		// or y centre, appends it to classified and stores its centre at the same position in
		// gcClassified.
		Group classified = new Group();

		switch (tsort) {
			default :
			    // With two or fewer members nothing is ranked and an empty group is returned;
			    // hSpread and vSpread only call this when the count exceeds 2.
			    if (getCount() > 2) {
					PolyPoints gc = new PolyPoints();
					IBound ca = clippingArea();
					double min = 0, omin = 0;
					IIterator iter = getItems();
					int i=0, icurrent=0;
					int nbplace = 0, nbobjets = getCount();
					IObject current = null;
					gc.make(nbobjets);
					gcClassified.make(nbobjets);
					// The start value is one past the clipping area's UR coordinate, so any centre
					// below it can be picked on the first comparison.
					if (tsort == SORT_HORIZONTALLY) 
						min = ca.getUR().getX()+1;
					else 
						min = ca.getUR().getY()+1;
					iter.start();
					while(!iter.exhausted()) {
						// The first pass caches every member's centre in gc by iteration index and
						// picks the smallest; later passes read gc instead of recomputing centres.
						gc.setPoint(((IObject)iter.getItem()).gravityCenter(), i);
						if (tsort == SORT_HORIZONTALLY) 
							omin = gc.getPoint(i).getX();
					    else 
							omin = gc.getPoint(i).getY();
						if (omin < min) {
							min = omin;
							current = (IObject)iter.getItem();
							icurrent = i;
						}
						i++;
						iter.next();
					}
					classified.add(current);
					gcClassified.setPoint(gc.getPoint(icurrent),0);
					for (nbplace = 1; nbplace < nbobjets; nbplace ++) {
					    iter.start(); 
						i=0;
						icurrent = 0;
						if (tsort == SORT_HORIZONTALLY) 
							min = ca.getUR().getX()+1;
						else 
							min = ca.getUR().getY()+1;
						while ( ! iter.exhausted()) {
							if (tsort == SORT_HORIZONTALLY) 
								omin = gc.getPoint(i).getX();
						    else 
								omin = gc.getPoint(i).getY();
							// Members already in classified are skipped, and <= lets ties go to
							// the last unplaced member met; e.g. x centres 5, 2, 9 come out as 2,
							// 5, 9.
							if (( ! classified.hasItem(iter.getItem())) && (omin <= min)) {
								min = omin;
								current = (IObject)iter.getItem();
								icurrent = i;
							}
					    	i ++;
							iter.next();
				    	}
						classified.add(current);
				    	gcClassified.setPoint(gc.getPoint(icurrent),nbplace);
					}
				}
		}

		return classified;
	}

	/**
	 * Repartit les Objets sur une ligne
	 * suivant la droite dfinie par les centres
	 * de gravit extrmes
	 */
	public void hSpread() {
		if (getCount() > 2) {
			PolyPoints gcClassified = new PolyPoints();
			Group classified = Sort(SORT_HORIZONTALLY, gcClassified);
			double debut = gcClassified.getPoint(0).getX();
			double fin = gcClassified.getPoint(getCount()-1).getX();
			VPoint newCenter = new VPoint();
			// The span between the extreme centres is split into count-1 equal gaps: x centres 0,
			// 3, 10 give incr 5 and targets 0, 5, 10.
			double incr = (fin - debut) / (getCount() - 1);
			IIterator pAllObjects = classified.getItems();
			int i = 0;
			pAllObjects.start();
			while ( ! pAllObjects.exhausted()) {
				// Each member keeps the y of its own sorted centre; only x is replaced before
				// moveTo.
				newCenter = gcClassified.getPoint(i);
				newCenter.setX(incr * i + debut);
				IObject obj = (IObject)pAllObjects.getItem();
				obj.moveTo(newCenter);
				pAllObjects.next();
				i ++;
			}
		}
	}

	/**
	 * Repartit les Objets sur une colonne
	 * suivant la droite dfinie par les centres
	 * de gravit extrmes
	 */
	public void vSpread() {
		if (getCount() > 2) {
		    PolyPoints gcClassified = new PolyPoints();
			Group classified = Sort(SORT_VERTICALLY, gcClassified);
			double debut = gcClassified.getPoint(0).getY();
			double fin = gcClassified.getPoint(getCount()-1).getY();
			VPoint newCenter = new VPoint();
			// Same steps as hSpread on the y axis: y is respaced and each member keeps its own x.
			double incr = (fin - debut) / (getCount() - 1);
			IIterator pAllObjects = classified.getItems();
			int i = 0;
			pAllObjects.start();
			while ( ! pAllObjects.exhausted()) {
				newCenter = gcClassified.getPoint(i);
				newCenter.setY(incr * i + debut);
				IObject obj = (IObject)pAllObjects.getItem();
				obj.moveTo(newCenter);
				pAllObjects.next();
				i ++;
			}
		}
	}		

	/**
	 * aligne les objets
	 * @param Alignement spcifie le type d'alignement
	 */
	public void align(TAlign Alignement) {
	}

	//	XIJL_IObject methods

	public void translate(double x, double y) {
		// The loop counter is the shared indice field, which gravityCenter, _Draw and rotate also
		// use.
		for (indice = 0; indice < m_Members.getCount(); indice ++)
			((IObject)m_Members.getItem(indice)).translate(x, y);
	}

	/**
	 * 
	 * @param rd
	 * @return boolean
	 */
	public boolean intersect(IBound rd) {
		boolean result = false;
		IIterator iter = m_Members.getItems();
		iter.start();
		// Stops at the first member that intersects rd; an empty group returns false.
		while(!iter.exhausted() && !result) {
		    // on passe sur tous les objets ...
			result = ((IObject)iter.getItem()).intersect(rd);
			iter.next();
		}
		return result;
	}

	/**
	 * 
	 * @return VPoint
	 */
	public VPoint gravityCenter() {
		VPoint center = new VPoint();
		int s = getCount();
		for (indice = 0; indice < m_Members.getCount(); indice ++)
			center.add((VPoint)((IObject)m_Members.getItem(indice)).gravityCenter().makeSameObject());
		// The plain mean of the member centres: centres (0,0) and (4,2) sum to (4,2), and dividing
		// by 2 gives (2,1).
		return center.div(s);
	}

	public IBound clippingArea() {
		int nb = getCount();
		IBound result;
		// An empty group gets a new RectangleDroit; otherwise the first member's area is extended
		// by each later member's area.
		if (nb == 0) { 
			result = new RectangleDroit();
		} else {
			IIterator iter = m_Members.getItems();
			iter.start();
			result = ((IObject)iter.getItem()).clippingArea();
			iter.next();
			while(!iter.exhausted()) {
				result.extendTo(((IObject)iter.getItem()).clippingArea());
				iter.next();
			}
		}
		return result;
	}

	/**
	 * Draws the object on the specified device
	 * @param gd
	 */
	protected void _Draw(GraphicDevice gd) {
		int count = m_Members.getCount();
	    // Members draw in list order, so each one is drawn after those before it.
	    for (indice = 0; indice < count; indice ++) {
			((IObject)m_Members.getItem(indice)).draw(gd);
		}
	}

    public boolean in(VPoint p) {
		boolean result = false;
		int size = getCount(); 
		for (int i=0; i < size && !result; i++) 
		    result = getObject(i).in(p);
		return result;
	}
    
	public void rotate(Angle angle, VPoint center) {
		for (indice = 0; indice < m_Members.getCount(); indice ++)
			((IObject)m_Members.getItem(indice)).rotate(angle, center);
	}

	public IObject makeSameObject() {
		Group g = new Group();
		int size = getCount();
		for (int i = 0; i < size; i ++) {
			// Each member is copied, given a copy of its own style, then copied again before being
			// added; the group's style is copied last.
			IObject tmp = getItem(i).makeSameObject();
			tmp.setStyle(getItem(i).getStyle().makeSameObject());
		    g.add(tmp.makeSameObject());
		}
		g.setStyle(getStyle().makeSameObject());
		return g;
	}

	public IObject makeDeepSameObject() {
		Group g = new Group();
		int size = getCount();
		for (int i = 0; i < size; i ++) {
		    // Adds getObject results for each member; unlike makeSameObject, no style is set on
		    // the new group.
		    g.add(getObject(i));
		}
		return g;
	}

	public IIJLObject makeSame() {
		// Returns this group itself, not a new one.
		return this;
	}

	public IIJLObject makeDeepSame() {
		Group result = new Group();
		result.deepCopy(this);
		return result;
	}

	/**
	 * 
	 * @param other
	 */
    public void deepCopy(Group other) {
		// The copies come from the member Array's makeDeepSame and are appended after any members
		// this group already has.
		addObjects(((Array)other.getMembers().makeDeepSame()).getItems());
	}
    
    protected Array getMembers() { return m_Members; }

	//_______________________________________________________________________________
	//      declarations
	private int indice = 0;

	private final static int SORT_VERTICALLY = 0;
	private final static int SORT_HORIZONTALLY = 1;

}

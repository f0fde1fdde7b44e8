package com.renrirex.graphic.core.groups;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.utils.Angle;

/**
 * A group whose members are placed around a separately held decorated object. Subclasses rebuild
 * the members in recalcLayout.
 */
public abstract class VDecorator extends Group implements IGroup, IDecorator {

	//_____________________________________________
	protected IObject m_pObject;

	/**
	 * .ctor
	 */
	public VDecorator(){
	}
	
   /**
	 * .ctor
	 * @param other
	 */
	public VDecorator(VDecorator other){ 
		copy(other);
	}

	/**
	 * Copie
	 * @param other
	 */
	public void copy(VDecorator other) {
		// Shares the other decorator's decorated object reference. Members are not copied.
		m_pObject = other.getDecoratedObject();
	}
    
	//   IDecorator methods

	/**
	 * Dfinit l'objet dcor
	 * @param object objet recouvert par le dcorateur
	 */
	public void setDecoratedObject(IObject object) {
		m_pObject = object;
		// The layout is recomputed on every set, including a null object.
		recalcLayout();
	}

	/**
	 * Dvoile l'objet dcor
	 * @return l'objet dcor
	 */
	public IObject getDecoratedObject() { 
		return m_pObject; 
	}
    
	//___________________________________________________
	//  IObject methods

	public IBound clippingArea() {
		// Union of the members' area and the decorated object's area.
		IBound result = super.clippingArea();
	    if (m_pObject != null)
	    	result.extendTo(m_pObject.clippingArea());
	    return result;
	}
    
	//_______________________________________________
    //  Methodes virtuelles :

    /**
	 * Recalcule la disposition autour de l'objet dcor
	 */
    public abstract void recalcLayout();

    //__________________________________________________
	//     Redfinitions

	public void translate(double x, double y) {
		// Only the decorated object is moved, and recalcLayout repositions the members. Without a
		// decorated object, nothing moves.
		if (m_pObject != null) {
			m_pObject.translate(x,y);
	    	recalcLayout();
		}
	}
    
    public void rotate(Angle angle, VPoint center) {
		if (m_pObject != null) {
			m_pObject.rotate(angle, center);
			recalcLayout();
		}
	}

}

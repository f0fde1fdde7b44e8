/*
 * Wraps one graphic object as a page decorator and draws it with its style, but only when an
 * object is set and the decorator is active.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.device.GraphicDevice;

public class DecoratorObject extends PageDecorator{
  protected Object m_pAObject=null;

  public DecoratorObject() {
	m_pAObject = null;
  }

  /**
   * Stores a copy of other's object, taken through getAObject; hasAObject is checked first so that
   * copying an empty decorator gives an empty one.
   */
  public DecoratorObject(DecoratorObject other) {
	  m_pAObject = other.hasAObject() ? other.getAObject() : null;
  }

  public void setAObject(AObject pAObject) {
	m_pAObject = pAObject;
  }

  /**
   * Returns a copy made by makeSameObject rather than the held object, which getObject returns as
   * is; call it only when hasAObject is true.
   */
  public AObject getAObject() {
	return (AObject)((AObject)m_pAObject).makeSameObject();
  }

  public Object getObject()
  {
	  return m_pAObject;
  }
 
  public boolean hasAObject() {
	return m_pAObject != null;
  }

  public void removeAObject() {
	m_pAObject = null;
  }

  public void draw(GraphicDevice gd, IBound visible) {
	if(hasAObject() && isActive()) {
		((AObject)m_pAObject)._DrawWithStyle(gd);
	}
  }

  public IIJLObject makeSame() {
		return new DecoratorObject(this);
  }
}

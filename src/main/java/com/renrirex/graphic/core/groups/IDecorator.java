/*
 * Declares a graphic object that wraps one other object and rebuilds its layout around it.
 */
package com.renrirex.graphic.core.groups;

import com.renrirex.graphic.core.IObject;

public interface IDecorator extends IObject {

	//_______________________________________________
    //       methods

	public void setDecoratedObject(IObject object);

	public IObject getDecoratedObject();
	
	public void recalcLayout();
	

}

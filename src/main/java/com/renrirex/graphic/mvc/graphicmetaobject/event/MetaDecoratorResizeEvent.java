/*
 * Resize event whose source must be a MetaDecorator; any other source throws
 * IllegalArgumentException.
 */
package com.renrirex.graphic.mvc.graphicmetaobject.event;

import com.renrirex.graphic.mvc.graphicmetaobject.decorator.MetaDecorator;

import java.util.EventObject;

public class MetaDecoratorResizeEvent extends EventObject {

	public MetaDecoratorResizeEvent(Object source) {
		// EventObject rejects a null source here, before the type check runs.
		super(source);
		setSource(source);
	}
	
	public void setSource(Object object){
		if (object instanceof MetaDecorator){
			source = object;
		}
		else{
			throw new IllegalArgumentException("La source de l'évènement n'est pas de type MetaDecorator");
		}
	}

}

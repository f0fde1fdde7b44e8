/*
 * Base for decorator layouts, bound to a MetaDecorator through setDecorator; subclasses
 * recalculate on events and, through canMove, allow or veto moves.
 */
package com.renrirex.graphic.mvc.graphicmetaobject.layout;

import com.renrirex.graphic.mvc.graphicmetaobject.decorator.MetaDecorator;
import com.renrirex.schematic.ex.layout.ItemLayout;

public abstract class  MetaDecoratorLayout extends ItemLayout {

	private MetaDecorator m_Decorator = null; 
	
	public MetaDecoratorLayout(){
		
		
	}
	public MetaDecoratorLayout(MetaDecorator object){
		setDecorator(object);
	}
	
	/**
	 * Offset-based recalc does nothing here.
	 */
	public void recalc(double dx, double dy){
		
	}
	
	public abstract boolean canMove();
	public void setDecorator(MetaDecorator dec){
		m_Decorator = dec;
	}
	public MetaDecorator getDecorator(){
		return m_Decorator;
	}


}

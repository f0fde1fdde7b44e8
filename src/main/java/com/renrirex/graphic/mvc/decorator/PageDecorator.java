package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.device.GraphicDevice;

/** Base class for decorator.
 * By default, decorators are active.
 * You must desactive decorator in order to stop drawing them. */
abstract public class PageDecorator extends IJLObject implements
		IPageDecorator {
	
	/**
	 * Decorators start active.
	 */
	public PageDecorator( ) { 
		this.activate();
	}
	/**
	 * This constructor does not call activate, so m_Active keeps its default of false.
	 */
	public PageDecorator( PageDecorator other ) {
		
	}

	public abstract IIJLObject makeSame();
	
	/**Redefinition of the interface methods 
	 */ 
	public boolean isActive() { 
		return m_Active; 
	}
	
	public void activate() { 
		m_Active=true; 
	}
	
	public void desactivate() {
		m_Active=false; 
	}
	
	public abstract void draw(GraphicDevice gd, IBound visible); 
	 
	 
	
	/** Default Value: ON. */
	protected boolean m_Active;

	 

}

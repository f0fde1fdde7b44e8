/*
 * Makes default titles drawn from a Swing component, a JLabel at first, once registered through
 * setInstance.
 */
package com.renrirex.graphic.core.text;

public class ComponentTitleFactory extends TitleFactory
{
    public	static	void setInstance(ComponentTitleFactory c)
	{
	    	TitleFactory.setInstance(c);
	}
	public Title makeDefaultTitle() 
	{
		return new ComponentTitle();
	}
}

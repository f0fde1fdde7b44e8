/*
 * Empty implementation of both page callbacks, so a subclass overrides only the one it needs.
 */
package com.renrirex.graphic.mvc.event;

public class PageListener implements IPageListener
{
	public void onVisibleAreaChange(PageEvent pe)
	{
	}
	
	public void onWindowRectChange(PageEvent pe)
	{
	}
}

/*
 * Callbacks a page uses to report a change in its visible area or its window rectangle.
 */
package com.renrirex.graphic.mvc.event;

public interface IPageListener
{
	public void onVisibleAreaChange(PageEvent pe);
	public void onWindowRectChange(PageEvent pe);
}

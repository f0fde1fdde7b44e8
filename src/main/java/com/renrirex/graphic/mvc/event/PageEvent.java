/*
 * Carries a page change to listeners: the source page, the visible area before and after the
 * change, and the window rectangle before it. The new window rectangle is not stored; it is read
 * from the source page on each call, so it shows the page's state at the moment the listener asks.
 */
package com.renrirex.graphic.mvc.event;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.mvc.view.Page;

public class PageEvent
{
	public PageEvent(Page master)
	{
		m_Source = master;
	}
	
	/**
	 * The new visible area stays null until setNewVisibleArea is called.
	 */
	public PageEvent(Page master,IBound oldVA,IBound oldWR)
	{
		m_Source 	= master;
		m_OldVA 	= oldVA;
		m_OldWR 	= oldWR;
	}
	
	public Page getSource()	{ return m_Source; }
	
	public void setOldVisibleArea(IBound va)	{ m_OldVA = va; }
	public IBound getOldVisibleArea()			{ return m_OldVA; }
	
	public void setNewVisibleArea(IBound va)	{ m_NewVA = va; }
	public IBound getNewVisibleArea()			{ return m_NewVA; }
	
	public void setOldWindowRect(IBound wr)		{ m_OldWR = wr; }
	public IBound getOldWindowRect()			{ return m_OldWR; }

	public IBound getNewWindowRect()			{ return getSource().getWindowRect(); }

	private Page m_Source 	= null;
	private IBound m_OldVA 	= null;
	private IBound m_NewVA 	= null;
	private IBound m_OldWR 	= null;
}

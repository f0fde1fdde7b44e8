/*
 * Holds four independent scroll options, horizontal and vertical scrolling and horizontal and
 * vertical synchronisation, all false by default. Each constructor funnels into the four-flag one,
 * and the copy constructor backs makeSame.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.core.IIJLObject;

public class ScrollParameter
	implements IIJLObject
{

	public ScrollParameter()
	{
		this( false, false, false, false );
	}
	
	public ScrollParameter( boolean hScroll, boolean vScroll )
	{
		// The synchronisation flags start off.
		this( hScroll, vScroll, false, false );
	}
	
	public ScrollParameter( boolean hScroll, boolean vScroll, boolean hSync, boolean vSync )
	{
		setHScroll( hScroll );
		setVScroll( vScroll );
		setHSynchro( hSync );
		setVSynchro( vSync );
	}
	
	public ScrollParameter( ScrollParameter param )
	{
		this( param.isHScroll(), param.isVScroll(), param.isHSynchro(), param.isVSynchro() );
	}

	@Override
	public IIJLObject makeSame()
	{
		return new ScrollParameter( this );
	}
	
	@Override
	public IIJLObject makeDeepSame()
	{
		// Only primitive flags are held, so a plain copy is already deep.
		return makeSame();
	}

	public void setHSynchro( boolean b )
	{
		m_HSynchro = b;
	}

	public boolean isHSynchro()
	{
		return m_HSynchro;
	}
	
	public void setVSynchro( boolean b )
	{
		m_VSynchro = b;
	}

	public boolean isVSynchro()
	{
		return m_VSynchro;
	}
	
	public void setHScroll( boolean b )
	{
		m_HScroll = b;
	}
	
	public boolean isHScroll()
	{
		return m_HScroll;
	}

	public void setVScroll( boolean b )
	{
		m_VScroll = b;
	}
	
	public boolean isVScroll()
	{
		return m_VScroll;
	}

	private boolean m_HScroll = false;
	private boolean m_VScroll = false;
	private boolean m_HSynchro = false;
	private boolean m_VSynchro = false;
}

/*
 * Swing panel that holds a color map and an integer index within it, with a fixed 8x8 minimum and
 * preferred size.
 */
package com.renrirex.colormap.gui;

import com.renrirex.colormap.ColorMap;

import java.awt.Dimension;

import javax.swing.JPanel;

public class JIndexedPanel extends JPanel implements IndexedPanel
{
	public JIndexedPanel(ColorMap cMap, int ind)
	{
		m_ColorMap = cMap;
		m_Index = ind;
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public ColorMap getColorMap()
	{
		return m_ColorMap;
	}
	
	public int getIndex()
	{
		return m_Index;
	}
	
	/**
	 * Only stores the index; it does not trigger a repaint.
	 */
	public void setIndex(int ind)
	{
		m_Index = ind;
	}
	
	private void jbInit() throws Exception
	{
		setMinimumSize(s_DEFAULT);
		setPreferredSize(s_DEFAULT);
	}
	
	private ColorMap m_ColorMap;
	private int m_Index;
	
	public static final Dimension s_DEFAULT = new Dimension(8, 8);
}

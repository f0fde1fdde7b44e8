/*
 * Draws five value ticks beside a JColorBarPanel, reading the color map, the number of colors and
 * the per-color height from that bar panel. The constructor subscribes to the bar panel's color
 * map when a bar panel is given. Painting then walks from the bottom of the bar to the top in
 * equal steps.
 */
package com.renrirex.colormap.gui;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.ColorMapListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class JColorScalePanel extends JPanel implements ColorMapListener
{
	public JColorScalePanel()
	{
		this(null);
	}
	
	/**
	 * The jbInit call sets a 50x50 preferred size and no layout manager. Any exception it raises
	 * is printed and construction continues.
	 */
	public JColorScalePanel(JColorBarPanel colorBarPanel)
	{
		m_ColorBarPanel = colorBarPanel;
		if (m_ColorBarPanel != null)
			getColorMap().addColorMapListener(this);
		try
		{
			jbInit();
		}
		catch(Exception jbInitException)
		{
			jbInitException.printStackTrace();
		}
		onColorMapChanged(null, 0);
	}
	
	public ColorMap getColorMap()
	{
		return getColorBarPanel().getColorMap();
	}
	
	public void onColorMapChanged(Object source, int flag)
	{
	}
	
	/**
	 * The bar height is height*nbColors, and the loop probes it at 5 evenly spaced y values,
	 * moving from bottom to top. For example, 20 colors of height 10 give posY 200 and spaceY 50,
	 * so the probes fall at y = 195, 145, 95, 45 and -5. At each probe, the tick goes at the
	 * bottom edge of the bar child found there, labelled with the map value at that child's index.
	 * Any exception stops the loop and is printed.
	 */
	public void paint(Graphics graphics)
	{
		Component colorPanel = null;
		double[] range = new double[2];
		ColorMap cMap = getColorMap();
		
		range[0] = cMap.getMinScale();
		range[1] = cMap.getMaxScale();

		int height = getColorBarPanel().getColorPanelHeight();
		int posX = 0;
		int posY = height * cMap.getNbColors();
		int gap = 5;
		int nbT = 5;
		int spaceY = posY / (nbT - 1);
		double[] scale = new double[2];
		
		try
		{
			for (int i = 0; i < nbT; i++)
			{
				colorPanel = getColorBarPanel().getComponentAt(posX + gap / 2, posY - height / 2);
				
				int xpos;
				int ypos;
				int ind;
				
				// When no child is found at the probe, the tick goes at the origin with the value
				// at index nbColors. The height is also doubled, which shifts the later probes and
				// the label offsets.
				if (colorPanel == null)
				{
					xpos = 0;
					ypos = 0;
					ind = cMap.getNbColors();
					height *= 2;
				}
				else
				{
					xpos = colorPanel.getX();
					ypos = colorPanel.getY() + height;
					ind = ((JColorPanel) colorPanel).getIndex();
				}
				
				graphics.drawLine(xpos, ypos, xpos + gap, ypos);
				scale[0] = cMap.getValue(ind);
				graphics.drawString(String.valueOf(scale[0]), xpos + gap + gap, ypos + height / 2);
				posY -= spaceY;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private JColorBarPanel getColorBarPanel()
	{
		return m_ColorBarPanel;
	}
	
	private void jbInit()
	{
		setPreferredSize(new Dimension(50, 50));
		setLayout(null);
	}
	
	private Object idx;
	private JColorBarPanel m_ColorBarPanel;
}

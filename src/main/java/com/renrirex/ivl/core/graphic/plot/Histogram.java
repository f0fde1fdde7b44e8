/*
 * Draws a bar chart as a graphic group of filled rectangles, each rising from zero to one ordinate
 * value, and keeps private copies of the ordinate and optional abscissa arrays. The constructors
 * run build or buildabs, which store the data through the setters before adding bars. generate
 * turns the stored arrays into a serialization tree of counts and value lists.
 */
package com.renrirex.ivl.core.graphic.plot;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.ivl.ihm.xml.IIVLSerializable;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

public class Histogram extends Group implements IIVLSerializable 
{
	public Histogram(double[] datas)
	{
		build(datas);
	}
	
	public Histogram(double[] absdatas, double[] orddatas)
	{
		buildabs(absdatas, orddatas);
	}
	
	public void build(double[] datas)
	{
		setOrdDatas(datas);
		
		// Every bar shares this one style: a black one-unit outline with a blue fill.
		Style s = new Style(new Pen(Color.COLOR_BLACK,1,0), new Brush(Color.COLOR_BLUE,1)); 
		
		int size = datas.length;
		int i = 0;
		double x1 = 0.0;
		double x2 = 0.0;
		double y1 = 0.0;
		double y2 = 0.0;
		
		for (i=0;i<size;i++)
		{
			// Bar i is centred on 0.5+i with width 0.2; for i=0 it spans x from 0.4 to 0.6, and y1
			// stays 0 so each bar starts at the baseline.
			x1 = 0.5+i-0.1;
			x2 = x1+0.2;
			y2 = datas[i];
			VBound rect = new VBound(new VPoint(x1,y1),
					new VPoint(x2,y2));
			rect.setStyle(s);
			add(rect);
		}
	}
	
	public void buildabs(double[] dabs, double[] dord)
	{
		setAbsDatas(dabs);
		setOrdDatas(dord);
		// With no abscissas, the bars fall back to the evenly spaced layout of build.
		if ((dabs==null) && (dord!=null))
			build(dord);
		else
		{
			Style s = new Style(new Pen(Color.COLOR_BLACK,1,0), new Brush(Color.COLOR_BLUE,1));
			
			int size = dord.length;
			int absSize = dabs.length;
			double min = dabs[0];
			double max = dabs[dabs.length-1];
			// Abscissas {0,1,2,3} give a step of 3/4 = 0.75.
			double step = (max-min)/absSize;
			
			// When the lengths differ, no bars are added, though both arrays are still stored.
			if (size==absSize)
			{
				int i = 0;
				double x1 = 0.0;
				double x2 = 0.0;
				double y1 = 0.0;
				double y2 = 0.0;
				
				for (i=0;i<size;i++)
				{
					// Each bar is centred on its abscissa with width step/5; a step of 0.75 spans
					// dabs[i]-0.075 to dabs[i]+0.075.
					x1 = (dabs[i]-step/10.0);
					x2 = x1+(2*step/(10.0));
					y2 = dord[i];
					VBound rect = new VBound(new VPoint(x1,y1),
							new VPoint(x2,y2));
					rect.setStyle(s);
					add(rect);
				}
			}
		}
	}
	
	public void initialize(ObjectNode node,Object data)
	{
	}
	public ObjectNode generate()
	{
		ObjectNode result = new ObjectNode();
		result.setProperties(new Array());
		result.setChildren(new Array());
		
		result.setName("HITOGRAMME");
		ObjectAttributes att = null;
		
		int nbAbs = 0;
		int nbOrd = 0;
		
		if (hasAbsDatas())
			nbAbs = getAbsDatas().length;
		if (hasOrdDatas())
			nbOrd = getOrdDatas().length;
		
		att = new ObjectAttributes("nombre_abs", ""+nbAbs);
		result.getProperties().append(att);
		
		att = new ObjectAttributes("nombre_ord", ""+nbOrd);
		result.getProperties().append(att);
		
		// A value list is written only for a nonzero count, so an absent array leaves just its
		// count property.
		if (nbAbs!=0)
		{
			ObjectNode node = new ObjectNode();
			node.setName("abscisses");
			node.setChildren(new Array());
			node.setProperties(new Array());
			double[] datas = getAbsDatas();
			for (int i =0;i<nbAbs;i++)
			{
				ObjectNode temp = new ObjectNode();
				temp.setName("double");
				// Each value is stored as its Java string form.
				temp.setValue(""+datas[i]);
				node.getChildren().append(temp);
			}
			result.getChildren().append(node);
		}
		if (nbOrd!=0)
		{
			ObjectNode node = new ObjectNode();
			node.setName("ordonnees");
			node.setProperties(new Array());
			node.setChildren(new Array());
			double[] datas = getOrdDatas();
			for (int i =0;i<nbOrd;i++)
			{
				ObjectNode temp = new ObjectNode();
				temp.setName("double");
				temp.setValue(""+datas[i]);
				node.getChildren().append(temp);
			}
			result.getChildren().append(node);
		}
		return result;
	}
	
	public void setOrdDatas(double[] datas)
	{
		if (datas!=null)
		{
			int size = datas.length;
			// A null argument keeps the stored array; otherwise values are copied, reusing the
			// array when lengths match.
			if (!hasOrdDatas() || m_OrdDatas.length!=size)
				m_OrdDatas = new double[size];
			for (int i=0;i<size;i++)
				m_OrdDatas[i] = datas[i];
		}
	}
	
	public double[] getOrdDatas()
	{
		return m_OrdDatas;
	}
	
	public boolean hasOrdDatas()
	{
		return (m_OrdDatas!=null);
	}
	
	public void setAbsDatas(double[] datas)
	{
		if (datas!=null)
		{
			int size = datas.length;
			if (!hasAbsDatas() || m_AbsDatas.length!=size)
				m_AbsDatas = new double[size];
			for (int i=0;i<size;i++)
				m_AbsDatas[i] = datas[i];
		}
	}
	
	public double[] getAbsDatas()
	{
		return m_AbsDatas;
	}
	
	public boolean hasAbsDatas()
	{
		return (m_AbsDatas!=null);
	}
	
	private double[] m_AbsDatas = null;
	private double[] m_OrdDatas = null;
}

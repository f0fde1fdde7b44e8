package com.renrirex.graphic.mvc.selections;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.VDecorator;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;

/**
 * Utility class to show that a graphic object is selected in an heavyweight style.
 */
public class SelectedObject
	extends VDecorator 
	{
	
	/**
	 * Construction par défaut.
	 */
	public SelectedObject()
		{
		// Child order is fixed: items 0 to 3 are the corner squares and item 4 is the border
		// rectangle. recalcLayout and _Draw index by this order.
		add(new RectangleDroit( new VPoint(0,0), new VPoint(4,4) ));				
		add(new RectangleDroit( new VPoint(0,0), new VPoint(4,4) ));				
		add(new RectangleDroit( new VPoint(0,0), new VPoint(4,4) ));				
		add(new RectangleDroit( new VPoint(0,0), new VPoint(4,4) ));				
		add(new RectangleDroit( new VPoint(0,0), new VPoint(4,4) ));				
		// The corners get a red fill and a red pen, and the border style receives the same red
		// pen.
		Brush b = m_Style.getBrush();
		b.setType(Brush.BRUSH_SOLID);
		b.setColor(Color.COLOR_RED);
		m_Style.setBrush(b);
		Pen	p = m_Style.getPen();
		p.setColor(Color.COLOR_RED);
		m_Style.setPen(p);
		m_BorderStyle.setPen(p);
		// All four corners share the one m_Style instance.
		getItem(0).setStyle(m_Style);				
		getItem(1).setStyle(m_Style);				
		getItem(2).setStyle(m_Style);				
		getItem(3).setStyle(m_Style);				
		getItem(4).setStyle(m_BorderStyle);				
		}
	
	/**
	 *	Constructeur par recopie.
	 *
	 *	@param d
	 */
	public SelectedObject( SelectedObject d)
		{
		super();
		copy(d);
		// The corner style is shared with the source, not duplicated.
		m_Style = d.m_Style;
		setStyle(m_Style);
		}
	
	/**
	 * Définit le style des cotés.
	 *
	 * @param s
	 */
	public void setBorderStyle(Style s )
		{
		m_BorderStyle = s;
		}
	
	/**
	 * Renvoie le style des cotés.
	 *
	 * @return
	 */
	public Style getBorderStyle( )
		{
		return m_BorderStyle;
		}
	
	/**
	 * Définit le style des coins.
	 *
	 * @param s
	 */
	public void setCornerStyle(Style s)
		{
		m_Style = s;
		}
	
	/**
	 * Renvoie le style des coins.
	 *
	 * @return
	 */
	public Style getCornerStyle()
		{
		return m_Style;
		}
	
	public void recalcLayout()
		{
		// With no children there is nothing to place.
		if(getItem(0)!=null)
			{
			IBound		rdClipping;

			// Corners 0 to 3 take the clipping area's points 0 to 3, and the border spans its LL
			// to UR corners.
			rdClipping = getDecoratedObject().clippingArea();
			
			// Les coins suivent les sommets de la zone de l'objet décoré
			getItem(0).moveTo(rdClipping.getPoint(0));				
			getItem(1).moveTo(rdClipping.getPoint(1));				
			getItem(2).moveTo(rdClipping.getPoint(2));				
			getItem(3).moveTo(rdClipping.getPoint(3));				
			
			((RectangleDroit) getItem(4)).set(rdClipping.getLL(), rdClipping.getUR());
			}
		}
	
	public IObject makeSameObject()
		{
		SelectedObject cso = new SelectedObject();
		cso.copy(this);
		cso.m_Style = m_Style;

		return cso;
		}
		
		
	public IObject makeDeepSameObject()
		{
		SelectedObject cso = new SelectedObject();
		SelectedObject	newSelect = null;
		
		// The children come from the superclass deep copy, while the corner style is shared by
		// reference.
		newSelect = (SelectedObject)super.makeDeepSameObject();
		cso.copy(newSelect);
		cso.m_Style = m_Style;

		return cso;
		}
		
	protected void _Draw(GraphicDevice gr)
		{
		// Four screen units are converted to scene units, so the corners stay 4 by 4 on screen at
		// any zoom.
		VPoint pt = gr.convertSizeToScene(new VPoint(4,4));
		VPoint	pt0;
		RectangleDroit pRect = null;
		int i, count;

		// Les coins gardent une taille constante à l'écran ; le dernier élément est la bordure
		count = getCount();
		// The bound count-1 leaves out the last item, the border, which keeps the size set by
		// recalcLayout.
		for(i=0; i<count-1; i++)
			{
			// The centre is read before resizing, because set() moves the square to the origin and
			// moveTo puts it back.
			pt0 = getItem(i).gravityCenter();
			pRect = (RectangleDroit) getItem(i);
			pRect.set(new VPoint(0,0), pt);
			getItem(i).moveTo(pt0);				
			}
		super._Draw(gr);
		}

	/**
	 * Selected object graphic style.
	 */
	protected Style m_Style = new Style();
	
	protected Style m_BorderStyle = new Style();

	}

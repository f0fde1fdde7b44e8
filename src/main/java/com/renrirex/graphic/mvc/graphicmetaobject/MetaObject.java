/*
 * Wraps a concrete drawable shape that is rebuilt from a type code and a list of construction
 * points. create stores the points and asks MetaObjectBuilder for the shape; the builder also
 * fills in the selection points and the closed flag. Geometry queries and drawing then delegate to
 * that shape. Text and image names are kept only for matching types, so the type must be set
 * first. Text shapes can be hooked to a graphic controller's window for mouse input and editing.
 */
package com.renrirex.graphic.mvc.graphicmetaobject;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.text.ResizableMultilineText;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.event.ITextComponentListener;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaNullLayout;
import com.renrirex.schematic.ex.layout.ItemLayout;

import javax.swing.JPanel;

public class MetaObject extends AObject implements IMetaObject
{
	public MetaObject()
	{
		m_ConstructPoints = new Array();
		setLayout(new MetaNullLayout());
	}
	
	public int getType() { return m_Type; }
	
	public void setType(int t) { m_Type = t; }
	
	/**
	 * The style is saved before rebuilding and put back on the new shape. On a first build the
	 * saved style is null, so the new shape keeps its own style.
	 */
	public void create(IIterator points)
	{
		setConstructionPoints(points);
		Style previous = getStyle();
		setImpl( MetaObjectBuilder.makeObject(this) );
		setStyle(previous != null ? previous : getStyle());
	}
		
	public void update(IIterator points)
	{
		// Text shapes are not rebuilt here; only their selection points are replaced. Every other
		// type is rebuilt from the given points.
		if ((getType() == MetaObjectBuilder.s_METAOBJECT_RESIZABLETEXT)||(getType() == MetaObjectBuilder.s_METAOBJECT_TEXT))
			setSelectionPoints(points);
		else
			create(points);
	}
	
	public IIterator getConstructionPoints() { return m_ConstructPoints.getItems(); }

	public void translate(double dx,double dy)
	{
		// Moves the built shape and each point the selection iterator yields; the construction
		// points stay where they are.
		getImpl().translate(dx,dy);
		
		IIterator it = getSelectionPoints();
		it.start();
		while(!it.exhausted())
		{
			((VPoint)it.getItem()).translate(dx,dy);
			it.next();
		}
	}
	
	public void rotate(Angle a,VPoint gravityCenter)
	{
		getImpl().rotate(a,gravityCenter);
	}
	
	/**
	 * These queries delegate to the built shape, so create must have run first.
	 */
	public VPoint gravityCenter() { return getImpl().gravityCenter(); }
	
	public IBound clippingArea() { return getImpl().clippingArea(); }	
	
	public boolean in(VPoint p) { return getImpl().in(p); }
	
	public boolean intersect(IBound rd) { return getImpl().intersect(rd); }
	
	public void _Draw(GraphicDevice gd)
	{
		// Drawing is skipped while no shape has been built.
		if (getImpl() != null)
			getImpl()._DrawWithStyle(gd);
	}
	
	public void setSelectionPoints(IIterator points)
	{
		m_SelectionPoints.clear();
		m_SelectionPoints.appends(points);
	}
	
	public IIterator getSelectionPoints() { return m_SelectionPoints.getItems(); }

	public ItemLayout getLayout() { return m_Layout; }
	public void setLayout(ItemLayout layout) { m_Layout = layout; }

	public void setClosed(boolean b) { m_Closed = b; }
	public boolean isClosed() { return m_Closed; }
	
	public void setImpl(IObject o) { m_Impl = o; }
	public IObject getImpl() { return m_Impl; }
	
	public void setConstructionPoints(IIterator points)
	{
		// The array is created if it is null and cleared otherwise, so each call replaces the
		// earlier points instead of adding to them.
		if (m_ConstructPoints == null)
			m_ConstructPoints = new Array();
		else
			m_ConstructPoints.clear();
			
		m_ConstructPoints.appends(points);
	}
	
	public void setTextValue(String t)
	{
		// Non-text types store an empty string, so setType must run before this setter.
		if ((getType() == MetaObjectBuilder.s_METAOBJECT_TEXT)||(getType() == MetaObjectBuilder.s_METAOBJECT_RESIZABLETEXT))
			m_TextValue = t;
		else
			m_TextValue = "";
	}

	public String getTextValue() { return m_TextValue; }
	
	public void setImageName(String name)
	{
		if (getType() == MetaObjectBuilder.s_METAOBJECT_IMAGE)
			m_ImageName = name;
		else
			m_ImageName = "";
	}

	public String getImageName() { return m_ImageName; }
	
	/**
	 * The style lives on the built shape, so before create this does nothing and getStyle returns
	 * null.
	 */
	public void setStyle(Style s)
	{
		if (getImpl() != null)	getImpl().setStyle(s);
	}
	
	public Style getStyle()
	{
		Style result = null;
		
		if ( getImpl() != null)	result = getImpl().getStyle();
		
		return result;
	}	
	
	
	public void attachListener(GraphicCtrl gc)
	{
		boolean startEdition = true;
		attachListener(gc,startEdition);
	}
	
	//Gère uniquement le cas où l'objet est un texte (ResizableMultilineText)
	public void attachListener(GraphicCtrl gc,boolean startEdition)
	{
		// Acts only for text types whose built shape is a ResizableMultilineText. The shape then
		// listens for mouse events on the controller's window, and the controller listens for text
		// changes. startEdition chooses editObject over createObject; the one-argument form always
		// passes true.
		if (((getType() == MetaObjectBuilder.s_METAOBJECT_TEXT)||(getType() == MetaObjectBuilder.s_METAOBJECT_RESIZABLETEXT))
			&& (getImpl() instanceof ResizableMultilineText))
		{				
			((JPanel)gc.getGraphicTools().getWnd()).addMouseListener((ResizableMultilineText)getImpl());
			((ResizableMultilineText)getImpl()).addTextComponentListener((ITextComponentListener)gc);
			
			if (startEdition)
				((ResizableMultilineText)getImpl()).editObject(gc);
			else
				((ResizableMultilineText)getImpl()).createObject(gc);
		}
	}
	
	public IObject makeSameObject()	
	{	
		// The type is set first so that the text and image setters keep the copied values. The
		// image name must be in place before create builds a bitmap. The shape is rebuilt from the
		// same construction points, and the text of a text shape is then copied across.
		MetaObject result = new MetaObject();
		result.setType(getType());
		result.setTextValue(getTextValue());
		result.setImageName(getImageName());
		result.create(getConstructionPoints());
		if (getImpl() instanceof ResizableMultilineText)
			((ResizableMultilineText)result.getImpl()).setText(((ResizableMultilineText)getImpl()).getText());
		
		return result;	
	}
	
	
	private IObject	m_Impl = null;
	private int m_Type = 0;
	private boolean m_Closed = false;
	private Array m_ConstructPoints = null;
	private Array m_SelectionPoints = new Array();
	private ItemLayout m_Layout = null;
	private String m_TextValue = "";
	private String m_ImageName = "";
	
}

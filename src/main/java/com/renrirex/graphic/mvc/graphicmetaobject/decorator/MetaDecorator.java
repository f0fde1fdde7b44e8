/*
 * Builds a selection outline over a MetaObject: one control point per selection point of the
 * object, a 4x4 square handle per point, and a border that is a Polygon for closed objects and a
 * PolyLines for open ones, all kept in one group that draws them. setDecoratedObject must run
 * first: it creates the control points, listens to each, builds the handles and places them. When
 * a control point reports a move, the layout recalculates, then the handles are moved onto the
 * points and the border is rebuilt. makeLayout takes the decorated object's layout and binds it to
 * this decorator.
 */
package com.renrirex.graphic.mvc.graphicmetaobject.decorator;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.PolyLines;
import com.renrirex.graphic.core.Polygon;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.groups.IDecorator;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaDecoratorLayout;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.Item;
import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.event.ItemEvent;
import com.renrirex.schematic.ex.exceptions.OperationNotApplied;
import com.renrirex.schematic.ex.layout.ItemLayout;

public class MetaDecorator extends Item implements IItemListener,
													IDecorator{

	/**
	 * Control points in the order of the decorated object's selection points; index i here matches
	 * handle i in the group.
	 */
	private Array m_CtrlPoints = new Array();
	
	private IObject m_Object = null;
	/**
	 * Holds the handles at indices 0 to n-1, then one border at index n, where n is the
	 * control-point count.
	 */
	private Group 	m_ToDraw = new Group();
	private Style m_CornerStyle = new Style();
	private Style m_BorderStyle = new Style();
	
	/**
	 * Both pens are red and solid; corners get a solid white fill, while the border's hollow brush
	 * leaves the area inside it unfilled.
	 */
	public MetaDecorator(){
	
		Pen p1 = new Pen(Color.COLOR_RED,1,Pen.PEN_SOLID);
		Brush b1 = new Brush (Color.COLOR_WHITE,Brush.BRUSH_SOLID);
		Pen p2 = new Pen(Color.COLOR_RED,1,Pen.PEN_SOLID);
		Brush b2 = new Brush (Color.COLOR_WHITE,Brush.BRUSH_HOLLOW);
		setCornerStyle(new Style(p1,b1));
		setBorderStyle(new Style(p2,b2));
	}
	public boolean isHighlighted(){
		return false;
	}
	public boolean isBounded(){
		return true;
	}
	
	
	public IIterator getAllCtrlPoints(){
		return getCtrlPoints().getItems();
	}

	public Array getCtrlPoints(){
		return m_CtrlPoints;
	}
	
	public CtrlPoint getPoint(int i){
		return (CtrlPoint)getCtrlPoints().getItem(i);
	}
	/**
	 * Returns the first control point in array order whose area intersects the zone, or null when
	 * none does or there are no points.
	 */
	public CtrlPoint getFavoriteCtrlPoint(IBound zone){
		CtrlPoint result = null;
		int size = getCtrlPoints().getCount();
		for (int i = 0 ; result == null && i<size ; i++){
			if (getPoint(i).intersect(zone)){
				result = getPoint(i);
			}
		}
		return result;
	}
	/**
	 * Needs setDecoratedObject first, and the decorated object's layout must be a
	 * MetaDecoratorLayout or the cast fails.
	 */
	public ItemLayout makeLayout(){
		MetaDecoratorLayout layout = (MetaDecoratorLayout)((MetaObject)getDecoratedObject()).getLayout();
		layout.setDecorator(this);
		return layout;
	}
	
	public void onEvent(ItemEvent event){
		switch (event.getType()){
			// deplacement d'un point de controle
			case ItemEvent.s_MOVED : 
		
				// The layout may first correct the control points, so handles are moved only
				// afterwards and follow the corrected positions.
				getLayout().recalc(event);
				recalcLayout();
				break;
			// debut de deplacement
			case ItemEvent.s_CANMOVE : 
					// Refusing a move is signalled by throwing, which the mover sees as a veto;
					// other event types are ignored.
					if (!((MetaDecoratorLayout)getLayout()).canMove()){
						throw new OperationNotApplied(event,this);
					}
			
		}
		
	}

	public void setDecoratedObject(IObject object){
		// Any other object type throws before the current object or points are touched.
		if (object instanceof MetaObject){
			CtrlPoint pt = null; 
			VPoint current = null;
			IIterator points = null;
			m_Object = object;
			m_CtrlPoints = new Array();
			points = ((MetaObject)object).getSelectionPoints();
			points.start();
			while (!points.exhausted()){
				current = (VPoint)points.getItem();
				pt = new CtrlPoint();
				pt.setHighlight(current,false);
				getCtrlPoints().append(pt);
				pt.addItemListener(this);
				
				points.next();
			}
			// Handles must exist before recalcLayout, which moves group item i for each control
			// point i.
			buildPoints();
			recalcLayout();
		}
		else{
			throw new IllegalArgumentException("L'objet associé doit etre de type MetaObject");
		}
	}

	public IObject getDecoratedObject(){
		return m_Object;
	}

	public void recalcLayout(){
		int size = getCtrlPoints().getCount();
		for (int i = 0 ; i < size ; i++){
			getGroup().getItem(i).moveTo(getPoint(i).getHighlight());
		}
		buildSegments();
	}
	/**
	 * Clears the group, border included, and adds one corner-styled handle per control point;
	 * closed and open objects get the same handles.
	 */
	private void buildPoints(){
		int size = getCtrlPoints().getCount();
		getGroup().clear();
		
			if (((MetaObject)getDecoratedObject()).isClosed()){
				for (int i=0; i<size; i++){
					addItem(new RectangleDroit(new VPoint(0.0,0.0),new VPoint(4.0,4.0)));
					getGroup().getItem(i).setStyle(getCornerStyle());
				}
			}
			else {
				for (int i=0; i<size; i++){
					addItem(new RectangleDroit(new VPoint(0.0,0.0),new VPoint(4.0,4.0)));
					getGroup().getItem(i).setStyle(getCornerStyle());
				}
			}
		
	}
	private void buildSegments(){
		int size = getCtrlPoints().getCount();
		// retire l'ancienne bordure placee apres les coins
		if (getGroup().getCount() > size){
			getGroup().removeObjectAt(size);
		}
		if (((MetaObject)getDecoratedObject()).isClosed()){
			Polygon border = new Polygon();
			for (int i=0; i<size; i++){
				border.addPoint(getPoint(i).getHighlight());
			}
			border.setStyle(getBorderStyle());
			addItem(border);
		}
		else {
			PolyLines border = new PolyLines();
			for (int i=0; i<size; i++){
				border.addPoint(getPoint(i).getHighlight());
			}
			border.setStyle(getBorderStyle());
			addItem(border);
		}
		
		
	}
	
	public void setBorderStyle(Style style){
		m_BorderStyle = style;

	}
	public Style getBorderStyle(){
		return m_BorderStyle;
	}
	public void setCornerStyle(Style style){
		m_CornerStyle = style;
	}
	public Style getCornerStyle(){
		return m_CornerStyle;
	}

	public Group getGroup(){
		return m_ToDraw;
	}
	public void addItem(IObject object){
		getGroup().add(object);
	}
	public void removeIndexedItem(int index){
		getGroup().removeObjectAt(index);
	}
	public void _Draw(GraphicDevice gd){
		getGroup()._DrawWithStyle(gd);
	}


}

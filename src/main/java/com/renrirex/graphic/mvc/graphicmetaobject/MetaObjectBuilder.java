/*
 * Turns a MetaObject's type code and construction points into a concrete shape, and sets the
 * object's selection points and closed flag along the way. makeObject dispatches on the type to
 * one make method, and getNeededPoints reports how many points each type expects. A single shared
 * instance holds a Ctrl-pressed flag that makes the ellipse builder produce a circle instead.
 */
package com.renrirex.graphic.mvc.graphicmetaobject;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.Arrow;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.PolyLines;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.arcs.Circle;
import com.renrirex.graphic.core.arcs.Ellipse;
import com.renrirex.graphic.core.image.Bitmap;
import com.renrirex.graphic.core.text.ResizableMultilineText;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.tools.Builder;

public class MetaObjectBuilder extends Builder
{	
	/**
	 * Type codes stored in MetaObject and switched on by makeObject and getNeededPoints.
	 */
	public static final int s_METAOBJECT_RECTANGLE 	  = 0;
	public static final int s_METAOBJECT_TRIANGLE 	  = 1;
	public static final int s_METAOBJECT_ARC 		  = 2;
	public static final int s_METAOBJECT_ELLIPSE 	  = 3;
	public static final int s_METAOBJECT_LINE 		  = 4;
	public static final int s_METAOBJECT_ARROW 		  = 5;
	public static final int s_METAOBJECT_POLYGON 	  = 6;
	public static final int s_METAOBJECT_TEXT		  = 7;
	public static final int s_METAOBJECT_RESIZABLETEXT= 8;
	public static final int s_METAOBJECT_IMAGE 		  = 9;
	
	
	public static IObject makeObject(MetaObject o)
	{
		// A type with no branch that sets a result, or an unknown code, yields null.
		IObject result = null;
		
		switch(o.getType())
		{
			case s_METAOBJECT_RECTANGLE :
				result = makeRectangle(o);
				break;	
			case s_METAOBJECT_TRIANGLE :
				break;	
			case s_METAOBJECT_ARC :
				break;	
			case s_METAOBJECT_ELLIPSE :
				result = makeEllipse(o);
				break;	
			case s_METAOBJECT_LINE :
				result = makeLine(o);
				break;	
			case s_METAOBJECT_ARROW :
				result = makeArrow(o);
				break;	
			case s_METAOBJECT_POLYGON :
				break;

			case s_METAOBJECT_RESIZABLETEXT:
				result = makeResizableText(o);
				break;
			case s_METAOBJECT_IMAGE:
				result = makeImage(o);
				break;
		}
		
		return result;
	}
		
	public static int getNeededPoints(MetaObject o)
	{
		// Types that are not listed, or that leave the value unchanged, need one point. Lines give
		// -1, and makeLine takes every point it is handed.
		int result = 1;
		
		switch(o.getType())
		{
			case s_METAOBJECT_RECTANGLE :
				result = 3;
				break;	
			case s_METAOBJECT_TRIANGLE :
				break;	
			case s_METAOBJECT_ARC :
				break;	
			case s_METAOBJECT_ELLIPSE :
				result = 3;
				break;	
			case s_METAOBJECT_LINE :
				result = -1;
				break;	
			case s_METAOBJECT_ARROW :
				result = 2;
				break;	
			case s_METAOBJECT_POLYGON :
				break;	
			case s_METAOBJECT_RESIZABLETEXT:
				result = 1;
				break;
			case s_METAOBJECT_IMAGE:
				result = 1;
				break;				
		}
		
		return result;
	}
	
	
	/**
	 * Shared only to hold the Ctrl flag that makeEllipse reads.
	 */
	private static final MetaObjectBuilder s_Instance = new MetaObjectBuilder();
	private boolean m_CtrlPressed = false;
	
	protected static IObject makeRectangle(MetaObject o)
	{
		// The first point is a corner and the second sets the direction of one side. The third
		// point is rotated into that side's frame. The box from the first corner to that point is
		// built axis-aligned and then rotated back by the side's angle about the first corner. For
		// example, (0,0), (10,0) and (10,4) give angle 0 and the box from (0,0) to (10,4). With
		// fewer points, p3 copies the previous point, which gives a degenerate box.
		int count = 0;
		
		Rectangle result 	= new Rectangle();
		
		VPoint p1,p2,p3,vecteur;
		p1 = new VPoint();
		p2 = new VPoint();
		p3 = new VPoint();
		vecteur = new VPoint();
		
		Angle angle = new Angle(0.0,Angle.s_Radian);
		
		IIterator iter = o.getConstructionPoints();
		iter.start();
		
		for(;!iter.exhausted();iter.next(),count++)
		{
			switch(count)
			{
				case 0 :
					p1 = (VPoint)((VPoint)iter.getItem()).makeSameObject();
					
					p2 = (VPoint)p1.makeSameObject();
					
					p3 = (VPoint)p1.makeSameObject();

					break;
					
				case 1 :
					p2 = (VPoint)((VPoint)iter.getItem()).makeSameObject();
					
					vecteur.setX(p2.getX() - p1.getX());
					vecteur.setY(p2.getY() - p1.getY());
					
					angle = new Angle(vecteur.arg().getAngle(Angle.s_Radian),Angle.s_Radian);
					p2.rotate(new Angle(-angle.getAngle(Angle.s_Radian),Angle.s_Radian),p1);
										
					p3 = (VPoint)p2.makeSameObject();
										
					break;
					
				case 2 :
					p3 = (VPoint)((VPoint)iter.getItem()).makeSameObject();
					p3.rotate(new Angle(-angle.getAngle(Angle.s_Radian),Angle.s_Radian),p1);
					break;
			}	
		}
		
		result.set(p1,p3);
		result.rotate(angle,p1);
		
		// The selection points are the corners of a copy of the finished rectangle.
		o.setSelectionPoints( ((Rectangle)result.makeSameObject()).getPoints() );
		o.setClosed(true);
		
		return result;
	}

	protected static IObject makeEllipse(MetaObject o)
	{
		// The first point is the center. The second sets the rotation angle and a first width. The
		// third, rotated into the same frame, gives the height and replaces the width with its own
		// horizontal offset. Example: center (0,0), then (6,0) gives angle 0 and width 6, and then
		// (4,3) gives height 3 and width 4.
		int count = 0;
		
		VPoint center, p1, p2, vecteur;
		center = new VPoint();
		p1 = new VPoint();
		p2 = new VPoint();
		vecteur = new VPoint();
		
		Angle angle = new Angle(0.0,Angle.s_Radian);
		
		double width 	= 0;
		double height 	= 0;
		
		IIterator iter = o.getConstructionPoints();
		iter.start();
		
		for(;!iter.exhausted();count++)
		{
			switch(count)
			{
				case 0 :
					center = (VPoint)((VPoint)iter.getItem()).makeSameObject();
					break;
				case 1 :
					p1 = (VPoint)((VPoint)iter.getItem()).makeSameObject();
					
					vecteur.setX(p1.getX() - center.getX());
					vecteur.setY(p1.getY() - center.getY());
					
					angle = 	vecteur.arg();
					p1.rotate(new Angle(-angle.getAngle(Angle.s_Radian),Angle.s_Radian),center);
					width = Math.abs(center.getX() - p1.getX());
					
					p2 = (VPoint)p1.makeSameObject();
					
					break;
				case 2 : 
					p2 = (VPoint)((VPoint)iter.getItem()).makeSameObject();
					p2.rotate(new Angle(-angle.getAngle(Angle.s_Radian),Angle.s_Radian),center);
					height = Math.abs(center.getY() - p2.getY());
					
					width = Math.abs(center.getX() - p2.getX());
					break;
												
			}
			iter.next();
		}	
		
		Ellipse result;

		// With Ctrl pressed, a circle is built instead, with a radius equal to the distance from
		// the center to the last point. Width and height both take that radius: (4,3) around (0,0)
		// gives 5.
		if (!isCtrlPressed())
		{		
			result = new Ellipse((VPoint)center.makeSameObject(),width,height);
			result.setAngleRotation(angle);
			result.setCenter(center);
		}
		else
		{
			VPoint p = (VPoint)p2.makeSameObject();
			p.sub(center);
			
			result = new Circle((VPoint)center.makeSameObject(),p.norm());
			width = height = p.norm();
		}
		
		o.setClosed(true);
		
		// The selection box is twice the width and height, rotated like the shape and moved onto
		// the center: 8 by 6 in the ellipse example, and 10 by 10 for the circle.
		Rectangle rect = new Rectangle(new VPoint(0,0),new VPoint(2 * width,2 * height));
		rect.rotate(angle,rect.gravityCenter());		
		rect.moveTo(center);
		
		//Récupération des points de sélection
		o.setSelectionPoints ( ((Rectangle)rect.makeSameObject()).getPoints() );
		
		return result;
	}
	
	protected static IObject makeLine(MetaObject o)
	{
		// Each construction point is copied into an open polyline, and the construction points
		// themselves become the selection points.
		PolyLines result = new PolyLines();
		
		IIterator iter = o.getConstructionPoints();
		iter.start();
		
		for(;!iter.exhausted();iter.next())
		{
			VPoint p = (VPoint) ((VPoint)iter.getItem()).makeSameObject();
			result.addPoint(p);
		}
		
		o.setClosed(false);
		
		o.setSelectionPoints( o.getConstructionPoints() );
		
		return result;
	}

	protected static IObject makeArrow(MetaObject o)
	{
		// Only the first two points are used; a single point gives an arrow whose two ends
		// coincide.
		int count = 0;
		
		VPoint p1 = new VPoint();
		VPoint p2 = new VPoint();
		
		IIterator iter = o.getConstructionPoints();
		iter.start();
		
		for(;!iter.exhausted();iter.next(),count++)
		{
			switch(count)
			{
				case 0:
					p1 = (VPoint)((VPoint)iter.getItem()).makeSameObject();
					p2 = (VPoint)p1.makeSameObject();
					break;
					
				case 1:
					p2 = (VPoint)((VPoint)iter.getItem()).makeSameObject();
					break;					
			}
		}
		
		Arrow result = new Arrow(p1,p2);
		
		//Récupération des points de sélection
		Array anchorPoints = new Array();
		anchorPoints.append(p1);
		anchorPoints.append(p2);
		
		o.setSelectionPoints(anchorPoints.getItems());
		
		o.setClosed(false);
		
		return result;
	}
	
	
	protected static IObject makeResizableText(MetaObject o)
	{	
		ResizableMultilineText result = null;
		
		// Needs at least one construction point, which positions the text. A 20 by 20 box is made
		// at the origin and moved to that point. On a rebuild, the previous shape's text is
		// carried over, and the selection points become the corners of the clipping area.
		IIterator iter = o.getConstructionPoints();
		
		iter.start();
		VPoint p1 = (VPoint)((VPoint)iter.getItem()).makeSameObject();

		result = new ResizableMultilineText(new VPoint(0,0),new VPoint(20,20));
		
		result.moveTo(p1);
		
		if (o.getImpl() != null)
			result.setText(((ResizableMultilineText)o.getImpl()).getText());
		
//		Récupération des points de sélection
		IBound bound = result.clippingArea();
		
		o.setSelectionPoints(bound.getPoints());
		
		o.setClosed(true);
		
		return result;	
	}
	
	
	protected static IObject makeImage(MetaObject o)
	{
		Bitmap result = null;

		Array pts = new Array();
	
		// The bitmap is loaded from the object's image name and moved to the first construction
		// point. Exceptions are caught with no further action. If the Bitmap constructor throws,
		// null is returned, and the selection points and closed flag keep their earlier values.
		try
		{			
			result = new Bitmap(o.getImageName());
			
			pts.appends(o.getConstructionPoints());		
			result.moveTo((VPoint)((VPoint)pts.getItem(0)).makeSameObject());
			o.setClosed(true);
	
			//Récupération des points de sélection
			IBound bound = result.clippingArea();
			o.setSelectionPoints(bound.getPoints());
		}
		catch(Exception e)
		{	
		}		
		
		return result;
	}

	
	/**
	 * The flag is read on every makeEllipse call, so it affects each ellipse built while it is
	 * set.
	 */
	public static void setCtrlPressed(boolean b)
	{
		s_Instance.m_CtrlPressed = b;
	}

	public static boolean isCtrlPressed() 	{	return s_Instance.m_CtrlPressed;	}
}

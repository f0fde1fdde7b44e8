package com.renrirex.graphic.core;

import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;

public class Arrow extends Group
{
	/**
	 * constructeur par défaut
	 */
	public Arrow()
	{
		// Segment and tip join the group before set fills them with points.
		super();
		add(m_Segment);
		add(m_Tip);
		set(new VPoint(),new VPoint());
	}

	/**
	 * constructeur.
	 * @param IVPoint : s1 , point de départ
	 * @param IVPoint : s2 , point d'allée de la flèche 
	 */
	public Arrow(VPoint s1, VPoint s2)
	{
		super();
		add(m_Segment);
		add(m_Tip);
		set(s1,s2);
	}
	
	private void upadteTip(VPoint p1,VPoint p2)
	{
		VPoint vecteur = new VPoint(p2.getX() - p1.getX(),
		                            p2.getY() - p1.getY());

		Angle angle = new Angle(vecteur.arg().getAngle(Angle.s_Degre),Angle.s_Degre);
		// The base of the tip lies 10 units back from p2 along the segment. For example p1=(0,0)
		// and p2=(30,0) give length 20 and base point (20,0). Points closer than 10 give a
		// negative length, which puts the base beyond p2.
		double length = vecteur.norm() - 10;
		VPoint inter = new VPoint(p1.getX() + length*angle.cos(),
		                          p1.getY() + length*angle.sin());
		m_Tip.clear();
		m_Tip.addPoint(p2);
		// The base point is turned about p2 one way for the first corner and the other way for the
		// second.
		inter.rotate(new Angle(-s_ARROW_ANGLE.getAngle(Angle.s_Degre),Angle.s_Degre),p2); 
		m_Tip.addPoint((VPoint) inter.makeSameObject());
		// rotate changed inter, so inter is rebuilt before the second rotation.
		inter = new VPoint(p1.getX() + length*angle.cos(),
		                   p1.getY() + length*angle.sin());	
		inter.rotate(new Angle(s_ARROW_ANGLE.getAngle(Angle.s_Degre),Angle.s_Degre),p2);
		m_Tip.addPoint((VPoint) inter.makeSameObject());
		// The fill is reapplied each time the tip points are rebuilt.
		setTipStyle(getStyle());
	}
	/**
	 * positionnement du point de départ et du point d'allée de la flèche
	 * 
	 * @param IVPoint : begin , point de départ
	 * @param IVPoint : end , point d'allée de la flèche
	 */
	public void set(VPoint begin, VPoint end)
	{
		m_Segment.set(begin,end);
		upadteTip(begin,end);
	}
	
	/**
	 * associe un style à la flèche
	 */
	public void setStyle(Style s)
	{
		m_Style = s;
		setSegmentStyle(s);
		setTipStyle(s);
	}

	/**
	 * lecture du style de la flèche
	 */
	public Style getStyle()
	{
		return m_Style;
	}
	
	/**
	 * translation de la flèche
	 */
	public void translate(double x,double y)
	{
		// Copies are moved, so the segment only changes through set, which also recomputes the
		// tip.
		VPoint a = (VPoint) m_Segment.getPointA().makeSameObject();
		VPoint b = (VPoint) m_Segment.getPointB().makeSameObject();
		a.translate(x,y);
		b.translate(x,y);
		set(a,b);
	}
	
	private void setSegmentStyle(Style s)
	{
		m_Segment.setStyle(s);
	}

	private void setTipStyle(Style s)
	{
		Pen p = s.getPen();
		Brush b = s.getBrush();
		// The tip is filled with the pen colour.
		b.setType(Brush.BRUSH_SOLID);
		b.setColor(p.getColor());
		m_Tip.setStyle(new Style(p,b));
	}
	private Segment m_Segment = new Segment();
	private Polygon m_Tip = new Polygon();
	private Style m_Style = new Style();
	// angle a l'extremite de la fleche
	protected final static Angle s_ARROW_ANGLE = new Angle(15,Angle.s_Degre);
	// longueur des branches de la fleche.
	protected final static double s_ARROW_SIZE = 10.0;
}

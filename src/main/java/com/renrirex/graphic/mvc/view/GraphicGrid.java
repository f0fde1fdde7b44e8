package com.renrirex.graphic.mvc.view;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.AGraduation;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.LogAxisDecorator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.device.IGraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.decorator.PageDecorator;

/**
 * Classe permettant de tracer sur une page la grille définie par les graduations d'un système d'axes.
 */
public class GraphicGrid
	extends PageDecorator 
	{

	/**
	 * Constructeur par défaut.
	 * 
	 * @param page Page qui utilise la grille.
	 */
	public GraphicGrid( GraphicPage page )
		{
		// The page's axis system is read once here, so a later change on the page is not followed.
		this(page.getAxisSystem());
		}
	/* --------------------------------------------------------------------------------------------- */
	/**
	 * Constructeur à partir d'un système d'axes.
	 * 
	 * @param system 
	 */
	public GraphicGrid( AxisSystem system )
		{
		setSystem(system);		
		}
	
	/* --------------------------------------------------------------------------------------------- */
	/**
	 * Activation du decorator.
	 * 
	 * @see PageDecorator#activate()
	 */
	public void activate(int type)
		{
		// The draw type is set before activation, so the first draw already uses it.
		setDrawType(type);
		super.activate();
		}	
	
	/* --------------------------------------------------------------------------------------------- */
	/**
	 * Définit les graduations utilisées pour la grille.
	 *
	 * @param b 2 pour les abscisses, 1 pour les ordonnées, 3 pour les deux.
	 */
	public void setDrawType(int b)
		{
		// Only 1, 2 and 3 draw anything, and the default is 3.
		m_DrawType = b;
		}
	
	/**
	 * Renvoie le type de grille dessinée.
	 *
	 * @return 2 pour les abscisses, 1 pour les ordonnées, 3 pour les deux.
	 */
	public int getDrawType()
		{
		return m_DrawType;
		}
	
	/* --------------------------------------------------------------------------------------------- */
	/**
	 * Processus de dessin de la grille à partir de la liste des graduations.
	 * 
	 * @param gd
	 * @param visibleArea
	 */
	private void drawGrid(GraphicDevice gd, IBound visibleArea, IIterator grads, boolean dispLog)
		{
		AGraduation	g = null;
		VPoint p1 = new VPoint();
		VPoint p2 = new VPoint();
		VPoint pt;

		// One style is pushed for all lines and log ticks and popped after the loop.
		gd.pushStyle(getStyle());
		
		grads.start();
		while(!(grads.exhausted()))
			{
			// Tracé de la ligne de la graduation
			g = (AGraduation)grads.getItem();
			pt = g.getPosition();
			if(g.isHorizontal())
				{
				// A horizontal graduation spans the full width at its y, and a vertical one spans
				// the full height at its x.
				p1.set(visibleArea.getLLX(), pt.getY());
				p2.set(visibleArea.getLRX(), pt.getY());
				}
			else
				{
				p1.set(pt.getX(), visibleArea.getLLY());
				p2.set(pt.getX(), visibleArea.getULY());
				}

			// A line is drawn only when both ends lie inside the area. The log ticks are still
			// tried for a skipped graduation.
			if(visibleArea.in(p1) && visibleArea.in(p2))
				{
				gd.drawLine(p1, p2);						
				}
			if(dispLog) drawLogTick(gd, g, visibleArea, p1, p2);
			grads.next();
			}		
		gd.popStyle();
		}
	
	/* --------------------------------------------------------------------------------------------- */
	/**
	 * Processus de dessin des graduations log.
	 * 
	 * @param gd
	 * @param grad
	 * @param visibleArea
	 * @param p1
	 * @param p2
	 */
	private void drawLogTick(IGraphicDevice gd, AGraduation grad, IBound visibleArea, VPoint p1, VPoint p2)
		{
		// The tick values are used directly as scene coordinates. p1 and p2 are reused as buffers
		// and overwritten.
		double[] v = LogAxisDecorator.getTickRange(grad.doubleValue());
		int i, count = v.length;

		for(i=0; i < count; i++)
			{
			if(grad.isHorizontal())
				{
				p1.set(visibleArea.getLLX(), v[i]);
				p2.set(visibleArea.getLRX(), v[i]);
				}
			else
				{
				p1.set(v[i], visibleArea.getLLY());
				p2.set(v[i], visibleArea.getULY());
				}
			if(visibleArea.in(p1) && visibleArea.in(p2)) gd.drawLine(p1, p2);
			}
		}	
	
	/* --------------------------------------------------------------------------------------------- */
	/**
	 * Processus de dessin de la grille.
	 */
	public void draw( GraphicDevice gd, IBound visibleArea)
		{ 
		if(isActive() && hasSystem()) 
			{
			// Lines are bounded by a deep copy of the axis system's drawing zone, not by
			// visibleArea.
			IBound			rect = (IBound)getSystem().getDrawZone().makeDeepSameObject();
			BasicAxis					a;
			int t = getDrawType();
			
			if(t==GraphicPage.s_GRID_VERTICAL || t==GraphicPage.s_GRID_BOTH)
				{
				a = getSystem().getAbscisse();
				// This replaces the grid style with the axis font colour, so a style given through
				// setStyle is overwritten on every draw.
				setColor(a.getFont().getColor());
				drawGrid(gd, rect, a.getGraphicGraduations(), LogAxisDecorator.shouldDispTick(a));
				}
			if(t==GraphicPage.s_GRID_HORIZONTAL || t==GraphicPage.s_GRID_BOTH)
				{
				a = getSystem().getOrdonnee();
				setColor(a.getFont().getColor());
				drawGrid(gd, rect, a.getGraphicGraduations(), LogAxisDecorator.shouldDispTick(a));
				}
			}
		}
	
	/* --------------------------------------------------------------------------------------------- */
	/**
	 * Cloneur.
	 * @see com.renrirex.core.IIJLObject#makeSame()
	 */
	public IIJLObject makeSame()
		{
		// The copy shares the same axis system and starts with no style of its own.
		GraphicGrid result = new GraphicGrid(getSystem());

		result.setDrawType(getDrawType());
		
		return result;
		}
	
	/* -------------------------------------------------------------------------------------------------- */
	/**
	 * Définit le système d'axes sur lesquels on doit baser le tracé.
	 *
	 * @param system
	 */
	public void setSystem(AxisSystem system)
		{
		m_System = system;
		}
	
	/**
	 * Renvoie le système d'axes sur lesquels on doit baser le tracé.
	 *
	 * @return
	 */
	public AxisSystem getSystem()
		{
		return m_System;
		}
	
	/**
	 * Renvoie true si un système d'axes a été définit.
	 *
	 * @return
	 */
	public boolean hasSystem()
		{
		return m_System!=null;
		}
	
	/* -------------------------------------------------------------------------------------------------- */
	/**
	 * Renvoie le style de la grille.
	 *
	 * @return
	 */
	public Style getStyle()
		{
		// With no style set, a new default is returned on each call, and it is never stored.
		if(m_Style==null) return new Style( new Pen(Color.COLOR_BLACK, 1, Pen.PEN_DOT), new Brush(Color.COLOR_WHITE, Brush.BRUSH_HOLLOW) );
		return m_Style;
		}
	
	public void setStyle(Style s)
		{
		m_Style = s;
		}
	
	public void setColor(Color c)
		{
		setStyle(new Style( new Pen(c, 1, Pen.PEN_DOT), new Brush(c, Brush.BRUSH_HOLLOW) ));
		}
	/* -------------------------------------------------------------------------------------------------- */
	/**
	 * Système d'axes.
	 */
	private AxisSystem m_System = null;

	private Style m_Style = null;
	
	private int m_DrawType = GraphicPage.s_GRID_BOTH;
	
	}

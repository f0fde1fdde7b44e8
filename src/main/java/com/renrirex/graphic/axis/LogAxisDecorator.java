/*
 * Draws minor tick marks between the decades of a logarithmic axis, whose graduation values are
 * exponents. update rebuilds a group of short segments and draw paints it while the decorator is
 * active. For each graduation, getTickRange gives the exponents of 2 to 9 times that power of ten,
 * and makeTicks maps them to screen coordinates using pixels per scale unit. The decade before the
 * first graduation and after the last are also processed, so partial decades at the axis ends get
 * ticks.
 */
package com.renrirex.graphic.axis;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.decorator.PageDecorator;

public class LogAxisDecorator extends PageDecorator
{


	public LogAxisDecorator(BasicAxis axis)
	{
		super();
		this.setAxis(axis);
		
		// A linear axis gets no drawing, though update still fills the tick group.
		if (axis.getRepresentation() == BasicAxis.s_LINEAR) this.desactivate() ;
		
	}

	@Override
	public void draw(GraphicDevice gd, IBound visible) 
	{
		if (this.isActive())  {
			m_Ticks._DrawWithStyle(gd);
		}
	}

	public void update(GraphicDevice gd, IBound zone)
	{
		m_Ticks.clear();
		BasicAxis axis = getAxis();
		IGRScale scale = axis.getScale(); 
		 
		// The scale must be a LogScale or the cast throws; a small interval means it fell back to
		// linear graduations, so no ticks are built.
		if (((LogScale)scale).isSmallInterval() == false) {		
			int gradCount = axis.getGraphicGraduationsCount();
			if (gradCount > 0) {
				boolean dispTick = shouldDispTick(axis);
				if (dispTick) {

					boolean isAbscissa = (axis.getType() == BasicAxis.s_ABSCISSES);

					double min = scale.getMin();
					double max = scale.getMax();
					double spacing = 0;
					double fValue = 0;
		
					// Pixels per scale unit: a 300-wide zone over exponents 0..3 gives 100 per
					// decade.
					if (isAbscissa) 
						spacing = zone.width()/ Math.abs(max-min);
					else
						spacing = zone.height()/Math.abs(max-min);
					
					IIterator iter = axis.getGraphicGraduations();
					
					iter.start();
					AGraduation grad = null;
					// No next() is called here, so the loop below handles this first graduation
					// again after its preceding decade; afterwards fValue holds the last value for
					// the following decade.
					if (!iter.exhausted()) {
						grad = (AGraduation)iter.getItem();
						fValue = ((Double)grad.getValue()).doubleValue();
						
						makeTicks(zone, gd, previousInt(fValue, 1), isAbscissa, spacing);
					}
				
					while (!iter.exhausted()) {
						grad = (AGraduation)iter.getItem();
						fValue = ((Double)grad.getValue()).doubleValue(); 
						makeTicks(zone, gd, fValue, isAbscissa, spacing);
						iter.next();
					}
					makeTicks(zone, gd, nextInt(fValue, 1), isAbscissa, spacing);
				}
			}
		}	
	}
	
	/**
	 * Ticks are shown only on a log scale with a single graduation or whose first two visible
	 * graduations are at most one decade apart, e.g. 2 and 3 qualify, 0 and 2 do not.
	 */
	public static boolean shouldDispTick(BasicAxis axis)
	{
		boolean dispTick = axis.getScale().isLogScale();
		if (dispTick) {
			int gradCount = axis.getGraphicGraduationsCount();
			dispTick = (gradCount == 1);
			
			dispTick = (gradCount == 1);
			if (gradCount > 1) {
				int k = 0;
				double[] v = new double[2];
				// Stops as soon as two visible graduations are found.
				for (int i=0; (k<2) && (i < gradCount) ; i++) {
					AGraduation a = axis.getGraphicGraduation(i);
					if (a.isVisible())
						v[k++] = a.doubleValue();
				}
				dispTick = (k == 2) && (Math.abs(v[0]-v[1]) <= 1.0);
			}
		}
		return dispTick;
	}
	
	/**
	 * For d = 2, values 200 to 900 step 100 below 1000 give log10 values about 2.301 to 2.954; the
	 * index guard keeps a floating-point extra step from overflowing the eight slots.
	 */
	public static double [] getTickRange(double d) 
	{
		double [] tab = new double[8];
		int i=0;
		
		double max = Math.pow(10, (d+1));
		double offset = max / 10;
		
 		double vCur = (Math.pow(10, d) + offset); 
		while (vCur < max) {
			double val = (Math.log(vCur)/Math.log(10));
			if (i < 8)
				tab[i] = val;
			i++;
			vCur = vCur + offset;
		} 
		return tab;
	}
	
	protected void makeTicks(IBound visible, GraphicDevice gd, double value, boolean orient, double spacing)
	{
		
		// Tick length is four logical units converted to screen size.
		VPoint segSize = gd.convertSizeToScreen(new VPoint(4,4));
		
		
		double [] range = getTickRange(value);
		
		double min = this.getAxis().getScale().getMin();
		int i = 0;
		int size = range.length;
		double val1 = 0.0;
		double val2 = 0.0;
		double segW = 0.0;
		// A true orient means an abscissa: position runs from the left edge and the tick rises
		// from the upper y; otherwise it runs from the lower y and extends left from the right x.
		if (orient) {
			val1 = visible.getULX();
			val2 = visible.getULY();
			segW = segSize.getX();
		} else {
			val1 = visible.getLRY();
			val2 = visible.getLRX();
			segW = segSize.getY();
		}
		for (i = 0; i < size; i++) {
			double tmp = range[i];
			VPoint fp = new VPoint();
			VPoint sp = new VPoint();
			if (orient) {
				fp.set(val1+(tmp - min) *spacing, val2);
				sp.set(val1+(tmp - min) *spacing, val2 - segW);
			}
			else {
				fp.set(val2, val1+(tmp - min) *spacing);
				sp.set(val2 - segW, val1+(tmp - min) *spacing);
			}
			// Ticks outside the visible zone are dropped, which trims the extra edge decades.
			if (visible.in(fp)) {
				Segment seg = new Segment(fp,sp);
				seg.setStyle(getStyle());
				m_Ticks.add(seg);
			}
		}

	}

	/**
	 * With offset 1, steps back one decade in exponent units.
	 */
	public static double previousInt(double v, double offset) 
	{
		return v-offset;
	}
	
	public static double nextInt(double v, double offset)
	{
		return v+offset;
	}
	
	
	@Override
	public IIJLObject makeSame()
	{
		// The copy shares the axis but rebuilds style and ticks, and its active state comes from
		// the axis representation again.
		LogAxisDecorator result = new LogAxisDecorator(this.getAxis()) ;
		return result;	
	}
	
	public void setAxis(BasicAxis axis)
	{
		m_Axis = axis;
		
		 // The pen takes the axis font color; the hollow brush leaves segments unfilled.
		 Style style = new Style
		 ( 
			new Pen(axis.getFont().getColor(), 1, Pen.PEN_SOLID),
		 	new Brush(Color.COLOR_BLACK, Brush.BRUSH_HOLLOW)
		);     
		setStyle(style);
	}
	
	public BasicAxis getAxis()
	{
		return m_Axis;
	}
	
	public void setStyle(Style s)
	{
		m_Style = s;
	}
	
	public Style getStyle()
	{
		return m_Style;
	}
	
	/**
	 * Recolors the pen of the current style in place, so a style must already be set, as the
	 * constructor does through setAxis.
	 */
	public void setColor(Color c)
	{
		Pen pen =  m_Style.getPen();
		pen.setColor(c);
		m_Style.setPen(pen);
		setStyle(m_Style);
	}
	
	private Group m_Ticks = new Group(); 
	
	private BasicAxis m_Axis = null;
	
	private Style m_Style = null;
	
}

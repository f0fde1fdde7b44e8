/*
 * Shows a graduation as "10" with the value as a smaller superscript exponent. Two labels are
 * grouped, the exponent set three points smaller and aligned to the right of and above the base.
 * Width and height are summed from both label boxes, so recalcSize must run before those sizes and
 * the exponent placement are meaningful.
 */
package com.renrirex.graphic.axis;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.core.utils.TAlign;

public class LogGraduation extends ATextGraduation 
{


	public LogGraduation()
	{
		super();
		// A null pen keeps the label boxes unoutlined.
		m_Label.setStyle ( new Style (new Pen(Color.COLOR_BLACK, 1, Pen.PEN_NULL), new Brush(Color.COLOR_BLACK, Brush.BRUSH_HOLLOW)));
		m_Exp.setStyle ( new Style (new Pen(Color.COLOR_BLACK, 1, Pen.PEN_NULL), new Brush(Color.COLOR_BLACK, Brush.BRUSH_HOLLOW))); 
	}

	public LogGraduation(String value)
	{ this(new Double(value)); }

	public LogGraduation(Double value)
	{ this(); this.setValue(value); this.setRealValue(value); }

	
	@Override
	public void recalcSize( GraphicDevice  gd )
	{
		// Each box is padded by 2 in both directions around its measured text.
		m_Label.setSize(m_Label.getFont().sizeOfText(m_Label.getText(), gd).add(new VPoint(2,2)));
		// The exponent is measured with its own smaller font, so its box is
		// sized for the smaller text.
		m_Exp.setSize(m_Exp.getFont().sizeOfText(m_Exp.getText(), gd).add(new VPoint(2,2)));
	}

	@Override
	public void applyFontToGradObject(TFontEx font)
	{
		m_Label.setFont(font);
		m_Label.setTextColor(font.getColor());
		
		TFontEx f = new TFontEx(font.getFont(), font.getColor().convertToJava());
		// A 12-point axis font gives a 9-point exponent.
		f.setSize(font.getSize() - 3);
		
		m_Exp.setFont(f);
		m_Exp.setTextColor(f.getColor()); 
	}

	@Override
	public void makeGradObject(BasicAxis axis)
	{
		try {
			Number value = (Number)getValue(); 
			m_Label.setText("10");
			// Double.toString is used, so an exponent of 2 shows as "2.0".
			m_Exp.setText(value.toString());
			
			Group g = new Group();
			g.add(m_Label);
			g.add(m_Exp);
			
			m_Exp.alignOn(m_Label, new TAlign(TAlign.T_RIGHTASIDE), 0);
			// The negative half-height offset matches getObjectHeight, which counts only half of
			// the exponent box.
			m_Exp.alignOn(m_Label, new TAlign(TAlign.T_ABOVE), -(m_Exp.getSize().getY()/2));
			
			setGradObject(g);
			
		} catch(ClassCastException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public double getObjectWidth()
	{
		return m_Label.getSize().getX() + m_Exp.getSize().getX();
	}

	@Override
	public double getObjectHeight()
	{
		return m_Label.getSize().getY() + m_Exp.getSize().getY()/2;
	}
	
	private BoundedLabel m_Label = new BoundedLabel();

	private BoundedLabel m_Exp   = new BoundedLabel();
	

}

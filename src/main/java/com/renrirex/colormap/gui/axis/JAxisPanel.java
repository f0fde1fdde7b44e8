/*
 * Transparent Swing panel that draws a horizontal or vertical axis from a Scale, with tick marks,
 * formatted tick values and the translated component name as a label. The range is set through
 * set, setMin and setMax, or by scaleChange, which follows a Scalable view. Painting maps each
 * tick value linearly onto the panel's pixels. A vertical axis draws its ticks against the right
 * edge or the left edge, depending on the side code.
 */
package com.renrirex.colormap.gui.axis;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.graphic.axis.Scale;
import com.renrirex.i18n.I18n;
import com.renrirex.util.Formatter;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

public class JAxisPanel extends JPanel implements ScaleListener
{
	/**
	 * The type and side codes are plain ints. setType rejects anything but the two type codes,
	 * while setAxisPosition stores any value; a side other than the two codes draws no vertical
	 * ticks or label.
	 */
	public static final int s_TYPE_VERTICAL = 1;

	public static final int s_TYPE_HORIZONTAL = 0;

	public static final int s_AXIS_LEFT = 1;

	public static final int s_AXIS_RIGHT = 0;
	
	/**
	 * Pixel gap between a tick mark and its text.
	 */
	protected static final int s_GRADUATION_GAP = 2;

	/**
	 * Tick mark length in pixels.
	 */
	protected static final int s_THICK_SIZE = 5;

	public JAxisPanel()
	{
		this("noname", s_TYPE_HORIZONTAL);
	}

	/**
	 * The type is validated before the scale is created, so an invalid type throws first.
	 * makeScale can be overridden to supply another Scale.
	 */
	public JAxisPanel(String name, int type)
	{
		setName(name);
		setType(type);
		setScale(makeScale());		
		setOpaque(false);
	}

	public int getAxisPosition()
	{
		return m_AxisPosition;
	}

	public Formatter getFormatter()
	{
		return m_Formatter;
	}

	/**
	 * Returns 0 when there is no scale, the same value as a real maximum of 0.
	 */
	public double getMax()
	{
		double result = 0;
		if (hasScale())
		{
			result = getScale().getMax();
		}
		return result;
	}

	public double getMin()
	{
		double result = 0;
		if (hasScale())
		{
			result = getScale().getMin();
		}
		return result;
	}

	/**
	 * The stored name acts as a key, and it is looked up through I18n on every call; the painted
	 * axis label uses this translated text.
	 */
	public String getName()
	{
		String result = super.getName();
		if (result != null)
		{
			result = I18n.getLabel(result);
		}
		return result;
	}

	public Scale getScale()
	{
		return m_AxisScale;
	}

	public int getType()
	{
		return m_AxisType;
	}

	public boolean hasScale()
	{
		return m_AxisScale != null;
	}

	public Scale makeScale()
	{
		return new IGRScale();
	}

	/**
	 * Throws rather than painting when there is no scale. Because setType admits only the two
	 * codes, exactly one branch runs.
	 */
	public void paintComponent(Graphics g)
	{
		Scale scale = getScale();
		if (scale == null)
		{
			throw new RuntimeException("Echelle null : trac\u00e9 impossible");
		}
		super.paintComponent(g);
		double h = getHeight();
		double w = getWidth();
		double min = scale.getMin();
		double max = scale.getMax();
		IIterator value = scale.getValues();
		if (getType() == JAxisPanel.s_TYPE_HORIZONTAL)
		{
			drawHorizontalAxis((Graphics2D) g, h, w, min, max, value);
		}
		else if (getType() == JAxisPanel.s_TYPE_VERTICAL)
		{
			drawVerticalAxis((Graphics2D) g, h, w, min, max, value);
		}
	}

	/**
	 * First resizes the panel along its own direction to match the view's visible pixel area,
	 * keeping its position and the other size. Then it takes the data range from the visible
	 * position: for example, x=10 and width=40 give a horizontal range of 10..50. A null visible
	 * position leaves the range as it is.
	 */
	public void scaleChange(Scalable scalable)
	{
		Rectangle view = scalable.getVisibleArea();
		switch (m_AxisType)
		{
		case s_TYPE_HORIZONTAL:
			if (getWidth() != view.width)
			{
				setBounds(getX(), getY(), view.width, getHeight());
			}
			break;
		case s_TYPE_VERTICAL:
			if (getHeight() != view.height)
			{
				setBounds(getX(), getY(), getWidth(), view.height);
			}
			break;
		default:
			break;
		}
		Rectangle2D.Double visible = scalable.getVisiblePosition();
		if (visible != null)
		{
			double min = getMin();
			double max = getMax();
			switch (m_AxisType)
			{
			case s_TYPE_HORIZONTAL:
				min = visible.x;
				max = min + visible.width;
				break;
			case s_TYPE_VERTICAL:
				min = visible.y;
				max = min + visible.height;
				break;
			default:
				break;
			}
			set(min, max);
		}
	}

	/**
	 * Does nothing without a scale. This is the only range setter that repaints; setMin and setMax
	 * do not.
	 */
	public void set(double min, double max)
	{
		if (hasScale())
		{
			getScale().setRange(min, max);
			repaint();
		}
	}

	public void setAxisPosition(int axisPosition)
	{
		m_AxisPosition = axisPosition;
	}

	public void setFormatter(Formatter format)
	{
		m_Formatter = format;
	}

	public void setMax(double max)
	{
		if (hasScale())
		{
			getScale().setRange(getScale().getMin(), max);
		}
	}

	public void setMin(double min)
	{
		if (hasScale())
		{
			getScale().setRange(min, getScale().getMax());
		}
	}

	public void setScale(Scale scale)
	{
		m_AxisScale = scale;
	}

	public void setType(int type)
	{
		if ((type != s_TYPE_HORIZONTAL) && (type != s_TYPE_VERTICAL))
		{
			throw new RuntimeException("Type d'axe non valide");
		}
		m_AxisType = type;
	}

	/**
	 * The tick runs inward from the right edge, and the text is right-aligned against it. The
	 * baseline is position plus half the text height, which centres the text on the tick, and it
	 * is clamped to stay inside the panel. For example, with text height 12 and position 0, y
	 * becomes 6; since 6-6 <= 0, it is moved to 7. Positions outside 0..height are skipped.
	 */
	final private void drawVerticalLeftAxisGraduation(Graphics2D g2d, double value, int position, double width, double height)
	{
		int x = 0;
		int y = position;
		if (position < 0 || position > height) return;
		g2d.drawLine((int) width, position, (int) width - s_THICK_SIZE, position);
		String txtValue = formatValue(value);
		Dimension txtDimension = getTextSize(g2d, txtValue);
		x = (int) width - s_THICK_SIZE - s_GRADUATION_GAP - txtDimension.width;
		y = position + txtDimension.height / 2;
		if (y - txtDimension.height / 2 <= 0)
		{
			y = txtDimension.height / 2 +1;
		}
		else if (y + txtDimension.height / 2 > (int)height)
		{
			y = (int) height;
		}
		g2d.drawString(txtValue, x, y);
	}

	/**
	 * Mirrors the left variant: the tick starts at the left edge, and the text begins 2 pixels
	 * past it.
	 */
	final private void drawVerticalRightAxisGraduation(Graphics2D g2d, double value, int position, double width, double height)
	{
		int x = 0;
		int y = position;
		if (position < 0 || position > height) return;
		g2d.drawLine(0, position, s_THICK_SIZE, position);
		String txtValue = formatValue(value);
		Dimension txtDimension = getTextSize(g2d, txtValue);
		x = s_THICK_SIZE + 2;
		y = position + txtDimension.height / 2;
		if (y - txtDimension.height / 2 <= 0)
		{
			y = txtDimension.height / 2 +1;
		}
		else if (y + txtDimension.height / 2 > (int)height)
		{
			y = (int) height;
		}
		g2d.drawString(txtValue, x, y);
	}

	/**
	 * The width is reduced by one, so max maps to the last pixel column. Each item is parsed from
	 * its toString. For example, a width of 101 becomes 100; with min 0 and max 10, the value 2.5
	 * lands at pixel 25. The label is centred, with its baseline one descent above the bottom.
	 */
	protected void drawHorizontalAxis(Graphics2D g2d, double height, double width, double min, double max, IIterator values)
	{
		width--;
		double currentValue;
		values.start();
		while (!values.exhausted())
		{
			currentValue = Double.parseDouble(values.getItem().toString());
			int position = (int) Math.floor((currentValue - min) * width / (max - min));
			drawHorizontalGraduation(g2d, currentValue, position, width, height);
			values.next();
		}
		String label = getName();
		Dimension labelDim = getTextSize(g2d, label);
		int labelX = (int) width / 2 - labelDim.width / 2;
		g2d.drawString(label, labelX, (int) height - g2d.getFontMetrics().getDescent());
	}

	/**
	 * The tick hangs down from the top. The text baseline sits one text height plus the gap below
	 * the tick, centred on the position but clamped to 0..width. For example, position 2 with text
	 * width 20 gives x = -8, which becomes 0.
	 */
	protected void drawHorizontalGraduation(Graphics2D g2d, double value, int position, double width, double height)
	{
		int x = position;
		int y = 0;
		if (position < 0 || position > width) return;
		g2d.drawLine(position, 0, position, s_THICK_SIZE);
		String txtValue = formatValue(value);
		Dimension txtDimension = getTextSize(g2d, txtValue);
		y = s_THICK_SIZE + txtDimension.height + s_GRADUATION_GAP;
		x = position - txtDimension.width / 2;
		if (x < 0)
		{
			x = 0;
		}
		else if (x + txtDimension.width > (int) width)
		{
			x = (int) width - txtDimension.width;
		}
		g2d.drawString(txtValue, x, y);
	}

	/**
	 * The y axis is inverted, so min sits at the bottom. For example, a height of 101 becomes 100;
	 * with a range of 0..10, the value 2.5 lands at 100-25 = 75.
	 */
	protected void drawVerticalAxis(Graphics2D g2d, double height, double width, double min, double max, IIterator values)
	{
		height--;
		double currentValue;
		values.start();
		while (!values.exhausted())
		{
			currentValue = Double.parseDouble(values.getItem().toString());
			int position = (int) height - (int) Math.floor((currentValue - min) * height / (max - min));
			switch (m_AxisPosition)
			{
			case s_AXIS_LEFT:
				drawVerticalLeftAxisGraduation(g2d, currentValue, position, width, height);
				break;
			case s_AXIS_RIGHT:
				drawVerticalRightAxisGraduation(g2d, currentValue, position, width, height);
				break;
			default:
				break;
			}
			values.next();
		}
		switch (m_AxisPosition)
		{
		// The label is rotated -90° so it reads bottom to top. It starts half its width below the
		// middle, so it ends up vertically centred. The saved transform is restored so that later
		// drawing is not rotated.
		case s_AXIS_LEFT:
		{
			String label = getName();
			Dimension labelDim = getTextSize(g2d, label);
			int labelY = (int) height / 2 + labelDim.width / 2;
			AffineTransform t = g2d.getTransform();
			g2d.translate(g2d.getFontMetrics().getAscent(), labelY);
			g2d.rotate(- Math.PI / 2);
			g2d.drawString(label, 0, 0);
			g2d.setTransform(t);
			break;
		}
		// Rotated +90° to read top to bottom, starting half the label width above the middle and
		// placed near the right edge.
		case s_AXIS_RIGHT:
		{
			String label = getName();
			Dimension labelDim = getTextSize(g2d, label);
			int labelY = (int) height / 2 - labelDim.width / 2;
			AffineTransform t = g2d.getTransform();
			g2d.translate(width - g2d.getFontMetrics().getAscent(), labelY);
			g2d.rotate(Math.PI / 2);
			g2d.drawString(label, 0, 0);
			g2d.setTransform(t);
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Uses the formatter when one is set. Otherwise it uses two decimals in the default locale, so
	 * 3.14159 becomes "3.14", or "3,14" where a comma is the decimal separator.
	 */
	protected String formatValue(double value)
	{
		String result = null;
		Formatter formatter = getFormatter();
		if (formatter != null)
		{
			result = formatter.format(value).toString();
		}
		else
		{
			result = String.format("%.2f", value);
		}
		return result;
	}

	/**
	 * The height is the font's full line height, not just the ascent.
	 */
	protected Dimension getTextSize(Graphics2D g2d, String str)
	{
		Dimension result = new Dimension(0, 0);
		FontMetrics fontMetric = g2d.getFontMetrics();
		result.height = fontMetric.getHeight();
		result.width = fontMetric.stringWidth(str);
		return result;
	}

	private int m_AxisPosition = s_AXIS_LEFT;

	private Scale m_AxisScale = null;

	private int m_AxisType = s_TYPE_HORIZONTAL;

	/**
	 * When null, formatValue falls back to two decimals.
	 */
	private Formatter m_Formatter;
}

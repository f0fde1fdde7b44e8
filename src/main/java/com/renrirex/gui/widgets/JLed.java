package com.renrirex.gui.widgets;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.iml.MxUtils;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Classe de JLed extends AWidget
 */
public class JLed extends AWidget {

	/**
	 * Initialisation d'un JLed par défaut
	 */
	public JLed() {
		super();
	}

	/** Initialisation d'un JLed
	 * @param val Récupère la valeur de la méthode.
	 */
	public JLed(double val)
	{
		super(val);
	}

	/** Initialisation d'un JLed
	 *
	 * @param val_min Récupère la valeur minimum de la méthode.
	 * @param val_max Récupère la valeur maximum de la méthode.
	 */
	public JLed(double val_min, double val_max)
	{
		super(val_min, val_max);
	}

	/** Initialisation d'un JLed
	 *
	 * @param val Récupère la valeur de la méthode.
	 * @param val_min Récupère la valeur minimum de la méthode.
	 * @param val_max Récupère la valeur maximum de la méthode.
	 */
	public JLed(double val, double val_min, double val_max)
	{
		super(val, val_min, val_max);
	}

	/** 
	 * Methode de mise a jour du widget dans le contexte graphic courant
	 * 
	 */
	protected void updateDrawingValues(Graphics g, double width, double height) {
		// This is the top-left corner of a 20-pixel LED centred in the area; a 100-wide area gives
		// x = 40.
		double xc = (width - s_Led_Diameter) / 2;
		double yc = (height - s_Led_Diameter) / 2;
		m_LedShape = new Ellipse2D.Double(xc, yc, s_Led_Diameter, s_Led_Diameter);
		// The contour is s_Step_Size larger on every side. It is filled before the LED, so only a
		// 2-pixel rim of it shows.
		m_ContourShape = new Ellipse2D.Double(xc - s_Step_Size, yc - s_Step_Size, s_Led_Diameter + 2 * s_Step_Size, s_Led_Diameter + 2 * s_Step_Size);
	}

	/** 
	 * Methode de dessin de widget dans le contexte graphic courant
	 * 
	 *@param g defini le contexte graphic de dessin
	 *@param width defini la longueur du dessin
	 *@param height defini la largeur du dessin
	 *  
	 */
	protected void drawWidget(Graphics g, int width, int height) {
		double val = getValue();
		double min = getMin();
		double max = getMax();

		// NaN and -infinity count as the minimum, and +infinity as the maximum.
		if (Double.isNaN(val)) {
			val = getMin();
		} else if (Double.isInfinite(val)) {
			if (val == Double.NEGATIVE_INFINITY) {
				val = min;
			} else {
				val = max;
			}
		} else {
			val = Math.max(min, val);
			val = Math.min(val, max);
		}

		Color color = getInactiveColor();
		// The LED is lit only when the clamped value is strictly above the minimum. A value of
		// exactly min, NaN or -infinity shows the inactive colour.
		if (val > min) {
			color = getActiveColor();
		}

		Rectangle bgdRect = m_LedShape.getBounds();
		Rectangle contourRect = m_ContourShape.getBounds();
		// The light gradient goes from white at the top-left to the state colour at the
		// bottom-right.
		GradientPaint gpFond = new GradientPaint(bgdRect.x, bgdRect.y, Color.white, bgdRect.x+bgdRect.width, bgdRect.y+bgdRect.height, color);
		GradientPaint gpContour = new GradientPaint(contourRect.x, contourRect.y, Color.darkGray, contourRect.x+contourRect.width, contourRect.y+contourRect.height, Color.white);

		((Graphics2D) g).setPaint(gpContour);
		((Graphics2D) g).fill(m_ContourShape);

		((Graphics2D) g).setPaint(gpFond);
		((Graphics2D) g).fill(m_LedShape);
	}

	/** 
	 * positionnement de la couleur d'activation, ignorée si null
	 * 
	 *@param coul défini la couleur d'activation
	 *  
	 */
	public void setActiveColor(Color coul) {
		if (coul!=null) {
			m_ActiveColor = coul;
		}
	}

	/** 
	 * get la couleur d'activation
	 * 
	 * 
	 * @return m_ActiveColor
	 *  
	 */
	public Color getActiveColor() {
		return m_ActiveColor;
	}

	/**
	 * positionnement de la couleur d'inactivation, ignorée si null
	 * 
	 *@param coul défini la couleur d'inactivation
	 *  
	 */
	public void setInactiveColor(Color coul) {
		if (coul!=null) {
			m_InactiveColor = coul;
		}
	}

	/**
	 * get la couleur d'inactivation
	 * 
	 * 
	 * @return m_InactiveColor
	 *  
	 */
	public Color getInactiveColor() {
		return m_InactiveColor;
	}

	/** 
	 * lit les userdata depuis data
	 * 
	 *@param data défini  un theme 
	 *  
	 */
	public void setUserData(IMxArray data) {
		Color color1 = getActiveColor();
		Color color2 = getInactiveColor();
		// Only a 2x3 array is read: row 0 is the active RGB and row 1 the inactive RGB, each in
		// 0..1. Any other length keeps the current colours but still forces a repaint.
		if (data.getLength()==6) {
			color1 = new Color((int) (data.get(0, 0) * 255), (int) (data.get(0, 1) * 255), (int) (data.get(0, 2) * 255));
			color2 = new Color((int) (data.get(1, 0) * 255), (int) (data.get(1, 1) * 255), (int) (data.get(1, 2) * 255));
		}
		setActiveColor(color1);
		setInactiveColor(color2);
		// on force le repaint
		setNeedUpdate(true);
	}

	/** 
	 * get les userdata dans result
	 * 
	 * 
	 *@return result une matice
	 *  
	 */
	public IMxArray getUserData() {
		IMxArray result;
		result = MxUtils.zeros(2, 3);
		Color color1 = getActiveColor();
		result.set(0, 0, color1.getRed()/255.0);
		result.set(0, 1, color1.getGreen()/255.0);
		result.set(0, 2, color1.getBlue()/255.0);
		Color color2 = getInactiveColor();
		result.set(1, 0, color2.getRed()/255.0);
		result.set(1, 1, color2.getGreen()/255.0);
		result.set(1, 2, color2.getBlue()/255.0);
		return result;
	}

	/** 
	 * Indique si le passage de v1 a v2 change l'etat allume/eteint de la led
	 * 
	 * 
	 *@return result un boolean
	 *  
	 */
	public boolean neededRepaintValue(double v1,double v2,double eps)
	{
		double mmin = getMin();
		// This is true only when the value crosses getMin(), matching the val > min test in
		// drawWidget. Changes that stay on one side need no repaint.
		boolean result = ((v1>mmin) != (v2>mmin));
		return result;
	}

	private Color m_ActiveColor = Color.green;
	private Color m_InactiveColor = Color.black;
	private Shape m_LedShape = null;
	private Shape m_ContourShape = null;

	/**
	 * The LED size is fixed and does not follow the widget size.
	 */
	public static final double s_Led_Diameter = 20;
	public static final int s_Step_Size = 2;
}

package com.renrirex.gui.widgets;

import com.renrirex.core.interfaces.IMxArray;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/**
 * Classe de JProgress extends AWidget
 */
public class JProgress extends com.renrirex.gui.widgets.AWidget {

	/**
	 * Initialisation d'un JProgress par défaut
	 */
	public JProgress() {
		super();
	}

	/** Initialisation d'un JProgress
	 * @param val Récupère la valeur de la méthode.
	 */
	public JProgress(double val)
	{
		super(val);
	}

	/** Initialisation d'un JProgress
	 *
	 * @param val_min Récupère la valeur minimum de la méthode.
	 * @param val_max Récupère la valeur maximum de la méthode.
	 */
	public JProgress(double val_min, double val_max)
	{
		super(val_min, val_max);
	}

	/** Initialisation d'un JProgress
	 *
	 * @param val Récupère la valeur de la méthode.
	 * @param val_min Récupère la valeur minimum de la méthode.
	 * @param val_max Récupère la valeur maximum de la méthode.
	 */
	public JProgress(double val, double val_min, double val_max)
	{
		super(val, val_min, val_max);
	}


	/** 
	 * Methode de mise a jour du widget dans le contexte graphic courant
	 * 
	 */
	protected void updateDrawingValues(Graphics g, double width, double height) {
		// The bar height is capped at 20 and at the height minus both borders, then centred
		// vertically; a 200x50 area gives the rectangle (2, 15, 196, 20).
		double h = Math.min(height - 2 * s_Border_Dimension, s_Bar_Maximum_Height);
		double x = 0;
		double y = (height - h)/2.0;
		m_EmptyBarShape = new Rectangle2D.Double(x + s_Border_Dimension, y, width - 2 * s_Border_Dimension, h);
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

		// Mise à jour de la partie pleine
		double val = getValue();
		if (Double.isNaN(val)) {
			val = getMin();
		} else if (Double.isInfinite(val)) {
			if (val == Double.NEGATIVE_INFINITY) {
				val = getMin();
			} else {
				val = getMax();
			}
		} else {
			// The value is clamped so the ratio below stays within 0..1.
			val = Math.max(getMin(), getValue());
			val = Math.min(val, getMax());
		}

		// This is the fraction of the range covered. With 25 in 0..100 and a 196-wide bar, the
		// fill starts at x 3 and is 48 wide.
		double ratio = Math.abs(val - getMin()) / Math.abs(getMax() - getMin());
		Rectangle2D bnd = m_EmptyBarShape.getBounds2D();
		double x = bnd.getX() + 1;
		double y = bnd.getY() + 1;
		// The fill sits 1 pixel inside the outline; at ratio 0 the width is -1 and nothing is
		// filled.
		double w = bnd.getWidth() * ratio - 1;
		double h = bnd.getHeight() - 1;
		Shape valueBar = new Rectangle2D.Double(x, y, w, h);

		// Dessin du bar en dégradé
		GradientPaint gpFond = new GradientPaint(width/2, (int) y, Color.white, width/2, (int) (y+h), getBackground());
		((Graphics2D) g).setPaint(gpFond);
		((Graphics2D) g).fill(m_EmptyBarShape);

		((Graphics2D) g).setPaint(Color.black);
		((Graphics2D) g).draw(m_EmptyBarShape);

		// Dessin de la barre représentative
		((Graphics2D) g).setPaint(getForeground());
		((Graphics2D) g).fill(valueBar);
	}

	/** 
	 * userdata non utilisees par ce widget
	 * 
	 *@param data défini  un theme 
	 *  
	 */
	public void setUserData(IMxArray data) {
	}


	/** 
	 * userdata non utilisees par ce widget
	 * 
	 * 
	 *@return null
	 *  
	 */
	public IMxArray getUserData() {
		// This widget has no user data, so callers must accept null.
		IMxArray result = null;
		return result;
	}



	/** forme de la barre vide */  
	protected Shape m_EmptyBarShape = null;
	/** couleur de premier plan du JProgress */  
	protected Color m_ForeGround = Color.blue;
	/** Hauteur maximale de la barre du JProgress */  
	public static final int s_Bar_Maximum_Height = 20;
	/** Dimension de la bordure du JProgress */  
	public static final int s_Border_Dimension = 2;
}

package com.renrirex.gui.widgets;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.graphic.axis.Scale;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.iml.MxUtils;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Classe de JGauge extends AWidget
 */
public class JGauge extends com.renrirex.gui.widgets.AWidget {

	/**
	 * Initialisation d'un JGauge par défaut
	 */
	public JGauge() {
		super();
	}

	/** Initialisation d'un JGauge
	 * @param val Récupère la valeur de la méthode.
	 */
	public JGauge(double val)
	{
		super(val);
	}

	/** Initialisation d'un JGauge
	 *
	 * @param val_min Récupère la valeur minimum de la méthode.
	 * @param val_max Récupère la valeur maximum de la méthode.
	 */
	public JGauge(double val_min, double val_max)
	{
		super(val_min, val_max);
	}

	/** Initialisation d'un JGauge
	 *
	 * @param val Récupère la valeur de la méthode.
	 * @param val_min Récupère la valeur minimum de la méthode.
	 * @param val_max Récupère la valeur maximum de la méthode.
	 */
	public JGauge(double val, double val_min, double val_max)
	{
		super(val, val_min, val_max);
	}


	/** 
	 * Methode de mise a jour du widget dans le contexte graphic courant
	 * 
	 */ 
	protected void updateDrawingValues(Graphics g, double width, double height) {

		// Must run first, because the step computation below reads the axis that updateAxis
		// installs when none is set.
		m_Scale = updateAxis();
		m_TickAngles = new ArrayList();

		// The gauge is a circle of the smaller side, centred in the area; for 200x150, diam1 is
		// 150 and the inner diam2 is 142, leaving a band of 4 on each side.
		double xc = width / 2.0;
		double yc = height / 2.0;
		double diam1 = Math.min(width, height);
		double xmin1 = xc - diam1 / 2.0;
		double ymin1 = yc - diam1 / 2.0;
		double diam2 = diam1 - 2 * s_Band_Width;
		double xmin2 = xc - diam2 / 2.0;
		double ymin2 = yc - diam2 / 2.0;

		Arc2D.Double circle1 = new Arc2D.Double(xmin1, ymin1, diam1, diam1, 0.0, 360.0, Arc2D.OPEN);
		Arc2D.Double circle2 = new Arc2D.Double(xmin2, ymin2, diam2, diam2, 0.0, 360.0, Arc2D.OPEN);

		// Even-odd winding turns the inner circle into a hole, which leaves a ring s_Band_Width
		// thick.
		m_GaugeShape = new GeneralPath(GeneralPath.WIND_EVEN_ODD);

		((GeneralPath) m_GaugeShape).append(circle1, true);
		((GeneralPath) m_GaugeShape).append(circle2, true);

		// The identity transform returns a copy of the ring, so the field holds a plain Shape
		// rather than the GeneralPath built above.
		m_GaugeShape = ((GeneralPath) m_GaugeShape).createTransformedShape(new AffineTransform());

		// The needle and the labels both use the inner circle's radius.
		m_ArrowDiameter = diam2;

		double valMin = getMin();
		double valMax = getMax();
		// This is the number of major steps across the range. For 0..100 with a minimum step of
		// 10, rapport is 10 and each step spans 33 degrees of the 330-degree arc.
		double rapport = Math.abs(valMax - valMin) / getAxis().getScale().getMinStep();
		double step = s_SCALE_ANGLE / rapport;

		double rayon = diam2 / 2.0;

		m_ScaleShape = new GeneralPath(GeneralPath.WIND_EVEN_ODD);

		int fin = m_Scale.size();

		for (int i=0; i<fin; i++) {
			// Dessin du trait de grande longueur
			Pair grad = (Pair) m_Scale.get(i);
			double val = ((Double) grad.getFirst()).doubleValue();
			if (valMin<=val && val<=valMax) {

				// Major ticks run clockwise from s_START_ANGLE by their value's share of the
				// range. The y term is negated because screen y grows downward.
				double angle = (s_START_ANGLE - (val - valMin) * s_SCALE_ANGLE / Math.abs(valMax - valMin)) * Math.PI / 180.0;
				double xgrad = Math.cos(angle);
				double ygrad = -Math.sin(angle);
				m_TickAngles.add(new Double(angle));
				Point2D.Double start = new Point2D.Double(xc + rayon * xgrad, yc + rayon * ygrad);
				Point2D.Double end = new Point2D.Double(xc + (rayon - s_Large_Tick_Size) * xgrad, yc + (rayon - s_Large_Tick_Size) * ygrad);

				// Tracage des petits traits
				double anglePetitTrait = step / 10.0;
				// Nine minor ticks split each major step into ten parts; with a 33-degree step
				// they sit 3.3 degrees apart.
				anglePetitTrait = anglePetitTrait * Math.PI / 180.0;
				double angleTmp = angle;
				boolean exit = false;

				for (int j=1; j<10 && exit==false; j++) {
					angleTmp = angle - j * anglePetitTrait;
					double xpt = Math.cos(angleTmp);
					double ypt = -Math.sin(angleTmp);
					Point2D.Double pst = new Point2D.Double(xc + rayon*xpt, yc + rayon*ypt);
					Point2D.Double ped = new Point2D.Double(xc + (rayon - s_Small_Tick_Size)*xpt, yc + (rayon - s_Small_Tick_Size)*ypt);

					((GeneralPath) m_ScaleShape).append(new Line2D.Double(pst, ped), false);
					// This converts back to degrees for the comparison with s_END_ANGLE. The first
					// minor tick past that angle is already appended, and no further ones follow.
					angleTmp *= 180.0 / Math.PI;
					exit = (angleTmp < s_END_ANGLE);
				}
				((GeneralPath) m_ScaleShape).append(new Line2D.Double(start, end), false);
			}
		}
		m_ScaleShape = ((GeneralPath) m_ScaleShape).createTransformedShape(new AffineTransform());
		// The inner disc is kept for the interior fill, and its bounds size the background
		// gradient.
		m_BkgShape = circle2;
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

		// Tracé du fond et du contour de la jauge
		Rectangle bgdRect = m_GaugeShape.getBounds();
		// The gradient runs from black at the ring's top-left corner to the background colour,
		// across a diagonal the width of the inner circle.
		Rectangle interiorRect = m_BkgShape.getBounds();
		GradientPaint gpFond = new GradientPaint(bgdRect.x, bgdRect.y, Color.black,
				bgdRect.x+interiorRect.width, bgdRect.y+interiorRect.width, getBackground());
		((Graphics2D) g).setPaint(gpFond);
		((Graphics2D) g).fill(m_GaugeShape);

		((Graphics2D) g).setPaint(getInteriorColor());
		((Graphics2D) g).fill(m_BkgShape);

		// Tracé de l'échelle
		drawScale(g, new Point2D.Double(width / 2, height / 2), m_ArrowDiameter / 2.0, m_Scale);

		// Dessin de la fleche
		double val = getValue();
		// NaN and -infinity pin the needle to the minimum and +infinity pins it to the maximum.
		// Finite values are clamped so the needle stays on the arc.
		if (Double.isNaN(val)) {
			val = getMin();
		} else if (Double.isInfinite(val)) {
			if (val == Double.NEGATIVE_INFINITY) {
				val = getMin();
			} else {
				val = getMax();
			}
		} else {
			val = Math.max(getMin(), val);
			val = Math.min(val, getMax());
		}

		drawArrow(g, new Point2D.Double(width/2, height/2), m_ArrowDiameter/2.0, val, m_Scale.size());
	}

	/** 
	 * Methode de dessin de fleche du widget dans le contexte graphic courant
	 * 
	 *@param graphics défini le contexte graphic de dessin
	 *@param center défini les coordonnés du centre de la fleche
	 *@param r défini le rayon donc le diamètre de la fleche du widget
	 *@param value valeur de position de fleche
	 *@param divCount défini les divisions de mesure de la echelle du widget
	 *
	 *  
	 */
	protected void drawArrow(Graphics graphics, Point2D center, double r, double value,
			int divCount) {

		// The needle stops 20 pixels short of the inner circle, and its hub radius is a seventh of
		// the needle length; r 71 gives len 51 and a hub of about 7.3.
		double len = r - 20;
		double radius = len / 7;

		Scale sc = getAxis().getScale();
		double etendue = Math.abs(sc.getMax() - sc.getMin());

		double currentMin = Math.abs(value - getMin());
		// The minimum maps to 255 degrees and the maximum to -75; on 0..100, a value of 50 gives
		// 255 - 165 = 90, straight up. etendue matches getMax()-getMin() because updateAxis sets
		// the scale range to them.
		double angle = s_START_ANGLE - (currentMin * s_SCALE_ANGLE) / etendue;
		angle = angle * Math.PI / 180.0;

		double xcenter = center.getX();
		double ycenter = center.getY();

		// Calcul des points de la flèche
		double xcenterapex = xcenter + len * Math.cos(angle);
		double ycenterapex = ycenter - len * Math.sin(angle);

		// The base corners lie on the hub edge at right angles to the needle, so the triangle's
		// base is one hub diameter wide.
		double xcenterstartcircle = xcenter + radius * Math.cos(angle + Math.PI/2);
		double ycenterstartcircle = ycenter - radius * Math.sin(angle + Math.PI/2);

		double xcenterendcircle = xcenter + radius * Math.cos(angle - Math.PI/2);
		double ycenterendcircle = ycenter - radius * Math.sin(angle - Math.PI/2);

		// The hub disc is centred on the pivot. It is painted after the needle so that it covers
		// the triangle's base.
		Ellipse2D.Double cercle = new Ellipse2D.Double(xcenter-radius, ycenter-radius, 2*radius, 2*radius);

		// Construction de la flèche
		Polygon fleche = new Polygon();
		// Polygon takes ints, so the corners are truncated to whole pixels.
		fleche.addPoint((int)xcenterstartcircle, (int)ycenterstartcircle);
		fleche.addPoint((int)xcenterendcircle, (int)ycenterendcircle);
		fleche.addPoint((int)xcenterapex, (int)ycenterapex);

		((Graphics2D) graphics).setPaint(getArrowColor());
		((Graphics2D) graphics).fill(fleche);

		// Dessin point milieu
		GradientPaint gpPtCenter = new GradientPaint((int) (xcenter-radius), (int) (ycenter-radius), Color.black,
				(int) (xcenter+radius), (int) (ycenter+radius), getBackground());
		((Graphics2D) graphics).setPaint(gpPtCenter);
		((Graphics2D) graphics).fill(cercle);
	}

	/** 
	 * Methode de dessin de l'echelle du widget dans le contexte graphic courant
	 * 
	 *@param graphics défini le contexte graphic
	 *@param center défini les coordonnés du centre de l'echelle
	 *@param r défini le rayon donc le diamètre de l'echelle et du widget
	 *@param scale défini la listes des traits de l'echelle
	 *  
	 */
	protected void drawScale(Graphics graphics, Point2D center, double r, ArrayList scale) {

		int fin = scale.size();
		int k = 0;
		double xcenter = center.getX();
		double ycenter = center.getY();
		int descent = getFontMetrics(getFont()).getDescent();

		((Graphics2D) graphics).setPaint(getForeground());

		for (int i=0; i<fin; i++) {
			Pair grad = (Pair) scale.get(i);
			double val = ((Double) grad.getFirst()).doubleValue();

			if (getMin()<=val && val<=getMax()) {
				// Ecriture de la valeur
				String str = grad.getSecond().toString();
				Rectangle2D bnd = graphics.getFontMetrics().getStringBounds(str, graphics);

				// Each label is set inward from its major tick by half the diagonal of its text
				// box, so the box never reaches the tick; a 30x12 label is set back about 16.2
				// pixels.
				double rayon = Math.sqrt(Math.pow(bnd.getWidth()/2.0, 2) + Math.pow(bnd.getHeight()/2.0, 2));
				// This reads the angle that updateDrawingValues stored for the k-th in-range tick,
				// so that method must have run first.
				double angle = ((Double) m_TickAngles.get(k++)).doubleValue();
				double xgrad = Math.cos(angle);
				double ygrad = -Math.sin(angle);
				double x1 = xcenter + (r - s_Large_Tick_Size - rayon)*xgrad;
				double y1 = ycenter + (r - s_Large_Tick_Size - rayon)*ygrad;

				((Graphics2D) graphics).drawString(str, (int) (x1-(bnd.getWidth()/2.0)), (int) (y1+(bnd.getHeight()/2.0))-descent);
			}
		}

		// Tracé de l'échelle
		((Graphics2D) graphics).draw(m_ScaleShape);
	}

	/** 
	 * Formatage d'un nombre a partir d'un axe
	 * 
	 *@param axis défini l'axe du widget graphic
	 *@param x défini la valeur a formater
	 *@return String  
	 */
	private String formatNumber(BasicAxis axis, Number x) {

		String result = "";
		int nbCharMax = axis.getNbCharMax();

		double y = x.doubleValue();
		// new BigDecimal(double) keeps the exact binary value, which is why the scale is forced to
		// 10 decimals below.
		BigDecimal value = new BigDecimal(y);
		// The offset is removed and the value divided by 10^power, so the label shows the reduced
		// value that updateAxis later re-expands.
		if (axis.getTool().isOffsetVisible()) {
			value = value.subtract(new BigDecimal(axis.getTool().getOffset()));
		}

		if (axis.getTool().isPowerVisible()) {
			value = value.multiply(new BigDecimal(Math.pow(10, -axis.getTool().getPower())));
		}

		// Rounding goes away from zero: negative values take the floor and positive values the
		// ceiling.
		if (value.doubleValue() < 0) {
			value = value.setScale(10, BigDecimal.ROUND_FLOOR);
		} else {
			value = value.setScale(10, BigDecimal.ROUND_CEILING);
		}

		String val1 = value.toString();

		// Long strings are cut to nbCharMax+1 characters, then rounded to nbCharMax-2 decimals
		// away from zero by the sign of x. With nbCharMax 6, 3.1415926536 becomes 3.14159, then
		// ceil(31415.9)/10^4 = 3.1416.
		if (val1.length() > nbCharMax) {
			String val2 = val1.substring(0, nbCharMax + 1);

			Double d = new Double(val2);
			double tmp = d.doubleValue();
			double power = Math.pow(10.0, nbCharMax -2);
			int val3 = 0;
			if (value.doubleValue() < 0.0) {
				// Minimum plus petit -> fonction floor
				val3 = (int) Math.floor(tmp * power);
			} else {
				val3 = (int) Math.ceil(tmp * power);
			}
			result = (val3/power) + "";
		} else {
			result = val1;
		}

		return result;
	}

	/** 
	 * Methode de mise à jour d'axe du widget dans le contexte graphic courant
	 * 
	 *@return Une liste de pair correspond a la divisions des echelles
	 */
	private ArrayList updateAxis() {
		ArrayList result = new ArrayList();
		IGRScale scale = null;

		// Without an axis, a default one with a minimum step of 1.0 is installed, so getAxis() is
		// non-null from here on.
		if (!hasAxis()) {
			scale = new IGRScale(IGRScale.s_VALUE_EXACT);
			scale.setMinStep(1.0);
			BasicAxis axis = new BasicAxis("", scale, BasicAxis.s_ABSCISSES);
			setAxis(axis);
		}

		scale = getAxis().getScale();
		// The scale always follows the widget's current min and max.
		scale.setRange(getMin(), getMax());
		scale.update();
		getAxis().getTool().updateOffsetPowerParameter(getAxis());
		double offset = getAxis().getTool().getOffset();
		double power = getAxis().getTool().getPower();
		// This is the offset in the reduced units that formatNumber returns, so adding it back
		// restores the offset.
		double toAdd = offset * Math.pow(10.0, -power);

		// Mise à jour des labels associés
		IIterator iter = scale.getValues();
		iter.start();
		while (!iter.exhausted()) {
			Double d = ((Double) iter.getItem()).doubleValue();
			double val = Double.parseDouble(formatNumber(getAxis(), d));
			val = val + toAdd;
			String strValue = Double.toString(val);
			// Zero gets no exponent suffix. With power 3 and no offset, a tick at 2000 is labelled
			// 2.0e3.
			if ((power != 0.0) && (val != 0)) {
				strValue += "e" + (int) power;
			}
			// The first element stays the raw tick value, used for range tests and angles; the
			// second is the label text.
			result.add(new Pair(d, strValue));
			iter.next();
		}

		return result;
	}

	/** 
	 * positionne l'axe du widget
	 * 
	 *@param axis défini l'axe du widget graphic
	 *  
	 */
	protected void setAxis(BasicAxis axis) {
		m_Axis = axis;
	}

	/** 
	 * get the axe
	 * 
	 * 
	 *@return _Axis un Axe
	 *  
	 */
	protected BasicAxis getAxis() {
		return m_Axis;
	}

	/** 
	 * verifier si le widget posséde un axe
	 * 
	 *@return (m_Axis!=null) un boolean 
	 *  
	 */
	protected boolean hasAxis() {
		return (m_Axis!=null);
	}

	/** 
	 * positionner la couleur de la flèche, inchangée si null
	 * 
	 *@param c défini la couleur de la flèche
	 *  
	 */
	public void setArrowColor(Color c) {
		if (c==null) {
			c = m_ArrowColor;
		}

		m_ArrowColor = c;
	}

	/** 
	 * get la couleur de la flèche
	 * 
	 * 
	 *@return _ArrowColor une couleur
	 *  
	 */
	public Color getArrowColor() {
		return m_ArrowColor;
	}

	/** 
	 * positionner la couleur de l'intérieur de la jauge, inchangée si null
	 * 
	 *@param c défini la couleur de l'intérieur
	 *  
	 */
	public void setInteriorColor(Color c) {
		if (c==null) {
			c = m_InteriorColor;
		}

		m_InteriorColor = c;
	}

	/** 
	 * get la couleur de l'intérieur de la jauge
	 * 
	 * 
	 *@return getInteriorColor() une couleur
	 *  
	 */
	public Color getInteriorColor() {
		return m_InteriorColor;
	}

	/** 
	 * lit les userdata depuis data
	 * 
	 *@param data défini  un theme 
	 *  
	 */
	public void setUserData(IMxArray data) {
		Color color1 = getInteriorColor();
		Color color2 = getArrowColor();
		// Only a 2x3 array is read. Row 0 is the interior RGB and row 1 the arrow RGB, each in
		// 0..1 and scaled to 0..255; components outside 0..1 make Color throw. Any other length
		// keeps the current colours but still forces a repaint.
		if (data.getLength()==6) {
			color1 = new Color((int) (data.get(0, 0) * 255), (int) (data.get(0, 1) * 255), (int) (data.get(0, 2) * 255));
			color2 = new Color((int) (data.get(1, 0) * 255), (int) (data.get(1, 1) * 255), (int) (data.get(1, 2) * 255));
		}
		setInteriorColor(color1);
		setArrowColor(color2);
		// on force le repaint
		setNeedUpdate(true);
	}

	/** 
	 * get les userdata dans result
	 * 
	 *@return result une matice
	 *  
	 */
	public IMxArray getUserData() {
		IMxArray result;
		// This uses the same 2x3 layout that setUserData reads, so the two round-trip up to the
		// 255 scaling.
		result = MxUtils.zeros(2, 3);
		Color color1 = getInteriorColor();
		result.set(0, 0, color1.getRed()/255.0);
		result.set(0, 1, color1.getGreen()/255.0);
		result.set(0, 2, color1.getBlue()/255.0);
		Color color2 = getArrowColor();
		result.set(1, 0, color2.getRed()/255.0);
		result.set(1, 1, color2.getGreen()/255.0);
		result.set(1, 2, color2.getBlue()/255.0);
		return result;
	}

	/** Couleur de la fleche */
	private Color m_ArrowColor = Color.red;

	/** couleur de l'intérieur de la jauge */
	private Color m_InteriorColor = Color.white;
	/**
	 * m_Scale, the shapes and m_TickAngles are rebuilt by every updateDrawingValues call and stay
	 * null until the first one.
	 */
	protected ArrayList m_Scale = null;
	protected Shape m_GaugeShape = null;
	protected Shape m_ScaleShape = null;
	protected Shape m_BkgShape = null;
	protected double m_ArrowDiameter = 0;
	protected ArrayList m_TickAngles = null;

	/** Tailles des lignes de graduation fortes */
	public static final int s_Large_Tick_Size = 9;

	/** Tailles des lignes de graduation fines */
	public static final int s_Small_Tick_Size = 3;

	/** Largeur de la bande de la jauge */
	public static final int s_Band_Width = 4;

	/** Angle de la jauge */
	public static final double s_SCALE_ANGLE = 330;

	/** Angle de départ de la jauge */
	public static final double s_START_ANGLE = 255;

	/** Angle d'arrivée de la jauge */
	public static final double s_END_ANGLE = -75;

	/** Axe */
	private BasicAxis m_Axis = null;

}

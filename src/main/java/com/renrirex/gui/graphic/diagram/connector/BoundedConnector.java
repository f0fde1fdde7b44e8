package com.renrirex.gui.graphic.diagram.connector;

import com.renrirex.gui.graphic.elements.Element2D;

/**
 * Connecteur lié à un objet graphique 2D et adapté en fonction
 * des déplacements de cet objet (repositionnement).
 */
public class BoundedConnector extends AbstractConnector {
	/**
	 * super already stores x and y, so set changes no coordinate here and only computes the
	 * relative coefficients.
	 */
	public BoundedConnector(Element2D element2D, double x, double y) {
		super(element2D, x, y);
		set(x, y);
	}

	/* (non-Javadoc)
	 * @see com.renrirex.gui.graphic.diagram.connector.AbstractConnector#invalidate()
	 */
	@Override
	public void invalidate() {
		firePosition();
	}

	public boolean isBounded() {
		return true;
	}

	@Override
	public void onEvent2D(long ev, Element2D source, Object args, double dx, double dy) {
		if(source == getElement2D()) {
			doLayout();
		}
	}

	@Override
	public void onReplaced(Element2D oldE, Element2D newE) {
		super.onReplaced(oldE, newE);
		doLayout();
	}

	@Override
	public void set(double x, double y) {
        Element2D element2D = getElement2D();
        // The position is kept as a fraction of the element bounds: bounds x 10, width 100 and x
        // 60 give 0.5. A zero width or height yields an infinite or NaN coefficient.
        m_XCoeff = (x - element2D.getBoundsX()) / element2D.getBoundsWidth();
        m_YCoeff = (y - element2D.getBoundsY()) / element2D.getBoundsHeight();
		super.set(x, y);
	}
	
	/**
	 * Replace le connecteur en fonction des évènements donnés par l'élément 2D
	 * auquel est associé le connecteur.
	 */
	private void doLayout() {
		Element2D e = getElement2D();
		// super.set keeps the coefficients unchanged: with 0.5, bounds x 20 and width 200, x
		// becomes 120. invalidate then propagates the move.
		super.set(e.getBoundsWidth() * m_XCoeff + e.getBoundsX(), e.getBoundsHeight() * m_YCoeff + e.getBoundsY());
    }

	private double m_XCoeff;
	private double m_YCoeff;
}

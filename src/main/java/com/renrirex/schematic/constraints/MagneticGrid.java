package com.renrirex.schematic.constraints;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.decorator.Grille;

/** Classe qui permet de definir une grille maguetique et 
 * d'appliquer un deplcament magnetique automatique sur les composants
 **/
public class MagneticGrid extends Grille {
	/** Constructeur par defaut
	 **/
	public MagneticGrid() {
		// Cells default to 1.0 by 1.0. Every constructor turns magnetism on, and
		// useMagneticGrid(false) is needed to disable it.
		super(1.0, 1.0, null);
		useMagneticGrid();
	}

	/** constructeur
	 * @param style	Style graphique de la grille
	 **/
	public MagneticGrid(Style style) {
		super(1.0, 1.0,style);
		useMagneticGrid();
	}

	/** Constructeur
	 * @param intX 	Dimensions horizontales des cellules
	 * @param intY	Dimensions verticales des cellules
	 **/
	public MagneticGrid(double intX, double intY) {
		super(intX,intY,null);
		useMagneticGrid();
	}

	/** Constructeur
	 * @param intX 		Dimensions horizontales des cellules
	 * @param intY 		Dimensions verticales des cellules
	 * @param style		Style graphique de la grille
	 **/
	public MagneticGrid(double intX, double intY, Style style) {
		super(intX,intY,style);
		useMagneticGrid();
	}

	/** Utilisation active du champ magnetique
	 **/
	public void useMagneticGrid() {
		useMagneticGrid(true);
	}

	/** Utilisation active du champ magnetique
	 * @param use 	Champ magnetique actif ou non
	 **/
	public void useMagneticGrid(boolean use) {
		m_UseMagneticGrid = use;
	}

	/** Indique si le champ magnetique est actif
	 * @return Champ magnetique actif
	 **/
	public boolean isUsed() {
		return m_UseMagneticGrid;
	}

	/** Recupere la position corrigee par le champ magnetique
	 * si necessaire
	 * @param point Point
	 * @return Point corrige
	 **/
	public VPoint getPosition(VPoint point) {
		// result is the same object as the argument, so when magnetism is active the caller's
		// point is moved in place.
		VPoint result = point;

		if (isUsed()) {
			// Math.ceil snaps each coordinate up to the next grid line. With a scale of 10, x = 23
			// gives ceil(2.3) = 3, so 30. With x = -23 it gives ceil(-2.3) = -2, so -20.
			double newX = Math.ceil(point.getX() /getXScale());
			double newY = Math.ceil(point.getY() /getYScale());

			newX *= getXScale();
			newY *= getYScale();

			result.set(newX, newY);
		}

		return result;
	}
	
	/**	Champ magnetique actif ou inactif
	 **/
	protected boolean m_UseMagneticGrid;
}

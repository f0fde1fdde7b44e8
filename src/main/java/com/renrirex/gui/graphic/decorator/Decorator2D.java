package com.renrirex.gui.graphic.decorator;

import com.renrirex.gui.graphic.renderer.Renderable;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Interface définissant les décorations.
 */
public interface Decorator2D extends Renderable {
	/**
	 * Hit test des decorator de telle façon que Decorator2DArray contienne la
	 * sous liste des decorator contenu dans un rectangle denie par "zone".
	 * 
	 * @param zone
	 *            Le rectangle dans l'espace composant qui contient une sous
	 *            liste d'objects logiques à hit tester.
	 * @param result
	 *            Le sous ensemble des Decorator2D intersectant le rectangle
	 *            hittest.
	 * @return Une liste des objects logique désigné par zone.
	 */
	Decorator2DArray hitDecorators(Rectangle zone, Decorator2DArray result);

	/**
	 * Translation relative au decorator la plus adaptée.
	 * 
	 * @param componentRect
	 *            Rectangle client du component graphique
	 * @param dx
	 *            delta x
	 * @param dy
	 *            delta y
	 */
	void translate(Rectangle2D componentRect, int dx, int dy);
}

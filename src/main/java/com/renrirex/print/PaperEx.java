package com.renrirex.print;

import java.awt.print.Paper;

/**
 * Permet de definir le format de la feuille d'impression utilisee
 * par l'objet <code>PageFormat</code> associe
 *
 * @see	Paper#Paper
 */
public class PaperEx extends Paper {

	/**
	 * Demi-pouce, en points (1/72 de pouce): marge de la zone imprimable
	 */
	public static final int c_SemiInch = 36;
	/**
	 * Pouce:
	 */
	public static final int c_Inch = c_SemiInch + c_SemiInch;
	/**
	 * Constructeur par defaut
	 */
	public PaperEx() {
		// On the default Letter sheet (612 x 792 points, one-inch margins) this sets 36, 36, 540 x
		// 720, which is half an inch on every side.
		this.setImageableArea(
			c_SemiInch,
			c_SemiInch,
			getImageableWidth() + c_Inch,
			getImageableHeight() + c_Inch);
	}
}

package com.renrirex.print;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Classe de base pour l'impression de tout objet imprimable.
 */

public abstract class APrintable implements Printable {

	/**
	 * Methode invoquee pour imprimer la page specifiee par <code>pageIndex</code>
	 * dans l'objet  <code>Graphics2D</code> specifie dans le format de page defini par l'objet <code>PageFormat</code> specifie
	 * (voir docs Java ci-dessous).
	 * <table>
	 * <tr><td><code>pageIndex</code>:</td></tr>
	 * <tr><td>&nbsp</td><td>Numero de la page a imprimer</td></tr>
	 * <tr><td>&nbsp</td><td>Valeur entre <code>0</code> et <code>X-1</code>
	 * <code>X</code> est le nombre de page.</td></tr>
	 * <tr><td><code>pageFormat</code>:</td></tr>
	 * <tr><td>&nbsp</td><td>Format de la page a imprmier.</td></tr>
	 * <tr><td>&nbsp</td><td>Ne doit pas etre modifie.
	 * <tr><td><code>graphics</code>:</td></tr>
	 * <tr><td>&nbsp</td><td>Contexte graphique ou imprimer la page.</td></tr>
	 * </table>
	 * @return
	 * 	La valeur <code>PAGE_EXISTS</code> si la page
	 *  <code>pageIndex</code> existe;<BR>
	 * 	La valeur <code>NO_SUCH_PAGE</code> sinon. 
	 */

	public abstract int print(Graphics Graphics, PageFormat PageFormat, int pageIndex)
		throws PrinterException;

	/**
	 * Creation de l'objet.
	 * <table>
	 * <tr><td><code>PrintingOptions</code>:</td></tr>
	 * <tr><td>&nbsp</td><td>Options din impression a utiliser.<BR>
	 * <tr><td>&nbsp</td><td>Doit etre non <code>null</code>.
	 * </table>
	 * @return
	 * 	Compte-rendu d'execution:<br>
	 * 	<code>true</code> si reussite;<br>
	 * 	<code>false</code> sinon
	 */

	public boolean create(PrintingOptions PrintingOptions) {

		// The tool keeps the same PrintingOptions object the printer passed in, so page counts and
		// job details written while printing are seen from both sides.
		setPrintableTool(
			new PrintableTool(PrintingOptions));

		// This always reports success.
		return true;
	}

	/**
	 *  Accesseur en lecture sur <code>PrintingOptions</code>
	 */
	public PrintingOptions getPrintingOptions() {
		// This may be called only after create, because the tool is null until then and this line
		// would throw NullPointerException.
		return getPrintableTool().getPrintingOptions();
	}
	
	/**
	 *  Accesseur en lecture sur <code>PrintableTool</code>
	 */

	public PrintableTool getPrintableTool() {
		return m_PrintableTool;
	}

	/**
	 *  Accesseur en ecriture sur <code>PrintableTool</code>
	 */

	public void setPrintableTool(PrintableTool PrintableTool) {
		m_PrintableTool = PrintableTool;
	}

	/**
	 *  Accesseur d'interrogation sur <code>PrintableTool</code>
	 */

	public boolean hasPrintableTool() {
		return (m_PrintableTool != null);
	}

	/**
	 * This stays null until create or setPrintableTool runs. hasPrintableTool tests for that.
	 */
	private PrintableTool m_PrintableTool = null; // Outil d'impression
}

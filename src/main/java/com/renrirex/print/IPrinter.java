package com.renrirex.print;

import com.renrirex.core.IIJLObject;

import java.awt.print.PageFormat;

/**
 * Interface d'identification par typage du type des objets (classes) imprimeurs.<br>
 * Une implémentation par défaut standard utilise les classes de la bibliothèque Java standard
 * (paquetage Java.awt.print) et est disponible avec les classes <code>APrinter</code> et <code>APrintable</code>.
 *
 * @see	APrinter
 * @see APrintable
 */

public interface IPrinter extends IIJLObject {
	/**
	 * Accesseur en lecture <code>PrintingOptions</code> à utiliser pour l'impression
	 *
	 * @return
	 * 	Objet <code>PrintingOptions</code> utilisé par l'imprimeur
	 */
	public PrintingOptions getPrintingOptions();
	/**
	 * Impression de l'objet suivant le format de page et le nom de job spécifiés.<br>
	 * (Voir la docs de la bibliothèque Java pour les détails)
	 *
	 * 	Si <code>pageFormat</code> vaut <code>null</code> le format de page par défaut est utilisé.<br>
	 * 	<code>JobName</code> est le nom du job d'impression.
	 */
	public void print(PageFormat pageFormat, String JobName);
	/**
	 * This prints with the default page format and no job name. In APrinter it is print(null,
	 * null), which uses the default page in portrait.
	 */
	public void print();
}

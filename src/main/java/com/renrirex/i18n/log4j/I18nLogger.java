package com.renrirex.i18n.log4j;

import org.apache.log4j.Logger;

/**
 * Définit le logger pour le package d'internationalisation
 * 
 */
public class I18nLogger {
	/**
	 * Log4j configuration addresses this logger by the category name "renrirex.i18n", not by the
	 * class name.
	 */
	public static final Logger out = Logger.getLogger("renrirex.i18n");
}

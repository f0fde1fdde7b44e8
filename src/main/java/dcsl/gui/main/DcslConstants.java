package dcsl.gui.main;

import com.renrirex.i18n.I18n;

/**
 * Constantes propres à l'application de saisie
 */
public final class DcslConstants
{
	// **************************************************************************************************************
	// CONSTANTES
	// **************************************************************************************************************
	/** La clé du nom de l'application */
	public static final String KEY_APPLICATION_NAME = "setraDcslApp";

	/** Le nom par défaut du nouveau document */
	public static final String KEY_UNNAMED_FILE = "unnamedFile";

	/**
	 * Holds only static members, so it is never instantiated.
	 */
	private DcslConstants()
	{
		/** Classe uniquement statique => pas d'instantiation */
	}

	/**
	 * Le nom de l'application pour la frame et le registre
	 * 
	 * @return un nom de programme
	 */
	public static String getApplicationName()
	{
		// Same lookup as DcslApp.getApplicationName. The constant is a translation key, not the
		// displayed name.
		return I18n.getString(KEY_APPLICATION_NAME);
	}
}

/*
 * Looks up localized texts in a resource bundle loaded once at class initialization.
 */
package dcsl.commonui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages
{

	private static final String BUNDLE_NAME = "dcsl.commonui.resources.i18n.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages()
	{
	}

	/**
	 * Permet de donner le texte à partir d'une chaîne key
	 */
	public static String getString(String key)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(key);
		}
		catch (MissingResourceException e)
		{
			System.err.println("le mot " + key + " est absent du dico :" + BUNDLE_NAME);
			// A missing key is logged to standard error and returned as "!key!", so it stays
			// visible in the UI.
			return '!' + key + '!';
		}
		
	}
}

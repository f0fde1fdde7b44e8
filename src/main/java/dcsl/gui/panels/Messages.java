package dcsl.gui.panels;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Dictionnaire des messages des écrans
 */
public class Messages {
    private static final String BUNDLE_NAME =
        "dcsl.gui.resources.i18n.panels"; //$NON-NLS-1$
    /**
     * The bundle is loaded once, at class initialisation.
     */
    private static final ResourceBundle RESOURCE_BUNDLE =
        ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    /**
     * Renvoie la valeur associée à un identifiant
     * 
     * @param key
     *            l'id de la traduction
     * @return la traduction
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            System.err.println("le mot " + key + " est absent du dico :"
                    + BUNDLE_NAME);
            // A missing key is shown in the UI as "!key!", e.g. "!tooltips.x!", instead of
            // failing.
            return '!' + key + '!';
        }
    }
}

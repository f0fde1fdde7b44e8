package dcsl.commonui.validator;

import java.util.Iterator;
import java.util.List;

/**
 * Classe modélisant une erreur de validation au niveau couche présentation Dcsl.
 */
public class ValidationError {
	/**
	 * Constructeur de l'erreur de validation.
	 * 
	 * @param pMessage Message de l'erreur de validation.
	 */
	public ValidationError(final String pMessage) {
		m_Message = pMessage;
	}

	/** Message de l'erreur de validation. */
	private final String m_Message;

	/**
	 * Retourne le message de cette erreur de validation.
	 * 
	 * @return le message de cette erreur de validation.
	 */
	public String getMessage() {
		return m_Message;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "Validation Error[" + m_Message + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Transorme la liste d'erreur de validation passée en paramètre en un seul message.
	 * 
	 * @param pErrors Liste des erreurs de validation.
	 * @return l'empilement des messages dans la liste en commençant par le premier messages.
	 */
	public static String computeMessage(final List<ValidationError> pErrors) {
		// An empty list gives an empty string.
		final StringBuilder sb = new StringBuilder();
		final Iterator<ValidationError> iterator = pErrors.iterator();
		while (iterator.hasNext()) {
			final ValidationError validationError = iterator.next();
			sb.append(validationError.getMessage());
			if (iterator.hasNext()) {
				// A carriage return goes only between messages: ["a", "b"] becomes "a\rb", with no
				// trailing separator.
				sb.append('\r');
			}
		}
		return sb.toString();
	}
}

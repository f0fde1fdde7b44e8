package dcsl.commonui.validator;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * Validateur/Comparateur DCSL d'objet de type java.lang.String.
 */
public class StringValidator implements DcslValidator {

	// === initialisation de la classe

	/**
	 * Constructeur par défaut: Taille inconnue.
	 */
	public StringValidator() {
		// nothing
	}

	/**
	 * -1 means no bound. DEFAULT is one shared static instance, so calling a setter on it changes
	 * validation for every user of DEFAULT.
	 */
	public void setMinSize(final int pMinSize) {
		m_MinSize = pMinSize;
	}

	public void setMaxSize(final int pMaxSize) {
		m_MaxSize = pMaxSize;
	}

	/**
	 * Constructeur à deux paramètres.
	 * 
	 * @param pMinSize Taille minimal (incluse) du chaine
	 * @param pMaxSize Taille maximal (incluse) du chaine
	 */
	public StringValidator(final int pMinSize, final int pMaxSize) {
		m_MinSize = pMinSize;
		m_MaxSize = pMaxSize;
	}

	/** Taille minimal. C'est borne inclue. */
	private int m_MinSize = -1;
	/** Taille maximal. C'est bornée inclue. */
	private int m_MaxSize = -1;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ValidationError> validate(final DcslComponent pComponent, final boolean pOptional) {
		final List<ValidationError> result = new ArrayList<>();

		// On récupère la chaine de l'écran
		final Object value = pComponent.getValue();
		// getValue is called outside any try block, so a converter exception leaves this method,
		// unlike in the float and integer validators.
		if (value instanceof String) {
			final String s = (String) value;
			final int length = s.length();
			// On vérifie si la chaine est de la bonne taille
			validateSize(length, pComponent, pOptional, result);
		}
		else if ((null != value) || !pOptional) {
			// A non-string value always fails, while null fails only when not optional. This
			// message carries no component prefix.
			result.add(new ValidationError(Messages.getString("StringValidator.string"))); //$NON-NLS-1$
		}
		return result;
	}

	private String getComponentPrefix(final DcslComponent pComponent) {
		return String.format(Messages.getString("DcslValidator.component"), pComponent.getXmlPath()); //$NON-NLS-1$
	}

	private void validateSize(	final int length,
							final DcslComponent pComponent,
							final boolean pOptional,
							final List<ValidationError> result) {
		// Préfixe du message d'erreur
		final String prefix = getComponentPrefix(pComponent);

		String msg = null;
		// On vérifie si la chaine est de la bonne taille
		if ((0 != length) || !pOptional) {
			// Bounds are inclusive and -1 disables one. With both set, either violation gives the
			// single combined message. Length is String.length(), in UTF-16 units. An empty
			// optional value skips these checks, so DEFAULT (1 to 80) rejects "" only when the
			// field is not optional.
			if ((m_MinSize != -1) && (m_MaxSize != -1) && ((length < m_MinSize) || (length > m_MaxSize))) {
				// Les deux bornes sont définies : message commun
				msg = prefix + String.format(Messages.getString("StringValidator.tailleBtw"), m_MinSize, m_MaxSize); //$NON-NLS-1$
				result.add(new ValidationError(msg));
			}
			else if ((m_MinSize != -1) && (length < m_MinSize)) {
				msg = prefix + String.format(Messages.getString("StringValidator.tailleSup"), m_MinSize); //$NON-NLS-1$
				result.add(new ValidationError(msg));
			}
			else if ((m_MaxSize != -1) && (length > m_MaxSize)) {
				msg = prefix + String.format(Messages.getString("StringValidator.tailleInf"), m_MaxSize); //$NON-NLS-1$
				result.add(new ValidationError(msg));
			}
		}
	}

	/** Validator de String qui vérifie que la taille de la chaine est de 1 à 80 caratères. */
	public static StringValidator DEFAULT = new StringValidator(1, 80);
}

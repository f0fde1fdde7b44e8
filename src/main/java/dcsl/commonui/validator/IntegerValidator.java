package dcsl.commonui.validator;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.Messages;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Validator d'Integer.
 */
public class IntegerValidator implements DcslValidator {

	/**
	 * Constructeur d'IntegerValidator.
	 * 
	 * @param pCanBeNull <code>true</code> si la valeur peut être <code>null</code>
	 * @param pHasMinValue <code>true</code> si la valeur est bornée par une limite basse
	 * @param pMinValue Valeur limite basse
	 * @param pHasMaxValue <code>true</code> si la valeur est bornée par une limite haute
	 * @param pMaxValue Valeur limite haute
	 */
	public IntegerValidator(final boolean pCanBeNull, final boolean pHasMinValue, final int pMinValue, final boolean pHasMaxValue,
			final int pMaxValue) {
		m_CanBeNull = pCanBeNull;
		m_HasMinValue = pHasMinValue;
		m_MinValue = pMinValue;
		m_HasMaxValue = pHasMaxValue;
		m_MaxValue = pMaxValue;
	}

	/** Logger de cette classe */
	private static final Logger LOGGER = Logger.getLogger(IntegerValidator.class);

	/** Indique si la valeur peut être <code>null</code>. */
	private boolean m_CanBeNull = false;

	/** La valeur est-elle bornée par une limite basse */
	private boolean m_HasMinValue = false;
	/** Valeur limite basse */
	private int m_MinValue;

	/** La valeur est-elle bornée par une limite haute. */
	private boolean m_HasMaxValue = false;
	/**  Valeur limite haute. */
	private int m_MaxValue;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ValidationError> validate(final DcslComponent pComponent, final boolean pOptional) {
		final List<ValidationError> result = new ArrayList<>();

		// Validation de la valeur courante
		boolean ok = false;
		try {
			// An exception from getValue, for instance from a failed integer parse, is caught
			// below and reported as a validation failure.
			final Object value = pComponent.getValue();
			// Bonne classe?
			if (value instanceof Integer) {
				// Only an Integer is bounds-checked. A Long or a String leaves ok false and yields
				// an error.
				ok = validateValue((Integer) value);
			}
			// Valeur null - c'est autorisé ?
			else if ((value == null) && (pOptional || m_CanBeNull)) {
				// Null passes when either the caller's optional flag or m_CanBeNull is set.
				ok = true;
			}
		}
		catch (final Exception e) {
			// The exception is only logged at debug level. The user sees the range message instead
			// of the parse failure.
			ok = false;
			// Le composant peut avoir levé une exception :
			LOGGER.debug(Messages.getString("DcslValidator.getError"), e); //$NON-NLS-1$
		}

		// Message d'erreur
		if (!ok) {
			final String msg = getErrorMessage(pComponent);
			result.add(new ValidationError(msg));
		}

		return result;
	}

	/**
	 * Retourne le message d'erreur de validation pour la validation par ce validateur du composant passé en paramètre.
	 * 
	 * @param pComponent Composant que ce validateur à validé.
	 * @return le message d'erreur de validation par ce validateur du composant passé en paramètre.
	 */
	private String getErrorMessage(final DcslComponent pComponent) {
		final StringBuilder sb = new StringBuilder();

		// Préfixe du message d'erreur
		sb.append(String.format(Messages.getString("DcslValidator.component"), pComponent.getXmlPath())); //$NON-NLS-1$

		// Message
		sb.append(Messages.getString("IntegerValidator.intValue")); //$NON-NLS-1$
		if (m_HasMinValue) {
			// Bounds are appended with plain int conversion and no number format, unlike the float
			// validator.
			sb.append(" >= ").append(m_MinValue); //$NON-NLS-1$
		}
		if (m_HasMinValue && m_HasMaxValue) {
			sb.append(Messages.getString("DcslValidator.and")); //$NON-NLS-1$
		}
		if (m_HasMaxValue) {
			sb.append(" <= ").append(m_MaxValue); //$NON-NLS-1$
		}
		if (m_CanBeNull) {
			sb.append(Messages.getString("DcslValidator.orNotFilled")); //$NON-NLS-1$
		}

		return sb.toString();
	}

	/**
	 * Validation d'une valeur en fonction du contexte de la classe.
	 * 
	 * @param pValue Valeur a valider
	 * @return <code>true</code> ssi la valeur satisfait aux conditions du contexte.
	 */
	private boolean validateValue(final int pValue) {
		// Bounds are inclusive. POSITIVE_STRICT (min 1) accepts 1 and rejects 0, while POSITIVE
		// (min 0) accepts 0.
		return (!m_HasMinValue || (pValue >= m_MinValue)) && (!m_HasMaxValue || (pValue <= m_MaxValue));
	}

	// === Classes de d'IntegerValidator

	/** Comportement par défaut: null=faux, pas de minmax */
	public static IntegerValidator DEFAULT = new IntegerValidator(false, false, -1, false, -1);

	/** Comportement par défaut: null=faux, getMinValue >= 0 */
	public static IntegerValidator POSITIVE = new IntegerValidator(false, true, 0, false, -1);

	/** Valeur strictement positive: null=faux, getMinValue >= 1 */
	public static IntegerValidator POSITIVE_STRICT = new IntegerValidator(false, true, 1, false, -1);

	// == Methodes de construction d'IntegerValidator

	/**
	 * Crée un IntegerValidator validant une valeur minimale qui accepte ou non la valeur null.
	 * 
	 * @param pCanBeNull Indique si la valeur peut être <code>null</code>
	 * @param pMin Valeur minimal
	 * @return Intvalidator correspondant.
	 */
	public static IntegerValidator min(final boolean pCanBeNull, final int pMin) {
		// The -1 upper bound is never read because its flag is false.
		return new IntegerValidator(pCanBeNull, true, pMin, false, -1);
	}

	/**
	 * Cré un IntegerValidator validant une valeur minimale.
	 * <p>
	 * Equivalent à <code>min(false, pMin)</code>
	 * 
	 * @param pMin Valeur minimale
	 * @return IntValidator correspondant
	 * @see #min(boolean, int)
	 */
	public static IntegerValidator min(final int pMin) {
		return min(false, pMin);
	}

	/**
	 * Crée un IntegerValidator validant une valeur maximale qui accepte ou non la valeur null.
	 * 
	 * @param pCanBeNull Indique si la valeur peut être <code>null</code>
	 * @param pMax Valeur maximal
	 * @return IntegerValidator correspondant
	 */
	public static IntegerValidator canBeNull(final boolean pCanBeNull, final int pMax) {
		// Despite the name, this sets only an upper bound.
		return new IntegerValidator(pCanBeNull, false, -1, true, pMax);
	}

	/**
	 * Crée un IntegerValidator validant une valeur maximale.
	 * <p>
	 * Equivalent à <code>canBeNull(false, pMax)</code>
	 * 
	 * @param pMax Valeur maximale
	 * @return IntValidator correspondant
	 * @see #canBeNull(boolean, int)
	 */
	public static IntegerValidator max(final int pMax) {
		return canBeNull(false, pMax);
	}

	/**
	 * Construit un IntegerValidator qui valide une valeur entière entre deux bornes spécifiées (inclues).
	 * 
	 * @param pCanBeNull Indique si la valeur peut être null
	 * @param pMin Valeur minimale
	 * @param pMax Valeur maximale
	 * @return IntegerValidator correspondant
	 */
	public static IntegerValidator both(final boolean pCanBeNull, final int pMin, final int pMax) {
		return new IntegerValidator(pCanBeNull, true, pMin, true, pMax);
	}

	/**
	 * Construit un IntegerValidator qui valide une valeur entière entre deux bornes spécifiées (inclues).
	 * <p>
	 * Equivalent à <code>both(false, pMin, pMax)</code>
	 * 
	 * @param pMin Valeur minimale
	 * @param pMax Valeur maximale
	 * @return IntegerValidator correspondant
	 */
	public static IntegerValidator both(final int pMin, final int pMax) {
		return both(false, pMin, pMax);
	}
}

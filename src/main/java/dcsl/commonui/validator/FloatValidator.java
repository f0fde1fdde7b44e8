package dcsl.commonui.validator;

import dcsl.commonui.DcslComponent;
import dcsl.commonui.DcslComponentUtilties;
import dcsl.commonui.Messages;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Validateur de Float.
 */
public class FloatValidator implements DcslValidator {

	// === Constructeur

	/**
	 * Constructeur de FloatValidator.
	 * 
	 * @param pCanBeNull <code>true</code> si la valeur peut être <code>null</code>
	 * @param pHasMinValue <code>true</code> si la valeur est bornée par une limite basse
	 * @param pMinValue Valeur borne inférieure
	 * @param pHasMaxValue <code>true</code> si la valeur est bornée par une limite haute
	 * @param pMaxValue Valeur borne supérieure
	 */
	public FloatValidator(	final boolean pCanBeNull,
							final boolean pHasMinValue,
							final float pMinValue,
							final boolean pHasMaxValue,
							final float pMaxValue) {

		m_CanBeNull = pCanBeNull;
		m_HasMinValue = pHasMinValue;
		m_MinValue = pMinValue;
		m_HasMaxValue = pHasMaxValue;
		m_MaxValue = pMaxValue;
		// This format only renders the bounds in the error message. It plays no part in accepting
		// a value.
		m_Format = DcslComponentUtilties.FLOAT_FORMATTER;
	}

	/**
	 * Constructeur de FloatValidator.
	 * 
	 * @param pCanBeNull <code>true</code> si la valeur peut être <code>null</code>
	 * @param pHasMinValue <code>true</code> si la valeur est bornée par une limite basse
	 * @param pMinValue Valeur borne inférieure
	 * @param pHasMaxValue <code>true</code> si la valeur est bornée par une limite haute
	 * @param pMaxValue Valeur borne supérieure
	 * @param pFormat Format d'affichage des bornes dans le message d'erreur
	 */
	public FloatValidator(	final boolean pCanBeNull,
							final boolean pHasMinValue,
							final float pMinValue,
							final boolean pHasMaxValue,
							final float pMaxValue,
							final DecimalFormat pFormat) {

		m_CanBeNull = pCanBeNull;
		m_HasMinValue = pHasMinValue;
		m_MinValue = pMinValue;
		m_HasMaxValue = pHasMaxValue;
		m_MaxValue = pMaxValue;
		m_Format = pFormat;
	}

	/** Logger de cette classe */
	private static final Logger LOGGER = Logger.getLogger(FloatValidator.class);

	/** Indique si la valeur peut être <code>null</code>. */
	private boolean m_CanBeNull = false;
	private DecimalFormat m_Format;

	/** La valeur est-elle bornée par une limite basse */
	private boolean m_HasMinValue = false;
	/** Valeur limite basse */
	private float m_MinValue;

	/** La valeur est-elle bornée par une limite haute. */
	private boolean m_HasMaxValue = false;
	/**  Valeur limite haute. */
	private float m_MaxValue;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<ValidationError> validate(final DcslComponent pComponent, final boolean pOptional) {
		final List<ValidationError> result = new ArrayList<>();

		// Validation de la valeur courante
		boolean ok = false;
		try {
			// getValue may throw while converting the text. The catch below turns that into an
			// ordinary validation failure.
			final Object value = pComponent.getValue();
			// Bonne classe?
			if (value instanceof Float) {
				// Only a Float is checked against the bounds. Any other non-null type, such as the
				// String from the string converter, leaves ok false.
				ok = validateValue((Float) value);
			}
			// Valeur null - c'est autorisé ?
			else if ((value == null) && (pOptional || m_CanBeNull)) {
				// Null is accepted if either the caller marks the field optional or this validator
				// allows null.
				ok = true;
			}
		}
		catch (final Exception e) {
			// The exception is only logged at debug level. The user gets the same range message as
			// for an out-of-range value.
			ok = false;
			// Le composant peut avoir levé une exception :
			LOGGER.debug(Messages.getString("DcslValidator.getError"), e); //$NON-NLS-1$
		}

		// Message d'erreur
		if (!ok) {
			// At most one error is produced per call.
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
		sb.append(Messages.getString("FloatValidator.floatValue")); //$NON-NLS-1$
		// Example for both(true, 0, 10): the prefix, the value text, " >= " and 0 formatted with
		// m_Format, the "and" text, " <= " and 10, then the "or not filled" text. That last part
		// follows m_CanBeNull only, not the pOptional flag given to validate.
		if (m_HasMinValue) {
			sb.append(" >= ").append(m_Format.format(m_MinValue)); //$NON-NLS-1$
		}
		if (m_HasMinValue && m_HasMaxValue) {
			sb.append(Messages.getString("DcslValidator.and")); //$NON-NLS-1$
		}
		if (m_HasMaxValue) {
			sb.append(" <= ").append(m_Format.format(m_MaxValue)); //$NON-NLS-1$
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
	private boolean validateValue(final float pValue) {
		// Both bounds are inclusive. POSITIVE_STRICT has a lower bound of 0.01, so 0.01 passes
		// while 0.005 fails although it is above zero. NaN fails any active bound and passes when
		// none is set. If min is above max, nothing passes.
		return (!m_HasMinValue || (pValue >= m_MinValue)) && (!m_HasMaxValue || (pValue <= m_MaxValue));
	}

	// === Classes de validation
	/** Aucune validation: optionnal=vrai, pas de minmax */
	public static FloatValidator OPTIONAL = new FloatValidator(true, false, -1, false, -1);

	/** Comportement par défaut: null=faux, pas de minmax */
	public static FloatValidator DEFAULT = new FloatValidator(false, false, -1, false, -1);

	/** Valeur negative */
	public static FloatValidator NEGATIVE = new FloatValidator(false, false, -1, true, 0);

	/** Comportement par défaut: null=faux, getMinValue >= 0 */
	public static FloatValidator POSITIVE = new FloatValidator(false, true, 0, false, -1);

	/** Valeur Strictement positive. */
	public static FloatValidator POSITIVE_STRICT = new FloatValidator(false, true, 0.01f, false, -1);

	// === Building methode

	/**
	 * Construit un FloatValidator validant une borne inférieure. Si la valeur est <code>null</code> elle peut être considéré
	 * comme valide.
	 * 
	 * @param pCanBeNull Indique si la valeur peut être <code>null</code> et être considérée comme correcte.
	 * @param pMin Borne inférieure (incluant cette valeur).
	 * @return FloatValidator correspondant
	 */
	public static FloatValidator min(final boolean pCanBeNull, final float pMin) {
		// The -1 is a placeholder. The upper bound is off, so its value is never read.
		return new FloatValidator(pCanBeNull, true, pMin, false, -1);
	}

	/**
	 * Construit un FloatValidator validant une borne inférieure.
	 * <p>
	 * Equivalent à <code>min(false, pMin)</code>
	 * 
	 * @param pMin Borne inférieure (incluant cette valeur).
	 * @return FloatValidator correspondant à la borne inférieure spécifiée.
	 * @see #min(boolean, float)
	 */
	public static FloatValidator min(final float pMin) {
		return min(false, pMin);
	}

	/**
	 * Construit un FloatValidator validant une borne supérieure. Si la valeur est <code>null</code> elle peut être considérée
	 * comme valide.
	 * 
	 * @param pCanBeNull Indique si la valeur peut être <code>null</code> et être considérée comme correcte.
	 * @param pMax Borne supérieure (incluant cette valeur).
	 * @return FloatValidator correspondant à la borne supérieure spécifiée.
	 */
	public static FloatValidator canBeNull(final boolean pCanBeNull, final float pMax) {
		// Despite the name, this sets only an upper bound; the lower one is off.
		return new FloatValidator(pCanBeNull, false, -1, true, pMax);
	}

	/**
	 * Construit un FloatValidator validant une borne supérieure.
	 * <p>
	 * Equivalent à <code>canBeNull(false, pMax)</code>
	 * 
	 * @param pMax Borne supérieure (incluant cette valeur).
	 * @return FloatValidator correspondant à la borne supérieure spécifiée.
	 * @see #canBeNull(boolean, float)
	 */
	public static FloatValidator max(final float pMax) {
		return canBeNull(false, pMax);
	}

	/**
	 * Construit un FloatValidator validant un float entre deux bornes
	 * (bornes incluses). Si la valeur est <code>null</code> elle peut être considérée
	 * comme valide.
	 * 
	 * @param pCanBeNull Indique si la valeur peut être <code>null</code> et être considérée comme correcte.
	 * @param pMin Borne inférieure (incluant cette valeur).
	 * @param pMax Borne supérieure (incluant cette valeur).
	 * @return FloatValidator correspondant aux bornes spécifiées.
	 */
	public static FloatValidator both(final boolean pCanBeNull, final float pMin, final float pMax) {
		return new FloatValidator(pCanBeNull, true, pMin, true, pMax);
	}

	/**
	 * Construit un FloatValidator valide une valeur float entre deux bornes (les bornes sont incluses).
	 * <p>
	 * Equivalent à <code>both(false, pMin, pMax)</code>
	 * 
	 * @param pMin Borne inférieure (incluant cette valeur).
	 * @param pMax Borne supérieure (incluant cette valeur).
	 * @return FloatValidator correspondant aux bornes spécifiées.
	 * @see #both(boolean, float, float)
	 */
	public static FloatValidator both(final float pMin, final float pMax) {
		return both(false, pMin, pMax);
	}

	/**
	 * pMin is the inclusive lower bound. pFormat only formats the bounds in the error
	 * message.
	 */
	public static FloatValidator min(final boolean pCanBeNull, final float pMin, final DecimalFormat pFormat) {
		return new FloatValidator(pCanBeNull, true, pMin, false, -1, pFormat);
	}

	public static FloatValidator min(final float pMin, final DecimalFormat pFormat) {
		return min(false, pMin, pFormat);
	}

	/**
	 * Here pMax is the inclusive upper bound and no lower bound is set.
	 */
	public static FloatValidator canBeNull(final boolean pCanBeNull, final float pMax, final DecimalFormat pFormat) {
		return new FloatValidator(pCanBeNull, false, -1, true, pMax, pFormat);
	}

	public static FloatValidator max(final float pMax, final DecimalFormat pFormat) {
		return canBeNull(false, pMax, pFormat);
	}

	public static FloatValidator both(final boolean pCanBeNull, final float pMin, final float pMax, final DecimalFormat pFormat) {
		return new FloatValidator(pCanBeNull, true, pMin, true, pMax, pFormat);
	}

	public static FloatValidator both(final float pMin, final float pMax, final DecimalFormat pFormat) {
		return both(false, pMin, pMax, pFormat);
	}
}

package dcsl.commonui.converter;

import dcsl.commonui.DcslComponentUtilties;
import dcsl.commonui.Messages;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Interface définissant un converter qui permet de convertir un type {@value <String>} vers un autre type.
 * 
 * @param <T_OUTPUT> Type résultat de la conversion.
 */
public interface DcslConverter<T_OUTPUT> {

	/**
	 * Convertisseur de String.
	 */
	public static final DcslConverter<String> STRING = new StringConverter();

	/**
	 * Convertisseur d'entiers.
	 */
	public static final DcslConverter<Integer> INTEGER = new IntegerConverter();

	/**
	 * Convertisseur de float.
	 */
	public static final DcslConverter<Float> FLOAT = new FloatConverter();

	/**
	 * Convertisseur De Float qui affiche 3 chiffres après la virgule.
	 */
	public static final DcslConverter<Float> FLOAT3 = new FloatConverter() {
		// Parsing is inherited from FloatConverter. FLOAT3, FLOAT4 and FLOAT5 differ only in how
		// many decimals print shows.
		@Override
		public String print(final Float pValue) {
			String result = null;
			if (null != pValue) {
				result = DcslComponentUtilties.FLOAT3_FORMATTER.format(pValue);
			}
			return result;
		}
	};

	/**
	 * Convertisseur De Float qui affiche 4 chiffres après la virgule.
	 */
	public static final DcslConverter<Float> FLOAT4 = new FloatConverter() {
		@Override
		public String print(final Float pValue) {
			String result = null;
			if (null != pValue) {
				result = DcslComponentUtilties.FLOAT4_FORMATTER.format(pValue);
			}
			return result;
		}
	};

	/**
	 * Convertisseur De Float qui affiche 5 chiffres après la virgule.
	 */
	public static final DcslConverter<Float> FLOAT5 = new FloatConverter() {
		@Override
		public String print(final Float pValue) {
			String result = null;
			if (null != pValue) {
				result = DcslComponentUtilties.FLOAT5_FORMATTER.format(pValue);
			}
			return result;
		}
	};

	/**
	 * Convertit une valeur de type {@value T_OUTPUT} vers une valeur de type {@value <String>} .
	 * 
	 * @param pValue Objet a convertir.
	 * @return Chaine de caractère correspondant à l'objet.
	 */
	public abstract String print(final T_OUTPUT pValue);

	/**
	 * Convertit une valeur de type {@value String} vers une valeur de type {@value <T_OUTPUT>}.
	 * 
	 * @param pValue Chaine de caractère à convertir.
	 * @return Objet correspondant à la chaine de caractère.
	 * @throws InvalidValueException Si la convertion n'est pas possible.
	 */
	public abstract T_OUTPUT parse(final String pValue) throws InvalidValueException;

	// === classes internes

	/**
	 * String converter.
	 */
	public static class StringConverter implements DcslConverter<String> {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public String parse(final String pValue) throws InvalidValueException {
			// Null fails this test and throws. Any non-null text, even empty, is returned as is.
			if (pValue instanceof String) {
				final String result = pValue;
				return result;
			}
			else {
				throw new InvalidValueException(Messages.getString("DcslConverter.string"));
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String print(final String pObject) {
			return pObject;
		}
	}

	/**
	 * Convertisseur de String entier.
	 */
	public static class IntegerConverter implements DcslConverter<Integer> {
		/**
		 * {@inheritDoc}
		 */
		@Override
		public Integer parse(final String pValue) throws InvalidValueException {
			Integer result = null;
			// Null or blank text gives null rather than an error, so whether an empty field is
			// accepted is left to the validators.
			if ((null != pValue) && (pValue.trim().length() > 0)) {
				try {
					// The text is trimmed as in the blank test, so " 12" is accepted.
					result = Integer.parseInt(pValue.trim());
				}
				catch (final NumberFormatException exception) {
					throw new InvalidValueException(Messages.getString("DcslConverter.integer"), exception);
				}
			}
			return result;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String print(final Integer pObject) {
			String result = null;
			if (null != pObject) {
				result = Integer.toString(pObject.intValue());
			}
			return result;
		}
	}

	/**
	 * Convertisseur de string flottant.
	 */
	public static class FloatConverter implements DcslConverter<Float> {
		/** Format de nombre flottant français. */
		private static final NumberFormat FR_FORMAT = NumberFormat.getInstance(Locale.FRENCH);

		/**
		 * {@inheritDoc}
		 */
		@Override
		public Float parse(final String pValue) throws InvalidValueException {
			Float result = null;
			if ((null != pValue) && (pValue.trim().length() > 0)) {
				try {
					// Java notation such as "1.5" is tried first. Only if it fails is the French
					// form "1,5" tried.
					result = Float.parseFloat(pValue);
				}
				catch (final NumberFormatException exception) {
					try {
						// The whole text must be used by the parse, so "1,5x" is an error rather
						// than 1.5.
						final String text = pValue.trim();
						final ParsePosition position = new ParsePosition(0);
						final Number parsed = FR_FORMAT.parse(text, position);
						if (position.getIndex() != text.length()) {
							throw new ParseException(text, position.getIndex());
						}
						result = parsed.floatValue();
					}
					catch (final ParseException exception2) {
						// The cause attached is the first NumberFormatException, not the French
						// ParseException.
						throw new InvalidValueException(Messages.getString("DcslConverter.float"), exception);
					}
				}
			}
			return result;
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public String print(final Float pObject) {
			String result = null;
			if (null != pObject) {
				// Plain FLOAT also prints with FLOAT3_FORMATTER, so it shows the same decimals as
				// FLOAT3.
				result = DcslComponentUtilties.FLOAT3_FORMATTER.format(pObject);
			}
			return result;
		}
	}
}

/*
 * Validates an Affaire by reading the value at a stored property path with
 * XMLPathUtilities.tryGetValue and handing it to testValue, which each subclass defines. The
 * factories cover equality with an expected value, non-null and null. A path that cannot be
 * resolved reads as null. isNull therefore accepts such an Affaire and isNotNull rejects it.
 */
package dcsl.data.validator;

import dcsl.data.model.Affaire;
import dcsl.data.utilities.XMLPathUtilities;

public abstract class XmlPathValidator implements Validator {

	private static class Expected extends XmlPathValidator {

		private final Object m_ExpectedValue;

		public Expected(String xmlPath, Object expectedValue) {
			super(xmlPath);
			m_ExpectedValue = expectedValue;
		}

		@Override
		public boolean testValue(Object value) {
			// The expected value goes first, so a null expected value matches only a null read.
			return XMLPathUtilities.objectEquals(m_ExpectedValue, value);
		}

	}

	public static XmlPathValidator isEquals(String xmlPath, Object expectedValue) {
		return new Expected(xmlPath, expectedValue);
	}

	public static XmlPathValidator isNotNull(String xmlPath) {
		return new XmlPathValidator(xmlPath) {

			@Override
			public boolean testValue(Object value) {
				return (value != null);
			}
		};
	}

	public static XmlPathValidator isNull(String xmlPath) {
		return new XmlPathValidator(xmlPath) {

			@Override
			public boolean testValue(Object value) {
				return (value == null);
			}
		};
	}

	private final String m_XmlPath;

	public XmlPathValidator(String xmlPath) {
		m_XmlPath = xmlPath;
	}

	@Override
	public boolean isValid(Affaire donnee) {
		Object value = XMLPathUtilities.tryGetValue(donnee, m_XmlPath);
		return testValue(value);
	}

	public abstract boolean testValue(Object value);

}

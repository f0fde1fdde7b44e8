package com.renrirex.util.exceptions;

public class FormatException
	extends I18nException {

	public FormatException(String msgID) {
		super(msgID);
	}

	/**
	 * Null when the exception was built with the message key only.
	 */
	public String getSubString() {
		return(m_SubString);
	}

	/**
	 * Constructeur de <code>FormatException</code>.
	 *
	 * @param msgId clef pour getMessage
	 * @param subString sous chaine en defaut
	 */
	public FormatException(String msgId, String subString) {
		super(msgId);
		m_SubString = subString;
	}

	private String m_SubString;

}

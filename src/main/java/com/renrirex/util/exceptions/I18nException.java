/*
 * Checked exception holding a message key, not text; getMessage(label) resolves it through
 * I18n.getLabel with getMessageArgs(label), which subclasses override.
 */
package com.renrirex.util.exceptions;

import com.renrirex.i18n.I18n;

public class I18nException
	extends Exception {

	public I18nException(String msgID) {
		m_MsgID = msgID;
	}

	public String getMsgID() {
		return(m_MsgID);
	}

	public String getMessage(String label) {
		return(I18n.getLabel(getMsgID(), getMessageArgs(label)));
	}

	public Object[] getMessageArgs(String label) {
		return(new Object[] {
			label
		});
	}

	private String m_MsgID;

}

/*
 * Unchecked exception thrown for unknown or freed uids, carrying the offending uid.
 */
package com.renrirex.goi;

public class InvalidUIDException extends RuntimeException {
private static final long serialVersionUID = -7575665444474721858L;

	public InvalidUIDException(int uid, String msg) {
		super(msg);
		m_UID = uid;
	}
	
	public int getUID() {
		return m_UID;
	}

	private int m_UID;
}

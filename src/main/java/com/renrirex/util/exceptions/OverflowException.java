/*
 * Exception whose message is looked up under the fixed key "overflow".
 */
package com.renrirex.util.exceptions;

public class OverflowException
	extends I18nException {

	public OverflowException() {
		super("overflow"); //$NON-NLS-1$
	}

}

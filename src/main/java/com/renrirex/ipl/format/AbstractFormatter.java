/*
 * Empty base for Formatter implementations, adding no state or behaviour.
 */
package com.renrirex.ipl.format;

public abstract class AbstractFormatter implements Formatter {

	public AbstractFormatter() {
	}
}

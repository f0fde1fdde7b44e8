/*
 * A checked exception for a missing resource. Its message constructor also logs that message as a
 * warning.
 */
package com.renrirex.ihm.exceptions;

import com.renrirex.core.VDebug;

public class ResourceNotFoundException extends ClassNotFoundException {

	public ResourceNotFoundException() {
		super();

	}

	public ResourceNotFoundException(String msg) {
		super(msg);
		VDebug.warn(msg);
	}

}

/*
 * Checked exception for operands whose sizes differ, with or without a message.
 */
package com.renrirex.exceptions;

public class DifferentSizesException extends Exception {
    public DifferentSizesException() {
        super();
    }

    public DifferentSizesException(String message) {
        super(message);
    }
}

/*
 * Checked exception signalling a size value that is not acceptable.
 */
package com.renrirex.exceptions;

public class InvalidSizeException extends Exception {
    public InvalidSizeException() {
        super();
    }

    public InvalidSizeException(String message) {
        super(message);
    }
}

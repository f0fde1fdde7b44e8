/*
 * Checked exception for file content that does not match the expected format.
 */
package com.renrirex.exceptions;

public class InvalidFileFormatException extends Exception {
    public InvalidFileFormatException() {
        super();
    }

    public InvalidFileFormatException(String message) {
        super(message);
    }
}

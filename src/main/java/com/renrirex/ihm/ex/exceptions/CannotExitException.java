/*
 * Unchecked exception with no message or extra state; only its type carries meaning.
 */
package com.renrirex.ihm.ex.exceptions;

public class CannotExitException
    extends RuntimeException {
}

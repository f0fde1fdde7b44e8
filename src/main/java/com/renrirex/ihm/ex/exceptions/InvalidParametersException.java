/*
 * Unchecked exception for invalid parameters, taking a message or defaulting to a French one.
 */
package com.renrirex.ihm.ex.exceptions;

public class InvalidParametersException
    extends RuntimeException {
    //Constructeurs
    public InvalidParametersException() {
        super("Paramètre invalide");
    }
    public InvalidParametersException(String msg) {
        super(msg);
    }
}

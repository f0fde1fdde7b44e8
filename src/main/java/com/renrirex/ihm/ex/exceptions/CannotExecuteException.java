/*
 * Unchecked exception for a processing step that cannot run, with an optional message or a default
 * French one.
 */
package com.renrirex.ihm.ex.exceptions;

public class CannotExecuteException
    extends RuntimeException {
    //Constructeurs
    public CannotExecuteException() {
        super("Exécution du traitement impossible");
    }
    public CannotExecuteException(String msg) {
        super(msg);
    }
}

/*
 * Checked exception; two of its overloads compose a French message from a name, an interval and
 * the value.
 */
package com.renrirex.exceptions;

public class OutOfRangeException extends Exception {
    public OutOfRangeException() {
        super();
    }

    public OutOfRangeException(String name, double min, double max, double value) {
        super("Le réel " + name + " doit appartenir à l'interval [" + min + " ; "
                + max + "]. Sa valeur est : " + value + ".");
    }

    /**
     * int arguments select this overload over the double one, so ("n", 0, 10, 12) gives a message
     * ending in "[0 ; 10]. Sa valeur est : 12."
     */
    public OutOfRangeException(String name, long min, long max, long value) {
        super("L'entier " + name + " doit appartenir à l'interval [" + min + " ; "
                + max + "]. Sa valeur est : " + value + ".");
    }

    public OutOfRangeException(String message) {
        super(message);
    }
}

package com.renrirex.util;

/**
 * Une paire d'objets
 *
 * @param <FIRST> Le premier objet de la paire
 * @param <SECOND> Le second objet de la paire
 * 
 */
public class Pair<FIRST, SECOND> {
    /**
     * Construit une paire.
     */
    public Pair() {
    }

    /**
     * Construit une paire, avec {@code first} comme premier élément, et {@code second} comme second élément.
     * @param first     Le premier objet
     * @param second    Le second objet
     */
    public Pair(FIRST first, SECOND second) {
        // Neither member is checked; the no-argument constructor leaves both null.
        m_First = first;
        m_Second = second;
    }

    public void setFirst(FIRST first) {
        m_First = first;
    }

    public FIRST getFirst() {
        return m_First;
    }

    public void setSecond(SECOND second) {
        m_Second = second;
    }

    public SECOND getSecond() {
        return m_Second;
    }

    @Override
    public String toString() {
        // Uses string concatenation, so a null member prints as "null", e.g. "[a, null]".
        return "[" + getFirst() + ", " + getSecond() + "]";
    }

    /** Le premier objet de la paire. */
    FIRST m_First;

    /** Le second objet de la paire. */
    SECOND m_Second;
}

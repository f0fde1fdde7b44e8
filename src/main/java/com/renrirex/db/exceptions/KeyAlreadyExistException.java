package com.renrirex.db.exceptions;

/**
 * Unchecked, unlike the DBException family, so callers need not declare it.
 */
public class KeyAlreadyExistException extends RuntimeException
{
    /**
     * @param name    nom de la cle concernée
     * @param value   valeur de la cle
     */
    public KeyAlreadyExistException(String name, Object value)
    {
        super(name);
        m_Value = value;
    }

    public String toString()
    {
        // Shows the key name and its value, e.g. "... [id = 3]".
        return super.toString() + " [" + getMessage() + " = " + String.valueOf(m_Value) + "]";
    }

    private Object m_Value;
}

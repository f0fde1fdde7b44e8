package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.core.exceptions.IncorrectTypeException;

/**
 * Définit une valeur entière.
 */

public class IntegerValue extends Value
{
    /**
     * Constructeur par défaut.
     */
    public IntegerValue()
    {
        super();
    }

    /**
     * Constructeur avec une valeur.
     * @param value int Valeur initiale.
     */
    public IntegerValue(int value)
    {
        super();
        setInteger(new Integer(value));
    }

    /**
     * Accesseur pour la valeur numérique sous forme d'Integer
     * @return Integer Valeur numérique
     */
    public Integer getInteger()
    {
        return m_Value;
    }

    /**
     * Modifieur pour la valeur numérique.
     * @param value Integer nouvelle valeur numérique.
     */
    public void setInteger(Integer value)
    {
        m_Value = value;
    }

    /**
     * Modifieur pour la valeur numérique.
     * @param value int nouvelle valeur numérique.
     */
    public void setInteger(int value)
    {
        setInteger(new Integer(value));
    }

    @Override
    public void setText(int lIndex, int cIndex, String text)
    {
        try
        {
            // Integer.valueOf does not trim, so " 5" is rejected. Out-of-range text such as
            // "2147483648" and null also end in FormatErrorException.
            setInteger(Integer.valueOf(text));
        }
        catch(NumberFormatException ex)
        {
            throw new FormatErrorException(text + " n'est pas un entier");
        }
    }

    @Override
    public void stringValue(String s)
    {
        setText(0, 0, s);
    }

    @Override
    public String stringValue()
    {
        return getInteger().toString();
    }

    @Override
    public String getText(int lIndex, int cIndex)
    {
        return getInteger().toString();
    }

    @Override
    public boolean hasValue(int lIndex, int cIndex)
    {
        return lIndex == 0 && cIndex == 0;
    }

    /**
     * Retourne le nombre de lignes.
     * @return int l'habituel 1
     */
    @Override
    public int getLCount()
    {
        return 1;
    }

    /**
     * Retourne le nombre de colonnes.
     * @return int l'habituel 1
     */
    @Override
    public int getCCount()
    {
        return 1;
    }

    @Override
    public boolean isEqual(Object other)
    {
        if(!isSameType(other))
            throw new IncorrectTypeException("other n'est pas un entier");
        IntegerValue v = (IntegerValue)other;
        // equals compares values. Using == on Integer would compare identity and fail outside the
        // small cached range.
        return getInteger().equals(v.getInteger());
    }

    /**
     * Compare une valeur et indique si elle est inférieure.
     * @param other Object valeur à comparer
     * @return boolean <code>true</code> si inférieure
     */
    @Override
    public boolean isL(Object other)
    {
        if(!isSameType(other))
            throw new IncorrectTypeException("other n'est pas un entier");
        IntegerValue v = (IntegerValue)other;
        return getInteger().intValue() < v.getInteger().intValue();
    }

    /**
     * Ajoute une valeur de même type.
     * @param other la valeur (entière) à ajouter.
     */
    @Override
    public void addValue(IValue other)
    {
        if(!isSameType(other))
            throw new IncorrectTypeException("other n'est pas un entier");
        IntegerValue v = (IntegerValue)other;
        // int addition wraps around: Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE. The result
        // goes through setInteger, so subclass overrides apply.
        setInteger(getInteger().intValue() + v.getInteger().intValue());
    }

    /**
     * Réalise une copie profonde de sorte à interdire
     * le partage de référence entre eux.
     * @return IjlObject copie profonde
     */
    @Override
    public IIJLObject makeSame()
    {
        IntegerValue result = new IntegerValue();
        // Integer is immutable, so sharing the boxed instance is enough for an independent copy.
        result.setInteger(getInteger());
        result.copyTitles(this);
        return result;
    }

    @Override
    public IIJLObject makeDeepSame()
    {
        return makeSame();
    }

    @Override
    public String toString()
    {
        return getInteger().toString();
    }

    @Override
    public int intValue()
    {
        return getInteger().intValue();
    }

    @Override
    public void intValue(int value)
    {
        setInteger(value);
    }

    /**
     * Starts at 0, so the getters return a number until setInteger(null) is called.
     */
    Integer m_Value = new Integer(0);
}

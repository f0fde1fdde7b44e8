package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.core.exceptions.IncorrectTypeException;

/**
 * Définit une valeur flottante. Cette classe est particulièrement
 * utile pour la gestion des nombres dans le cas d'une matrice
 * de nombres (voir <code>DoubleMatrixValue</code>).
 *
 * @see DoubleMatrixValue Classe ajoutant la fonctionnalité de matrice à deuxD
 */

public class DoubleValue extends Value
{

    /**
     * Constructeur par défaut.
     */
    public DoubleValue()
    {
        super();
    }

    /**
     * Constructeur avec une valeur.
     * @param value double Valeur initiale.
     */
    public DoubleValue(double value)
    {
        super();
        // setDouble is overridable, so a subclass's checks run here during construction, before
        // the subclass's own field initializers have run.
        setDouble(new Double(value));
    }

    /**
     * Accesseur pour la valeur numérique sous forme de double
     * @return double Valeur numérique
     */
    @Override
    public double doubleValue()
    {
        return getDouble();
    }

    /**
     * Modifieurs pour la valeur numérique sous forme de double
     * @param value double Nouvelle valeur numérique.
     */
    @Override
    public void doubleValue(double value)
    {
        setDouble(new Double(value));
    }

    /**
     * Accesseur pour la valeur numérique sous forme d'entier
     * @return int Valeur numérique en entier (troncature si nécessaire).
     */
    @Override
    public int intValue()
    {
        // Double.intValue truncates toward zero. For example, 2.9 gives 2, -2.9 gives -2 and NaN
        // gives 0.
        int result = getDouble().intValue();
        return result;
    }

    /**
     * Modifieur de la valeur numérique
     * @param value int Nouvelle valeur sous forme d'entier.
     */
    @Override
    public void intValue(int value)
    {
        // The int is widened to double and stored through doubleValue, so any subclass check on
        // setDouble still applies.
        doubleValue(value);
    }

    /**
     * Accesseur de la valeur numérique.
     * @return Double valeur numérique.
     */
    public Double getDouble()
    {
        return m_Value;
    }

    /**
     * Modifieur de la valeur numérique
     * @param value Double nouvelle valeur
     */
    public void setDouble(Double value)
    {
        m_Value = value;
    }

    @Override
    public void setText(int lIndex, int cIndex, String text)
    {
        try
        {
            // Double.valueOf ignores surrounding blanks and accepts forms such as "1e3", "NaN" and
            // "Infinity". A null text raises NullPointerException rather than
            // FormatErrorException. The indices are ignored.
            setDouble(Double.valueOf(text));
        }
        catch(NumberFormatException ex)
        {
            throw new FormatErrorException(text + " n'est pas un flottant");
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
        return getDouble().toString();
    }

    @Override
    public String getText(int lIndex, int cIndex)
    {
        return getDouble().toString();
    }

    @Override
    public boolean hasValue(int lIndex, int cIndex)
    {
        // A scalar value has only the cell (0, 0).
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
        DoubleValue v = (DoubleValue)other;
        // This compares primitives, so NaN is never equal to itself, and 0.0 equals -0.0.
        return getDouble().doubleValue() == v.getDouble().doubleValue();
    }

    @Override
    public boolean isL(Object other)
    {
        if(!isSameType(other))
            throw new IncorrectTypeException("other n'est pas un entier");
        DoubleValue v = (DoubleValue)other;
        // Unboxed comparison, so a NaN on either side gives false.
        return getDouble() < v.getDouble();
    }

    /**
     * Réalise une copie profonde de sorte à interdire
     * le partage de référence entre eux.
     * @return IjlObject copie profonde
     */
    @Override
    public IIJLObject makeSame()
    {
        DoubleValue result = new DoubleValue();
        // Double is immutable, so sharing the boxed instance does not link the copy to this value.
        // The result is always a plain DoubleValue.
        result.setDouble(getDouble());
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
        return getDouble().toString();
    }

    /**
     * Starts at 0, so the getters return a number until setDouble(null) is called.
     */
    Double m_Value = new Double(0);
}

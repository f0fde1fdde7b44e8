/*
 * Holds a double that setDouble stores only when it fits an optional lower and upper bound, each
 * open or closed, and otherwise throws FormatErrorException. DoubleValue's value constructor,
 * doubleValue(double), intValue(int) and setText all reach setDouble, so those writes go through
 * checkMin and checkMax, which rely on isValidMin and isValidMax. An invert flag flips those tests
 * so that the interval becomes the rejected zone. The bounds and flags are plain fields read by
 * the checks, by the copy methods makeSame and makeDefault, and by the stringValue pair, which
 * writes and parses the interval rather than the value.
 */
package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;

import java.util.StringTokenizer;

/**
 * Définit des valeurs uniquement entre deux bornes d'un intervalle continu
 */

public class RangedDoubleValue extends DoubleValue implements IRangeValue
{

    /**
     * Constructeur par défaut.
     */
    public RangedDoubleValue()
    {
        // Starts with no bounds, no inversion, and a value and default of 0.
        super();
    }

    /**
     * Constructeur à partir d'une valeur et une valeur minimum avec la
     * possibilité d'utiliser une valeur minimum inclue.
     *
     * @param value double valeur par défaut.
     * @param minValue double valeur minimum.
     * @param closed boolean <code>true</code> si la valeur minimum est autorisée.
     * @see setMinClosed
     */
    public RangedDoubleValue(double value, double minValue, boolean closed)
    {
        // super(value) already calls the overridden setDouble, but no bound exists yet, so the
        // value is stored unchecked.
        super(value);
        setMin(minValue, closed);
        // Stores the value again, now checked against the new minimum, so new
        // RangedDoubleValue(-1, 0, true) throws FormatErrorException.
        doubleValue(value);
        setDefaultValue(value);
    }

    /**
     * Constructeur par une valeur propre.
     *
     * @param value double valeur par défaut.
     */
    public RangedDoubleValue(double value)
    {
        // No bound is set, so any value is accepted and also becomes the default.
        super(value);
        setDefaultValue(value);

    }

    // En mode inversé, la valeur n'est refusée que si les deux bornes la rejettent
    @Override
    public void setDouble(Double newValue)
    {
        // A null newValue throws NullPointerException here.
        double value = newValue.doubleValue();
        if(isInvert())
        {
            FormatErrorException minEx = null;
            FormatErrorException maxEx = null;
            try
            {
                checkMin(value);
            }
            catch (FormatErrorException ex)
            {
                minEx = ex;
            }

            try
            {
                checkMax(value);
            }
            catch (FormatErrorException ex)
            {
                maxEx = ex;
            }

            // With [0, 10] closed and inverted, 5 fails both tests and is rejected with the
            // minimum's message, while -3 passes the minimum test and is stored. A missing bound
            // counts as passing, so with only one bound set every value is accepted.
            if (minEx != null && maxEx != null)
            {
                throw minEx;
            }
        }
        else
        {
            // In normal mode both bounds must pass, and because checkMin runs first its message
            // wins when both fail.
            checkMin(value);
            checkMax(value);
        }

        // This line is reached only when the checks allow the value, so a rejected value leaves
        // the stored one unchanged.
        super.setDouble(newValue);
    }

    @Override
    public IIJLObject makeSame()
    {
        // The copy holds the current value and keeps this object's default. Titles are not copied.
        RangedDoubleValue result =
            new RangedDoubleValue(doubleValue());
        result.setDefaultValue(getDefaultValue());
        // Bounds are applied after construction, so the copied value is not rechecked against
        // them.
        result.setMin(getMin(), isMinClosed());
        result.setMax(getMax(), isMaxClosed());
        // setMin and setMax above forced both flags to true, so these calls restore the source's
        // flags; without them, a copy of an unbounded value would gain a bound at the stored
        // number.
        result.setHasMin(hasMin());
        result.setHasMax(hasMax());
        result.setInvert(isInvert());
        return result;
    }

    @Override
    public IValue makeDefault()
    {
        // The copy is built from the default before any bound exists, so the default is never
        // checked against the copied range.
        RangedDoubleValue result = new RangedDoubleValue(getDefaultValue());
        result.setMin(getMin(), isMinClosed());
        result.setMax(getMax(), isMaxClosed());
        result.setHasMin(hasMin());
        result.setHasMax(hasMax());
        result.setInvert(isInvert());
        return result;
    }

    /**
     * Définition de la valeur minimum.
     *
     * @param min IValue nouvelle valeur minimum.
     * @see hasMin hasMax
     */
    @Override
    public void setMin(IValue min)
    {
        // A RangedDoubleValue also passes this test because it is a DoubleValue. The closed flag
        // is left as it was, and a null or non-numeric argument throws IllegalArgumentException.
        if(min instanceof DoubleValue)
        {
            m_Min = min.doubleValue();
            setHasMin(true);
        }
        else if(min instanceof IntegerValue)
        {
            m_Min = min.intValue();
            setHasMin(true);
        }
        else
        {
            throw new IllegalArgumentException("valeur num\u00e9rique attendue");
        }
    }

    @Override
    public void setMax(IValue max)
    {
        // Follows the same rules as setMin(IValue): an IntegerValue is widened to double and the
        // closed flag is kept.
        if(max instanceof DoubleValue)
        {
            m_Max = max.doubleValue();
            setHasMax(true);
        }
        else if(max instanceof IntegerValue)
        {
            m_Max = max.intValue();
            setHasMax(true);
        }
        else
        {
            throw new IllegalArgumentException("valeur num\u00e9rique attendue");
        }
    }

    /**
     * Définition de la valeur minimum, ouverte ou fermée.
     *
     * @param min double valeur minimum.
     * @param closed boolean <code>true</code> valeur minimum incluse.
     */
    public void setMin(double min, boolean closed)
    {
        // Setting a bound does not recheck the stored value, so that value may now lie outside the
        // range.
        m_Min = min;
        m_MinClosed = closed;
        setHasMin(true);
    }

    public void setMax(double max, boolean closed)
    {
        m_Max = max;
        m_MaxClosed = closed;
        setHasMax(true);
    }

    /**
     * Returns the stored number even when hasMin is false, which is 0 if it was never set.
     */
    public double getMin()
    {
        return m_Min;
    }

    public double getMax()
    {
        return m_Max;
    }

    @Override
    public boolean isMinClosed()
    {
        return m_MinClosed;
    }

    @Override
    public boolean isMaxClosed()
    {
        return m_MaxClosed;
    }

    @Override
    public void setMinClosed(boolean minClosed)
    {
        m_MinClosed = minClosed;
    }

    @Override
    public void setMaxClosed(boolean maxClosed)
    {
        m_MaxClosed = maxClosed;
    }

    @Override
    public boolean hasMin()
    {
        return m_HasMin;
    }

    @Override
    public boolean hasMax()
    {
        return m_HasMax;
    }

    /**
     * Clearing the flag disables the bound but keeps m_Min, so setting it true again brings back
     * the old number.
     */
    @Override
    public void setHasMin(boolean hasMin)
    {
        m_HasMin = hasMin;
    }

    @Override
    public void setHasMax(boolean hasMax)
    {
        m_HasMax = hasMax;
    }

    /**
     * Changes how later writes are checked; the current value is not rechecked.
     */
    public void setInvert(boolean invert)
    {
        m_Invert = invert;
    }

    public boolean isInvert()
    {
        return m_Invert;
    }

    /**
     * The default is not checked against the bounds, and makeDefault uses it as it is.
     */
    public void setDefaultValue(double value)
    {
        m_DefaultValue = value;
    }

    public double getDefaultValue()
    {
        return m_DefaultValue;
    }

    public void checkMin(double value)
    {
        if(!isValidMin(value))
        {
            String msg = "Cette valeur doit \u00eatre ";
            // In inverted mode the message only says the value must differ from the bound,
            // whatever the closed flag.
            if(isInvert())
                msg += "diff\u00e9rente de " + getMin();
            else
            {
                if(!isMinClosed())
                    msg += "strictement ";
                msg += "sup\u00e9rieur \u00e0 " + getMin();
            }
            throw new FormatErrorException(msg);
        }
    }

    public void checkMax(double value)
    {
        if(!isValidMax(value))
        {
            String msg = "Cette valeur doit \u00eatre ";
            if(isInvert())
                msg += "diff\u00e9rente de " + getMax();
            else
            {
                if(!isMaxClosed())
                    msg += "strictement ";
                msg += "inf\u00e9rieur \u00e0 " + getMax();
            }
            throw new FormatErrorException(msg);
        }
    }

    public boolean isValidMin(double value)
    {
        boolean result = true;
        // Without a minimum, every value passes in either mode.
        if(hasMin())
        {
            if(isMinClosed())
            {
                // An inverted closed minimum accepts only values strictly below it; for a minimum
                // of 2, 2 fails and 1.9 passes.
                if(isInvert())
                    result = value < getMin();
                else
                    result = value >= getMin();
            }
            else
            {
                // An inverted open minimum accepts values at or below it; for a minimum of 2, 2
                // passes and 2.1 fails.
                if(isInvert())
                    result = value <= getMin();
                else
                    result = value > getMin();
            }
        }
        return result;
    }

    public boolean isValidMax(double value)
    {
        boolean result = true;
        if(hasMax())
        {
            if(isMaxClosed())
            {
                // With a closed maximum of 10, the value 10 passes normally but fails when
                // inverted, where only values above 10 pass.
                if(isInvert())
                    result = value > getMax();
                else
                    result = value <= getMax();
            }
            else
            {
                if(isInvert())
                    result = value >= getMax();
                else
                    result = value < getMax();
            }
        }
        return result;
    }

    /**
     * Vérifie si une valeur est autorisée ou non en fonction des valeurs extremum.
     * @param v IValue valeur à tester.
     * @return <code>true</code> si autorisée.
     */
    @Override
    public boolean isValid(IValue v)
    {
        // An IntegerValue is widened to double. Here both bound tests must pass even in inverted
        // mode, whereas setDouble needs only one; with [0, 10] inverted, setDouble stores -3 but
        // isValid returns false.
        boolean result = false;
        if(v instanceof DoubleValue)
        {
            result = isValid(v.doubleValue());
        }
        else if(v instanceof IntegerValue)
        {
            result = isValid(v.intValue());
        }
        else
        {
            throw new IllegalArgumentException("valeur num\u00e9rique attendue");
        }
        return result;
    }

    public boolean isValid(double v)
    {
        boolean result = false;
        result =
            isValidMax(v) &&
            isValidMin(v);
        return result;
    }

    @Override
    public String stringValue()
    {
        // Writes the interval, not the value, and an open end uses an outward bracket, so a closed
        // minimum of 0 and an open maximum of 10 give "[0.0, 10.0[". The numbers are printed even
        // when hasMin or hasMax is false.
        String result = "";
        if(isMinClosed())
            result += "[";
        else
            result += "]";
        result += getMin();
        result += ", ";
        result += getMax();
        if(isMaxClosed())
            result += "]";
        else
            result += "[";
        return result;
    }

    @Override
    public void stringValue(String text)
    {
        text = text.trim();
        // The delimiter set is the characters '[', ',' and ']', and each delimiter is returned as
        // its own token.
        StringTokenizer tokenizer = new StringTokenizer(text, "[,[]]", true);
        // Expects a bracket, the minimum, the separator, the maximum and a bracket; "]0, 10]"
        // gives five tokens and sets an open minimum of 0 and a closed maximum of 10. Any other
        // token count, including an empty string, is rejected.
        if(tokenizer.countTokens() == 5)
        {
            try
            {
                String token;
                token = tokenizer.nextToken().trim();
                boolean minClosed;
                if(token.equals("["))
                    minClosed = true;
                else if(token.equals("]"))
                    minClosed = false;
                else
                    throw new Exception("");

                double min = Double.parseDouble(tokenizer.nextToken().trim());
                // The separator token between the two numbers is read and discarded.
                token = tokenizer.nextToken();


                double max = Double.parseDouble(tokenizer.nextToken().trim());
                token = tokenizer.nextToken();
                boolean maxClosed;
                // A closing '[' means the maximum is open, mirroring the meaning of the opening
                // bracket.
                if(token.equals("["))
                    maxClosed = false;
                else if(token.equals("]"))
                    maxClosed = true;
                else
                    throw new Exception("");

                // Nothing is set until the whole string is read, so a bad string leaves the range
                // as it was.
                setMin(min, minClosed);
                setMax(max, maxClosed);
            }
            catch(Exception e)
            {
                // Parse errors, NumberFormatException included, reach the caller.
                throw new FormatErrorException(text + " n'est pas un intervalle");
            }
        }
        else
            throw new FormatErrorException(text + " n'est pas un intervalle");
    }


    /**
     * m_Min and m_Max matter only while m_HasMin or m_HasMax is true, and both ends start closed.
     */
    private double m_Min = 0;
    private boolean m_MinClosed = true;
    private boolean m_HasMin = false;
    private double m_Max = 0;
    private boolean m_MaxClosed = true;
    private boolean m_HasMax = false;
    /**
     * makeDefault builds from this value, which is set by the value constructors and by
     * setDefaultValue.
     */
    private double m_DefaultValue = 0;

    /**
     * Flips isValidMin, isValidMax and the acceptance rule in setDouble.
     */
    private boolean m_Invert = false;
}

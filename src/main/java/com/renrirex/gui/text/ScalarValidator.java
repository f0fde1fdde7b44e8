/*
 * Checks text against a regular expression and, for a wrapper number class, against that type's
 * limits and an optional Range. validate runs three steps in order. First the pattern must match
 * the whole text. Then out-of-limits numbers are clamped to the type's MIN_VALUE or MAX_VALUE.
 * Finally the value built by the class's static valueOf(String) is tested against the range, and
 * valueOf also serves callers that want the parsed object.
 */
package com.renrirex.gui.text;

import com.renrirex.util.Comparison;
import com.renrirex.util.Range;
import com.renrirex.util.exceptions.FormatException;
import com.renrirex.util.exceptions.RangeException;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScalarValidator extends AbstractValidator {

    /** bornes incluses, non renseignees par defaut */
    private Range m_Range = new Range(null, Comparison.GREATER_OR_EQUAL, null, Comparison.LOWER_OR_EQUAL);

    /** regExpString */
    private String m_RegExpString;

    /** regExp */
    private Pattern m_RegExp;

    /**
     * Type whose static valueOf(String) builds the value; null keeps values as strings and
     * disables clamping.
     */
    private Class<?> m_ObjectClass;

    public ScalarValidator(String expr) {
        setRegExpString(expr);
    }

    /**
     * @param cl
     * @param regExp
     * @param min
     * @param max
     */
    public ScalarValidator(Class<?> cl, String regExp, Object min, Object max) {
        // min and max become the bounds of the default range, whose comparisons are
        // GREATER_OR_EQUAL and LOWER_OR_EQUAL.
        setObjectClass(cl);
        setRegExpString(regExp);
        setMin(min);
        setMax(max);
    }

    public ScalarValidator(Class<?> cl, String regExp, Range range) {

        setObjectClass(cl);

        setRegExpString(regExp);

        // A null range turns off the range check in validate; setMin and setMax then need a range
        // set first.
        setRange(range);
    }

    /**
     * @param cl the objectClass to set
     */
    public void setObjectClass(Class<?> cl) {
        m_ObjectClass = cl;
    }

    /**
     * @return the objectClass
     */
    public Class<?> getObjectClass() {
        return m_ObjectClass;
    }

    /**
     * @param regExp the regExpString to set
     */
    public void setRegExpString(String regExp) {
        // Clearing the compiled pattern makes getRegExp compile the new string on its next use.
        m_RegExpString = regExp;
        m_RegExp = null;
    }

    /**
     * @return the regExpString
     */
    public String getRegExpString(String regExp) {
        return m_RegExpString;
    }

    /**
     * @return the regExp
     */
    public Pattern getRegExp() {
        if (m_RegExp == null && m_RegExpString != null) {
            m_RegExp = Pattern.compile(m_RegExpString);
        }
        return m_RegExp;
    }

    /**
     * @return the range
     */
    public Range getRange() {
        return m_Range;
    }

    /**
     * @param range
     */
    public void setRange(Range range) {
        m_Range = range;
    }

    /**
     * @param min the min to set
     */
    public void setMin(Object min) {
        getRange().setB1(min);
    }

    /**
     * @return the min
     */
    public Object getMin() {
        return getRange().getB1();
    }

    /**
     * @param max the max to set
     */
    public void setMax(Object max) {
        getRange().setB2(max);
    }

    /**
     * @return the max
     */
    public Object getMax() {
        return getRange().getB2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String validate(String string) throws RangeException, FormatException {
        validateFormat(string);
        string = validateOverflow(string);
        validateRange(string);
        return string;
    }

    /**
     * Validation du format.
     * 
     * @param string String
     * @throws FormatException
     */
    private void validateFormat(String string) throws FormatException {
        // find locates the first match anywhere, and only a match spanning the whole text passes.
        // With the double pattern, "12a" matches "12" from 0 to 2 of 3 characters, so the
        // exception carries "12". "abc" has no match and carries null.
        Matcher matcher = getRegExp().matcher(string);
        boolean founded = matcher.find();

        if (!founded) {
            throw new FormatException("invalidFormat", null);
        }

        if (matcher.start() == 0 && matcher.end() == string.length()) {
            return;
        }

        throw new FormatException("invalidFormat", matcher.group());
    }

    private String validateOverflow(String string) {
        String result = string;

        Class<?> cl = getObjectClass();

        // For classes other than Double, MIN_VALUE and MAX_VALUE are read reflectively and
        // compared as doubles: for Short, "40000" becomes "32767" and "-40000" becomes "-32768".
        // Any reflective failure is rethrown unchecked.
        if (cl != null && cl != Double.class) {
            try {
                double d = Double.valueOf(string);
                Method doubleValueOf = cl.getMethod("doubleValue");

                Object min = cl.getField("MIN_VALUE").get(null);
                Object max = cl.getField("MAX_VALUE").get(null);

                double minDouble = (Double)doubleValueOf.invoke(min);
                double maxDouble = (Double)doubleValueOf.invoke(max);

                if (d < minDouble) {
                    result = min.toString();
                }

                if (d > maxDouble) {
                    result = max.toString();
                }

            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return result;
    }

    private void validateRange(String string) throws RangeException {
        Range range = getRange();

        if (range != null) {
            // The clamped string is parsed here, so an Integer field typed "42" tests
            // Integer.valueOf("42") against the range.
            Object value = valueOf(string);
            if (!range.in(value)) {
                throw new RangeException(range, value);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object valueOf(String str) {
        Object result;
        Class<?> cl = getObjectClass();
        if (cl == null) {
            // With no class, the raw string is the value.
            result = str;
        } else {
            try {
                // A comma is read as a dot, as the double pattern accepts either separator.
                result = getObjectClass().getMethod("valueOf", String.class).invoke(null, cl == Double.class ? str.replace(',', '.') : str);
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return result;
    }

}

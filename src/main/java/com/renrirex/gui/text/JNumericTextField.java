/*
 * Text field for a double value that is checked when the user leaves it or presses Enter.
 * Construction installs a TextComponentValidator wrapping a ScalarValidator. That validator's
 * decimal pattern accepts a dot or comma separator and an exponent, and the text starts as "0".
 * setValue formats through the optional DecimalFormat, getValue parses the text back, and setRange
 * passes its bounds to that same ScalarValidator.
 */
package com.renrirex.gui.text;

import com.renrirex.unit.Unit;
import com.renrirex.util.Range;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import javax.swing.JTextField;

import org.apache.log4j.Logger;

public class JNumericTextField extends JTextField {

    /** logger */
    private static final Logger s_Logger = Logger.getLogger(JNumericTextField.class);

    /** format */
    private DecimalFormat m_Format = null;

    /**
     * Bounds handed to the ScalarValidator; null leaves values unchecked against a range.
     */
    private Range m_Range;

    /** textComponentValidator */
    private TextComponentValidator m_TextComponentValidator;

    public JNumericTextField() {
        init();
    }

    /**
     * Constructeur.
     */
    public JNumericTextField(int precision) {
        init();
        setPrecision(precision);
    }

    public DecimalFormat getFormat() {
        return m_Format;
    }

    /**
     * @return the textComponentValidator
     */
    public TextComponentValidator getTextComponentValidator() {
        return m_TextComponentValidator;
    }

    public double getValue() {
        // Parses the text, reading a comma as a dot, and throws NumberFormatException if it is not
        // a parseable double.
        double result = Double.parseDouble(getText().replace(',', '.'));
        return result;
    }

    public void setFormat(DecimalFormat format) {
        m_Format = format;
    }

    /**
     * Builds one mandatory integer digit plus up to count optional fraction digits, with US
     * symbols so the separator is a dot: count 3 gives "0.###", which formats 1.23456 as "1.235"
     * and 2.5 as "2.5".
     */
    public void setPrecision(int count) {
        StringBuffer formatString = new StringBuffer("0.");
        for (; count > 0; count--) {
            formatString.append('#');
        }
        if (s_Logger.isDebugEnabled())
            s_Logger.debug(formatString);
        setFormat(new DecimalFormat(formatString.toString(), new DecimalFormatSymbols(Locale.US)));
    }

    public void setRange(Range range) {
        m_Range = range;
        updateRangeUnit();
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit(Unit<?> unit) {
        putClientProperty("i18n.unit", unit);
    }

    public void setValue(double value) {
        setText(toString(value));
    }

    /**
     * Without a format, Double.toString is used, so 2.5 shows as "2.5" and 1e10 as "1.0E10".
     */
    protected String toString(double value) {
        String result;
        if (m_Format == null) {
            result = Double.toString(value);
        } else {
            result = m_Format.format(value);
        }

        return result;
    }

    /**
     * init
     */
    private void init() {

        m_Range = null;

        // A null range makes validateRange skip the bounds check until setRange supplies one.
        ScalarValidator validator = new ScalarValidator(Double.class, "[-+]?[0-9]+([\\.,][0-9]+)?([eE][-+]?[0-9]+)?", null);

        m_TextComponentValidator = TextComponentValidator.validator(this, validator);

        setText("0");
    }

    /**
     * Requires the validator installed by init to be a ScalarValidator, as the cast depends on it.
     */
    private void updateRangeUnit() {

        ScalarValidator sv = (ScalarValidator)m_TextComponentValidator.getValidator();

        sv.setRange(m_Range);
    }
}

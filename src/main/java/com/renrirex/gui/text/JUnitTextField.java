/*
 * Numeric field tied to a unit held in the "i18n.unit" client property and shown in the localized
 * unit that the unit's system maps it to. setValue converts through the localized unit and
 * remembers that unit, and getValue applies the converse call to the parsed text. A locale change
 * reads the value back before writing it again, so the value is re-shown in the new locale's unit.
 */
package com.renrirex.gui.text;

import com.renrirex.i18n.I18nListener;
import com.renrirex.unit.InvalidConversionException;
import com.renrirex.unit.Unit;

import java.util.Locale;

import org.apache.log4j.Logger;

public class JUnitTextField extends JNumericTextField implements I18nListener {

    private static final Logger s_Logger = Logger.getLogger(JUnitTextField.class);

    private Unit<?> m_LocalizedUnit;

    public JUnitTextField() {
    }

    public JUnitTextField(int precision) {
        super(precision);
    }

    public Unit<?> getUnit() {
        return (Unit<?>)getClientProperty("i18n.unit");
    }

    @Override
    public double getValue() {
        double result = super.getValue();
        if (m_LocalizedUnit != getUnit()) {
            try {
                result = (Double)getUnit().convert(m_LocalizedUnit, result);
            } catch (InvalidConversionException e) {
                s_Logger.error(e.getMessage(), e);
            }
        }

        return result;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLocaleChanged(Locale locale) {

        // getValue must run first, while m_LocalizedUnit still holds the previous locale's unit.
        double value = getValue();

        setValue(value);
    }

    @Override
    public void setUnit(Unit<?> unit) {
        putClientProperty("i18n.unit", unit);
    }

    @Override
    public void setValue(double value) {

        // A unit must be set beforehand. With no localized counterpart, the field's own unit is
        // used and no conversion happens. A failed conversion is logged and the value is shown
        // unconverted.
        m_LocalizedUnit = getUnit().getUnitSystem().getLocalizedUnit(getUnit());

        if (m_LocalizedUnit != null) {

            try {
                value = (Double)m_LocalizedUnit.convert(getUnit(), value);
            } catch (InvalidConversionException e) {
                s_Logger.error(e.getMessage(), e);
            }

        } else {
            m_LocalizedUnit = getUnit();
        }

        super.setValue(value);
    }
}

/*
 * A string value whose setText rejects empty or whitespace-only text, and which keeps a default
 * string so that makeDefault and makeSame can rebuild an instance with the same default.
 */
package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;

public class NoEmptyStringValue extends StringValue
{
    private String m_DefaultValue;
    public NoEmptyStringValue(String defaultValue)
    {
        super(defaultValue);
        m_DefaultValue = defaultValue;
    }

    public NoEmptyStringValue(String value, String defaultValue)
    {
        super(value);
        this.m_DefaultValue = defaultValue;
    }

    @Override
    public void setText(String text)
    {
        // The trim makes text such as "   " count as empty, and a null text throws
        // NullPointerException here.
        if(text.trim().length() == 0)
            throw new FormatErrorException("Cette cha\u00eene de caract\u00e8re ne peut \u00eatre vide");
        super.setText(text);
    }

    @Override
    public IValue makeDefault()
    {
        return new NoEmptyStringValue(m_DefaultValue);
    }

    @Override
    public IIJLObject makeSame()
    {
        return new NoEmptyStringValue(getText(), m_DefaultValue);
    }

}

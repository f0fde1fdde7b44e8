package com.renrirex.core.values;

import com.renrirex.core.values.editors.OptionsEditor;

/**
 * Table d'options, avec des raccourcis de création de valeurs
 * textuelles et booléennes.
 */

public class OptionsTable extends Table
{
    /**
     * Shortcuts that build a new value on every call.
     */
    public StringValue s(String value)
    {
        return new StringValue(value);
    }

    public BooleanValue b(boolean value)
    {
        return new BooleanValue(value);
    }

    @Override
    public IValueEditor makeEditor()
    {
        // The editor is created without any reference to this table.
        return new OptionsEditor();
    }

}

/*
 * Wraps an AWT font style constant so it can be shown in a JList. equals compares the wrapped
 * value, which lets FontChooser select an entry with a fresh Type, and toString gives the
 * translated label shown in the list.
 */
package com.renrirex.preferences.gui.defaulteditor.component.chooser;

import com.renrirex.i18n.I18n;

import java.awt.Font;

/**
 * To identify fonts style by 
 * giving them a cute name
 */
class Type{
    private int m_Value;
    
    protected Type(int value){
        m_Value = value;
    }
    
    protected int getValue(){
        return m_Value;
    }
    
    public boolean equals(Object other){
        if(other instanceof Type)
            return ((Type)other).getValue() == getValue();
        else
            return false;
    }
    
    public String toString(){
        String result = "";
        // Only the values 0, 1, 2 and 3 (plain, bold, italic, bold italic) get a label, and any
        // other style gives an empty string. Bold italic joins the two labels with a space.
        int value = getValue();
        if(value == Font.PLAIN)
            result = I18n.getLabel(m_I18nPrefix+"plain");
        if(value == Font.BOLD)
            result = I18n.getLabel(m_I18nPrefix+"bold");
        if(value == Font.ITALIC)
            result = I18n.getLabel(m_I18nPrefix+"italic");
        if(value == (Font.BOLD|Font.ITALIC))
            result = I18n.getLabel(m_I18nPrefix+"bold")+" "+I18n.getLabel(m_I18nPrefix+"italic");

        return result;
    }
    
    private final String m_I18nPrefix = "preferences.defaultcomponent.fonts.type.";
}

package com.renrirex.gui.core.properties.edit;

import com.renrirex.gui.core.edit.ExecuteEdit;
import com.renrirex.gui.core.properties.IPropertiesListener;

import javax.swing.undo.CannotRedoException;

/**
 * Base for property edits that report to an IPropertiesListener source.
 */
public class PropertiesEdit extends ExecuteEdit {

    public PropertiesEdit(IPropertiesListener src) {
        setSource(src);
    }

    /**
     * Gets the source.
     */
    public IPropertiesListener getSource() {
        return m_Source;
    }

    /**
     * Sets the source.
     */
    public void setSource(IPropertiesListener src) {
        m_Source = src;
    }

    /**
     * Tells whether the edit has a source.
     *
     * @return <code>true</code> if so
     */
    public boolean hasSource() {
        return m_Source != null;
    }

    /**
     * removes the source
     */
    public void removeSource() {
        m_Source = null;
    }

    /**
     * Redoes the edit.
     */
    @Override
    public void redo() throws CannotRedoException {
        // The source is notified after the superclass redo, so a source must be present here;
        // hasSource() is not consulted.
        super.redo();
        getSource().onPropertyChanged();
    }

    /** The source of the edit. */
    IPropertiesListener m_Source;
}

/*
 * An undoable edit that sets one property, either from an object value or from text, then pushes
 * the change into the property set and runs the parent execute. The object path is taken only when
 * the value given is non-null; otherwise the text path is used. execute records the current value
 * before writing, so undo can restore it. If the write or the model update fails, the old value is
 * put back and the exception is rethrown.
 */
package com.renrirex.gui.core.properties.edit;

import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IPropertiesListener;
import com.renrirex.gui.core.properties.IProperty;

import javax.swing.undo.CannotUndoException;

/**
 *
 * Edition annulable du changement de valeur d'une propriete
 *
 */
public class ChangePropertyEdit extends PropertiesEdit {

    public ChangePropertyEdit(IPropertiesListener src, IProperties pis, IProperty py, Object value) {
        super(src);
        m_PIS = pis;
        m_PY = py;
        m_Value = value;
    }

    public ChangePropertyEdit(IPropertiesListener src, IProperties pis, IProperty py, String text) {
        super(src);
        m_PIS = pis;
        m_PY = py;
        m_Str = text;
    }

    @Override
    public void execute() throws Exception {

        // Records the current value before any write, so the catch block always has a value to
        // restore.
        if (m_Value != null) {
            m_OldValue = m_PY.getValue();
        } else {
            m_OldStr = m_PY.stringValue();
        }

        try {
            if (m_Value != null) {
                m_OldValue = m_PY.getValue();
                m_PY.setValue(m_Value);
            } else {
                m_OldStr = m_PY.stringValue();
                m_PY.stringValue(m_Str);
            }

            // The parent execute runs only after the property set has accepted the change, so a
            // failed apply never reaches it.
            m_PIS.applyPropertyChange(m_PY);
            super.execute();
        } catch (Exception ex) {

            // restore old value
            if (m_Value != null) {
                m_PY.setValue(m_OldValue);
            } else {
                try {
                    // Restoring text can itself throw; that error is only printed so that the
                    // original exception is the one propagated.
                    m_PY.stringValue(m_OldStr);
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }

            // propagate exception
            throw ex;
        }
    }


    /**
     * Restores the recorded value, pushes it to the model and notifies the source. Errors are
     * printed and rethrown as a CannotUndoException, and super.undo() does not run.
     */
    @Override
    public void undo() throws CannotUndoException {

        try {
            if (m_Value!= null) {
                m_PY.setValue(m_OldValue);
            } else {
                m_PY.stringValue(m_OldStr);
            }

            // propagate change to model
            m_PIS.applyPropertyChange(m_PY);
            // The listener is told only after the model holds the restored value.
            getSource().onPropertyChanged();

        } catch (Exception ex1) {
            ex1.printStackTrace();
            CannotUndoException cue = new CannotUndoException();
            cue.initCause(ex1);
            throw cue;
        }

        super.undo();
    }

    private IProperties m_PIS = null;
    private IProperty m_PY = null;
    private Object m_Value = null;
    private String m_Str = null;

    private Object m_OldValue = null;
    private String m_OldStr = null;
}

package dcsl.gui.document;

import com.renrirex.framework.Application;
import com.renrirex.framework.View;
import com.renrirex.i18n.I18n;
import com.renrirex.util.exceptions.CancelException;

import dcsl.commonui.ExceptionShowDialog;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Edition manager.<br>
 * Manages edition of the edited element.
 */
public abstract class EditionManager<T_EDITED> {
    /**
     * Property used to notify changes of the edited item.
     */
    public static final String PROP_EDITED = "edited";  //NOI18N
    /**
     * Property used to notify changes of the edition status.
     */
    public static final String PROP_MODIFIED = "modified";  //NOI18N

    /**
     * Relays the edited element's modified flag to this manager and forwards open, close, revert
     * and validate to it; close, revert and validate assume an edited element is set.
     */
    public static class Delegated<T_EDITED extends Editable>
        extends EditionManager<T_EDITED> {
        
        @Override
        public void setEdited(T_EDITED edited) throws CancelException {
            // Taken before super replaces the field.
            T_EDITED oldEdited = getEdited();
            
            super.setEdited(edited);
            
            // Detached only after super returns: if the user cancels closing, the exception skips
            // this and the old element stays listened to.
            if (null != oldEdited)
                oldEdited.removePropertyChangeListener(PROP_MODIFIED, m_Listener);
            if (null != edited) {
                // Overrides the false set by super, so the manager starts from the element's own
                // flag.
                setModified(edited.isModified());
                edited.addPropertyChangeListener(PROP_MODIFIED, m_Listener);
            }
        }
        
        @Override
		protected void close() throws CancelException {
            getEdited().close();
        }
        
        @Override
		protected void open() throws CancelException {
            if (null != getEdited())
                getEdited().open();
        }
        
        @Override
		protected void revert() throws CancelException {
            getEdited().revert();
        }
        
        @Override
		protected void validate() throws CancelException {
            getEdited().validate();
        }

        private PropertyChangeListener m_Listener = new PropertyChangeListener() {
            @Override
			public void propertyChange(PropertyChangeEvent evt) {
                // Only registered for PROP_MODIFIED, whose values are Booleans.
                setModified(((Boolean)evt.getNewValue()).booleanValue());
            }
        };

    }
    
    /**
     * CANCEL also covers a dialog closed without a choice.
     */
    public static enum DialogResult {
        VALIDATE,
        REVERT,
        CANCEL
    }

    /**
     * Used to register a listener.
     * @param listener
     */
    public void addEditionManagerChangeListener(
    		EditionManagerChangeListener listener) {
        // Listeners are called in registration order; one added twice is called twice.
        m_EditionManagerChangeListeners.add(listener);
    }

    /**
     * Used to register a property change listener.
     * @param listener
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        m_PCS.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName,
    		PropertyChangeListener listener) {
        m_PCS.addPropertyChangeListener(propertyName, listener);
    }

    /**
     * Allows user to cancel or validate changes.<br>
     * User is asked for his decision only if edited is modified.
     * @throws CancelException
     */
    public void askClose() throws CancelException {
        // Nothing is asked or validated when no element is set or nothing changed; an unchanged
        // element is still closed.
        if (null != m_Edited && isModified()) {
            DialogResult result = askForValidation();
            switch (result) {
                case VALIDATE:
                    fireValidate();
                    break;
                case REVERT:
                    fireRevert();
                    break;
                default:
                    // Thrown before fireClose so the current element stays open.
                    throw new CancelException();
            }
        }
        if (null != m_Edited)
            fireClose();
    }

    /**
     * CancelException passes through with no dialog; any other exception is shown, then turned
     * into CancelException, so callers only handle CancelException.
     */
    public final void fireClose() throws CancelException {
        boolean ok = false;
        try {
            close();
            ok = true;
        } catch (CancelException ex) {
            throw ex;
        } catch (Exception ex) {
            showError(ERROR_CLOSING, ex);
            throw new CancelException();
        }
        if (ok) {
            EditionManagerChangeEvent e =
            	new EditionManagerChangeEvent(this, EditionManagerChangeEvent.CLOSED, this);
            fireEditionManagerChangeEvent(e);
            // Cleared after notifying so listeners can still read getEdited(); left as is when
            // closing fails.
            m_Edited = null;
        }
    }

    public final void fireOpen() throws CancelException {
        boolean ok = false;
        try {
            open();
            ok = true;
        } catch (CancelException ex) {
            throw ex;
        } catch (Exception ex) {
            showError(ERROR_OPENING, ex);
            throw new CancelException();
        }
        if (ok) {
            EditionManagerChangeEvent e =
            	new EditionManagerChangeEvent(this, EditionManagerChangeEvent.OPENED, this);
            fireEditionManagerChangeEvent(e);
        }
    }

    public final void fireRevert() throws CancelException {
        boolean ok = false;
        try {
            revert();
            ok = true;
        } catch (CancelException ex) {
            throw ex;
        } catch (Exception ex) {
            showError(ERROR_REVERTED, ex);
            throw new CancelException();
        }
        if (ok) {
            EditionManagerChangeEvent e =
            	new EditionManagerChangeEvent(this, EditionManagerChangeEvent.REVERTED, this);
            fireEditionManagerChangeEvent(e);
        }
    }

    public final void fireValidate() throws CancelException {
        boolean ok = false;
        try {
            validate();
            ok = true;
        } catch (CancelException ex) {
            throw ex;
        } catch (Exception ex) {
            showError(ERROR_VALIDATE, ex);
            throw new CancelException();
        }
        if (ok) {
            EditionManagerChangeEvent e =
            	new EditionManagerChangeEvent(this, EditionManagerChangeEvent.VALIDATED, this);
            fireEditionManagerChangeEvent(e);
        }
    }

    /**
     * Current edited element.
     * @return the edited element or <code>null</code> if no edition is occurring.
     */
    public T_EDITED getEdited() {
        return m_Edited;
    }

    /**
     * A property has changed since edition of this current edited element has been launched.<br>
     * When a edition helper is modified, this status is kept until the user
     * validates or cancels edition.
     * @return <code>true</code> if the edition manager has an active edition helper
     * and if the edition has been modified, <code>false</code> otherwise
     */
    public boolean isModified() {
        return m_Modified;
    }

    /**
     * Used to unregister a listener.
     * @param listener
     */
    public void removeEditionManagerChangeListener(
    		EditionManagerChangeListener listener) {
        m_EditionManagerChangeListeners.remove(listener);
    }

    /**
     * Used to unregister a property change listener.
     * @param listener
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        m_PCS.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName,
    		PropertyChangeListener listener) {
        m_PCS.removePropertyChangeListener(propertyName, listener);
    }

    /**
     * Used to set current edited element.
     * @param edited
     * @throws CancelException
     */
    public void setEdited(T_EDITED edited) throws CancelException {
        // A CancelException from askClose leaves the current element, the flag and the listeners
        // unchanged.
        T_EDITED oldValue = m_Edited;

        askClose();

        // Listeners see two events, old to null then null to new; a null side makes
        // PropertyChangeSupport fire even when the same element is set again.
        m_PCS.firePropertyChange(PROP_EDITED, oldValue, null);

        m_Edited = edited;
        // If opening fails the new element stays set, but no OPENED event or second PROP_EDITED
        // event is sent.
        fireOpen();

        // A new edit starts unmodified.
        setModified(false);
        m_PCS.firePropertyChange(PROP_EDITED, null, edited);
    }

    /**
     * Used by the helper to set modification status.
     * @param modified
     */
    public void setModified(boolean modified) {
        boolean oldValue = m_Modified;
        m_Modified = modified;
        // PropertyChangeSupport fires only when the value actually changes; the Boolean is
        // autoboxed.
        m_PCS.firePropertyChange(PROP_MODIFIED, oldValue, modified);
    }

    /**
     * Closes the edited element.
     * @throws CancelException
     */
    protected abstract void close() throws CancelException;

    protected void fireEditionManagerChangeEvent(
    		EditionManagerChangeEvent e) {
        // Iterating a synchronized list needs this manual lock. A listener must not add or remove
        // listeners from its callback, or the iterator fails.
        synchronized(m_EditionManagerChangeListeners) {
            for (EditionManagerChangeListener l: m_EditionManagerChangeListeners)
                fireEvent(l, e);
        }
    }

    /**
     * Null when there is no application or no active view; JOptionPane then uses its default
     * frame.
     */
    protected Component getParentComponent() {
        Component result = null;
        Application mainApp = Application.getMainApplication();
        if (null != mainApp) {
            View<?> activeView = mainApp.getActiveView();
            if (null != activeView)
                result = activeView.getComponent();
        }
        return result;
    }

    protected final PropertyChangeSupport getPropertyChangeSupport() {
        return m_PCS;
    }

    /**
     * Opens the edited element.
     * @throws CancelException
     */
    protected abstract void open() throws CancelException;

    /**
     * Called when the user chooses to discard changes.
     * @throws CancelException
     */
    protected abstract void revert() throws CancelException;

    /**
     * Called when the user chooses to keep changes.
     * @throws CancelException
     */
    protected abstract void validate() throws CancelException;
    
    /**
     * The ERROR_ codes share values with the matching EditionManagerChangeEvent IDs and must stay
     * distinct, or these switches do not compile.
     */
    protected String getErrorMessage(int errorCase) {
        String bn = "editionManager.error."; //NOI18N
        String message;
        // Keys are the prefix plus the case, e.g. "editionManager.error.CLOSED.message"; unknown
        // codes fall back to "editionManager.error.message".
        switch (errorCase) {
            case ERROR_CLOSING:
                message = I18n.getString(bn + "CLOSED.message");  //NOI18N
                break;
            case ERROR_OPENING:
                message = I18n.getString(bn + "OPENED.message");  //NOI18N
                break;
            case ERROR_VALIDATE:
                message = I18n.getString(bn + "VALIDATED.message");  //NOI18N
                break;
            case ERROR_REVERTED:
                message = I18n.getString(bn + "REVERTED.message");  //NOI18N
                break;
            default:
                message = I18n.getString(bn + "message");  //NOI18N
        }
        return message;
    }
    
    protected String getErrorTitle(int errorCase) {
        String bn = "editionManager.error."; //NOI18N
        String title;
        switch (errorCase) {
            case ERROR_CLOSING:
                title = I18n.getString(bn + "CLOSED.title");  //NOI18N
                break;
            case ERROR_OPENING:
                title = I18n.getString(bn + "OPENED.title");  //NOI18N
                break;
            case ERROR_VALIDATE:
                title = I18n.getString(bn + "VALIDATED.title");  //NOI18N
                break;
            case ERROR_REVERTED:
                title = I18n.getString(bn + "REVERTED.title");  //NOI18N
                break;
            default:
                title = I18n.getString(bn + "title");  //NOI18N
        }
        return title;
    }

    
    protected Object getValidationMessage() {
        Object result = I18n.getString("editionManager.askValidate.message");
        return result;
    }
    
    protected String getValidationTitle() {
        String result = I18n.getString("editionManager.askValidate.title");
        return result;
    }
    
    private void showError(int errorCase, Exception ex) {
        Component parent = getParentComponent();
        String message = getErrorMessage(errorCase);
        String title = getErrorTitle(errorCase);
        ExceptionShowDialog.showExceptionDialog(parent, message, title, ex);
    }

    /**
     * Asks the user for validating or reverting changes.
     * @return the user decision
     */
    private DialogResult askForValidation() {
        Component parent = getParentComponent();
        Object message = getValidationMessage();
        String title = getValidationTitle();
        int diag = JOptionPane.showConfirmDialog(
            parent,
            message,
            title,
            JOptionPane.YES_NO_CANCEL_OPTION,
            JOptionPane.PLAIN_MESSAGE);
        
        DialogResult result;
        // YES validates, NO reverts; CANCEL_OPTION and CLOSED_OPTION both cancel.
        switch (diag) {
            case JOptionPane.YES_OPTION:
                result = DialogResult.VALIDATE;
                break;
            case JOptionPane.NO_OPTION:
                result = DialogResult.REVERT;
                break;
            default:
                result = DialogResult.CANCEL;
        }
        return result;
    }

    private void fireEvent(EditionManagerChangeListener l,
        EditionManagerChangeEvent e) {
        // IDs other than the four known ones are ignored.
        switch (e.getID()) {
            case EditionManagerChangeEvent.CLOSED:
                l.closed(e);
                break;
            case EditionManagerChangeEvent.OPENED:
                l.opened(e);
                break;
            case EditionManagerChangeEvent.REVERTED:
                l.reverted(e);
                break;
            case EditionManagerChangeEvent.VALIDATED:
                l.validated(e);
                break;
        }
    }

    /**
     * Add and remove are synchronized on this list, which dispatch also locks.
     */
    private List<EditionManagerChangeListener> m_EditionManagerChangeListeners
        = Collections.synchronizedList(
            new LinkedList<EditionManagerChangeListener>());
    private T_EDITED m_Edited = null;
    private boolean m_Modified = false;
    private PropertyChangeSupport m_PCS = new PropertyChangeSupport(this);

    /** Error while opening. */
    private static final int ERROR_OPENING = 0;
    /** Error while closing. */
    private static final int ERROR_CLOSING = 1;
    /** Error while validating. */
    private static final int ERROR_VALIDATE = 2;
    /** Error while reverting. */
    private static final int ERROR_REVERTED = 4;

}

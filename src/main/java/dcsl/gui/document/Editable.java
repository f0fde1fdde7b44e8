package dcsl.gui.document;

import com.renrirex.util.exceptions.CancelException;

import java.beans.PropertyChangeListener;

/**
 * Defines behaviors of an editable element.
 */
public interface Editable {
    /**
     * Property used to notify changes of the edition status.
     */
    public static final String PROP_MODIFIED = "modified";  //NOI18N
    
    /**
     * Called when edition is requested.
     * @throws CancelException
     */
    public void open() throws CancelException;
    /**
     * Called when edition ends. Helper can release references.
     * @throws CancelException
     */
    public void close() throws CancelException;
    /**
     * Called when modifications are to be kept.
     * @throws CancelException
     */
    public void validate() throws CancelException;
    /**
     * Called when modifications are to be discarded.
     * @throws CancelException
     */
    public void revert() throws CancelException;

    /**
     * PROP_MODIFIED events must carry Boolean values, since EditionManager.Delegated casts
     * getNewValue to Boolean. Unnamed registration receives every property.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener);
    public void removePropertyChangeListener(PropertyChangeListener listener);

    /**
     * Named registration: EditionManager.Delegated listens only to PROP_MODIFIED.
     */
    public void addPropertyChangeListener(String propertyName,
    		PropertyChangeListener listener);
    public void removePropertyChangeListener(String propertyName,
    		PropertyChangeListener listener);

    /**
     * A property has changed since edition has been launched.<br>
     * When a edition helper is modified, this status is kept until the user
     * validates or cancels edition.
     * @return <code>true</code> if the edition helper has been modified, <code>false</code> otherwise
     */
    public boolean isModified();
}

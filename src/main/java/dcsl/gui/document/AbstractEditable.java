/*
 * Keeps an edit-status flag and reports each change of it to registered listeners under the
 * PROP_MODIFIED property. Subclasses change the flag through setModified, and all four listener
 * methods hand their work to one shared PropertyChangeSupport.
 */
package dcsl.gui.document;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Abstract implementation of Editable.<br>
 * .
 */
public abstract class AbstractEditable implements Editable {
    @Override
    public boolean isModified() {
        return m_Modified;
    }
    
    /**
     * PropertyChangeSupport fires only when the old and new values differ, so setting the same
     * value twice notifies listeners once.
     */
    protected void setModified(boolean modified) {
        boolean oldValue = m_Modified;
        m_Modified = modified;
        m_PCS.firePropertyChange(PROP_MODIFIED, oldValue, modified);
    }
    
    @Override
	public void addPropertyChangeListener(PropertyChangeListener listener) {
        m_PCS.addPropertyChangeListener(listener);
    }
    
    @Override
	public void removePropertyChangeListener(
    		PropertyChangeListener listener) {
        m_PCS.removePropertyChangeListener(listener);
    }
    
    @Override
	public void addPropertyChangeListener(String propertyName,
    		PropertyChangeListener listener) {
        m_PCS.addPropertyChangeListener(propertyName, listener);
    }
    
    @Override
	public void removePropertyChangeListener(String propertyName,
    		PropertyChangeListener listener) {
        m_PCS.removePropertyChangeListener(propertyName, listener);
    }
    
    protected PropertyChangeSupport getPropertyChangeSupport() {
        return m_PCS;
    }
    
    private boolean m_Modified = false;
    /**
     * Events carry this object as their source.
     */
    private final PropertyChangeSupport m_PCS =
        new PropertyChangeSupport(this);
    
}

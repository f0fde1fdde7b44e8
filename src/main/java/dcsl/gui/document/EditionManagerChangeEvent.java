/*
 * Describes one step of an edition manager's cycle: opened, closed, validated or reverted.
 * EditionManager builds the event and sends it to each change listener, and its ID decides which
 * listener method is called.
 */
package dcsl.gui.document;

import java.util.EventObject;

/**
 * An edition manager changed.<br>
 * .
 */
public class EditionManagerChangeEvent extends EventObject {
	private static final long serialVersionUID = 8404528674377651432L;
	/**
	 * The IDs are 0, 1, 2 and 4; EditionManager dispatches only these, and any other ID reaches no
	 * listener method.
	 */
	public static final int OPENED = 0;
    public static final int CLOSED = 1;
    public static final int VALIDATED = 2;
    public static final int REVERTED = 4;
    
    private final int m_ID;
    private final EditionManager<?> m_EditionManager;
    
    /**
     * EditionManager passes itself as both source and edition manager.
     */
    public EditionManagerChangeEvent(Object source, int id,
        EditionManager<?> editionManager) {
        
        super(source);
        
        m_ID = id;
        m_EditionManager = editionManager;
    }
    
    public EditionManager<?> getEditionManager() {
        return m_EditionManager;
    }
    
    public int getID() {
        return m_ID;
    }
    
    @Override
	public String toString() {
        // For example, a close event gives the class name followed by [editionManager=…; id=1;
        // source=…].
        StringBuilder sb = new StringBuilder(getClass().getName());
        
        sb.append("[editionManager=").append(getEditionManager()); //NOI18N
        sb.append("; id=").append(getID()); //NOI18N
        sb.append("; source=").append(getSource()); //NOI18N
        return sb.append("]").toString();
    }
}

/*
 * Shows a message in a read-only JTextPane inside a scroll pane and gives the pane a right-click
 * menu. On every right click the mouse listener builds a new popup from getActions, which returns
 * fresh Copy and Select All actions bound to the same text pane, so each menu reflects the
 * selection at that moment. setMessage replaces the whole text.
 */
package dcsl.gui.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * JPanel contenant un JTextPane.
 */
public class JTextPanePanel extends JPanel	{

	private static final long serialVersionUID = -7211528534658054966L;
	
	private static final class JTextPaneMouseListener extends MouseAdapter {

		private JTextPanePanel m_Adaptee;
		
		public JTextPaneMouseListener(JTextPanePanel adaptee)	{
			m_Adaptee = adaptee;
		}
	 
	    @Override
	    public void mouseClicked(MouseEvent e) {
	        // BUTTON3 is the right mouse button; other clicks get no menu from this listener.
	        if(e.getButton() == MouseEvent.BUTTON3) {
	            showPopup(e);
	        }
	    }
	    
	    private JPopupMenu createPopup(final Object component) {
	        JPopupMenu popup = null;
	        // Only a JTextPane source gets a menu; for anything else null is returned and
	        // showPopup shows nothing.
	        if (component instanceof JTextPane) {
	            popup = new JPopupMenu();
	            for (Action action : m_Adaptee.getActions()) {
	                // Null entries in the action array are skipped rather than added to the menu.
	                if (action != null) {
	                    popup.add(action);
	                }
	            }
	        }
	        return popup;
	    }
	    
	    private void showPopup(final MouseEvent e) {
	        JPopupMenu popup = createPopup(e.getComponent());
	        if (popup != null) {
	            popup.show(e.getComponent(), e.getX(), e.getY());
	        }
	    }
	}

	
	private static final class CopyAction extends AbstractAction	{

		private static final long serialVersionUID = 1221247478252182637L;

		private JTextPane m_TextPane;

		public CopyAction(JTextPane textPane)	{
			super("Copier");
			m_TextPane = textPane;
		}

		/*
		 * (non-Javadoc)
		 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			// Copies only the current selection, as plain text, to the system clipboard; no
			// clipboard owner is registered.
			clipboard.setContents(new StringSelection(m_TextPane.getSelectedText()), null);
		}
		
		@Override
		public boolean isEnabled() {
			return m_TextPane.getSelectedText() != null;
		}
	}

	private static final class SelectAllAction extends AbstractAction	{

		private static final long serialVersionUID = 1221247478252182637L;

		private JTextPane m_TextPane;

		public SelectAllAction(JTextPane textPane)	{
			super("Sélectionner tout");
			m_TextPane = textPane;
		}

		/*
		 * (non-Javadoc)
		 * @see javax.swing.AbstractAction#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent e) {
			m_TextPane.selectAll();
		}
	}

	private JTextPane m_TextPane;
	
	/**
	 * Default constructor
	 */
	public JTextPanePanel()	{
		this(null);
	}

	public JTextPanePanel(String message)	{
		setLayout(new BorderLayout(0, 0));
		setPreferredSize(new Dimension(400,124));
		JScrollPane scrollPane = new JScrollPane();
		m_TextPane = new JTextPane();
		// The user can select and copy the text but cannot edit it.
		m_TextPane.setEditable(false);
		scrollPane.setViewportView(m_TextPane);
		add(scrollPane);
		setMessage(message);
		// The listener asks this panel for its actions each time it opens a menu.
		m_TextPane.addMouseListener(new JTextPaneMouseListener(this));
	}
	
	public Action[] getActions()	{
		return new Action[]{new CopyAction(m_TextPane),
							new SelectAllAction(m_TextPane)};
	}
	
	public void setMessage(String message)	{
		m_TextPane.setText(message);
	}
}

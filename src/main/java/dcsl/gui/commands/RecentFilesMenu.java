/*
 * A menu with one OpenFileAction entry per file held by the shared RecentDocumentManager, titled
 * by the given frame. It is built once at construction and rebuilt each time the manager reports a
 * change.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Frame;
import com.renrirex.i18n.I18n;

import dcsl.gui.document.RecentDocumentManager;

import java.io.File;

import javax.swing.JMenu;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class RecentFilesMenu extends JMenu {
	private final Frame m_Frame;
	private static final long serialVersionUID = 5272250193153333284L;
    
    public RecentFilesMenu (Frame f) {
        super (I18n.getLabel("recentFiles"));
        this.setToolTipText (I18n.getInfo ("recentFiles"));
        m_Frame = f;
        
        initListeners ();
        updateMenuBar ();
    }

    public void updateMenuBar () {
        // Clearing first keeps repeated rebuilds from duplicating entries; an empty manager leaves
        // an empty menu.
        removeAll ();
        RecentDocumentManager manager = RecentDocumentManager.getManager ();
        for (File f: manager) {
            OpenFileAction a = new OpenFileAction (f, m_Frame);
            add (a);
        }
    }
    
    private void initListeners () {
        RecentDocumentManager manager = RecentDocumentManager.getManager ();

        // This class never removes the listener, so the manager keeps a reference to this menu.
        manager.addChangeListener (new ChangeListener () {

			@Override
			public void stateChanged(ChangeEvent e) {
				updateMenuBar ();
			}
        	
        });
    }
}

/*
 * Modal dialog that shows a PreferencesPanel editing a copy of the manager's preferences, built
 * and wired by DefaultPreferencesManager.buildDialog. Button clicks reach it through the adapter
 * classes, and Escape maps to Cancel. Apply copies the panel's copy back into the manager's root
 * through the manager's shared copier and notifies the apply listeners; Default reloads default
 * values into the panel's copy only. setManager and setPanel must be called before any button is
 * used.
 */
package com.renrirex.preferences;

import com.renrirex.preferences.gui.PreferencesPanel;
import com.renrirex.preferences.loader.PreferencesCopier;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

class DefaultPreferencesManagerDialog extends JDialog  
{
  DefaultPreferencesManagerDialog(Frame parent, boolean modal)
  {
    super(parent, modal);
    initializeKeyStroke();

  }
  
  DefaultPreferencesManagerDialog(JDialog parent, boolean modal)
  {
    super(parent, modal);
    initializeKeyStroke();

  }

  /**
	 * Set actions to key
	 */
  private void initializeKeyStroke()
  {
    ActionListener escapeListener = new ActionListener() 
    {
      public void actionPerformed(ActionEvent actionEvent) 
      {
        Button_Cancel_actionPerformed(actionEvent);
      }
    };
    // Escape anywhere in the window acts as Cancel, closing without copying back any edits made
    // since the last Apply.
    getRootPane().registerKeyboardAction(escapeListener, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

  }
  
  // *************************************************************************
  // MANAGER
  // *************************************************************************

  void setManager(DefaultPreferencesManager manager)
  {
    m_manager = manager;

  }
  
  // *************************************************************************
  // PANEL
  // *************************************************************************

  void setPanel(PreferencesPanel panel)
  {
    m_panel = panel;

  }
  

  // *************************************************************************
  // ACTIONS
  // *************************************************************************

  protected void Button_Cancel_actionPerformed(ActionEvent actionEvent) 
  {
    onClose();
    
  }

  protected void Button_Apply_actionPerformed(ActionEvent actionEvent) 
  {
    onApply();

  }

  protected void Button_Default_actionPerformed(ActionEvent actionEvent) 
  {
    if (m_manager != null)
    {
      // Defaults are loaded into the panel's copy, not the manager's root, so they take effect
      // only after Apply or Valid; refresh redisplays the reloaded values.
      m_manager.getDefaultPreferencesLoader().load(m_panel.getProperties(),m_manager.getRoots());
      m_panel.refresh();

    } /* fi */

  }

  protected void Button_Valid_actionPerformed(ActionEvent actionEvent) 
  {
    // Closes only when apply succeeded; if the panel refuses its values, the dialog stays open so
    // they can be corrected.
    if (onApply())
      onClose();
    
  }

  private boolean onApply()
  {
    boolean result = true;
    if (m_manager != null && m_panel != null)
    {
      // When the panel's onApply returns false, nothing is copied and no listener is notified.
      if (m_panel.onApply())
      {
        // la source de la copie est le panneau edite
        PreferencesCopier loader = m_manager.getCopyPreferencesLoader();
        // The shared copier now reads from the panel's copy; buildDialog sets its root back to the
        // manager's root before the next dialog is filled.
        loader.setRoot(m_panel.getProperties());
        // copie les proprietes editees dans le RegistryEntry d'origine
        loader.load(m_manager.getRootProperty(),m_manager.getRoots());
        m_manager.fireModifyEvent();
      }
      else
      {
        result = false;
      }
    }
    // Also true when the manager or panel was never set, so Valid then simply closes.
    return result;    
  }

  private void onClose()
  {
    setVisible(false);
    // Hiding first, then disposing, releases the window resources; the dialog cannot be shown
    // again.
    dispose();
    
  }
  
  DefaultPreferencesManager m_manager = null;
  PreferencesPanel        m_panel = null;
}

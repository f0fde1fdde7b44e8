/*
 * A test window with an edit button at the top and a save button at the bottom. The buttons are
 * wired through EditAdapter and SaveAdapter to edit() and save(), which pass straight to the
 * shared DefaultPreferencesManager.
 */
package com.renrirex.preferences.demos;

import com.renrirex.preferences.DefaultPreferencesManager;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JDialog;

class TestPreferenceFromFileDialog
  extends JDialog {

  DefaultPreferencesManager m_manager;

  TestPreferenceFromFileDialog(final DefaultPreferencesManager manager) {
    super();
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    m_manager = manager;

    getContentPane().setLayout(new BorderLayout());

    JButton buttonedit = new JButton("Editer les pr\u00e9f\u00e9rences");
    buttonedit.addActionListener(new EditAdapter(this));
    getContentPane().add(buttonedit, BorderLayout.NORTH);

    JButton buttonsave = new JButton("Sauver les pr\u00e9f\u00e9rences");
    buttonsave.addActionListener(new SaveAdapter(this));
    getContentPane().add(buttonsave, BorderLayout.SOUTH);

    this.setSize(new Dimension(200, 200));

  }

  public void edit(){
    // Passes this dialog to the manager's edit call.
    m_manager.edit(this);
  }

  public void save(){
    // Only user preferences are saved here; no call in this class touches the defaults.
    m_manager.saveUserPreferences();
  }

}

/*
 * A small test window with a combo box, a check box and a button that all report to one
 * actionPerformed. Each event first maps the combo selection to a button option. It then acts by
 * source: the button opens the manager's editor, the combo sets the visible buttons and the check
 * box sets the options.
 */
package com.renrirex.preferences.demos;

import com.renrirex.preferences.DefaultPreferencesManager;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;

class TestDialog
  extends JDialog
  implements ActionListener {

  DefaultPreferencesManager m_manager;
  JButton m_Button;
  JComboBox m_ComboBox;
  JCheckBox m_CheckBox;


  TestDialog(final DefaultPreferencesManager manager) {
    super();
    setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    m_manager = manager;
    m_Button = new JButton("Editer les pr\u00e9f\u00e9rences");
    // The order of these four labels must match the case labels in actionPerformed: index 0 shows
    // all buttons, 1 has no Apply button, 2 has no Default button and 3 keeps only OK and Cancel.
    m_ComboBox = new JComboBox(new String[] {"Tous les boutons", "Pas de bouton \"Appliquer\"",
                                 "Pas de bouton \"D\u00e9faut\"", "Boutons \"Ok\" et \"Annuler\" seulement"});
    m_CheckBox = new JCheckBox("Afficher modif. par rapport aux valeurs par d\u00e9faut.");

    m_ComboBox.addActionListener(this);
    m_CheckBox.addActionListener(this);
    m_Button.addActionListener(this);

    this.setLayout(new FlowLayout());
    this.setSize(new Dimension(400, 150));
    this.getContentPane().add(m_ComboBox);
    this.getContentPane().add(m_CheckBox);
    this.getContentPane().add(m_Button);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    // ALL_BUTTON stays when no case matches, for example when getSelectedIndex returns -1. The
    // option is worked out again on every event, so the check box branch uses the current combo
    // choice.
    int buttonOption = m_manager.ALL_BUTTON;
    switch (m_ComboBox.getSelectedIndex())
    {
      case 0 :
        buttonOption = m_manager.ALL_BUTTON;
        break;
      case 1 :
        buttonOption = m_manager.NO_APPLY_BUTTON;
        break;
      case 2 :
        buttonOption = m_manager.NO_DEFAULT_BUTTON;
        break;
      case 3 :
        buttonOption = m_manager.ONLY_OK_CANCEL_BUTTON;
        break;
    }

    if (m_Button == e.getSource()) {
      m_manager.edit(this);
    }
    else if(m_ComboBox == e.getSource()) {
      m_manager.setVisibleButtons(buttonOption);
    }
    else if(m_CheckBox == e.getSource()) {
      // The check box goes through setOptions with the button choice ORed with
      // SHOW_MODIFIED_FROM_DEFAULT; the combo only calls setVisibleButtons.
      int option = buttonOption;
      if(m_CheckBox.isSelected())
        option = option | m_manager.SHOW_MODIFIED_FROM_DEFAULT;
      m_manager.setOptions(option);
    }

  }
}

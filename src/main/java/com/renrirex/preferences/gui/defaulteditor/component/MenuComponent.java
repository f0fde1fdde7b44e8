/*
 * Preference row that holds no editable value: a label plus a bordered pane of three buttons. Each
 * button's adapter reads the preference value as a command manager and opens one of its editors,
 * so synchronizeElements and isValueEqualsToDefault do nothing and report true, and no change
 * listeners are added.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.i18n.I18n;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MenuComponent extends PreferenceComponent
{

  JButton m_BEditMenus = new JButton();
  JButton m_BEditToolbars = new JButton();
  JButton m_BEditShortCut = new JButton();
  JLabel m_JLabel = new JLabel();

  JPanel m_ButtonPane = new JPanel();

  public MenuComponent()
  {
    super();
    try
      {
        jbInit();
      }
    catch(Exception ex)
      {
        ex.printStackTrace();
      }
  }

  @Override
 public Component getColumnComponent(int i)
  {
    switch( i )
      {
        case 0 : return m_JLabel;
        case 1 : return m_ButtonPane;
        default : return null;
      }
  }

  /**
   * Nothing to listen to, since the buttons change no value held by this row.
   */
  @Override
 public void initChangeListeners()
  {
  }

  @Override
 public void initLabel()
  {
    if (hasPreference())
      {
        m_JLabel.setText( getLabelName() );
        m_JLabel.setToolTipText( getToolTipText() );
      }
    else m_JLabel.setText("DefaultFontComponent");
    m_JLabel.setLabelFor(m_ButtonPane);
  }

  @Override
 public boolean synchronizeElements(boolean sens)
  {
    return true;
  }

  @Override
 protected boolean isValueEqualsToDefault()
  {
    return true;
  }

  private void jbInit() throws Exception
  {
    m_BEditMenus.setText(I18n.getLabel(s_i18nPrefix+"menus.menus"));
    m_BEditMenus.addActionListener(new MenuComponent_CallMenus_Adapter(this));
    m_BEditToolbars.setText(I18n.getLabel(s_i18nPrefix+"menus.toolbars"));
    m_BEditToolbars.addActionListener(new MenuComponent_CallToolbars_Adapter(this));
    m_BEditShortCut.setText(I18n.getLabel(s_i18nPrefix+"menus.shortcuts"));
    m_BEditShortCut.addActionListener(new MenuComponent_CallShortCuts_Adapter(this));

    JPanel tmp = new JPanel();
    tmp.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    // Menus spans two rows in column 0; toolbars and shortcuts stack in column 1, with row 1 set
    // explicitly for shortcuts. Equal weightx and BOTH fill let the buttons share the width.
    gbc.weightx = 1.0;
    gbc.anchor = GridBagConstraints.CENTER;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = 0;
    gbc.gridheight = 2;
    tmp.add(m_BEditMenus, gbc);
    gbc.gridx = 1;
    gbc.gridheight = 1;
    tmp.add(m_BEditToolbars, gbc);
    gbc.gridx = 1;
    gbc.gridy = 1;
    tmp.add(m_BEditShortCut, gbc);
    // The grid sits in the center of a BorderLayout so it fills the bordered pane that is returned
    // as column 1.
    m_ButtonPane.setLayout(new BorderLayout());
    m_ButtonPane.add(tmp,BorderLayout.CENTER);
    m_ButtonPane.setBorder(BorderFactory.createLineBorder(Color.lightGray));
    initLabel();
    add(m_JLabel);
    add(m_ButtonPane);

  }
}

/*
 * Preference row for a string chosen from a fixed list: the combo shows each value's translated
 * label while m_Values keeps the raw strings at the same indexes, so a selected index maps
 * straight back to the stored value. setValues must be called before synchronizeElements or
 * isValueEqualsToDefault.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.i18n.I18n;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class I18nComboBoxPreferencesComponent extends PreferenceComponent
{
  JLabel m_JLabel = new JLabel();
  JComboBox m_Combo = new JComboBox();

  String[] m_Values;


  public I18nComboBoxPreferencesComponent()
  {
  }

  @Override
 public Component getColumnComponent(int i)
  {
    switch( i )
      {
        case 0 : return m_JLabel;
        case 1 : return m_Combo;
        default : return null;
      }
  }

  @Override
 public void initChangeListeners()
  {
    m_Combo.addActionListener( new ActionListener()
    {
      @Override
     public void actionPerformed(ActionEvent e) {
        onCurrentValueChanged();
      }});
  }

  @Override
 public void initLabel()
  {
   if (hasPreference())
        {
        m_JLabel.setText( getLabelName() );
        m_JLabel.setToolTipText( getToolTipText() );
        }
   else m_JLabel.setText("DefaultI18nComboBoxComponent");
   m_JLabel.setLabelFor(m_Combo);
  }

  public void setValues( String[] values )
  {
    m_Values = values;
    m_Combo.removeAllItems();
    for (String s: values)
      {
        m_Combo.addItem(I18n.Label(s));
      }
  }

  @Override
 public boolean synchronizeElements(boolean sens)
  {
    // Reading selects the first entry equal to the stored string; with no match, i ends at the
    // array length and the selection stays as it was.
    if (!sens)
      {// update du composant graphique
        String value = getPreference().stringValue();
        int i = 0;
        for( String v: m_Values)
          {
            if (value.equals(v))
                break;
            i++;
          }
        if (i < m_Values.length)
            m_Combo.setSelectedIndex(i);
      }
    else
      {// update de la registry
        // Writing stores the raw, untranslated string found at the selected index.
        int index = m_Combo.getSelectedIndex();
        getPreference().setValue(m_Values[index]);
      }
    onCurrentValueChanged();
    return true;
  }

  @Override
 protected boolean isValueEqualsToDefault()
  {
    int index = m_Combo.getSelectedIndex();
    // The default is compared through its string form, so it need not itself be a String.
    return m_Values[index].equals(getDefaultPreference().getValue().toString());
  }
}

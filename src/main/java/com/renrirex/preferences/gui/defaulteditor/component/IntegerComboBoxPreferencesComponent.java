/*
 * Preference row for an integer picked from a fixed list shown in a combo box. setValues copies
 * the given array and fills the combo with the same Integer objects, so combo indexes line up with
 * m_Values; it must run before synchronizeElements or isValueEqualsToDefault.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;

public class IntegerComboBoxPreferencesComponent extends PreferenceComponent
{
  private static final long serialVersionUID = 5578050629675220892L;
  private JComboBox m_Combo = new JComboBox();
  private JLabel m_JLabel = new JLabel();
  private Integer[] m_Values;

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

  public JComboBox getComboBox()
  {
    return m_Combo;
  }

  public int getValue()
  {
    // The selected item is an Integer because setValues fills the combo only with Integers.
    return ((Integer) m_Combo.getSelectedItem()).intValue();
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
   else m_JLabel.setText("IntegerComboBoxComponent");
   m_JLabel.setLabelFor(m_Combo);
  }

  public void setValues( Integer[] values )
  {
    // The array is copied, so later changes to the caller's array do not reach m_Values.
    Integer temp[] = new Integer[values.length];
    for(int i=0;i<temp.length;i++)
      {
        temp[i] = values[i];
      }
    m_Values = temp;
    m_Combo.removeAllItems();
    for (Integer number: m_Values)
      {
        m_Combo.addItem(number);
      }
  }

  @Override
 public boolean synchronizeElements(boolean sens)
  {
    if (!sens)
      {// update du composant graphique
        // Reading casts the stored value to Integer and selects the first equal entry; with no
        // match the selection is left unchanged.
        Integer value = (Integer)getPreference().getValue();
        int i = 0;
        for( Integer number : m_Values)
          {
            if (value.equals(number))
                break;
            i++;
          }
        if (i < m_Values.length)
            m_Combo.setSelectedIndex(i);
      }
    else
      {// update de la registry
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
    // Integer.equals is used, so the default must also be an Integer of the same value to count as
    // equal.
    return m_Values[index].equals(getDefaultPreference().getValue());
  }
}

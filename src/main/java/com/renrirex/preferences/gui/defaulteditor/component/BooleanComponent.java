/*
 * Preference row for a boolean value: a label in column 0 and a check box in column 1. The
 * constructor sets up the widgets and the label, synchronizeElements copies the check box state to
 * the preference or back, and both check box changes and synchronization call
 * onCurrentValueChanged.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.i18n.I18n;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BooleanComponent extends PreferenceComponent
{
  JCheckBox m_CheckBox = new JCheckBox();
  JLabel m_Label = new JLabel();

  public BooleanComponent()
  {
    try
      {
        // Exceptions from setup are only printed, so construction still yields an instance.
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
        case 0 : return m_Label;
        case 1 : return m_CheckBox;
        default : return null;
      }
  }

  @Override
 public void initChangeListeners()
  {
    m_CheckBox.addChangeListener( new ChangeListener()
    {
      @Override
     public void stateChanged(ChangeEvent e) 
      {
        onCurrentValueChanged();
      }
    });
  }

  @Override
 public void initLabel()
  {
    // Label text and tooltip come from the preference; without one a fixed placeholder text is
    // shown.
    if (hasPreference())
        {
        m_Label.setText( getLabelName() );
        m_Label.setToolTipText( getToolTipText() );
        }
    else m_Label.setText("DefaultBooleanComponent");
    m_Label.setLabelFor(m_CheckBox);
  }

  @Override
 public boolean synchronizeElements(boolean sens)
  {
    // True writes the check box state into the preference; false loads the preference value, which
    // must be a Boolean, into the check box.
    if ( sens )
      {
        getPreference().setValue( m_CheckBox.isSelected() );
      }
    else
      {
        m_CheckBox.setSelected( (Boolean) getPreference().getValue() );
      }
    onCurrentValueChanged();
    return true;
  }

  @Override
 protected boolean isValueEqualsToDefault()
  {
    return m_CheckBox.isSelected() == getDefaultPreference().booleanValue();
  }

  private void jbInit() throws Exception
  {
    m_CheckBox.setHorizontalTextPosition(SwingConstants.RIGHT);
    m_CheckBox.setText(I18n.getLabel(s_i18nPrefix+"boolean.activated"));
    initLabel();
    add(m_CheckBox);
  }
}

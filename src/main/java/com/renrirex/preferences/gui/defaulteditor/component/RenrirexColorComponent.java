/*
 * Preference row for a colour edited through a small colour chooser whose combo and button are
 * exposed as columns 1 and 2 beside the label. The preference may hold either a java.awt.Color or
 * a style Color; reads convert to an AWT colour for the chooser, and the comparison with the
 * default makes the same conversion. Only selections in the combo trigger onCurrentValueChanged.
 */
package com.renrirex.preferences.gui.defaulteditor.component;

import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.preferences.gui.defaulteditor.component.chooser.SmallColorChooser;
import com.renrirex.preferences.gui.gridbag.CellStyle;
import com.renrirex.preferences.gui.gridbag.EasyGridBag;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

public class RenrirexColorComponent extends PreferenceComponent
{
  SmallColorChooser m_ColorChooser = new SmallColorChooser();
  JLabel m_JLabel = new JLabel();

  public RenrirexColorComponent()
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
        // Columns 1 and 2 are parts of the chooser, while jbInit adds the chooser itself to this
        // panel.
        case 1 : return m_ColorChooser.getCombo();
        case 2 : return m_ColorChooser.getButton();
        default : return null;
      }
  }

  @Override
 public void initChangeListeners()
  {
    ActionListener listener = new ActionListener() 
      {
        @Override
       public void actionPerformed(ActionEvent e) 
        {
          onCurrentValueChanged();
        }
      };
    m_ColorChooser.getCombo().addActionListener(listener);
  }

  @Override
 public void initLabel()
  {
    if (hasPreference())
      {
        m_JLabel.setText( getLabelName() );
        m_JLabel.setToolTipText( getToolTipText() );
      }
    else m_JLabel.setText("DefaultColorComponent");
    m_JLabel.setLabelFor(m_ColorChooser);
  }

  @Override
 public boolean synchronizeElements(boolean sens)
  {
    RegistryKey preference = getPreference();
    // A null preference skips both directions and a null stored value skips reading, yet
    // onCurrentValueChanged runs in every case.
    if ( preference != null )
      {
        Object prefValue = preference.getValue();
        if ( sens  )
          {
            Color newColor = m_ColorChooser.getColor();
            // The stored type is kept: a java.awt.Color value stays a Color. Any other value,
            // including null, is replaced by an renrirex style Color built from the chosen color.
            if ( prefValue != null && prefValue instanceof Color )
              {
                preference.setValue(newColor);
              }
            else
              {
                // Created empty, then filled from the chosen AWT colour.
                com.renrirex.graphic.core.style.Color newValue = new com.renrirex.graphic.core.style.Color();
                newValue.setFromJava(newColor);
                preference.setValue(newValue);
              }
          }
        else if ( prefValue != null )
          {
            Color toSet;
            if ( prefValue instanceof Color )
              {
                toSet = (Color) prefValue;
              }
            else
              {
                // Any value that is not a java.awt.Color must be an renrirex style Color.
                toSet = ((com.renrirex.graphic.core.style.Color)prefValue).convertToJava();
              }
            m_ColorChooser.setColor(toSet);
          }
      }
    onCurrentValueChanged();
    return true;
  }

  @Override
 protected boolean isValueEqualsToDefault()
  {
    // Any default that is not an AWT Color is converted from the style Color, and the result is
    // compared with Color.equals, which includes alpha.
    Object oColor = getDefaultPreference().getValue();
    Color color;
    if ( oColor instanceof Color )
      {
        color = (Color) oColor;
      }
    else
      {
        color = ((com.renrirex.graphic.core.style.Color)oColor).convertToJava();
      }
    return m_ColorChooser.getColor().equals(color);
  }


  private void jbInit() throws Exception
  {
    // Both widgets share one cell style: centred, no fill and zero insets.
    EasyGridBag gridBag = new EasyGridBag(this);
    CellStyle style = new CellStyle(0.,0.,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0);
    initLabel();
    gridBag.add(m_JLabel, style, 0, 0);
    gridBag.add(m_ColorChooser, style, 0, 1);
  }
}

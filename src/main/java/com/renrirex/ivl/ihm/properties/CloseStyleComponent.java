/*
 * Shows a closed style in a StylePanel for editing: setValue loads the panel, and getValue wraps
 * whatever the panel holds in a new CloseStyle on each call.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.ex.commands.components.StylePanel;
import com.renrirex.ihm.ex.properties.component.IPropertyComponent;
import com.renrirex.ivl.core.graphic.style.CloseStyle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Description: Composant graphique pour l'affichage et la modif
 * d'un style ferme
 */
public class CloseStyleComponent extends JPanel implements IPropertyComponent {

  public CloseStyleComponent()
  {
    super();
    setLayout(new GridBagLayout());
    // The panel is built with mode 2 and also turns off pen access 5, which the open-style panel
    // leaves on.
    m_Pane=new StylePanel(2);
    // Acces desactives sur certains parametres de brosse et de crayon
    m_Pane.setBrushAccess(3,false);
    m_Pane.setBrushAccess(4,false);
    m_Pane.setPenAccess(11,false);
    m_Pane.setPenAccess(5,false);
    m_Pane.setPenAccess(10,false);

    // The panel sits in a single cell that stretches horizontally but not vertically, with a
    // 10-pixel inset on every side.
    GridBagConstraints c=new GridBagConstraints(0,0,1,1,1d,0d,
    GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
    new Insets(10,10,10,10),0,0);
    add(m_Pane,c);
  }

  public void setValue(Object val)
  {
      // Values of any other type are ignored, so the panel keeps its previous style.
      if (val instanceof CloseStyle )
      {
        m_Pane.setStyle((CloseStyle)val);
      }
  }

  public Object getValue()
  {
    return new CloseStyle(m_Pane.getStyle());
  }

  private StylePanel m_Pane=null;
}

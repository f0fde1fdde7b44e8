/*
 * Shows an open style in a StylePanel for editing; ObjectPropertiesBuilder uses this style for
 * lines, arrows and plots. setValue loads the panel, and getValue wraps the panel's current style
 * in a new OpenStyle.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.ex.commands.components.StylePanel;
import com.renrirex.ihm.ex.properties.component.IPropertyComponent;
import com.renrirex.ivl.core.graphic.style.OpenStyle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * Description: Composant graphique pour l'affichage et la modif
 * d'un style ouvert
 */
public class OpenStyleComponent extends JPanel implements IPropertyComponent {

  public OpenStyleComponent()
  {
    super();
    setLayout(new GridBagLayout());
    // The panel is built with mode 0, and unlike the closed-style panel it leaves pen access 5
    // enabled.
    m_Pane=new StylePanel(0);
    // Acces desactives sur certains parametres de brosse et de crayon
    m_Pane.setBrushAccess(3,false);
    m_Pane.setBrushAccess(4,false);
    m_Pane.setPenAccess(11,false);
    m_Pane.setPenAccess(10,false);

    GridBagConstraints c=new GridBagConstraints(0,0,1,1,1d,0d,
    GridBagConstraints.CENTER,GridBagConstraints.HORIZONTAL,
    new Insets(10,10,10,10),0,0);
    add(m_Pane,c);
  }

  public void setValue(Object val)
  {
      // Other value types are ignored, and the panel keeps its previous content.
      if (val instanceof OpenStyle )
      {
        m_Pane.setStyle((OpenStyle)val);
      }
  }

  public Object getValue()
  {
    return new OpenStyle(m_Pane.getStyle());
  }

  private StylePanel m_Pane=null;
}

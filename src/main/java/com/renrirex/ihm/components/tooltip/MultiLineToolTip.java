/*
 * A tool tip that draws itself through a MultiLineToolTipUI instance.
 */
package com.renrirex.ihm.components.tooltip;

import javax.swing.JToolTip;

public class MultiLineToolTip extends JToolTip{
  public MultiLineToolTip(){
    super();
    setUI( new MultiLineToolTipUI());
  }
}

/*
 * Text graduation whose setFont styles the label through the subclass and colours the tick with a
 * copy of the font colour.
 */
package com.renrirex.graphic.axis;

import com.renrirex.graphic.core.style.TFontEx;

public abstract class ATextGraduation extends AGraduation {

  public abstract void applyFontToGradObject(final TFontEx f);

  public void setFont(TFontEx f)
  {
    applyFontToGradObject(f);

    setTickColor(f.getColor().makeSameObject());
  }

  public void setRealValue(Double realValue) {
    m_RealValue = realValue;
  }

  public Double getRealValue() {
  	return m_RealValue;
  }

  private Double m_RealValue;
}

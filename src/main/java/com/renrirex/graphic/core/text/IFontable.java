package com.renrirex.graphic.core.text;

import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFont;

/**
 * Implemented by objects that carry a text font and a text colour.
 */
public interface IFontable{
  /**
   * Set the font of the text
   *
   * @param font
   */
  void setFont(TFont font);

  
  /**
   * Implementations may return a copy; Label does.
   */
  public TFont getFont();
  

  /**
   * Set the text color
   * @param color
   */
  void setTextColor(Color color);

  /**
   * @return Returns the text color
   */
  public Color getTextColor();
}

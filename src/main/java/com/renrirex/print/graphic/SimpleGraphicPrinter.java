package com.renrirex.print.graphic;

import com.renrirex.core.IIJLObject;
import com.renrirex.print.APrintable;

/**
 * A graphic printer using an instance of PrintableGraphic.
 */
public class SimpleGraphicPrinter extends AGraphicPrinter
{
  /**
   * Creates a clone with same class name and parameter.
   */
  public IIJLObject makeSame()
  {
    return new SimpleGraphicPrinter();
  }

  /**
   * Creates a clone with deep copied related objects.
   */
  public IIJLObject makeDeepSame()
  {
    // No related object is copied, so this returns the same as makeSame().
    return makeSame();
  }

  /**
   * Instantiates an object used to display the specified sequence.
   */
  protected APrintable makePrintable()
  {
    // The printer's document must implement IImageDocument's sibling IGraphicDocument, or this
    // cast throws ClassCastException.
    PrintableGraphic result = new PrintableGraphic((IGraphicDocument) getDoc());

    return result;
  }
}

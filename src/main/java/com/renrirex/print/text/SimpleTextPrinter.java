package com.renrirex.print.text;

import com.renrirex.core.IIJLObject;
import com.renrirex.print.APrintable;

/**
 * A text printer using an instance of PrintableText.
 */
public class SimpleTextPrinter extends ATextPrinter
{
  /**
   * Creates a clone with same class name and parameter.
   */
  public IIJLObject makeSame()
  {
    return new SimpleTextPrinter();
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
    // The printer's document must implement ITextDocument, or this cast throws ClassCastException.
    PrintableText result = new PrintableText((ITextDocument) getDoc());

    return result;
  }
}

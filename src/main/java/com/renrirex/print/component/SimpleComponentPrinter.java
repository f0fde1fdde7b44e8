package com.renrirex.print.component;

import com.renrirex.core.IIJLObject;
import com.renrirex.print.APrintable;

/**
 * A component printer using an instance of PrintableComponent.
 */
public class SimpleComponentPrinter extends AComponentPrinter
{
  /**
   * Creates a clone with same class name and parameter.
   */
  public IIJLObject makeSame()
  {
    return new SimpleComponentPrinter();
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
    // The printer's document must implement IComponentDocument, or this cast throws
    // ClassCastException.
    PrintableComponent result = new PrintableComponent((IComponentDocument) getDoc());

    return result;
  }
}

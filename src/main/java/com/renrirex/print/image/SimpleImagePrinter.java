package com.renrirex.print.image;

import com.renrirex.core.IIJLObject;
import com.renrirex.print.APrintable;

/**
 * An image printer using an instance of PrintableImage.
 */
public class SimpleImagePrinter extends AImagePrinter
{
  /**
   * Creates a clone with same class name and parameter.
   */
  public IIJLObject makeSame()
  {
    IIJLObject result = null;
    try {
      // Reflection creates an instance of the runtime class, so a subclass copies as itself. This
      // needs an accessible no-argument constructor; otherwise null is returned.
      result = (IIJLObject) this.getClass().newInstance();
    } catch (IllegalAccessException ex) {
      result = null;
    } catch (InstantiationException ex) {
      result = null;
    }
    return result;
  }

  /**
   * Creates a clone with deep copied related objects.
   */
  public IIJLObject makeDeepSame()
  {
    return makeSame();
  }

  /**
   * Instantiates an object used to display the specified sequence.
   */
  protected APrintable makePrintable()
  {
    // The printer's document must implement IImageDocument, or this cast throws
    // ClassCastException.
    return new PrintableImage((IImageDocument) getDoc());
  }
}

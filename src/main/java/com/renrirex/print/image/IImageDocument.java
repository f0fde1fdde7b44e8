package com.renrirex.print.image;

import com.renrirex.print.IPrinterDocument;

import java.awt.Image;
import java.awt.image.ImageObserver;

/**
 * To connect a document containing an image with an IPrinter implementation.
 */
public interface IImageDocument extends IPrinterDocument
{
  /**
   * Returns the Image being printed.
   */
  public Image getImage();

  /**
   * Returns the ImageObserver to use.
   */
  public ImageObserver getImageObserver();
}

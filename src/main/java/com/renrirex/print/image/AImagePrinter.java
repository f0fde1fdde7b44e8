package com.renrirex.print.image;

import com.renrirex.print.APrinter;

/**
 * An abstract base class for image printing.
 */
public abstract class AImagePrinter extends APrinter
{

}

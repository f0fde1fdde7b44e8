package com.renrirex.print.graphic;

import com.renrirex.print.APrinter;

/**
 * An abstract base class for graphic printing.
 */
public abstract class AGraphicPrinter extends APrinter
{

}

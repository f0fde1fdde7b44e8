package com.renrirex.print.text;

import com.renrirex.print.APrinter;

/**
 * An abstract base class for text printing.
 */
public abstract class ATextPrinter extends APrinter
{

}

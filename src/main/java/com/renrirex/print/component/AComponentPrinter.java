package com.renrirex.print.component;

import com.renrirex.print.APrinter;

/**
 * An abstract base class for component printing.
 */
public abstract class AComponentPrinter extends APrinter
{

}

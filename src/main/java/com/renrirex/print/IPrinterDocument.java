package com.renrirex.print;

/**
 * Interface d'identification par typage du type des classes des documents imprimés.
 *
 * @see	APrinter
 * @see APrintable
 */

public interface IPrinterDocument {
}

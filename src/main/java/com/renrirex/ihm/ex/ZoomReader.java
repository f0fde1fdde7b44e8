/*
 * Read-only access to integer horizontal and vertical zoom factors.
 */
package com.renrirex.ihm.ex;

public
interface ZoomReader {
    public int getZoomFactorX();

    public int getZoomFactorY();
}

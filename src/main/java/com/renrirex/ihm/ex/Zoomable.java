/*
 * Adds zoom in, zoom out and reset to reading factors.
 */
package com.renrirex.ihm.ex;

public
interface Zoomable extends ZoomReader {
    public int s_Unity = 1;

    public void zoomIn();

    public void zoomOut();

    public void unity();
}

/*
 * Contract for a point series drawn as segments with optional markers: a marker object or type
 * code, a visibility flag, and drawing and calibration hooks that take a GraphicDevice.
 */
package com.renrirex.graphic.core;

import com.renrirex.graphic.core.device.GraphicDevice;

/**
 * Interface for interpolated series
 */
public interface IInterpolation
{
  public abstract void setMarker(AObject pMark);

  public abstract AObject getMarker();

  public abstract void setMarkerType(int T);

  public abstract int getMarkerType();

  public abstract void showMarkers(boolean flag);

  public abstract boolean isMarkersDrawn();

  public abstract void drawMarkers(GraphicDevice gd);

  public abstract void calibrateMarkers(GraphicDevice gd);

  public abstract void drawSegments(GraphicDevice gd);

  /**
   * Marker type codes for setMarkerType; the values match the constants declared in Interpolation.
   */
  public static final int USER     = 0;
  public static final int BOX      = 1;
  public static final int CIRCLE   = 2;
  public static final int CROSS    = 3;
  public static final int PLUS     = 4;
  public static final int TRIANGLE = 5;

}

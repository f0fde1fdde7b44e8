/*
 * Integer codes for little-endian (0) and big-endian (1) byte order.
 */
package com.renrirex.io;

public interface IDataStreamExConstants {
  public int s_LITTLE_ENDIAN_MODE = 0;
  public int s_BIG_ENDIAN_MODE    = 1;
}

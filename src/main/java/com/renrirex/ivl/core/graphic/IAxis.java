/*
 * Contract for a titled axis object with a type code and switchable grid.
 */
package com.renrirex.ivl.core.graphic;

import com.renrirex.graphic.core.IObject;

public interface IAxis extends IObject
{
  void setTitle(String title);
  String getTitle();

  int getType();

  void setGridVisible(boolean b);
  boolean isGridVisible();
}

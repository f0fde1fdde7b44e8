/*
 * Anything that can refresh its menus on request through updateMenus.
 */
package com.renrirex.ihm.ex;

public interface IUpdatingMenus

{
  public void updateMenus ();
}

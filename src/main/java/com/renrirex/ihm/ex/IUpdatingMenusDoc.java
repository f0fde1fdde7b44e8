/*
 * A document that also refreshes menus, combining IDocument and IUpdatingMenus.
 */
package com.renrirex.ihm.ex;

public interface IUpdatingMenusDoc extends IDocument, IUpdatingMenus

{
}

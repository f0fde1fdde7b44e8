/*
 * Callback that `ComponentSelection` invokes after its contents change, passing itself, a type
 * code and an information object.
 */
package com.renrirex.gui.guieditor.components.selection;

public interface IComponentSelectionListener {

	public abstract void onSelectionChanged(ComponentSelection selection,int type,Object information);

}

/*
 * Shows property information for a group of components. With none given, it shows a message on the
 * editor that the window's properties are not defined. Otherwise it asks the editor's Java object
 * manager for the `get` methods of the first component's class and prints the result to standard
 * output.
 */
package com.renrirex.gui.guieditor.components.properties;

import com.renrirex.core.interfaces.IArray2;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.ihm.SwingUtilitiesEx;

import java.awt.Component;

public class GUIDefaultPropertiesManager extends GUIPropertiesManager {
	
	public GUIDefaultPropertiesManager(JGUIEditorPanel editor){
		super(editor);
	}

	public void showProperties(Component[] components){
		System.out.println(components);
		if (components.length == 0){
			SwingUtilitiesEx.showMsg(getEditor(), "Les propriétés de la fenêtre ne sont pas encore défini");
		}
		else{
			// Only the first component is examined; the others are ignored.
			IArray2 array = getEditor().getJavaObjectManager().getMethods(components[0].getClass().getName(),"get");
			System.out.println(array.toString());
		}
	}
}

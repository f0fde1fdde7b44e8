/*
 * Static helpers that copy a model value into a form widget only when the value is non-null; a
 * null leaves the widget's current content unchanged.
 */
package dcsl.gui.panels;

import dcsl.commonui.component.JDcslCheckBox;
import dcsl.commonui.component.JDcslComboBox;
import dcsl.commonui.component.JDcslTextField;

public class UtilitairePanels {

	private UtilitairePanels() {
	}

	public static void remplirChamp(JDcslTextField champ, Object valeur) {
		if (valeur != null) {
			champ.setValue(valeur);
		}
	}

	public static void remplirChamp(JDcslComboBox champ, Object valeur) {
		if (valeur != null) {
			champ.setValue(valeur);
		}
	}

	public static void remplirChamp(JDcslCheckBox champ, Boolean valeur) {
		if (valeur != null) {
			champ.setSelected(valeur);
		}
	}

}

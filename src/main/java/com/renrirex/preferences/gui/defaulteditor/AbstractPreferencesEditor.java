/*
 * A base class for preference editors that are JPanels. Each PreferenceComponent added gets a grid
 * row, with a marker label in column 0 and its three cells in columns 1 to 3. The editor listens
 * to each component so it can mark values that differ from their default. setRegistry stores the
 * preferences and defaults, then calls the subclass's rebuildPanel. activate and desactivate pass
 * every component through synchronizeElements, and a component that refuses blocks deactivation.
 */
package com.renrirex.preferences.gui.defaulteditor;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.preferences.gui.PreferencesEditor;
import com.renrirex.preferences.gui.defaulteditor.component.PreferenceComponent;
import com.renrirex.preferences.gui.defaulteditor.component.PreferentComponentListener;
import com.renrirex.preferences.gui.gridbag.CellStyle;
import com.renrirex.preferences.gui.gridbag.EasyGridBag;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class AbstractPreferencesEditor
	extends JPanel
	implements PreferencesEditor, PreferentComponentListener {

	public void activate() {
		setVisible(true);
		for (PreferenceComponent pc : getPreferenceComponents()) {
			// The false direction is used every time the editor is shown.
			pc.synchronizeElements(false);
		}
	}

	public boolean desactivate() {
		for (PreferenceComponent pc : getPreferenceComponents()) {
			// The first refusing component stops the loop. activate is called again so every
			// component resyncs and the panel stays visible, and false tells the caller to keep
			// this editor. Components come in HashMap order, so which ones were synced before the
			// refusal is unspecified.
			if (!pc.synchronizeElements(true)) {
				activate();
				return false;
			}
		}
		setVisible(false);
		return true;
	}

	public JPanel getPanel() {
		return this;
	}

	public RegistryEntry getRegistry() {
		return m_Registry;
	}

	public RegistryEntry getDefaultRegistry() {
		return m_DefaultRegistry;
	}

	public void setRegistry(RegistryEntry preferences) {
		setRegistry(preferences, null);
	}

	public void setRegistry(RegistryEntry preferences, RegistryEntry defaultPreferences) {
		m_DefaultRegistry = defaultPreferences;
		// Both fields are set before rebuildPanel runs, so the subclass reads the new pair.
		m_Registry = preferences;
		rebuildPanel();
	}

	public void addPreferenceComponent(int index, PreferenceComponent pc) {
		JLabel jl = new JLabel();
		m_Components.put(pc, jl);
		pc.addListener(this);
		EasyGridBag egb = getGridBag();
		// Component columns 0, 1 and 2 go to grid columns 1, 2 and 3 with the label, content and
		// button styles; a null cell becomes an empty JPanel.
		for(int i = 0; i < 3; i++) {
			Component c = pc.getColumnComponent(i);
			if (c == null) {
				c = new JPanel();
			}
			CellStyle cs;
			switch(i) {
			case 0:
				cs = m_LabelStyle;
				break;
			case 2:
				cs = m_ButtonStyle;
				break;
			case 1:
			default:
				cs = m_ContentStyle;
				break;
			}
			egb.add(c, cs, i + 1, index);
		}
		// The marker label sits in column 0 of the same row and stays blank until the first value
		// change.
		egb.add(jl, m_MarkerStyle, 0, index);
	}

	public void onCurrentValueChanged(PreferenceComponent pc) {
		JLabel label = m_Components.get(pc);
		if(label != null) {
			// "*" in bold when the value is modified, two spaces in plain otherwise; events from
			// components not in the map are ignored.
			label.setText(pc.isModifiedFromDefault() ? "*" : "  ");
			if(pc.isModifiedFromDefault()) {
				label.setFont(label.getFont().deriveFont(Font.BOLD));
			} else {
				label.setFont(label.getFont().deriveFont(Font.PLAIN));
			}
		}
	}

	public PreferenceComponent[] getPreferenceComponents() {
		// Order follows HashMap iteration, not the order in which components were added.
		PreferenceComponent[] result = new PreferenceComponent[m_Components.size()];
		m_Components.keySet().toArray(result);
		return result;
	}
	/** Les composants de préférence standards */
	public PreferenceComponentFactory getComponentFactory() {
		if (m_ComponentFactory == null) {
			// With no factory set, a new default factory is returned on each call and is not
			// stored.
			return new DefaultPreferenceComponentFactory();
		}
		return m_ComponentFactory;
	}
	/** Les composants de préférence standards */
	public void setComponentFactory(PreferenceComponentFactory factory) {
		m_ComponentFactory = factory;
	}
	/** Reconstruit le panneau. */
	protected abstract void rebuildPanel();
	/**
	 * Réinitialise la liste des composants et supprime les écouteurs.
	 */
	public void removeAll() {
		super.removeAll();
		// Listeners are detached and the map is cleared along with the children, so activate and
		// desactivate see no components until rows are added again.
		for (PreferenceComponent pc : m_Components.keySet()) {
			pc.removeListener(this);
		}
		m_Components.clear();
	}
	/**
	 * @return le moteur de présentation du panel.
	 */
	private EasyGridBag getGridBag() {
		// Switches to GridBagLayout when needed; the EasyGridBag is created once and then reused.
		if (getLayout() == null  || !(getLayout() instanceof GridBagLayout)) {
			setLayout(new GridBagLayout());
		}
		if (m_GridBag == null)
			m_GridBag = new EasyGridBag(this);
		return m_GridBag;
	}

	private EasyGridBag m_GridBag;

	/**
	 * Insets are top, left, bottom, right: labels get 10 px above and below and 25 px before the
	 * content column.
	 */
	private CellStyle m_LabelStyle = new CellStyle(0.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.NONE, new Insets(10, 0, 10, 25), 0, 3);

	private CellStyle m_ContentStyle = new CellStyle(1.0, 1.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 3);

	private CellStyle m_ButtonStyle = new CellStyle(0.0, 0.0, GridBagConstraints.LINE_START, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 25), 0, 3);

	/**
	 * The marker sits at the line end of column 0, with 15 px on its left and 5 px on its right.
	 */
	private CellStyle m_MarkerStyle = new CellStyle(0.0, 0.0, GridBagConstraints.LINE_END, GridBagConstraints.NONE, new Insets(0, 15, 0, 5), 0, 3);
	/** Les préférences */
	private RegistryEntry m_Registry;
	/** Les préférences par défaut */
	private RegistryEntry m_DefaultRegistry;
	/** Les composants associés à cet éditeur */
	private HashMap<PreferenceComponent, JLabel> m_Components = new HashMap<PreferenceComponent, JLabel>();
	/** Fournit les composants standards */
	private PreferenceComponentFactory m_ComponentFactory = null;
}

/*
 * Shows a tree of preference sections beside a scrolling pane that holds the editor of the
 * selected node. The setters supply the state that buildPanel uses. buildPanel builds the tree
 * lazily from the root paths and the two registries, and initLayout expands it with the expansion
 * strategy, so the roots, the properties and the strategy have to be set beforehand. Each tree
 * node wraps one registry entry and its matching default entry. valueChanged asks the editor
 * manager for the node's editor, fills it with those entries and swaps it into the pane. The
 * selection only moves when the outgoing editor agrees to deactivate; otherwise the old selection
 * is put back.
 */
package com.renrirex.preferences.gui;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.i18n.I18n;
import com.renrirex.preferences.gui.gridbag.CellStyle;
import com.renrirex.preferences.gui.gridbag.EasyGridBag;
import com.renrirex.preferences.gui.tree.DefaultPreferencesNode;
import com.renrirex.preferences.gui.tree.IPreferenceTreeSorter;
import com.renrirex.preferences.gui.tree.PreferencePath;
import com.renrirex.preferences.gui.tree.PreferencesNode;
import com.renrirex.preferences.gui.tree.TreeExpansionStrategy;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.Scrollable;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

/**
 * Le panneau des préférences
 *
 */
public class PreferencesPanel extends JPanel implements TreeSelectionListener {

	/**
	 * Un panel faisant défiler ses composants
	 */
	private class ScrollableCiblePane extends JPanel implements Scrollable {

		/**
		 * Reports the panel's own preferred size, so the viewport asks for as much room as the
		 * editor wants.
		 */
		public Dimension getPreferredScrollableViewportSize() {
			return getPreferredSize();
		}
		public int getScrollableBlockIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			// A page step of 3 pixels, against 1 pixel per unit step below, so both track clicks
			// and arrow clicks scroll slowly.
			return 3;
		}
		public boolean getScrollableTracksViewportHeight() {
			// Not tracking the height lets a tall editor grow past the viewport and bring up the
			// vertical scroll bar.
			return false;
		}
		public boolean getScrollableTracksViewportWidth() {
			// Tracking the width makes the panel as wide as the viewport, which matches the scroll
			// pane below never showing a horizontal bar.
			return true;
		}
		public int getScrollableUnitIncrement(Rectangle visibleRect,
				int orientation, int direction) {
			return 1;
		}
	}

	/**
	 * Construit le panel
	 */
	public void buildPanel() {
		// The first call builds the tree, so the root paths and the properties are read at this
		// point.
		JTree tree = getSelectionTree();
		JScrollPane treePane = new JScrollPane(tree
				, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED
				, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		treePane.setBorder(BorderFactory.createLoweredBevelBorder());
		treePane.setPreferredSize(new Dimension(200, 400));
		treePane.setMinimumSize(new Dimension(200, 200));

		// A fresh target pane replaces the previous one on every call.
		setCiblePane(new ScrollableCiblePane());
		JPanel ciblePane = getCiblePane();
		JScrollPane sp = new JScrollPane(ciblePane
				, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED
				, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

		setLayout(new GridBagLayout());
		EasyGridBag gb = new EasyGridBag(this);
		Insets in = new Insets(0, 0, 0, 0);
		// Both cells fill in both directions (BOTH), with the tree anchored west and the editor
		// east, and no insets.
		CellStyle csTree = new CellStyle(0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, in, 0, 0);
		CellStyle csCible = new CellStyle(1, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH, in, 0, 0);
		gb.add(treePane, csTree, 0, 0);
		gb.add(sp, csCible, 1, 0);
		// Expansion runs last, once the tree exists; the expansion strategy must be set by now.
		initLayout();
	}
	/** Comportement des composants */
	public PreferencesEditorManager getPreferencesEditorManager() {
		return m_PreferencesEditorManager;
	}
	/** Tri de l'arbre */
	public IPreferenceTreeSorter getPreferenceTreeSorter() {
		return m_PreferenceTreeSorter;
	}
	/** Les préférences */
	public RegistryEntry getProperties() {
		return m_Properties;
	}
	/** Les préférences par défaut */
	public RegistryEntry getDefaultProperties() {
		return m_DefaultProperties;
	}
	/** La racine des préférences */
	public PreferencePath[] getPropertiesRoot() {
		return m_PropertiesRoots;
	}
	/** Présence du comportement des composants */
	public boolean hasPreferencesEditorManager() {
		return m_PreferencesEditorManager != null;
	}
	/** Présence des préférences */
	public boolean hasProperties() {
		return m_Properties != null;
	}
	/** Présence des préférences par défaut */
	public boolean hasDefaultProperties() {
		return m_DefaultProperties != null;
	}
	/**
	 * Un clique sur le bouton appliquer
	 */
	public boolean onApply() {
		// Succeeds only when a node is selected and its editor agrees to deactivate; the editor is
		// then activated again at once so it stays on screen.
		boolean reussi = false;
		TreePath selected = getSelectionTree().getSelectionPath();
		if (selected != null) {
			PreferencesNode node = (PreferencesNode)selected.getLastPathComponent();
			PreferencesEditor pec = getPreferencesEditorManager().getEditor(node.getPreferencesPath());
			// On a refused deactivation nothing else is done here and false is returned.
			if (pec.desactivate()) {
				pec.activate();
				reussi = true;
			}
		}
		return reussi;
	}
	/**
	 * Retire l'éditeur courant puis réaffiche la sélection
	 */
	public void refresh() {
		JPanel ciblePane = getCiblePane();
		TreePath selected = getSelectionTree().getSelectionPath();
		if (selected != null) {
			PreferencesNode node = (PreferencesNode)selected.getLastPathComponent();
			PreferencePath path = node.getPreferencesPath();
			PreferencesEditor editor = getPreferencesEditorManager().getEditor(path);
			// The current editor is hidden and taken out of the pane before it is shown again.
			editor.getPanel().setVisible(false);
			ciblePane.remove(editor.getPanel());
			// The synthetic event passes null as the old lead path and the current selection as
			// the new one, so valueChanged skips the deactivation step and only reinstalls the
			// editor, calling setRegistry and activate on it again.
			valueChanged(new TreeSelectionEvent(getSelectionTree(), getSelectionTree().getSelectionPath(), false, null, getSelectionTree().getSelectionPath()));
		}
	}
	/**
	 * Supprime le compartement des composants
	 */
	public void removePreferencesEditorManager() {
		m_PreferencesEditorManager = null;
	}
	/**
	 * Supprime les préférences
	 */
	public void removeProperties() {
		m_Properties = null;
	}
	/**
	 * Supprime les préférences par défaut
	 */
	public void removeDefaultProperties() {
		m_DefaultProperties = null;
	}
	/**
	 * @param panelManager le compartement des composants
	 */
	public void setPreferencesEditorManager(PreferencesEditorManager panelManager) {
		m_PreferencesEditorManager = panelManager;
	}
	/**
	 * @param preferenceTreeSorter le comparateur de feuilles de l'arbres
	 */
	public void setPreferenceTreeSorter(IPreferenceTreeSorter preferenceTreeSorter) {
		m_PreferenceTreeSorter = preferenceTreeSorter;
	}
	/**
	 * @param properties les préférences
	 */
	public void setProperties(RegistryEntry properties) {
		m_Properties = properties;
	}
	/**
	 * @param properties les préférences par défaut
	 */
	public void setDefaultProperties(RegistryEntry properties) {
		m_DefaultProperties = properties;
	}
	/**
	 * @param roots les racines des préférences à afficher
	 */
	public void setPropertiesRoots(PreferencePath[] roots) {
		// The array is kept as given and read when the tree is first built.
		m_PropertiesRoots = roots;
	}
	/**
	 * @param strategy la stratégie d'expansion de l'arbre des préférences.
	 */
	public void setTreeExpansionStrategy(TreeExpansionStrategy strategy) {
		// Read by initLayout when buildPanel runs.
		m_TEStrategy = strategy;
	}
	/**
	 * La sélection a changé
	 */
	public void valueChanged(TreeSelectionEvent evt) {
		// The switch has three steps: deactivate the editor of the old lead path, choose which
		// editor to show, then fill it and add it to the pane.
		PreferencesNode node = null;
		JPanel ciblePane = getCiblePane();
		
		PreferencesEditor pec = null;
		TreePath oldLeadSelectionPath = evt.getOldLeadSelectionPath();
		// Without an old lead there is nothing to deactivate, so desactivated starts true and the
		// switch may go ahead.
		boolean canChange = oldLeadSelectionPath != null;
		boolean desactivated = !canChange;
		JTree tree = (JTree)evt.getSource();
		if (canChange) {
			node = (PreferencesNode)oldLeadSelectionPath.getLastPathComponent();
			pec = getPreferencesEditorManager().getEditor(node.getPreferencesPath());
			desactivated = pec.desactivate();
			// The old panel is removed whatever the deactivation result; when deactivation failed
			// it is added back below.
			ciblePane.remove(pec.getPanel());
		}

		TreePath newLeadSelectionPath = evt.getNewLeadSelectionPath();
		// Switching needs both a new lead path and a successful deactivation.
		if (newLeadSelectionPath != null && desactivated) {
			node = (PreferencesNode)newLeadSelectionPath.getLastPathComponent();
			pec = getPreferencesEditorManager().getEditor(node.getPreferencesPath());
			
		} else if (canChange){
			// Either deactivation failed or the selection was cleared. The old path is selected
			// again, which notifies this listener once more, and node and pec still refer to the
			// old editor, so that editor is shown again.
			tree.setSelectionPath(oldLeadSelectionPath);
		}

		// Both stay null only when there is neither an old lead nor a new one, as in an event that
		// has no lead path at all.
		if(pec != null && node != null) {
			// The registries are set before activate, so the editor works on this node's entries
			// when it is shown.
			pec.setRegistry(node.getPreferences(), node.getDefaultPreferences());
			pec.activate();
			// BorderLayout with PAGE_START keeps the editor at the top at its preferred height
			// instead of stretching it over the whole pane.
			ciblePane.setLayout(new BorderLayout());
			pec.getPanel().setBackground(ciblePane.getBackground());
			ciblePane.add(pec.getPanel(), BorderLayout.PAGE_START);
		}
	}

	/**
	 * le panneau affichant l'éditeur sélectionné
	 */
	private JPanel m_CiblePane = null;
	/** Pemet d'obtenir un éditeur associé à une propriété */
	private PreferencesEditorManager m_PreferencesEditorManager = null;
	/** Permet de classer les feuilles */
	private IPreferenceTreeSorter m_PreferenceTreeSorter = null;
	/** La racine des préférences */
	private RegistryEntry m_Properties = null;
	/** La racine des préférences par défaut */
	private RegistryEntry m_DefaultProperties = null;
	/** [] des préférences à afficher */
	private PreferencePath[] m_PropertiesRoots = null;
	/** L'arbre de sélection des préférences */
	private JTree m_SelectionTree;
	/** La stratégie d'expansion de l'arbre */
	private TreeExpansionStrategy m_TEStrategy;

	/**
	 * Retourne le panneau des préférences
	 */
	protected JPanel getCiblePane() {
		return m_CiblePane;
	}
	/**
	 * Retourne l'arbre de sélection des préférences
	 */
	protected JTree getSelectionTree() {
		// Built once on the first call; later changes to the roots, registries or sorter do not
		// reach a tree that already exists.
		if (m_SelectionTree == null)
			m_SelectionTree = newSelectionTree();
		return m_SelectionTree;
	}
	/**
	 * @return la stratégie d'expansion de l'arbre.
	 */
	private TreeExpansionStrategy getTreeExpansionStrategy() {
		return m_TEStrategy;
	}
	/**
	 * @param parent the mother node
	 */
	private void growWithPropertyManure(DefaultPreferencesNode parent, IPreferenceTreeSorter pre_tree_sorter) {
		// Depth-first: each child entry of the parent's registry becomes a child node, and its own
		// children are added before the next sibling.
		RegistryEntry preferences = parent.getPreferences();
		RegistryEntry defaultPreferences = parent.getDefaultPreferences();
		Iterable<RegistryEntry> iterableSubRegistry;
		
		// With a sorter, the sorter returns the child entries from the parent node and its
		// registry; without one, the registry's own order is used.
		if (pre_tree_sorter != null)
			iterableSubRegistry = pre_tree_sorter.getSortedSubEntries(parent, preferences);
		else
			iterableSubRegistry = preferences.getEntries();

		for (RegistryEntry property : iterableSubRegistry) {
			DefaultPreferencesNode node = new DefaultPreferencesNode(property);
			// Defaults are matched by entry name. When the parent has no default entry, none of
			// its descendants get one.
			if (defaultPreferences != null)
				node.setDefaultPreferences(defaultPreferences.getEntry(property.getName()));
			parent.add(node);
			// The recursion goes as deep as the registry under the root path.
			growWithPropertyManure(node, pre_tree_sorter);
		}
	}

	protected void initLayout() {
		TreeExpansionStrategy strategy = getTreeExpansionStrategy();
		strategy.expandTree(getSelectionTree());
	}
	/**
	 * Construit l'arbre des préférences
	 */
	private JTree newSelectionTree() {
		JTree result = null;
		I18n.getInstance();
		
		DefaultPreferencesNode rootNode = new DefaultPreferencesNode();
		// The root is labelled by the i18n key "preferences.root" and stays visible because of
		// setRootVisible(true).
		rootNode.setI18nKey("preferences.root");
		result = new JTree(rootNode);
		result.setRootVisible(true);
		// The panel listens to its own tree, so every selection change goes through valueChanged.
		result.addTreeSelectionListener(this);
		DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
		
		// Null icons make every node show text only.
		renderer.setOpenIcon(null);
		renderer.setClosedIcon(null);
		renderer.setLeafIcon(null);
		result.setCellRenderer(renderer);

		// Each root path gives one top-level node that carries the path and uses its string form
		// as label key; setPreferencesPath is called only here, not on the nested nodes.
		for (PreferencePath path : m_PropertiesRoots) {
			RegistryEntry property = getPropertyFromPath(path);
			RegistryEntry defaultProperty = getDefaultPropertyFromPath(path);
			DefaultPreferencesNode node = new DefaultPreferencesNode(property);
			node.setDefaultPreferences(defaultProperty);
			node.setPreferencesPath(path);
			node.setI18nKey(path.toString());
			rootNode.add(node);
			growWithPropertyManure(node, getPreferenceTreeSorter());
		}
		// Not focusable, so the tree does not take keyboard focus.
		result.setFocusable(false);
		return result;
	}

	private RegistryEntry getPropertyFromPath(PreferencePath path) {
		// Walks down from the properties root one path segment at a time. For a path with segments
		// "a" and "b", the result is m_Properties.getEntry("a").getEntry("b"); an empty path gives
		// the root itself.
		RegistryEntry parent = m_Properties;
		for (String reg : path) {
			parent = parent.getEntry(reg);
		}
		return parent;
	}

	private RegistryEntry getDefaultPropertyFromPath(PreferencePath path) {
		// The same walk over the defaults, but it stops as soon as a level is null, so a missing
		// default registry or entry yields null.
		RegistryEntry parent = getDefaultProperties();
		for (String reg : path) {
			if (parent == null) {
				break ;
			}
			parent = parent.getEntry(reg);
		}
		return parent;
	}

	/**
	 * Affecte le panneau affichant l'éditeur sélectionné
	 *
	 * @param ciblePane le panneau à associer
	 */
	protected void setCiblePane(JPanel ciblePane) {
		m_CiblePane = ciblePane;
	}
}

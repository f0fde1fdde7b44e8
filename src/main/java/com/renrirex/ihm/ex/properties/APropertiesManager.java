package com.renrirex.ihm.ex.properties;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.properties.component.IPropertyComponent;
import com.renrirex.ihm.ex.properties.core.GroupProperty;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.core.PropertiesTreeModel;
import com.renrirex.ihm.ex.properties.core.Property;
import com.renrirex.ihm.ex.properties.tools.PropertyComponentBuilder;
import com.renrirex.ihm.ex.properties.tools.ValueCloner;
import com.renrirex.ihm.ex.properties.tools.XMLPropertyBuilder;
import com.renrirex.serialization.tree.ObjectNode;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Gestionnaire de propriétés.
 * Ce panneau contient une arbre de représentation de propriétés
 * et un conteneur pour les composant de visualisation des propriétés.
 * Ce panneau utilise les classe Core, Component et tools.
 */
public abstract class APropertiesManager extends JPanel implements TreeSelectionListener, ActionListener{

	/**
	 * Contructeur de la classe. 
	 * Associe la fenêtre parente au gestionnaire.
	 */
	public APropertiesManager(Frame parent){
		// Only the frame is set here. Subclasses must call createManager; until then the tree,
		// root and tables are null.
		setFrame(parent);
	}

	/**
	 * Construit le gestionnaire de propriété.
	 * Construit les membres d'instance, initialise les composant
	 * et itialise les propriété (methode abstraite).
	 * Methode à appelé depuis le constructeur de la classe filles.
	 */
	public void createManager(){
		// The order matters. m_Root and m_Default must exist before initializeProperties, because
		// it adds properties through addProperty, which writes into both. build needs m_Tree,
		// which is created here.
		m_Root = new GroupProperty("ROOT", "Preferences de l'application");
		m_Tree = new JTree(new PropertiesTreeModel(m_Root));
		m_Tree.setCellRenderer(makeRenderer());
		m_Tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		m_Tree.putClientProperty("JTree.lineStyle", "Angled");
		m_Tree.addTreeSelectionListener(this);

		m_Default = new Hashtable();

		initializeProperties();
		build();
	}

	/**
	 * Ajoute une propriété à l'arborecence de ce gestioannire.
	 * La propriété est ajouté au racine de l'arborecence.
	 * Si la valeur de la propriété est differente de NULL, un clone de
	 * valeur est mis en cache pour les reglage par defaut.
	 * @param prop la propriété à ajouter
	 */
	public void addProperty(IProperty prop){
		// A default is cached only when append accepts the property and its value is non-null.
		// Defaults are keyed by name, so a second property with the same name replaces the earlier
		// default.
		if(m_Root.append(prop))
			if(prop.getValue() != null)
				m_Default.put(prop.getName(), prop.cloneValue(getCloner()));
	}
	
	/**
	 * Ajout de proprièté.
	 * Ajout une propriété au groupe portant le nom \arg name.
	 * Si aucun groupe de portant le nopm \arg name n'est trouvée, la propriété
	 * n'est pas ajouté au gestioannire, sinon, si la propriété n'est pas un groupe,
	 * un clone de sa valeur est mis en cache pour les reglage par defaut.
	 * @param prop la propriété à ajouter
	 * @param name le nom du groupe d'ajout
	 */
	public void addProperty(IProperty prop, String name){
		// If no group with this name is found, prop is dropped without notice. Non-group
		// properties with a non-null value get a default cached.
		IProperty find = getProperty(name);
		if(find != null && find instanceof GroupProperty)
			if( ((GroupProperty)find).append(prop) && ! (prop instanceof GroupProperty) && prop.getValue() != null)
				m_Default.put(prop.getName(), prop.cloneValue(getCloner()));
	}
	
	/**
	 * Ajout de proprièté.
	 * Ajoute une propriété au groupe \arg target
	 * @param toAdd propriété à ajouter.
	 * @param target le groupe où ajouter la propriété
	 */
	public void addProperty(IProperty toAdd, GroupProperty target){
		// target is not checked to belong to m_Root.
		if(target.append(toAdd))
			if(toAdd.getValue() != null && !(toAdd instanceof GroupProperty))
				m_Default.put(toAdd.getName(), toAdd.cloneValue(getCloner()));		
	}
	
	/**
	 * Suppression d'une propriété
	 * Supprime \arg prop de la liste des propriété.
	 * Si la propriété est un groupe, toutes les sous-propriété
	 * correspondante aux nom enregistrer dans la hashtable par défaut ou dans 
	 * la table des propriété ouverte ou dans la table courant sont supprimer
	 * de ces différente tables.
	 * Le commportement est le même pour la suppresion d'un element propriété.
	 * @param prop la propriété à supprimer.
	 */
	public void removeProperty(IProperty prop){
		// The child keys are read before the group is detached. m_Open and m_Properties are only
		// created in prepareToShow, so they are null until the dialog has been prepared once.
		IIterator keys = null;
		if(prop instanceof GroupProperty)
			keys = ((GroupProperty)prop).getChildsKey();
		// findParent returns null when prop is not in the tree. The name is still removed from all
		// three tables.
		GroupProperty parent = m_Root.findParent(prop);
		if(parent != null)
			parent.removeItem(prop);
		
		if(keys != null){
			for(keys.start(); ! keys.exhausted(); keys.next()){
				m_Default.remove(keys.getItem());
				if(m_Open != null)
					m_Open.remove(keys.getItem());
				if(m_Properties != null)
					m_Properties.remove(keys.getItem());
			}
		}
		
		m_Default.remove(prop.getName());
		if(m_Open != null)
			m_Open.remove(prop.getName());
		if(m_Properties != null)
			m_Properties.remove(prop.getName());
	}
	
	/**
	 * retroune la propriété qui associé à ce nom dans le gestionnaire.
	 * retourne null si aucune propriété ne correspond au nom.
	 */
	public IProperty getProperty(String name){
		IProperty result = m_Root.findPropertyByName(name);
		return result;
	}

	/**
	 * Construction du dialogue contenant le gestionnaire.
	 * Prepare, au premier appel, la boite de dialogue.
	 * Si le dialogue est déja construit, methode sans effet.
	 * La boite de dialogue est créée par makeDialog() et peut différer selon les classes filles.
	 */
	protected void buildDialog(){
		// The dialog is built only once. setDialog is called last, so hasDialog stays false until
		// the dialog is complete.
		if(!hasDialog()){
			System.out.println("contruction de la boite de dialogue");
			JDialog dlg = makeDialog();
			dlg.addWindowListener(new WindowAdapter(){
				public void windowClosing(WindowEvent e){
					// Closing the window behaves like Annuler: the opening values are restored.
					onUnvalidate();
					getDialog().setVisible(false);
				}
			});

			m_ButtonPane = new JPanel(new GridBagLayout());
			m_ButtonPane.setBorder(BorderFactory.createEtchedBorder());
			GridBagConstraints gb1 = new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(3, 3, 3, 3), 0, 0);

			m_Valider = new JButton("Valider");
			m_Valider.setActionCommand("VALID");
			m_Valider.addActionListener(this);
			m_ButtonPane.add(m_Valider, gb1);
			// GridBagLayout stores a copy of the constraints on each add, so gb1 can be changed
			// between adds.
			gb1.anchor = GridBagConstraints.WEST;
			gb1.gridx = 1;
			m_Annuler = new JButton("Annuler");
			m_Annuler.setActionCommand("ANNUL");
			m_Annuler.addActionListener(this);
			m_ButtonPane.add(m_Annuler, gb1);
			gb1.anchor = GridBagConstraints.CENTER;
			gb1.gridx = 2;
			m_Appliquer = new JButton("Appliquer");
			m_Appliquer.setActionCommand("APPLY");
			m_Appliquer.addActionListener(this);
			m_ButtonPane.add(m_Appliquer, gb1);
			gb1.anchor = GridBagConstraints.EAST;
			// Only the Default button has weightx 1.0, so it takes all the extra width. Anchored
			// EAST, it sits at the right edge while the other three stay on the left.
			gb1.weightx = 1.0;
			gb1.gridx = 3;

			m_Defaut = new JButton("Valeur par défaut");
			m_Defaut.setActionCommand("DEFAULT");
			m_Defaut.addActionListener(this);
			m_ButtonPane.add(m_Defaut, gb1);

			dlg.getContentPane().setLayout(new BorderLayout());
			// A Swing component has a single parent, so adding the panel here moves it into this
			// dialog.
			dlg.getContentPane().add(this, BorderLayout.CENTER);
			dlg.getContentPane().add(m_ButtonPane, BorderLayout.SOUTH);
			// pack sizes the dialog from the preferred sizes set in build: 200x250 for the tree
			// and 450x250 for the editor.
			dlg.pack();
			setDialog(dlg);
		}
	}

	/**
	 * Contructions du gestionnaire de proprité.
	 * Creation et assemblage de tous les composant du panneau.
	 * Layout du panneau en contruction.
	 */
	protected void build(){
		//construction des composant du panneau
		m_TreePane = new JScrollPane(m_Tree);
		m_TreePane.setBorder(BorderFactory.createLoweredBevelBorder());
		m_TreePane.setMinimumSize(new Dimension(200, 250));
		m_TreePane.setPreferredSize(new Dimension(200, 250));

		m_CiblePane = new JPanel(new GridBagLayout());
		m_CiblePane.setMinimumSize(new Dimension(450, 250));
		m_CiblePane.setPreferredSize(new Dimension(450, 250));
		
		// Slot 0 of m_CiblePane must hold the property editor, because actionPerformed,
		// updateValue and treeSelectionChange all read it through getComponent(0). The row 1
		// filler label has weighty 1.0, so it takes all spare height and keeps the editor pinned
		// to the top. A fill of 1 is GridBagConstraints.BOTH.
		m_CiblePane.add(getBuilder().buildComponent(null), 
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		m_CiblePane.add(new JLabel(""), 
				new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		
		//ajout des composant dans le panneau
		setLayout(new GridBagLayout());
		
		// Extra width is split 0.2 to 0.8. For example, 100 spare pixels give 20 to the tree and
		// 80 to the editor.
		GridBagConstraints gb2 = new GridBagConstraints(0, 0, 1, 1, 0.2, 1.0, GridBagConstraints.NORTH,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0);
		add(m_TreePane, gb2);
		gb2.gridx = 1;
		gb2.weightx = 0.8;
		
		m_ScrollPane = new JScrollPane(m_CiblePane, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		m_ScrollPane.setMinimumSize(new Dimension(200, 200));
		add(m_ScrollPane, gb2);
	}

	/**
	 * Création d'un rendeur d'arbre
	 * Ce renderer peut être changé par héritage de cette classe.
	 * @return le renderer associer à cet arbre
	 */
	public PropertyRenderer makeRenderer(){
		return new PropertyRenderer();
	}
	
	/**
	 * Ecouteur des evenements Actions
	 * Seul les evenements provenant des boutons valider, anullé, défaut et appliquer
	 * sont traité.
	 */
	public void actionPerformed(ActionEvent e) {
		// Before handling any command, the selected property's editor value is copied into
		// m_Properties, so Valider and Appliquer see the latest edit. As in updateValue, a null
		// value is ignored. The commands are checked by separate ifs, not else-if.
		IProperty prop = null;
		if(m_Tree.getSelectionPath() != null){
			PropertyNode selectProp = (PropertyNode)m_Tree.getSelectionPath().getLastPathComponent();
			prop = (IProperty)selectProp.getUserObject();
			updateValue(prop);
		}

		if(e.getActionCommand().compareTo("VALID") == 0){
			onValidate();
			getDialog().setVisible(false);
		}
		if(e.getActionCommand().compareTo("ANNUL") == 0){
			onUnvalidate();
			getDialog().setVisible(false);
		}
		if(e.getActionCommand().compareTo("DEFAULT") == 0){
			// Defaults are copied over the current table by reference; nothing here clones them.
			// Keys with no default keep their current value. Only the editor of the property
			// selected above is refreshed.
			setCurrentProperties(m_Default);
			if(m_CiblePane.getComponent(0) instanceof IPropertyComponent)
				((IPropertyComponent)m_CiblePane.getComponent(0)).setValue(m_Properties.get(prop.getName()));
		}

		if(e.getActionCommand().compareTo("APPLY") == 0){
			onValidate();
		}
	}

	/**
	 * Action à réaliser sur la demande de raffrechissement des propriété
	 * Cette methode mets à jour la valeur de la propriété sélectionnée, affecte
	 * les valeurs de la table courante aux propriétés et appelle la classe
	 * fille pour la mise à jour des données.
	 */
	public void onValidate(){
		// The visible editor is committed first, then the whole current table is pushed into the
		// properties. m_Open is left untouched, so Annuler after Appliquer still restores the
		// values from when the dialog opened.
		if(m_Tree.getSelectionPath() != null){
			Object node = m_Tree.getSelectionPath().getLastPathComponent();
			if(node instanceof PropertyNode)
				updateValue((IProperty)((PropertyNode)node).getUserObject());
		}
		setProperties(m_Properties);
		applyPropertiesChange(true);
	}

	/**
	 * Action à realiser sur la demande d'anulation des propriété
	 * Cette methode restaure les valeurs initiales des propriétés
	 * et appelle la classe fille pour la mise à jour des données.
	 */
	public void onUnvalidate(){
		// Properties are restored from the opening snapshot. m_Properties is not reset here;
		// prepareToShow rebuilds it at the next show.
		setProperties(m_Open);
		applyPropertiesChange(true);
	}

	/**
	 * Affectation des valeur des propriété.
	 * Cette methode associe à chaque nom de propriété une valeur contenu dans \arg table.
	 */
	private void setProperties(Hashtable table){
		Enumeration keys = table.keys();
		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			// Every key must name a property that getProperty can still find in the tree;
			// removeProperty keeps the tables aligned with it.
			getProperty(key).setValue(table.get(key));
		}
	}
	
	/**
	 * Methode de mise à jour de la hashtable courrante.
	 * Chaque valeur contenue dans la nouvelle hashtable est copiée
	 * dans la table courante sous le même nom.
	 * @param table la nouvelle hashtable à utiliser
	 */
	private void setCurrentProperties(Hashtable table){
		// This only adds or overwrites keys and never removes any.
		Enumeration keys = table.keys();
		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			m_Properties.put(key, table.get(key));
		}
	}

	/**
	 * Ecouteur des changement de sesection dans l'arbre.
	 * Lors de chaque changement de selection dans l'arbre, deux action sont effectuer :
	 *  - La mise à jour de la propriété dont l'element est perdu dans la table courante.
	 *  - La mise à jour de la vue de le nouvelle propriété séléctionnée sur la cible.
	 */
	public void valueChanged(TreeSelectionEvent e) {
		// The old selection's editor value is saved before the new editor replaces component 0.
		// With the order reversed, updateValue would read the new editor and store its value under
		// the old property's name. Only lead paths are used, which matches the single selection
		// mode set in createManager.
		if(e.getOldLeadSelectionPath() != null){
			Object node = e.getOldLeadSelectionPath().getLastPathComponent();
			if(node instanceof PropertyNode)
				updateValue((IProperty)((PropertyNode)node).getUserObject());
		}
		
		if(e.getNewLeadSelectionPath() != null){
			Object node = e.getNewLeadSelectionPath().getLastPathComponent();
			
			if(node instanceof PropertyNode)
				treeSelectionChange((IProperty)((PropertyNode)node).getUserObject());
		}
	}

	/**
	 * Methode de mise à jour de l'element séléctionné.
	 * Cette methode appel la constructeur de component de donnée et initialise la 
	 * component en y affectent la valeur courante dans la table.
	 */
	private void treeSelectionChange(IProperty prop){
		// The panel is rebuilt so that the new editor sits at index 0. Groups have no entry in
		// m_Properties, so they receive a null value. validate and repaint are needed because the
		// panel may already be on screen.
		m_CiblePane.removeAll();
		Component comp = getBuilder().buildComponent(prop);
		if(comp instanceof IPropertyComponent)
			((IPropertyComponent)comp).setValue(m_Properties.get(prop.getName()));
		m_CiblePane.add(comp, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(2, 2, 2, 2), 0, 0));
		m_CiblePane.add(new JLabel(""), 
				new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		m_CiblePane.validate();
		doLayout();
		validate();
		repaint();
	}

	/**
	 * Methode de mise à jour des valeurs des propriété.
	 * Cette methode est appeler automatiquemet à chaque perte de séléction
	 * d'une propriété et à la demande de rafraichissement des propriétés.
	 * Cette methode efectue une mise à jour de la value de la propirété associe
	 * dans la table courrante à la valeur contenu dans la component associe à la 
	 * propriété courrante.
	 * Si la componente associée à la propriété n'est pas un componente de données ou si 
	 * la valeur de la component est NULL, ignore l'opération de mis à jour.
	 */
	private void updateValue(IProperty prop){
		// A null editor value is ignored, so the previous value in m_Properties is kept.
		Component comp = m_CiblePane.getComponent(0);
		if(comp instanceof IPropertyComponent && ((IPropertyComponent)comp).getValue() != null)
			m_Properties.put(prop.getName(), ((IPropertyComponent)comp).getValue());
	}

	/**
	 * Methode de construction de la table de hashage.
	 * Chaque element de cette table a pour clé, le nom de la propriété,
	 * et pour valeur le clone de la valeur de la propriété.
	 */
	private void initializeCurrentProperties(GroupProperty grp){
		IIterator iter = grp.getItems();
		for(iter.start(); !iter.exhausted(); iter.next()){
			Object obj = iter.getItem();
			// Only Property items get a cloned value, so edits stay off the live values until
			// validation. Groups are walked recursively, and any other item type is skipped. A
			// duplicate name in another group overwrites the earlier entry.
			if(obj instanceof Property){
				Property prop = (Property)obj;
				Object value = prop.cloneValue(getCloner());
				if(value != null)
					m_Properties.put(prop.getName(), value);
			}
			if(obj instanceof GroupProperty)
				initializeCurrentProperties((GroupProperty)obj);
		}
	}

	private void initializeOpenProperties(GroupProperty grp){
		IIterator iter = grp.getItems();
		for(iter.start(); !iter.exhausted(); iter.next()){
			Object obj = iter.getItem();
			if(obj instanceof Property){
				Property prop = (Property)obj;
				// These clones are separate from those in m_Properties, so edits never reach the
				// opening snapshot.
				Object value = prop.cloneValue(getCloner());
				if(value != null)
					m_Open.put(prop.getName(), value);
			}
			if(obj instanceof GroupProperty)
				initializeOpenProperties((GroupProperty)obj);
		}
	}

	/**
	 * Construction et affichage du dialogue.
	 * Si le dialogue est deja contruit, ne construit pas le dialogue mais
	 * l'active en offrant les option par défaut, et les actions à realiser
	 * avant l'affictage du dialogue.
	 * La boite est rendu visible, et bloc l'exe jusqu'à eaction des boutons.
	 */
	public void showDialog(boolean b){
		// buildDialog must run first, because m_Appliquer and m_Defaut only exist after it. With
		// the default makeDialog the dialog is modal, so setVisible(true) blocks until a button or
		// the close box hides it.
		buildDialog();
		getDialog().setTitle(getTitle());
		getDialog().setResizable(true);
		setApplyVisible(b);
		m_Defaut.setVisible(isDefaultVisible());
		prepareToShow();
		if(hasFrame())
			getDialog().setLocationRelativeTo(getFrame());
		getDialog().setVisible(true);
	}

	/**
	 * Prepare les données du panneau avant l'affichage.
	 * Mets à jour l'etat des differene propriété en utilisant les methode
	 * de construction des différent table recensent ces propriété.
	 * Cette methode doit être appeler avant l'affictage du dialogue.
	 */
	public void prepareToShow(){
		((PropertiesTreeModel)m_Tree.getModel()).updateTree();
		// The current and opening tables are rebuilt from the live property values on every show,
		// so edits that were never validated are discarded. Both tables must exist before
		// treeSelectionChange reads m_Properties.
		m_Properties = new Hashtable();
		initializeCurrentProperties(m_Root);

		m_Open = new Hashtable();
		initializeOpenProperties(m_Root);
		// The editor is reset to the root group each time the dialog is shown.
		treeSelectionChange(m_Root);
		
	}
	
	/**
	 * Construction du dialogue avec les options par défaut.
	 * Le bouton appliquer est visible.
	 */
	public void showDialog(){
		showDialog(true);
	}

	/**
	 * Changement de titre.
	 * Change le titre de la racine de l'arbre, ainsi que le titre
	 * du gestionnaire.
	 * @param title le nouveau titre du gestionnaire de proprités.
	 */
	public void setRootTitle(String title){
		// The tree node text is only refreshed by updateTree or prepareToShow.
		m_Root.setText(title);
		setTitle(title);
	}
	
	/**
	 * Methode de mise à jour de l'arbre.
	 * Cette methode appelle la methode recurssive de raffraichissement
	 * des noeud de l'arbre.
	 * A l'issu de cette methode, l'arbre est reconstruit.
	 */
	public void updateTree(){
		// Row 0 is the root path, which assumes the root row is shown. updateUI is called to
		// redraw the node texts after they change.
		TreePath root = m_Tree.getPathForRow(0);
		PropertyNode node = (PropertyNode)root.getLastPathComponent();
		updateTree(node);
		m_Tree.updateUI();
	}
	
	/**
	 * Methode recurssive de raffraichissement des noeuds.
	 * Pour chaque noeud, appelle des methode de raffraichissement des noeud enfants,
	 * puis appelle de la methode de mise à jour du neouds.
	 */
	protected void updateTree(PropertyNode node){
		// Children are refreshed before their parent, in post-order.
		if(!node.isLeaf()){
			int size = node.getChildCount();
			for(int i = 0; i < size; i++)
				updateTree((PropertyNode)node.getChildAt(i));
		}
		node.update();
	}
	
	/**
	 * Chargement du fichier de proprité.
	 * Cette methode appelle la methode de chargement des propriétés.
	 */
	public void loadFromObjectNode(ObjectNode node){
		loadProcedure(node);
	}
	
	/**
	 * Chargement des données propriété.
	 * Pour chaque noeud enfant recupere la valeur chargée par XMLPropertyBuilder
	 * et l'affecte à la propriété portant le nom du noeud.
	 */
	protected void loadProcedure(ObjectNode node){
		// Each child is expected to be named after a property and to hold its value as its first
		// child. This is the layout saveProcedure writes for a non-group property.
		IIterator iter = node.getChildren().getItems();
		for(iter.start(); ! iter.exhausted(); iter.next()){
			ObjectNode item = (ObjectNode)iter.getItem();
			String key = item.getName();
			// A node without a value child (a value valueToXML cannot write) keeps the default.
			if (item.getONChildrenCount() == 0)
				continue;
			Object value = XMLPropertyBuilder.xmlToValue((ObjectNode)item.getChildren().getItem(0));
			IProperty prop = getProperty(key);
			if(prop != null)
				prop.setValue(value);
		}		
	}
	
	/**
	 * Lancement de la procedure d'enregistrement.
	 * Pour chaque propriété de la racine qui n'est pas un groupe, ajoute le noeud
	 * construit par la propriété à l'aide de l'utilitaire XML.
	 */
	public ObjectNode saveToObjectNode(){
		ObjectNode result = new ObjectNode();
		result.setProperties(new Array());
		result.setChildren(new Array()); 
		
		// Only the root's direct non-group children are saved; properties inside groups are not
		// written.
		IIterator iter = m_Root.getChildsKey();
		for(iter.start(); !iter.exhausted(); iter.next()){
			String key = (String)iter.getItem();
			IProperty prop = getProperty(key);
			if( !(prop instanceof GroupProperty))
				result.getChildren().append(prop.makeObjectNode(getXMLTools()));
		}
		return result;
	}
	
	/**
	 * procedure recurssive d'enregistrement des données.
	 * Si la propriété est un groupe, appel recurssivement la procédure d'enregistrement
	 * sin appel les outils pour l'enregistrement des données.
	 */
	protected ObjectNode saveProcedure(IProperty prop){
		ObjectNode result = new ObjectNode();
		result.setChildren(new Array());
		result.setProperties(new Array());

		if(prop instanceof GroupProperty){
			IIterator iter = ((GroupProperty)prop).getItems();
			for(iter.start(); !iter.exhausted(); iter.next())
				result.getChildren().append(saveProcedure((IProperty)iter.getItem()));
		}
		else{
			System.out.println("prop.getName() = " + prop.getName());
			result.setName(prop.getName());
			result.getChildren().append(XMLPropertyBuilder.valueToXML(prop.getValue()));
		}
		return result;
	}

	/**
	 * Retourne si la hashtable par defaut est construite.
	 */
	public boolean hasDefaultProperties(){
		return m_Default != null;
	}

	/**
	 * Retourne la hashtable par defaut.
	 */
	public Hashtable getDefaultProperties(){
		return m_Default;
	}

	/**
	 * Active ou désactive le bouton appliquer.
	 * Le bouton appliquer est rendu visible si l'agument est vrais.
	 * Dans le cas contraire, le bouton appliquer est rendu invible.
	 * @param b la nouvelle visibilitée du bouton appliquer.
	 */
	public void setApplyVisible(boolean b){
		// m_Appliquer is null until buildDialog has run.
		m_Appliquer.setVisible(b);
	}
	
	/**
	 * Rend visible ou invisible le bouton Default.
	 * Le bouton de changement de table de reglage par défaut est
	 * invisible par défaut.
	 * @param b true si le bouton est supposé visible, sinon faux
	 */
	public void setDefaultVisible(boolean b){
		m_DefaultVisible = b;
	}
	
	/**
	 * retoune l'atat de visibilité du bouton par défaut.
	 * @return ture si le bouton par defaut doit être visible, sinon faux
	 */
	public boolean isDefaultVisible(){
		// The field defaults to false, so the Default button stays hidden unless
		// setDefaultVisible(true) is called before showDialog.
		return m_DefaultVisible;
	}

	/**
	 * Associe un cloner aux propriétés.
	 * Si le cloner est NULL, un cloner par défaut sera contruit.
	 * @param vc le cloneur des valeur des propriété
	 */
	public void setCloner(ValueCloner vc){
		m_Cloner = vc;
	}
	
	/**
	 * Retourne le clonneur de valeur de propriété.
	 * Si aucun clonneur n'est associé, initialise
	 * un clonneur par défaut.
	 */
	public ValueCloner getCloner(){
		// After setCloner(null), the next call builds a fresh default cloner.
		if(!hasCloner())
			setCloner(new ValueCloner());
		return m_Cloner;
	}
	
	/**
	 * retoune l'etat de validitée du clonneur.
	 * @return vrais si un clonneur est associé, sinon false
	 */
	public boolean hasCloner(){
		return m_Cloner != null;
	}
	
	/**
	 * Change l'outil de construction des composant
	 * Remplace le constructeurs actif par un autre,
	 * l'ancien constructeur est dévalidé, et ne sera plus
	 * utiliser. Si le constructeur passé en argument est 
	 * NULL, un constructer par defaut est chargé et
	 * sera utilisée par la suite.
	 * le constructeur ne change pas les composant déjas construit.
	 * @param b le nouveau constructeur de composant
	 */
	public void setBuilder(PropertyComponentBuilder b){
		m_Builder = b;
	}
	
	/**
	 * Retourne le constructeur de composant de donnée.
	 * Si aucun constructeur n'est associé, un constructeur
	 * par défaut est créé.
	 */
	public PropertyComponentBuilder getBuilder(){
		if(!hasBuilder())
			setBuilder(new PropertyComponentBuilder());
		return m_Builder;
	}

	/**
	 * Retourne si un constructeur de composant associe
	 * à ce gestionnaire de propriété.
	 */	
	public boolean hasBuilder(){
		return m_Builder != null;
	}
	
	/**
	 * Affection d'objet XMLTools
	 * Associe l'objet passé en agument au gestionnaire.
	 * Si l'objet est NULL, un utilitaire par défaut sera construit.
	 */
	public void setXMLTools(XMLPropertyBuilder tools){
		m_XMLTools = tools;
	}
	
	/**
	 * Retourne l'utilitaire XML membre.
	 * Si aucun utilitaire n'est associé, construit un utilitaire par défaut.
	 */
	public XMLPropertyBuilder getXMLTools(){
		if(!hasXMLTools())
			setXMLTools(new XMLPropertyBuilder());
		return m_XMLTools;
	}
	
	/**
	 * retoune l'etat d'utilisationn de la class
	 * XMLPropertyBuilder
	 */
	public boolean hasXMLTools(){
		return m_XMLTools != null;
	}

	/**
	 * Associe une fenetree parente à ce dialogue. Cela lui permet de centrer la boite de dialogue
	 * contenant le gestionnaire par rapport à cette fenêtre.
	 * @param f la fenêtre parente du messagebox
	 */
	public void setFrame(Frame f){
		m_ParentFrame = f;
	}

	/**
	 * Retourne la fenêtre parente.
	 * @return la fenêtre parente de la boite de dialogue
	 */
	public Frame getFrame(){
		return m_ParentFrame;
	}

	/**
	 * Retourne si le panneau possède une fenêtree parente.
	 * @return faux si ce panneau n'as pas une fenêtre parent, sinon true
	 */
	public boolean hasFrame(){
		return m_ParentFrame != null;
	}

	/**
	 * Changement de la boite de dialogue contenant le gestionnaire.
	 * @param dial la nouvelle boite de dialogue du gestionnaire
	 */
	protected void setDialog(JDialog dial){
		m_Dialog = dial;
	}

	/**
	 * Retourne la boite de dialogue du gestionnaire.
	 * La boite de dialog peut être NULL si le dialog n'a pas été demander.
	 * Le dialogue n'est construit qu'à la demande d'affichage.
	 */
	protected JDialog getDialog(){
		return m_Dialog;
	}

	/**
	 * Retourne si le dialogue a été construit.
	 * @return true si le dialogue est déjas construit, sinon faux
	 */
	protected boolean hasDialog(){
		return m_Dialog != null;
	}
	
	/**
	 * Creation de la boite de dialogue modale du gestionnaire.
	 * La boite de dialogue est libérée à sa fermeture.
	 * Les composant seront construit par après.
	 * @return la boite de dialogue
	 */
	protected JDialog makeDialog(){
		// The dialog is created modal, which is what makes showDialog block.
		JDialog result = new JDialog(getFrame(), true);
		result.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		return result;
	}
		
	/**
	 * Changement du titre du dialogue.
	 * @param title le titre du dialogue
	 */
	public void setTitle(String title){
		m_Title = title;
	}
	
	/**
	 * Retourne le titre du dialogue.
	 * @return le nouveau titre de ce dialogue
	 */
	public String getTitle(){
		return m_Title;
	}

	/**
	 * Methode abstraite de construction des proprité de départ.
	 * Cette methode construit les propriété de l'application.
	 */
	public abstract void initializeProperties();

	/**
	 * Action à réalise sur la demande d'apply, de validation ou d'annulation.
	 * Cette methode est appelée après l'affectation des valeurs aux propriétés.
	 */
	public abstract void applyPropertiesChange(boolean b);
	
	/**
	 * Arbre de réprésentation des préférence de l'application.
	 * Cette élément est la racine du modèle de l'arbre d'affichage.
	 */
	private GroupProperty m_Root = null;

	/**
	 * Table actuelle contenant les propriete actuelle.
	 * Cette table est associe entre les noms unique des propriété
	 * et la valeur actuelle de ces propriété.
	 */	
	private Hashtable m_Properties = null;
	
	/**
	 * table des reglage par default.
	 * Cette table contient les reglage par defaut de l'application.
	 */
	private Hashtable m_Default = null;
	
	/**
	 * Table des reglage initiale de la boite du dialog.
	 * Cette table contient les memes information que la table des
	 * propriété, mais la valeur change uniquement à l'affichage de
	 * la boite du dialogue. Les validation ne changent pas cette table,
	 * par contre les annulation restaurent ce reglage.
	 */
	private Hashtable m_Open = null;
	
	/**
	 * clonneur des valeur du gestionnaire.
	 */
	private ValueCloner m_Cloner = null;
	
	/**
	 * Constructeur de composant de ce gestionnaire.
	 * Cet objet construit les element de visualisation de propriété.
	 */
	private PropertyComponentBuilder m_Builder = null;
	
	/**
	 * Utilitaire XML de sauvegarde des propriétés.
	 */
	private XMLPropertyBuilder m_XMLTools = null;

	/**
	 * fenêtre parente de ce dialog.
	 */
	private Frame m_ParentFrame = null;
	
	/**
	 * Boite de dialog du gestionnaire.
	 * cette boite de dialog est construite uniquement sur la demande d'affichage du gestionnaire.
	 */
	private JDialog m_Dialog = null;
	/**
	 * Titre du gestionnaire.
	 * Le titre du gestionnaire equivaut au titre de la boite de dialog
	 * si le gestionnaire est affiché dans une boite de dialog.
	 */
	private String m_Title = "Gestion des propriétés";
	
	/**
	 * Visibilité du bouton de reglage par defaut.
	 * Le boutton de reglage par defaut sera visible si ce membre est true,
	 * sinon le bouton sera invisible
	 */
	private boolean m_DefaultVisible;
	
	/**
	 * Arbre du gestionnaire de propriété.
	 * Cet arbre contient la réprésentation de différent groupe.
	 * le model et les gestionnaire d'evenement sont prêt par le gestionnaire.
	 */
	private JTree m_Tree = null;

	/**
	 * Panneau contenant l'arbre de représentation des propriété.
	 * C'est une composant de survol.
	 */
	private JScrollPane m_TreePane = null;

	/**
	 * Bouton de validation.
	 * Le bouton est associé au gestionnaire.
	 */
	private JButton m_Valider = null;
	
	/**
	 * Bouton d'anullation des modification.
	 * Ce bouton est relié au gestionnaires.
	 */
	private JButton m_Annuler = null;
	
	/**
	 * Bouton d'application des modification.
	 * Le bouton est relié au gestionnaire de propriete
	 */
	private JButton m_Appliquer = null;

	/**
	 * Bouton de reglage par défaut.
	 * Ce bouton applique la table contenant les reglage par défaut.
	 */
	private JButton m_Defaut = null;
	
	/**
	 * Panneau d'affichage et d'edition des propriété.
	 * Ce panneau contient le composant d'affichage d'une propriété.
	 */
	private JPanel m_CiblePane = null;
	
	/**
	 * Panneau des bouton parent du gestionnaire.
	 * Ce panneau contient tous les boutons que le gestionnaire utilise
	 * cependant ce panneau ne sera visible que lors de l'affictage de la
	 * boite de dialog.
	 */
	private JPanel m_ButtonPane = null;

	/**
	 * Panneau de survol du panneau de visualisaton.
	 */
	private JScrollPane m_ScrollPane = null;
}

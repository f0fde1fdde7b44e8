package com.renrirex.ivl.ihm.dialogs;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AnchorPoint;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ihm.IconManager;
import com.renrirex.ivl.core.graphic.GraphObject;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

/**
 * Boîte de dialogue gérant les ancres des objets graphiques. Une boîte de dialogue est composé
 * d'un panneau qui proposera à l'utilisateur une informations supplémentaires suivant les ancres
 * disponibles. Si un seul ancrage est disponible, l'objet s'ancrera en entier à un plan cible suivant
 * la sélection de l'utilisateur.
 * 
 */
public class GraphObjectAnchorDialog extends JDialog implements ActionListener
{
	/**
	 * Constructeur de la boîte de dialogue.
	 * 
	 * @param parent Le composant parent.
	 * @param g		 L'objet graphique à placer.
	 * @param p		 La page de référence.
	 */
	
	public GraphObjectAnchorDialog(Component parent,GraphObject g,Page p)
	{
		// parent must be a Graph2DPanel, since it is cast to one to find the owner frame.
		super(((Graph2DPanel)parent).getParentFrame().getParentFrame());
		m_ReferencePage=p;
		m_Cible=g;
		// Modal, and the constructor ends with setVisible(true), so it returns only once the
		// dialog is disposed. hasBeenValidate is meaningful as soon as the constructor returns.
		setModal(true);
	  	// initDialog runs first because create places m_ObjectRepresentation, which initDialog
	  	// fills with the picture of the object.
	  	initDialog();
	  	create();
	  	pack();
	  	setResizable(false);
	  	setLocationRelativeTo(parent);
	  	setVisible(true);
	}
	
	/**
	 * Construction de la boîte de dialogue.
	 * 
	 */
	
	private void create()
	{
		m_Ok.setActionCommand("VALIDER");
		m_Ok.addActionListener(this);
		m_Cancel.setActionCommand("ANNULER");
		m_Cancel.addActionListener(this);
		JPanel			pButtonPane=new JPanel(new GridBagLayout());
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.insets=new Insets(5,10,5,10);
		gbc.gridx=0;
		gbc.gridy=0;
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.anchor=GridBagConstraints.CENTER;
		pButtonPane.add(m_Ok,gbc);
		gbc.gridx=1;
		pButtonPane.add(m_Cancel,gbc);
		
		createAssociationPanel();
		
		getContentPane().setLayout(new BorderLayout(10,10));
	    getContentPane().add(m_ComponentPane,BorderLayout.CENTER);
	    getContentPane().add(pButtonPane,BorderLayout.SOUTH);
	}
	
	/**
	 * Retourne une page à partir de son index dans la liste scrollable.
	 * 
	 * @param index La position de la page dans la liste déroulante.
	 * 
	 * @return La page recherchée.
	 */
	
	private Page getPageFromIndex(int index)
	{
		// Combo index 0 is the decorator plane, so index k maps to page k-1 of the reference
		// group. This relies on the group's pages following the order of the ordinate axes listed.
		// Index 0 asks for page -1, and what getPageAt returns for it is left to PageGroup.
		Page result=m_ReferencePage;
		result=((PageGroup)m_ReferencePage).getPageAt(index-1);
		return result;
	}
	
	/**
	 * Initialise les composant de la boîte de dialogue en rapport avec les objets graphiques.
	 */
	
	private void initDialog()
	{
		String drawName="";
		// Only types 0, 3, 4 and 5 are handled. Any other type leaves the title unset, and
		// createAssociationPanel then builds no selection panel.
		switch(m_Cible.getType())
		{
			case 0:
				setTitle("Rectangle - Plan d'ancrage");
				drawName="com/renrirex/ivl/ihm/resources/examples/rectangle.gif";
				break;
			case 3:
				setTitle("Ellipse - Plan d'ancrage");
				drawName="com/renrirex/ivl/ihm/resources/examples/ellipse.gif";
				break;
			case 4:
				setTitle("Ligne - Plan d'ancrage");
				drawName="com/renrirex/ivl/ihm/resources/examples/ligne.gif";
				break;
			case 5:
				setTitle("Flèche - Plans d'ancrages");
				drawName="com/renrirex/ivl/ihm/resources/examples/fleche.gif";
				break;
		}
		IconManager.loadIcon(drawName,drawName);
		m_ObjectRepresentation.add(new JLabel(IconManager.getIcon(drawName)));
		m_ObjectRepresentation.setBackground(Color.white);
		m_ObjectRepresentation.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
	}
	
	/**
	 * Choix du panneau suivant le type.
	 * 
	 */
	
	private void createAssociationPanel()
	{
		switch(m_Cible.getType())
		{
			case 0:
			case 3:
			case 4:
				createBasicPanel();
				break;
			case 5:
				createArrowPanel();
				break;
		}
	}
	
	/**
	 * Sélection des plans d'ancrage pour une flèche. Le nombre de liste déroulante est proportionnel
	 * au nombre de points de construction de la flèche.
	 * 
	 */
	
	private void createArrowPanel()
	{
		int				 i=1,y=0;
		Vector			  plans=new Vector();
		plans.addElement("Plan des décorateurs");
		// The reference page must be a PageGroup whose parent is a GraphPage. Combo entries follow
		// the ordinate axes in iterator order, after the decorator entry.
		IIterator iter=((GraphPage)((PageGroup)m_ReferencePage).getParent()).
				   							 getOrdonnees().getItems();
		iter.start();
		while(!iter.exhausted())
		{
			plans.addElement("Plan de l\'axe "+
							 ((PageAxis)iter.getItem()).getTitle());
			iter.next();
		}
		IIterator points=m_Cible.getConstructionPoints();
		points.start();
		m_ComponentPane.setLayout(new GridBagLayout());
		m_ComponentPane.setBorder(BorderFactory.createEtchedBorder());
		GridBagConstraints gbc=new GridBagConstraints();
		gbc.insets=new Insets(5,10,5,10);
		gbc.fill=GridBagConstraints.HORIZONTAL;
		gbc.anchor=GridBagConstraints.CENTER;
		// One combo per construction point, added to m_Listes in the same order. arrowValidation
		// relies on this to pair the i-th combo with the i-th point.
		while(!points.exhausted())
		{
			JComboBox combo=null;
			JLabel    tmp=new JLabel("Point n°"+i++);
			gbc.gridx=0;
			gbc.gridy=y++;
			m_ComponentPane.add(tmp,gbc);
			gbc.gridx=1;
			combo=new JComboBox(plans);
			m_Listes.addElement(combo);
			m_ComponentPane.add(combo,gbc);
			points.next();
		}
		// The picture spans both columns below the last point row.
		gbc.gridy=y;
		gbc.gridx=0;
		gbc.gridwidth=2;
		gbc.gridheight=2;
		gbc.fill=GridBagConstraints.BOTH;
		m_ComponentPane.add(m_ObjectRepresentation,gbc);
		m_ComponentPane.setBorder(BorderFactory.createEtchedBorder());
	}
	
	/**
	 * Création du panneau d'ancres quand un seul plan d'ancrage est affecté à tout les
	 * points de construction.
	 * 
	 */
	
	private void createBasicPanel()
	{
		JLabel		lbl=null;
		JComboBox	combo=null;
	  	Vector		plans=new Vector();
	  	plans.addElement("Plan des décorateurs");
	  	IIterator iter=((GraphPage)((PageGroup)m_ReferencePage).getParent()).
	  		getOrdonnees().getItems();
	  	iter.start();
	  	while(!iter.exhausted())
	  	{
	  		plans.addElement("Plan de l\'axe "+((PageAxis)iter.getItem()).getTitle());
	  		iter.next();
	  	}
	  	// A single combo whose choice applies to every construction point.
	  	combo = new JComboBox(plans);
	  	m_Listes.addElement(combo);
	  	lbl=new JLabel("Tous");
   		m_ComponentPane.setLayout(new GridBagLayout());
   		GridBagConstraints gbc = new GridBagConstraints();
   		gbc.anchor=GridBagConstraints.CENTER;
   		gbc.fill=GridBagConstraints.HORIZONTAL;
   		gbc.insets=new Insets(5,10,5,10);
   		gbc.gridx=0;
   		gbc.gridy=0;
   		m_ComponentPane.add(lbl,gbc);
   		gbc.gridx=1;
   		m_ComponentPane.add(combo,gbc);
   		gbc.gridx=0;
   		gbc.gridy=1;
   		gbc.gridwidth=2;
   		gbc.gridheight=2;
   		gbc.fill=GridBagConstraints.BOTH;
   		m_ComponentPane.add(m_ObjectRepresentation,gbc);
   		m_ComponentPane.setBorder(BorderFactory.createEtchedBorder());
	}
	
	/**
	 * Gestion des évènements.
	 * 
	 * cf ActionListener.
	 * 
	 * @param e L'action déclenchée.
	 */
	
	public void actionPerformed(ActionEvent e)
	{
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if (e.getActionCommand().compareTo("VALIDER")==0)
		{
			// Set before the anchors are applied. With a type the switch does not handle, the
			// dialog still reports validated although no anchor was added.
			isValidate=true;
			switch(m_Cible.getType())
			{
				case 0:
				case 3:
				case 4:
					basicValidation();
					break;
				case 5:
					arrowValidation();
					break;
			}
			dispose();
		}
		if (e.getActionCommand().compareTo("ANNULER")==0)
		{
			// Cancel removes the object from the reference page's scene and clears m_Cible, so the
			// object does not survive an aborted placement.
			m_ReferencePage.getScene().remove(m_Cible);
			m_Cible=null;
			dispose();
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * Application des nouveaux plans d'ancrages (flèches).
	 * 
	 */
	
	private void arrowValidation()
	{
		int 		i=0,index=0;
		AnchorPoint point=null;
		IIterator points=m_Cible.getConstructionPoints();
		points.start();
		while(!points.exhausted())
		{
			// Combos are read in the order they were created, matching the point order.
			index=((JComboBox)m_Listes.get(i)).getSelectedIndex();
			point=new AnchorPoint();
			point.setPage(getPageFromIndex(index));
			// Each anchor records its target page and takes its position from the point's
			// coordinates on the reference page.
			point.setFromPage((VPoint)points.getItem(),m_ReferencePage);
			m_Cible.addAnchorPoint(point);
			points.next();
			i++;
		}
	}
	
	/**
	 * Permet de savoir si la boîte de dialogue à été validée.
	 * 
	 * @return Le statut validé(true)/non validé(false) de la boîte de dialogue.
	 */
	
	public boolean hasBeenValidate()
	{
		return isValidate;
	}
	
	/**
	 * Application des nouveaux plans d'ancrages (rectangle,ellipse et ligne).
	 * 
	 */

	private void basicValidation()
	{
		// The page is resolved once and shared by all anchors.
		Page				page=getPageFromIndex(((JComboBox)m_Listes.get(0)).getSelectedIndex());
		AnchorPoint point = null;
		IIterator points=m_Cible.getConstructionPoints();
		points.start();
		while(!points.exhausted())
		{
			point=new AnchorPoint();
			point.setPage(page);
			point.setFromPage((VPoint)points.getItem(),m_ReferencePage);
			m_Cible.addAnchorPoint(point);
			points.next();
		}
	}
	
	/** Bouton de validation. */
	
	private JButton m_Ok=new JButton("Valider");
	
	/** Bouton d'annulation. */
	
	private JButton m_Cancel=new JButton("Annuler");
	
	/** Panel d'association des plan d'ancrage. */
	
	private JPanel  m_ComponentPane=new JPanel();
	
	/** Liste d'ancrages. */
	
	private Vector  m_Listes=new Vector();
	
	/** Objet graphique à ancrer. */
	
	private GraphObject m_Cible=null;
	
	/** Page de référence. */
	
	private Page		m_ReferencePage=null;
	
	/** Panel de représentation de l'objet. */
	
	private JPanel  m_ObjectRepresentation=new JPanel();
	
	/** Validation de la boîte de dialogue. */
	
	private boolean isValidate=false;
}

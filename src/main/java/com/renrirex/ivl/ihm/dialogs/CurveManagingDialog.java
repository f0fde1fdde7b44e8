/*
 * Shows a modal editor with two sides: on one side, the plots the main context reports as unused;
 * on the other, a tree of the graph document's page, axes and plots. Buttons between them attach
 * selected plots to an axis or detach plots from it, and other buttons add or remove axes and open
 * property editors. Every edit ends in updateData, which reloads the list, rebuilds the tree and
 * restores its expanded rows. Each selection change ends in updateComponentsAccessibility, which
 * enables the buttons. The list and tree exist only after build, so showhDialog runs build before
 * updateData and before showing the dialog.
 */
package com.renrirex.ivl.ihm.dialogs;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.ihm.ex.properties.APropertiesManager;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.core.Property;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.graphic.IAxis;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.IGraphicPage;
import com.renrirex.ivl.core.graphic.plot.IPlot;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.ihm.components.IViewNode;
import com.renrirex.ivl.ihm.dialogs.renderer.ListTypedCurveRenderer;
import com.renrirex.ivl.ihm.dialogs.renderer.TreeAxisRenderer;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DPropertiesManager;
import com.renrirex.ivl.ihm.properties.ObjectPropertiesManager;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * The dialog is its own listener for tree selection, list selection and every button, so all user
 * input passes through valueChanged or actionPerformed.
 */
public class CurveManagingDialog extends JDialog implements TreeSelectionListener,	ActionListener,ListSelectionListener	{

	//Constructeur
	public CurveManagingDialog(IGraphDocument doc)	{
		// The constructor stores the document but builds no components, so build or showhDialog
		// must run before any handler.
		super(doc.getRootFrame().getParentFrame(),"Gestion des courbes et axes",true);
		setDocument(doc);
	}

	/**
	 * La construction de la boite de dialogue
	 */
	protected void build()	{
		// The default close is disabled and routed to onClose, so the window's close box only
		// hides the dialog, exactly like the Fermer button.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener (new WindowAdapter()	{
			public void windowClosing (WindowEvent e)	{
				onClose();
			}
		});

		buildPane();
		pack();
	}

	/**
	 * Ini Interface
	 */
	private void buildPane()	{
        // init
        m_CurveAdd.setActionCommand("CURVE_ADD");
		// Each command string set here is matched literally in actionPerformed, so renaming one
		// means changing it in both places.
		m_CurveAdd.addActionListener(this);

        m_CurveProperty.setActionCommand("CURVE_PROPERTY");
		m_CurveProperty.addActionListener(this);

        m_GraphAdd.setActionCommand("GRAPH_ADD");
		m_GraphAdd.addActionListener(this);

        m_GraphRemove.setActionCommand("GRAPH_REMOVE");
		m_GraphRemove.addActionListener(this);

        m_GraphProperty.setActionCommand("GRAPH_PROPERTY");
		m_GraphProperty.addActionListener(this);

		m_Associate.setActionCommand("ASSOCIATE");
		m_Associate.addActionListener(this);

        m_Dissociate.setActionCommand("DISSOCIATE");
		m_Dissociate.addActionListener(this);

		m_Close.setActionCommand("CLOSE");
		m_Close.addActionListener(this);

		m_Help.setActionCommand("HELP");
		m_Help.addActionListener(this);

		// Recupere les listes
		IVLGraphicPanel frame = getDocument().getRootFrame();
		MainContext context = frame.getMainContext();

		// Panel Principal
        JPanel pane = new JPanel(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();
		// The list renderer is always created with the 2D plot type, whatever the frame type.
		int rendererType = IPlot.s_PLOT_2D;

		// Panel Courbe --------------------------------------------------------------
		m_CurveList = new JList<>(context.getUnusedPlotList());
        m_CurveList.setCellRenderer(new ListTypedCurveRenderer(rendererType));
	    m_CurveList.addListSelectionListener(this);

        // Scroll pane
        m_CurvePane = new JScrollPane(m_CurveList);
        m_CurvePane.setBorder(BorderFactory.createEtchedBorder());

		// Panel Graphe --------------------------------------------------------------
		getDocument().buildTree();
		m_GraphTree = new JTree(getDocument());
        m_GraphTree.setCellRenderer(new TreeAxisRenderer());
        // Single selection matters because the handlers read only one selection path or last
        // component.
        m_GraphTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        m_GraphTree.putClientProperty("JTree.lineStyle", "Angled");

        m_GraphTree.addTreeSelectionListener( this);
		// Delete acts only while the "-" button is enabled, so it obeys the same rules as that
		// button: one non-zero-type axis selected, and not the page's only ordinate.
		m_GraphTree.addKeyListener(new KeyAdapter()	{
			public void keyReleased(KeyEvent evt)	{
				if ((evt.getKeyCode() == KeyEvent.VK_DELETE) && m_GraphRemove.isEnabled())
					onGraphRemove();

			}
		});

		// Collapsing any node calls expandRow(0), so the root row is always expanded again and
		// cannot stay collapsed.
		m_GraphTree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeCollapsed(TreeExpansionEvent e) {
				((JTree)e.getSource()).expandRow(0);
			}
			public void treeExpanded(TreeExpansionEvent e) {};
		});

        // Scroll pane
        m_GraphPane = new JScrollPane(m_GraphTree);
        m_GraphPane.setBorder(BorderFactory.createEtchedBorder());

		// disposition --------------------------------------------------------------
		// Components
		gbc.fill = gbc.CENTER;
	    // Layout grid: columns 0-1 hold the curve side, column 2 the link buttons, columns 3-4 the
	    // graph side; row 0 holds titles, row 1 the scroll panes and row 2 the button rows.
	    gbc.gridwidth = 2;
	    gbc.insets = new Insets(5,10,5,10);
        pane.add(m_CurveTitle,gbc);

		gbc.fill = gbc.BOTH;
        gbc.gridy =1;
		pane.add(m_CurvePane,gbc);

		JPanel curveButtonPane = new JPanel(new GridLayout(1,2,15,5));
		curveButtonPane.add(m_CurveAdd);
		curveButtonPane.add(m_CurveProperty);

        gbc.anchor = gbc.CENTER;
        gbc.gridwidth = 2;
        gbc.gridy = 2;
        gbc.fill = gbc.HORIZONTAL;
        pane.add(curveButtonPane,gbc);

		// Panel boutons associer/dissocier
        JPanel linkButtonPane = new JPanel(new GridBagLayout());
		GridBagConstraints gbcp = new GridBagConstraints();

		gbcp.fill = gbc.CENTER;
		gbcp.anchor = gbcp.SOUTH;
        gbcp.insets = new Insets(5,10,5,10);
  		linkButtonPane.add(m_Associate,gbcp);

		gbcp.gridy = 1;
		gbcp.anchor = gbcp.NORTH;
 		linkButtonPane.add(m_Dissociate,gbcp);

        // Placement dans la fenetre
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.gridheight = 3;
        gbc.gridwidth = 1;
        pane.add(linkButtonPane,gbc);

		// Components
		gbc.gridx = 3;
	    gbc.gridheight = 1;
        gbc.gridy = 0;
        gbc.gridwidth = 2;
        gbc.fill = gbc.CENTER;
        pane.add(m_GraphTitle,gbc);

        gbc.fill = gbc.HORIZONTAL;
        gbc.gridy = 1;
		gbc.fill = gbc.BOTH;
        pane.add(m_GraphPane,gbc);

		// Bouton graphique
        JPanel graphButtonPane = new JPanel(new GridLayout(1,2,15,5));
		// "+" and "-" share one subpanel, so together they take one cell of the two-cell row,
		// beside Propriétés.
		m_AxisPane.add(m_GraphAdd);
		m_AxisPane.add(m_GraphRemove);
		graphButtonPane.add(m_AxisPane);//JPanel
		graphButtonPane.add( m_GraphProperty);

        gbc.anchor = gbc.CENTER;
        gbc.gridwidth = 2;
        gbc.gridy = 2;
        gbc.fill = gbc.HORIZONTAL;
        pane.add(graphButtonPane,gbc);

        // Panel
        getContentPane( ).setLayout(new BorderLayout());
		pane.setBorder( BorderFactory.createLoweredBevelBorder());
		getContentPane( ).add( pane, "Center");

		// Prepare Buttons panel ------------------------------------------------
        JPanel buttonPane = new JPanel(new GridBagLayout());
		GridBagConstraints gbc2 = new GridBagConstraints();
		gbc2.fill = gbc2.HORIZONTAL;
		gbc2.anchor = gbc2.CENTER;
		gbc2.insets = new Insets(10,30,10,30);
		gbc2.gridx = 0;
		gbc2.gridy = 0;
		gbc2.gridheight = 1;
		gbc2.gridwidth = 1;
		buttonPane.add(m_Close,gbc2);

		gbc2.gridx = 1;
		gbc2.anchor = gbc2.WEST;
		buttonPane.add(m_Help,gbc2);

        // Panel
		getContentPane( ).add( buttonPane, "South");

		pack( );
		setResizable( false);
		// Nothing is selected yet, so this leaves both property buttons, Associate, Dissociate and
		// "-" disabled.
		updateComponentsAccessibility();// Met a jour l'accessibilité des composants
	}

	/** Methode interne
	 */
	public void valueChanged(TreeSelectionEvent e)	{
		updateComponentsAccessibility();
	}

	/**
	 * Capture des actions du dialogue
	 */
	public void actionPerformed(ActionEvent e)	{
		// The commands are all distinct, so exactly one of these tests matches for any button
		// press.
		if (e.getActionCommand( ).compareTo( "CURVE_ADD") == 0)
			onCurveAdd();

		if (e.getActionCommand( ).compareTo( "CURVE_PROPERTY") == 0)
			onCurveProperty();

        if (e.getActionCommand( ).compareTo( "GRAPH_ADD") == 0)
			onGraphAdd();

		if (e.getActionCommand( ).compareTo( "GRAPH_REMOVE") == 0)
			onGraphRemove();

		if (e.getActionCommand( ).compareTo( "GRAPH_PROPERTY") == 0)
			onGraphProperty();

        if (e.getActionCommand( ).compareTo( "ASSOCIATE") == 0)
			onAssociate();

		if (e.getActionCommand( ).compareTo( "DISSOCIATE") == 0)
			onDissociate();

		if (e.getActionCommand( ).compareTo( "CLOSE") == 0)
			onClose();

		if (e.getActionCommand( ).compareTo( "HELP") == 0)
			onHelp();
	}

	/**
	 * Fonction Libre depuis JList
	 */
        public void valueChanged(ListSelectionEvent e)	{
		updateComponentsAccessibility();
        }

	//BOUTONS ACTIONS

	// Ajoute une courbe à la liste
	protected void onCurveAdd()	{
		// The creation dialog is given the main context it reads, and updateData runs once show
		// returns, so a generated curve appears in the unused list.
		CurveCreationDialog dlg = new CurveCreationDialog(this);
		dlg.build();
		dlg.setContext(getDocument().getRootFrame().getMainContext());
        dlg.setLocationRelativeTo(this);
		dlg.show(CurveCreationDialog.s_CURVE_GENERATE);
		// Mise a jour des IHM : Mise a jour des Listes et Arbre
		updateData();
	}

	// Propriété de la courbe sélectionnée ou des courbes
    protected void onCurveProperty()	{
		Object[] selection = m_CurveList.getSelectedValues();
		int size = selection.length;
		// An empty selection does nothing. The button is enabled only for exactly one plot, but
		// the loop would pass several plots to the editor in one call.
		if (size > 0)	{
			Array sel = new Array();
			for(int i = 0;i < size;i++)
				sel.append((Plot)selection[i]);
			ObjectPropertiesManager manager = new ObjectPropertiesManager( (Graph2DDocument)getDocument(), sel.getItems( ));
			manager.showDialog(true);
			// updateUI repaints the list cells so edits made in the properties dialog show at
			// once.
			m_CurveList.updateUI();
		}
	}

	// Ajout d'un axe dans l'arbre
	protected void onGraphAdd()	{
		IVLGraphicPanel frame = getDocument().getRootFrame();
		// The null second argument asks for a new axis; hasAxis is false when no axis came back
		// from the dialog, and then nothing changes.
		AxisPropertyDialog dlg = new AxisPropertyDialog(this,null);
		dlg.setVisible(true);
		if (dlg.hasAxis())	{
			// graphique 2D uniquement
			if (frame.getType() == IVLGraphicPanel.s_GRAPHIQUE_2D)
			{
				((Graph2DDocument)getDocument()).addAxis((PageAxis)dlg.getAxis());
                getDocument().updateGraphic();
				// Mise a jour des IHM : Mise a jour des Listes et Arbre
				updateData();
			}
		}
	}

	// Enleve un axe de l'arbre
	protected void onGraphRemove()	{

        IVLGraphicPanel frame = getDocument().getRootFrame();

        // A selection is assumed; both callers (the "-" button and Delete) act only while "-" is
        // enabled, which needs one selected axis.
        Object obj = m_GraphTree.getSelectionPath().getLastPathComponent();
	    IAxis axis = (IAxis)((IViewNode)obj).getNodeObject();

        // Plots are detached before the axis is removed, so they return to the unused list instead
        // of disappearing with the axis.
        if (frame.getType() == IVLGraphicPanel.s_GRAPHIQUE_2D){
            dissociatePlot(axis);
            // suppression des courbes associés à l'axe

            ((Graph2DDocument)getDocument()).removeAxis(axis);
            // actualisation de la scene apres dissociation ( modele et vue )
            getDocument().getView().update();
            updateData();
        }
    }

	// Propriété du graph sélectionné
	protected void onGraphProperty()	{
		// Recuperation de l'objet selectionné dans l'arbre
		Object obj = m_GraphTree.getSelectionPath().getLastPathComponent();
        // Tree nodes are DefaultMutableTreeNode, and the user object's type picks the editor:
        // axis, plot or the page's own properties manager.
        Object selected = ((DefaultMutableTreeNode)obj).getUserObject();

		if (selected instanceof IAxis) {
			AxisPropertyManager mng = new AxisPropertyManager((IAxis)selected);
			mng.showDialog(true);
		}
		if (selected instanceof IPlot) {

			Array sel = new Array();
			sel.append((Plot)selected);
			ObjectPropertiesManager manager = new ObjectPropertiesManager( (Graph2DDocument)getDocument(), sel.getItems( ));
			manager.showDialog(true);
			// updateUI on the tree redraws node labels changed in the plot editor.
			m_GraphTree.updateUI();

        }
		if (selected instanceof IGraphicPage){
    		// Mise en place du PropertyManager pour le graphique
			((Graph2DPropertiesManager)getDocument().getPropertiesManager()).showDialog(true);
        }

 	}

	// Associer une courbe à un axe générant ses courbes
	protected void onAssociate()	{
		// Associate is enabled only with one non-zero-type axis selected in a 2D frame and at
		// least one plot selected, so the casts and the loop rely on that state.
		IAxis axis = (IAxis)((IViewNode)m_GraphTree.getLastSelectedPathComponent()).getNodeObject();
		Object[] plotSel = m_CurveList.getSelectedValues();
		int selCount = plotSel.length;
		for(int i = 0; i < selCount; i++)	{
			// associer (courbe,axis)
			getDocument().addPlotToAxis((IPlot)plotSel[i],axis);
		}
		// The tree and list are refreshed first, so the attached plots leave the unused list, and
		// then applyChange redraws the graphic.
		updateData();
        applyChange();
	}

    /**
     * Redraws the document's graphic, then asks its graph manager to reactivate the graph, so the
     * main view follows the new associations.
     */
    private void applyChange(){
        getDocument().updateGraphic();
		getDocument().getGraphManager().onActivateGraph();
    }

    // Enleve une courbe ou des courbes sur un axe
	protected void onDissociate()	{
		// A selected plot is detached alone; a selected axis detaches every plot in its scene; any
		// other node changes nothing but still refreshes.
		Object selected = ((IViewNode)m_GraphTree.getLastSelectedPathComponent()).getNodeObject() ;
		if (selected instanceof IPlot)
			dissociatePlot((IPlot)selected); // dissociation de la courbe selectionnée
		if (selected instanceof IAxis)		// Dissocie l'ensemble des courbes de l'axe
			dissociatePlot((IAxis)selected);
		updateData();
        applyChange();

	}

	// Ferme la boite de dialogue
	protected void onClose()	{
		setVisible(false);
	}

	// Affiche l'aide
	protected void onHelp(){
		JOptionPane.showMessageDialog(this,
			"Aide indisponible",
			"Affichage de l'aide",
			JOptionPane.ERROR_MESSAGE);
	}

	//GETTER SETTER

 	// Coeur
	public void setDocument(IGraphDocument doc)	{
		m_Document = doc;
	}

	public IGraphDocument getDocument()	{
		return m_Document;
	}

	//methodes utilitaires

	/**Fonction autour de l'objet dialogue
	 */
	public void showhDialog()	{
		// Order: build creates the components, the dialog is placed over the parent frame,
		// updateData fills the list and tree, and setVisible shows the modal dialog.
		build();
        // Placement du dialogue
        setLocationRelativeTo(getDocument().getRootFrame().getParentFrame());
        //display
        updateData();
		setVisible(true);
	}

	/**
	 * Methode appele pour mise a jour du panel
	 */
        private void updateData()	{
                IVLGraphicPanel frame = getDocument().getRootFrame();
                MainContext context = frame.getMainContext();

		// mise a jour de la liste des courbes
                m_CurveList.setListData(context.getUnusedPlotList());
                m_CurveList.updateUI();

               	// expansio de l'arbre
		int [] tab = getExpandedIndexes();
		// Construction de l'arbre
		getDocument().buildTree();
		m_GraphTree.updateUI();
		// Expansion
		if (tab != null)	{
			int size = tab.length;
			for(int i = 0;i < size;i++)
				m_GraphTree.expandRow(tab[i]);
		}
	}

	// Utilitaire permettant d'enregistrer l'expansion de l'arbre
	private int [] getExpandedIndexes()	{
		// The enumeration stays null when the tree is not built yet; getExpandedDescendants also
		// returns null when the root path is not expanded. Either way the method returns null and
		// no rows are re-expanded.
		Enumeration enumer = null;

		if (m_GraphTree != null)	{
			enumer = m_GraphTree.getExpandedDescendants(new TreePath(((DefaultTreeModel)m_GraphTree.getModel()).getRoot()));
		}

		int [] tab = null;
		if (enumer != null)	{
			Vector vect = new Vector<>();

	        while( enumer.hasMoreElements( ))	{
	        	TreePath item = (TreePath)enumer.nextElement( );
	        	// Each expanded path is stored as its current row number, not as a node, because
	        	// the rebuilt tree holds new node objects.
	        	vect.add(new Integer(m_GraphTree.getRowForPath(item)));
	        }

	        int size = vect.size();
	        tab = new int[size];
	        for(int i = 0;i < size;i++)
	        	tab[i] = (Integer)vect.get(i);
	    }

        if (tab != null)
        	tab = sortValues(tab);

        return tab;
	}

	/**
	 * Sorts in place into ascending order with a bubble sort and returns the same array, e.g.
	 * [4,0,1] becomes [0,1,4].
	 */
	private int[] sortValues(int [] tab)	{
		int taille = tab.length;
		int x=0;

		/* Trie à bulles */
		for (int i=1; i<=taille-1; i++)
		for (int j=0; j<taille-i; j++)
			if (tab[j] > tab[j+1]){
			x= tab[j];
			tab[j]= tab[j+1];
			tab[j+1]= x;
			};
		return tab;
	}

	// Fonction interne permettant de dissocier uniquement une courbe
    private void dissociatePlot(IPlot plot)	{
    	// The plot's current axis is read from the plot itself, so the plot must already be
    	// attached to an axis.
    	PageAxis axis = ((Plot)plot).getPageAxis();
    	getDocument().removePlotToAxis(plot,axis);
    }

    // Dissocie l'ensemble des courbes de l'axe
	private void dissociatePlot(IAxis axis)	{
        // graphique 2D uniquement
        if (getDocument().getRootFrame().getType() == IVLGraphicPanel.s_GRAPHIQUE_2D)	{
			// The plots attached to an axis are the items of its plot page's scene; they are
			// copied into a separate Array first, so the loop walks a fixed list taken before any
			// detachment.
			Scene scene = ((PageAxis)axis).getPlotPage().getPage().getScene();
			Array elems = new Array( );
			elems.appends(scene.getItems());
			for(int i = 0;i < elems.getCount();i++)	{
				dissociatePlot((IPlot)elems.getItem(i));
			}
		}
	}

	// Active les composants du dialogue
	private void updateComponentsAccessibility() {
        	// Stays false unless a qualifying axis has a non-empty scene; together with a plot
        	// selection, it decides whether Dissociate is enabled.
        	boolean axisHasPlots = false;
		int [] plotSel = m_CurveList.getSelectedIndices();
		int selPlotCount = plotSel.length;

		int selGraphCount = m_GraphTree.getSelectionCount();

		// accesiilité des panels de droite
		m_CurveProperty.setEnabled(selPlotCount == 1);
		m_GraphProperty.setEnabled(selGraphCount == 1);

		// accesiilité du panel central
		m_Associate.setEnabled(false);
		m_Dissociate.setEnabled(false);
        m_GraphRemove.setEnabled(false);

        if (selGraphCount == 1){
        	// Recuperation de l'objet selectionné dans l'arbre
            Object obj = m_GraphTree.getSelectionPath().getLastPathComponent();
            Object selected = ((DefaultMutableTreeNode)obj).getUserObject();

            // Pour les axes - sauf les axes <Temps> des plots
            if (selected instanceof IAxis && getDocument().getRootFrame().getType() == IVLGraphicPanel.s_GRAPHIQUE_2D){
            	GraphPage page = (GraphPage)getDocument().getGraphPage(); // recupere la page graphique 2D
                // Axes whose type is 0 never enable "-", Associate or Dissociate.
                if (((IAxis)selected).getType() != 0){
                    //suppression d'un axe inactive si celui ci est le seul
                    m_GraphRemove.setEnabled(page.getOrdonnees().getCount() != 1);
                    // Associer actif si une courbe est sélectionnée dans la liste des courbes
                    m_Associate.setEnabled(selPlotCount > 0);
                    // Dissocier actif si l'axe possède des courbes associées
                    axisHasPlots = !((PageAxis)selected).getPlotPage().getPage().getScene( ).isEmpty();
                }
            }
            // Dissocier actif si l'objet est une courbe ou si l'axe comprend des courbes
            m_Dissociate.setEnabled(axisHasPlots || (selected instanceof IPlot) );
        }
	}

	/**
	 * Set once by the constructor; every handler and the inner properties manager reach the frame,
	 * context and tree through it.
	 */
	private IGraphDocument m_Document = null;

	// Composants PANEL CURVE
    private JLabel m_CurveTitle = new JLabel("Courbes");
    private JButton m_CurveAdd = new JButton("Ajouter...");
    private JButton m_CurveProperty = new JButton("Propriétés...");
    /**
     * Null until buildPane runs; updateComponentsAccessibility and updateData dereference it, so
     * they must not be called earlier.
     */
    private JList m_CurveList = null;
    private JScrollPane m_CurvePane = null;

    // Composants PANEL GRAPHIQUE
    private JLabel m_GraphTitle = new JLabel("Graphique");
    /**
     * Holds "+" and "-" side by side so they share one cell of the graph button row.
     */
    private JPanel m_AxisPane = new JPanel(new GridLayout(1,2,10,5));
    private JButton m_GraphAdd = new JButton(" + ");
    private JButton m_GraphRemove = new JButton(" - ");
    private JButton m_GraphProperty = new JButton("Propriétés...");
    private JTree m_GraphTree = null;
    private JScrollPane m_GraphPane = null;

	// Composants qui assurent les liens entre les panels
    private JButton m_Associate = new JButton(" >> ");
    private JButton m_Dissociate = new JButton(" << ");

  	// Composants BUTTONS
	private JButton m_Close = new JButton( "Fermer");
	private JButton m_Help = new JButton( "Aide");

 	// IN LINE CLASS
 	class AxisPropertyManager extends APropertiesManager	{
		public AxisPropertyManager(IAxis axis)	{
			super(CurveManagingDialog.this.getDocument().getRootFrame().getParentFrame());
			// The axis is stored before createManager, and initializeProperties reads it through
			// getAxis to fill the initial values.
			setAxis(axis);
			createManager();
			setRootTitle("Propriétés de l'axe : " + axis.getTitle());
		}

		/**
		 * Each property is read back by its key and cast to the type stored in
		 * initializeProperties (String, TFontEx, Boolean); only when b is true is the document
		 * graphic redrawn.
		 */
		public void applyPropertiesChange(boolean b)	{
			IProperty prop = getProperty(Graph2DPropertiesManager.s_ABSCISSE_TITLE);
			IAxis axis = getAxis();
			axis.setTitle((String)prop.getValue());

			prop = getProperty(Graph2DPropertiesManager.s_ABSCISSE_FONT);
			((PageAxis)axis).setFont((TFontEx)prop.getValue());

			prop = getProperty(Graph2DPropertiesManager.s_ABSCISSE_GRID);
			axis.setGridVisible(((Boolean)prop.getValue()).booleanValue());


            if (b)	CurveManagingDialog.this.getDocument().updateGraphic();
        }

        /**
         * The font is read through a PageAxis cast, so every edited axis must be a PageAxis.
         */
        public void initializeProperties()	{
        	IAxis axis = getAxis();

			addProperty(new Property(Graph2DPropertiesManager.s_ABSCISSE_TITLE,"Titre",new String(axis.getTitle())));
			addProperty(new Property(Graph2DPropertiesManager.s_ABSCISSE_FONT,"Police de caractères",((PageAxis)axis).getFont()));
			Property grid =	new Property(Graph2DPropertiesManager.s_ABSCISSE_GRID,"Affichage de la grille",new Boolean(axis.isGridVisible()));
			addProperty(grid);
		}

		protected void setAxis(IAxis axis)	{
			m_Axis = axis;
		}

		protected IAxis getAxis()	{
			return m_Axis;
		}

		private IAxis m_Axis = null;
	}
}

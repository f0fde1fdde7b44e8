package com.renrirex.ivl.ihm.dialogs;

import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ivl.core.IVLTools;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.graphic.plot.IPlot;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.core.reader.BasicDataReader;
import com.renrirex.ivl.core.reader.DataTreeNode;
import com.renrirex.ivl.core.reader.IDataReader;
import com.renrirex.ivl.ihm.dialogs.renderer.ListCurveRenderer;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.manager.MainManager;
import com.renrirex.system.FileSystem;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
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
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class CurveCreationDialog extends JDialog
	implements ActionListener, TreeSelectionListener, ListSelectionListener
{
	
	public CurveCreationDialog(Frame parent)
	{
		super(parent, "Création de courbes", true);
	}
	
	public CurveCreationDialog(Dialog parent)
	{
		super(parent, "Création de courbes", true);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().compareTo("OPEN") == 0)
			onOpen();
		
		if (e.getActionCommand().compareTo("CLOSE") == 0)
			onClose();
		
		if (e.getActionCommand().compareTo("HELP") == 0)
			onHelp();
		
		if (e.getActionCommand().compareTo("CREATE") == 0)
			onCreate();
		
		if (e.getActionCommand().compareTo("DELETE") == 0)
			onDelete();
		
		if (e.getActionCommand().compareTo("RENAME") == 0)
			onRename();
	}
	
	//Active ou désactive les boutons de suppression et de renommage.
	public void valueChanged(ListSelectionEvent e)
	{
		m_Delete.setEnabled(!m_CurveList.isSelectionEmpty());
		// Rename needs exactly one selection because onRename acts on getSelectedValue().
		m_Rename.setEnabled(m_CurveList.getSelectedIndices().length == 1);
	}
	
    public void valueChanged(TreeSelectionEvent e) {
        JTree source = (JTree)e.getSource();
        TreePath oldPath = e.getOldLeadSelectionPath();
        TreePath newPath = e.getNewLeadSelectionPath();
        // The root (path count 1) cannot stay selected, and the previous selection is restored.
        // Row r stands for data column r-1, so the root has no column.
        if (newPath != null && newPath.getPathCount() == 1) //On empeche la sélection du premier noeud.
        {
        	source.removeSelectionPath(newPath);
        	if (oldPath != null)
        	{
        		source.setSelectionPath(oldPath);
        		source.scrollPathToVisible(oldPath);
        	}
        }
        // Create is enabled only while a Y node is selected. X is optional.
        m_Create.setEnabled(!m_DataY.isSelectionEmpty())	;
    }	
	
	public void build()
	{
		//On créé l'IHM d'ouverture, le chargement sera effectué dans une fenètre
		//ultérieure...
		
		//..on commence par créer les menus ...
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e)
				{
					onClose();
				}
			}
		);
		
		
		buildMenus();

		buildPane();
		
		//Chargement automatique
		getReader().updateModels();
			
		//test des propriétés de base de la fenètre.
		pack();
		setResizable(false);
	}
	
	private void buildMenus()
	{
		//Barre de menus de la fenètre
		JMenuBar menus = new JMenuBar();
		
		//Menu fichier
		JMenu fichier = new JMenu("Fichier");
		
			//Sous menu pour ouvrir un fichier
			JMenuItem open = new JMenuItem("Charger un fichier");
			open.setActionCommand("OPEN");
			open.setIcon(IconManager.getIcon(MainManager.s_OpenIcon));
			open.addActionListener(this);
			fichier.add(open);
			
			fichier.addSeparator();
		 
			//Sous menu pour fermer la fenètre
			JMenuItem close = new JMenuItem("Fermer");
			close.setActionCommand("CLOSE");			
			close.addActionListener(this);
			fichier.add(close);
			
		menus.add(fichier);
		
		//Menu aide
		JMenu aide = new JMenu("Aide");
			
			JMenuItem rubrique = new JMenuItem("Rubriques d'aide");
			rubrique.setActionCommand("HELP");			
			rubrique.addActionListener(this);
			rubrique.setIcon(IconManager.getIcon(MainManager.s_HelpIcon));
			aide.add(rubrique);
			
		menus.add(aide);

		setJMenuBar(menus);
	}
	
	private void buildPane()
	{
		getContentPane().setLayout(new BorderLayout(5,10));
		GridBagConstraints gbc = new GridBagConstraints();
		
		//boutons de création de courbe:
		m_Create.setActionCommand("CREATE");
		m_Create.addActionListener(this);

		m_Delete.setActionCommand("DELETE");
		m_Delete.addActionListener(this);
		
		//Bouton de renommage d'une courbe
		m_Rename.setActionCommand("RENAME");
		m_Rename.addActionListener(this);
		
		//Propriétés de la liste des courbes
		m_CurveList = new JList(getPlots());
		m_CurveList.setCellRenderer(new ListCurveRenderer());
		m_CurveList.addListSelectionListener(this);
		JScrollPane curveView = new JScrollPane(m_CurveList);
		curveView.setPreferredSize(new Dimension(200, 250));
		curveView.setBorder(BorderFactory.createLoweredBevelBorder()); 		
		JPanel curvesPane = new JPanel(new BorderLayout());
		curvesPane.add(new JLabel("Courbes"), BorderLayout.NORTH);
		curvesPane.add(curveView, BorderLayout.CENTER);
		
		//Propriètés de la liste des données (arbre) en X
		initTreeListener(m_DataX);
		m_DataX.setModel(getReader().getXModel());
		m_DataX.setEnabled(true);
        m_DataX.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);        
        m_DataX.putClientProperty("JTree.lineStyle", "Angled");
        m_DataX.addTreeSelectionListener(this);
        JScrollPane viewX = new JScrollPane(m_DataX);
        viewX.setPreferredSize(new Dimension(170, 250));
        viewX.setBorder(BorderFactory.createLoweredBevelBorder()); 
        JPanel paneX = new JPanel();
        paneX.setLayout(new BorderLayout());
        paneX.add(new JLabel("X"), BorderLayout.NORTH);		
        paneX.add(viewX, BorderLayout.CENTER);		
        
		//Propriètés de la liste des données (arbre) en Y
      	initTreeListener(m_DataY);
		m_DataY.setModel(getReader().getYModel());
		m_DataY.setEnabled(true);
        m_DataY.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);        
        m_DataY.putClientProperty("JTree.lineStyle", "Angled");
        m_DataY.addTreeSelectionListener(this);
        JScrollPane viewY = new JScrollPane(m_DataY);
        viewY.setPreferredSize(new Dimension(170, 250));
        viewY.setBorder(BorderFactory.createLoweredBevelBorder()); 		
        JPanel paneY = new JPanel();
        paneY.setLayout(new BorderLayout());
        paneY.add(new JLabel("Y"), BorderLayout.NORTH);		
        paneY.add(viewY, BorderLayout.CENTER);
        
        //Propriètés du bouton de la fenètre
        JButton closeButton = new JButton("Fermer");
        closeButton.addActionListener(new ActionListener()
	        {
				public void actionPerformed(ActionEvent e)
				{
					onClose();
				}
	        }
        );
        
		//Layout des composants centraux
        
        JPanel centerButton = new JPanel(new GridLayout(9,1));
        centerButton.add(Box.createVerticalBox());
        centerButton.add(Box.createVerticalBox());
        centerButton.add(Box.createVerticalBox());
        centerButton.add(Box.createVerticalBox());
        centerButton.add(m_Create);
        centerButton.add(Box.createVerticalBox());
        centerButton.add(Box.createVerticalBox());
        centerButton.add(Box.createVerticalBox());
        centerButton.add(Box.createVerticalBox());       

        //Composant principal
        JPanel componentPane = new JPanel(new GridBagLayout()); 
        componentPane.setBorder(BorderFactory.createEtchedBorder());
        gbc.insets = new Insets(5, 10, 5, 10);
        gbc.fill = GridBagConstraints.BOTH;
        
        //On ajoute l'abscisse...
        gbc.gridwidth = 2; gbc.gridheight = 4;
        gbc.gridx = 0; gbc.gridy = 1;
        componentPane.add(paneX, gbc);
        
        //On ajoute l'ordonnée...
        gbc.gridx = 2;
        componentPane.add(paneY, gbc);
        
        //On ajoute la zone centrale
        gbc.gridx = 4; gbc.gridwidth = 1;
        gbc.gridheight = 4; 
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridy = 1;
        componentPane.add(centerButton, gbc);
         
        //On ajoute la liste des courbes
        gbc.gridwidth = 2; gbc.gridheight = 3;
        gbc.gridx = 7; 
        componentPane.add(curvesPane, gbc);
        
        //On ajoute les boutons des courbes
        gbc.gridheight = 1; gbc.gridwidth = 1;
        gbc.gridy = 4;
        componentPane.add(m_Delete, gbc);
        gbc.gridx = 8;
        componentPane.add(m_Rename, gbc);
        
        //On ajoute le bouton de fermeture
    	componentPane.add(closeButton, new GridBagConstraints(0 , 5, 9, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0),0,0));

		//fenètre  principale
		getContentPane().add(componentPane, BorderLayout.CENTER);
	}

    public void initTreeListener(JTree tree)
    {
    	// On empeche la fermeture du noeud racine.
        tree.addTreeExpansionListener(new TreeExpansionListener() {
			// A collapse immediately re-expands row 0, so the root stays open and the data rows
			// stay listed under it.
			public void treeCollapsed(TreeExpansionEvent e)
			{
                ((JTree)e.getSource()).expandRow(0);
            }
    		
    		public void treeExpanded(TreeExpansionEvent event){}; 
    		
        });
    	
    }    
    
	public void setReader(IDataReader reader){m_Reader = reader; }
	
	public IDataReader getReader()
	{
		if (!hasReader())
			setReader(new BasicDataReader());
		
		return m_Reader;
	}
	
	public boolean hasReader()
	{
		return (m_Reader != null);
	}

	public String getLoadDirectory()
	{
		return IVLTools.getWorkingPath();
	}
	
	public void setMode(int mode) {m_Mode = mode; }
	
	public int getMode() { return m_Mode; }
	
	protected void onOpen()
	{
        setCursor(new Cursor(Cursor.WAIT_CURSOR));

        File first = null;
        File root = getReader().getFile();
        if (root == null)
        	root = FileSystem.makeFile(getLoadDirectory());
        else
        {
        	//On sauvegarde le fichier envoyé par le reader...
        	first = FileSystem.makeFile(root.getAbsolutePath());
        }
        
        File open = chooseFileToOpen(this, root, null, true);
        getReader().setFile(open);
        
        //Chargement de l'objet selectionné...
        if (getReader().hasFile())
        {
        	try 
        	{
        		//Le fichier est valide, on charge toutes les données...
        		//Récupération des données numériques générales...
        		getReader().loadDatas();
        	}
        	catch (Exception ex1)
        	{
            	//Le fichier n'est pas valide. On recharge le fichier précédent...
            	String message = "Le fichier " + getReader().getFile().getName() +" n'est pas valide.";
            	String title = "Erreur de chargement de fichier";
            	int type = JOptionPane.ERROR_MESSAGE;
            	JOptionPane.showMessageDialog(this, message, title, type);
            	
    			// A failed load falls back to the previous file. That file is null if nothing was
    			// loaded before, and a second failure is silently ignored.
    			getReader().setFile(first);
    			try
    			{
    				getReader().loadDatas();
    			}
    			catch (Exception ex2)
    			{
    				
    			}
        	}
        }
        else
        {
			// On a cancelled choice the reader goes back to its previous file. When there was
			// none, root is the working directory and the reader is left without a file.
			if (root.isDirectory())
				root = null;
			getReader().setFile(root);
        }
        
              
		//Chargement de l'objet selectionné...
		if (getReader().hasFile())
			//Mises à jour graphiques...
			getReader().updateModels();
 
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	protected File chooseFileToOpen(Component parent, File root, FileFilter[] filter, boolean allFileEnable)
	{
	    //On lance le sélecteur de fichier...
		File result = SwingUtilitiesEx.chooseFileToOpen(parent, root,filter, allFileEnable);
	      
		//On sauvegarde le dernier répertoire
		if (result != null)
	    	IVLTools.setWorkingPath(result.getParent());
	    	
      return result;		
	}
	
	protected void onClose()
	{
		//On ferme la fenètre...
		setVisible(false);
	
		//on gère les créations selon la méthode.
		MainContext context = getContext();
		// Only in add mode does closing create a new 2D graph page (type 1) and put every type-1
		// plot on its ordinate axis with a null axis argument.
		if (getMode() == s_CURVE_ADD)
		{
			//On créé une nouvelle fenètre (type 1 : page 2D).
			int ID = context.onNewGraph(IVLGraphicPanel.s_GRAPHIQUE_2D);
			IVLGraphicFrame frame = context.getGraphFrame(ID);			
			IVLGraphicPanel panel = frame.getActiveGraph();
			//On ajoute automatiquement toutes les plots et on les ajoute à l'axe des ordonnées...
			Vector plots = getPlots();
            if (!plots.isEmpty())
            {
            	//On parcourt toutes les ordonnées pour les ajouter...
                Enumeration liste = plots.elements();
                while (liste.hasMoreElements())
                {
                	IPlot  current = (IPlot)liste.nextElement();
                	//Pour l'instant on ne gère que les courbes dans un plan 2D (type 1)...
                	if (current.getType() == IPlot.s_PLOT_2D)
                		panel.getDocument().addPlotToAxis(current, null);
                }
            }
			panel.getDocument().updateGraphic();			
		}		
		
		//On vide la listes des courbes ajoutées!
		getPlots().clear();
	}
	
	protected void onHelp()
	{
		JOptionPane.showMessageDialog(this, "Aide indisponible", "Affichage de l'aide", JOptionPane.ERROR_MESSAGE);
	}
	
	protected void onCreate()
	{	

		//On analyse l'arbre des données.
		//On envoie à la fonction de création : 
		//	-le noeud X si il y en a un,
		//	-le noeud Y,
		//	-le noeud Z si il y en a un (3D)

		IPlot plot = null;
		// With no X selection, column 0 is used as the abscissa.
		int indexX = 0;
		int indexY = -1;
		int indexZ = -1;		
	
		//On cherche la bonne abscisse
		if (m_DataX.getSelectionCount() != 0)
			indexX = m_DataX.getSelectionRows()[0] - 1;
	
		//on cherche l'ordonnée demandée..
		if (m_DataY.getSelectionCount() != 0)
			indexY = m_DataY.getSelectionRows()[0] - 1;
		
		
		//On cherche la cote
		if (m_DataZ.getSelectionCount() != 0)
			indexZ = m_DataZ.getSelectionRows()[0] - 1;
	
		if (indexY != -1)
		{
			if (indexZ != -1)
				plot = create3DPlot(indexX, indexY, indexZ);
			else
				plot = create2DPlot(indexX, indexY);
		}
		
		if (plot != null)
		{
			//On ajoute à la base de données.
			if (hasContext())
				getContext().addPlot(plot);
			
			//On ajoute à la propre liste
			addPlot(plot);
           	// Resetting the list with the same Vector makes the JList show the added plot.
           	m_CurveList.setListData(getPlots());
		}
	}

	protected void onDelete()
	{
		// The selected values are read before any removal, since removing plots changes the list
		// behind the selection.
		Object[] curves = m_CurveList.getSelectedValues();
		int size = curves.length;
		for (int i=0; i<size; i++)
			removePlot((IPlot)curves[i]);
	
		//On recharge l'interface utilisateur
        m_CurveList.setListData(getPlots());		
	}

	protected void onRename()
	{
		String message = "Saisissez le nom de la courbe.";
		String title = getTitle();
		IPlot cible = (IPlot)m_CurveList.getSelectedValue();
    	Object result = JOptionPane.showInputDialog(this, message, title, JOptionPane.QUESTION_MESSAGE, null, null, cible.getName());
    	if (result !=null)
    	{
			cible.setName(result.toString());
			// The list data itself is unchanged by a rename, so the UI is refreshed to repaint the
			// new name.
			m_CurveList.updateUI();    		
    	}
	}
	
	/**
	 * Each showing resets the buttons and tree selections. The mode chosen here decides what
	 * onClose does.
	 */
	public void show(int mode, Component c)
	{
		//On se positionne par rapport au parent en mode
		//création de courbes.
		
		//On synchronise les boutons et la liste...
		setMode(mode);
		m_Create.setEnabled(false);
		m_Delete.setEnabled(false);
		m_Rename.setEnabled(false);
		m_CurveList.setListData(getPlots());
		
		m_DataX.getSelectionModel().clearSelection();
		m_DataY.getSelectionModel().clearSelection();
		
		//on place par rapport à son parent...
		if (c != null)
			setLocationRelativeTo(c);
		super.setVisible(true);
	}

	public void show(int mode)
	{
		show(mode, null);
	}
	
	public void show(IVLGraphicPanel frame)
	{
		show(s_CURVE_GENERATE, frame);
	}
	
	protected IPlot create2DPlot(int indexX, int indexY)
	{
		IPlot result = null;
		
		//On peut directement récupérer les informations de courbes...
		
		double[][] datas = getReader().getDatas();
		
		//on récupere les abscisses et les ordonnées
		int size = datas.length;
		double[] xValues = new double[size];
		double[] yValues = new double[size];
		
		// The reader must have a file here. Create is only enabled once a Y node exists, which
		// needs loaded models.
		String name = getReader().getFile().getName()+"-";
		String x = "";
		String y = "";
		
		// The data is indexed [sample][column]. With 100 samples, the plot gets 100 points taken
		// from columns indexX and indexY.
		for (int i=0; i<size; i++)
		{
			xValues[i] = datas[i][indexX];
			yValues[i] = datas[i][indexY];
		}
		
		y = (String)((DataTreeNode)m_DataY.getPathForRow(indexY + 1).getLastPathComponent()).getUserObject();

		//On vérifie si il y a bien une abscisse ou pas...
		if (m_DataX.getPathForRow(indexX + 1) != null)
			x = (String)((DataTreeNode)m_DataX.getPathForRow(indexX + 1).getLastPathComponent()).getUserObject();
		else
			x = "Temps";
		
		// For a file "mesures.txt" with Y node "V" and X node "t", the name is
		// "mesures.txt-V=f(t)".
		name += y + "=f(" + x + ")";
		
		//On créé toutes les données de la courbe...
		result = new Plot(name, xValues, yValues);		
		
		return result;
	}
	
	protected IPlot create3DPlot(int indexX, int indexY, int indexZ)
	{
		return null;
	}
	
	protected void addPlot(IPlot plot) { m_Plots.add(plot); }
	
	protected void removePlot(IPlot plot) { m_Plots.remove(plot); }
	
	protected Vector getPlots() { return m_Plots; }
	
	public void setContext(MainContext context) {m_Context = context; }
	
	public MainContext getContext() { return m_Context; }
	
	public boolean hasContext() {return m_Context != null; }
	
	//////
    // Attributs
    //////	
	
	//DataReader utilisé pour enregistrer les données à charger...
	private IDataReader m_Reader = null;
	
	//Mode de création de courbes...
	private int m_Mode = s_CURVE_ADD;
	
	//Liste des courbes en mode stocké
	private Vector m_Plots = new Vector();
	
	//Context appelant
	private MainContext m_Context = null;

	//Mode d'ajout de courbes...
	public static final int s_CURVE_ADD = 0;
	public static final int s_CURVE_GENERATE = 1;
	
	//Composants IHM
	//Liste des courbes
	private JList m_CurveList = new JList();
	
	//Trois arbres pour enregistrer les données
	private JTree m_DataX = new JTree();
	private JTree m_DataY = new JTree();
	private JTree m_DataZ = new JTree();
	
	
	//Bouton de création, de suppression d'une courbe et renommage...
	private JButton m_Create = new JButton("Creer");
	private JButton m_Delete = new JButton("Supprimer");
	private JButton m_Rename = new JButton("Renommer");
}

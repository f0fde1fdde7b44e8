/*
 * Modal dialog that lets the user pick one data column from a tree fed by an IDataReader and turn
 * it into a histogram or sector chart in a new graph frame. The reader is created lazily on first
 * use, supplies the tree model, and is reloaded when the user picks a data file through the Load
 * button. Tree selection drives the Create button: the root row never stays selected, so Create is
 * enabled only while a column node is selected. On Create, the selected row becomes a column
 * index, that column is copied out of the reader's data table, and the resulting plot plus the
 * title fields are set on the page of a newly opened graph frame.
 */
package com.renrirex.ivl.ihm.dialogs;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ivl.core.IVLTools;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.graphic.page.HistogramPage;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.core.graphic.plot.Histogram;
import com.renrirex.ivl.core.graphic.plot.Sector;
import com.renrirex.ivl.core.reader.BasicDataReader;
import com.renrirex.ivl.core.reader.IDataReader;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.frame.MainFrame;
import com.renrirex.ivl.ihm.graph.manager.HistogramPropertiesManager;
import com.renrirex.system.FileSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class StatisticGraphDialog extends    JDialog
                                  implements ActionListener,
                                             TreeSelectionListener {

  /**
   *
   * Constructeur
   *
   * @param frame Fenetre parent
   */
  public StatisticGraphDialog(MainFrame frame) {
    // The third argument makes the dialog modal, so showing it blocks the parent frame until it is
    // hidden; the whole interface is built here, once per instance.
    super(frame, "Création de graphique statistique", true);

    build();
  }


  /**
   *
   * Initialisation de l'ihm
   */
  public void initialize() {
    // Restores the default texts and clears the tree selection; clearing fires valueChanged, which
    // disables Create until a column is picked again.
    m_Titre.setText("Graphique");
    m_Abs.setText("Abscisses");
    m_Ord.setText("Ordonnées");
    m_Data.clearSelection();
    m_Data.updateUI();
  }


  /**
   *
   * Construction de l'ihm
   *
   */
  public void build() {
    // Closing through the window frame goes through onClose, which only hides the dialog, so the
    // same instance and its loaded reader can be shown again.
    setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        onClose();
      }
    });

    // buildPane already asks getReader for the tree model, so by the next call the reader exists
    // (a BasicDataReader if none was set).
    buildPane();

    // mise a jour de la vue
    getReader().updateModels();

    // chargement par defaut
    m_Histogramme.setSelected(true);
    // Row 0 is the root; valueChanged removes that selection right away and, with no previous path
    // to restore, leaves Create disabled. setSelected on the radio button fires no ActionEvent, so
    // the axis fields keep their initial enabled state.
    m_Data.setSelectionRow(0);

    pack();
  }


  /**
   *
   * Construction du panneau racine
   */
  private void buildPane() {
    JPanel root = new JPanel(new GridBagLayout());

    root.setPreferredSize(new Dimension(480, 250));
    // The data pane takes the left columns 0 to 3 over four rows, the type pane sits at the top
    // right and the property pane below it; the last two constructor arguments are internal
    // padding added to each pane's size.
    root.add(buildDataPane(),
             new GridBagConstraints(0, 0, 4, 4, 0.0, 0.0, GridBagConstraints.NORTH,
                                    GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 83, 0));
    root.add(buildTypePane(),
             new GridBagConstraints(5, 0, 3, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                    GridBagConstraints.VERTICAL, new Insets(5, 5, 5, 5), 100, 66) );
    root.add(buildPropertyPane(),
             new GridBagConstraints(4, 1, 4, 3, 0.0, 0.0, GridBagConstraints.CENTER,
                                    GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), 259, 78) );

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(root, BorderLayout.CENTER);
    getContentPane().add(buildButtonPane(), BorderLayout.SOUTH);
  }


  /**
   *
   * Construction du panneau de boutons
   *
   * @return Le panneaux de boutons
   */
  private JPanel buildButtonPane() {
    JPanel result = new JPanel(new GridBagLayout());

    result.setBorder(BorderFactory.createEtchedBorder());
    result.setPreferredSize(new Dimension(50, 50));

    m_Valid.setMaximumSize(new Dimension(73, 25));
    m_Valid.setMinimumSize(new Dimension(73, 25));
    m_Valid.setPreferredSize(new Dimension(73, 25));
    m_Valid.setActionCommand("VALID");
    m_Valid.addActionListener(this);

    m_Cancel.setMinimumSize(new Dimension(73, 25));
    m_Cancel.setMaximumSize(new Dimension(73, 25));
    m_Cancel.setPreferredSize(new Dimension(73, 25));
    m_Cancel.setActionCommand("CANCEL");
    m_Cancel.addActionListener(this);

    m_Help.setMinimumSize(new Dimension(73, 25));
    m_Help.setMaximumSize(new Dimension(73, 25));
    m_Help.setPreferredSize(new Dimension(73, 25));
    m_Help.setActionCommand("HELP");
    m_Help.addActionListener(this);

    result.add(m_Valid,
               new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 0));
    result.add(m_Cancel,
               new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                      GridBagConstraints.NONE, new Insets(0, 9, 0, 0), 5, 0));
    // The 129-pixel left inset pushes Help away from Create and Cancel.
    result.add(m_Help,
               new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.SOUTHEAST,
                                      GridBagConstraints.NONE, new Insets(0, 129, 0, 0), 0, 0));

    return result;
  }


  /**
   *
   * Construction du panneaux de proprietes
   *
   * @return Le panneau de proprietes
   */
  private JPanel buildPropertyPane() {
    // Three rows of label and field: graph title, abscissa title and ordinate title.
    JPanel result = new JPanel(new GridLayout(3, 2, 5, 10));

    result.setBorder(
      BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(Color.white,
                                         new Color(148, 145, 140)),
                                         "Propriétés du graphique"));
    result.setMinimumSize(new Dimension(22, 27));
    result.setPreferredSize(new Dimension(22, 27));

    result.add(m_TitreTxt);
    result.add(m_Titre);

    result.add(m_AbsTxt);
    result.add(m_Abs);

    result.add(m_OrdTxt);
    result.add(m_Ord);

    return result;
  }


  /**
   *
   * Construction du panneau noms et type de graphique
   *
   * @return Le panneau de types de graphiques
   */
  private JPanel buildTypePane() {
    JPanel result = new JPanel(new GridLayout(2, 1, 5, 10));
    ButtonGroup group = new ButtonGroup();

    result.setBorder(
      BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(Color.white,
                                         new Color (148, 145, 140)),
                                         "Type de graphique"));
    result.setMinimumSize(new Dimension(22, 27));
    result.setPreferredSize(new Dimension(22, 27));

    // Both radio buttons share one ButtonGroup, so once build has selected Histogram exactly one
    // chart type stays selected.
    m_Histogramme.setActionCommand("HISTO");
    m_Histogramme.addActionListener(this);

    m_Secteur.setActionCommand("SECTOR");
    m_Secteur.addActionListener(this);

    group.add(m_Histogramme);
    group.add(m_Secteur);

    result.add(m_Histogramme);
    result.add(m_Secteur);

    return result;
  }


  private JPanel buildDataPane() {
    JPanel result = new JPanel(new BorderLayout());
    result.setBorder(
      BorderFactory.createTitledBorder(
        BorderFactory.createEtchedBorder(Color.white,
                                         new Color (148, 145, 140)),
                                         "Données"));

    // arbre des donnees
    m_Data.addTreeExpansionListener(new TreeExpansionListener() {
      // Expands the root again whenever it is collapsed, so the column nodes stay reachable.
      public void treeCollapsed(TreeExpansionEvent e) {
        ((JTree)e.getSource()).expandRow(0);
      }

      public void treeExpanded(TreeExpansionEvent e) {
      }
    });
    // The tree shows the reader's X model; build and onLoad both call the reader's updateModels
    // after this model is in place.
    m_Data.setModel(getReader().getXModel());
    m_Data.setEnabled(true);
    // Single selection means only the first entry of getSelectionRows matters in onCreate.
    m_Data.getSelectionModel().setSelectionMode(
      TreeSelectionModel.SINGLE_TREE_SELECTION);
    m_Data.putClientProperty("JTree.lineStyle", "Angled");
    m_Data.addTreeSelectionListener(this);

    JScrollPane view = new JScrollPane();
    view.getViewport().add(m_Data);

    m_Load.setActionCommand("LOAD");
    m_Load.addActionListener(this);
    JPanel tmp = new JPanel();
    tmp.add(m_Load);

    result.add(view, BorderLayout.CENTER);
    result.add(tmp, BorderLayout.SOUTH);

    return result;
  }


  /**
   *
   * Gestionnaire des boutons
   *
   * @param e Evenement d'action
   */
  public void actionPerformed(ActionEvent e) {
    // Each button carries its own command string, so only one of these independent tests matches
    // per event.
    if(e.getActionCommand().compareTo("VALID") == 0)
      onCreate();
    if(e.getActionCommand().compareTo("CANCEL") == 0)
      onClose();
    if(e.getActionCommand().compareTo("HELP") == 0)
      onHelp();
    if(e.getActionCommand().compareTo("LOAD") == 0)
      onLoad();
    if(e.getActionCommand().compareTo("HISTO") == 0) {
      m_Abs.setEnabled(true);
      m_AbsTxt.setEnabled(true);
      m_Ord.setEnabled(true);
      m_OrdTxt.setEnabled(true);
    }
    // A sector page receives no axis titles in onCreate, so the axis fields and their labels are
    // disabled while Sector is chosen.
    if(e.getActionCommand().compareTo("SECTOR") == 0) {
      m_Abs.setEnabled(false);
      m_AbsTxt.setEnabled(false);
      m_Ord.setEnabled(false);
      m_OrdTxt.setEnabled(false);
    }

  }


  /**
   *
   * Gestionnaire de la selection de noeuds dans l'arbre des données
   */
  public void valueChanged(TreeSelectionEvent e) {
    JTree source = ((JTree) e.getSource());
    TreePath oldPath = e.getOldLeadSelectionPath();
    TreePath newPath = e.getNewLeadSelectionPath();

    if(newPath != null) {
      // A path count of 1 means the root itself was selected; it is deselected and the previous
      // selection, if any, is restored and scrolled into view.
      if(newPath.getPathCount() == 1) {
        source.removeSelectionPath(newPath);
        if(oldPath != null) {
          source.setSelectionPath(oldPath);
          source.scrollPathToVisible(oldPath);
        }
      }
    }

    // Since a root selection never survives the check above, Create is enabled only while a column
    // node is selected.
    m_Valid.setEnabled(!m_Data.isSelectionEmpty());
  }


  /**
   *
   * Gestionnaire de la fermeture de la fenetre
   *
   */
  protected void onClose() {
    // Hides without disposing, so the dialog keeps its components and reader for the next display.
    setVisible(false);
  }


  /**
   *
   * Gestionnaire de l'affichage de l'aide
   */
  protected void onHelp() {
    JOptionPane.showMessageDialog(
      this,
      "Aide indisponible",
      "Affichage de l'aide",
      JOptionPane.ERROR_MESSAGE);
  }


  /**
   *
   * Gestionnaire de la création du graphique
   *
   */
  protected void onCreate() {
    // The dialog is hidden first, which ends the modal block on the parent before the new graph
    // frame is opened.
    onClose();

    // The constructor only accepts a MainFrame as owner, which is what makes this cast hold.
    MainFrame root = (MainFrame)getParent();
    MainContext context = root.getContext();
    AObject graphic = null;

    int index = -1;
    int graphType = IVLGraphicPanel.s_GRAPHIQUE_HISTOGRAMME;
    if(m_Secteur.isSelected())
      graphType = IVLGraphicPanel.s_GRAPHIQUE_SECTEUR;

    // Row 0 is the root and cannot stay selected, so subtracting one turns the selected row into a
    // data column index: selecting row 3 reads column 2 of every data row.
    if(m_Data.getSelectionCount() != 0)
      index = m_Data.getSelectionRows()[0] - 1;

    if(index != -1) {
      if(m_Histogramme.isSelected())
        graphic = createHistogram(index);
      else
        graphic = createSector(index);
    }

    // onNewGraph opens a frame of the chosen type and returns its ID; the new plot goes into that
    // frame's first graphic panel.
    int frameID = context.onNewGraph(graphType);
    IVLGraphicFrame frame = context.getGraphFrame(frameID);
    IVLGraphicPanel pane  = frame.getGraphicPanel(0);

    if(graphType == IVLGraphicPanel.s_GRAPHIQUE_HISTOGRAMME) {
      HistogramPage page = (HistogramPage)pane.getDocument().getGraphPage();
      HistogramPropertiesManager manager = (HistogramPropertiesManager)pane.getDocument().getPropertiesManager();

      page.setAbscisseTitle(m_Abs.getText());
      page.setOrdonneeTitle(m_Ord.getText());
      page.setStatisticPlot(graphic);
      // The histogram's fill and outline colours are read from the document's properties manager,
      // both with width 1, so a new histogram uses the configured colours.
      Brush b2 = new Brush((com.renrirex.graphic.core.style.Color)manager.getProperty(HistogramPropertiesManager.s_HISTO_BRUSH_COLOR).getValue(), 1);
      Pen p = new Pen((com.renrirex.graphic.core.style.Color)manager.getProperty(HistogramPropertiesManager.s_HISTO_PEN_COLOR).getValue(), 1, 0);
      graphic.setStyle(new Style(p, b2));
    }
    else {
      // The sector page only receives the plot; the axis title fields are not read on this path.
      SectorPage page = (SectorPage)pane.getDocument().getGraphPage();
      page.setStatisticPlot(graphic);
    }

    // pose du nom du graphique
    frame.setTitle(m_Titre.getText());
  }


  /**
   *
   * Gestionnaire du chargement du fichier de données
   *
   */
  protected void onLoad() {
    // The wait cursor covers the file chooser and the load; errors from loadDatas are caught
    // below, so those paths still reach the cursor reset.
    setCursor(new Cursor(Cursor.WAIT_CURSOR));

    // first keeps a copy of the currently loaded file so it can be put back if the user cancels or
    // the new file fails to load; it stays null when nothing was loaded yet.
    File first = null;
    File root = getReader().getFile();
    if(root == null)
      root = FileSystem.makeFile(getLoadDirectory());
    else
      first = FileSystem.makeFile(root.getAbsolutePath());

    // The chooser result goes straight to the reader; if the reader then reports no file, the else
    // branch below restores the previous one.
    File open = chooseFileToOpen(this, root, null, true);

    getReader().setFile(open);
    if(getReader().hasFile()) {
      try {
        getReader().loadDatas();
      }
      catch(Exception ex1) {
        // On a bad file the error is shown and the previous file is reloaded; a failure of that
        // reload is ignored.
        String message = "Le fichier " + getReader().getFile().getName() + " n'est pas valide.";
        String title = "Erreur de chargement de fichier";
        int type = JOptionPane.ERROR_MESSAGE;
        JOptionPane.showMessageDialog(this, message, title, type);

        // recuperation du fichier precedent
        getReader().setFile(first);
        try { getReader().loadDatas(); }
        catch(Exception ex2) {}
      }
    }
    else
      getReader().setFile(first);

    // The models are updated on every path, whether the load succeeded, failed or was cancelled.
    getReader().updateModels();

    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }


  /**
   *
   * Appel le chooser du systeme
   *
   * @param parent Composant parent
   * @param root Selection par defaut
   * @param filter Filtre de nom
   * @param allFileEnable Flag de filtre autorise
   * @return Le fichier selectionne
   */
  public File chooseFileToOpen(Component parent, File root, FileFilter[] filter, boolean allFileEnable) {
    // The parent directory of a chosen file becomes the working path, which getLoadDirectory
    // returns for the next load when no file is loaded; a cancelled choice leaves it unchanged.
    File result = SwingUtilitiesEx.chooseFileToOpen(parent, root, filter, allFileEnable);

    // Sauvegarde du path ssi on a fait le bon choix
    if (result != null)
      IVLTools.setWorkingPath(result.getParent());

    return result;
  }

  /**
   * Copies column index out of every row of the reader's table: with 3 rows and index 1, the
   * histogram gets datas[0][1], datas[1][1] and datas[2][1].
   */
  private AObject createHistogram(int index) {
    double[][] datas = getReader().getDatas();
    int size = datas.length;
    double[] a = new double[size];

    for(int i = 0; i < size; i++)
      a[i] = datas[i][index];

    return new Histogram(a);
  }


  /**
   * Same column extraction as createHistogram, wrapped in a Sector plot instead.
   */
  private AObject createSector(int index) {
    double[][] datas = getReader().getDatas();
    int size = datas.length;
    double[] a = new double[size];

    for(int i = 0; i < size; i++)
      a[i] = datas[i][index];

    return new Sector(a);
  }


  public void setReader(IDataReader r) { m_Reader = r; }


  /**
   * Installs a BasicDataReader on first use, so callers get a reader even when setReader was never
   * called; the first call happens while the tree is built.
   */
  public IDataReader getReader() {
    if(!hasReader())
      setReader(new BasicDataReader());

    return m_Reader;
  }


  public boolean hasReader() { return m_Reader != null; }


  /**
   * Returns the working path that chooseFileToOpen updates after each successful choice.
   */
  public String getLoadDirectory() {
    return IVLTools.getWorkingPath();
  }


  // chargeur de fichier
  private IDataReader m_Reader = null;

  // boutons
  private JButton m_Valid = new JButton("Créer");
  private JButton m_Cancel = new JButton("Annuler");
  private JButton m_Help = new JButton("Aide");
  private JButton m_Load = new JButton("Charger");

  // entree de texte
  private JLabel m_TitreTxt = new JLabel("Titre du graphique");
  /**
   * Its text becomes the title of the new graph frame in onCreate.
   */
  private JTextField m_Titre = new JTextField();

  private JLabel m_AbsTxt = new JLabel("Axe des abscisses");
  /**
   * Used only for histograms; disabled together with its label while Sector is selected.
   */
  private JTextField m_Abs = new JTextField();

  private JLabel m_OrdTxt = new JLabel("Axe des ordonnées");
  private JTextField m_Ord = new JTextField();

  // options de graphique
  private JRadioButton m_Histogramme = new JRadioButton("Histogramme");
  /**
   * onCreate builds a sector chart when this is selected and a histogram otherwise.
   */
  private JRadioButton m_Secteur = new JRadioButton("Secteurs");

  // arbre de donnees
  private JTree m_Data = new JTree();
}

/*
 * Hosts one or more graphic panels side by side in an internal window and relays commands to them.
 * Most on* methods broadcast an action code and string parameter to every panel's document view
 * through forwardAction. Curve values and selection properties go only to the active graph. The
 * frame listens to its panels' state events: a state running alone resets the other panels to
 * their default state and makes its source active, and the state text appears in the main frame's
 * status bar. The frame also saves itself to and rebuilds itself from an ObjectNode tree, and
 * prints its panels together on one page.
 */
package com.renrirex.ivl.ihm.frame;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.EvtController;
import com.renrirex.graphic.core.utils.PagePrinter;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.IIVLState;
import com.renrirex.ivl.ihm.graph.core.subplot.IStateListener;
import com.renrirex.ivl.ihm.graph.core.subplot.StateEvent;
import com.renrirex.ivl.ihm.graph.document.AGraphDocument;
import com.renrirex.serialization.tree.IObjectAttributes;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

public class IVLGraphicFrame extends JInternalFrame
  implements IStateListener, Printable {

  /**
   * Closing does not hide or dispose the frame through Swing, and the close request only runs
   * closeFrame. Activation and deactivation notify the panels' graph managers and refresh the
   * commands.
   */
  public IVLGraphicFrame() {
    setResizable(true);
    setMaximizable(true);
    setIconifiable(true);
    setClosable(true);
    //
    getContentPane().setLayout(new GridLayout(1,1));
    // This placeholder sits at index 0. initialize removes that index before adding panels read
    // from a node that has children.
    getContentPane().add(Box.createHorizontalBox());
    pack();
    //
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    addInternalFrameListener(new InternalFrameAdapter() {

      public void internalFrameClosing(InternalFrameEvent e) {
        closeFrame();
      }

      public void internalFrameActivated(InternalFrameEvent e) {
        activateFrame();
      }

      public void internalFrameDeactivated(InternalFrameEvent e) {
        deactivateFrame();
      }
    });

  }

  public IVLGraphicFrame(MainFrame parent) {
    this();
    setApplicationFrame(parent);
  }

  /**
   * The body is empty, so registering a panel here has no effect.
   */
  public void registerSynchro(IVLGraphicPanel src) {
  }

  /**
   * Builds a "GRAPH_FRAME" node with a "name" property and one child per IVLGraphicPanel, in
   * content pane order. Other components are skipped.
   */
  public ObjectNode generate() {
    ObjectNode result = new ObjectNode();
    ObjectAttributes att = null;
    result.setName("GRAPH_FRAME");
    result.setProperties(new Array());
    result.setChildren(new Array());
    // titre
    String title = getTitle();
    // on retire l'etat
    int index = title.indexOf(" - ");
    // Only the text before the first " - " is kept, so "Courbe - Zoom" is saved as "Courbe". A
    // title without " - " is saved whole.
    if (index != -1) {
      title = title.substring(0, index);
    }
    //
    att = new ObjectAttributes("name", title);
    result.getProperties().append(att);
    //
    Component[] components = getGraphicPanels();
    int count = components.length;
    for (int i = 0 ; i < count ; i++) {
      Component c = components[i];
      if (c instanceof IVLGraphicPanel) {
        result.getChildren().append(((IVLGraphicPanel) c).generate());
      }
    }
    return result;
  }

  /**
   * parent must be a MainFrame, since it builds each panel and receives this frame in its context.
   */
  public void initialize(ObjectNode node, Object parent) {
    MainFrame frame = (MainFrame) parent;
    // retirer les panels existants s'ils existes
    if (node.getChildren().getCount() != 0)
      getContentPane().remove(0);
    // creation des vues graphiques
    IIterator iter = node.getChildren().getItems();
    iter.start();
    while (!iter.exhausted()) {
      ObjectNode temp = (ObjectNode) iter.getItem();
      // Children whose name is not "GRAPH_PANE", or that have no "type" property, are skipped. A
      // type that is not an integer string makes parseInt throw.
      if (temp.getName().compareTo("GRAPH_PANE") == 0) {
        IObjectAttributes att = temp.getONProperty("type");
        if (att != null) {
          int type = Integer.parseInt(att.getOAValue());
          IVLGraphicPanel pane = frame.makeGraphicComponent(type);
          pane.setParentFrame(frame);
          pane.initialize(temp, this);
          registerStateEventSource(pane);
          addGraphicPanel(pane);
          // Each new pane takes the active border from the previous one, so the last pane read
          // ends up active.
          setActiveGraph(pane);
        }
      }
      iter.next();
    }
    // titre
    IObjectAttributes att = node.getONProperty("name");
    if (att != null) {
      setTitle(att.getOAValue());
    }
    //
    frame.getContext().addGraphFrame(this);
  }

  /**
   * Context removal and the menu update happen only when an application frame was set.
   */
  public void closeFrame() {
    closeGraphicPanels();
    removeActiveGraph();
    if (hasApplicationFrame()) {
      getApplicationFrame().getContext().removeGraphFrame(this);
      getApplicationFrame().updateMenus();
    }
  }

  protected void removeActiveGraph() {
    // The field is cleared first, so setActiveGraph finds no previous graph to restyle. The panel
    // keeps whatever border it had.
    m_ActiveGraph = null;
    setActiveGraph(null);
  }

  public void activateFrame() {
    // This count equals the array length, because getGraphicPanels returns the same content pane's
    // components.
    int count = getContentPane().getComponentCount();
    Component[] components = getGraphicPanels();
    for (int i = 0 ; i < count ; i++) {
      Component temp = components[i];
      if (temp instanceof IVLGraphicPanel) {
        ((IVLGraphicPanel)temp).getDocument().getGraphManager()
                               .onActivateGraph();
      }
    }
    updateFrameCommands();
  }

  public void deactivateFrame() {
    int count = getContentPane().getComponentCount();
    Component[] components = getGraphicPanels();
    for (int i = 0 ; i < count ; i++) {
      Component temp = components[i];
      // Unlike activateFrame, this checks hasGraphManager before notifying, so panels without a
      // manager are skipped.
      if (temp instanceof IVLGraphicPanel &&
          ((IVLGraphicPanel)temp).getDocument().hasGraphManager()){
        ((IVLGraphicPanel)temp).getDocument().getGraphManager()
                               .onDeactivateGraph();
      }
    }
    updateFrameCommands();
  }

//----------------- Connection avec le document
  // requetes
  public void onZoom(String zoomAction) {
    // onStopZoom sends this same code with a null parameter.
    forwardAction(s_ZOOM_ACTION, zoomAction);
  }

  public void onInsertObject(int objectType) {
    // The type travels as decimal text, so 3 becomes "3".
    forwardAction(s_INSERT_OBJECT_ACTION, Integer.toString(objectType));
  }

  public void onUndo() {
    forwardAction(s_UNDO_ACTION, null);
  }

  public void onRedo() {
    forwardAction(s_REDO_ACTION, null);
  }

  public void onCut() {
    forwardAction(s_CUT_ACTION, null);
  }

  public void onCopy() {
    forwardAction(s_COPY_ACTION, null);
  }

  public void onCopyFigure() {
    forwardAction(s_COPY_FIGURE_ACTION, null);
  }

  public void onPaste() {
    forwardAction(s_PASTE_ACTION, null);
  }

  public void onCurveInsert() {
    forwardAction(s_INSERT_CURVE_ACTION, null);
  }

  public void onGrid(boolean b) {
    // The flag is sent as "true" or "false".
    forwardAction(s_GRID_ACTION, Boolean.toString(b));
  }

  public void onGraphProperty() {
    forwardAction(s_GRAPH_PROPERTY_ACTION, null);
  }
  public void onExport() {
    forwardAction(s_EXPORT_ACTION, null);
  }

  public void onStopZoom() {
    forwardAction(s_ZOOM_ACTION, null);
  }

  public void onCurveValues() {
    // Without an active graph this does nothing.
    if (hasActivGraph()) {
      getActiveGraph().getDocument().getView()
                      .forwardAction(s_CURVE_VALUES_ACTION, null);
    }
  }

  public void onSelectionProperty() {
    if (hasActivGraph()) {
      getActiveGraph().getDocument().getView()
                      .forwardAction(s_SELECTION_PROPERTY_ACTION, null);
    }
  }

  public void onPrint() {
    Component[] components = getGraphicPanels();
    int count = components.length;
    int graphCount = 0;
    for (int i = 0; i < count; i++) {
      Component current = components[i];
      if (current instanceof IVLGraphicPanel)
        graphCount++;
    }
    // This tests the number of components in the content pane. A single component takes the
    // per-view print action, and otherwise the frame prints all panels through onMultiplePrint.
    if (count == 1) {
      forwardAction(s_PRINT_ACTION, null);
    } else {
      onMultiplePrint();
    }
  }

//----------------- mise a jours des commandes
  public void updateFrameCommands() {
    // Without an application frame, command states are not refreshed.
    if (hasApplicationFrame()) {
      getApplicationFrame().getManager().updateCommands(this);
    }
  }

//----------------- Utilitaires
  public void forwardAction(int action, String param) {
    Component[] components = getGraphicPanels();
    int count = components.length;
    for (int i = 0 ; i < count ; i++) {
      Component current = components[i];
      if (current instanceof IVLGraphicPanel) {
        ((IVLGraphicPanel)current).getDocument().getView()
        .forwardAction(action, param);
      }
    }
  }

  public void registerStateEventSource(IVLGraphicPanel pane) {
    // After this, the panel's state starts and ends reach stateStartPerformed and
    // stateEndPerformed here.
    pane.addStateListener(this);
  }

  /**
   * Nothing prints if the dialog is cancelled. The orientation is landscape only when the dialog
   * returned LANDSCAPE, and portrait otherwise. The book holds one page drawn by this frame's
   * print. Printer errors go to standard output and are shown to the user in a dialog.
   */
  protected void onMultiplePrint() {

    PrinterJob job = PrinterJob.getPrinterJob();
    boolean result = false;
    HashPrintRequestAttributeSet options = new HashPrintRequestAttributeSet();
    result = job.printDialog(options);
    if (result) {
      Book b = new Book();
      PageFormat pageFormat = new PageFormat();
      OrientationRequested attribut =
          (OrientationRequested) options.get(OrientationRequested.class);
      int orient;
      if (attribut == OrientationRequested.LANDSCAPE) {
        orient = PageFormat.LANDSCAPE;
      } else {
        orient = PageFormat.PORTRAIT;
      }
      pageFormat.setOrientation(orient);
      // The single book page is drawn by print below, with pageIndex 0.
      b.append(this, pageFormat);
      job.setPrintable(this);
      job.setPageable(b);
      try {
        job.print();
      } catch (PrinterException ex) {
        System.out.println(ex);
        JOptionPane.showMessageDialog(this, ex.toString(), getTitle(),
                                      JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Maps each panel's on-screen rectangle into the page's imageable area with the same scale. For
   * example, with a 800x600 content pane and a 400x300 imageable area, both ratios are 2. A panel
   * at x=400 that is 400 wide then prints at xf+200 with width 200. The imageable bounds are
   * outlined first.
   */
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
  throws PrinterException {
// algo:
//  affichage des limites de la zone imprimable
//  dessin des limites des composants à partir de la marge gauche/sup
//  (au moyen de reference (xf,yf)
//  appel de la méthode print du composant
    int result = PAGE_EXISTS;
    double xf = pageFormat.getImageableX();
    double yf = pageFormat.getImageableY();
    double wf = pageFormat.getImageableWidth();
    double hf = pageFormat.getImageableHeight();
    java.awt.Component contentPane = getContentPane();
    double wr = contentPane.getWidth();
    double hr = contentPane.getHeight();
    double xRatio = wr/wf;
    double yRatio = hr/hf;

    graphics.drawRect((int)xf,(int)yf,(int)wf,(int)hf);
    Component[] components = getGraphicPanels();
    int count = components.length;
    // The loop stops at the first panel printer that does not return PAGE_EXISTS, and that value
    // is returned.
    for (int i = 0; i < count && result == PAGE_EXISTS; i++) {
      Component current = components[i];
      if (current instanceof IVLGraphicPanel) {
        IVLGraphicPanel panel = (IVLGraphicPanel) current;
        panel.getDocument().getGraphManager();
        // Index i is taken from the same content pane array, so view is the current panel itself.
        java.awt.Component view = getContentPane().getComponents()[i];
        Page p = (Page) panel.getDocument().getGraphPage();
        PagePrinter printer = new PagePrinter(p);
        Paper paper = new Paper();
        double xc = view.getLocation().getX();
        double yc = view.getLocation().getY();
        double wc = view.getWidth();
        double hc = view.getHeight();
        double xd = xf + xc/xRatio;
        double yd = yf + yc/yRatio;
        double wd = wc/xRatio;
        double hd = hc/yRatio;
        // Each panel gets its own format, whose paper's imageable area is the panel's scaled
        // rectangle, in the frame's orientation.
        PageFormat pf = new PageFormat();
        int orient = pageFormat.getOrientation();
        pf.setOrientation(orient);
        printer.setOrientation(orient);
        paper.setImageableArea(xd,yd, wd, hd);
        pf.setPaper(paper);
        result = printer.print(graphics, pf, pageIndex);
      }
    }
    return result;
  }

//----------------- Implantation IStateListener
  public void stateStartPerformed(StateEvent evt) {
    IIVLState state = evt.getState();
    // Only a state running alone resets the zoom type of every panel. Every panel other than the
    // source aborts its running state and restarts its controller's default state, and the source
    // becomes the active graph.
    if (state.isRunningAlone()) {
      Component[] components = getGraphicPanels();
      int count = components.length;
      for (int i = 0 ; i < count ; i++) {
        Component comp = components[i];
        if (comp instanceof IVLGraphicPanel) {
          IVLGraphicPanel panel = (IVLGraphicPanel) comp;
          AGraphDocument doc = (AGraphDocument) panel.getDocument();
          // reinitialise le type de zoom
          doc.setZoomType(AGraphDocument.s_ZOOM_NONE);
          if (!comp.equals(evt.getSource())) {
            EvtController ctrl = doc.getGraphicTools().getController();
            ctrl.abortRunningState();
            ctrl.runState(ctrl.getDefaultState());
          }
          // je suis sur la graphe active
          else {
            setActiveGraph((IVLGraphicPanel)evt.getSource());
          }
          // This runs once for each panel, not once per event.
          updateFrameCommands();
        }
      }
    }
    // mise a jour status frame principale
    setFrameStatus(state.getStateText());
  }

  /**
   * The source must be an IVLGraphicPanel, and it becomes the active graph.
   */
  public void stateEndPerformed(StateEvent evt) {
    setFrameStatus("");
    setActiveGraph((IVLGraphicPanel)evt.getSource());
  }
//----------------- proprietes perso
  protected void setFrameStatus(String status) {
    // Without an application frame, the status is dropped.
    if (hasApplicationFrame()) {
      getApplicationFrame().getStatusBar().setState(status);
    }
  }

//----------------- gestion de l'application d'appartenance
  public void setApplicationFrame(MainFrame frame) {
    m_AppFrame = frame;
  }

  public MainFrame getApplicationFrame() {
    return m_AppFrame;
  }

  public boolean hasApplicationFrame() {
    return (m_AppFrame != null);
  }

//----------------- gestion graphe actif
  public void setActiveGraph(IVLGraphicPanel activ) {
    if (hasActivGraph()) {
      getActiveGraph().setBorder(m_INACTIVE_BORDER);
    }
    m_ActiveGraph = activ;
    if (hasActivGraph()) {
      getActiveGraph().setBorder(m_ACTIVE_BORDER);
    }
    updateFrameCommands();
  }

  public IVLGraphicPanel getActiveGraph() {
    return m_ActiveGraph;
  }

  public boolean hasActivGraph() {
    return (m_ActiveGraph != null);
  }

  /**
   * Builds a new 1-pixel line border in color c and applies it to the current active graph. Other
   * panels keep their borders.
   */
  public void setActivGraphColor(Color c) {
    m_ACTIVE_BORDER = BorderFactory.createLineBorder(c, 1);
    if (hasActivGraph()) {
      getActiveGraph().setBorder(m_ACTIVE_BORDER);
    }
  }

  public Color getActivGraphColor() {
    // This cast holds because m_ACTIVE_BORDER is only ever assigned line borders, initially and in
    // setActivGraphColor.
    return ((LineBorder)m_ACTIVE_BORDER).getLineColor();
  }

//----------------- gestion graphes
  public void addGraphicPanel(IVLGraphicPanel panel) {
    // The root pane's content pane is the same one getGraphicPanels reads. The panel is appended
    // after any existing components.
    getRootPane().getContentPane().add(panel);
    panel.setGraphUID(panel);
  }

  public void removeGraphicPanel(int idx) {
    // The index counts every component in the content pane, including the initial box if it is
    // still there.
    getRootPane().getContentPane().remove(idx);
  }

  public void closeGraphicPanels() {
    int count = getContentPane().getComponentCount();
    Component[] components = getGraphicPanels();
    for (int i = 0 ; i < count ; i++) {
      Component temp = components[i];
      if (temp instanceof IVLGraphicPanel) {
        ((IVLGraphicPanel)temp).close();
      }
    }
  }

  public Component[] getGraphicPanels() {
    // The array can hold non-panel components, so callers filter with instanceof.
    return getContentPane().getComponents();
  }

  public IVLGraphicPanel getGraphicPanel(int i) {
    return (IVLGraphicPanel)getContentPane().getComponent(i);
  }

  public Container getContentPane() {
    return super.getContentPane();
  }

//------------------------------------------------ ATTRIBUTS
  // graph actif de la frame
  private IVLGraphicPanel m_ActiveGraph = null;
  // frame de l'application
  private MainFrame m_AppFrame = null;


//------------------------------------------------ ATTRIBUTS STATICS
/** Table des requetes sur le document. */
  // actions normalement transmises aux actions courantes ds l'IHM
  public static final int s_ZOOM_ACTION = 0;
  public static final int s_INSERT_OBJECT_ACTION = 1;
  public static final int s_UNDO_ACTION = 2;
  public static final int s_REDO_ACTION = 3;
  public static final int s_COPY_ACTION = 4;
  public static final int s_PASTE_ACTION = 5;
  public static final int s_CUT_ACTION = 6;
  public static final int s_INSERT_CURVE_ACTION = 7;
  public static final int s_GRID_ACTION = 8;
  public static final int s_GRAPH_PROPERTY_ACTION = 9;
  public static final int s_EXPORT_ACTION = 10;
  public static final int s_CURVE_VALUES_ACTION = 11;
  public static final int s_SELECTION_PROPERTY_ACTION = 12;
  public static final int s_PRINT_ACTION = 13;
  public static final int s_COPY_FIGURE_ACTION = 14;
  // actions utilisateurs au dessus
  public static final int s_USER_ACTION = 100;

//------------------------------------------------ PROPRIETES
/** Propriete actif border. */
  private Border m_ACTIVE_BORDER =
    BorderFactory.createLineBorder(Color.lightGray, 1);
/** Propriete inactif border.*/
  private Border m_INACTIVE_BORDER = BorderFactory.createEmptyBorder();

}

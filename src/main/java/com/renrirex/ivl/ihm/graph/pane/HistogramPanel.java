/*
 * Histogram view panel. makeSpecification creates a HistogramPage and installs it in the
 * HistogramDocument, and paint shows the image held by the page's GdImage device once validatePage
 * has redrawn it if needed. The popup offers copy, zoom (three check items plus full scale), title
 * edits, print and properties. Menu commands reach actionPerformed and frame actions reach
 * forwardAction; both call the document or its managers and then doc.updateGraphic. The zoom mode
 * is mirrored in the check items, and onZoom keeps at most one of them selected while starting or
 * stopping the matching document zoom.
 */
package com.renrirex.ivl.ihm.graph.pane;

import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.page.HistogramPage;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.graph.document.HistogramDocument;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

/**
 * Panel de la fenetre graphique
 */
public class HistogramPanel extends AGraphPanel {
  
  /**
   * Constructeur
   */
  public HistogramPanel() {
  }

  /**
   * Met a jour le menu popup
   */
  @Override
  public void updatePopupMenus() {
  }

  /**
   * Redessine le histogramme 
   */
  @Override
  public void update() {
    // Lays the page out to the panel's current size with its origin at the top-left, e.g. a
    // 400x300 panel gives the bound (0,0)-(400,300), then redraws. The cast expects the page
    // installed by makeSpecification.
    HistogramPage gpage = (HistogramPage) getParentFrame().getDocument().getGraphPage();
    Rectangle rect = getBounds();
    VBound wnd = new VBound(new VPoint(0, 0), new VPoint(rect.width, rect.height));
    gpage.recalcLayout(wnd);
    gpage.onDraw();
  }

  /**
   * Specifie les pages graphique
   */
  @Override
  public void makeSpecification() {
    // The page is built with this panel, and the document becomes its owner.
    HistogramPage page = new HistogramPage(this);
    HistogramDocument doc = (HistogramDocument) getParentFrame().getDocument();
    doc.setGraphPage(page);
  }

  /**
   * Initialise le menu popup
   */
  @Override
  public void initPopupMenus() {
    // Construction des menus popup
    JPopupMenu popup = getPopupMenu();
    
    // Menu copy figure
    initCopyFigure(getPopupMenu());
    // Separators split the menu into copy, zoom, modify and management groups.
    popup.addSeparator();
    
    // Menu zoom
    m_Zoom.add(m_ZoomZone);
    m_Zoom.add(m_ZoomIn);
    m_Zoom.add(m_ZoomOut);
    m_Zoom.add(m_ZoomReal);
    popup.add(m_Zoom);
    popup.addSeparator();
    
    // Menu modifier    
    m_Modify.add(m_Title);
    m_Modify.add(m_TitleAbs);
    m_Modify.add(m_TitleOrd);
    popup.add(m_Modify);
    popup.addSeparator();
    
    // Gestion des menus
    popup.add (m_Print);
    popup.add( m_Property);
    
    // Menu zoom
    m_ZoomZone.addActionListener(this);
    // Each item reports its command string back to actionPerformed, which dispatches on it.
    m_ZoomZone.setActionCommand("ZOOM_ZONE");
    m_ZoomIn.addActionListener(this);
    m_ZoomIn.setActionCommand("ZOOM_IN");
    m_ZoomOut.addActionListener(this);
    m_ZoomOut.setActionCommand("ZOOM_OUT");
    m_ZoomReal.addActionListener(this);
    m_ZoomReal.setActionCommand("ZOOM_REAL");
    
    // Menu Modifier
    m_Title.setActionCommand("TITRE");
    m_Title.addActionListener(this);
    m_TitleAbs.setActionCommand("TITRE-ABS");
    m_TitleAbs.addActionListener(this);
    m_TitleOrd.setActionCommand("TITRE-ORD");
    m_TitleOrd.addActionListener(this);
    
    // Supprime
    m_Delete.addActionListener(this);
    m_Delete.setActionCommand("DELETE");
    
    // Imprimer
    m_Print.addActionListener(this);
    m_Print.setActionCommand("PRINT");
    
    // Proprietes
    m_Property.addActionListener(this);
    m_Property.setActionCommand("PROPERTY");
  }
  
  /**
   * Menu Valide l'action choisi
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    HistogramDocument doc = (HistogramDocument) getParentFrame().getDocument();
    // Prefix test: every command that starts with "ZOOM_", such as "ZOOM_REAL", goes to
    // onZoomEvent; "PRINT" is also five characters long but fails the comparison.
    if ((cmd.length() > 4) && (cmd.substring(0, "ZOOM_".length()).compareTo("ZOOM_") == 0)) {
      onZoomEvent(cmd);
    }
    else if (cmd.compareTo("PRINT") == 0) {
      doc.getGraphManager().print();
    }
    else if (cmd.compareTo("PROPERTY") == 0) {
      doc.getPropertiesManager().showDialog(true);
    }
    else if (cmd.compareTo("TITRE") == 0) {
      onModify(s_TITRE);
    }
    else if (cmd.compareTo("TITRE-ABS") == 0) {
      onModify(s_ABS);
    }
    else if (cmd.compareTo("TITRE-ORD") == 0) {
      onModify(s_ORD);
    }
    else {
      // Unmatched commands, e.g. "COPY_FIGURE", fall through to the base class.
      super.actionPerformed(e);
    }
    // The document refreshes after every command, including unmatched ones.
    doc.updateGraphic();    
  }
  
  /**
   * Traite un evenement de zoom venant du menu
   */
  protected void onZoomEvent(String zoomCmd) {
    // Swing has already toggled the check item when the event arrives. If the click unchecked it,
    // the command becomes null and onZoom leaves zoom mode; "ZOOM_REAL" passes through unchanged.
    if (zoomCmd.compareTo("ZOOM_IN") == 0) {
      zoomCmd = (m_ZoomIn.isSelected() ? zoomCmd : null);
    }
    else if (zoomCmd.compareTo("ZOOM_OUT") == 0) {
      zoomCmd = (m_ZoomOut.isSelected() ? zoomCmd : null);
    }
    else if (zoomCmd.compareTo("ZOOM_ZONE") == 0) {
      zoomCmd = (m_ZoomZone.isSelected() ? zoomCmd : null);  
    }
    onZoom(zoomCmd);
  }
  
  /**
   * Valide, invalide ou Ralise le zoom
   */
  public void onZoom(String zoomCmd) {
    HistogramDocument doc = (HistogramDocument) getParentFrame().getDocument();
    // A null command means leaving zoom mode.
    if (zoomCmd != null) {
      if (zoomCmd.compareTo("ZOOM_IN") == 0) {
        // Selecting one mode unchecks the other two, so at most one stays checked.
        m_ZoomIn.setSelected(true);
        m_ZoomOut.setSelected(false);
        m_ZoomZone.setSelected(false);
        doc.startZoomIn();
      }
      else if (zoomCmd.compareTo("ZOOM_OUT") == 0) {
        m_ZoomIn.setSelected(false);
        m_ZoomOut.setSelected(true);
        m_ZoomZone.setSelected(false);
        doc.startZoomOut();
      }
      else if (zoomCmd.compareTo("ZOOM_ZONE") == 0) {
        m_ZoomIn.setSelected(false);
        m_ZoomOut.setSelected(false);
        m_ZoomZone.setSelected(true);
        doc.startZoomZone();
      }
      else if (zoomCmd.compareTo("ZOOM_REAL") == 0) {
        m_ZoomIn.setSelected(false);
        m_ZoomZone.setSelected(false);
        m_ZoomOut.setSelected(false);
        // An active zoom is stopped through doc.stopZoomIn before zoomPlain resets the scale.
        if (doc.isZooming()) {
          doc.stopZoomIn();
        }
        doc.getGraphManager().zoomPlain();
      }
    }
    else {
      // Null clears all three items; a non-null unknown command changes nothing.
      m_ZoomIn.setSelected(false);
      m_ZoomOut.setSelected(false);
      m_ZoomZone.setSelected(false);
      if (doc.isZooming()) {
        doc.stopZoomIn();
      }
    }
  }
  
  /**
   * Modifie titre, absscisse et ordonne
   */
  protected void onModify(int type) {
    // All three titles are read but only the chosen one is replaced. Cancelling keeps the old
    // value, and all three are still written back.
    HistogramPage page = (HistogramPage) getParentFrame().getDocument().getGraphPage();
    String titre = page.getTitle();
    String abs = page.getAbscisseTitle();
    String ord = page.getOrdonneeTitle();
    String result = null;
    // e.g. s_ABS gives "Saisissez une nouvelle valeur pour le titre des abscisses ?".
    String message = "Saisissez une nouvelle valeur pour le titre";
    String initial = null;
    switch (type) {
      case s_TITRE:
        message += " du graphique ?"; 
        initial = titre;
        result = askQuestion(message, initial);
        if (result != null) {
          titre = result;
        }
        break;
      case s_ABS:
        message += " des abscisses ?"; 
        initial = abs;
        result = askQuestion(message, initial);
        if (result != null) {
          abs = result;
        }
        break;
      case s_ORD:
        message += " des ordonnées ?"; 
        initial = ord;
        result = askQuestion(message, initial);
        if (result != null) {
          ord = result;
        }
        break;
    }
    // The main title goes through the parent frame's setTitle, while the axis titles are set on
    // the page directly.
    getParentFrame().setTitle(titre);
    page.setAbscisseTitle(abs);
    page.setOrdonneeTitle(ord);
    // When called from actionPerformed, updateGraphic runs again after this method returns.
    getParentFrame().getDocument().updateGraphic();
  }

  /**
   * Pose une question
   */
  private String askQuestion(Object message, String initial) {
    String result;
    Icon icon = null;
    // With no selection values the dialog shows a text field; it returns null when the user
    // cancels.
    result = (String) JOptionPane.showInputDialog(this, message, "Histogramme", JOptionPane.QUESTION_MESSAGE, icon, null, initial);
    return (result);
  }
  
  /**
   * Dessine l'image de la page
   */
  @Override
  public void paint(Graphics g) {
    // Redraws the page first if it was invalidated, so the image is current.
    validatePage();
    HistogramDocument doc = (HistogramDocument) getParentFrame().getDocument();
    Page page = (com.renrirex.graphic.mvc.view.Page) doc.getGraphPage();
    // Locks the page while reading and drawing its image; this only excludes code that also
    // synchronizes on the page.
    synchronized (page) {
      // Expects the page's device to be a GdImage.
      Image image = ((GdImage) ((HistogramPage) doc.getGraphPage()).getGraphicDevice()).getImage();
      if (image != null) {
        g.drawImage(image, 0, 0, this);
      }
    }
    // Child components are drawn over the image, and the toolkit sync flushes the drawing to the
    // screen.
    super.paintChildren(g);
    getToolkit().sync();
  }

  /**
   * Appel de l'action pour le graph
   */
  @Override
  public void forwardAction(int actionType, String param) {
    HistogramDocument doc = (HistogramDocument) getParentFrame().getDocument();
    switch (actionType) {
      // impression
      case IVLGraphicFrame.s_PRINT_ACTION:
        doc.getGraphManager().print();
        break;
      // proprietes
      case IVLGraphicFrame.s_GRAPH_PROPERTY_ACTION:
        doc.getPropertiesManager().showDialog(true);
        break;
      // zoom
      case IVLGraphicFrame.s_ZOOM_ACTION:
        onZoom(param);
        break;
      // grille
      case IVLGraphicFrame.s_GRID_ACTION:
        // The grid shows only when param is exactly "true"; the comparison is case-sensitive, so
        // "TRUE" hides it.
        boolean flag = Boolean.TRUE.toString().compareTo(param) == 0;
        ((HistogramPage) doc.getGraphPage()).showGrid(flag);
        break;
      // export en image
      case IVLGraphicFrame.s_EXPORT_ACTION:
        onExport();
        break;
      default:
        // Copy-figure and any other action go to the base class.
        super.forwardAction(actionType, param);
        break;
    }
    // Refreshes after every action, including ones that change nothing.
    doc.updateGraphic();
  }
  
  private JMenu                m_Zoom            = new JMenu("Zooms");
  /**
   * These check items carry the current zoom mode that onZoomEvent and onZoom read and set.
   */
  private JCheckBoxMenuItem    m_ZoomZone        = new JCheckBoxMenuItem("Zoom zone");
  private JCheckBoxMenuItem    m_ZoomIn          = new JCheckBoxMenuItem("Zoom avant");
  private JCheckBoxMenuItem    m_ZoomOut         = new JCheckBoxMenuItem("Zoom arrière");
  private JMenuItem            m_ZoomReal        = new JMenuItem("Pleine échelle");
  private JMenu                m_Modify          = new JMenu("Modifier...");
  private JMenuItem            m_Title           = new JMenuItem("Titre");
  private JMenuItem            m_TitleAbs        = new JMenuItem("Titre des abscisses");
  private JMenuItem            m_TitleOrd        = new JMenuItem("Titre des ordonnées");
  private JMenuItem            m_Print           = new JMenuItem("Imprimer");
  private JMenuItem            m_Delete          = new JMenuItem("Supprimer");
  private JMenuItem            m_Property        = new JMenuItem("Propriétés");

  /**
   * Selects which title onModify edits; any other value edits none but still rewrites all three.
   */
  private final static int s_TITRE = 0;
  private final static int s_ABS = 1;
  private final static int s_ORD = 2;
}

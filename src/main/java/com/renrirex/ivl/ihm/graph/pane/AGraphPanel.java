/*
 * Base Swing panel for a graphic window that links a parent IVLGraphicPanel, that parent's graph
 * document and a popup menu. makePanel must run first: it stores the parent, switches to absolute
 * layout, then calls the subclass hooks makeSpecification and initPopupMenus, in that order.
 * Drawing goes through the document's graphic page. validatePage redraws the page only after
 * invalidatePage has marked it dirty, and printComponent swaps the page's graphic device for one
 * bound to the print Graphics. captureFigure renders the enclosing frame's content pane into an
 * image, which both the clipboard copy and the image export use.
 */
package com.renrirex.ivl.ihm.graph.pane;

import com.renrirex.framework.mvc.stateController.PageValidator;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.properties.APropertiesManager;
import com.renrirex.io.image.ImageIO;
import com.renrirex.ivl.core.IVLTools;
import com.renrirex.ivl.core.graphic.page.IGraphicPage;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.filechooser.FileFilter;

/**
 * Panel de la fenetre graphique
 */
abstract public class AGraphPanel extends JPanel implements IGraphPanel, PageValidator {
  
  /**
   * Construit le panel
   */
  @Override
  public void makePanel(IVLGraphicPanel parent) {
    // The parent must be set before makeSpecification, because subclasses reach the document
    // through getParentFrame.
    setParentFrame(parent);
    // Null layout means any child component is placed by its explicit bounds.
    setLayout(null);
    makeSpecification();
    // The menus are built once here; showPopupMenu later only refreshes them through
    // updatePopupMenus.
    initPopupMenus();
  }

  /**
   * Affiche le popup menu
   */
  @Override
  public void showPopupMenu(VPoint position) {
    // Subclasses adjust the item states just before display; the position is taken relative to
    // this panel.
    updatePopupMenus();
    // The cast truncates, so 12.8 becomes 12.
    int x = (int) position.getX();
    int y = (int) position.getY();
    getPopupMenu().show(this, x, y);
  }
  
  /**
   * Mise a jour suite a un scroll
   */
  public void updateForScroll() {
    // nothing
  }

  /**
   * Initialisation du menu popup
   */
  abstract public void initPopupMenus();

  /**
   * Mise a disposition du menupopup
   */
  abstract public void updatePopupMenus();

  /**
   * Specification des diferantes pages graphique
   */
  abstract public void makeSpecification();
  
  /**
   * Update
   */
  abstract public void update();

  /**
   * Met a jour le titre
   */
  @Override
  public void setTitle(String title) {
    // Needs a parent frame, so makePanel or setParentFrame must have run.
    IGraphDocument doc = getParentFrame().getDocument();
    APropertiesManager manager = doc.getPropertiesManager();
    // The page title changes only when the document has a page, but the properties root title
    // always changes, e.g. "Ventes" gives "Propriétés du graphique : Ventes".
    if (doc.hasGraphPage()) {
      doc.getGraphPage().setTitle(title);
    }
    manager.setRootTitle("Propriétés du graphique : " + title);
  }
  
  /**
   * Export en image
   */
  public void onExport() {
    // root stays null if looking up the working directory throws NullPointerException, and the
    // chooser then receives null.
    File root = null;
    getParentFrame().getPreferences();
    try {
      root = IVLTools.getWorkingDirectory();
    }
    catch (NullPointerException ex) {
    }
    // A null file means the user cancelled the dialog, so nothing is written.
    File file = ImageIO.chooseImageFileToSave(this, root);
    if (file != null) {
      // The chosen folder becomes the starting point of the next save dialog.
      IVLTools.setWorkingDirectory(file.getParentFile());
      String fileName = file.getAbsolutePath();
      try {
        BufferedImage image = captureFigure();
        // The format name is the last three characters of the path, e.g. "/tmp/fig.png" gives
        // "png"; a false return is reported to the user as a write error.
        if (!ImageIO.write(image, fileName.substring(fileName.length() - 3), fileName)) {
            SwingUtilitiesEx.showError(this, "le fichier '" + file.getName()+ "' n'a pu être écrit");
        }
      }
      catch (IOException ex) {
        // An I/O failure prints its trace and shows the same message as a false return.
        ex.printStackTrace();
        SwingUtilitiesEx.showError(this, "le fichier '" + file.getName()+ "' n'a pu être écrit");
      }
    }
  }
  
  /**
   * Delegates file selection so that subclasses can save with their own filters and extension
   * checking.
   */
  protected File chooseFileToSave(Component parent, File root, FileFilter[] filter, boolean allFileEnable, boolean checkExtension) {
    return SwingUtilitiesEx.chooseFileToSave(parent, root, filter, allFileEnable, checkExtension);
  }

  /**
   * Modifie la fenetre parente
   */
  @Override
  public void setParentFrame(IVLGraphicPanel parent) {
    m_Parent = parent;
  }

  /**
   * Recupere la panel parent contenant le panel
   */
  @Override
  public IVLGraphicPanel getParentFrame() {
    return m_Parent;
  }
  
  @Override
  public boolean hasParentFrame() {
    // True once a non-null parent has been given to setParentFrame.
    return (m_Parent != null);
  }

  /**
   * Specifie le popup menu
   */
  @Override
  public void setPopupMenu(JPopupMenu popup) {
    m_Popup = popup;
  }

  /**
   * Recupere le popup menu
   */
  @Override
  public JPopupMenu getPopupMenu() {
    return m_Popup;
  }

  /**
   * Surcharge de l'impression
   */
  @Override
  public void print(Graphics g) {
    // Modifie l'etat pour indiquer l'impression
    setPrinting(true);
    try {
      // The finally block clears the flag even if printing throws, so isPrinting is true only
      // during this call.
      super.print(g);
    }
    finally {
      // Modifie l'etat pour indiquer que l'on n'imprime plus.
      setPrinting(false);
    }
  }

  /**
   * Modifie l'etat d'impression
   */
  protected void setPrinting(boolean isPrinting) {
    m_IsPrinting = isPrinting;
  }

  /**
   * Teste si on est dans l'impression
   */
  protected boolean isPrinting() {
    return m_IsPrinting;
  }

  /**
   * composant print
   */
  @Override
  public void printComponent(Graphics g) {
    // Builds a GdGraphics on the print Graphics and copies the background brush, visible area and
    // window rectangle from the current device, so the page draws with the same geometry. It then
    // draws and restores the original device.
    try {
      IGraphDocument doc = getParentFrame().getDocument();
      IGraphicPage page = doc.getGraphPage();
      GraphicDevice oldGD = page.getGraphicDevice();
      GdGraphics newGD = new GdGraphics();
      newGD.attach(g, this);
      newGD.setBkgBrush(oldGD.getBkgBrush());
      newGD.setVisibleArea(oldGD.getVisibleAreaRef());
      newGD.setWindowRect(oldGD.getWindowRectRef());
      page.setGraphicDevice(newGD);
      try {
        page.onDraw();
      }
      finally {
        // Restoring in finally keeps later screen redraws on the original device even if onDraw
        // fails.
        page.setGraphicDevice(oldGD);
      }
    }
    catch (Exception ex) {
      // Any failure, such as a missing parent or page, falls back to the standard JPanel printing.
      super.printComponent(g);
    }
  }
  
  /**
   * Appel de l'action pour le graph
   */
  @Override
  public void forwardAction(int actionType, String param) {
    // Only copy-figure is handled here, and other action codes are ignored; subclasses call this
    // as their default branch.
    switch (actionType) {
      // copie de la figure
      case IVLGraphicFrame.s_COPY_FIGURE_ACTION:
        copyFigure();
        break;
    }
  }

  /**
   * Copy dans le presse papier
   */
  public void copyFigure() {
    BufferedImage image = captureFigure();
    if (image != null) {
      SwingUtilitiesEx.copyToClipboard(image);
    }
  }

  /**
   * Capture la figure
   */
  @Override
  public BufferedImage captureFigure() {
    BufferedImage image = null;
    Container parent = getParent();
    // Walks up to the nearest JFrame or JInternalFrame; if there is none, the method returns null.
    while ((parent != null) && !((parent instanceof JFrame) || (parent instanceof JInternalFrame))) {
      parent = parent.getParent();
    }
    if (parent != null) {
      if (parent instanceof JFrame) {
        JFrame f = (JFrame) parent;
        // Captures the whole content pane, including sibling components, without the frame
        // decorations.
        parent = f.getContentPane();
      }
      else if (parent instanceof JInternalFrame) {
        JInternalFrame f = (JInternalFrame) parent;
        parent = f.getContentPane();
      } 
      // The image is sized to the content pane; a zero width or height makes the BufferedImage
      // constructor throw IllegalArgumentException.
      image = new BufferedImage(parent.getWidth(), parent.getHeight(), BufferedImage.TYPE_INT_RGB);
      Graphics g = image.createGraphics();
      // Calling print rather than paint sends the components through the print path, which
      // includes this class's print override.
      parent.print(g);
      // Releases the Graphics created for the image.
      g.dispose();
    }
    return (image);
  }
  
  /**
   * Menu Valide l'action choisi
   */
  @Override
  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    // Matches the action command set in initCopyFigure.
    if (cmd.compareTo("COPY_FIGURE") == 0) {
      copyFigure();
    }
  }
  
  /**
   * Initialise le menu de copie de la figure
   */
  public void initCopyFigure(JPopupMenu popup) {
    // Adds the shared copy item to the given popup and routes its clicks to actionPerformed.
    popup.add(m_CopyFigure);
    m_CopyFigure.addActionListener(this);
    m_CopyFigure.setActionCommand("COPY_FIGURE");
  }

  /**
   * Place la page en invalide
   */
  @Override
  public void invalidatePage() {
    // Only the first invalidation triggers a repaint; later calls do nothing until validatePage
    // runs.
    if (!m_PageInvalid) {
      m_PageInvalid = true;
      repaint();
    }
  }

  /**
   * Teste si la page est invalide
   */
  @Override
  public boolean isPageInvalid() {
    return (m_PageInvalid);
  }

  /**
   * Valide la page
   */
  @Override
  public void validatePage() {
    // Redraws once per invalidation; the flag is cleared after onDraw, so a failing draw leaves
    // the page invalid.
    if (m_PageInvalid) {
      IGraphDocument doc = getParentFrame().getDocument();
      IGraphicPage page = doc.getGraphPage();
      page.onDraw();
      m_PageInvalid = false;
    }
  }

  /**
   * Null until makePanel or setParentFrame sets it.
   */
  private IVLGraphicPanel m_Parent = null;
  /**
   * Starts empty and is filled by the subclass's initPopupMenus.
   */
  private JPopupMenu      m_Popup = new JPopupMenu();
  private JMenuItem       m_CopyFigure = new JMenuItem("Copier la figure");
  private boolean         m_IsPrinting;
  /**
   * Dirty flag shared by invalidatePage, validatePage and isPageInvalid.
   */
  private boolean         m_PageInvalid = false;
}

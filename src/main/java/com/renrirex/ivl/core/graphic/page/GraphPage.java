package com.renrirex.ivl.core.graphic.page;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.LogAxisDecorator;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.text.Title;
import com.renrirex.graphic.core.text.TitleFactory;
import com.renrirex.graphic.mvc.clipping.Region;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.GraphGrid;
import com.renrirex.ivl.core.graphic.GroupPageAxis;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.ihm.dialogs.ZoomValueDialog;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.ivl.ihm.xml.DataBuilder;
import com.renrirex.ivl.ihm.xml.IIVLSerializable;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

import java.awt.Component;
import java.awt.Graphics;
import java.util.ArrayList;

/**
 * <p>Title: IVL</p>
 *
 * <p>Description: Une page Graphe à l'axe X commun
 * au différent plot page des différents axes.
 * </p>
 */
public class GraphPage
    extends Page
    implements IGraphicPage, IIVLSerializable {

// construction
    /** Constructeur  */
    public GraphPage(Graph2DPanel pane) {

	// Création du titre
        m_Title = makeTitle();

        // Création d'une image
        GdImage gdi = new GdImage();
        setGraphicDevice(gdi);
        setParent(pane);

    }

    /** Création d'un titre */
    private Title makeTitle() {
        // Called only from the constructor, while m_Title is still null.
        return TitleFactory.getInstance().makeTitle(m_Title, "");

    }

    /** Positionne la fenetre */
    @Override
    public void setWindowRect(IBound bnd) {
        super.setWindowRect(bnd);
    }

    /** Creation de la page */
    @Override
    public synchronized void create() {
        // Ajout du titre à la scene de la page
        getScene().add(m_Title);
        m_Title.setStyle(
            new Style(new Pen(Color.COLOR_BLACK, 5, 5),
                      new Brush(Color.COLOR_BLACK, 2)));

        // Ajout de la grille
        addDecorator(new GraphGrid(this));

    }


    /** Recalcule la disposition de la page suivant le rectangle rd */
    public synchronized void recalcLayout(IBound rd) {

        // Evenement
        fireBeforeGraphPageRecalcLayout();

        IBound zoneA = null;
        IBound zoneB = null;
        IBound zoneC = null;
        IBound zoneD = null;

        VPoint a = null;
        VPoint b = null;
        VPoint c = null;
        VPoint d = null;
        VPoint e = null;

        // Calcule la taille du titre
        double titleHeight = calcTitleSize().getY() + 20;

        // The axes are built here, before their width, height and overtaking are read for the
        // margins below.
        m_Title.setSize(calcTitleSize());
        getAbscisses().build();
        getOrdonnees().build();

        // +++ Zone A: titre (poss bord + titre)
        double rigthMargin = getAbscisses().getOverTaking();
        // The layout uses y growing upward. Example: rd (0,0)-(800,600), title height 30 (band
        // 50), ordinate width 60, abscissa height 40, right margin 20 give A (0,550)-(800,600) and
        // B (0,40)-(60,550).
        a = rd.getUR();
        b = rd.getUL(); b.setY(b.getY()-titleHeight);
        zoneA = new Bound(a, b);

        // Zone E
        e = zoneA.getLR();e.setX(e.getX() - rigthMargin);

        // +++ Zone B: ordonnées
        c = rd.getLL(); c.setX(c.getX() + getOrdonnees().getWidth());

        // Marge inférieure: hauteur de l'axe des abscisses
        c.setY(c.getY() + getAbscisses().getHeight());

        // b, already lowered under the title, is the top-left corner of the ordinate strip. c is
        // its bottom-right corner, raised above the abscissa strip.
        zoneB = new Bound(b, c);

        // +++ Zone C: abscisses
        // Zone d
        d = rd.getLR(); d.setX(d.getX() - rigthMargin);
        // With the numbers above, C is (60,0)-(780,40) and D, the plot area, is (60,40)-(780,550).
        zoneC = new Bound(c, d);


        // +++ Zone D: point de vue
        zoneD = new Bound(c, e);


        //Centre le titre dans la zone A
        m_Title.vCenterWith(zoneA);
        m_Title.hCenterWith(zoneA);

        // axe des abscisses
        if (hasAbscisses()) {
            // The abscissa plot page gets its own Graphics from this page's device before its plot
            // page is updated. Graphics.create returns an independent copy, so state set by the
            // sub-device does not reach this page.
            GdGraphics device = (GdGraphics) getAbscisses().getPlotPage().getPage().getGraphicDevice();

            // C'est une copie du GF
            Graphics gd = ((GdGraphics)getGraphicDevice()).getGraphics();
            device.attach(gd.create(),
                          (Component) getParent());
            getAbscisses().updatePlotPage(zoneD);
            getAbscisses().recalcLayout(zoneC);

            // After layout, the abscissa plot page shows exactly its clipping area.
            getAbscisses().getPlotPage().getPage().setVisibleArea(getAbscisses().getPlotPage().clippingArea());
        }

        // axe des ordonnées
        if (hasOrdonnees()) {
            getOrdonnees().updatePlotPage(zoneD);
            getOrdonnees().recalcLayout(zoneB);
        }

        // All pages are refreshed only after both axes have their new zones.
        getScene().UpdateAllPages(null, null);

        // Evenement
        fireAfterGraphPageRecalcLayout();
    }


    /** Recalcule la disposition sur la fenetre courante */
    @Override
    public synchronized void update() {
      recalcLayout(getWindowRect());
    }

    /** Modifie le type d'impression */
    @Override
    public synchronized void setPrinting(boolean b) {

        // Only ordinate plot pages change print mode here; the abscissa plot page is not touched.
        IIterator iter = getOrdonnees().getItems();
        VPlotPage pCurrent = null;
        iter.start();
        while (!iter.exhausted()) {
            pCurrent = ((PageAxis)iter.getItem()).getPlotPage();
            pCurrent.setPrinting(b);
            iter.next();
        }

    }


    /** Nouvelle police utilisee pour le titre de la page */
    public synchronized void setTitleFont(TFontEx font) {
        m_Title.setFont(font);
        // The text and m_TitleColor each get their own copy of the font colour.
        m_Title.setTextColor(font.getColor().makeSameObject());
        m_TitleColor = font.getColor().makeSameObject();
    }
    /** Retourne la police  d'écriture active */
    public synchronized TFontEx getTitleFont() {
        TFontEx font = new TFontEx(m_Title.getFont(), m_Title.getTextColor());

        return font;
    }
    /** Ajoute un nouveau titre */
    @Override
    public synchronized void setTitle(String title) {
        Title oldTitle = m_Title;
        // The factory may return the same Title. Only a new one replaces the old at its scene
        // index, which keeps drawing order. If the old title is not in the scene, the new one is
        // not added.
        m_Title = TitleFactory.getInstance().makeTitle(m_Title, title);

        // remplace dans le gvc
        if (oldTitle != m_Title) {
            Scene scene = getScene();
            int index = scene.indexOf(oldTitle);
            if (index != -1) {
                scene.replaceObjectAt(index, m_Title);	   }
        }
    }
    /** Retourne le titre */
    @Override
    public synchronized String getTitle() {
        return m_Title.getText();
    }
    /** Retourne la taille du titre */
    private synchronized VPoint calcTitleSize() {
        return m_Title.getPreferredSize(getGraphicDevice());
    }
    /** Retourne la vraie couleur du label */
    public synchronized Color getRealTitleColor() {
        return m_TitleColor;
    }




    /** Ajout d'un axe aux ordonnées */
    public synchronized void addOrdonnees(PageAxis pa) {
        VDebug.assertError(hasOrdonnees(), "Pas d'ordonnées");
        VDebug.assertError(pa != null, "PageAxis null");
        VDebug.assertError(pa.getType() == 1,
                           "l'axe ajouté n'est pas un axe des orodnnées");

        // Place le PA dans le GPA
        getScene().remove(m_Ordonnees);
        m_Ordonnees.addPageAxis(pa);
        getScene().insertObjectAt(0, m_Ordonnees);

        // Replace l'axe des abscisses dans la scène
        setAbscisses(getAbscisses());

    }

  /** Definit l'ensemble des axes Oy */
  public synchronized void setOrdonnees(GroupPageAxis gpa) {
      VDebug.assertError(hasOrdonnees(), "Pas d'ordonnées");
      m_Ordonnees = gpa;

  }
  /** Retourne l'ensemble des axes Oy */
  public synchronized GroupPageAxis getOrdonnees() {
      VDebug.assertError(hasOrdonnees(), "Ordonnées vide");
      return m_Ordonnees;
  }

  /** Retourne vraie si la page possede un axe des Oy */
  public synchronized boolean hasOrdonnees() {
      boolean result = false;
      if (m_Ordonnees != null && m_Ordonnees.getCount() > 0) {
          result = true;
      }
      return result;
  }
  /** Supprime l'axe des Oy */
  public synchronized void removeOrdonnees() {
      m_Ordonnees = null;
  }

 /** Definit l'axe des Ox de la page */
 public synchronized void setAbscisses(PageAxis pa){
     VDebug.assertError(pa != null, "Pas d'abscisses");

     // Place le PA dans le GPA
     getScene().remove(m_Abscisses);
     if (m_Abscisses != null) {
         getScene().remove(m_Abscisses.getPlotPage());
     }
     m_Abscisses = pa;
     // The axis goes to index 0 and its plot page is appended to the scene, replacing the
     // previous one.
     getScene().insertObjectAt(0,m_Abscisses);
     getScene().add(m_Abscisses.getPlotPage());
 }
 /** Retourne l'axe des Ox de la page*/
 public synchronized PageAxis getAbscisses() {
     VDebug.assertError(hasAbscisses(), "Abscisses vide");
     return m_Abscisses;
 }
 /** Retourne vraie si la page possede un axe des Ox */
 public synchronized boolean hasAbscisses() {
     return m_Abscisses != null;
 }

 /** Supprime l'axe des Ox */
 public synchronized void removeAbscisses() {
     m_Abscisses = null;
 }
 /** Definit le panneau de contruction de la page */
 @Override
 public synchronized void setParent(IGraphPanel p) {
     m_Parent = p;
 }
 /**  Retourne le panneau de construction de la page */
 @Override
 public synchronized IGraphPanel getParent() {
     return m_Parent;
 }

/** Affiche la grille */
@Override
public synchronized void showGrid(boolean b) {
    m_GridVisible = b;
    if (hasAbscisses()) {
	getAbscisses().setGridVisible(b);
    }
    if (hasOrdonnees()) {
	getOrdonnees().setGridVisible(b);
    }
}
/** Retourne vraie si la grille est visible */
@Override
public synchronized boolean isGridVisible() {
    return m_GridVisible;
}


/** Initialise les PlotPage avec le device */
public void initSubDevice(Graphics g, Component c) {

    // init les PlotPage
    if (hasAbscisses()) {
        ( (GdGraphics) getAbscisses().getPlotPage().getPage().
         getGraphicDevice()).attach(g.create(),
                                    c);
    }

    // The null test is made directly, as m_Ordonnees is null after removeOrdonnees or
    // deleteGraphicPage.
    if (m_Ordonnees != null) {
        IIterator iter = getOrdonnees().getItems();
        iter.start();
        while (!iter.exhausted()) {
            PageAxis axis = (PageAxis) iter.getItem();
            ( (GdGraphics) axis.getPlotPage().getPage().getGraphicDevice()).attach(g.
                create(),
                c);
            iter.next();
        }
     }
}
/** Ajout un axe à la page */
public synchronized void addAxis(PageAxis a, int type) {
    // Type 0 is the abscissa axis and type 1 an ordinate axis; an ordinate is expected only once
    // an abscissa exists. Other types are only initialised and decorated.
    VDebug.assertError(hasAbscisses() || (type == 0),
                       "GPage : axe des ordonnées seul ???");

    a.initPageAxis(this);
    a.setLogDecorator(new LogAxisDecorator(a));

    // Ramène l'axe au bon endroit
    switch (type) {
        case 0: {

            this.setAbscisses(a);
            break;
        }
        case 1: {
            addOrdonnees(a);
            break;
        }
    }
    addDecorator(a.getLogDecorator());

    // The abscissa visible area is reset to its clipping area once ordinates exist.
    if (hasOrdonnees()) {
        getAbscisses().getPlotPage().getPage().setVisibleArea(getAbscisses().getPlotPage().clippingArea());
    }

}


@Override
public synchronized void onDraw(Region region) {

    onDraw();

}

@Override
public synchronized void onDraw(IIterator iter) {

    onDraw();

}


/** Dessine dessus */
@Override
public synchronized void onDraw() {

    // Both overloads above ignore their region or iterator and always redraw the whole page.
    super.onDraw((IIterator)null);
}

/** Zoom avant */
public synchronized void zoomIn() {
    ((PageGroup)getAbscisses().getPlotPage().getPage()).zoomIn();
}
/** Zoom avant */
public synchronized void zoomIn(VPoint p) {
    ((PageGroup)getAbscisses().getPlotPage().getPage()).zoomIn(p);
}

/** Zoom arrière */
public synchronized void zoomOut() {
    ((PageGroup) getAbscisses().getPlotPage().getPage()).zoomOut();
}

/** Zoom arrière */
public synchronized void zoomOut(VPoint pt) {
  ((PageGroup) getAbscisses().getPlotPage().getPage()).zoomOut(pt);
}

/** Affichage de plage de valeur */
public synchronized void zoomValues() {
  new ZoomValueDialog((Graph2DDocument)this.getParent().getParentFrame().
                        getDocument());
}

/** Affichage générale */
public synchronized void zoomPlain() {
    ((PageGroup) getAbscisses().getPlotPage().getPage()).zoomPlain();
}

/** Curseur zoom */
public synchronized void zoomCursor() {

}
/** Destruction */
@Override
public synchronized void deleteGraphicPage() {
    // Fields are cleared before the superclass teardown; the page is not usable afterwards.
    m_Title = null;
    m_Ordonnees = null;
    m_Abscisses = null;
    m_Parent = null;
    m_TitleColor = null;
    super.deleteGraphicPage();

}


/** Permet de participer à la desserialisation de IHM */
@Override
public synchronized void initialize(ObjectNode node, Object parent) {

    ObjectAttributes att = null;
    IIterator iter = null;
    // The title is "Graphe" when the node has no "titre" property.
    String title = "Graphe";
    Array VAreas = new Array();


    // Modifie les propriétés
    iter = node.getProperties().getItems();
    iter.start();
    while (!iter.exhausted()) {
        att = (ObjectAttributes)iter.getItem();

        // The grid setting is read but not restored, so m_GridVisible keeps its current value.
        if (att.getName().compareTo("affichage_grille") == 0) {
            // l'affichage de la grille n'est pas restauré
        }
        else if (att.getName().compareTo("titre") == 0) {
            title = att.getValue();
        }
        iter.next();
    }


    // Ajoute les axes
    int index = 0;
    iter = node.getChildren().getItems();
    iter.start();
    while (!iter.exhausted()) {
        ObjectNode item = (ObjectNode)iter.getItem();
        if (item.getName().compareTo("AXE") == 0) {
            // The axis type is the property at index 1. parseInt throws NumberFormatException on a
            // non-numeric value.
            ObjectAttributes axisType = (ObjectAttributes) item.getProperties().
                getItem(1);
            // Axe des abscisses
            int type = Integer.parseInt(axisType.getValue());
            if (type == 0) {
                  this.getAbscisses().initialize(item, this);
            }
            else {
              // Axe des ordonnées
              if (index == 0) {
                  ( (PageAxis) this.getOrdonnees().getItem(0)).
                      initialize(item, this);
                  index++;
              }
              else {
                  PageAxis axis = new PageAxis();
                  ((Graph2DDocument)parent).addAxis(axis);
                  axis.initialize(item, this);
              }
            }
        }
        else if (item.getName().compareTo("BOUND") ==0) {
            // BOUND nodes are gathered and applied only after every axis is initialised.
            VAreas.append(new VBound(DataBuilder.boundFromNode(item)));
        }

        iter.next();
    }

    // The title goes to the parent frame, not to m_Title.
    getParent().getParentFrame().setTitle(title);

    // Modifie les plages de valeur
    if (!VAreas.isEmpty()) {
        ((PageGroup)getAbscisses().getPlotPage().getPage()).zoomValues(VAreas);
    }

}

// Génére l'objet

@Override
public synchronized ObjectNode generate() {

    ObjectNode result = new ObjectNode();
    ObjectAttributes att = null;
    IIterator iter = null;

    result.setName("PAGE_GRAPHIQUE");
    result.setProperties(new Array());
    result.setChildren(new Array());

    // titre
    att = new ObjectAttributes("titre", getTitle());
    result.getProperties().append(att);

    // affichage de la grille
    att = new ObjectAttributes("affichage_grille", "" + isGridVisible());
    // The boolean is written as "true" or "false".
    result.getProperties().append(att);

    // Axe X
    if (hasAbscisses()) {
         result.getChildren().append(getAbscisses().generate());
    }

    // axe Y
    IBound rect = null;
    Array temp = new Array();
    if (hasOrdonnees()) {
       iter = getOrdonnees().getItems();
        iter.start();
        while (!iter.exhausted()) {
            // Each ordinate axis adds its node and records its visible area. The matching BOUND
            // nodes are written after all AXE nodes, in the same order.
            result.getChildren().append( ( (PageAxis) iter.getItem()).generate());
            rect = ( (PageAxis) iter.getItem()).getPlotPage().getPage().
                               getVisibleArea();
            // The bound is rebuilt from its lower-left and upper-right corners.
            temp.append(new Bound(rect.getLL(), rect.getUR()));
            iter.next();
        }
    }

    // Fenetres
    iter = temp.getItems();
    iter.start();
    while (!iter.exhausted()) {
        result.getChildren().append(DataBuilder.nodeFromBound((Bound)iter.getItem()));
        iter.next();
    }


    return result;
}

/** Actualise le scroll */
public void updateScroll() {

    IGraphDocument doc = getParent().getParentFrame().getDocument();

    // Actualise les infos de scroll si le document est scrollable
    if (doc.isScrollable()) {

        PageGroup pg = (PageGroup)getAbscisses().getPlotPage().getPage();

        // Données
        IBound ref = pg.getPagesBound();
        IBound val = pg.getPagesWindowRect();

        // Sans bornes de pages, on prend la fenetre
        if (ref == null) {
           // Without page bounds, reference and value are the same window, so the scroll range
           // equals the view.
           ref = val;
        }
        doc.firePageChange(ref, val);

    }

}

/** Application du scroll (dx,dy) en move */
public void applyScroll(VPoint pt) {

    IIterator iter = getOrdonnees().getItems();
    PageAxis axis = null;
    Page page = null;
    GraphicDevice gd = null;
    IBound bnd = null;
    VPoint clientPt = null;

    iter.start();
    while (!iter.exhausted()) {

        axis = (PageAxis)iter.getItem();
        page = axis.getPlotPage().getPage();
        bnd = page.getVisibleArea();

        // Le point repasse en coordonnée scene
        gd = page.getGraphicDevice();
        // pt is a device size. It is converted to a scene size, then its sign is flipped on each
        // inverted axis. Example: (5,0) in scene units with X inverted translates by (-5,0).
        clientPt = gd.convertSizeToScene(pt);

        if (gd.isInvertX()) {
            clientPt.setX(- clientPt.getX());
        }
        if (gd.isInvertY()) {
            clientPt.setY(- clientPt.getY());
        }

        bnd.translate(clientPt);
        page.setVisibleArea(bnd);
        // The axis scale follows the translated visible area so ticks match the view.
        axis.updateScale(bnd);

        iter.next();
    }

}
/** Applique le scroll en normal */
public void autoScroll() {

    PageGroup pg = (PageGroup)getAbscisses().getPlotPage().getPage();

    IBound ref = pg.getPagesBound();
    if(ref != null) {

        IBound pagesBound = ref;
        IIterator iter = getOrdonnees().getItems();
        PageAxis axis = null;
        Page page = null;
        IBound bnd = null;
        double width;

        iter.start();
        while (!iter.exhausted()) {
            axis = (PageAxis)iter.getItem();
            page = axis.getPlotPage().getPage();
            bnd = page.getVisibleArea();

            width = bnd.width();
            // Conversion du Bound visible
            ref = page.screenToScene(new Bound(pagesBound.getLL(), pagesBound.getUR()));

            // alignement sur la bnd visible
            ref.extendTo(bnd);
            // The visible width and vertical extent are kept, with the right edge on ref's right
            // edge. Example: width 100, ref right at 500, visible y 0..10 give (400,0)-(500,10).
            ref.set(ref.getLRX() - width, bnd.getLLY(), ref.getLRX(), bnd.getULY());

            page.setVisibleArea(ref);

            axis.updateScale(ref);

            iter.next();
        }
    }
}


public void addGraphPageListener(GraphPageListener gpl) {
  if (m_GraphPageListeners == null) {
    // The list is created on the first registration.
    m_GraphPageListeners = new ArrayList();
  }
  m_GraphPageListeners.add(gpl);
}

public void removeGraphPageListener(GraphPageListener gpl) {
    if (m_GraphPageListeners != null) {
        m_GraphPageListeners.remove(gpl);

    }
}

/** Envoi un evennement avant un recalc des plotPage */
public void fireBeforeGraphPageRecalcLayout() {
    if (m_GraphPageListeners != null) {
        GraphPageListener gpl = null;
        // The count is read once, so a listener added during notification is not called in this
        // round.
        int count = m_GraphPageListeners.size();
        for (int i = 0; i < count; i++) {
            gpl = (GraphPageListener) m_GraphPageListeners.get(i);
            // Listeners are called before any layout step.
            gpl.beforeGraphPageRecalcLayout(this);
        }
    }
}
/** Envoi un evennement après un recalc des plotPage */
public void fireAfterGraphPageRecalcLayout() {
    if (m_GraphPageListeners != null) {
        GraphPageListener gpl = null;
        int count = m_GraphPageListeners.size();
        for (int i = 0; i < count; i++) {
            gpl = (GraphPageListener) m_GraphPageListeners.get(i);
            // Listeners are called after the pages have been refreshed.
            gpl.afterGraphPageRecalcLayout(this);
      }
    }
}

// Donnéées membres
/** Le titre de la page */
private Title m_Title;
/** Les axes des ordonnées */
private GroupPageAxis m_Ordonnees =  new GroupPageAxis();
/** L'axe des abscisses */
private PageAxis m_Abscisses = null;
private IGraphPanel m_Parent = null;
/**
 * null until setTitleFont is called.
 */
private Color m_TitleColor = null;
/**
 * false until showGrid is called.
 */
private boolean m_GridVisible = false;

/**
 * null until a listener is added; the fire methods then skip notification.
 */
private ArrayList m_GraphPageListeners;

}

/*
 * Axis of a graph page that owns a plotting page, an identifier, an initial scale and visible
 * area, a log decorator and its XML form. initPageAxis links the axis to its GraphPage and creates
 * the plotting page. The type 0 axis gets a PageGroup, and any other type gets a PlotPage added
 * inside the group held by the page's abscissa axis, so the abscissa must be set up first.
 * applyRepresentation, updateScale and initVisibleArea reach through the GraphPage to the abscissa
 * and ordinate axes, so the axis must be attached to its page before they run. initialize reads
 * the same attribute names that generate writes, then replays them through the setters.
 */
package com.renrirex.ivl.core.graphic;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.graphic.axis.LogAxisDecorator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.ILogMode;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.core.graphic.page.PlotPage;
import com.renrirex.ivl.core.graphic.page.VPlotPage;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.core.uid.handler.AxisHandler;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.xml.DataBuilder;
import com.renrirex.ivl.ihm.xml.EnvironnementBuilder;
import com.renrirex.ivl.ihm.xml.IIVLSerializable;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;
import com.renrirex.uid.IUIDObject;
import com.renrirex.uid.UIDManager;
import com.renrirex.uid.handler.IObjectHandler;

import java.awt.Component;

/**
 * <p>Classe =  PageAxis
 */
public class PageAxis extends BasicAxis implements IAxis, IIVLSerializable, IUIDObject{

    /**
     * Constructeur simple
     */
    public PageAxis() {
        // Default axis with an empty title, a fresh scale and type 0.
        this("", new IGRScale(), 0);
    }

    /**
     * Constructeur secondaire
     * @param t String
     * @param s IGRScale
     * @param type int
     */
    public PageAxis(String t, IGRScale s, int type) {
        super(t, s, type);
        // Grids start hidden; the overridden setter stores the flag in this class's own
        // m_IsGridVisible field.
        setGridVisible(false);
    }

    /**
     * Constructeur par copie
     * @param pa PageAxis
     */
    public PageAxis(PageAxis pa) {
        // Only title, scale and type are carried over; plotting page, parent page, identifiers,
        // colours and log decorator start with their defaults.
        this(pa.getTitle(), pa.getScale(), pa.getType());
    }

    /**
     * Constructeur par copie
     * @param axis BasicAxis
     */
    public PageAxis(BasicAxis axis) {
        // Same as the PageAxis copy constructor: only title, scale and type are taken from the
        // source axis.
        this(axis.getTitle(), axis.getScale(), axis.getType());
    }

    /**
     * Set the UID to this
     * @param axis PageAxis
     */
    public void setAxisUID(PageAxis axis) {
        // The handler wraps the axis passed in, but the identifier returned by the UIDManager is
        // stored on this axis.
        AxisHandler ah = new AxisHandler();
        ah.setObject(axis);
        m_UID = UIDManager.getInstance().createUID_(ah);
    }

    /**
     *
     * @return int
     */
    @Override
    public int getUID() {
        return m_UID;
    }

    /**
     *
     * @param uid int
     */
    @Override
    public void setUID(int uid) {
        m_UID = uid;
    }

    /**
     *
     * @param uid int
     */
    @Override
    public void setParentUID(int uid) {
        m_ParentUID = uid;
    }

    /**
     *
     * @return int
     */
    @Override
    public int getParentUID() {
        return m_ParentUID;
    }

    /**
     *
     * @return IIterator
     */
    @Override
    public IIterator getUIDObjectChildren() {
        // Children exist only for axes of non-zero type: they are the items of this axis's own
        // plotting scene; a type 0 axis returns null.
        IIterator result = null;
        PageAxis currentAxis = this;
        if (currentAxis.getType() != 0) {
            result = currentAxis.getPlotPage().getPage().getScene().getItems();
        }
        return result;
    }

    /**
     *
     * @return Object[]
     */
    @Override
    public Object[] getUIDObjectPropertiesPattern() {
        return null;
    }

    /**
     *
     * @return IObjectHandler
     */
    @Override
    public IObjectHandler makeUIDObjectHandler() {
        // Unlike setAxisUID, the handler returned here has no object set on it.
        return new AxisHandler();
    }

    /**
     *
     * @param children IUIDObject
     */
    @Override
    public void registeredChildren(IUIDObject children) {
    }

    /**
     *
     * @param uid int
     * @param children IUIDObject
     */
    @Override
    public void unregisteredChildren(int uid, IUIDObject children) {
    }

    /**
     * Getteur
     * @return GraphPage
     */
    public GraphPage getGraphPage() {
        return m_pParent;
    }

    /**
     * Setteur
     * @param gp GraphPage
     */
    public void setGraphPage(GraphPage gp) {
        m_pParent = gp;
    }

    /**
     * Initialise l'axe de la page graphique
     * @param gp GraphPage
     */
    public void initPageAxis(GraphPage gp) {
        // The page is stored first because the abscissa lookup in the else branch goes through the
        // page given here.
        setGraphPage(gp);
        GdGraphics gdi = new GdGraphics();
        // A separate GdGraphics is attached to a new Graphics made by create() and to the page's
        // parent component, but only when the page's device currently has a Graphics; otherwise
        // the plotting page gets an unattached device.
        if(((GdGraphics)gp.getGraphicDevice()).getGraphics() != null){
            gdi.attach(((GdGraphics)gp.getGraphicDevice()).getGraphics().create(), (Component)gp.getParent());
        }
        // The axis itself draws on the page's device, while its plotting page draws on the
        // separate gdi built above.
        this.setGraphicDevice(gp.getGraphicDevice());

        m_pPlotPage = new VPlotPage();

        // Type 0 owns the PageGroup that holds the plotting pages of all the other axes of the
        // same GraphPage.
        if (getType() == 0) {
            PageGroup p = new PageGroup( gp, new Scene(), gdi, null);
            p.setBkgBrush(new Brush(Color.COLOR_BLACK, 2));
            m_pPlotPage.setPage(p);
        }
        else {
            PlotPage p = new PlotPage(new Scene(), gdi, null);
            p.setBkgBrush(new Brush(Color.COLOR_BLACK, 2));
            ((PageGroup)gp.getAbscisses().getPlotPage().getPage()).addPage(p);
            m_pPlotPage.setPage(p);
        }
    }

    /**
     * Recalcul le layout
     * @param rd IBound
     */
    @Override
    public void recalcLayout(IBound rd) {
        // The log decorator is refreshed after the base layout and only when one is set and
        // active.
        super.recalcLayout(rd);
        if (hasLogDecorator() && getLogDecorator().isActive()) {
            getLogDecorator().update(getGraphicDevice(), rd);
        }
    }

    /**
     * Met a jour la zone de trace
     * @param rd IBound
     */
    public void updatePlotPage(IBound rd) {
        // The plotting page bounds and its page window rectangle are both set from the same bound.
        getPlotPage().set(rd.getLL(), rd.getUR());
        getPlotPage().getPage().setWindowRect(rd);
    }

    /**
     * Setteur
     * @param rep int
     */
    @Override
    public void setRepresentation(int rep) {
        // Representation 1 activates the log decorator and any other value deactivates it, so a
        // decorator must have been set with setLogDecorator before this is called.
        super.setRepresentation(rep);
        //le decorateur d'axe gere la representation logarithmique
        if (rep == 1) {
            getLogDecorator().activate();
        } else {
            getLogDecorator().desactivate();
        }
        // The new mode is pushed to the plots straight away so their curves are recalculated.
        applyRepresentation();
    }

    /**
     * Apply representation to registered Plot
     */
    public void applyRepresentation() {
        // The axis log coefficient is used for any representation except 0, which sends -1 to the
        // plots instead.
        double coef = getLogCoef();
        ILogMode logMode = null;
        Object cItem = null;

        if (getRepresentation() == 0) {
            coef = -1;
        }

        // A type 1 axis changes the Y log setting of the items in its own scene; a type 0 axis
        // changes the X setting of the items in every ordinate axis's scene, because they all
        // share the abscissa; other types change nothing.
        if (getType() == 1) {
            IIterator iter = getPlotPage().getPage().getScene().getItems();
            iter.start();
            while (!iter.exhausted()) {
                cItem = iter.getItem();
                if (cItem instanceof ILogMode) {
                    logMode = (ILogMode) cItem;
                    logMode.setLogY(coef);
                    logMode.recalc();
                }
                iter.next();
            }
        }
        else if (getType() == 0) {
            GraphPage gp = getGraphPage();
            GroupPageAxis gpa = gp.getOrdonnees();
            IIterator iterGPA = gpa.getItems();
            IIterator iter = null;
            PageAxis pa = null;
            iterGPA.start();
            while (!iterGPA.exhausted()) {
                // Each item of the ordinate group is cast to PageAxis, so the group must hold only
                // PageAxis objects.
                pa = (PageAxis)iterGPA.getItem();
                iter = pa.getPlotPage().getPage().getScene().getItems();
                iter.start();
                while (!iter.exhausted()) {
                    cItem = iter.getItem();
                    if (cItem instanceof ILogMode) {
                        logMode = (ILogMode) cItem;
                        logMode.setLogX(coef);
                        logMode.recalc();
                    }
                    iter.next();
                }
                iterGPA.next();
            }
        }
    }

    /**
     * Getteur
     * @return VPlotPage
     */
    public VPlotPage getPlotPage() {
        return m_pPlotPage;
    }

    /**
     * Met à jour la graduation des axes
     * @param zone IBound
     */
    public void updateScale(IBound zone) {

        // This axis takes the vertical range of the zone and, unless it is the abscissa, the
        // abscissa takes its horizontal range; for a zone from (0,-5) to (10,5), this scale
        // becomes -5..5 and the abscissa 0..10.
        getScale().set(zone.getLLY(), zone.getULY(), 1.0);
        getScale().update();
        if(!this.equals(getGraphPage().getAbscisses())) {
            getGraphPage().getAbscisses().getScale().set(zone.getLLX(),
                zone.getLRX(), 1.0);
            getGraphPage().getAbscisses().getScale().update();
        }
    }

    /**
     * Setteur
     * @param b boolean
     */
    @Override
    public void setGridVisible(boolean b) {
        m_IsGridVisible = b;
    }

    /**
     * Getteur
     * @return boolean
     */
    @Override
    public boolean isGridVisible() {
        return m_IsGridVisible;
    }

    /**
     * Initialise le visible area
     */
    public void initVisibleArea() {
        PageAxis abs = null;
        double minX = 0, maxX = 0, minY = 0, maxY = 0;
        // Only type 1 axes act: the visible area spans the abscissa's min and max in X and this
        // axis's min and max in Y.
        if (getType() == 1) {
            abs = getGraphPage().getAbscisses();
            minX = abs.getScale().getMin();
            maxX = abs.getScale().getMax();
            minY = getScale().getMin();
            maxY = getScale().getMax();
            VBound va = new VBound();
            va.set(new VPoint(minX, minY), new VPoint(maxX, maxY));
            getPlotPage().getPage().setVisibleArea(va);
            // The abscissa's page gets its own object from makeSameObject rather than the same
            // bound instance given to this page.
            getGraphPage().getAbscisses().getPlotPage().getPage().
                    setVisibleArea((VBound) va.makeSameObject());
        }
    }

    /**
     * Dessine
     * @param gd GraphicDevice
     */
    @Override
    public void _DrawWithStyle(GraphicDevice gd) {
        /*
         * Détermine si la courbe correspondant à l'axe est sélectionnée pour
         * ajuster la couleur de l'axe
         */
        Graph2DDocument doc = ((Graph2DDocument) getGraphPage().getParent().
                               getParentFrame().getDocument());
        // The axis is marked selected only when exactly one plot is selected and that plot belongs
        // to this axis.
        Array tmp = new Array();
        tmp.appends( ( (GraphCtrl) doc.getGraphicTools().getController()).
                    getPlotSelection());
        boolean b = tmp.getCount() == 1;
        if (b) {
            b = ( (Plot) tmp.getItem(0)).getPageAxis().equals(this);
        }
        setSegmentSelected(b);

        /* Detect le fond et la couleur des fontes et graduations pour le logarithmique*/
        Color pFond = getGraphPage().getBkgBrush().getColor();
        // If the real text colour equals the page background, the inverse of the background is
        // used instead so the text stays visible.
        Color col = getRealTextColor().makeSameObject();
        /* si les 2 couleurs sont les mêmes on inverse le fond pour la police */
        if (getRealTextColor().isSameAs(pFond)) {
            col = pFond.getInverse().makeSameObject();
        }

        // The log decorator colour is only set in representation 1.
        if (getRepresentation() == 1) {
            LogAxisDecorator deco = getLogDecorator();
            deco.setColor(col.makeSameObject());
        }

        TFontEx font = getFont();
        font.setColor(col.makeSameObject());
        // super.setFont is called directly because this class's setFont would overwrite
        // m_RealTextColor with the adjusted colour and lose the user's colour.
        super.setFont(font);

          /*Detect le fond et la couleur de la courbe*/
          Pen pPen = getPlotPage().getStyle().getPen();
          Brush pBrush = getPlotPage().getStyle().getBrush();

        // The plotting page pen is white on a black background and black on any other, and the
        // style is rebuilt with the same brush.
        if (pFond.isSameAs(Color.COLOR_BLACK)) {
            pPen.setColor(Color.COLOR_WHITE);
        }
        else {
            pPen.setColor(Color.COLOR_BLACK);
        }
          getPlotPage().setStyle(new Style(pPen,pBrush));

        // Selection, colours and pen are updated even when the axis is hidden; only the base
        // drawing is skipped.
        if(m_axesVisible) {
            super._DrawWithStyle(gd);
        }
    }

    /**
     * Modifie la construction
     */
    @Override
    public void build() {
        super.build();
        // The size is recalculated after the base build so it reflects the rebuilt elements.
        recalcSize();
    }

    /**
     * Setteur
     * @param s IGRScale
     */
    public void setInitialScale(IGRScale s) {
        // A new scale is made from the min, max and min step of s, so the initial scale does not
        // hold s itself.
        m_pInitScale = new IGRScale(s.getMin(), s.getMax());
        m_pInitScale.setMinStep(s.getMinStep());
    }

    /**
     * Getteur
     * @return IGRScale
     */
    public IGRScale getInitialScale() {
        return m_pInitScale;
    }

    /**
     * Setteur
     * @param va IBound
     */
    public void setInitialVisibleArea(IBound va) {
        // A new VBound is built from va rather than keeping the caller's bound.
        m_pInitVA = new VBound(va);
    }

    /**
     * Getteur
     * @return IBound
     */
    public IBound getInitialVisibleArea() {
        return m_pInitVA;
    }

    /**
     * Setteur
     * @param c Color
     */
    public void setRealTextColor(Color c) {
        // Stored through makeSameObject, and getRealTextColor also returns through makeSameObject
        // rather than the field itself.
        m_RealTextColor = c.makeSameObject();
    }

    /**
     * Getteur
     * @return Color
     */
    public Color getRealTextColor() {
        return m_RealTextColor.makeSameObject();
    }

    /**
     * Setteur
     * @param font TFontEx
     */
    @Override
    public void setFont(TFontEx font) {
        super.setFont(font);
        // The font's colour becomes the real text colour that _DrawWithStyle compares with the
        // background before adjusting it.
        setRealTextColor(font.getColor().makeSameObject());
    }

    /**
     * Met à jour l'axe avec le nouveau
     * @param pa PageAxis
     */
    public void update(PageAxis pa) {
        // Only the title and the grid flag are taken from the other axis.
        setTitle(pa.getTitle());
        setGridVisible(pa.isGridVisible());
    }

    /**
     * Teste si l'axe a été initialisé
     * @return boolean
     */
    public boolean wasInitialized() {
        return m_WasInitialised;
    }

    /**
     * Setteur
     * @param b boolean
     */
    public void initialized(boolean b) {
        m_WasInitialised = b;
    }

    /**
     * Setteur
     * @param dec LogAxisDecorator
     */
    public void setLogDecorator(LogAxisDecorator dec) {
        m_LogDeco = dec;
    }

    /**
     * Getteur
     * @return LogAxisDecorator
     */
    public LogAxisDecorator getLogDecorator() {
        return m_LogDeco;
    }

    /**
     * Teste si possède un décorateur
     * @return boolean
     */
    public boolean hasLogDecorator() {
        return m_LogDeco != null;
    }

    /**
     * Clone
     * @return IIJLObject
     */
    @Override
    public IIJLObject makeSame() {
        // The new axis keeps its default state except for a plotting page and parent page obtained
        // through their makeSame methods.
        PageAxis result = new PageAxis();
        result.m_pPlotPage = (VPlotPage) getPlotPage().makeSame();
        result.m_pParent = (GraphPage) getGraphPage().makeSame();
        return result;
    }

    /**
     * Clonage
     * @return IIJLObject
     */
    @Override
    public IIJLObject makeDeepSame() {
        // The plotting page is deep-copied, but the parent page is the same object, and its
        // graphic device is reused.
        PageAxis result = new PageAxis();
        result.m_pPlotPage = (VPlotPage) getPlotPage().makeDeepSame();
        result.m_pParent = getGraphPage();
        result.setGraphicDevice(getGraphPage().getGraphicDevice());
        return result;
    }

    /**
     * Init from XML
     * @param node ObjectNode
     * @param d Object
     */
    @Override
    public void initialize(ObjectNode node, Object d) {
        // These defaults apply for any attribute missing from the node: type 0, range 0..1, grid
        // hidden, title "Axe", coefficient 0 and representation 0.
        ObjectAttributes att = null;
        int type = 0;
        double min = 0, max = 1;
        boolean grid = false;
        String title = "Axe";
        double logcoef = 0;
        int rep = 0;

        IIterator iter = node.getProperties().getItems();
        iter.start();
        while (!iter.exhausted()) {
            att = (ObjectAttributes) iter.getItem();
            // Names are matched exactly, unknown names are ignored and a repeated name keeps its
            // last value; the grid is shown only for the exact value "true", and a malformed
            // number throws NumberFormatException.
            if (att.getName().compareTo("affichage_grille") == 0) {
                grid = (att.getValue().compareTo("true") == 0) ? true : false;
            }
            else if (att.getName().compareTo("maximum") == 0) {
                max = Double.parseDouble(att.getValue());
            }
            else if (att.getName().compareTo("minimum") == 0) {
                min = Double.parseDouble(att.getValue());
            }
            else if (att.getName().compareTo("titre") == 0) {
                title = att.getValue();
            }
            else if (att.getName().compareTo("type") == 0) {
                type = Integer.parseInt(att.getValue());
            }
            else if (att.getName().compareTo("lineaire_log") == 0) {
                rep = Integer.parseInt(att.getValue());
            }
            else if (att.getName().compareTo("coeff_log") == 0) {
                logcoef = Double.parseDouble(att.getValue());
            }
            iter.next();
        }

        // Page and type are taken from the node only when no page is attached yet; d must then be
        // a GraphPage.
        if (getGraphPage() == null) {
            setGraphPage( (GraphPage) d);
            setType(type);
        }

        iter = node.getChildren().getItems();
        iter.start();
        while (!iter.exhausted()) {
            ObjectNode item = (ObjectNode) iter.getItem();
            // Only child nodes named COURBE are read; each one becomes a plot built against this
            // axis.
            if (item.getName().compareTo("COURBE") == 0) { // cas des courbes
                EnvironnementBuilder.createPlotFromNode(item, this);
            }
            iter.next();
        }
        // Settings are applied after the plots are created, and setRepresentation comes last so
        // that applyRepresentation reaches the new plots with the loaded coefficient.
        getScale().setRange(min, max);
        setTitle(title);
        setGridVisible(grid);
        setLogCoef(logcoef);
        setRepresentation(rep);
    }

    /**
     * Generate XML
     * @return ObjectNode
     */
    @Override
    public ObjectNode generate() {
        ObjectNode result = new ObjectNode();
        result.setProperties(new Array());
        result.setChildren(new Array());

        // The attribute names written below are the ones initialize reads back.
        result.setName("AXE");
        ObjectAttributes att = null;

        att = new ObjectAttributes("titre", getTitle());
        result.getProperties().append(att);

        att = new ObjectAttributes("type", Integer.toString(getType()));
        result.getProperties().append(att);

        // Concatenation yields "true" or "false", matching the exact "true" test in initialize.
        att = new ObjectAttributes("affichage_grille", "" + isGridVisible());
        result.getProperties().append(att);

        att = new ObjectAttributes("minimum",
                                   Double.toString(getScale().getMin()));
        result.getProperties().append(att);

        att = new ObjectAttributes("maximum",
                                   Double.toString(getScale().getMax()));
        result.getProperties().append(att);

        //gestion du logarithmique
        att = new ObjectAttributes("lineaire_log",
                                   Integer.toString(getRepresentation()));
        result.getProperties().append(att);
        att = new ObjectAttributes("coeff_log",
                                   Double.toString(getLogCoef()));
        result.getProperties().append(att);

        result.getChildren().append(DataBuilder.nodeFromFontEx(getFont()));
        result.getChildren().append(DataBuilder.
                                    nodeFromColor(getRealTextColor()));

        // Plots are written only for type 1 axes, one child node per scene item, and each item is
        // cast to Plot.
        if (getType() == 1) {
            IIterator plots = getPlotPage().getPage().getScene().getItems();
            plots.start();
            while (!plots.exhausted()) {
                result.getChildren().append( ( (Plot) plots.getItem()).
                                            generate());
                plots.next();
            }
        }

        return result;
    }

    /**
     * Setteur
     * @param visible boolean
     */
    public void setVisible(boolean visible){
        // The flag is only read by _DrawWithStyle, which skips the base drawing when it is false.
        m_axesVisible = visible;
    }

    /**
     * Getteur
     * @return boolean
     */
    public boolean isVisible(){
        return m_axesVisible;
    }

    /*
     *  Propriétés
     */
    /// Zone de trace
    private VPlotPage m_pPlotPage = null;
    /// Parent
    private transient GraphPage m_pParent = null;
    /// Graduation initiale
    private IGRScale m_pInitScale = null;
    /// Zone de visualisation
    private VBound m_pInitVA = null;
    /// Grille visible ?
    private boolean m_IsGridVisible = false;
    /// Est-il initialisé ?
    private boolean m_WasInitialised = false;
    /// Couleur de la police sur le fond
    private Color m_RealTextColor = new Color();
    /// Le décorateur pour la représentation logarithmique
    private LogAxisDecorator m_LogDeco = null;
    /// "Object unique identifier"
    private int m_UID = -1;
    /// the uid of the parent
    private int m_ParentUID = -1;

    /// axesVisible
    private boolean m_axesVisible = true;
}

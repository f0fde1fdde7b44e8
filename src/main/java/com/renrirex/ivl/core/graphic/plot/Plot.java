package com.renrirex.ivl.core.graphic.plot;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.ATextGraduation;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Plot2D;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.PlotMarker;
import com.renrirex.ivl.core.graphic.cursor.PlotCursor;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.uid.handler.PlotHandler;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DPropertiesManager;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;
import com.renrirex.ivl.ihm.xml.DataBuilder;
import com.renrirex.ivl.ihm.xml.IIVLSerializable;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;
import com.renrirex.uid.IUIDListener;
import com.renrirex.uid.IUIDObject;
import com.renrirex.uid.UIDManager;
import com.renrirex.uid.handler.IObjectHandler;

import java.awt.Graphics2D;
import java.awt.RenderingHints;

/**
 * <B>
 * Cette classe définie une courbe dans une page.
 * </B><P>
 * Son fonctionnement est simple : on construit une page avec une échelle.
 * Puis on crée une courbe avec ses points. Ensuite on ajoute la courbe dans
 * l'échelle.
 *
 * <P>Fonctionnement :
 *
 * <BLOCKQUOTE>
 * 1. On construit une courbe avec les points en paramètre. <br> <br>
 * 2. On l'ajoute à l'échelle concernée. <br> <br>
 * 3. Le comportement est ensuite enregistré localement par le système de vue.
 * </BLOCKQUOTE>
 *
 *
 */
public class Plot
        extends Plot2D
        implements IPlot, IIVLSerializable, IUIDObject, IUIDListener {
    //========================================================================
    // Propriétés
    //========================================================================
    /**
     * Axe parent.
     */
    private PageAxis mAxis = null;
    private String mName = null;
    /**
     * mStyle is the style as chosen for the curve. It is kept apart from the style inherited from
     * Plot2D, which _Draw overwrites on every draw with the display colour from defineColor.
     */
    private Style mStyle = new Style(new Pen(Color.COLOR_BLUE, 1, 0),
                                     new Brush(Color.COLOR_BLACK, 2));
    /**
     * Built by calibrateSelection during a selected draw and null until then, so
     * drawSelectionMarker must only run after calibrateSelection.
     */
    private VBound pSelectionMarker = null;
    private boolean m_IsSelected = false;
    private boolean m_Used = false;
    private PlotCursor m_PCurs1 = null;
    private PlotCursor m_PCurs2 = null;
    private int m_UID = -1;
    private int m_ParentUID = -1;
    /**
     * 0 means no markers. Values 1 to 8 are the shapes handled by drawMarker; any other non-zero
     * value fetches marker positions but draws nothing.
     */
    private int m_MarkerType = PlotMarker.s_NONE;
    private Object m_UserData = null;
    private Integer m_ContextKey;
    //========================================================================
    // Clefs associées aux propriété changes
    //========================================================================
    /**
     * Propriété associée au style.
     */
    public final static String s_STYLE_PROP = "style.prop";
    /**
     * Propriété associée au marker.
     */
    public final static String s_MARKER_PROP = "marker.prop";

    //========================================================================
    // Méthodes définies dans Plot
    //========================================================================
    /**
     * Instantiation d'une courbe vide.
     */
    public Plot() {
        mName = "nom de la courbe";
        m_PCurs1 = new PlotCursor(this, PlotCursor.s_DUO);
        m_PCurs2 = new PlotCursor(this, PlotCursor.s_DUO);
    }

    /**
     * Construction à partir d'un tableau de données.
     *
     * @param name
     *            le nom de la courbe
     * @param xs
     *            les abscisses
     * @param ys
     *            les ordonnees
     */
    public Plot(String name, double[] xs, double[] ys) {
        mName = name;
        int i = 0;
        // xs and ys are expected to have the same length, since both are read at the same index i
        // / 2.
        int size = xs.length + ys.length;
        double[] data = new double[size];

        // Interleaves the coordinates as x0, y0, x1, y1, and so on. For example, xs {1, 2} and ys
        // {5, 6} give {1, 5, 2, 6}.
        for (i = 0; i < size; i = i + 2) {
            data[i] = xs[i / 2];
            data[i + 1] = ys[i / 2];
        }

        super.setData(data); // C'est un double[].
        m_PCurs1 = new PlotCursor(this, PlotCursor.s_DUO);
        m_PCurs2 = new PlotCursor(this, PlotCursor.s_DUO);
    }

    /**
     * Retourne le type d'objet.
     */
    public int getType() {
        return s_PLOT_2D;
    }

    //========================================================================
    // Implémentation de IIVLSerializable
    //========================================================================
    public void initialize(ObjectNode node, Object parent) {
    }

    /**
     * Writes the properties in a fixed order. The children are the style, the first cursor, the
     * second cursor, then every source point in iteration order.
     */
    public ObjectNode generate() {
        ObjectNode result = new ObjectNode();
        ObjectAttributes att = null;

        result.setProperties(new Array());
        result.setChildren(new Array());
        result.setName("COURBE");
        att = new ObjectAttributes("nom", getName());
        result.getProperties().append(att);
        att = new ObjectAttributes("type_curseurs", "" + getCursorType());
        result.getProperties().append(att);
        att = new ObjectAttributes("type_marqueurs", "" + getMarkerType());
        result.getProperties().append(att);
        att = new ObjectAttributes("utilisee", "" + isUsed());
        result.getProperties().append(att);
        att = new ObjectAttributes("selectionnee", "" + getIsSelected());
        result.getProperties().append(att);
        att = new ObjectAttributes("curseurs_affiches", "" + isCursorShown());
        result.getProperties().append(att);
        att = new ObjectAttributes("nombre_points",
                                   Integer.toString(getPointCount()));
        result.getProperties().append(att);

        // The real style is written, not the display style whose colour may have been inverted to
        // contrast with the background.
        result.getChildren().append(DataBuilder.nodeFromStyle(getRealStyle()));

        ObjectNode temp = DataBuilder.nodeFromPoint(m_PCurs1.getPosition());

        temp.setName("curseur");
        result.getChildren().append(temp);

        temp = DataBuilder.nodeFromPoint(m_PCurs2.getPosition());
        temp.setName("curseur");
        result.getChildren().append(temp);

        IIterator iter = getAllSourcePoints();

        iter.start();

        while (iter.exhausted() != true) {
            result.getChildren().append(DataBuilder
                    .nodeFromPoint((VPoint) iter.getItem()));
            iter.next();
        }

        return result;
    }

    //========================================================================
    // Implémentation de IUIDObject
    //========================================================================
    public int createUID() {
        PlotHandler handler = new PlotHandler();
        handler.setObject(this);
        m_UID = UIDManager.createUID(handler);

        return m_UID;
    }

    public int getUID() {
        return m_UID;
    }

    public void setUID(int uid) {
        // Passing -1 first erases the plot from the main context. The plot must therefore be
        // attached to an axis whose graph page parent is a Graph2DPanel.
        if (uid == -1) {
            ((Graph2DPanel) getPageAxis().getGraphPage().getParent())
                    .getParentFrame().getDocument()
                    .getRootFrame().getMainContext().erasePlot(this);
        }

        m_UID = uid;
    }

    public void removeUID() {
        UIDManager.removeUID(getUID());
    }

    public void setParentUID(int uid) {
        // Stops listening to the previous parent before storing the new one, so the plot never
        // listens to two parents. -1 stands for no parent.
        if (m_ParentUID != -1) {
            UIDManager.removeUIDListener(m_ParentUID, this);
        }

        setParentUID_(uid);

        if (uid != -1) {
            UIDManager.addUIDListener(uid, this);
        }
    }

    private void setParentUID_(int uid) {
        m_ParentUID = uid;
    }

    public int getParentUID() {
        return m_ParentUID;
    }

    //========================================================================
    // Implémentation de IUIDListener
    //========================================================================
    public void onPropertyChange(int uid, String propertyName, Object propertyValue) {
        // Les plots n'ont pas de propriété sur lesquelles se poser
    }

    public void onReleaseUID(int uid) {
        if (uid != getParentUID()) {
            throw new RuntimeException(
                    "Plot.onReleaseUID : l'uid doit être celui du parent");
        }

        // setParentUID_ only clears the field. setParentUID would also call
        // UIDManager.removeUIDListener on the parent that is being released.
        setParentUID_(-1);
    }

    //========================================================================
    // Implémentation de IUIDObject
    //========================================================================
    public IIterator getUIDObjectChildren() {
        return null;
    }

    public Object[] getUIDObjectPropertiesPattern() {
        return null;
    }

    public IObjectHandler makeUIDObjectHandler() {
        return new PlotHandler();
    }

    public void registeredChildren(IUIDObject children) {
    }

    public void unregisteredChildren(int uid, IUIDObject children) {
    }

    //========================================================================
    // Accesseur sur m_Axis
    //========================================================================
    /**
     * Définition de l'axe d'attachement.
     */
    public void setPageAxis(PageAxis axis) {
        // Only an axis of type 1 attaches the curve to the page. Any other type leaves mAxis
        // unchanged.
        if (axis.getType() == 1) {
            mAxis = axis;

            // mAxis has to be assigned first, because getPageAxis reads it here.
            Page page = getPageAxis().getPlotPage().getPage();

            page.getScene().add(this);
            // The cursors start on the first and last points, so the curve needs at least one
            // point before it is attached.
            m_PCurs1.setPosition(getPoint(0));
            page.addDecorator(m_PCurs1);

            m_PCurs2.setPosition(getPoint(getPointCount() - 1));
            page.addDecorator(m_PCurs2);
        }
        // Registration with the UID manager happens for every axis type, including those not
        // attached above.
        UIDManager.register(axis, this);
    }

    /**
     * Donne l'axe qui possède la courbe.
     */
    public PageAxis getPageAxis() {
        return mAxis;
    }

    //========================================================================
    // Accesseur sur mName
    //========================================================================
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setStyle(Style style) {
        super.setStyle(style);
    }

    //========================================================================
    // Accesseur sur m_PCurs
    //========================================================================
    /**
     * Permet d'afficher les curseurs associés à la courbe.
     */
    public void showCursors(boolean visible) {
        // Both cursors are deactivated first so that only the branch below decides their final
        // state.
        m_PCurs1.desactivate();
        m_PCurs2.desactivate();

        GraphPage page = getPageAxis().getGraphPage();
        Graph2DDocument doc =
                (Graph2DDocument) page.getParent().getParentFrame().getDocument();
        Graph2DContext context =
                (Graph2DContext) doc.getGraphManager().getContext();

        if (visible == true) {
            m_PCurs1.activate();
            m_PCurs2.activate();
            context.setActivePlotCursor(m_PCurs1, m_PCurs2);
        }
        else {
            context.removePlotCursor(m_PCurs1);
            context.removePlotCursor(m_PCurs2);
        }

        // The status is refreshed in both cases, after the context's cursor set has changed.
        context.updateStatusValue();
    }

    /**
     * Permet de savoir si les curseurs sont affichés pour cette courbe.
     */
    public boolean isCursorShown() {
        // True only when both cursors are active.
        return m_PCurs1.isActive() && m_PCurs2.isActive();
    }

    //========================================================================
    // Méthodes associées à la courbe
    //========================================================================
    /**
     * Dessine la courbe.
     */
    public void _Draw(GraphicDevice gd) {
        // The display colour is recomputed on every draw, so a background change is picked up
        // without resetting the style.
        Pen pen = new Pen(defineColor(), getStyle().getPenRef().getSize(),
                          getStyle().getPenRef().getType());

        setStyle(new Style(pen, getStyle().getBrush()));

        GdGraphics graphics = (GdGraphics) gd;
        int[] xMarkers = null;
        int[] yMarkers = null;
        // Marker positions are only fetched when markers are drawn; otherwise null buffers are
        // passed to drawPlot.
        if (this.m_MarkerType != PlotMarker.s_NONE) {
            yMarkers = getData().getPlotBuffer(3);
        	xMarkers = getData().getPlotBuffer(2);
        }
        int nMarkers = 0;
        int penType = getStyle().getPenRef().getType();
        // Anti-aliasing is turned on only for pen types other than 0 and 5.
        boolean aaOn = penType != 0 && penType != 5;

        // The pop happens in finally, so the device's anti-alias stack stays balanced even if
        // drawPlot throws.
        try {
            if (aaOn)
            	graphics.pushAntiAlias(RenderingHints.VALUE_ANTIALIAS_ON);
            nMarkers = graphics.drawPlot(this, HasNotFiniteNumber(), xMarkers, yMarkers);
        } finally {
            if (aaOn)
            	graphics.popAntiAlias();
        }

        // Markers are drawn with pen type 0. A device top style with another pen type is cloned
        // and forced to 0, leaving the device's own style untouched. If the top style already has
        // type 0, nothing is pushed.
        Style topStyle = gd.getTopStyle();

        if (topStyle != null) {
            if (topStyle.getPenRef().getType() == 0)
                topStyle = null;
            else {
                topStyle = (Style) topStyle.clone();
                topStyle.getPenRef().setType(0);
            }
        }

        if (topStyle != null)
            gd.pushStyle(topStyle);
        drawMarkers(gd, xMarkers, yMarkers, nMarkers);
        if (topStyle != null)
            gd.popStyle();

        // Affichage des causes de sélections si besoin.
        if (getIsSelected() == true) {
            // Must run before any drawSelectionMarker call, because it creates pSelectionMarker.
            calibrateSelection(gd);

            Page ciblePage = getPageAxis().getPlotPage().getPage();
            // Marquage du point de début de courbe, s'il y a besoin.
            VPoint point = getFirstVisiblePoint(ciblePage.getVisibleArea());

            // If no point lies in the visible area, getFirstVisiblePoint returns the last point.
            drawSelectionMarker(gd, point);

            // Parcours des graduations des abscisses pour calculer les points
            // d'intersections de la courbe avec la verticale de chaque graduation.
            // On trace ensuite les points sélectionnés par cette droite.
            IIterator grid =
                    getPageAxis().getGraphPage().getAbscisses().getGraphicGraduations();
            double offset =
                    getPageAxis().getGraphPage().getAbscisses().getOffset();
            double power = 1.0;

            if (getPageAxis().getGraphPage().getAbscisses().isOffsetPowerVisible() ==
                true) {
                // Converts a graduation label back to an abscissa. For example, label 2 with power
                // 10^3 and offset 5 gives x = 2005. When the power is hidden, power stays 1.
                power = Math.pow(10.0,
                                 getPageAxis().getGraphPage().getAbscisses()
                                 .getPower());
            }

            grid.start();

            while (grid.exhausted() == false) {
                ATextGraduation grad =
                        (ATextGraduation) grid.getItem();

                if (grad.isVisible() == true) {
                    // Cette valeur ne dépend pas du power.
                    double value = ((Number) grad.getValue()).doubleValue();

                    IIterator points = getPointsAt((value * power) +
                            offset);

                    points.start();

                    while (points.exhausted() == false) {
                        drawSelectionMarker(gd, (VPoint) points.getItem());
                        points.next();
                    }
                }
                grid.next();
            }

            // Marquage du point de fin de courbe, s'il y a besoin.
            point = getLastVisiblePoint(ciblePage.getVisibleArea());
            // If no point is visible, getLastVisiblePoint returns the first point.
            drawSelectionMarker(gd, point);
        }
    }

    private void drawMarkers(GraphicDevice gd, int[] xMarkers, int[] yMarkers,
    		int nMarkers) {
        if (this.m_MarkerType != PlotMarker.s_NONE) {
        	Graphics2D g = ((GdGraphics) gd).getGraphics();
            int i = 0;
            // The marker colour comes from the real style, not the possibly inverted display
            // colour.
            Color color = getRealStyle().getPenRef().getColorRef();

            // Only the red, green and blue components are carried over to the AWT colour.
            g.setPaint(new java.awt.Color(color.getRed(), color.getGreen(),
            		color.getBlue()));
            // Culling keeps a 4-unit margin around each position so that markers partly inside the
            // window are still drawn.
            IBound wr = gd.getWindowRect();
            double xmin = wr.getMinX();
            double ymin = wr.getMinY();
            double xmax = wr.getMaxX();
            double ymax = wr.getMaxY();
            int[] xs = xMarkers;
            int[] ys = yMarkers;
            for (i = 0; i < nMarkers; i++) {
            	int x = xs[i];
            	int y = ys[i];
            	// Seuls les marqueurs touchant la zone affichée sont dessinés.
            	if (x + 4 >= xmin && x - 4 <= xmax && y + 4 >= ymin && y - 4 <= ymax) {
	                drawMarker(g, this.m_MarkerType, x, y);
            	}
            }
        }
    }

    public static void drawMarker(Graphics2D g, int markerType, int x, int y) {
        // Each marker is centred on (x, y). Types without a case, including 0, draw nothing.
        switch (markerType) {
            case PlotMarker.s_BOX: {
                g.drawRect(x - 4, y - 4, 9, 9);

                break;
            }

            case PlotMarker.s_CIRCLE: {
                g.drawOval(x - 4, y - 4, 9, 9);

                break;
            }

            case PlotMarker.s_CROSS: {
                g.drawLine(x - 4, y - 4, x + 4, y + 4);
                g.drawLine(x - 4, y + 4, x + 4, y - 4);

                break;
            }

            case PlotMarker.s_TRIANGLE: {
                g.drawLine(x - 4, y + 4, x, y - 4);
                g.drawLine(x, y - 4, x + 4, y + 4);
                g.drawLine(x + 4, y + 4, x - 4, y + 4);

                break;
            }

            case PlotMarker.s_PLUS: {
                g.drawLine(x, y - 4, x, y + 4);
                g.drawLine(x - 4, y, x + 4, y);

                break;
            }

            case PlotMarker.s_POINT: {
                // Type 6 is a small filled dot, 4 pixels wide, rather than an outline.
                g.fillOval(x - 2, y - 2, 4, 4);

                break;
            }

            case PlotMarker.s_RHOMBUS: {
                g.drawLine(x - 4, y, x, y - 4);
                g.drawLine(x, y - 4, x + 4, y);
                g.drawLine(x + 4, y, x, y + 4);
                g.drawLine(x, y + 4, x - 4, y);

                break;
            }

            case PlotMarker.s_STAR: {
                g.drawLine(x - 3, y - 3, x + 3, y + 3);
                g.drawLine(x - 3, y + 3, x + 3, y - 3);
                g.drawLine(x, y - 4, x, y + 4);
                g.drawLine(x - 4, y, x + 4, y);

                break;
            }
        }
    }

    /**
     * Dessine un point de sélection.
     */
    protected void drawSelectionMarker(GraphicDevice gd, VPoint point) {
        pSelectionMarker.moveTo(point);
        pSelectionMarker._DrawWithStyle(gd);
    }

    /**
     * Détermine les propriétés du marker.
     */
    private void calibrateSelection(GraphicDevice gd) {
        // 6 device units are converted to scene units, so the selection marker keeps the same
        // on-screen size at any zoom.
        VPoint size = gd.convertSizeToScene(new VPoint(6.0, 6.0));

        pSelectionMarker = new VBound(new VPoint(0.0, 0.0), size);

        // Associe à la couleur un complément.
        GraphPage page = getPageAxis().getGraphPage();
        Graph2DDocument doc =
                (Graph2DDocument) page.getParent().getParentFrame().getDocument();
        Graph2DPropertiesManager manager =
                (Graph2DPropertiesManager) doc.getPropertiesManager();
        Color ref =
                (Color) manager.getProperty(Graph2DPropertiesManager.s_BKG_COLOR)
                .getValue();
        // Complements the background. For a background of (200, 0, 0), this gives r = 55, g = 255
        // and b = 255.
        int r = 255 - ref.getRed();
        int g = 255 - ref.getGreen();
        int b = 255 - ref.getBlue();
        Color real = new Color();

        // White is chosen when every pair of complement components sums to at least 255, and black
        // otherwise. A black background gives white; a white background gives black.
        if (((r + g) >= 255) && ((r + b) >= 255) && ((g + b) >= 255)) {
            real = Color.COLOR_WHITE;
        }
        else {
            real = Color.COLOR_BLACK;
        }

        pSelectionMarker.setStyle(new Style(new Pen(real, 1, 0),
                                            new Brush(real, 1)));
    }

    /**
     * Retourne le premier point visible de la courbe.
     */
    private VPoint getFirstVisiblePoint(IBound area) {
        int size = getPointCount();
        VPoint result = getPoint(0);
        int i = 0;

        // Stops at the first point inside the area. If none is inside, the loop ends on the last
        // point, which is then returned. A single point is returned whether it is visible or not.
        for (i = 1; (i < size) && (area.in(result) == false); i++) {
            result = getPoint(i);
        }

        return result;
    }

    /**
     * Retourne le dernier point visible de la courbe.
     */
    private VPoint getLastVisiblePoint(IBound area) {
        int size = getPointCount();
        VPoint result = getPoint(size - 1);
        int i = 0;

        // Mirror of getFirstVisiblePoint: if no point is visible, it returns the first point.
        for (i = size - 2; (i >= 0) && (area.in(result) == false); i--) {
            result = getPoint(i);
        }

        return result;
    }

    /**
     * Retourne le point de la courbe le plus proche dans le repère de l'écran du
     * point entré en paramètre.
     */
    public VPoint getNearestPoint(VPoint p) {
        int size = getPointCount();
        int i = 0;
        VPoint result = getPoint(0);
        // Distances are measured in screen coordinates, so differing axis scales do not skew the
        // result. With the strict comparison below, ties keep the earlier point.
        double minDist = getPageAxis().getPlotPage().getPage()
                .sceneToScreen(getPoint(0)).sub(p).norm();

        for (i = 1; i < size; i++) {
            VPoint vector = getPageAxis().getPlotPage().getPage()
                    .sceneToScreen(getPoint(i)).sub(p);

            if (vector.norm() < minDist) {
                minDist = vector.norm();
                result = getPoint(i);
            }
        }

        return result;
    }

    /**
     * Retourne la liste des points intersectés par la droite x = m.
     */
    public IIterator getPointsAt(double abs) {
        Array result = new Array();
        int i = 0;
        VPoint point = new VPoint();
        int size = getPointCount();

        // Visits each segment (i, i + 1). A start point exactly on abs is reported as is; a strict
        // crossing is interpolated. A point equal to abs is never counted twice, because
        // inInterval excludes the ends.
        for (i = 0; i < (size - 1); i++) {
            point = getPoint(i);

            if (point.getX() == abs) {
                result.append(point);
            }
            else if (inInterval(point, getPoint(i + 1), abs) == true) {
                result.append(interpolation(point, getPoint(i + 1), abs));
            }
        }

        // The last point is checked separately because the segment loop stops before it.
        if (getPoint(size - 1).getX() == abs) {
            result.append(getPoint(size - 1));
        }

        return result.getItems();
    }

    /**
     * Détermine le point d'intersection de la droite x = m avec la droite définie
     * par deux points.
     *
     * @param from
     *            l'origine de reférence
     * @param to
     *            l'extremite de reférence
     * @param x
     *            l'abscisse d'intersection
     */
    private VPoint interpolation(VPoint from, VPoint to, double x) {
        VPoint result = new VPoint();
        double lambda = 0.0;

        // Si les deux points ont la même abscisse, l'ordonnée retenue est la
        // moyenne des deux.
        if (from.getX() == to.getX()) {
            result.set(from.getX(), (from.getY() + to.getY()) / 2.0);
        }
        else {
            // Linear interpolation between the two points. For example, from (0, 0) to (2, 4) at x
            // = 1 gives lambda 0.5 and the point (1, 2).
            lambda = (x - from.getX()) / (to.getX() - from.getX());

            result.set(x, (1.0 - lambda) * from.getY() + (lambda * to.getY()));
        }

        return result;
    }

    /**
     * Vérifie si l'abscisse de la droite est dans l'intervalle ouvert défini par
     * deux points.
     *
     * @param from
     *            le premier point de l'intervalle
     * @param to
     *            le second point de l'intervalle
     * @param x
     *            l'abscisse à tester
     */
    private boolean inInterval(VPoint from, VPoint to, double x) {
        boolean result = false;

        // The interval is open and works in both directions, so segments with decreasing x also
        // match.
        result = ((from.getX() < x) && (to.getX() > x)) ||
                 ((from.getX() > x) && (to.getX() < x));

        return result;
    }

    /**
     * Renvoie vrai si la courbe est active.
     */
    public boolean getIsSelected() {
        return this.m_IsSelected;
    }

    /**
     * Défini si la courbe est active.
     */
    public void setIsSelected(boolean IsSelected) {
        m_IsSelected = IsSelected;
    }

    /**
     * Détermine la couleur réelle de la courbe à partir de son style.
     */
    private Color defineColor() {
        Color ref = mStyle.getPen().getColor().makeSameObject(); // La couleur
                                                                 // de base de la
        // courbe.
        Color result;

        // An unattached curve has no background to compare with and keeps its own colour.
        if (mAxis != null) {
            GraphPage page = getPageAxis().getGraphPage();
            Graph2DDocument doc =
                    (Graph2DDocument) page.getParent().getParentFrame().getDocument();
            Graph2DPropertiesManager manager =
                    (Graph2DPropertiesManager) doc.getPropertiesManager();
            Color fond =
                    (Color) manager.getProperty(Graph2DPropertiesManager.s_BKG_COLOR)
                    .getValue();

            result = ref.makeSameObject();

            // Si la couleur de la courbe est la couleur de fond, alors
            // on cherche à avoir la couleur la plus contrastée par rapport
            // au fond.
            if (fond.isSameAs(ref) == true) {
                result = ref.getInverse();
            }
        }
        else {
            result = ref;
        }

        return result;
    }

    /**
     * Définition du style de la courbe sans qu'il soit inversé par l'affichage.
     */
    public void setRealStyle(Style style) {
        Style oldStyle = mStyle;

        // mStyle keeps the style as given, while the inherited style receives a separate object
        // that _Draw may recolour.
        mStyle = style.makeSameObject();

        setStyle(mStyle.makeSameObject());

        // The change event carries the previous and the new real style, and is only fired when
        // change support exists.
        if (hasChangeSupport() == true) {
            getChangeSupport().firePropertyChange(s_STYLE_PROP, oldStyle,
                                                  mStyle);
        }
    }

    /**
     * Retour du style sans inversion.
     */
    public Style getRealStyle() {
        return mStyle;
    }

    /**
     * Fonction de changement de statut.
     */
    public void setUsed(boolean used) {
        m_Used = used;
    }

    /**
     * Sert à savoir si la courbe est utilisée.
     */
    public boolean isUsed() {
        return m_Used;
    }

    /**
     * Fonction de changement de la nature du marquage de la courbe.
     */
    public void setMarkerType(int type) {
        int oldType = m_MarkerType;

        // The old value is kept so listeners receive both values in s_MARKER_PROP.
        m_MarkerType = type;

        if (hasChangeSupport() == true) {
            getChangeSupport().firePropertyChange(s_MARKER_PROP, oldType,
                                                  m_MarkerType);
        }
    }

    /**
     * Retourne le type de marker.
     */
    public int getMarkerType() {
        return m_MarkerType;
    }

    /**
     * Fonction de changement de la nature des curseurs de la courbe.
     */
    public void setCursorType(int type) {
        // Both cursors always share one type, so getCursorType reads only the first.
        m_PCurs1.setType(type);
        m_PCurs2.setType(type);
    }

    /**
     * Retourne le type d'affichage des curseurs de la courbe.
     */
    public int getCursorType() {
        return m_PCurs1.getType();
    }

    public void setUserData(Object data) {
        m_UserData = data;
    }

    public Object getUserData() {
        return m_UserData;
    }

    /**
     * SetContextKey, sert à identifier la courbe par rapport à un tableau de
     * valeur
     */
    public void setContextKey(Integer key) {
        m_ContextKey = key;
    }

    /**
     * getContextKey, retourne l'identifiant de la courbe par rapport à un
     * tableau de valeur
     */
    public Integer getContextKey() {
        return m_ContextKey;
    }
}

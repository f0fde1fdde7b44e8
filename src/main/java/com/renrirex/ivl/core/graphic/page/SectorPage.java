/*
 * Displays one Sector plot as a statistics page. An outer page, drawn on an image device, holds a
 * title, a legend and a square view (m_DrawZone); that view's inner page has its own scene and
 * device and holds the plot. setStatisticPlot puts the plot in the inner scene and hands it to the
 * legend, create adds the title and view to the outer scene, and recalcLayout splits a given bound
 * between title, drawing square and legend. initialize and generate read and write the title, the
 * legend flags, the plot and the visible areas as an ObjectNode tree, and zooming acts only on the
 * inner page.
 */
package com.renrirex.ivl.core.graphic.page;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.graphic.mvc.view.VPage;
import com.renrirex.ivl.core.graphic.SectorLegend;
import com.renrirex.ivl.core.graphic.plot.Sector;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.ivl.ihm.xml.DataBuilder;
import com.renrirex.ivl.ihm.xml.EnvironnementBuilder;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

/**
 * SectorPage.java
 *
 */
public class SectorPage
    extends Page
    implements IStatisticPage {

    /**
     * Constructeur.
     * @param pane IGraphPanel
     */
    public SectorPage(IGraphPanel pane) {
        // The outer page renders to an image; the plot is drawn separately by the inner page
        // created below.
        super(new Scene(), new GdImage(), null);
        setParent(pane);

        // Field initializers have already run by this point, so m_DrawZone and m_Legend start as
        // null and this assignment replaces the null.
        m_DrawZone = new VPage();
        m_DrawZone.setPage(new Page(new Scene(), new GdGraphics(), null));
        // m_Legend is still null here, so setLegende removes nothing and only adds the new legend
        // to the outer scene.
        setLegende(new SectorLegend());
    }

    ///////////////////////IStatisticPage implementation/////////////////
    /**
     * setStatisticPlot
     *
     * @param plot AObject
     */
    public void setStatisticPlot(AObject plot) {
        // The previous plot is taken out of the inner scene first, so the scene never holds two
        // plots.
        if (hasStatisticPlot()) {
            getDrawingPage().getScene().remove(getStatisticPlot());
        }

        // The cast throws ClassCastException for any plot that is not a Sector. The legend is
        // rebuilt from the new plot, and the inner view is reset to the fixed initial bound.
        m_Plot = (Sector) plot;
        getLegende().setCurve(m_Plot);
        getLegende().createLegende();
        getDrawingPage().getScene().add(getStatisticPlot());
        IBound rect = getInitialVisibility();
        getDrawingPage().setVisibleArea(rect);
    }

    /**
     * getStatisticPlot
     *
     * @return Object
     */
    public AObject getStatisticPlot() {
        return m_Plot;
    }

    /**
     * hasStatisticPlot
     *
     * @return boolean
     */
    public boolean hasStatisticPlot() {
        return m_Plot != null;
    }

    /**
     * recalcLayout
     *
     * @param rd IBound
     */
    public void recalcLayout(IBound rd) {
        IBound zoneA = null;
        IBound zoneB = null;
        IBound zoneC = null;
        IBound zoneD = null;
        VPoint point = null;
        VPoint ul = null;
        VPoint lr = null;
        VPoint tmp = null;
        // The title is resized from its current text and font before anything else, because every
        // zone below depends on titleHeight. For example, a 30-unit-high title gives titleHeight
        // 50.
        m_Title.setSize(calcTitleSize());
        double titleHeight = m_Title.getSize().getY() + 20;

        // zoneA is the title strip between rd's top edge and a line titleHeight away from it.
        point = new VPoint(rd.getUL().getX(), rd.getUL().getY() - titleHeight);
        zoneA = new VBound(point, rd.getUR());

        // zoneB is the area left for plot and legend: inset by titleHeight on the left and right,
        // with its lower edge moved in by titleHeight. With rd 600 wide and titleHeight 50, zoneB
        // is 500 wide.
        lr = new VPoint(rd.getLR().getX() - titleHeight, rd.getLR().getY() +
                        titleHeight);
        ul = new VPoint(point.getX() + titleHeight, point.getY());
        zoneB = new VBound(ul, lr);

        m_Title.vCenterWith(zoneA);
        m_Title.hCenterWith(zoneA);

        // By default, two thirds of zoneB's width go to the plot and the last third is a first
        // guess for the legend. For a width of 500 this gives 333.33.
        double size = zoneB.width() * 2/3;

        //Sans legende, toute la largeur est disponible pour le dessin
        if (!hasLegende()) {
            size = zoneB.width();
        }
        tmp = zoneB.getLL();
        tmp.setX(tmp.getX() + size); //Zone de dessin occupe les 2/3 du graphique

        //On place la legende dans la zone non utilisee (1/3)
        double width = 0;
        if (hasLegende()) {
            // The legend is first laid out in the right third only to learn the width it really
            // needs.
            zoneD = new VBound(zoneB.getUR(), tmp);
            m_Legend.recalcLayout(zoneD);
            width = getLegende().getRealLayout().width();
        }

        tmp = zoneB.getLR();
        // The drawing zone stops 10 units short of the legend. With zoneB 500 wide and a legend
        // 120 wide, zoneC is 370 wide; with no legend, width stays 0 and only the 10-unit gap is
        // taken.
        tmp.setX(tmp.getX() - width - 10); //On laisse un petit espace

        zoneC = new VBound(zoneB.getUL(), tmp);

        // The pie needs a square: its side is the smaller dimension of zoneC. For example, zoneC
        // of 370 by 300 gives a 300 by 300 square centred in zoneC.
        double dim = Math.min(zoneC.width(), zoneC.height());

        //Zone de dessin
        m_DrawZone.set(new VPoint(0, 0), new VPoint(dim, dim));
        m_DrawZone.vCenterWith(zoneC);
        m_DrawZone.hCenterWith(zoneC);
        getDrawingPage().setWindowRect(m_DrawZone);

        if (hasLegende()) {
            // The legend is laid out again in the strip that really remains, from zoneB's
            // upper-right corner to the point width + 10 left of its lower-right corner.
            zoneD = new VBound(zoneB.getUR(), tmp);
            m_Legend.recalcLayout(zoneD);
        }
    }

    /**
     * calcTitleSize
     *
     * @return VPoint
     */
    private VPoint calcTitleSize() {
        TFont font = m_Title.getFont();
        String title = m_Title.getText();
        // The text size is padded by 6 horizontally and 3 vertically so the text does not touch
        // the label's edges.
        return font.sizeOfText(title, getGraphicDevice()).add(new VPoint(6, 3));
    }

    /**
     * setTitleFont
     *
     * @param font TFontEx
     */
    public void setTitleFont(TFontEx font) {
        m_Title.setFont(font);
        m_Title.setTextColor(font.getColor());
        // A copy of the colour is kept apart from the label's text colour and is returned by
        // getRealTitleColor.
        m_TitleColor = font.getColor().makeSameObject();
    }

    /**
     * getTitleFont
     *
     * @return TFontEx
     */
    public TFontEx getTitleFont() {
        // The font is rebuilt each call from the label's font and its text colour converted to a
        // Java colour.
        return new TFontEx(m_Title.getFont().getFont(),
                           m_Title.getTextColor().convertToJava());
    }

    /**
     * setTitle
     *
     * @param title String
     */
    public void setTitle(String title) {
        m_Title.setText(title);
    }

    /**
     * getTitle
     *
     * @return String
     */
    public String getTitle() {
        return m_Title.getText();
    }

    /**
     * getRealTitleColor
     *
     * @return Color
     */
    public Color getRealTitleColor() {
        return m_TitleColor;
    }

    /**
     * Sans utilite
     *
     * @param show boolean
     */
    public void showGrid(boolean show) {}

    /**
     * Sans utilite.
     * @return boolean
     */
    public boolean isGridVisible() {
        return false;
    }

    /**
     * Sans utilite.
     * @param print boolean
     */
    public void setPrinting(boolean print) {}

    /**
     * Sans utilite
     */
    public void update() {}

    /**
     * create
     */
    public void create() {
        // The title and the square view join the outer scene; the plot itself lives in the inner
        // page's scene, whose background is set to white below.
        getScene().add(m_Title);
        m_Title.setStyle(new Style(new Pen(Color.COLOR_BLACK, 5,
                                           5),
                                   new Brush(Color.COLOR_BLACK,
                                             2)));

        getScene().add(m_DrawZone);
        m_DrawZone.setStyle(new Style(new Pen(Color.COLOR_BLACK,
                                              1, 5),
                                      new Brush(Color.COLOR_BLACK,
                                                2)));

        getDrawingPage().setBkgBrush(new Brush(Color.COLOR_WHITE, 2));

    }

    /**
     * getDrawingPage
     *
     * @return Page
     */
    public Page getDrawingPage() {
        return m_DrawZone.getPage();
    }

    /**
     * zoomIn
     */
    public void zoomIn() {
        // Zooms in about the centre of the current visible area using the factor in f_COEF.
        VPoint p = getDrawingPage().getVisibleArea().center();
        getDrawingPage().onZoomTo(f_COEF, p);
    }

    /**
     * zoomIn
     *
     * @param pt VPoint
     */
    public void zoomIn(VPoint pt) {
        // The screen point is converted to scene coordinates of the inner page before it is used
        // as the zoom centre.
        VPoint p = getDrawingPage().screenToScene(pt);
        getDrawingPage().onZoomTo(f_COEF, p);
    }

    /**
     * zoomOut
     */
    public void zoomOut() {
        VPoint p = getDrawingPage().getVisibleArea().center();
        // Zooming out uses the reciprocal of f_COEF: 1/0.5 gives (2, 2).
        VPoint coef = new VPoint(1/f_COEF.getX(), 1/f_COEF.getY());
        getDrawingPage().onZoomTo(coef, p);
    }

    /**
     * zoomOut
     *
     * @param pt VPoint
     */
    public void zoomOut(VPoint pt) {
        VPoint p = getDrawingPage().screenToScene(pt);
        VPoint coef = new VPoint(1/f_COEF.getX(), 1/f_COEF.getY());
        getDrawingPage().onZoomTo(coef, p);
    }

    /**
     * setParent
     *
     * @param parent IGraphPanel
     */
    public void setParent(IGraphPanel parent) {
        m_Parent = parent;
    }

    /**
     * getParent
     *
     * @return IGraphPanel
     */
    public IGraphPanel getParent() {
        return m_Parent;
    }

    /**
     * setLegende
     *
     * @param legende SectorLegend
     */
    public void setLegende(SectorLegend legende) {
        // The old legend is removed from the outer scene before the new one is added, so only one
        // legend is drawn.
        if (hasLegende())
            getScene().remove(getLegende());

        m_Legend = legende;
        getScene().add(getLegende());
    }

    /**
     * getLegende
     *
     * @return SectorLegend
     */
    public SectorLegend getLegende() {
        return m_Legend;
    }

    /**
     * hasLegende
     *
     * @return boolean
     */
    public boolean hasLegende() {
        return m_Legend != null;
    }

    /**
     * setInitialVisibility
     *
     * @param rect IBound
     */
    public void setInitialVisibility(IBound rect) {
    }

    /**
     * getInitialVisibility
     *
     * @return IBound
     */
    public IBound getInitialVisibility() {
        // A new bound from (-10, -10) to (10, 10) is returned on each call, whatever was passed to
        // setInitialVisibility.
        return new VBound(new VPoint(-10, -10), new VPoint(10, 10));
    }

    /**
     * initialize
     *
     * @param node ObjectNode
     * @param parent Object
     */
    public void initialize(ObjectNode node, Object parent) {
        ObjectNode item = null;
        IIterator iter = null;
        ObjectAttributes att = null;
        IBound VA = null;
        boolean value = false;
        boolean percent = false;

        // Properties are read first. The legend flags are true only for the exact string "true";
        // any other value, or a missing property, leaves them false.
        iter = node.getProperties().getItems();
        iter.start();

        while (!iter.exhausted()) {
            att = (ObjectAttributes) iter.getItem();

            if (att.getName().compareTo("titre") == 0) {
                setTitle(att.getValue());
            } else if (att.getName().compareTo("pourcent_legende") == 0) {
                percent = att.getValue().compareTo("true") == 0;
            } else if (att.getName().compareTo("valeurs_legende") == 0) {
                value = att.getValue().compareTo("true") == 0;
            }

            iter.next();
        }

        // Child nodes are handled in document order: SECTOR builds the plot for this page, BOUND
        // goes to setInitialVisibility, and VisibleArea sets what the inner page shows.
        iter = node.getChildren().getItems();
        iter.start();

        while (!iter.exhausted()) {
            item = (ObjectNode) iter.getItem();

            if (item.getName().compareTo("SECTOR") == 0) {
                EnvironnementBuilder.createSectorFromNode(item, this);
            } else if (item.getName().compareTo("BOUND") == 0) {
                setInitialVisibility(DataBuilder.boundFromNode(item));
            } else if (item.getName().compareTo("VisibleArea") == 0) {
                VA = DataBuilder.boundFromNode(item);
                getDrawingPage().setVisibleArea(VA);
            }

            iter.next();
        }

        // The flags are applied after both loops, so the order of properties and children does not
        // change the result.
        if (hasLegende()) {
            getLegende().setPercentVisible(percent);
            getLegende().setValueVisible(value);
            getLegende().update();
        }
    }

    /**
     * generate
     *
     * @return ObjectNode
     */
    public ObjectNode generate() {
        // Writes the same property names that initialize reads. The flags become "true" or "false"
        // through string concatenation, so they parse back to the same values.
        ObjectNode result = new ObjectNode();
        ObjectAttributes att = null;
        result.setProperties(new Array());
        result.setChildren(new Array());
        result.setName("PAGE_GRAPHIQUE");

        att = new ObjectAttributes("titre", getTitle());
        result.getProperties().append(att);
        if (hasLegende()) {
            att = new ObjectAttributes("pourcent_legende",
                                       "" + getLegende().isPercentVisible());
            result.getProperties().append(att);

            att = new ObjectAttributes("valeurs_legende",
                                       "" + getLegende().isValueVisible());
            result.getProperties().append(att);
        }

        if (hasStatisticPlot())
            result.getChildren().append(((Sector) getStatisticPlot()).generate());

        IBound initVA = getInitialVisibility();
        // The initial bound, then the inner page's current view, are stored as child nodes; only
        // the second is renamed VisibleArea so initialize can recognise it.
        result.getChildren().append(DataBuilder.nodeFromBound(new Bound(initVA.
                getLL(),
                initVA.getUR())));

        IBound VA = getDrawingPage().getVisibleArea();
        ObjectNode temp = DataBuilder.nodeFromBound(new Bound(VA.getLL(),
                VA.getUR()));

        temp.setName("VisibleArea");
        result.getChildren().append(temp);

        return result;
    }

    /**
     * deleteGraphicPage
     */
    public void deleteGraphicPage() {
        // The page's own references are dropped before the parent cleans up; after this call the
        // page cannot be used, because most methods dereference these fields.
        m_Legend = null;
        m_Title = null;
        m_Plot = null;
        m_Parent = null;
        m_DrawZone = null;
        super.deleteGraphicPage();
    }

    ////////////////////////////Donnees/////////////////////////////////////

    private SectorLegend m_Legend = null;
    /**
     * The title label belongs to the outer scene once create has run.
     */
    private BoundedLabel m_Title = new BoundedLabel();
    private Sector m_Plot = null;
    private IGraphPanel m_Parent = null;
    /**
     * The title colour reported by getRealTitleColor, kept as a copy separate from the label's
     * colour.
     */
    private Color m_TitleColor = new Color(Color.COLOR_BLACK);
    /**
     * The square view framing the plot; its page is the inner drawing page returned by
     * getDrawingPage.
     */
    private VPage m_DrawZone = null;

    //Facteur d'agrandissement
    private final VPoint f_COEF = new VPoint(0.5, 0.5);
}

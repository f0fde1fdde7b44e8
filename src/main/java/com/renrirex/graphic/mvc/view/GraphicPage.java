/*
 * A chart sheet that places a centred title and an axis system in its own scene and can attach a
 * grid as a page decorator. The constructor builds these parts through overridable factory methods
 * (makeSystem, makeGrid and the graduation makers), so a subclass can replace any of them.
 * recalcLayout splits the given bounds into a title strip and the area handed to the axis system.
 * Most accessors delegate to the axis system or grid and do nothing, or return a default, when
 * that part is null. Plotted objects live in the scene of the axis system's drawing-zone page, not
 * in this page's scene.
 */
package com.renrirex.graphic.mvc.view;

import com.renrirex.graphic.axis.ATextGraduation;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.BasicGraduation;
import com.renrirex.graphic.axis.LogGraduation;
import com.renrirex.graphic.axis.controller.GraphicPageCtrl;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.mvc.models.Scene;

import java.awt.Component;
import java.awt.Graphics;

/**
 *		GraphicPage / Page graphique<br>
 *
 * 		Gestion d'une feuille graphique<br>
 *		Une feuille contient la scene / le dessin<br>
 *		Une feuille contient le systeme d'axes (et donc la zone de trace)<br>
 *      une feuille définit (ou non) une grille<br>
 **/

public class GraphicPage extends Page {
    /**
     * Axis system shown under the title; the delegating methods below test it with hasAxisSystem
     * before use.
     */
    private AxisSystem m_System = null;

    /**
     * Title label held in this page's scene; recalcLayout recomputes its size from its text and
     * font.
     */
    protected BoundedLabel m_Title = null;     //reference interne pour le titre

    /**
     * Grid registered as a decorator while non-null; replace it only through setGrid so the
     * decorator list stays in step with this field.
     */
    private GraphicGrid m_Grid = null;

    public static final int s_GRID_HORIZONTAL = 1;
    public static final int s_GRID_VERTICAL = 2;
    /**
     * Bit flags for the grid draw type: 1 + 2 = 3, so both directions are set.
     */
    public static final int s_GRID_BOTH = s_GRID_HORIZONTAL + s_GRID_VERTICAL;

    /////////////////////////////////////////////////////////////////////////////
    //	constructeurs
    ////////////////////////////////////////////////////////////////////////////////
    public GraphicPage() {
        // Starts from an empty scene drawn on a GdImage device.
        this(new Scene(), new GdImage());
    }

    public GraphicPage(Scene scn, GraphicDevice gd) {
        super(scn, gd);
        setBkgBrush(new Brush(Color.COLOR_WHITE, Brush.BRUSH_SOLID));

        m_Title = new BoundedLabel();
        // Default title style built from a PEN_NULL pen and a hollow brush, both black.
        m_Title.setStyle(new Style(new Pen(Color.COLOR_BLACK, 5, Pen.PEN_NULL), new Brush(Color.COLOR_BLACK, Brush.BRUSH_HOLLOW)));    //parametres par defaut

        // setTitleFont also copies the font colour into the label's text colour.
        setTitleFont(new TFontEx());

        // The grid must be set before showGrid, since showGrid does nothing while hasGrid is
        // false.
        setAxisSystem(makeSystem());
        setGrid(makeGrid());
        showGrid(false);

        // Title and axis system become objects of this page's scene, so they are drawn with it.
        getScene().add(m_Title);
        getScene().add(m_System);

        getAxisSystem().useOffsetMecanism(true);
    }

    public GraphicPage(Page other) {
        // Reuses the other page's scene and device objects themselves, so the new title and axis
        // system are added to that shared scene.
        this(other.getScene(), other.getGraphicDevice());
    }

    synchronized public void setGraphicDevice(GraphicDevice gd) {
        // The device is also passed to the inner drawing page and both axes, so they work with the
        // same device as this page.
        super.setGraphicDevice(gd);
        if (hasAxisSystem()) {
            getDrawingPage().setGraphicDevice(gd);
            getAxisSystem().getAbscisse().setGraphicDevice(gd);
            getAxisSystem().getOrdonnee().setGraphicDevice(gd);
        }
    }

    /////////////////////////////////////////////////////////////////////////////
    //	gestion du layout general
    ////////////////////////////////////////////////////////////////////////////////
    public void recalcLayout(IBound rd) {
        // Coordinates grow upward: the title strip is cut from the top of rd, and the rest goes to
        // the axes.
        RectangleDroit zoneA = null;
        RectangleDroit zoneB = null;
        VPoint point = null;

        m_Title.setSize(calcTitleSize());
        // Example: a title measured at 100 x 12 becomes 108 x 17 in calcTitleSize, so the strip
        // here is 17 + 20 = 37 high.
        double titleHeight = m_Title.getSize().getY() + 20;                            //taille du titre + offset
        point = new VPoint(rd.getUL().getX(), rd.getUL().getY() - titleHeight);        //point du haut

        // With UL = (0, 500) and a 37 high strip, point is (0, 463); zoneA runs from there to UR
        // and zoneB from there down to LR.
        zoneA = new RectangleDroit(point, rd.getUR());
        zoneB = new RectangleDroit(point, new VPoint(rd.getLR().getX(), rd.getLR().getY()));

        // The title is centred both ways inside the strip, not aligned to its top.
        m_Title.vCenterWith((IBound) zoneA);
        m_Title.hCenterWith((IBound) zoneA);
        getAxisSystem().recalcLayout(zoneB);
    }

    private VPoint calcTitleSize() {
        TFont font = m_Title.getFont();
        String title = m_Title.getText();
        // Text size measured by the title font on the current device, plus 8 by 5 of padding.
        return font.sizeOfText(title, getGraphicDevice()).add(new VPoint(8, 5));    // taille police + offset affichage
    }

    /////////////////////////////////////////////////////////////////////////////
    //	systeme d'axes
    ////////////////////////////////////////////////////////////////////////////////
    public void setAxisSystem(AxisSystem system) {
        m_System = system;
    }

    public AxisSystem getAxisSystem() {
        return m_System;
    }

    public boolean hasAxisSystem() {
        return m_System != null;
    }

    /**
     * Factory hook called by the constructor; a subclass may return its own AxisSystem.
     */
    public AxisSystem makeSystem() {
        return new AxisSystem(this);
    }

    public void updateAxisSystem(Component c, Graphics g) {
        if (hasAxisSystem())
            getAxisSystem().initPage(c, g);
    }

    /////////////////////////////////////////////////////////////////////////////
    //	gestion de la grille
    ////////////////////////////////////////////////////////////////////////////////
    public void setGrid(GraphicGrid grid) {
        // Removes the old decorator before swapping, so passing null simply detaches the grid.
        if (hasGrid()) removeDecorator(getGrid());               //on vire l'ancien si new grille
        m_Grid = grid;
        if (hasGrid()) addDecorator(getGrid());               //on ajoute la new sur la page
    }

    public GraphicGrid getGrid() {
        return m_Grid;
    }

    public boolean hasGrid() {
        return m_Grid != null;
    }

    public GraphicGrid makeGrid() {
        return new GraphicGrid(this);
    }

    /////////////////////////////////////////////////////////////////////////////
    //	acces axes
    ////////////////////////////////////////////////////////////////////////////////
    public BasicAxis getAbscisse() {
        BasicAxis result = getAxisSystem().getAbscisse();
        return result;
    }

    public BasicAxis getOrdonnee() {
        BasicAxis result = getAxisSystem().getOrdonnee();
        return result;
    }

    public void setAbscisseTitle(String str) {
        if (hasAxisSystem())
            getAxisSystem().getAbscisse().setTitle(str);
    }

    public String getAbscisseTitle() {
        // Falls back to an empty string when there is no axis system.
        String result = "";         //par defaut
        if (hasAxisSystem())
            result = getAxisSystem().getAbscisse().getTitle();
        return result;
    }

    public void setOrdonneeTitle(String str) {
        if (hasAxisSystem())
            getAxisSystem().getOrdonnee().setTitle(str);
    }

    public String getOrdonneeTitle() {
        String result = "";         //par defaut
        if (hasAxisSystem())
            result = getAxisSystem().getOrdonnee().getTitle();
        return result;
    }

    public void setAxisFont(TFontEx font) {
        // The same font object is handed to both axes.
        setAbscisseFont(font);
        setOrdonneeFont(font);
    }

    public void setAbscisseFont(TFontEx font) {
        if (hasAxisSystem())
            getAxisSystem().getAbscisse().setFont(font);
    }

    public void setOrdonneeFont(TFontEx font) {
        if (hasAxisSystem())
            getAxisSystem().getOrdonnee().setFont(font);
    }

    /////////////////////////////////////////////////////////////////////////////
    //	requetes sur la zone (visibilite)
    ////////////////////////////////////////////////////////////////////////////////
    public void setDrawingVisibility(IBound visArea) {
        if (hasAxisSystem())
            getAxisSystem().setDrawingVisibleArea(visArea);
    }

    public IBound getDrawingVisibility() {
        // Stays null when there is no axis system.
        IBound result = null;
        if (hasAxisSystem())
            result = getAxisSystem().getDrawingVisiblearea();
        return result;
    }

    public void zoomIn() {
        if (hasAxisSystem())
            getAxisSystem().zoomIn();
    }

    public void zoomIn(VPoint pt) {
        if (hasAxisSystem())
            getAxisSystem().zoomIn(pt);
    }


    public void zoomOut() {
        if (hasAxisSystem())
            getAxisSystem().zoomOut();
    }

    public void zoomOut(VPoint pt) {
        if (hasAxisSystem())
            getAxisSystem().zoomOut(pt);
    }

    /////////////////////////////////////////////////////////////////////////////
    //	propagation scene dessin
    ////////////////////////////////////////////////////////////////////////////////
    public void addObjectToDraw(IObject obj) {
        // Plotted objects go to the drawing-zone page's scene, so they are drawn inside the axis
        // area rather than beside the title.
        if (hasAxisSystem())
            getAxisSystem().getDrawZone().getPage().getScene().add(obj);
    }

    public void removeObjectToDraw(IObject obj) {
        if (hasAxisSystem())
            getAxisSystem().getDrawZone().getPage().getScene().remove(obj);
    }

    /////////////////////////////////////////////////////////////////////////////
    //	gestion grille
    ////////////////////////////////////////////////////////////////////////////////
    public void showGrid(boolean b) {
        // Activation reads the draw type currently stored in the grid, so set the type before
        // showing it.
        if (hasGrid())
            if (b) getGrid().activate(getGridDrawingType()); else getGrid().desactivate();
    }

    public boolean isGridShowing() {
        // False when no grid is set.
        boolean result = false;
        if (hasGrid())
            result = getGrid().isActive();
        return result;
    }

    public void setGridDrawingType(int type) {
        // Takes a combination of the s_GRID_ flags.
        getGrid().setDrawType(type);
    }

    public int getGridDrawingType() {
        return getGrid().getDrawType();
    }

    /////////////////////////////////////////////////////////////////////////////
    //	gestion du controller
    ////////////////////////////////////////////////////////////////////////////////
    public void setController(GraphicPageCtrl ctrl) {
        if (hasAxisSystem())
            ctrl.setPage(getDrawingPage());
    }

    protected Page getDrawingPage() {
        // Page of the axis system's drawing zone, which receives plotted objects, the device and
        // the controller.
        return getAxisSystem().getDrawZone().getPage();
    }

    /////////////////////////////////////////////////////////////////////////////
    //	mise a jour titre page
    ////////////////////////////////////////////////////////////////////////////////
    public void setTitle(String title) {
        m_Title.setText(title);
    }


    public String getTitle() {
        return m_Title.getText();
    }

    public void setTitleFont(TFontEx font) {
        // The font colour also becomes the title's text colour.
        m_Title.setFont(font);
        m_Title.setTextColor(font.getColor());
    }

    public TFontEx getTitleFont() {
        // Rebuilds a TFontEx from the label's font and text colour, the pair that setTitleFont
        // split apart.
        return new TFontEx(m_Title.getFont(), m_Title.getTextColor());
    }

    /**
     * methodes de base a surdefinir
     * niveau axe total
     */
    public ATextGraduation makeLinearAxisGraduation() {
        // Overridable factory hooks returning default linear and logarithmic graduations, in
        // general and per-axis forms.
        return new BasicGraduation();
    }

    public ATextGraduation makeAbscisseLinearAxisGraduation() {
        return new BasicGraduation();
    }

    public ATextGraduation makeOrdonneeLinearAxisGraduation() {
        return new BasicGraduation();
    }

    public ATextGraduation makeLogAxisGraduation() {
        return new LogGraduation();
    }

    public ATextGraduation makeAbscisseLogAxisGraduation() {
        return new LogGraduation();
    }

    public ATextGraduation makeOrdonneeLogAxisGraduation() {
        return new LogGraduation();
    }
}

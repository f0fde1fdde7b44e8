/*
 * Exposes a 2D graph panel through a name/value property interface covering the graph page's title
 * and title font, background and axis colors, axis limits, grid, scale, scrolling, and the color
 * order of plots. Reads start with initPropertiesList, which copies the current page, frame and
 * document state into fields. initPropertiesRepository then copies those fields into the
 * repository m_Graph_Rep. getHandlerProperty and getHandlerProperties both run these two steps
 * before answering. Writes in setHandlerProperty update the cached field, its repository entry and
 * the matching entry in the document's Graph2DPropertiesManager, then apply the manager's changes
 * on the dispatch thread when isUpdate() allows. Names not handled here go to
 * GraphicObjectHandler.
 */
package com.renrirex.ivl.core.uid.handler;

import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.graphic.axis.tools.AxisBuilder;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.gui.core.properties.ChoiceProperty;
import com.renrirex.gui.core.properties.IntegerProperty;
import com.renrirex.gui.core.properties.StringProperty;
import com.renrirex.gui.core.properties.UIColorProperty;
import com.renrirex.gui.core.properties.UILimProperty;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ivl.core.IVLConstants;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.uid.GraphLimMatrixDbl;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DPropertiesManager;
import com.renrirex.ivl.ihm.graph.manager.IGraphPropertiesManager;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.properties.PlotColorProperty;
import com.renrirex.ivl.ihm.properties.ScrollParameter;
import com.renrirex.uid.IUIDManager;
import com.renrirex.uid.UIDConstants;
import com.renrirex.uid.UIDManager;

import java.util.Vector;

/**
 * Handler whose wrapped object, from getObject, is expected to be an IVLGraphicPanel; every
 * accessor below reaches the page, document and properties manager through that panel.
 */
public class Graph2dHandler extends GraphicObjectHandler {

    public Graph2dHandler(){
	super();
    }

    /**
     * Builds the static, ordered list of typed UI property descriptors with their default values;
     * the static initializer calls it once when the class loads, so the pattern exists before any
     * instance is created.
     */
    public static void createGraph2PropertiesPattern(){


	Vector v = new Vector();
	StringProperty title = new StringProperty(); title.setName("Title"); v.add(title);
	StringProperty titleFontName = new StringProperty(); titleFontName.setName("FontName");	v.add(titleFontName);
	IntegerProperty titleFontSize = new IntegerProperty(); titleFontSize.setName("FontSize"); v.add(titleFontSize);
	UIColorProperty color = new UIColorProperty(); color.setName("Color");	v.add(color);
	// FontWeight and FontAngle both default to "normal"; setHandlerProperty uses the same word as
	// its fallback when no style has been cached yet.
	ChoiceProperty titleFontWeight = new ChoiceProperty(); titleFontWeight.setName("FontWeight");	titleFontWeight.setChoices(IVLConstants.s_UI_FONT_WEIGHT_LIST);titleFontWeight.setValue("normal");
	v.add(titleFontWeight);
	ChoiceProperty titleFontAngle = new ChoiceProperty(); titleFontAngle.setName("FontAngle");	titleFontAngle.setChoices(IVLConstants.s_UI_FONT_ANGLE_LIST);titleFontAngle.setValue("normal");
	v.add(titleFontAngle);
	UILimProperty xLim = new UILimProperty(); xLim.setName("XLim"); 	v.add(xLim);
	ChoiceProperty xGrid = new ChoiceProperty();xGrid.setName("XGrid"); xGrid.setChoices(UIDConstants.s_ON_OFF_LIST ); xGrid.setValue("off");
	v.add(xGrid);
	// Both scale properties offer only "linear" and "log" and default to "linear", the same
	// strings setScale later receives.
	ChoiceProperty xScale = new ChoiceProperty(); xScale.setName("XScale"); xScale.setChoices(new String[] {"linear", "log"}); xScale.setValue("linear");
	v.add(xScale);

	UILimProperty yLim = new UILimProperty(); yLim.setName("YLim"); v.add(yLim);
	ChoiceProperty yGrid = new ChoiceProperty(); yGrid.setName("YGrid"); yGrid.setChoices( UIDConstants.s_ON_OFF_LIST); yGrid.setValue("off");
	v.add(yGrid);
	ChoiceProperty yScale = new ChoiceProperty();yScale.setName("YScale"); yScale.setChoices( new String[] {"linear","log"}); yScale.setValue("linear");
	v.add(yScale);

	com.renrirex.gui.core.properties.MxArrayProperty plotsProperties = new com.renrirex.gui.core.properties.MxArrayProperty();
	plotsProperties.setName("PlotsProperties");v.add(plotsProperties);
	// Insertion order above becomes the order of the Object[] pattern; calling this method again
	// replaces the shared array for every instance.
	s_GRAPH2_PROPERTIES_PATTERN = v.toArray();
    }


    /**
     * Takes a snapshot of the graph's live state into the m_Graph fields. The page must have at
     * least one ordinate axis, because every Y property is read from item 0 only.
     */
    public void initPropertiesList () {

	GraphPage page = getGraphPage ();
        IVLGraphicPanel frame = getGraphFrame ();

        Color bkgColor;
        TFontEx titleFont;
        PageAxis abs;
        PageAxis ord1;
        IGRScale absScale;
        IGRScale ord1Scale;

        bkgColor = page.getBkgBrush().getColor();
        titleFont = page.getTitleFont();

        abs = page.getAbscisses();
        ord1 = (PageAxis)(page.getOrdonnees().getItem(0));
        absScale = abs.getScale();
        ord1Scale = ord1.getScale();

        m_GraphTypeProperty = getType();
        m_GraphColorProperty = getColorMatrix (bkgColor);
        m_GraphTitleProperty = page.getTitle();
        m_GraphTitleFontNameProperty = titleFont.getBaseName();
        m_GraphTitleFontSizeProperty = titleFont.getSize();
        m_GraphTitleFontStyleProperty = getFontStyle (titleFont);
        m_GraphTitleColorProperty = getColorMatrix (titleFont.getColor());
        m_GraphXGridProperty = getGrid (abs);
        m_GraphYGridProperty = getGrid (ord1);
        m_GraphXScaleProperty = getScale (abs);
        m_GraphYScaleProperty = getScale (ord1);

        // The frame's boolean scroll flags become "on"/"off" strings, the same words
        // setHandlerProperty parses when these flags are written.
        m_GraphHScroll = frame.isHScrollingActive()? "on" : "off";
        m_GraphVScroll = frame.isVScrollingActive()? "on" : "off";
        m_GraphHSynchro = frame.isHSynchronized()? "on" : "off";
        m_GraphVSynchro = frame.isVSynchronized()? "on" : "off";
        m_ScrollMode = ((Graph2DDocument)frame.getDocument()).getScrollMode();

        // Each limit is stored as a GraphLimMatrixDbl built from the current scale, so for an
        // abscissa spanning 0 to 10 XLim reads back as [0 10].
        m_GraphXLimProperty = new GraphLimMatrixDbl (  absScale.getMin(), absScale.getMax());
        m_GraphYLimProperty = new GraphLimMatrixDbl ( ord1Scale.getMin(), ord1Scale.getMax());
        m_GraphXColorProperty = getColorMatrix (abs.getRealTextColor());
        m_GraphYColorProperty = getColorMatrix (ord1.getRealTextColor());
        m_GraphColorOrderProperty = getColorOrder();
    }



    /**
     * Copies the snapshot fields into the repository under their public keys, so it must run after
     * initPropertiesList. XColor and YColor are kept only in fields and get no repository entry.
     */
    public void initPropertiesRepository () {

	    m_Graph_Rep.insert ("Type", m_GraphTypeProperty);
	    m_Graph_Rep.insert ("Title",m_GraphTitleProperty);
	    m_Graph_Rep.insert ("Color", m_GraphColorProperty);
	    m_Graph_Rep.insert ("TitleFontName",m_GraphTitleFontNameProperty);
	    // The font size is held as a plain double, so it is wrapped in an MxArray before it enters
	    // the repository.
	    m_Graph_Rep.insert ("TitleFontSize",new com.renrirex.iml.MxArray(m_GraphTitleFontSizeProperty));
	    m_Graph_Rep.insert ("TitleFontStyle",m_GraphTitleFontStyleProperty);
	    m_Graph_Rep.insert ("TitleColor", m_GraphTitleColorProperty);
	    m_Graph_Rep.insert ("XLim", m_GraphXLimProperty);
	    m_Graph_Rep.insert ("YLim", m_GraphYLimProperty);

	    m_Graph_Rep.insert ("XGrid", m_GraphXGridProperty);
	    m_Graph_Rep.insert ("YGrid", m_GraphYGridProperty);
	    m_Graph_Rep.insert ("XScale", m_GraphXScaleProperty);
	    m_Graph_Rep.insert ("YScale", m_GraphYScaleProperty);
	    m_Graph_Rep.insert ("ColorOrder", m_GraphColorOrderProperty);

	    m_Graph_Rep.insert ("XScroll", m_GraphHScroll);
	    m_Graph_Rep.insert ("YScroll", m_GraphVScroll);
	    m_Graph_Rep.insert ("XSynchro", m_GraphHSynchro);
	    m_Graph_Rep.insert ("YSynchro", m_GraphVSynchro);
            m_Graph_Rep.insert ("scroll", m_ScrollMode);
    }

    /**
     * Builds an n×3 matrix of plot colors from the plot style table. Columns 1 to 3 of that table
     * hold red, green and blue from 0 to 255, and each is divided by 255. A style row with 255,
     * 128, 0 gives 1.0, about 0.502, 0.0.
     */
    public IMxArray getColorOrder(){
        IMxArray result = null;
        Graph2DPropertiesManager mng = (Graph2DPropertiesManager)getPropertyMng();
        PlotColorProperty prop;
        IMxArray data;

        prop = (PlotColorProperty)mng.getProperty( Graph2DPropertiesManager.s_PLOT_STYLES).getValue();
        // Row count follows prop.getSize(), so a style table with no entries gives a matrix with
        // zero rows.
        result =com.renrirex.iml.MxUtils.zeros( prop.getSize(),3);
        data = prop.getDatas();
        for (int i=0; i < prop.getSize(); i++ ) {
            result.set( i, 0, data.getReal( i,1)/255.0);
            result.set( i, 1, data.getReal( i,2)/255.0);
            result.set( i, 2, data.getReal( i,3)/255.0);
        }
        return result;
    }

    /**
     * Lists the child axes with the abscissa first, followed by all ordinate axes in their stored
     * order; XLabel and YLabel depend on this order to find the abscissa at position 0 and the
     * first ordinate at position 1.
     */
    public IIterator getChildren(){
	Array result = new Array();
	result.append(getGraphPage().getAbscisses());
	result.appends(getGraphPage().getOrdonnees().getArrayPageAxis().getItems());
	return result.getItems();
    }

    public void deleteHandler(IUIDManager uidM){
	super.deleteHandler(uidM);
    }

    /**
     * The page is reached through the panel's document, so it changes whenever the panel's
     * document does.
     */
    public GraphPage getGraphPage(){

	GraphPage result = null;
	IVLGraphicPanel frame = getGraphFrame();
	result = (GraphPage) frame.getDocument().getGraphPage();
	return result;
    }

    /**
     * Casts the wrapped object to IVLGraphicPanel, so a handler wrapping any other type throws
     * ClassCastException here.
     */
    public IVLGraphicPanel getGraphFrame(){
	IVLGraphicPanel result = null;
	result =(IVLGraphicPanel) getObject();
	return result;
    }

    public String getType(){
	String result = "graph2d";
	return result;
    }

    /**
     * Walks from the page to its parent, then to that parent's frame and its document to get the
     * properties manager; the callers in this class cast the result to Graph2DPropertiesManager.
     */
    private IGraphPropertiesManager getPropertyMng(){

	IGraphPropertiesManager result = null;
	GraphPage page = getGraphPage();
        result = page.getParent().getParentFrame().getDocument().getPropertiesManager();
	return result;
    }

    /**
     * Matches propertyName case-insensitively against the supported names. Most branches update
     * three places: the cached field, the repository entry and the manager property, which is
     * where the change actually reaches the graph. The update flag is read from isUpdate() before
     * branching and is cleared only when the name is passed to the superclass.
     */
    public void setHandlerProperty (String propertyName, Object value  ) {
        Graph2DPropertiesManager mng = (Graph2DPropertiesManager) getPropertyMng ();
       
        GraphPage gp = getGraphPage ();
        // tf is the font object returned by the page, and the branches for title name, size and
        // color change it directly. val is a copy of the title font property made with the
        // manager's cloner; the style branches build their result from that copy.
        TFontEx tf = gp.getTitleFont ();
        IProperty fontProp = mng.getProperty (Graph2DPropertiesManager.s_TITLE_FONT);
        Object val = fontProp.cloneValue (mng.getCloner ());

        boolean update = isUpdate();

        // When getColorProperty returns null, the Color branch changes nothing, and the repository
        // keeps its previous background color.
        if ( propertyName.compareToIgnoreCase ("Color") == 0) {

            IProperty property = mng.getProperty (Graph2DPropertiesManager.s_BKG_COLOR);            
            Color color = getColorProperty (value);
            if (color != null) {
                property.setValue (color);
                m_GraphColorProperty = getColorMatrix (color);
                m_Graph_Rep.insert ("Color", m_GraphColorProperty);
            }                    
            
        } else if (propertyName.compareToIgnoreCase ("XColor") == 0) {
            // XColor changes only the color of the abscissa label font. Reads of XColor come from
            // the axis itself, so no field or repository entry is written here.
            IProperty property = mng.getProperty (Graph2DPropertiesManager.s_ABSCISSE_FONT);
            TFontEx font = (TFontEx) property.getValue ();

            Color color = getColorProperty (value);
            if (color != null)
                font.setColor (color);
            property.setValue (font);
        } else if ( propertyName.compareToIgnoreCase ("YColor") == 0) {
            // YColor sets the same color on the font of every ordinate axis. Each axis font
            // property is looked up under its ordinate key followed by the s_ORD_KEY_FONT suffix.
            Color color = getColorProperty (value);
            if (color != null) {
                IProperty property = null;
                TFontEx font = null;
                IIterator it = mng.getOrdKeys ();
                it.start ();
                while (! it.exhausted ()) {
                    String key = (String) it.getItem ();
                    property = mng.getProperty (key+Graph2DPropertiesManager.s_ORD_KEY_FONT);
                    font = (TFontEx) property.getValue ();
                    font.setColor (color);
                    property.setValue (font);
                    it.next ();
                }                                
            }        
        } else if (propertyName.compareToIgnoreCase ("Title") == 0) {
            m_GraphTitleProperty = value.toString ();
            mng.getProperty (Graph2DPropertiesManager.s_GRAPH_TITLE).setValue (m_GraphTitleProperty);
            m_Graph_Rep.insert ("Title", m_GraphTitleProperty);
        } else if (propertyName.equalsIgnoreCase("TitleFontName") || propertyName.equalsIgnoreCase("FontName")){
            m_GraphTitleFontNameProperty = value.toString ();
            m_Graph_Rep.insert ("TitleFontName", m_GraphTitleFontNameProperty);

            tf.setBaseName(m_GraphTitleFontNameProperty);            
            fontProp.setValue(tf);
        } else if ( propertyName.equalsIgnoreCase ("TitleFontSize") || propertyName.equalsIgnoreCase ("FontSize")) {
            // The value's string form is parsed as a double, so both the string "12" and the
            // number 12 work; any non-numeric text throws NumberFormatException before any state
            // changes.
            Number number = new Double( value.toString());
    	    m_GraphTitleFontSizeProperty = number.doubleValue();
            m_Graph_Rep.insert ("TitleFontSize", value);

            tf.setSize(m_GraphTitleFontSizeProperty);
            fontProp.setValue (tf);
        } else if (propertyName.compareToIgnoreCase ("TitleFontStyle") == 0){
            // The style is applied to the cloned font, and the cached style string is then read
            // back from the resulting font so that it matches what the font actually holds.
            TFontEx titleFont = setFontStyleProperty(value,val);
            m_GraphTitleFontStyleProperty = getFontStyle (titleFont);
            m_Graph_Rep.insert ("TitleFontStyle", m_GraphTitleFontStyleProperty);
            fontProp.setValue(titleFont);
        } else if (propertyName.compareToIgnoreCase ("FontAngle") == 0) {
            // The new angle is combined with the weight already held in the cached style string;
            // when no style is cached, the weight parsed from "normal" is used instead.
            if ( m_GraphTitleFontStyleProperty == null)
                m_GraphTitleFontStyleProperty = getFontStyle ( value.toString(), getFontWeight("normal") );
            else
                m_GraphTitleFontStyleProperty = getFontStyle ( value.toString(), getFontWeight (m_GraphTitleFontStyleProperty) );
            m_Graph_Rep.insert ("TitleFontStyle", m_GraphTitleFontStyleProperty);
            TFontEx titleFont = setFontStyleProperty(m_GraphTitleFontStyleProperty,val);
            fontProp.setValue (titleFont);
        } else if (propertyName.compareToIgnoreCase ("FontWeight") == 0) {
            // Mirror of the FontAngle branch: the new weight is combined with the cached angle,
            // falling back to the angle parsed from "normal".
            if (m_GraphTitleFontStyleProperty == null)
                m_GraphTitleFontStyleProperty = getFontStyle ( getFontAngle("normal"), value.toString() );
            else
                m_GraphTitleFontStyleProperty = getFontStyle ( getFontAngle(m_GraphTitleFontStyleProperty), value.toString());
            m_Graph_Rep.insert ("TitleFontStyle", m_GraphTitleFontStyleProperty);
            TFontEx titleFont = setFontStyleProperty(m_GraphTitleFontStyleProperty,val);
            fontProp.setValue (titleFont);
        } else if ( propertyName.compareToIgnoreCase ("TitleColor") == 0) {            
            Color color = getColorProperty (value);
            if (color != null) {
                m_GraphTitleColorProperty = getColorMatrix (color);
                m_Graph_Rep.insert ("TitleColor", m_GraphTitleColorProperty);
                tf.setColor (color);
                fontProp.setValue (tf);
            } 
        } else if (propertyName.compareToIgnoreCase ("XGrid") == 0) {
            // Only "on", in any letter case, turns the grid on; any other value turns it off but
            // is still cached as given.
            m_GraphXGridProperty = value.toString ();
            boolean b = m_GraphXGridProperty.compareToIgnoreCase ("on") == 0;
            mng.getProperty (Graph2DPropertiesManager.s_ABSCISSE_GRID).setValue (b);            
            m_Graph_Rep.insert ("XGrid", m_GraphXGridProperty);
        } else if (propertyName.compareToIgnoreCase ("YGrid") == 0) {
            // The Y grid is set on every ordinate axis; keys with no grid property are skipped
            // instead of failing.
            m_GraphYGridProperty = value.toString ();
            boolean b = m_GraphYGridProperty.compareToIgnoreCase ("on") == 0;
            IIterator iter = mng.getOrdKeys ();
            iter.start ();
            while (! iter.exhausted ()) {
                String key = iter.getItem ().toString () + Graph2DPropertiesManager.s_ORD_KEY_GRID;
                IProperty p = mng.getProperty (key);
                if (p != null)
                    p.setValue (b);
                iter.next ();
            }
        } else if (propertyName.compareToIgnoreCase ("XLim") == 0) {
            // value must be an IMatrixDbl whose row 0 holds the minimum at column 0 and the
            // maximum at column 1, for example [0 100]; the superclass's scaleAbs then rescales
            // the abscissa.
            IMatrixDbl xlim = (IMatrixDbl) value;
            double newmin = xlim.get(0, 0);
            double newmax = xlim.get(0, 1);
            PageAxis axis = getGraphPage ().getAbscisses();
            m_GraphXLimProperty = new GraphLimMatrixDbl (newmin,newmax);
            m_Graph_Rep.insert ("XLim", m_GraphXLimProperty);
            super.scaleAbs(axis, newmin, newmax);
        } else if ( propertyName.compareToIgnoreCase ("YLim") == 0) {
                // Only the first ordinate axis is rescaled. The current abscissa range is read and
                // passed to scaleOrd along with the new Y range.
                IMatrixDbl ylim = (IMatrixDbl) value;
                double newmin = ylim.get( 0, 0 );
                double newmax = ylim.get( 0, 1 );
                m_GraphYLimProperty = new GraphLimMatrixDbl( newmin, newmax);
                m_Graph_Rep.insert ("YLim", m_GraphYLimProperty);
                PageAxis axis = (PageAxis) getGraphPage ().getOrdonnees().getItem (0);                    
                IGRScale absScale = axis.getGraphPage().getAbscisses().getScale();
                
                double minAbs = absScale.getMin ();
                double maxAbs = absScale.getMax ();

                scaleOrd (axis, minAbs,maxAbs,newmin, newmax);
                
        } else if ( propertyName.compareToIgnoreCase ("XScale") == 0) {
            // The scale name is passed to setScale as given; the pattern offers "linear" and
            // "log".
            PageAxis abs = gp.getAbscisses ();
            m_GraphXScaleProperty = value.toString ();
            m_Graph_Rep.insert ("XScale", m_GraphXScaleProperty);
            setScale (abs, m_GraphXScaleProperty);
                    
        } else if ( propertyName.compareToIgnoreCase ("YScale") == 0) {
            PageAxis ord1 = (PageAxis) (gp.getOrdonnees().getItem (0));
            m_GraphYScaleProperty = value.toString ();
            m_Graph_Rep.insert ("YScale", m_GraphYScaleProperty);
            setScale (ord1, m_GraphYScaleProperty);
        } else if ( propertyName.compareToIgnoreCase ("XScroll") == 0) {
            // XScroll, YScroll, XSynchro and YSynchro share the one ScrollParameter stored under
            // s_SCROLLING. Each branch changes a single flag and then sets the parameter back on
            // its property.
            m_GraphHScroll = value.toString ();
            m_Graph_Rep.insert ("XScroll", m_GraphHScroll);
            IProperty property = mng.getProperty (Graph2DPropertiesManager.s_SCROLLING);
            ScrollParameter param = (ScrollParameter) property.getValue ();
            boolean bool = value.toString ().compareToIgnoreCase ("on") == 0;
            param.setHScroll(bool);
            property.setValue (param);
        } else if ( propertyName.compareToIgnoreCase ("YScroll") == 0) {
            m_GraphVScroll = value.toString ();
            m_Graph_Rep.insert ("YScroll", m_GraphVScroll);
            IProperty property = mng.getProperty (Graph2DPropertiesManager.s_SCROLLING);
            ScrollParameter param = (ScrollParameter) property.getValue ();
            boolean bool = value.toString ().compareToIgnoreCase ("on") == 0;
            param.setVScroll(bool);
            property.setValue (param);
        } else if ( propertyName.compareToIgnoreCase ("XSynchro") == 0) {
            m_GraphHSynchro = value.toString ();
            m_Graph_Rep.insert ("XSynchro", m_GraphHSynchro);
            IProperty property = mng.getProperty (Graph2DPropertiesManager.s_SCROLLING);
            ScrollParameter param = (ScrollParameter) property.getValue ();
            boolean bool = value.toString ().compareToIgnoreCase ("on") == 0;
            param.setHSynchro(bool);
            property.setValue (param);
        } else if ( propertyName.compareToIgnoreCase ("YSynchro") == 0) {
            m_GraphVSynchro = value.toString ();
            m_Graph_Rep.insert ("YSynchro", m_GraphVSynchro);
            IProperty property = mng.getProperty (Graph2DPropertiesManager.s_SCROLLING);
            ScrollParameter param = (ScrollParameter) property.getValue ();
            boolean bool = value.toString ().compareToIgnoreCase ("on") == 0;
            param.setVSynchro(bool);
            property.setValue (param);
        } else
            if ( propertyName.compareToIgnoreCase ("scroll") ==0) {
            // The scroll mode goes straight to the document, and the view is refreshed at once
            // through updateForScroll, apart from the later apply step.
            m_ScrollMode = value.toString ();
            m_Graph_Rep.insert ("scroll", m_ScrollMode);
            Graph2DDocument doc = (Graph2DDocument) this.getGraphFrame ().getDocument ();
            doc.setScrollMode(m_ScrollMode);
            AGraphPanel panel = (AGraphPanel) doc.getView ();
            panel.updateForScroll ();
        }
        else if (propertyName.equalsIgnoreCase("PlotsProperties")) {
            // PlotsProperties replaces the whole plot style table with the given array, which uses
            // the raw layout: plot type, red, green, blue on a 0 to 255 scale, and marker type.
            PlotColorProperty PCP = (PlotColorProperty) mng.getProperty( Graph2DPropertiesManager.s_PLOT_STYLES).getValue();
            PCP.setDatas((IMxArray) value);
            mng.getProperty( Graph2DPropertiesManager.s_PLOT_STYLES).setValue(PCP);
        } else if (propertyName.equalsIgnoreCase ("ColorOrder")){
            
            PlotColorProperty prop;
            int size;
            
            // The value must have exactly 3 columns, and every finite entry must lie between 0 and
            // 1; otherwise a RuntimeException is thrown before anything changes.
            IMxArray colors = (IMxArray) value;
            if ( colors.getCSize() != 3 )
                throw new RuntimeException ("Les couleurs doivent etre données par 3 composantes r,g,b");
            if ( com.renrirex.math.MathTools.minFinite (colors) < 0 || com.renrirex.math.MathTools.maxFinite (colors) > 1 )
                throw new RuntimeException ("Les valeurs de couleurs doivent être comprises entre 0 et 1");
            prop = (PlotColorProperty)mng.getProperty( Graph2DPropertiesManager.s_PLOT_STYLES).getValue();
            size = prop.getSize();            
            // The new table has one row per given color and 5 columns. Plot and marker types are
            // copied only for rows present in both tables. With 4 old styles and 2 colors, the new
            // table has 2 rows; with 2 old styles and 3 colors, row 3 keeps type 0.
            IMxArray new_data = com.renrirex.iml.MxUtils.zeros(colors.getLSize(), 5);
            if (colors.getLSize() < size) size = colors.getLSize();
            for (int i=0; i < size; i++){
                new_data.set( i, 4, prop.getMarkerType(i));
                new_data.set( i, 0, prop.getPlotType(i) );
            }
            for (int i=0; i < colors.getLSize(); i++) {
                // Colors are scaled back to 0 to 255, so a component of 0.5 is stored as 127.5.
                new_data.set( i, 1, colors.getReal(i,0) * 255.0); 
                new_data.set( i, 2, colors.getReal(i,1) * 255.0); 
                new_data.set( i, 3, colors.getReal(i,2) * 255.0); 
            }
            prop.setDatas(new_data);
        } else if (propertyName.equalsIgnoreCase("XLabel")) {
            // XLabel is forwarded as the Title of the first child, the abscissa, whose handler is
            // found through its UID.
            IIterator iter = this.getChildren ();
            iter.start ();
            if (! iter.exhausted () ) {
                UIDManager.getHandler(UIDManager.getUID(iter.getItem () )).setHandlerProperty ("Title", value);
            }
        } else if (propertyName.equalsIgnoreCase ("YLabel")) {
            // YLabel skips the abscissa and forwards to the second child, the first ordinate axis;
            // nothing happens when there is no ordinate.
            IIterator iter = this.getChildren ();
            iter.start ();
            if (! iter.exhausted ()) {
                iter.next ();
                if (! iter.exhausted ()) {
                    UIDManager.getHandler(UIDManager.getUID(iter.getItem ())).setHandlerProperty ("Title", value);
                }
            }
        } else if (propertyName.equalsIgnoreCase ("ZLabel")) {            
        } else {
            // Names not handled here go to the superclass, and clearing update stops this method
            // from applying the manager's changes for them.
            super.setHandlerProperty (propertyName, value);
            update = false;
        }

        // applyPropertiesChange(true) is run on the dispatch thread through SwingUtilitiesEx, and
        // this method waits for it to finish.
        if (update) {            
            Runnable r = new Runnable () {
                public void run () {
                    mng.applyPropertiesChange(true);
                }
            };
            SwingUtilitiesEx.invokeAndWaitInDispatchThread (r);
        }

    }

    /**
     * Applies every pending manager property change on the dispatch thread and waits for it to
     * finish; unlike setHandlerProperty, it runs regardless of isUpdate().
     */
    public void updateAll () {
        Runnable r = new Runnable () {
            public void run () {
                Graph2DPropertiesManager mng = (Graph2DPropertiesManager) getPropertyMng ();
                mng.applyPropertiesChange (true);
            }
        };
        SwingUtilitiesEx.invokeAndWaitInDispatchThread (r);
    }

    /**
     * Answers a property by name, using the same names as setHandlerProperty. Each call takes a
     * fresh snapshot first, so it reflects the graph's current state at the cost of a full reread.
     */
    public Object getHandlerProperty(String name){
	Object result  = null;
	initPropertiesList();
	initPropertiesRepository();
	// FontAngle and FontWeight are parsed from the cached style string, and FontSize is wrapped in
	// a new MxArray on each call.
	if ( name.compareToIgnoreCase("Color") == 0)
	    result = m_GraphColorProperty;
        else if ( name.compareToIgnoreCase ("XColor") == 0)
            result = m_GraphXColorProperty;
        else if ( name.compareToIgnoreCase ("YColor") == 0)
            result = m_GraphYColorProperty;
	else if (name.compareToIgnoreCase("Type")==0)
	    result = m_GraphTypeProperty;
	else if (name.compareToIgnoreCase("Type")==0)
	    result = "graph2d";
	else if (name.compareToIgnoreCase("Title")==0)
	    result = m_GraphTitleProperty;
	else if (name.equalsIgnoreCase("TitleFontName") || name.equalsIgnoreCase("FontName"))
	    result = m_GraphTitleFontNameProperty;
	else if (name.equalsIgnoreCase("TitleFontSize") || name.equalsIgnoreCase("FontSize"))
	    result =  new com.renrirex.iml.MxArray(m_GraphTitleFontSizeProperty);
	else if (name.compareToIgnoreCase("TitleFontStyle")==0)
	    result = m_GraphTitleFontStyleProperty;
	else if (name.compareToIgnoreCase("FontAngle")==0)
	    result = getFontAngle(m_GraphTitleFontStyleProperty);
	else if (name.compareToIgnoreCase("FontWeight")==0)
	    result = getFontWeight(m_GraphTitleFontStyleProperty);
	else if (name.compareToIgnoreCase("TitleColor")==0)
	    result = m_GraphTitleColorProperty;
	else if (name.compareToIgnoreCase("XGrid")==0)
	    result = m_GraphXGridProperty;
	else if (name.compareToIgnoreCase("YGrid")==0)
	    result = m_GraphYGridProperty;
	else if (name.compareToIgnoreCase("XLim")==0)
	    result = m_GraphXLimProperty;
	else if (name.compareToIgnoreCase("YLim")==0)
	    result = m_GraphYLimProperty;
	else if (name.compareToIgnoreCase("XScale")==0)
	    result = m_GraphXScaleProperty;
	else if (name.compareToIgnoreCase("YScale")==0)
	    result = m_GraphYScaleProperty;
	else if (name.compareToIgnoreCase("XScroll")==0)
	    result = m_GraphHScroll;
	else if (name.compareToIgnoreCase("YScroll")==0)
	    result = m_GraphVScroll;
	else if (name.compareToIgnoreCase("XSynchro")==0)
	    result = m_GraphHSynchro;
	else if (name.compareToIgnoreCase("YSynchro")==0)
	    result = m_GraphVSynchro;
        else if ( name.compareToIgnoreCase ("scroll") == 0)
            result = m_ScrollMode;

	else if (name.equalsIgnoreCase("PlotsProperties")) {
            // PlotsProperties returns the raw style table with colors on a 0 to 255 scale, whereas
            // ColorOrder returns the n×3 matrix scaled to 0 to 1.
            PlotColorProperty pcp = (PlotColorProperty) ((Graph2DPropertiesManager) this.getPropertyMng()).getProperty(Graph2DPropertiesManager.s_PLOT_STYLES).getValue();
	    result = pcp.getDatas();
	} else if ( name.equalsIgnoreCase ("ColorOrder"))
            result = m_GraphColorOrderProperty;
        else if (name.equalsIgnoreCase("XLabel")) {
            // XLabel is read as the Title of the abscissa handler; the result stays null when
            // there are no children.
            IIterator iter = this.getChildren ();
            iter.start ();
            if (! iter.exhausted ()){
                result = UIDManager.getHandler (UIDManager.getUID (iter.getItem ())).getHandlerProperty("Title");
            }

        } else if ( name.equalsIgnoreCase("YLabel")){
            IIterator iter = this.getChildren();
            iter.start();
            if (! iter.exhausted ()) {
                iter.next ();
                if (! iter.exhausted ()){
                    result = UIDManager.getHandler ( UIDManager.getUID (iter.getItem ())).getHandlerProperty("Title");
                }
            }
        } else if (name.equalsIgnoreCase ("ZLabel")) {
            // ZLabel always reads as an empty string, and setting it does nothing.
            result = "";
        } else {
            // Names not matched here are answered by the superclass.
            result = super.getHandlerProperty (name);
            
        }
          

	return result;
    }




    /**
     * Creates a new ordinate axis with the given title, wraps it in a PageAxis and adds it to the
     * panel's document.
     */
    public Double newAxis(String titre){
	Double result = null;

	Graph2DPropertiesManager mng = (Graph2DPropertiesManager) getPropertyMng();

	BasicAxis basicAxis = AxisBuilder.createOrdonnee(titre);
	PageAxis newaxis = new PageAxis(basicAxis);
	Graph2DDocument doc = (Graph2DDocument) (getGraphFrame().getDocument());
	doc.addAxis(newaxis);
	// The new axis's UID is returned as a Double. The change is applied on the dispatch thread,
	// and this call blocks until it has finished.
	result = new Double(UIDManager.getInstance().getUID_( newaxis ));
	Runnable r = new Runnable () {
	    public void run () {
		mng.applyPropertiesChange(true);
	    }
	};
	SwingUtilitiesEx.invokeAndWaitInDispatchThread (r);
	return result;
    }

    /**
     * Returns a help text, written in French, for a subset of the supported names; the scroll,
     * label and color order names are not listed.
     */
    public String getHandlerHelp(){
	String result = "\n";
	result  = result + "  Title \n";
	result  = result + "  TitleColor     : couleur du titre du graphique\n";
	result  = result + "  TitleFontName  : nom de la police (ex : 'Arial'...)\n";
	result  = result + "  TitleFontStyle : ['bold' | 'italic' | 'regular' ]\n";
	result  = result + "  TitleFontSize  : entier;  Taille de la police \n";
	result  = result + "  Color          : chaine (ex 'blue', 'red', ...) ou composante [r g b] \n";
	result  = result + "  XLim           : [Xmin Xmax] \n";
	result  = result + "  YLim           : [Ymin Ymax] \n";
	result  = result + "  XGrid          : ['on'|'off']\n";
	result  = result + "  YGrid          : ['on'|'off']\n";
	result  = result + "  XScale         : ['linear'|'log']\n";
	result  = result + "  YScale         : ['linear'|'log']\n";
	return  result;
    }

    /**
     * Refreshes the snapshot and returns the handler's own repository instance, which later calls
     * to set or refresh also change.
     */
    public Repository getHandlerProperties(){
	initPropertiesList();
	initPropertiesRepository();
	return m_Graph_Rep;
    }

    /**
     * Returns the shared static pattern array itself, so it is the same array for every instance.
     */
    public Object[] getPropertiesPattern() {
	return s_GRAPH2_PROPERTIES_PATTERN;
    }

    /**
     * Maps public property names to their last read or written values; it is filled by
     * initPropertiesRepository and by the branches of setHandlerProperty.
     */
    private Repository m_Graph_Rep = new Repository();
    private IMatrixDbl m_GraphColorProperty;
    private String m_GraphTypeProperty;
    private String m_GraphTitleProperty;
    private String m_GraphTitleFontNameProperty;
    /**
     * A single style string that holds both angle and weight, which getFontAngle and getFontWeight
     * parse back out.
     */
    private String m_GraphTitleFontStyleProperty;
    private double m_GraphTitleFontSizeProperty;
    private IMatrixDbl m_GraphTitleColorProperty;
    private String m_GraphXGridProperty;
    private String m_GraphYGridProperty;
    private String m_GraphXScaleProperty;
    private String m_GraphYScaleProperty;
    /**
     * One-row limit matrices laid out as [min max].
     */
    private IMatrixDbl m_GraphXLimProperty;
    private IMatrixDbl m_GraphYLimProperty;
    /**
     * The scroll and synchronization flags are kept as "on"/"off" strings.
     */
    private String m_GraphHScroll;
    private String m_GraphVScroll;
    private String m_GraphHSynchro;
    private String m_GraphVSynchro;
    private String m_ScrollMode;
    private IMatrixDbl m_GraphXColorProperty;
    private IMatrixDbl m_GraphYColorProperty;
    /**
     * n×3 plot colors on a 0 to 1 scale, as built by getColorOrder.
     */
    private IMatrixDbl m_GraphColorOrderProperty;

    private static Object[] s_GRAPH2_PROPERTIES_PATTERN;
    static {
	// Builds the shared pattern once, when the class is loaded.
	createGraph2PropertiesPattern();
    }
}

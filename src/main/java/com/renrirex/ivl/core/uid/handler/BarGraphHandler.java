/*
 * Exposes a histogram page shown in a graphic panel as a set of named "bar" properties that can be
 * read and written by name. Reads call initPropertiesList, which copies the page's title, fonts
 * and axis settings and the manager's pen and brush colours into fields, then
 * initPropertiesRepository copies those fields into the repository under keys such as "XLabel" or
 * "FillColor". Writes go through setHandlerProperty, which matches the name ignoring case, pushes
 * the value into the page or a manager property, and mirrors it into the field and repository
 * entry. When isUpdate is true after a handled write, the manager's applyPropertiesChange runs
 * through the dispatch thread. Every path starts from getObject, which must be an IVLGraphicPanel
 * whose document page is a HistogramPage.
 */
package com.renrirex.ivl.core.uid.handler;

import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.iml.MxArray;
import com.renrirex.ivl.core.graphic.page.HistogramPage;
import com.renrirex.ivl.core.graphic.plot.Histogram;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.manager.HistogramPropertiesManager;
import com.renrirex.ivl.ihm.graph.manager.IGraphPropertiesManager;

public class BarGraphHandler extends GraphicObjectHandler {

	/**
	 * Key/value view handed out by getHandlerProperties; fully refilled on each read and updated
	 * one key at a time by setHandlerProperty.
	 */
	private Repository m_Bar_rep = new Repository();
	/**
	 * Cached snapshot of page state: colours are kept as matrices built by getColorMatrix, and
	 * font sizes as plain doubles that are wrapped in MxArray only when exposed.
	 */
	private String      m_BarTypeProperty;
	private String      m_BarTitleProperty;
	private IMatrixDbl  m_BarColorProperty;
	private IMatrixDbl  m_BarBorderColorProperty;
	private IMatrixDbl  m_BarFillingColorProperty;
	private String      m_BarTitleFontNameProperty;
	private String      m_BarTitleFontStyleProperty;
	private double      m_BarTitleFontSizeProperty;
	private IMatrixDbl  m_BarTitleColorProperty;
	private IMatrixDbl  m_BarAbsColorProperty;
	private IMatrixDbl  m_BarOrdColorProperty;
	private String      m_BarAbsTitleProperty;
	private String      m_BarOrdTitleProperty;
	private String      m_BarAbsFontNameProperty;
	private String      m_BarOrdFontNameProperty;
	private double      m_BarAbsFontSizeProperty;
	private double      m_BarOrdFontSizeProperty;
	private String      m_BarAbsFontStyleProperty;
	private String      m_BarOrdFontStyleProperty;
	
	/**
	 * Refreshes every cached field from the live page and manager; the manager must be a
	 * HistogramPropertiesManager or the cast fails before any field changes.
	 */
	public void initPropertiesList(){

		
		HistogramPropertiesManager mng = (HistogramPropertiesManager) getPropertyMng();
		HistogramPage page = getHistogramPage();
		
		Color bkgColor = page.getBkgBrush().getColor();
		TFontEx titleFont = page.getTitleFont();
		TFontEx absFont = page.getAbscisse().getFont();
		
		TFontEx ordFont = page.getOrdonnee().getFont();
		// Border and fill colours come from the manager's pen and brush properties rather than
		// from the page, so they follow whatever setHandlerProperty last wrote there.
		Color histoPenColor =(Color) mng.getProperty(HistogramPropertiesManager.s_HISTO_PEN_COLOR).getValue();
		Color histoBrushColor =(Color) mng.getProperty(HistogramPropertiesManager.s_HISTO_BRUSH_COLOR).getValue();
		
		m_BarTypeProperty = getType();
			m_BarTitleProperty = page.getTitle();
			m_BarColorProperty =  getColorMatrix(bkgColor);
			m_BarBorderColorProperty =  getColorMatrix(histoPenColor);
			m_BarFillingColorProperty =  getColorMatrix(histoBrushColor);
			m_BarTitleFontNameProperty =  titleFont.getBaseName();
			m_BarTitleFontStyleProperty =  getFontStyle(titleFont);
			m_BarTitleFontSizeProperty =  titleFont.getSize();
			m_BarTitleColorProperty =  getColorMatrix(titleFont.getColor());
			
			m_BarAbsColorProperty =  getColorMatrix(absFont.getColor());
			m_BarOrdColorProperty =  getColorMatrix(ordFont.getColor());
			m_BarAbsTitleProperty =  page.getAbscisse().getTitle();
			m_BarOrdTitleProperty =  page.getOrdonnee().getTitle();
			m_BarAbsFontNameProperty =  absFont.getBaseName();
			m_BarOrdFontNameProperty =  ordFont.getBaseName();
			m_BarAbsFontSizeProperty =  absFont.getSize();
			m_BarOrdFontSizeProperty =  ordFont.getSize();
			m_BarAbsFontStyleProperty =  getFontStyle(absFont);
			m_BarOrdFontStyleProperty =  getFontStyle(ordFont);
	}
	
	/**
	 * Must run after initPropertiesList, otherwise it copies null or zero fields; the three font
	 * sizes are wrapped in MxArray here so every numeric entry is an array object.
	 */
	public void initPropertiesRepository(){

		m_Bar_rep.insert("Type",m_BarTypeProperty);
		m_Bar_rep.insert("Title",m_BarTitleProperty);
		m_Bar_rep.insert("Color",m_BarColorProperty);
		m_Bar_rep.insert("TitleFontName",m_BarTitleFontNameProperty);
		m_Bar_rep.insert("TitleFontSize",new MxArray(m_BarTitleFontSizeProperty));
		m_Bar_rep.insert("TitleFontStyle",m_BarTitleFontStyleProperty);
		m_Bar_rep.insert("TitleColor",m_BarTitleColorProperty);
		m_Bar_rep.insert("BorderColor",m_BarBorderColorProperty);
		m_Bar_rep.insert("FillColor",m_BarFillingColorProperty);

		m_Bar_rep.insert("XColor",m_BarAbsColorProperty);
		m_Bar_rep.insert("YColor",m_BarOrdColorProperty);
		m_Bar_rep.insert("XLabel",m_BarAbsTitleProperty);
		m_Bar_rep.insert("YLabel",m_BarOrdTitleProperty);
		m_Bar_rep.insert("XFontName",m_BarAbsFontNameProperty);
		m_Bar_rep.insert("YFontName",m_BarOrdFontNameProperty);
		m_Bar_rep.insert("XFontSize",new MxArray(m_BarAbsFontSizeProperty));
		m_Bar_rep.insert("YFontSize",new MxArray(m_BarOrdFontSizeProperty));
		m_Bar_rep.insert("XFontStyle",m_BarAbsFontStyleProperty);
		m_Bar_rep.insert("YFontStyle",m_BarOrdFontStyleProperty);
		
	}
	
	/**
	 * Reaches the properties manager by walking page, parent, parent frame and document.
	 */
	private IGraphPropertiesManager getPropertyMng() {
		IGraphPropertiesManager result = null;
		HistogramPage page = getHistogramPage();
		result = page.getParent().getParentFrame().getDocument().getPropertiesManager();
		return result;
	}
	
	/**
	 * Casts the document's page, so a panel showing any other kind of page throws
	 * ClassCastException here.
	 */
	public HistogramPage getHistogramPage(){
		HistogramPage result = null;
		IVLGraphicPanel frame = getGraphFrame();
		result = (HistogramPage) frame.getDocument().getGraphPage();
		return result;
	}
	
	public IVLGraphicPanel getGraphFrame(){
		IVLGraphicPanel result = (IVLGraphicPanel) getObject();
		return result;
	}
	
	public String getType(){
		String result = "bar";
		return result;
	}
	
	/**
	 * The manager, page, three fonts and three font properties are fetched for every call,
	 * including names later handed to the superclass.
	 */
	@Override
	public void setHandlerProperty(String propertyName,Object value){
		
		final HistogramPropertiesManager mng = (HistogramPropertiesManager) getPropertyMng();
		final HistogramPage hp = getHistogramPage();
		
		TFontEx tf = hp.getTitleFont();
		IProperty titleprop = mng.getProperty(HistogramPropertiesManager.s_TITLE_FONT);
		IProperty absprop = mng.getProperty("ABS_FONT");
		IProperty ordprop = mng.getProperty("ORD_FONT");
		
		TFontEx fontAbs = hp.getAbscisse().getFont();
		TFontEx fontOrd = hp.getOrdonnee().getFont();
		
		// Cloned title font value, used only by the TitleFontStyle branch so the style is applied
		// to a copy instead of the live title font.
		Object val = titleprop.cloneValue(mng.getCloner());
		boolean update = isUpdate();
		
		// Shape rules: 1×n or n×1 gives ordinates only and abs stays null; m×n with both above 1
		// takes row 0 as abscissas and row 1 as ordinates, ignoring further rows. For a 2×3 matrix
		// [1 2 3; 4 5 6], abs is {1,2,3} and ord is {4,5,6}.
		if (propertyName.compareToIgnoreCase("newbar")==0){
			 double[] ord = null;
			 double[] abs = null;
			 int i = 0;
			 
			 // a single row or column gives the ordinates only; two rows give abscissas then ordinates
			 if(value instanceof IMatrixDbl){
				 int lsize = ((IMatrixDbl)value).getLSize();
				 int csize = ((IMatrixDbl)value).getCSize();
				 if ((lsize==1)&&(csize>1)) {
					 ord = new double[csize];
					 for ( i = 0 ; i < csize ; i++){
						 ord[i] = ((IMatrixDbl)value).get(0,i);
					 }
				 }
				 else if ((lsize>1)&&(csize==1)) {
					 ord = new double[lsize];
					 for ( i = 0 ; i < lsize ; i++){
						 ord[i] = ((IMatrixDbl)value).get(i,0);
					 }
				 }
				 else if ((lsize>1)&&(csize>1)){
					 ord = new double[csize];
					 abs = new double[csize];
					 for ( i = 0 ; i < csize ; i++){
						 abs[i] = ((IMatrixDbl)value).get(0,i);
						 ord[i] = ((IMatrixDbl)value).get(1,i);
					 }
				 }
				 
			 }
			 
			 // Reached for a 1×1 matrix, a non-matrix value or null, since none of the shapes
			 // above set ord.
			 if(ord==null) throw new RuntimeException("il n'y a pas de données d'entrée");
			 
			 Histogram histo = new Histogram(abs,ord);
			 
			 IBound va = histo.clippingArea();
			 
			 IBound newVA = new VBound();
			 // The visible area widens x to whole numbers and scales both y limits by 1.1: a
			 // clipping area from (0.4, 0) to (3.2, 10) becomes (0, 0) to (4, 11). A positive
			 // lower y moves up under this scaling, e.g. 2 becomes 2.2.
			 double ybas = 1.1 *(va.getLL().getY());
			 double yhaut = 1.1 *(va.getUR().getY());
			 newVA.set(new VPoint(Math.floor(va.getLL().getX()),ybas),new VPoint(Math.ceil(va.getUR().getX()),yhaut));
			 
			 // Initial and drawing visibility get the same bound before the new histogram replaces
			 // the current plot.
			 hp.setInitialVisibility(newVA);
			 hp.setDrawingVisibility(newVA);
			 
			 hp.setStatisticPlot(histo);
		}
		
		else if (propertyName.compareToIgnoreCase("Color")==0){
			IProperty property = mng.getProperty(HistogramPropertiesManager.s_BKG_COLOR);
			
			// A null colour leaves the manager property, field and repository untouched.
			Color color = getColorProperty(value);
			
			if (color != null) {
				property.setValue(color);
				m_BarColorProperty =  getColorMatrix(color);
				m_Bar_rep.insert("Color",m_BarColorProperty);
			}

		}
		
		else if (propertyName.compareToIgnoreCase("Title")==0){
			// A null title is ignored; the page title is only set for a non-null value.
			if (value != null) {
				m_BarTitleProperty = (String) value;
				hp.setTitle(m_BarTitleProperty);
			}
		}

		else if (propertyName.compareToIgnoreCase("TitleFontName")==0){
			// Edits the live title font in place and then re-sets the property to it, which lets
			// the manager see the change.
			m_BarTitleFontNameProperty = (String)value;
			m_Bar_rep.insert("TitleFontName",m_BarTitleFontNameProperty);

			tf.setBaseName(m_BarTitleFontNameProperty);
			titleprop.setValue(tf);
		}

		else if (propertyName.compareToIgnoreCase("TitleFontSize")==0){

			// Value must be a Number; the repository keeps the value as passed, whereas a full
			// rebuild stores an MxArray.
			Number number = (Number) value;
			m_BarTitleFontSizeProperty = number.doubleValue();

			m_Bar_rep.insert("TitleFontSize",value);

			tf.setSize(m_BarTitleFontSizeProperty);
			titleprop.setValue(tf);

		}

		else if (propertyName.compareToIgnoreCase("TitleFontStyle")==0){
			// Style is applied to the clone and the stored style string is re-derived from the
			// resulting font, so it reads back in getFontStyle's form rather than as passed.
			TFontEx titleFont = setFontStyleProperty(value,val);
			m_BarTitleFontStyleProperty = getFontStyle(titleFont);
			m_Bar_rep.insert("TitleFontStyle",m_BarTitleFontStyleProperty);
			titleprop.setValue(titleFont);
		}

		else if (propertyName.compareToIgnoreCase("TitleColor")==0){
			Color color = getColorProperty(value);
			if (color != null) {
				m_BarTitleColorProperty =  getColorMatrix(color);
				m_Bar_rep.insert("TitleColor",m_BarTitleColorProperty);

				tf.setColor(color);
				titleprop.setValue(tf);
			}
		}

		else if (propertyName.compareToIgnoreCase("BorderColor")==0){
			// Border colour is the manager's histogram pen colour, not a page attribute.
			Color color = getColorProperty(value);
			IProperty property = mng.getProperty(HistogramPropertiesManager.s_HISTO_PEN_COLOR);
			if (color != null) {
				m_BarBorderColorProperty =  getColorMatrix(color);
				m_Bar_rep.insert("BorderColor",m_BarBorderColorProperty);

				property.setValue(color);
			}
		}

		else if (propertyName.compareToIgnoreCase("FillColor")==0){
			// Fill colour is the manager's histogram brush colour.
			Color color = getColorProperty(value);
			IProperty property = mng.getProperty(HistogramPropertiesManager.s_HISTO_BRUSH_COLOR);
			if (color != null) {
				m_BarFillingColorProperty =  getColorMatrix(color);
				m_Bar_rep.insert("FillColor",m_BarFillingColorProperty);

				property.setValue(color);
			}
		}

		else if (propertyName.compareToIgnoreCase("XColor")==0){
			// Axis colour is carried by the axis font's colour, so the whole font is pushed back
			// into the abscissa font property.
			Color absColor = getColorProperty(value);
			if (absColor != null) {
				fontAbs.setColor(absColor);
				absprop.setValue(fontAbs);
				m_BarAbsColorProperty =  getColorMatrix(absColor);
				m_Bar_rep.insert("XColor",m_BarAbsColorProperty);
			}
		}

		else if (propertyName.compareToIgnoreCase("YColor")==0){
			Color ordColor = getColorProperty(value);
			if (ordColor != null) {
				fontOrd.setColor(ordColor);
				ordprop.setValue(fontOrd);
				m_BarOrdColorProperty =  getColorMatrix(ordColor);
				m_Bar_rep.insert("YColor",m_BarOrdColorProperty);
			}
		}

		else if (propertyName.compareToIgnoreCase("XLabel")==0){
			// Label text goes straight to the page; the value must be a String.
			m_BarAbsTitleProperty = (String) value;
			m_Bar_rep.insert("XLabel",m_BarAbsTitleProperty);
			hp.setAbscisseTitle(m_BarAbsTitleProperty);
		}

		else if (propertyName.compareToIgnoreCase("YLabel")==0){
			m_BarOrdTitleProperty = (String)value;
			m_Bar_rep.insert("YLabel",m_BarOrdTitleProperty);
			hp.setOrdonneeTitle(m_BarOrdTitleProperty);
		}

		else if (propertyName.compareToIgnoreCase("XFontName")==0){
			// Same in-place font edit as the title font name, applied to the abscissa font.
			m_BarAbsFontNameProperty = (String) value;
			m_Bar_rep.insert("XFontName",m_BarAbsFontNameProperty);

			fontAbs.setBaseName(m_BarAbsFontNameProperty);
			absprop.setValue(fontAbs);
		}

		else if (propertyName.compareToIgnoreCase("YFontName")==0){
			m_BarOrdFontNameProperty = (String)value;
			m_Bar_rep.insert("YFontName",m_BarOrdFontNameProperty);

			fontOrd.setBaseName(m_BarOrdFontNameProperty);
			ordprop.setValue(fontOrd);
		}

		else if (propertyName.compareToIgnoreCase("XFontSize")==0){
			// Same Number requirement and raw repository value as TitleFontSize.
			Number number = (Number) value;
			m_BarAbsFontSizeProperty = number.doubleValue();

			m_Bar_rep.insert("XFontSize",value);

			fontAbs.setSize(m_BarAbsFontSizeProperty);
			absprop.setValue(fontAbs);
		}

		else if (propertyName.compareToIgnoreCase("YFontSize")==0){
			Number number = (Number) value;
			m_BarOrdFontSizeProperty = number.doubleValue();

			m_Bar_rep.insert("YFontSize",value);

			fontOrd.setSize(m_BarOrdFontSizeProperty);
			ordprop.setValue(fontOrd);
		}

		else if (propertyName.compareToIgnoreCase("XFontStyle")==0){
			// Unlike TitleFontStyle, the stored string is the value as passed, and the style is
			// applied to the live axis font.
			m_BarAbsFontStyleProperty = (String) value;
			m_Bar_rep.insert("XFontStyle",m_BarAbsFontStyleProperty);

			fontAbs = setFontStyleProperty(value,fontAbs);
			absprop.setValue(fontAbs);
		}

		else if (propertyName.compareToIgnoreCase("YFontStyle")==0){
			m_BarOrdFontStyleProperty = (String)value;
			m_Bar_rep.insert("YFontStyle",m_BarOrdFontStyleProperty);

			fontOrd = setFontStyleProperty(value,fontOrd);
			ordprop.setValue(fontOrd);
		}

		else {
			// Unknown names are the superclass's job; update is cleared so no bar-level apply
			// follows.
			super.setHandlerProperty(propertyName, value);
			update = false;
		}  
		
		// The apply is handed to the dispatch thread and the caller waits for it to finish before
		// returning.
		if (update) {
			Runnable r = new Runnable() {
				@Override
				public void run(){

					mng.applyPropertiesChange(true);

				}
			};   
			SwingUtilitiesEx.invokeAndWaitInDispatchThread(r);
		}
	}
  
	/**
	 * Rebuilds all fields and the repository from the page on every read, so results reflect the
	 * current page rather than earlier writes.
	 */
	@Override
	public Object getHandlerProperty(String propertyName){
		
		Object result = null;

		initPropertiesList();
		initPropertiesRepository();
		
		if(propertyName.equalsIgnoreCase("Type")){
			result = "bar";
		}
		else if (propertyName.compareToIgnoreCase("Type")==0){
			result = "bar";
		}

		else if(propertyName.equalsIgnoreCase("Title")){
			result = m_BarTitleProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("Color")){
			result = m_BarColorProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("TitleColor")){
			result = m_BarTitleColorProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("TitleFontName")){
			result = m_BarTitleFontNameProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("TitleFontSize")){
			// Font sizes are returned as a fresh MxArray on each call.
			result = new MxArray (m_BarTitleFontSizeProperty);
		}
		
		else if(propertyName.equalsIgnoreCase("TitleFontStyle")){
			result = m_BarTitleFontStyleProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("BorderColor")){
			result = m_BarBorderColorProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("FillColor")){
			result = m_BarFillingColorProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("XLabel")){
			result = m_BarAbsTitleProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("YLabel")){
			result = m_BarOrdTitleProperty;
		}

		else if(propertyName.equalsIgnoreCase("XColor")){
			result = m_BarAbsColorProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("YColor")){
			result = m_BarOrdColorProperty;
		}
		
		else if(propertyName.equalsIgnoreCase("XFontName")){
			result = m_BarAbsFontNameProperty;
		}

		else if(propertyName.equalsIgnoreCase("YFontName")){
			result = m_BarOrdFontNameProperty;
		}

		else if(propertyName.equalsIgnoreCase("XFontSize")){
			result = new MxArray (m_BarAbsFontSizeProperty);
		}

		else if(propertyName.equalsIgnoreCase("YFontSize")){
			result = new MxArray (m_BarOrdFontSizeProperty);
		}

		else if(propertyName.equalsIgnoreCase("XFontStyle")){
			result = m_BarAbsFontStyleProperty;
		}

		else if(propertyName.equalsIgnoreCase("YFontStyle")){
			result = m_BarOrdFontStyleProperty;
		}

		
		else result = super.getHandlerProperty(propertyName);
		
		return result;
	}
	
	/**
	 * Builds the help text listing the settable names and their accepted formats, one per line.
	 */
	@Override
	public String  getHandlerHelp(){
		
		
		String result = "\n";
		result+="  Title \n";
		result+="  TitleColor     : couleur du titre de l'histogramme\n";
		result+="  TitleFontName  : nom de la police (ex : 'Arial'...)\n";
		result+="  TitleFontStyle : ['bold' | 'italic' | 'regular' ]\n";
		result+="  TitleFontSize  : entier;  Taille de la police \n";
		result+="  Color          : couleur de fond de l'histogramme; chaine (ex 'blue', 'red', ...) ou composante [r g b] \n";
		result+="  XLabel         : couleur de l'axe des abscisses \n";
		result+="  YLabel         : couleur de l'axe des ordonnées \n";
		result+="  XColor         : couleur de l'axe des abscisses \n";
		result+="  YColor         : couleur de l'axe des ordonnées \n";
		result+="  XFontName      : nom de la police pour l'axe des abscisses \n";
		result+="  YFontName      : nom de la police pour l'axe des ordonnées \n";
		result+="  XFontSize      : taille de la police pour l'axe des abscisses \n";
		result+="  YFontSize      : taille de la police pour l'axe des ordonnées \n";
		result+="  XFontStyle     : style de la police pour l'axe des abscisses \n";
		result+="  YFontStyle     : style de la police pour l'axe des ordonnées \n";

		return result;
	}
	
	/**
	 * A bar graph has no child handlers, so an empty iterator is returned.
	 */
	@Override
	public IIterator getChildren(){

		Array result = new Array();
		return result.getItems();
	}
	
	/**
	 * Refills the repository from the live page before returning the same repository instance each
	 * time.
	 */
	@Override
	public Repository getHandlerProperties(){
		initPropertiesList();
		initPropertiesRepository();
		return m_Bar_rep;
	}
	
	/**
	 * Applies pending changes directly on the calling thread, unlike setHandlerProperty, which
	 * goes through the dispatch thread.
	 */
	@Override
	public void updateAll(){
		final HistogramPropertiesManager mng = (HistogramPropertiesManager)getPropertyMng();
		mng.applyPropertiesChange(true);
	}

}

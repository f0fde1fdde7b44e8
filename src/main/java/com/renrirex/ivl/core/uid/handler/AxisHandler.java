/*
 * Exposes a page axis's title, font, color, limits, grid, scale and visibility as named values for
 * reading and writing. Every read first rebuilds the cached fields from the PageAxis and its font
 * (initPropertiesList), then copies them into the repository (initPropertiesRepository), so what
 * is returned matches the axis at call time. Writes in setHandlerProperty update the cache, the
 * repository, and either the axis or the graph document's properties manager. When the update flag
 * is set, they then apply the manager's changes on the Swing dispatch thread. Names the axis
 * handler does not know fall through to GraphicObjectHandler.
 */
package com.renrirex.ivl.core.uid.handler;

import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.gui.core.properties.ChoiceProperty;
import com.renrirex.gui.core.properties.IntegerProperty;
import com.renrirex.gui.core.properties.StringProperty;
import com.renrirex.gui.core.properties.UIColorProperty;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.iml.MxArray;
import com.renrirex.ivl.core.IVLConstants;
import com.renrirex.ivl.core.graphic.GroupPageAxis;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.uid.ColorRepository;
import com.renrirex.ivl.core.uid.GraphLimMatrixDbl;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DPropertiesManager;
import com.renrirex.ivl.ihm.graph.manager.IGraphPropertiesManager;

import java.util.Vector;

public class AxisHandler extends GraphicObjectHandler {

	/**
	 * Builds, once from the static initializer, the array of six editable property descriptors in
	 * insertion order. Lim, Grid, Scale, Visible and FontStyle have no entry in it.
	 */
	public static void createAxisPropertiesPattern() {
		
		Vector v = new Vector();
		
		StringProperty title = new StringProperty();
		title.setName("Title");
		v.add(title);
		
		StringProperty titleFontName = new StringProperty();
		titleFontName.setName("FontName");
		v.add(titleFontName);
		
		IntegerProperty titleFontSize = new IntegerProperty();
		titleFontSize.setName("FontSize");
		v.add(titleFontSize);
		
		UIColorProperty color = new UIColorProperty();
		color.setName("Color");
		v.add(color);
		
		
		ChoiceProperty titleFontWeight = new ChoiceProperty();
		titleFontWeight.setName("FontWeight");
		// Both choice properties start at "normal" and are limited to the lists held in
		// IVLConstants.
		titleFontWeight.setChoices(IVLConstants.s_UI_FONT_WEIGHT_LIST);
		titleFontWeight.setValue("normal");
		v.add(titleFontWeight);
		
		
		ChoiceProperty titleFontAngle = new ChoiceProperty();
		titleFontAngle.setName("FontAngle");
		titleFontAngle.setChoices(IVLConstants.s_UI_FONT_ANGLE_LIST);
		titleFontAngle.setValue("normal");
		v.add(titleFontAngle);
		
		
		// Stored in a static field, so every AxisHandler shares the same array.
		s_AXIS_PROPERTIES_PATTERN = v.toArray();
	}
	
	
	@Override
	public Object[] getPropertiesPattern() {
		// Returns the shared static array itself, not a copy.
		return s_AXIS_PROPERTIES_PATTERN;
	}
	
	
	public void initPropertiesList() {
		// The handled object must be a PageAxis, otherwise the cast throws ClassCastException.
		PageAxis axis = (PageAxis) getObject();
		TFontEx tf = axis.getFont();
		
		// The limits come from the axis scale. A scale running from 0 to 10 yields a Lim matrix
		// built from 0 and 10.
		double minLim = axis.getScale().getMin();
		double maxLim = axis.getScale().getMax();
		
		this.m_AxisTypeProperty = getType();
		this.m_AxisColorProperty = getColorMatrix(tf.getColor());
		this.m_AxisTitleProperty = axis.getTitle();
		this.m_AxisTitleFontNameProperty = tf.getBaseName();
		this.m_AxisTitleFontSizeProperty = tf.getSize();
		// Weight and angle are folded into one style string here; FontAngle and FontWeight are
		// later split back out of it.
		this.m_AxisTitleFontStyleProperty = getFontStyle(tf);
		this.m_AxisGridProperty = getGrid(axis);
		this.m_AxisScaleProperty = getScale(axis);
		this.m_AxisLimProperty = new GraphLimMatrixDbl(minLim, maxLim);
		this.m_AxisVisibleProperty = getVisible(axis);
	}
	
	
	
	/**
	 * Must follow initPropertiesList, because it copies those fields as they stand. FontSize alone
	 * is wrapped in an MxArray; the other values are inserted unchanged.
	 */
	public void initPropertiesRepository() {
		this.m_Axis_Rep.insert("Type", this.m_AxisTypeProperty);
		this.m_Axis_Rep.insert("Title", this.m_AxisTitleProperty);
		this.m_Axis_Rep.insert("Color", this.m_AxisColorProperty);
		this.m_Axis_Rep.insert("FontName", this.m_AxisTitleFontNameProperty);
		this.m_Axis_Rep.insert("FontSize", new MxArray(this.m_AxisTitleFontSizeProperty));
		this.m_Axis_Rep.insert("FontStyle", this.m_AxisTitleFontStyleProperty);
		this.m_Axis_Rep.insert("Grid", this.m_AxisGridProperty);
		this.m_Axis_Rep.insert("Lim", this.m_AxisLimProperty);
		this.m_Axis_Rep.insert("Scale", this.m_AxisScaleProperty);
		this.m_Axis_Rep.insert("Visible", this.m_AxisVisibleProperty);
	}
	
	
	public String getType() {
		String result = "axis";
		return result;
	}
	
	
	/**
	 * IMPLEMENTATION DU HANDLER
	 */
	private IGraphPropertiesManager getPropertyMng() {
		// Walks from the axis to its page, the page's parent frame and that frame's document to
		// reach the manager. Any missing link along that chain throws a NullPointerException.
		IGraphPropertiesManager result = null;
		PageAxis axis = (PageAxis) getObject();
		GraphPage gp = axis.getGraphPage();		
		IVLGraphicPanel gf = gp.getParent().getParentFrame();
		IGraphDocument doc = gf.getDocument();
		result = doc.getPropertiesManager();
		return result;
	}
	
	
	/**
	 * La clé de la propriété dans le manager
	 */
	private String getAxisPropertyKey(PageAxis axis) {
		String result = "";
		// A position in the ordinate group selects an ordinate font key, numbered from 1. For
		// example, index 2 gives "ORD3" plus the ordinate font suffix; -1 falls back to the
		// abscissa font key.
		GroupPageAxis gpa = axis.getGraphPage().getOrdonnees();
		int index = gpa.indexOf(axis);
		if (index != -1) result = "ORD" + (index + 1) + Graph2DPropertiesManager.s_ORD_KEY_FONT;
		else result = Graph2DPropertiesManager.s_ABSCISSE_FONT;
		return result;
	}
	
	
	/**
	 * On analyse une couleur quelle soit RGB ou nom d'une couleur
	 */
	@Override
	public boolean accept(String name, Object property) {
		// Only Color gets special matching. A color name is turned into an RGB matrix and compared
		// with the current color. An unknown name, or a value that is neither a String nor a
		// matrix, gives false.
		boolean result = false;
		
		if (name.compareToIgnoreCase("Color") == 0) {
			// getHandlerProperty refreshes the cache from the axis, so the comparison uses the
			// live color.
			IMatrixDbl cprop = (IMatrixDbl) getHandlerProperty(name);
			
			if (property instanceof String) {
				IMatrixDbl cm = ColorRepository.stringToRGB((String) property);
				if (cm != null) {
					result = cm.equals(cprop);
				}
			}
			
			else if (property instanceof IMatrixDbl){
				result = cprop.equals(property);
			}
			
		} else {
			result = super.accept(name, property);
		}
		
		return result;
	}
	
	
	/**
	 * Maps the axis's visibility flag to the "on"/"off" strings used by the property interface.
	 */
	private String getVisible(PageAxis axis) {
		String result = "";
		if (axis.isVisible()) {
			result = "on" ;
		} else {
			result = "off" ;
		}
		
		return result;
	}
	
	
	private void setVisible(PageAxis axis, String visible) {
		// Matching ignores case. Any other text throws before the axis is touched.
		if (visible.equalsIgnoreCase("on")) {
			axis.setVisible(true);
		}
		else if (visible.equalsIgnoreCase("off")) {
			axis.setVisible(false);
		}
		else
			throw new RuntimeException("Propriété Visible incorrecte");
	}

	
	@Override
	public void setHandlerProperty(String propertyName, Object value) {
		
		final Graph2DPropertiesManager mng = (Graph2DPropertiesManager) getPropertyMng();
		final PageAxis axis = (PageAxis) getObject();
		
		// The font property is fetched and cloned before branching, even for names that never use
		// it. Each font branch edits this clone and then stores it back with setValue.
		String key = getAxisPropertyKey(axis);
		IProperty property = mng.getProperty(key);
		Object val = property.cloneValue(mng.getCloner());
		// Read before branching; only the fallback branch clears it.
		boolean update = isUpdate();
		
		
		if (propertyName.compareToIgnoreCase("Color") == 0) {	
			
			TFontEx newFont = (TFontEx) val;
			// A null color means the value was not understood, and nothing is changed.
			Color color = getColorProperty(value);
			if (color != null) {
				this.m_AxisColorProperty = getColorMatrix(color);
				this.m_Axis_Rep.insert("Color", this.m_AxisColorProperty);
				newFont.setColor(color);
				property.setValue(newFont);
			}
			
		}
		
		else if (propertyName.compareToIgnoreCase("Title") == 0) {
			this.m_AxisTitleProperty = value.toString();
			
			this.m_Axis_Rep.insert("Title", this.m_AxisTitleProperty);
			String k = null;

			// Type 0 uses the abscissa title key. Other axes build the title key from
			// mng.getKey(axis), not from the ordinate index used for the font key.
			if (axis.getType() == 0)
				k = Graph2DPropertiesManager.s_ABSCISSE_TITLE;
			else 
				k = mng.getKey(axis) + Graph2DPropertiesManager.s_ORD_KEY_TITLE;
			// The title is written both to the manager property and directly to the axis.
			mng.getProperty(k).setValue(this.m_AxisTitleProperty );
			
			axis.setTitle(this.m_AxisTitleProperty );
		}
		
		else if (propertyName.compareToIgnoreCase("FontName") == 0) {
			this.m_AxisTitleFontNameProperty = value.toString();
			this.m_Axis_Rep.insert("FontName", this.m_AxisTitleFontNameProperty);
			TFontEx tf = (TFontEx) val;
			tf.setBaseName(this.m_AxisTitleFontNameProperty);
			property.setValue(tf);
		}
		
		else if (propertyName.compareToIgnoreCase("FontSize") == 0) {
			// The value must be a Number. The repository receives the raw value, while the field
			// keeps its double.
			Number number = (Number) value;
			this.m_AxisTitleFontSizeProperty = number.doubleValue();
			this.m_Axis_Rep.insert("FontSize",  value);
			TFontEx tf = (TFontEx) val;
			tf.setSize(this.m_AxisTitleFontSizeProperty);
			property.setValue(tf);
		}
		
		else if (propertyName.compareToIgnoreCase("FontStyle") == 0) {
			TFontEx tf = setFontStyleProperty(value, val);
			this.m_AxisTitleFontStyleProperty = getFontStyle(tf);
			this.m_Axis_Rep.insert("FontStyle", this.m_AxisTitleFontStyleProperty);
			property.setValue(tf);
		}
		
		else if (propertyName.compareToIgnoreCase("FontAngle") == 0) {
			// Angle and weight share one style string. This branch keeps the current weight, or
			// "normal" if no style is cached, and swaps in the new angle.
			if (this.m_AxisTitleFontStyleProperty == null)
				this.m_AxisTitleFontStyleProperty = getFontStyle(value.toString(), getFontWeight("normal"));
			else
				this.m_AxisTitleFontStyleProperty = getFontStyle(value.toString(), getFontWeight(this.m_AxisTitleFontStyleProperty));
			
			this.m_Axis_Rep.insert("FontStyle", this.m_AxisTitleFontStyleProperty);
			
			TFontEx titleFont = setFontStyleProperty(this.m_AxisTitleFontStyleProperty, val);
			property.setValue(titleFont);
		}
		
		else if (propertyName.compareToIgnoreCase("FontWeight") == 0) {
			// Mirror of the FontAngle branch: keeps the current angle and swaps in the new weight.
			if (this.m_AxisTitleFontStyleProperty == null)
				this.m_AxisTitleFontStyleProperty = getFontStyle(getFontAngle("normal"), value.toString());
			else
				this.m_AxisTitleFontStyleProperty = getFontStyle(getFontAngle(this.m_AxisTitleFontStyleProperty), value.toString());
			
			this.m_Axis_Rep.insert("FontStyle", this.m_AxisTitleFontStyleProperty);
			
			TFontEx titleFont = setFontStyleProperty(this.m_AxisTitleFontStyleProperty, val);
			property.setValue(titleFont);
		}
		
		else if (propertyName.compareToIgnoreCase("Lim") == 0) {
			// Expects a matrix whose row 0 holds [min max]. Only equal bounds are rejected, and
			// that happens before any state changes.
			IMatrixDbl minMax = (IMatrixDbl) value;
			double newmin = minMax.get(0,0);
			double newmax = minMax.get(0,1);
			
			if (newmin == newmax) {
				throw new RuntimeException("Lim property: les bornes doivent etre différentes");
			}
			
			this.m_AxisLimProperty = new GraphLimMatrixDbl(newmin, newmax);
			this.m_Axis_Rep.insert("Lim", this.m_AxisLimProperty);
			
			// Type 0 is rescaled through scaleAbs. Any other axis is rescaled through scaleOrd,
			// which is given the current abscissa range so the horizontal extent stays as it is.
			if (axis.getType() == 0) {
				super.scaleAbs(axis, newmin, newmax);
			}
			
			else {
				IGRScale absScale = axis.getGraphPage().getAbscisses().getScale();
				double minAbs = absScale.getMin();
				double maxAbs = absScale.getMax();
				scaleOrd(axis, minAbs, maxAbs, newmin, newmax);
			}
		}
		
		else if (propertyName.compareToIgnoreCase("Grid") == 0) {
			this.m_AxisGridProperty = value.toString();
			this.m_Axis_Rep.insert("Grid", this.m_AxisGridProperty);
			
			String k = null;
			// Exact, case-sensitive comparison: only "on" gives true in the manager property.
			boolean b = this.m_AxisGridProperty.compareTo("on") == 0;
			
			if (axis.getType() == 0)
				k = Graph2DPropertiesManager.s_ABSCISSE_GRID;
			else 
				k = mng.getKey(axis) + Graph2DPropertiesManager.s_ORD_KEY_GRID;
			mng.getProperty(k).setValue(b);
			
			setGrid(axis, this.m_AxisGridProperty);
		}
		
		else if (propertyName.compareToIgnoreCase("Scale") == 0) {
			this.m_AxisScaleProperty = value.toString();
			this.m_Axis_Rep.insert("Scale", this.m_AxisScaleProperty);
			
			setScale(axis, this.m_AxisScaleProperty);
		}
		
		else if (propertyName.compareToIgnoreCase("Visible") == 0) {
			// setVisible runs before the cache is written, so an invalid value throws and leaves
			// the cache as it was.
			String visible = value.toString();
			setVisible(axis, visible);
			this.m_AxisVisibleProperty = visible;
			this.m_Axis_Rep.insert("Visible", this.m_AxisVisibleProperty);
		}
		
		else {
			super.setHandlerProperty(propertyName, value);
			// The parent handled the property, so no manager change is applied here.
			update = false;
		}
		
		if (update) {
			Runnable r = new Runnable() {
				@Override
				public void run() {
					mng.applyPropertiesChange(true);
				}
			};
			// The manager's changes are applied on the Swing dispatch thread, and the caller waits
			// until that is done.
			SwingUtilitiesEx.invokeAndWaitInDispatchThread(r);
		}
	}
	
	
	@Override
	public void updateAll() {
		final Graph2DPropertiesManager mng = (Graph2DPropertiesManager) getPropertyMng();
		// Unlike setHandlerProperty, applies the changes directly on the calling thread.
		mng.applyPropertiesChange(true);
	}
	
	
	@Override
	public Object getHandlerProperty(String propertyName) {
		Object result = null;
		// Every read rebuilds the cache from the axis, so values set on the axis elsewhere are
		// picked up.
		initPropertiesList();
		initPropertiesRepository();
		
		if (propertyName.compareToIgnoreCase("Color") == 0) {
			result = this.m_AxisColorProperty;
		}
		
		else if (propertyName.compareToIgnoreCase("Title") == 0) {
			result = this.m_AxisTitleProperty;
		}
		
		else if (propertyName.compareToIgnoreCase("FontName") == 0) {
			result = this.m_AxisTitleFontNameProperty;
		}
		
		else if (propertyName.compareToIgnoreCase("FontSize") == 0) {
			// Wrapped in a new MxArray on each call, matching the repository form.
			result = new MxArray(this.m_AxisTitleFontSizeProperty);
		}
		
		else if (propertyName.compareToIgnoreCase("FontStyle") == 0) {
			result = this.m_AxisTitleFontStyleProperty;
		}
		
		else if (propertyName.compareToIgnoreCase("FontAngle") == 0) {
			// Angle and weight are not stored separately; they are extracted from the combined
			// style string.
			result = this.getFontAngle(this.m_AxisTitleFontStyleProperty);
		}
		
		else if (propertyName.compareToIgnoreCase("FontWeight") == 0) {
			result = this.getFontWeight(this.m_AxisTitleFontStyleProperty);
		}
		
		else if (propertyName.compareToIgnoreCase("Type") == 0) {
			result = this.m_AxisTypeProperty;
		}
		
		else if (propertyName.compareToIgnoreCase("Lim") == 0) {
			result = this.m_AxisLimProperty;
		}
		
		else if (propertyName.compareToIgnoreCase("Grid") == 0) {
			result = this.m_AxisGridProperty;
		}
		
		else if (propertyName.compareToIgnoreCase("Scale") == 0) {
			result = this.m_AxisScaleProperty;
		}
		
		else if (propertyName.compareToIgnoreCase("Visible") == 0) {
			result = this.m_AxisVisibleProperty;
		}
		
		else {
			result = super.getHandlerProperty(propertyName);
		}
		
		return result;
	}
	
	
	@Override
	public String getHandlerHelp() {
		// Help text for command-line users, one property per line.
		String result = "\n";
		result += "  Title \n";
		result += "  FontName  : Nom de la police (ex : 'Arial'...)\n";
		result += "  FontStyle : ['Bold' | 'Italic' | 'Regular' ]\n";
		result += "  FontSize  : entier  \n";
		result += "  Color     : chaine (ex 'blue', 'red', ...) ou composante [r g b] \n";
		result += "  Lim       : [min max] \n";
		result += "  Grid      : ['on'|'off'] \n";
		result += "  Scale     : ['linear'|'log'] \n";
		result += "  Visible   : ['on'|'off'] \n";
		
		return result;
	}
	
	
	@Override
	public Repository getHandlerProperties() {
		// Rebuilds the repository first, then returns the handler's own repository instance.
		initPropertiesList();
		initPropertiesRepository();
		return this.m_Axis_Rep;
	}
	
	
	/**
	 * LES PROPRIETES GERES
	 */
	private Repository m_Axis_Rep = new Repository();
	
	// Les couleurs
	private IMatrixDbl m_AxisColorProperty;
	
	// Le type
	private String m_AxisTypeProperty;
	
	// Le titre de l'axe
	private String m_AxisTitleProperty;
	
	// Le font du titre de l'axe
	private String m_AxisTitleFontNameProperty;
	/**
	 * Combined angle/weight style string. It is null until initPropertiesList first runs, which
	 * the FontAngle and FontWeight setters check for.
	 */
	private String m_AxisTitleFontStyleProperty;
	/**
	 * Kept as a double; it is wrapped in an MxArray only when exposed.
	 */
	private double m_AxisTitleFontSizeProperty;
	
	// Le grid
	private String m_AxisGridProperty;

	// Linear ou log
	private String m_AxisScaleProperty;
	
	// Les bornes du repere côté 'axis'
	private IMatrixDbl m_AxisLimProperty;
	
	// Visible
	private String m_AxisVisibleProperty;
	
	
	// Liste des propriétés
	private static Object[] s_AXIS_PROPERTIES_PATTERN;
	static {
		// Runs once when the class loads, filling the shared pattern array before any handler is
		// used.
		AxisHandler.createAxisPropertiesPattern();
	}
}

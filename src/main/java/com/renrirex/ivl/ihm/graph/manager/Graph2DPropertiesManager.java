package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.ex.properties.core.GroupProperty;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.core.Property;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.manager.PreferencesManager;
import com.renrirex.ivl.ihm.properties.ScrollParameter;

/**
 * <b>Titre :</b> Graph2DPropertiesManager<br>
 * <b>Description :</b><br>
 * La classe Graph2DPropertiesManager permet de gérer les propriétés d'un document 
 * graphique de type Graph2DDocument<br>
 */

public class Graph2DPropertiesManager extends AGraphPropertiesManager {

	/**
	 * Constructeur par défaut d'un <code>Graph2DPropertiesManager</code>
	 * 
	 * @param doc to get datas from.
	 */
	public Graph2DPropertiesManager( Graph2DDocument doc ) {
		// Keys and map start empty; ordinate axes are added later through addOrdonneeProperty.
		super( doc );
		m_OrdKeys = new Array();
		m_OrdMap = new Repository();
	}
	
	/**
	 * Permet d'initialiser les propriétés propre à un graphique de type 2D
	 */
	@Override
	public void initializeProperties() {
			// Adds nothing when there is no preferences manager. Defaults are taken from the
			// preferences.
			IProperty prop = null;
			PreferencesManager manager = getParentDocument().getRootFrame().getPreferences();
			
			if ( manager != null ) {
				addProperty( new Property( s_GRAPH_TITLE, "Titre du graphique" ,
												getParentDocument().getRootFrame().getTitle()));
				prop = manager.getProperty( PreferencesManager.s_GRAPH2D_FONT_TITLE );
				addProperty( new Property( s_TITLE_FONT, "Police de caractères du titre", prop.cloneValue( getCloner() )));
				prop = manager.getProperty( PreferencesManager.s_GRAPH2D_BKGCOLOR );
				addProperty( new Property( s_BKG_COLOR, "Couleur de fond", prop.cloneValue( getCloner() )));
				prop = manager.getProperty( PreferencesManager.s_GRAPH2D_SCROLL );
				addProperty( new Property( s_SCROLLING, "Fenêtre glissante", prop.cloneValue( getCloner() )));
				prop = manager.getProperty( PreferencesManager.s_GRAPH2D_PLOT_COLORS );
				addProperty( new Property( s_PLOT_STYLES, "Couleurs prédéfinies des courbes", prop.cloneValue( getCloner() )));
	
				// Title, font and grid are added to the abscissa group before the group itself is
				// added.
				GroupProperty gp1 = new GroupProperty( "ABSCISSES", "Axe des abscisses" );
				prop = manager.getProperty( PreferencesManager.s_FONT_AXIS_X );
				addProperty( new Property( s_ABSCISSE_TITLE, "Titre", new String( "Abscisses" )), gp1);
				addProperty( new Property( s_ABSCISSE_FONT, "Police de caractères", prop.cloneValue( getCloner() )), gp1);
				Property grid = new Property( s_ABSCISSE_GRID, "Affichage de la grille", new Boolean( false ));
				
				addProperty( grid, gp1 );
				addProperty( gp1 );
								
				// Left empty here; addOrdonneeProperty adds one subgroup per ordinate axis.
				addProperty( new GroupProperty( s_ORDONNEES, "Axes des ordonnées" ));
		}
	}
	
	
	/** 
	 * Callback method, called during the preparation of property dialog
	 * @param modeless dialog mode, passed on to the parent class
	 */
	@Override
	public void showDialog( boolean modeless ) {
		// Title and grid flags are reread so the dialog opens with current values. getKey(index)
		// must match the position of the axis in getOrdonnees, which requires one key per axis,
		// added in axis order.
		getProperty( s_GRAPH_TITLE ).setValue( 
				getParentDocument().getRootFrame().getTitle());
		GraphPage page = (GraphPage) getParentDocument().getGraphPage();
		PageAxis abs = page.getAbscisses();
		if ( abs != null ) getProperty( s_ABSCISSE_GRID ).setValue( new Boolean( abs.isGridVisible()));
		int index = 0;
		String key;
		IIterator iter = page.getOrdonnees().getItems();
		iter.start();
		while( !iter.exhausted() ) {
			PageAxis tmp = (PageAxis) iter.getItem();
			key = getKey(index);
			getProperty( key + s_ORD_KEY_GRID ).setValue( new Boolean( tmp.isGridVisible()));
			index++;
			iter.next();
		}
		super.showDialog( modeless );
	}
	
	/**
	 * Applique les modification apporté aux propriétés du ou des graphiques en cours d'édition
	 * @param update true si l'on désire mettre à jour
	 */
	@Override
	public void applyPropertiesChange( boolean update ) {
		// The page brush is set before the view background, which is read back from it.
		GraphPage page = (GraphPage) getParentDocument().getGraphPage();

		getParentDocument().getRootFrame().setTitle( 
			(String) getProperty( s_GRAPH_TITLE ).getValue());
			
		page.setTitleFont( (TFontEx) getProperty( s_TITLE_FONT ).cloneValue( getCloner()));
		page.setBkgBrush( new Brush( (Color) getProperty( s_BKG_COLOR ).cloneValue( getCloner()), 
					    1 ));
		((AGraphPanel) getParentDocument().getView()).
				setBackground( page.getBkgBrush().getColor().convertToJava());
		ScrollParameter scroll = (ScrollParameter) (getProperty( s_SCROLLING ).cloneValue( getCloner()));
		IVLGraphicPanel pane = page.getParent().getParentFrame();
		pane.setHScrollingActive( scroll.isHScroll());
		pane.setVScrollingActive( scroll.isVScroll());
		pane.setHSynchronized( scroll.isHSynchro() );
		pane.setVSynchronized( scroll.isVSynchro() );
		
		PageAxis axis = page.getAbscisses();
		// Abscissa settings apply only when the page has an abscissa axis.
		if ( axis != null ) {
			axis.setTitle( (String) getProperty( s_ABSCISSE_TITLE ).cloneValue( getCloner() ));
			axis.setFont( (TFontEx) getProperty( s_ABSCISSE_FONT ).cloneValue( getCloner()));
			axis.setGridVisible( ((Boolean) getProperty( s_ABSCISSE_GRID ).cloneValue( getCloner())).booleanValue());
		}
		
		// The same rule holds as in showDialog: key positions must follow the ordinate order. Each
		// group label is refreshed, so a third untitled axis reads "Axe3".
		String key;
		PageAxis tmp;
		IIterator ord = page.getOrdonnees().getItems();
		int index = 0;		
		ord.start();
		while ( !ord.exhausted() ) {
			tmp = (PageAxis) ord.getItem();
			key = getKey( index );
			tmp.setTitle( (String) getProperty( key + s_ORD_KEY_TITLE ).cloneValue( getCloner()));
			tmp.setFont( (TFontEx) getProperty( key + s_ORD_KEY_FONT ).cloneValue( getCloner()));
			tmp.setGridVisible( ((Boolean) getProperty( key + s_ORD_KEY_GRID ).cloneValue( getCloner())).booleanValue());
			getProperty( key ).setText( getAxisTitle( tmp, index + 1 ));
			ord.next();
			index++;
		}
		// The graphic is redrawn only when update is true.
		if ( update )	getParentDocument(). updateGraphic();
	}
	
	/**
	 * Récupère la clé avec pour index <code>int index</code> dans la liste des clés.
	 * @return la clé spécifiée par la position <code> index </code>
	 */
	public String getKey( int index ) {
		// Index is the position in insertion order.
		return (String) m_OrdKeys.getItem( index );
	}
	
	/**
	 * Renvoi les clés intialisés
	 * @return un IIterator de clé
	 */
	public IIterator getOrdKeys() {
		return m_OrdKeys.getItems();
	}
	
	/**
	 * Insert une clé de type <code> String </code> dans la liste des clés
	 * @param key
	 */
	public void addKey( String key ) {
		m_OrdKeys.append( key );
	}
	
	/**
	 * Supprime la clée spécifié à la position <code> index </code>
	 * @param index
	 */
	public void removeKey( int index ) {
		// The list entry is removed by position; the map entry is removed under the key stored at
		// that position.
		String key = (String) m_OrdKeys.getItem( index );
		m_OrdKeys.remove( index );
		m_OrdMap.erase( key );
	}
	
	/**
	 * Permet de récupérer la clé associé à l'axe <code> axis </code>
	 * @param axis
	 * @return la clé de l'axe
	 */
	public String getKey( PageAxis axis ) {
		// Reverse lookup: gives the key under which the axis was inserted.
		return m_OrdMap.getKey(axis).toString();
	}
	
	/**
	 * Ajoute une propriété associé à une clé qui lui servira d'identificateur
	 * @param key
	 * @param axis
	 */
	public void addOrdonneeProperty( String key, PageAxis axis ) {
		// Inserting first makes the count include this axis, so a second untitled axis is named
		// "Axe2". Property names are the key followed by a suffix.
		m_OrdMap.insert( key, axis );
		
		PreferencesManager manager = getParentDocument().getRootFrame().getPreferences();
		if ( manager != null ) {
			String axisTitle = getAxisTitle( axis, m_OrdMap.getCount() );
			GroupProperty gp = new GroupProperty( key, axisTitle );
	
			Property title = new Property( key + s_ORD_KEY_TITLE, "Titre", axis.getTitle());
			addProperty( title, gp );
			
			IProperty prop = manager.getProperty( PreferencesManager.s_FONT_AXIS_Y );
			TFontEx font = (TFontEx) prop.cloneValue( getCloner() );
			Property axisProp= new Property( key + s_ORD_KEY_FONT, "Police de caractères", font );
			addProperty( axisProp, gp );
			
			Property grid = new Property( key + s_ORD_KEY_GRID, "Affichage de la grille", new Boolean(axis.isGridVisible()) );
			addProperty( grid, gp );
			
			addProperty( gp, s_ORDONNEES );
		}
		// The key is added even without a preferences manager, so key positions stay aligned with
		// the map.
		addKey( key );
	}
	
	/**
	 * A null or empty title becomes "Axe" plus the number.
	 */
	private String getAxisTitle( PageAxis axis, int no ) {
			String axisTitle = axis.getTitle();
			if ( axisTitle == null || axisTitle.length() == 0 ) 
				axisTitle = "Axe" + no;
			return axisTitle;
	}
	
	/**
	 * Position in this list is the ordinate axis position.
	 */
	public Array m_OrdKeys = null;
	private Repository m_OrdMap = null;
	
	public static String s_TITLE_FONT = "TITLE_FONT";
	public static String s_GRAPH_TITLE = "GRAPH_TITLE";
	public static String s_ABSCISSE_FONT = "ABS_FONT";
	public static String s_ABSCISSE_GRID = "ABS_GRID";
	public static String s_ABSCISSE_TITLE = "ABS_TITLE";
	public static String s_BKG_COLOR = "BKG_COLOR";
	public static String s_ORDONNEES = "ORDONNEES";
	public static String s_SCROLLING = "SCROLLING";
	public static String s_PLOT_STYLES = "PLOT_STYLES"; 
	
	/**
	 * Suffixes appended to an ordinate key to name its properties.
	 */
	public static String s_ORD_KEY_TITLE = "TITLE";
	public static String s_ORD_KEY_FONT = "FONT";
	public static String s_ORD_KEY_GRID = "GRID";
	
}

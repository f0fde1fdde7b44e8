/*
 * Defines the application preferences as typed properties, grouped under APPLICATION, GRAPH2D,
 * HISTO and SECTOR and keyed by the class's static string keys. The constructor installs the IVL
 * builder and cloner and then calls createManager. initializeProperties registers every default
 * value. Two general entries depend on a MainFrame and are added only when the owning frame is
 * one. applyPropertiesChange pushes the chosen application background color and the menu
 * configuration back to the MainFrame.
 */
package com.renrirex.ivl.ihm.manager;

import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.ex.properties.APropertiesManager;
import com.renrirex.ihm.ex.properties.core.GroupProperty;
import com.renrirex.ihm.ex.properties.core.Property;
import com.renrirex.ivl.core.graphic.PlotMarker;
import com.renrirex.ivl.ihm.frame.MainFrame;
import com.renrirex.ivl.ihm.properties.IVLBuilder;
import com.renrirex.ivl.ihm.properties.IVLCloner;
import com.renrirex.ivl.ihm.properties.PlotColorProperty;
import com.renrirex.ivl.ihm.properties.ScrollParameter;
import com.renrirex.system.FileSystem;

public class PreferencesManager extends APropertiesManager {

    /**
     * Each of these 23 distinct strings is the name a Property is registered under and later
     * fetched with getProperty, so changing a value changes which stored entry it matches.
     */
    public   static String  s_NBRE_UNDO="NBREUNDO";
    public   static String  s_WORK_DIR="WORKDIR";
    public   static String  s_APP_BKGCOLOR="BKGCOLOR";
    public   static String  s_MENUS="MENUS";      
    public   static String  s_GRAPH2D_FONT_TITLE="GRAPH2D_FONT1";
    public   static String  s_GRAPH2D_FONT_AXIS="GRAPH2D_FONT2";
    public   static String  s_GRAPH2D_FONT_DECORATOR="GRAPH2D_FONT3";
    public   static String  s_GRAPH2D_BKGCOLOR="GRAPH2D_COLOR";
    public   static String  s_GRAPH2D_SCROLL="GRAPH2D_SCROLL";
    public   static String  s_GRAPH2D_PLOT_COLORS="GRAPH2D_PLOT_COLOR";
    public   static String  s_HISTO_BKGCOLOR="HISTO_COLOR";
    public   static String  s_HISTO_FONT_TITLE="HISTO_FONT1";
    public   static String  s_HISTO_FONT_AXIS="HISTO_FONT2";
    public   static String  s_HISTO_PEN_COLOR="HISTO_PEN_COLOR";
    public   static String  s_HISTO_BRUSH_COLOR="HISTO_BRUSH_COLOR";
    public   static String  s_SECTOR_BKGCOLOR="SECTOR_COLOR";
    public   static String  s_SECTOR_FONT_TITLE="SECTOR_FONT1";
    public   static String  s_SECTOR_FONT_LEGEND="SECTOR_FONT2";
    public   static String  s_FIGURE_COLOR = "FIGURE_COLOR";
    public   static String  s_GRAPH_COLOR = "GRAPH_COLOR";
    public   static String  s_FONT_AXIS_X= "FONT_AXIS_X";
    public   static String  s_FONT_AXIS_Y= "FONT_AXIS_Y";
    public   static String  s_FONT_AXIS_Z= "FONT_AXIS_Z";

    /**
     * Builder and cloner are set before createManager is called, and the title is set last.
     */
    public PreferencesManager( MainFrame frame )   {
        super(frame);
        setBuilder( new IVLBuilder() );
        setCloner( new IVLCloner() );
        createManager();
        setTitle("Préférences de l'application");
    }
    
    /**
     * source stays null unless the owning frame is a MainFrame, in which case the work directory
     * and menu entries are omitted. Each group is itself added after its member properties.
     */
    public void initializeProperties() {
        MainFrame		source=null;
        
        if( getFrame() instanceof MainFrame )
	        source=(MainFrame)getFrame();
        
        // General
        GroupProperty   gp1=new GroupProperty( "APPLICATION", "General" ); 
        // Default undo depth is 100 actions.
        addProperty( new Property(s_NBRE_UNDO, "Nombre d'actions annulables", new Integer(100)), gp1 );
        if( source != null )
	        addProperty( new Property(s_WORK_DIR, "Repertoire de travail", FileSystem.makeFile(MainFrame.getEnvironnementDirectory())), gp1 );        
        // Default application background is RGB (58,110,165).
        addProperty( new Property(s_APP_BKGCOLOR, "Couleur de fond de l'application", new Color(58,110,165)), gp1 );
        
        if( source != null )
    	    addProperty( new Property(s_MENUS, "Configuration des menus", source.getManager() ), gp1 );        

        addProperty( new Property(s_FIGURE_COLOR, "Couleur des figures", new Color(204,204,204)), gp1 );
        addProperty( new Property(s_GRAPH_COLOR, "Couleur de fond des graphes", new Color(Color.COLOR_WHITE)), gp1 );
	    // Every font preference is built from this single Font object, an 11-point plain font of
	    // the "Default" family, each wrapped in its own TFontEx with black text.
	    java.awt.Font	f=new java.awt.Font("Default", java.awt.Font.PLAIN, 11);
        addProperty( new Property(s_FONT_AXIS_X, "Police de caracteres des axes X", new TFontEx(f,java.awt.Color.black)), gp1 );
        addProperty( new Property(s_FONT_AXIS_Y, "Police de caracteres des axes Y", new TFontEx(f,java.awt.Color.black)), gp1 );
        addProperty( new Property(s_FONT_AXIS_Z, "Police de caracteres des axes Z", new TFontEx(f,java.awt.Color.black)), gp1 );
        addProperty(gp1);
        
        // Graph2D
        GroupProperty   gp2=new GroupProperty( "GRAPH2D", "Parametres des graphiques 2D" );
        addProperty( new Property(s_GRAPH2D_BKGCOLOR, "Couleur de fond", new Color(Color.COLOR_WHITE)), gp2 );
        addProperty( new Property(s_GRAPH2D_FONT_TITLE, "Police de caracteres du titre", new TFontEx(f,java.awt.Color.black)), gp2 );
        addProperty( new Property(s_GRAPH2D_FONT_AXIS, "Police de caracteres des axes", new TFontEx(f,java.awt.Color.black)), gp2 );
        addProperty( new Property(s_GRAPH2D_FONT_DECORATOR, "Police de caracteres des décorateurs", new TFontEx(f,java.awt.Color.black)), gp2 );
        // The sliding-window setting starts with all four flags false.
        addProperty( new Property(s_GRAPH2D_SCROLL, "Fenêtre glissante", new ScrollParameter(false,false,false,false)), gp2 );
        addProperty( new Property(s_GRAPH2D_PLOT_COLORS, "Couleurs prédéfinies des courbes", makePlotColorProperty()), gp2 );
        addProperty( gp2 );

        // Histo
        GroupProperty   gp3=new GroupProperty( "HISTO", "Parametres des histogrammes" );
        addProperty( new Property(s_HISTO_BKGCOLOR, "Couleur de fond", new Color(Color.COLOR_WHITE)), gp3 );
        addProperty( new Property(s_HISTO_FONT_TITLE, "Police de caracteres du titre", new TFontEx(f,java.awt.Color.black)), gp3 );
        addProperty( new Property(s_HISTO_FONT_AXIS, "Police de caracteres des axes", new TFontEx(f,java.awt.Color.black)), gp3 );
        addProperty( new Property(s_HISTO_PEN_COLOR, "Couleur des traits des histogrammes", new Color(Color.COLOR_BLACK)), gp3 );
        addProperty( new Property(s_HISTO_BRUSH_COLOR, "Couleur de remplissage des histogrammes", new Color(Color.COLOR_BLUE)), gp3 );
        addProperty(gp3);
        
        // Sector
        GroupProperty   gp4=new GroupProperty( "SECTOR", "Parametres des camemberts" );
        addProperty( new Property(s_SECTOR_BKGCOLOR, "Couleur de fond", new Color(Color.COLOR_WHITE)), gp4 );
        addProperty( new Property(s_SECTOR_FONT_TITLE, "Police de caracteres du titre", new TFontEx(f,java.awt.Color.black)), gp4 );
        addProperty( new Property(s_SECTOR_FONT_LEGEND, "Police de la legende", new TFontEx(f,java.awt.Color.black)), gp4 );
        addProperty(gp4);

	}
    
    /**
     * The update argument is not read. The frame is cast to MainFrame without the instanceof check
     * used in initializeProperties, so this requires a MainFrame owner. The stored background
     * color is converted to an AWT color for the desktop, then the menus are rebuilt.
     */
    public void applyPropertiesChange( boolean update ){
    	
    	// update l'interface :
    	MainFrame	source=(MainFrame)getFrame();

    	// update background des fenêtres
    	// update menus
        Color   c=(Color)getProperty(s_APP_BKGCOLOR).getValue();
        
    	source.getDesktop().setBackground( c.convertToJava() );
		source.updateMenus();       
	}
    
    /**
     * Delegates unchanged to the base manager's dialog.
     */
    public void showDialog( boolean show ){
    	super.showDialog(show);
    }
    
    /**
     * Builds five default curve entries in the order blue, red, green, cyan, magenta. setSize runs
     * first so the per-index setters have slots. Entry i takes color i's red, green and blue
     * components, plot type 0 and no marker; index 1, for example, gets COLOR_RED's components.
     */
    protected PlotColorProperty	makePlotColorProperty(){
    	PlotColorProperty	result=new PlotColorProperty();
    	Color				colors[]={
    						Color.COLOR_BLUE,Color.COLOR_RED,Color.COLOR_GREEN,
    						Color.COLOR_CYAN,Color.COLOR_MAGENTA
    					};
    	
    	int	size=colors.length;
    	result.setSize( size );
    	for(int i=0;i<size;i++){
    		int r=colors[i].getRed();
    		int g=colors[i].getGreen();
    		int b=colors[i].getBlue();
    		result.setPlotType(i, 0);
    		result.setColor(i, r,g,b);
    		result.setMarkerType(i, PlotMarker.s_NONE);
    	}
    
    	return( result );
    }
    
}

/*
 * Keeps one lazily created Repository that maps eight color names to the RGB matrix constants of
 * IVLConstants. stringToRGB looks a matrix up by name and RGBToString finds the name for a matrix;
 * both go through getInstance, so the table is filled on first use and needs no set-up call.
 */
package com.renrirex.ivl.core.uid;

import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.ivl.core.IVLConstants;

public class ColorRepository extends Repository
implements IVLConstants
{
    //****************************************
    //	    Constructeurs 
    //****************************************
        
    protected ColorRepository()
    {
        super();

        insert("black",             s_COLORMATRIX_BLACK);
        insert("blue",              s_COLORMATRIX_BLUE);
        insert("cyan",              s_COLORMATRIX_CYAN);
        insert("green",             s_COLORMATRIX_GREEN);
        insert("magenta",           s_COLORMATRIX_MAGENTA);
        insert("red",               s_COLORMATRIX_RED);
        insert("white",             s_COLORMATRIX_WHITE);
        insert("yellow",            s_COLORMATRIX_YELLOW);
    }
    
    //****************************************
    //	    Singleton 
    //****************************************              
    public static ColorRepository getInstance()
    {    	
    	// The first call builds and fills the table; later calls return that same object.
    	if (!hasInstance())
    		s_Instance = new ColorRepository();    	  	
    	
        return s_Instance;    	
    }    
        
    public static boolean hasInstance()
    {
    	return(s_Instance != null);    	
    }    

    //****************************************
    //	    Méthodes de convesion de couleur 
    //****************************************    
    
    /**
     *  Fonction retournant la matrice de couleur RGB en fonction de la chaine passé en entrée
     * 	E : Chaine de la couleur à matcher
     * 	S : La matrice RGB de la couleur correspondante
     */
    public static IMatrixDbl stringToRGB(String color)
    {            
        IMatrixDbl result = null;
        
        // Looks up by the key used at insertion, so "red" gives s_COLORMATRIX_RED.
        result = (IMatrixDbl)getInstance().getItem(color);
          
        return(result);
    }
    
    public static String RGBToString(IMatrixDbl color)
    {
    	String chaineColor = null;
        
    	// Reverse lookup: s_COLORMATRIX_BLUE gives "blue", the key it was inserted under.
    	chaineColor = (String)getInstance().getKey(color);
    	
    	return(chaineColor);
    }
    
       
    //****************************************
    //	    Variables private 
    //****************************************
    
    private static ColorRepository s_Instance = null;    
}

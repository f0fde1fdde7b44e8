/*
 * Builds and reuses title objects through one shared factory instance, which getInstance creates
 * lazily and setInstance can replace with a subclass.
 */
package com.renrirex.graphic.core.text;

import java.awt.Component;
import java.awt.Container;

public 
class TitleFactory
{

    //-----------------------------------------------------
    // SINGLETON PATTERN
    //-----------------------------------------------------
    private static TitleFactory s_TitleFactory = null;

    /**
     * Passing null makes the next getInstance build a fresh default factory.
     */
    public static void setInstance(TitleFactory TF)
    { s_TitleFactory = TF; }

    public static TitleFactory getInstance()
    {
        if( s_TitleFactory == null )
            s_TitleFactory = new TitleFactory();
        return  s_TitleFactory;
    }

    //-----------------------------------------------------
    // PUBLIC INTERFACE
    //-----------------------------------------------------
    public Title makeTitle(Title oldTitle, String Text)
    {
        Title T = oldTitle;

        if( T == null )
            T = makeDefaultTitle();

        if ( Text != null )
            T.setText( Text );

        return T;
    }

    public Title makeDefaultTitle()
    { return new BoundedTitle(); }


    public void resizeTitleComponent(int w, int h, Component Cpn)
    { Cpn.setSize( w,h ); }

    /*
     * Cette fabrique peut retourner un Container construit sur
     * mesure afin de gerer l'affichage du texte dans l'environnement
     * du programmeur.
     */
    public Container makeTitleContainer()
    {
        return null;
    }

    /**
     * Does nothing in this class, so text reaches a container only through a subclass that
     * overrides this.
     */
    public void setTitleText(String Text, Container Cpt)
    {
        
    }
    
}

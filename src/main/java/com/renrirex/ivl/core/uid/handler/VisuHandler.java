/*
 * Presents the main visualisation frame as a handler object whose children are its graph frames
 * followed by the plots listed as unused in its context. Null entries from either source are
 * skipped. getType returns "visu", but the "Type" property answers with a descriptive French
 * label. Every other property, read or write, is handled by GraphicObjectHandler.
 */
package com.renrirex.ivl.core.uid.handler;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ivl.ihm.frame.MainFrame;

import java.util.Vector;

/**
 * Handler des outils de visualisation d'iVL
 */
public class VisuHandler extends GraphicObjectHandler {

    /**
     * Retourne l'ensemble des tracés affiches par l'outils de visualisation
     */
    public IIterator getChildren()
    {
        IIterator result = null;
        Array tmp = new Array();
        Object current = null;

        // 1 - Les graphiques
        MainFrame visu = (MainFrame)getObject();
        // The graph frames come first, in iterator order, so indices up to their count refer to
        // graphs.
        IIterator iter = visu.getContext().getGraphFrames();
        iter.start();

        while(!iter.exhausted())
        {
            current = iter.getItem();
            if(current != null )
                tmp.append( current );

            iter.next();
        }

        // 2 - Les données inutilisées
        Vector vect = visu.getContext().getUnusedPlotList();

        // The unused plots are appended after the graphs in Vector order.
        for(int i = 0 ; i < vect.size() ; i++ )
        {
            current = vect.get(i);
            if(current != null )
                tmp.append( current );
        }

        result = tmp.getItems();
        return result;
    }

    /**
     *  Le type de l'objet
     */
    public String getType()
    {
        String result = "visu";
        return result;
    }

    public void setHandlerProperty(String str , Object obj)
    {
        super.setHandlerProperty(str , obj);
    }

    public Object getHandlerProperty(String str)
    {
        Object result = null;

        if( str.equalsIgnoreCase( "Type" ) )
        {
            // This label differs from getType's "visu", so callers comparing types must use
            // getType.
            result = "Outil de visualisation";
        }
        else
        {
            result = super.getHandlerProperty( str );
        }

        return result;
    }

    public void updateAll()
    {
    }

}

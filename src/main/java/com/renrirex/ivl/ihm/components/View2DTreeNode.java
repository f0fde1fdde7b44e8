package com.renrirex.ivl.ihm.components;

import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.ihm.IconManager;
import com.renrirex.ivl.core.graphic.IAxis;
import com.renrirex.ivl.core.graphic.page.IGraphicPage;
import com.renrirex.ivl.core.graphic.plot.IPlot;
import com.renrirex.ivl.core.graphic.plot.Plot;

import java.awt.Color;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * The node's depth decides what its user object is: level 0 a graphic page, level 1 an axis, level
 * 2 a plot. Deeper nodes get empty text and black.
 */
public class View2DTreeNode extends DefaultMutableTreeNode implements IViewNode {

    /** Définit un noeud de l'arbre d'affichage de la page graphique.
    * Il assure la gestion de l'information à afficher dans l'arbre en fonction du niveau auquel il se trouve
    * et la définition de l'icone associée.
    */
    public View2DTreeNode(){
        super();
    }
    public View2DTreeNode(IGraphicPage obj){
        super(obj, true);
    }
    public View2DTreeNode(IAxis obj){
        super(obj,true);
    }
    public View2DTreeNode(IPlot obj){
        super(obj);
    }

    /**
     * Retourne l'icone à associée à la représentation du noeud dans l'arbre
     */
    public ImageIcon getIconRepresentation() {
        //Gestion de l'icone
        String iconName = "";
        switch (getLevel()) {
            case 0: iconName = "com/renrirex/ipsisview/ihm/resources/arbre/graph.gif";
                // The icon is registered with its path as key and fetched by that same key on
                // return.
                IconManager.loadIcon(iconName, iconName);
                break;
            // Level-1 user objects must be BasicAxis or the cast throws ClassCastException. Axis
            // type 0 gets the abscissa icon, any other type the ordinate icon.
            case 1: if (((BasicAxis) getUserObject()).getType()==0)
                iconName = "com/renrirex/ipsisview/ihm/resources/arbre/abscisse.gif";
            else
                iconName = "com/renrirex/ipsisview/ihm/resources/arbre/ordonnee.gif";
                IconManager.loadIcon(iconName, iconName);
                break;
            case 2:iconName = "com/renrirex/ipsisview/ihm/resources/arbre/courbe.gif";
                IconManager.loadIcon(iconName, iconName);
                break;
            default:
                break;
        }

        return IconManager.getIcon(iconName);
    }

    /**
     * Renvoie la valeur à afficher pour cet elt de l'arbre
     */
    public String getRespresentationValue() {
        String result = "";
        switch (getLevel()) {
            case 0: result = ((IGraphicPage) getUserObject()).getTitle();
                break;
            // Label is the axis title, two spaces, then the scale's string value.
            case 1: result = ((BasicAxis) getUserObject()).getTitle() +
                    "  " + ((BasicAxis) getUserObject()).getScale().getStringValue();
                break;
            case 2:result = ((IPlot) getUserObject()).getName();
                break;
            default:
                break;
        }
        return result;
    }

    public Color getRespresentationColor() {

        Color result = new Color(0,0,0);
        // Only plot nodes take a colour, from their pen, and their user object must be a Plot, not
        // just an IPlot.
        if (getLevel()==2){
            result = ((Plot) getUserObject()).getRealStyle().getPen().getColor().convertToJava();
        }
        return result;
    }

    public Object getNodeObject(){
        return userObject;
    }
}

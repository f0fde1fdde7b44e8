package com.renrirex.ivl.core.graphic;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.text.ResizableMultilineText;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObjectBuilder;

/**
 * Responsable de la fabrication d'un objet OMS graphique quelconque à partir
 * d'un GraphObject
 */
public class GraphObjectBuilder extends MetaObjectBuilder
{
    /**
     * Construction de l'objet OMS associé au GraphOBject passé en paramètre.
     * Cette méthode est appelée dans la création des objets interne à l'API MVC.
     * La fabrication des objets métier que comporte l'application est effectuée
     * dans la création d'un objet par un des outils de dessins de l'IHM.
     * @param o l'objet dont il faut fabriquer l'équivallent OMS
     */
    static public IObject makeObject(GraphObject o)
    {
        // Only type 8 is built here; every other type is built by MetaObjectBuilder.
        IObject result = null;
        /* 8 : texte redimensionnable */
        if (o.getType() == 8)
            result = makeResizableText(o);
        else
            result = MetaObjectBuilder.makeObject(o);
        return result;
    }//IObject makeObject(GraphObject o)

    /**
     * Calcul le nombre de points nécessaires à l'objet passé en paramètre.
     * @return le nombre de points nécessaires pour construire l'objet
     * @param o l'objet
     */
    static public int getNeededPoints(GraphObject o)
    {
        // Type 8 needs 2 points, even though only the first one is used.
        int result = 1;
        if (o.getType() == 8)
            result = 2;
        else
            result = MetaObjectBuilder.getNeededPoints(o);
        return result;
    }//int getNeededPoints(GraphObject o)

    private static IObject makeResizableText(GraphObject o)
    {
        OMSTextObject result = null;

        /* Ensemble de points de construction. Le point en haut à gauche est
         * celui à garder. Pour le second, on ne tient pas compte de ses valeurs.*/

        IIterator iter = o.getConstructionPoints();
        // Precondition: at least one construction point. Only the first point places the object;
        // the second is ignored.
        iter.start();

        VPoint p1 = (VPoint) ((VPoint) iter.getItem()).makeSameObject();


        // Starts as a 20x20 box at the origin, then is moved so its corner lands on p1.
        result = new OMSTextObject(new VPoint(0,0), new VPoint(20,20));
        result.moveTo(p1);

        // When rebuilding, the previous impl's text is kept; the cast expects a
        // ResizableMultilineText.
        if (o.getImpl() != null)
        {
            result.setText(((ResizableMultilineText) o.getImpl()).getText());
        }

        // Selection points are taken from a duplicate of the clipping area, and the shape is
        // marked closed.
        IBound bound = result.clippingArea().dup();
        o.setSelectionPoints(bound.getPoints());
        o.setClosed(true);

        return result;
    }//IObject makeResizableText(GraphObject o)
}

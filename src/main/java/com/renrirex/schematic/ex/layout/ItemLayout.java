package com.renrirex.schematic.ex.layout;

import com.renrirex.core.IJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.schematic.ex.event.ItemEvent;

/**
 * Layout d'un element de schema
 */
public abstract class ItemLayout extends IJLObject {

    /**
     * Appliquer le layout
     */
    public abstract void recalc(IBound bound);

    /**
     * Implementations here take the event source to be the control point that moved.
     */
    public abstract void recalc(ItemEvent event);

    /**
     * Appliquer le layout en recentrant l'objet sur une position donnée
     */
    public abstract void recalc(double x, double y);

}

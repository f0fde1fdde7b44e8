/*
 * Layout that does nothing on every recalc, so the item's points and shape stay as they are.
 */
package com.renrirex.schematic.ex.layout;

import com.renrirex.graphic.core.IBound;
import com.renrirex.schematic.ex.event.ItemEvent;

/**
 * Layout transparent pour un item
 */
public class NullLayout extends ItemLayout {

    public void recalc(IBound bounds) {}

    public void recalc(ItemEvent event) {}

    public void recalc(double x, double y) {}
}

/*
 * Element list able to move all its members together.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.events.Event2D;

import java.util.ArrayList;

public class DefaultElement2DArray  extends ArrayList<Element2D> implements Element2DArray {

    public DefaultElement2DArray() {
    }
    
    public DefaultElement2DArray(int size) {
        super(size);
    }
    
    @Override
    public void translate(double dx, double dy) {
        // Locking every element suppresses its per-change invalidation events; the finally block
        // unlocks each, firing one TRANSLATED event per element with this list as argument, even
        // if a translation throws.
        for(Element2D e:this) e.lockEvent();
        try {
            for(Element2D e:this) e.translate(dx, dy);
        } finally {
            for(Element2D e:this) e.unlockEvent(Event2D.TRANSLATED, this, dx, dy);
        }
    }

}

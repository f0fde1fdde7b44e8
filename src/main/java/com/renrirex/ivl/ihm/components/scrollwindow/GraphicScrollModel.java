package com.renrirex.ivl.ihm.components.scrollwindow;

import javax.swing.DefaultBoundedRangeModel;

/**
 * Range model that remembers the value held before the last range change.
 */
public class GraphicScrollModel extends DefaultBoundedRangeModel {

    public GraphicScrollModel() {
    }

    public void setRangeProperties(int newValue, int newExtent, int newMin, int newMax, boolean adjusting) {
        // Saved before the superclass call because that call notifies change listeners, who can
        // then read getOldValue. setValue, setExtent, setMinimum and setMaximum all route through
        // here.
        setOldValue(getValue());
        super.setRangeProperties(newValue, newExtent, newMin, newMax, adjusting);
    }


    /** Fonction relative à la sauvegarde de la valeur de départ avant modification */
    public int getOldValue(){
        return m_OldValue;
    }

    protected void setOldValue(int oldValue){
        m_OldValue = oldValue;
    }

    /** La valeur avant changement */
    private int m_OldValue = 0;
}

/*
 * Declares a range contract: bounds set from IValue objects, flags for whether each bound exists
 * and is closed, and an isValid membership test.
 */
package com.renrirex.core.values;

import com.renrirex.core.IValue;

/**
 * Définit des valeurs à intervalles
 */

public interface IRangeValue
{
    boolean isValid(IValue value);
    void setMin(IValue min);
    void setMax(IValue max);
    boolean hasMin();
    boolean hasMax();
    void setHasMax(boolean hasMax);
    void setHasMin(boolean hasMin);
    boolean isMaxClosed();
    boolean isMinClosed();
    void setMaxClosed(boolean maxClosed);
    void setMinClosed(boolean minClosed);
}

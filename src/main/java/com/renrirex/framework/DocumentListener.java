/*
 * Marker interface: a PropertyChangeListener type that adds no methods of its own.
 */
package com.renrirex.framework;

import java.beans.PropertyChangeListener;

public interface DocumentListener extends PropertyChangeListener {
}

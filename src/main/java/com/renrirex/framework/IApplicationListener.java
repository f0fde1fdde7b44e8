/*
 * Attaches to and detaches from an application, hears property changes, and releases resources.
 */
package com.renrirex.framework;

import java.beans.PropertyChangeListener;

public interface IApplicationListener extends PropertyChangeListener {
	void setApplication(final Application application);
	
	void removeApplication();
	
	void dispose();

}

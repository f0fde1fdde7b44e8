package com.renrirex.ihm.components;

import com.renrirex.core.IIJLObject;
import com.renrirex.ihm.event.ModificationListener;

/**
 * Common contract of the editable UI components: enabled and editable state,
 * validity, modification tracking and modification listeners.
 */
public interface iComponent
	extends IIJLObject {

////////////////////////////////////////////////////////////
//
// Public Section
//
////////////////////////////////////////////////////////////

	/**
	 * Determines whether or not the component is enabled.
	 * <p/>
	 * An enabled component can respond to user input and generate events.
	 *
	 * @return True, if the component is enabled, otherwise false.
	 */
	boolean isEnabled();

	/**
	 * Enables (or disables) the component.
	 * <p/>
	 * An enabled component can respond to user input and generate events.
	 *
	 * @param flag True, to enable the component; false, to disable.
	 */
	void setEnabled(boolean flag);

	/**
	 * Determines whether or not the component is editable.
	 *
	 * @return True, if the component is editable, otherwise false.
	 */
	boolean isEditable();

	/**
	 * Enables (or disables) the component for editing.
	 *
	 * @param flag True, to enable the component for editing; false to disable.
	 */
	public void setEditable(boolean flag);

	/**
	 * Determines whether or not the component has valid data.
	 *
	 * @return True, if the component has valid data, otherwise false.
	 */
	boolean isContentValid();

	/**
	 * Determines whether or not the data contained in the component has been changed
	 * by the user.
	 *
	 * @return True, if the data has been modified, otherwise false.
	 */
	boolean isModified();

	/**
	 * Clears the modification indicator on the component.
	 */
	void unsetModified();

	/**
	 * A generic method to get an invalidity reason.
	 *
	 * @return The error message describing the invalid data.
	 */
	String getErrorMessage();

	/**
	 * Sets the currently selected element to none.
	 */
	void noValue();

	/**
	 * Adds a listener that should be notified when the component data has been modified
	 * by a user of the component.
	 *
	 * @param listener The modification listener.
	 * @see #isModified
	 */
	void addModificationListener(ModificationListener listener);
}

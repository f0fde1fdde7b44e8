package com.renrirex.gui.core;

/**
 * This interface defines the implementation of a class that wants
 * to listen the events occured in an object.
 * The component which implement this interface must implements
 * commun methods of all the objects that can listening events of an object.
 *
 */
public interface IComponentListener
{
    /**
     * This method is called when an object requested the listener to
     * update all the informations to refresh itself because one of its
     * property has changed.
     *
     * @param componentModel the object source of the event.
     */
    public void onUpdateAll(ComponentModel componentModel);

    /**
     * This method is called when the absolute dimentions of an
     * object changed.
     *
     * @param componentModel the object source of the event.
     */
    public void onResized(ComponentModel componentModel);

    /**
     * This method is called when an object says to listeners that its editable state has changed.
     *
     * @param componentModel the object source of the event.
     */
    public void onEditableChanged(ComponentModel componentModel);

    /**
     * This method is called when the listener object is subscribe to
     * the listening objects list(when isListening==true) or when this
     * listener is remove from this list(when isListening==false).
     *
     * @param componentModel the object source of the event.
     * @param isListening is true when the listener subscribe,
     * or is false when the listener is remove.
     */
    public void onListening(ComponentModel componentModel, boolean isListening);
}

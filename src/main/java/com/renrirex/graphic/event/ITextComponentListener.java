package com.renrirex.graphic.event;

/**
 * Receives the events of an editable text component; each callback gets a TextComponentEvent
 * holding the old and new text.
 */
public interface ITextComponentListener {
	/**
	 *This method catch the event that will be trigger if the text have change their *size.
	 */
	public void onSizeChanged(TextComponentEvent event);
	/**
	 *This method catch the event that will be trigger if the text have change.
	 */
	public void onTextChanged(TextComponentEvent event);
	/**
	 *This method catch the event that will be trigger when edition start.
	 */
	public void onStartEdition(TextComponentEvent event);
	/**
	 *This method catch the event that will be trigger when edition stop.
	 */
	public void onStopEdition(TextComponentEvent event);
}

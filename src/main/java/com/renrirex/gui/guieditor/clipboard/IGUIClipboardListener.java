package com.renrirex.gui.guieditor.clipboard;

/**
 * Listen to clipboard content changed
 */
public interface IGUIClipboardListener {

  ////methods
  public void onClipboardContentChanged();

}

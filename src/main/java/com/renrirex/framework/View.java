/*
 * Binds a document to a displayed component inside a frame, holds that document, hears its
 * changes, and supplies long and short titles.
 */
package com.renrirex.framework;

import com.renrirex.i18n.I18nListener;

import java.awt.Component;

public interface View<T_DOCUMENT extends Document> extends DocumentListener, I18nListener {
    public void setDocument(T_DOCUMENT document);
    public T_DOCUMENT getDocument();

    public void documentChanged(T_DOCUMENT document);
    public String getTitle();
    public String getShortTitle();
    public Frame getFrame();
    public Component getComponent();
}

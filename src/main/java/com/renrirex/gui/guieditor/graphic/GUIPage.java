package com.renrirex.gui.guieditor.graphic;

import com.renrirex.graphic.mvc.view.Page;

/**
 * Gere la representation graphique de la gui editor page.
 */
public class GUIPage extends Page
{
    /**
     * Relies on the no-argument Page constructor and adds no state of its own.
     */
    public GUIPage()
    {
        super();
    }
}

package com.renrirex.gui.guieditor.graphic;

import com.renrirex.graphic.mvc.models.Scene;

/**
 * Gere la representation graphique de la gui editor scene.
 */
public class GUIScene extends Scene
{
    /**
     * Relies on the no-argument Scene constructor and adds no state of its own.
     */
    public GUIScene()
    {
        super();
    }
}

package com.renrirex.gui.graphic.decorator;

import java.util.ArrayList;

/**
 * Implémentation standard de l'interface Decorator2DArray
 */
@SuppressWarnings("serial")
public class DefaultDecorator2DArray
    extends ArrayList<Decorator2D> implements Decorator2DArray
{
}

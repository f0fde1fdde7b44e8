package com.renrirex.gui.graphic.decorator;

import java.util.List;

/**
 * Interface définissant une structure résumé
 * d'une sous liste des Decorator2D
 */
public interface Decorator2DArray extends List<Decorator2D>
{

}

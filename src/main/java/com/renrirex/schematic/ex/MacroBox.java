package com.renrirex.schematic.ex;

/**
 * Cette interface enonce ce que doit contenir une boite preconfigure graphique
 * (par exemple boite grafcet)
 */
public interface MacroBox {
}

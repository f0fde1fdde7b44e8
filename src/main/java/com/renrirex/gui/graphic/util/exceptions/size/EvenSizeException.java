/*
 * A SizeException carrying a fixed message, for sizes that must be even.
 */
package com.renrirex.gui.graphic.util.exceptions.size;

public class EvenSizeException
    extends SizeException {
  public EvenSizeException() {
    super("Taille paire requise");
  }
}

/*
 * Checked exception for size errors, with either a free message or one built from the actual and
 * the required size.
 */
package com.renrirex.gui.graphic.util.exceptions.size;

public class SizeException
    extends Exception {
  public SizeException(String info) {
    super(info);
  }

  public SizeException(int value, int valueRequired) {
    // For example (3, 4) gives a message that names 3 as the size found and 4 as the size
    // required.
    super("Taille : " + value + " au lieu de taille requise : " + valueRequired);
  }

}

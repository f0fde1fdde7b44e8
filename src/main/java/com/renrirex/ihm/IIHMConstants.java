/*
 * Shared constants: French captions for dialog buttons, and single-bit masks for keyboard
 * modifiers and mouse buttons, available to any class that implements or references the interface.
 */
package com.renrirex.ihm;

public interface IIHMConstants {
  final static String s_Modify = "Modifier";
  final static String s_Add = "Ajouter";
  final static String s_Cancel = "Annuler";
  final static String s_Valid  = "Valider";
  final static String s_Delete = "Supprimer";
  final static String s_Close = "Fermer";

  /**
   * Each mask is a distinct power of two from 64 to 8192, so masks can be combined with bitwise OR
   * and tested with AND; for example, SHIFT plus CTRL gives 192.
   */
  public final static int SHIFT_DOWN_MASK        = 64;
  public final static int CTRL_DOWN_MASK         = 128;
  public final static int META_DOWN_MASK         = 256;
  public final static int ALT_DOWN_MASK          = 512;
  public final static int BUTTON1_DOWN_MASK      = 1024;
  public final static int BUTTON2_DOWN_MASK      = 2048;
  public final static int BUTTON3_DOWN_MASK      = 4096;
  public final static int ALT_GRAPH_DOWN_MASK    = 8192;
}

package com.renrirex.schematic.ex;

/** Execption correspondant a un objet geometrique qui
 * ne remplit pas les cahiers de charge
 **/
public class InvalidItem extends RuntimeException {
  /** Constructeur
   * @param msg Message associe e cette erreur et qui permet de
   * l'identifier
   **/
	public InvalidItem(String msg) {
		// Unchecked, so a method throwing it needs no throws clause and callers need no catch.
		super(msg);
	}
}

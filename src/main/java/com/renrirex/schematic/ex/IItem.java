package com.renrirex.schematic.ex;

import com.renrirex.dcp.collections.IContainer;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.layout.ItemLayout;

/** Interface qui decrit une forme geometrique libre, il faut
 * utiliser alors un Layout pour gerer ces representations
 **/
public interface IItem extends IObject, IContainer {
	/**
	 * Rules kept by implementations: with apply = true, a setter sends the event to the item
	 * listeners, and with false it stays silent. getHighlight(VPoint) writes into the caller's
	 * point instead of returning a new one. getAllCtrlPoints may return null, as CtrlPoint does,
	 * so callers must test it. DEBUG is a constant inherited by every implementing class, and
	 * changing it means rebuilding all of them.
	 */
	public static final boolean DEBUG = false;

  /**	Modifie la zone de clipping de la forme
   * @param bound Nouvelle zone de clipping
   * @param apply <code>true</code> = envoi l'evenement aux auditeurs
   **/
	public void setBound(IBound bound, boolean apply);

  /** Recupere la zone de clipping de la forme
   * @return la zone de clipping de la forme
   **/
	public IBound getBound();

  /**	Modifie la valeur de surligonnage de cet objet
   * @param hl Nouvelle zone de surligonnage
   * @param apply <code>true</code> = envoi l'evenement aux auditeurs
   **/
	public void setHighlight(VPoint hl, boolean apply);

  /** Recupere la zone de surligonnage associee e cet objet
   * @return la zone de surbrillance
   **/
	public VPoint getHighlight();

  /** Modifie la position de surlignage de la forme
   * @param x Highlight en X
   * @param y Higtlight en Y
   * @param apply <code>true</code> = envoi l'evenement aux auditeurs
   **/
	public void setHighlight(double x, double y, boolean apply);

  /**  Recupere la position de surlignage de la forme
   * @param result Point dans lequel le resultat est stocke
   **/
	public void getHighlight(VPoint result);

  /** Recupere la valeur highlighting en abscisse
   * @return Hilighting
   **/
	public double getHighlightX();

  /** Recupere la valeur highlighting en ordonnees
   * @return Hilighting
   **/
	public double getHighlightY();

  /** Ajoute un auditeur d'items a la forme
   * @param l Auditeur a ajouter aux ecoutes
   **/
	public void addItemListener(IItemListener l);

  /** Supprime un auditeur d'items a la forme
   * @param l Auditeur e supprimer des ecoutes
   **/
	public void removeItemListener(IItemListener l);

  /**	Indique si la forme est mise en
   * valeur (para exemple, pour la rendre cliquable)
   * @return <code>true</code> = mis en valeur
   **/
  public boolean isHighlighted();

  /** Indique si la forme ne rentre pas dans une autre forme geometrique
   * @return <code>true</code> = forme bornee dans une autre
   **/
  public boolean isBounded();

  /**	Recupere le Layout associe a cette forme
   * @return le Layout associe
   **/
	public ItemLayout getLayout();

  /**	Recalcul la position des ses connecteurs d'entree par rapport e
   * la nouvelle zone de clipping specifie
   * @param bound Nouvelle zone de clipping
   **/
	public void recalc(IBound bound);

  /**	Recalque cet objet par rapport a un evenement
   * @param x abscisse
   * @param y ordonnee
   **/
	public void recalc(double x, double y);

  /** Recupere tous les points de controle de cette boite
   * @return Tous les points de controle de cette boite
   **/
	public IIterator getAllCtrlPoints();

  /** Recupere le point de controle favori de cet objet
   * @param zone	Zone de ce point de controle
   * @return Point de controle favori de la zone
   **/
	public CtrlPoint getFavoriteCtrlPoint(IBound zone);

  /** Deplace cet objet e l'a position specifie
   * @param vx Position en X
   * @param vy Position en Y
   **/
	public void moveTo(double vx, double vy);

  /** Verifie la validite de cet objet
   **/
	public void assertValid();
}

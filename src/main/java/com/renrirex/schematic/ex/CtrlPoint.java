package com.renrirex.schematic.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.schematic.ex.event.IItemListener;

import java.util.ArrayList;

/** Classe qui decrit un point de controle
 **/
public class CtrlPoint extends Item {
  /** Indique si le point est eleve
   * @return <code>true</code>
   **/
	public boolean isHighlighted() { return true; }

  /** Indique si ce point n'est pas borne par une autre forme geometrique
   * @return <code>false</code>
   **/
  public boolean isBounded() { return false; }

  /**  Recupere tous les points de controle de cet item
   * @return null, un point de controle n'a pas de points de controle
   **/
  public IIterator getAllCtrlPoints() {
		// Returns null, not an empty iterator. Callers of IItem.getAllCtrlPoints must test for
		// null before iterating.
		return null;
	}

  /** Recupere le point de controle de cet item dans la zone
   * @param zone Zone ou rechercher le point de controle
   * @return Point de controle
   **/
	public CtrlPoint getFavoriteCtrlPoint(IBound zone) {
		CtrlPoint result = null;
		// Returns itself only when it meets the zone, and null otherwise.
		if (intersect(zone))
			result = this;
		return result;
	}

  /** Cree une copie de ce point de controle avec ses auditeurs
   * @return Copie de ce point de controle
   **/
  public IIJLObject makeDeepSame() {
    // The highlight is set before any listener is added, so the event sent with apply = true
    // reaches no listener of the copy. Listeners are shared with the original, not duplicated.
    CtrlPoint result = new CtrlPoint();
    result.setHighlight(getHighlight(), true);

		ArrayList v = getItemListenerContainer();
		int count = v.size();
		for (int i = 0; i < count; i++) {
			IItemListener listener = (IItemListener)v.get(i);
			result.addItemListener(listener);
		}

    return result;
  }
}

package com.renrirex.schematic.constraints;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.TypeFilter;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.schematic.SchItem;
import com.renrirex.schematic.boxes.Box;
import com.renrirex.schematic.links.Link;

/** Classe qui permet de deplacer un lien sans que celui-ci passe
 * sur une boite
 **/
public class CstrNoLinkIntersectBox extends ConstraintLayout {
	/**
	 * @param BoxImplementation	Boite que le lien ne doit pas intersecter
	 **/
	public CstrNoLinkIntersectBox(Box BoxImplementation) {
		this(null, BoxImplementation);
	}

	/**
	 * @param group 	Groupe de composant
	 * @param BoxImplementation	Boite que le lien ne doit pas intersecter
	 **/
	public CstrNoLinkIntersectBox(Group group, Box BoxImplementation) {
		super(group);
		m_BoxType = BoxImplementation;
	}

	/** Verifie si le lien intersecte les boites
	 * @param pItem Lien qu'on veut deplacer
	 * @return	<code>true</code> = le deplacement est autorise
	 **/
	public boolean isValid(SchItem pItem) {
		boolean result = true;
		// A non-Link item throws ClassCastException here. A null item passes the cast and is
		// refused in the else branch.
		Link pLink = (Link)pItem;

		if (pLink != null) {
			//pour tous les items du groupe qui sont des Boxes...(qui supportent des liens, en fait)
			IIterator iterGrp = getGroup().getItems();
			// m_BoxType serves only as the type sample for TypeFilter. Group items of other types
			// are never tested.
			IIterator filterGroupBox = new TypeFilter(iterGrp, m_BoxType);

			// The loop stops at the first box the link crosses, so the result stays false.
			for (filterGroupBox.start(); !filterGroupBox.exhausted() && result; filterGroupBox.next()) {
				SchItem currentGroupItem = (SchItem) filterGroupBox.getItem();
			    // The overlap test on the clipping area comes first. The exact link intersection
			    // is computed only for boxes whose area the item overlaps.
			    if( pItem.overlap( currentGroupItem.clippingArea() ) )
	 				result = !pLink.intersect( currentGroupItem.clippingArea() );
			}
		} else
			result = false;

		return result;
	}

	/**	Type de boite que le lien ne doit pas intersecter
	 **/
	protected Box m_BoxType;
}

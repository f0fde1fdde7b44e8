package com.renrirex.schematic.constraints;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.TypeFilter;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.schematic.SchItem;
import com.renrirex.schematic.links.Link;

/** Classe qui permet de deplacer un lien sans qu'il passe sur un autre
 **/
public class CstrNoLinkSuperposed extends ConstraintLayout {
	
	/** Constructeur par defaut
	 */ 
	public CstrNoLinkSuperposed() {
		super(null);
		// The default tolerance is 1.0. It is passed to Link.overlap for every neighbouring link.
		setTolerance(1.);
	}

	/** Constructeur
	 * @param group 	Groupe de composant
	 **/
	public CstrNoLinkSuperposed(Group group) {
		super(group);
		setTolerance(1.);
	}

	/** Verifie si le lien se superpose a un autre lien
	 * @param pItem Lien que l'on deplace
	 * @return <code>true</code> = le positionnemnt est possible
	 **/
	public boolean isValid(SchItem pItem) {
		boolean result = true;
		// Unlike CstrNoLinkIntersectBox, a null item is accepted here: result stays true.
		Link pLink = (Link)pItem;

		if (pLink != null) {
			//pour tous les items du groupe qui sont des liens...
			IIterator iterAllGroup = getGroup().getItems();
			// The new Link is only a type sample for the filter and is never added to the group.
			IIterator grpLinkIterator = new TypeFilter(iterAllGroup, new Link());
			for (grpLinkIterator.start(); !grpLinkIterator.exhausted() && result; grpLinkIterator.next()) {
				// The identity test skips the moved link itself, which would otherwise always
				// overlap itself and be refused. Only candidates that pass the coarse overlap get
				// the tolerance check.
				if ( pLink != grpLinkIterator.getItem() && // ...qui ne sont pas le lien courant...
								pItem.overlap( (Link)grpLinkIterator.getItem()) )	// ...et les lieux superposes...
		 			result =  !pLink.overlap( (Link)grpLinkIterator.getItem(), getTolerance());
			}
		}

		return result;
	}

	/** Modifie la tolerance pour la superposition
	 * @param tolerance Tolerance
	 **/
	public void setTolerance(double tolerance){m_Tolerance = tolerance;}

	/** Recupere la tolorence
	 * @return Tolerance
	 **/
	public double getTolerance(){return m_Tolerance;}

	/** Tolerance pour la surperposition
	 **/
	protected double m_Tolerance;
}

package com.renrirex.schematic.constraints;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Reduce;
import com.renrirex.schematic.SchItem;

/** Classe qui gere un enssemble de contraintes
 **/
public class ConstraintOp extends Reduce {
	/**
	 * @param pConstraint		Contrainte que cet operateur va appliquer
	 * @param pIter					Operateur courant
	 **/
	public ConstraintOp(ConstraintLayout pConstraint, IIterator pIter) {
		super(pIter);
		setConstraint(pConstraint);
	}

	/**
	 * @param pConstraint		Contrainte courante
	 **/
	public void setConstraint(ConstraintLayout pConstraint) {
		m_pConstraint = pConstraint;
	}

	/**
	 * @return Contrainte courante
	 **/
	public ConstraintLayout getConstraint() {
		return m_pConstraint;
	}

	/** Applique la contrainte sur un composant
	 * @param elem 					Element courant
	 * @param currentResult Resultat courant
	 **/
	protected Object reduce(Object elem, Object currentResult) {
		// The incoming running result is not combined with the new one. Each element's verdict
		// replaces it, and every element must be a SchItem or the cast throws ClassCastException.
		currentResult = new Boolean( getConstraint().isValid((SchItem) elem));

		// The first element that breaks the constraint calls abort(), and false is the value
		// returned for it.
		if ( !((Boolean)currentResult).booleanValue())
			abort();
		return currentResult;
	}

	/** Definit une valeur initiale pour le coumul des contraintes
	 **/
	protected void initResult() {
		// The starting value is true, so a run with no element to check keeps true as its stored
		// result.
		setResult( new Boolean(true));
	}

	/**	Contrainte a appliquer
	 **/
	protected ConstraintLayout m_pConstraint;
}

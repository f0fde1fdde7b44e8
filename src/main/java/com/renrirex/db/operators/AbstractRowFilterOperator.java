package com.renrirex.db.operators;

import com.renrirex.db.objects.Row;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Filtre des rows issues d'un iterable.
 *
 */
public abstract class AbstractRowFilterOperator implements RowsOperator {

    /**
     * source des rows
     */
	private Iterable<Row> m_Source;

    /**
     * iterator sur les rows
     */
	private Iterator<Row> m_Iterator;

    /**
     * prochaine row
     */
	private Row m_Next;

    /**
     * indicateur pour savoir si la row courante a été consommée
     */
	private boolean m_Consume;

    /**
     * @param source : source des rows
     */
    protected void initialize(Iterable<Row> source) {
		m_Source = source;
	}

    /**
     * Repart du début de la source et recherche la première row acceptée.
     */
	public void start() {
		m_Iterator = m_Source.iterator();
		findNext();
		m_Consume = false;
	}

    /**
     * @return itérateur propre à cet appel sur les rows acceptées
     */
	public Iterator<Row> iterator() {
		// Each call collects the accepted rows into its own list, so a second iterator() call does
		// not disturb an iteration already in progress.
		start();
		ArrayList<Row> rows = new ArrayList<Row>();
		while (hasNext()) {
			rows.add(next());
		}
		return Collections.unmodifiableList(rows).iterator();
	}

    /**
     *
     * @return <code>true</code> si il y a une valeur suivante, <code>false</code> sinon
     */
	public boolean hasNext() {
		// The lookahead is lazy: after next, the following accepted row is searched for only here,
		// so accept runs only when needed.
		if (m_Consume) {
			findNext();
			m_Consume = false;
		}
		return m_Next != null;
	}

    /**
     *
     * @return la prochaine valeur
     */
	public Row next() {
		// next does not advance by itself. Two calls without hasNext return the same row, and past
		// the end it returns null rather than throwing.
		Row result = m_Next;
		m_Consume = true;
		return result;
	}

    /**
     * Non supporté.
     */
	public void remove() {
        throw new UnsupportedOperationException("RowFilter.remove");
    }

    /**
     * recherche les prochaine row qui vérifie le filter
     */
	private void findNext() {
		boolean found = false;
		while (!found && m_Iterator.hasNext()) {
			m_Next = m_Iterator.next();
			if (accept(m_Next)) {
				found = true;
			}
		}
		// A null m_Next marks the end of the source.
		if (!found) {
			m_Next = null;
		}
	}

    /**
     * Méthode qui vérifie si une row accepte le filtrage.
     * 
     * @param row row à vérifier
     * @return <code>true</code> si la row est acceptée
     */
	public abstract boolean accept(Row row);
}

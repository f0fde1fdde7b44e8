package com.renrirex.db.operators;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;

/**
 * Filtre des rows par égalité d'un champ avec une valeur.
 *
 */
public class RowFilterOperatorEqual extends AbstractRowFilterOperator {

    /**
     * champ à tester
     */
	private Field m_Field;

    /**
     * valeur à testée
     */
	private Object m_Value;

    /**
     * @param src source des rows
     * @param field champ
     * @param value valeur
     */
	public RowFilterOperatorEqual(Iterable<Row> src, Field field, Object value) {
		// Initialisation d'un RowFilter
        m_Field = field;
		m_Value = value;
		initialize(src);
	}

	/**
     * @param row : row à tester
     * {@inheritDoc}
     */
	@Override
	public boolean accept(Row row) {
        // Récupère la valeur de la row dans le champ
		Object lValue = row.getValue(m_Field);
		boolean result;
		// Null matches only null. Otherwise equals decides, so values of different types (Integer
		// 1 vs Long 1) do not match.
		if (lValue == null) {
			result = m_Value == null;
		} else {
			result = lValue.equals(m_Value);
		}
		return result;
	}
}

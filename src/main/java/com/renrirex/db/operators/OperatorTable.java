package com.renrirex.db.operators;

import com.renrirex.db.objects.AbstractDefaultTable;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Index;
import com.renrirex.db.objects.KeyIndex;
import com.renrirex.db.objects.MultiIndex;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.SingleIndex;
import com.renrirex.db.objects.Table;
import com.renrirex.db.util.DBUtilities;

/**
 * Table issue d'opérations.
 *
 */
public class OperatorTable extends AbstractDefaultTable {

	/**
	 * Les lignes.
	 */
	private Iterable m_Rows;

    /**
     * Indique si la table est virtuelle.
     */
    private boolean m_IsVirtual;

    /**
     * Table.
     */
    private Table m_Table;

	/**
     * Constructeur.
     *
	 * @param table table
	 * @param fields champs
	 * @param rows rows
	 */
	public OperatorTable(Table table, Iterable<Field> fields, Iterable<Row> rows) {
		// Tables built from a source table are virtual by default.
		this(table, fields, rows, true);
	}

    /**
     * Constructeur.
     * 
	 * @param table table
	 * @param fields champs
     * @param rows rows
     * @param isVirtual flag
     */
	public OperatorTable(Table table,
                         Iterable<Field> fields,
                         Iterable<Row> rows, boolean isVirtual) {
		// The rows are kept by reference, and every read iterates them again.
		super(fields);
		m_Rows = rows;
        m_IsVirtual = isVirtual;
        m_Table = table;
	}

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isView() {
        // The constructors without a source table leave m_Table null; such a table is no view.
        return m_Table != null && m_Table.isView();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void update() {
        if (m_Table != null) {
            m_Table.update();
        }
    }

    /**
     * Constructeur.
     *
     * @param fields fields
     * @param rows rows
     * @param isVirtual flag
     */
    public OperatorTable(Field[] fields,
                         Iterable<Row> rows, boolean isVirtual) {
		super(fields);
		m_Rows = rows;
        m_IsVirtual = isVirtual;
    }

    /**
     * Constructeur.
     *
     * @param fields fields
     * @param rows rows
     * @param isVirtual flag
     */
    public OperatorTable(Iterable<Field> fields,
                         Iterable<Row> rows, boolean isVirtual) {
        super(fields);
        m_Rows = rows;
        m_IsVirtual = isVirtual;
    }

    /**
     * {@inheritDoc}
     */
	@Override
	protected Index newKeyIndex() {
		return new KeyIndex();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	protected Index newSingleIndex() {
		return new SingleIndex();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	protected Index newMultiIndex() {
		return new MultiIndex();
	}

   /**
     * {@inheritDoc}
     */
	@Override
	public Iterable<Row> getRows() {
		return m_Rows;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public int getRowsCount() {
		// The count is computed by iterating all rows on every call.
		return DBUtilities.getRowsCount(getRows());
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Each cell access walks the rows from the start. An out-of-range index gives a null row,
		// which the assert reports only when assertions are enabled.
		Row row = getRowAt(rowIndex);
		assert row != null : "pas de ligne à l'indice " + rowIndex;
		Field f = getFieldAt(columnIndex);
		Object result = row.getValue(f);
		return result;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public Row getRowAt(int index) {
		int i = 0;
		Row row = null;
		// When the rows are a RowsOperator, this loop restarts it through iterator().
		for (Row r : getRows()) {
			if (i == index) {
				row = r;
				break;
			}
			i++;
		}
		return row;
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public Field newField(String name, BaseType type) {
		// The table is read-only: adding fields or rows is rejected.
		throw new UnsupportedOperationException();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public Row createRow() {
		throw new UnsupportedOperationException();
	}

    /**
     * {@inheritDoc}
     */
	@Override
	public Row createRow(Object key) {
		throw new UnsupportedOperationException();
	}

    /**
     * {@inheritDoc}
     */
	public boolean isVirtual() {
		return m_IsVirtual;
	}
}

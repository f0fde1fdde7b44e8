package com.renrirex.db.gui;

import com.renrirex.db.exceptions.RowNotFoundException;
import com.renrirex.db.join.Join;
import com.renrirex.db.join.JoinRow;
import com.renrirex.db.log4j.DBLogger;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.RowElement;
import com.renrirex.db.objects.Table;
import com.renrirex.db.util.DBUtilities;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * élement commun aux combo box qui s'appuient sur des champs de la base de données<br>
 * Seul le cas ou les champs clefs et articles sont des champs directs de
 * la table est étudié pour l'instant.<br>
 *
 */
public class JDBComboBox extends JComboBox
{
	/** @todo mettre le constructeur vide en service */
	public JDBComboBox()
	{
		super();
		// Even an empty text registers the combo with the tooltip manager; getToolTipText()
		// decides what is shown.
		setToolTipText("");
	}

    public JDBComboBox(Table t, Field displayedfield)
    {
		// Builds the model immediately from the current rows of the table.
		create(t, displayedfield);
	}

	/**
	 * Construction par défaut de la combo.
	 * @param t Table source des enregistrements
	 * @param displayedfield Champ à afficher
	 */
	public void create(Table t, Field displayedfield)
	{
		// A null key field makes setTable fall back to the key of the table.
		Field keyField = null;
		create(t, keyField, displayedfield);
	}

	/**
	 * Construction par défaut de la combo.
	 * @param t Table source des enregistrements
	 * @param keyField Champ de la clef, ou null pour la clef de la table
	 * @param displayedfield Champ à afficher
	 */
	public void create(Table t, Field keyField, Field displayedfield)
	{
        // Rows are read before t is replaced. For a join the combo lists the join's rows, then
        // maps each one to a row of the displayed field's table.
        Iterable<Row> rows = t.getRows();
		m_IsVirtual = false;
		if (t instanceof Join)
		{
			assert(t instanceof Join) : "seul le cas join est pour l'instant traité";
			// The displayed field's own table becomes the combo table, so keys and selection refer
			// to its rows.
			t = displayedfield.getTable();
			m_IsVirtual = true;
	        if (DBLogger.out.isDebugEnabled())
	        {
	            DBLogger.out.debug("JDBComboBox.create : la table en entrée est un join");
	        }
		}
		else if (t.isVirtual())
		{
			// A virtual table is replaced by its view, and the view's rows are listed.
			t = t.getView();
            rows = t.getRows();
		}
		// Must come before setTable, which fills a null key field with the table key.
		setKeyField(keyField);
		setTable(t);
        setRows(rows);
		setDisplayedField(displayedfield);
		// Relies on the table, rows and displayed field set just above.
		setModel(constructModel());
	}

	/**
	 * Construit le modèle à afficher
	 */
	private ComboBoxModel constructModel()
	{
		/** @todo modifier le modèle pour qu'il se gère tout seul (interpreteur de table, de champs...) */
		Vector v = new Vector();
		Field field = getDisplayedField();

        // Rebuilt from scratch so rows from an earlier model are no longer found by
        // setSelectedKey.
        m_RowsElement.clear();

        for (Row row : getRows())
		{
			if (m_IsVirtual)
			{
				assert(row instanceof JoinRow) : "seul le cas join est géré";
				Row oldRow = row;
				try
				{
	                // Each join row is replaced by the table row with the same value for the table
	                // key, so map keys and RowElements refer to m_Table rows.
	                row = m_Table.getKeyIndex().getRow(row.getValue(m_Table.getKey()));
				}
				catch(RowNotFoundException ex)
				{
					/** @todo Gestion des exceptions centralisées */
					throw new RuntimeException(ex);
				}
				assert(row.getValue(field) == oldRow.getValue(field));
			}
			RowElement el = new RowElement(row, field);
			v.add(el);
            m_RowsElement.put(row, el);
		}
		ComboBoxModel result = new DefaultComboBoxModel(v);
		return result;
	}

	/**
	 * Définit la table de la combo box.<br>
	 * La table ne doit pas être virtuelle, ce sinon il y aura une erreur
	 * pour le champ affiché de la combo qui ne sera pas relu sur la
	 * bonne table
	 *
	 * @param t la table de la combo box
	 */
	protected void setTable(Table t)
	{
		// Checked only with assertions enabled: a combo needs either an explicit key field or a
		// table key.
		assert(m_KeyField != null || t.getKey() != null) : "la table associé à une combo box doit avoir une clé";
		assert(!t.isVirtual()) : "la table ne peut être virtuelle";
		m_Table = t;
		if (m_KeyField == null)
		{
			m_KeyField = t.getKey();
		}
	}

	public Table getTable()
	{
		return m_Table;
	}

	/**
	 * Définit le champ à afficher dans la combo<br>
	 * Ce champ ne doit pas être de la clef
	 * @param field le champ affiché
	 */
	protected void setDisplayedField(Field field)
	{
		m_DisplayedField = field;
	}

	/**
	 * Retourne le champ affiché dans la combo
	 * @return le champ affiché
	 */
	public Field getDisplayedField()
	{
		return m_DisplayedField;
	}

	/**
	 * Définit le champ de la clef
	 * @param field le champ
	 */
	protected void setKeyField(Field field)
	{
		m_KeyField = field;
	}

	/**
	 * Retourne le champ de la clef
	 */
	public Field getKeyField()
	{
		return m_KeyField;
	}

    protected void setRows(Iterable<Row> rows)
	{
		m_Rows = rows;
	}

    public Iterable<Row> getRows()
	{
		return m_Rows;
	}

    /** fournit la clef de la ligne sélectionnée ou null si aucune ligne n'est sélectionnée
     * @return la clef de la ligne sélectionnée
     */
    public Object getSelectedKey()
    {
        assert(m_KeyField != null) : "il doit y avoir une clé à la comboBox";
        Row row = getSelectedRow();
        Object result;
        if (row != null)
        {
            result = row.getValue(m_KeyField);
        }
        else
        {
            result = null;
        }
        return result;
    }

    /** positionne la row sélectionnée donnée
     * @param key la clef
     */
    public void setSelectedKey(Object key)
    {
        // Looks the key up in the table, not among the listed rows; a row found there but not
        // listed counts as not found.
        Row row = DBUtilities.selectOne(getTable(), getKeyField(), key);
        RowElement rowElement = elementFromRow(row);
        // If the key has no listed row, the first item is selected, or the selection is cleared
        // when the list is empty.
        if (rowElement != null)
        {
            setSelectedItem(rowElement);
        }
        else if (m_RowsElement.size() > 0)
        {
            setSelectedIndex(0);
        }
        else
        {
            setSelectedIndex(-1);
        }
    }

    /**
     * @param row
     * @return l'objet combobox associé à la row spécifié ou null si la row n'en possède pas.
     */
    private RowElement elementFromRow(Row row)
    {
        RowElement result;
        if (row == null)
        {
            result = null;
        }
        else
        {
            result = m_RowsElement.get(row);
        }
        return result;
    }

    /** fournit la ligne sélectionnée
     * @return la ligne sélectionné ou null si pas de ligne est sélectionné
     */
    public Row getSelectedRow()
    {
        Row result = null;
        Object element = getModel().getSelectedItem();
        if (element != null)
        {
            // Models built by constructModel hold only RowElement items.
            result = ((RowElement)element).getRow();
        }
        return result;
    }

	public String getToolTipText()
	{
		// Always null, so no tooltip is shown whatever text was set.
		String result = null;
		return result;
	}

    /**
     * Keyed by Row, so lookups rely on the equals and hashCode of Row.
     */
    private HashMap<Row, RowElement> m_RowsElement = new HashMap<Row, RowElement>();
	private Field m_DisplayedField;
	private Field m_KeyField;
	private Table m_Table;
    private Iterable<Row> m_Rows;
	private boolean m_IsVirtual;
}

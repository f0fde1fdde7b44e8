/*
 * Holds the common state of a field: its owning table, name, formatters, sort mode, unit and
 * foreign-key links. The display formatter is derived lazily from the base formatter and the unit,
 * then cached until either one changes. Foreign keys form a two-way link: a field points to the
 * field it references, and that field lists every field that points to it.
 */
package com.renrirex.db.objects;

import com.renrirex.db.format.FieldFormatter;
import com.renrirex.unit.Unit;
import com.renrirex.util.Formatter;

import java.util.ArrayList;

/**
 * <b> Nom ::</b> AbstractField<br>
 * <b>Description ::</b> Implémentation par défault d'un champ, afin que les
 * classes dérivées ne doivent implémenter que les méthodes spécifiques à ce
 * type de champ.<br>
 * 
 */

public abstract class AbstractField implements Field {
  
  public AbstractField()
  {
    
  }
  
  public AbstractField(Table t)
  {
    m_Table = t;
  }
  
  public AbstractField(String name)
  {
    m_DBObjectName = name;
  }
  
  public void setTable(Table table) {
    m_Table = table;
  }

  public Table getTable() {
    return m_Table;
  }

  public void setDBObjectName(String name) {
    m_DBObjectName = name;
  }

  public String getDBObjectName() {
    return m_DBObjectName;
  }

  public void setDefaultValue(Object value) {
    throw new UnsupportedOperationException("Field.setDefaultValue");
  }

  public void setFormatter(Formatter formatter) {
    m_Formatter = formatter;
    // Dropping the cached unit formatter makes getFormatter rebuild it around the new base.
    m_UnitFormatter = null;
  }

  public Formatter getFormatter() {
    // With a unit, the first call wraps the base formatter through the unit and caches the result.
    // Without a unit nothing is cached, and the base formatter, possibly null, is returned each
    // time.
    Formatter result = m_UnitFormatter;
    if (result == null) {
      result = m_Formatter;
      Unit unit = getUnit();
      if (unit != null) {
        m_UnitFormatter = result = unit.newUnitFormatter(result);
      }
    }
    return result;
  }

  public void setFieldFormatter(FieldFormatter fieldFormatter) {
    m_FieldFormatter = fieldFormatter;
  }

  public FieldFormatter getFieldFormatter() {
    return m_FieldFormatter;
  }

  public void setSortMode(FieldValueMode sortMode) {
    m_SortMode = sortMode;
  }

  public FieldValueMode getSortMode() {
    return m_SortMode;
  }

  public void setUnit(Unit unit) {
    m_Unit = unit;
    // A new unit also invalidates the cached wrapped formatter.
    m_UnitFormatter = null;
  }

  public Unit getUnit() {
    return m_Unit;
  }

  public boolean isForeignKey() {
    return getFieldReferencedByForeignKey() != null;
  }

  /**
   * @see com.renrirex.db.objects.Field#getFieldReferencedByForeignKey()
   */
  public Field getFieldReferencedByForeignKey() {
    return m_FieldForeignKey;
  }

  /**
   * @see com.renrirex.db.objects.Field#setFieldReferencedByForeignKey(com.renrirex.db.objects.Field)
   */
  public void setFieldReferencedByForeignKey(Field referencedField) {
    // The referenced field must belong to a table. Moving the link first removes this field from
    // the old target's list, so it is listed only by its current target; linking again to the same
    // target removes it and adds it back once.
    if (referencedField.getTable() == null) {
      throw new RuntimeException("Le champs "
          + referencedField.getDBObjectName()
          + " doit etre référencé par une table");
    }
    if (m_FieldForeignKey != null) {
      m_FieldForeignKey.getDependedFields().remove(this);
    }
    m_FieldForeignKey = referencedField;
    referencedField.getDependedFields().add(this);
  }

  public boolean isDepended() {
    // True when at least one field references this one as a foreign key.
    return !m_DependedFields.isEmpty();
  }

  public ArrayList<Field> getDependedFields() {
    return m_DependedFields;
  }

  private Table m_Table;

  private String m_DBObjectName;

  private Formatter m_Formatter;

  private FieldFormatter m_FieldFormatter;

  private FieldValueMode m_SortMode = FieldValueMode.DEFAULT;

  private Unit m_Unit;

  private Formatter m_UnitFormatter;

  private Field m_FieldForeignKey;

  private ArrayList<Field> m_DependedFields = new ArrayList<Field>();
}

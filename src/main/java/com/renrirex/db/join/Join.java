/*
 * Builds a read-only virtual table whose rows combine matching rows of several tables linked by
 * relations. Each call to getRows turns the relation list into a fresh chain of JoinOperators, one
 * per distinct table in relation order, all sharing one JoinRow, and returns the head of that
 * chain. Columns come only from the relations; creating fields or rows directly is refused, and
 * the inherited getRowSetTable copies the joined rows into a real table.
 */
package com.renrirex.db.join;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.objects.AbstractDefaultTable;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Index;
import com.renrirex.db.objects.KeyIndex;
import com.renrirex.db.objects.MultiIndex;
import com.renrirex.db.objects.Relation;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.SingleIndex;
import com.renrirex.db.objects.Table;
import com.renrirex.db.util.DBUtilities;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * <b>Nom ::</b> Join<br>
 * 
 * Une jointure aboutit à une table virtuelle dont les lignes sont des VRows.
 * elle peut être utilisée comme une table classique, mais elle peut être aussi
 * transformée en table réelle par l'appel à getRowSetTable
 * 
 */

public class Join extends AbstractDefaultTable {

  public boolean isVirtual() {
    return true;
  }

  public Field newField(String name, BaseType type) {
    throw new UnsupportedOperationException();
  }

  protected Index newKeyIndex() {
    return new KeyIndex();
  }

  protected Index newSingleIndex() {
    return new SingleIndex();
  }

  protected Index newMultiIndex() {
    return new MultiIndex();
  }

  public Field getField(String name) throws FieldNotFoundException {
    Field result = super.getField(name);
    return result;
  }

  public Iterable<Row> getRows() {
    assert m_Relations.size() > 0 : "le nombre de relations doit être positif";
    JoinOperator current = null;
    JoinOperator result = null;
    JoinOperator last = null;
    int k = 0;
    HashSet<Table> tables = new HashSet<Table>();
    JoinRow vr = new JoinRow();
    vr.setTable(this);
    for (Relation r : m_Relations) {
      Table t1 = r.getTable1();
      Field f1 = r.getField1();
      assert (t1 == null && r.isMulti())
          || (t1 != null && !r.isMulti());
      // A left-side table not seen yet gets an unfiltered operator that scans all its rows. For
      // relations A.x=B.y then B.z=C.w, A takes slot 0 and B takes slot 1; the second relation
      // reuses B instead of adding a slot.
      if (t1 != null && !tables.contains(t1)) {
        current = new JoinOperator(k, vr, null, t1, null);
        if (result == null) {
          result = current;
        } else {
          last.setOperator(current);
        }
        last = current;
        k++;
        tables.add(t1);
      }
      Table t2 = r.getTable2();
      Field f2 = r.getField2();
      // Each right-side table may appear only once. A table already placed in the chain, whether
      // earlier on the left or the right, stops the build.
      if (tables.contains(t2)) {
        throw new RuntimeException("référence cyclique pour la table : "
            + t2.getDBObjectName());
      }
      assert (f2 == null && r.isMulti()) || (f2 != null && !r.isMulti());
      // A simple relation yields an operator that selects the rows of t2 whose f2 equals the
      // current value of f1 in the shared row. A multi relation has no t1 or f2, so it filters t2
      // through the relation's field pairs instead.
      if (f2 != null) {
        current = new JoinOperator(k, vr, f1, t2, f2);
      } else {
        assert r.isMulti();
        current = new JoinOperator(k, vr, t2,
            new MultiRelationJoinFilter(r.getRelations()));
      }
      if (result == null) {
        result = current;
      } else {
        last.setOperator(current);
      }
      last = current;
      k++;
      tables.add(t2);
    }
    // The slot array is sized only after all operators exist, because their constructors only
    // register field-to-slot mappings and never touch the array; with the example above k is 3.
    vr.setN(k);
    return result;
  }

  public int getRowsCount() {
    // Counting runs the whole join, so it costs one full iteration.
    return DBUtilities.getRowsCount(getRows());
  }

  public void addRelation(Relation r) {
    m_Relations.add(r);
    // The relation's fields become this table's fields, so the columns are defined by the
    // relations.
    super.addFields(r.getFields());
  }

  public Row createRow() {
    throw new UnsupportedOperationException("Join.createRow");
  }

  public Row createRow(Object key) {
    throw new UnsupportedOperationException("Join.createRow(key)");
  }

  private ArrayList<Relation> m_Relations = new ArrayList<Relation>();
}

/*
 * Describes a link between tables in one of two modes: a simple link from one table's field to
 * another table's field, or a multi link to one target table through an array of field pairs. Both
 * modes keep the target in the same nested pair, so getTable2 and getField2 read it the same way,
 * while isMulti tells the modes apart.
 */
package com.renrirex.db.objects;

import com.renrirex.util.Concatenate;
import com.renrirex.util.Pair;

public class Relation {
    public Relation(Pair<Table, Field> source, Pair<Table, Field> target) {
        m_SimpleRelation = new Pair<Pair<Table, Field>, Pair<Table, Field>>(source, target);
    }

    public Relation(Table table2, Pair<Field, Field>... relations) {
        // The multi form leaves the source pair null, which is why getField1 and getTable1 test
        // isMulti before reading it, and the target field null, so getField2 returns null here.
        m_SimpleRelation = new Pair<Pair<Table, Field>, Pair<Table, Field>>(null, new Pair<Table, Field>(table2, null));
        m_MultiRelations = relations;
    }

    public Field getField1() {
        Field result;

        if (isMulti() == true) {
            result = null;
        } else {
            result = m_SimpleRelation.getFirst().getSecond();
        }
        return result;
    }

    public Field getField2() {
        return m_SimpleRelation.getSecond().getSecond();
    }

    public Table getTable1() {
        Table result;

        if (isMulti() == true) {
            result = null;
        } else {
            result = m_SimpleRelation.getFirst().getFirst();
        }
        return result;
    }

    public Table getTable2() {
        return m_SimpleRelation.getSecond().getFirst();
    }

    /**
     * In multi mode only the target table's fields are returned; in simple mode the source table's
     * fields come first, then the target's.
     */
    public Iterable<Field> getFields() {
        Iterable<Field> result;

        if (isMulti() == true) {
            result = getTable2().getFields();
        } else {
            Concatenate<Field> concatenate = new Concatenate<Field>();

            concatenate.add(getTable1().getFields());
            concatenate.add(getTable2().getFields());

            result = concatenate;
        }
        return result;
    }

    /**
     * Any array counts, even an empty one, so calling the second constructor with no pairs still
     * gives multi mode.
     */
    public boolean isMulti() {
        return m_MultiRelations != null;
    }

    public Pair<Field, Field>[] getRelations() {
        assert isMulti();
        return m_MultiRelations;
    }

    public static class Entry extends Pair<Field, Field> {
        public Entry(Field first, Field second) {
            super(first, second);
        }
    }

    private Pair<Pair<Table, Field>, Pair<Table, Field>> m_SimpleRelation;
    private Pair<Field, Field>[] m_MultiRelations;
}

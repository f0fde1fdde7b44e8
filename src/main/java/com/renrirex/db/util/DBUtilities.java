/*
 * Static helpers that build filtered, deduplicated, sorted and sliced views of a Table or a row
 * iterable. Most methods wrap a row source in a filter operator. The Table variants then wrap that
 * in an OperatorTable that keeps the source's virtual flag. Equality selection tries an index on
 * the field first and falls back to a linear equality filter when the table has none, logging a
 * hint at info level. Sorting and slicing wrap the table in SortedTable or SubTable.
 */
package com.renrirex.db.util;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.exceptions.IndexNotFoundException;
import com.renrirex.db.log4j.DBLogger;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Relation;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.SubTable;
import com.renrirex.db.objects.Table;
import com.renrirex.db.operators.OperatorTable;
import com.renrirex.db.operators.RowFilterOperatorChildren;
import com.renrirex.db.operators.RowFilterOperatorEqual;
import com.renrirex.db.operators.RowFilterOperatorNotEqual;
import com.renrirex.db.operators.RowFilterOperatorUnique;
import com.renrirex.db.sort.SortedTable;
import com.renrirex.util.Pair;

public class DBUtilities
{
	public static enum Order
	{
		NOT_SORTED,
		INCREASING,
		DECREASING
	}
		
	/**
	 * Walks the whole iterable, so the cost is linear and a lazy filter is fully evaluated; an
	 * empty source gives 0.
	 */
	public static int getRowsCount(Iterable<Row> rows)
	{
		int result = 0;
		
		for (Row r : rows)
		{
			result++;
		}
		
		return result;
	}
	
	/**
	 * Sélectionne les lignes de la table 'table' dont la valeur du champ 'field' est égale à la valeur 'value'.
	 * @param table : table source
	 * @param field : champ sur lequel le filtre s'applique
	 * @param value : valeur du champ
	 * @return
	 */
	public static Table selectEqual(Table table, Field field, Object value)
	{
		// The result reuses the source's field list and virtual flag; its rows come from an index
		// when the field has one.
		return new OperatorTable(table, table.getFields(), selectEqualFilter(table, field, value), table.isVirtual());
	}
	
	
	public static Table selectNotEqual(Table table, Field field, Object value)
	{
		return new OperatorTable(table, table.getFields(), selectNotEqualFilter(table, field, value), table.isVirtual());
	}

	/**
	 * IndexNotFoundException is the signal to fall back from the index lookup to scanning every
	 * row of the table.
	 */
	public static Iterable<Row> selectEqualFilter(Table table, Field field, Object value)
	{
		Iterable<Row> result;
		
		try
		{
			result = table.getIndex(field).getRows(value);
		}
		catch (IndexNotFoundException ex)
		{
			if (DBLogger.out.isInfoEnabled())
			{
				DBLogger.out.info("selectEqual : possibilité d'optimisation en ajoutant un index pour le champ '" + field.getDBObjectName() + "' de la table '" + table.getDBObjectName() + "'");
			}
			// Calls the Iterable overload below, not this method again, so the fallback cannot
			// recurse.
			result = selectEqualFilter(table.getRows(), field, value);
		}
		
		return result;
	}
	
	
	public static Iterable<Row> selectNotEqualFilter(Table table, Field field, Object value)
	{
		// There is no index path here: the filter always runs over all rows of the table.
		return selectNotEqualFilter(table.getRows(), field, value);
	}
	
	/**
	 * Retourne la première ligne de table dont la valeur du champ field = value
	 * @param table table source
	 * @param field champ sur lequel le filtre s'applique
	 * @param value valeur du champ
	 * @return
	 */
	public static Row selectOne(Table table, Field field, Object value)
	{
		// Stays null when no row matches.
		Row result = null;
		
		Iterable<Row> rows = selectEqualFilter(table, field, value);
		
		for (Row row : rows)
		{
			result = row;
			// Only the first row in the filter's iteration order is kept; later matches are never
			// read.
			break;
		}
		
		return result;
	}
	
	public static Iterable<Row> selectEqualFilter(Iterable<Row> src, Field field, Object value)
	{
		return new RowFilterOperatorEqual(src, field, value);
	}
	
	public static Iterable<Row> selectNotEqualFilter(Iterable<Row> src, Field field, Object value)
	{
		return new RowFilterOperatorNotEqual(src, field, value);
	}
	
	public static Iterable<Row> uniqueFilter(Iterable<Row> src, Field... fields)
	{
		return new RowFilterOperatorUnique(src, fields);
	}
	
	public static Table unique(Table src, Field... fields)
	{
		// Keeps only the given fields in the result, whereas uniqueKeepAllTableField keeps every
		// source field; both deduplicate on the given fields.
		return new OperatorTable(fields, uniqueFilter(src.getRows(), fields), src.isVirtual());
	}
	
	
	public static Table uniqueKeepAllTableField(Table src, Field... fields)
	{
		return new OperatorTable(src.getFields(), uniqueFilter(src.getRows(), fields), src.isVirtual());
	}
	
	/**
	 * Appends each row's string form followed by a newline, so an empty source leaves the buffer
	 * unchanged.
	 */
	public static void toStringBuffer(Iterable<Row> rows, StringBuffer result)
	{
		 
		 for (Row row : rows)
		 {
			 result.append(row);
			 result.append("\n");
		 }
	}
	
	
	public static String toString(Iterable<Row> rows)
	{
		 StringBuffer result = new StringBuffer();
		 
		 toStringBuffer(rows, result);
		 
		 return result.toString();
	}
	
	public static Relation newRelation(Table table1, String field1Name, Table table2, String field2Name) throws FieldNotFoundException
	{
		// Both fields are looked up by extended name; a missing name throws FieldNotFoundException
		// before any Relation is built.
		Relation result = new Relation
		(
			new Pair<Table, Field>(table1, table1.getFieldByExtendedName(field1Name)),
			new Pair<Table, Field>(table2, table2.getFieldByExtendedName(field2Name))
		);
		
		return result;
	}
	
	public static Iterable<Row> selectChildrenFilter(Iterable<Row> rows, Row row)
	{
		return new RowFilterOperatorChildren(rows, row);
	}
	
	public static Table sort(Order order, Table table, Field... fields)
	{
		SortedTable result = new SortedTable(table);
		
		// Every field gets the same direction, added in argument order; with no fields, no order
		// is added to the SortedTable.
		for (Field f : fields)
		{
			result.addOrder(f, order);
		}
			
		return result;
	}
	
	public static Table subTable(Table table, int offset, int length)
	{
		return new SubTable(table, offset, length);
	}
}

package com.renrirex.db.operators;

import com.renrirex.db.objects.Row;

import java.util.Iterator;

/**
 * Itérateur.
 *
 */
public interface RowsOperator extends Iterable<Row>, Iterator<Row> {

	/**
	 * Opération avant de commencer l'itération.
	 */
	void start();

}

package com.renrirex.db.gui.view;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.objects.view.ViewTable;
import com.renrirex.gui.process.ProcessRunner;
import com.renrirex.gui.process.Treatment;
import com.renrirex.util.Bench;

import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Classe permettant de creer une table a partir d'une table de la BD en appiquant
 * un traitement.
 *
 * Pour construire la table il faut tout d'abord fournir le traitement (un ProcessRunner)
 * qui sera applique pendant la construction de la table, puis fournir la vraie table utilisé pour la
 * construction de la ViewTable.
 */
public class ProcessViewTable extends ViewTable {

	public ProcessViewTable () { /*  */ }

	public ProcessViewTable (Table table,ProcessRunner runner) {
		setProcessRunner(runner);
		setTable(table);
	}

	// defini le processus de conversion
	public void setProcessRunner (ProcessRunner runner) { m_Runner = runner; }

	/**
	 * Requires a runner to be set; the copy runs through it.
	 */
	public void update () {
		m_Runner.run(m_UpdateProcess);
	}

	class UpdateProcess implements Treatment {

		/**
		 * Initialise le lecteur.
		 *
		 * @param state etat du processus (2=le travail total)
		 * @see Treatment#initialize(double[])
		 */
		public void initialize (double[] state) {
			// Starts from empty fields and rows, so repeated updates do not accumulate.
			clearFields();
			clearRows();
			current = 0;
			count   = 0;
			if( getTable() != null ) {
				Table table = getTable();
				addFields(table.getFields());
				setKey(table.getKey());
				Bench bench = new Bench();
				bench.start();
				count = table.getRowsCount();
				if( LOGGER.isDebugEnabled() ) {
					bench.log(LOGGER,"Comptabilisation du nombre de ligne du tableau");
					LOGGER.debug("NbLine = " + count);
				}
				m_RowIterator = table.getRows().iterator();
			}
			// state[1] is rows copied so far and state[2] is the total; with no source table, the
			// total is 0.
			state[0] = 0;
			state[1] = 0;
			state[2] = count;
		}

		/**
		 * Copie une ligne de la table originelle.
		 *
		 * @see Treatment#oneStep(double[])
		 */
		public boolean oneStep (double[] state) {
			// Returns false when there is no source table or no row is left, which ends the
			// process.
			boolean result = false;
			if( getTable() != null )
				if( m_RowIterator.hasNext() ) {
					Row row  = m_RowIterator.next();
					Row nRow = newRow();
					// Copies only this view's fields, which are the source fields added in
					// initialize.
					for( Field field : getFields() )
						nRow.setValue(field,row.getValue(field));
					addRow(nRow);
					current++;
					state[1] = current;
					// Relies on the count taken in initialize. The assertion checks that the
					// source row count has not changed meanwhile.
					result   = current < count;
					assert result == m_RowIterator.hasNext();
				}
			return result;
		}

		/**
		 * @see com.renrirex.gui.process.Treatment#terminate(double[])
		 */
		public void terminate (double[] state) { /*  */ }

		/**
		 * @see com.renrirex.gui.process.Treatment#getI18nTitleID()
		 */
		public String getI18nTitleID () { return getTitleID(); }

		// Parametres

		// - avancement
		int current;
		int count;
	}

	public String getTitleID () { return "updateViewTable";}

	// le runner de processus
	private ProcessRunner   m_Runner;
	/**
	 * One treatment instance is reused for every update; initialize resets its counters.
	 */
	private UpdateProcess   m_UpdateProcess = new UpdateProcess();
	private Iterator<Row>   m_RowIterator;
	// Constantes
	private final static Logger LOGGER = Logger.getLogger(ProcessViewTable.class);
}

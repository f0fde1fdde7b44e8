/*
 * Demo that shows a table in a window with a print button, and on a click hands that same table to
 * a PrintTask that formats and previews it. getObjectToPrint builds the JTable once and caches it
 * in m_Object, so the constructor, the scroll pane and the click handler all share one instance.
 * main opens a ChangeLanguage window first and then calls start to build the table window.
 */
package com.renrirex.ipl.demos;

import com.renrirex.ipl.PrintTask;
import com.renrirex.ipl.format.PageSettingOptions;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class Test {
	public PrintTask printTask;

	/**
	 * Building the table here means start and the click handler reuse the cached instance instead
	 * of creating their own.
	 */
	public Test() {
		getObjectToPrint();
	}

	private void start() {
		JFrame f = new JFrame();
		f.getContentPane().setLayout(new GridBagLayout());
		// The cast holds because getObjectToPrint only ever returns the cached JTable.
		JScrollPane scrollPane = new JScrollPane((Component) getObjectToPrint());
		f.getContentPane().add(
				scrollPane,
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(1, 1, 1, 1), 0, 0));
		f.getContentPane().add(
				buttonPrint,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
						GridBagConstraints.CENTER, GridBagConstraints.BOTH,
						new Insets(1, 1, 1, 1), 0, 0));
		// A new PrintTask is built on each click and stored in printTask, replacing any earlier
		// one; it receives the same table instance the window shows.
		buttonPrint.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				//Création de la PrintTask
				printTask = new PrintTask();
				//Transfert du document dans la PrintTask
				printTask.setDocument(getObjectToPrint());
				//on formate le tout : 
				// - la boite de dialogue s'affiche (c'est les options par defaut)
				printTask.format(null);
				//Appel au previewer
				printTask.preview(null);
			}
		});

		new PageSettingOptions();

		f.pack();
		// setSize after pack overrides the packed size, so the window opens at 600 by 600 pixels.
		f.setSize(600, 600);
		f.setVisible(true);
	}

	public static void main(String[] args) {
		Test t = new Test();
		// The ChangeLanguage window is packed and shown before start builds the table window, so
		// both end up visible.
		ChangeLanguage cl = new ChangeLanguage();
		cl.pack();
		cl.setVisible(true);
		t.start();
	}

	/**
	 * Returns the JTable cached in m_Object, creating it on the first call with a MyTableModel and
	 * custom heights for rows 0 to 3; all later rows keep the table's default height.
	 */
	private Object getObjectToPrint() {
		Object result = null;
		if (m_Object == null) {
			JTable table = new JTable(new MyTableModel());
			table.setRowHeight(0, 35);
			table.setRowHeight(1, 45);
			table.setRowHeight(2, 33);
			table.setRowHeight(3, 8);
			m_Object = table;
		}
		result = m_Object;
		return result;
	}

	/**
	 * Read-only model backed by fixed arrays: 26 rows of five columns, with Integer values in
	 * column 3 and Boolean values in column 4.
	 */
	class MyTableModel extends AbstractTableModel {

		private String[] columnNames = { "First Name", "Last Name", "Sport",
				"# of Years", "Vegetarian" };

		Object[][] data = { { "1", "1Dupont", "Snowboarding",
				new Integer(5), new Boolean(false) },
				{ "2", "2Martin", "Rowing", new Integer(3), new Boolean(true) },
				{ "3", "3Bernard", "Knitting", new Integer(2),
						new Boolean(false) },
				{ "4", "4Durand", "Speed reading", new Integer(20),
						new Boolean(true) },
				{ "5", "5Lefebvre", "Pool", new Integer(10), new Boolean(false) },
				{ "6", "6Dupont", "Snowboarding", new Integer(5),
						new Boolean(false) },
				{ "7", "7Martin", "Rowing", new Integer(3), new Boolean(true) },
				{ "8", "8Bernard", "Knitting", new Integer(2),
						new Boolean(false) },
				{ "9", "9Durand", "Speed reading", new Integer(20),
						new Boolean(true) },
				{ "10", "10Lefebvre", "Pool", new Integer(10), new Boolean(false) },
				{ "11", "11Dupont", "Snowboarding", new Integer(5),
						new Boolean(false) },
				{ "12", "12Martin", "Rowing", new Integer(3), new Boolean(true) },
				{ "13", "13Bernard", "Knitting", new Integer(2),
						new Boolean(false) },
				{ "14", "14Durand", "Speed reading", new Integer(20),
						new Boolean(true) },
				{ "15", "15Lefebvre", "Pool", new Integer(10), new Boolean(false) },
				{ "16", "16Dupont", "Snowboarding", new Integer(5),
						new Boolean(false) },
				{ "17", "17Martin", "Rowing", new Integer(3), new Boolean(true) },
				{ "18", "18Bernard", "Knitting", new Integer(2),
						new Boolean(false) },
				{ "19", "19Durand", "Speed reading", new Integer(20),
						new Boolean(true) },
				{ "20", "20Lefebvre", "Pool", new Integer(10), new Boolean(false) },
				{ "20", "Dupont", "Snowboarding", new Integer(5),
						new Boolean(false) },
				{ "21", "Martin", "Rowing", new Integer(3), new Boolean(true) },
				{ "22", "Bernard", "Knitting", new Integer(2),
						new Boolean(false) },
				{ "23", "Durand", "Speed reading", new Integer(20),
						new Boolean(true) },
				{ "24", "Lefebvre", "Pool", new Integer(10), new Boolean(false) },
				{ "25", "Dupont", "Snowboarding", new Integer(5),
						new Boolean(false) }, };

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int col) {
			return columnNames[col];
		}

		public int getRowCount() {
			return data.length;
		}

		/**
		 * The type of each column is taken from row 0, so column 3 reports Integer and column 4
		 * Boolean, which JTable renders as a check box; every row must keep the same type per
		 * column for this to match.
		 */
		public Class getColumnClass(int c) {
			return getValueAt(0, c).getClass();
		}

		public Object getValueAt(int row, int col) {
			return data[row][col];
		}
	}

	/**
	 * Field initializers run before the constructor body, so this null is in place before the
	 * constructor's first getObjectToPrint call fills it.
	 */
	private JTable m_Object = null;
	JButton buttonPrint = new JButton();
}

/*
 * Loads a small company document into a database whose emp table declares an INTEGER age field
 * before loading. It then checks sorting, equality selection, parent-child filtering, joins,
 * column selection, date splitting, iteration over filtered tables, and sorting and filtering from
 * the Swing table header. The BeforeEach method rebuilds the database for every test, so no test
 * sees another test's changes.
 */
package com.renrirex.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.renrirex.db.factories.DBFactory;
import com.renrirex.db.gui.table.DBTableModel;
import com.renrirex.db.gui.table.JDBTable;
import com.renrirex.db.gui.table.JFilteringTablePanel;
import com.renrirex.db.join.Join;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.objects.compound.JavaUtilCompoundObjectFactory;
import com.renrirex.db.select.SelectColumnTable;
import com.renrirex.db.util.DBUtilities;
import com.renrirex.db.xml.JDomXMLLoader;

class DatabaseTest
    {
	/**
	 * The ages include a negative value, two zeros and Integer.MAX_VALUE to test the extremes and
	 * ties, and the label contains an escaped ampersand.
	 */
	private static final String XML = "<company>"
		+ "<dept code=\"1\" label=\"R&amp;D\"><emp name=\"Durand\" dept=\"1\" age=\"40\"/>"
		+ "<emp name=\"Martin\" dept=\"1\" age=\"-3\"/><emp name=\"Petit\" dept=\"1\" age=\"0\"/></dept>"
		+ "<dept code=\"2\" label=\"Ventes\"><emp name=\"Bernard\" dept=\"2\" age=\"2147483647\"/>"
		+ "<emp name=\"Blanc\" dept=\"2\" age=\"0\"/></dept></company>";

	private Database db;
	private Table emp;
	private Field age;
	private Field name;

	@BeforeEach
	void load() throws Exception
	    {
		db = DBFactory.newDB("test");
		emp = db.createTable("emp");
		// Because the field exists before the load, the loader fills it with integers, so the
		// sorts below use numeric order, with -3 before 0.
		age = emp.createField("age", BaseType.INTEGER);
		new JDomXMLLoader().load(new StringReader(XML), db);
		name = emp.getField("name");
	    }

	/**
	 * Collects one field from every row, in iteration order.
	 */
	private List<Object> column(Iterable<Row> rows, Field f)
	    {
		List<Object> result = new ArrayList<>();
		for (Row r : rows)
			result.add(r.getValue(f));
		return result;
	    }

	@Test
	void sortsFiltersJoinsAndSelects() throws Exception
	    {
		assertEquals(List.of(-3, 0, 0, 40, Integer.MAX_VALUE),
			column(DBUtilities.sort(DBUtilities.Order.INCREASING, emp, age).getRows(), age));
		// The two age-0 rows keep their load order, Petit before Blanc, in both the increasing and
		// the decreasing sort.
		assertEquals(List.of("Bernard", "Durand", "Petit", "Blanc", "Martin"),
			column(DBUtilities.sort(DBUtilities.Order.DECREASING, emp, age).getRows(), name));
		assertEquals(List.of("Petit", "Blanc"), column(DBUtilities.selectEqual(emp, age, 0).getRows(), name));

		Table dept = db.getTable("dept");
		Row sales = DBUtilities.selectOne(dept, dept.getField("code"), "2");
		// Only the employees nested under the department with code 2 pass this filter.
		assertEquals(List.of("Bernard", "Blanc"), column(DBUtilities.selectChildrenFilter(emp.getRows(), sales), name));

		Join join = new Join();
		// Joins emp.dept to dept.code; each joined row exposes fields from both tables, in emp
		// load order.
		join.addRelation(DBUtilities.newRelation(emp, "dept", dept, "code"));
		List<String> pairs = new ArrayList<>();
		for (Row r : join.getRows())
			pairs.add(r.getValue(name) + "/" + r.getValue(dept.getField("label")));
		assertEquals(List.of("Durand/R&D", "Martin/R&D", "Petit/R&D", "Bernard/Ventes", "Blanc/Ventes"), pairs);

		SelectColumnTable names = new SelectColumnTable(emp, "name");
		assertEquals(1, names.getFieldsCount());
		assertEquals("Durand", names.getRows().iterator().next().getValue(names.getFieldAt(0)));
	    }

	@Test
	void dateSurvivesSplitAndCompose()
	    {
		JavaUtilCompoundObjectFactory factory = new JavaUtilCompoundObjectFactory();
		Date date = new Date(1234567890123L);
		// Splitting a Date into parts and composing it again by class name gives back an equal
		// Date, to the millisecond.
		assertEquals(date, factory.compose(Date.class.getCanonicalName(), factory.split(date)));
	    }

	@Test
	void readingAFilteredTableInsideItsOwnLoopKeepsTheLoopGoing() throws Exception
	    {
		Table zeros = DBUtilities.selectEqual(emp, age, 0);
		List<Object> seen = new ArrayList<>();
		for (Row r : zeros.getRows())
			seen.add(r.getValue(name) + "/" + zeros.getRowAt(1).getValue(name));
		assertEquals(List.of("Petit/Blanc", "Blanc/Blanc"), seen);
	    }

	private static String cell(JDBTable table, int row, int column)
	    {
		return String.valueOf(table.getValueAt(row, column));
	    }

	@Test
	void jdbTableSortsOnHeaderClickAndFiltersFromItsHeader() throws Exception
	    {
		// The French locale is set before any model or component is built.
		System.setProperty("user.language", "fr");
		System.setProperty("user.country", "FR");
		DBTableModel model = new DBTableModel();
		model.setTable(emp);
		model.setEnabledFiltering(true);
		model.setEnabledSorting(true);
		JDBTable table = new JDBTable();
		table.setModel(model);
		int ageColumn = 0;
		// The view may reorder columns, so the age column is found by mapping each view index to
		// its model field.
		while (model.getTable().getFieldAt(table.convertColumnIndexToModel(ageColumn)) != age)
			ageColumn++;
		java.awt.Rectangle header = table.getTableHeader().getHeaderRect(ageColumn);
		// This is one left click just inside the age header cell; the first dispatch sorts
		// increasing and the second switches to decreasing.
		MouseEvent click = new MouseEvent(table.getTableHeader(), MouseEvent.MOUSE_CLICKED, 0, 0,
			header.x + 2, header.y + 2, 1, false, MouseEvent.BUTTON1);
		table.getTableHeader().dispatchEvent(click);
		int modelAge = table.convertColumnIndexToModel(ageColumn);
		assertEquals("-3", cell(table, 0, ageColumn));
		table.getTableHeader().dispatchEvent(click);
		assertEquals("2147483647", cell(table, 0, ageColumn));
		assertEquals(DBUtilities.Order.DECREASING, model.getColumnOrder(modelAge));

		JFilteringTablePanel filter = new JFilteringTablePanel(table, modelAge);
		// Component 2 of the panel is expected to be the check box for value 0; clicking it hides
		// the two zero-age rows and keeps the decreasing sort.
		JCheckBox zero = (JCheckBox) filter.getComponent(2);
		assertEquals("0", zero.getText());
		zero.doClick();
		assertEquals(3, table.getRowCount());
		assertEquals(List.of("2147483647", "40", "-3"), List.of(cell(table, 0, ageColumn),
			cell(table, 1, ageColumn), cell(table, 2, ageColumn)));
	    }
    }

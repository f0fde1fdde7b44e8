/*
 * Builds an Excel-like auto-filter list for one column of a JDBTable: a vertical stack of check
 * boxes, first a select-all box, then one box per distinct value of the column's field, sorted in
 * increasing order. Each box tells the model's row filter to hide or show its value, then calls
 * construct again so every box shows the new filter state. construct reuses the existing check
 * boxes by position, so a rebuild updates them rather than adding new ones.
 */
package com.renrirex.db.gui.table;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.sort.SortedTable;
import com.renrirex.db.util.DBUtilities;
import com.renrirex.i18n.I18n;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class JFilteringTablePanel extends JPanel {

	public JFilteringTablePanel (JDBTable jtable,int column) {
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		m_JDBTable  = jtable;
		m_Field     = jtable.getDBModel().getTable().getFieldAt(column);
		setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
		setBorder(BorderFactory.createLineBorder(Color.LIGHT_GRAY));
		construct();
	}

	private void construct () {
		DBTableModel model      = m_JDBTable.getDBModel();
		// The select-all box is checked only while no value of this field is filtered out.
		boolean      selectAll  = ! model.isFiltering(m_Field);
		// Distinct values come from the unfiltered table, so a value already filtered out still
		// has a box that can be checked again.
		Table        list       = DBUtilities.unique(model.getTable(),m_Field);
		SortedTable  st         = new SortedTable(list);
		int          i          = 0;
		st.addOrder(m_Field,DBUtilities.Order.INCREASING);
		setCheckBox(i++,I18n.getLabel("table.filtering.select.all"),selectAll,
		  new ActionListener() {
				public void actionPerformed (ActionEvent ev) {
					JCheckBox box = (JCheckBox)ev.getSource();
					// Checking select-all clears this field's filter; unchecking it adds every
					// distinct value to the filter, which hides all rows.
					if( box.isSelected() )
						model.clearFilter(m_Field);
					else
						for( Row r : st )
							model.addFilter(m_Field,r.getValue(m_Field));
					construct();
				}
		  }
		);
		// Each value's box is checked unless that value is currently filtered out.
		for( final Row r : st ) {
			final Object value = r.getValue(m_Field);
			setCheckBox(i++,r.format(m_Field).toString(),! model.isFiltering(m_Field,value),
			  new ActionListener() {
					public void actionPerformed (ActionEvent ev) {
						JCheckBox box = (JCheckBox)ev.getSource();
						if( box.isSelected() )
							model.removeFilter(m_Field,value);
						else
							model.addFilter(m_Field,value);
						construct();
					}
			  }
			);
		}
	}

	/**
	 * Reuses component i when it exists, otherwise appends a new box; setAction replaces the old
	 * action, so a rebuild does not stack handlers.
	 */
	private void setCheckBox (int i,String text,boolean selected,final ActionListener actionListener) {
		JCheckBox box;
		if( i < getComponentCount() )
			box = (JCheckBox)getComponent(i);
		else {
			box = new JCheckBox();
			add(box);
		}
		box.setSelected(selected);
		box.setAction(
			new AbstractAction(text) {
				public void actionPerformed (ActionEvent ev) { actionListener.actionPerformed(ev);}
			}
		);
	}

	// variables
	private Field  m_Field;
	private JDBTable m_JDBTable;
}

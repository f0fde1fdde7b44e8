/*
 * Editable table of Float cells with + and - buttons on its right edge that append an empty row or
 * remove the selected one. Callers reach the rows through getTableModel and clear them with raz;
 * the table starts with no rows.
 */
package dcsl.gui.panels;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class VisualTableauFloat extends JPanel {
	private JTable m_Table;
	private ModelTableau m_TableModel;

	/**
	 * Every column is reported as Float, so JTable picks its number editor for the cells, and
	 * every cell is editable.
	 */
	class ModelTableau extends DefaultTableModel {
		private static final long serialVersionUID = -8453322775080968523L;

		public ModelTableau(String[] nomsColonnes) {
			super(new Object[][] {
			}, nomsColonnes);
		}

		@Override
		public Class<Float> getColumnClass(int columnIndex) {
			return Float.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return true;
		}
	}

	private static final long serialVersionUID = -6768872424052600828L;

	public VisualTableauFloat(String[] nomsColonnes, String[] toolTipColonnes) {
		setLayout(new BorderLayout(0, 0));

		m_Table = new JTable();
		// Commits an in-progress cell edit when focus leaves the table, so a value still being
		// typed is in the model when another control is used.
		m_Table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		m_Table.setRowHeight(19);
		m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);

		m_TableModel = new ModelTableau(nomsColonnes);
		m_Table.getTableHeader().setReorderingAllowed(false);
		m_Table.setModel(m_TableModel);

		// Ajout des toolTips et réglage de la largeur préférée des colonnes
		int indColonne = 0;
		// Tooltips are matched to columns by position, so toolTipColonnes must not be longer than
		// nomsColonnes or getColumn fails. Columns beyond the tooltip list keep JTable's default
		// renderer.
		for (String tooltipColonne : toolTipColonnes) {
			TableColumn colonne = m_Table.getColumnModel().getColumn(indColonne);
			DefaultTableCellRenderer colonneCellRenderer = new DefaultTableCellRenderer();
			colonneCellRenderer.setToolTipText(tooltipColonne);
			colonne.setCellRenderer(colonneCellRenderer);
			// With AUTO_RESIZE_ALL_COLUMNS, equal small preferred widths let all columns share the
			// table width evenly.
			colonne.setPreferredWidth(5);
			indColonne++;
		}

		JScrollPane scrollPane = new JScrollPane(m_Table);
		add(scrollPane, BorderLayout.CENTER);

		JPanel panel = new JPanel();
		add(panel, BorderLayout.EAST);
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[] { 41, 0 };
		gbl_panel.rowHeights = new int[] { 0, 0, 0, 0, 0 };
		gbl_panel.columnWeights = new double[] { 0.0, Double.MIN_VALUE };
		gbl_panel.rowWeights = new double[] { 0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE };
		panel.setLayout(gbl_panel);

		// The 25-pixel spacer in row 0 keeps the buttons below the top edge. The filler in row 3
		// has weighty 1 and absorbs the remaining height, which keeps both buttons at the top.
		JPanel spacer = new JPanel();
		spacer.setPreferredSize(new Dimension(1, 25));
		GridBagConstraints gbc_spacer = new GridBagConstraints();
		gbc_spacer.gridx = 0;
		gbc_spacer.gridy = 0;
		panel.add(spacer, gbc_spacer);

		JButton buttonAdd = new JButton("+");
		buttonAdd.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addLigne();
			}
		});
		GridBagConstraints gbc_buttonAdd = new GridBagConstraints();
		gbc_buttonAdd.fill = GridBagConstraints.BOTH;
		gbc_buttonAdd.insets = new Insets(0, 0, 5, 0);
		gbc_buttonAdd.gridx = 0;
		gbc_buttonAdd.gridy = 1;
		panel.add(buttonAdd, gbc_buttonAdd);

		JButton buttonDel = new JButton("-");
		buttonDel.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				delLigne();
			}
		});
		GridBagConstraints gbc_buttonDel = new GridBagConstraints();
		gbc_buttonDel.fill = GridBagConstraints.BOTH;
		gbc_buttonDel.insets = new Insets(0, 0, 5, 0);
		gbc_buttonDel.gridx = 0;
		gbc_buttonDel.gridy = 2;
		panel.add(buttonDel, gbc_buttonDel);

		JPanel filler = new JPanel();
		GridBagConstraints gbc_filler = new GridBagConstraints();
		gbc_filler.weighty = 1.0;
		gbc_filler.fill = GridBagConstraints.BOTH;
		gbc_filler.gridx = 0;
		gbc_filler.gridy = 3;
		panel.add(filler, gbc_filler);
	}

	protected void addLigne() {
		DefaultTableModel model = getTableModel();
		// A null row array makes DefaultTableModel add a row of nulls, one per column.
		model.addRow((Object[]) null);
	}

	protected void delLigne() {
		// getSelectedRow is -1 when nothing is selected, so the click then does nothing. No row
		// sorter is set, so the view index is also the model index.
		int index = m_Table.getSelectedRow();
		if (index > -1) {
			DefaultTableModel model = getTableModel();
			model.removeRow(index);
		}
	}

	public DefaultTableModel getTableModel() {
		return m_TableModel;
	}

	public void raz() {
		// Removing index 0 until the count reaches 0 empties the model; on an already empty table
		// the loop does not run.
		while (m_TableModel.getRowCount()>0)
		{
			m_TableModel.removeRow(0);
		}
	}
}

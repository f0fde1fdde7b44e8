/*
 * Shows a two-column Swing table, wrapped in a scroll pane, where each row pairs a one-based load
 * index with an editable coefficient. The constructor builds the table, installs the nested model,
 * gives each column a tooltip renderer and then adds one row per load with an empty coefficient.
 * Callers read or refill the data through getTableModel, and raz empties every row.
 */
package dcsl.gui.panels.combinaison;

import dcsl.gui.panels.Messages;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class TableauCoefficientCharge extends JPanel
{
    
    private static final long serialVersionUID = -8901388144500297781L;
    
    private JTable m_Table;
    
    private ModelTableau m_TableModel;
    
    /**
     * Both arrays hold two entries in the same order, because the model takes its column count
     * from the headers while the tooltip loop asks for columns by position in the tooltip array.
     */
    private static final String[] NOMS_COLONNES = new String[] { Messages.getString("TableauCoefficientCharge.indiceCharge.text"), Messages.getString("TableauCoefficientCharge.coefficient.text") };
    
    private static final String[] toolTipColonnes = new String[] { Messages.getString("TableauCoefficientCharge.indiceCharge.tooltip"), Messages.getString("TableauCoefficientCharge.coefficient.tooltip") };
    
    /**
     * Removes rows one at a time from the front until the view reports none left. Afterwards the
     * table holds no rows at all, not even the numbered rows the constructor created.
     */
    public void raz()
    {
        while (m_Table.getRowCount() > 0)
        {
            m_TableModel.removeRow(0);
        }
    }
    
    // ----------------------------------------------------------------------------//
    // -------------------------------- CONSTRUCTEUR -------------------------------//
    // ----------------------------------------------------------------------------//
    public TableauCoefficientCharge(int nbCharges)
    {
        this.setLayout(new BorderLayout(0, 0));
        m_Table = new JTable();
        m_Table.getTableHeader().setReorderingAllowed(false);
        m_Table.setRowHeight(19);
        m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        m_TableModel = new ModelTableau();
        m_Table.setModel(m_TableModel);
        
        // INITIALISE LES INFOBULLES ET LARGEURS DES COLONNES
        
        int indColonne = 0;
        // Pairs each tooltip with the column at the same position and gives that column its own
        // renderer, since a renderer's tooltip shows on every cell it paints.
        for (String tooltipColonne : toolTipColonnes)
        {
            TableColumn colonne = m_Table.getColumnModel().getColumn(indColonne);
            DefaultTableCellRenderer colonneCellRenderer = new DefaultTableCellRenderer();
            colonneCellRenderer.setToolTipText(tooltipColonne);
            colonne.setCellRenderer(colonneCellRenderer);
            // Both columns get the same small preferred width, so the all-columns resize mode
            // splits the panel width evenly between them.
            colonne.setPreferredWidth(5);
            indColonne++;
        }
        
        JScrollPane scrollPane = new JScrollPane(m_Table);
        add(scrollPane, BorderLayout.CENTER);
        
        // CREATION DES LIGNES INITIALES
        
        for (int indLigne = 0; indLigne < nbCharges; indLigne++)
        {
            Object[] ligne = new Object[] { indLigne + 1, null };
            m_TableModel.addRow(ligne);
        }
    }
    
    public DefaultTableModel getTableModel()
    {
        return m_TableModel;
    }
    
    /**
     * Fixes the column types and lets the user edit only the coefficient column, so the load index
     * cannot be typed over.
     */
    class ModelTableau extends DefaultTableModel
    {
        private static final long serialVersionUID = 8936301608414689119L;
        
        public ModelTableau()
        {
            super(new Object[][] {}, NOMS_COLONNES);
        }
        
        @Override
        @SuppressWarnings("unchecked")
        public Class getColumnClass(int columnIndex)
        {
            if (columnIndex == 0)
                return java.lang.Integer.TYPE;
            else
                return java.lang.Float.class;
        }
        
        @Override
        public boolean isCellEditable(int row, int column)
        {
            if (column == 1)
                return true;
            else
                return false;
        }
    }
}

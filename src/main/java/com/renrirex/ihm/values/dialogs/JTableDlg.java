/*
 * Builds a dialog that edits a tabular IValue through a JCompositeValueTable, with Add and Delete
 * buttons and OK/Cancel buttons. The constructors taking a parent only register the OK and Cancel
 * buttons; jbInit places every component by absolute bounds. Add and Delete first commit any cell
 * edit, change the source value through its editor, then fire the matching row event so the view
 * follows. updateData defers to the base dialog and, only when loading data into the dialog, hands
 * the table's column properties to the onCreateColumn hook.
 */
package com.renrirex.ihm.values.dialogs;

import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.values.components.JCompositeValueTable;
import com.renrirex.ihm.values.components.valuetable.CompositeValueTableModel;
import com.renrirex.ihm.values.components.valuetable.IValueTableListener;
import com.renrirex.ihm.values.components.valuetable.ValueTableColumnProperties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JTableDlg extends JValuesDlg implements IValueTableListener
{
    /**
     * Le constructeur par défaut
     */    
    public JTableDlg()
    {
        /* NOP */
    }
    /**
     * Le constructeur avec la boite père
     * @param parent  La boite père
     */    
    public JTableDlg(Component parent)
    {
        super(parent);

        // Field initializers run once super(parent) returns, so m_OK and m_Cancel already exist
        // when they are registered here.
        setOKCancelButton(m_OK, m_Cancel);
    }

    /**
     * Le constructeur avec la boite père
     * @param parent  La boite père
     */    
    public JTableDlg(Dialog parent)
    {
        super(parent);

        setOKCancelButton(m_OK, m_Cancel);
    }

    /**
     * Le constructeur avec la boite père
     * @param parent  La boite père
     */
    public JTableDlg(Frame parent)
    {
        super(parent);
        
        setOKCancelButton(m_OK, m_Cancel);
    }
    /**
     * L'initialisation graphique
     * @throws Exception Exception en cas de problème de création des composants
     */
    public void jbInit() throws Exception
    {
        m_OKCANCELHELPPanel.setMinimumSize(new Dimension(251, 23));
        m_OKCANCELHELPPanel.setPreferredSize(new Dimension(374, 23));
        m_OKCANCELHELPPanel.setBounds(new Rectangle(220, 286, 185, 23));
        m_OKCANCELHELPPanel.setLayout(m_OKCANCELHELPGridLayout);
        m_OKCANCELHELPGridLayout.setColumns(3);
        m_OKCANCELHELPGridLayout.setHgap(10);
        m_OKCANCELHELPGridLayout.setVgap(10);
        m_OK.setText("OK");
        // With a null layout nothing is sized automatically, so every child of the content pane
        // and of m_EditPanel gets explicit bounds below.
        getContentPane().setLayout(null);
        m_Cancel.setText("Annuler");
        m_Help.setText("Aide");
        m_EditTableAddButton.setText("Ajouter");
        m_EditTableAddButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    onAddLine(e);
                }
            });
        // Three columns with 10-pixel gaps give the Add and Delete buttons equal widths inside the
        // 380-pixel strip.
        m_EditTableGridLayout.setColumns(3);
        m_EditTableGridLayout.setHgap(10);
        m_EditTableGridLayout.setVgap(10);
        m_EditTable.setLayout(m_EditTableGridLayout);
        m_EditTableDeleteButton.setText("Supprimer");
        m_EditTableDeleteButton.addActionListener(new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    onDeleteLine(e);
                }
            });
        m_EditPanel.setBorder(BorderFactory.createEtchedBorder());
        m_EditPanel.setBounds(new Rectangle(4, 5, 617, 275));
        m_EditPanel.setLayout(null);
        m_EditTable.setBounds(new Rectangle(117, 241, 380, 23));
        // m_TableContainer was built around m_ITTable, so the table itself is shown through this
        // scroll pane.
        m_TableContainer.setBorder(BorderFactory.createLineBorder(Color.black));
        m_TableContainer.setBounds(new Rectangle(14, 7, 587, 223));
        
        m_EditTable.add(m_EditTableAddButton, null);
        m_EditTable.add(m_EditTableDeleteButton, null);
        m_EditPanel.add(m_TableContainer);
        m_EditPanel.add(m_EditTable);
       
        this.getContentPane().add(m_OKCANCELHELPPanel, null);
        m_OKCANCELHELPPanel.add(m_OK, null);
        m_OKCANCELHELPPanel.add(m_Cancel, null);
        this.getContentPane().add(m_EditPanel, null);
        
        setTitle("Interface");
    }
    /**
     * Accés au JCompositeValueTable de la boite
     * @return  Le JCompositeValueTable de la boite
     */    
    public JCompositeValueTable getTable()
    {
        return m_ITTable;
    }
    /**
     * Accés au Panel de la table virtuelle
     * @return  Le Panel de la table virtuelle
     */    
    public JPanel getEditTable()
    {
        return m_EditTable;
    }
    /**
     * Accés au CompositeValueTableModel de la boite
     * @return  Le CompositeValueTableModel de la boite
     */    
    public CompositeValueTableModel getTableModel()
    {
        // The cast throws ClassCastException if the table's model is not a
        // CompositeValueTableModel.
        return (CompositeValueTableModel)getTable().getModel();
    }
    /**
     * Instanciation de la table de la boite
     */    
    public void initTable()
    {
		m_ITTable.setRowHeight(23);
    }
	/**
	 * Hook with an empty body, called from updateData each time data is loaded into the dialog.
	 */
	public void onCreateColumn(ValueTableColumnProperties[] properties)
    {
        // surcharger cette méthode si besoin
    }
    void onAddLine(ActionEvent e)
	{		
        try
        {
            // Commits a pending cell edit first; if that throws FormatErrorException, no line is
            // added.
            getTable().tryEndEdition();
			int row = getTable().getSelectedRow();
			IValue table = getTable().getValueTableModel().getSource();
			// With no selection the new line goes after the last one. Example: 3 lines gives row
			// 2, and the line appears at index 3. On an empty table row becomes -1, so the line
			// lands at index 0.
			if (row == -1)
				row = table.getLCount() - 1;
			table.getEditor().addLine(row);
			// The selection is cleared before the insert event so it is not left on a row that has
			// just shifted.
			getTable().clearSelection();
            
            // The editor changed the source directly, so the model must announce the row at row +
            // 1 for the view to display it.
            getTable().getValueTableModel().fireTableRowsInserted(row + 1, row + 1);
            
			// Moves the selection onto the inserted line at row + 1.
			getTable().changeSelection(row + 1, row + 1, false, false);
		}
		catch (FormatErrorException ex)
		{
			SwingUtilitiesEx.showError(this, ex.getMessage());
		}
    }
    
    void onDeleteLine(ActionEvent e)
    {        
        try
        {
            getTable().tryEndEdition();
            int row = getTable().getSelectedRow();
            IValue table = getTable().getValueTableModel().getSource();
            // With nothing selected the last line is deleted. An empty table has nothing to delete.
            if (row == -1)
                row = table.getLCount() - 1 ;
            if (row < 0)
                return;
            table.getEditor().deleteLine(row);
            getTable().clearSelection();
            
            // Fired after the source has lost the line, so the view drops exactly that row.
            // Example: deleting row 1 of 3 moves the old row 2 up to index 1. No row is selected
            // afterwards.
            getTable().getValueTableModel().fireTableRowsDeleted(row, row);
        }
        catch (FormatErrorException ex)
        {
            SwingUtilitiesEx.showError(this, ex.getMessage());
        }
        
    }

    public void updateData(boolean bSaveAndValidate)
    {
        // false loads document values into the dialog; true saves them, and only the load path
        // reaches the onCreateColumn hook.
        super.updateData(bSaveAndValidate);
        if (!bSaveAndValidate)
            onCreateColumn(getTable().getColumnProperties());
    }

    
    JButton 				m_OK = new JButton();
    GridLayout 				m_OKCANCELHELPGridLayout = new GridLayout();
    JPanel 					m_OKCANCELHELPPanel = new JPanel();
    JButton 				m_Cancel = new JButton();
    JButton 				m_Help = new JButton();
    JButton 				m_EditTableAddButton = new JButton();
    GridLayout 				m_EditTableGridLayout = new GridLayout();
    /**
     * Despite its name, this panel holds only the Add and Delete buttons; getEditTable returns it.
     */
    JPanel 					m_EditTable = new JPanel();
    JButton 				m_EditTableDeleteButton = new JButton();
    JPanel					m_EditPanel = new JPanel();
    JCompositeValueTable	m_ITTable = new JCompositeValueTable();
    /**
     * Field initializers run in textual order, so m_ITTable is already created when it becomes
     * this scroll pane's view.
     */
    JScrollPane				m_TableContainer = new JScrollPane(m_ITTable);
}

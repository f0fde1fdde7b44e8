package com.renrirex.ihm.dialogs;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * It defines a default dialog that displays a JList to select object.
 * The JList allows multiple interval selection.
 * Contains OK and Cancel buttons (in this order).
 *
 */
public class ListChoiceDialog extends JDialog implements ActionListener
{
/**
Constructor

@param Parent   Parent dialog
*/
public ListChoiceDialog( Dialog Parent )
{
	super(Parent,true);
	
	initFrame();
	pack();
}
/**
Constructor

@param Parent   Parent frame
*/
public ListChoiceDialog( Frame Parent )
{
	super(Parent,true);

	initFrame();
	pack();
}
public void actionPerformed(ActionEvent e)
{
	// On OK the selection is copied in list order; selecting nothing gives 0 results and an empty
	// array.
	if ( e.getActionCommand().equals("LCcDlg - OK") )
	{
		m_LstResult = m_List.getSelectedValues();
		m_Result = m_LstResult.length;
		setVisible(false);
	}
	if ( e.getActionCommand().equals("LCcDlg - CANCEL") )
	{
		// Cancel clears the result. No window listener is installed, so closing the window leaves
		// both results as they were.
		m_LstResult = null;
		m_Result    = 0;
		setVisible(false);
	}
}
/**
 * The cast holds because initFrame installs a DefaultListModel.
 */
public void addElement( String E )
{
	((DefaultListModel)m_List.getModel()).addElement(E);
}
public void removeAllElements( )
{
	((DefaultListModel)m_List.getModel()).removeAllElements();
}
/**
Returns the number of elements selected by the user

@return The current number of selected elements
*/
public int getNbResult( )
{
	return m_Result;
}
/**
Returns the N string selected by the user of the JList

@param n Offset of the requested Object
@return The string selected by the user
*/
public String getResult( int n )
{
	// n must be below getNbResult(); after Cancel the array is null.
	return (String)m_LstResult[n];
}
/**
Initializes the content of the Frame
*/
private void initFrame( )
{
	DefaultListModel DLM = null;
	getContentPane().setLayout(new BorderLayout());
	
	DLM = new DefaultListModel<>();
	m_List = new JList<>(DLM);
	m_List.setSelectionMode(javax.swing.ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	JScrollPane SP = new JScrollPane(m_List);
	getContentPane().add(SP,BorderLayout.CENTER);
	
	JPanel Pan = new JPanel();
	Pan.setLayout(new FlowLayout());
	m_OK = new JButton("Valider");
	m_OK.setActionCommand("LCcDlg - OK");
	m_OK.addActionListener(this);
	Pan.add(m_OK);
	m_Cancel = new JButton("Annuler");
	m_Cancel.setActionCommand("LCcDlg - CANCEL");
	m_Cancel.addActionListener(this);
	Pan.add(m_Cancel);
	getContentPane().add(Pan,BorderLayout.SOUTH);
}
/**
JList displaying all the elements
*/
private JList   m_List;
/**
OK button
*/
private JButton m_OK;
/**
Cancel button
*/
private JButton m_Cancel;
/**
Number of selected elements
*/
private int     m_Result = 0;
/**
 * Selected values from the last OK, null after Cancel; getResult reads from this array.
 */
private Object[] m_LstResult = null;
}

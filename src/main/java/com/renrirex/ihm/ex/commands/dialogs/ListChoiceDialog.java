/*
 * Modal picker over a list of strings that allows several ranges of items to be selected, with
 * Valider and Annuler buttons. Callers fill the list with addElement, show the dialog, then read
 * getNbResult and getResult(0..n-1) for the selected strings in list order. Cancelling reports
 * zero and drops the selection.
 */
package com.renrirex.ihm.ex.commands.dialogs;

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
import javax.swing.ListSelectionModel;

public class ListChoiceDialog extends JDialog implements ActionListener	
{
  public ListChoiceDialog(Dialog Parent)
  {
    super(Parent, true);
	initFrame();
	pack();
  }
	
  public ListChoiceDialog(Frame Parent)
  {
    super(Parent, true);
	initFrame();
	pack();
  }	
	
	
  /**
   * ActionEvent
   **/		
  public void actionPerformed(ActionEvent e)
  {		
	if (e.getActionCommand().equals("LCcDlg - OK"))
	{	
	  // getSelectedValues returns the chosen items in index order, and their count becomes the
	  // result; for example, picking rows 1 and 4 gives 2.
	  m_LstResult = m_List.getSelectedValues();
	  m_Result    = m_LstResult.length;
      setVisible(false);
	}
	if (e.getActionCommand().equals("LCcDlg - CANCEL"))
	{
	  // Closing the window by its frame runs neither branch, so the previous results remain.
	  m_LstResult = null;
	  m_Result = 0;
	  setVisible(false);
	}
  }
	
  /**
   * The cast relies on initFrame having built the list over a DefaultListModel.
   */
  public void addElement(String E)
  {
  	((DefaultListModel) m_List.getModel()).addElement(E);
  }
	
  public void removeAllElements()
  {
  	((DefaultListModel) m_List.getModel()).removeAllElements();
  }
	
  public int getNbResult()
  {
    return m_Result;
  }
	
  /**
   * n must be below getNbResult, and after a cancel the result array is null.
   */
  public String getResult(int n)
  {
  	return (String) m_LstResult[n];
  }
	
  private void initFrame()
  {				
	DefaultListModel DLM = null; 
	  
    this.getContentPane().setLayout(new BorderLayout());
	DLM = new DefaultListModel();
	m_List = new JList(DLM);
	m_List.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	JScrollPane SP = new JScrollPane(m_List);
	this.getContentPane().add(SP, BorderLayout.CENTER);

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
			
    this.getContentPane().add(Pan, BorderLayout.SOUTH);
  }
	
  private int      m_Result = 0;
  private JList    m_List;
  private JButton  m_OK;
  private JButton  m_Cancel;
	
  private Object[] m_LstResult = null;
}

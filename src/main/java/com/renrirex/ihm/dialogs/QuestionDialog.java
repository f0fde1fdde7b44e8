package com.renrirex.ihm.dialogs;

import com.renrirex.ihm.IconManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * It defines a dialog box that questions the user.
 *
 */
public class QuestionDialog extends JDialog implements ActionListener
{
/**
Constructor

@param Parent Parent Dialog this Dialog is spawn from
*/
public QuestionDialog( Dialog Parent )
{
	super(Parent,true);
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing( WindowEvent evt )
		{
			// Closing the window counts as Cancel.
			m_Result = null;
		}
	});

	m_IconName = s_IconName;
	// The icon is loaded under s_IconName before initFrame looks it up by that name.
	IconManager.loadIcon(s_IconName,s_IconFileName);
	initFrame();
	pack();
}
/**
Constructor

@param Parent Parent Frame this Dialog is spawn from
*/
public QuestionDialog( Frame Parent )
{
	super(Parent,true);
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing( WindowEvent evt )
		{
			m_Result = null;
		}
	});

	m_IconName = s_IconName;
	IconManager.loadIcon(s_IconName,s_IconFileName);
	initFrame();
	pack();
}
/**
Returns the current icon name used

@return The current icon name 
*/
public String getIconName( )
{
	return m_IconName;
}
/**
Sets the used icon

@param IName The new icon name to use
*/
public void setIconName( String IName )
{
	m_IconName = IName;
	// m_Image exists because initFrame runs in the constructor.
	m_Image.setIcon(IconManager.getIcon(m_IconName));
}
/**
Returns the text validated by the user, null if the dialog was cancelled

@return The validated text of the JTextField
*/
public String getValue( )
{
	// Null means Cancel or closing; OK with an empty field still gives a non-null text. The value
	// stays until the next OK, Cancel or close.
	return m_Result;
}
public void actionPerformed( ActionEvent e )
{
	if ( e.getActionCommand().equals("QstDlg - OK") )
	{ m_Result = m_Text.getText(); setVisible(false); }
	if ( e.getActionCommand().equals("QstDlg - CANCEL") )
	{ m_Result = null; setVisible(false); }
}
/**
Creates and initializes the display of the dialog
*/
private void initFrame( )
{
	getContentPane().setLayout(new BorderLayout());

	m_Image = new JLabel(IconManager.getIcon(m_IconName));
	getContentPane().add(m_Image,BorderLayout.WEST);
	
	// Created once, so its text stays between showings.
	m_Text = new JTextField();
	m_Text.setHorizontalAlignment(SwingConstants.CENTER);
	// Pressing Enter in the field sends the same command as the OK button.
	m_Text.setActionCommand("QstDlg - OK");
	m_Text.addActionListener(this);
	getContentPane().add(m_Text,BorderLayout.CENTER);

	JPanel Pan = new JPanel();
	Pan.setLayout(new FlowLayout());
	m_OK = new JButton("Valider");
	m_OK.setActionCommand("QstDlg - OK");
	m_OK.addActionListener(this);
	Pan.add(m_OK);
	m_Cancel = new JButton("Annuler");
	m_Cancel.setActionCommand("QstDlg - CANCEL");
	m_Cancel.addActionListener(this);
	Pan.add(m_Cancel);
	getContentPane().add(Pan,BorderLayout.SOUTH);
}
/**
JTextField where the user types the answer
*/
private JTextField m_Text;
/**
Image displayed on the left of the dialog
*/
private JLabel     m_Image;
/**
OK Button of the dialog
*/
private JButton    m_OK;
/**
Cancel Button of the dialog
*/
private JButton    m_Cancel;
/**
Result of the User action
*/
private String   m_Result = null;
/**
Icon name displayed in the dialog box
*/
private String   m_IconName = "";
/**
Default Icon file name
*/
private static final String s_IconFileName = "YesNo.gif";
/**
Default Icon name in the IconManager
*/
private static final String s_IconName     = "JRenrirex-YesNo-icon";
}

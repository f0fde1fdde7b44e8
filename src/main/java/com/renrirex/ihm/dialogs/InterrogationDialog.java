package com.renrirex.ihm.dialogs;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * It defines a dialog box that convey an interrogation to the user.
 *
 */
public class InterrogationDialog extends javax.swing.JDialog implements ActionListener
{
/**
Constructor

@param Parent Parent Dialog this Dialog is spawn from
*/
public InterrogationDialog( Dialog Parent )
{
	super(Parent,true);
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing( WindowEvent evt )
		{
			// Closing the window reports m_ExitResult, which is 0 unless setExitResult changed it.
			m_Result = m_ExitResult;
		}
	});

	m_IconName = s_IconName;
	// The icon is loaded under s_IconName before initFrame looks it up by that name.
	IconManager.loadIcon(s_IconName,s_IconFileName);
	// createElements must run before initFrame, which adds the buttons and reads m_Text.
	this.createElements();
	initFrame();
	pack();
}
/**
Constructor

@param Parent Parent Frame this Dialog is spawn from
*/
public InterrogationDialog( Frame Parent )
{
	super(Parent,true);
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing( WindowEvent evt )
		{
			m_Result = m_ExitResult;
		}
	});
	
	m_IconName = s_IconName;
	IconManager.loadIcon(s_IconName,s_IconFileName);
	this.createElements();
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
	// m_Image already exists from the constructor; later rebuilds read m_IconName, so the new icon
	// persists.
	m_Image.setIcon(IconManager.getIcon(m_IconName));
}
/**
Returns the button number pushed by the user.
Return values are 0 for button0, 1 for button1, 2 for button2 and 3 for button3

@return	The offset of the pushed button 
*/
public int getValue( )
{
	// Keeps the last value set by a button or by closing; it is not reset when the dialog is shown
	// again.
	return m_Result;
}
/**
Adds a message to the display dialog

@param S  Message to display
*/
public void addMessage( String S )
{
	JLabel Lbl = new JLabel();
	Lbl.setText(S);
	Lbl.setHorizontalAlignment(SwingConstants.CENTER);
	// Each message triggers a full rebuild and repack.
	m_Text.append(Lbl);
	initFrame();
	pack();
}
/**
Clears all message from the dialog
*/
public void clear( )
{
	// Only empties the list; labels already shown stay until initFrame runs again.
	m_Text.clear();
}
/**
Button 0 ==> m_Result = 0
Button 1 ==> m_Result = 1
Button 2 ==> m_Result = 2
Button 3 ==> m_Result = 3
*/
public void actionPerformed( ActionEvent e )
{
	if ( e.getActionCommand().equals("IntDlg - Button0") )
	{
		m_Result = 0;
		setVisible(false);
	}
	if ( e.getActionCommand().equals("IntDlg - Button1") )
	{
		m_Result = 1;
		setVisible(false);
	}
	if ( e.getActionCommand().equals("IntDlg - Button2") )
	{
		m_Result = 2;
		setVisible(false);
	}
	if ( e.getActionCommand().equals("IntDlg - Button3") )
	{
		m_Result = 3;
		setVisible(false);
	}
}
/**
Sets the result returned when user cancels the dialog, Défault 0

@param ER ExitResult
*/
public void setExitResult( int ER )
{
	m_ExitResult = ER;
}
/**
Manages the number of displayed button, Défault 2 (OK, Cancel)

@param NbB Number of displayed buttons
*/
public void manageButtons( int NbB )
{
	// Values outside 2 to 4 are ignored. A new count only appears at the next initFrame, for
	// example through addMessage.
	if ( NbB < 2 )
	{ ; }
	else if ( NbB > 4 )
	{ ; }
	else
	{ m_NbButtons = NbB; }
}
/**
Manages the caption of the buttons

@param Num 0, 1, 2 or 3 Button number to modify
@param T   New caption for button
*/
public void setButtonTitle( int Num, String T )
{
	// Numbers other than 0 to 3 are ignored. Buttons start with empty captions, so each shown
	// button needs a title.
	switch ( Num )
	{
		case 0:m_Button0.setText(T);break;
		case 1:m_Button1.setText(T);break;
		case 2:m_Button2.setText(T);break;
		case 3:m_Button3.setText(T);break;
	}
}
/**
Creates all visible elements of the dialog box
*/
private void createElements( )
{
	m_Button0 = new JButton("");
	m_Button0.setActionCommand("IntDlg - Button0");
	m_Button0.addActionListener(this);
	m_Button1 = new JButton("");
	m_Button1.setActionCommand("IntDlg - Button1");
	m_Button1.addActionListener(this);
	m_Button2 = new JButton("");
	m_Button2.setActionCommand("IntDlg - Button2");
	m_Button2.addActionListener(this);
	m_Button3 = new JButton("");
	m_Button3.setActionCommand("IntDlg - Button3");
	m_Button3.addActionListener(this);
	m_Text    = new Array();
}
/**
Initializes the display of the dialog
*/
public void initFrame( )
{
	getContentPane().removeAll();
	getContentPane().setLayout(new BorderLayout());

	m_Image = new JLabel(IconManager.getIcon(m_IconName));
	getContentPane().add(m_Image,BorderLayout.WEST);

	// The centre panel is left out when there are no messages; otherwise each label gets one grid
	// row.
	if ( m_Text.getCount() != 0 )
	{
		JPanel Pan = new JPanel();
		Pan.setLayout(new GridLayout(m_Text.getCount(),1));
		IIterator iter = m_Text.getItems();
		for ( iter.start(); !iter.exhausted(); iter.next() )
		{
			Pan.add((JLabel)iter.getItem());
		}
		getContentPane().add(Pan,BorderLayout.CENTER);
	}
	
	JPanel Pan = new JPanel();
	Pan.setLayout(new FlowLayout());
	Pan.add(m_Button0);
	Pan.add(m_Button1);
	// Buttons 0 and 1 are always shown.
	if ( m_NbButtons >= 3 )
	{ Pan.add(m_Button2); }
	if ( m_NbButtons == 4 )
	{ Pan.add(m_Button3); }
	getContentPane().add(Pan,BorderLayout.SOUTH);
}
/**
Specifies the number of button in the dialog window
*/
private int     m_NbButtons = 2;
/**
Image displayed on the left of the dialog
*/
private JLabel   m_Image;
/**
OK Button of the dialog
*/
private JButton  m_Button0;
/**
Cancel Button of the dialog
*/
private JButton  m_Button1;
/**
Button 2 of the dialog
*/
private JButton  m_Button2;
/**
Button 3 of the dialog
*/
private JButton  m_Button3;
/**
Message displayed in the dialog
*/
private Array     m_Text;
/**
Result of the User action
*/
private int      m_Result     = 0;
/**
Result in case of CANCEL action
*/
private int      m_ExitResult = 0;
/**
Icon name displayed in the dialog box
*/
private String   m_IconName = "";
/**
Default Icon file name
*/
private static final String s_IconFileName = "Warning.gif";
/**
Default Icon name in the IconManager
*/
private static final String s_IconName     = "JRenrirex-YesNo-icon";
}

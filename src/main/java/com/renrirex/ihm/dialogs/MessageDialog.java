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
 * It defines a default Message Box that can be added to all applications.
 *
 */
public class MessageDialog extends javax.swing.JDialog implements ActionListener
{
/**
Constructor

@param Parent Parent Dialog this Dialog is spawn from
*/
public MessageDialog( Dialog Parent )
{
	super(Parent,true);
	// The handler does nothing, so closing the window only hides the dialog.
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing( WindowEvent evt )
		{
		}
	});
	
	m_IconName = s_IconName;
	// The icon is loaded under s_IconName before initFrame looks it up by that name.
	IconManager.loadIcon(s_IconName,s_IconFileName);
	// Must exist before initFrame, which reads its count.
	m_Text = new Array();
	initFrame();
	pack();
}
/**
Constructor

@param Parent Parent Frame this Dialog is spawn from
*/
public MessageDialog( Frame Parent )
{
	super(Parent,true);
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing( WindowEvent evt )
		{
		}
	});
	
	m_IconName = s_IconName;
	IconManager.loadIcon(s_IconName,s_IconFileName);
	m_Text = new Array();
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
	// m_Image exists from the constructor; later rebuilds read m_IconName, so the new icon
	// persists.
	m_Image.setIcon(IconManager.getIcon(m_IconName));
}
public void actionPerformed( ActionEvent e )
{
	if ( e.getActionCommand().equals("MsgDlg - CLOSE") )
	{ setVisible(false); }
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
	m_Text.append(Lbl);
	// Each message rebuilds the whole content and repacks.
	initFrame();
	pack();
}
/**
Clears all message from the dialog
*/
public void clear( )
{
	// Only empties the list; labels already shown stay until the next initFrame, for example
	// through addMessage.
	m_Text.clear();
}
/**
Initializes the display of the dialog
*/
private void initFrame( )
{
	// Rebuilds from scratch, so the close button and its listener are recreated each time and
	// never doubled.
	getContentPane().removeAll();
	getContentPane().setLayout(new BorderLayout());

	m_Image = new JLabel(IconManager.getIcon(m_IconName));
	getContentPane().add(m_Image,BorderLayout.WEST);

	// The centre panel is left out when there are no messages; otherwise each label gets one row.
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
	m_Close = new JButton("Fermer");
	m_Close.setActionCommand("MsgDlg - CLOSE");
	m_Close.addActionListener(this);
	Pan.add(m_Close);
	getContentPane().add(Pan,BorderLayout.SOUTH);
	
	setTitle("Message");
}
/**
Button to close the dialog
*/
private JButton   m_Close = null;
/**
Messages displayed in the dialog
*/
private Array     m_Text;
/**
Image displayed on the left of the dialog
*/
private JLabel    m_Image;
/**
Icon name displayed in the dialog box
*/
private String   m_IconName = "";
/**
Default Icon file name
*/
private static final String s_IconFileName = "Message.gif";
/**
Default Icon name in the IconManager
*/
private static final String s_IconName     = "JRenrirex-Message-icon";
}

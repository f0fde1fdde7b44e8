package com.renrirex.ihm.dialogs;

import com.renrirex.ihm.components.AboutPanel;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

/**
 * It defines a default About Box that can be added to all applications.
 *
 */
public class AboutDialog extends javax.swing.JDialog implements ActionListener
{
/**
Constructor

@param Parent Parent Dialog this Dialog is spawn from
*/
public AboutDialog( Dialog Parent )
{
	// Modal: setVisible(true) blocks the caller until the dialog is hidden.
	super(Parent,true);
	// Captured once here; build() centres against these bounds, so a later move to another screen
	// is not followed.
	m_GC = this.getGraphicsConfiguration();
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing( WindowEvent evt )
		{
			// Hides rather than disposes, so the same instance can be shown again after a new
			// build().
			AboutDialog.this.setVisible(false);
		}
	});
	m_Panel = new AboutPanel();
}
/**
Constructor

@param Parent Parent Frame this Dialog is spawn from
*/
public AboutDialog( Frame Parent )
{
	super(Parent,true);
	m_GC = this.getGraphicsConfiguration();
	this.addWindowListener(new WindowAdapter() {
		public void windowClosing( WindowEvent evt )
		{
			AboutDialog.this.setVisible(false);
		}
	});
	m_Panel = new AboutPanel();
}
/**
Returns the current Main Panel

@return The Current Main Panel
*/
public AboutPanel getPanel( )
{
	return m_Panel;
}
/**
The Main panel that is used to display all the information.
Can edit the displayed information.
Must be initialized for the information to be displayed.

@param AP Main Panel
*/
public void setPanel( AboutPanel AP )
{
	m_Panel = AP;
}
/**
Must <B>ALWAYS</B> be called to properly display the information.
Change of Panel or change of display information will require a new build.
*/
public void build( )
{
	// Cleared first so that calling build() again does not stack a second panel and button.
	getContentPane().removeAll();

	m_Panel.build();
	getContentPane().setLayout(new GridBagLayout());
	getContentPane().add(
						m_Panel,
						new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.BOTH,new Insets(2,2,2,2),0,0)
						);
	
	// A new button is created on every build; the old one goes with removeAll().
	m_ButtonOK = new JButton("Fermer");
	m_ButtonOK.setActionCommand("ABOUT BOX - QUIT");
	m_ButtonOK.addActionListener(this);
	getContentPane().add(
						m_ButtonOK,
						new GridBagConstraints(0,1,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,new Insets(2,2,2,2),0,0)
						);

	setTitle("A propos ...");
	pack();
	
	// Centring uses the packed size, so pack() must run first. Example: bounds 1024 wide and a
	// dialog 300 wide give X = 362 past the bounds' left edge; a dialog wider than the bounds gets a negative offset.
	Dimension D = this.getSize();
	
	// Center the dialog on the screen
	int X = m_GC.getBounds().x + (int)(m_GC.getBounds().width  - D.getWidth())  / 2;
	int Y = m_GC.getBounds().y + (int)(m_GC.getBounds().height - D.getHeight()) / 2;
	
	this.setLocation(X,Y);
}

public void actionPerformed( ActionEvent evt )
{
	if ( evt.getActionCommand().equals("ABOUT BOX - QUIT") ){ setVisible(false); }
}

private GraphicsConfiguration m_GC     = null;
private AboutPanel            m_Panel  = null;
private JButton               m_ButtonOK = null;
}

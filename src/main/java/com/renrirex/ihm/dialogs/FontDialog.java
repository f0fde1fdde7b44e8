/*
 * A modal font picker wrapping a FontPanel with Valider, Annuler and Default buttons. Each
 * constructor builds the panel, registers the dialog as its own window listener, lays out the
 * panel above a row of the three buttons through initFrame, then seeds the panel with an opening
 * font and color. Those opening values are kept so that Annuler, or closing the window, puts them
 * back into the panel; Valider only hides the dialog, leaving the panel's choice for
 * getSelectedFont and getSelectedColor. Because the dialog is modal, showFontDialog blocks until
 * one of these hides it.
 */
package com.renrirex.ihm.dialogs;

import com.renrirex.ihm.components.FontPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * It defines a dialog box that display a Font Selection Panel.
 *
 */
public class FontDialog extends JDialog implements ActionListener , WindowListener
{
public FontDialog( Frame parent )
{
	super(parent);
	p_FontPane = new FontPanel();
	
	this.addWindowListener(this);
	this.setTitle("Sélection d'une police de caractères");
	
	this.setModal(true);
	
	// Without a given font, the dialog opens on a plain 12-point "Default" font in black; field
	// initializers have already run at this point, so both values are set.
	p_OpeningFont  = p_DefaultFont;
	p_OpeningColor = p_DefaultColor;
	this.initFrame();

   	// Seeding comes after initFrame has placed the panel, and pack then sizes the dialog to the
   	// panel's content.
   	p_FontPane.setSelectedFont(p_OpeningFont,p_OpeningColor);
   	this.pack();
   	this.setResizable(false);
}
public FontDialog( Frame parent, Font selectedFont,Color c )
{
	super(parent);
   	p_FontPane = new FontPanel(selectedFont, c);
	
	this.addWindowListener(this);
	this.setTitle("Sélection d'une police de caractères");
	this.setResizable(false);
	this.setModal(true);

	p_OpeningFont  = selectedFont;
	p_OpeningColor = c;
	initFrame();

	p_FontPane.setSelectedFont(selectedFont,c);
	this.pack();
}
public FontDialog( Frame parent, String[] f )
{
	super(parent);
   	p_FontPane = new FontPanel(f);
	
	this.addWindowListener(this);
	this.setTitle("Sélection d'une police de caractères");
	this.setResizable(false);
	this.setModal(true);
	
	p_OpeningFont  = p_DefaultFont;
	p_OpeningColor = p_DefaultColor;
	initFrame();
	
	p_FontPane.setSelectedFont(p_OpeningFont,p_OpeningColor);
	this.pack();
}
private void initFrame()
{
	p_Valid   = new JButton("Valider");
	p_Valid.setActionCommand("FD VALID");
	p_Valid.addActionListener(this);
	p_Cancel  = new JButton("Annuler");
	p_Cancel.setActionCommand("FD CANCEL");
	p_Cancel.addActionListener(this);
	p_Default = new JButton("Default");
	p_Default.setActionCommand("FD DEFAULT");
	p_Default.addActionListener(this);

	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	
	this.getContentPane().setLayout(gbl);

	gbc.gridwidth  = 1;
	// The font panel takes three grid rows from row 0, so the button row is placed explicitly at
	// row 3, just below it.
	gbc.gridheight = 3;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(10,2,10,2);
	this.getContentPane().add(p_FontPane,gbc);

	gbc.gridx = 0;
	gbc.gridy = 3;
	gbc.insets = new Insets(0,10,10,10);
	gbc.fill   = GridBagConstraints.HORIZONTAL;
	gbc.gridwidth  = 1;
	gbc.gridheight = 1;
	// One row of three equal cells with 5-pixel gaps, so the buttons share the same width.
	JPanel pane = new JPanel(new GridLayout(1,3,5,5) );
	pane.add(p_Valid);
	pane.add(p_Cancel);
	pane.add(p_Default);
	this.getContentPane().add(pane, gbc );
}
public void setDefaultFont( String name, int style, int size, Color c )
{
	p_FontPane.setDefaultFont( name,style,size,c );
}
public Font getDefaultFont()
{
	return p_FontPane.getDefaultFont();
}
public Font getSelectedFont()
{
	return p_FontPane.getSelectedFont();
}
public Color getSelectedColor()
{
	return p_FontPane.getSelectedColor();
}
public void actionPerformed( ActionEvent e )
{
	if ( e.getActionCommand().compareTo("FD VALID") == 0 )
	{ this.setVisible(false); }
	if ( e.getActionCommand().compareTo("FD CANCEL") == 0 )
	{
		// A new Font is built from the opening font's name, style and size, and then set with the
		// opening color, undoing any change made while the dialog was open.
		p_FontPane.setSelectedFont( new Font(p_OpeningFont.getName(),p_OpeningFont.getStyle(),p_OpeningFont.getSize()), p_OpeningColor );
		this.setVisible(false); 
	}
	if ( e.getActionCommand().compareTo("FD DEFAULT") == 0 )
	{
		// Default only changes the panel's selection; the dialog stays open, so the user can still
		// validate or cancel.
		p_FontPane.setSelectedFont( p_FontPane.getDefaultFont(), p_FontPane.getDefaultColor() );
	}
}
public void showFontDialog( Font f, Color c )
{
	p_FontPane.setSelectedFont(f,c);	
	// The shown font and color become the new opening values, so a later Annuler reverts to them
	// rather than to those given at construction.
	p_OpeningFont  = f;
	p_OpeningColor = c;
	this.pack();
	this.setVisible(true);
}
public void windowActivated(WindowEvent e)
{
}
public void windowClosed(WindowEvent e)
{
}
public void windowClosing(WindowEvent e)
{
	// Restoring here makes closing the window act like Annuler.
	if ( e.getSource().equals(e.getWindow()) )
	{ p_FontPane.setSelectedFont( new Font(p_OpeningFont.getName(),p_OpeningFont.getStyle(),p_OpeningFont.getSize()), p_OpeningColor ); }
}
public void windowDeactivated(WindowEvent e)
{
}
public void windowDeiconified(WindowEvent e)
{
}
public void windowIconified(WindowEvent e)
{
}
public void windowOpened(WindowEvent e)
{
}
private FontPanel p_FontPane         = null;
private JButton p_Valid             = null;
private JButton p_Cancel            = null;
private JButton p_Default           = null;
private Font    p_DefaultFont       = new Font("Default",Font.PLAIN,12);
private Color   p_DefaultColor      = Color.black;
private Font    p_OpeningFont       = null;
private Color   p_OpeningColor      = null;
}

/*
 * Dialog for editing page settings: makeDialog clones the given options, binds the clone to a
 * FormatPanel and adds Ok and Cancel buttons beneath it. Ok copies the panel's fields into its
 * model and keeps the panel's options as the new ones, and both buttons then hide the dialog. Each
 * constructor sets the localized title, fixes the size at 500 by 500 and places the dialog over
 * its parent or in the middle of the screen.
 */
package com.renrirex.ipl.format;

import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.gui.FormatPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class JPageDialog extends JDialog
	implements I18nListener {
  
  PageSettingOptions m_NewOptions;
  PageSettingOptions m_CurrentOptions;
  
  public JPageDialog () {
    // A null Frame owner sends the constructor down its screen-centering branch instead of
    // centering over a parent.
    this((Frame) null, true);
  }

  public JPageDialog (Frame parent, boolean modal) {
	super(parent,modal);
	
	// Runs before sizing so the title and child components get their localized text from the
	// start; the Locale argument is not read.
	onLocaleChanged(null);
		
	this.setSize(500, 500);
	this.setResizable(false);
		
	if (parent != null) {
	  Dimension paneSize = Toolkit.getDefaultToolkit().getScreenSize();
	  Dimension s = this.getSize();
	  Dimension parentSize = parent.getSize(); 
	  Point loc = parent.getLocation();
	  
	  // Centers on the parent; a 300x300 parent at (0,0) gives x = (300 - 500) / 2 = -100, which
	  // the check below moves to 50.
	  int x = loc.x + (parentSize.width - s.width) / 2;
	  int y = loc.y + (parentSize.height - s.height) / 2;
	  
	  if (x < 0)
		x = 50;
	  if (y < 0) 
		y = 50;
	  
	  this.setLocation(x, y);
	}
	else {
	  Dimension paneSize = Toolkit.getDefaultToolkit().getScreenSize();
	  Dimension s = this.getSize();
	  
	  // Clamping the size keeps the centered position from going negative; on a 1920x1080 screen
	  // the 500x500 dialog lands at (710, 290).
	  if (s.height > paneSize.height) 
		s.height = paneSize.height;
	  
	  if (s.width > paneSize.width)
		s.width = paneSize.width;
	  
	  this.setLocation((paneSize.width - s.width)	/ 2, 
		  (paneSize.height - s.height) / 2);
	}
  }

  public JPageDialog (Dialog parent, boolean modal) {
	super(parent,modal);
	
	onLocaleChanged(null);	
	this.setSize(500, 500);
	this.setResizable(false);
	if (parent != null) {
	  Dimension paneSize = Toolkit.getDefaultToolkit().getScreenSize();
	  Dimension s = this.getSize();
	  Dimension parentSize = parent.getSize(); 
	  Point loc = parent.getLocation(); 
	  
	  // Same placement rule as the Frame constructor, with a Dialog as the owner.
	  int x = loc.x + (parentSize.width - s.width) / 2;
	  int y = loc.y + (parentSize.height - s.height) / 2;
	  
	  if (x < 0) 
		x = 50;
	  if (y < 0) 
		y = 50; 
	  
	  this.setLocation(x, y);
	}
	else {
	  Dimension paneSize = Toolkit.getDefaultToolkit().getScreenSize();
	  Dimension s = this.getSize();
	  
	  if (s.height > paneSize.height) 
		s.height = paneSize.height;
	  
	  if (s.width > paneSize.width) 
		s.width = paneSize.width;
	  
	  this.setLocation((paneSize.width - s.width) / 2, 
		  (paneSize.height - s.height) / 2);
	}
  }
  
  public void onLocaleChanged(Locale l) {
	setTitle(I18n.getLabel("pageSettingDialogTitle"));
	
	I18nUtilities.fireComponentLocaleChanged(this);
  }

  public PageSettingOptions makeDialog(PageSettingOptions options) {
	//On ouvre les options courantes
	PageSettingOptions result = options;
	m_CurrentOptions = options;
	// The panel is bound to a clone, so the object passed in by the caller is not the one the
	// panel edits.
	m_NewOptions = (PageSettingOptions) options.clone();
	
	formatPanel.setPageSettingOptions(m_NewOptions);
	
	this.setLayout(new BorderLayout());
	this.add(formatPanel,BorderLayout.CENTER);

	panelButtons.setLayout(new FlowLayout());

	okButton.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
	    // The panel's fields are pushed into its model before it is read back, so Ok picks up what
	    // is on screen.
	    formatPanel.updateModelFromGUI();
	    m_NewOptions = formatPanel.getPageSettingOptions();
	    setVisible(false);
	  }
	});
	
	cancelButton.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
		// Cancel only hides the dialog and does not touch m_NewOptions.
		setVisible(false);
	  }
	});
	
	panelButtons.add(okButton);
	panelButtons.add(cancelButton);
	
	this.add(panelButtons, BorderLayout.SOUTH);
	
	this.getContentPane().add(formatPanel);

	result = m_NewOptions;
	
	return result;
  }
  
  FormatPanel formatPanel = new FormatPanel();
  
  JPanel panelButtons = new JPanel();
  JButton okButton = new JButton("Ok");
  JButton cancelButton = new JButton("Cancel");
}

/*
 * Panel with absolute positioning that shows a label above a JCompositeValuePanel. The constructor
 * builds the layout through jbInit, and setBounds stretches the composite panel to the panel's new
 * height.
 */
package com.renrirex.ihm.values.dialogs.panels;

import com.renrirex.ihm.values.components.JCompositeValuePanel;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Le panneau de localisation
 */
public class JLocatePanel extends JPanel
 {
 	public JLabel m_LocateLabel = new JLabel();
 	JCompositeValuePanel m_Locate = new JCompositeValuePanel();
 	
 	public JLocatePanel()
 	{
 		try
 		{
 			jbInit();
 		}
 		catch(Exception e)
 		{
 			// The error is only printed, so the panel may be left partly built.
 			e.printStackTrace();
 		}
 	}
 	
 	public JCompositeValuePanel getLocate()
 	{
 		return m_Locate;
 	}
 	
 	private void jbInit() throws Exception
 	{
 		this.setLayout(null);
 		m_LocateLabel.setText("Repère secondaire ............");
 		m_LocateLabel.setBounds(new Rectangle(11, 8, 297, 17));
 		m_Locate.setBounds(new Rectangle(11, 23, 324, 102));
 		this.add(m_LocateLabel, null);
 		this.add(m_Locate, null);
 	}
 	public void setBounds(Rectangle r)
 	{
 		super.setBounds(r);
 		// Keeps the composite panel at y = 23 with a 3-pixel bottom margin. Example: a height of
 		// 200 gives 200 - 23 - 3 = 174.
 		m_Locate.setBounds(new Rectangle(11, 23, 324, (int)r.getHeight() - 23 - 3));
 	}
 }

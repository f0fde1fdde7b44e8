package com.renrirex.gui.viewer;

import com.renrirex.ihm.IconManager;

import java.awt.BorderLayout;
import java.awt.Rectangle;

import javax.swing.JFrame;

/**
 * <p>Titre: Composant graphique de visualisation des propriétés.</p>
 * <p> Description: Composant graphique de visualisation des propriétés.
 * Ce composant n'est que l'interface de pour puvoir visualiser un ensemble de
 * propriétés.
 * Il contient un JObjectViewerPanel qui en constitue la partie visuelle.
 * </p>
 */
public class JObjectViewer extends JFrame
{
	//////////////////////////////////////////////////////////////////////////////
	// Constructeurs
	//////////////////////////////////////////////////////////////////////////////	
		
	//--------------------------------------------------------------------------
	/**
	 * Crée un nouveau JObjectViewer.
	 * Le viewer ne contient rien par défaut.
	 */
	public JObjectViewer()
	//--------------------------------------------------------------------------
	{
		// A failure in jbInit is only printed, and the frame is still built.
		super();
		
		try
		{
			jbInit();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// Accesseurs
	//////////////////////////////////////////////////////////////////////////////		
	
	//--------------------------------------------------------------------------
	/**
	 * Retourne le panel associé.
	 */
	public JObjectViewerPanel getObjectViewerPanel()
	//--------------------------------------------------------------------------
	{
		// Never null: the panel comes from a field initializer.
		return this.m_Panel;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	//
	//////////////////////////////////////////////////////////////////////////////
	
	private void jbInit() throws Exception
	{
		getContentPane().setLayout(this.m_Layout);

		// BorderLayout replaces these bounds when the content pane is laid out, so they have no
		// lasting effect.
		this.m_Panel.setBounds(new Rectangle(8, 9, 284, 312));
		this.getContentPane().add(this.m_Panel, BorderLayout.CENTER);
		System.out.println(m_Panel.getSize());

		this.setIconImage(IconManager.getIcon("gui_Properties").getImage());
		// pack computes the preferred size, then setSize overrides it with a fixed 300 x 450.
		this.pack();
		this.setSize(300,450);
	}
	
	//////////////////////////////////////////////////////////////////////////////
	// Attributs privés
	//////////////////////////////////////////////////////////////////////////////
	
	private JObjectViewerPanel m_Panel = new JObjectViewerPanel();
	private BorderLayout m_Layout = new BorderLayout();
}

package com.renrirex.ivl.ihm.dialogs;

import com.renrirex.ivl.core.graphic.SectorLegend;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.ihm.dialogs.editor.LegendColorEditor;
import com.renrirex.ivl.ihm.dialogs.model.LegendTableModel;
import com.renrirex.ivl.ihm.dialogs.renderer.LegendColorRenderer;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.document.SectorDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Boite de dialogue permettant le paramètrage de la légende
 * pour le diagramme en secteur.
 *
 */
public class LegendeDialog extends JDialog implements ActionListener
{

	/**
	 * Modal: setVisible(true) at the end blocks until the dialog is hidden.
	 */
	public LegendeDialog(SectorDocument doc)
	{
		super(doc.getRootFrame().getParentFrame(),"Paramètres d\'affichage de la légende",true);
		this.setDocument(doc);
		SectorPage page = ((SectorPage)doc.getGraphPage());
		// Must precede build, because the table model is built from getCible. setCible also
		// records the initial flags that Cancel restores.
		this.setCible(page.getLegende());
		build();
		// Checkboxes are set after build, from the flags recorded by setCible.
		m_Value.setSelected(m_Val);
		m_Percent.setSelected(m_Per);
		setVisible(true);
	}
	
	/**
	 * Construction de la boite de dialogue ainsi que les associations
	 * d'événèments.
	 * 
	 */
	
	protected void build()
	{
		m_Valid.setActionCommand("VALID");
		m_Valid.addActionListener(this);
		m_Cancel.setActionCommand("CANCEL");
		m_Cancel.addActionListener(this);
		m_Apply.setActionCommand("APPLY");
		m_Apply.addActionListener(this);
		this.getContentPane().setLayout(new BorderLayout(10,5));
		JPanel settingsPane = new JPanel(new GridLayout(2,0,30,0));
		settingsPane.setBorder(new TitledBorder(new EtchedBorder(
	            EtchedBorder.RAISED,Color.white,new Color(148, 145, 140)),"Paramètres de la légende"));
		settingsPane.add(m_Percent,null);
		settingsPane.add(m_Value,null);
		//Creation du tableau avec le model de tableau modifié.
		m_Table = new JTable(new LegendTableModel(getCible()));
		m_Table.setPreferredScrollableViewportSize(new Dimension(500, 100));
		// The renderer and editor are keyed on the library's Color class, not java.awt.Color, so
		// they apply only to columns whose model reports that class.
		m_Table.setDefaultRenderer(com.renrirex.graphic.core.style.Color.class,new LegendColorRenderer());
		setUpColorEditor(m_Table);
		JScrollPane tablePane = new JScrollPane(m_Table);
		GridBagConstraints g = null;
		JPanel buttonPane = new JPanel(new GridBagLayout());
		g = new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,
				new Insets(0,0,0,0),0,0);
		buttonPane.add(m_Valid,g);
		g = new GridBagConstraints(1,0,1,1,0.0,0.0,GridBagConstraints.CENTER,GridBagConstraints.NONE,
				new Insets(5,5,5,0),0,0);
		buttonPane.add(m_Cancel,g);
		g = new GridBagConstraints(2,0,1,1,0.0,0.0,GridBagConstraints.EAST,GridBagConstraints.NONE,
				new Insets(6,85,4,1),0,0);
		buttonPane.add(m_Apply,g);
		//Application de l'affichage.
		this.getContentPane().add(settingsPane,BorderLayout.NORTH);
		this.getContentPane().add(tablePane,BorderLayout.CENTER);
		this.getContentPane().add(buttonPane,BorderLayout.SOUTH);
		// Empty labels on the sides leave a margin through the layout's horizontal gap of 10.
		this.getContentPane().add(new JLabel(""),BorderLayout.EAST);
		this.getContentPane().add(new JLabel(""),BorderLayout.WEST);
		this.pack();
	}
	
	/**
	 * Gestion des événèments.
	 * 
	 * cf ActionListener.
	 * 
	 * @param e L'événèments à traiter.
	 */

	public void actionPerformed(ActionEvent e)
	{
		//Nous arrêtons la saisie de la couleur si quelque chose est édité.
		LegendTableModel model = (LegendTableModel)m_Table.getModel();
		int col = m_Table.getSelectedColumn();
		int row = m_Table.getSelectedRow();
		if (col !=-1 && row!=-1)
		{
			// Ends any cell edit in progress, so a colour still being edited reaches the model
			// before validLegend or restoreLegend reads it.
			m_Table.getCellEditor(row,col).stopCellEditing();
		}
		//Validation du Model.
		if (e.getActionCommand().compareTo("VALID")==0)
		{
			model.validLegend(getCible());
			this.getCible().setValueVisible(m_Value.isSelected());
			this.getCible().setPercentVisible(m_Percent.isSelected());
			this.getCible().update();
			this.getDocument().updateGraphic();
			this.setVisible(false);
		}
		if (e.getActionCommand().compareTo("CANCEL")==0)
		{
			// Cancel puts back the flags captured at construction, so it also reverts visibility
			// changes already made with Apply.
			model.restoreLegend(getCible());
			this.getCible().setValueVisible(m_Val);
			this.getCible().setPercentVisible(m_Per);
			this.getDocument().updateGraphic();
			this.setVisible(false);
		}
		if (e.getActionCommand().compareTo("APPLY")==0)
		{
			// Same as Valid, but the dialog stays open.
			model.validLegend(getCible());
			this.getCible().setValueVisible(m_Value.isSelected());
			this.getCible().setPercentVisible(m_Percent.isSelected());
			this.getCible().update();
			this.getDocument().updateGraphic();
		}
	}
	
	/**
	 * Rajout d'un éditeur de couleur sur la table des valeurs.
	 * 
	 * @param table La table associée à l'éditeur.
	 */
	
	private void setUpColorEditor(JTable table)
	{
	    //First, set up the button that brings up the dialog.
	    final JButton button = new JButton("")
	    {
	        // Text set on the button is ignored, so the button shows only its background colour.
	        public void setText(String s)
	        {
	            //Button shouldn't display text
	        }
	    };
	    button.setBackground(Color.white);
	    button.setBorderPainted(false);
	    button.setMargin(new Insets(0,0,0,0));
	    final LegendColorEditor colorEditor = new LegendColorEditor(button);
	    
	    table.setDefaultEditor(com.renrirex.graphic.core.style.Color.class, colorEditor);
	    
	    //Next, set up the color chooser dialog.
	    final JColorChooser colorChooser = new JColorChooser();
	    ActionListener okListener = new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        {
	        	com.renrirex.graphic.core.style.Color c = new com.renrirex.graphic.core.style.Color();
	        	// The chooser returns a java.awt.Color, which is converted into the library's
	        	// Color before it goes to the editor.
	        	c.setFromJava(colorChooser.getColor());
	            colorEditor.setColor(c);
	        }
	    };
	    // No cancel listener: closing the chooser without OK leaves the editor's colour unchanged.
	    final JDialog dialog = JColorChooser.createDialog(
	                                        button,
	                                        "Sélection d'une couleur",
	                                        true,  //modal
	                                        colorChooser,
	                                        okListener,
	                                        null); //no CancelListener
	    
	    button.addActionListener(new ActionListener()
	    {
	        public void actionPerformed(ActionEvent e)
	        {
	            // The chooser opens on the cell's current colour.
	            button.setBackground(colorEditor.getColor().convertToJava());
	            colorChooser.setColor(colorEditor.getColor().convertToJava());
	            dialog.setVisible(true);
	        }
	    });
	}
	
	// Accesseur
	
	public void setDocument(IGraphDocument doc)
	{
		m_Doc = doc;
	}

	public IGraphDocument getDocument()
	{
		return m_Doc;
	}
	
	public boolean hasDocument()
	{
		return (m_Doc!=null);
	}
	
	public SectorLegend getCible()
	{
		return m_Cible;
	}
	
	public void setCible(SectorLegend cible)
	{
		// cible must not be null, since its flags are read before it is stored.
		m_Per = cible.isPercentVisible();
		m_Val = cible.isValueVisible();
		m_Cible = cible;
	}
	
	public boolean hasCible()
	{
		return (m_Cible!=null);
	}
	
	// Attributs
	
	/** Référence sur le diagramme en Secteur */
	
	private SectorLegend m_Cible = null;

	/** Le document représentant le diagramme en secteur. */
	
	private IGraphDocument m_Doc = null;

	/** Bouton de validation. */
	
	private JButton      m_Valid=new JButton("Valider");
	
	/** Bouton d'annulation. */
	
	private JButton      m_Cancel=new JButton("Annuler");
	
	/** Bouton de d'application des valeurs. */
	
	private JButton		 m_Apply=new JButton("Appliquer");
	
	/** Paramètre d'affichage des valeurs. */
	
	private JCheckBox	 m_Value=new JCheckBox("Affichage des valeurs");
	
	/** Paramètre d'affichage des pourcentages. */
	
	private JCheckBox	 m_Percent=new JCheckBox("Affichage des pourcentages");
	
	/** Table des valeurs. */
	
	private JTable		 m_Table=null;
	
	/** Valeur d'affichage initial des valeurs. */
	
	private boolean	     m_Val=false;
	
	/** Valeur d'affichage inital des pourcentages. */
	
	private boolean		 m_Per=false;
	
}

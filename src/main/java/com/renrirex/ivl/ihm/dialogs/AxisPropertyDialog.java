/*
 * Shows a modal dialog that edits the title and grid visibility of one axis. The constructor takes
 * the graph document from the owning CurveManagingDialog and picks a mode. A null axis means
 * creation, and a new ordinate axis named "Nouvel axe" is made; otherwise the given axis is edited
 * directly. build fills the fields from that axis and document. Valider copies the field values
 * back and redraws the graph, while Annuler in creation mode drops the new axis. Both buttons then
 * hide the dialog.
 */
package com.renrirex.ivl.ihm.dialogs;

import com.renrirex.graphic.axis.tools.AxisBuilder;
import com.renrirex.ivl.core.graphic.IAxis;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class AxisPropertyDialog extends JDialog
                                implements ActionListener

{
	
	/**
	 * The document and axis must be set before build, because build reads the graph page title,
	 * the root frame type and the axis fields.
	 */
	public AxisPropertyDialog(CurveManagingDialog dlg, IAxis axis)
	{
		// Because the dialog is modal, showing it blocks the caller until onValid or onCancel
		// hides it.
		super(dlg, "Description d'un axe", true);
		
		setDocument(dlg.getDocument());
		if (axis == null)
		{
			setMode(s_CREATION);
			setAxis(new PageAxis(AxisBuilder.createOrdonnee("Nouvel axe")));
		}
		else
		{
			setMode(s_MODIFICATION);
			setAxis(axis);
		}
		build();
	}
	
	public void build()
	{
		//Panneau de composant
		getContentPane().setLayout(new BorderLayout());
		
		//Titre du graphe, non modifiable
		m_GraphTxt.setText(getDocument().getGraphPage().getTitle());
		m_GraphTxt.setBorder(BorderFactory.createLoweredBevelBorder());
		m_GraphTxt.setBackground(Color.white);
		// The graph title is read-only here; only the axis title and the grid checkbox are ever
		// written back.
		m_GraphTxt.setEditable(false);

		m_AxisTxt.setText(getAxis().getTitle());
		m_AxisTxt.setBorder(BorderFactory.createLoweredBevelBorder());
		m_AxisTxt.setBackground(Color.white);
		m_AxisTxt.setEditable(true);

		//Type 1 : page 2D
		String axisType = "";
		// The axis type value is used directly as an array index. A 2D graph therefore needs type
		// 0 or 1, and a 3D graph needs 0 to 2; for example, type 1 in a 2D graph shows "Ordonnée".
		if (getDocument().getRootFrame().getType() == IVLGraphicPanel.s_GRAPHIQUE_2D)
			axisType = s_Axis2DType[getAxis().getType()];
		else
			axisType = s_Axis3DType[getAxis().getType()];
		
		m_TypeTxt.setText(axisType);
		m_TypeTxt.setBorder(BorderFactory.createLoweredBevelBorder());
		m_TypeTxt.setBackground(Color.white);
		m_TypeTxt.setEditable(false);

		m_Grid.setHorizontalTextPosition(SwingConstants.LEFT);
		m_Grid.setBorder(BorderFactory.createLoweredBevelBorder());
		m_Grid.setSelected(getAxis().isGridVisible());
		m_Valid.setActionCommand("VALID");
		m_Valid.addActionListener(this);
		m_Cancel.setActionCommand("CANCEL");
		m_Cancel.addActionListener(this);
		
		//Panneau des composants
		JPanel comp = new JPanel(new GridBagLayout());
		comp.setBorder(BorderFactory.createEtchedBorder());
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(5, 10, 5, 10);
		
		//Titre du graphe
		comp.add(m_GraphTitle, gbc);
		gbc.gridx = 1;
		comp.add(m_GraphTxt, gbc);
 
		//Titre de l'axe
		gbc.gridx = 0; gbc.gridy = 1;
		comp.add(m_AxisTitle, gbc);
		gbc.gridx = 1;
		comp.add(m_AxisTxt, gbc);

		//Type de l'axe
		gbc.gridx = 0; gbc.gridy = 2;
		comp.add(m_AxisType, gbc);
		gbc.gridx = 1;
		gbc.anchor = GridBagConstraints.WEST;
		comp.add(m_TypeTxt, gbc);
		
		//Grille
		gbc.gridx = 0; gbc.gridy = 3;
		// The grid panel spans both the label column and the field column, so the checkbox lines
		// up under the labels on the left.
		gbc.gridwidth = 2;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.CENTER;
		
		JPanel grille = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 5));
		grille.add(m_Grid);
		gbc.gridx = 0; gbc.gridy = 4;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		comp.add(grille, gbc);
		
		//Panneau des boutons
		JPanel buttonPane = new JPanel(new GridBagLayout());
		GridBagConstraints gbcb = new GridBagConstraints();
		gbcb.insets = new Insets(5, 10, 5, 10);
		gbcb.fill = GridBagConstraints.CENTER;
		gbcb.anchor = GridBagConstraints.EAST;
		buttonPane.add(m_Valid, gbcb);
		gbcb.gridx = 1;
		gbcb.anchor = GridBagConstraints.WEST;
		buttonPane.add(m_Cancel, gbcb);
				
		getContentPane().add(comp, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		// pack runs before setLocationRelativeTo, so the dialog is centred on the parent using its
		// final size.
		pack();
		
		//On initialise la fenètre
		setResizable(false);
		setLocationRelativeTo(getParent());
	}
	
    public void actionPerformed(ActionEvent e)
    {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // These strings must match the action commands given to the two buttons in build; any
        // other command only toggles the cursor.
        if (e.getActionCommand().compareTo("VALID") == 0)
        	onValid();
        if (e.getActionCommand().compareTo("CANCEL") == 0)
        	onCancel();
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));	
    }

	protected void onValid()
	{
		// In modification mode this changes the caller's own axis object, so the edit takes effect
		// as soon as the graph is redrawn.
		getAxis().setTitle(m_AxisTxt.getText());
		getAxis().setGridVisible(m_Grid.isSelected());
		getDocument().updateGraphic();
		
		setVisible(false);
	}

	protected void onCancel()
	{
		// Nothing is copied from the fields before Valider, so a cancelled modification leaves the
		// axis unchanged. A cancelled creation nulls the axis so that hasAxis reports false.
		if (getMode() == s_CREATION)
			setAxis(null);
		setVisible(false);
	}
	
	
	public void setDocument(IGraphDocument doc) {m_Document = doc; }
	public IGraphDocument getDocument() {return m_Document; }
	
	public void setAxis(IAxis axis) {m_Axis = axis; }
	public IAxis getAxis() {return m_Axis; }
	/**
	 * This is false only after a creation is cancelled, because the constructor always stores a
	 * non-null axis.
	 */
	public boolean hasAxis() {return m_Axis != null; }
	
	public void setMode(int mode) {m_Mode = mode; }
	public int getMode() {	return m_Mode; }
	
	////
    // Attributs
    //////
	
	//Document parent
	private IGraphDocument m_Document = null;
	
	//Axe courant.
	private IAxis m_Axis = null;
	
	//Mode de création.
	private int m_Mode = s_CREATION;
	
	//Composant IHM
	//Composants titre du graph
	private JLabel m_GraphTitle = new JLabel("Titre du graphe");
	private JTextField m_GraphTxt = new JTextField(30);
	private JLabel m_AxisTitle = new JLabel("Titre de l'axe");
	private JTextField m_AxisTxt = new JTextField(30);
	
	//Type d'axe (X,Y,Z)
	private JLabel m_AxisType = new JLabel("Type de l'axe");
	private JTextField m_TypeTxt = new JTextField(30);
	
    //Boutons de validation ou d'annulation
    private JButton m_Valid = new JButton("Valider");
    private JButton m_Cancel = new JButton("Annuler");
	
    //Boite à cocher pour la grille
    private JCheckBox m_Grid = new JCheckBox("Grille");
	
	/**
	 * Each entry's position matches the value that getType returns for that axis type.
	 */
	private static final String[] s_Axis2DType = {"Abscisse","Ordonnée"};
	private static final String[] s_Axis3DType = {"X","Y", "Z"};
	
	//Mode de création
	public final static int s_CREATION = 1;
	/**
	 * s_CREATION is also the initial value of the mode field, but the constructor always
	 * overwrites it.
	 */
	public final static int s_MODIFICATION = 2;
}

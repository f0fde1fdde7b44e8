/*
 * Builds the fixed-size form for one TeteVoile load: a title, a load-type combo, and four float
 * fields (horizontal force, vertical force, moment and diffusion tangent) with their labels and
 * units. These sit over a banner image picked by program type, and every component is placed at
 * absolute coordinates. raz puts each field back to its default. The getters hand each field to
 * PanelChargementTete, which copies values between them and the TeteVoile.
 */
package dcsl.gui.panels.chargementTete;

import dcsl.commonui.component.JDcslComboBox;
import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.component.JDcslStringField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.data.model.TypeChargement;
import dcsl.data.model.TypeCombinaison;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualPanelChargementTete extends JPanel
{
	private JDcslStringField titre;
	private JDcslFloatField tangenteDiff;
	private JDcslComboBox type;
	private JDcslFloatField forceHorizontale;
	private JDcslFloatField moment;
	private JDcslFloatField forceVerticale;

	private static final long serialVersionUID = 8145370559780105617L;

	/**
	 * Constructeur du panel
	 */
	public VisualPanelChargementTete(TypeProgramme typeProgramme)
    {
        setPreferredSize(new Dimension(728, 381));
        // With no layout manager, every child needs explicit bounds inside the 728x381 area.
        setLayout(null);
		
		JLabel lblTitre = new JLabel(Messages.getString("VisualPanelChargementTete.titre.text"));
		lblTitre.setBounds(20, 14, 46, 14);
		add(lblTitre);
		
		JLabel lblType = new JLabel(Messages.getString("VisualPanelChargementTete.type.text"));
		lblType.setBounds(20, 293, 164, 14);
		add(lblType);

		JLabel lblTangenteDiff = new JLabel(Messages.getString("VisualPanelChargementTete.tangenteDiff.text"));
		lblTangenteDiff.setBounds(470, 153, 248, 58);
		add(lblTangenteDiff);

		// This text is stored as TITRECHARGEMENT and, once trimmed, becomes the node name in the
		// tree.
		titre = new JDcslStringField();
		titre.setToolTipText(Messages.getString("VisualPanelChargementTete.titre.tooltip"));
		titre.setXmlPath(Messages.getString("VisualPanelChargementTete.titre.tooltip"));
		titre.setBounds(76, 11, 119, 20);
		add(titre);
		
		tangenteDiff = new JDcslFloatField();
		// Replaces the field's first validator with a strictly positive check, so the validator
		// list must already hold an entry.
		tangenteDiff.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		tangenteDiff.setToolTipText(Messages.getString("VisualPanelChargementTete.tangenteDiff.tooltip"));
		tangenteDiff.setXmlPath(Messages.getString("VisualPanelChargementTete.tangenteDiff.tooltip"));
		tangenteDiff.setBounds(606, 191, 69, 20);
		add(tangenteDiff);

		type = new JDcslComboBox();
		type.setToolTipText(Messages.getString("VisualPanelChargementTete.type.tooltip"));
		type.setXmlPath(Messages.getString("VisualPanelChargementTete.type.tooltip"));
		// Offers every TypeChargement constant in declaration order; raz selects the first of
		// them.
		type.setModel(new DefaultComboBoxModel<TypeChargement>(TypeChargement.values()));
		type.setBounds(193, 289, 140, 22);
		add(type);
		
		forceHorizontale = new JDcslFloatField();
		forceHorizontale.setToolTipText(Messages.getString("VisualPanelChargementTete.forceHorizontale.tooltip"));
		forceHorizontale.setXmlPath(Messages.getString("VisualPanelChargementTete.forceHorizontale.tooltip"));
		forceHorizontale.setBounds(231, 108, 46, 20);
		add(forceHorizontale);
		
		moment = new JDcslFloatField();
		moment.setToolTipText(Messages.getString("VisualPanelChargementTete.moment.tooltip"));
		moment.setXmlPath(Messages.getString("VisualPanelChargementTete.moment.tooltip"));
		moment.setBounds(231, 40, 46, 20);
		add(moment);
		
		forceVerticale = new JDcslFloatField();
		forceVerticale.setToolTipText(Messages.getString("VisualPanelChargementTete.forceVerticale.tooltip"));
		forceVerticale.setXmlPath(Messages.getString("VisualPanelChargementTete.forceVerticale.tooltip"));
		forceVerticale.setBounds(364, 26, 46, 20);
		add(forceVerticale);
		
		// Each unit label sits just right of its field: force beside vertical force, moment beside
		// moment, and force beside horizontal force.
		JLabel lblUniteForce2 = new JLabel(Messages.getString("lblUniteForce2"));
		lblUniteForce2.setBounds(420, 29, 40, 14);
		add(lblUniteForce2);
		
		JLabel lblUniteMoment = new JLabel(Messages.getString("lblUniteMoment"));
		lblUniteMoment.setBounds(287, 43, 46, 14);
		add(lblUniteMoment);
		
		JLabel lblUniteForce = new JLabel(Messages.getString("lblUniteForce"));
		lblUniteForce.setBounds(287, 111, 46, 14);
		add(lblUniteForce);

	    JLabel lblImage = new JLabel("");
	    lblImage.setIcon(new ImageIcon(VisualPanelChargementTete.class.getResource("/dcsl/gui/resources/panels/Bandeau_Chargement_Tete_Poids.png")));
	    // MUR_TE swaps the Poids banner for the Te one; any other type, null included, keeps
	    // Poids.
	    if(typeProgramme == TypeProgramme.MUR_TE)
	    {
	       lblImage.setIcon(new ImageIcon(VisualPanelChargementTete.class.getResource("/dcsl/gui/resources/panels/Bandeau_Chargement_Tete_Te.png")));	   
	    }
		
		
		JLabel commentaire = new JLabel(Messages.getString("VisualPanelChargementTete.commentaire.text"));
		commentaire.setBounds(399, 69, 295, 37);
		add(commentaire);
					
	    // The image is added last, so it sits lowest in the Swing z-order and is painted behind
	    // every field and label added before it.
	    lblImage.setBounds(0, 0, 728, 381);
	    add(lblImage);
				
	}
	
	/**
	 * Restores the defaults shown for a new load: title "Charge voile", zero forces, moment and
	 * tangent, and the first load type. readSettings calls this before filling the form from
	 * stored data, so a panel with no load shows exactly these values.
	 */
	public void raz()
	{
		titre.setValue("Charge voile");
		forceHorizontale.setValue(0f);
		forceVerticale.setValue(0f);
		moment.setValue(0f);
		type.setValue(TypeChargement.values()[0]);
		tangenteDiff.setValue(0f);
	}

	/**
	 * le titre
	 */
	public JDcslStringField getTitre()
	{
		return this.titre;
	}

	/**
	 * le tangente diffusion.
	 */
	public JDcslFloatField getTangenteDiff()
	{
		return this.tangenteDiff;
	}

	/**
	 * le type chargement
	 */
	public JDcslComboBox getType()
	{
		return this.type;
	}

	/**
	 * forces horizontale
	 */
	public JDcslFloatField getForceHorizontale()
	{
		return this.forceHorizontale;
	}

	/**
	 * le moment
	 */
	public JDcslFloatField getMoment()
	{
		return this.moment;
	}

	/**
	 * La force verticale
	 */
	public JDcslFloatField getForceVerticale()
	{
		return this.forceVerticale;
	}
}

/*
 * Builds the fixed-size form for the RemblaiAval density: a banner image chosen by program type,
 * one float field bounded below by 0, and a unit label, all placed at absolute coordinates. raz
 * empties the field, and getDensite hands the field to PanelChargementAval, which reads and writes
 * its value.
 */
package dcsl.gui.panels.chargementAval;

import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualPanelChargementAval extends JPanel
{
	private JDcslFloatField densite;

	private static final long serialVersionUID = 8984651689904535162L;

	public VisualPanelChargementAval(TypeProgramme typeProgramme)
    {
       setPreferredSize(new Dimension(728, 381));
       // With no layout manager, every child needs explicit bounds; the 728x381 image covers the
       // whole panel as a backdrop.
       setLayout(null);
        
	   JLabel lblImage = new JLabel("");
	   lblImage.setIcon(new ImageIcon(VisualPanelChargementAval.class.getResource("/dcsl/gui/resources/panels/Bandeau_Chargement_Aval_Poids.png")));
	   // MUR_TE swaps the Poids banner for the Te one; any other type, null included, keeps Poids.
	   if(typeProgramme == TypeProgramme.MUR_TE)
	   {
	      lblImage.setIcon(new ImageIcon(VisualPanelChargementAval.class.getResource("/dcsl/gui/resources/panels/Bandeau_Chargement_Aval_Te.png")));	   
	   }
	   
		densite = new JDcslFloatField();
		// Replaces the field's first validator, so the validator list must already hold at least
		// one entry.
		densite.getValidators().set(0, FloatValidator.min(true, 0f));
		densite.setToolTipText(Messages.getString("VisualPanelChargementAval.densite.tooltip"));
		densite.setXmlPath(Messages.getString("VisualPanelChargementAval.densite.tooltip"));
		densite.setBounds(170, 161, 74, 20);
		add(densite);

		lblImage.setBounds(0, 0, 728, 381);
		add(lblImage);

		JLabel lblUnite = new JLabel("(kPa)");
		lblUnite.setBounds(254, 164, 46, 14);
		add(lblUnite);
    }

	public void raz()
	{
		densite.setValue(null);
	}

	public JDcslFloatField getDensite() {
		return densite;
	}
}

/*
 * Builds the fixed-layout materials form for the gravity wall: one float field pv under a concrete
 * title, over a 790 by 373 background picture. PanelMateriaux fills and reads it through getPv and
 * clears it with raz.
 */
package dcsl.gui.panels.materiaux;

import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class VisualPanelMateriauxPoids extends JPanel {

	private static final long serialVersionUID = 409305565584555483L;

	private JDcslFloatField pv;

	public VisualPanelMateriauxPoids() {
		this.setLayout(null);
		setPreferredSize(new Dimension(790, 373));

		this.pv = new JDcslFloatField();
		this.pv.setToolTipText(Messages.getString("materiaux.pv.tooltip"));
		this.pv.setBounds(646, 244, 83, 20);
		add(this.pv);
		
		JLabel lblTitreBeton = new JLabel(Messages.getString("materiaux.titreBeton.text"));
		lblTitreBeton.setBounds(523, 187, 46, 14);
		add(lblTitreBeton);
		
		JLabel lblPv = new JLabel(Messages.getString("materiaux.pv.text"));
		lblPv.setBounds(523, 247, 83, 14);
		add(lblPv);

		// Added after the inputs so that Swing paints it beneath them.
		JLabel lblImage = new JLabel("");
		lblImage.setHorizontalAlignment(SwingConstants.CENTER);
		lblImage.setIcon(new ImageIcon(VisualPanelMateriauxPoids.class
				.getResource("/dcsl/gui/resources/panels/Bandeau_Materiaux_Poids.png")));
		lblImage.setBounds(0, 0, 790, 373);
		add(lblImage);

		ajouterValidators();
	}

	/**
	 * Replaces the first validator of pv with POSITIVE_STRICT and then appends max(100.0F) after
	 * it, so the field keeps both checks.
	 */
	private void ajouterValidators() {

		this.pv.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		this.pv.getValidators().add(FloatValidator.max(100.0F));

	}

	public void raz() {
		pv.setValue(null);
	}

	public JDcslFloatField getPv() {
		return pv;
	}

}

/*
 * Lays out the soil input form for the Te wall: four float fields, a two-column float table and
 * their labels. Everything is placed by absolute bounds over a full-size background picture. The
 * constructor builds the components and then sets validators; callers reach them through the
 * getters and clear them with raz.
 */
package dcsl.gui.panels.lesSols;

import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.VisualTableauFloat;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class VisualPanelLesSolsTe extends JPanel {

	/**
	 * Headers for the two columns of geometrieRemblai, resolved through Messages once when the
	 * class is initialised; they pair by index with TOOLTIPS_COLONNES.
	 */
	private static final String[] NOMS_COLONNES = {
			Messages.getString("lesSols.projectionHorizontale.text"),
			Messages.getString("lesSols.projectionVerticale.text") };

	private static final String[] TOOLTIPS_COLONNES = {
			Messages.getString("lesSols.projectionHorizontale.tooltip"),
			Messages.getString("lesSols.projectionVerticale.tooltip") };

	private static final long serialVersionUID = -6998259193033405498L;
	private JDcslFloatField ctAval;
	private JDcslFloatField ctAmont;
	private JDcslFloatField ceAval;
	private JDcslFloatField ceAmont;
	private VisualTableauFloat geometrieRemblai;
	private JLabel lblNewLabel;
	private JLabel label;
	private JLabel label_1;
	private JLabel label_2;

	public VisualPanelLesSolsTe() {
		// With a null layout every child needs explicit setBounds, or it stays 0 by 0 and never
		// shows.
		setLayout(null);
		setPreferredSize(new Dimension(790, 373));

		this.ctAval = new JDcslFloatField();
		this.ctAval.setToolTipText(Messages.getString("lesSols.ctAval.tooltip"));
		this.ctAval
				.setXmlPath(Messages.getString("lesSols.ctAval.tooltip"));
		this.ctAval.setBounds(203, 234, 54, 20);
		add(this.ctAval);

		this.ctAmont = new JDcslFloatField();
		this.ctAmont
				.setToolTipText(Messages.getString("lesSols.ctAmont.tooltip"));
		this.ctAmont.setXmlPath(Messages.getString("lesSols.ctAmont.tooltip"));
		this.ctAmont.setBounds(426, 168, 48, 20);
		add(this.ctAmont);

		this.ceAval = new JDcslFloatField();
		this.ceAval.setToolTipText(Messages.getString("lesSols.ceAval.tooltip"));
		this.ceAval
				.setXmlPath(Messages.getString("lesSols.ceAval.tooltip"));
		this.ceAval.setBounds(104, 276, 48, 20);
		add(this.ceAval);

		this.ceAmont = new JDcslFloatField();
		this.ceAmont
				.setToolTipText(Messages.getString("lesSols.ceAmont.tooltip"));
		this.ceAmont.setXmlPath(Messages.getString("lesSols.ceAmont.tooltip"));
		this.ceAmont.setBounds(661, 215, 54, 20);
		add(this.ceAmont);

		this.geometrieRemblai = new VisualTableauFloat(NOMS_COLONNES,
				TOOLTIPS_COLONNES);
		this.geometrieRemblai.setBounds(49, 27, 227, 146);
		add(geometrieRemblai);

		lblNewLabel = new JLabel(
				Messages.getString("VisualPanelLesSolsTe.lblNewLabel.text")); //$NON-NLS-1$
		// Unit labels sit just right of their field: ceAval spans 104 + 48 = 152, so this label
		// starts at 153, and the (m) labels at 260, 476 and 718 follow fields ending at 257, 474
		// and 715.
		lblNewLabel.setBounds(153, 279, 29, 14);
		add(lblNewLabel);

		label = new JLabel("(m)");
		label.setBounds(260, 237, 29, 14);
		add(label);

		label_1 = new JLabel("(m)");
		label_1.setBounds(476, 171, 29, 14);
		add(label_1);

		label_2 = new JLabel("(m)");
		label_2.setBounds(718, 218, 29, 14);
		add(label_2);

		// Added last because Swing paints earlier-added children on top, so this 790 by 373
		// picture is drawn beneath the inputs.
		JLabel lblImage = new JLabel("");
		lblImage.setHorizontalAlignment(SwingConstants.CENTER);
		lblImage.setIcon(new ImageIcon(VisualPanelLesSolsTe.class
				.getResource("/dcsl/gui/resources/panels/Bandeau_Sols_Te.png")));
		lblImage.setBounds(0, 0, 790, 373);
		add(lblImage);

		ajouterValidators();
	}

	/**
	 * Called once from the constructor, after every field exists; ctAmont keeps whatever
	 * validators it already has.
	 */
	private void ajouterValidators() {

		this.ctAval.getValidators().set(0, FloatValidator.POSITIVE);
		this.ceAval.getValidators().add(0, FloatValidator.OPTIONAL);
		this.ceAmont.getValidators().set(0, FloatValidator.OPTIONAL);

	}

	/**
	 * Clears all four fields and the table so that refilled data does not mix with what was shown
	 * before.
	 */
	public void raz() {
		ctAval.setValue(null);
		ctAmont.setValue(null);
		ceAval.setValue(null);
		ceAmont.setValue(null);
		geometrieRemblai.raz();
	}

	public JDcslFloatField getCtAval() {
		return ctAval;
	}

	public JDcslFloatField getCtAmont() {
		return ctAmont;
	}

	public JDcslFloatField getCeAval() {
		return ceAval;
	}

	public JDcslFloatField getCeAmont() {
		return ceAmont;
	}

	public VisualTableauFloat getGeometrieRemblai() {
		return geometrieRemblai;
	}

}

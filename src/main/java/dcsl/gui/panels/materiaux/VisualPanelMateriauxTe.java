/*
 * Builds the fixed-layout materials form for the Te wall, with two concrete fields (fck, pv) in
 * the lower right block and five passive-steel fields (fyk, phi, enrobage, fst, wk) in the upper
 * right block. Each field sits beside its label, over a 790 by 373 background picture. The
 * constructor places everything with absolute bounds and then installs validators. PanelMateriaux
 * copies values in and out through the getters and clears them with raz.
 */
package dcsl.gui.panels.materiaux;

import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.converter.DcslConverter;
import dcsl.commonui.validator.FloatValidator;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class VisualPanelMateriauxTe extends JPanel {

	private static final long serialVersionUID = 6014878439389359498L;

	private JDcslFloatField fck;
	private JDcslFloatField pv;
	private JDcslFloatField fyk;
	private JDcslFloatField phi;
	private JDcslFloatField enrobage;
	private JDcslFloatField fst;
	private JDcslFloatField wk;

	public VisualPanelMateriauxTe() {
		this.setLayout(null);
		setPreferredSize(new Dimension(790, 373));

		// Fields share x 646 and labels share x 523. fck at y 244 and pv at 275 sit under the
		// concrete title at 212, while fyk at 50 down to wk at 141 sit under the steel title at
		// 25.
		this.fck = new JDcslFloatField();
		this.fck.setToolTipText(Messages.getString("materiaux.fck.tooltip"));
		this.fck.setBounds(646, 244, 83, 20);
		add(this.fck);

		this.pv = new JDcslFloatField();
		this.pv.setToolTipText(Messages.getString("materiaux.pv.tooltip"));
		this.pv.setBounds(646, 275, 83, 20);
		add(this.pv);

		this.fyk = new JDcslFloatField();
		this.fyk.setToolTipText(Messages.getString("materiaux.fyk.tooltip"));
		this.fyk.setBounds(646, 50, 83, 20);
		add(this.fyk);

		this.phi = new JDcslFloatField();
		// Only phi and enrobage get FLOAT3; the other five fields keep the converter
		// JDcslFloatField starts with.
		this.phi.setConverter(DcslConverter.FLOAT3);
		this.phi.setToolTipText(Messages.getString("materiaux.phi.tooltip"));
		this.phi.setBounds(646, 72, 83, 20);
		add(this.phi);

		this.enrobage = new JDcslFloatField();
		this.enrobage.setConverter(DcslConverter.FLOAT3);
		this.enrobage.setToolTipText(Messages
				.getString("materiaux.enrobage.tooltip"));
		this.enrobage.setBounds(646, 97, 83, 20);
		add(this.enrobage);

		this.fst = new JDcslFloatField();
		this.fst.setToolTipText(Messages.getString("materiaux.fst.tooltip"));
		this.fst.setBounds(646, 119, 83, 20);
		add(this.fst);

		this.wk = new JDcslFloatField();
		this.wk.setToolTipText(Messages.getString("materiaux.wk.tooltip"));
		this.wk.setBounds(646, 141, 83, 20);
		add(this.wk);

		JLabel lblTitreBeton = new JLabel(
				Messages.getString("materiaux.titreBeton.text"));
		lblTitreBeton.setBounds(523, 212, 178, 14);
		add(lblTitreBeton);

		JLabel lblFck = new JLabel(Messages.getString("materiaux.fck.text"));
		lblFck.setBounds(523, 247, 83, 14);
		add(lblFck);

		JLabel lblPv = new JLabel(Messages.getString("materiaux.pv.text"));
		lblPv.setBounds(523, 272, 83, 14);
		add(lblPv);

		JLabel lblTitreAcierPassif = new JLabel(
				Messages.getString("materiaux.TitreAcierPassif.text"));
		lblTitreAcierPassif.setBounds(523, 25, 164, 14);
		add(lblTitreAcierPassif);

		JLabel lblFyk = new JLabel(Messages.getString("materiaux.fyk.text"));
		lblFyk.setBounds(523, 50, 83, 14);
		add(lblFyk);

		JLabel lblPhi = new JLabel(Messages.getString("materiaux.phi.text"));
		lblPhi.setBounds(523, 75, 83, 14);
		add(lblPhi);

		JLabel lblEnrobage = new JLabel(
				Messages.getString("materiaux.enrobage.text"));
		lblEnrobage.setBounds(523, 100, 83, 14);
		add(lblEnrobage);

		JLabel lblFst = new JLabel(Messages.getString("materiaux.fst.text"));
		lblFst.setBounds(523, 125, 83, 14);
		add(lblFst);

		JLabel lblWk = new JLabel(Messages.getString("materiaux.wk.text"));
		lblWk.setBounds(523, 144, 83, 14);
		add(lblWk);

		// Added last because Swing paints earlier-added children on top, which keeps the fields
		// and labels visible over the picture.
		JLabel lblImage = new JLabel("");
		lblImage.setHorizontalAlignment(SwingConstants.CENTER);
		lblImage.setIcon(new ImageIcon(VisualPanelMateriauxPoids.class
				.getResource("/dcsl/gui/resources/panels/Bandeau_Materiaux_Te.png")));
		lblImage.setBounds(0, 0, 790, 373);
		add(lblImage);

		ajouterValidators();
	}

	/**
	 * Every field's first validator is replaced. fck, pv, fyk and fst get POSITIVE_STRICT with a
	 * max appended (200, 100, 1000 and 600). phi, enrobage and wk get a single both validator
	 * built from the two given values, with nothing appended.
	 */
	private void ajouterValidators() {

		this.fck.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		this.fck.getValidators().add(FloatValidator.max(200.0F));

		this.pv.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		this.pv.getValidators().add(FloatValidator.max(100.0F));

		this.fyk.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		this.fyk.getValidators().add(FloatValidator.max(1000.0F));

		this.phi.getValidators().set(0, FloatValidator.both(0.005f, 0.100f));
		this.enrobage.getValidators().set(0,
				FloatValidator.both(0.020f, 0.100f));
		this.wk.getValidators().set(0, FloatValidator.both(0.100f, 0.500f));
		this.fst.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		this.fst.getValidators().add(FloatValidator.max(600.0F));

	}

	/**
	 * Blanks all seven fields. PanelMateriaux calls this before filling, so values absent from the
	 * data don't survive from the previous case.
	 */
	public void raz() {
		fck.setValue(null);
		pv.setValue(null);
		fyk.setValue(null);
		phi.setValue(null);
		enrobage.setValue(null);
		fst.setValue(null);
		wk.setValue(null);
	}

	public JDcslFloatField getFck() {
		return fck;
	}

	public JDcslFloatField getPv() {
		return pv;
	}

	public JDcslFloatField getFyk() {
		return fyk;
	}

	public JDcslFloatField getPhi() {
		return phi;
	}

	public JDcslFloatField getEnrobage() {
		return enrobage;
	}

	public JDcslFloatField getFst() {
		return fst;
	}

	public JDcslFloatField getWk() {
		return wk;
	}

}

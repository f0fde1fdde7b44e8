/*
 * Swing form for seismic inputs laid out with absolute coordinates. A master checkbox shows or
 * hides the kh, kv, S and ag fields and the option controls, a second checkbox enables the n_Max
 * field, and a third holds the Annexe F flag. PanelSeisme reads and writes these widgets through
 * the getters. SeismeIsPresent and N_MaxIsPresent are called both from the checkbox listeners and
 * from that panel, and each resets values, so callers fill fields only afterwards. A banner image
 * chosen by programme type sits behind the controls.
 */
package dcsl.gui.panels.Seisme;

import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.panels.Messages;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualPanelSeisme extends JPanel {
	private static final long serialVersionUID = -4368803137203992920L;
	private JDcslFloatField kh;
	private JDcslFloatField kv;
	private JDcslFloatField S;
	private JDcslFloatField ag;
	private final JCheckBox chckbxNewCheckBox;
	private final JCheckBox CheckBox;
	private final JDcslFloatField n_Max;
	private final JCheckBox CheckBox2;
	private final JLabel l4;
	private final JLabel l3;
	private final JLabel l2;
	private final JLabel l1;
	private final JLabel l5;
	private final JLabel l6;

	public VisualPanelSeisme(TypeProgramme typeProgramme) {
		setPreferredSize(new Dimension(728, 381));
		// With a null layout every child is placed by its setBounds call, so moving a control
		// means editing its coordinates.
		setLayout(null);

		kh = new JDcslFloatField();
		kh.setToolTipText(Messages.getString("seisme.kh.toolTips")); //$NON-NLS-1$
		kh.setXmlPath(Messages.getString("seisme.kh.toolTips")); //$NON-NLS-1$
		kh.setBounds(142, 57, 66, 20);
		add(kh);

		kv = new JDcslFloatField();
		kv.setToolTipText(Messages.getString("seisme.kv.toolTips")); //$NON-NLS-1$
		kv.setXmlPath(Messages.getString("seisme.kv.toolTips")); //$NON-NLS-1$
		kv.setBounds(142, 88, 66, 20);
		add(kv);

		S = new JDcslFloatField();
		S.setToolTipText(Messages.getString("seisme.s.toolTips")); //$NON-NLS-1$
		S.setXmlPath(Messages.getString("seisme.s.toolTips")); //$NON-NLS-1$
		S.setBounds(142, 119, 66, 20);
		add(S);

		l1 = new JLabel(Messages.getString("seisme.kh.text")); //$NON-NLS-1$
		l1.setBounds(36, 60, 138, 14);
		add(l1);

		l2 = new JLabel(Messages.getString("seisme.kv.text")); //$NON-NLS-1$
		l2.setBounds(36, 91, 131, 14);
		add(l2);

		l3 = new JLabel(Messages.getString("seisme.s.text")); //$NON-NLS-1$
		l3.setBounds(36, 122, 131, 14);
		add(l3);

		JLabel label = new JLabel(Messages.getString("VisualPanelSeisme.lblCalculAuSisme.text")); //$NON-NLS-1$
		label.setBounds(36, 33, 145, 14);
		add(label);

		ag = new JDcslFloatField();
		ag.setXmlPath(Messages.getString("seisme.ag.toolTips")); //$NON-NLS-1$
		ag.setToolTipText(Messages.getString("seisme.ag.toolTips")); //$NON-NLS-1$
		ag.setBounds(142, 149, 66, 20);
		add(ag);

		l4 = new JLabel(Messages.getString("seisme.ag.text")); //$NON-NLS-1$
		l4.setBounds(36, 152, 86, 14);
		add(l4);

		chckbxNewCheckBox = new JCheckBox();
		chckbxNewCheckBox.setBackground(Color.WHITE);
		chckbxNewCheckBox.setBounds(167, 30, 21, 23);
		add(chckbxNewCheckBox);

		l5 = new JLabel(Messages.getString("seisme.N_MAX.text")); //$NON-NLS-1$
		l5.setBounds(36, 177, 66, 14);
		add(l5);

		n_Max = new JDcslFloatField();
		n_Max.setXmlPath(Messages.getString("seisme.N_MAX.toolTips")); //$NON-NLS-1$
		n_Max.setToolTipText(Messages.getString("seisme.N_MAX.toolTips")); //$NON-NLS-1$
		n_Max.setBounds(142, 174, 66, 20);
		n_Max.setEnabled(false);
		// The field starts disabled at 0 until its checkbox is ticked.
		n_Max.setValue((float) 0);
		add(n_Max);

		CheckBox = new JCheckBox();
		CheckBox.setSelected(false);
		CheckBox.setBackground(Color.WHITE);
		CheckBox.setBounds(115, 173, 21, 23);
		add(CheckBox);

		l6 = new JLabel(Messages.getString("seisme.AnnexeF.text")); //$NON-NLS-1$
		l6.setBounds(36, 204, 66, 14);
		add(l6);

		CheckBox2 = new JCheckBox();
		CheckBox2.setSelected(false);
		CheckBox2.setBackground(Color.WHITE);
		CheckBox2.setBounds(115, 201, 21, 23);
		add(CheckBox2);

		// A new JCheckBox is unticked, so the form opens with the seismic fields hidden.
		SeismeIsPresent(chckbxNewCheckBox.isSelected());

		JLabel label_1 = new JLabel(Messages.getString("seisme.N_MAX_help.text")); //$NON-NLS-1$
		label_1.setBounds(36, 296, 682, 14);
		add(label_1);

		JLabel label_2 = new JLabel(Messages.getString("seisme.AnnexeF_help.msg")); //$NON-NLS-1$
		label_2.setBounds(36, 301, 682, 82);
		add(label_2);

		// This label is added last, and in a null layout the last-added child is painted beneath
		// the earlier ones, so it shows the full-size image behind the controls; any other
		// programme type leaves it blank.
		JLabel lblImage = new JLabel(" "); //$NON-NLS-1$
		lblImage.setBounds(0, 0, 728, 380);
		add(lblImage);
		if (typeProgramme == TypeProgramme.MUR_POIDS)
		{
			lblImage.setIcon(new ImageIcon(VisualPanelSeisme.class.getResource("/dcsl/gui/resources/panels/Bandeau_Seisme_Poids.png"))); //$NON-NLS-1$
		}
		if (typeProgramme == TypeProgramme.MUR_TE)
		{
			lblImage.setIcon(new ImageIcon(VisualPanelSeisme.class.getResource("/dcsl/gui/resources/panels/Bandeau_Seisme_Te.png"))); //$NON-NLS-1$
		}
		
		ajouterValidators();
		ajouterTous();
	}

	private void ajouterValidators() {
		kh.getValidators().add(FloatValidator.POSITIVE);
		kv.getValidators().add(FloatValidator.POSITIVE);
		// For S, the validator at index 0 is replaced instead of appended, so that list must
		// already hold an entry or List.set throws. The new validator bounds S to the range 1.0 to
		// 1.8.
		S.getValidators().set(0,FloatValidator.both(false, (float)1.0, (float)1.8));
		ag.getValidators().add(FloatValidator.POSITIVE);
		n_Max.getValidators().add(FloatValidator.POSITIVE);
	}

	private void ajouterTous() {
		// setSelected does not fire ActionListeners, so these listeners run only on user clicks;
		// code that changes the boxes calls SeismeIsPresent and N_MaxIsPresent directly.
		chckbxNewCheckBox.addActionListener(e -> SeismeIsPresent(chckbxNewCheckBox.isSelected()));

		CheckBox.addActionListener(e -> N_MaxIsPresent(CheckBox.isSelected()));

	}

	/**
	 * Selects the master checkbox to match and toggles the visibility of every seismic control.
	 * Turning it on also calls raz, so any values typed before are replaced by the defaults.
	 */
	public void SeismeIsPresent(boolean isPresent) {
		chckbxNewCheckBox.setSelected(isPresent);
		if (isPresent) {
			raz();
			kh.setVisible(true);
			kv.setVisible(true);
			S.setVisible(true);
			ag.setVisible(true);
			l1.setVisible(true);
			l2.setVisible(true);
			l3.setVisible(true);
			l4.setVisible(true);
			l5.setVisible(true);
			l6.setVisible(true);
			n_Max.setVisible(true);
			CheckBox.setVisible(true);
			CheckBox2.setVisible(true);
		} else {
			kh.setVisible(false);
			kv.setVisible(false);
			S.setVisible(false);
			ag.setVisible(false);
			l1.setVisible(false);
			l2.setVisible(false);
			l3.setVisible(false);
			l4.setVisible(false);
			l5.setVisible(false);
			l6.setVisible(false);
			n_Max.setVisible(false);
			CheckBox.setVisible(false);
			CheckBox2.setVisible(false);
		}
	}

	/**
	 * Both branches set the value to 0, so ticking or unticking the box always discards the
	 * previous n_Max.
	 */
	public void N_MaxIsPresent(boolean isPresent) {
		CheckBox.setSelected(isPresent);
		if (isPresent) {
			n_Max.setEnabled(true);
			n_Max.setValue((float) 0);
		} else {
			n_Max.setEnabled(false);
			n_Max.setValue((float) 0);
		}
	}

	/**
	 * Resets the coefficients to defaults: kh, kv and ag to 0, and S to 1, the lower end of its
	 * validated range. n_Max and the two option checkboxes are left as they are.
	 */
	public void raz() {
		kh.setValue((float) 0);
		kv.setValue((float) 0);
		S.setValue((float) 1);
		ag.setValue((float) 0);
	}

	public JCheckBox getChckbxNewCheckBox() {
		return chckbxNewCheckBox;
	}

	public JDcslFloatField getKh() {
		return kh;
	}

	/**
	 * The setters only swap the field reference. The replacement is not added to the panel and
	 * gets none of the validators, bounds or listeners set in the constructor.
	 */
	public void setKh(JDcslFloatField kh) {
		this.kh = kh;
	}

	public JDcslFloatField getKv() {
		return kv;
	}

	public void setKv(JDcslFloatField kv) {
		this.kv = kv;
	}

	public JDcslFloatField getS() {
		return S;
	}

	public void setS(JDcslFloatField s) {
		S = s;
	}

	public JDcslFloatField getAg() {
		return ag;
	}

	public void setAg(JDcslFloatField ag) {
		this.ag = ag;
	}

	public JCheckBox getCheckBox() {
		return CheckBox;
	}

	public JDcslFloatField getN_Max() {
		return n_Max;
	}

	public JCheckBox getCheckBox2() {
		return CheckBox2;
	}
}

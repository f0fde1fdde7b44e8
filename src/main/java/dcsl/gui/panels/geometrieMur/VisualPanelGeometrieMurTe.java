/*
 * Builds a fixed-layout Swing form of twelve float fields, a check box and a one-column float
 * table, placed at absolute pixel positions over a background picture with (m) unit labels beside
 * most fields. The constructor places the components, ties the enabled state of hb and lb to the
 * check box, and installs the validators last. raz returns every input to that starting state.
 * Other code reaches the components through the getters and reads or writes their values directly.
 */
package dcsl.gui.panels.geometrieMur;

import dcsl.commonui.component.JDcslCheckBox;
import dcsl.commonui.component.JDcslFloatField;
import dcsl.commonui.validator.FloatValidator;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.VisualTableauFloat;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

class VisualPanelGeometrieMurTe extends JPanel {

	private static final long serialVersionUID = -8295375537964854463L;
	/**
	 * One-element arrays, so tableauSections has a single column; they use the same message keys
	 * as the table in VisualPanelGeometrieMurPoids.
	 */
	private static final String[] NOMS_COLONNES = new String[] { Messages.getString("geometrie.abscisseSection.text") }; //$NON-NLS-1$
	private static final String[] TOOLTIPS_COLONNES = new String[] { Messages.getString("geometrie.abscisseSection.tooltip") }; //$NON-NLS-1$

	private JDcslFloatField hv;
	private JDcslFloatField lp;
	private JDcslFloatField evH;
	private JDcslFloatField evB;
	private JDcslFloatField fa;
	private JDcslFloatField lpat;
	private JDcslFloatField ltal;
	private JDcslFloatField hsV;
	private JDcslFloatField hsPat;
	private JDcslFloatField hsTal;
	private JDcslFloatField hb;
	private JDcslFloatField lb;
	private JDcslCheckBox isBeche;
	private VisualTableauFloat tableauSections;
	private JLabel lblUnite;
	
	public VisualPanelGeometrieMurTe() {
		super();
		setLayout(null);
		// The preferred height equals the 373-pixel background image: evB at y=353, 20 high, ends
		// exactly at 373, the lowest edge of any component.
		setPreferredSize(new Dimension(800, 373));

		hv = new JDcslFloatField();
		// ajouterValidators later sets index 0 again and replaces this entry, so the validator in
		// force on hv after construction is FloatValidator.POSITIVE_STRICT.
		hv.getValidators().set(0, new FloatValidator(false, true, 0f, false, 0f));
		hv.setToolTipText(Messages.getString("geometrie.hv.tooltip")); //$NON-NLS-1$
		hv.setXmlPath(Messages.getString("geometrie.hv.tooltip")); //$NON-NLS-1$
		hv.setBounds(64, 120, 35, 20);
		add(hv);

		lp = new JDcslFloatField();
		lp.setToolTipText(Messages.getString("geometrie.lp.tooltip")); //$NON-NLS-1$
		lp.setXmlPath(Messages.getString("geometrie.lp.tooltip")); //$NON-NLS-1$
		lp.setBounds(338, 206, 51, 20);
		add(lp);

		evH = new JDcslFloatField();
		evH.setToolTipText(Messages.getString("geometrie.evH.tooltip")); //$NON-NLS-1$
		evH.setXmlPath(Messages.getString("geometrie.evH.tooltip")); //$NON-NLS-1$
		evH.setBounds(310, 11, 43, 20);
		add(evH);

		evB = new JDcslFloatField();
		evB.setToolTipText(Messages.getString("geometrie.evB.tooltip")); //$NON-NLS-1$
		evB.setXmlPath(Messages.getString("geometrie.evB.tooltip")); //$NON-NLS-1$
		evB.setBounds(243, 353, 43, 20);
		add(evB);
		

		fa = new JDcslFloatField();
		fa.setToolTipText(Messages.getString("geometrie.fa.tooltip")); //$NON-NLS-1$
		fa.setXmlPath(Messages.getString("geometrie.fa.tooltip")); //$NON-NLS-1$
		fa.setBounds(190, 55, 43, 20);
		add(fa);


		lpat = new JDcslFloatField();
		lpat.setToolTipText(Messages.getString("geometrie.lpat.tooltip")); //$NON-NLS-1$
		lpat.setXmlPath(Messages.getString("geometrie.lpat.tooltip")); //$NON-NLS-1$
		lpat.setBounds(190, 315, 43, 20);
		add(lpat);

		ltal = new JDcslFloatField();
		ltal.setToolTipText(Messages.getString("geometrie.ltal.tooltip")); //$NON-NLS-1$
		ltal.setXmlPath(Messages.getString("geometrie.ltal.tooltip")); //$NON-NLS-1$
		ltal.setBounds(299, 315, 35, 20);
		add(ltal);

		hsV = new JDcslFloatField();
		hsV.setToolTipText(Messages.getString("geometrie.hsV.tooltip")); //$NON-NLS-1$
		hsV.setXmlPath(Messages.getString("geometrie.hsV.tooltip")); //$NON-NLS-1$
		hsV.setBounds(56, 238, 43, 20);
		add(hsV);

		hsPat = new JDcslFloatField();
		hsPat.setToolTipText(Messages.getString("geometrie.hsPat.tooltip")); //$NON-NLS-1$
		hsPat.setXmlPath(Messages.getString("geometrie.hsPat.tooltip")); //$NON-NLS-1$
		hsPat.setBounds(119, 248, 43, 20);
		add(hsPat);

		hsTal = new JDcslFloatField();
		hsTal.setToolTipText(Messages.getString("geometrie.hsTal.tooltip")); //$NON-NLS-1$
		hsTal.setXmlPath(Messages.getString("geometrie.hsTal.tooltip")); //$NON-NLS-1$
		hsTal.setBounds(462, 248, 43, 20);
		add(hsTal);

		hb = new JDcslFloatField();
		hb.setToolTipText(Messages.getString("geometrie.hb.tooltip")); //$NON-NLS-1$
		hb.setXmlPath(Messages.getString("geometrie.hb.tooltip")); //$NON-NLS-1$
		hb.setBounds(462, 280, 43, 20);
		add(hb);

		lb = new JDcslFloatField();
		lb.setToolTipText(Messages.getString("geometrie.lb.tooltip")); //$NON-NLS-1$
		lb.setXmlPath(Messages.getString("geometrie.lb.tooltip")); //$NON-NLS-1$
		lb.setBounds(414, 315, 43, 20);
		add(lb);
		
		isBeche = new JDcslCheckBox();
		isBeche.setToolTipText(Messages.getString("geometrie.isBeche.tooltip")); //$NON-NLS-1$
		isBeche.setXmlPath(Messages.getString("geometrie.isBeche.tooltip")); //$NON-NLS-1$
		isBeche.setText(Messages.getString("geometrie.isBeche.text")); //$NON-NLS-1$
		isBeche.setBounds(407, 342, 218, 21);
		add(isBeche);


		// hb and lb start disabled to match the unchecked box; setSelected does not fire an
		// ActionEvent, so the listener below cannot set this first state.
		isBeche.setSelected(false);
		hb.setEnabled(false);
		lb.setEnabled(false);
		
		// hb and lb are only editable when the key (beche) is checked
		isBeche.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				if (isBeche.isSelected()) {
					hb.setEnabled(true);
					lb.setEnabled(true);
				} else {
					hb.setEnabled(false);
					lb.setEnabled(false);
				}
			}
		});



		tableauSections = new VisualTableauFloat(NOMS_COLONNES, TOOLTIPS_COLONNES);

		// The table takes the strip from x=539 to x=747, to the right of the picture's fields.
		tableauSections.setBounds(539, 36, 208, 275);
		add(tableauSections);

		lblUnite = new JLabel("(m)"); //$NON-NLS-1$
		lblUnite.setBounds(363, 14, 21, 14);
		add(lblUnite);

		final JLabel label = new JLabel("(m)"); //$NON-NLS-1$
		label.setBounds(109, 123, 21, 14);
		add(label);

		final JLabel label_1 = new JLabel("(m)"); //$NON-NLS-1$
		label_1.setBounds(98, 241, 21, 14);
		add(label_1);

		final JLabel label_2 = new JLabel("(m)"); //$NON-NLS-1$
		label_2.setBounds(174, 251, 21, 14);
		add(label_2);

		final JLabel label_3 = new JLabel("(m)"); //$NON-NLS-1$
		label_3.setBounds(233, 318, 21, 14);
		add(label_3);

		final JLabel label_4 = new JLabel("(m)"); //$NON-NLS-1$
		label_4.setBounds(286, 356, 21, 14);
		add(label_4);

		final JLabel label_5 = new JLabel("(m)"); //$NON-NLS-1$
		label_5.setBounds(332, 318, 21, 14);
		add(label_5);

		final JLabel label_6 = new JLabel("(m)"); //$NON-NLS-1$
		label_6.setBounds(462, 318, 21, 14);
		add(label_6);

		final JLabel label_7 = new JLabel("(m)"); //$NON-NLS-1$
		label_7.setBounds(515, 283, 21, 14);
		add(label_7);

		final JLabel label_8 = new JLabel("(m)"); //$NON-NLS-1$
		label_8.setBounds(504, 251, 21, 14);
		add(label_8);

		final JLabel label_9 = new JLabel("(m)"); //$NON-NLS-1$
		label_9.setBounds(389, 209, 21, 14);
		add(label_9);

		final JLabel lblImage = new JLabel(""); //$NON-NLS-1$
		lblImage.setHorizontalAlignment(SwingConstants.CENTER);
		// Added last, the image is lowest in the z-order and every field and label added before it
		// paints over it. Any component added after this point needs an explicit index such as 0
		// to appear above the image.
		lblImage.setIcon(new ImageIcon(VisualPanelGeometrieMurTe.class.getResource("/dcsl/gui/resources/panels/Bandeau_Geometrie_Te.png"))); //$NON-NLS-1$
		lblImage.setBounds(0, 0, 809, 373);
		add(lblImage);
		

		ajouterValidators();
	}

	/**
	 * Each call overwrites the entry at index 0 of a field's validator list, so every field must
	 * already hold a validator there. fa is limited to 0..100, and every other field requires a
	 * strictly positive value.
	 */
	private void ajouterValidators() {

		hv.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		lp.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		evH.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		evB.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		fa.getValidators().set(0, FloatValidator.both(0f, 100f));
		lpat.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		// lpat and ltal are the only fields given a second validator, FloatValidator.OPTIONAL. It
		// is appended after the positive-strict entry, so their lists hold two validators in that
		// order.
		lpat.getValidators().add(FloatValidator.OPTIONAL);
		ltal.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		ltal.getValidators().add(FloatValidator.OPTIONAL);
		hsV.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		hsPat.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		hsTal.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		hb.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		lb.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
	}

	/**
	 * Clears all twelve float fields to null and empties the table.
	 */
	public void raz() {
		hv.setValue(null);
		lp.setValue(null);
		evH.setValue(null);
		evB.setValue(null);
		fa.setValue(null);
		lpat.setValue(null);
		ltal.setValue(null);
		hsV.setValue(null);
		hsPat.setValue(null);
		hsTal.setValue(null);
		hb.setValue(null);
		lb.setValue(null);

		// Disabled directly because setSelected(false) sends no ActionEvent, so the listener would
		// leave hb and lb enabled if the box had been checked.
		isBeche.setSelected(false);
		hb.setEnabled(false);
		lb.setEnabled(false);

		tableauSections.raz();
	}

	/**
	 * Getters return the live components held in the fields, not their values; callers get and set
	 * field contents through these references.
	 */
	public JDcslFloatField getHv() {
		return hv;
	}

	public JDcslFloatField getLp() {
		return lp;
	}

	public JDcslFloatField getEvH() {
		return evH;
	}

	public JDcslFloatField getEvB() {
		return evB;
	}

	public JDcslFloatField getFa() {
		return fa;
	}

	public JDcslFloatField getLpat() {
		return lpat;
	}

	public JDcslFloatField getLtal() {
		return ltal;
	}

	public JDcslFloatField getHsV() {
		return hsV;
	}

	public JDcslFloatField getHsPat() {
		return hsPat;
	}

	public JDcslFloatField getHsTal() {
		return hsTal;
	}

	public JDcslFloatField getHb() {
		return hb;
	}

	public JDcslFloatField getLb() {
		return lb;
	}

	public JDcslCheckBox getIsBeche() {
		return isBeche;
	}

	/**
	 * Returns the table component itself, which callers use to fill and read the table.
	 */
	public VisualTableauFloat getTableauSections() {
		return tableauSections;
	}
}

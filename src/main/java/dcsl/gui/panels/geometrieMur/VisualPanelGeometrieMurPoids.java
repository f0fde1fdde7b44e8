/*
 * Builds a fixed-layout Swing form of eight float fields, a check box and a one-column float
 * table, placed at absolute pixel positions over a background picture with unit labels beside
 * them. The constructor places the components, ties the enabled state of hav and lav to the check
 * box, and installs the validators last. raz brings every input back to the state the constructor
 * leaves. The getters hand out the components themselves, so other code reads and writes their
 * values directly.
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

class VisualPanelGeometrieMurPoids extends JPanel {

	private static final long serialVersionUID = -1152275183931364523L;
	/**
	 * One-element arrays, so tableauAbscisses gets a single column; the header and tooltip text
	 * are looked up once, when the class loads.
	 */
	private static final String[] NOMS_COLONNES = new String[] { Messages.getString("geometrie.abscisseSection.text") }; //$NON-NLS-1$
	private static final String[] TOOLTIPS_COLONNES = new String[] { Messages.getString("geometrie.abscisseSection.tooltip") }; //$NON-NLS-1$

	private JDcslFloatField hv;
	private JDcslFloatField lp;
	private JDcslFloatField evH;
	private JDcslFloatField evB;
	private JDcslFloatField fa;
	

	private JDcslFloatField hav;
	private JDcslFloatField lav;
	private JDcslCheckBox isPtIntermediaire;
	private JDcslFloatField har;
	private VisualTableauFloat tableauAbscisses;
	private JLabel label_5;
	private JLabel label_6;
	
	public VisualPanelGeometrieMurPoids() {
		super();
		// With a null layout every child is placed only by its setBounds call, so moving a field
		// also means moving its unit label by hand.
		setLayout(null);
		// Taller than the 373-pixel background image so the check box at y=381, 21 high and ending
		// at 402, still fits inside the preferred size.
		setPreferredSize(new Dimension(800, 409));


		hv = new JDcslFloatField();
		hv.setToolTipText(Messages.getString("geometrie.hv.tooltip")); //$NON-NLS-1$
		hv.setXmlPath(Messages.getString("geometrie.hv.tooltip")); //$NON-NLS-1$
		hv.setBounds(147, 79, 43, 20);
		add(hv);

		lp = new JDcslFloatField();
		lp.setToolTipText(Messages.getString("geometrie.lp.tooltip")); //$NON-NLS-1$
		lp.setXmlPath(Messages.getString("geometrie.lp.tooltip")); //$NON-NLS-1$
		lp.setBounds(424, 206, 75, 20);
		add(lp);

		evH = new JDcslFloatField();
		evH.setToolTipText(Messages.getString("geometrie.evH.tooltip")); //$NON-NLS-1$
		evH.setXmlPath(Messages.getString("geometrie.evH.tooltip")); //$NON-NLS-1$
		evH.setBounds(324, 11, 55, 20);
		add(evH);

		evB = new JDcslFloatField();
		evB.setToolTipText(Messages.getString("geometrie.evB.tooltip")); //$NON-NLS-1$
		evB.setXmlPath(Messages.getString("geometrie.evB.tooltip")); //$NON-NLS-1$
		evB.setBounds(255, 342, 55, 20);
		add(evB);
		
		
		

		har = new JDcslFloatField();
		har.setToolTipText(Messages.getString("geometrie.har.tooltip")); //$NON-NLS-1$
		har.setXmlPath(Messages.getString("geometrie.har.tooltip")); //$NON-NLS-1$
		har.setBounds(474, 322, 62, 20);
		add(har);


		
		fa = new JDcslFloatField();
		fa.setToolTipText(Messages.getString("geometrie.fa.tooltip")); //$NON-NLS-1$
		fa.setXmlPath(Messages.getString("geometrie.fa.tooltip")); //$NON-NLS-1$
		fa.setBounds(197, 128, 48, 20);
		add(fa);


		hav = new JDcslFloatField();
		hav.setToolTipText(Messages.getString("geometrie.hav.tooltip")); //$NON-NLS-1$
		hav.setXmlPath(Messages.getString("geometrie.hav.tooltip")); //$NON-NLS-1$
		hav.setBounds(98, 278, 43, 20);
		add(hav);

		lav = new JDcslFloatField();
		lav.setToolTipText(Messages.getString("geometrie.lav.tooltip")); //$NON-NLS-1$
		lav.setXmlPath(Messages.getString("geometrie.lav.tooltip")); //$NON-NLS-1$
		lav.setBounds(200, 322, 45, 20);
		add(lav);
		
		isPtIntermediaire = new JDcslCheckBox();
		isPtIntermediaire.setToolTipText(Messages.getString("geometrie.isPtIntermediaire.tooltip")); //$NON-NLS-1$
		isPtIntermediaire.setXmlPath(Messages.getString("geometrie.isPtIntermediaire.tooltip")); //$NON-NLS-1$
		isPtIntermediaire.setText(Messages.getString("geometrie.isPtIntermediaire.text")); //$NON-NLS-1$
		isPtIntermediaire.setBounds(0, 381, 292, 21);
		add(isPtIntermediaire);


		// hav and lav start disabled to match the unchecked box; setSelected does not fire an
		// ActionEvent, so the listener below cannot set this first state.
		isPtIntermediaire.setSelected(false);
		hav.setEnabled(false);
		lav.setEnabled(false);
		
		// hav and lav are only editable when the intermediate point is checked
		isPtIntermediaire.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				if (isPtIntermediaire.isSelected()) {
					hav.setEnabled(true);
					lav.setEnabled(true);
				} else {
					hav.setEnabled(false);
					lav.setEnabled(false);
				}
			}
		});

		tableauAbscisses = new VisualTableauFloat(NOMS_COLONNES, TOOLTIPS_COLONNES);

		tableauAbscisses.setBounds(540, 35, 204, 277);
		add(tableauAbscisses);

		final JLabel lblUnite1 = new JLabel("(m)"); //$NON-NLS-1$
		lblUnite1.setBounds(389, 14, 21, 14);
		add(lblUnite1);

		final JLabel label = new JLabel("(m)"); //$NON-NLS-1$
		label.setBounds(200, 82, 21, 14);
		add(label);

		final JLabel label_1 = new JLabel("(m)"); //$NON-NLS-1$
		label_1.setBounds(509, 209, 21, 14);
		add(label_1);

		final JLabel label_2 = new JLabel("(m)"); //$NON-NLS-1$
		label_2.setBounds(255, 325, 21, 14);
		add(label_2);

		final JLabel label_3 = new JLabel("(m)"); //$NON-NLS-1$
		label_3.setBounds(324, 345, 21, 14);
		add(label_3);

		final JLabel label_4 = new JLabel("(%)"); //$NON-NLS-1$
		label_4.setBounds(255, 131, 21, 14);
		add(label_4);

		label_6 = new JLabel("(m)"); //$NON-NLS-1$
		label_6.setBounds(542, 325, 21, 14);
		add(label_6);

		// Added after the inputs, the image sits lowest in the z-order, and the fields and labels
		// added before it paint over it.
		final JLabel lblImage = new JLabel(""); //$NON-NLS-1$
		lblImage.setHorizontalAlignment(SwingConstants.CENTER);
		lblImage.setIcon(new ImageIcon(VisualPanelGeometrieMurPoids.class.getResource("/dcsl/gui/resources/panels/Bandeau_Geometrie_Poids.png"))); //$NON-NLS-1$
		lblImage.setBounds(0, 0, 809, 373);
		add(lblImage);
		
		label_5 = new JLabel("(m)"); //$NON-NLS-1$
		label_5.setBounds(151, 281, 21, 14);
		// Index 0 puts this label at the top of the z-order; a plain add after lblImage would
		// place it beneath the image in painting order.
		add(label_5, 0);

		ajouterValidators();
	}

	/**
	 * Each call overwrites the entry at index 0 of a field's validator list rather than appending,
	 * so every field must already hold a validator there. fa is bounded to 0..100 to match its (%)
	 * label, while hav takes POSITIVE and har takes NEGATIVE.
	 */
	private void ajouterValidators() {

		hv.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		lp.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		evH.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		evB.getValidators().set(0, FloatValidator.POSITIVE_STRICT);
		fa.getValidators().set(0, FloatValidator.both(0f, 100f));
		hav.getValidators().set(0, FloatValidator.POSITIVE);
		har.getValidators().set(0, FloatValidator.NEGATIVE);
		lav.getValidators().set(0, new FloatValidator(true, false, 0f, false, 0f));
	}

	/**
	 * Clears all eight float fields to null and empties the table.
	 */
	public void raz() {
		hv.setValue(null);
		lp.setValue(null);
		evH.setValue(null);
		evB.setValue(null);
		fa.setValue(null);
		hav.setValue(null);
		lav.setValue(null);
		har.setValue(null);

		// Disabled directly because setSelected(false) sends no ActionEvent, so the listener would
		// leave hav and lav enabled if the box had been checked.
		isPtIntermediaire.setSelected(false);
		hav.setEnabled(false);
		lav.setEnabled(false);

		tableauAbscisses.raz();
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

	public JDcslFloatField getHav() {
		return hav;
	}

	public JDcslFloatField getLav() {
		return lav;
	}

	public JDcslCheckBox getIsPtIntermediaire() {
		return isPtIntermediaire;
	}

	public JDcslFloatField getHar() {
		return har;
	}

	public VisualTableauFloat getTableauAbscisses() {
		return tableauAbscisses;
	}
}

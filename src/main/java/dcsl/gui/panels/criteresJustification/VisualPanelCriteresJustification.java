/*
 * Swing form for choosing the justification regulation and entering its safety coefficients, laid
 * out with absolute bounds. A combo offers Eurocodes and French, and the two coefficient sub-forms
 * occupy the same rectangle. fixerReglement shows exactly one sub-form, both when the combo fires
 * an action and when PanelCriteresJustification calls it while loading. A banner image chosen from
 * the program type fills the background, with column headings and a note placed around it. raz
 * resets the selection and both sub-forms before data is loaded.
 */
package dcsl.gui.panels.criteresJustification;

import dcsl.commonui.component.JDcslComboBox;
import dcsl.data.model.Reglement;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.panels.Messages;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class VisualPanelCriteresJustification extends JPanel {

	private static final long serialVersionUID = 2051103578115239860L;
	private VisualReglementEurocode reglementEurocode;
	private VisualReglementFrancais reglementFrancais;
	private JDcslComboBox choiReglement;

	/**
	 * Instancie et définit le positionnement des formulaires pour la saisie du
	 * règlement de justification et des coefficients de sécurité associés.
	 * 
	 * @param typeProgramme
	 */
	public VisualPanelCriteresJustification(TypeProgramme typeProgramme) {

		// With a null layout every child needs setBounds. Components added earlier are painted
		// above later ones, which keeps the combo and sub-forms over the banner image added after
		// them.
		setLayout(null);
		setPreferredSize(new Dimension(773, 450));

		JLabel lblTypeReglement = new JLabel(Messages.getString("VisualPanelCriteresJustification.typeReglement.text"));
		lblTypeReglement.setBounds(10, 11, 106, 14);
		add(lblTypeReglement);

		// Choix de la classe du règlement.
		choiReglement = new JDcslComboBox();

		// Récupération de la liste des règlements possibles
		Reglement[] reglementDisponibles = {Reglement.EUROCODES, Reglement.FRANCAIS};
		// Only these two regulations can be chosen, in this order, and the model starts with the
		// first one, Eurocodes, selected.
		choiReglement.setModel(new DefaultComboBoxModel<Reglement>(reglementDisponibles));
		choiReglement.setToolTipText(Messages.getString("VisualPanelCriteresJustification.typeReglement.tooltip"));
		choiReglement.setXmlPath(Messages.getString("VisualPanelCriteresJustification.typeReglement.tooltip"));
		choiReglement.setBounds(126, 11, 167, 22);
		add(choiReglement);

		// Formulaire pour les coefficients Eurocode
		reglementEurocode = new VisualReglementEurocode();
		reglementEurocode.setBounds(20, 58, 707, 136);
		add(reglementEurocode);

		// Formulaire pour les coefficients français
		reglementFrancais = new VisualReglementFrancais();
		// Uses the same bounds as the Eurocode form, so the two overlap and fixerReglement hides
		// one of them.
		reglementFrancais.setBounds(20, 58, 707, 136);
		add(reglementFrancais);

		// Bandeau avec l'illustratiuon
		JLabel lblImage = new JLabel(" ");

		// MUR_POIDS gets its own banner; every other program type, null included, gets the second
		// image.
		if (typeProgramme == TypeProgramme.MUR_POIDS) {
			lblImage.setIcon(new ImageIcon(
					VisualPanelCriteresJustification.class.getResource("/dcsl/gui/resources/panels/Bandeau_Justification_Poids.png")));
		} else {
			lblImage.setIcon(new ImageIcon(
					VisualPanelCriteresJustification.class.getResource("/dcsl/gui/resources/panels/Bandeau_Justification_Te.png")));
		}

		lblImage.setBounds(0, 0, 727, 450);
		add(lblImage);

		// Bandeau avec le libellé des coefficients
		JLabel label = new JLabel(Messages.getString("VisualPanelCriteresJustification.coefficients1.text"));
		label.setBounds(32, 44, 231, 14);
		add(label);

		JLabel label_1 = new JLabel(Messages.getString("VisualPanelCriteresJustification.coefficients2.text"));
		label_1.setBounds(253, 44, 106, 14);
		add(label_1);

		JLabel label_2 = new JLabel(Messages.getString("VisualPanelCriteresJustification.coefficients3.text"));
		label_2.setBounds(470, 44, 208, 14);
		add(label_2);

		// Note relative au règlement
		JLabel lblNoteReglement = new JLabel(Messages.getString("VisualPanelCriteresJustification.typeReglement.NB"));
		lblNoteReglement.setBounds(10, 425, 717, 14);
		add(lblNoteReglement);
		// The listener is registered only after all children exist, so its call to fixerReglement
		// can rely on both sub-forms being present.
		ecouterRglement();

	}

	/**
	 * Gestion de la saisie du règlement
	 * 
	 * @param reglement
	 */

	public void fixerReglement(Reglement reglement) {

		// A null regulation falls back to Eurocodes, and any value other than Eurocodes selects
		// the French form. For example, Reglement.FRANCAIS selects FRANCAIS in the combo, shows
		// reglementFrancais and hides reglementEurocode.
		if (reglement == null || reglement == Reglement.EUROCODES) {
			choiReglement.setSelectedItem(Reglement.EUROCODES);
			reglementEurocode.setVisible(true);
			reglementFrancais.setVisible(false);
		} else {
			choiReglement.setSelectedItem(Reglement.FRANCAIS);
			reglementFrancais.setVisible(true);
			reglementEurocode.setVisible(false);
		}
	}

	private void ecouterRglement() {
		choiReglement.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Reacting to user changes keeps the visible sub-form in step with the combo, and
				// storeSettings later reads this same selection.
				fixerReglement((Reglement) choiReglement.getSelectedItem());
			}
		});
	}

	/**
	 * Returns the combo to Eurocodes and clears both sub-forms; readSettings then calls
	 * fixerReglement to set the selection and visible form from the data.
	 */
	public void raz() {
		choiReglement.setSelectedItem(Reglement.EUROCODES);
		reglementEurocode.raz();
		reglementFrancais.raz();
	}

	public VisualReglementEurocode getReglementEurocode() {
		return reglementEurocode;
	}

	public VisualReglementFrancais getReglementFrancais() {
		return reglementFrancais;
	}

	public JDcslComboBox getChoiReglement() {
		return choiReglement;
	}
}

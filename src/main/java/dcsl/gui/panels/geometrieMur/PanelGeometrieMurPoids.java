package dcsl.gui.panels.geometrieMur;

import dcsl.data.model.Affaire;
import dcsl.data.model.AttributMurSupplementaire;
import dcsl.data.model.Epaisseur;
import dcsl.data.model.SectionsCalcul;
import dcsl.data.model.Voile;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.UtilitairePanels;

import java.awt.Component;

import javax.swing.table.DefaultTableModel;

public class PanelGeometrieMurPoids extends DcslPanel {

	@Override
	public VisualPanelGeometrieMurPoids getComponent() {
		return (VisualPanelGeometrieMurPoids) super.getComponent();
	}

	/**
	 * Getter de l'aide pr le panel
	 * 
	 * @return l'aide associe au panel
	 */
	@Override
	public String getHelp() {
		return "Mur_Aide.htm";
	}

	@Override
	public void readSettings(Affaire data) {
		// Must run before the reads. readSettingsVoile skips both thicknesses when EPAISSEUR is
		// null, and readSettingsPtInter sets no Hav or Lav value when there is no intermediate
		// point, so those fields keep whatever raz leaves in them.
		getComponent().raz();

		readSettingsVoile(data.getMUR().getVOILE());
		readSettingsPtInter(data.getMUR().getPOINTINTERMEDIAIRE());
		readSettingsAbscisses(data.getMUR().getSECTIONSCALCUL());
	}

	@Override
	public void storeSettings(Affaire data) {
		// Each store builds new model objects. VOILE, POINTINTERMEDIAIRE and SECTIONSCALCUL are
		// replaced, not edited in place.
		storeSettingsVoile(data);
		storeSettingsPtInter(data);
		storeSettingsAbscisses(data);
	}

	@Override
	protected Component createComponent() {
		return new VisualPanelGeometrieMurPoids();
	}

	/**
	 * Valide les données saisies
	 * 
	 * @return le résultat de la validation du panneau parent
	 * @throws EditorDescriptor.ValidationException
	 *             si une donnée saisie (dénivelé, point intermédiaire, abscisses) est incohérente
	 */
	@Override
	public boolean isValid() throws EditorDescriptor.ValidationException {
		// Validation préalable du panneau parent
		if (!super.isValid())
			return super.isValid();

		VisualPanelGeometrieMurPoids panneau = getComponent();
		float evB = (float) panneau.getEvB().getValue();
		float har = (float) panneau.getHar().getValue();

		// Si point intermédiaire : denivele comprise entre -0.3*(Evb-Lav) et +0.3*(Evb-Lav)
		if ((boolean) panneau.getIsPtIntermediaire().getValue()) {
			Float lavSaisie = (Float) panneau.getLav().getValue();
			if (lavSaisie == null)
				throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.lav.erreur"));
			float lav = lavSaisie;
			// With an intermediate point the rear drop is bounded on both sides. For example, evB
			// = 2.0 and lav = 1.0 allow har from -0.3 to 0.3.
			if (har < (-0.3 * (evB - lav)) || (har > (0.3 * (evB - lav))))
				throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.harAvecPI.erreur"));

		} else { // Si pas de point intermédiaire la denivelé doit etre comprise entre -0.3 * Evb et 0
			// Without an intermediate point only a drop or zero passes. evB = 2.0 allows har from
			// -0.6 to 0, and any positive har is rejected.
			if (har < (-0.3 * evB) || (har > 0))
				throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.harSansPI.erreur"));
		}

		// Test sur Hav inférieure ou égale à 0.3 * Lav
		Float hav = (Float) panneau.getHav().getValue();
		Float lav = (Float) panneau.getLav().getValue();
		// Hav and Lav are checked only when the intermediate point box is ticked. For example, lav
		// = 1.0 allows hav up to 0.3, and evB = 2.0 allows lav from 0.2 to 1.8.
		if (hav != null && lav != null && panneau.getIsPtIntermediaire().isSelected()) {
			if (hav > (0.3 * lav))
				throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.hav.erreur"));
		}

		// Test sur Lav comprise entre 0.1*Evb et 0.9*Evb
		if (lav != null && panneau.getIsPtIntermediaire().isSelected())
			if (lav < (0.1 * evB) || lav > (0.9 * evB))
				throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.lav.erreur"));

		// On vérifie maintenant que les abscisses saisies sont bien dans la
		// zone permise par ces saisies

		// Dans le cas ou un point intermédiaire est présent :
		if (panneau.getIsPtIntermediaire().isSelected()) {
			// Abscisse comprise entre hav et hv
			float absMax = (float) panneau.getHv().getValue(); // L'abscisse est indiquee par rapport au bas du voile
			DefaultTableModel tableauSections = panneau.getTableauAbscisses().getTableModel();
			for (int indLigne = 0; indLigne < tableauSections.getRowCount(); indLigne++) {
				float abs = (float) tableauSections.getValueAt(indLigne, 0);
				// Abscissas are measured from the bottom of the wall, so with an intermediate
				// point each row must lie between hav and hv inclusive.
				if (abs < hav || abs > absMax)
					throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.absEncadrement.erreur"));
			}
		} // sinon (pas de point intermédiaire défini) : abscisse au plus égale à hv
		else {
			float absMax = (float) panneau.getHv().getValue(); // L'abscisse est indiquee par rapport au bas du voile
			DefaultTableModel tableauSections = panneau.getTableauAbscisses().getTableModel();
			for (int indLigne = 0; indLigne < tableauSections.getRowCount(); indLigne++) {
				float abs = (float) tableauSections.getValueAt(indLigne, 0);
				// Without an intermediate point only the upper bound hv applies, so negative
				// abscissas pass.
				if (abs > absMax)
					throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.absEncadrement.erreur"));
			}
		}

		// The parent check runs again here, and its result is what the method returns.
		return super.isValid();
	}

	/**
	 * Sauve les donnees relatives au voile
	 * 
	 * @param data
	 *            le model où sauver les relelevés
	 */
	private void storeSettingsVoile(Affaire data) {
		Voile voile = new Voile();
		VisualPanelGeometrieMurPoids panneau = getComponent();
		voile.setHAUTEUR((Float) panneau.getHv().getValue());
		voile.setLONGUEURPLOT((Float) panneau.getLp().getValue());
		Epaisseur epaisseurVoile = new Epaisseur();
		epaisseurVoile.setHAUT((Float) panneau.getEvH().getValue());
		epaisseurVoile.setBAS((Float) panneau.getEvB().getValue());
		voile.setEPAISSEUR(epaisseurVoile);
		// The rear drop is written only when the field holds a value. Otherwise the new Voile
		// keeps its own default.
		if (panneau.getHar().getValue() != null)
			voile.setDENIVELEARRIERE((Float) panneau.getHar().getValue());
		voile.setFRUITAVANT((Float) panneau.getFa().getValue());
		data.getMUR().setVOILE(voile);

	}

	/**
	 * Sauve les données relatives à un point intermédiare
	 * 
	 * @param data
	 *            le model où sauver les relevés
	 */
	private void storeSettingsPtInter(Affaire data) {
		VisualPanelGeometrieMurPoids panneau = getComponent();
		// An unticked box removes the intermediate point from the model, even if Hav and Lav still
		// show values.
		if (panneau.getIsPtIntermediaire().isSelected()) {
			AttributMurSupplementaire ptInter = new AttributMurSupplementaire();
			ptInter.setHAUTEUR((Float) panneau.getHav().getValue());
			ptInter.setLARGEUR((Float) panneau.getLav().getValue());
			data.getMUR().setPOINTINTERMEDIAIRE(ptInter);
		} else
			data.getMUR().setPOINTINTERMEDIAIRE(null);
	}

	/**
	 * Sauve les donnees relatives aux sections (abscisses)
	 * 
	 * @param data
	 *            le model où sauver les relevés
	 */
	private void storeSettingsAbscisses(Affaire data) {
		VisualPanelGeometrieMurPoids panneau = getComponent();
		DefaultTableModel tableauAbs = panneau.getTableauAbscisses().getTableModel();

		// Rows are stored in table order, with no sorting or removal of duplicates. An empty table
		// gives an empty list.
		SectionsCalcul sectionCalcul = new SectionsCalcul();
		for (int indLigne = 0; indLigne < tableauAbs.getRowCount(); indLigne++)
			sectionCalcul.getORDONNEE().add((Float) tableauAbs.getValueAt(indLigne, 0));

		data.getMUR().setSECTIONSCALCUL(sectionCalcul);
	}

	/**
	 * Lit les dimensions générales du voile du type de mur choisi, à partir du model
	 * 
	 * @param voile
	 *            le panneau model contenant les dimensions du voile
	 */
	private void readSettingsVoile(Voile voile) {
		VisualPanelGeometrieMurPoids panneau = getComponent();
		panneau.getHv().setValue(voile.getHAUTEUR());
		panneau.getLp().setValue(voile.getLONGUEURPLOT());

		if (voile.getEPAISSEUR() != null) {
			panneau.getEvH().setValue(voile.getEPAISSEUR().getHAUT());
			panneau.getEvB().setValue(voile.getEPAISSEUR().getBAS());
		}

		UtilitairePanels.remplirChamp(panneau.getHar(), voile.getDENIVELEARRIERE());

		if (voile.getDENIVELEARRIERE() != null)
			panneau.getHar().setValue(voile.getDENIVELEARRIERE());

		panneau.getFa().setValue(voile.getFRUITAVANT());

	}

	/**
	 * Lit les données concernant les points intermédiaires
	 * 
	 * @param ptIntermediaire
	 *            le panneau model contenant les données de point intermédiaire
	 */
	private void readSettingsPtInter(AttributMurSupplementaire ptIntermediaire) {
		VisualPanelGeometrieMurPoids panneau = getComponent();
		if (ptIntermediaire != null) {
			// The enabled state of Hav and Lav follows whether the model holds an intermediate
			// point.
			panneau.getIsPtIntermediaire().setSelected(true);
			panneau.getHav().setEnabled(true);
			panneau.getHav().setValue(ptIntermediaire.getHAUTEUR());
			panneau.getLav().setEnabled(true);
			panneau.getLav().setValue(ptIntermediaire.getLARGEUR());
		} else {
			panneau.getIsPtIntermediaire().setSelected(false);
			panneau.getHav().setEnabled(false);
			panneau.getLav().setEnabled(false);
		}
	}

	/**
	 * Lit les données concernant les sections de calcul
	 * 
	 * @param sectionsCalcul
	 *            Le panneau model contenant les données des sections de calcul
	 */
	private void readSettingsAbscisses(SectionsCalcul sectionsCalcul) {
		VisualPanelGeometrieMurPoids panneau = getComponent();
		panneau.getTableauAbscisses().raz();
		// The table is cleared before the null check, so a missing section list shows as an empty
		// table.
		if (sectionsCalcul == null || sectionsCalcul.getORDONNEE() == null)
			return;

		DefaultTableModel tableauAbscisse = panneau.getTableauAbscisses().getTableModel();

		if (sectionsCalcul.getORDONNEE() != null)
			for (Float abscisse : sectionsCalcul.getORDONNEE())
				tableauAbscisse.addRow(new Object[] { abscisse });

	}
}

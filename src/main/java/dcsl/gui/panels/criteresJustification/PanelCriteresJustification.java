/*
 * Editor panel that moves an Affaire's justification regulation and safety coefficients between
 * the data model and a VisualPanelCriteresJustification form. readSettings clears the form,
 * selects the regulation, then fills only the coefficient fields of that regulation. storeSettings
 * does the reverse: it builds a fresh Justification from the combo choice and the non-empty fields
 * of the matching sub-form. Each regulation has a read method using UtilitairePanels.remplirChamp
 * and a store method copying Float values, so adding a coefficient means changing both methods for
 * its regulation. Storing the French regulation also drops the Affaire's seismic data after
 * showing an information dialog.
 */
package dcsl.gui.panels.criteresJustification;

import dcsl.data.model.Affaire;
import dcsl.data.model.CoeffSecuriteEC;
import dcsl.data.model.CoeffSecuriteFR;
import dcsl.data.model.Justification;
import dcsl.data.model.Reglement;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.UtilitairePanels;
import dcsl.gui.panels.combinaison.GestionnaireCombinaisons;

import javax.swing.JOptionPane;

public class PanelCriteresJustification extends DcslPanel {

	/**
	 * Program type handed to the visual form, where TypeProgramme.MUR_POIDS selects one banner
	 * image and any other value selects the second.
	 */
	private TypeProgramme m_typeProgramme;

	public PanelCriteresJustification(TypeProgramme typeProgramme) {
		m_typeProgramme = typeProgramme;
	}

	@Override
	public VisualPanelCriteresJustification getComponent() {
		// The cast holds because createComponent below returns this type; changing that return
		// type would make this cast fail at run time.
		return (VisualPanelCriteresJustification) super.getComponent();
	}

	/**
	 * Create a new visualComponent for this panel using the given typeProgramme
	 */
	@Override
	protected VisualPanelCriteresJustification createComponent() {
		return new VisualPanelCriteresJustification(m_typeProgramme);
	}

	@Override
	public String getHelp() {
		return "Mur_Aide.htm";
	}

	@Override
	public void readSettings(Affaire data) {
		// raz runs first so that fields of the regulation not being loaded, and coefficients
		// absent from the data, show cleared values rather than values left from a previous
		// Affaire.
		VisualPanelCriteresJustification panneau = getComponent();
		panneau.raz();
		panneau.fixerReglement(data.getJUSTIFICATION().getREGLEMENT());

		// The enum is compared by identity. A null regulation is shown as Eurocodes by
		// fixerReglement, but neither branch runs, so every coefficient field stays as raz left
		// it.
		if (data.getJUSTIFICATION().getREGLEMENT() == Reglement.EUROCODES) {
			readSettingsEurocode(data.getJUSTIFICATION().getCOEFFSECURITEEC());
		} else if (data.getJUSTIFICATION().getREGLEMENT() == Reglement.FRANCAIS) {
			readSettingsFrancais(data.getJUSTIFICATION().getCOEFFSECURITEFR());
		}
	}

	@Override
	public void storeSettings(Affaire data) {

		VisualPanelCriteresJustification panneau = getComponent();
		// The regulation is taken from the combo, not from the Affaire, so the stored value is
		// whatever the user last selected.
		Reglement reglement = (Reglement) panneau.getChoiReglement().getValue();
		// A new Justification replaces the Affaire's one at the end, and only the coefficients of
		// the selected regulation are set on it, so the other regulation's earlier coefficients
		// are not carried over.
		Justification justification = new Justification();
		justification.setREGLEMENT(reglement);

		if (reglement == Reglement.FRANCAIS) {
			storeSettingsFr(justification);
			// The dialog appears on every store while the French regulation is selected, even when
			// there is no seismic data to remove.
			JOptionPane.showMessageDialog(null, Messages.getString("seisme.reglement.info.text"),
					Messages.getString("seisme.carasol.info"), JOptionPane.INFORMATION_MESSAGE);

			// Any seismic data on the Affaire is discarded when the French regulation is stored.
			if (data.getSEISME() != null) {
				data.setSEISME(null);
			}
			
			// Runs on every French store, after the seismic data has been removed.
			GestionnaireCombinaisons.remettreCombiAuto();
			
		} else {
			storeSettingsEC(justification);
		}

		// Assigned last, so the Affaire keeps its old justification until both the regulation and
		// its coefficient object are built.
		data.setJUSTIFICATION(justification);
	}

	/**
	 * Copies each non-empty French field into a new CoeffSecuriteFR, casting the field value to
	 * Float. An empty field (null value) leaves that coefficient at whatever value a freshly
	 * constructed CoeffSecuriteFR holds.
	 */
	private void storeSettingsFr(Justification justification) {
		VisualReglementFrancais panneauFr = getComponent().getReglementFrancais();

		CoeffSecuriteFR coefficients = new CoeffSecuriteFR();

		// On initialise les coefficients si le champ contient une valeur

		if (panneauFr.getGammaQvElsCara().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTVELSCARA((Float) panneauFr.getGammaQvElsCara().getValue());
		}

		if (panneauFr.getGammaQhElsCara().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTHELSCARA((Float) panneauFr.getGammaQhElsCara().getValue());
		}

		if (panneauFr.getGammaQvEluFond().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTVELUFOND((Float) panneauFr.getGammaQvEluFond().getValue());
		}

		if (panneauFr.getGammaQhEluFond().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTHELUFOND((Float) panneauFr.getGammaQhEluFond().getValue());
		}

		if (panneauFr.getGammag1EluFond().getValue() != null) {
			coefficients.setGAMMAGLISSEMENT1ELUFOND((Float) panneauFr.getGammag1EluFond().getValue());
		}

		if (panneauFr.getGammag2EluFond().getValue() != null) {
			coefficients.setGAMMAGLISSEMENT2ELUFOND((Float) panneauFr.getGammag2EluFond().getValue());
		}

		if (panneauFr.getRhoSpElsQperm().getValue() != null) {
			coefficients.setRHODECOMPRESSIONELSQPERM((Float) panneauFr.getRhoSpElsQperm().getValue());
		}

		if (panneauFr.getRhoScElsCara().getValue() != null) {
			coefficients.setRHODECOMPRESSIONELSCARA((Float) panneauFr.getRhoScElsCara().getValue());
		}

		if (panneauFr.getRhoUEluFond().getValue() != null) {
			coefficients.setRHORENVERSEMENTELUFOND((Float) panneauFr.getRhoUEluFond().getValue());
		}

		justification.setCOEFFSECURITEFR(coefficients);
	}

	/**
	 * Follows the same pattern as storeSettingsFr for the ten Eurocode fields. A field value that
	 * is not a Float makes its cast throw a ClassCastException before the Affaire's justification
	 * is replaced.
	 */
	private void storeSettingsEC(Justification justification) {
		VisualReglementEurocode panneauEC = getComponent().getReglementEurocode();

		// ON enregistre systématiquement un nouvel objet reglementEurocode (evite de
		// mettre à jour un objet existant
		// si les champs n'ont pas été remplis --> valeurs initiales).;
		CoeffSecuriteEC coefficients = new CoeffSecuriteEC();

		// On initialise les coefficients si le champ contient une valeur
		if (panneauEC.getGammaRvdElsCara().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTRVDELSCARA((Float) panneauEC.getGammaRvdElsCara().getValue());
		}

		if (panneauEC.getGammaRvkElsCara().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTRVKELSCARA((Float) panneauEC.getGammaRvkElsCara().getValue());
		}

		if (panneauEC.getGammaRvdEluFond().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTRVDELUFOND((Float) panneauEC.getGammaRvdEluFond().getValue());
		}

		if (panneauEC.getGammaRvdEluAcc().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTRVDELUACCI((Float) panneauEC.getGammaRvdEluAcc().getValue());
		}

		if (panneauEC.getGammaRvkEluFond().getValue() != null) {
			coefficients.setGAMMAPOINCONNEMENTRVKELUFOND((Float) panneauEC.getGammaRvkEluFond().getValue());
		}

		if (panneauEC.getGammaRhEluFond().getValue() != null) {
			coefficients.setGAMMAGLISSEMENTRHELUFOND((Float) panneauEC.getGammaRhEluFond().getValue());
		}

		if (panneauEC.getGammaRhEluAcci().getValue() != null) {
			coefficients.setGAMMAGLISSEMENTRHELUACCI((Float) panneauEC.getGammaRhEluAcci().getValue());
		}

		if (panneauEC.getGammaRdEluFond().getValue() != null) {
			coefficients.setGAMMAGLISSEMENTRDELUFOND((Float) panneauEC.getGammaRdEluFond().getValue());
		}

		if (panneauEC.getGammaExcElsCara().getValue() != null) {
			coefficients.setGAMMAEXCENTREMENTELSCARA((Float) panneauEC.getGammaExcElsCara().getValue());
		}

		if (panneauEC.getGammaExcEluFond().getValue() != null) {
			coefficients.setGAMMAEXCENTREMENTELUFOND((Float) panneauEC.getGammaExcEluFond().getValue());
		}

		justification.setCOEFFSECURITEEC(coefficients);

	}

	/**
	 * Fills each Eurocode field from the matching getter through UtilitairePanels.remplirChamp. It
	 * covers the same ten coefficients as storeSettingsEC, so a value written by one is read back
	 * by the other.
	 */
	private void readSettingsEurocode(CoeffSecuriteEC coefficients) {
		VisualPanelCriteresJustification panneau = getComponent();
		VisualReglementEurocode panneauEC = panneau.getReglementEurocode();

		// Without stored Eurocode coefficients, the fields keep the cleared state left by raz in
		// readSettings.
		if (coefficients == null) {
			return;
		}
		UtilitairePanels.remplirChamp(panneauEC.getGammaRvdElsCara(),
				coefficients.getGAMMAPOINCONNEMENTRVDELSCARA());
		UtilitairePanels.remplirChamp(panneauEC.getGammaRvkElsCara(),
				coefficients.getGAMMAPOINCONNEMENTRVKELSCARA());
		UtilitairePanels.remplirChamp(panneauEC.getGammaRvdEluFond(),
				coefficients.getGAMMAPOINCONNEMENTRVDELUFOND());
		UtilitairePanels.remplirChamp(panneauEC.getGammaRvdEluAcc(),
				coefficients.getGAMMAPOINCONNEMENTRVDELUACCI());
		UtilitairePanels.remplirChamp(panneauEC.getGammaRvkEluFond(),
				coefficients.getGAMMAPOINCONNEMENTRVKELUFOND());
		UtilitairePanels.remplirChamp(panneauEC.getGammaRhEluFond(),
				coefficients.getGAMMAGLISSEMENTRHELUFOND());
		UtilitairePanels.remplirChamp(panneauEC.getGammaRdEluFond(),
				coefficients.getGAMMAGLISSEMENTRDELUFOND());
		UtilitairePanels.remplirChamp(panneauEC.getGammaExcElsCara(),
				coefficients.getGAMMAEXCENTREMENTELSCARA());
		UtilitairePanels.remplirChamp(panneauEC.getGammaExcEluFond(),
				coefficients.getGAMMAEXCENTREMENTELUFOND());
		UtilitairePanels.remplirChamp(panneauEC.getGammaRhEluAcci(),
				coefficients.getGAMMAGLISSEMENTRHELUACCI());
	}

	/**
	 * Mirrors readSettingsEurocode for the nine French coefficients written by storeSettingsFr.
	 */
	private void readSettingsFrancais(CoeffSecuriteFR coefficients) {
		VisualPanelCriteresJustification panneau = getComponent();
		VisualReglementFrancais panneauFR = panneau.getReglementFrancais();

		// With no French coefficients stored, the French fields stay as raz cleared them.
		if (coefficients == null) {
			return;
		}

		UtilitairePanels.remplirChamp(panneauFR.getGammaQvElsCara(),
				coefficients.getGAMMAPOINCONNEMENTVELSCARA());
		UtilitairePanels.remplirChamp(panneauFR.getGammaQhElsCara(),
				coefficients.getGAMMAPOINCONNEMENTHELSCARA());
		UtilitairePanels.remplirChamp(panneauFR.getGammaQvEluFond(),
				coefficients.getGAMMAPOINCONNEMENTVELUFOND());
		UtilitairePanels.remplirChamp(panneauFR.getGammaQhEluFond(),
				coefficients.getGAMMAPOINCONNEMENTHELUFOND());
		UtilitairePanels.remplirChamp(panneauFR.getGammag1EluFond(),
				coefficients.getGAMMAGLISSEMENT1ELUFOND());
		UtilitairePanels.remplirChamp(panneauFR.getGammag2EluFond(),
				coefficients.getGAMMAGLISSEMENT2ELUFOND());
		UtilitairePanels.remplirChamp(panneauFR.getRhoSpElsQperm(),
				coefficients.getRHODECOMPRESSIONELSQPERM());
		UtilitairePanels.remplirChamp(panneauFR.getRhoScElsCara(),
				coefficients.getRHODECOMPRESSIONELSCARA());
		UtilitairePanels.remplirChamp(panneauFR.getRhoUEluFond(),
				coefficients.getRHORENVERSEMENTELUFOND());
	}
}

package dcsl.gui.panels.geometrieMur;

import dcsl.data.model.Affaire;
import dcsl.data.model.AttributMurSupplementaire;
import dcsl.data.model.Epaisseur;
import dcsl.data.model.Hauteur;
import dcsl.data.model.Longueur;
import dcsl.data.model.SectionsCalcul;
import dcsl.data.model.Semelle;
import dcsl.data.model.Voile;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.Messages;

import java.awt.Component;

import javax.swing.table.DefaultTableModel;

public class PanelGeometrieMurTe extends DcslPanel {

	@Override
	public VisualPanelGeometrieMurTe getComponent() {
		return (VisualPanelGeometrieMurTe) super.getComponent();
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
		// Must run before the reads. readSettingsVoile skips the thicknesses when EPAISSEUR is
		// null, readSettingsSemelle skips a LONGUEUR or HAUTEUR group that is null, and
		// readSettingsBeche sets no Hb or Lb value without a BECHE.
		getComponent().raz();
		readSettingsVoile(data.getMUR().getVOILE());
		// The model must hold a SEMELLE, because readSettingsSemelle calls its getters without a
		// null test.
		readSettingsSemelle(data.getMUR().getSEMELLE());
		readSettingsBeche(data.getMUR().getBECHE());
		readSettingsAbscisses(data.getMUR().getSECTIONSCALCUL());
	}

	@Override
	public void storeSettings(Affaire data) {
		// Each store replaces VOILE, SEMELLE, BECHE and SECTIONSCALCUL with new objects rather
		// than editing them.
		storeSettingsVoile(data);
		storeSettingsSemelle(data);
		storeSettingsBeche(data);
		storeSettingsAbscisses(data);
	}

	/**
	 * Valide les données saisie, les abscisses doivent se situer entre hsv et hv + hsv
	 * 
	 * @return le résultat de la validation du panneau parent
	 * @throws EditorDescriptor.ValidationException
	 *             si une donnée saisie (semelle, bêche, abscisses) est incohérente
	 */
	@Override
	public boolean isValid() throws EditorDescriptor.ValidationException {
		// Validation préalable du panneau parent
		if (!super.isValid())
			return super.isValid();

		VisualPanelGeometrieMurTe panneau = getComponent();
		float hsPat = (Float) panneau.getHsPat().getValue();
		float hstal = (Float) panneau.getHsTal().getValue();
		// Empty patin or talon lengths count as 0 in the BECHE limits below.
		float lPat = 0, lTal = 0;
		if (panneau.getLpat().getValue() != null)
			lPat = (Float) panneau.getLpat().getValue();
		if (panneau.getLtal().getValue() != null)
			lTal = (Float) panneau.getLtal().getValue();

		Float hb = (Float) panneau.getHb().getValue();
		Float lb = (Float) panneau.getLb().getValue();
		float evB = (float) panneau.getEvB().getValue();
		float hsv = (float) panneau.getHsV().getValue();
		float hv = (float) panneau.getHv().getValue();

		// The heights at the front of the patin and the back of the talon may not exceed the
		// height under the wall.
		if (hsPat > hsv)
			throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.hsPatGrand.erreur"));

		if (hstal > hsv)
			throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.hstalGrand.erreur"));

		// The BECHE height is limited to 0.15 times the full base width. For example, evB = 0.4,
		// lPat = 1.0 and lTal = 1.6 give a width of 3.0, so hb may be at most 0.45.
		if (panneau.getIsBeche().isSelected() && hb != null && hb > 0.15 * (evB + lPat + lTal))
			throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.hbGrand.erreur"));

		// The BECHE width may not exceed the talon length. With the talon empty (0), any positive
		// lb fails.
		if (panneau.getIsBeche().isSelected() && lb != null && lb > lTal) {
			throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.lbGrand.erreur"));
		}

		// On vérifie maintenant que les abscisses saisies sont bien dans la
		// zone permise par ces saisies

		DefaultTableModel tableauSections = panneau.getTableauSections().getTableModel();

		// Vérifier qu'il ya au moins une section
		if (tableauSections.getRowCount() == 0)
			throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.nonAbsSection.erreur"));
		else {

			// Unlike the Poids panel, this panel requires at least one section. Abscissas are
			// measured from the bottom of the semelle, so hsv = 0.5 and hv = 3.0 accept values
			// from 0.5 to 3.5.
			for (int indLigne = 0; indLigne < tableauSections.getRowCount(); indLigne++) {
				float abs = (float) tableauSections.getValueAt(indLigne, 0);
				if (abs < hsv || abs > (hv + hsv))
					throw new EditorDescriptor.ValidationException(Messages.getString("geometrie.absEncadrement.erreur"));
			}
		}

		// The parent check runs again here, and its result is what the method returns.
		return super.isValid();
	}

	/**
	 * Créé la place dans le panel pour les différents champs de saisie
	 * 
	 * @return le component associe à la création
	 */
	@Override
	protected Component createComponent() {
		return new VisualPanelGeometrieMurTe();
	}

	/**
	 * Sauve les donnees relatives au voile
	 * 
	 * @param data
	 *            le model où sauver les relelevés
	 */
	private void storeSettingsVoile(Affaire data) {
		Voile voile = new Voile();
		VisualPanelGeometrieMurTe panneau = getComponent();
		voile.setHAUTEUR((Float) panneau.getHv().getValue());
		voile.setLONGUEURPLOT((Float) panneau.getLp().getValue());
		Epaisseur epaisseur = new Epaisseur();
		epaisseur.setHAUT((Float) panneau.getEvH().getValue());
		epaisseur.setBAS((Float) panneau.getEvB().getValue());
		voile.setEPAISSEUR(epaisseur);
		voile.setFRUITAVANT((Float) panneau.getFa().getValue());
		data.getMUR().setVOILE(voile);

	}

	/**
	 * Sauve les données relatives à la semelle
	 * 
	 * @param data
	 *            le model où sauver les relelevés
	 */
	private void storeSettingsSemelle(Affaire data) {
		// A new Semelle is built on every store, and empty fields are stored as null.
		Semelle semelle = new Semelle();
		VisualPanelGeometrieMurTe panneau = getComponent();
		Longueur longueur = new Longueur();
		longueur.setPATIN((Float) panneau.getLpat().getValue());
		longueur.setTALON((Float) panneau.getLtal().getValue());
		semelle.setLONGUEUR(longueur);
		Hauteur hauteur = new Hauteur();
		hauteur.setSOUSVOILE((Float) panneau.getHsV().getValue());
		hauteur.setAVANTPATIN((Float) panneau.getHsPat().getValue());
		hauteur.setARRIERETALON((Float) panneau.getHsTal().getValue());
		semelle.setHAUTEUR(hauteur);
		data.getMUR().setSEMELLE(semelle);
	}

	/**
	 * Sauve les données relatives à la bêche
	 * 
	 * @param data
	 *            le model où sauver les relelevés
	 */
	private void storeSettingsBeche(Affaire data) {
		VisualPanelGeometrieMurTe panneau = getComponent();
		// An unticked box removes the BECHE from the model, even if Hb and Lb still show values.
		if (panneau.getIsBeche().isSelected()) {
			AttributMurSupplementaire beche = new AttributMurSupplementaire();
			beche.setHAUTEUR((Float) panneau.getHb().getValue());
			beche.setLARGEUR((Float) panneau.getLb().getValue());
			data.getMUR().setBECHE(beche);
		} else
			data.getMUR().setBECHE(null);
	}

	/**
	 * Sauve les donnees relatives aux sections de calcul
	 * 
	 * @param data
	 *            le model où sauver les relelevés
	 */
	private void storeSettingsAbscisses(Affaire data) {
		VisualPanelGeometrieMurTe panneau = getComponent();
		DefaultTableModel tableauAbs = panneau.getTableauSections().getTableModel();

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
		VisualPanelGeometrieMurTe panneau = getComponent();
		panneau.getHv().setValue(voile.getHAUTEUR());
		panneau.getLp().setValue(voile.getLONGUEURPLOT());

		if (voile.getEPAISSEUR() != null) {
			panneau.getEvH().setValue(voile.getEPAISSEUR().getHAUT());
			panneau.getEvB().setValue(voile.getEPAISSEUR().getBAS());
		}

		panneau.getFa().setValue(voile.getFRUITAVANT());
	}

	/**
	 * lit les données concernant la semelle
	 * 
	 * @param semelle
	 *            le panneau model contenant les données de la semelle
	 */
	private void readSettingsSemelle(Semelle semelle) {
		VisualPanelGeometrieMurTe panneau = getComponent();

		// The length and height groups are read independently, so either one may be absent.
		if (semelle.getLONGUEUR() != null) {

			panneau.getLpat().setValue(semelle.getLONGUEUR().getPATIN());
			panneau.getLtal().setValue(semelle.getLONGUEUR().getTALON());
		}

		if (semelle.getHAUTEUR() != null) {

			panneau.getHsV().setValue(semelle.getHAUTEUR().getSOUSVOILE());
			panneau.getHsPat().setValue(semelle.getHAUTEUR().getAVANTPATIN());
			panneau.getHsTal().setValue(semelle.getHAUTEUR().getARRIERETALON());
		}
	}

	/**
	 * Lit les données concernant la bêche
	 * 
	 * @param beche
	 *            le panneau model contenant les données de la bêche
	 */
	private void readSettingsBeche(AttributMurSupplementaire beche) {
		VisualPanelGeometrieMurTe panneau = getComponent();
		// The enabled state of Hb and Lb follows whether the model holds a BECHE.
		if (beche != null) {
			panneau.getIsBeche().setSelected(true);
			panneau.getHb().setEnabled(true);
			panneau.getHb().setValue(beche.getHAUTEUR());
			panneau.getLb().setEnabled(true);
			panneau.getLb().setValue(beche.getLARGEUR());
		} else {
			panneau.getIsBeche().setSelected(false);
			panneau.getHb().setEnabled(false);
			panneau.getLb().setEnabled(false);
		}

	}

	/**
	 * lit les données concernant les sections de calcul
	 * 
	 * @param sectionsCalcul
	 *            le panneau model contenant les données des sections de calcul
	 */
	private void readSettingsAbscisses(SectionsCalcul sectionsCalcul) {
		VisualPanelGeometrieMurTe panneau = getComponent();
		// The table is cleared before the null check, so a missing section list shows as an empty
		// table.
		panneau.getTableauSections().raz();
		if (sectionsCalcul == null || sectionsCalcul.getORDONNEE() == null)
			return;

		DefaultTableModel tableauAbscisse = panneau.getTableauSections().getTableModel();

		if (sectionsCalcul.getORDONNEE() != null)
			for (Float abscisse : sectionsCalcul.getORDONNEE())
				tableauAbscisse.addRow(new Object[] { abscisse });

	}

}

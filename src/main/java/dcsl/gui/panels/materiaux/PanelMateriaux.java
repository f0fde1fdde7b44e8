/*
 * Connects the materials form to the case data, with the TypeProgramme given at construction
 * choosing, in every method, between the single-field gravity panel and the Te panel with concrete
 * and passive-steel fields. readSettings clears the chosen panel and copies the case's Materiaux
 * values into it. storeSettings builds fresh Materiaux, Beton and, for Te, AcierPassif objects
 * from the non-empty fields and replaces the case's materials with them.
 */
package dcsl.gui.panels.materiaux;

import dcsl.data.model.AcierPassif;
import dcsl.data.model.Affaire;
import dcsl.data.model.Beton;
import dcsl.data.model.Materiaux;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.UtilitairePanels;

import javax.swing.JPanel;

public class PanelMateriaux extends DcslPanel {

	private TypeProgramme m_typeProgramme;

	public PanelMateriaux(TypeProgramme typeProgramme) {
		m_typeProgramme = typeProgramme;
	}

	@Override
	public JPanel getComponent() {
		// The cast follows the same m_typeProgramme test as createComponent, so the two must stay
		// in step; a panel of the other kind would throw ClassCastException here.
		if (m_typeProgramme == TypeProgramme.MUR_POIDS) {
			return (VisualPanelMateriauxPoids) super.getComponent();
		} else {
			return (VisualPanelMateriauxTe) super.getComponent();
		}

	}

	@Override
	protected JPanel createComponent() {
		if (m_typeProgramme == TypeProgramme.MUR_POIDS) {
			return new VisualPanelMateriauxPoids();
		} else {
			return new VisualPanelMateriauxTe();
		}

	}

	@Override
	public String getHelp() {
		return "Mur_Aide.htm";
	}

	@Override
	public void readSettings(Affaire data) {
		// Clearing first means that when the case has no Materiaux or no BETON, the fields end up
		// blank instead of still showing the previous case.
		if (m_typeProgramme == TypeProgramme.MUR_POIDS) {
			((VisualPanelMateriauxPoids) this.getComponent()).raz();
			readSettingsPoids(data.getMATERIAUX());
		} else {
			((VisualPanelMateriauxTe) this.getComponent()).raz();
			readSettingsTe(data.getMATERIAUX());
		}
	}

	@Override
	public void storeSettings(Affaire data) {
		if (m_typeProgramme == TypeProgramme.MUR_POIDS) {
			storeSettingsPoids(data);
		} else {
			storeSettingsTe(data);
		}
	}

	private void readSettingsPoids(Materiaux materiaux) {
		VisualPanelMateriauxPoids panneau = (VisualPanelMateriauxPoids) this
				.getComponent();

		// Null materials leave the panel as raz left it.
		if (materiaux == null) {
			return;
		}
		if (materiaux.getBETON() != null) {

			UtilitairePanels.remplirChamp(panneau.getPv(), materiaux.getBETON()
					.getPOIDSVOLUMIQUE());

		}

	}

	private void readSettingsTe(Materiaux materiaux) {
		VisualPanelMateriauxTe panneau = (VisualPanelMateriauxTe) this
				.getComponent();

		if (materiaux == null) {
			return;
		}

		// Concrete and steel load independently: a missing BETON still lets the AcierPassif fields
		// fill, and the reverse.
		Beton beton = materiaux.getBETON();
		if (beton != null) {
			UtilitairePanels.remplirChamp(panneau.getFck(),
					beton.getFCK());
			UtilitairePanels.remplirChamp(panneau.getPv(),
					beton.getPOIDSVOLUMIQUE());
		}

		AcierPassif acier = materiaux.getACIERPASSIF();

		if (acier != null) {
			UtilitairePanels.remplirChamp(panneau.getFyk(),
					acier.getFYK());
			UtilitairePanels.remplirChamp(panneau.getPhi(),
					acier.getDIAMETREARMATURE());
			UtilitairePanels.remplirChamp(panneau.getEnrobage(),
					acier.getENROBAGE());
			UtilitairePanels.remplirChamp(panneau.getFst(),
					acier.getCRITEREFATIGUE());
			UtilitairePanels.remplirChamp(panneau.getWk(),
					acier.getOUVERTUREFISSURE());
		}

	}

	/**
	 * A new Materiaux replaces the case's one, so anything it held besides POIDSVOLUMIQUE,
	 * including any AcierPassif, is dropped. An empty field leaves the Beton property unset, and a
	 * filled one must hold a Float or the cast throws.
	 */
	public void storeSettingsPoids(Affaire data) {
		VisualPanelMateriauxPoids panneau = (VisualPanelMateriauxPoids) this
				.getComponent();

		Materiaux materiaux = new Materiaux();

		Beton beton = new Beton();
		if (panneau.getPv().getValue() != null) {
			beton.setPOIDSVOLUMIQUE((Float) panneau.getPv().getValue());
		}

		materiaux.setBETON(beton);

		data.setMATERIAUX(materiaux);
	}

	/**
	 * Each of the seven fields is copied only when it holds a value, so an empty field leaves that
	 * property as the new Beton or AcierPassif has it.
	 */
	public void storeSettingsTe(Affaire data) {
		VisualPanelMateriauxTe panneau = (VisualPanelMateriauxTe) this
				.getComponent();

		Materiaux materiaux = new Materiaux();

		Beton beton = new Beton();
		if (panneau.getFck().getValue() != null) {
			beton.setFCK((Float) panneau.getFck().getValue());
		}
		if (panneau.getPv().getValue() != null) {
			beton.setPOIDSVOLUMIQUE((Float) panneau.getPv().getValue());
		}

		materiaux.setBETON(beton);

		AcierPassif acier = new AcierPassif();
		if (panneau.getFyk().getValue() != null) {
			acier.setFYK((Float) panneau.getFyk().getValue());
		}
		if (panneau.getPhi().getValue() != null) {
			acier.setDIAMETREARMATURE((Float) panneau.getPhi().getValue());
		}
		if (panneau.getEnrobage().getValue() != null) {
			acier.setENROBAGE((Float) panneau.getEnrobage().getValue());
		}
		if (panneau.getFst().getValue() != null) {
			acier.setCRITEREFATIGUE((Float) panneau.getFst().getValue());
		}
		if (panneau.getWk().getValue() != null) {
			acier.setOUVERTUREFISSURE((Float) panneau.getWk().getValue());
		}

		materiaux.setACIERPASSIF(acier);

		data.setMATERIAUX(materiaux);
	}

}

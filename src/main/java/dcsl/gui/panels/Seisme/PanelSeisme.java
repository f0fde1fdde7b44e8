/*
 * Binds an Affaire's seismic data to the VisualPanelSeisme form. readSettings copies the stored
 * Seisme into the widgets, and storeSettings builds a fresh Seisme from them and puts it on the
 * Affaire. Both work on the form that createComponent builds for the programme type given at
 * construction. When the seismic flag differs between the stored data and the form, combinations
 * are reset through GestionnaireCombinaisons.
 */
package dcsl.gui.panels.Seisme;

import dcsl.data.model.Affaire;
import dcsl.data.model.Seisme;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.UtilitairePanels;
import dcsl.gui.panels.combinaison.GestionnaireCombinaisons;

public class PanelSeisme extends DcslPanel {

	TypeProgramme m_typeProgramme;

	public PanelSeisme(TypeProgramme typeProgramme) {
		super();
		m_typeProgramme = typeProgramme;
	}

	@Override
	public VisualPanelSeisme getComponent() {
		return (VisualPanelSeisme) super.getComponent();
	}

	@Override
	protected VisualPanelSeisme createComponent() {
		return new VisualPanelSeisme(m_typeProgramme);
	}

	@Override
	public void readSettings(Affaire data) {
		// Clearing first keeps values from a previously loaded Affaire off the form when this one
		// has no seismic data.
		getComponent().raz();
		if (data.getSEISME() != null)
		{
		readSettingsRemblai(data.getSEISME());
		}
		else
		{
		getComponent().SeismeIsPresent(false);
		}
	}

	@Override
	public void storeSettings(Affaire data) {
		storeSettingsRemblai(data);
	}

	@Override
	public String getHelp() {
		return "Mur_Aide.htm";
	}

	private void readSettingsRemblai(Seisme seisme) {
		VisualPanelSeisme pan = getComponent();
		if (seisme.isSEISME()) {
			// Showing the fields also resets them through raz, so the stored values must be filled
			// in after this call, not before.
			pan.SeismeIsPresent(true);
			UtilitairePanels.remplirChamp(pan.getKh(), seisme.getCOEFFICIENTSISMIQUEHORIZONTAL());
			UtilitairePanels.remplirChamp(pan.getKv(), seisme.getCOEFFICIENTSISMIQUEVERTICAL());
			UtilitairePanels.remplirChamp(pan.getS(), seisme.getPARAMETRESOL());
			UtilitairePanels.remplirChamp(pan.getAg(), seisme.getACCELERATIONCALCUL());
			// A null NMAX leaves its checkbox unticked and the field disabled; any other value
			// ticks the box and fills the field.
			if (seisme.getNMAX() != null)
			{
				pan.getCheckBox().setSelected(true);
				pan.getN_Max().setEnabled(true);
				UtilitairePanels.remplirChamp(pan.getN_Max(), seisme.getNMAX());
			}
			else
			{
				pan.getCheckBox().setSelected(false);
				pan.getN_Max().setEnabled(false);
			}
			pan.getCheckBox2().setSelected(seisme.isANNEXEF());
		} else {
			pan.SeismeIsPresent(false);
		}
	}

	private void storeSettingsRemblai(Affaire data) {
		VisualPanelSeisme pan = getComponent();
		Seisme seisme = new Seisme();
		// This is captured before data is overwritten at the end. For example, a stored Seisme
		// flagged true with the box now unticked gives true != false, so remettreCombiAuto runs.
		boolean seismeAvant = data.getSEISME() != null && data.getSEISME().isSEISME();
		seisme.setSEISME(pan.getChckbxNewCheckBox().isSelected());

		if (seismeAvant != seisme.isSEISME()) {
			GestionnaireCombinaisons.remettreCombiAuto();
		}

		if (pan.getKh().getValue() != null) {
			seisme.setCOEFFICIENTSISMIQUEHORIZONTAL((Float) pan.getKh().getValue());
		}
		if (pan.getKv().getValue() != null) {
			seisme.setCOEFFICIENTSISMIQUEVERTICAL((Float) pan.getKv().getValue());
		}
		if (pan.getS().getValue() != null) {
			seisme.setPARAMETRESOL((Float) pan.getS().getValue());
		}
		if (pan.getAg().getValue() != null) {
			seisme.setACCELERATIONCALCUL((Float) pan.getAg().getValue());
		}
		// NMAX is written only when its checkbox is ticked, otherwise it stays null, which
		// readSettingsRemblai reads back as an unticked box.
		if (pan.getCheckBox().isSelected())
		{
			seisme.setNMAX((Float) pan.getN_Max().getValue());
		}
		seisme.setANNEXEF(pan.getCheckBox2().isSelected());

		data.setSEISME(seisme);
	}
}

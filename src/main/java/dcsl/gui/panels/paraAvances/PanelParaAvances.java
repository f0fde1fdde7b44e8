/*
 * Moves the advanced-parameters screen's values between an Affaire and its VisualPanelParaAvances
 * form, in both directions. readSettings fills the form from the Accueil optimisation, the
 * ParametresAvances and the EditionResultats parts of the Affaire. storeSettings reads the form
 * back into the Affaire, building new ParametresAvances and EditionResultats objects and creating
 * an Accueil if none exists. The program type given at construction decides which form variant is
 * built and whether the wall-in-T fields are read and written at all.
 */
package dcsl.gui.panels.paraAvances;

import dcsl.data.model.Accueil;
import dcsl.data.model.Affaire;
import dcsl.data.model.EditionResultats;
import dcsl.data.model.Optimisation;
import dcsl.data.model.ParametresAvances;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.UtilitairePanels;

/**
 * Objet panel des parametres avances.
 *
 */
public class PanelParaAvances extends DcslPanel {

    /**
     * Type de programme.
     */
    private TypeProgramme m_typeProgramme;

    /**
     * Constructeur.
     * @param typeProgramme Type de programme.
     */
    public PanelParaAvances(final TypeProgramme typeProgramme) {
        // The type is fixed for the panel's lifetime, so the form variant built in createComponent
        // and the MUR_TE checks in readSettings and storeSettings always agree.
        m_typeProgramme = typeProgramme;
    }

    @Override
    public VisualPanelParaAvances getComponent() {
        // The cast holds as long as the component comes from createComponent below, which builds a
        // VisualPanelParaAvances.
        return (VisualPanelParaAvances) super.getComponent();
    }

    @Override
    protected VisualPanelParaAvances createComponent() {
        return new VisualPanelParaAvances(m_typeProgramme);
    }

    @Override
    public String getHelp() {
        // Names the help page shown for this panel.
        return "Mur_Aide.htm";
    }

    @Override
    public void readSettings(final Affaire data) {
        final VisualPanelParaAvances panneau = getComponent();
        // Resets the form before filling it, so a field whose data part is null keeps the state
        // raz leaves instead of a value from an earlier Affaire.
        panneau.raz();

         // The optimisation combo is touched only when both the Accueil and its calculation
         // situation exist; otherwise it keeps its reset state.
         if (data.getACCUEIL() != null) {
            // Optimisation, uniquement si une situation de calcul existe.
            if (data.getACCUEIL().getSITUATIONCALCUL() != null) {
                if (data.getACCUEIL().getOPTIMISATION() != null) {
                    UtilitairePanels.remplirChamp(panneau.getOptimisation(),
                        data.getACCUEIL().getOPTIMISATION());
                } else {
                    // Index 0 is the "no optimisation" entry; storeSettings maps it back to a null
                    // optimisation, so a null value survives a read and store unchanged.
                    panneau.getOptimisation().setSelectedIndex(0);
                }
            }
        }

        // Parametres avances.
        if (data.getPARAMETRESAVANCES() != null) {
            final ParametresAvances parametres = data.getPARAMETRESAVANCES();

            UtilitairePanels.remplirChamp(panneau.getNbPointsCullman(),
                    parametres.getNOMBREPOINTSCULLMAN());

            UtilitairePanels.remplirChamp(panneau.getLargeurImpactTete(),
                    parametres.getLARGEURIMPACT());

            UtilitairePanels.remplirChamp(panneau.getAbsCurviligneImpact(),
                    parametres.getABCISSECURVILIGNEIMPACT());

            UtilitairePanels.remplirChamp(panneau.getPoidsVolulumiqueEau(),
                    parametres.getPOIDSVOLUMIQUEEAU());

            // The four wall-in-T fields are filled only for MUR_TE; for other program types they
            // are left at their reset state.
            if (m_typeProgramme == TypeProgramme.MUR_TE) {
                UtilitairePanels.remplirChamp(panneau.getIsAcierComprime(),
                        parametres.isACIERSCOMPRIMES());

                UtilitairePanels.remplirChamp(panneau.getIsFlexionCompose(),
                        parametres.isFLEXIONCOMPOSEE());

                UtilitairePanels.remplirChamp(panneau.getQqteAcierPeau(),
                        parametres.getFERRAILLAGEPEAU());

                UtilitairePanels.remplirChamp(panneau.getIsFatigueFor(),
                        parametres.isFATIGUEFORFAITAIRE());
            }
        }

        // Edition des resultats.
        if (data.getEDITIONRESULTATS() != null) {
            final EditionResultats edition = data.getEDITIONRESULTATS();

            // Each result-edition flag is copied into its matching check box, one to one, in the
            // same order storeSettings reads them back.
            UtilitairePanels.remplirChamp(panneau.getIsEditionRappDonnee(),
                    edition.isSORTIRRAPPELDONNEE());
            UtilitairePanels.remplirChamp(panneau.getIsEditionPageGarde(),
                    edition.isSORTIRPAGEGARDE());
            UtilitairePanels.remplirChamp(panneau.getIsEditionSollicitations(),
                    edition.isSORTIRRESULTATSOLLICITATION());
            UtilitairePanels.remplirChamp(panneau.getIsEditionCriteresJustificationsGlissement(),
                    edition.isSORTIRRESULTATGLISSEMENT());
            UtilitairePanels.remplirChamp(panneau.getIsEditionCriteresJustificationsRenversement(),
                    edition.isSORTIRRESULTATRENVERSEMENT());
            UtilitairePanels.remplirChamp(panneau.getIsEditionCriteresJustificationsPoinconnement(),
                    edition.isSORTIRRESULTATPOINCONNEMENT());
            UtilitairePanels.remplirChamp(panneau.getIsEditionCalculCullman(),
                    edition.isSORTIRRESULTATCULLMAN());
            UtilitairePanels.remplirChamp(panneau.getIsEditionSollicitationEau(),
                    edition.isSORTIRRESULTATEAU());
            UtilitairePanels.remplirChamp(panneau.getIsEditionSollicitationExterieur(),
                    edition.isSORTIRRESULTATCHARGEMENTSEXTERIEURS());
            UtilitairePanels.remplirChamp(panneau.getIsEditionCalculSection(),
                    edition.isSORTIRRESULTATSECTIONS());
            UtilitairePanels.remplirChamp(panneau.getIsEditionResultatsELU(),
                    edition.isSORTIRRESULTATRDMELU());
            UtilitairePanels.remplirChamp(panneau.getIsEditionResultatsELS(),
                    edition.isSORTIRRESULTATRDMELS());
            UtilitairePanels.remplirChamp(panneau.getIsEditionInclinaisonParement(),
                    edition.isSORTIRRESULTATTHETA());
        }
    }

    @Override
    public void storeSettings(final Affaire data) {
        // Unlike readSettings, this writes the optimisation whether or not a calculation situation
        // exists.
        final VisualPanelParaAvances panneau = getComponent();

        // Optimisation : aucune si le premier element est selectionne.
        if (data.getACCUEIL() != null) {
            // Selected index 0 stores null rather than the entry's value, mirroring readSettings,
            // which selects index 0 for a null optimisation.
            if (panneau.getOptimisation().getSelectedIndex() != 0) {
                data.getACCUEIL().setOPTIMISATION((Optimisation) panneau.getOptimisation().getValue());
            } else {
                data.getACCUEIL().setOPTIMISATION(null);
            }
        } else {
            // With no Accueil yet, a new one is created holding only the optimisation and attached
            // to the Affaire, so later screens find it present.
            final Accueil accueil = new Accueil();
            if (panneau.getOptimisation().getSelectedIndex() != 0) {
                accueil.setOPTIMISATION((Optimisation) panneau.getOptimisation().getValue());
            } else {
                accueil.setOPTIMISATION(null);
            }
            data.setACCUEIL(accueil);
        }

        // A fresh object replaces the stored one, so any value not set below, including the
        // wall-in-T fields for a non-MUR_TE program, is not carried over from the previous
        // ParametresAvances.
        final ParametresAvances parametres = new ParametresAvances();
        // Empty numeric fields are skipped, leaving the new object's own value for that property
        // instead of calling the setter.
        if (panneau.getNbPointsCullman().getValue() != null) {
            parametres.setNOMBREPOINTSCULLMAN(
                (Integer) panneau.getNbPointsCullman().getValue());
        }

        if (panneau.getLargeurImpactTete().getValue() != null) {
            parametres.setLARGEURIMPACT(
                (Float) panneau.getLargeurImpactTete().getValue());
        }

        if (panneau.getAbsCurviligneImpact().getValue() != null) {
            parametres.setABCISSECURVILIGNEIMPACT(
                (Float) panneau.getAbsCurviligneImpact().getValue());
        }

        if (panneau.getPoidsVolulumiqueEau().getValue() != null) {
            parametres.setPOIDSVOLUMIQUEEAU(
                (Float) panneau.getPoidsVolulumiqueEau().getValue());
        }

        // Mur en "T" uniquement.
        if (m_typeProgramme == TypeProgramme.MUR_TE) {
            if (panneau.getQqteAcierPeau().getValue() != null) {
                parametres.setFERRAILLAGEPEAU(
                    (Float) panneau.getQqteAcierPeau().getValue());
            }
            // The three boolean options are written without a null check, unlike the quantity
            // field just above.
            parametres.setACIERSCOMPRIMES(
                (Boolean) panneau.getIsAcierComprime().getValue());
            parametres.setFLEXIONCOMPOSEE(
                (Boolean) panneau.getIsFlexionCompose().getValue());
            parametres.setFATIGUEFORFAITAIRE(
                (Boolean) panneau.getIsFatigueFor().getValue());
        }
        // The Affaire's advanced parameters are replaced only after every field has been read from
        // the form.
        data.setPARAMETRESAVANCES(parametres);

        // Edition des resultats.
        final EditionResultats edition = new EditionResultats();

        // A new EditionResultats is filled from each check box's selected state, so every flag is
        // rewritten on each store; for example, a cleared cover-page box stores false even if the
        // previous object had true.
        edition.setSORTIRRAPPELDONNEE(panneau.getIsEditionRappDonnee().isSelected());
        edition.setSORTIRPAGEGARDE(panneau.getIsEditionPageGarde().isSelected());
        edition.setSORTIRRESULTATSOLLICITATION(panneau.getIsEditionSollicitations().isSelected());
        edition.setSORTIRRESULTATGLISSEMENT(panneau.getIsEditionCriteresJustificationsGlissement().
                isSelected());
        edition.setSORTIRRESULTATRENVERSEMENT(panneau.getIsEditionCriteresJustificationsRenversement().
                isSelected());
        edition.setSORTIRRESULTATPOINCONNEMENT(panneau.getIsEditionCriteresJustificationsPoinconnement().
                isSelected());
        edition.setSORTIRRESULTATCULLMAN(panneau.getIsEditionCalculCullman().isSelected());
        edition.setSORTIRRESULTATEAU(panneau.getIsEditionSollicitationEau().isSelected());
        edition.setSORTIRRESULTATCHARGEMENTSEXTERIEURS(panneau.getIsEditionSollicitationExterieur().
                isSelected());
        edition.setSORTIRRESULTATSECTIONS(panneau.getIsEditionCalculSection().isSelected());
        edition.setSORTIRRESULTATRDMELU(panneau.getIsEditionResultatsELU().isSelected());
        edition.setSORTIRRESULTATRDMELS(panneau.getIsEditionResultatsELS().isSelected());
        edition.setSORTIRRESULTATTHETA(panneau.getIsEditionInclinaisonParement().isSelected());

        // Replaces the previous edition settings as a whole, in the same way as the advanced
        // parameters above.
        data.setEDITIONRESULTATS(edition);
    }
}

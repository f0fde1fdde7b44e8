/*
 * Binds the soil-characteristics screen to an Affaire. readSettings prepares the
 * VisualPanelCaraSol component and copies the calculation situation, backfill and foundation
 * values into its fields, while storeSettings reads the fields back into the Affaire. Writing
 * builds fresh backfill and foundation objects from only the non-empty fields and replaces the
 * existing ones. Storing the SOL_COHERENT_FROTTANT soil type also shows an information dialog,
 * switches off the seismic flag and resets combinations through GestionnaireCombinaisons.
 */
package dcsl.gui.panels.caraSol;

import dcsl.data.model.Accueil;
import dcsl.data.model.Affaire;
import dcsl.data.model.CaraFondation;
import dcsl.data.model.CaraRemblai;
import dcsl.data.model.SituationCalcul;
import dcsl.data.model.TypeFondation;
import dcsl.data.model.TypeProgramme;
import dcsl.data.model.TypeSolFondation;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.UtilitairePanels;
import dcsl.gui.panels.combinaison.GestionnaireCombinaisons;

import javax.swing.JOptionPane;

public class PanelCaraSol extends DcslPanel {

    /**
     * Program type handed to VisualPanelCaraSol in createComponent; set once in the constructor.
     */
    TypeProgramme m_typeProgramme;

    public PanelCaraSol(TypeProgramme typeProgramme){
        super();
        m_typeProgramme = typeProgramme;
    }


    @Override
    public VisualPanelCaraSol getComponent() {
        // The cast holds because createComponent below is what supplies the component.
        return (VisualPanelCaraSol) super.getComponent();
    }

    @Override
    protected VisualPanelCaraSol createComponent() {
        return new VisualPanelCaraSol(m_typeProgramme);
    }

    @Override
    public void readSettings(Affaire d) {
        // The component's raz runs before any field is filled, because the read methods below skip
        // absent records and would leave those fields untouched; getSOLS() must be non-null here.
        getComponent().raz();
        // Lecture des données de la situation de calcul
        readSettingsSituationCalcul(d);
        // Lecture des caractéristiques du remblai
        readSettingsRemblai(d.getSOLS().getCARAREMBLAIS());
        // Lecture des caractéristiques du sol de fondation
        readSettingsFondation(d.getSOLS().getCARAFONDATION());
    }

    @Override
    public void storeSettings(Affaire d) {
        // Ecriture des données de la situation de calcul
        storeSettingsSituationCalcul(d);
        // Ecriture des caractéristiques du remblai
        storeSettingsRemblai(d);
        // Ecriture des caractéristiques du sol de fondation
        storeSettingsFondation(d);
    }

    @Override
    public String getHelp() {
        return "Mur_Aide.htm";
    }

     private void readSettingsSituationCalcul(Affaire data) {
        // Both the Accueil and its situation must exist; otherwise the field is left as raz set
        // it.
        if (data.getACCUEIL() != null) {
            if (data.getACCUEIL().getSITUATIONCALCUL() != null) {
                UtilitairePanels.remplirChamp(getComponent().getSituationCalcul(), data.getACCUEIL().getSITUATIONCALCUL());
            }
        }
    }


      private void readSettingsRemblai(CaraRemblai remblai) {
        VisualPanelCaraSol pan = getComponent();
        // A missing backfill record writes nothing to the backfill fields.
        if (remblai == null) {
            return;
        }
        UtilitairePanels.remplirChamp(pan.getPhiRemblai(), remblai.getPHI());
        UtilitairePanels.remplirChamp(pan.getGammaRemblai(), remblai.getGAMMA());
        UtilitairePanels.remplirChamp(pan.getGammaPRemblai(), remblai.getGAMMAP());
        UtilitairePanels.remplirChamp(pan.getGammad(), remblai.getGAMMAD());
        UtilitairePanels.remplirChamp(pan.getDelta0Remblai(), remblai.getDELTA0());
        UtilitairePanels.remplirChamp(pan.getCoeffButeeRemblai(), remblai.getCOEFFICIENTBUTEE());
        UtilitairePanels.remplirChamp(pan.getK(), remblai.getPERMEABILITE());
    }

     private void readSettingsFondation(CaraFondation fondation) {
        VisualPanelCaraSol pan = getComponent();
        // Same rule for the foundation; the attributes themselves are passed to remplirChamp as
        // they are, null included.
        if (fondation == null) {
            return;
        }
        UtilitairePanels.remplirChamp(pan.getTypeFondation(), fondation.getTYPESOLFONDATION());
        UtilitairePanels.remplirChamp(pan.getTypeFFondation(), fondation.getTYPEFONDATION());
        UtilitairePanels.remplirChamp(pan.getPhiFondation(), fondation.getPHI());
        UtilitairePanels.remplirChamp(pan.getCohesionFondation(), fondation.getCOHESION());
        UtilitairePanels.remplirChamp(pan.getContrainteRupture(), fondation.getCONTRAINTERUPTURE());
        UtilitairePanels.remplirChamp(pan.getYrd(), fondation.getGAMMARD());
        UtilitairePanels.remplirChamp(pan.getYfond(), fondation.getGAMMAFONDATION());
        UtilitairePanels.remplirChamp(pan.getTau(), fondation.getTAUCYCLIQUENONDRAINEE());
        UtilitairePanels.remplirChamp(pan.getCohe_non_d(), fondation.getCOHESIONNONDRAINEE());
    }
    
    private void storeSettingsSituationCalcul(Affaire data) {
        VisualPanelCaraSol panneau = getComponent();
        // The field value is written even when empty, so a null replaces any stored situation; an
        // Affaire without an Accueil gets a new one holding just this value.
        if (data.getACCUEIL() != null) {
            // On remplit les données de l'objet existant
            data.getACCUEIL().setSITUATIONCALCUL((SituationCalcul) panneau.getSituationCalcul().getValue());
        } else {
            // On crée la donnée
            Accueil accueil = new Accueil();
            accueil.setSITUATIONCALCUL((SituationCalcul) panneau.getSituationCalcul().getValue());
            data.setACCUEIL(accueil);
        }
    }

     private void storeSettingsRemblai(Affaire data) {
        VisualPanelCaraSol pan = getComponent();
        // On crée un objet remblai
        CaraRemblai remblai = new CaraRemblai();
        // On remplit avec les données du panneau
        if (pan.getPhiRemblai().getValue() != null) {
            // Field values are cast to Float; a value of another type would throw
            // ClassCastException here.
            remblai.setPHI((Float) pan.getPhiRemblai().getValue());
        }
        if (pan.getGammaRemblai().getValue() != null) {
            remblai.setGAMMA((Float) pan.getGammaRemblai().getValue());
        }
        if (pan.getGammaPRemblai().getValue() != null) {
            remblai.setGAMMAP((Float) pan.getGammaPRemblai().getValue());
        }
        if (pan.getGammad().getValue() != null) {
            remblai.setGAMMAD((Float) pan.getGammad().getValue());
        }
        if (pan.getDelta0Remblai().getValue() != null) {
            remblai.setDELTA0((Float) pan.getDelta0Remblai().getValue());
        }
        if (pan.getCoeffButeeRemblai().getValue() != null) {
            remblai.setCOEFFICIENTBUTEE((Float) pan.getCoeffButeeRemblai().getValue());
        }
        if (pan.getK().getValue() != null) {
            remblai.setPERMEABILITE((Float) pan.getK().getValue());
        }

        // On écrase le remblai existant
        data.getSOLS().setCARAREMBLAIS(remblai);
    }

    private void storeSettingsFondation(Affaire data) {
        VisualPanelCaraSol pan = getComponent();
        // On crée un objet fondation
        CaraFondation fondation = new CaraFondation();
        // On remplit avec les données du panneau
        if (pan.getTypeFondation().getValue() != null) {
            fondation.setTYPESOLFONDATION((TypeSolFondation) pan.getTypeFondation().getValue());
            // Storing SOL_COHERENT_FROTTANT has effects beyond the foundation record: the dialog
            // appears on every store with this type, not only when it is first chosen, the seismic
            // flag is cleared when a SEISME record exists, and combinations are reset; the type
            // itself is still stored above.
            if (pan.getTypeFondation().getValue().equals(TypeSolFondation.SOL_COHERENT_FROTTANT)) {
                    // With a null parent the dialog is modal and centred on the screen, so the
                    // store pauses until it is closed.
                    JOptionPane.showMessageDialog(null, Messages.getString("seisme.carasol.info.text"), Messages.getString("seisme.carasol.info"), JOptionPane.INFORMATION_MESSAGE);
                if (data.getSEISME() != null) {
                    data.getSEISME().setSEISME(false);
                }

                // Runs even when the Affaire has no SEISME record.
                GestionnaireCombinaisons.remettreCombiAuto();
            }
        }
        if (pan.getTypeFFondation().getValue() != null) {
            fondation.setTYPEFONDATION((TypeFondation) pan.getTypeFFondation().getValue());
        }
        if (pan.getPhiFondation().getValue() != null) {
            fondation.setPHI((Float) pan.getPhiFondation().getValue());
        }
        if (pan.getCohesionFondation().getValue() != null) {
            fondation.setCOHESION((Float) pan.getCohesionFondation().getValue());
        }
        if (pan.getContrainteRupture().getValue() != null) {
            fondation.setCONTRAINTERUPTURE((Float) pan.getContrainteRupture().getValue());
        }
         if (pan.getYrd().getValue() != null) {
            fondation.setGAMMARD((Float) pan.getYrd().getValue());
        }
          if (pan.getYfond().getValue() != null) {
            fondation.setGAMMAFONDATION((Float) pan.getYfond().getValue());
        }
          if (pan.getTau().getValue() != null) {
            fondation.setTAUCYCLIQUENONDRAINEE((Float) pan.getTau().getValue());
        }
          if (pan.getCohe_non_d().getValue() != null) {
            fondation.setCOHESIONNONDRAINEE((Float) pan.getCohe_non_d().getValue());
        }

        // On écrase la fondation existante
        data.getSOLS().setCARAFONDATION(fondation);
    }


}

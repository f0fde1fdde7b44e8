/*
 * Moves the ADMINISTRATIF section of an Affaire to and from the form built by
 * VisualPanelAdministratif. readSettings clears the form, then copies the programme, user and
 * project values of the section into its fields. storeSettings builds a new Administratif from the
 * current field values and sets it on the Affaire. Both directions reach the fields through
 * getComponent, so they work on the same form instance.
 */
package dcsl.gui.panels.administratif;

import dcsl.data.model.Administratif;
import dcsl.data.model.Affaire;
import dcsl.data.model.Programme;
import dcsl.data.model.Projet;
import dcsl.data.model.Utilisateur;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.UtilitairePanels;

import java.awt.Component;

/**
 * L'editeur specialisee pour l'edition de la section ADMINISTRATIF.
 * 
 */
public class PanelAdministratif extends DcslPanel {

    /**
     * Clearing comes first so that an Affaire with no ADMINISTRATIF section, or with a null
     * sub-part, shows empty fields instead of values left over from the Affaire read before it.
     */
    public void readSettings(final Affaire data) {
        this.getComponent().raz();
        final Administratif administratif = data.getADMINISTRATIF();
        if (administratif != null) {
            this.readSettingsProgramme(administratif.getPROGRAMME());
            this.readSettingsUtilisateur(administratif.getUTILISATEUR());
            this.readSettingsProjet(administratif.getPROJET());
        }

    }

    /**
     * Always replaces the section with a new Administratif that holds three new sub-objects, even
     * when every field is empty. A field whose value is null leaves the matching property simply
     * not set.
     */
    public void storeSettings(final Affaire data) {
        final Administratif administratif = new Administratif();
        administratif.setPROGRAMME(this.storeSettingsProgramme());
        administratif.setUTILISATEUR(this.storeSettingsUtilisateur());
        administratif.setPROJET(this.storeSettingsProjet());
        data.setADMINISTRATIF(administratif);
    }

    /**
     * The cast assumes that the component held by the base panel is the one returned by
     * createComponent.
     */
    public VisualPanelAdministratif getComponent() {
        return (VisualPanelAdministratif) super.getComponent();
    }

    @Override
    protected Component createComponent() {
        return new VisualPanelAdministratif();
    }

    @Override
    public String getHelp() {
        return "MUR_Aide.htm";
    }

    /**
     * Each sub-read skips all of its fields when its part is null and relies on the earlier raz to
     * leave them blank. The numero field receives the CALCUL value.
     */
    private void readSettingsProgramme(final Programme programme) {
        final VisualPanelAdministratif panneau = this.getComponent();
        if (programme != null) {
            UtilitairePanels.remplirChamp(panneau.getVersion(), programme.getVERSION());
            UtilitairePanels.remplirChamp(panneau.getNumero(), programme.getCALCUL());
            UtilitairePanels.remplirChamp(panneau.getSuffixe(), programme.getSUFFIXE());
            UtilitairePanels.remplirChamp(panneau.getDate(), programme.getDATE());
            UtilitairePanels.remplirChamp(panneau.getHeure(), programme.getHEURE());
        }
    }

    private void readSettingsUtilisateur(final Utilisateur utilisateur) {
        final VisualPanelAdministratif panneau = this.getComponent();
        if (utilisateur != null) {
            UtilitairePanels.remplirChamp(panneau.getSociete(), utilisateur.getSOCIETE());
            UtilitairePanels.remplirChamp(panneau.getResponsable(), utilisateur.getRESPONSABLE());
        }

    }

    private void readSettingsProjet(final Projet projet) {
        final VisualPanelAdministratif panneau = this.getComponent();
        if (projet != null) {
            UtilitairePanels.remplirChamp(panneau.getTitre(), projet.getTITRE());
            UtilitairePanels.remplirChamp(panneau.getMOeuvre(), projet.getMAITREOEUVRE());
            UtilitairePanels.remplirChamp(panneau.getMOuvrage(), projet.getMAITREOUVRAGE());
        }
    }

    /**
     * Each value from getValue is cast to String, so the fields must hold a string or null. The
     * version field is disabled in the form but is still read back here, so a version loaded by
     * readSettings is written out again by storeSettings.
     */
    private Programme storeSettingsProgramme() {
        final Programme programme = new Programme();
        Object obj;

        obj = this.getComponent().getVersion().getValue();
        if (obj != null)
            programme.setVERSION((String) obj);
        obj = this.getComponent().getNumero().getValue();
        if (obj != null)
            programme.setCALCUL((String) obj);
        obj = this.getComponent().getSuffixe().getValue();
        if (obj != null)
            programme.setSUFFIXE((String) obj);
        obj = this.getComponent().getDate().getValue();
        if (obj != null)
            programme.setDATE((String) obj);
        obj = this.getComponent().getHeure().getValue();
        if (obj != null)
            programme.setHEURE((String) obj);

        return programme;
    }

    private Utilisateur storeSettingsUtilisateur() {
        final Utilisateur utilisateur = new Utilisateur();
        Object obj;

        obj = this.getComponent().getSociete().getValue();
        if (obj != null)
            utilisateur.setSOCIETE((String) obj);
        obj = this.getComponent().getResponsable().getValue();
        if (obj != null)
            utilisateur.setRESPONSABLE((String) obj);

        return utilisateur;
    }

    /**
     * mOeuvre maps to MAITREOEUVRE and mOuvrage maps to MAITREOUVRAGE. Keep these two pairs
     * matched with readSettingsProjet.
     */
    private Projet storeSettingsProjet() {
        final Projet projet = new Projet();
        Object obj;

        obj = this.getComponent().getTitre().getValue();
        if (obj != null)
            projet.setTITRE((String) obj);
        obj = this.getComponent().getMOeuvre().getValue();
        if (obj != null)
            projet.setMAITREOEUVRE((String) obj);
        obj = this.getComponent().getMOuvrage().getValue();
        if (obj != null)
            projet.setMAITREOUVRAGE((String) obj);

        return projet;
    }

}

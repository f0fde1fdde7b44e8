package dcsl.gui.panels.combinaison;

import dcsl.data.model.Affaire;
import dcsl.data.model.Ponderation;
import dcsl.data.model.Reglement;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.UtilitairePanels;

import javax.swing.JOptionPane;

/**
 * Le panneau affiche le DRT Choix Règlement. Il comporte l'état des combinaisons
 * personnalisées ou non : quel est le règlement qui sera utilisé pour générer les
 * combinaisons automatiquement.
 */
public class PanelChoixReglementCombi extends DcslPanel {

    Ponderation m_ponderation;

    public PanelChoixReglementCombi(Ponderation ponderation) {
        m_ponderation = ponderation;
    }

    @Override
    public VisualPanelChoixReglementCombi getComponent() {
        return (VisualPanelChoixReglementCombi) super.getComponent();
    }

    @Override
    protected VisualPanelChoixReglementCombi createComponent() {
        return new VisualPanelChoixReglementCombi();
    }

    @Override
    public void storeSettings(Affaire data) {

        // On commence par tenir en mémoire l'état avant modifications
        boolean isModifiableAvant = data.getPONDERATION().isISPERSONNALISE();
        // The previous state must be read before the new values are written, because the tests
        // below compare the two. PONDERATION must be non-null.
        Reglement reglementAvant = data.getPONDERATION().getREGLEMENT();

        // L'interface graphique a été modifiée
        VisualPanelChoixReglementCombi pan = getComponent();
        boolean isModifiableApres = pan.getIsCombiModifiable().isSelected();
        Reglement reglementApres = (Reglement) pan.getChoixReglement().getValue();

        // Prise en compte de la modification
        data.getPONDERATION().setREGLEMENT(reglementApres);
        data.getPONDERATION().setISPERSONNALISE(isModifiableApres);

        // Il faut régénérer les combinaisons si :
        // ...non modifiable -> modifiable
        if (isModifiableApres && !isModifiableAvant) {
            // Enabling personalisation, or changing the règlement while personalised, regenerates
            // the defaults for the new règlement. Disabling it goes back to automatic
            // combinations. Any other case leaves the combinations alone.
            GestionnaireCombinaisons.mettreCombi(reglementApres);
        // ... modifiable -> non modifiable
        } else if (!isModifiableApres && isModifiableAvant) {
            GestionnaireCombinaisons.remettreCombiAuto();
        // ... modifiable -> modifiable mais que le règlement à changé
        } else if (isModifiableAvant && isModifiableApres
                    && (reglementApres != reglementAvant)) {
            GestionnaireCombinaisons.mettreCombi(reglementApres);
        }
        // Avec le règlement français pas de séisme : on le signale et on le retire
        if (pan.getChoixReglement().getValue().equals(Reglement.FRANCAIS)){
            // FRANCAIS allows no séisme: the notice is shown on every store with FRANCAIS, and any
            // séisme data is dropped.
            JOptionPane.showMessageDialog(null,
                    Messages.getString("seisme.reglement.info.text"),
                    Messages.getString("seisme.carasol.info"),
                    JOptionPane.INFORMATION_MESSAGE);
            if (data.getSEISME() != null){
                data.setSEISME(null);
            }
        }
    }

    @Override
    public void readSettings(Affaire data) {
        // Réinitialisation du panel
        VisualPanelChoixReglementCombi panneau = getComponent();
        // Fields are cleared first so nothing from a previous affaire remains. PONDERATION must be
        // non-null.
        panneau.raz();

        Reglement reglement = data.getPONDERATION().getREGLEMENT();
        // Remplissage des champs de la fenêtre
        UtilitairePanels.remplirChamp(panneau.getChoixReglement(), reglement);
        panneau.getIsCombiModifiable().setSelected(data.getPONDERATION().isISPERSONNALISE());
    }

    @Override
    public String getHelp() {
        return "Mur_Aide.htm";
    }
}

/*
 * Moves one RemblaiAmont between the Affaire data and a VisualPanelChargementAmont form holding a
 * title, a TypeChargement and a four-column table of surcharges (start abscissa, end abscissa,
 * density, inclination). readSettings resets the form to defaults, then loads the entry if there
 * is one; isValid checks the table; storeSettings creates and appends the entry when the panel has
 * none, then overwrites its fields from the form. m_remblaiAmont is the shared state: null for a
 * new load until first stored, afterwards the very object held in the data list, which
 * removeFromXML and getLibelle rely on.
 */
package dcsl.gui.panels.chargementAmont;

import dcsl.data.model.Affaire;
import dcsl.data.model.RemblaiAmont;
import dcsl.data.model.Surcharge;
import dcsl.data.model.TypeChargement;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.UtilitairePanels;
import dcsl.gui.panels.combinaison.GestionnaireCombinaisons;

import javax.swing.table.DefaultTableModel;

public class PanelChargementAmont extends DcslPanel {

    TypeProgramme m_typeProgramme;
    /**
     * Once set, this is the same object as in the data's REMBLAIAMONT list, so edits reach the
     * data directly and removal by object works.
     */
    RemblaiAmont m_remblaiAmont;

    public PanelChargementAmont(TypeProgramme typeProgramme, RemblaiAmont remblaiAmont) {
        this.m_typeProgramme = typeProgramme;
        this.m_remblaiAmont = remblaiAmont;
    }

    @Override
    public String getHelp() {
        return "Mur_Aide.htm";
    }

    @Override
    public void storeSettings(Affaire data) {
        if (m_remblaiAmont == null) { // C'est un nouveau chargement à ajouter
            // au xml
            m_remblaiAmont = new RemblaiAmont();
            // Provisional number, one past the current count: with two entries the new one gets 3;
            // the helper's updateXML renumbers the list anyway.
            m_remblaiAmont.setNUMERO(data.getCHARGEMENTS().getREMBLAIAMONT().size() + 1);
            data.getCHARGEMENTS().getREMBLAIAMONT().add(m_remblaiAmont);
        }
        storeSettingsToData();
    }

    @Override
    public VisualPanelChargementAmont getComponent() {
        return (VisualPanelChargementAmont) super.getComponent();
    }

    @Override
    protected VisualPanelChargementAmont createComponent() {
        return new VisualPanelChargementAmont(m_typeProgramme);
    }

    public void removeFromXML(Affaire data) {
        data.getCHARGEMENTS().getREMBLAIAMONT().remove(m_remblaiAmont);

    }

    @Override
    public void readSettings(Affaire data) {
        // Defaults come first, so a new load shows the default title, type and one-row table; for
        // an existing entry readSettingsFromData overwrites them.
        getComponent().raz();
        if (m_remblaiAmont != null) {
            readSettingsFromData();
        }
    }

    /**
     * Returns the trimmed title, or null when there is no entry yet or the title is null or blank;
     * for example " Q1 " gives "Q1".
     */
    public String getLibelle() {
        String name = null;
        if (m_remblaiAmont != null) {
            String nom = m_remblaiAmont.getTITRECHARGEMENT();
            if (nom != null && nom.trim().length() != 0) {
                name = nom.trim();
            }
        }
        return name;
    }

    @Override
    public boolean isValid() throws EditorDescriptor.ValidationException {
        if (!super.isValid()) {
            return super.isValid();
        }

        // Toutes les valeurs doivent être valides
        VisualPanelChargementAmont pan = getComponent();
        // Reads the form rather than the data, since validation runs before storeSettings; the
        // casts below expect Float cells in columns 0 to 3.
        DefaultTableModel tableau = pan.getTableauSurcharges().getTableModel();
        // Il doit y avoir au moins une ligne !
        if (tableau.getRowCount() == 0) {
            throw new EditorDescriptor.ValidationException(Messages.getString("PanelChargementAmont.tableauSurchargesVide.error")); //$NON-NLS-1$
        }
        for (int indLigne = 0; indLigne < tableau.getRowCount(); indLigne++) {
            Float xDebut = (Float) tableau.getValueAt(indLigne, 0);
            Float xFin = (Float) tableau.getValueAt(indLigne, 1);
            Float densite = (Float) tableau.getValueAt(indLigne, 2);
            Float inclinaison = (Float) tableau.getValueAt(indLigne, 3);
            // Empty cells skip their checks. A row passes when start is at least 0, end is at
            // least start, density is at least 0 and inclination lies in [-90, 90]; start 5 with
            // end 3 is rejected with the xFinPetit message.
            if (xDebut != null && xDebut < 0f)
                throw new EditorDescriptor.ValidationException(Messages.getString("PanelChargementAmont.xDebutPetit.error")); //$NON-NLS-1$
            if (xFin != null && xDebut != null && xFin < xDebut)
                throw new EditorDescriptor.ValidationException(Messages.getString("PanelChargementAmont.xFinPetit.error")); //$NON-NLS-1$
            if (densite != null && densite < 0f)
                throw new EditorDescriptor.ValidationException(Messages.getString("PanelChargementAmont.densitePetit.error")); //$NON-NLS-1$
            if (inclinaison != null && inclinaison < -90f)
                throw new EditorDescriptor.ValidationException(Messages.getString("PanelChargementAmont.inclinaisonPetit.error")); //$NON-NLS-1$
            if (inclinaison != null && inclinaison > 90f)
                throw new EditorDescriptor.ValidationException(Messages.getString("PanelChargementAmont.inclinaisonGrand.error")); //$NON-NLS-1$

        }
        return super.isValid();
    }

    private void storeSettingsToData() {
        // Must run before the type is written below, because it compares the stored type with the
        // form's; afterwards both would match and no reset would happen.
        verifierChangementTypeChargement();
        VisualPanelChargementAmont panneau = getComponent();

        // A null title leaves the stored one unchanged.
        if (panneau.getTitre().getValue() != null) {
            m_remblaiAmont.setTITRECHARGEMENT((String) panneau.getTitre().getValue());
        }

        m_remblaiAmont.setTYPECHARGEMENT((TypeChargement) panneau.getType().getValue());

        // On vide les chargements existants
        m_remblaiAmont.getSURCHARGE().removeAll(m_remblaiAmont.getSURCHARGE());

        // Remplissage de la liste des surcharges
        DefaultTableModel tableau = panneau.getTableauSurcharges().getTableModel();
        // The surcharge list is rebuilt from the rows in order, numbered from 1; a null cell
        // leaves that field of the new Surcharge unset.
        int indSurcharge = 0;
        for (int indLigne = 0; indLigne < tableau.getRowCount(); indLigne++) {
            indSurcharge++;
            Surcharge surcharge = new Surcharge();

            surcharge.setNUMERO(indSurcharge);
            if (tableau.getValueAt(indLigne, 0) != null) {
                surcharge.setABSCISSEDEBUT((Float) tableau.getValueAt(indLigne, 0));
            }
            if (tableau.getValueAt(indLigne, 1) != null) {
                surcharge.setABSCISSEFIN((Float) tableau.getValueAt(indLigne, 1));
            }
            if (tableau.getValueAt(indLigne, 2) != null) {
                surcharge.setDENSITE((Float) tableau.getValueAt(indLigne, 2));
            }
            if (tableau.getValueAt(indLigne, 3) != null) {
                surcharge.setINCLINAISON((Float) tableau.getValueAt(indLigne, 3));
            }
            m_remblaiAmont.getSURCHARGE().add(surcharge);
        }
    }


    private void readSettingsFromData() {
        VisualPanelChargementAmont panneau = getComponent();
        UtilitairePanels.remplirChamp(panneau.getTitre(), m_remblaiAmont.getTITRECHARGEMENT());
        UtilitairePanels.remplirChamp(panneau.getType(), m_remblaiAmont.getTYPECHARGEMENT());

        // vider le tableau
        panneau.getTableauSurcharges().raz();

        // remplissage du tableau
        DefaultTableModel tableau = panneau.getTableauSurcharges().getTableModel();
        // Clearing first removes the default row that raz added in readSettings, so only stored
        // surcharges appear, one row per Surcharge in list order.
        for (Surcharge surcharge : m_remblaiAmont.getSURCHARGE()) {
            Object[] ligne = new Object[4];
            ligne[0] = surcharge.getABSCISSEDEBUT();
            ligne[1] = surcharge.getABSCISSEFIN();
            ligne[2] = surcharge.getDENSITE();
            // A missing inclination leaves the cell null, which isValid and storeSettingsToData
            // both skip.
            if (surcharge.getINCLINAISON() != null)
                ligne[3] = surcharge.getINCLINAISON();
            tableau.addRow(ligne);
        }
    }

    private void verifierChangementTypeChargement() {
        TypeChargement ancienChargement = m_remblaiAmont.getTYPECHARGEMENT();
        TypeChargement nouveauChargement = (TypeChargement) getComponent().getType().getValue();
        // A null stored type marks a never-stored entry, so the first store always resets; enum
        // constants compare by identity.
        if (ancienChargement == null || ancienChargement != nouveauChargement) {
            // C'est un changement. Il faut reinitialiser les combinaisons
            GestionnaireCombinaisons.remettreCombiAuto();
        }
    }

}

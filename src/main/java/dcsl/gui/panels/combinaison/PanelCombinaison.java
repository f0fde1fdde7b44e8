/*
 * Editor panel for one load combination of the ELS, ELU or seismic ELU family. readSettings clears
 * the visual panel and, for an existing combination, copies its title, type, gamma factors and two
 * coefficient tables into it. isValid requires every table coefficient to lie within 0 to 10.
 * storeSettings creates and appends a new Combinaison when none was given, then writes the fields
 * back. removeFromXML and getLesCombinaisons pick the list by the same rule: ELS first, then
 * seismic ELU, else ELU.
 */
package dcsl.gui.panels.combinaison;

import dcsl.data.model.Affaire;
import dcsl.data.model.Chargements;
import dcsl.data.model.CoeffPonderation;
import dcsl.data.model.Combinaison;
import dcsl.data.model.TypeCombinaison;
import dcsl.gui.editor.DcslPanel;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.Messages;
import dcsl.gui.panels.UtilitairePanels;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

/**
 * Le panneau affichant les informations concernant une combinaison.
 */
public class PanelCombinaison extends DcslPanel {

    // Donnée DCSL grace à laquelle on extrait la combinaison.
    private Combinaison m_combinaison;
    /**
     * Used only to size the two coefficient tables when the component is created.
     */
    private Chargements m_chargements;
    /**
     * When both flags are true, ELS wins in every branch of this class.
     */
    private boolean m_isELS;
    private boolean m_isELUS;

    public PanelCombinaison(Combinaison combinaison, Chargements chargements, boolean isELS, boolean isELUS) {
        this.m_combinaison = combinaison;
        this.m_isELS = isELS;
        this.m_isELUS = isELUS;
        this.m_chargements = chargements;
    }

    @Override
    public void storeSettings(Affaire data) {
        // A null combination means a creation: it is numbered one past the list size, so a list of
        // four gives number 5.
        if (m_combinaison == null) {
            List<Combinaison> lesCombinaisons;
            if (m_isELS) {
                if (data.getPONDERATION().getELS() != null) {
                    lesCombinaisons = data.getPONDERATION().getELS().getCOMBINAISON();
                } else {
                    lesCombinaisons = new ArrayList<Combinaison>();
                }
            } else if (m_isELUS) {
                if (data.getPONDERATION().getELUSISMIQUE() != null) {
                    lesCombinaisons = data.getPONDERATION().getELUSISMIQUE().getCOMBINAISON();
                } else {
                    lesCombinaisons = new ArrayList<Combinaison>();
                }
            } else {
                if (data.getPONDERATION().getELU() != null) {
                    lesCombinaisons = data.getPONDERATION().getELU().getCOMBINAISON();
                } else {
                    lesCombinaisons = new ArrayList<Combinaison>();
                }
            }
            m_combinaison = new Combinaison();
            m_combinaison.setNUMERO(lesCombinaisons.size() + 1);
            lesCombinaisons.add(m_combinaison);
        }

        // Runs for new and existing combinations alike, so edits always overwrite the stored
        // values.
        storeSettingsToCombinaison();
    }

    @Override
    public VisualPanelCombinaison getComponent() {
        return (VisualPanelCombinaison) super.getComponent();
    }

    @Override
    protected VisualPanelCombinaison createComponent() {
        // Table row counts follow the number of upstream backfill loads and wall-head loads, so
        // both lists must be non-null.
        return new VisualPanelCombinaison(m_chargements.getREMBLAIAMONT().size(),
                                          m_chargements.getTETEVOILE().size(), m_isELUS);
    }

    public void removeFromXML(Affaire data) {
        // A combination never stored has nothing to remove.
        if (m_combinaison == null) {
            // Effacer une combinaison non enregistrée
            return;
        }
        if (data.getPONDERATION() == null) {
            return;
        }
        CoeffPonderation coefs;
        if (m_isELS) {
            coefs = data.getPONDERATION().getELS();
        } else if (m_isELUS) {
            coefs = data.getPONDERATION().getELUSISMIQUE();
        } else {
            coefs = data.getPONDERATION().getELU();
        }
        if (coefs == null) {
            return;
        }
        if (coefs.getCOMBINAISON() == null) {
            return;
        }
        // Removes the first list entry equal to this combination.
        coefs.getCOMBINAISON().remove(m_combinaison);
    }

    @Override
    public void readSettings(Affaire data) {
        // The visual panel is cleared even for a new combination, so it starts empty.
        getComponent().raz();
        if (m_combinaison != null) {
            readSettingsFromData(data);
        }
    }

    @Override
    public boolean isValid() throws EditorDescriptor.ValidationException {
        // Base validation runs first; its failure is returned without checking the tables.
        boolean isValide = super.isValid();
        if (!isValide) {
            return isValide;
        }
        int indLigne;
        VisualPanelCombinaison pan = getComponent();

        // Validation de la table remblai
        DefaultTableModel tableauRemblai = pan.getTableauCoefficientChargeRemblai().getTableModel();
        for (indLigne = 0; indLigne < tableauRemblai.getRowCount(); indLigne++) {
            try {
                // Column 1 holds the coefficient; a null or non-Float value fails the cast and is
                // caught below, giving the same error as an out-of-range value. For example, 12.5
                // is rejected while 0 and 10 pass.
                float gamma = ((Float) tableauRemblai.getValueAt(indLigne, 1)).floatValue();
                if ((gamma < 0) || (gamma > 10)) {
                    throw new EditorDescriptor.ValidationException(Messages.getString("combinaison.encadrementGamma.erreur"));
                }
            } catch (Exception e) {
                // Also catches the range exception thrown just above and rethrows it with the same
                // message.
                throw new EditorDescriptor.ValidationException(Messages.getString("combinaison.encadrementGamma.erreur"));
            }
        }

        // Validation de la table voile
        DefaultTableModel tableauTete = pan.getTableauCoefficientChargeTete().getTableModel();
        for (indLigne = 0; indLigne < tableauTete.getRowCount(); indLigne++) {
            try {
                float gamma = ((Float) tableauTete.getValueAt(indLigne, 1)).floatValue();
                if ((gamma < 0) || (gamma > 10)) {
                    throw new EditorDescriptor.ValidationException(Messages.getString("combinaison.encadrementGamma.erreur"));
                }
            } catch (Exception e) {
                throw new EditorDescriptor.ValidationException(Messages.getString("combinaison.encadrementGamma.erreur"));
            }
        }
        return true;
    }

    private void storeSettingsToCombinaison() {
        int indLigne;
        VisualPanelCombinaison pan = getComponent();
        // Empty fields leave the previous value untouched, except the combination type, which is
        // always written, even when null.
        if (pan.getTitre().getValue() != null) {
            m_combinaison.setTITRE((String) pan.getTitre().getValue());
        }
        m_combinaison.setTYPECOMBINAISON((TypeCombinaison) pan.getCombinaison().getValue());
        if (pan.getGammaS3().getValue() != null) {
            m_combinaison.setGAMMAS3((Float) pan.getGammaS3().getValue());
        }
        if (pan.getGammaPoidsMur().getValue() != null) {
            m_combinaison.setGAMMAPOIDSMUR((Float) pan.getGammaPoidsMur().getValue());
        }
        if (pan.getGammaPoidsTerre().getValue() != null) {
            m_combinaison.setGAMMAPOIDSTERRE((Float) pan.getGammaPoidsTerre().getValue());
        }
        if (pan.getGammaPousseTerre().getValue() != null) {
            m_combinaison.setGAMMAPOUSSEETERRE((Float) pan.getGammaPousseTerre().getValue());
        }
        if (pan.getGammaEau().getValue() != null) {
            m_combinaison.setGAMMAEAU((Float) pan.getGammaEau().getValue());
        }
        if (pan.getGammaChargeAval().getValue() != null) {
            m_combinaison.setGAMMACHARGEAVAL((Float) pan.getGammaChargeAval().getValue());
        }
        
        // The coefficient lists are emptied first so that storing twice does not duplicate
        // entries.
        viderChargement();
        // Transformation des tables en liste de flottants
        DefaultTableModel tableauRemblai = pan.getTableauCoefficientChargeRemblai().getTableModel();
        for (indLigne = 0; indLigne < tableauRemblai.getRowCount(); indLigne++) {
            // Rows are appended in table order, so row i gives the i-th coefficient; the list must
            // already exist.
            m_combinaison.getGAMMACHARGEMENTREMBLAIAMONT().add((Float) tableauRemblai.getValueAt(indLigne, 1));
        }

        DefaultTableModel tableauVoile = pan.getTableauCoefficientChargeTete().getTableModel();
        for (indLigne = 0; indLigne < tableauVoile.getRowCount(); indLigne++) {
            m_combinaison.getGAMMACHARGEMENTTETEVOILE().add((Float) tableauVoile.getValueAt(indLigne, 1));
        }
    }

    /**
     * Remplit les champs en fonction des données si la combinaison n'est certe
     * pas nulle.
     */
    private void readSettingsFromData(Affaire data) {
        // Réinitialisation du panel
        int indLigne;
        VisualPanelCombinaison panneau = getComponent();
        // Clears the panel again, so this method can also be called on its own.
        panneau.raz();

        if (m_combinaison != null) {
            // Remplissage des champs de la fenêtre
            UtilitairePanels.remplirChamp(panneau.getCombinaison(), m_combinaison.getTYPECOMBINAISON());
            UtilitairePanels.remplirChamp(panneau.getTitre(), m_combinaison.getTITRE());
            UtilitairePanels.remplirChamp(panneau.getGammaS3(), m_combinaison.getGAMMAS3());
            UtilitairePanels.remplirChamp(panneau.getGammaPoidsMur(), m_combinaison.getGAMMAPOIDSMUR());
            UtilitairePanels.remplirChamp(panneau.getGammaPoidsTerre(), m_combinaison.getGAMMAPOIDSTERRE());
            UtilitairePanels.remplirChamp(panneau.getGammaPousseTerre(), m_combinaison.getGAMMAPOUSSEETERRE());
            UtilitairePanels.remplirChamp(panneau.getGammaEau(), m_combinaison.getGAMMAEAU());
            UtilitairePanels.remplirChamp(panneau.getGammaChargeAval(), m_combinaison.getGAMMACHARGEAVAL());

            // Init des tableaux
            List<Float> lesGammaRembAmont = m_combinaison.getGAMMACHARGEMENTREMBLAIAMONT();

            // Création du table model
            panneau.getTableauCoefficientChargeRemblai().raz();
            if (lesGammaRembAmont != null) {
                indLigne = 0;
                Object[] ligneSupp;
                // Récupération du modèle de table associé au tableau
                DefaultTableModel tableauChargeRemblai = panneau.getTableauCoefficientChargeRemblai().getTableModel();
                for (Float gamma: lesGammaRembAmont) {
                    // Ajout d'une ligne
                    ligneSupp = new Object[2];
                    // Column 0 shows a one-based row number: coefficients 1.35 and 1.5 give rows
                    // (1, 1.35) and (2, 1.5).
                    ligneSupp[0] = indLigne+1;
                    ligneSupp[1] = gamma;
                    tableauChargeRemblai.addRow(ligneSupp);
                    indLigne++;
                }
            }
            List<Float> lesGammaTete = m_combinaison.getGAMMACHARGEMENTTETEVOILE();

            // Création du table model
            panneau.getTableauCoefficientChargeTete().raz();
            // A null list leaves the table empty after its reset.
            if (lesGammaTete != null) {
                indLigne = 0;
                Object[] ligneSupp;
                // Récupération du modèle de table associé au tableau
                DefaultTableModel tableauChargeTete = panneau.getTableauCoefficientChargeTete().getTableModel();
                for (Float gamma: lesGammaTete) {
                    // Ajout d'une ligne
                    ligneSupp = new Object[2];
                    ligneSupp[0] = indLigne+1;
                    ligneSupp[1] = gamma;
                    tableauChargeTete.addRow(ligneSupp);
                    indLigne++;
                }
            }
        }
    }
    
    /**
     * Si des chargement sont déjà stockés on les retire.
     */
    private void viderChargement(){
        // Empties each list by removing index 0 until none is left; a null list is skipped.
        while ((m_combinaison.getGAMMACHARGEMENTREMBLAIAMONT() != null) && (m_combinaison.getGAMMACHARGEMENTREMBLAIAMONT().size() > 0)) {
            m_combinaison.getGAMMACHARGEMENTREMBLAIAMONT().remove(0);
        }
        while ((m_combinaison.getGAMMACHARGEMENTTETEVOILE() != null) && (m_combinaison.getGAMMACHARGEMENTTETEVOILE().size() > 0)) {
            m_combinaison.getGAMMACHARGEMENTTETEVOILE().remove(0);
        }
    }

    /**
     * Returns null when there is no combination or its title is blank; a title of " A " gives "A".
     */
    public String getLibelle() {
        String name = null;
        if (m_combinaison != null) {
            String nom = m_combinaison.getTITRE();
            if ((nom != null) && (nom.trim().length() != 0)) {
                name = nom.trim();
            }
        }
        return name;
    }

    public Combinaison getCombinaison() {
        return m_combinaison;
    }

    @Override
    public String getHelp() {
        return "Mur_Aide.htm";
    }

    /**
     * Returns null when the chosen coefficient block is missing; PONDERATION itself must be
     * non-null.
     */
    public static List<Combinaison> getLesCombinaisons(Affaire affaire, boolean isELS, boolean isELUS) {
        if (isELS) {
            if (affaire.getPONDERATION().getELS() == null) {
                return null;
            }
            return affaire.getPONDERATION().getELS().getCOMBINAISON();
        }
        if (isELUS) {
            if(affaire.getPONDERATION().getELUSISMIQUE() == null) {
                return null;
            }
            return affaire.getPONDERATION().getELUSISMIQUE().getCOMBINAISON();
        } else {
            if (affaire.getPONDERATION().getELU() == null) {
                return null;
            }
            return affaire.getPONDERATION().getELU().getCOMBINAISON();
        }
    }
}

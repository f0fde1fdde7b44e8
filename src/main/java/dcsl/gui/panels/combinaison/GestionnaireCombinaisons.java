/*
 * Switches load combinations between automatic and personalised modes, acting both on the Affaire
 * reached through TreeUtilities.feuilleChoixReglements and on the tree nodes under the ELS, ELU
 * and seismic ELU combination nodes. remettreCombiAuto warns, clears the personalised flag, then
 * deactivates every combination node. mettreCombi warns, deactivates the existing nodes, then
 * regenerates default combinations from the CHARGEMENTS for the given règlement and replaces the
 * Affaire's PONDERATION. Every call reads the static TreeUtilities fields, so the tree and its
 * document must be set up first.
 */
package dcsl.gui.panels.combinaison;

import dcsl.data.model.Affaire;
import dcsl.data.model.Chargements;
import dcsl.data.model.CoeffPonderation;
import dcsl.data.model.Combinaison;
import dcsl.data.model.Ponderation;
import dcsl.data.model.Reglement;
import dcsl.gui.document.DcslDocument;
import dcsl.gui.panels.Messages;
import dcsl.gui.tree.DcslNode;
import dcsl.gui.tree.Node;
import dcsl.gui.tree.TreeUtilities;

import java.util.List;

import javax.swing.JOptionPane;

/**
 * L'ensemble des manipulations/ modifications des combinaisons.
 */
public class GestionnaireCombinaisons {

    // Classe utilitaire
    private GestionnaireCombinaisons() {
    }

    /**
     * Remet les combinaisons dans leur état normal générées automatiquement d'après les chargement.
     */
    public static void remettreCombiAuto() {
        // Without the règlement leaf or its document there is no data to reset, so nothing is
        // done, not even the warning.
        if (TreeUtilities.feuilleChoixReglements == null) {
            return;
        }
        if (TreeUtilities.feuilleChoixReglements.getDocument() == null) {
            return;
        }
        // The warning runs before any change so it still sees the combination lists as they stand.
        avertirSuppressionCombinaisons();

        DcslDocument doc = TreeUtilities.feuilleChoixReglements.getDocument();
        // Remise des données à l'état non personalisé
        if ((doc != null) && (doc.getLeDonneesDcsl() != null)) {
            Ponderation ponderation = doc.getLeDonneesDcsl().getPONDERATION();
            // Only a personalised PONDERATION is switched back; a missing one is left as is.
            if ((ponderation != null) && ponderation.isISPERSONNALISE()) {
                ponderation.setISPERSONNALISE(false);
            }
        }
        // Nodes are deactivated after the flag reset, so the tree matches the automatic state.
        supprimerCombinaisons();
    }

    /**
     * Met les combinaisons par défaut.
     */
    public static void mettreCombi(Reglement reglement) {
        // The warning must come first because ajouterCombi replaces the PONDERATION whose lists it
        // inspects.
        avertirSuppressionCombinaisons();
        supprimerCombinaisons();
        // Builds a fresh PONDERATION; the nodes deactivated just before are not reused.
        ajouterCombi(reglement);
    }

    /**
     * Si les combinaisons sont présentes elles seront supprimées si on bascule en
     * mode automatique.
     */
    private static void avertirSuppressionCombinaisons() {
        boolean isCombinaisonsPresentent = false;
        if (TreeUtilities.feuilleChoixReglements == null) {
            return;
        }
        // Unlike remettreCombiAuto this does not check getDocument() for null, so the document
        // must already be attached.
        Affaire affaire = TreeUtilities.feuilleChoixReglements.getDocument().getLeDonneesDcsl();
        // The three checks are independent; any non-empty list among ELS, ELU or seismic ELU sets
        // the flag.
        if ((affaire.getPONDERATION() != null) && (affaire.getPONDERATION().getELS() != null)
        && (affaire.getPONDERATION().getELS().getCOMBINAISON() != null)
        && (affaire.getPONDERATION().getELS().getCOMBINAISON().size() > 0)) {
            isCombinaisonsPresentent = true;
        }
        if ((affaire.getPONDERATION() != null) && (affaire.getPONDERATION().getELU() != null)
        && (affaire.getPONDERATION().getELU().getCOMBINAISON() != null)
        && (affaire.getPONDERATION().getELU().getCOMBINAISON().size() > 0)) {
            isCombinaisonsPresentent = true;
        }
        if ((affaire.getPONDERATION() != null) && (affaire.getPONDERATION().getELUSISMIQUE() != null)
        && (affaire.getPONDERATION().getELUSISMIQUE().getCOMBINAISON() != null)
        && (affaire.getPONDERATION().getELUSISMIQUE().getCOMBINAISON().size() > 0)) {
            isCombinaisonsPresentent = true;
        }
        if (isCombinaisonsPresentent) {
            // The dialog is modal, so the caller's next step waits until the user dismisses it; no
            // answer is read, so the change always goes ahead.
            JOptionPane.showMessageDialog(null, Messages.getString("VisualPanelChoixReglementCombi.MessagePreventif.text"), Messages
                    .getString("VisualPanelChoixReglementCombi.Attention.text"), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Supprimer les combinaisons.
     */
    private static void supprimerCombinaisons() {
        // The three combination nodes are dereferenced without a null check; each child is cast to
        // DcslNode and deactivated, not removed from the tree.
        if ((TreeUtilities.noeudCombinaisonsELS.getChildren() != null)
                && (TreeUtilities.noeudCombinaisonsELS.getChildren().getNodes() != null)) {
            // Suppression de toutes les combinaisons ELS
            for (Node feuilleELS: TreeUtilities.noeudCombinaisonsELS.getChildren().getNodes()) {
                ((DcslNode) feuilleELS).setActivated(false);
            }
        }
        if ((TreeUtilities.noeudCombinaisonsELU.getChildren() != null)
                && (TreeUtilities.noeudCombinaisonsELU.getChildren().getNodes() != null)) {
            // Suppression de toutes les combinaisons ELU
            for (Node feuilleELU: TreeUtilities.noeudCombinaisonsELU.getChildren().getNodes()) {
                ((DcslNode) feuilleELU).setActivated(false);
            }
        }
        
        if ((TreeUtilities.noeudCombinaisonsELUS.getChildren() != null)
                && (TreeUtilities.noeudCombinaisonsELUS.getChildren().getNodes() != null)) {
            // Suppression de toutes les combinaisons ELUS
            for (Node feuilleELUS: TreeUtilities.noeudCombinaisonsELUS.getChildren().getNodes()) {
                ((DcslNode) feuilleELUS).setActivated(false);
            }
        }
    }

    /**
     * Ajout des combinaisons par défaut.
     */
    private static void ajouterCombi(Reglement reglement) {
        // Génération des combinaisons en se basant sur les chargements
        // et  ajout des combinaisons depuis le chemin d'accés donné
        Affaire data = TreeUtilities.feuilleChoixReglements.getDocument().getLeDonneesDcsl();

        // Tenir compte du type de Reglement
        Ponderation ponderation = new Ponderation();
        // Only the règlement and the personalised flag carry over to the new PONDERATION; every
        // other field of the old one is dropped at the final set.
        if (data.getPONDERATION() != null) {
            if (data.getPONDERATION().getREGLEMENT() != null) {
                ponderation.setREGLEMENT(data.getPONDERATION().getREGLEMENT());
            }
            ponderation.setISPERSONNALISE(data.getPONDERATION().isISPERSONNALISE());
        }
        // Fresh coefficient blocks, so the generated lists replace rather than extend the previous
        // combinations.
        ponderation.setELS(new CoeffPonderation());
        ponderation.setELU(new CoeffPonderation());
        ponderation.setELUSISMIQUE(new CoeffPonderation());

        Chargements chargements = data.getCHARGEMENTS();
        // Ajout des combinaisons ELS
        List<Combinaison> lesCombinaisonsELS = UtilitaireCombinaisons.lesCombinaisonsELS(chargements);
        // Numbering restarts from 1 in each family: three ELS combinations get 1, 2, 3, and the
        // first ELU one is again 1.
        int numeroCombi = 0;
        for (Combinaison combianison: lesCombinaisonsELS) {
            numeroCombi++;
            combianison.setNUMERO(numeroCombi);
            // Each combination gets its own tree node built from the ELS template leaf, as well as
            // its entry in the data list.
            DcslNode.addNodeFromTemplate(TreeUtilities.feuilleCombinaisonELS, combianison);
            ponderation.getELS().getCOMBINAISON().add(combianison);
        }
        // Ajout des combinaisons ELU
        List<Combinaison> lesCombinaisonsELU = UtilitaireCombinaisons.lesCombinaisonsELU(data.getCHARGEMENTS(),reglement,false);
        // ELU combinations are generated with the seismic flag false.
        numeroCombi = 0;
        for (Combinaison combianison: lesCombinaisonsELU) {
            numeroCombi++;
            combianison.setNUMERO(numeroCombi);
            DcslNode.addNodeFromTemplate(TreeUtilities.feuilleCombinaisonELU, combianison);
            ponderation.getELU().getCOMBINAISON().add(combianison);
        }
        // Ajout des combinaisons ELUS
        // seulement en EUROCODES et avec séisme
        if (data.getPONDERATION().getREGLEMENT().equals(Reglement.EUROCODES) && data.getSEISME().isSEISME()) {
            // Same generator as for ELU, but with the seismic flag true.
            List<Combinaison> lesCombinaisonsELUS = UtilitaireCombinaisons.lesCombinaisonsELU(data.getCHARGEMENTS(),reglement,true);
            numeroCombi = 0;
            for (Combinaison combianison: lesCombinaisonsELUS) {
                numeroCombi++;
                combianison.setNUMERO(numeroCombi);
                DcslNode.addNodeFromTemplate(TreeUtilities.feuilleCombinaisonELUS, combianison);
                ponderation.getELUSISMIQUE().getCOMBINAISON().add(combianison);
            }
        }
        // The whole PONDERATION is replaced, so the data now holds exactly the combinations
        // generated above.
        data.setPONDERATION(ponderation);
    }
}

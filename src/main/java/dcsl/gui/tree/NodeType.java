package dcsl.gui.tree;

/**
 * The three "par ajout" types are kept out of the tree while not activated. The renderer adds
 * tooltips for OPTIONNEL_PAR_AJOUT_NON_LIMITE and for DOSSIER.
 */
public enum NodeType {
    /**
     * Obligatoire
     */
    OBLIGATOIRE,

    /**
     * Optionnel
     */
    OPTIONNEL,

    /**
     * Optionnel par ajout
     */
    OPTIONNEL_PAR_AJOUT,

    /**
     * Optionnel par ajout, non limité
     */
    OPTIONNEL_PAR_AJOUT_NON_LIMITE,

    /**
     * Optionnel par saisie
     */
    OPTIONNEL_PAR_SAISIE,

    /**
     * Dossier simple
     */
    DOSSIER,

    /**
     * Dossier optionnel par ajout
     */
    DOSSIER_OPTIONNEL_PAR_AJOUT
}

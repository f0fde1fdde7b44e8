/*
 * Creation delegate for one family of combinations, chosen by two flags: ELS, seismic ELU, or
 * plain ELU when neither is set. createPanel wraps the edited model in a PanelCombinaison that
 * shares the CHARGEMENTS read at construction. When an edit ends, updateXML drops the panel's
 * combination if the edit was cancelled, then renumbers the remaining list from 1. getName shows
 * the panel's trimmed title.
 */
package dcsl.gui.panels.combinaison;

import dcsl.data.model.Affaire;
import dcsl.data.model.Chargements;
import dcsl.data.model.Combinaison;
import dcsl.gui.document.DcslDocument;
import dcsl.gui.document.DcslEditionHelper;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.tree.DcslNode;

import java.util.List;

public class HelperDelegateCombinaison extends DcslEditionHelper.HelperCreationDelegate {

    private boolean m_isELS;
    private boolean m_isELUS;
    /**
     * Read once in the constructor and handed to every panel this delegate creates.
     */
    private Chargements m_chargements;

    public HelperDelegateCombinaison(DcslDocument document, boolean isELS, boolean isELUS) {
        super(document);
        this.m_isELS = isELS;
        this.m_isELUS = isELUS;
        this.m_chargements = document.getLeDonneesDcsl().getCHARGEMENTS();
    }

    @Override
    protected EditorDescriptor.Panel<Affaire> createPanel(Object model) {
        // A model that is not a Combinaison yields a null combination, which the panel treats as a
        // new one to create on store.
        Combinaison combinaison = null;
        if (model instanceof Combinaison) {
            combinaison = (Combinaison) model;
        }

        return new PanelCombinaison(combinaison, m_chargements, m_isELS, m_isELUS);
    }

    /**
     * There is 2 cases : <br />
     * 1). the edition is canceled (activated==false) just remove the element
     *  from its list.<br />
     * 2). if the editor is validated: update index.<br />
     *
     */
    @Override
    public void updateXML(DcslNode node, boolean activated) {
        if (!activated) {

            PanelCombinaison panel = getPanel(node);
            panel.removeFromXML(node.getDocument().getLeDonneesDcsl());
        }
        // update index
        List<Combinaison> lesCombinaisons =
            PanelCombinaison.getLesCombinaisons(node.getDocument().getLeDonneesDcsl(), m_isELS, m_isELUS);
        // Renumbering closes gaps: removing number 2 from 1, 2, 3 leaves 1, 3, which become 1, 2.
        int numeroCombinaison = 0;
        // A null list means the coefficient block is missing, so there is nothing to renumber.
        if (lesCombinaisons != null) {
            for (Combinaison combinaison: lesCombinaisons) {
                numeroCombinaison++;
                combinaison.setNUMERO(numeroCombinaison);
            }
        }
    }

    private PanelCombinaison getPanel(DcslNode node) {
        // The node's editor must hold a PanelCombinaison, otherwise the cast fails.
        return (PanelCombinaison) node.getEdited().getPanel();
    }

    @Override
    public String getName(DcslNode node) {
        String name = null;

        PanelCombinaison panel = getPanel(node);
        if (panel != null) {
            name = panel.getLibelle();
        }

        return name;
    }
}

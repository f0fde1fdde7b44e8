/*
 * Links a tree node to a PanelChargementAmont that edits one RemblaiAmont of the document's
 * Affaire, passing every panel the TypeProgramme read once at construction. When a node is
 * toggled, updateXML calls GestionnaireCombinaisons.remettreCombiAuto, drops the panel's entry
 * from the data if the node was deactivated, then renumbers the remaining entries. getName uses
 * the panel's title as the node label.
 */
package dcsl.gui.panels.chargementAmont;

import dcsl.data.model.Affaire;
import dcsl.data.model.RemblaiAmont;
import dcsl.data.model.TypeProgramme;
import dcsl.gui.document.DcslDocument;
import dcsl.gui.document.DcslEditionHelper;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.combinaison.GestionnaireCombinaisons;
import dcsl.gui.tree.DcslNode;

import java.util.List;

public class HelperDelegateChargementAmont extends DcslEditionHelper.HelperCreationDelegate {

    TypeProgramme m_typeProgramme;

    public HelperDelegateChargementAmont(DcslDocument document) {
        super(document);
        this.m_typeProgramme = document.getLeDonneesDcsl().getACCUEIL().getTYPEPROGRAMME();
    }

    @Override
    protected EditorDescriptor.Panel<Affaire> createPanel(Object model) {
        RemblaiAmont reblaiAmont = null;
        // Any other model, including null, gives a panel with no entry;
        // PanelChargementAmont.storeSettings then creates and appends one.
        if (model instanceof RemblaiAmont) {
            reblaiAmont = (RemblaiAmont) model;
        }
        return new PanelChargementAmont(m_typeProgramme, reblaiAmont);
    }

    @Override
    public void updateXML(DcslNode node, boolean activated) {
        GestionnaireCombinaisons.remettreCombiAuto();
        if (!activated) {
            PanelChargementAmont panel = getPanel(node);
            panel.removeFromXML(node.getDocument().getLeDonneesDcsl());
        }

        // on s'assure qu'on a la bonne numérotation
        List<RemblaiAmont> lesChargements = node.getDocument().getLeDonneesDcsl().getCHARGEMENTS()
                .getREMBLAIAMONT();
        // Numbers restart at 1 in list order, closing gaps: after removing the second of three
        // entries, the others become 1 and 2.
        int numeroCharge = 0;
        for (RemblaiAmont charge : lesChargements) {
            numeroCharge++;
            charge.setNUMERO(numeroCharge);
        }
    }

    private PanelChargementAmont getPanel(DcslNode node) {
        return (PanelChargementAmont) node.getEdited().getPanel();
    }

    @Override
    public String getName(DcslNode node) {
        String name = null;
        PanelChargementAmont panel = getPanel(node);
        if (panel != null) {
            name = panel.getLibelle();
        }
        return name;
    }
}

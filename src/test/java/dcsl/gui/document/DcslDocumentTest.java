/*
 * Builds documents from the bundled XML models and then drives their tree nodes and edit helpers
 * to check the main document jobs. These jobs are reopening a saved file, adding and removing a
 * fill load, reporting a validation error, generating Eurocode combinations, storing a case
 * without seismic data, and closing an unchanged page. The static helpers newDocument and child
 * are shared with other test classes, which import them. Each test builds its own document, but
 * the recent-files manager and the combination generator are reached through static calls.
 */
package dcsl.gui.document;

import static org.junit.jupiter.api.Assertions.*;

import dcsl.data.io.DcslXmlUtilities;
import dcsl.data.model.Affaire;
import dcsl.data.model.Combinaison;
import dcsl.data.model.Reglement;
import dcsl.data.model.TypeCombinaison;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.panels.Seisme.VisualPanelSeisme;
import dcsl.gui.panels.chargementTete.VisualPanelChargementTete;
import dcsl.gui.panels.combinaison.GestionnaireCombinaisons;
import dcsl.gui.tree.DcslNode;
import dcsl.gui.tree.Node;
import dcsl.gui.tree.TreeUtilities;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The document jobs: new from a model, save and open, a load added and removed, check data. */
public class DcslDocumentTest {

    /** New from a model (0: MUR Te, 1: MUR Poids), as DcslDocument.newDocument does once the model is chosen. */
    public static DcslDocument newDocument(int model) throws Exception {
        // The index picks the file, so 0 reads minimal_mur_te.xml and 1 reads
        // minimal_mur_poids.xml; any other index throws ArrayIndexOutOfBoundsException.
        String[] files = { "minimal_mur_te.xml", "minimal_mur_poids.xml" };
        DcslDocument doc = new DcslDocument();
        doc.setLeDonneesDcsl(DcslXmlUtilities.readXML(
                DcslDocument.class.getClassLoader().getResourceAsStream("dcsl/data/model/xml/" + files[model])));
        // The tree is created only after the data is set, because createTree receives the
        // document; the first test shows its root name following the model type.
        doc.setDcslTree(TreeUtilities.createTree(doc));
        return doc;
    }

    /**
     * Searches only the direct children and returns the first exact name match. A missing name
     * fails the test with an AssertionError naming it rather than returning null.
     */
    public static DcslNode child(Node parent, String name) {
        for (Node n : parent.getChildren().getNodes())
            if (n.getName().equals(name))
                return (DcslNode) n;
        throw new AssertionError("no node " + name);
    }

    @Test
    void newFromEachModelOpensItsTreeOfTenNodes() throws Exception {
        String[] types = { "MUR_TE", "MUR_POIDS" };
        // The same index i picks both the model file and the expected type, so model 1 must give
        // the root "Projet MUR_POIDS".
        for (int i = 0; i < 2; i++) {
            DcslNode root = newDocument(i).getDcslTree();
            assertEquals("Projet " + types[i], root.getName());
            List<String> names = new ArrayList<>();
            for (Node n : root.getChildren().getNodes())
                names.add(n.getName());
            assertEquals(List.of("Administratif", "Géométrie", "Les sols", "Caractéristiques des sols",
                    "Les chargements", "Séisme", "Les combinaisons", "Critères de justification", "Matériaux",
                    "Paramètres avancés"), names);
        }
    }

    @Test
    void savedDocumentReopensWithTheSameDataAndJoinsRecentFiles(@TempDir File dir) throws Exception {
        DcslDocument doc = newDocument(0);
        File file = new File(dir, "mur.mur");
        doc.save(file);
        DcslDocument reopened = new DcslDocument();
        reopened.load(file);
        // Compares the XML serializations of the two data trees, so any field lost or changed by
        // save then load shows up as a text difference.
        assertEquals(DcslXmlUtilities.toXMLString(doc.getLeDonneesDcsl()),
                DcslXmlUtilities.toXMLString(reopened.getLeDonneesDcsl()));
        // The manager's first entry is expected to be this file, so the most recent document is
        // assumed to come first.
        assertEquals(file, RecentDocumentManager.getManager().iterator().next());
    }

    @Test
    void amontLoadIsAddedStoredAndRemoved() throws Exception {
        DcslDocument doc = newDocument(1);
        // The template node is created with a null argument. Opening and validating its edit
        // helper is what writes the load into REMBLAIAMONT: one entry, named "Charge amont".
        DcslNode load = DcslNode.addNodeFromTemplate(TreeUtilities.feuilleChargementRemblai, null);
        load.getEdited().open();
        load.getEdited().validate();
        Affaire data = doc.getLeDonneesDcsl();
        assertEquals(1, data.getCHARGEMENTS().getREMBLAIAMONT().size());
        assertEquals("Charge amont", load.getName());
        // Deactivating the node takes the load back out of the data, leaving the list empty.
        load.setActivated(false);
        assertEquals(0, data.getCHARGEMENTS().getREMBLAIAMONT().size());
    }

    @Test
    void checkDataFindsNoErrorInAModelAndReportsANodeError() throws Exception {
        DcslDocument doc = newDocument(0);
        // A fresh model passes, so the only failure below comes from the changed upstream ground
        // level.
        assertTrue(doc.validateTree());
        doc.getLeDonneesDcsl().getSOLS().getCOTETERRE().setAMONT(10f); // above Hv + HsV = 3.4
        // Invalid data makes validateTree throw ValidationException rather than return false. It
        // also marks the failing node INVALID, here "Les sols".
        Exception e = assertThrows(EditorDescriptor.ValidationException.class, doc::validateTree);
        assertTrue(e.getMessage().contains("La cote du terrain amont dépasse la hauteur du mur"), e.getMessage());
        assertEquals(DcslNode.Status.INVALID, child(doc.getDcslTree(), "Les sols").getStatus());
    }

    @Test
    void headLoadGivesFundamentalEurocodeEluCombinations() throws Exception {
        DcslDocument doc = newDocument(1);
        DcslNode load = DcslNode.addNodeFromTemplate(TreeUtilities.feuilleChargementVoile, null);
        load.getEdited().open();
        ((VisualPanelChargementTete) load.getEdited().getPanel().getComponent()).getTangenteDiff().setValue(1f);
        load.getEdited().validate();
        // Regenerates the combinations for the Eurocode rules from the document's current data,
        // including the load just stored.
        GestionnaireCombinaisons.mettreCombi(Reglement.EUROCODES);
        List<Combinaison> elu = doc.getLeDonneesDcsl().getPONDERATION().getELU().getCOMBINAISON();
        assertEquals(12, elu.size()); // 4 G, 4 head load, 4 downstream load
        for (Combinaison c : elu)
            assertEquals(TypeCombinaison.FONDAMENTALE, c.getTYPECOMBINAISON(), c.getTITRE());
    }

    @Test
    void aCaseWithoutSeismicDataIsReadAndStoredWithSeismicOff() throws Exception {
        DcslDocument doc = newDocument(0);
        Affaire data = doc.getLeDonneesDcsl();
        // Removing SEISME gives the case with no seismic data.
        data.setSEISME(null);
        DcslNode seisme = child(doc.getDcslTree(), "Séisme");
        VisualPanelSeisme pan = (VisualPanelSeisme) seisme.getEdited().getPanel().getComponent();
        pan.SeismeIsPresent(true); // left ticked by an earlier reading
        seisme.getEdited().open();
        // Opening reads the null SEISME as seismic off and clears the checkbox left ticked.
        assertFalse(pan.getChckbxNewCheckBox().isSelected());
        // Storing must create a SEISME element again, since isSEISME is called on it, and record
        // the flag as false.
        seisme.getEdited().getPanel().storeSettings(data);
        assertFalse(data.getSEISME().isSEISME());
    }

    @Test
    void anUnchangedPageIsClosedWhenAnotherPageIsOpened() throws Exception {
        DcslDocument doc = newDocument(0);
        List<Object> closed = new ArrayList<>();
        // Records the page held by the edition manager each time a close event fires.
        doc.getEditionManager().addEditionManagerChangeListener(new EditionManagerChangeAdapter() {
            @Override
            public void closed(EditionManagerChangeEvent e) {
                closed.add(e.getEditionManager().getEdited());
            }
        });
        DcslEditionHelper admin = child(doc.getDcslTree(), "Administratif").getEdited();
        doc.setEdited(admin);
        // Admin was opened without changes, so opening Géométrie closes it exactly once and
        // nothing else is closed.
        doc.setEdited(child(doc.getDcslTree(), "Géométrie").getEdited());
        assertEquals(List.of(admin), closed);
    }
}

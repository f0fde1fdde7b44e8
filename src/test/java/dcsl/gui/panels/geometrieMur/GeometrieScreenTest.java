/*
 * Tests the wall geometry screens two ways. One goes through the tree, where a node's default
 * action opens the screen and the edition manager's validate stores it. The other builds a
 * standalone panel filled by readSettings, whose isValid throws ValidationException carrying the
 * rule's message. The helpers from DcslDocumentTest supply the documents.
 */
package dcsl.gui.panels.geometrieMur;

import static dcsl.gui.document.DcslDocumentTest.child;
import static dcsl.gui.document.DcslDocumentTest.newDocument;
import static org.junit.jupiter.api.Assertions.*;

import dcsl.gui.document.DcslDocument;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.tree.DcslNode;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** A screen of the tree reads and stores the document's data, and refuses values outside its rules. */
class GeometrieScreenTest {

    @Test
    void screenOpenedFromItsNodeStoresItsValuesOnValidate() throws Exception {
        DcslDocument doc = newDocument(0);
        DcslNode geometrie = child(doc.getDcslTree(), "Géométrie");
        // Runs the node's default action on the event thread, where it makes this screen the
        // document's edited page.
        SwingUtilities.invokeAndWait(() -> geometrie.getDefaultAction().actionPerformed(null));
        VisualPanelGeometrieMurTe panel = (VisualPanelGeometrieMurTe) doc.getEdited().getPanel().getComponent();
        // The wall model's stored Hv is 3.0, so the screen shows the data it was opened with.
        assertEquals(3.0f, panel.getHv().getValue());
        // The flag is cleared so that the true checked later can only come from the validate.
        doc.setModified(false);
        panel.getHv().setValue(4.5f);
        // Validating writes Hv into MUR/VOILE/HAUTEUR, sets the document modified and marks the
        // node MODIFIED.
        doc.getEditionManager().fireValidate();
        assertEquals(4.5f, doc.getLeDonneesDcsl().getMUR().getVOILE().getHAUTEUR());
        assertTrue(doc.isModified());
        assertEquals(DcslNode.Status.MODIFIED, geometrie.getStatus());
    }

    @Test
    void valuesOutsideTheScreenRulesAreRefusedWithTheirMessages() throws Exception {
        DcslDocument doc = newDocument(0);
        // The panel is built outside the tree, so isValid checks only this screen's rules against
        // the values read in.
        PanelGeometrieMurTe panel = new PanelGeometrieMurTe();
        panel.readSettings(doc.getLeDonneesDcsl());
        VisualPanelGeometrieMurTe visual = panel.getComponent();

        visual.getHsPat().setValue(0.5f); // above the height under the wall (0.4)
        Exception e = assertThrows(EditorDescriptor.ValidationException.class, panel::isValid);
        assertEquals("La hauteur à l'avant du patin ne doit pas dépasser la hauteur sous le voile.", e.getMessage());

        // HsPat is brought back under 0.4 so that the next refusal can come only from Hv.
        visual.getHsPat().setValue(0.3f);
        visual.getHv().setValue(0f); // Hv must be >= 0.01
        e = assertThrows(EditorDescriptor.ValidationException.class, panel::isValid);
        assertTrue(e.getMessage().contains("Hauteur du voile Hv"), e.getMessage());
    }

    @Test
    void intermediatePointWithEmptyLavIsRefusedWithItsMessage() throws Exception {
        // Model 1 is the weight wall, whose screen has the optional intermediate point.
        DcslDocument doc = newDocument(1);
        PanelGeometrieMurPoids panel = new PanelGeometrieMurPoids();
        panel.readSettings(doc.getLeDonneesDcsl());
        VisualPanelGeometrieMurPoids visual = panel.getComponent();
        visual.getIsPtIntermediaire().doClick(); // ticks the box and enables Hav and Lav
        visual.getHav().setValue(0.1f); // Lav left empty
        Exception e = assertThrows(EditorDescriptor.ValidationException.class, panel::isValid);
        // Lav is left empty, so it cannot fall within 0.1 to 0.9 times EvB.
        assertEquals("La largeur du point intermédiaire doit être comprise entre 0,1 et 0,9 fois EvB.", e.getMessage());
    }

}

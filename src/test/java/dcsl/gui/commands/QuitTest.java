/*
 * Closes the main window while a new document is modified and answers Non to the save question. It
 * checks that the program then exits with status 0 after writing the settings file with French as
 * the language. Exit is trapped so the test JVM survives.
 */
package dcsl.gui.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.framework.Application;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(20)
class QuitTest {
    @Test
    void theCloseBoxAsksToSaveAModifiedDocumentThenSavesTheSettingsAndExits() throws Exception {
        Ui.withoutAssertions();
        JFrame frame = Ui.start();
        Ui.newDocument(frame);
        Application.getMainApplication().getActiveDocument().setModified(true);
        String[] asked = new String[1];
        Ui.onDialog(d -> {
            asked[0] = Ui.all(d, javax.swing.JLabel.class).get(0).getText();
            Ui.click(d, "Non");
        });
        Ui.trapExit();
        // WINDOW_CLOSING stands for the close box; invokeLater keeps the test thread free while
        // the modal question waits for its answer.
        SwingUtilities.invokeLater(() -> frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING)));
        Ui.waitExit();
        assertEquals(0, Ui.exitStatus);
        // The question's first label must say the document was modified.
        assertTrue(asked[0].contains("a été modifié"), asked[0]);
        String settings = Files.readString(new File(Ui.home, ".mur/mur.xml").toPath());
        assertTrue(settings.contains("<key name=\"user.language\" type=\"STRING\" value=\"fr\""), settings);
    }
}

/*
 * All tests share one started program and a new document saved as projet.mur in a temp folder, set
 * up once in newDocumentSavedAs. Menu commands run through Ui. Results are read from the kernel's
 * console window, the browser log and files beside the document. The tests share that state: the
 * window list expects projet.mur as its only entry. kernelErrors deletes and recreates the
 * projet_NDC_fichiers folder that calculate writes.
 */
package dcsl.gui.commands;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.framework.Application;
import com.renrirex.framework.gui.menu.JWindowsListMenu;
import com.renrirex.util.exceptions.CancelException;

import dcsl.gui.document.DcslDocument;
import dcsl.gui.document.DcslDocumentTest;
import dcsl.gui.editor.EditorFramePanel;

import java.awt.Frame;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/** Calculate, data reminder (kernel stand-in on PATH), help, about, window list, on a new document saved as projet.mur. */
@Timeout(20)
class DcslCommandsTest {
    static JFrame frame;
    static File dir;
    static File mur;

    @BeforeAll
    static void newDocumentSavedAs() throws Exception {
        frame = Ui.start();
        Ui.newDocument(frame);
        dir = Files.createTempDirectory("affaire").toFile();
        mur = new File(dir, "projet.mur");
        // The answer is scheduled before the menu runs: saveAs blocks in its modal file dialog
        // inside invokeAndWait until the answering thread finds and fills it.
        Ui.onDialog(d -> Ui.choose(d, mur));
        Ui.menu(frame, "saveAs");
        assertTrue(mur.exists());
    }

    static DcslDocument document() {
        return (DcslDocument) Application.getMainApplication().getActiveDocument();
    }

    /** The kernel's console shows its lines; OK there shows the main window again. */
    static String closeConsole() throws Exception {
        // Takes the first showing console, reads its first TextArea in depth-first order and
        // clicks its button; it fails at once if no console is showing.
        for (Frame f : Frame.getFrames())
            if (f instanceof Fenetre && f.isShowing()) {
                String text = Ui.all(f, TextArea.class).get(0).getText();
                SwingUtilities.invokeAndWait(((Fenetre) f).getBtnNewButton()::doClick);
                return text;
            }
        throw new AssertionError("no console");
    }

    @Test
    void calculateSavesRunsTheKernelAndBrowsesTheNoteEvenAfterAStaleKernelError() throws Exception {
        File folder = new File(dir, "projet_NDC_fichiers");
        folder.mkdir();
        // Plants an error file left by an earlier run; calculate must go on regardless, as the
        // test name says.
        Files.writeString(new File(folder, "projet_ERR.txt").toPath(), "erreur d'un calcul precedent");
        document().setModified(true);
        // The modified document makes calculate ask to save first; Oui saves it, so it is no
        // longer modified.
        Ui.onDialog(d -> Ui.click(d, "Oui"));
        Ui.menu(frame, "calculate");
        assertFalse(document().isModified());
        // The console shows the mode the kernel ran in, NON for calculate.
        assertTrue(closeConsole().contains("mode : NON"));
        assertTrue(frame.isVisible());
        // The browser log must name the note beside the document by its file URI path.
        assertTrue(Ui.browsed("projet_NDC.html").contains(new File(dir, "projet_NDC.html").toURI().getPath()));
        assertTrue(Files.readString(new File(dir, "projet_NDC.html").toPath()).contains("MUR_TE"));
    }

    @Test
    void dataReminderRunsTheKernelInRappelModeAndBrowsesTheReport() throws Exception {
        Ui.menu(frame, "dataReminder");
        assertTrue(closeConsole().contains("mode : RAPPEL"));
        // The reminder report is written inside projet_NDC_fichiers, not beside the document.
        assertTrue(Ui.browsed("projet_RAP.html").contains("projet_NDC_fichiers/projet_RAP.html"));
    }

    @Test
    void helpFromTheMenuAndFromAScreenBrowsesTheHelpPages() throws Exception {
        Ui.menu(frame, "help");
        assertTrue(Ui.browsed("MUR_Aide.htm").contains("/documentation/MUR_Aide.htm"));
        // Opens the Géométrie screen through its tree node's default action, as a double click
        // would.
        SwingUtilities.invokeAndWait(() -> DcslDocumentTest.child(document().getDcslTree(), "Géométrie")
                .getDefaultAction().actionPerformed(new ActionEvent(frame, ActionEvent.ACTION_PERFORMED, null)));
        // The screen's help button is the showing icon-only button whose grandparent is an
        // EditorFramePanel.
        JButton help = Ui.all(frame, JButton.class).stream().filter(b -> b.getIcon() != null && b.getText().isEmpty()
                && b.isShowing() && b.getParent().getParent() instanceof EditorFramePanel).findFirst().get();
        SwingUtilities.invokeAndWait(help::doClick);
        // The screen asks for Mur_Aide.htm, spelled unlike the menu's MUR_Aide.htm, and browsed
        // matches case.
        assertTrue(Ui.browsed("Mur_Aide.htm").contains("/documentation/Mur_Aide.htm"));
    }

    @Test
    void aboutShowsTheVersionBox() throws Exception {
        // The answer fills the array on the event thread; the about box is modal, so menu returns
        // only after OK is clicked.
        String[] seen = new String[2];
        Ui.onDialog(d -> {
            seen[0] = d.getTitle();
            seen[1] = Ui.all(d, JLabel.class).get(0).getText();
            Ui.click(d, "OK");
        });
        Ui.menu(frame, "about");
        assertEquals("À propos", seen[0]);
        assertTrue(seen[1].startsWith("MUR Version"), seen[1]);
    }

    @Test
    void windowListShowsTheDocumentsViewChecked() throws Exception {
        // Relies on the window list being the first entry of the fourth menu.
        JWindowsListMenu list = (JWindowsListMenu) frame.getJMenuBar().getMenu(3).getMenuComponent(0);
        // Calls menuSelected by hand, as opening the menu does, so the list has items to inspect.
        SwingUtilities.invokeAndWait(() -> list.menuSelected(new MenuEvent(list)));
        JMenuItem view = list.getItem(0);
        assertEquals(1, list.getItemCount());
        assertEquals("projet.mur", view.getText());
        assertTrue(view.isSelected());
    }

    @Test
    void newCancelledInTheModelDialogLeavesOnlyTheOpenDocument() throws Exception {
        DcslDocument open = document();
        // Annuler in the model dialog cancels New; the same document stays active and it stays the
        // only one.
        Ui.onDialog(d -> Ui.click(d, "Annuler"));
        Ui.menu(frame, "new");
        assertEquals(1, Application.getMainApplication().getDocumentsManager().size());
        assertSame(open, document());
    }

    @Test
    void kernelErrorsStopTheRunWithTheirMessage() throws Exception {
        // Built directly so that lireErreurNoyau can run alone, without a kernel run.
        CommandNoyau command = new CalculerCommand(Application.getMainApplication(), "calculate",
                Application.getMainApplication().getActiveFrame());
        File folder = new File(dir, "projet_NDC_fichiers");
        // listFiles returns null for a missing folder, and the files go first because a non-empty
        // folder cannot be deleted.
        for (File f : folder.listFiles() == null ? new File[0] : folder.listFiles())
            f.delete();
        folder.delete();
        Exception absent = assertThrows(CancelException.class, command::lireErreurNoyau);
        assertTrue(absent.getMessage().contains("projet_NDC_fichiers absent"), absent.getMessage());
        folder.mkdir();
        // An existing folder without an error file passes without an exception.
        command.lireErreurNoyau();
        Files.writeString(new File(folder, "projet_ERR.txt").toPath(), "hauteur du mur nulle");
        // The error file's name and content both appear in the message.
        Exception error = assertThrows(CancelException.class, command::lireErreurNoyau);
        assertTrue(error.getMessage().contains("erreur du noyau : projet_ERR.txt"), error.getMessage());
        assertTrue(error.getMessage().contains("hauteur du mur nulle"), error.getMessage());
    }
}

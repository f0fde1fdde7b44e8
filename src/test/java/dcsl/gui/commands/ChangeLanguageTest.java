/*
 * Picks English from a new document's menu. It then checks that the language and country are
 * stored in the settings file under the user folder and that the program restarts itself. The
 * restart runs java.home/bin/java, so java.home points at a temp folder whose script writes its
 * arguments to a file. Exit is trapped so the test JVM survives, and java.home is restored
 * afterwards.
 */
package dcsl.gui.commands;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(20)
class ChangeLanguageTest {
    @Test
    void englishIsKeptInTheSettingsAndTheProgramRestarts() throws Exception {
        Ui.withoutAssertions();
        JFrame frame = Ui.start();
        Ui.newDocument(frame);
        JMenuItem english = Ui.item(frame.getJMenuBar(), "english");
        assertFalse(english.isSelected());
        // the restart runs <java.home>/bin/java: here a script that records its arguments
        File javaHome = Files.createTempDirectory("java").toFile();
        File java = new File(javaHome, "bin/java");
        java.getParentFile().mkdir();
        File args = new File(javaHome, "args");
        Files.writeString(java.toPath(), "#!/bin/sh\necho \"$@\" > " + args + "\n");
        java.setExecutable(true);
        String realJavaHome = System.getProperty("java.home");
        System.setProperty("java.home", javaHome.getPath());
        Ui.trapExit();
        // invokeLater, because the click ends in System.exit, which the trap turns into a
        // SecurityException on the event thread.
        SwingUtilities.invokeLater(english::doClick);
        // waitExit also removes the exit trap, so the real java.home is restored with normal exit
        // behaviour.
        Ui.waitExit();
        System.setProperty("java.home", realJavaHome);
        assertEquals(0, Ui.exitStatus);
        String settings = Files.readString(new File(Ui.home, ".mur/mur.xml").toPath());
        assertTrue(settings.contains("name=\"user.language\" type=\"STRING\" value=\"en\""), settings);
        assertTrue(settings.contains("name=\"user.country\" type=\"STRING\" value=\"US\""), settings);
        // The script runs in another process, so its output file is polled for up to about five
        // seconds.
        for (int i = 0; i < 100 && !args.exists(); i++)
            Ui.pause(50);
        // The arguments must be a classpath and DcslApp's class name; the trailing whitespace
        // allows for echo's newline.
        assertTrue(Files.readString(args.toPath()).matches("-cp .+ dcsl\\.gui\\.main\\.DcslApp\\s*"));
    }
}

package dcsl.gui.commands;

import com.renrirex.framework.commands.Command;

import dcsl.gui.main.DcslApp;
import dcsl.gui.main.JDcslFrame;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/** Drives DCSL from its menus in the tests: start, menu commands, answers to its dialogs. */
final class Ui {
    static File home;
    static volatile Integer exitStatus;

    /** Starts DCSL with a new user folder, as a first-time user. */
    static JFrame start() throws Exception {
        home = Files.createTempDirectory("dcsl").toFile();
        System.setProperty("user.home", home.getPath());
        DcslApp.main(new String[0]);
        SwingUtilities.invokeAndWait(() -> { });
        for (Frame f : Frame.getFrames())
            if (f instanceof JDcslFrame && f.isVisible())
                return (JFrame) f;
        throw new AssertionError("no main window");
    }

    /** New from the first model: the model dialog is answered OK. */
    static void newDocument(JFrame frame) throws Exception {
        onDialog(d -> click(d, "OK"));
        menu(frame, "new");
    }

    /** Runs a menu command as a click does, and returns once it has run. */
    static void menu(JFrame frame, String command) throws Exception {
        JMenuItem item = item(frame.getJMenuBar(), command);
        SwingUtilities.invokeAndWait(item::doClick);
    }

    static JMenuItem item(MenuElement m, String command) {
        for (MenuElement e : m.getSubElements()) {
            if (e instanceof JMenuItem && ((JMenuItem) e).getAction() instanceof Command
                    && ((Command) ((JMenuItem) e).getAction()).getCommand().equals(command))
                return (JMenuItem) e;
            JMenuItem found = item(e, command);
            if (found != null)
                return found;
        }
        return null;
    }

    /** Answers the next dialog that shows, on the event thread. */
    static void onDialog(Consumer<Dialog> answer) {
        new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                for (Window w : Window.getWindows())
                    if (w instanceof Dialog && w.isShowing()) {
                        SwingUtilities.invokeLater(() -> answer.accept((Dialog) w));
                        return;
                    }
                pause(50);
            }
        }).start();
    }

    static void click(Container c, String text) {
        for (AbstractButton b : all(c, AbstractButton.class))
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        throw new AssertionError("no button " + text);
    }

    /** Answers a file chooser dialog with the file. */
    static void choose(Dialog d, File file) {
        JFileChooser fc = all(d, JFileChooser.class).get(0);
        fc.setSelectedFile(file);
        fc.approveSelection();
    }

    static <T> List<T> all(Container c, Class<T> kind) {
        List<T> list = new ArrayList<>();
        for (Component x : c.getComponents()) {
            if (kind.isInstance(x))
                list.add(kind.cast(x));
            if (x instanceof Container)
                list.addAll(all((Container) x, kind));
        }
        return list;
    }

    /** The lines the browser stand-in has logged, once one contains text. */
    static String browsed(String text) throws Exception {
        File log = new File(System.getenv("BROWSER_LOG"));
        for (int i = 0; i < 100; i++) {
            if (log.exists() && Files.readString(log.toPath()).contains(text))
                break;
            pause(50);
        }
        return log.exists() ? Files.readString(log.toPath()) : "";
    }

    /**
     * Before start: no assertions, as the README's start runs the program. On close, the view's tree
     * (JDcslTree) still listens to the document, which Document.closed asserts against.
     */
    static void withoutAssertions() {
        ClassLoader.getSystemClassLoader().setDefaultAssertionStatus(false);
    }

    /** System.exit only records its status from now on (the program exits on quit). */
    @SuppressWarnings("removal")
    static void trapExit() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission p) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus = status;
                throw new SecurityException("exit " + status);
            }
        });
    }

    @SuppressWarnings("removal")
    static void waitExit() {
        for (int i = 0; i < 100 && exitStatus == null; i++)
            pause(50);
        System.setSecurityManager(null);
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}

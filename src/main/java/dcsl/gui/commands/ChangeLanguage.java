/*
 * Language menu item built on the Quit command: the command name "french" selects Locale.FRANCE
 * and "english" selects Locale.US. The item's selected state follows the current locale when it is
 * built and on each locale change. Choosing it sets the application locale, sets the restart state
 * in DcslFramesManager and runs the inherited quit. If that quit is cancelled, the previous locale
 * is restored.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.file.Quit;
import com.renrirex.i18n.I18n;
import com.renrirex.util.exceptions.CancelException;

import dcsl.gui.main.DcslApp;
import dcsl.gui.main.DcslFramesManager;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractButton;

public class ChangeLanguage extends Quit {

	private static final long serialVersionUID = 7610127151910786690L;

	public ChangeLanguage(final Application app, final String cmd, final Frame f) {
        super(app, cmd, f);
        // Called here so the item starts checked when it matches the locale active at creation.
        onLocaleChanged(I18n.getInstance().getLocale());
    }

    @Override
	public void onLocaleChanged(final Locale locale) {
        super.onLocaleChanged(locale);
        final String actionCommand = getCommand();
        if (actionCommand.equals("french")) {
            // Compares locale.toString(), so only the exact forms fr_FR and en_US select an item;
            // a bare "fr" or "en" selects neither.
            setSelected(locale.toString().equals("fr_FR"));
        }
        else if (actionCommand.equals("english")) {
            setSelected(locale.toString().equals("en_US"));
        }
    }

    @Override
	public void commandPerformed(final ActionEvent e) throws CancelException {
        // Events whose source is not a button are ignored.
        if(e.getSource() instanceof AbstractButton) {
            final AbstractButton ab = (AbstractButton) e.getSource();
            final String actionCommand = ab.getActionCommand();
            assert getCommand().equals(actionCommand);
            Locale newLocale = null;
            if (actionCommand.equals("french")) {
                newLocale = Locale.FRANCE;
            }
            else if (actionCommand.equals("english")) {
                newLocale = Locale.US;
            }
            
            DcslApp app = (DcslApp)Application.getMainApplication();
            final Locale oldLocale = app.getLocale();
            app.setLocale(newLocale);
            
            DcslFramesManager.setRestartState(true);            
            
            try {
                super.commandPerformed(e);
            }
            catch (final CancelException ex) {
                app.setLocale(oldLocale);
            }
        }
    }

}

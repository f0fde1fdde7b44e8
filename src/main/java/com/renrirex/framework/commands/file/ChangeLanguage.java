package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.Command;
import com.renrirex.i18n.I18n;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractButton;

/**
 * Change l'application de langage
 */
public class ChangeLanguage extends Command
{
    /**
     * Constructeur
     * @param app Instance de l'application
     * @param command Commande (french, english...)
     */
    public ChangeLanguage(Application app, String command)
    {
        // The cast to String selects the icon-file constructor among the overloads.
        super(app, command, (String)null);
        // Sync the selected state with the current locale at once, so the item shows correctly
        // before any locale change event.
        onLocaleChanged(I18n.getInstance().getLocale());
    }

    /**
     * Constructeur
     * @param app Instance de l'application
     * @param cmd Commande
     * @param v Vue associée
     */
    public ChangeLanguage(Application app, String cmd, View v)
    {
        super(app, cmd, v);
        onLocaleChanged(I18n.getInstance().getLocale());
    }

    /**
     * Constructeur
     * @param app Instance de l'application
     * @param cmd Commande
     * @param f Frame
     */
    public ChangeLanguage(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
        onLocaleChanged(I18n.getInstance().getLocale());
    }

    /**
     * Constructeur
     * @param app Instance de l'application
     * @param cmd Commande
     * @param d Document
     */
    public ChangeLanguage(Application app, String cmd, Document d)
    {
        super(app, cmd, d);
        onLocaleChanged(I18n.getInstance().getLocale());
    }
    
    /**
     * Evénement exécuté lorsque la langue visualisée a changé
     * @param locale Locale affichée
     */
    @Override
    public void onLocaleChanged(Locale locale)
    {
        super.onLocaleChanged(locale);
        String actionCommand = getCommand();
        // Only "french" and "english" are handled, and any other command leaves the selection
        // unchanged. Locale.toString is compared, e.g. Locale.FRANCE gives "fr_FR" and Locale.US
        // gives "en_US".
        if (actionCommand.equals("french"))
        {
            setSelected(locale.toString().equals("fr_FR"));
        }
        else if (actionCommand.equals("english"))
        {
            setSelected(locale.toString().equals("en_US"));
        }
    }

    /**
     * Evénement de changement de langage déclenché
     */
    @Override public void commandPerformed(ActionEvent e)
    {
        // Only button sources carry an action command, so any other source is ignored.
        if (e.getSource() instanceof AbstractButton)
        {
            AbstractButton ab = (AbstractButton)e.getSource();
            String actionCommand = ab.getActionCommand();
            // The button's action command must equal this command's name.
            assert getCommand().equals(actionCommand);
            if (actionCommand.equals("french"))
            {
                // This must stay consistent with the "fr_FR" check in onLocaleChanged, or the item
                // will never show as selected.
                I18n.getInstance().setLocale(Locale.FRANCE);
            }
            else if (actionCommand.equals("english"))
            {
                I18n.getInstance().setLocale(Locale.US);
            }
        }
    }
}

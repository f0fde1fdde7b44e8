package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.Command;
import com.renrirex.i18n.I18n;
import com.renrirex.unit.UnitSystem;

import java.awt.event.ActionEvent;
import java.util.Locale;

import javax.swing.AbstractButton;

/**
 * Change le système d'unité
 */
public class ChangeUnitSystem extends Command
{
    /**
     * Constructeur
     * @param app Instance de l'application
     * @param command Commande (nom du système d'unité)
     */
    public ChangeUnitSystem(Application app, String command)
    {
        // The cast to String selects the icon-file constructor among the overloads.
        super(app, command, (String)null);
        // Refresh the selection from the current unit system at construction time.
        onLocaleChanged(I18n.getInstance().getLocale());
    }

    /**
     * Constructeur
     * @param app Instance de l'application
     * @param cmd Commande
     * @param v Vue associée
     */
    public ChangeUnitSystem(Application app, String cmd, View v)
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
    public ChangeUnitSystem(Application app, String cmd, Frame f)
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
    public ChangeUnitSystem(Application app, String cmd, Document d)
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
        // The locale change is only used as a refresh hook, and the locale value itself is
        // ignored.
        super.onLocaleChanged(locale);
        String actionCommand = getCommand();
        // The item is selected only when the command name equals the current unit system name, so
        // commands must be named after unit systems.
        setSelected(actionCommand.equals(UnitSystem.getInstance().getCurrentSystem()));
    }

    /**
     * Evénement de changement de système d'unité déclenché
     */
    @Override public void commandPerformed(ActionEvent e)
    {
        // Only button sources carry an action command, so any other source is ignored.
        if (e.getSource() instanceof AbstractButton)
        {
            AbstractButton ab = (AbstractButton)e.getSource();
            String actionCommand = ab.getActionCommand();
            assert getCommand().equals(actionCommand);
            // The action command is passed directly as the unit system name.
            UnitSystem.getInstance().setCurrentSystem(actionCommand);
        }
    }
}

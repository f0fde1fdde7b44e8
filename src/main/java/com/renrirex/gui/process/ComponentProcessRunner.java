package com.renrirex.gui.process;

import com.renrirex.i18n.I18n;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Execute un traitement dans la thread SWING avec une fenetre de progression modal.
 *
 * <p>Reference le composant passé en paramètre du constructeur.</p>
 * <p>L'objet graphique JProcessDialog est crée à l'appel de run()
 * en fonction du type du composant father.</p>
 */
public class ComponentProcessRunner implements ProcessRunner
{
    /**
     * Construction de ComponentProcessRunner.
     *
     * @param parent composant père.
     */
    public ComponentProcessRunner(Component parent)
    {
        super();
        m_Parent=parent;
    }

    /**
     * Instancie l'élément graphique JProcessDialog.
     * @param process traitement à executer
     * @return result du process
     */
    public boolean run(Treatment process)
    {
        JProcessDialog dialog;

        Component window;

        // A Window is used as its own owner. Any other component is mapped to its enclosing
        // window, which is null when it has none.
        if (m_Parent instanceof Window)
            window=m_Parent;
        else
            window=SwingUtilities.windowForComponent(m_Parent);

        // A null window takes the Frame constructor, where Swing substitutes its shared hidden
        // owner frame.
        if (window == null || window instanceof Frame)
            dialog = new JProcessDialog((Frame)window,I18n.getLabel(process.getI18nTitleID()),process);
        else if (window instanceof Dialog)
            dialog = new JProcessDialog((Dialog)window,I18n.getLabel(process.getI18nTitleID()),process);
        else
            dialog = new JProcessDialog((Window)window,I18n.getLabel(process.getI18nTitleID()),process);
        // Blocks until the dialog closes, then returns the result of doModal, which is always
        // false.
        return dialog.doModal();
    }

    private Component m_Parent;
}

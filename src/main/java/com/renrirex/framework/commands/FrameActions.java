package com.renrirex.framework.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.reflection.ReflectionException;

import javax.swing.JMenuItem;

/**
 * Fournie des commandes permettant de construire une ou plusieurs actions 
 * du menu général.
 */
public class FrameActions extends CommandsGroup
{
    private Frame m_Frame;
    
    public FrameActions(Frame f)
    {
        // f must not be null, because it is dereferenced before the field is set.
        super(f.getApplication());
        m_Frame = f;
    }
    
    /**
     * @return Retourne la fenêtre
     */
    public Frame getFrame()
    {
        return m_Frame;
    }
    
    /**
     * Construit le menu système à partir du registre
     * @param name Nom du menu dans la liste des menus (registry : resources/systemmenu/[name])
     * @return Instance du menu construit
     */
    @Override
    public JMenuItem makeSystemMenu(String name)
    {
        String path = "resources/systemmenu/"+name;
        // The menu class name is read from the frame's registry, not the application's. The assert
        // only fires when assertions are enabled.
        String menuClassString = getFrame().getRegistry().get(path).stringValue();
        assert menuClassString != null : path+" n'existe pas dans la base des registres de la fenêtre (Frame)";
        try
        {
            // The menu class needs a constructor taking a Frame. Reflection failures are rethrown
            // unchecked, so callers need no checked handling.
            JMenuItem result = (JMenuItem)Application.java.createObject(menuClassString, Frame.class, getFrame());
            return result;
        }
        catch (ReflectionException ex)
        {
            throw new RuntimeException(ex);
        }
    }
}

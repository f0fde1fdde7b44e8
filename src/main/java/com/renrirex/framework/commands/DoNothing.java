package com.renrirex.framework.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;

import java.awt.event.ActionEvent;

/**
 * Ne fait rien si la commande est chargée à partir du registre, sinon,
 * il faut surcharger la méthode run pour personaliser le comportement
 */
public class DoNothing extends Command
{
    public DoNothing(String name)
    {
        super(null, name);
    }
    
    public DoNothing(Application app, String cmd, String iconFileName)
    {
        super(app, cmd, iconFileName);
    }
    
    public DoNothing(Application app, String cmd, View v)
    {
        super(app, cmd, v);
    }
    
    public DoNothing(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
    }
    
    public DoNothing(Application app, String cmd, Document d)
    {
        super(app, cmd, d);
    }
    
    /**
     * The cast to String selects the icon-file constructor, since a bare null would be ambiguous
     * among the String, View, Frame and Document overloads.
     */
    public DoNothing(Application app, String cmd)
    {
        this(app, cmd, (String)null);
    }
    
    /**
     * The body is empty on purpose, so triggering the command has no effect unless a subclass
     * overrides this.
     */
    @Override
    public void commandPerformed(ActionEvent e)
    {
    }
}

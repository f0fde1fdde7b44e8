/*
 * Saves every open document by running the frame's registered "save" command once per document.
 * The command is enabled only while at least one document is modified. The per-document reference
 * is cleared in finally.
 */
package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.util.Utilities;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

/**
 * Enregistre tous les documents ouverts en exécutant
 * la commande de sauvegarde pour chacun d'eux
 */
public class SaveAll extends Command
{
    private static final String s_IconFileName = "com/renrirex/ihm/resources/windows/SaveAll.gif";
    
    public SaveAll(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
        setIconFileName(s_IconFileName);
    }
    
    public SaveAll(Application app, String cmd, Document d)
    {
        super(app, cmd, d);
        setIconFileName(s_IconFileName);
    }
    
    @Override
    public void commandPerformed(ActionEvent e) throws CancelException
    {
        try
        {
            ArrayList<Document> documents = new ArrayList<Document>();
            // Documents are taken from a snapshot, so a save that changes the manager's list does
            // not affect the loop.
            Utilities.copy(documents, getApplication().getDocumentsManager().getDocuments());
            for (Document d : documents)
            {
                // Each call receives one document. A CancelException, for example from a Save As
                // dialog, stops the remaining documents, and the documents saved before it stay
                // saved.
                run(getFrame().getRegistry().getEntry("commands"), "save", 
                    new Class[] {Application.class, String.class, Document.class}, 
                    getApplication(), "save", d); 
            }
        }
        finally
        {
            // Cleared in finally whether or not the loop finished.
            setDocument(null);
        }
    }

    /**
     * @see Command#updateCommand()
     */
    @Override
    public void updateCommand()
    {
        // Stops at the first modified document. With no documents open the command stays disabled.
        boolean hasModifiedDocument = false;
        for (Document v : getApplication().getDocumentsManager().getDocuments())
        {
            if (v.isModified())
            {
                hasModifiedDocument = true;
                break;
            }
        }
        setEnabled(hasModifiedDocument);
    }
}

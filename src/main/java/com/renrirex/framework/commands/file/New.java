/*
 * Creates a new document of the first type listed under the application's "documents" registry
 * entry. selectDocument is protected so a subclass can choose the type another way.
 */
package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.DocumentsManager;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.util.Iterator;

/**
 * Crée un nouveau document du premier type de document
 * déclaré dans le registre
 */
public class New extends Command
{
    private static final String s_IconFileName = "com/renrirex/ihm/resources/windows/New.gif";
    
    public New(Application app, String cmd)
    {
        super(app, cmd, s_IconFileName);
    }

    public New(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
        // The Frame constructor of the superclass takes no icon, so the icon is set after it.
        setIconFileName(s_IconFileName);
    }
    
    @Override
    public void commandPerformed(ActionEvent e) throws CancelException
    {
        Application app = getApplication();
        DocumentsManager docManager = app.getDocumentsManager();
        RegistryEntry documents = app.getRegistry().getEntry("documents");
        RegistryEntry selectedDocument = selectDocument(documents);
        docManager.newDocument(selectedDocument);
    }
    
    /**
     * Returns the first child entry of documents in iteration order. With no entries the result
     * stays null and is passed as is to newDocument.
     */
    protected RegistryEntry selectDocument(RegistryEntry documents)
    {
        RegistryEntry result = null;
        for (Iterator iterator = documents.getEntries().iterator(); iterator.hasNext();)
        {
            RegistryEntry doc = (RegistryEntry)iterator.next();
            result = doc;
            break;
        }
        return result;
    }
}

package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.io.IOException;

/**
 * Enregistre le document, si le document n'existe pas
 * dans le système de fichiers la boite de dialogue de
 * sauvegarde de fichiers est affichée
 */
public class Save extends Command
{
    private static final String s_IconFileName = "com/renrirex/ihm/resources/windows/Save.gif";
    
    public Save(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
        setIconFileName(s_IconFileName);
    }
    
    public Save(Application app, String cmd, Document d)
    {
        super(app, cmd, d);
        setIconFileName(s_IconFileName);
    }
    
    @Override
    public void commandPerformed(ActionEvent e) throws CancelException
    {
        Document doc = getDocument();
        // An unmodified document is never written, which matches the enabled state in
        // updateCommand.
        if (doc != null && doc.isModified())
        {
            // A document with no file goes through the registered "saveAs" command, which picks a
            // file and then runs "save" again.
            if (doc.getFile() == null)
            {
                run(getFrame().getRegistry().getEntry("commands"), "saveAs", 
                    new Class[] {Application.class, String.class, Document.class}, 
                    getApplication(), "saveAs", getDocument()); 
            }
            else
            {
                try
                {
                    save(doc);
                }
                catch (IOException ex)
                {
                    // IOException is wrapped unchecked, while CancelException propagates
                    // unchanged.
                    throw new RuntimeException(ex);
                }
            }
        }
    }

    /**
     * @see Command#updateCommand()
     */
    @Override
    public void updateCommand()
    {
        Document doc = getDocument();
        setEnabled(doc != null && doc.isModified());
    }

    /**
     * Sauvegarde le document dans le système de fichiers
     * @param doc Document à stocker
     */
    protected void save(Document doc) throws CancelException, IOException
    {
        // Subclasses override save to change how the document is written.
        doc.save();
    }
}

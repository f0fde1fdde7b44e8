/*
 * Asks for a destination file, points the document at it, marks it modified and runs the frame's
 * registered "save" command. If that save is cancelled or fails, the previous file and modified
 * flag are restored before the exception leaves. The dialog's filters come from the document's own
 * "file" registry entry, with "fileToSaveFilter" preferred over "fileFilter".
 */
package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.log4j.FmkLogger;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.gui.SwingUtilitiesEx2;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Enregistre le document sous un autre nom
 */
public class SaveAs extends Command
{
    public SaveAs(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
    }
    
    public SaveAs(Application app, String cmd, Document d)
    {
        super(app, cmd, d);
    }
    
    @Override
    public void commandPerformed(ActionEvent e) throws CancelException
    {
        Document doc = getDocument();
        if (doc != null)
        {
            FmkLogger.out.debug("SaveAs : "+getDocument().getTitle());
            // The file is chosen before any state changes, so cancelling the dialog leaves the
            // document untouched.
            File file = selectFile(doc);
            File oldFile = doc.getFile();
            boolean oldModified = doc.isModified();
            try
            {
                doc.setFile(file);
                // Forced to true so that a save command that skips clean documents still writes.
                // Save, for one, does nothing unless isModified() is true.
                doc.setModified(true);
                file = doc.getFile();
                run(getFrame().getRegistry().getEntry("commands"), "save", 
                    new Class[] {Application.class, String.class, Document.class}, 
                    getApplication(), "save", getDocument()); 
            }
            catch (CancelException ex)
            {
                // CancelException and RuntimeException are rethrown unchanged after the rollback,
                // so callers such as Close still see the cancel.
                doc.setFile(oldFile);
                doc.setModified(oldModified);
                throw ex;
            }
            catch (RuntimeException ex)
            {
                doc.setFile(oldFile);
                doc.setModified(oldModified);
                throw ex;
            }
            catch (Throwable t)
            {
                // Any other Throwable gets the same rollback and is wrapped in a RuntimeException,
                // because commandPerformed only declares CancelException.
                doc.setFile(oldFile);
                doc.setModified(oldModified);
                throw new RuntimeException(t);
            }
        }
    }
    
    /**
     * Présente la boite de dialogue permettant à l'utilisateur 
     * de sélectionner le fichier dans lequel stocker le document
     * @param doc Document
     * @return Fichier de destination
     */
    protected File selectFile(Document doc) throws CancelException
    {
        // The document's current file is offered as the default, or null if it has never been
        // saved. The dialog title and the overwrite message are read from the same "file" entry.
        RegistryEntry docReg = doc.getRegistry();
        RegistryEntry reg = docReg.getEntry("file");
        FileFilter[] ff = makeFileFilter(reg);
        Frame frame = getFrame();
        File defaultFile = doc.getFile();
        File result = SwingUtilitiesEx2.chooseFileToSave(frame.getWindow(), 
            ff, 
            defaultFile,
            reg.getKey("saveDocumentTitle").stringValue(),
            reg.getKey("overrideFileMsg").stringValue(),
            frame.getApplication().getDirectoryPolicies(),
            frame);
        if (result == null)
        {
            throw new CancelException();
        }
        return result;
    }

    /**
     * Returns null when neither key is set, and that null is passed to the chooser. Unlike Open's
     * version, the filter string is not checked here.
     */
    private FileFilter[] makeFileFilter(RegistryEntry reg)
    {
        FileFilter[] result = null;
        String fileFilter = reg.getKey("fileToSaveFilter").stringValue();
        if (fileFilter == null)
        {
            fileFilter = reg.getKey("fileFilter").stringValue();
        }
        if (fileFilter != null)
        {
            result = SwingUtilitiesEx2.parseFileFilter(fileFilter);
        }
        return result;
    }        
}

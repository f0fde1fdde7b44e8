/*
 * Opens a file chosen in a dialog. The dialog's filters are built from each document type's
 * "file/fileFilter" registry value, and the chosen path is matched against those extensions to
 * pick the type handed to DocumentsManager.openDocument. selectFile, makeFileFilter and
 * selectDocument are protected, and openFile is public, so MultiOpen can reuse them for a
 * multi-file selection. A document type with a missing or too-short filter opens a registry viewer
 * on the documents entry and throws RuntimeException.
 */
package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.DocumentsManager;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.gui.registry.RegistryViewer;
import com.renrirex.framework.log4j.FmkLogger;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.gui.SwingUtilitiesEx2;
import com.renrirex.i18n.I18n;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.filechooser.FileFilter;

/**
 * Ouvre un document à partir du système de fichiers
 */
public class Open extends Command
{
    private static final String s_IconFileName = "com/renrirex/ihm/resources/windows/Open.gif";
    
    public Open(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
        setIconFileName(s_IconFileName);
    }
    
    @Override public void commandPerformed(ActionEvent e) throws CancelException
    {
        Application app = getApplication();
        RegistryEntry documents = app.getRegistry().getEntry("documents");
        File file = selectFile(documents);
        openFile(app, documents, file);
    }

    /**
     * The document type is derived from the file name alone, whichever filter the user had
     * selected in the dialog.
     */
    public void openFile(Application app, RegistryEntry documents, File file) throws CancelException
    {
        DocumentsManager docManager = app.getDocumentsManager();
        RegistryEntry selectedDocument = selectDocument(file, documents);
        docManager.openDocument(selectedDocument, file);
    }

    /**
     * A null from the chooser means the dialog was dismissed and becomes CancelException, so
     * openFile never gets a null file.
     */
    protected File selectFile(RegistryEntry documents) throws CancelException
    {
        FileFilter[] ff = makeFileFilter(documents);
        Frame frame = getFrame();
        File result = SwingUtilitiesEx2.chooseFileToOpen(frame.getWindow(), 
            ff, 
            false,
            documents.getKey("openDocumentTitle").stringValue(),
            frame.getApplication().getDirectoryPolicies(),
            frame);
        if (result == null)
        {
            throw new CancelException();
        }
        return result;
    }
        
    /**
     * Each type's filter is a '|'-separated string that alternates description and extension, for
     * example "Text|.txt" splits into two parts. Fewer than two parts is rejected. The filters of
     * all types are joined in registry order into one array for the dialog.
     */
    protected FileFilter[] makeFileFilter(RegistryEntry documents)
    {
        ArrayList<FileFilter> result = new ArrayList<FileFilter>();
        int k = 0;
        for (Iterator iterator = documents.getEntries().iterator(); iterator.hasNext(); ++k)
        {
            RegistryEntry doc = (RegistryEntry)iterator.next();
            String fileFilter = doc.get("file/fileFilter").stringValue();
            if (fileFilter != null)
            {
                String[] fileFilterTab = fileFilter.split("\\|");
                if (fileFilterTab.length < 2)
                {
                    // The registry viewer is opened on the whole documents entry before throwing,
                    // so the invalid value can be seen.
                    RegistryViewer.createFrame(documents);
                    throw new RuntimeException(I18n.getLabel("invalidDocumentFileTypeList", doc.getName()));
                }
    
                FileFilter[] localFileFilter = SwingUtilitiesEx2.parseFileFilter(fileFilter);
                for (FileFilter ff : localFileFilter)
                {
                    result.add(ff);
                }
            }
            else
            {
                RegistryViewer.createFrame(documents);
                throw new RuntimeException(I18n.getLabel("allDocumentsShouldHaveFileFilter", doc.getName()));
            }
        }
        return result.toArray(new FileFilter[result.size()]);
        
    }

    /**
     * Returns the first type, in registry order, with an extension that ends the file path.
     * Otherwise it falls back to the first type with a warning, and returns null only when there
     * are no types at all.
     */
    protected RegistryEntry selectDocument(File file, RegistryEntry documents)
    {
        RegistryEntry result = null;
        String filePath = file.getPath();
        for (Iterator i = documents.getEntries().iterator(); i.hasNext();)
        {
            RegistryEntry doc = (RegistryEntry)i.next();
            String fileFilter = doc.get("file/fileFilter").stringValue();
            if (fileFilter != null)
            {
                String[] fileFilterTab = fileFilter.split("\\|");
                if (fileFilterTab.length < 2)
                {
                    RegistryViewer.createFrame(documents);
                    throw new RuntimeException(I18n.getLabel("invalidDocumentFileTypeList", doc.getName()));
                }
    
                // Le filtre alterne description et extension : seules les extensions sont comparées
                for (int j = 0, k = 0; result == null && j < fileFilterTab.length; ++k, j += 2)
                {
                    // Extensions sit at odd indices. With "Text|.txt|Log|.log" and "/tmp/a.log",
                    // j=0 tests ".txt" (no) and j=2 tests ".log" (yes). endsWith is
                    // case-sensitive, so "a.LOG" would not match.
                    if (filePath.endsWith(fileFilterTab[j+1]))
                    {
                        result = doc;
                    }
                }
                // Stops at the first matching type, so when two types share an extension the
                // earlier registry entry wins.
                if (result != null)
                {
                    break;
                }
            }
            else
            {
                RegistryViewer.createFrame(documents);
                throw new RuntimeException(I18n.getLabel("allDocumentsShouldHaveFileFilter", doc.getName()));
            }
        }
        // No extension matched: the first type is used, as New does, instead of failing.
        if (result == null)
        {
            FmkLogger.out.warn("aucun type de documents spécifique pour le fichier '"+file.getName()+"', le premier type de document est utilisé");
            for (Iterator iterator = documents.getEntries().iterator(); iterator.hasNext();)
            {
                RegistryEntry doc = (RegistryEntry)iterator.next();
                result = doc;
                break;
            }
        }
        return result;
    }    
}

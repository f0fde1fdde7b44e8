/*
 * Lets the user pick several files in one chooser and opens each through Open.openFile. It reuses
 * Open's file filters and Open's choice of document type for each file. An empty or cancelled
 * selection throws CancelException before any file is opened.
 */
package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.gui.SwingUtilitiesEx2;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

/**
 * Ouvre un ou plusieurs documents à partir du système
 * de fichiers
 */
public class MultiOpen extends Open
{
    public MultiOpen(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
    }
    
    @Override
    public void commandPerformed(ActionEvent e) throws CancelException
    {
        Application app = getApplication();
        RegistryEntry documents = app.getRegistry().getEntry("documents");
        File[] files = selectFiles(documents);
        // Files open in selection order. A CancelException from one file stops the loop and leaves
        // the files already opened open.
        for (File file : files)
        {
            openFile(app, documents, file);
        }
    }

    /**
     * result stays null unless the dialog is approved. A null or empty array is turned into
     * CancelException, so callers always get at least one file.
     */
    protected File[] selectFiles(RegistryEntry documents) throws CancelException
    {
        File[] result = null;
        FileFilter[] ff = makeFileFilter(documents);
        Frame frame = getFrame();
        JFileChooser jFC = SwingUtilitiesEx2.newFileChooserToOpen(ff, 
            false,
            documents.getKey("openDocumentTitle").stringValue(),
            frame.getApplication().getDirectoryPolicies(),
            frame);
        // Must be enabled before showOpenDialog for getSelectedFiles to return more than one file.
        jFC.setMultiSelectionEnabled(true);
        if (jFC.showOpenDialog(frame.getWindow()) == JFileChooser.APPROVE_OPTION)
        {
            result = jFC.getSelectedFiles();
        }
        if ((result == null) || (result.length == 0))
        {
            throw new CancelException();
        }
        return result;
    }    
}

/*
 * Closes the current document, first asking whether to save it when it has unsaved changes. Yes
 * delegates the saving to the frame's registered "save" command, No drops the changes, and Cancel
 * throws CancelException so the document stays open. Without an attached document nothing happens,
 * and updateCommand disables the command.
 */
package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.i18n.I18n;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Ferme le document courant, en proposant de l'enregistrer
 * s'il a été modifié
 */
public class Close extends Command
{
    public Close(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
    }
    
    public Close(Application app, String cmd, Document d)
    {
        super(app, cmd, d);
    }
    
    @Override
    public void commandPerformed(ActionEvent e) throws CancelException
    {
        Document doc = getDocument();
        if (doc != null)
        {
            if (doc.isModified())
            {
                // The answer is compared with JOptionPane's yes, no and cancel constants. Any
                // other value matches no case and falls through to closeDocument.
                int res = SwingUtilitiesEx.showConfirmMsg(getFrame().getWindow(), 
                    I18n.getString("confirmCloseNotSavedDocument", doc.getTitle()), true);
                switch (res)
                {
                case JOptionPane.YES_OPTION:
                    // The save goes through the frame's "commands" registry entry, with a
                    // (Application, String, Document) signature. A CancelException thrown by that
                    // save propagates and skips closeDocument, so the document stays open.
                    run(getFrame().getRegistry().getEntry("commands"), "save", 
                        new Class[] {Application.class, String.class, Document.class}, 
                        getApplication(), "save", doc); 
                    break;
                    
                case JOptionPane.NO_OPTION:
                    // The changes are abandoned: the flag is cleared so the document counts as
                    // clean when it is closed.
                    doc.setModified(false);
                    break;
                    
                case JOptionPane.CANCEL_OPTION:
                    throw new CancelException(I18n.getString("close.command.cancel"), getCommand());
                }
            }
            // Reached for an unmodified document, after a successful save or after a No answer.
            getApplication().getDocumentsManager().closeDocument(doc);
        }
    }
    
    /**
     * @see Command#updateCommand()
     */
    @Override
    public void updateCommand()
    {
        setEnabled(getDocument() != null);
    }
}

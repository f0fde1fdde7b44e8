/*
 * Closes the active frame and then every other frame by running each frame's registered
 * "closeFrame" command. A CancelException from any frame stops the rest and propagates. The
 * command's frame reference is cleared in finally, whatever the outcome.
 */
package com.renrirex.framework.commands.file;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.FramesManager;
import com.renrirex.framework.commands.Command;
import com.renrirex.util.Utilities;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

/**
 * Ferme la fenêtre active puis toutes les autres fenêtres de l'application
 */
public class Quit extends Command
{
    public Quit(Application app, String cmd, Frame f)
    {
        super(app, cmd, f);
    }
    
    @Override public void commandPerformed(ActionEvent e) throws CancelException
    {
        try
        {
            FramesManager fm = getFramesManager();
            Frame activeFrame = fm.getActiveFrame();
            // The active frame is closed first. The assertion in the loop requires that closing it
            // removed it from the manager's frame list.
            runCloseFrameCommand(activeFrame);
            ArrayList<Frame> frames = new ArrayList<Frame>();
            // The loop runs over a snapshot, not over the manager's own collection, which the
            // closeFrame commands may change.
            Utilities.copy(frames, getApplication().getFramesManager().getFrames());
            for (Frame f : frames)
            {
                assert f != activeFrame : "on ne doit pas fermer la fenêtre active plusieurs fois";
                runCloseFrameCommand(f);
            }
        }
        finally
        {
            // Cleared even on cancel, so the command does not keep a reference to a frame that may
            // have been closed.
            setFrame(null);
        }
    }


    /**
     * Each frame's own registry supplies its "closeFrame" command, built with (Application,
     * String, Frame) and the frame as argument.
     */
    private void runCloseFrameCommand(Frame f) throws CancelException
    {
        run(f.getRegistry().getEntry("commands"), "closeFrame", 
            new Class[] {Application.class, String.class, Frame.class}, 
            getApplication(), "closeFrame", f); 
    }
}

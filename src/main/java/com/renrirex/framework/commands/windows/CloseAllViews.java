/*
 * Closes every view of the command's frame one at a time. For each view it runs the "closeView"
 * command from the frame's registry, passing the view that is active at that moment.
 */
package com.renrirex.framework.commands.windows;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.Command;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

public class CloseAllViews extends Command
{
	public CloseAllViews(Application app, String cmd)
	{
		super(app, cmd);
	}

	public CloseAllViews(Application app, String cmd, Frame f)
	{
		super(app, cmd, f);
	}

	public void commandPerformed(ActionEvent e) throws CancelException
	{
		Frame frame = getFrame();

		// The active view is read again after each close, so the loop ends only when the frame
		// reports no active view; each closeView run has to change which view is active.
		for (View activeView = frame.getActiveView();
				activeView != null;
				activeView = frame.getActiveView())
		{
			run(getFrame().getRegistry().getEntry("commands"),
				"closeView",
				new Class[] { Application.class, String.class, View.class },
				getApplication(),
				"closeView", activeView);
		}
	}
}

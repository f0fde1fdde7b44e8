/*
 * Command that hands its own frame to the frames manager's onCloseFrame, which performs the actual
 * closing.
 */
package com.renrirex.framework.commands.windows;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

public class CloseFrame extends Command
{
	public CloseFrame(Application app, String cmd, Frame f)
	{
		super(app, cmd, f);
	}

	public void commandPerformed(ActionEvent e) throws CancelException
	{
		getFramesManager().onCloseFrame(getFrame());
	}
}

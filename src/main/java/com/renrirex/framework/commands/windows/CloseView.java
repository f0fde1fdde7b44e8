/*
 * Command that closes the view it is bound to through the frames manager. It stays disabled while
 * getView() returns null, for example when it was built with only a frame.
 */
package com.renrirex.framework.commands.windows;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.Command;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

public class CloseView extends Command
{
	public CloseView(Application app, View view)
	{
		this(app, "closeView", view);
	}

	public CloseView(Application app, String cmd, View v)
	{
		super(app, cmd, v);
	}

	public CloseView(Application app, String cmd, Frame f)
	{
		super(app, cmd, f);
	}

	public void commandPerformed(ActionEvent e) throws CancelException
	{
		View view = getView();

		// With no view the command does nothing, which matches updateCommand disabling it in that
		// case.
		if (view != null)
			getFramesManager().onCloseView(view);
	}

	public void updateCommand()
	{
		setEnabled(getView() != null);
	}
}

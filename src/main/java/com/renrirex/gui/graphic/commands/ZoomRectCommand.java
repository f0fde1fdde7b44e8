/*
 * Toolbar command that does not zoom by itself. It switches the view's controller into the
 * zoom-to-rectangle state, named as a class string, and shows the zone icon.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;

public class ZoomRectCommand extends ChangeStateCommand
{

	public ZoomRectCommand( Application application , String actionCommand , Frame frame )
	{
		super( application , actionCommand , frame );
		resInit();
	}

	public ZoomRectCommand( Application application, View view )
	{
		super( application , "zoomrect" , view );
		resInit();
	}

	public ZoomRectCommand( CommandsGroup group ,  View view )
	{
		super( group , "zoomrect" , view );
		resInit();
	}

	private void resInit()
	{
		// The state is given as a fully qualified class name string, so renaming that class is not
		// caught at compile time.
		setStateClass("com.renrirex.gui.graphic.controller.ZoomBoundsState");
		setIconFileName("com/renrirex/ivl/ihm/resources/zoom_zone.gif");
	}
}

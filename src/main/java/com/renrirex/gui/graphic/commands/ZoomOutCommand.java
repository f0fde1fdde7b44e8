/*
 * Zooms a 2D view out by doubling the width and height of its client rectangle about the same
 * centre. The change is recorded on the component's view undo manager so it can be undone, and 2D
 * event listeners are notified.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.ClientRectZoomedEdit;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.awt.geom.Rectangle2D;

public class ZoomOutCommand extends Command2D
{

	public ZoomOutCommand( Application application , String actionCommand , Frame frame )
	{
		super( application , actionCommand , frame );
		resInit();
	}

	public ZoomOutCommand( Application application ,  View view )
	{
		super( application , "zoomout" , view );
		resInit();
	}

	public ZoomOutCommand( CommandsGroup group ,  View view )
	{
		super( group , "zoomout" , view );
		resInit();
	}

	private void resInit()
	{
		setIconFileName( "com/renrirex/ivl/ihm/resources/zoom_out.gif" );
	}

	protected void commandPerformed( ActionEvent evt ) throws CancelException
	{
		JComponent2D cmp = getComponent2D();
		// The edit captures the rectangle before any change. Its new rectangle is filled in only
		// after the zoom has been applied.
		ClientRectZoomedEdit edit = new ClientRectZoomedEdit( cmp , cmp.getClientRect() , null );
		Rectangle2D.Double rect = cmp.getClientRect();
		// Shifting the origin by half the old size keeps the centre fixed: x=10, width=100 (centre
		// 60) becomes x=-40, width=200 (centre still 60).
		rect.x -= rect.width / 2.0;
		rect.width *= 2.0;
		rect.y -= rect.height / 2.0;
		rect.height *= 2.0;
				cmp.zoom( rect );
		edit.setNewRectangle( cmp.getClientRect() );
		cmp.getViewUndoManager().addEdit( edit );
		cmp.fireEvent2D( Event2D.CLIENT_RECT );
	}
}

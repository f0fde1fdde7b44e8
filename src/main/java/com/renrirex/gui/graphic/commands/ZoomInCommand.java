/*
 * Zooms the 2D component in by a factor of two around the centre of its client rectangle and
 * records the change as an undoable view edit. The edit is created from the rectangle before the
 * zoom and completed with the rectangle after it. It is then pushed onto the view undo manager
 * used by PreviousCommand and NextCommand. A CLIENT_RECT event tells listeners that the visible
 * area changed.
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

/**
 * ZoomInCommand.
 * <p>
 * Zoom avant
 */
@SuppressWarnings("serial")
public class ZoomInCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public ZoomInCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		resInit();
	}

	public ZoomInCommand(Application app, View view) {
    super(app, "zoomin", view);
		resInit();
	}

	public ZoomInCommand(CommandsGroup grp, View view) {
		super(grp, "zoomin", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
    setIconFileName("com/renrirex/ivl/ihm/resources/zoom_in.gif");
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
    JComponent2D cmp = getComponent2D();
		// The edit is built before the rectangle is altered; its new rectangle stays null until
		// after the zoom.
		ClientRectZoomedEdit edit = new ClientRectZoomedEdit(cmp, cmp.getClientRect(), null);      
		Rectangle2D.Double rect = cmp.getClientRect();
		// Halving each side and shifting the origin by half of the new side keeps the centre
		// fixed. For example, x=0, y=0, width=100, height=80 becomes x=25, y=20, width=50,
		// height=40, still centred on (50, 40).
		rect.width /= 2;
    rect.x += (rect.width / 2);
    rect.height /= 2;
    rect.y += (rect.height / 2);
		cmp.zoom(rect);
    // The new rectangle is read back from the component after zoom, so the edit records whatever
    // zoom actually applied.
    edit.setNewRectangle(cmp.getClientRect());
		cmp.getViewUndoManager().addEdit(edit);
		// Fired last, once both the view and its undo history are updated.
		cmp.fireEvent2D(Event2D.CLIENT_RECT);
	}
}

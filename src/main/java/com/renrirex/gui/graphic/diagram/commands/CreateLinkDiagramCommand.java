package com.renrirex.gui.graphic.diagram.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.commands.ChangeStateCommand;

/**
 * Permet de créer une liaison du diagramme ou d'en modifier une. La liaison est donnée par le
 * controller de la vue @see com.renrirex.gui.graphic.diagram.controller.CreateLinkDiagramState.
 */
public class CreateLinkDiagramCommand extends ChangeStateCommand {
	public CreateLinkDiagramCommand(Application application, String name, Frame frame) {
		super(application, name, frame);
		resInit();
	}
	
	public CreateLinkDiagramCommand(Application application, View view) {
		super(application, "createLink", view);
		resInit();
	}
	
	public CreateLinkDiagramCommand(CommandsGroup grp, View view) {
		super(grp, "createLink", view);
		resInit();
	}

	/**
	 * Every constructor calls this after super, so the icon and state class are set whichever
	 * constructor is used. The state class is named by a string, so a rename is not caught at
	 * compile time.
	 */
	private void resInit() {
		setIconFileName("com/renrirex/gui/graphic/resources/createlink.gif");
		setStateClass("com.renrirex.gui.graphic.diagram.controller.CreateLinkDiagramState");
	}
}

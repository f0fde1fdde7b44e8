package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.Command;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;

/**
 * Command2D.
 * <p>
 * Classe de base pour les commandes traitées par le Framework pour un composant graphique 2D.
 */
public abstract class Command2D extends Command {

	private static final long serialVersionUID = 2897649553697926103L;

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public Command2D(Application app, String key, Frame frame) {
		super(app, key, frame);
	}

	public Command2D(Application app, String key, View<?> component) {
		super(app, key, component);
	}

	public Command2D(CommandsGroup actions, String key, View<?> component) {
		// The parent constructor receives a null Application here, and the group is attached right
		// after it returns.
		super(null, key, component);
		setActions(actions);
	}

	// **************************************************************************
	// Accessors
	// **************************************************************************
	public JComponent2D getComponent2D() {
    // A null result means no 2D component is associated with the view. The updateCommand methods
    // test for it before any other call.
    JComponent2D result = JComponent2D.getComponent2D(getView());
		return result;
	}

  /**
   * Active la commande si un composant 2D est associé à la vue.
   */
  @Override
  public void updateCommand() {
    // Default rule: the command is enabled exactly when a 2D component exists. Subclasses either
    // call this first or replace it.
    setEnabled(getComponent2D() != null);
  }
}

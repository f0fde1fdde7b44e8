/*
 * Maps command names to commands for one application, each command being built for a frame.
 * buildActions reads the descriptions from a registry entry, loads each class, and creates it
 * through an (Application, String, Frame) constructor or a no-argument one followed by initialize.
 * A command with an existing name replaces the stored one. updateCommands and dispose pass on to
 * each command.
 */
package com.renrirex.framework.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.registry.RegistryEntry;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import javax.swing.JMenuItem;

import org.apache.log4j.Logger;

public class CommandsGroup extends HashMap<String, Command> {	

	public CommandsGroup(final Application app) {
		m_Application = app;
	}
	
	public void updateCommands() {
		for (Command c : values()) {
			c.updateCommand();
		}
	}
	
	public void dispose() {
		for (Command c : values()) {
			c.dispose();
		}
	}

	public void buildActions(final Frame frame, final RegistryEntry cmdsEntry) {
		CommandsGroupDesc cgd = new CommandsGroupDesc(cmdsEntry);
		for (CommandDesc cd : cgd.getCommandsDesc()) {
			Command action;
			try {
				String name = cd.getName();
				String className = cd.getClassName();
				Class<?> clazz = getClass().getClassLoader().loadClass(className);
				try {
					Constructor<?> c = clazz.getConstructor(Application.class, String.class, Frame.class);
					action = (Command)c.newInstance(frame.getApplication(), name, frame);
				} catch (NoSuchMethodException e) {
					// Classes without the three-argument constructor need a public no-argument one
					// and are then initialized explicitly with the same values.
					Constructor<?> c = clazz.getConstructor();
					action = (Command)c.newInstance();
					action.initialize(frame.getApplication(), name, frame);
				}
				String icon = cd.getIcon();
				if (icon != null) {
					action.setIconFileName(icon);
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// A failure on a class is wrapped in RuntimeException, leaving the commands built
			// before it in the map.
			put(action.getCommand(), action);
		}
	}

	public void put(Command cmd) {
		put(cmd.getCommand(), cmd);
	}

	public Command newDoNothing(final String name) {
		// Returns the existing command for this name when there is one; only a missing name gets a
		// new DoNothing, which is stored.
		Command result = get(name);
		if (result == null) {
			result = new DoNothing(getApplication(), name);
			put(name, result);
		}
		return result;
	}

	public JMenuItem makeSystemMenu(final String name) {
		throw new UnsupportedOperationException();
	}

	public Application getApplication() {
		return m_Application;
	}

	private static final Logger s_Logger = Logger.getLogger(CommandsGroup.class);

	private Application m_Application;

}

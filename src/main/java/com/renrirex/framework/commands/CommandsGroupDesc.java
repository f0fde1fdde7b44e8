/*
 * Turns a registry entry into command descriptions, one per name, kept in the order first seen.
 * Direct keys give name=className; sub-entries give "class" and "icon" keys, and their other keys
 * are ignored. Sub-entries are read after the keys, so for key open=A plus a sub-entry open with
 * class=B, the single description for open ends with class B.
 */
package com.renrirex.framework.commands;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;

public class CommandsGroupDesc {
	
	public CommandsGroupDesc(final RegistryEntry cmdsEntry) {
		// cas {key}=className
		for (RegistryKey key : cmdsEntry.getKeys()) {
			String name = key.getName();
			String className = key.stringValue();
			CommandDesc cd = getCommandDesc(name);
			cd.setClassName(className);
		}
		// cas {entry}
		for (RegistryEntry entry : cmdsEntry.getEntries()) {
			String name = entry.getName();
			CommandDesc cd = getCommandDesc(name);
			for (RegistryKey key : entry.getKeys()) {
				String value = key.stringValue();
				if (key.getName().equals("class")) {
					cd.setClassName(value);
				}
				else if	(key.getName().equals("icon")) {
					cd.setIcon(value);
				}
			}
		}
	}
	
	public List<CommandDesc> getCommandsDesc() {
		return m_CommandsList;
	}

	private CommandDesc getCommandDesc(final String name) {
		// The map makes a repeated name reuse one description, while the list keeps the order of
		// creation.
		CommandDesc result = m_CommandsMap.get(name);
		if (result == null) {
			result = new CommandDesc(name);
			m_CommandsMap.put(name, result);
			m_CommandsList.add(result);
			if (s_Logger.isDebugEnabled()) {
				s_Logger.debug("creation de la commande '" + name + "'");
			}
		}
		return result;
	}

	private ArrayList<CommandDesc> m_CommandsList = new ArrayList<CommandDesc>();

	private HashMap<String, CommandDesc> m_CommandsMap = new HashMap<String, CommandDesc>();

	private static final Logger s_Logger = Logger.getLogger(CommandsGroupDesc.class);
}

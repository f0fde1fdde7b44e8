/*
 * Turns JDOM elements describing menus, popup menus, toolbars and key bindings into Swing objects
 * whose actions are commands from a CommandsGroup. Each item, button and key element names its
 * command in a "command" attribute, and an unknown name gets a logged do-nothing placeholder from
 * the group. createJMenu and createJMenuItem call each other to build nested submenus.
 * initializeKeyboard stores accelerator and mnemonic values on the commands themselves, and
 * installKeyBinding later reads the accelerators back to bind them on a component, so bindings
 * exist only for keys set beforehand. All methods are static and keep no state.
 */
package com.renrirex.framework.gui;

import com.renrirex.framework.commands.Command;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.framework.gui.extensions.JCommandCheckBoxMenuItem;
import com.renrirex.framework.gui.extensions.JCommandToggleButton;
import com.renrirex.framework.log4j.FmkLogger;
import com.renrirex.i18n.I18n;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

import org.jdom2.Attribute;
import org.jdom2.Element;

/**
 * Les methodes de cette classe traitent les ressources d'interface utilisateur
 * sous forme d'Element JDOM pour creer des objets Swing.
 */
public class UIBuilder
{
	/**
	 * Key under which initializeKeyboard stores a Boolean on a command when its key element
	 * carries a killFocus attribute.
	 */
	public static final String KILL_FOCUS_ON_ACCELERATOR = "killFocusOnAccelerator";


	/**
	 * Needs a "name" attribute, because getAttribute returns null when it is absent and getValue
	 * would then throw; each "separator" child becomes a separator, and every other child goes
	 * through createJMenuItem.
	 */
	public static JMenu createJMenu(CommandsGroup group, Element menu)
	{
		Iterable<Element> items = menu.getChildren();

		// Creation du menu
		JMenu result = new JMenu();

		// Nommage du menu
		String name = menu.getAttribute("name").getValue();
		// setAction takes the menu's text and enabled state from this command, so the title
		// depends on what newDoNothing puts in it.
		result.setAction(group.newDoNothing(name));


		// Creation des elements
		for(Element item : items)
		{
			if (item.getName().equals("separator"))
			{
				result.addSeparator();
			}
			else
			{
			    JMenuItem jMenuItem = createJMenuItem(group, item);
				result.add(jMenuItem);
			}
		}		
		return result;
	}

	public static JMenuItem createJMenuItem(CommandsGroup group, Element item)
	{
		String itemName = item.getName();
		JMenuItem result;
		// "menu" recurses into createJMenu, since a JMenu is a JMenuItem, giving a submenu;
		// "systemmenu" is handed to the group by its name attribute; any other element must be
		// "item" or "toggleItem" or newMenuItem throws.
		if (itemName.equals("menu"))
		{
			result = createJMenu(group, item);
		}
		else if (itemName.equals("systemmenu"))
		{
			result = group.makeSystemMenu(item.getAttribute("name").getValue());
		}
		else
		{
		    JMenuItem lResult = newMenuItem(item.getName());
		    Command command = getCommand(group, item);

            // The command supplies the item's text, enabled state and accelerator, so keys set by
            // initializeKeyboard show on the item.
            lResult.setAction(command);
            result = lResult;
		}
		return result;
	}
	
	/**
	 * Same child loop as createJMenu but into a JPopupMenu; the "name" attribute must still be
	 * present or getValue throws.
	 */
	public static JPopupMenu createJPopupMenu(CommandsGroup group, Element menu)
	{
		Iterable<Element> items = menu.getChildren();

		// Creation du menu
		JPopupMenu result = new JPopupMenu();

		String name = menu.getAttribute("name").getValue();


		// Creation des elements
		for(Element item : items)
		{
			if (item.getName().equals("separator"))
			{
				result.addSeparator();
			}
			else
			{
			    JMenuItem jMenuItem = createJMenuItem(group, item);
				result.add(jMenuItem);
			}
		}		
		return result;
	}
	
	/**
	 * Children must be "separator", "item" (plain button) or "toggleItem" (JCommandToggleButton);
	 * unlike newMenuItem the match is case-sensitive, and any other name throws with the localized
	 * ResourceNotFound message.
	 */
	public static JToolBar createJToolBar(CommandsGroup group, Element elToolBar)
	{
		// Cree la barre
		JToolBar result = new JToolBar();
		
		// Cree les boutons
		for(Element elButton: elToolBar.getChildren())
		{
			String elName = elButton.getName();
			
			// Cree le bouton (ou separator)
			AbstractButton button = null;
			if (elName.equals("separator"))
			{
				result.addSeparator();
				// Skips the command lookup, since a separator element carries no "command"
				// attribute.
				continue;
			}
			else if (elName.equals("item"))
			{
				// Its setText does nothing, so the text that setAction copies from the command
				// never reaches the button.
				button = new JButton()
				{
					/* L'action ne doit pas impacter le texte du bouton
					 * @see javax.swing.AbstractButton#setText(java.lang.String)
					 */
					@Override
					public void setText(String text)
					{
						// Ne fait rien
					}
				};
			}
			else if (elName.equals("toggleItem"))
			{
				button = new JCommandToggleButton();
			}
			else
			{
				throw new RuntimeException(I18n.getString("ResourceNotFound", elName));
			}

			// Recuperation du command
			Command cmd = getCommand(group, elButton);
			
			// Association du command au button
			button.setAction(cmd);
			
			// Ajout du bouton a la toolbar
			result.add(button);
		}
		return result;
	}
	
	/**
	 * Each child needs a "type" of accelerator or mnemonic and a "key" string parsed by
	 * KeyStroke.getKeyStroke; for example "control S" gives key code VK_S with the control
	 * modifier, and as a mnemonic "alt F" keeps only VK_F.
	 */
	public static void initializeKeyboard(CommandsGroup group, Element keyboard)
	{
		for(Element key : keyboard.getChildren())
		{
			String keyType = key.getAttribute("type").getValue();
			KeyStroke keyStroke = KeyStroke.getKeyStroke(key.getAttribute("key").getValue());
			// The lookup runs before the type check, so an element with an unknown type can still
			// get a placeholder command before the exception.
			Command command = getCommand(group, key);
			
			if (keyType.equals("accelerator"))
			{
				command.putValue(Action.ACCELERATOR_KEY, keyStroke);
			}
			else if (keyType.equals("mnemonic"))
			{
				command.putValue(Action.MNEMONIC_KEY, keyStroke.getKeyCode());
			}
			else
			{
				throw new RuntimeException(I18n.getString("ResourceNotFound", keyType)); 
			}
			
			// killFocus is optional; Boolean.parseBoolean turns any value other than "true" in any
			// case into false.
			Attribute attribute = key.getAttribute("killFocus");
			if (attribute != null)
			{
				String keyKillFocus = attribute.getValue();
				command.putValue(KILL_FOCUS_ON_ACCELERATOR, Boolean.parseBoolean(keyKillFocus));
			}
		}
	}
	
	/**
	 * Runs in two passes over the group: every command with an accelerator is put in the
	 * WHEN_IN_FOCUSED_WINDOW input map under its NAME, then the action map links that same key to
	 * the command, so the keystroke fires while any component in the window has focus.
	 */
	public static void installKeyBinding(CommandsGroup group, JComponent cmp)
	{
		InputMap imap = cmp.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);

		for(Action a : group.values())
		{
			KeyStroke ks = (KeyStroke)a.getValue(Action.ACCELERATOR_KEY);
			if (ks != null)
			{
				// A command with an accelerator must also have a non-null NAME, or toString throws
				// here.
				imap.put(ks, a.getValue(Action.NAME).toString());
			}
		}

		// Associe aux commandes les touches derivees
		ActionMap amap = cmp.getActionMap();
		
		for(Action a : group.values())
		{
			KeyStroke ks = (KeyStroke)a.getValue(Action.ACCELERATOR_KEY);
			if (ks != null)
			{
				// The action map key is the NAME object, while the input map used its toString();
				// the two match when NAME is a String.
				amap.put(a.getValue(Action.NAME), a);
			}
		}
	}

	/**
	 * Protected constructeur
	 *
	 */
	protected UIBuilder()
	{
		super();
	}
	
	/**
	 * Requires a "command" attribute on the element; getCommand serves menu items, toolbar buttons
	 * and key elements alike.
	 */
	private static Command getCommand(CommandsGroup group, Element item)
	{
		// D'abord, recherche si une commande de ce nom existe dans le document
		String commandName = item.getAttribute("command").getValue();
		Command command = group.get(commandName);
		if (command == null )
		{
			// Cree une entree bidon
			FmkLogger.out.info("création d'une commande par défaut pour '"+commandName+"'");
			command = group.newDoNothing(commandName);
		}
		return command;
	}
	
	/**
	 * Creation d'un JCommandCheckBoxMenuItem
	 */
	private static JMenuItem newJCommandCheckBoxMenuItem()
	{
		return new JCommandCheckBoxMenuItem();
	}
	
	/**
	 * Creation d'un JMenuItem
	 */
	private static JMenuItem newJMenuItem()
	{
		return new JAppMenuItem();
	}
	
	/**
	 * Case-insensitive, so "Item" or "TOGGLEITEM" are accepted here; any other type throws with
	 * the ResourceNotFound message.
	 */
	private static JMenuItem newMenuItem(String type)
	{
	    JMenuItem lResult;
	    
		if (type.equalsIgnoreCase("item"))
		{
		    lResult = newJMenuItem();
		}
		else if (type.equalsIgnoreCase("toggleItem"))
		{
		    lResult = newJCommandCheckBoxMenuItem();
		}
		else
		{
    		throw new RuntimeException(I18n.getString("ResourceNotFound", type));
		}
		
		return lResult;
	}
}

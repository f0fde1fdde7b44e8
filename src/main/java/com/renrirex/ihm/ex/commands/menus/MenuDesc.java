/*
 * Describes one node of a menu tree: a named submenu holding an ordered list of child
 * descriptions, or a command item whose name follows its command's label. Each instance takes a
 * unique id from a class-wide counter. Name searches walk the subtree depth-first. Children can be
 * reordered and removed, and removal honours a removable flag that cascades down when cleared.
 * completeDescription walks the tree to fill a table keyed by command label.
 */
package com.renrirex.ihm.ex.commands.menus;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.commands.ShortCutManager;
import com.renrirex.ihm.ex.commands.commands.UiCommand;

import java.util.Hashtable;
import java.util.Vector;


public class MenuDesc
{

	public MenuDesc()
	{
		super();
		m_MDLst = new Array();
		m_Removable = true;
		// Ids rise by one per construction, so the first MenuDesc gets 0 and the next gets 1.
		m_Id = s_CurrentId;
		s_CurrentId++;
	}

	public boolean isRoot()
	{
		return m_Parent == null;
	}

	public boolean isLeaf()
	{
		return this.getCommand() != null;
	}

	public void setParent(MenuDesc MD)
	{
		m_Parent = MD;
	}

	public MenuDesc getParent()
	{
		return m_Parent;
	}

	public void setName(String N)
	{
		// Once a command is set, the name is locked to the command label and this call is ignored.
		if (this.getCommand() == null)
		{
			m_Name = N;
		}
	}
	public String getName()
	{
		return m_Name;
	}

	public void setCommand(UiCommand Cmd)
	{
		m_Cmd = Cmd;
		// Passing null clears the command but keeps the previous name.
		if (m_Cmd != null)
		{
			m_Name = Cmd.getCommandLabel();
		}
	}
	public UiCommand getCommand()
	{
		return m_Cmd;
	}

	public boolean hasCommand()
	{
		return m_Cmd != null;
	}


	public int getNbSons()
	{
		return m_MDLst.getCount();
	}
	/**
	 * Checks direct children only, using equals(MenuDesc), so another instance with the same
	 * command, or with the same name when neither has a command, also counts.
	 */
	public boolean hasSon(MenuDesc Son)
	{
		boolean Res = false;
		MenuDesc MD = null;
		for (int i = 0; (!Res) && (i < getNbSons()); i++)
		{
			MD = getSon(i);
			Res = MD.equals(Son);
		}
		return Res;
	}
	public int getIndexOf(MenuDesc Son)
	{
		return m_MDLst.indexOf(Son);
	}
	public ShortCutManager getShortCutManager()
	{
		return m_ShortCutManager;
	}
	public void setShortCutManager(ShortCutManager scM)
	{
		m_ShortCutManager = scM;
	}

	public MenuDesc getSon(int i)
	{
		return (MenuDesc) m_MDLst.getItem(i);
	}
	/**
	 * Depth-first search: each child is tested, then its whole subtree, before the next sibling is
	 * tried; the first match or null is returned.
	 */
	public MenuDesc getSon(String Name)
	{
		MenuDesc Res = null;
		MenuDesc Elem = null;
		IIterator iter = m_MDLst.getItems();
		iter.start();
		while ((Res == null) && (!iter.exhausted()))
		{
			Elem = (MenuDesc) iter.getItem();
			if (Name.equals(Elem.getName()))
			{
				Res = Elem;
			}
			else
			{
				Res = Elem.getSon(Name);
			}
			iter.next();
		}
		return Res;
	}

	/**
	 * Same depth-first search, but both name and id must match.
	 */
	public MenuDesc getSon(String Name, int Id)
	{
		MenuDesc Res = null;
		MenuDesc Elem = null;
		IIterator iter = m_MDLst.getItems();
		iter.start();
		while ((Res == null) && (!iter.exhausted()))
		{
			Elem = (MenuDesc) iter.getItem();

			if (Name.equals(Elem.getName()) && Id == Elem.getId())
			{
				Res = Elem;
			}
			else
			{
				Res = Elem.getSon(Name, Id);
			}
			iter.next();
		}
		return Res;
	}

	public IIterator getSons()
	{
		return m_MDLst.getItems();
	}
	public void addSon(MenuDesc Son)
	{
		m_MDLst.append(Son);
	}
	public void insertSon(MenuDesc Son, int Index)
	{
		m_MDLst.insert(Index, Son);
	}
	/**
	 * Moves Son one place toward the end, so with [A,B,C], pushSon(A) gives [B,A,C]; a son already
	 * last stays put.
	 */
	public void pushSon(MenuDesc Son)
	{
		int ind = m_MDLst.indexOf(Son);
		if (ind < m_MDLst.getCount() - 1)
		{
			m_MDLst.removeItem(Son);
			m_MDLst.insert(ind + 1, Son);
		}
	}
	/**
	 * Mirror of pushSon: moves Son one place toward the front, and the first son stays put.
	 */
	public void popSon(MenuDesc Son)
	{
		int ind= m_MDLst.indexOf(Son);
		if (ind>0)
		{
			m_MDLst.removeItem(Son);
			m_MDLst.insert(ind - 1, Son);
		}
	}
	public void removeSon(MenuDesc Son)
	{
		// A non-removable son is silently kept.
		if (Son.isRemovable())
		{
			m_MDLst.removeItem(Son);
		}
	}
	public void forcedRemoveSon(MenuDesc Son)
	{
		m_MDLst.removeItem(Son);
	}

	public void removeAll()
	{
		int i = 0;
		// The index only advances past kept sons, because each removal shifts later sons down:
		// [R,K,R] removes R at 0, skips K, removes the last R, leaving [K].
		while (i < getNbSons())
		{
			MenuDesc MD = getSon(i);
			if (MD.isRemovable())
			{
				this.removeSon(MD);
			}
			else
			{
				i++;
			}
		}
	}
	public void forcedRemoveAll()
	{
		// Always takes index 0 until the list is empty and ignores the removable flag.
		while (getNbSons() != 0)
		{
			MenuDesc MD = getSon(0);
			forcedRemoveSon(MD);
		}
	}

	/**
	 * Only childless command nodes add entries. Each entry is a Vector [shortcut or null, parent
	 * name, null], and a label already present only gets its parent name (slot 1) overwritten, so
	 * the last visited parent wins.
	 */
	public void completeDescription(Hashtable HT)
	{
		if (getNbSons() == 0)
		{
			if (getCommand() != null)
			{
				if (HT.containsKey(getCommand().getCommandLabel()) == false)
				{
					Vector V = new Vector();
					if (getCommand().hasShortCut())
					{
						// Uses this node's own ShortCutManager, which must be set when the command
						// has a shortcut.
						V.addElement(getShortCutManager().getShortcutFromKeyStroke(getCommand().getShortCut()));
					}
					else
					{
						V.addElement(null);
					}
					// A command node with no parent would throw a NullPointerException here.
					V.addElement(getParent().getName());
					V.addElement(null);

					HT.put(getCommand().getCommandLabel(), V);
				}
				else
				{
					Vector V = (Vector) HT.get(getCommand().getCommandLabel());
					V.setElementAt(getParent().getName(), 1);
				}
			}
		}
		else
		{
			IIterator iter = getSons();
			iter.start();
			while (!iter.exhausted())
			{
				((MenuDesc) iter.getItem()).completeDescription(HT);
				iter.next();
			}
		}
	}
	public boolean isRemovable()
	{
		return m_Removable;
	}
	public void setIsRemovable(boolean R)
	{
		m_Removable = R;
		// Clearing the flag cascades through the whole subtree; setting it true changes only this
		// node.
		if (R == false && getNbSons() != 0)
		{
			IIterator iter = getSons();
			iter.start();
			while (!iter.exhausted())
			{
				((MenuDesc) iter.getItem()).setIsRemovable(R);
				iter.next();
			}
		}
	}


	/**
	 * Overloads rather than overrides Object.equals. With a command set, the commands are
	 * compared; with none, the names are compared, and this node's name must then be non-null.
	 */
	public boolean equals(MenuDesc MD)
	{
		boolean Res = true;
		Res = (Res && getCommand() != null && getCommand().equals(MD.getCommand())) || (getCommand() == null && getName().equals(MD.getName()));
		return Res;
	}

	public int getId()
	{
		return m_Id;
	}


	private static int s_CurrentId = 0;
	private MenuDesc m_Parent = null;
	private String m_Name = null;
	private UiCommand m_Cmd = null;
	private boolean m_Removable = true;
	private Array m_MDLst = null;
	private ShortCutManager m_ShortCutManager = null;
	private int m_Id;
}

/*
 * A tree leaf that also carries an integer id, which stays at -1 until setId is called; every
 * constructor just passes its arguments to RenrirexTreeLeaf.
 */
package com.renrirex.ihm.ex.commands.menus;

import com.renrirex.ihm.ex.commands.components.trees.RenrirexTreeLeaf;

public class CommandTreeLeaf extends RenrirexTreeLeaf
{

	public CommandTreeLeaf()
	{
		super();
	}

	public CommandTreeLeaf(Object UserObject)
	{
		super(UserObject);
	}

	public CommandTreeLeaf(Object UserObject, boolean AllowsChildren)
	{
		super(UserObject, AllowsChildren);
	}

	public int getId()
	{
		return m_Id;
	}

	public void setId(int id)
	{
		m_Id = id;
	}

	private int m_Id = -1;
}

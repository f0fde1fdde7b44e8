package com.renrirex.gui.table.tree;

/**
 *  Exception jetee si un objet n'est pas de type TreeNode
 */
public class NotATreeNodeException extends RuntimeException
{
	/**
	 * Message used by the no-argument constructor, which getIndexOfChild throws.
	 */
	private final static String m_Message = "Not a tree node !";

	/**
	 *Constructor for the NotATreeNodeException object
	 */
	public NotATreeNodeException()
	{
		super(m_Message);
	}

	/**
	 *Constructor for the NotATreeNodeException object
	 *
	 *@param  theMessage  Le message
	 */
	public NotATreeNodeException(String theMessage)
	{
		super(theMessage);
	}
}

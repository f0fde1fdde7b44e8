package com.renrirex.dcp.collections;

import com.renrirex.dcp.iterators.IIterator;

/**
 * Abstract Tree object.
 *
 * Class Specification:
 * A Tree is a Container which can possess children ; a tree has a root and contains
 * every items owned directly by root or recursively by every sons. Every tree item except the root is a Tree,
 * allowing to consult its parent by getRoot() method and to modify it by setRoot()
 *
 */
public interface ITree extends IContainer
{
	/**
	 * Get the tree root
	 * @return ITree
	 */
	ITree getRoot();

	/**
	 * Set the tree root
	 * @param root ITree
	 */
	void setRoot(ITree root);

	/**
	 *
	 * @return boolean : true if the tree has a parent
	 */
	boolean hasRoot();

	/**
	 * Get an iterator on the childs
	 * @return IIterator
	 */
	IIterator getChilds();

	/**
	 * Get an iterator on the childs and on theirs childs, recursively
	 * following the Depth Left to Right order
	 * @return IIterator
	 */
	IIterator getAllChildsDLR();

	/**
	 * Add a child in the tree
	 * @param child ITree
	 */
	void addChild(ITree child);

	/**
	 * Remove a child
	 * @param child ITree
	 */
	void removeChild(ITree child);

	/**
	 * Test if a child exist
	 * @param child ITree
	 * @return boolean
	 */
	boolean hasChild(ITree child);

	/**
	 * Get child count
	 * @return int
	 */
	int getChildsCount();

	/**
	 * Get a child from it's index
	 * @param index int
	 * @return ITree
	 */
	ITree getChild(int index);

	/**
	 * Get an iterator on the childs and on theirs childs, recursively
	 * following the Depth Right to Left order
	 * @return IIterator
	 */
	IIterator getAllChildsDRL();

	/**
	 * Get an iterator on the childs and on theirs childs, recursively
	 * following the Width Left to Right order
	 * @return IIterator
	 */
	IIterator getAllChildsWLR();

	/**
	 * Get an iterator on the childs and on theirs childs, recursively
	 * following the Width Right to Left order
	 * @return IIterator
	 */
	IIterator getAllChildsWRL();
}

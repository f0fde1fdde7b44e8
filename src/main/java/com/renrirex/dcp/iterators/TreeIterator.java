/*
 * Flattens a tree into a list when start() is called, then walks that list through the list's own
 * iterator. Traversal and orientation are configured with setMode and setOrientation before
 * start(). start() clears the list, appends the root and calls addChildrens recursively according
 * to the mode, so later changes to the tree are not seen until start() runs again. getItem,
 * setItem, exhausted and next all delegate to the list iterator.
 */
package com.renrirex.dcp.iterators;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.ITree;

public class TreeIterator implements IIterator
{


    /**
     * Mode values read by addChildrens. LR and RL below are orientation values checked by
     * addChildren.
     */
    public static final int DEPTH = 0;
	public static final int WIDTH = 1;
	public static final int LR = 0;
	public static final int RL = 1;

	private Array m_Childrens ;
	private int m_Mode ;
	private int m_Orientation ;
	/**
	 * Stays null until start() runs, so getItem, setItem, exhausted and next need start() first or
	 * they throw NullPointerException.
	 */
	private IIterator m_Items = null;
    private ITree m_Root;

    public TreeIterator()
        { m_Childrens = new Array() ; }
    public void setRoot(ITree root)
        { m_Root = root ; }
    public ITree getRoot()
        { return m_Root ; }
	public void setMode(int mode)
        { m_Mode = mode ; }
    public int getMode()
        { return m_Mode ; }
	public void setOrientation(int orientation)
        { m_Orientation = orientation ; }
    public int getOrientation()
        { return m_Orientation ; }
    public Object getItem()
        { return m_Items.getItem() ; }
    public void setItem(Object item)
        { m_Items.setItem(item) ; }
    /**
     * The root is appended before its descendants, so it is always the first item.
     */
    public void start()
        { m_Childrens.clear() ;
          m_Childrens.append(m_Root) ;
          addChildrens(m_Root) ;
          m_Items = m_Childrens.getItems() ;
          m_Items.start() ; }
    public boolean exhausted()
        { return m_Items.exhausted() ; }
    public void next()
        { m_Items.next() ; }
	/**
	 * Appends the descendants of p_Node to m_Childrens. For root R with children A (which has
	 * child a1) and B, DEPTH gives R, A, a1, B because each child is followed at once by its
	 * subtree. WIDTH gives R, A, B, a1 because all of a node's children are appended before any of
	 * them is expanded. In DEPTH mode a child that is not an ITree is still appended before the
	 * error is reported. An unknown mode adds nothing and is reported through VDebug.
	 */
	protected void addChildrens(ITree p_Node)
		{ IIterator iter = null ;
		  ITree child = null ;
		  Object current = null ;
		  
		  switch(getMode())
			{ case DEPTH :
				  { iter = p_Node.getChilds() ;
					iter.start() ;
					while(!iter.exhausted())
						{ current = iter.getItem() ;
						  m_Childrens.append(current) ;
						  if (current instanceof ITree)
							{ child = (ITree)current ;
							  addChildrens(child) ; }
						  else
							{ VDebug.assertError(false, "TreeIterator::addChildrens::Il ne s'agit pas d'un arbre") ; }
						  iter.next() ; } }
				break ;
			  case WIDTH :
				  { iter = p_Node.getChilds() ;
					iter.start() ;
					while(!iter.exhausted())
						{ m_Childrens.append(iter.getItem()) ;
						  iter.next() ; }
					iter.start() ;
					while(!iter.exhausted())
						{ current = iter.getItem() ;
						  if (current instanceof ITree)
							{ child = (ITree)current ;
							  addChildrens(child) ; }
						  else
							{ VDebug.assertError(false, "TreeIterator::addChildrens::Il ne s'agit pas d'un arbre") ; }
						  iter.next() ; } }
				break ;
			  default :
				  { VDebug.assertError(false, "TreeIterator::addChildrens::Mode de parcours inconnu") ; }
			}
		}
    public void addChildren(ITree child)
        { switch(getOrientation())
			{ case LR :
				  { break ; }
			  case RL :
				  { break ; }
			  default :
				  { VDebug.assertError(false, "TreeIterator::addChildren::Orientation de parcours inconnu") ; }
			} }
	}

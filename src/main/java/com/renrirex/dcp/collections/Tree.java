/*
 * Tree node whose children sit in an Array, each holding a back-reference to its parent in m_Root.
 * addChild and removeChild keep that link in step with the child list. Depth-first and
 * breadth-first traversals are handed to TreeIterator. The container methods (count, items, clear,
 * hasItem) act on direct children only.
 */
package com.renrirex.dcp.collections;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iterators.TreeIterator;
import com.renrirex.dcp.operators.DeepCloneAll;

public class Tree implements ITree {
    public Tree() {
        m_Childs = new Array();
    }
	
    public ITree getRoot() { return m_Root; }
    
    public void  setRoot(ITree r) { m_Root = r;}
    
    public boolean hasRoot() { return (m_Root != null);}
	
    public IIterator getChilds() {
       return m_Childs.getItems();
    }
	
    public void addChild(ITree child) {
        child.setRoot(this);
        m_Childs.append(child);
    }
	
    public void removeChild(ITree child) {
        child.setRoot(null);
        m_Childs.removeItem(child);
    }
	
    public boolean hasChild(ITree child) {
        return m_Childs.hasItem(child);
    }
	
    public int getChildsCount() {
	   return m_Childs.getCount();   
	}
	
    /**
     * Returns null and reports through VDebug.assertError when the stored item is not an ITree.
     */
    public ITree getChild(int index) {
		ITree result = null;
		Object item;
		item = m_Childs.getItem(index);
		if (item instanceof ITree)
			result = (ITree)item;
		else
		    VDebug.assertError( false, "Tree::Fils pas du bon type" );
		return result;
	}
	
    public IIterator getAllChildsDLR() {
		TreeIterator result = new TreeIterator();
		result.setRoot(this);
		result.setMode(TreeIterator.DEPTH);
		return result;
	}
	
    /**
     * Only left-to-right orders are available; this method and getAllChildsWRL throw
     * UnsupportedOperationException.
     */
    public IIterator getAllChildsDRL() {
		throw new UnsupportedOperationException("Method getAllChildDRL() not yet implemented.");
	}
	
    public IIterator getAllChildsWLR() {
		TreeIterator result = new TreeIterator();
		result.setRoot(this);
		result.setMode(TreeIterator.WIDTH);
		return result;
	}	
	
    public IIterator getAllChildsWRL() {
		throw new UnsupportedOperationException("Method getAllChildWRL() not yet implemented.");
	}
	
    public void clear() {
       m_Childs.clear();
    }
    
    public boolean hasItem( Object obj ) {
       return m_Childs.hasItem(obj);
    }
    
    public int getCount() {
       return m_Childs.getCount();
    }
    
    public IIterator getItems() {
       return m_Childs.getItems();
    }
    
    public boolean isEmpty() {
       return m_Childs.isEmpty();
    }

    /**
     * Children are shared with the original and keep their root pointing at it; the copy itself
     * starts without a root.
     */
    public IIJLObject makeSame() {
        Tree result = new Tree();
        result.m_Childs.appends(m_Childs.getItems());
        return result;
    }

    /**
     * After DeepCloneAll supplies the copied children, each child's root is reset to the new tree
     * so the parent links point inside the copy.
     */
    public IIJLObject makeDeepSame() {
        Tree result = new Tree();
        result.m_Childs.appends(new DeepCloneAll(m_Childs.getItems()));
        for (int i = 0; i < result.getChildsCount(); i++)
            result.getChild(i).setRoot(result);
        return result;
    }

    private Array m_Childs;
	private ITree m_Root = null;
}

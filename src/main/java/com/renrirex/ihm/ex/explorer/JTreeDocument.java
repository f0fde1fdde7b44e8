/*
 * Holds a Swing tree model of named folders and leaves, and applies drag-and-drop moves to it. The
 * constructor builds a sample tree with three folders and turns asksAllowsChildren on, so isLeaf
 * judges a node by whether it allows children, not by whether it has any. drop hands each path to
 * move. move first asks canAdd, then detaches the node and inserts it as the target's first child
 * through the model, so tree listeners receive the change events.
 */
package com.renrirex.ihm.ex.explorer;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.ihm.ex.JDocument;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JTreeDocument extends JDocument
{

	public JTreeDocument()
  {
		super();
		setModel(makeModel(makeRoot("Root")));
		DefaultMutableTreeNode root = getRoot();
		// With this setting, an empty node that allows children, such as "Niveau 2.2", counts as a
		// folder.
		getModel().setAsksAllowsChildren(true);
    DefaultMutableTreeNode node = null;
    DefaultMutableTreeNode leaf = null;

    node = makeNode("Niveau 1");
			leaf = makeNode("Niveau 1.1");
      leaf.setAllowsChildren(false);
      node.add(leaf);
			leaf = makeNode("Idem");
      leaf.setAllowsChildren(false);
      node.add(leaf);
			leaf = makeNode("Niveau 1.2");
      leaf.setAllowsChildren(false);
      node.add(leaf);
			leaf = makeNode("Niveau 1.3");
      leaf.setAllowsChildren(false);
      node.add(leaf);
    root.add(node);
    node = makeNode("Niveau 2");
			leaf = makeNode("Niveau 2.1");
      leaf.setAllowsChildren(false);
      node.add(leaf);
			leaf = makeNode("Niveau 2.2");
			leaf.setAllowsChildren(true);
      node.add(leaf);
			leaf = makeNode("Niveau 2.3");
      leaf.setAllowsChildren(false);
      node.add(leaf);
			leaf = makeNode("Niveau 2.4");
      leaf.setAllowsChildren(false);
      node.add(leaf);
    root.add(node);
    node = makeNode("Niveau 3");
			leaf = makeNode("Idem");
      leaf.setAllowsChildren(false);
      node.add(leaf);
    root.add(node);
  }

	public DefaultTreeModel getModel()
	{
		return m_Model;
	}
	public DefaultMutableTreeNode getRoot()
	{
		return (DefaultMutableTreeNode)getModel().getRoot();
	}
	public void setModel(DefaultTreeModel model)
	{
		m_Model = model;
	}

	public IIJLObject makeSame()
	{
		IIJLObject result = new JTreeDocument();
		return result;
	}

	public DefaultMutableTreeNode makeRoot(String title)
	{
		return new DefaultMutableTreeNode(title);
	}
	public DefaultMutableTreeNode makeNode(String title)
	{
		return new DefaultMutableTreeNode(title);
	}
	public DefaultTreeModel makeModel(TreeNode root)
	{
		return new DefaultTreeModel(root);
	}

	public boolean drop(JTreeDocument srcDoc, Array pathsSrc, TreePath target)
	{
		int i = 0;
		int count = pathsSrc.getCount();

		// Paths from this document are moved one by one, in order. The method returns true
		// whatever each move returns.
		if (srcDoc == this)
    {
  		for (i = 0; i < count; i += 1)
    		move((TreePath)pathsSrc.getItem(i), target);
    }
    else
    {
      VDebug.println("Document different");
  		for (i = 0; i < count; i += 1)
      {
      }
    }
		return true;
	}
	public boolean copy(JTreeDocument src, TreePath source, TreePath target)
	{
		return true;
	}
	public boolean move(TreePath source, TreePath target)
	{
		boolean result = canAdd(source, target);

		if (result)
		{
	 		DefaultMutableTreeNode targetNode = null;
			targetNode = (DefaultMutableTreeNode)target.getLastPathComponent();
	 		DefaultMutableTreeNode sourceNode = null;
			sourceNode = (DefaultMutableTreeNode)source.getLastPathComponent();
			// Removing and inserting through the model, not directly on the nodes, fires the
			// removal and insertion events.
			getModel().removeNodeFromParent(sourceNode);
			// Index 0 puts the moved node first among the target's children.
			getModel().insertNodeInto(sourceNode, targetNode, 0);
		}
		return result;
	}
	public boolean canAdd(TreePath source, TreePath target)
	{
		boolean result = true;

    VDebug.println("Move :" + source + "->" + target);
    // The checks run in order, each only if the previous one passed: the paths differ, the target
    // is not inside the source, the target is not a leaf, and no child of the target has the same
    // name.
    result = !source.equals(target);
    if (!result)
      VDebug.warn("La cible est identique à la source");
    else
    {
      // isDescendant is true when the target lies in the source's subtree, which stops a folder
      // from being moved into one of its own children.
      result = !source.isDescendant(target);
      if (!result)
        VDebug.warn("Tentative d'ajout à un fils");
    }
    if (result)
    {
      DefaultMutableTreeNode targetNode = null;
      targetNode = (DefaultMutableTreeNode)target.getLastPathComponent();
      DefaultMutableTreeNode sourceNode = null;
      sourceNode = (DefaultMutableTreeNode)source.getLastPathComponent();
      VDebug.println("Source : " + source);
      VDebug.println("Target : " + target);
      result = !isLeaf(targetNode);
      if (!result)
        VDebug.println("Le noeud cible est une feuille");
      if (result)
      {
        Enumeration childs = targetNode.children();
        Object e = null;
        DefaultMutableTreeNode eNode = null;
        // A name is the user object cast to String, or toString when the user object is null. A
        // user object that is not a String throws ClassCastException.
        String t1 = (String)sourceNode.getUserObject(), t2 = null;
        if (t1 == null)
          t1 = sourceNode.toString();
        while ((result) && (childs.hasMoreElements()))
        {
          e = childs.nextElement();
          eNode = (DefaultMutableTreeNode)e;
          t2 = (String)eNode.getUserObject();
          if (t2 == null)
            t2 = eNode.toString();
          // Example: moving "Idem" from "Niveau 1" into "Niveau 3" is refused, because "Niveau 3"
          // already has a child named "Idem".
          result = !t1.equals(t2);
        }
        if (!result)
          VDebug.warn("Un objet possède déjà le même nom");
      }
    }
    return result;
  }

	public boolean isLeaf(DefaultMutableTreeNode node)
	{
		boolean result = true;
    	// When the model asks for allowsChildren, a node is a leaf only if it disallows children.
    	// Otherwise a node is a leaf when it has no children.
    	if (getModel().asksAllowsChildren())
      		result = !node.getAllowsChildren();
    	else
      result = node.isLeaf();
    return result;
	}

	DefaultTreeModel m_Model = null;
}

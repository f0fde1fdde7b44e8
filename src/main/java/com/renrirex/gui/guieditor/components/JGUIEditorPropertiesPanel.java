/*
 * Shows the structure of a ComponentModel's component as a JTree inside a GridLayout panel. Each
 * onUpdateAll builds a new node tree recursively from the root component and replaces the tree
 * model's root. The panel follows the model's editability through setEnabled, and onListening
 * applies the current state when listening starts.
 */
package com.renrirex.gui.guieditor.components;

import com.renrirex.gui.core.ComponentModel;
import com.renrirex.gui.core.IComponentListener;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;

/**
 * Cette classe permet de displayer le model d'un éditeur
 * Par défaut il est affiché une vue arborscente de la compositions du composant graphique.
 *
 */
public class JGUIEditorPropertiesPanel extends JPanel implements IComponentListener
{
    public JGUIEditorPropertiesPanel()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
    
    private void jbInit() throws Exception
    {
        setLayout(m_GridLayout);
        add(m_Tree);
    }
    
    public void onUpdateAll(ComponentModel model)
    {
        // The cast relies on the JTree's default model, which the no-argument JTree constructor
        // creates as a DefaultTreeModel.
        DefaultTreeModel m = (DefaultTreeModel)m_Tree.getModel();
        Component cmp = model.getComponent();

        MutableTreeNode root = makeNode(getString(cmp));

        addChilds(root, cmp);
        m.setRoot(root);
    }

    public void onResized(ComponentModel model)
    {
    }

    /**
     * Active ou désactive le panel selon l'éditabilité du model.
     */
    public void onEditableChanged(ComponentModel model)
    {
        setEnabled(model.isEditable());
    }

    public void onListening(ComponentModel model, boolean isListener)
    {
        if (isListener)
            onEditableChanged(model);
    }

    /**
     * Builds the subtree depth-first. Non-container components add no children. For nodes that are
     * not DefaultMutableTreeNode, children are inserted at index 0, which reverses their order: A,
     * B, C ends up as C, B, A.
     */
    protected void addChilds(MutableTreeNode node, Component cmp)
    {
        if (cmp instanceof Container)
        {
            Container cont = (Container)cmp;
            Component[] childs = cont.getComponents();
            int i = 0, count = childs.length;
            MutableTreeNode current = null;

            for (i = 0; i < count; i++)
            {
                current = makeNode(getString(childs[i]));
                addChilds(current, childs[i]);
                if (node instanceof DefaultMutableTreeNode)
                    ((DefaultMutableTreeNode)node).add(current);
                else
                    node.insert(current, 0);
            }
        }
    }

    /**
     * Formate l'information de l'objet.
     */
    protected String getString(Component m)
    {
        // The label is the component's name followed by its class name; a component without a name
        // shows "null" in front.
        return m.getName() + ", " + m.getClass().getName();
    }

    /**
     * Permet le contrôle du composant produit dans les classes filles.
     */
    protected MutableTreeNode makeNode(String s)
    {
        // Subclasses can return another MutableTreeNode type; one that is not a
        // DefaultMutableTreeNode takes the insert-at-zero path in addChilds.
        return new DefaultMutableTreeNode(s);
    }

//---------------------------------------------------------------
// Membres
//---------------------------------------------------------------
    JTree m_Tree = new JTree();
    GridLayout m_GridLayout = new GridLayout();
}

package com.renrirex.system.gui.filetree;

import com.renrirex.system.gui.JFileTree;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.TreePath;

/**
 * A specific DefaultTree cell editor that excludes roots from editing.
 */
public class FileTreeCellEditor extends DefaultTreeCellEditor
{
    /**
     * Constructor.
     * @param tree
     * @param renderer
     */
    public FileTreeCellEditor(
        JFileTree tree, 
        FileTreeCellRenderer renderer)
    {
        super(tree,renderer);
    }

    
    //-------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.DefaultTreeCellEditor#isCellEditable(java.util.EventObject)
     */
    public boolean isCellEditable(EventObject anEvent)
    {
        //  first the super must say it is editable...
        boolean result = super.isCellEditable(anEvent);
        
        //  now the root is excluded
        if ( result )
        {
            TreePath path = null;
            // A mouse event checks the row under the pointer. Any other event, or none, checks the
            // current selection.
            if ( anEvent != null && anEvent instanceof MouseEvent )
            {
                MouseEvent event = (MouseEvent) anEvent;
                path = tree.getPathForLocation(event.getX(), event.getY());
            }
            else
            {
                path = tree.getSelectionModel().getSelectionPath();
            }
            
            // With no path to inspect, the answer from the superclass stands.
            if ( path != null )
            {
                // The edited node must be a FileTreeNode for this cast.
                FileTreeNode node = (FileTreeNode) path.getLastPathComponent();
                
                //  root are the only one to not have a parent.
                result = node.getFile().getParentFile() != null;
            }
        }
        
        return result;
    }
    
}

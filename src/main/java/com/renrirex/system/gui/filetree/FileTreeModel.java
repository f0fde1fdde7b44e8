package com.renrirex.system.gui.filetree;

import com.renrirex.system.FileSystem;

import java.io.File;

import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * The DefaultTreeModel used to create a tree of all files from the root.
 */
public class FileTreeModel extends DefaultTreeModel
{
    /**
     * Constructor defining the FileTreeRoot as the TreeNode root.
     */
    public FileTreeModel(int mode)
    {
        // The mode is one of the FileTreeConstants values and decides which children every level
        // shows.
        super(new FileTreeRoot(mode));
    }
    
    //------------------------------------------- PUBLIC SERVICES ------------------------------------
    //-------------------------------------------------------------------------------------------
    /**
     * Return the node contain this file.
     * @param file The file to inspect.
     * @return The FileNode with this file.
     */
    public AbstractFileTreeNode getNodeFromFile(File file)
    {
        // Returns null when the file cannot be reached from the loaded roots.
        return getFileTreeRoot().getNodeFromFile(file);
    }
    
    /**
     * Returns the file system view.
     * @return The file system view.
     */
    public FileSystemView getFileSystemView()
    {
        return getFileTreeRoot().getFileSystemView();
    }

    //------------------------------------------- ACCESSOR ------------------------------------------
    //-------------------------------------------------------------------------------------------
    /**
     * Returns the FileTreeRoot for this model (the tree will be splitted by volumes from this root).
     * @return The FileTreeRoot.
     */
    public FileTreeRoot getFileTreeRoot()
    {
        return (FileTreeRoot) getRoot();
    }
    
    //------------------------------------------- OVERRIDES METHODS ---------------------------------
    //-------------------------------------------------------------------------------------------
    /**
     * Overried to rename physically the file.
     * @see javax.swing.tree.DefaultTreeModel#valueForPathChanged(javax.swing.tree.TreePath,java.lang.Object)
     */
    public void valueForPathChanged(TreePath path, Object newValue)
    {
        // Only FileTreeNode paths can be edited through this model.
        FileTreeNode node = (FileTreeNode) path.getLastPathComponent();
        File file = node.getFile();
        //  Firstly I will change the physically name of the resource. Then I will change it
        //  in the model. If the file existed, the physical file will be not renamed.
        File nfile = FileSystem.makeFile(file.getParentFile(), newValue.toString());
        // The boolean result of renameTo is ignored. If the rename fails, the reload below lists
        // the old name again.
        file.renameTo(nfile);
                
        //  now I reload the fathers nodes.
        AbstractFileTreeNode parentNode = (AbstractFileTreeNode) node.getParent();
        // The parent is rebuilt before the model is notified, so the tree reads the new child list
        // and not the stale one.
        parentNode.reload();
        
        //  Then I notify the model that the parent's structure changed.
        reload(parentNode);
    }
}

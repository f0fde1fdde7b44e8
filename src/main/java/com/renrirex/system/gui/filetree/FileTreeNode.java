package com.renrirex.system.gui.filetree;

import java.io.File;
import java.io.FileFilter;

import javax.swing.filechooser.FileSystemView;

/**
 * Files tree nodes.
 * @see com.renrirex.system.gui.JFileTree
 */
public class FileTreeNode extends AbstractFileTreeNode
{
    //------------------------------------------- MEMBERS -----------------------------------------
    /**
     * The wrapped file corresponding to this node.
     */
    private File m_File = null;
    
    /**
     * Get filter for accept or not this node in the tree.
     */
    private FileFilter m_Filter = null;
    
    /**
     * FileSystemView method used to get name system.
     */
    private FileSystemView m_FileSystemView = null;
    
    
    //------------------------------------------- CONSTRUCTOR --------------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * Constructor.
     * @param parent The parent of this node.
     * @param file THe file castes.
     * @param filter The filter to use to accept of not this file.
     * @param fsView The FileSystemView used to get data from this files.
     */
    public FileTreeNode(
        AbstractFileTreeNode parent,
        File file, FileFilter filter,
        FileSystemView fsView)
    {
        // Filter and view are handed down unchanged to every child created by reload().
        super(parent);
        m_File = file;
        m_Filter = filter;
        m_FileSystemView = fsView;
    }
    
    
    //------------------------------------------- IMPLEMENTATION METHODS ---------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.TreeNode#isLeaf()
     */
    public boolean isLeaf()
    {
        // Only regular files are leaves. Directories, and paths that no longer exist, can be
        // expanded.
        return m_File.isFile();
    }

    
    //-------------------------------------------------------------------------------------------
    /**
     * @see com.renrirex.system.gui.filetree.AbstractFileTreeNode#reload()
     */
    public void reload()
    {
        // Cleared first so that repeated reloads do not append duplicate children.
        m_List.clear();
        // listFiles returns null when this is not a directory or cannot be read; the node then has
        // no children.
        File [] files = m_File.listFiles( m_Filter );
        if ( files != null )
        {
            for ( int i = 0; i < files.length; i++ )
            {
                // Fresh child nodes are built on each reload, so previously expanded subtrees are
                // dropped and load again on demand.
                m_List.add( new FileTreeNode( this, files[i], m_Filter, m_FileSystemView ) );
            }
        }
    }
    
    
    //------------------------------------------- OVERRIDES METHODS ---------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The path text is the fallback whenever the system name is empty or cannot be obtained.
        String result = getPath();
        try
        {
            // Any failure here, including a null view, is caught, and the path text is kept.
            String systemName = getFileSystemView().getSystemDisplayName(m_File);
            if ( systemName != null && systemName.length() != 0 )
            {
                result = systemName;
            }
        }
        catch (Throwable ex)
        {
            System.out.println("OceaniFileChooserUI.DirectoryComboBoxRenderer.getListCellRendererComponent : impossible d'afficher le nom de volume");
            ex.printStackTrace();
        }
        
        return result;
    }
    

    //------------------------------------------- ACCESSORS ----------------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * This method returns the path name for this file.
     * @return The name file path.
     */
    public String getPath()
    {
        // getName() is empty for filesystem roots such as "/" or "C:\", so the full path is shown
        // instead.
        String result = m_File.getName();
        if ( result.equals("") )
        {
            result = m_File.getPath();
        }
        
        return result;
    }
    
    /**
     * @return Returns the file
     */
    public File getFile()
    {
        return m_File;
    }
    
    /**
     * @return Returns the fileSystemView
     */
    public FileSystemView getFileSystemView()
    {
        return m_FileSystemView;
    }

}

package com.renrirex.system.gui.filetree;

import com.renrirex.core.system.FileSystemViewBridge;

import java.io.File;
import java.io.FileFilter;

import javax.swing.Icon;
import javax.swing.UIManager;
import javax.swing.filechooser.FileSystemView;

/**
 * This class define the root for a file tree.
 * @see com.renrirex.system.gui.JFileTree
 */
public class FileTreeRoot extends AbstractFileTreeNode implements FileTreeConstants
{
    //----------------------------------------- MEMBERS ---------------------------------------------
    //-------------------------------------------------------------------------------------------
    /**
     * JFileChooser methods to get all informations about file resources.
     */
    private FileSystemView m_FileSystemView = FileSystemViewBridge.getFileSystemView();
    
    /**
     * Define the filter to use with this tree root.
     */
    private FileFilter m_Filter = null;
    
    /**
     * Define the mode to accept file in the tree.
     */
    private int m_Mode;
    
    /**
     * Icons for rendering files list in TreeRenderer.
     */
    private Icon fileIcon;
    private Icon computerIcon;
    private Icon hardDriveIcon;
    private Icon floppyDriveIcon;
    
    //------------------------------------------- CONSTRUCTOR -----------------------------------------
    //-------------------------------------------------------------------------------------------
    /**
     * Constructor supplying the mode used to accept files in the tree.
     * @param mode The mode to accepts only few kind of files.
     */
    public FileTreeRoot(
        final int mode)
    {
        super(null);
        m_Mode = mode;
        // The filter reads m_Mode at each call. A mode outside the three constants accepts
        // nothing. In FILES_ONLY mode directories below the roots are rejected, so only the files
        // directly under each root appear.
        m_Filter = new FileFilter() 
        {
            /**
             * @see java.io.FileFilter#accept(java.io.File)
             */
            public boolean accept(File file) 
            {
                boolean result = false;
                switch (m_Mode)
                {
                    case FILES_ONLY:
                        result = file.isFile();
                        break;
                    case DIRECTORIES_ONLY:
                        result = file.isDirectory();
                        break;
                    case FILES_AND_DIRECTORIES:
                        result = true;
                        break;    
                } 
                return result;
            }

        }; 
        
        // Icons come from the current look and feel at construction time. UIManager returns null
        // for a key it does not define.
        fileIcon = UIManager.getIcon("FileView.fileIcon");
        computerIcon = UIManager.getIcon("FileView.computerIcon");
        hardDriveIcon = UIManager.getIcon("FileView.hardDriveIcon");
        floppyDriveIcon = UIManager.getIcon("FileView.floppyDriveIcon");
    }

    //------------------------------------------- IMPLEMENTATIONS METHODS ------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return "TreeRoot";
    }
    

    //---------------------------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.TreeNode#isLeaf()
     */
    public boolean isLeaf()
    {
        // The root always reports itself as expandable, even when the view lists no roots.
        return false;
    }
    
    
    //------------------------------------------- ACCESSOR ---------------------------------------------
    //-------------------------------------------------------------------------------------------
    public FileSystemView getFileSystemView()
    {
        return m_FileSystemView;
    }
    
    
    //------------------------------------------- PUBLIC SERVICES ----------------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * @see com.renrirex.system.gui.filetree.AbstractFileTreeNode#reload()
     */
    public void reload()
    {
        // Roots come straight from the view and are not passed through the filter, so every root
        // is shown in every mode.
        m_List.clear();
        File[] files = m_FileSystemView.getRoots();
        for ( int i = 0; i < files.length; i++ )
        {
			FileTreeNode node = new FileTreeNode( this, files[i], m_Filter, m_FileSystemView );
			
			String path = node.getPath();
			// Only this exact path text gets the floppy icon.
			if ( path.equals("A:\\") )
			{
			    node.setIcon(floppyDriveIcon);   
			}
			else if ( isComputer(path) )
			{
			    node.setIcon(computerIcon);
			}
			else
			{
			    node.setIcon(hardDriveIcon);
			}
			
			m_List.add(node);
        }
    }
    
    
    //------------------------------------------- TOOLS ----------------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * Reveal if the component is an instance of a computer.
     * @param path The path to inspect.
     * @return True if the path contains neither a slash nor a backslash.
     */
    private boolean isComputer(String path) 
    {
        // For example, "/" and "C:\" both contain a separator and return false; a bare name
        // returns true.
        int idxSl = path.indexOf('/');
        int idxBkSl = path.indexOf('\\');
        return (idxSl == -1 && idxBkSl == -1);
    }
}

package com.renrirex.system.gui.filetree;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * This definition mean that is a FileTree Node.
 * @see com.renrirex.system.gui.JFileTree
 */
public abstract class AbstractFileTreeNode implements TreeNode
{
    //------------------------------------------- MEMBERS -----------------------------------------
    /**
     * Check if this node needs a call to its reload method.
     */
    private boolean m_NeedsReload = true;
    
	/**
	 * Children of this node
	 */
	protected Vector m_List = new Vector();

    /**
     * The parent of this node.
     */
    private AbstractFileTreeNode m_Parent = null;
    
    /**
     * The visual representation for the file node.
     */
    private Icon m_Icon = null;
    
    
    /**
     * Constructor.
     * @param parent
     */
    public AbstractFileTreeNode(AbstractFileTreeNode parent)
    {
        // A null parent marks the tree root; getParent() hands it back unchanged.
        super();
        m_Parent = parent;
    }
    
    //------------------------------------------- IMPLEMENTATIONS METHODS --------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.TreeNode#children()
     */
    public Enumeration children()
    {
        // Children are listed lazily: the first call that needs them runs reload(), later calls
        // reuse the list.
        checkNeedsReload();
        return m_List.elements();
    }

    
    //---------------------------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.TreeNode#getAllowsChildren()
     */
    public boolean getAllowsChildren()
    {
        checkNeedsReload();
        return false;
    }


    //---------------------------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.TreeNode#getChildAt(int)
     */
    public TreeNode getChildAt(int childIndex)
    {
        checkNeedsReload();
        return (TreeNode) m_List.get(childIndex);
    }

    
    //---------------------------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.TreeNode#getChildCount()
     */
    public int getChildCount()
    {
        checkNeedsReload();
        return m_List.size();
    }

    
    //---------------------------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.TreeNode#getIndex(javax.swing.tree.TreeNode)
     */
    public int getIndex(TreeNode node)
    {
        // Does not trigger a reload and compares by identity, so it returns -1 before the first
        // load and for any node that is equal but not the same object.
        int count = m_List.size();
        int result = -1;
        for(int i = 0; result == -1 && i < count; i++)
        {
            if ( node == m_List.get(i) )
            {
                result = i;
            }
        }
        return result;
    }

    
    //---------------------------------------------------------------------------------------------
    /**
     * @see javax.swing.tree.TreeNode#getParent()
     */
    public TreeNode getParent()
    {
        return m_Parent;
    }

    
    //------------------------------------------- ACCESSOR -----------------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * Set the node icone.
     * @param icon the node icone.
     */
    public void setIcon(Icon icon)
    {
        m_Icon = icon;
    }

    //--------------------------------------------------------------------------------------------- 
    /**
     * Return the node icon
     * @return the node icone.
     */
    public Icon getIcon()
    {
        return m_Icon;
    }

    
    //------------------------------------------- PUBLIC SERVICES ----------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * This method is call to reload to node stucture.
     */
    abstract public void reload();
    
    
    //------------------------------------------- PROTECTED SERVICES --------------------------------
    //---------------------------------------------------------------------------------------------
    /**
     * Each time, don't forget to call this method to reload if needed the FileTree structure.
     * For example, to a method like getChildCount() be sure of the value returned.
     */
    protected void checkNeedsReload()
    {
        // The flag is cleared only after reload() returns, so a reload that throws is tried again
        // on the next access. Direct calls to reload() bypass the flag.
        if ( m_NeedsReload )
        {
            reload();
            m_NeedsReload = false;
        }
    }
    
	/**
	 * Return the node contain this file.
	 * @param file The file to inspect.
	 * @return The FileNode with this file.
	 */
	public AbstractFileTreeNode getNodeFromFile(File file)
	{
		// The path is root first, so the search starts at index 0 among this node's children,
		// which are the filesystem roots when called on the tree root.
		File[] files = getFilesPath(file);

		int ifile = 0;
		return getNodeFromFiles(files, ifile);
	}
	
	/**
	 * Return the FileNode having this file
	 * @param files The path
	 * @param ifile The index in the path array
	 * @return the FileNode if present, null otherwise
	 */
	public AbstractFileTreeNode getNodeFromFiles(File[] files, int ifile)
	{
		checkNeedsReload();
		AbstractFileTreeNode result = null;

		boolean existingFile = true;
		int count = m_List.size();
		// The loop stops on a match, or when a child matched this path step but its subtree had no
		// match; other children are then not tried and null is returned.
		for ( int i = 0; result == null && existingFile && i < count; i++ )
		{
			// Every child reached by this search must be a FileTreeNode.
			FileTreeNode node = (FileTreeNode) m_List.get(i);
			File nodeFile = node.getFile();
			// File.equals compares path names, so the given file must be spelled the same way as
			// the files listed by the tree.
			if ( nodeFile.equals(files[ifile]) )
			{
				// The last path element matched, so this child is the node being looked for.
				if ( ifile == files.length - 1 )
				{
					result = node;
				} else
				{
					result = node.getNodeFromFiles(files, ifile+1);
					existingFile = (result != null);
				}
			}
		}
		
		return result;				
	}
		
	/**
	 * Returns the chain of files from the filesystem root down to the given file.
	 * @param file The file to inspect.
	 * @return The path, root first.
	 */
	public File[] getFilesPath(File file)
	{
		Vector v = new Vector();
		// The do-while keeps the file itself as the first entry, so the file must not be null. For
		// example, a relative "a/b" gives "a/b", then "a", then stops.
		do
		{
			v.add(file);
			file = file.getParentFile(); 
		} while ( file != null );
		
		int count = v.size();
		File[] result = new File[v.size()];
		// Reverses the collected list so the root comes first, e.g. "a", "a/b".
		for ( int i = count-1, j = 0; i >= 0; i--, j++ )
		{
			result[j] = (File) v.get(i);
		}
		
		return result;
	}
	
}

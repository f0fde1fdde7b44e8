package com.renrirex.system.gui.filetree;

/**
 * Constants to use for FileTree.
 * @see com.renrirex.system.gui.JFileTree
 */
public interface FileTreeConstants
{
    /**
     * Mode to display files only.
     */
    static int FILES_ONLY = 0;
    
    /**
     * Mode to display directories only.
     */
    static int DIRECTORIES_ONLY = 1;
    
    /**
     * Mode to display both files and directories.
     */
    static int FILES_AND_DIRECTORIES = 2;
}

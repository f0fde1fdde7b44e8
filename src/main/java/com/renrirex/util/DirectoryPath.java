package com.renrirex.util;

import java.io.File;

/**
 * Directory Path
 *
 * 
 */
public class DirectoryPath extends FileSystemItemPath {
    /**
     * Create a file system directory path from the specified file.
     * @param file The file.
     */
    public DirectoryPath(File file) {
        super(file);
    }

    /**
     * Create a file system directory path from the specified file path.
     * @param pathname The path name.
     */
    public DirectoryPath(String pathname) {
        super(pathname);
    }

    /**
     * Creates the directory together with any missing parent directories.
     */
    public void mkdirs() {
        getFile().mkdirs();
    }
}

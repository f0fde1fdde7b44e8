package com.renrirex.util;

import java.io.File;

/**
 * A FileSystemItemPath that denotes a file; it adds no behaviour of its own.
 */
public class FilePath extends FileSystemItemPath {
    /**
     * Chemin vers un fichier.
     * @param file Le fichier.
     */
    public FilePath(File file) {
        super(file);
    }

    /**
     * Chemin vers un fichier.
     * @param pathname Le nom du fichier.
     */
    public FilePath(String pathname) {
        super(pathname);
    }
}

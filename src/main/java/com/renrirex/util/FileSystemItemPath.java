/*
 * Serializable wrapper around a java.io.File; the string constructor builds the File through
 * FileSystem.makeFile, and toString, exists and getAbsolutePath all delegate to it.
 */
package com.renrirex.util;

import com.renrirex.system.FileSystem;

import java.io.File;
import java.io.Serializable;

/**
 * File System Path.
 *
 */
public class FileSystemItemPath implements Serializable {
    /**
     * File
     * @param file The java file.
     */
    public FileSystemItemPath(File file) {
        setFile(file);
    }

    /**
     * File
     * @param pathname The file path name.
     */
    public FileSystemItemPath(String pathname) {
        this(FileSystem.makeFile(pathname));
    }

    public File getFile() {
        return m_File;
    }

    public void setFile(File file) {
        // Only checked when assertions are enabled; otherwise a null is stored and the delegating
        // methods throw NullPointerException.
        assert file != null;
        m_File = file;
    }

    @Override
    public String toString() {
        return getFile().toString();
    }

    public boolean exists() {
        return getFile().exists();
    }

    public String getAbsolutePath() {
        return getFile().getAbsolutePath();
    }

    private File m_File;
}

/*
 * Keeps a per-key map of directories with a shared default. Lookups fall back first to the
 * default, then to the user's home directory. Every path given as a String goes through makeDir,
 * and each setDefault call normalizes its argument, so a path naming an existing file resolves to
 * that file's parent directory.
 */
package com.renrirex.framework.io;

import com.renrirex.system.FileSystem;

import java.io.File;
import java.util.HashMap;

public class DefaultDirectoryPolicies implements DirectoryPolicies
{
	public void put(Object key, String path)
	{
		m_Directories.put(key, makeDir(path));
	}
	
	public void put(Object key, File file)
	{
		m_Directories.put(key, file);
	}
	
	public String getPath(Object key)
	{
		return getDirectory(key).getAbsolutePath();
	}
	
	/**
	 * Example: a key that was never put, with no default set, yields the directory named by the
	 * "user.home" system property.
	 */
	public File getDirectory(Object key)
	{
		File result = m_Directories.get(key);
		if (result == null)
		{
			result = m_DefaultDirectory;
			if (result == null)
				result = makeDir(System.getProperty("user.home"));
		}
		return result;
	}
	
	public void setDefault(String dir)
	{
		setDefault(makeDir(dir));
	}
	
	/**
	 * dir must not be null, because isFile is called on it.
	 */
	public void setDefault(File dir)
	{
		if (dir.isFile())
			dir = dir.getParentFile();
		m_DefaultDirectory = dir;
	}
	
	public String getDefaultPath()
	{
		return getDefaultDirectory().getAbsolutePath();
	}
	
	/**
	 * Unlike getDirectory, this has no fallback: it returns null until setDefault is called.
	 */
	public File getDefaultDirectory()
	{
		return m_DefaultDirectory;
	}
	
	/**
	 * Only the per-key entries are removed; the default directory is kept.
	 */
	public void clear()
	{
		m_Directories.clear();
	}
	
	public File makeDir(String path)
	{
		File result = FileSystem.makeFile(path);
		if (result.isFile())
			result = result.getParentFile();
		return result;
	}
	
	private HashMap<Object, File> m_Directories = new HashMap<Object, File>();	
	private File m_DefaultDirectory;
}

/*
 * Holds an ordered list of path entries split from a delimited string and joins them back, and
 * uses this to extend the java.class.path and java.library.path system properties at run time.
 * loadClassPath replaces each listed directory with the absolute paths of the .jar files directly
 * inside it. loadLibPath only makes the listed entries absolute. Both append the result after the
 * existing property value, joined by File.pathSeparator. The separator given to the constructor is
 * a regular expression, and the default accepts commas or semicolons.
 */
package com.renrirex.util.system;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class Path {
	private String[] m_Path;

	protected Path() {
	}

	public String[] getPath() {
		return m_Path;
	}

	public Path(ArrayList<String> path) {
		m_Path = new String[path.size()];
		int i = 0;
		for (String file : path) {
			m_Path[i] = file;
			++i;
		}
	}
	
	public Path(String path) {
		this(path, "[,;]");
	}

	public Path(String path, String separator) {
		// String.split treats separator as a regex, so characters such as "." or "|" need
		// escaping.
		m_Path = path.split(separator);
		System.out.println("in '" + path + "' " + m_Path.length
				+ " directories founded with separator '" + separator + "'");
	}

	public Path toAbsolutePath() {
		Path result = new Path();
		result.m_Path = new String[m_Path.length];
		for (int i = 0; i < m_Path.length; i++) {
			result.m_Path[i] = new File(m_Path[i]).getAbsolutePath();
		}

		return result;
	}

	private Path extendsToAbsoluteJars() {
		ArrayList<String> result = new ArrayList<String>();
		for (int i = 0; i < m_Path.length; i++) {
			File file = new File(m_Path[i]);
			// Only files directly inside each directory are listed, with no recursion; list
			// returns null for entries that are not readable directories, and those entries are
			// skipped below.
			String[] list = file.list(new FilenameFilter() {
				public boolean accept(File dir, String name) {
					return name.endsWith(".jar");
				}
			});
			if (list != null) {
				for (String fileName : list) {
					result.add(new File(file.getAbsoluteFile(), fileName)
							.getAbsolutePath());
				}
			}
		}

		return new Path(result);
	}

	public String toString(String separator) {
		StringBuffer result = new StringBuffer();
		for (int i = 0; i < m_Path.length; i++) {
			result.append(m_Path[i]);
			if (i < (m_Path.length - 1)) {
				result.append(separator);
			}
		}

		return result.toString();
	}

	public static void loadClassPath(String path) {
		String oldClassPath = System.getProperty("java.class.path");
		// Built only so the constructor prints how many entries the current class path has; the
		// object itself is discarded.
		new Path(oldClassPath, File.pathSeparator);
		Path registryClassPath = new Path(path);
		registryClassPath = registryClassPath.extendsToAbsoluteJars();
		for (String file : registryClassPath.getPath()) {
			System.out.println("jar added to path : " + file);
		}
		String newClassPath = oldClassPath + File.pathSeparator
				+ registryClassPath.toString(File.pathSeparator);
		System.setProperty("java.class.path", newClassPath);
	}

	public static void loadLibPath(String path) {
		String oldLibraryPath = System.getProperty("java.library.path");
		new Path(oldLibraryPath, File.pathSeparator);
		Path registryLibPath = new Path(path);
		// Relative entries resolve against the working directory, and an empty entry becomes the
		// working directory itself.
		String newLibraryPath = oldLibraryPath + File.pathSeparator
				+ registryLibPath.toAbsolutePath().toString(File.pathSeparator);
		System.setProperty("java.library.path", newLibraryPath);
	}
}

/*
 * Keeps the application's working folder under the key s_VISU2D_WORKING_DIR, in the
 * DirectoryPolicies object when one is set and otherwise in a JVM system property; the File
 * methods wrap the string path methods.
 */
package com.renrirex.ivl.core;

import com.renrirex.io.DirectoryPolicies;
import com.renrirex.system.FileSystem;

import java.io.File;

public class IVLTools implements IVLConstants {
	private static DirectoryPolicies s_DirectoryPolicies;
	
	public static DirectoryPolicies getDirectoryPolicies() {
		return s_DirectoryPolicies;
	}
	
	public static void setDirectoryPolicies(DirectoryPolicies dp) {
		s_DirectoryPolicies = dp;
	}
	
	public static String getWorkingPath() {
		String result;
		// Reads and writes must use the same store: setting policies after a path was written to
		// the system property hides that path.
		if (s_DirectoryPolicies == null) 
			result = System.getProperty(s_VISU2D_WORKING_DIR);
		else 
			result = s_DirectoryPolicies.getPath(s_VISU2D_WORKING_DIR);
		return result;
	}
	
	public static void setWorkingPath(String dir) {
		if (s_DirectoryPolicies == null) 
			System.setProperty(s_VISU2D_WORKING_DIR, dir);
		else
			s_DirectoryPolicies.put(s_VISU2D_WORKING_DIR, dir);
	}
	
	public static File getWorkingDirectory() {
		return FileSystem.makeFile(getWorkingPath());
	}
	
	public static void setWorkingDirectory(File dir) {
		setWorkingPath(dir.getAbsolutePath());
	}

}

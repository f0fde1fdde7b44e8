/*
 * Static helpers used across the program: regex fragments for parsing numbers and bracketed color
 * triples, element-wise absolute values, recursive comparison, conversion between double arrays
 * and semicolon-separated text, relative paths between files, file-to-URL conversion, and log4j
 * wrappers that look up a logger by name. doubleArrayOf reads the format that toString(double[])
 * writes. Extending MathTools lets callers reach both sets of static methods through one class
 * name. The protected constructor means only subclasses and this package can create instances.
 */
package com.renrirex.util;

import com.renrirex.math.MathTools;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.log4j.Logger;

public class Utilities extends MathTools {

	public final static String BLANK_PATTERN =
		"[ \t]"; //$NON-NLS-1$
	public final static String BLANKS_PATTERN =
		"[ \t]*"; //$NON-NLS-1$
	public final static String SHORT_PATTERN =
		"[+-]?[0-9]+"; //$NON-NLS-1$
	public final static String INTEGER_PATTERN =
		"[+-]?[0-9]+"; //$NON-NLS-1$
	/**
	 * A comma or a dot may separate the decimals, and an exponent is optional, so "-1,5e3"
	 * matches; at least one digit must come before the separator.
	 */
	public final static String DOUBLE_PATTERN =
		"[-+]?[0-9]+([\\.,][0-9]+)?([eE][-+]?[0-9]+)?"; //$NON-NLS-1$
	/**
	 * Captures three signed integers inside square brackets with optional blanks between them, so
	 * "[ 255 -1 0]" gives groups "255", "-1" and "0".
	 */
	public final static String COLOR_PATTERN =
		"\\[[ \t]*([+-]?[0-9]+)[ \t]*([+-]?[0-9]+)[ \t]*([+-]?[0-9]+)[ \t]*\\]"; //$NON-NLS-1$

	public static final void abs(double[] v) {
		for(int i = 0; i < v.length; i++)
			v[i] = (v[i] < 0.0) ? -v[i] : v[i];
	}

	public static final void abs(double[] src, int srcOff,
		double[] result, int resOff, int count) {
		// Reads count values starting at srcOff and writes them starting at resOff; src and result
		// may be the same array, and a range past either end throws
		// ArrayIndexOutOfBoundsException.
		for(int i = srcOff, k = 0, j = resOff; k < count; i++, k++, j++)
			result[j] = (src[i] < 0.0) ? -src[i] : src[i];
	}

	/**
	 * Compare deux Objets recursivement
	 */
	public static int compareObject(Object o1, Object o2) {
		int result;
		// Arrays are compared element by element up to the shorter length, then by length, so
		// {1,2} sorts before {1,2,3}; o2 must then also be an Object[], while primitive arrays
		// fall through to the Comparable cast below.
		if(o1 instanceof Object[]) {
			Object[] tab1 = (Object[])o1;
			Object[] tab2 = (Object[])o2;
			int len = Math.min(tab1.length, tab2.length);
			result = 0;
			for(int i = 0; i < len; i++) {
				result = compareObject(tab1[i], tab2[i]);
				if(result != 0)
					break;
			}
			if(result == 0)
				result = compareObject(tab1.length, tab2.length);
			return(result);
		}
		else {
			// o1 must implement Comparable, otherwise the cast throws ClassCastException.
			result = ((Comparable)o1).compareTo(o2);
			return(result);
		}
	}

	public static final <T> void copy(Collection<T> c, Iterable<T> i) {
		for(T o : i) c.add(o);
	}

	public static final double[] doubleArrayOf(String v) {
		// split drops trailing empty tokens, but an empty input still yields one empty token, so
		// parseDouble throws NumberFormatException.
		String tab[] = v.split(";"); //$NON-NLS-1$
		double result[] = new double[tab.length];
		for(int i = 0; i < tab.length; i++)
			result[i] = Double.parseDouble(tab[i]);
		return(result);
	}

	public static final void findLimit(double v1, double v2, double[] res) {
		MathTools.find_b(v1, v2, res);
	}

	/**
	 * Retourne le chemin relatif du deuxieme fichier vers le premier.
	 */
	public static String getRelativePath(File file, File relativeTo)
		throws IOException {
		// Appending a throwaway child name and taking its parent gives a File for the same path
		// without any trailing separator.
		file = new File(file + File.separator + "89243jmsjigs45u9w43545lkhj7")
			.getParentFile();
		relativeTo = new File(relativeTo + File.separator
			+ "984mvcxbsfgqoykj30487df556").getParentFile();
		File origFile = file;
		File origRelativeTo = relativeTo;
		ArrayList<File> filePathStack = new ArrayList<File>();
		ArrayList<File> relativeToPathStack = new ArrayList<File>();
		// Each list holds every ancestor of the canonical path, from the root down to the path
		// itself.
		for(file = file.getCanonicalFile(); file != null; file =
			file.getParentFile()) filePathStack.add(0, file);
		for(relativeTo = relativeTo.getCanonicalFile(); relativeTo != null;
			relativeTo = relativeTo.getParentFile())
			relativeToPathStack.add(0, relativeTo);
		int count = 0;
		file = filePathStack.get(count);
		relativeTo = relativeToPathStack.get(count);
		while (count < filePathStack.size() - 1
			&& count < relativeToPathStack.size() - 1 && file.equals(relativeTo)) {
			count++;
			file = filePathStack.get(count);
			relativeTo = relativeToPathStack.get(count);
		}
		// Traced for file /a/b/c and relativeTo /a/d: the chains match up to /a, count stops at 2
		// on /a/b versus /a/d, and the loops below build "../b/c". For two equal paths count
		// passes the end of both lists and the result is "".
		if(file.equals(relativeTo)) count++;
		StringBuffer relString = new StringBuffer();
		for(int i = count; i < relativeToPathStack.size(); i++)
			relString.append(".." + File.separator);
		for(int i = count; i < filePathStack.size() - 1; i++)
			relString.append(filePathStack.get(i).getName() + File.separator);
		if(count < filePathStack.size())
			relString.append(filePathStack.get(filePathStack.size() - 1).getName());
		File relFile = new File(origRelativeTo.getAbsolutePath()
			+ File.separator + relString.toString());
		String result;
		// Resolving the built string against relativeTo must lead back to file; otherwise, for
		// example when the two paths have no common root, null is returned.
		if(!relFile.getCanonicalFile().equals(origFile.getCanonicalFile()))
			result = null;
		else result = relString.toString();
		return result;
	}

	public static final String toDebugString(double[] v) {
		StringBuffer result = new StringBuffer();
		result.append("["); //$NON-NLS-1$
		result.append(toString(v));
		result.append("]"); //$NON-NLS-1$
		return(result.toString());
	}

	public static final String toString(double[] v) {
		return(toString(v, 0, v.length));
	}

	public static final String toString(double[] v, int offset, int len) {
		StringBuffer result = new StringBuffer();
		// len becomes an exclusive end index, so v = {1,2,3} with offset 1 and len 2 gives
		// "2.0;3.0"; a separator goes only between values.
		len += offset;
		for(int i = offset; i < len; i++) {
			result.append(v[i]);
			if(i < (len - 1))
				result.append(";"); //$NON-NLS-1$
		}
		return(result.toString());
	}

	public static final String toString(String[] v, int offset, int len, String sep) {
		StringBuffer result = new StringBuffer();
		len += offset;
		for(int i = offset; i < len; i++) {
			result.append(v[i]);
			if(i < (len - 1))
				result.append(sep); 
		}
		return(result.toString());
	}

	public static final String toString(String[] v, String sep) {
		// A null array counts as empty, so the result is "".
		return(toString(v, 0, v == null ? 0 : v.length, sep));
	}

	public static final URL toURL(File file) throws MalformedURLException {
		return(new URL("file", "", absoluteSlashify(file.getAbsolutePath(), file.isDirectory()))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Produces the path part of a file URL: on Windows "C:\dir" becomes "/C:/dir/" when it is an
	 * existing directory, since isDirectory is false for missing paths.
	 */
	private static String absoluteSlashify(String path, boolean isDirectory) {
		String p = path;
		if(File.separatorChar != '/')
			p = p.replace(File.separatorChar, '/');
		p = "/" + p; //$NON-NLS-1$
		if((!p.endsWith("/")) && isDirectory) //$NON-NLS-1$
			p = p + "/"; //$NON-NLS-1$
		return(p);
	}

	protected Utilities() { }

	/**
	 * Each of these wrappers fetches the logger by name on every call.
	 */
	public static final void logInfo(String logger, String msg) {
		Logger.getLogger(logger).info(msg);
	}

	public static final void logWarn(String logger, String msg) {
		Logger.getLogger(logger).warn(msg);
	}

	public static final void logError(String logger, String msg) {
		Logger.getLogger(logger).error(msg);
	}

	public static final void logFatal(String logger, String msg) {
		Logger.getLogger(logger).fatal(msg);
	}

	public static final void logDebug(String logger, String msg) {
		Logger.getLogger(logger).debug(msg);
	}

	public static final boolean isLogInfoEnabled(String logger) {
		return(Logger.getLogger(logger).isInfoEnabled());
	}

	public static final boolean isLogDebugEnabled(String logger) {
		return(Logger.getLogger(logger).isDebugEnabled());
	}

}

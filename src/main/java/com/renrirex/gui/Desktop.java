/*
 * Opens a URI in a browser or a file in its associated application, preferring java.awt.Desktop
 * reached through reflection and falling back to platform commands. The public browse and open
 * first ask awtIsDesktopSupported; if it reports true they call awtBrowse or awtOpen. On any
 * exception from those calls, or when the desktop is unsupported, they go to browse1 or open1.
 * Those hand Windows to WebUtilities.displayURL and elsewhere try a list of launcher commands
 * through exec, stopping at the first one that starts. Failures end in log entries rather than
 * exceptions to the caller.
 */
package com.renrirex.gui;

import com.renrirex.web.WebUtilities;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;

import org.apache.log4j.Logger;

public class Desktop
{
	private static final Logger s_Logger = Logger.getLogger(Desktop.class) ;

	public static void browse(URI u)
	{
		if(awtIsDesktopSupported())
		{
			try
			{
				awtBrowse(u) ;
			}
			catch(Exception e)
			{
				// Any failure of the reflective call, including an exception thrown by
				// java.awt.Desktop itself and wrapped in InvocationTargetException, is only logged
				// as a warning before the fallback runs.
				s_Logger.warn(e + " (utilise WebUtilities)", e);
				browse1(u) ;
			}
		}
		else
		{
			 browse1(u) ;
		}
	}

	public static void open(File f)
	{
		if(awtIsDesktopSupported())
		{
			try
			{
				awtOpen(f) ;
			}
			catch(Exception e)
			{
				s_Logger.warn(e + " (utilise WebUtilities)", e);
				open1(f) ;
			}
		}
		else
		{
			open1(f) ;
		}
	}

	private static void awtBrowse(URI u) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
        // Loading the class by name keeps this code free of a compile-time dependency on
        // java.awt.Desktop; the Desktop instance comes from the static getDesktop, and browse is
        // then invoked on it.
        Class<?> c = Desktop.class.getClassLoader().loadClass("java.awt.Desktop") ;
        Method m = c.getMethod("getDesktop") ;
        Object d = m.invoke(null) ;
        // The method is looked up by the argument's runtime class; URI is final, so this lookup
        // always matches browse(URI).
        m = c.getMethod("browse", u.getClass()) ;
        m.invoke(d, u);
	}

	private static boolean awtIsDesktopSupported()
	{
		// Stays false on each of the caught reflection failures, such as the class being absent,
		// so callers take the fallback path.
		boolean result = false;
		try
		{
			Class<?> c = Desktop.class.getClassLoader().loadClass("java.awt.Desktop") ;
			Method m = c.getMethod("isDesktopSupported") ;
        	result = (Boolean) m.invoke(null);
		}
		catch (ClassNotFoundException e)
		{
			if(s_Logger.isDebugEnabled())
			  s_Logger.debug(e, e);
		}
		catch (IllegalArgumentException e)
		{
			if(s_Logger.isDebugEnabled())
				s_Logger.debug(e, e);
		}
		catch (IllegalAccessException e)
		{
			if(s_Logger.isDebugEnabled())
				s_Logger.debug(e, e);
		}
		catch (InvocationTargetException e)
		{
			if(s_Logger.isDebugEnabled())
				s_Logger.debug(e, e);
		}
		catch (SecurityException e)
		{
			if(s_Logger.isDebugEnabled())
				s_Logger.debug(e, e);
		}
		catch (NoSuchMethodException e)
		{
			if(s_Logger.isDebugEnabled())
				s_Logger.debug(e, e);
		}
		return result ;
	}

	private static void awtOpen(File f) throws ClassNotFoundException, SecurityException, NoSuchMethodException, IllegalArgumentException, IllegalAccessException, InvocationTargetException
	{
        Class<?> c = Desktop.class.getClassLoader().loadClass("java.awt.Desktop") ;
        Method m = c.getMethod("getDesktop") ;
        Object d = m.invoke(null) ;
        // Lookup uses the runtime class of f, so only an instance of exactly File matches
        // open(File); a subclass raises NoSuchMethodException, which open catches and answers with
        // open1.
        m = c.getMethod("open", f.getClass()) ;
        m.invoke(d, f);
	}

	private static void browse1(URI u)
	{
		if(WebUtilities.isWindowsPlatform())
		{
			if(s_Logger.isDebugEnabled())
			  s_Logger.debug(" (utilise WebUtilities) : " + u.toString()) ;
			// On Windows the URI string goes to WebUtilities; elsewhere unixBrowse is tried, and
			// an IOException, meaning no command could be started, is logged and not rethrown.
			WebUtilities.displayURL(u.toString());
		}
		else
		{
			s_Logger.warn(" (utilise unixOpen)" + u.toString());
			try
			{
				unixBrowse(u) ;
			}
			catch(IOException e1)
			{
				s_Logger.error(e1,e1);
			}
		}
	}

	private static String[] copyOf(String[] original,int newLength)
	{
		String[] copy = new String[newLength];
		// Pads with nulls when newLength exceeds the original length; callers grow the array by
		// one to make room for a trailing argument.
		System.arraycopy(original,0,copy,0,Math.min(original.length,newLength));
		return copy;
	}

	private static void exec(String[] args) throws IOException
    {
        Runtime runtime = Runtime.getRuntime() ;
        Process process = runtime.exec(args) ;
        // The process is not waited for; its three streams are closed at once, and the method
        // returns as soon as the command has started.
        process.getOutputStream().close();
		process.getInputStream().close();
		process.getErrorStream().close();
    }

	private static void open(String command, File f) throws IOException
	{
		/* need to change this to use a proper parser
       that understands quote rules instead of split(" +"). */
    	String [] parts = command.split(" +") ;
    	parts = copyOf(parts,parts.length + 1);
    	parts[parts.length - 1] = f.getAbsolutePath() ;
    	exec(parts) ;
	}

	private static void open1(File f)
	{
		if(WebUtilities.isWindowsPlatform())
		{
			// Here WebUtilities receives the absolute file path, not a URI.
			WebUtilities.displayURL(f.getAbsolutePath());
		}
		else
		{
			s_Logger.warn(" (utilise unixOpen)" + f);
			try
			{
				unixOpen(f) ;
			}
			catch(IOException e1)
			{
				s_Logger.error(e1,e1);
			}
		}
	}

	private static void unixBrowse(String command, URI uri) throws IOException
	{
		/* need to change this to use a proper parser
       that understands quote rules instead of split(" +"). */
    	 String [] parts = command.split(" +");
    	 parts = copyOf(parts,parts.length + 1);
    	 parts[parts.length - 1] = uri.toString();
    	 exec(parts);
	}

	private static void unixBrowse(URI uri) throws IOException
	{
		/* open the first one that is defined. */
 		try
 		{
 			// The AWT route is tried again here; when it is unsupported or fails, control falls
 			// through to the command list.
 			if(awtIsDesktopSupported())
 			{
 				awtBrowse(uri);
 				return;
 			}
 		}
 		catch (Exception e)
 		{
 			s_Logger.error(e,e);
 		}

 		// Entries are tried in order, with the BROWSER environment variable first; it is skipped
 		// when unset because getenv then returns null. Runtime.exec throws IOException when a
 		// program cannot be started, which moves the loop on to the next entry.
 		String [] commands =
		{
			System.getenv("BROWSER"), "xdg-open","kfmclient exec","exo-open","gnome-open","firefox","konqueror","netscape"
		};
		for (String cmd:commands)
		{
			if (cmd!=null)
			{
			    try
			    {
			    	unixBrowse(cmd, uri);
			    	return;
			    }
			    catch (IOException e)
			    {
			    	/* o well, that didnt work... */
			    }
			}
		}
		throw new IOException("no browser found");
	}

	private static void unixOpen(File f) throws IOException
	{
		/* open the first one that is defined. */
		String [] commands =
		{
			"xdg-open","kfmclient exec","exo-open","gnome-open"
		};
		for (String cmd:commands)
		{
			if (cmd!=null)
			{
			    try
			    {
			    	open(cmd, f);
			    	return;
			    }
			    catch (IOException e)
			    {
			    	/* o well, that didnt work... */
			    	s_Logger.error(e,e);
			    }
			}
		}
		// Reached only when no launcher could be started; unlike in unixBrowse, each failure here
		// has already been logged.
		throw new IOException("Impossible d'ouvrir le fichier " + f.getAbsolutePath());
	}
}

/*
 * Error manager that writes each reported error's toString text as one line to a file opened at
 * construction, either Error.log in the working directory or a given name. It accepts every error
 * class and corrects none, so manageError always returns false. close shuts the print stream
 * first, then the file stream.
 */
package com.renrirex.errors.managers;

import com.renrirex.errors.ErrorManager;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * Gere les erreurs en les envoyant dans un flux fichier. - Aucune correction
 */
public class LogFile implements ErrorManager, Closeable {
	/**
	 * FileOutputStream truncates an existing file with the same name, so any earlier log content
	 * is replaced.
	 */
	public LogFile() throws FileNotFoundException {
		m_LogFile = new FileOutputStream("Error.log");
		m_LogStream = new PrintStream( m_LogFile);
	}

	public LogFile( String FileName) throws FileNotFoundException	{
		m_LogFile = new FileOutputStream( FileName);
		m_LogStream = new PrintStream( m_LogFile);
	}
	
	protected FileOutputStream getLogFile()	{ return m_LogFile;	}
	protected PrintStream getLogStream()	{ return m_LogStream; }
	
	public boolean isErrorTypeManaged( Class EC) { return true;	}
	public boolean isErrorTypeCorrected( Class EC) { return false; }

	public boolean manageError(com.renrirex.errors.Error Er) {
        getLogStream().println(Er.toString());
		return false;
	}

	public void close() throws IOException {
		getLogStream().close();
		getLogFile().close();
	}

	protected void finalize() throws IOException {
		close();
	}

	private FileOutputStream m_LogFile = null;
	private PrintStream m_LogStream = null;
}

/*
 * Forwards every OutputStream call, the array writes, flush and close included, unchanged to the
 * stream given at construction, so a subclass can override single calls and keep the rest.
 */
package com.renrirex.io.stream;

import java.io.IOException;
import java.io.OutputStream;

public class DelegateOutputStream extends java.io.OutputStream {

	public DelegateOutputStream(OutputStream delegate) {
		m_Delegate = delegate;
	}

	public void write(int b) throws IOException {
		m_Delegate.write(b);
	}

	public void flush() throws IOException {		
		m_Delegate.flush();
	}

	public void close() throws IOException {
		m_Delegate.close();		
	}
	
	public void write(byte[] b) throws IOException {
		m_Delegate.write(b);		
	}

	public void write(byte[] b, int off, int len) throws IOException {
		m_Delegate.write(b, off, len);		
	}

	private OutputStream m_Delegate;
}

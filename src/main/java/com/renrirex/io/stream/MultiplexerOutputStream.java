/*
 * Copies each write, flush and close to every non-null stream of the given array, in array order.
 */
package com.renrirex.io.stream;

import java.io.IOException;
import java.io.OutputStream;

public class MultiplexerOutputStream extends java.io.OutputStream {
	public MultiplexerOutputStream(OutputStream[] os) {
		// The array is kept by reference, so later changes the caller makes to its slots change
		// where output goes. The array itself must not be null.
		m_OutputsStream = os;
	}

	public void write(int b) throws IOException {
		// An exception from one stream ends the loop, so the streams after it miss that call.
		for(int i = 0; i < m_OutputsStream.length; i++) {
			if(m_OutputsStream[i] != null) {
				m_OutputsStream[i].write(b);
			}
		}
	}
	
	public void flush() throws IOException {		
		for(int i = 0; i < m_OutputsStream.length; i++) {
			if(m_OutputsStream[i] != null) {
				m_OutputsStream[i].flush();
			}
		}
	}

	public void close() throws IOException {
		for(int i = 0; i < m_OutputsStream.length; i++) {
			if(m_OutputsStream[i] != null) {
				m_OutputsStream[i].close();
			}
		}
	}
	
	public void write(byte[] b) throws IOException {
		for(int i = 0; i < m_OutputsStream.length; i++) {
			if(m_OutputsStream[i] != null) {
				m_OutputsStream[i].write(b);
			}
		}
	}

	public void write(byte[] b, int off, int len) throws IOException {
		for(int i = 0; i < m_OutputsStream.length; i++) {
			if(m_OutputsStream[i] != null) {
				m_OutputsStream[i].write(b, off, len);
			}
		}
	}

	private OutputStream[] m_OutputsStream; 
}

package dcsl.gui.commands;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A thread that reads a whole stream (a process's output) into a String.
 */
public class StreamReader extends Thread {

	private final InputStream m_Stream;
	private final ByteArrayOutputStream m_Result = new ByteArrayOutputStream();

	public StreamReader(InputStream is) {
		m_Stream = is;
	}

	public void run() {
		try {
			m_Stream.transferTo(m_Result);
		} catch (IOException ex) {
			// the text read so far is kept
		}
	}

	public String getResult() {
		return m_Result.toString();
	}
}

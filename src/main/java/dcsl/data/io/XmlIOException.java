/*
 * A checked IOException subtype thrown by the XML helpers, carrying a message, an underlying
 * cause, or both.
 */
package dcsl.data.io;

import java.io.IOException;

public class XmlIOException extends IOException {

	private static final long serialVersionUID = 6525832428419306325L;

	public XmlIOException() {
	}

	public XmlIOException(String message, Throwable cause) {
		super(message, cause);
	}

	public XmlIOException(String message) {
		super(message);
	}

	public XmlIOException(Throwable cause) {
		super(cause);
	}

}

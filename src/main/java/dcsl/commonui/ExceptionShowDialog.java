/*
 * Shows a throwable in a modal error dialog: createComponent builds a 640x480 panel with the
 * HTML-encoded message on top and the stack trace, captured by getStackTrace through a
 * StringWriter, in a scrollable read-only monospaced pane below.
 */
package dcsl.commonui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

public final class ExceptionShowDialog
{
	private ExceptionShowDialog()
	{		
	}
	
	public static String getStackTrace(Throwable t)
	{
		StringWriter errors = new StringWriter();
		t.printStackTrace(new PrintWriter(errors));
		return errors.toString();
	}
	
	
	
	/**
	 * Affiche une exception avec son message et sa pile d'appel dans une boîte de dialog
	 * 
	 * @param parentComponent Parent pour le dialog
	 * @param message le message d'arrêt
	 * @param title le titre 
	 * @param t l'exception
	 */
	public static void showExceptionDialog(Component parentComponent, String message, String title, Throwable t)
	{
		Component component = createComponent(message, t);
		JOptionPane.showMessageDialog(parentComponent, component, title, JOptionPane.ERROR_MESSAGE);
		
	}
	
	
	
	private static Component createComponent(String message, Throwable t)
	{
		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setPreferredSize(new Dimension(640, 480));
		String msg = DcslComponentUtilties.encodeHTML(message);
		// Carriage returns become HTML breaks, so "a\rb" shows on two lines; encoding first keeps
		// these added tags from being escaped.
		msg = "<html>" + msg.replaceAll("\r", "<br>") + "</html>";
		JLabel label = new JLabel(msg);		
		panel.add(label, BorderLayout.NORTH);
		String stackTrace = getStackTrace(t);
		JTextPane text = new JTextPane()
		{
			private static final long serialVersionUID = 6839953788288474228L;

			@Override
			public boolean getScrollableTracksViewportWidth()
			{
				// Fills the viewport width only while the preferred width fits, so long trace
				// lines scroll horizontally instead of wrapping.
				return getUI().getPreferredSize(this).width <= getParent().getSize().width;
			}
			
		};
		text.setText(stackTrace);
		text.setEditable(false);
		text.setFont(new Font(Font.MONOSPACED, Font.PLAIN, text.getFont().getSize()));
		// Puts the caret at the start so the pane opens at the top of the trace.
		text.setCaretPosition(0);
		JScrollPane scroll = new JScrollPane(text);
		panel.add(scroll, BorderLayout.CENTER);
		return panel;
	}
}

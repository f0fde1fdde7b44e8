/*
 * Menu command that validates the active document's tree and reports the result in a dialog over
 * the active frame. Success shows a plain message, and an EditorDescriptor.ValidationException
 * shows its message as an error. Both texts are HTML-encoded and wrapped in an html JLabel so that
 * each \r becomes a <br> line break.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.util.exceptions.CancelException;

import dcsl.commonui.DcslComponentUtilties;
import dcsl.gui.editor.EditorDescriptor;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
 * Commande du menu associee a la verification des donnees
 * 
 */
public class CheckDataCommand extends DcslCommand {

	
	private static final long serialVersionUID = -4302968220552265075L;

	private static final String s_Icon = "dcsl/gui/resources/icons/commands/Icone_Verifier_16.png";
	
	public CheckDataCommand(Application app, String cmd, Frame f) {
		super(app, cmd, f);
		setIconFileName(s_Icon);
	}

	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		JLabel component;
		Component parent = findParent();
		try {
			// If validateTree returns false without throwing, no dialog is shown.
			boolean ok = getDocument().validateTree();			
			if (ok) {
				String message = "Pas d'erreurs de validation";
				message = DcslComponentUtilties.encodeHTML(message);
				// Encoding runs before the <br> tags are added, so those tags stay live markup
				// while markup characters in the message itself are escaped.
				message = "<html>" + message.replaceAll("\r", "<br>") + "</html>"; //$NON-NLS-1$ //$NON-NLS-2$
				component = new JLabel(message);
				JOptionPane.showMessageDialog(parent,
						component, "Le panneau est valide",
						JOptionPane.PLAIN_MESSAGE);
			}
		} catch (final EditorDescriptor.ValidationException ex) {
			String message = "Erreur(s) lors de la validation:\r" + ex.getMessage();
			message = DcslComponentUtilties.encodeHTML(message);
			message = "<html>" + message.replaceAll("\r", "<br>") + "</html>"; //$NON-NLS-1$ //$NON-NLS-2$
			component = new JLabel(message);
			JOptionPane.showMessageDialog(parent, component,
					"Le panneau n'est pas valide",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	private Component findParent() {
		return (Component)getDcslApp().getActiveFrame();
	}
	
	@Override
	public boolean isEnabled() {
		// Disabled when no frame is active, no document is active, or the document's
		// getLeDonneesDcsl is null.
		return super.isEnabled()
			&& getDocument() != null
			&& getDocument().getLeDonneesDcsl() != null;
			
	}
}

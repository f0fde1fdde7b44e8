package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.file.SaveAs;

/**
 * Unlike SaveCommand, this is enabled for any active document, even an unmodified one.
 */
public class SaveAsCommand extends SaveAs {


	private static final long serialVersionUID = -4940190852244944019L;

	public SaveAsCommand(Application app, String cmd, Document d) {
		super (app, cmd, d);
	}
	
	public SaveAsCommand(Application app, String cmd, Frame f) {
		super (app, cmd, f);
	}

	@Override
	public void updateCommand() {
		// Le bouton saveAs doit etre actif si un document est actif, meme s'il n'est pas modifié
		// Dans ce cas, supposer qu'on desire un 2eme exemplaire du document
		setEnabled(getDocument () != null);
	}
}

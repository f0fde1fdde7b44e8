/*
 * A preferences command whose action does nothing. isEnabled always returns false.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

public class PreferencesCommand extends DcslCommand {



    private static final long serialVersionUID = 235963210166272495L;

    public PreferencesCommand(Application app, String cmd, Frame f) {
        super (app, cmd, f);
    }
	
    /**
     * This method executes the command.
     */
    @Override
    protected void commandPerformed(ActionEvent e) throws CancelException {
    	// Désactivé
    }
    
	/**
     * @see com.renrirex.framework.Command#isEnabled()
     */
    @Override
    public boolean isEnabled() {
    	// Returns false no matter what the inherited enabled state is, so setEnabled has no effect
    	// on this check.
    	return false;
    }
    
}

package com.renrirex.ivl;

import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ivl.core.IVLTools;
import com.renrirex.ivl.ihm.frame.MainFrame;

import javax.swing.SwingUtilities;

public class Lanceur {

	public Lanceur(){
		SwingUtilitiesEx.setFrenchMode();		
		
		MainFrame frame = new MainFrame();
		// The frame is shown only when create(true) reports success.
		if (frame.create(true) == true) {
			frame.setVisible(true);
		}
	}
	
	
	/**
	 * The working folder (com.renrirex.ivl.workingdir, where the data-file choosers start) is the
	 * first argument, else the current folder, unless it is already set.
	 */
	public static void main(String[] args) {
		if (IVLTools.getWorkingPath() == null)
			IVLTools.setWorkingPath(args.length > 0 ? args[0] : System.getProperty("user.dir"));
		SwingUtilities.invokeLater(Lanceur::new);
	}
	
}

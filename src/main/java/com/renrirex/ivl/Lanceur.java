package com.renrirex.ivl;

import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ivl.ihm.frame.MainFrame;

public class Lanceur {

	public Lanceur(){
		SwingUtilitiesEx.setFrenchMode();		
		
		MainFrame frame = new MainFrame();
		// The frame is shown only when create(true) reports success.
		if (frame.create(true) == true) {
			frame.setVisible(true);
		}
	}
	
	
	public static void main(String[] args) {
	}
	
}

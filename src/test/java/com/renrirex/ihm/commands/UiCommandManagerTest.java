package com.renrirex.ihm.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renrirex.env.Environnement;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UiCommandManagerTest
    {
	@Test
	void restoreBeforeAnySaveKeepsTheMenusAndToolBars(@TempDir File dir)
	    {
		// an environment file that nothing has been saved to yet
		Environnement.setEnv(new File(dir, "commandes.env").getPath());
		aUiCommandManager mng = new aUiCommandManager(new JFrame())
		    {
			public void initializeAboutPanel() {}
			public void initializeCommands()
			    {
				createMenu(null, "Fichier");
				createToolBar("Standard", true);
			    }
		    };
		mng.actionPerformed(new ActionEvent(mng, ActionEvent.ACTION_PERFORMED, "CmdMng - RESTORE"));
		assertEquals(1, mng.getRootMenu().getNbSons());
		assertEquals(1, mng.getNbToolBars());
	    }
    }

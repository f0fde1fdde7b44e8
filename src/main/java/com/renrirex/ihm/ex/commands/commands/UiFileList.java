/*
 * Keeps a group of menu commands in step with a FileList. It listens for the list's change events
 * and then relabels, adds or trims commands so that there is one command per file, labelled with
 * the file's absolute path. When one of those commands is activated, the group passes the matching
 * file to each UiFileListListener among its command listeners. A file list must be set with
 * setFileList before files are inserted or the enabled state is updated.
 */
package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.builders.MenuItemsFactory;
import com.renrirex.ihm.ex.commands.event.CommandEvent;
import com.renrirex.ihm.ex.commands.event.UiFileListListener;
import com.renrirex.io.FileList;
import com.renrirex.system.FileSystem;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;

import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class UiFileList extends UiCmdGroup implements ChangeListener {
	
	/**
	 * Prefix for the action commands made for files; for example, the third file gets "ACFILE_2".
	 */
	public static final String s_file = "ACFILE_";
	
	/**
	 * Instantiate a UiFileList having no representation
	 */
	public UiFileList(Frame Parent, aUiCommandManager cmdMng) {
		super(Parent);
		setCommandManager(cmdMng);
	}
	
	
	public UiFileList(String ACmd, String Lbl, String Icon, KeyStroke KS, Frame parent, ShortCutManager scManager, aUiCommandManager cmdMng){
		super(ACmd, Lbl, Icon, KS, parent, scManager);
		setCommandManager(cmdMng);
	}
        
        public UiFileList(String ACmd, String Lbl, String Icon, KeyStroke KS, Window parent, ShortCutManager scManager, aUiCommandManager cmdMng){
		super(ACmd, Lbl, Icon, KS, parent, scManager);
		setCommandManager(cmdMng);
	}
	
    
	public void commandActivated(CommandEvent evt) {
		// Get source
		File file = null;
		UiCommand cmd = evt.getCommand();
		// The command's position in the group gives the file's index. If no command matches, file
		// stays null and the listeners still receive null.
		for (int i=0; i < getNbCommands(); i++) {
			if (cmd.equals(getCommand(i))) {
				file = getFileList().getFile(i);
				break;
			}
		}
		// Other kinds of listener stored in the same list are skipped.
		IIterator iter = getCommandListeners().getItems();
		iter.start();
		while (!iter.exhausted()) {
			if (iter.getItem() instanceof UiFileListListener) 
				((UiFileListListener)iter.getItem()).onOpenFile(file);
			iter.next();
		}
	}
	
	
	public void stateChanged(ChangeEvent e) {
		// Events from a list that is no longer attached are ignored.
		if (e.getSource().equals(getFileList())) {
			synchronizeWithFileList();
			// The menu is rebuilt only after the commands are synchronised, so its items match the
			// list.
			MenuItemsFactory.createMenu(this);
			updateEnable();
		}
	}
	
	
	private void synchronizeWithFileList() {
		FileList fileList = getFileList();
		int count = fileList.count();
		for (int i=0; i<count; i++) {
			File file = fileList.getFile(i);
			String filepath = file.getAbsolutePath();
			
			// Example: with 3 files and 5 commands, commands 0 to 2 are relabelled and the loop
			// below removes commands 4 and then 3.
			if (i < getNbCommands()) {
				UiCommand cmd = getCommand(i);
				cmd.setCommandLabel(filepath);
			}
			else {
				aUiCommandManager mng = getCommandManager();
				UiCommand cmd = mng.makeUiCommand(s_file + i, filepath, null, null);
				addCommand(cmd);
			}
		}
		
		while (count < getNbCommands())
			removeCommand(getNbCommands()-1);
	}
	
	
	public void updateEnable() {
		setEnabled(!getFileList().isEmpty());
	}
	
	
	/**
	 * Registering the group itself is what routes each command's activation to commandActivated.
	 */
	public void addCommand(UiCommand cmd) {
		super.addCommand(cmd);
		cmd.addCommandListener(this);
	}
	
	
	public void addUiFileListListener(UiFileListListener UIFLL) {
		getCommandListeners().append(UIFLL);
	}
        
        
	public void removeUiFileListListener(UiFileListListener UIFLL) {
		getCommandListeners().remove(UIFLL);
	}
	
	
	public void insert(File file) {
		getFileList().pushOnTop(file);
	}
	
	
	public void insert(String filePath) {
		getFileList().pushOnTop(FileSystem.makeFile(filePath));
	}
	
	
	public void setFileList(FileList filelist) {
		// Detaching from the previous list stops its changes from rebuilding this menu. Passing
		// null leaves the group detached.
		if (hasFileList())
			getFileList().removeChangeListener(this);
		
		m_FileList = filelist;
		
		if (hasFileList()) {
			getFileList().addChangeListener(this);
		}
	}
	
	
	protected FileList getFileList() {
		return m_FileList;
	}
	
	
	public boolean hasFileList() {
		return (m_FileList != null);
	}
	
	
	public void setCommandManager(aUiCommandManager cmdMng) {
		m_CmdMng = cmdMng;
	}
	
	
	public aUiCommandManager getCommandManager() {
		return m_CmdMng;
	}
	
	
	public FileList m_FileList = null;
	private aUiCommandManager m_CmdMng;
}

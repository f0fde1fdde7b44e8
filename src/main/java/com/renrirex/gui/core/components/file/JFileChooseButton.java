/*
 * Provides a button that opens a file chooser in load or save mode and keeps the file picked. Mode
 * and a pipe-separated filter string are exposed as the properties "Mode" and "Filtre":
 * createProperties publishes their current values and applyPropertyChange writes edits back into
 * the fields. A click runs doChooseFile, which resolves the stored file, builds filters with
 * makeFilters and delegates to the SwingUtilitiesEx helpers.
 */
package com.renrirex.gui.core.components.file;

import com.renrirex.dcp.collections.Array;
import com.renrirex.gui.core.properties.ChoiceProperty;
import com.renrirex.gui.core.properties.DefaultProperties;
import com.renrirex.gui.core.properties.IComponent;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IProperty;
import com.renrirex.gui.core.properties.StringProperty;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.io.FileFilterEx;
import com.renrirex.system.FileSystem;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.filechooser.FileFilter;

/**
 * Cette classe est un bouton permettant de charger les donnees
 * d'une boite de dialogue permettant de choisir un fichier a
 * charger ou a sauvegarder.
 */

public abstract class JFileChooseButton extends JButton implements IComponent,ActionListener {
  
	public final String s_ModeProperties = "Mode";
	
	/**
	 * Index 0 means load mode and index 1 means save mode, and both createProperties and
	 * applyPropertyChange map isLoad through these two entries.
	 */
	public final String[] s_Mode = {"Chargement","Sauvegarde"};
  
	public final String s_FileFiltersProperties = "Filtre";
	
	/**
	 * Each constructor registers the button as its own action listener, so a click runs
	 * doChooseFile.
	 */
	public JFileChooseButton () {
		super("...");
    addActionListener(this);
		setPath("");
	}
	
  
	public JFileChooseButton (Icon icon) {
		super(icon);
    addActionListener(this);
		setPath("");
	}
  
  public JFileChooseButton (String text) {
		super(text);
    addActionListener(this);
		setPath("");
	}
  
	public JFileChooseButton (Action action) {
		super(action);
    addActionListener(this);
		setPath("");
	}
  
	public JFileChooseButton (String text,Icon icon) {
		super(text,icon);
    addActionListener(this);
		setPath("");
	}
	
	/**
	 * Charge les donnees dans des proprietes.
	 */
  
	public void createProperties (IProperties parent) {
    ChoiceProperty mode = new ChoiceProperty();
    mode.setName(s_ModeProperties);
    mode.setChoices(s_Mode);
    if (isLoad()) {
      mode.setValue(s_Mode[0]);
    } else {
      mode.setValue(s_Mode[1]);
    }
    parent.addProperty(mode);
    StringProperty filter = new StringProperty();
    filter.setName(s_FileFiltersProperties);
    filter.setValue(getFileFilter());
    parent.addProperty(filter);
  }
    
  private DefaultProperties m_Properties = new DefaultProperties();

  public IProperties getProperties () {
	  return m_Properties;
  }
  public IProperty getProperty (String propertyName) {
	   return getProperties().getProperty(propertyName);
 }
    
	public void applyPropertyChange (IProperty prop) throws Exception {
    getProperties().applyPropertyChange(prop);
    // Only the exact text of s_Mode[0] selects load mode; any other value, unknown text included,
    // switches to save mode.
    if (prop.getName().compareTo(s_ModeProperties)==0) {
      String mode = prop.stringValue();
      if (mode.compareTo(s_Mode[0])==0) {
        setLoad(true);
      } else {
        setLoad(false);
      }
    } else if (prop.getName().compareTo(s_FileFiltersProperties)==0) {
      setFileFilter(prop.stringValue());   
    }
  }

	public void setPath (String path) {
		setFile(FileSystem.makeFile(path));
	}
	
	public String getPath () {
		return getFile().getPath();
	}

	private File m_File = null;

	public File getFile () {
		return m_File;
	}

	public void setFile (File file) {
		m_File = file;
	}

	public boolean hasFile () {
		return m_File != null;
	}
	
  public void setLoad (boolean isLoad) {
    m_Load = isLoad;
  }
  
  private boolean m_Load = true;
  
  public boolean isLoad () {
    return m_Load;
  }
	
	public void setFileFilter (String filter) {
		m_FileFilter = filter;
	}

	private String m_FileFilter = "";

	public String getFileFilter () {
		return m_FileFilter;
	}
	
	public FileFilterEx[] makeFilters () {
		FileFilterEx[] result = null;
		String filter = getFileFilter();
		Array list = pipeSep(filter);
    int i=0;
		int count = list.getCount();
		if (count>=2) {
			// Tokens are taken in pairs, and each pair builds one filter from item i+1 and then
			// item i; for example "a|b|c|d" gives FileFilterEx("b","a") and FileFilterEx("d","c").
			// With an odd count such as 3 the array has one slot and the last token is dropped;
			// with fewer than two tokens the method returns null.
			result = new FileFilterEx[count/2];
			for (i=0; i<count; i+=2) {
				if (i+1<count) {
					result[i/2] = new FileFilterEx((String)list.getItem(i+1),(String)list.getItem(i));
				}
			}
		}
		return result;
	}

	public Array pipeSep (String src) {
		Array result = new Array();
		// StringTokenizer skips empty tokens, so "a||b" yields two items, which shifts the pairing
		// in makeFilters.
		StringTokenizer tokens = new StringTokenizer(src,"|");
		while (tokens.hasMoreTokens()) {
			result.append(tokens.nextToken());
		}
		return result;
	}

	public void actionPerformed (ActionEvent e) {
    doChooseFile();
	}

	public boolean doChooseFile () {
    boolean result = true;
		File file = getFile();
		// A relative stored path is joined to the subclass's default directory with the platform
		// separator before any dialog opens.
		if (!file.isAbsolute()) {
			file = FileSystem.makeFile(getDefaultDirectory() + System.getProperty("file.separator") + file.getPath());
		}
    if (isLoad()) {
      file = chooseFileToOpen(getParent(),file,makeFilters(),true);
    } else if (!file.isDirectory()) {
      file = chooseFileToSave(getParent(),file.getParentFile(),makeFilters(),true,true,FileSystem.makeFile(getFile().getName()));
    } else {
      file = chooseFileToSave(getParent(),file,makeFilters(),true,true,null);
    }
		// A null result from the chooser leaves the stored file unchanged and makes the method
		// return false.
		if (file!=null) {
			setFile(file);
		} else {
      result = false;
		}
    return result;
	}

	protected File chooseFileToOpen (Component parent,File root,FileFilter[] filter,boolean allFileEnable) {
		return SwingUtilitiesEx.chooseFileToOpen(parent,root,filter,allFileEnable);
	}
  
	public File chooseFileToSave (Component parent,File root,FileFilter[] filter,boolean allFileEnable,boolean checkExtension,File selectedFile) {
		return SwingUtilitiesEx.chooseFileToSave(parent,root,filter,allFileEnable,checkExtension,selectedFile);
	}
	
  /**
   * Supplies the base directory that doChooseFile puts in front of relative paths.
   */
  public abstract String getDefaultDirectory ();
}

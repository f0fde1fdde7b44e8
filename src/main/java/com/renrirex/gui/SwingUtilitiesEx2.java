/*
 * Swing helpers built on SwingUtilitiesEx: file dialogs that remember their last directory per key
 * in a DirectoryPolicies, walks over component trees to set the locale, invalidate, or find
 * components by exact class, a rewiring of a JSplitPane's arrow buttons, and parsing of a compact
 * filter description into FileFilterEx instances. The file-dialog methods read the start directory
 * for a key before showing a dialog. After a non-null choice they store the chosen file's parent
 * back under the same key, so the next dialog with that key opens where the user last was.
 */
package com.renrirex.gui;

import com.renrirex.i18n.I18n;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.io.DirectoryPolicies;
import com.renrirex.io.FileFilterEx;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JSplitPane;
import javax.swing.filechooser.FileFilter;

public class SwingUtilitiesEx2 extends SwingUtilitiesEx
{
	/**
	 * Sets the locale on cont and on every descendant, depth first, recursing into nested
	 * containers.
	 */
	static void setDeepLocale(Container cont,Locale locale)
	{
		cont.setLocale(locale);
		int count = cont.getComponentCount();
        for(int i = 0; i<count; i++)
        {
            Component cmp = cont.getComponent(i);
            if(cmp instanceof Container)
                setDeepLocale((Container)cmp,locale);
            else
            	cmp.setLocale(locale);
        }
	}

	/**
	 * Titles the dialog with I18n.getInfo of the given key and delegates to the overload that
	 * takes a start directory; only a non-null result updates the directory remembered for
	 * directoryPoliciesKey.
	 */
	static public File chooseFileToOpen(Component parent, FileFilter[] filter, boolean allFileEnable,String i18nTitleStringID, DirectoryPolicies directoryPolicies, Object directoryPoliciesKey)
	{
	  File root = directoryPolicies.getDirectory(directoryPoliciesKey);
      File result = SwingUtilitiesEx2.chooseFileToOpen(parent,root,filter,allFileEnable,I18n.getInfo(i18nTitleStringID));
      if(result != null)
          directoryPolicies.put(directoryPoliciesKey, result.getParentFile());
      return result ;
	}

	/**
	 * Shows a save dialog limited to files, offering the given filters, or only the accept-all
	 * filter when filters is null; a null title key keeps the default title.
	 */
	static public File chooseFileToSave(Component parent, FileFilter[] filters, File selectedFile, String i18nTitleStringID, String i18nOverrideStringId, DirectoryPolicies directoryPolicies, Object directoryPoliciesKey)
	{
		File root = directoryPolicies.getDirectory(directoryPoliciesKey);
		File result = null ;
		JFileChooser fileChooser = makeFileChooser();
		if(i18nTitleStringID != null)
		{
		  String title = null ;
		  title = I18n.getInfo(i18nTitleStringID) ;
		  fileChooser.setDialogTitle(title) ;
		}
	    fileChooser.setCurrentDirectory(root);
	    if(filters == null)
	       fileChooser.setAcceptAllFileFilterUsed(true);
	    else
	    {
	    	fileChooser.setAcceptAllFileFilterUsed(false);
	    	for(FileFilter f:filters)
	    		fileChooser.addChoosableFileFilter(f);
	    }
	    fileChooser.setSelectedFile(selectedFile);
	    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
	    boolean doLoop = true ;
	    // Repeats the dialog while the user declines to overwrite an existing file; cancelling
	    // sets result to null and ends the loop.
	    while(doLoop)
	    {
	    	doLoop = false;
	    	int returnVal = fileChooser.showSaveDialog(parent);
	    	if( returnVal == JFileChooser.APPROVE_OPTION)
	    	{
	    		result = fileChooser.getSelectedFile() ;
	    		// When the active filter rejects the typed name, extension 0 of that filter is
	    		// appended to the path, so the filter must be a FileFilterEx here; the accept-all
	    		// filter accepts every file and never reaches the cast.
	    		if(!fileChooser.getFileFilter().accept(result))
	    		{
	    		   result = new File(result.getPath()+((FileFilterEx)fileChooser.getFileFilter()).getExtension(0));
	    		}
	    		// Only an existing regular file triggers the overwrite question, which is worded
	    		// from i18nOverrideStringId and the file name.
	    		if(result.isFile())
	    			/* fichier deja present => demande si ecrasement */
	    			if(!showConfirmMsg(parent, I18n.getString(i18nOverrideStringId,result.getName())) )
	    				doLoop=true ;
	    	}
	    	else
	    		result = null ;
	    }
	    if(result != null)
            directoryPolicies.put(directoryPoliciesKey, result.getParentFile());
	    return result ;
	}

	public static Component componentForComponent(Component comp,Class c)
	{
		// Starts from the parent of comp, so comp itself is never returned; the match is on exact
		// class, not subclasses, and the result is null when no ancestor matches.
		Component parent = comp ;
		do
		{
			parent = parent.getParent();
		} while (parent != null && parent.getClass() != c);
		return parent;
	}

  /**
   * Collects comp and its descendants whose class is exactly c, in depth-first pre-order, with
   * comp first when it matches.
   */
  public static Component[] childrenForComponent(Component comp,Class c)
  {
    ArrayList<Component> result = new ArrayList<Component>();
    result = childForComponent(comp,c,result);
    Component[] tab = new Component[result.size()];
    return result.toArray(tab);
  }

  private static ArrayList<Component> childForComponent(Component comp, Class c,ArrayList<Component> result)
  {
    // Appends matches to the shared list and returns it; a null list starts a new one.
    if (result == null)
      result = new ArrayList<Component> ();
    if (comp.getClass() == c)
      result.add(comp);
    if (comp instanceof Container)
    {
      Container cont = (Container) comp;
      int count = cont.getComponentCount();
      for(int i = 0; i < count; i++)
        result = childForComponent(cont.getComponent(i),c,result);
    }
    return result;
  }

  public static void invalidateTree(Container cont)
  {
      // Invalidates all descendants before cont itself, so each container is marked after
      // everything below it.
      int count = cont.getComponentCount();
      for(int i = 0; i < count; i++)
      {
          Component cmp = cont.getComponent(i);
          if(cmp instanceof Container)
        	  invalidateTree((Container)cmp);
      }
      cont.invalidate();
  }

  public static void hideBottom(final JSplitPane splitPane)
  {
	// Relies on the split pane's child order: child 2 is hidden at once, and the first two
	// children of child 0 are cast to the up and down buttons.
	splitPane.getComponent(2).setVisible(false);
	JButton upButton = (JButton)((Container)splitPane.getComponent(0)).getComponent(0);
	ActionListener[] listeners = upButton.getActionListeners(); // Returns an array of all the ActionListeners added to this JButton
	// Removing every existing listener leaves the new one as the button's only handler.
	for(ActionListener l: listeners) upButton.removeActionListener(l);
	upButton.addActionListener(
       	new ActionListener()
        {
        	public void actionPerformed(ActionEvent e)
            {
        		// Starting with child 2 hidden, the first up press shows child 2; a second press,
        		// with both children visible, hides child 1.
        		if(!splitPane.getComponent(2).isVisible())
        			splitPane.getComponent(2).setVisible(true);
        		else
        		    splitPane.getComponent(1).setVisible(false);
            }
        });
	JButton downButton = (JButton)((Container)splitPane.getComponent(0)).getComponent(1);
	listeners = downButton.getActionListeners(); // Returns an array of all the ActionListeners added to this JButton
	for(ActionListener l: listeners) downButton.removeActionListener(l);
	downButton.addActionListener(
	       	new ActionListener()
	        {
	        	public void actionPerformed(ActionEvent e)
	            {
	        		// Mirrors the up button: down shows child 1 when it is hidden and otherwise
	        		// hides child 2.
	        		if(!splitPane.getComponent(1).isVisible())
	        			splitPane.getComponent(1).setVisible(true);
	        		else
	        		    splitPane.getComponent(2).setVisible(false);
	            }
	        }
	       	);

  }

  static public JFileChooser newFileChooserToOpen(FileFilter[] filter, boolean allFileEnable,String i18nTitleStringID, DirectoryPolicies directoryPolicies, Object directoryPoliciesKey)
  {
	  // Builds the chooser for the directory remembered under the key; nothing is stored back,
	  // since no selection is made in this method.
	  File root = directoryPolicies.getDirectory(directoryPoliciesKey);
	  JFileChooser result = newFileChooserToOpen(root,filter,allFileEnable,I18n.getInfo(i18nTitleStringID));
      return result ;
  }

 /**
  *
  * @param  fileFilter pairs of an I18n label key and comma-separated file extensions, all separated by '|'
  * example :applet.label.resultFiles|RES,dat
  * @return the parsed filters, or null if fewer than two parts are given
  */
	public static FileFilter[] parseFileFilter(String fileFilter)
	{
	    // Tokens alternate between a label key and an extension list, so
	    // "applet.label.resultFiles|RES,dat" gives one FileFilterEx with extensions RES and dat.
	    // With an odd count such as three tokens, the array has 3/2 = 1 entry and the trailing key
	    // is ignored.
	    String[] fileFilterTab = fileFilter.split("\\|");
	    FileFilter[] result = null;
	    if (fileFilterTab.length >= 2)
	    {
	    	result = new FileFilter[fileFilterTab.length/2];
	    	for(int i=0,j=0;i+1<fileFilterTab.length;i+=2,j++)
	    	   result[j] = new FileFilterEx(fileFilterTab[i+1].split(","),I18n.getLabel(fileFilterTab[i]));
	    }
	    return result ;
	}
}

package com.renrirex.ihm.filechooser;

import com.renrirex.core.system.FileSystemViewBridge;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.io.FileFilterEx;
import com.renrirex.system.FileSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.basic.BasicDirectoryModel;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * JFileChooser without the list and details view buttons, with an optional speed search on the
 * typed keys. It keeps the typed file name when a directory is selected in a save dialog and
 * adapts the extension of the selected file when the file filter changes.
 */
public class JFileChooserEx extends JFileChooser implements KeyListener, PropertyChangeListener,
		ListDataListener {

	/**
	 * Text field of the standard UI, found by position in setFileNameField.
	 */
	private JTextField m_FileNameField = null;

	/**
	 * Directories, then files, of the current folder. keyTyped searches them in this order.
	 */
	private Vector m_Vfiles = null;

	private AbstractListModel m_UIModel = null;

	/**
	 * Keys typed so far for speed search. Cleared on any selection change not made by a speed
	 * search match.
	 */
	private StringBuffer m_PartielName = new StringBuffer();

	private JList m_InternalList;

	/**
	 * Set to false just before a speed search selects a file, so the selection change event that
	 * follows keeps the typed prefix.
	 */
	private boolean m_ResetPartialName = true;

	/**
	 * Creates a JFileChooser pointing to the user's default directory. This default depends on the
	 * operating system. It is typically the "My Documents" folder on Windows, and the user's home
	 * directory on Unix.
	 */
	public JFileChooserEx() {
		super();
		// These three calls depend on the child indices of the layout built by the installed look
		// and feel.
		removeDetailsButton();
		removeListButton();
		setFileNameField();
	}

	/**
	 * Creates a JFileChooser using the given path. Passing in a null string causes the file chooser
	 * to point to the user's default directory. This default depends on the operating system. It is
	 * typically the "My Documents" folder on Windows, and the user's home directory on Unix.
	 * 
	 * @param currentDirectoryPath
	 *            a String giving the path to a file or directory
	 */
	public JFileChooserEx(String currentDirectoryPath) {
		this(currentDirectoryPath, (FileSystemView) null);
	}

	/**
	 * Creates a JFileChooser using the given File as the path. Passing in a null file causes the
	 * file chooser to point to the user's default directory. This default depends on the operating
	 * system. It is typically the "My Documents" folder on Windows, and the user's home directory
	 * on Unix.
	 * 
	 * @param currentDirectory
	 *            a File object specifying the path to a file or directory
	 */
	public JFileChooserEx(File currentDirectory) {
		this(currentDirectory, (FileSystemView) null);
	}

	/**
	 * Creates a JFileChooser using the given current directory and FileSystemView.
	 * 
	 * @param currentDirectoryPath
	 *            a string giving the path to a file or directory
	 * @param fsv
	 *            a FileSystemView used to retrieve filesystem information
	 */
	public JFileChooserEx(String currentDirectoryPath, FileSystemView fsv) {
		super(currentDirectoryPath, fsv);
		removeDetailsButton();
		removeListButton();
		setFileNameField();
	}

	/**
	 * Creates a JFileChooser using the given FileSystemView.
	 * 
	 * @param fsv
	 *            a FileSystemView used to retrieve filesystem information
	 */
	public JFileChooserEx(FileSystemView fsv) {
		this((File) null, fsv);
	}

	/**
	 * Creates a JFileChooser using the given current directory and FileSystemView.
	 * 
	 * @param currentDirectory
	 *            a File object specifying the path to a file or directory
	 * @param fsv
	 *            a FileSystemView used to retrieve filesystem information
	 */
	public JFileChooserEx(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
		removeDetailsButton();
		removeListButton();
		setFileNameField();
	}

	/**
	 * @see JFileChooser#setup
	 */
	protected void setup(FileSystemView view) {
		// A null view is replaced by the FileSystemViewBridge view before the UI is built.
		if (view == null) {
			view = FileSystemViewBridge.getFileSystemView();
		}
		setFileSystemView(view);
		updateUI();
		if (isAcceptAllFileFilterUsed()) {
			setFileFilter(getAcceptAllFileFilter());
		}
	}

	/**
	 * @see JFileChooser#setSelectedFile
	 */
	public void setSelectedFile(File file) {
		// Read before super changes it. In a save dialog, selecting a directory would otherwise
		// replace the typed file name.
		String oldValue = m_FileNameField.getText();
		super.setSelectedFile(file);
		try {
			if ((file != null) && (file.isDirectory()) && (getDialogType() == SAVE_DIALOG)) {
				m_FileNameField.setText(oldValue);
			}
		} catch (RuntimeException e) {
			// If restoring the text fails, an error is shown and the home directory is selected
			// instead.
			SwingUtilitiesEx.showError(this, e.getMessage());
			setSelectedFile(getFileSystemView().getHomeDirectory());
			updateUI();
		}
	}

	public void setFileFilter(FileFilter filter) {
		getFileFilter();
		// Kept because super.setFileFilter may clear a selection that the new filter rejects.
		File fileSelected = getSelectedFile();
		super.setFileFilter(filter);
		// Only runs when the old selection was dropped. The old extension is replaced by the first
		// extension of a FileFilterEx, unless that extension is "*". The extension is appended as
		// is, so "report.txt" with ".csv" gives "report.csv". The new file is selected only if the
		// filter accepts it.
		if (getSelectedFile() == null && fileSelected != null) {
			String name = fileSelected.getName();
			int idx = name.lastIndexOf('.');
			// A name without a dot is not rebuilt, so the selection stays empty.
			if (idx != -1) {
				name = name.substring(0, idx);
				if (filter instanceof FileFilterEx) {
					FileFilterEx filterEx = (FileFilterEx) filter;
					if (filterEx.getExtensionCount() > 0) {
						String ext = filterEx.getExtension(0);
						if (!ext.equals("*")) {
							name += ext;
						}

					}
				}
				fileSelected = FileSystem.makeFile(fileSelected.getParentFile(), name);
				if (filter.accept(fileSelected)) {
					setSelectedFile(fileSelected);
				}
			}
		}
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		super.firePropertyChange(propertyName, oldValue, newValue);
	}

	/**
	 * @see ListDataListener
	 */
	public void contentsChanged(ListDataEvent lde) {
		// Directories come first, so a directory matching the typed prefix is chosen before a
		// file. An empty folder gives an empty list.
		Vector buffer = new Vector(getDirectories());
		buffer.addAll(((BasicDirectoryModel) m_UIModel).getFiles());
		setVFiles(buffer);
	}

	protected Vector getDirectories() {
		return ((BasicDirectoryModel) m_UIModel).getDirectories();
	}

	/**
	 * @see ListDataListener
	 */
	public void intervalAdded(ListDataEvent lde) {
	}

	/**
	 * @see ListDataListener
	 */
	public void intervalRemoved(ListDataEvent lde) {
	}

	/**
	 * @see KeyListener
	 */
	public void keyTyped(KeyEvent e) {
		// The key is added before the search. Matching ignores case and takes the first entry
		// whose name starts with the prefix. With no match, the prefix is kept so that later keys
		// extend it.
		m_PartielName.append(e.getKeyChar());
		String upperCasePartialName = m_PartielName.toString().toUpperCase();
		String name = null;
		File item = null;
		// No list exists until the UI model has reported a content change.
		if (getVFiles() == null) {
			return;
		}
		for (int i = 0; i < getVFiles().size(); i++) {
			item = (File) getVFiles().get(i);
			name = item.getName().toUpperCase();
			if (name.startsWith(upperCasePartialName)) {
				m_ResetPartialName = false;
				setSelectedFile(item);
				return;
			}
		}
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void propertyChange(PropertyChangeEvent e) {
		String prop = e.getPropertyName();
		// Only selection changes matter here. The flag goes back to true after each change, so
		// only the change caused by keyTyped keeps the prefix.
		if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
			if (m_ResetPartialName == true) {
				m_PartielName.setLength(0);
			}
			m_ResetPartialName = true;
		}
	}


	public void removeDetailsButton() {
		// Index 12 is removed before index 11 in removeListButton, so the later index does not
		// shift. The constructors keep this order.
		Container container = (Container) getComponent(1);
		container.remove(12);
	}

	public void removeListButton() {
		Container container = (Container) getComponent(1);
		container.remove(11);
	}

	protected void setFileNameField() {
		// Fixed child path 5, 3, 1 in the look and feel layout. Any other layout makes these casts
		// fail.
		Container container = (Container) getComponent(5);
		Container internalContainer = (Container) container.getComponent(3);
		JTextField field = (JTextField) internalContainer.getComponent(1);
		m_FileNameField = field;
	}

	/**
	 * Binds the key listener to the list of the current UI and listens to the current UI directory
	 * model.
	 */
	public void setSpeedSearch() {
		initializeSpeedSearch();
		initializeUIModel();
	}

	protected void initializeSpeedSearch() {
		setInternalList((JList) findJList(this));
		getInternalList().addKeyListener(this);
		addPropertyChangeListener(this);
	}

	protected void initializeUIModel() {
		// Assumes a BasicFileChooserUI, whose model contentsChanged also casts to
		// BasicDirectoryModel.
		setUIModel(((BasicFileChooserUI) getUI()).getModel());
		getUIModel().addListDataListener(this);
	}

	protected Component findJList(Component comp) {
		Component result = null;
		// Exact class match, so a JList subclass is skipped. The search is depth first, stops at
		// the first match and returns null when there is none.
		if (comp.getClass() == JList.class) {
			result = comp;
		}
		if (comp instanceof Container) {
			Component[] components = ((Container) comp).getComponents();
			int i = 0;
			while (i < components.length && result == null) {
				result = findJList(components[i]);
				i++;
			}
		}
		return result;
	}

	protected JTextField getFileNameField() {
		return m_FileNameField;
	}

	protected boolean hasFileNameField() {
		return m_FileNameField != null;
	}

	protected AbstractListModel getUIModel() {
		return m_UIModel;
	}

	protected void setUIModel(AbstractListModel uiModel) {
		m_UIModel = uiModel;
	}

	protected void setInternalList(JList internal) {
		m_InternalList = internal;
	}

	protected JList getInternalList() {
		return m_InternalList;
	}

	protected Vector getVFiles() {
		return m_Vfiles;
	}

	protected void setVFiles(Vector vfiles) {
		m_Vfiles = vfiles;
	}
}

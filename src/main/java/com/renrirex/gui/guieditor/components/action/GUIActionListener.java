/*
 * Builds and drives the right-click popup menu of the GUI editor, and routes every menu command to
 * the editor panel. The popup is built once on first display, and its clipboard, undo, selection
 * and grid entries are refreshed each time it is shown. Fixed command strings map to editor
 * operations. Any other command is looked up as a component definition name and inserted. The
 * insertion submenu nests its items in submenus that follow each definition's path, creating the
 * intermediate menus on demand.
 */
package com.renrirex.gui.guieditor.components.action;

import com.renrirex.dcp.collections.Array;
import com.renrirex.gui.core.GUIConstants;
import com.renrirex.gui.core.builder.ComponentDef;
import com.renrirex.gui.core.builder.ComponentsBuilder;
import com.renrirex.gui.guieditor.clipboard.GUIClipboard;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.ex.MainFrameManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Acts as the listener for every item it creates in makeMenu, so the action command string alone
 * tells which operation to run.
 */
public class GUIActionListener 
	implements ActionListener, GUIConstants {
    public GUIActionListener(JGUIEditorPanel editor) {
        setEditor(editor);
    }

    public JGUIEditorPanel getEditor() {
        return m_Editor;
    }            

    public void setEditor(JGUIEditorPanel editor) {
        m_Editor = editor;
    }            

    public boolean hasEditor() {
        return m_Editor != null;
    }            

    @Override
    public void actionPerformed(ActionEvent e) {
    	String action = e.getActionCommand();
    	if (action.equals("gui_Copy")) {
    		onCopy();
    	} else if (action.equals("gui_Cut")) {
    		onCut();
    	} else if (action.equals("gui_Paste")) {
    		onPaste();
    	} else if (action.equals("gui_DeleteSelection")) {
    		onDeleteSelection();
    	} else if (action.equals("gui_Undo")) {
    		onUndo();
    	} else if (action.equals("gui_Redo")) {
    		onRedo();
    	} else if (action.equals("gui_SelectAll")) {
    		onSelectAll();
    	} else if (action.equals("gui_AlignGrid")) {
    		onAlignGrid();
    	} else if (action.equals("gui_MoveToFirst")) {
    		onMove("gui_MoveToFirst");
    	} else if (action.equals("gui_MoveToLast")) {
    		onMove("gui_MoveToLast");
    	} else if (action.equals("gui_AlignLeft")) {
    		onAlign("gui_AlignLeft");
    	} else if (action.equals("gui_AlignRight")) {
    		onAlign("gui_AlignRight");
    	} else if (action.equals("gui_AlignTop")) {
    		onAlign("gui_AlignTop");
    	} else if (action.equals("gui_AlignBottom")) {
    		onAlign("gui_AlignBottom");
    	} else if (action.equals("gui_AlignHCenter")) {
    		onAlign("gui_AlignHCenter");
    	} else if (action.equals("gui_AlignVCenter")) {
    		onAlign("gui_AlignVCenter");
    	} else if (action.equals("gui_SizeH")) {
    		onSize("gui_SizeH");
    	} else if (action.equals("gui_SizeV")) {
    		onSize("gui_SizeV");
    	} else if (action.equals("gui_SizeBoth")) {
    		onSize("gui_SizeBoth");
    	} else if (action.equals("gui_Properties")) {
    		onProperties();	    		
    	} else if (getEditor().getComponentsBuilder().getDef(action)!= null) {
    		getEditor().getController().insertComponent(action);
    	}
    	getEditor().repaint();
    }            

    /**
     * x and y are in the editor panel's coordinates, because the editor is passed as the invoker.
     */
    public void showMenu(int x, int y) { 
    	getMenu().show(getEditor(), x, y);
    }            
    
    public void onCopy() {
    	getEditor().copySelection();
    }
    
    public void onCut() {
    	getEditor().cutSelection();
    }
    
    public void onPaste() {
    	getEditor().pasteClipboard();
    }
    
    public void onDeleteSelection() {
    	getEditor().deleteSelection();
    }
    
    /**
     * Undo and redo go through the execute-edit manager, where grouped edits such as alignments
     * are recorded.
     */
    public void onUndo() {
    	getEditor().getExecuteEditManager().onUndo();
    }
    
    public void onRedo() {
    	getEditor().getExecuteEditManager().onRedo();
    }
    
    public void onSelectAll() {
    	getEditor().selectAll();
    }
    
    public void onAlignGrid() {
    	getEditor().alignObjectsOnGrid();
    }
    
    public void onMove(String action) {
    	getEditor().moveToSelection(action);
    }
    
    public void onAlign(String action) {
    	getEditor().alignSelection(action);
    }
    
    public void onSize(String action) {
    	getEditor().resizeSelection(action);
    }    
    
    /**
     * Opens the properties view for the components in the current selection, which may hold
     * several components.
     */
    public void onProperties() {
    	JGUIEditorPanel editor = getEditor();
    	editor.getPropertiesManager().showProperties(editor.getSelection().getComponents());	    	
    }
    
    /**
     * Children are added in a fixed order that updateMenu reads back by index. Counting
     * separators, that order is: 0 Copy, 1 Cut, 2 Paste, 4 Undo, 5 Redo, 7 Delete, 8 Select all,
     * 10 Insertion, 12 Grid, 14 Order, 15 Alignment, 16 Resize, 17 Properties. Inserting or
     * removing an entry here shifts those indices.
     */
    protected JPopupMenu makeMenu() {
    	JPopupMenu result = new JPopupMenu();
    	
    	JMenuItem item = null;
    	JMenu sub = null;
    	
    	item = new JMenuItem("Copier", IconManager.getIcon(MainFrameManager.s_CopyIcon));
    	item.addActionListener(this);
    	item.setActionCommand("gui_Copy");
    	result.add(item);
    	
    	item = new JMenuItem("Couper", IconManager.getIcon(MainFrameManager.s_CutIcon));
    	item.addActionListener(this);
    	item.setActionCommand("gui_Cut");
    	result.add(item);
    	
    	item = new JMenuItem("Coller", IconManager.getIcon(MainFrameManager.s_PasteIcon));
    	item.addActionListener(this);
    	item.setActionCommand("gui_Paste");
    	result.add(item);
    	
    	result.addSeparator();
    
    	item = new JMenuItem("Annuler", IconManager.getIcon(MainFrameManager.s_UndoIcon));
    	item.addActionListener(this);
    	item.setActionCommand("gui_Undo");
    	result.add(item);
    	
    	item = new JMenuItem("Refaire", IconManager.getIcon(MainFrameManager.s_RedoIcon));
    	item.addActionListener(this);
    	item.setActionCommand("gui_Redo");
    	result.add(item);
    	
    	result.addSeparator();
    	
    	item = new JMenuItem("Supprimer", IconManager.getIcon("gui_DeleteSelection"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_DeleteSelection");
    	result.add(item);
    	
    	item = new JMenuItem("Tout s\u00e9lectionner");
    	item.addActionListener(this);
    	item.setActionCommand("gui_SelectAll");
    	result.add(item);
    	
    	result.addSeparator();    	
    	
    	sub = new JMenu("Insertion");
    	result.add(sub);
    	JGUIEditorPanel editor = getEditor();
    	ComponentsBuilder builder = editor.getComponentsBuilder();
    	int i = 0;
    	int count = builder.getCount();
    	String name = null;
    	ComponentDef def = null;
    	JMenu cur = null;
    	// Only user definitions appear under Insertion. Each item's action command is the
    	// definition name, which actionPerformed resolves through the builder. Since the menu is
    	// built only once, definitions added after the first display do not appear.
    	for (i = 0 ;i<count;i++) {
    		def = builder.getDef(i);
    		if (def.isUserDef()) {
	    		cur = getMenu(def, sub);
	    		name = def.getName();
		    	item = new JMenuItem(name, IconManager.getIcon(name));
		    	item.addActionListener(this);
		    	item.setActionCommand(name);
		    	cur.add(item);
    		}
    	}
    	
    	result.addSeparator();   
    	
    	item = new JCheckBoxMenuItem("Aligner sur la grille", IconManager.getIcon("gui_AlignGrid"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_AlignGrid");
    	result.add(item);
    	
    	result.addSeparator();
    	
    	sub = new JMenu("Ordre");
    	result.add(sub);
    	
    	item = new JMenuItem("Premier plan", IconManager.getIcon("gui_MoveToFirst"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_MoveToFirst");
    	sub.add(item);
    	
    	item = new JMenuItem("Dernier plan", IconManager.getIcon("gui_MoveToLast"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_MoveToLast");
    	sub.add(item);    	
    	
    	sub = new JMenu("Alignement");
    	result.add(sub);
    	
    	item = new JMenuItem("A gauche", IconManager.getIcon("gui_AlignLeft"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_AlignLeft");
    	sub.add(item);
    	
    	item = new JMenuItem("A droite", IconManager.getIcon("gui_AlignRight"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_AlignRight");
    	sub.add(item);
    	
    	item = new JMenuItem("En haut", IconManager.getIcon("gui_AlignTop"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_AlignTop");
    	sub.add(item);
    	
    	item = new JMenuItem("En bas", IconManager.getIcon("gui_AlignBottom"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_AlignBottom");
    	sub.add(item);    	
    	
    	item = new JMenuItem("Au centre horizontalement");
    	item.addActionListener(this);
    	item.setActionCommand("gui_AlignHCenter");
    	sub.add(item);    	
    	
    	item = new JMenuItem("Au centre verticalement");
    	item.addActionListener(this);
    	item.setActionCommand("gui_AlignVCenter");
    	sub.add(item);
    	
    	sub = new JMenu("Redimensionnement");
    	result.add(sub);
    	
    	item = new JMenuItem("Horizontal", IconManager.getIcon("gui_SizeH"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_SizeH");
    	sub.add(item);
    	
    	item = new JMenuItem("Vertical", IconManager.getIcon("gui_SizeV"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_SizeV");
    	sub.add(item);
    	
    	item = new JMenuItem("Les deux", IconManager.getIcon("gui_SizeBoth"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_SizeBoth");
    	sub.add(item);    	
    	
    	item = new JMenuItem("Propri\u00e9t\u00e9s", IconManager.getIcon("gui_Properties"));
    	item.addActionListener(this);
    	item.setActionCommand("gui_Properties");    	
    	result.add(item);
    	
    	return result;
    }

    /**
     * Works on a deep copy because the recursive overload consumes the path by removing its first
     * element at each step. Passing the definition's own path would empty it.
     */
    private JMenu getMenu(ComponentDef def, JMenu sub) {
    	Array path = (Array)def.getPath().makeDeepSame();
    	JMenu result = getMenu(path, sub);
    	return result;
    }
    
    /**
     * Descends one path element per call. For a path of ["Swing", "Buttons"], it finds or creates
     * "Swing" under sub, then "Buttons" under that menu, and returns the deepest menu. A null or
     * empty path returns sub itself, so the item lands directly in Insertion.
     */
    private JMenu getMenu(Array path, JMenu sub) {
    	JMenu result = sub;
    	if (path !=null && path.getCount()>0) {
	    	
    		String current = path.get(0).toString();
	    	path.remove(0);
	    	
	    	result = getMenu(path, getMenu(current, sub));  
    	}
    	return result;
    }

    /**
     * Reuses the first child whose label equals current, so definitions that share a path prefix
     * share submenus. When no child matches, a new submenu with that label is appended.
     */
    private JMenu getMenu(String current, JMenu sub) {
    	JMenuItem result = null;
    	int i = 0;
    	int count = sub.getMenuComponentCount();
    	for (i=0;result==null && i<count;i++) {
    		result = (JMenuItem)sub.getMenuComponent(i);
    		if (!result.getText().equals(current)) result = null;
    	}
    	if (result==null) {
    		result = new JMenu(current);
    		sub.add(result);
    	}
    	return (JMenu)result;
    }
    
    /**
     * Built lazily on the first call and reused afterwards. updateMenu runs on every call, so
     * enabled states match the selection at the moment the menu is shown.
     */
    protected JPopupMenu getMenu() {
    	if (!hasMenu()) setMenu(makeMenu());
    	updateMenu();    	
    	return m_Menu;
    }            
    
    protected void setMenu(JPopupMenu menu) {
    	m_Menu = menu;
    }            

    protected boolean hasMenu() {
    	return m_Menu != null;
    }            

    // Indices follow the item and separator order built in makeMenu()
    protected void updateMenu() {
    	JMenuItem item = null;
    	JCheckBoxMenuItem chkItem = null;
    	
    	item = (JMenuItem)m_Menu.getComponent(0);
    	// Copy and Cut, like Delete and the Order submenu below, need at least one selected item.
    	item.setEnabled(getEditor().getSelection().hasSelectedItems());
    	item = (JMenuItem)m_Menu.getComponent(1);
    	item.setEnabled(getEditor().getSelection().hasSelectedItems());
    	item = (JMenuItem)m_Menu.getComponent(2);
    	// Paste depends on the shared global clipboard, not on this editor, so content copied
    	// elsewhere enables it here.
    	item.setEnabled(!GUIClipboard.getGlobalClipboard().getContent().isEmpty());
 	
    	item = (JMenuItem)m_Menu.getComponent(4);
    	item.setEnabled(getEditor().getUndoManager().canUndo());
    	item = (JMenuItem)m_Menu.getComponent(5);
    	item.setEnabled(getEditor().getUndoManager().canRedo());
        
    	item = (JMenuItem)m_Menu.getComponent(7);
    	item.setEnabled(getEditor().getSelection().hasSelectedItems());
    	
    	chkItem = (JCheckBoxMenuItem)m_Menu.getComponent(12);
    	// The grid entry is a checkbox whose tick mirrors the controller's grid flag, which
    	// AlignObjectsOnGridEdit toggles.
    	chkItem.setState(getEditor().getController().hasGrid());
    	
    	item = (JMenuItem)m_Menu.getComponent(14);
    	item.setEnabled(getEditor().getSelection().hasSelectedItems());
    	
    	// Alignment and resizing use the first selected component as the reference, so they need
    	// at least two selected. With exactly one, both submenus are disabled.
    	item = (JMenuItem)m_Menu.getComponent(15);
    	item.setEnabled(getEditor().getSelection().getCount()>1); 
    	
    	item = (JMenuItem)m_Menu.getComponent(16);
    	item.setEnabled(getEditor().getSelection().getCount()>1);
    }
                  
    private JGUIEditorPanel m_Editor = null;
    private JPopupMenu m_Menu = null;    
}

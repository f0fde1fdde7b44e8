/*
 * Builds a GUIBuilder on the Swing event thread through invokeAndWait and drives its
 * JGUIEditorPanel with mouse events sent to the viewport's view. The tests cover insertion,
 * moving, left alignment, copy, cut and paste, property-sheet edits and undo/redo. The helpers
 * share m_Editor, which each test sets before calling them. Inserted components are read back as
 * child 0 of the edited root container, where the newest one appears.
 */
package com.renrirex.gui.guieditor.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.gui.viewer.JObjectViewer;
import com.renrirex.gui.viewer.JViewerTreeTable;
import com.renrirex.gui.viewer.PropertyNode;

class GUIBuilderTest
    {
	private JGUIEditorPanel m_Editor;

	private Container root()
	    {
		return (Container) m_Editor.getModel().getComponent();
	    }

	/**
	 * Coordinates are view pixels. Every event carries the button-1 mask and one click.
	 */
	private void mouse(int id, int x, int y)
	    {
		Component r = m_Editor.getViewport().getView();
		r.dispatchEvent(new MouseEvent(r, id, System.currentTimeMillis(), InputEvent.BUTTON1_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	    }

	/** Inserts a component of the given kind by dragging a rectangle, as from the Insertion menu. */
	private Component insert(String kind, int x1, int y1, int x2, int y2)
	    {
		// Selects the kind to insert. The press-drag-release that follows gives its bounds, so
		// 10,10 to 90,30 yields Rectangle(10,10,80,20).
		m_Editor.getController().insertComponent(kind);
		mouse(MouseEvent.MOUSE_PRESSED, x1, y1);
		mouse(MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(MouseEvent.MOUSE_RELEASED, x2, y2);
		return root().getComponent(0);
	    }

	@Test
	void insertMoveAlignUndoRedo() throws Exception
	    {
		SwingUtilities.invokeAndWait(() -> {
		    GUIBuilder builder = new GUIBuilder();
		    m_Editor = builder.getGUIEditor();
		    Component button = insert("Bouton", 10, 10, 90, 30);
		    Component label = insert("Label", 40, 60, 120, 80);
		    assertEquals("Bouton1", button.getName());
		    assertEquals(new Rectangle(10, 10, 80, 20), button.getBounds());
		    assertEquals(2, root().getComponentCount());
		    // The property panel's first child is a JTree with one root child per component,
		    // newest first, so Label1 is child 0.
		    TreeModel tree = ((JTree) builder.getProperties().getProperties().getComponent(0)).getModel();
		    assertEquals(2, tree.getChildCount(tree.getRoot()));
		    assertEquals("Label1, javax.swing.JLabel", tree.getChild(tree.getRoot(), 0).toString());

		    m_Editor.getSelection().clearSelection();
		    // With nothing selected, a press at 50,20 falls inside the button (10..90, 10..30).
		    // The drag to 60,40 moves it by 10,20, to 20,30.
		    mouse(MouseEvent.MOUSE_PRESSED, 50, 20);
		    mouse(MouseEvent.MOUSE_DRAGGED, 55, 30);
		    mouse(MouseEvent.MOUSE_DRAGGED, 60, 40);
		    mouse(MouseEvent.MOUSE_RELEASED, 60, 40);
		    assertEquals(new Rectangle(20, 30, 80, 20), button.getBounds());

		    m_Editor.selectAll();
		    // After select-all, left alignment sets the label's x to the button's 20. Undo brings
		    // it back to 40.
		    m_Editor.alignSelection("gui_AlignLeft");
		    assertEquals(button.getX(), label.getX());
		    m_Editor.getExecuteEditManager().onUndo();
		    assertEquals(40, label.getX());
		    m_Editor.getExecuteEditManager().onRedo();
		    assertEquals(button.getX(), label.getX());
		});
	    }

	@Test
	void copyPasteAndCut() throws Exception
	    {
		SwingUtilities.invokeAndWait(() -> {
		    m_Editor = new GUIBuilder().getGUIEditor();
		    JButton button = (JButton) insert("Bouton", 10, 10, 90, 30);
		    button.setText("OK");
		    // Copies the freshly inserted button. The paste adds a second instance named Bouton2
		    // at index 0 with the same bounds.
		    m_Editor.copySelection();
		    m_Editor.pasteClipboard();
		    Component copy = root().getComponent(0);
		    assertNotEquals(button, copy);
		    assertEquals("Bouton2", copy.getName());
		    assertEquals(button.getBounds(), copy.getBounds());
		    m_Editor.getExecuteEditManager().onUndo();
		    assertEquals(1, root().getComponentCount());

		    m_Editor.getSelection().clearSelection();
		    m_Editor.getSelection().addSelection(button);
		    m_Editor.cutSelection();
		    assertEquals(0, root().getComponentCount());
		    m_Editor.pasteClipboard();
		    assertEquals(1, root().getComponentCount());
		});
	    }

	@Test
	void propertySheetEditChangesTheComponentAndUndoes() throws Exception
	    {
		SwingUtilities.invokeAndWait(() -> {
		    // The string names the class of the edited root component, which the colour-map test
		    // checks.
		    GUIBuilder builder = new GUIBuilder("com.renrirex.gui.core.components.panel.JDefaultPanel");
		    m_Editor = builder.getGUIEditor();
		    JLabel label = (JLabel) insert("Label", 10, 10, 90, 30);
		    JViewerTreeTable table = null;
		    // Picks the visible JObjectViewer whose table shows this editor's properties.
		    for (Frame f : Frame.getFrames())
			if (f instanceof JObjectViewer && f.isVisible()
				&& ((JObjectViewer) f).getObjectViewerPanel().getTable().getProperties() == m_Editor.getProperties())
			    table = ((JObjectViewer) f).getObjectViewerPanel().getTable();
		    assertTrue(table.getParent().getWidth() > 0);
		    // getRowCount is read on every pass, so rows revealed by an expansion are expanded
		    // too.
		    for (int i = 0; i < table.getTree().getRowCount(); i++)
			table.getTree().expandRow(i);

		    // Column 1 holds values. row finds the property "Texte" in the set "Label1".
		    table.setValueAt("Bonjour", row(table, "Label1", "Texte"), 1);
		    assertEquals("Bonjour", label.getText());
		    table.setValueAt("120, 40", row(table, "Label1", "Taille"), 1);
		    assertEquals(120, label.getWidth());
		    // "abc" is not a size: the width stays 120 and the cell still shows "120, 40".
		    table.setValueAt("abc", row(table, "Label1", "Taille"), 1);
		    assertEquals(120, label.getWidth());
		    assertEquals("120, 40", table.getValueAt(row(table, "Label1", "Taille"), 1));

		    // Two undos revert the size and then the text, so the rejected "abc" added no edit.
		    // The label's text returns to "Label1".
		    m_Editor.getExecuteEditManager().onUndo();
		    m_Editor.getExecuteEditManager().onUndo();
		    assertEquals("Label1", label.getText());
		});
	    }

	@Test
	@Timeout(10)
	void opensTheColorMapPanelsByClassName() throws Exception
	    {
		for (String name : new String[] { "com.renrirex.colormap.gui.JColorPanel", "com.renrirex.colormap.gui.JColorScalePanel",
			"com.renrirex.colormap.gui.editor.JColorEditCursorsPanel" })
		    {
			// The assertion runs on the test thread after invokeAndWait returns. The whole loop is
			// bounded by the 10-second timeout.
			SwingUtilities.invokeAndWait(() -> m_Editor = new GUIBuilder(name).getGUIEditor());
			assertEquals(name, m_Editor.getModel().getComponent().getClass().getName());
		    }
	    }

	/**
	 * Scans the rows for a PropertyNode that has a property whose set is named set and whose own
	 * name is name. Returns -1 when no row matches.
	 */
	private static int row(JViewerTreeTable table, String set, String name)
	    {
		for (int i = 0; i < table.getRowCount(); i++)
		    {
			PropertyNode node = (PropertyNode) table.getDelegate().nodeForRow(i);
			if (node.hasProperty() && node.getProperties().getName().equals(set) && node.getName().equals(name))
			    return i;
		    }
		return -1;
	    }
    }

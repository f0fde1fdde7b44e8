/*
 * Text field that can be edited in place through an edit manager. getEditor hands out a separate
 * JTextFieldEditor laid over the field, and endEdition turns that editor's text into a
 * ChangeTextEdit run through the edit manager, so the change can be undone. The field's own text
 * changes only through that edit, so cancelEdition has nothing to restore.
 */
package com.renrirex.gui.core.components.text;

import com.renrirex.gui.core.components.editor.IComponentEditor;
import com.renrirex.gui.core.components.editor.IEditableComponent;
import com.renrirex.gui.core.components.editor.IEditor;
import com.renrirex.gui.core.components.text.edit.ChangeTextEdit;
import com.renrirex.gui.core.edit.IExecuteEditManager;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class JEditableTextField extends JTextField implements IEditableComponent
{
	
	/**
	 * Constructor for JEditableTextField
	 */
	public JEditableTextField()
	{
		super();
	}

	/**
	 * Constructor for JEditableTextField
	 */
	public JEditableTextField(String text)
	{
		super(text);
	}
	
	/**
	 * Constructor for JEditableTextField
	 */
	public JEditableTextField(int columns)
	{
		super(columns);
	}

	/**
	 * Constructor for JEditableTextField
	 */
	public JEditableTextField(String text, int columns)
	{
		super(text, columns);
	}
	
	/**
	 * Constructor for JEditableTextField
	 */
	public JEditableTextField(Document doc, String text, int columns)
	{
		super(doc, text, columns);
	}
	
	// ~ Implementation of IEditableComponent
	
	/**
	 * @see com.renrirex.gui.core.components.editor.IEditableComponent#getEditor(IEditor, int, int)
	 */
	public IComponentEditor getEditor(
		IEditor editor, int x, int y)
	{
		// The editor starts with the current text and the same bounds, so it sits exactly over
		// this field; the x and y arguments are not used.
		JTextFieldEditor result = new JTextFieldEditor(getText());
		result.setBounds(getBounds());
		return result;
	}

	/**
	 * @see com.renrirex.gui.core.components.editor.IEditableComponent#endEdition(IExecuteEditManager, IComponentEditor)
	 */
	public void endEdition(
		IExecuteEditManager mgr, IComponentEditor editor)
	{
		JTextFieldEditor tfEditor = (JTextFieldEditor)editor;
		// onDo executes the edit and records it for undo. ChangeTextEdit captures the field's old
		// text when it is built here, before it runs.
		mgr.onDo(new ChangeTextEdit(this, tfEditor.getText()));
	}

	/**
	 * @see com.renrirex.gui.core.components.editor.IEditableComponent#cancelEdition(IComponentEditor)
	 */
	public void cancelEdition(
		IComponentEditor cmpEditor)
	{
	}

}

/*
 * Temporary text field shown in place of an edited component. startEdition records the IEditor and
 * attaches the field to a parent container. Pressing Enter fires the action listener, which asks
 * that IEditor to end the edit. endEdition and cancelEdition only detach the field again.
 * startEdition must run before any action event, because m_Editor is null until then.
 */
package com.renrirex.gui.core.components.text;

import com.renrirex.gui.core.components.editor.IComponentEditor;
import com.renrirex.gui.core.components.editor.IEditor;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

public class JTextFieldEditor
	extends JTextField
	implements IComponentEditor, ActionListener
{

	/**
	 * Constructor for JTextFieldEditor
	 */
	public JTextFieldEditor()
	{
		super();
		addActionListener(this);
	}

	/**
	 * Constructor for JTextFieldEditor
	 */
	public JTextFieldEditor(String text)
	{
		super(text);
		addActionListener(this);
	}

	// ~ Implementation de IComponentEditor
	
	/**
	 * @see com.renrirex.gui.core.components.editor.IComponentEditor#startEdition(IEditor, Container)
	 */
	public void startEdition(
		IEditor editor, Container parent)
	{
		setEditor(editor);
		parent.add(this);
		// Focus comes first and then everything is selected, so the first keystroke replaces the
		// whole old text.
		requestFocus();
		selectAll();
	}

	/**
	 * @see com.renrirex.gui.core.components.editor.IComponentEditor#endEdition(Container)
	 */
	public void endEdition(Container parent)
	{
		parent.remove(this);
	}
	
	// ~ Implementation de ActionListener
	
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Enter ends the edit through the IEditor rather than here, leaving the IEditor to decide
		// what happens next.
		getEditor().endEdition();
	}

	/**
	 * @see com.renrirex.gui.core.components.editor.IComponentEditor#cancelEdition(Container)
	 */
	public void cancelEdition(Container parent)
	{
		parent.remove(this);
	}
	
	// ~ accesseurs
	
	public void setEditor(IEditor editor)
	{
		m_Editor = editor;
	}

	public IEditor getEditor()
	{
		return m_Editor;
	}

	/**
	 * @see com.renrirex.gui.core.components.editor.IComponentEditor#getEditedComponent()
	 */
	public Component getEditedComponent()
	{
		return null;
	}

	IEditor m_Editor = null;
}

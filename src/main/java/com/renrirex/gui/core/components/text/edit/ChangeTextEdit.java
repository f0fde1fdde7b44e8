/*
 * Undoable edit that replaces the text of a text component, label, button or JComponentGroup. The
 * constructor records the current text as the old value, execute writes the new text, undo writes
 * the old text back, and redo (inherited from ExecuteEdit) runs execute again. Every method uses
 * the same four-way type check to pick the getter or setter. A component of none of these types
 * keeps a null old text, and execute and undo leave it unchanged.
 */
package com.renrirex.gui.core.components.text.edit;

import com.renrirex.gui.core.edit.ExecuteEdit;
import com.renrirex.gui.panel.JComponentGroup;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;
import javax.swing.undo.CannotUndoException;

public class ChangeTextEdit extends ExecuteEdit
{
	
	public ChangeTextEdit(
		Component cmp, String text)
	{
		m_Component = cmp;
		m_NewText = text;
		
		// The edit must be built before execute runs; otherwise this snapshot would already hold
		// the new text.
		if (m_Component instanceof JTextComponent)
		{
			JTextComponent textCmp = (JTextComponent)m_Component;
			m_OldText = textCmp.getText();
		}
		else if (m_Component instanceof JLabel)
		{
			JLabel label = (JLabel)m_Component;
			m_OldText = label.getText();
		}
		else if (m_Component instanceof AbstractButton)
		{
			AbstractButton button = (AbstractButton)m_Component;
			m_OldText = button.getText();
		}
		else if (m_Component instanceof JComponentGroup)
		{
			JComponentGroup grp = (JComponentGroup)m_Component;
			m_OldText = grp.getText();
		}
	}
	
	/**
	 * @see com.renrirex.gui.core.edit.ExecuteEdit#execute()
	 */
	public void execute() throws Exception
	{
		super.execute();
		if (m_Component instanceof JTextComponent)
		{
			JTextComponent textCmp = (JTextComponent)m_Component;
			textCmp.setText(m_NewText);
		}
		else if (m_Component instanceof JLabel)
		{
			JLabel label = (JLabel)m_Component;
			label.setText(m_NewText);
		}
		else if (m_Component instanceof AbstractButton)
		{
			AbstractButton button = (AbstractButton)m_Component;
			button.setText(m_NewText);
		}
		else if (m_Component instanceof JComponentGroup)
		{
			JComponentGroup grp = (JComponentGroup)m_Component;
			grp.setText(m_NewText);
		}
	}

	/**
	 * @see javax.swing.undo.AbstractUndoableEdit#undo()
	 */
	public void undo() throws CannotUndoException
	{
		// super.undo throws CannotUndoException when the edit cannot be undone, so the text is
		// never touched in that case.
		super.undo();
		if (m_Component instanceof JTextComponent)
		{
			JTextComponent textCmp = (JTextComponent)m_Component;
			textCmp.setText(m_OldText);
		}
		else if (m_Component instanceof JLabel)
		{
			JLabel label = (JLabel)m_Component;
			label.setText(m_OldText);
		}
		else if (m_Component instanceof AbstractButton)
		{
			AbstractButton button = (AbstractButton)m_Component;
			button.setText(m_OldText);
		}
		else if (m_Component instanceof JComponentGroup)
		{
			JComponentGroup grp = (JComponentGroup)m_Component;
			grp.setText(m_OldText);
		}
	}
	
	public String m_OldText = null;
	public String m_NewText = null;

	public Component m_Component = null;
}

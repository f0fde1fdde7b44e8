package com.renrirex.graphic.event;

import java.awt.Event;

/**
 * Carries the text before and after a change, alongside the standard AWT target, id and argument.
 */
public class TextComponentEvent extends Event {	
	/** m_oldText correspond au texte qui sera remplac.*/
	private String m_OldText;
	/** m_newText le nouveau texte.*/
	private String m_NewText;
		
	/**
	 *@param oldText le texte inia.
	 *@param newText le nouveau texte.
	 */
	public TextComponentEvent(Object target, int id, Object arg, String oldText, String newText){
		super(target, id, arg);		
		m_OldText = oldText;
		m_NewText = newText;
	}
	
	public String getOldText(){
		return m_OldText;
	}
	
	public String getNewText(){
		return m_NewText;
	}
	
	public boolean textChanged(){
		// A null new text throws NullPointerException, while a null old text with a non-null new
		// text returns true.
		return !m_NewText.equals(m_OldText);
	}
}

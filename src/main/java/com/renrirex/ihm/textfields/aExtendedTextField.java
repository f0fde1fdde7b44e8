/*
 * Base for text fields that re-check their own content on every document change. Each constructor
 * registers the field as a listener on its own document, so every insertion, removal or attribute
 * change runs valueChanged. There the subclass's defineValidity sets the validity flag and picks
 * one of the three color sets, the modified flag is raised, and then each registered
 * ModificationListener gets a new event. Callers clear the modified flag with unsetModified.
 */
package com.renrirex.ihm.textfields;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.components.iComponent;
import com.renrirex.ihm.event.ModificationEvent;
import com.renrirex.ihm.event.ModificationListener;

import java.awt.Color;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * ExtendedTextField is a JTextField that changes its text color according to
 * the validity of its value and keeps track of its modifications.
 *
 */

public abstract class aExtendedTextField extends JTextField
	implements iComponent, DocumentListener {

	//=============================================================================
	// constructors
	
	public aExtendedTextField() {
		super();
		getDocument().addDocumentListener(this);
		// Assigned in the body, after the field initializer has set it to null. Text passed to the
		// super constructor is in place before the listener is added, so it is not validated until
		// the first change.
		m_Listeners = new Array();
	}
	
	public aExtendedTextField(String S) {
		super(S);
		getDocument().addDocumentListener(this);
		m_Listeners = new Array();
	}
	
	public aExtendedTextField(String S, int NbColumns) {
		super(S, NbColumns);
		getDocument().addDocumentListener(this);
		m_Listeners = new Array();
	}
	
	//=============================================================================
	// implements iComponent
	
	public void addModificationListener(ModificationListener ML) {
		m_Listeners.append(ML);
	}
	// validity
	public boolean isContentValid() {
		return m_Valid;
	}
	public void setValidity(boolean val) {
		m_Valid = val;
	}
	protected abstract void defineValidity();
		
	//=============================================================================
	// Text color management

	
	public Color getValidColor() {
		return m_ValidColor;
	}
	public void setValidColor(Color C) {
		m_ValidColor = C	;
	}
	public Color getInvalidColor() {
		return m_InvalidColor;
	}
	public void setInvalidColor(Color C) {
		m_InvalidColor = C	;
	}
	public Color getNonNumericColor() {
		return m_NonNumericColor;
	}
	public void setNonNumericColor(Color C) {
		m_NonNumericColor = C	;
	}
	/**
	 * Each color set paints disabled text, selected text, normal text and the caret in the same
	 * color; by default valid is black, invalid red and non-numeric green.
	 */
	protected void changeToInvalidColors() {
		setDisabledTextColor(getInvalidColor());
		setSelectedTextColor(getInvalidColor());
		setForeground(getInvalidColor());
		setCaretColor(getInvalidColor());
	}
	protected void changeToValidColors() {
		setDisabledTextColor(getValidColor());
		setSelectedTextColor(getValidColor());
		setForeground(getValidColor());
		setCaretColor(getValidColor());		
	}
	protected void changeToNonNumericColors() {
		setDisabledTextColor(getNonNumericColor());
		setSelectedTextColor(getNonNumericColor());
		setForeground(getNonNumericColor());
		setCaretColor(getNonNumericColor());		
	}

	//=============================================================================
	// modifications tracking & service

	// when modified (document listener implementation)
	public void insertUpdate(DocumentEvent e) {valueChanged();}
	/**
	 * A setText over existing text usually arrives as a removal followed by an insertion, so
	 * listeners may be told twice, the first time with the text emptied.
	 */
	public void removeUpdate(DocumentEvent e) {valueChanged();}
	public void changedUpdate(DocumentEvent e) {valueChanged();}
	/**
	 * Public, so it can also be called directly to re-run validation and notify listeners without
	 * editing the text.
	 */
	public void valueChanged() {
		// Validity is settled before listeners are told, so they can read isContentValid() and
		// isModified().
		defineValidity();
		m_Modified = true;
		if (m_Listeners.getCount() != 0) {
			IIterator iter = m_Listeners.getItems();
			iter.start();
			while ( ! iter.exhausted()) {
				((ModificationListener)iter.getItem()).onModification
					(new ModificationEvent(this));
				iter.next();
			}
		}
	}

	// last modification status
	public boolean isModified() {
		// Stays true after any change until unsetModified is called; noValue in the subclasses
		// clears it right after emptying the text.
		return m_Modified;
	}
	
	// unset modification
	public void unsetModified() {
		m_Modified = false;
	}
	
	
	//=============================================================================
	// variables
	
	// validity setting
	private boolean m_Valid = true;

	// modified setting
	private boolean m_Modified = false;
	
	// color used when validity on and off
	private Color m_ValidColor = Color.black;
	private Color m_InvalidColor = Color.red;
	private Color m_NonNumericColor = Color.green;

	// the array of modification listeners
	private Array m_Listeners = null;
	
}

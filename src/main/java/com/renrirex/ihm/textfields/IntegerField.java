package com.renrirex.ihm.textfields;

import com.renrirex.core.IIJLObject;
import com.renrirex.maths.domain.IIntegerDomain;

/**
 * This ExtendedTextField implementation is for integer values.
 *
 */

public class IntegerField extends aExtendedTextField {
	
	public IntegerField() {
		super();
	}
	
	public IntegerField(byte b) {
		super(new Byte(b).toString());
	}

	public IntegerField(short s) {
		super(new Short(s).toString());
	}
	
	public IntegerField(int i) {
		super(new Integer(i).toString());
	}

	public IntegerField(long l) {
		super(new Long(l).toString());
	}
	
	public IntegerField(byte b, int NbColumns) {
		super(new Byte(b).toString(), NbColumns);
	}

	public IntegerField(short s, int NbColumns) {
		super(new Short(s).toString(), NbColumns);
	}

	public IntegerField(int i, int NbColumns) {
		super(new Integer(i).toString(), NbColumns);
	}

	public IntegerField(long l, int NbColumns) {
		super(new Long(l).toString(), NbColumns);
	}
	
	public byte toByteValue() {
		return new Long(getText()).byteValue();
	}
	
	public short toShortValue() {
		return new Long(getText()).shortValue();
	}
	
	public int toIntValue() {
		return new Long(getText()).intValue();
	}
	
	public long toLongValue() {
		return new Long(getText()).longValue();
	}
	
	public void set(byte b) {
		setText(new Long(b).toString());
	}
	
	public void set(short s) {
		setText(new Long(s).toString());
	}
	
	public void set(int i) {
		setText(new Long(i).toString());
	}
	
	public void set(long l) {
		setText(new Long(l).toString());
	}

	// value of the field are normally in a domain
	public boolean hasDomain() {
		return (m_Domain != null);
	}
	public void setDomain(IIntegerDomain I) {
		m_Domain = I;
	}
	public IIntegerDomain getDomain() {
		return m_Domain;
	}

	// validity for integer field is when the number is in the defined domain
	protected void defineValidity() {
		// Empty or non-numeric text throws NumberFormatException here, so it takes the non-numeric
		// colors and counts as invalid.
		try {
			long V = new Long(getText()).longValue();
			// With no domain, any parseable integer is valid; the domain is tested with the value
			// cast to int.
			setValidity(! hasDomain() || (V == (int)V && getDomain().isintIn((int)V)));
			if (isContentValid()) {
				changeToValidColors();
			}
			else {
				changeToInvalidColors();
			}
		}
		catch (NumberFormatException e) {
			changeToNonNumericColors();
			setValidity(false);
		}

		
	}
	
	// error message for invalid field
	public String getErrorMessage() {
		String S = "";
		S = S + this.getText();
		S = S + " n'est pas dans le domaine de validité : ";
		// With no domain set, nothing follows the colon.
		if (this.hasDomain())
			S = S + this.getDomain().toString();
		return S;
	}

	// to set no value
	public void noValue() {
		// Clearing the text fires the document listener, which marks the field modified, so the
		// flag is reset only afterwards.
		setText("");
		this.unsetModified();
	}
	
	// to make a same object
	public IIJLObject makeSame() {
		IntegerField Res = new IntegerField();
		// Copies this field's text as is, even when it is empty or not an integer.
		Res.setText(this.getText());
		// The copy shares the same domain object.
		Res.setDomain(this.getDomain());
		return Res;
	}
	
	public IIJLObject makeDeepSame() {
		return this.makeSame();
	}

	// the domain
	private IIntegerDomain m_Domain = null;

}

package com.renrirex.ihm.textfields;

import com.renrirex.core.IIJLObject;
import com.renrirex.exceptions.OutOfRangeException;
import com.renrirex.maths.domain.IRealDomain;

/**
 * This ExtendedTextField implementation is for real values.
 *
 */

public class RealField extends aExtendedTextField {
	
	public RealField() {
		super();
	}
	
	public RealField(float f) {
		super(new Float(f).toString());
	}
	
	public RealField(double d) {
		super(new Double(d).toString());
	}

	public RealField(float f, int NbColumns) {
		super(new Float(f).toString(), NbColumns);
	}

	public RealField(double d, int NbColumns) {
		super(new Double(d).toString(), NbColumns);
	}
	
	public float toFloatValue() {
		return new Float(getText()).floatValue();
	}
	
	public double toDoubleValue() {
		return new Double(getText()).doubleValue();
	}
	
	public void set(float f) {
		setText(new Float(f).toString());
	}
	
	public void set(double d) {
		setText(new Double(d).toString());
	}

	// value of the field are normally in a domain
	public boolean hasDomain() {
		return (m_Domain != null);
	}
	public void setDomain(IRealDomain I) {
		m_Domain = I;
	}
	public IRealDomain getDomain() {
		return m_Domain;
	}

	/**
	 * precision of the value, must be strictly positive
	 */
	public void setPrecision(double P) throws OutOfRangeException {
		// Read before the precision changes, so non-numeric text throws NumberFormatException and
		// leaves the precision untouched. An empty field has no value to rewrite.
		Double d = getText().isEmpty() ? null : this.toDoubleValue();
		if (P > 0.0) {
			m_Precision = P;
		}
		else
			throw new OutOfRangeException("Précision", 0.0, Double.MAX_VALUE, P);
		if (d != null)
			set(d);
	}
	public double getPrecision() {
		return m_Precision;
	}

	// validity for real field is when the number is in the defined domain
	protected void defineValidity() {
		double V = 0.0;
		try {
			V = new Double(getText()).doubleValue();
			setValidity(! hasDomain() || getDomain().isdoubleIn(V));
			if (isContentValid()) {
				changeToValidColors();
				V = Math.floor(V / getPrecision()) * getPrecision();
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
		if (this.hasDomain())
			S = S + this.getDomain().toString();
		return S;
	}

	// to set no value
	public void noValue() {
		setText("");
		this.unsetModified();
	}
	
	// to make a same object
	public IIJLObject makeSame() {
		RealField Res = new RealField();
		try {
			Res.set(this.toDoubleValue());
		}
		catch (NumberFormatException e) {
			// A field whose text is empty or not a number is copied as 0.0.
			Res.set(0.0);
		}
		Res.setDomain(this.getDomain());
		// Assigned directly, because setPrecision would parse the text again and check the range.
		Res.m_Precision = this.getPrecision();
		return Res;
	}
	
	public IIJLObject makeDeepSame() {
		return this.makeSame();
	}

	// the domain
	private IRealDomain m_Domain = null;
	/**
	 * Must stay strictly positive; defineValidity divides by it.
	 */
	private double m_Precision = 0.01;

}

/*
 * Warning-level numeric error that records the integer domain a value was expected to lie in. Both
 * constructors set the numeric type and the warning level. The domain, passed in or set later
 * through setDomain, is appended to the base text in toString and added as a domain-typed property
 * in getProperties.
 */
package com.renrirex.errors.numeric;

import com.renrirex.errors.description.ErrorLevel;
import com.renrirex.errors.description.ErrorProperty;
import com.renrirex.errors.description.ErrorPropertyType;
import com.renrirex.errors.description.ErrorType;
import com.renrirex.maths.domain.IIntegerDomain;

import java.util.Vector;

public class IntegerRangeError extends com.renrirex.errors.Error {
    public IntegerRangeError() {
        super();
        this.setType(ErrorType.getNumericType());
        this.setLevel(ErrorLevel.getWarningLevel());
        m_Domain = null;
    }

    public IntegerRangeError(Object object, String message, String location, IIntegerDomain domain) {
        super(object, message, location);
        m_Domain = domain;
        this.setType(ErrorType.getNumericType());
        this.setLevel(ErrorLevel.getWarningLevel());
    }

    public void setDomain(IIntegerDomain domain) {
        m_Domain = domain;
    }

    public IIntegerDomain getDomain() {
        return m_Domain;
    }

    @Override
    public String toString() {
        // The domain must be set before this call; with the no-argument constructor it stays null
        // until setDomain is called.
        String Result = super.toString();

        Result += this.getDomain().toString();
        return Result;
    }

    @Override
    public Vector getProperties() {
        Vector List = super.getProperties();
        ErrorProperty Er = new ErrorProperty();

        Er.setType(ErrorPropertyType.getDomainType());
        Er.setMessage(this.getDomain().toString());
        List.add(Er);
        return List;
    }

    private IIntegerDomain m_Domain;
}

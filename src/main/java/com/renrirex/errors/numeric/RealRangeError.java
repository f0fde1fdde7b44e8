/*
 * Warning-level numeric error carrying the real-valued domain a value was expected to lie in; it
 * mirrors the integer range error with an IRealDomain. Each constructor sets the numeric type and
 * the warning level. The domain feeds both the text appended by toString and a domain-typed entry
 * added by getProperties.
 */
package com.renrirex.errors.numeric;

import com.renrirex.errors.description.ErrorLevel;
import com.renrirex.errors.description.ErrorProperty;
import com.renrirex.errors.description.ErrorPropertyType;
import com.renrirex.errors.description.ErrorType;
import com.renrirex.maths.domain.IRealDomain;

import java.util.Vector;

public class RealRangeError extends com.renrirex.errors.Error {
    public RealRangeError() {
        super();
        m_Domain = null;
        this.setType(ErrorType.getNumericType());
        this.setLevel(ErrorLevel.getWarningLevel());
    }

    public RealRangeError(Object object, String message, String location, IRealDomain domain) {
        super(object, message, location);
        m_Domain = domain;
        this.setType(ErrorType.getNumericType());
        this.setLevel(ErrorLevel.getWarningLevel());
    }

    public void setDomain(IRealDomain domain) {
        m_Domain = domain;
    }

    public IRealDomain getDomain() {
        return m_Domain;
    }

    @Override
    public String toString() {
        String Result = super.toString();

        Result += this.getDomain().toString();
        return Result;
    }

    @Override
    public Vector getProperties() {
        // Adds one domain entry after the base properties; the domain must be non-null, so an
        // instance built without arguments needs setDomain first.
        Vector List = super.getProperties();
        ErrorProperty Er = new ErrorProperty();

        Er.setType(ErrorPropertyType.getDomainType());
        Er.setMessage(this.getDomain().toString());
        List.add(Er);
        return List;
    }

    private IRealDomain m_Domain;
}

/*
 * Integer range error whose domain is an interval with only its lower bound set, from the given
 * minimum.
 */
package com.renrirex.errors.numeric;

import com.renrirex.maths.domain.IntegerInterval;

public class InvalidSizeError extends IntegerRangeError {
    public InvalidSizeError() {
        super();
    }

    public InvalidSizeError(Object object, String message, String location, int min) {
        // The cast on the next line holds because the domain was just created as an
        // IntegerInterval.
        super(object, message, location, new IntegerInterval());
        ((IntegerInterval) this.getDomain()).setMin(min);
    }

    @Override
    public String toString() {
        String Result = super.toString();

        Result += this.getDomain().toString();
        return Result;
    }
}

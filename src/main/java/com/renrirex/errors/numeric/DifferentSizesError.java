/*
 * Error record for two objects that were expected to match in size. The first object goes through
 * the base Error's single involved-object slot, and the second is kept in a local field. toString
 * builds a one-line message from the date, the message, both objects and the location.
 * getProperties extends the base property list with the second object's text.
 */
package com.renrirex.errors.numeric;

import com.renrirex.errors.description.ErrorProperty;
import com.renrirex.errors.description.ErrorPropertyType;

import java.util.Vector;

public class DifferentSizesError extends com.renrirex.errors.Error {

    public DifferentSizesError() {
        m_Object2 = null;
    }

    public DifferentSizesError(Object object1, Object object2, String message, String location) {
        super(object1, message, location);
        m_Object2 = object2;
    }

    public void setInvolvedObjects(Object object1, Object object2) {
        super.setInvolvedObject(object1);
        m_Object2 = object2;
    }

    public Object[] getInvolvedObjects() {
        return new Object[] { this.getInvolvedObject1(), this.getInvolvedObject2() };
    }

    public Object getInvolvedObject1() {
        return super.getInvolvedObject();
    }

    public Object getInvolvedObject2() {
        return m_Object2;
    }

    @Override
    public String toString() {
        String Result = new String();

        // Both involved objects must be non-null here, since their classes and string forms are
        // read.
        Result += "[ " + getDate().toString() + " ]=> " + getMessage() + " : ";
        Result += getInvolvedObject1().getClass().getName() + "(" + getInvolvedObject1().toString();
        Result += ") et " + getInvolvedObject2().getClass().getName() + "(" + getInvolvedObject2().toString();
        Result += ") dans " + getLocation();
        Result += " . ";
        return Result;
    }

    @Override
    public Vector getProperties() {
        Vector List = super.getProperties();
        ErrorProperty Er = new ErrorProperty();

        Er.setType(ErrorPropertyType.getValueType());
        // String.valueOf turns a null second object into the text "null" instead of failing.
        Er.setMessage(String.valueOf(this.getInvolvedObject2()));
        List.add(Er);
        return List;
    }

    private Object m_Object2;
}

/*
 * Turns objects into named component maps and back by delegating to the CompoundType whose class
 * matches; subclasses supply the list through getTypes, and every lookup scans that list in order
 * and takes the first match.
 */
package com.renrirex.db.objects.compound;

import java.util.HashMap;

public abstract class AbstractCompoundObjectFactory implements CompoundObjectFactory {

    @Override
    public Object compose(String typeName, HashMap<String, Object> components) {
        Object      result  = null;
        CompoundType   type    = makeType(typeName);

        // An unknown type name yields null rather than an exception; split does the same for an
        // unsupported object.
        if (type != null) {
            result = type.compose(components);
        }
        return result;
    }

    @Override
    public boolean isValidObject(Object object) { return makeType(object) != null; }

    @Override
    public boolean isValidType(String type) { return makeType(type) != null; }

    @Override
    public HashMap<String, Object> split(Object object) {
        HashMap<String, Object> result = null;
        CompoundType              type   = makeType(object);

        if (type != null) {
            result = type.split(object);
        }
        return result;
    }

    protected abstract CompoundType[] getTypes();

    protected CompoundType makeType(String typeName) {
        CompoundType result = null;

        for (CompoundType type : getTypes()) {
            // Matches on the canonical class name, so java.awt.Color must be given in full.
            if (type.getInternalClass().getCanonicalName().equals(typeName)) {
                result = type;
                break;
            }
        }
        return result;
    }

    protected CompoundType makeType(Object object) {
        CompoundType result = null;

        for (CompoundType type : getTypes()) {
            if (type.getInternalClass().isInstance(object)) {
                result = type;
                break;
            }
        }
        return result;
    }

    @Override
    public Class getClass(Object object) {
        // An object that no listed type accepts, null included, makes makeType return null and
        // this call throw NullPointerException.
        return makeType(object).getInternalClass();
    }
}

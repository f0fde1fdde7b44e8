/*
 * Holds an int fixed at construction; the Integer constructor unboxes its argument, so it needs a
 * non-null value.
 */
package com.renrirex.reflection;

import com.renrirex.core.IJLObject;

public class UID extends IJLObject {

    public UID(int uidValue_) {
        m_UIDValue = uidValue_;
    }

    public UID(Integer uid_) {
        m_UIDValue = uid_.intValue();
    }

    public int intValue() {
        return m_UIDValue;
    }

    private int m_UIDValue = 0;		
}

/*
 * Event kinds as single-bit codes, so several kinds can be combined into one long mask and then
 * tested or listed one by one; NONE has its own high bit rather than zero.
 */
package com.renrirex.gui.graphic.events;

public enum Event2D {
    CLIENT_RECT(1),
    COMPONENT_RECT(2),
    SCENE(4),
    MISC(8),
    ACTIVE_STATE(16),
    SELECTION(32),
    UNDO_MANAGER(64),
    TRANSLATED(128),
    INVALIDATED(256),
    NONE(65536);

    public final long code;

    Event2D(long code) {
        this.code = code;
    }

    public final boolean isSet(long evt) {
        return (code & evt) != 0;
    }

    /**
     * Combines two kinds with bitwise OR, e.g. CLIENT_RECT.and(SCENE) gives 1 | 4 = 5.
     */
    public final long and(Event2D o) {
        return this.code | o.code;
    }

    public static final long and(Event2D e1, Event2D e2) {
        return e1.and(e2);
    }

    /**
     * Lists the kinds present in the mask in declaration order, separated by commas: mask 5 gives
     * "CLIENT_RECT, SCENE", and a mask with no known bit gives an empty string.
     */
    public static final String toString(long code) {
        StringBuffer result = new StringBuffer();
        boolean init = false;
        for (Event2D ev : Event2D.values()) {
            if (ev.isSet(code)) {
                if (init) {
                    result.append(", ");
                }
                result.append(ev.toString());
                init = true;
            }
        }
        return result.toString();
    }
}

/*
 * Receives horizontal and vertical synchronisation events naming the source graphic panel.
 */
package com.renrirex.ivl.ihm.components.scrollwindow;

public interface ISynchroListener {
    public abstract void horizontalSynchroPerformed(SynchroEvent se);

    public abstract void verticalSynchroPerformed(SynchroEvent se);
}

/*
 * Callback that PreviewOptions invokes after a setter changes a stored value.
 */
package com.renrirex.ipl.preview;

public interface PreviewOptionsListener {

    public void onPreviewOptionsChanged();

}

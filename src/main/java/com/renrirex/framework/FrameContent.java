/*
 * Lets a frame build its content from a given views manager.
 */
package com.renrirex.framework;

public interface FrameContent {

	void initializeContent(final ViewsManager viewsManager);

}

/*
 * makeInstance installs a new DefaultUIDManager through UIDManager.setInstance.
 */
package com.renrirex.ivl.core.uid;

import com.renrirex.uid.DefaultUIDManager;
import com.renrirex.uid.UIDManager;

public class VisuUIDManager extends UIDManager
{
	public static void makeInstance()
	{
		setInstance(new DefaultUIDManager());
	}
}

/*
 * Frames manager for the simple application; it adds nothing to the inherited FramesManager.
 */
package com.renrirex.framework.simple;

import com.renrirex.framework.FramesManager;

public class SimpleFramesManager extends FramesManager
    {
	/**
	 * Constructeur par défaut
	 */
	public SimpleFramesManager()
	    {
	    }
    }

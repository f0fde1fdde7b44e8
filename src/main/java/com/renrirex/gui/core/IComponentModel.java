package com.renrirex.gui.core;

import com.renrirex.gui.core.properties.IPropertiesRootModel;

/**
 * Declares nothing of its own; ComponentModel reaches IPropertiesRootModel through it.
 */
public interface IComponentModel extends IPropertiesRootModel
{

    // All method is in IPropertiesRootModel
}

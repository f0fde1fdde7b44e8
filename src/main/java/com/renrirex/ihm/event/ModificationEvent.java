package com.renrirex.ihm.event;

import com.renrirex.ihm.components.iComponent;

import java.util.EventObject;

/**
 * The class that defines changes inside components.<br>
 * It inherits from the java EventObject class.
 */
public class ModificationEvent extends EventObject
{

  /**
   * Constructor
   * @param Source : The component that has been modified.
   */
  public ModificationEvent (iComponent Source)
  {
    // The modified component becomes the source; getSource returns it typed as Object.
    super( Source );
  }

}

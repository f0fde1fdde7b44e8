package com.renrirex.ihm.event;

/**
 * The interface for the reception of ModificationEvent.
 */
public interface ModificationListener
{
  /**
   * The reception mechanism.
   */
  public void onModification (ModificationEvent evt);
}

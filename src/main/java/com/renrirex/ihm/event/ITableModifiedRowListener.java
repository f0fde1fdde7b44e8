package com.renrirex.ihm.event;

/**
 * The interface that allows to say that a row in a jtable has been modified.
 */
public interface ITableModifiedRowListener
{
  /**
   * Receives the row index and the event's target object for that row.
   */
  public void applyChangeOnRow (RowModifiedEvent e);
}

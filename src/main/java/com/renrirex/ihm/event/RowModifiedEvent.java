package com.renrirex.ihm.event;

import java.awt.Event;

/**
 * The event that stipulates that a row of a jtable has been modified.<br>
 * It takes into account that a row can be easily accessed from the target of the event (cf target property of the java Event class).
 */
public class RowModifiedEvent extends Event
{

  /**
   * Constructor.
   *
   * @param source The object on which the Event occurred.
   * @param id     Event id.
   * @param arg    Arguments for the event.
   */
  public RowModifiedEvent (Object source, int id, Object arg, int numRow)
  {
    // java.awt.Event stores the source as target, which getTarget returns.
    super( source, id, arg );
    // Taken as given, with no range check; the -1 default never survives construction.
    m_Row = numRow;
  }

  /**
   * the event target.
   *
   * @return The java object to access to the row.
   */
  public Object getTarget ()
  {
    return target;
  }

  /**
   * Gets the row number of the modification
   *
   * @return the row number.
   */
  public int getRow ()
  {
    return m_Row;
  }

  private int m_Row = -1;
}

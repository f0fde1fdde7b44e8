package com.renrirex.db.log4j;

import org.apache.log4j.Logger;

/**
 * Shared debug logger. Its output is configured under the log4j name renrirex.db.
 */
public class DBLogger {

  /**
   * Sortie de message de débuggage
   */
  public static final Logger out = Logger.getLogger("renrirex.db");

}

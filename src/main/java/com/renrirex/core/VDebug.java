/*
 * Filters console output by a single static mode level. Each message kind carries a threshold
 * (s_debug 0, s_warning 1, s_release 2) and is printed only when the current mode is at or below
 * it, so lower modes print more. The assertError methods use the debug threshold but end the
 * process or throw. The singleton instance holds no state; all filtering is static.
 */
package com.renrirex.core;

import com.renrirex.core.exceptions.FatalErrorException;

//***************************************************************
// Class VDebug
// pour selectionner des comportements vis à vis de la release
//*************************************************************
public class VDebug
{
     private VDebug()
     {
     }

     //***
     public static void makeInstance()
     {
          // Creates the instance only once; later calls keep the existing one until deleteInstance
          // clears it.
          if (!hasInstance()) s_instance = new VDebug();
     }

     public static void deleteInstance()
     {
          s_instance = null;
     }

     static boolean hasInstance()
     {
          return (s_instance != null);
     }

     public static VDebug getInstance()
     {
          return s_instance;
     }

     public void setDebugMode()
     {
     }

     public void setReleaseMode()
     {
     }

     //***
     public static void assertError(boolean debug, String msg)
     {
          // Only in mode 0 or lower, and only when the asserted condition is false, is the message
          // printed and the JVM exited with status 1; otherwise the call does nothing.
          if ((getMode() <= s_debug) && !debug)
          {
               System.out.println(msg);
               System.exit(1);
          }
     }

     public static void assertError(String msg)
     {
          // Prints and throws FatalErrorException whenever the mode is 0 or lower; in any higher
          // mode it returns silently.
          if (getMode() <= s_debug)
          {
               System.out.println(msg);
               throw new FatalErrorException(msg);
          }
     }

     //***
     public static void println(boolean msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }
     public static void println(char msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }
     public static void println(char[] msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }
     public static void println(double msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }
     public static void println(float msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }
     public static void println(int msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }
     public static void println(long msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }
     public static void println(Object msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }
     public static void println(String msg)
     {
          if (getMode() <= s_debug) System.out.println(msg);
     }

     public static void warn(String msg)
     {
          // With the default mode 2 warnings are hidden; setMode(1) shows warn and err but not
          // println.
          if (getMode() <= s_warning) System.out.println(msg);
     }

     public static void warn(Object msg)
     {
          if (getMode() <= s_warning) System.out.println(msg);
     }

     public static void err(Object msg)
     {
          // Errors print in every mode up to 2, the default included; only a mode above 2 silences
          // them.
          if (getMode() <= s_release) System.out.println(msg);
     }

     public static void err(String msg)
     {
          if (getMode() <= s_release) System.out.println(msg);
     }

     public static void setMode(int mode)
     {
          s_Mode = mode;
     }

     public static int getMode()
     {
          return s_Mode;
     }

     //****
     private static VDebug s_instance = null;
     /**
      * Starts at s_release, so by default only err prints and assertError does nothing.
      */
     protected static int s_Mode = VDebug.s_release;
     public static final int s_debug     = 0;
     public static final int s_warning   = 1;
     public static final int s_release   = 2;
}

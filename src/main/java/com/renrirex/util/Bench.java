/*
 * Measures elapsed time and used heap between start and end, optionally forcing garbage collection
 * before each memory reading, and prints or logs the result.
 */
package com.renrirex.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.apache.log4j.Logger;

public class Bench {

  /**
   * NANO_FACTOR turns nanoseconds into seconds; KO_FACTOR turns bytes into kilobytes.
   */
  static double NANO_FACTOR = 1E09;
  static double KO_FACTOR = 1024.0;

  public enum Options {
    GARBAGE_ON,
    GARBAGE_OFF,
  }

  public Bench() {
    this(Options.GARBAGE_OFF);
  }

  public Bench(Options options) {
    m_Options = options;
    start();
  }

  public final void start() {
    m_StartTime = System.nanoTime();
    m_StartMemory = getUsedMemory();
  }

  /**
   * getTotal and getMemory report the values recorded here, so they stay zero until end has been
   * called.
   */
  public final double end() {
    m_EndTime = System.nanoTime();
    m_EndMemory = getUsedMemory();
    return getTotal();
  }

  public final double snapshot() {
    return (System.nanoTime() - m_StartTime) / NANO_FACTOR;
  }

  public final double getTotal() {
    return (m_EndTime - m_StartTime) / NANO_FACTOR;
  }

  public final double getMemory() {
    return (m_EndMemory - m_StartMemory) / KO_FACTOR;
  }

  /**
   * Returns bytes, whereas getMemory returns kilobytes.
   */
  public final double snapshotMemory() {
    return getUsedMemory() - m_StartMemory;
  }

  public final void printSnapshot(String id) {
    printlnSnapshot(System.out, id);
  }

  public final void printlnSnapshot(PrintStream printStream, String id) {
    // Each print calls end while start stays fixed, so successive prints report cumulative figures
    // since start.
    end();
    printStream.println(formatString(id));
  }

  public final void printSnapshot(PrintStream printStream, String id) {
    end();
    printStream.print(formatString(id));
  }

  /**
   * Captures the printed line in a memory buffer so it reaches the logger as one info message.
   */
  public final void log(Logger logger, String id) {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    PrintStream ps = new PrintStream(outStream);
    printSnapshot(ps, id);
    logger.info(outStream.toString());
  }

  private String formatString(String id) {
    // The memory delta is divided by 1024 a second time to give megabytes, e.g. 3,145,728 bytes
    // becomes 3072 KB, then 3.000 mo.
    return String.format(Locale.US, "%1$s : Temps : %2$6.3f s,  Memoire : %3$6.3f mo (%4$6.3f/%5$6.3f mo)", id,
        getTotal(),
        getMemory() / KO_FACTOR,
    getUsedMemory_()  / KO_FACTOR,
    (double)Runtime.getRuntime().totalMemory() / KO_FACTOR);
  }

  private long getUsedMemory() {
    // With GARBAGE_ON, collecting first makes the reading reflect live objects rather than garbage
    // not yet collected.
    if (m_Options == Options.GARBAGE_ON)
      gc();
    return getUsedMemory_();
  }

  private long m_StartTime;
  private long m_EndTime;
  private long m_StartMemory;
  private long m_EndMemory;


  private final long getUsedMemory_() {
    return Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
  }

  public final void gc() {
    System.gc();
    System.runFinalization();
    System.gc();
    System.runFinalization();
    System.gc();
    System.runFinalization();
  }

  private Options m_Options = Options.GARBAGE_OFF;
}

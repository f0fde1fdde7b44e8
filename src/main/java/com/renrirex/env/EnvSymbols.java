/*
 * Terminal token numbers shared by the lexer and parser. EOF is 0 and error is 1, matching
 * EnvParser's EOF_sym() and error_sym().
 */
package com.renrirex.env;

/** CUP generated class containing symbol constants. */
public class EnvSymbols {
  /* terminals */
  public static final int INTEGER = 7;
  public static final int BOOLEAN = 6;
  public static final int FIN = 12;
  public static final int KEY = 10;
  public static final int SECTION = 11;
  public static final int EOF = 0;
  public static final int END_LINE = 5;
  public static final int OPEN_BRACKET = 2;
  public static final int REAL = 8;
  public static final int CLOSE_BRACKET = 3;
  public static final int error = 1;
  public static final int IDENTIFIER = 9;
  public static final int EQUALS = 4;
}

/*
 * LR parser for environment files, driven by the java_cup runtime's lr_parser using the packed
 * production, action and reduce-goto tables. Tokens come from an EnvLexer through scan(). Each
 * reduction is passed to the CUP$EnvParser$actions object, which writes sections and properties
 * into the Environnement returned by getEnv(). An Environnement must therefore be set with setEnv
 * before parsing; otherwise actions that reach getEnv() fail with NullPointerException. With the
 * no-argument constructor, a scanner must also be set before parsing, because scan() reads it
 * through getScanner().
 */
package com.renrirex.env;

import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

public class EnvParser extends lr_parser {

  /** Class of the symbol constants, for the names in error reports. */
  @Override
  public final Class getSymbolContainer() {return EnvSymbols.class;}
  /** Default constructor. */
  public EnvParser() {super();}

  /** Constructor which sets the default scanner. */
  public EnvParser(Scanner s) {super(s);}

  /** Production table. */
  protected static final short _production_table[][] =
    unpackFromStrings(new String[] {
    "\000\021\000\002\002\004\000\002\013\002\000\002\002" +
    "\005\000\002\006\005\000\002\007\004\000\002\007\002" +
    "\000\002\004\004\000\002\005\003\000\002\010\003\000" +
    "\002\010\003\000\002\011\004\000\002\011\002\000\002" +
    "\012\006\000\002\003\003\000\002\003\003\000\002\003" +
    "\003\000\002\003\003" });

  /** Access to production table. */
  @Override
  public short[][] production_table() {return _production_table;}

  /** Parse-action table. */
  protected static final short[][] _action_table =
    unpackFromStrings(new String[] {
    "\000\030\000\006\004\ufff6\016\ufff6\001\002\000\004\002" +
    "\032\001\002\000\006\004\006\016\000\001\002\000\004" +
    "\013\031\001\002\000\004\016\030\001\002\000\010\004" +
    "\ufffc\005\ufffc\013\ufffc\001\002\000\006\004\ufff7\016\ufff7" +
    "\001\002\000\010\004\006\005\013\013\015\001\002\000" +
    "\012\004\ufffa\005\ufffa\013\ufffa\016\ufffa\001\002\000\012" +
    "\004\ufffe\005\ufffe\013\ufffe\016\ufffe\001\002\000\004\006" +
    "\021\001\002\000\010\004\ufffd\005\ufffd\013\ufffd\001\002" +
    "\000\010\004\ufff8\005\ufff8\013\ufff8\001\002\000\010\004" +
    "\ufff9\005\ufff9\013\ufff9\001\002\000\012\010\026\011\022" +
    "\012\023\013\024\001\002\000\004\007\ufff4\001\002\000" +
    "\004\007\ufff3\001\002\000\004\007\ufff2\001\002\000\004" +
    "\007\027\001\002\000\004\007\ufff1\001\002\000\010\004" +
    "\ufff5\005\ufff5\013\ufff5\001\002\000\004\002\uffff\001\002" +
    "\000\010\004\ufffb\005\ufffb\013\ufffb\001\002\000\004\002" +
    "\001\001\002" });

  /** Access to parse-action table. */
  @Override
  public short[][] action_table() {return _action_table;}

  /** <code>reduce_goto</code> table. */
  protected static final short[][] _reduce_table =
    unpackFromStrings(new String[] {
    "\000\030\000\006\002\003\011\004\001\001\000\002\001" +
    "\001\000\010\004\007\006\010\013\006\001\001\000\002" +
    "\001\001\000\002\001\001\000\004\007\011\001\001\000" +
    "\002\001\001\000\014\004\007\005\013\006\017\010\015" +
    "\012\016\001\001\000\002\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\004\003\024\001\001\000\002\001\001\000" +
    "\002\001\001\000\002\001\001\000\002\001\001\000\002" +
    "\001\001\000\002\001\001\000\002\001\001\000\002\001" +
    "\001\000\002\001\001" });

  /** Access to <code>reduce_goto</code> table. */
  @Override
  public short[][] reduce_table() {return _reduce_table;}

  /** Instance of action encapsulation class. */
  protected CUP$EnvParser$actions action_obj;

  /** Action encapsulation object initializer. */
  @Override
  protected void init_actions()
    {
      // Binds the action object to this parser instance, so its actions reach this parser's
      // Environnement rather than another's.
      action_obj = new CUP$EnvParser$actions(this);
    }

  /** Invoke a user supplied parse action. */
  @Override
  public Symbol do_action(
    int                        act_num,
    lr_parser                  parser,
    Stack                      stack,
    int                        top)
    throws java.lang.Exception
  {
    /* call code in generated class */
    return action_obj.CUP$EnvParser$do_action(act_num, parser, stack, top);
  }

  /** Indicates start state. */
  @Override
  public int start_state() {return 0;}
  /** Indicates start production. */
  @Override
  public int start_production() {return 0;}

  /** <code>EOF</code> Symbol index. */
  @Override
  public int EOF_sym() {return 0;}

  /** <code>error</code> Symbol index. */
  @Override
  public int error_sym() {return 1;}



  /* Implementation */

  public Symbol scan() throws Exception
  {
    // The scanner must be an EnvLexer; any other Scanner makes this cast throw ClassCastException.
    return ((EnvLexer)getScanner()).next_token();
  }

  /**
   * Target of every semantic action. It stays null until setEnv is called.
   */
  private Environnement m_Env;
  /**
   * Must be called before parsing, and can be swapped between parses to fill a different
   * Environnement.
   */
  public void setEnv(Environnement E)
  {
    m_Env = E;
  }
  public Environnement getEnv()
  {
    return m_Env;
  }

}

/*
 * Runs the semantic action for each reduction the LR parser performs. The parser passes an action
 * number, its symbol stack and the top index. Each case reads right-hand-side values at offsets
 * from top, where top-0 is the last symbol, and returns a new Symbol for the reduced nonterminal.
 * Section headers create and select sections in the parser's Environnement, and another rule
 * returns to the parent section. Key/value rules add properties, and the value rules pass Integer,
 * Double, String or Boolean token values upward.
 */
package com.renrirex.env;

import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/** Cup generated class to encapsulate user supplied action code.*/
class CUP$EnvParser$actions {
  /**
   * Gives the actions access to the Environnement being filled, through parser.getEnv().
   */
  private final EnvParser parser;

  /** Constructor */
  CUP$EnvParser$actions(EnvParser parser) {
    this.parser = parser;
  }

  /** Method with the actual generated action code. */
  public final Symbol CUP$EnvParser$do_action(
    int                        CUP$EnvParser$act_num,
    lr_parser                  CUP$EnvParser$parser,
    Stack                      CUP$EnvParser$stack,
    int                        CUP$EnvParser$top)
    throws java.lang.Exception
    {
              // Symbol object for return from actions
              Symbol CUP$EnvParser$result;

              // select the action based on the action number
              switch (CUP$EnvParser$act_num)
              {
                // . . . . . . . . . . . . . . . . . . . .
                case 0:
                  {
                    Object RESULT = null;
		// The start production's value sits just below the top, and the top entry is the
		// end-of-input symbol.
		Object start_val = (Object)((Symbol) CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-1)).value;
		RESULT = start_val;
              // The result's span runs from the first right-hand-side symbol's left position to
              // the last one's right position. The later cases follow the same pattern.
              CUP$EnvParser$result = new Symbol(0, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-1)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
              }
          /* ACCEPT */
          CUP$EnvParser$parser.done_parsing();
          // Returned only after done_parsing, which ends the parse with this symbol as the
          // accepted result.
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 1:
            {
              Object RESULT = null;
     // This rule also calls done_parsing on the parser, as the accept case does.
     CUP$EnvParser$parser.done_parsing(); 
              // Both positions come from the top symbol's right edge, the form used for a rule
              // with an empty right-hand side. Cases 5 and 11 do the same.
              CUP$EnvParser$result = new Symbol(10, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 2:
            {
              Object RESULT = null;
		// The value comes from the second symbol from the top of a four-symbol right-hand side.
		Object start_val = (Object)((Symbol) CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-1)).value;
		  // A null value leaves RESULT as null, so only a non-null value is carried upward.
		  if (start_val != null) RESULT = start_val; 
              CUP$EnvParser$result = new Symbol(1, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-3)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 3:
            {
              Object RESULT = null;
              // No value is produced. The rule only spans four stacked symbols.
              CUP$EnvParser$result = new Symbol(5, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-3)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 4:
            {
              Object RESULT = null;
              CUP$EnvParser$result = new Symbol(6, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-1)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 5:
            {
              Object RESULT = null;
              CUP$EnvParser$result = new Symbol(6, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 6:
            {
              Object RESULT = null;
		// The section name is the value of the last symbol of a two-symbol rule.
		Object SectionName = (Object)((Symbol) CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).value;
		 
				    String name = (String)SectionName;
				    // Creating the section and then making it current happen at reduction time.
				    // Every reduction that follows, until a parent-section action, runs with this
				    // section selected.
				    parser.getEnv().createNewSection(name);
				    // Called after createNewSection, so the name already exists when it becomes
				    // current.
				    parser.getEnv().setCurrentSection(name);
				  
              // The name is also passed upward as the value of this nonterminal.
              RESULT = name;
              
              CUP$EnvParser$result = new Symbol(3, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-1)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 7:
            {
              Object RESULT = null;
		 // Moves the Environnement's current section back up one level, undoing the selection made
		 // by case 6.
		 parser.getEnv().toParentSection(); 
              CUP$EnvParser$result = new Symbol(4, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 8:
            {
              Object RESULT = null;
              // Cases 8 and 9 both reduce a single symbol to the same nonterminal and carry no
              // value.
              CUP$EnvParser$result = new Symbol(7, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 9:
            {
              Object RESULT = null;
              CUP$EnvParser$result = new Symbol(7, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 10:
            {
              Object RESULT = null;
              // Spans two symbols and carries no value.
              CUP$EnvParser$result = new Symbol(8, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-1)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 11:
            {
              Object RESULT = null;
              CUP$EnvParser$result = new Symbol(8, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 12:
            {
              Object RESULT = null;
                  // The key is the first of four symbols, so the rule has the shape key, two more
                  // symbols, then a last one, with the value second from the top.
                  String k = (String)((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-3)).value;
                  // The value is taken untyped, already converted by one of the value rules below.
                  Object v = ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-1)).value;
                  // A side effect only: RESULT stays null for this nonterminal.
                  parser.getEnv().addNewProperty(k, v);
              
              CUP$EnvParser$result = new Symbol(9, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-3)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 13:
            {
              Object RESULT = null;
		// The casts in cases 13 to 16 rely on the scanner attaching an object of that exact type
		// to the token. Any other type throws ClassCastException here.
		Integer i = (Integer)((Symbol) CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).value;
                RESULT = i;
              CUP$EnvParser$result = new Symbol(2, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 14:
            {
              Object RESULT = null;
		Double r = (Double)((Symbol) CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).value;
                RESULT = r;
              CUP$EnvParser$result = new Symbol(2, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 15:
            {
              Object RESULT = null;
		 // An identifier value passes through as its String.
		 String id = (String)((Symbol) CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).value; RESULT = id;
              CUP$EnvParser$result = new Symbol(2, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
          case 16:
            {
              Object RESULT = null;
                // The Boolean token value is passed through as is.
                Boolean b = (Boolean)((Symbol) CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).value;
                RESULT = b;
              CUP$EnvParser$result = new Symbol(2, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).left, ((Symbol)CUP$EnvParser$stack.elementAt(CUP$EnvParser$top-0)).right, RESULT);
            }
          return CUP$EnvParser$result;

          // . . . . . . . . . . . . . . . . . . . .
        default:
          // Reached only if the parse tables name an action number with no case above.
          throw new Exception(
            "Invalid action number found in internal parse table");

        }
    }
}

/*
 * Pass-through operator that forwards start, exhausted, getItem and next to its source. Chained
 * operators therefore iterate exactly what their source yields, and it acts as the base for
 * concrete operators.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public class OperatorImplBase extends Operator {
   public OperatorImplBase() { 
      super();
   }
   public OperatorImplBase(IIterator src) {
      super(src);
   }
   public Object getItem() { 
      return getSource().getItem();
   }
   public boolean exhausted() {
      return getSource().exhausted();
   }
   public void start() {
      getSource().start();
   }

   public void doAction(Object elem) {}
   public void next(){ 
      getSource().next();
   }
}

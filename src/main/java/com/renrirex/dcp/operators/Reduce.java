/*
 * Folds the source into one value through Operator.run(). preAction calls initResult, then each
 * item replaces the stored result with reduce(elem, currentResult). Subclasses that use this path
 * must override both hooks, or run() throws UnsupportedOperationException.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public abstract class Reduce extends OperatorImplBase {
   private Object m_Result;
   public Reduce() {
      super(null);
   }
   public Reduce(IIterator src) {
      super(src);
   }
   public Object getResult() {
      return m_Result;
   }
   public Object reduce() {
      return getReducedResult();
   }
   public Object getReducedResult() {
      run();
      Object result = getResult();
      return result;
   }
   protected void initResult(){ 
      throw new UnsupportedOperationException();
   }
   protected Object reduce(Object elem, Object currentResult){ 
      throw new UnsupportedOperationException();
   }
   
   protected void setResult(Object result) {
      m_Result = result;
   }
   
 
   protected void preAction() {
      initResult();
   }
   public void doAction(Object elem) {
      // The previous result is fed back in, so after items a, b the stored value is reduce(b,
      // reduce(a, init)).
      setResult(reduce(elem, m_Result));
    }
}

/*
 * Base for operators that consume a source iterator through a fixed pass. run() calls preAction,
 * then doAction on each source item, then postAction. Subclasses hook into those steps and may
 * call abort() to stop early. The IIterator methods themselves are left to subclasses.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public abstract class Operator implements IIterator {
   protected IIterator m_Src = null;
   private boolean m_IsAborted;
   public Operator() {
   }
   public Operator(IIterator src) {
      m_Src = src;
   }
   public void setSource(IIterator src) {
      m_Src = src;
   }
   public IIterator getSource() {
      return m_Src;
   }
   public boolean hasSource() {
      return null != m_Src;
   }
   
   public void setItem(Object item) {
      // Delegates to the source, so this throws NullPointerException when no source has been set.
      getSource().setItem(item);
   }
   
  
   /**
    * Does nothing when there is no source. The abort flag is checked before each item, so an abort
    * raised inside doAction stops after that item, and postAction still runs.
    */
   public void run() {
      if (isRunnable()) {
         // Reset here so that an abort from an earlier run does not block this one.
         m_IsAborted = false;
         preAction();
         m_Src.start();
         while (!m_Src.exhausted() && !isAborted()) {
            doAction(m_Src.getItem());
            m_Src.next();
         }
         postAction();
      }
   }
   public boolean isRunnable() {
     boolean result = (null != m_Src);
     return result;
   }
   
   public boolean isAborted() {
      return m_IsAborted;
   }
   
   protected void abort() {
        m_IsAborted = true;
   }
   
   protected void preAction() {}
   
   protected void doAction(Object elem) {}
   
   protected void postAction() {}

}

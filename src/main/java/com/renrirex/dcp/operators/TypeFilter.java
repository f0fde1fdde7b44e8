package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public class TypeFilter extends Filter {
   private Object m_Type;
   public TypeFilter() {
      m_Type = null;
   }
   public TypeFilter(IIterator src) {
      super(src);
      m_Type = null;
   }
   public TypeFilter(IIterator src, Object type) {
      super(src);
      m_Type = type;
     
   }
   public void setType(Object type) {
      m_Type = type;
   }
   public Object getType() {
      return m_Type;
   }
   /**
    * Keeps the elements that are instances of the type: a Class, or else the class of the sample
    * object. Null elements are dropped.
    */
   protected boolean predicat(Object obj) {
      Class type = (getType() instanceof Class) ? (Class)getType() : getType().getClass();
      boolean b = type.isInstance(obj);
      return b;
   }
   protected void doAction(Object elem) {}
}

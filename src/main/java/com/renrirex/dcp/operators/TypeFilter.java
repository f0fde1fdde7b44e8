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
   protected boolean predicat(Object obj) {
      boolean b = obj.getClass().isInstance(getType());
      return b;
   }
   protected void doAction(Object elem) {}
}

/*
 * Adapts a library IIterator to java.util.Iterator so that it can be used by standard Java code.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

import java.util.Iterator;


public class DCP2Java implements Iterator
{
   /**
    * Starts the source at once, so hasNext is valid right after construction.
    */
   public DCP2Java(IIterator pSrc) {
      m_Src = pSrc;
      getSource().start();
   }

   public boolean hasNext() {
      return !getSource().exhausted();
   }
   
   /**
    * Reads the current item before advancing, since advancing would replace the item.
    */
   public Object next() {
      Object pResult = getSource().getItem();
      getSource().next();
      return pResult;
   }
   
   public void remove() {
      throw new java.lang.UnsupportedOperationException("Method remove() not yet implemented.");
   }

   public IIterator getSource() {
      return m_Src;
   }

   private IIterator m_Src;
}

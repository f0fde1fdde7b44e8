/*
 * Adapts a java.util.Collection to the library's IIterator protocol. start() creates a fresh
 * iterator and prefetches the first element into m_Item, and next() prefetches the following one.
 * A null iterator marks exhaustion, and m_Item is null in that state.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

import java.util.Collection;
import java.util.Iterator;


public class Java2DCP implements IIterator
{
   public Java2DCP() {
      m_CollectionSource = null;
      m_IterSource = null;
   }

   public Java2DCP(Collection pCollSrc) {
      m_CollectionSource = pCollSrc;
      m_IterSource = null;
   }
   
   public Object getItem() {
      return m_Item;
   }
   
   /**
    * A new iterator is taken on each call, so start() can be repeated to walk the collection
    * again.
    */
   public void start() {
      m_IterSource = getCollection().iterator();
      if (getIterSource().hasNext())
         setItem(getIterSource().next());
      else {
         m_IterSource = null;
         setItem(null);
      }
   }
   
   public boolean exhausted() {
      return m_IterSource == null;
   }
   
   /**
    * After the last element, the iterator field is dropped, so further calls to next() throw
    * NullPointerException through getIterSource().
    */
   public void next() {
      if (getIterSource().hasNext())
         setItem(getIterSource().next());
      else {
         m_IterSource = null;
         setItem(null);
      }
   }
   
   /**
    * Despite its name, this stores the source collection that start() will iterate.
    */
   public void getCollection(Collection pCollSrc) {
      m_CollectionSource = pCollSrc;
   }

   public Collection getCollection() {
      return m_CollectionSource;
   }

   public Iterator getIterSource() {
      return m_IterSource;
   }
   /**
    * Only changes the cached current item. The underlying collection is not modified.
    */
   public void setItem(Object pItem)
   {
      m_Item = pItem;
   }


   private Collection m_CollectionSource;
   private Object m_Item;
   private Iterator m_IterSource;
}

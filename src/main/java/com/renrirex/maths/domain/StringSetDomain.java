package com.renrirex.maths.domain;

import com.renrirex.dcp.collections.Set;
import com.renrirex.dcp.iterators.IIterator;

/**
 * Un ensemble de chaines
 */
public class StringSetDomain implements IDomain {

     /**
      * The Set is wrapped instead of extended, so apart from addItems only String items can be
      * added or tested through this class.
      */
     public StringSetDomain() {
          m_Elements = new Set();
     }

     public boolean isIn(Object O) {
         // instanceof is false for null and for non-String objects, so both return false without
         // querying the set.
         boolean Res = O instanceof String;

         if (Res)
            Res = hasItem((String)O);

        return Res;
    }


     /**
      * Tests whether this collection contains the specified object.
      *
      * @param    obj   			the 'subject' of the membership test.
      * @return   true  			if this collection contains obj;
      * false        otherwise.
      */
     public boolean hasItem(String obj) {
          return m_Elements.hasItem(obj);
     }

     /**
      * Adds an "item" to this collection.
      *
      * @param    obj    			the object to be added.
      */
     public void addItem(String obj) {
          m_Elements.addItem(obj);
     }

     /**
      * Adds all items in a specified iterator to this collection. Implemented as a shallow copy operation.
      *
      * @param   objs   			an iterator spanning a sequence of items to
      * be added.
      *
      */
     public void addItems(IIterator objs) {
          // Whatever the iterator yields is added as it is, so this is the one path that can put
          // non-String items in the set. isIn never reports such items, because it accepts only
          // Strings.
          m_Elements.addItems(objs);
     }

     /**
      * Removes an "item" from this collection if present.
      *
      * @param    obj    			an actual "item."
      *
      */
     public void removeItem(String obj) {
          m_Elements.removeItem(obj);
     }

     /**
      * Removes all items in a specified iterator, if present, from this collection.
      * Note that the semantics of iterator induces a shallow "object by object" local
      * deletion opretor.
      *
      * @param   objs   iterator spanning a sequence of items to
      * be deleted.
      *
      */
     public void removeItems(IIterator objs) {
          m_Elements.removeItems(objs);
     }

     /**
      * Returns the number of items in this collection.
      *
      * @return   the cardinality of this collection.
      */
     public int getCount() {
          return m_Elements.getCount();
     }

     /**
      * Returns an iterator to the elements in this collection.
      *
      * @see   IIterator
      */
     public IIterator getItems() {
          return m_Elements.getItems();
     }

     /**
      * Indicates whether this collection is empty.
      *
      * @return   true   iff this collection is empty.
      */
     public boolean isEmpty() {
          return m_Elements.isEmpty();
     }

     /**
      * Removes all elements from this collection.
      */
     public void clear() {
          m_Elements.clear();
     }

     /*
      * Attributes
      */

     private Set m_Elements = null;
}

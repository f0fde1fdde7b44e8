/*
 * Finds the greatest non-null element of the source in one scan using IComparable.isL. It
 * overrides reduce() directly rather than going through run(), and returns null when the source is
 * empty or holds only nulls.
 */
package com.renrirex.dcp.operators;

import com.renrirex.core.IComparable;
import com.renrirex.dcp.iterators.IIterator;

public class MaxOperator extends Reduce {
   public MaxOperator(IIterator src) {
      super(src);
   }
   public Object reduce() {
     /**
      * folow the pesimistic approach 
      */
      IComparable result = null;
      IIterator iter = getSource(); iter.start();
      if (!iter.exhausted()) {
        // Pesimistic execution 
         IComparable current = null;
         // The first item seeds result and is visited again by the loop. A null first item is
         // replaced by the first non-null one.
         result = (IComparable)iter.getItem();
         while (!iter.exhausted()) {
            current = (IComparable)iter.getItem();
            if (null != current) {
               if (null == result || result.isL(current)) 
                  result = current;
            }
            iter.next();
         }
      }
      return result;
   }
}

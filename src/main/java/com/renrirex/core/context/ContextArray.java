/*
 * Stores context values in an Array and uses each value's own key as its lookup key, matching when
 * compareKey returns 0. Each lookup is a linear scan from the front, so the first match wins.
 * addItem keeps one value per key by replacing in place, which preserves the position of the first
 * insertion. insert also checks that the given key matches the value.
 */
package com.renrirex.core.context;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;

import java.util.Set;

//*************************************************************************
// Classe ContextArray
//*************************************************************************
public class ContextArray implements IContext
{
     //***********************************************************
     // IContext interface
     //***********************************************************
     public void addItem(IContextValue cv)
     {
          // An existing value with an equal key is overwritten at the same index, otherwise the
          // value goes to the end; e.g. adding a, b, then a new a leaves two entries, the new a
          // first and b second.
          int idx = indexOf(cv);
          if (idx == -1) m_Data.append(cv);
          else m_Data.setItem(idx, cv);
     }

     //***********************************************************
     // IRepository interface
     //***********************************************************
     public boolean hasKey(Object key)
     {
          return (indexOfKey(key) != -1);
     }

     public Object getItem(Object key)
     {
          // Returns null, not an exception, when no value matches the key.
          Object result = null;
          int idx = indexOfKey(key);
          if (idx != -1) result = m_Data.getItem(idx);
          return result;
     }

     public Set getKeySet()
     {
          throw new UnsupportedOperationException("La méthode getKeySet() n'est pas encore implémentée.");
     }

     public Object getKey(Object obj)
     {
          Object result = ((IContextValue)obj).getKey();
          return result;
     }

     public void erase(Object key)
     {
          int idx = indexOfKey(key);
          if (idx != -1) m_Data.remove(idx);
     }

     public void insert(Object key, Object obj)
     {
          // The key argument is only checked against the value's own key, which is what later
          // lookups use; a mismatch throws RuntimeException and nothing is stored.
          if (((IContextValue)obj).compareKey(key) != 0) throw new RuntimeException("La clé n'est pas correcte");
          addItem((IContextValue)obj);
     }

     //************************************************
     // Array Interface
     //***
     public void clear()
     {
          m_Data.clear();
     }

     public boolean hasItem(Object obj)
     {
          return m_Data.hasItem(obj);
     }

     public int getCount()
     {
          return m_Data.getCount();
     }

     public IIterator getItems()
     {
          return m_Data.getItems();
     }

     public boolean isEmpty()
     {
          return (getCount() == 0);
     }

     //***********************************************************
     // IIJLObject
     //***********************************************************
     public IIJLObject makeSame()
     {
          ContextArray result = new ContextArray();
          // Both copies delegate to the matching Array method, so how deeply the entries are
          // copied is decided there.
          result.m_Data = (Array)m_Data.makeSame();
          return result;
     }

     public IIJLObject makeDeepSame()
     {
          ContextArray result = new ContextArray();
          result.m_Data = (Array)m_Data.makeDeepSame();
          return result;
     }

     public int indexOf(IContextValue v)
     {
          int result = -1;
          int i = 0;
          int count = getCount();
          IContextValue current = null;
          for (i = 0; (result == -1) && (i < count); i++)
          {
               current = (IContextValue)m_Data.getItem(i);
               // Compares each stored value against the key of v, so a different object with an
               // equal key is found.
               if (current.compareKey(v.getKey()) == 0) result = i;
          }
          return result;
     }

     public int indexOfKey(Object key)
     {
          // Returns the first index whose value compares equal to key, or -1; an empty array gives
          // -1.
          int result = -1;
          int i = 0;
          int count = getCount();
          IContextValue current = null;
          for (i = 0; (result == -1) && (i < count); i++)
          {
               current = (IContextValue)m_Data.getItem(i);
               if (current.compareKey(key) == 0) result = i;
          }
          return result;
     }

     //*******************************************************
     // Misc
     //***
     public String toString()
     {
          return m_Data.toString();
     }

     //***********************************************************
     // TAG : Attributs d'instance
     //***********************************************************
     private Array m_Data = new Array();
}

package com.renrirex.core.values;

import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.ValueSizeException;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;

/**
 * <p>
 * Une valeur composite
 * </p>
 */

public class CompositeValue extends Value
{

   /**
    * <p>
    * Crée une nouvelle instance de CompositeValue
    * </p>
    */

   public CompositeValue()
   {
      super();
   }

   /**
    * <p>
    * Crée une nouvelle instance de CompositeValue
    * </p>
    * @param values une matrice initialisee de valeur
    */

   public CompositeValue(IValue [][] values)
   {
      super();
      setValues(values);
   }

   /**
    * <p>
    * Initialise les valeurs
    * </p>
    * @param values la matrice de valeurs
    */

   public void setValues(IValue [][] values)
   {
      // Cells are stored row-major in one flat Array, so (l,c) sits at l*cCount+c. In a 2x3
      // matrix, (1,2) is at 5.
      int lIndex=0;
      int cIndex=0;
      int lCount=values.length;
      m_LCount=0;
      m_CCount=0;
      for(lIndex=0;lIndex<lCount;lIndex++) {
         int cCount=values[lIndex].length;
         // The first non-empty row fixes the width for every row. At the end, checkSize throws
         // ValueSizeException if the stored count disagrees with lCount*cCount.
         if(m_LCount==0 && cCount!=0)
            setSize(lCount,cCount);
         for(cIndex=0;cIndex<cCount;cIndex++) {
            setValue(lIndex,cIndex,values[lIndex][cIndex]);
         }
      }
      checkSize();
   }

   /**
    * <p>
    * Verifie si l'une des valeurs est egale a une autre valeur
    * </p>
    * @param v la valeur
    * @return <i>true</i> si une valeur est egal a <i>v</i>
    */

   public boolean hasValue(IValue v)
   {
      boolean result=false;
      IIterator iter=getValues();
      iter.start();
      while(!iter.exhausted() && !result) {
         IValue item=(IValue)iter.getItem();
         result=item.isEqual(v);
         iter.next();
      }
      return result;
   }

   /**
    * <p>
    * Initialise la taille de la matrice
    * </p>
    * @param lCount la taille de la matrice suivant les lignes
    * @param cCount la taille de la matrice suivant les colonnes
    */

   public void setSize(int lCount,int cCount)
   {
      m_LCount=lCount;
      m_CCount=cCount;
      // A zero dimension empties the storage instead of sizing it.
      if(lCount*cCount!=0)
         m_Values.make(lCount*cCount);
      else
         m_Values.clear();
   }

   public void setText(String text)
   {
      // A composite has no single text to parse.
      throw new UnsupportedOperationException("Impossible");
   }

   public String getText()
   {
      // Cells in a row are joined by a space and rows by a newline, so a 2x2 matrix gives "a b\nc
      // d".
      String result="";
      int lIndex=0;
      int cIndex=0;
      int lCount=getLCount();
      int cCount=getCCount();
      for(lIndex=0;lIndex<lCount;lIndex++) {
         for(cIndex=0;cIndex<cCount;cIndex++) {
            result=result+getText(lIndex,cIndex);
            if(cIndex!=(cCount-1))
               result=result+" ";
         }
         if(lIndex!=(lCount-1))
            result=result+"\n";
      }
      return result;
   }

   public String getText(int lIndex,int cIndex)
   {
      return getValue(lIndex,cIndex).getText();
   }

   public boolean hasValue(int lIndex,int cIndex)
   {
      // A cell outside the size, or one never set, reports false.
      boolean result=lIndex<getLCount() && cIndex<getCCount();
      if(result)
         result=m_Values.getItem(lIndex*getCCount()+cIndex)!=null;
      return result;
   }

   public int getLCount()
   {
      return m_LCount;
   }

   public int getCCount()
   {
      return m_CCount;
   }

   public void setText(int lIndex,int cIndex,String text)
   {
      getValue(lIndex,cIndex).setText(text);
   }

   public void copy(IValue other)
   {
      // Dimensions come first, then a makeSame copy of each cell, then the titles. checkSize
      // verifies that other yielded exactly lCount*cCount cells.
      m_LCount=other.getLCount();
      m_CCount=other.getCCount();
      IIterator iter=other.getValues();
      getArray().clear();
      getArray().reserve(m_LCount*m_CCount);
      iter.start();
      while(!iter.exhausted()) {
         getArray().append(((IValue)iter.getItem()).makeSame());
         iter.next();
      }
      copyTitles(other);
      checkSize();
   }

   public IValue getValue(int lIndex,int cIndex)
   {
      // The index formula must match setValue and hasValue.
      return (IValue)m_Values.getItem(lIndex*getCCount()+cIndex);
   }

   public void setValue(int lIndex,int cIndex,IValue value)
   {
      m_Values.setItem((lIndex*getCCount()+cIndex),value);
   }

   public String toString()
   {
      return getText();
   }

   public IIndexedIterator getValues()
   {
      return (IIndexedIterator)m_Values.getItems();
   }

   public boolean isComposite()
   {
      return true;
   }

   /**
    * <p>
    * Obtient la matrice des valeurs
    * </p>
    * @return la matrice
    */

   protected Array getArray()
   {
      return m_Values;
   }

   public String stringValue()
   {
      // The output is flat and row-major, with ", " between cells and no line breaks.
      String result="";
      IIterator iter=getValues();
      iter.start();
      while(!iter.exhausted()) {
         IValue item=(IValue)iter.getItem();
         result=result+item.stringValue();
         iter.next();
         if(!iter.exhausted())
            result=result+", ";
      }
      return result;
   }

   /**
    * <p>
    * Initialise la taille de la matrice sans modifier l'Array
    * </p>
    * @param lCount la taille de la matrice suivant les lignes
    * @param cCount la taille de la matrice suivant les colonnes
    */

   protected void setFireSize(int lCount,int cCount)
   {
      // For callers that fill the Array themselves. Call checkSize afterwards so the counts agree.
      m_LCount=lCount;
      m_CCount=cCount;
   }

   /**
    * <p>
    * Verifie la taille de la matrice en fonction de l'Array
    * </p>
    */

   protected void checkSize()
   {
      // Invariant: lCount*cCount equals the number of stored items.
      if(m_LCount*m_CCount!=getArray().getCount()) {
         String msg="La taille de la valeur composite est incorrecte : ";
         msg=msg+m_LCount+"*"+m_CCount+"!="+getArray().getCount();
         throw new ValueSizeException(msg);
      }
   }

   // stocke les valeurs
   Array m_Values=new Array();
   // stocke la taille de la matrice
   int m_LCount=0;
   int m_CCount=0;
}

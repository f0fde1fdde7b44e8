/*
 * Gives simple values a one-cell table shape: every cell index maps to this object, text goes
 * through cell (0,0), and per-cell titles live in a map keyed by "l,c". Subclasses supply the text
 * by cell, the line and column counts and any conversions or ordering they support; the defaults
 * here throw ValueUnsupportedOperation. dup() gives each copy its own title map, so titles set on
 * a copy do not reach the value it came from.
 */
package com.renrirex.core.values;

import com.renrirex.core.IComparable;
import com.renrirex.core.IJLObject;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.ValueUnsupportedOperation;
import com.renrirex.core.iterators.FinalValueIterator;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iterators.ObjectsArrayIterator;

import java.util.HashMap;

/**
 * <p>
 * Base des valeurs : une valeur simple occupe la seule case (0,0)
 * </p>
 * Les classes filles donnent le texte, la taille et la comparaison ; les
 * conversions qu'elles ne donnent pas levent ValueUnsupportedOperation.
 */

public abstract class Value extends IJLObject implements IValue
{

   // ~ texte et cases

   public void setText(String text)
   {
      setText(0,0,text);
   }

   public String getText()
   {
      return getText(0,0);
   }

   /**
    * Any indices return this object, out-of-range ones included, so a simple value reads the same
    * at every cell.
    */
   public IValue getValue(int lIndex,int cIndex)
   {
      return this;
   }

   /**
    * The indices are ignored: writing any cell replaces this value's text and titles from value.
    */
   public void setValue(int lIndex,int cIndex,IValue value)
   {
      copy(value);
   }

   public void forceValue(int lIndex,int cIndex,IValue value)
   {
      setValue(lIndex,cIndex,value);
   }

   /**
    * Une valeur simple prend le texte de la case (0,0) de src.
    */
   public void copy(IValue src)
   {
      setText(0,0,src.getText(0,0));
      // Titles are copied only when src is a Value; otherwise this value keeps its own titles.
      copyTitles(src);
   }

   public boolean isComposite()
   {
      return false;
   }

   public void setSize(int lCount,int cCount)
   {
      throw new ValueUnsupportedOperation("La taille d'une valeur simple est fixe");
   }

   public void setValues(IValue [][] values)
   {
      // Only values[0][0] is used; an empty outer or inner array throws
      // ArrayIndexOutOfBoundsException.
      setValue(0,0,values[0][0]);
   }

   public void setValues(IValue [] values)
   {
      // Wraps the row as a one-line table, so values[0] is the cell that gets used.
      setValues(new IValue[][] {values});
   }

   public IIndexedIterator getValues()
   {
      return new ObjectsArrayIterator(new Object[] {this});
   }

   public IIndexedIterator getFinalValues()
   {
      return new FinalValueIterator(getValues());
   }

   /**
    * Les cases d'une colonne ; l'index de l'iterateur est le numero de ligne.
    */
   public IIndexedIterator getColumn(int cIndex)
   {
      // Reads getValue for each line of column cIndex; in this class that yields this object
      // getLCount() times.
      Object [] column=new Object[getLCount()];
      for(int lIndex=0;lIndex<column.length;lIndex++)
         column[lIndex]=getValue(lIndex,cIndex);
      return new ObjectsArrayIterator(column);
   }

   public void addValue(IValue value)
   {
      throw new ValueUnsupportedOperation("Ajout impossible pour "+getClass().getName());
   }

   /**
    * La premiere ligne dont la case de la colonne keys vaut la valeur (0,0) de For, -1 sinon.
    */
   public int getKeyLine(IValue For,int keys)
   {
      int result=-1;
      // Only the (0,0) cell of For is the key. The loop stops at the first match, so with keys
      // "a","b","a" in the column and For "a" the result is 0.
      IValue key=For.getValue(0,0);
      for(int lIndex=0;result==-1 && lIndex<getLCount();lIndex++) {
         if(getValue(lIndex,keys).isEqual(key))
            result=lIndex;
      }
      return result;
   }

   public String getLabels(int KeyLines,int [] keys)
   {
      String result="";
      // Joins the texts of line KeyLines at the given columns with single spaces: keys {2,0} with
      // texts "x" and "y" give "x y"; an empty keys array gives "".
      for(int i=0;i<keys.length;i++) {
         if(i>0) result=result+" ";
         result=result+getText(KeyLines,keys[i]);
      }
      return result;
   }

   // ~ titres : {titre de ligne, titre de colonne} par case

   public void setTitles(int lIndex,int cIndex,String [] titles)
   {
      // The comma keeps (1,23) and (12,3) apart as "1,23" and "12,3"; the array itself is stored,
      // not copied.
      m_Titles.put(lIndex+","+cIndex,titles);
   }

   public String [] getTitles(int lIndex,int cIndex)
   {
      String [] result=m_Titles.get(lIndex+","+cIndex);
      // A cell with no titles reads as two empty titles, never null.
      if(result==null) result=new String[] {"",""};
      return result;
   }

   public String getColumnTitle(int cIndex)
   {
      return getTitles(0,cIndex)[1];
   }

   public String getLineTitle(int lIndex)
   {
      return getTitles(lIndex,0)[0];
   }

   public IIterator getAllColumnsTitles()
   {
      Object [] titles=new Object[getCCount()];
      for(int i=0;i<titles.length;i++) titles[i]=getColumnTitle(i);
      return new ObjectsArrayIterator(titles);
   }

   public IIterator getAllLinesTitles()
   {
      Object [] titles=new Object[getLCount()];
      for(int i=0;i<titles.length;i++) titles[i]=getLineTitle(i);
      return new ObjectsArrayIterator(titles);
   }

   public void copyTitles(IValue value)
   {
      // A fresh map holding the same arrays, so a later setTitles on either value does not change
      // the other's map.
      if(value instanceof Value)
         m_Titles=new HashMap<String,String []>(((Value)value).m_Titles);
   }

   // ~ copies

   public IValue dup()
   {
      // makeSame is a shallow Object.clone, so the copy would share m_Titles; it is given its own
      // map next.
      IValue result=(IValue)makeSame();
      if(result instanceof Value)
         ((Value)result).m_Titles=new HashMap<String,String []>(m_Titles);
      return result;
   }

   public IValue dup(int key)
   {
      IValue result=dup();
      // dup(int), dup(double) and dup(String) write through the conversion setters, which throw
      // ValueUnsupportedOperation unless a subclass overrides them.
      result.intValue(key);
      return result;
   }

   public IValue dup(double value)
   {
      IValue result=dup();
      result.doubleValue(value);
      return result;
   }

   public IValue dup(String value)
   {
      IValue result=dup();
      result.stringValue(value);
      return result;
   }

   public IValue makeDefault()
   {
      return (IValue)makeSame();
   }

   /**
    * Editeur propre au type de valeur ; aucun par defaut.
    */
   public IValueEditor makeEditor()
   {
      return null;
   }

   // ~ conversions

   public String stringValue()
   {
      return getText();
   }

   public void stringValue(String newVal)
   {
      setText(newVal);
   }

   public double doubleValue()
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'est pas un flottant");
   }

   public void doubleValue(double newVal)
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'est pas un flottant");
   }

   public boolean booleanValue()
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'est pas un booléen");
   }

   public void booleanValue(boolean newVal)
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'est pas un booléen");
   }

   public int intValue()
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'est pas un entier");
   }

   public void intValue(int newVal)
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'est pas un entier");
   }

   // ~ comparaisons

   public boolean isSameType(Object Type)
   {
      // Matching works both ways: an instance of a subclass and one of its superclass count as the
      // same type; null never matches.
      return Type!=null && (getClass().isInstance(Type) || Type.getClass().isInstance(this));
   }

   /**
    * Par defaut deux valeurs du meme type sont egales si leurs textes le sont.
    */
   public boolean isEqual(Object other)
   {
      // After the type check, equality compares getText(), which is the (0,0) text.
      return isSameType(other) && getText().equals(((IValue)other).getText());
   }

   public boolean isDifferent(Object other)
   {
      return !isEqual(other);
   }

   public boolean isL(Object other)
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'est pas ordonné");
   }

   public boolean isLE(Object other)
   {
      // isLE, isG and isGE are built on isL and isEqual, so overriding isL gives all four
      // orderings; without it each of them throws.
      return isL(other) || isEqual(other);
   }

   public boolean isG(Object other)
   {
      return !isLE(other);
   }

   public boolean isGE(Object other)
   {
      return !isL(other);
   }

   public IComparable getSmallest()
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'a pas de minimum");
   }

   public IComparable getGreatest()
   {
      throw new ValueUnsupportedOperation(getClass().getName()+" n'a pas de maximum");
   }

   // ~ editeur

   public void setEditor(IValueEditor editor)
   {
      m_Editor=editor;
   }

   public IValueEditor getEditor()
   {
      return m_Editor;
   }

   public boolean hasEditor()
   {
      return m_Editor!=null;
   }

   public void removeEditor()
   {
      m_Editor=null;
   }

   // stocke les titres par case "l,c"
   private HashMap<String,String []> m_Titles=new HashMap<String,String []>();
   // editeur associe
   private IValueEditor m_Editor=null;
}

package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IParameter;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;
import com.renrirex.dcp.iterators.IIndexedIterator;

/**
 * <p>
 * Une valeur choisie dans une table
 * </p>
 */

public class ChoiceValue extends Value
{

   /**
    * <p>
    * Crée une nouvelle instance de ChoiceValue
    * </p>
    */

   public ChoiceValue()
   {
      super();
   }

   /**
    * <p>
    * Crée une nouvelle instance de ChoiceValue
    * </p>
    * @param p le parametre associe a la classe
    */

   public ChoiceValue(IParameter p)
   {
      setSource(p);
   }


   /**
    * <p>
    * Crée une nouvelle instance de ChoiceValue
    * </p>
    * @param p le parametre principal
    * @param column la colonne de la clef
    */

   public ChoiceValue(IParameter p,int column)
   {
      setSource(p);
      setColumn(column);
   }

   /**
    * With a labels vector, the text comes from the source table labels of the matching line, and
    * getLine throws if the key is absent. Without one, the text is that of the chosen value, or ""
    * when nothing is chosen.
    */
   public String getText()
   {
      String result="";
      if(hasLabelsVector())
         result=result+getSource().getValue().getLabels(getLine(),getLabelsVector());
      else {
         // on prend la denere valeur
         if(hasValue(0,0)) result=getValue(0,0).getText();
      }
      return result;
   }

   public String getText(int lIndex,int cIndex)
   {
      // The indices are ignored; cell (0,0) is always used. This throws NullPointerException when
      // nothing is chosen.
      return getValue(0,0).getText();
   }


   /**
    * <p>
    * Initialise l'ensemble des titres a inclure
    * </p>
    * Un ensemble des titres de la table peuvent etre
    * immediats lors du choix
    * @param vector les indices
    */

   public void setLabelsVector(int [] vector) {m_LabelsVector=vector;}

   /**
    * <p>
    * Obtient le vecteur des labels
    * </p>
    * @return les indices
    */

   public int [] getLabelsVector()
   {
      if(!hasLabelsVector()) throw new NullPointerException("Aucun vecteur d'indices pour les labels n'a été donné");
      return m_LabelsVector;
   }

   /**
    * <p>
    * Verifie si le vecteur des labels  a ete donne
    * </p>
    * @return true ou false
    */

   public boolean hasLabelsVector()
   {
      return m_LabelsVector!=null;
   }


   /**
    * <p>
    * Obtient la valeur choisie
    * </p>
    * La version de ChoiceValue retourne la valeur d'un seul element
    * @param lIndex l'indice de ligne (0 seulement)
    * @param cIndex l'indice de colonne (0 seulement)
    * @return la valeur choisie
    */

   public IValue getValue(int lIndex,int cIndex)
   {
      if(!hasValue(lIndex,cIndex)) throw new NullPointerException("Le choix n'a pas de valeur");
      return m_Value;
   }

   public void setValue(int lIndex,int cIndex,IValue value)
   {
      // m_Value is assigned before the check, so it stays set when FormatErrorException is thrown.
      m_Value=value;
      checkIsValid();
   }

   public boolean hasValue(int lIndex,int cIndex)
   {
      return m_Value!=null && lIndex==0 && cIndex==0;
   }

   public void setSource(IParameter p)
   {
      m_Source=p;
   }

   public IParameter getSource()
   {
      return m_Source;
   }

   public void setColumn(int column)
   {
      m_Column=column;
   }

   public int getColumn()
   {
      return m_Column;
   }

   public int getLCount()
   {
      return 1;
   }

   public int getCCount()
   {
      return 1;
   }

   public void setText(int lIndex,int cIndex,String text)
   {
      // Edits the held value in place, then verifies that the table still contains it.
      getValue(0,0).setText(text);
      checkIsValid();
   }

   public void setValues(IValue [][] values)
   {
      // Only values[0][0] is kept, so the matrix needs at least one row and one column. No table
      // check is made here.
      m_Value=values[0][0];
   }


   public IIndexedIterator getValues()
   {
      return m_Value.getValues();
   }

   public boolean isComposite()
   {
      return true;
   }

   public void setSize(int lCount,int cCount)
   {
      m_Value.setSize(lCount,cCount);
   }

   /**
    * <p>
    * Prend comme valeur une copie de la clef de la ligne donnee de la table source
    * </p>
    * <strong>Pre</strong> 
    * <ol>
    * <li>getSource().hasValue()</li>
    * </ol>
    * @param line la ligne de la table source
    */

   public void updateValue(int line)
   {
      // A line outside the table is ignored silently. The key cell is copied with makeSame, so
      // editing this choice leaves the table untouched.
      if(line>=0 && line<getSource().getValue().getLCount())
         setValue(0,0,(IValue)getSource().getValue().getValue(line,getColumn()).makeSame());
   }

   public int getLine()
   {
      // The key is found by value in column getColumn() of the source table; -1 means absent.
      int result=getSource().getValue().getKeyLine(this,getColumn());
      if(result==-1)
         throw new FormatErrorException("La ligne n'a pas été trouvé dans la table");
      return result;
   }

   public boolean isValid()
   {
      return getSource().getValue().getKeyLine(this,getColumn())!=-1;
   }

   /**
    * <p>
    * Verifie que la valeur se trouve dans la table source
    * </p>
    */

   public void checkIsValid()
   {
      if(!isValid())
         throw new FormatErrorException("La ligne n'a pas été trouvé dans la table");
   }

   public String toString()
   {
      return getText();
   }


   public IIJLObject makeSame()
   {
      ChoiceValue result=null;
      try {
         // newInstance keeps the runtime subclass and needs an accessible no-argument constructor.
         // Any reflection failure is reported as NullPointerException.
         result=(ChoiceValue)getClass().newInstance();
      }
      catch(Exception ex) {
         throw new NullPointerException("Erreur de duplication d'une valeur");
      }
      result.setSource(getSource());
      result.setColumn(getColumn());
      if(hasValue(0,0))
         result.m_Value=m_Value.dup();
      if(hasLabelsVector())
         result.m_LabelsVector=m_LabelsVector.clone();
      return result;
   }

   public IIJLObject makeDeepSame()
   {
      return makeSame();
   }

   public IValue makeDefault()
   {
      ChoiceValue result=null;
      try {
         result=(ChoiceValue)getClass().newInstance();
      }
      catch(Exception ex) {
         throw new NullPointerException("Erreur de duplication d'une valeur");
      }
      result.setSource(getSource());
      result.setColumn(getColumn());
      // The default choice is the key of line 0. An empty source table leaves the result without a
      // value.
      result.updateValue(0);
      if(hasLabelsVector())
         result.m_LabelsVector=m_LabelsVector.clone();
      return result;
   }

   public int intValue()
   {
      // The conversions delegate to the chosen value and throw NullPointerException when nothing
      // is chosen.
      return getValue(0,0).intValue();
   }

   public double doubleValue()
   {
      return getValue(0,0).doubleValue();
   }

   public boolean booleanValue()
   {
      return getValue(0,0).booleanValue();
   }

   public String stringValue()
   {
      return getValue(0,0).stringValue();
   }

   private IParameter m_Source=null;
   private int m_Column=0;
   private IValue m_Value=null;
   private int [] m_LabelsVector=null;
}

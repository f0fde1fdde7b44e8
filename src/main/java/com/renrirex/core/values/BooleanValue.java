package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.exceptions.FormatErrorException;

/**
 * <p>
 * Un booléen (vrai ou faux)
 * </p>
 */

public class BooleanValue extends Value
{

   /**
    * <p>
    * Crée une nouvelle instance de BooleanValue
    * </p>
    */

   public BooleanValue()
   {
      super();
   }

   /**
    * <p>
    * Crée une nouvelle instance de BooleanValue
    * </p>
    * @param value la valeur du booléen
    */

   public BooleanValue(boolean value)
   {
      super();
      m_Value=new Boolean(value);
   }

   /**
    * <p>
    * Obtient une instance d'un Boolean
    * </p>
    * @return Un Boolean
    */

   public Boolean getBoolean() {return m_Value;}

   /**
    * <p>
    * Initialise le booleen
    * </p>
    * @param value une instance d'un Boolean
    */

   public void setBoolean(Boolean value) {m_Value=value;}


   /**
    * <p>
    * Initialise le booleen
    * </p>
    * @param value true ou false
    */

   public void booleanValue(boolean value)
   {
      setBoolean(new Boolean(value));
   }

   /**
    * <p>
    * Obtient une valeur primitive(non encapsulee) du boolean
    * </p>
    * <strong>Pre</strong> 
    * <ol>
    * <li>getBoolean()!=null</li>
    * </ol>
    * @return true ou falase
    */

   public boolean booleanValue()
   {
      // Auto-unboxing throws NullPointerException when setBoolean(null) was called.
      return getBoolean();
   }

   public void setText(int lIndex,int cIndex,String text)
   {
      String bool=null;
      // Matching ignores case. Accepted words are vrai, faux, oui, non, true, false, yes and no.
      // Any other text, including "", throws FormatErrorException and leaves the value unchanged.
      // Null text throws NullPointerException.
      if(text.equalsIgnoreCase("Vrai")) bool="true";
      if(text.equalsIgnoreCase("Faux")) bool="false";
      if(text.equalsIgnoreCase("Oui")) bool="true";
      if(text.equalsIgnoreCase("non")) bool="false";
      if(text.equalsIgnoreCase("true")) bool="true";
      if(text.equalsIgnoreCase("false")) bool="false";
      if(text.equalsIgnoreCase("yes")) bool="true";
      if(text.equalsIgnoreCase("no")) bool="false";
      if(bool==null)
         throw new FormatErrorException(text+" n'est pas un booléen");
      m_Value=Boolean.valueOf(bool);
   }

   public void stringValue(String s)
   {
      setText(0,0,s);
   }

   public String stringValue()
   {
      String result=null;
      // The output is always "Oui" or "Non", which setText accepts, so text round-trips.
      if(getBoolean())
         result="Oui";
      else
         result="Non";
      return result;
   }

   public String getText(int lIndex,int cIndex)
   {
      String result=null;
      if(getBoolean())
         result="Oui";
      else
         result="Non";
      return result;
   }

   public boolean hasValue(int lIndex,int cIndex)
   {
      // A boolean is a single cell at (0,0).
      return lIndex==0 && cIndex==0;
   }

   public int getLCount()
   {
      return 1;
   }

   public int getCCount()
   {
      return 1;
   }

   public boolean isEqual(Object other)
   {
      boolean result=false;
      if(other instanceof BooleanValue) {
         BooleanValue b=(BooleanValue)other;
         result=b.booleanValue()==booleanValue();
      }
      return result;
   }

   public IIJLObject makeSame()
   {
      BooleanValue result=new BooleanValue();
      // Sharing the Boolean instance is enough because Boolean is immutable.
      result.setBoolean(getBoolean());
      result.copyTitles(this);
      return result;
   }

   public IIJLObject makeDeepSame()
   {
      return makeSame();
   }

   public String toString()
   {
      return getText();
   }


   // stocke la valeur du booleen
   Boolean m_Value=new Boolean(true);
}

package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.FormatErrorException;

import java.util.StringTokenizer;

/**
 * <b>Titre :</b>        RangedIntegerValue<p>
 * <b>Description :</b>  Value de nombre entier sur une interval<p>
 *                       L'exemple décrit le type ret de recapitulatif de donné:<br>
 *                       RangedIntegerValue realValue = new RangedIntegerValue();<br>
 *                       realValue.setMin(0,true);<br>
 *                       realValue.setMax(0,false);<br>
 *                       string = "[0,0[";<br>
 *                       realValue.stringValue(string);<p>
 */
public class RangedIntegerValue extends IntegerValue implements IRangeValue
{
  /** Constructeur par défaut. */
  public RangedIntegerValue()
  {
  }

  /** Constructeur avec valeur minumun, valeur comprise et valeur par défaut. */
  public RangedIntegerValue(int value, int minValue, boolean closed)
  {
    // Order matters: the minimum is set before the value is assigned again, so anything reached
    // through intValue(int) already sees the bound.
    super(value);
    setMin(minValue,closed);
    intValue(value);
    // The default is the starting value, so makeDefault() on this object gives back this same
    // number.
    setDefaultValue(value);
  }

  /** Constructeur avec valeur par défaut. */
  public RangedIntegerValue(int value)
  {
    super(value);
    setDefaultValue(value);
  }

  /** Modifie la valeur entiere. */
  public void setInteger(Integer value)
  {
    // A null Integer fails here with a NullPointerException before any check runs.
    int v = value.intValue();
    checkMin(v);
    checkMax(v);

    // Both bounds are checked before this call, so a value out of range throws and leaves the
    // stored value unchanged.
    super.setInteger(value);
  }

  /** Retourne une nouvelle valeur identique. */
  public IIJLObject makeSame()
  {
    // The copy holds the current value and keeps this object's default.
    RangedIntegerValue v = new RangedIntegerValue(intValue());
    v.setDefaultValue(getDefaultValue());

    v.setMin(getMin(),isMinClosed());
    v.setMax(getMax(),isMaxClosed());
    // Needed after setMin/setMax, which always turn the bound on; without it a range with no
    // minimum would gain one in the copy.
    v.setHasMin(hasMin());
    v.setHasMax(hasMax());

    return v;
  }

  /** Retourn une nouvelle valeur égale à la valeur par défaut courante. */
  public IValue makeDefault()
  {
    RangedIntegerValue v = new RangedIntegerValue(getDefaultValue());

    // Same order as makeSame: setMin/setMax turn the bounds on, and setHasMin/setHasMax then
    // restore the real state.
    v.setMin(getMin(),isMinClosed());
    v.setMax(getMax(),isMaxClosed());
    v.setHasMin(hasMin());
    v.setHasMax(hasMax());

    return v;
  }

  /** Modifie le minimum avec une valeur impose le minimum. */
  public void setMin(IValue min)
  {
    if (!(min instanceof IntegerValue))
      throw new IllegalArgumentException("valeur entière attendue");
    // Only the bound changes; the open or closed state stays as it was.
    m_Min = min.intValue();
    setHasMin(true);
  }

  /** Modifie le maximum avec une valeur impose le maximum. */
  public void setMax(IValue max)
  {
    if (!(max instanceof IntegerValue))
      throw new IllegalArgumentException("valeur entière attendue");
    m_Max = max.intValue();
    setHasMax(true);
  }

  //*******************************************************************
  // Get / Set of properties
  //*******************************************************************

  /** Modifie le minimum avec le minimum et le booleen (inferieur ou egal). */
  public void setMin(int min, boolean closed)
  {
    m_Min = min;
    m_MinClosed = closed;
    setHasMin(true);
  }

  /** Modifie le maximum avec le maximum et le booleen (superieur ou egal). */
  public void setMax(int max, boolean closed)
  {
    m_Max = max;
    m_MaxClosed = closed;
    setHasMax(true);
  }

  /** Retourne le minimum. */
  public int getMin()
  {
    return m_Min;
  }

  /** Retourne le maximum. */
  public int getMax()
  {
    return m_Max;
  }

  /** Retourne le booleen (inferieur ou egal). */
  public boolean isMinClosed()
  {
    return m_MinClosed;
  }

  /** Retourne le booleen (superieur ou egal). */
  public boolean isMaxClosed()
  {
    return m_MaxClosed;
  }

  /** Modifie le booleen (inferieur ou egal). */
  public void setMinClosed(boolean minClosed)
  {
    m_MinClosed = minClosed;
  }

  /** Modifie le booleen (superieur ou egal). */
  public void setMaxClosed(boolean maxClosed)
  {
    m_MaxClosed = maxClosed;
  }

  /** Teste de la propriete existence d'un minimum. */
  public boolean hasMin()
  {
    return m_HasMin;
  }

  /** Teste de la propriete existence d'un maximun. */
  public boolean hasMax()
  {
    return m_HasMax;
  }

  /** Modifie de la propriete existence d'un minimun. */
  public void setHasMin(boolean hasMin)
  {
    m_HasMin = hasMin;
  }

  /** Modifie de la propriete existence d'un maximun. */
  public void setHasMax(boolean hasMax)
  {
    m_HasMax = hasMax;
  }

  /** Modifier valeur défaut.  */
  public void setDefaultValue(int value)
  {
    m_DefaultValue = value;
  }

  /** Retourne la valeur défaut. */
  public int getDefaultValue()
  {
    return m_DefaultValue;
  }

  //******************************************************************
  /**  Teste des conditions et levé d'exceptions                      */
  //******************************************************************

  /** Tests de la valeur minimun. */
  public void checkMin(int value)
  {
    // For min 0 open and value 0 this throws "Cette valeur doit être strictement supérieur à 0";
    // with a closed min the word "strictement" is left out.
    if (!isValidMin(value))
    {
      String msg = "Cette valeur doit être ";

      if (!isMinClosed())
        msg += "strictement ";

      msg += "supérieur à " + getMin();

      throw new FormatErrorException(msg);
    }
  }

  /** Tests de la valeur maximun. */
  public void checkMax(int value)
  {
    if (!isValidMax(value))
    {
      String msg = "Cette valeur doit être ";

      if (!isMaxClosed())
        msg += "strictement ";

      msg += "inférieur à " + getMax();

      throw new FormatErrorException(msg);
    }
  }

  /** Verifier validite pour la valeur. */
  public boolean isValid(IValue v)
  {
    boolean result = false;

    // A non-integer or null argument throws rather than returning false.
    if (!(v instanceof IntegerValue))
        throw new IllegalArgumentException("valeur entière attendue");

      result = isValid(v.intValue());

    return result;
  }

  /** Verifier validité pour la valeur entière. */
  public boolean isValid(int v)
  {
    boolean result = false;

    result = isValidMax(v) && isValidMin(v);

    return result;
  }

  /** Verifier validite pour la valeur mimimun du base. */
  public boolean isValidMin(int value)
  {
    boolean result = true;

    // With no minimum every int passes. With min 5, a closed bound accepts 5 and an open bound
    // rejects it.
    if (hasMin())
    {
      if (isMinClosed())
        result = value >= getMin();
      else
        result = value > getMin();
    }

    return result;
  }

  /** Verifier validite pour la valeur maximun du base. */
  public boolean isValidMax(int value)
  {
    boolean result = true;

    if (hasMax())
    {
      if (isMaxClosed())
        result = value <= getMax();
      else
        result = value < getMax();
    }

    return result;
  }

  //*****************************************************************
  /** Methode de conversion string<->value                         */
  //*****************************************************************

  /** Retourne l'interval dans la forme [min,max[. */
  public String stringValue()
  {
    // This gives the range, not the value, and the bounds are printed even when hasMin() or
    // hasMax() is false, e.g. "[0, 10[".
    String result = "";

    if (isMinClosed())
      result += "[";
    else
      result += "]";

    result += getMin();
    result += ", ";
    result += getMax();

    if (isMaxClosed())
      result += "]";
    else
      result += "[";

    return result;
  }

  /** Modifier l'interval de la valeur à l'aide d'une chaine avec la forme d'intervale [min,max[. */
  public void stringValue(String s)
  {
    // A null string throws a NullPointerException here.
    s = s.trim();

    // The delimiters come back as tokens, so "[0, 10[" gives exactly five: "[", "0", ",", " 10",
    // "[". The space after the comma that stringValue() writes is trimmed off later, so its output
    // reads back in.
    StringTokenizer st = new StringTokenizer(s,"[,[]]",true);

    //Test correcteur de la chaine
    if (st.countTokens() == 5)
    {
      try
      {
        String token = st.nextToken().trim(); //"["
        boolean minClosed;

        if (token.equals("["))
          minClosed = true;
        else if(token.equals("]"))
          minClosed = false;
        else
         throw new Exception("");

        int min = Integer.parseInt(st.nextToken().trim());

        st.nextToken(); //","

        int max = Integer.parseInt(st.nextToken().trim());

        token = st.nextToken();
        boolean maxClosed;
        if (token.equals("["))
          maxClosed = false;
        else if(token.equals("]"))
          maxClosed = true;
        else
         throw new Exception("");

        // Nothing is set until the whole string is read, so a bad string leaves the range as it was.
        setMin(min, minClosed);
        setMax(max, maxClosed);
      }
      catch (Exception e)
      {
        // Parse errors, NumberFormatException included, reach the caller.
        throw new FormatErrorException(s + " n'est pas un intervalle");
      }
    }
    else
      throw new FormatErrorException(s + " n'est pas un intervalle");
  }

  //*********************************************************
  /**  Declaration des attributs                            */
  //*********************************************************

  /* Définie la valeur minimun autorisée. */
  private int m_Min = 0;

  /* Définie la fermeture du minimun. */
  private boolean m_MinClosed = true;

  /* Définie l'existence du minimun. */
  private boolean m_HasMin = false;

  /* Définie la valeur maximun autorisée. */
  private int m_Max = 0;

  /* Définie la fermeture du maximun. */
  private boolean m_MaxClosed = true;

  /* Définie l'existence du maximun. */
  private boolean m_HasMax = false;

  /* Définie la valeur par deaut. */
  private int m_DefaultValue = 0;
}

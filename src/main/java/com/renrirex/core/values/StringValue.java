package com.renrirex.core.values;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IValue;
import com.renrirex.core.exceptions.IncorrectTypeException;

/**
 * <b>Titre :</b>        StringValue<p>
 * <b>Description :</b>  Valeur du type chaine de caractere<p>
 */
public class StringValue extends Value
{
  /** Constructeur par défaut. */
  public StringValue()
  {
  }

  /** Constructeur par défaut avec valeur initiale. */
  public StringValue(String string)
  {
    // A null string is stored as given; isEqual and isL on it then throw a NullPointerException.
    m_Value = string;

  }

  /** Retourne la valeur chaine de caractère. */
  public String stringValue()
  {
    return getString();
  }

  /** Modifie la valeur chaine de caractère avec une chaine imposée. */
  public void stringValue(String s)
  {
    setString(s);
  }

  /** Retourne le contenue de la chaine. */
  public String getString()
  {
    return m_Value;
  }

  /** Modifie le contenue la chaine. */
  public void setString(String string)
  {
    m_Value = string;
  }

  /** Retourne la chaine correspondant à la ieme ligne,icieme colonne de la valeur. */
  public String getText(int lIndex, int cIndex)
  {
    // The value is a single cell, so the indexes are ignored.
    return m_Value;
  }

  /** Modifie la chaine de caractère pour la ieme ligne,icieme colonne. */
  public void setText(int lIndex, int cIndex, String s)
  {
    m_Value = s;
  }

  /** Indique si une case donnée contient ou cache une valeur. */
  public boolean hasValue(int lIndex,int cIndex)
  {
    // Only cell (0,0) holds the text, to match the 1 x 1 size reported below.
    return (lIndex == 0) && (cIndex == 0);
  }

  /** Ajoute le texte d'une autre valeur à la fin de la chaine courante. */
  public void addValue(IValue childValue)
  {
    // Adds the child's text to the end of this one, e.g. "ab" plus "c" gives "abc".
    setText(getText() + childValue.getText());
  }

  /** Retourne le nombre de lignes de la valeur. */
  public int getLCount()
  {
    return 1;
  }

  /** Retourne le nombre de colonnes de la valeur. */
  public int getCCount()
  {
    return 1;
  }

  /** Retourne vrai si deux valeurs ont le meme contenu. */
  public boolean isEqual(Object other)
  {
    // A value of another type throws instead of comparing as unequal.
    if (!isSameType(other))
      throw new IncorrectTypeException("other n'est pas une chaîne de caractère");

    StringValue v = (StringValue)other;

    return getString().equals(v.getString());
  }

  /** Retourne vrai si un objet à une position inferieure a la deuxième. */
  public boolean isL(Object other)
  {
    if (!isSameType(other))
      throw new IncorrectTypeException("other n'est pas une chaîne de caractère");

    StringValue v = (StringValue)other;

    // The order is String.compareTo, by UTF-16 code unit, so "B" comes before "a".
    return getString().compareTo(v.getString()) < 0;
  }

  /** Retourne une nouvelle valeur identique. */
  public IIJLObject makeSame()
  {
    StringValue result = new StringValue();

    result.setString(getString());
    result.copyTitles(this);

    return result;
  }

  /** Retourne une nouvelle valeur deep. */
  public IIJLObject makeDeepSame()
  {
    // A shallow copy is enough because Java strings are immutable.
    return makeSame();
  }

  /** Retourne la conversion en chaine de caractere pour la valeur. */
  public String toString()
  {
    return getString();
  }

  /** Chaine de caractère interne. */
  String m_Value = "";
}

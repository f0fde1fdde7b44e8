package com.renrirex.ihm.menus;

import java.util.Hashtable;

/**
Cette classe est une sous-classe de MenuDesc et décrit
un item de menu séparateur.

@see MenuDesc
**/

public class SeparatorMenuDesc extends MenuDesc
  {

/**
Retourne le nom de menu

@return le nom de menu sous la forme "--------------------"
**/

  public String getName()
    {return "--------------------";}

/**
Ne fait rien : la description du séparateur est totalement contenue dans
cette classe

@param HT la table des descriptions de menus
**/

  public void completeDescription(Hashtable HT)
    {}
  }

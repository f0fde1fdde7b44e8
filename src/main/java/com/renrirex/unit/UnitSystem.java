package com.renrirex.unit;

/**
 * 
 * Systeme d'unite
 */
public abstract class UnitSystem
{
private static UnitSystem s_Instance;

/**
 * 
 * Instance unique du systeme d'unite
 */
public static UnitSystem getInstance()
	{
	// Created on first call, always as a DBUnitSystem.
	if(s_Instance == null)
		s_Instance = new DBUnitSystem();

	return s_Instance;
	}

/**
 * Retourne l'unite correspondant au nom
 */
public abstract Unit getUnit(String name);

/**
 * Convertion
 * @param src Unite source
 * @param dst Unite destination
 * @return Une valeur convertie
 */
public abstract Object convert(Unit src, Unit dst, Object o);

/**
 * Initialisation du systeme d'unite courant
 */
public void setCurrentSystem(String name)
	{
	}
	
/**
 * @return Le nom du systeme d'unite courant
 */
public String getCurrentSystem()
	{
	return "";
	}

/**
 * @return l'unite localisee de l'unite src
 */
public Unit getLocalizedUnit(Unit src)
	{
	// Formatters such as DBUnitFormatter call this, so a system used with them must override it.
	throw new UnsupportedOperationException();
	}
}

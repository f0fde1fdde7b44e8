/*
 * Resolves units and the active unit system from the unit database. getUnit builds a DBUnit from a
 * "unit" row, linked to its SI unit, or falls back to DefaultUnitSystem, caching the result by
 * name. setCurrentSystem rebuilds the source-to-destination map from the named system's
 * "conversion" rows, and getLocalizedUnit answers from that map.
 */
package com.renrirex.unit;

import com.renrirex.db.exceptions.DBException;
import com.renrirex.db.exceptions.DBObjectNotFoundException;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.operators.RowFilterOperatorChildren;
import com.renrirex.db.operators.RowsOperator;
import com.renrirex.db.util.DBUtilities;
import com.renrirex.i18n.I18n;

import java.util.HashMap;

public class DBUnitSystem extends DefaultUnitSystem
{
private HashMap<String, Unit> m_Units = new HashMap<String, Unit>();
private String m_CurrentSystem = "";
private HashMap<Unit, Unit> m_Conversions = new HashMap<Unit, Unit>();
private UnitDB m_UnitDB;

/**
 * 
 * Constructeur
 */
public DBUnitSystem()
	{
	// A system name saved by an earlier setCurrentSystem call is picked up here; without one,
	// "unitsystem.si" is used.
	String unitSystem = System.getProperty("user.unitsystem");
	
	if(unitSystem == null)
		unitSystem = "unitsystem.si";

	// False means no locale-change event is fired during construction.
	setCurrentSystem(unitSystem, false);
	}

/**
 * Implementation
 */
public Unit newUnit()
	{
	return new DBUnit();
	}

/**
 * Retourne l'unite correspondant au nom
 */
public Unit getUnit(String name)
	{
	Unit result = m_Units.get(name);

	// Only cache misses query the database; fallback units are cached too.
	if(result == null)
		{
		try {
			Table unitTable = getUnitDB().getTable("unit");
			Row r = DBUtilities.selectOne(unitTable, unitTable.getField("name"), name);

			if(r == null)
				result = super.getUnit(name);
			else
				{
				result = newUnit();
				result.set(this, name, r.getValue("format").toString());
				DBUnit dbUnit = (DBUnit)result;
				dbUnit.setK((Double)r.getValue("k"));
				String siUnit = (String)r.getValue("si");
				if(siUnit != null)
					dbUnit.setSIUnit(getUnit(siUnit));
				}
				
			assert result != null;
			m_Units.put(result.getName(), result);
			} catch(DBException ex)
			{
			throw new RuntimeException(ex);
			}
		}
		
	return result;
	}

/**
 * Retourne l'unite resultante de la conversion
 */
public Unit getLocalizedUnit(Unit src)
	{
	Unit result = m_Conversions.get(src);

	return result;
	}
	
/**
 * Initialisation du systeme d'unite courant
 */
public void setCurrentSystem(String name)
	{
	boolean fireChanged = true;
	
	setCurrentSystem(name, fireChanged);
	}

/**
 * Initialisation du systeme d'unite courant
 */
private void setCurrentSystem(String name, boolean fireChanged)
	{
	// Re-selecting the current system does nothing and fires no event.
	if(!m_CurrentSystem.equals(name))
		{
		try {
			Table unitSystem = getUnitDB().getTable("unitsystem");
			Row r = DBUtilities.selectOne(unitSystem, unitSystem.getField("name"), name);

			// An unknown name fails before the current name or conversion map change.
			if(r == null)
				throw new DBObjectNotFoundException(name);

			m_CurrentSystem = name;
			m_Conversions.clear();

			Table conversion = getUnitDB().getTable("conversion");
			RowsOperator filter = new RowFilterOperatorChildren(conversion.getRows(), r);

			// DefaultUnit compares units by name, so getLocalizedUnit finds a conversion for any
			// unit with a matching name.
			for(Row cvs : filter)
				m_Conversions.put(getUnit(cvs.getValue("src").toString()), getUnit(cvs.getValue("dst").toString()));

			} catch(DBException ex)
			{
			throw new RuntimeException(ex);
			}

		System.setProperty("user.unitsystem", name);
		if(fireChanged)
			I18n.getInstance().fireLocaleChanged(I18n.getLocale());
		}
	}

/**
 * Retourne le name du systeme d'unite courant
 */
public String getCurrentSystem()
	{
	return m_CurrentSystem;
	}
	
/**
 * Base de donnees des unites
 */
protected UnitDB getUnitDB()
	{
	if(m_UnitDB == null)
		m_UnitDB = new UnitDB();

	return m_UnitDB;
	}
}

package com.renrirex.unit;

import com.renrirex.util.Formatter;

/**
 * 
 * Default Unit
 */
public class DefaultUnit<UNIT_SYSTEM extends UnitSystem> implements Unit<UNIT_SYSTEM>
{
private String m_Name;
private UNIT_SYSTEM m_UnitSystem;
private String m_Format;
private Unit m_SIUnit;
private double m_K;

/**
 * @return hashCode
 */
public int hashCode()
	{
	return getName().hashCode();
	}
	
/**
 * @return Vrai si les unites ont le meme nom
 */
public boolean equals(Object o)
	{
	// Units with the same name are equal, whatever their factor or SI unit.
	return getName().equals(((Unit)o).getName());
	}
	
/**
 * Determination du systeme, du nom et du format
 */
public void set(UNIT_SYSTEM us, String unit, String format)
	{
	m_Name = unit;
	m_Format = format;
	m_UnitSystem = us;
	}

/**
 * Implementation
 */
public Object convert(Unit other, Object o) throws InvalidConversionException
	{
	Number result;

	if((other == null) || (other == this))
		result = (Number)o;
	else if((getSIUnit() != null) && getSIUnit().equals(other))
		{
		Number n = (Number)o;
		// Other is this unit's SI unit: with km (SI m, k = 1000), 2500 m gives 2500 / 1000 = 2.5
		// km.
		double v = n.doubleValue() / m_K;
		result = numberOf(o, v);
		}
	else if((other.getSIUnit() != null) && other.getSIUnit().equals(this))
		{
		Number n = (Number)o;
		// This is other's SI unit: 2.5 km gives 2.5 × 1000 = 2500 m.
		double v = n.doubleValue() * other.getK();
		result = numberOf(o, v);
		}
	else
		throw new InvalidConversionException();

	return result;
	}

/**
 * 
 * Retourne un nombre du type de 'o' et prenant la valeur 'v'
 * @param o Nombre
 * @param v Valeur
 */
private Number numberOf(Object o, double v) throws InvalidConversionException
	{
	Number result = null;
		
	if(o instanceof Double)
		result = new Double(v);
	else if(o instanceof Integer)
		result = new Integer((int)Math.round(v));
	else if(o instanceof Short)
		result = new Short((short)Math.round(v));
	else
		throw new InvalidConversionException();

	return result;
	}

/**
 * Retourne la valeur dans l'unite SI
 */
public Object si(Object o) throws InvalidConversionException
	{
	Unit siUnit = getSIUnit();
	Object result;

	if(siUnit == null)
		result = o;
	else
		result = getSIUnit().convert(this, o);

	return result;
	}

/**
 * @return nom de l'unite
 */
public String getName()
	{
	return m_Name;
	}
	
/**
 * @return system
 */
public UNIT_SYSTEM getUnitSystem()
	{
	UNIT_SYSTEM result = m_UnitSystem;

	return result;
	}

/**
 * Nouveau formateur
 */
public Formatter newUnitFormatter(Formatter forValue)
	{
	return newUnitFormatter(this, getFormat(), forValue);
	}

/**
 * Nouveau formateur
 */
public UnitFormatter newUnitFormatter(Unit unit, String format, Formatter forValue)
	{
	return new UnitFormatter(unit, format, forValue);
	}

/**
 * Determination de l'unite SI
 */
public void setSIUnit(Unit siUnit)
	{
	m_SIUnit = siUnit;
	}

/**
 * Retourne l'unite SI de cette unite
 */
public Unit getSIUnit()
	{
	return m_SIUnit;
	}

/**
 * Determination du coefficient multiplicatif
 */
public void setK(double k)
	{
	m_K = k;
	}

/**
 * @return coefficient multiplicatif pour le transfert d'unites
 */
public double getK()
	{
	return m_K;
	}

private String getFormat()
	{
	return m_Format;
	}
}

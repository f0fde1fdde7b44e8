package com.renrirex.unit;

import com.renrirex.util.Formatter;

/**
 * Unite
 */
public interface Unit<UNIT_SYSTEM extends UnitSystem>
{
/**
 * @return Nom de l'unite
 */
public String getName();

/**
 * Conversion
 */
public Object convert(Unit other, Object o) throws InvalidConversionException;

/**
 * @return systeme d'unite
 */
public UNIT_SYSTEM getUnitSystem();

/**
 * @return unite SI
 */
public Unit getSIUnit();

/**
 * @return k multiplicatif
 */
public double getK();

/**
 * Nouveau formateur
 */
public Formatter newUnitFormatter(Formatter forValue);

/**
 * Determination du nom et du format
 * @param name Nom de l'unite
 * @param format Format
 */
public void set(UNIT_SYSTEM us, String name, String format);

/**
 * Conversion en SI
 */
public Object si(Object o) throws InvalidConversionException;
}

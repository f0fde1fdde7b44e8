/*
 * Builds the in-memory unit database: a "unit" table keyed by name, a "conversion" table with no
 * declared fields, then the contents of the bundled units.xml resource. The constants name the
 * tables and fields DBUnitSystem queries by matching literal strings.
 */
package com.renrirex.unit;

import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.DefaultDB;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Table;
import com.renrirex.db.xml.JDomXMLLoader;
import com.renrirex.i18n.log4j.I18nLogger;

import java.io.InputStream;

/**
 * 
 * Base de donnees des unites
 */
public class UnitDB extends DefaultDB
{
/**
 * public static final
 */
public static final String UNIT = "unit";
public static final String NAME = "name";
public static final String FORMAT = "format";
public static final String K = "k";
public static final String SI = "si";
public static final String UNIT_SYSTEM = "unitsystem";
public static final String CONVERSION = "conversion";
public static final String SRC = "src";
public static final String DST = "dst";

/**
 * 
 * Constructeur
 */
public UnitDB()
	{
	// Unit
	Table unit = createTable(UNIT);
	Field name = unit.createField(NAME);
	Field k = unit.createField(K, BaseType.DOUBLE);
	unit.createField(SI);
	Field format = unit.createField(FORMAT);
	unit.setKey(name);

	// With these defaults a row without k converts 1:1 to its SI unit and one without format
	// prints value, space, name.
	k.setDefaultValue(1.0);
	format.setDefaultValue(UnitFormatter.FORMAT_WITH_SPACE);
	
	// Conversions
	createTable(CONVERSION);

	JDomXMLLoader loader = new JDomXMLLoader();
	InputStream stream = getClass().getClassLoader().getResourceAsStream("com/renrirex/unit/resources/units.xml");
	loader.load(stream, this);

	I18nLogger.out.info("Création de la base de données des unités ... Ok");
	}
}

/*
 * Raised when a value cannot be converted between two units.
 */
package com.renrirex.unit;

import com.renrirex.util.exceptions.I18nException;

public class InvalidConversionException extends I18nException
{
public InvalidConversionException()
	{
	super("invalidConversion");
	}
}

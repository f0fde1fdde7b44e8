package com.renrirex.framework.log4j;

import org.apache.log4j.Logger;

public class FmkLogger
{
	/**
	 * Shared log4j logger for framework code, under the category "renrirex.framework".
	 */
	public static final Logger out = Logger.getLogger("renrirex.framework"); 
}

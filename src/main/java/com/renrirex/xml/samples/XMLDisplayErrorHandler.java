/*
 * SAX error handler that prints warnings, recoverable errors and fatal errors to standard output,
 * each prefixed with its severity; it throws nothing itself, so whether parsing continues is left
 * to the parser.
 */
package com.renrirex.xml.samples;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLDisplayErrorHandler implements ErrorHandler
{

	@Override
	public void warning(SAXParseException exception) throws SAXException
	{
		System.out.println("XMLDisplayErrorHandler.warning : " + exception);
	}

	@Override
	public void error(SAXParseException exception) throws SAXException
	{
		System.out.println("XMLDisplayErrorHandler.error : " + exception);
	}

	@Override
	public void fatalError(SAXParseException exception) throws SAXException
	{
		System.out.println("XMLDisplayErrorHandler.fatalError : " + exception);
	}

}

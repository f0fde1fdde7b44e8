/*
 * Document type for the simple application; it adds nothing to Document.
 */
package com.renrirex.framework.simple;

import com.renrirex.framework.Document;

public class SimpleDocument extends Document
    {
	/**
	 * Constructeur par défaut
	 */
	public SimpleDocument()
	    {
	    }
    }

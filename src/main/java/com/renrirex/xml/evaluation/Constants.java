/*
 * Holds the number of topic elements that genere produces in both tools.
 */
package com.renrirex.xml.evaluation;

public class Constants {

	static public int s_DOCDefaultSize = 1500;

}

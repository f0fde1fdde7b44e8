/*
 * Counters of links and sub-links created while LinksBuilder loads.
 */
package com.renrirex.schematic.ex.builders;

public class LinkStat
{
	public int NLinks;
	public int NSubLinks;

	public LinkStat()
	{
		NLinks=0;
		NSubLinks=0;
	}
}

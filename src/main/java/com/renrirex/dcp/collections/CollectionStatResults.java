/*
 * Running totals of element counts and allocated capacities, filled by CollectionStat.stat calls
 * and merged with add.
 */
package com.renrirex.dcp.collections;

import java.io.PrintStream;
import java.util.Locale;

public class CollectionStatResults
{
	public void add(CollectionStatResults other)
	{
		m_Size += other.m_Size;
		m_Capacity += other.m_Capacity;
	}
	
	public void addSize(int sz)
	{
		m_Size += sz;
	}
	
	public void addCapacity(int cp)
	{
		m_Capacity += cp;
	}
	
	public int getSize()
	{
		return m_Size;
	}
	
	public int getCapacity()
	{
		return m_Capacity;
	}
	

	public void print(String id)
	{
		print(id, System.out);
	}
	
	public void print(String id, PrintStream out)
	{
		// Locale.US fixes the number format; e.g. id "x", size 3 and capacity 10 print "x : Taille
		// : 3 objets,  Capacité : 10 objets".
		out.println(String.format(Locale.US,"%1$s : Taille : %2$d objets,  Capacité : %3$d objets", id, m_Size, m_Capacity));
	}
	public void clear()
	{
		m_Capacity = 0;
		m_Size = 0;
	}
	
	private int m_Size;
	private int m_Capacity;
}

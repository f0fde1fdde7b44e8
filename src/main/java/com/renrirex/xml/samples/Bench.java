/*
 * Measures elapsed wall-clock seconds between construction or start() and each end() call.
 */
package com.renrirex.xml.samples;

public final class Bench
{
	public Bench()
	{
		start();
	}

	public void start()
	{
		m_Start = System.currentTimeMillis();
	}

	public double end()
	{
		long end = System.currentTimeMillis();
		return (end - m_Start) / 1000.0;
	}

	private long m_Start;

}

/*
 * A log scale switchable by representation, linear by default: update and isLogScale follow the
 * stored value, using LogScale's linear fallback otherwise.
 */
package com.renrirex.graphic.axis;

public class MultiScale extends LogScale {
	
	public MultiScale( int a, int b ) {
		super( ); 
		// A minimum step of 1 passes set's sign check only when a is not above b.
		this.set( a, b, 1);
	}
	    
	public void update()
	{
		if( this.getRepresentation() == BasicAxis.s_LOGARITHMIC )
			super.update() ;
		else
			this.superUpdate() ;
	}
	
	public void setRepresentation(int rep)
	{ m_Represent = rep; }
	
	public int getRepresentation()
	{  return m_Represent; }
	
	public boolean isLogScale() 
	{ return this.getRepresentation() == BasicAxis.s_LOGARITHMIC; }
	
	private int m_Represent = BasicAxis.s_LINEAR; 
}

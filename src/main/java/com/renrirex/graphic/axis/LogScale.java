/*
 * Builds graduations for an axis whose values are powers of ten, expressed as exponents. update
 * looks for an integer in the range, scaling by ten repeatedly if needed, then picks a step from
 * the 1, 2, 5 sequence no smaller than the minimum step. If no integer is reached, it flags a
 * small interval and falls back to IGRScale's linear update. getValues returns the stored list
 * without updating, so update must run first.
 */
package com.renrirex.graphic.axis;

import com.renrirex.dcp.iterators.IIterator;

public class LogScale extends IGRScale 
{
	@Override
	public IIterator getValues()
	{
		return	m_Graduations.getItems();
	}
	
	@Override
	public void update()
	{
		m_Graduations.clear() ;
		double   step,bStep ;
	
		double[] divisions  = new double[] {1, 2, 5};
		int     N_DIVS	   = 3;
		double minV = getMin();
		double maxV = getMax();
		boolean reverse = false;
		step = 1 ;
		bStep = step;
		if (minV > maxV) {
				reverse = true;
				double tmp =  maxV;
				maxV = minV;
				minV = tmp;
			}
			
		double width = maxV - minV;
		int count = (int) Math.floor(width);
		
		int minInt = (int) Math.ceil(minV);
		int maxInt = (int) Math.floor(maxV);
		
		double minStep = Math.abs(this.getMinStep());
		// Wide ranges raise the minimum step by integer division: width 45 gives count 45 and
		// minStep 2, computed before any rescaling.
		if (count > 20) {
			minStep = count/20;
		}
		
		// True when some integer lies in the range: 2.3..2.7 fails, but after one scaling 23..27
		// holds 23.
		boolean isInt = ((minInt >=  minV) && (minInt <= maxV) && (maxInt <=  maxV) && (maxInt >= minV));
		double factor = 1.0;	
		
		// scale the range by powers of ten until it contains an integer
		if (!isInt) {	
			double oMinV= minV;
			double oMaxV= maxV;	
			int loopMax = 10;
			// The first pass is unconditional and the post-decrement allows ten more, so the
			// factor can reach 10^11.
			do {
				factor = factor * 10;
				minV = oMinV * factor;
				maxV = oMaxV * factor;
				width = maxV - minV;
				count = (int) Math.floor(width);
				
				minInt = (int) Math.ceil(minV);
				maxInt = (int) Math.floor(maxV);
			
				isInt = ((minInt >=  minV) && (minInt <= maxV) && (maxInt <=  maxV) && (maxInt >= minV));	
			} while (!isInt && loopMax-- > 0);	
		}
	
		double value = 0;	
		if (isInt) {

			this.setSmallInterval(false);
			
			int i = 0;
			// try steps of 1, 2, 5 times the current power of ten
			while (step < minStep) {
				for (i = 0; (bStep < minStep) && (i < N_DIVS);  i++)
					bStep = step * divisions[i];
					
				if (bStep < minStep)
					bStep = step * 10;
					
				step = bStep;    
			}
		
			if (reverse == true)	{
				this.m_Step = (-1)*step;
				// The int is divided as a double, so this is the largest multiple of the step not
				// above maxInt, e.g. 7 with step 2 gives 6.
				value = ((Math.floor(maxInt / step)) * step);
				while (value >= minV)
				{
					// Dividing by the factor restores original units, so 23 becomes 2.3.
					this.m_Graduations.append(new Double(value/factor));
					value -= step;
				}
			} else	{
				this.m_Step = step;
				value = (Math.ceil(minInt / step) *  step);
				while (value <= maxV)
				{
					this.m_Graduations.append(new Double(value/factor));
					value += step;
				}
			}	
		} else {
			this.setSmallInterval(true);
			super.update() ;
		}
	}
	
	/**
	 * Forces the linear fallback and its flag without trying integer graduations.
	 */
	public void superUpdate()
	{
		this.setSmallInterval(true);
		super.update() ;
	}
		
	@Override
	public boolean isLogScale() 
	{
		return true; 
	}
		
	public boolean isSmallInterval()
	{
		return m_IsSmallInterval;
	}
	
	public void setSmallInterval(boolean b)
	{
		m_IsSmallInterval = b;
	}
	
	private boolean m_IsSmallInterval = false; 
}

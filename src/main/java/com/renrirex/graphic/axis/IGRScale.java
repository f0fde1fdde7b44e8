/*
 * Computes the graduation values and signed step of a linear axis scale in one of two modes chosen
 * at construction. update() orders the bounds, then either rounds to a nice scale through
 * MathTools.find_scale or divides the exact range through ScaleDivisionParameter. A range with min
 * above max yields descending graduations and a negative m_Step. Both paths overwrite m_MinStep
 * and m_DivCount, so isValid and getDivCount reflect the last update.
 */
package com.renrirex.graphic.axis;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.graphic.axis.tools.ScaleDivisionParameter;
import com.renrirex.math.MathTools;

public class IGRScale extends Scale
{ 
	public static final  int  s_VALUE_NEAREST_INTEGER   = 0 ;
	public static final  int  s_VALUE_EXACT             = 1 ;

	/**
	 * Both steps start at zero, so isValid fails until an update sets them.
	 */
	public IGRScale() { m_Step=m_MinStep=0; m_Mode=s_VALUE_NEAREST_INTEGER; }

	public  IGRScale(int mode) { this(); m_Mode=mode; }

	public IGRScale(double min, double max)
	{ super(min,max); m_Step=m_MinStep=0; m_Mode=s_VALUE_NEAREST_INTEGER;}

	public IGRScale(IGRScale other)
	{
		super(other);
		m_Step    = other.m_Step    ;
		m_MinStep = other.m_MinStep ;
		m_Mode    = other.m_Mode    ;
	}



	public void set(double min, double max, double minstep)
	{
		// The minimum step's sign must follow the range direction: set(10, 0, -1) passes, set(0,
		// 10, -1) asserts, and equal bounds need a positive step.
		VDebug.assertError( min > max ? minstep < 0.0 : minstep > 0.0, "IGRScale : pd de minstep dans set");
		m_Min = min; m_Max = max; m_MinStep = minstep ;
	}

	public void setRange(double min, double max)
	{
		// Unlike Scale.setRange, equal bounds are not asserted here, and the step is reset to 1
		// until the next update.
		m_Step = 1.0 ; m_Min = min ; m_Max = max ;
	}

	public double getMinStep()               { return m_MinStep     ; }
	public void   setMinStep(double step)    { m_MinStep = step ; }
	public double getStep   ()               { return m_Step        ; }

	public int       getDivCount ()         { return m_DivCount ; }
	public void      setDivCount (int nb)   { m_DivCount = nb ; }

	public boolean isValid()
	{
		boolean result = true ;
		result  = super.isValid() ;
		VDebug.assertError( result, "IGRScale : verif ancienne s\u00e9mantique" ) ;
		// Besides Scale's bound check, the minimum step may not exceed the step in magnitude, and
		// both must share a sign, so a zero step fails.
		result   &= java.lang.Math.abs(m_MinStep) <= java.lang.Math.abs(m_Step);
		VDebug.assertError( result, "IGRScale : verif du pas" ) ;
		result   &= ((m_MinStep*m_Step) > 0) ;
		VDebug.assertError( result, "IGRScale : verif valeur des pas" ) ;
		return result ;
	}

	public void update()
	{
		if( m_Mode == s_VALUE_NEAREST_INTEGER )  {
			updateValueNearestInteger() ;
		} else {
			updateValueExact() ; 
		}
	}

	private void updateValueExact()
	{
		double   Xmin = 0.0 ; 
		double   Xmax = 0.0 ; 
		double   min  = 0.0 ; 
		double   max  = 0.0 ; 
		double   step = 0.0 ; 
		boolean  reversed ;

		if ( this.getMin() > this.getMax() )
		{ Xmin = this.getMax() ; Xmax = this.getMin() ; reversed = true; }
		else
		{ Xmin = this.getMin() ; Xmax = this.getMax() ; reversed = false; }

		m_Graduations.clear() ;
		try
		{
			m_SDP.divisionDefinition( Xmin, Xmax ) ;
			min	 =  Xmin ;
			max  =  Xmax ;
			step =  m_SDP.getLargDiv() ;
			this.setMinStep( step ) ;
			m_DivCount = m_SDP.getDivCount() ;

			while ( java.lang.Math.abs(step) < java.lang.Math.abs(m_MinStep) )
				step *= 2;
			// A step wider than the range is clamped to the full width, e.g. range 0..3 with step
			// 5 gives step 3.
			if ( java.lang.Math.abs(step) > Xmax - Xmin )
				step = java.lang.Math.abs(this.getMax() - this.getMin());
			int    i    ;
			double value  = 0.0 ;
			if( reversed )  { 
				value = max ; 
				// The test uses the previous multiple, so the last value appended may pass the
				// bound: min 0, max 10, step 4 gives 0, 4, 8, 12, capped at m_DivCount + 1 values.
				for ( i = 0 ; i <= m_DivCount && (value-(i-1)*step) >= min; i++ )
					m_Graduations.append(new Double(value-i*step));
				m_Step  = (-1)*step;
			} 
			else { 
				value = min ; 
				for ( i = 0 ; i <= m_DivCount && (value+(i-1)*step) <= max; i++ )
					m_Graduations.append(new Double(value+i*step));
				m_Step  = step;
			}	
		}
		catch (Exception e)
		{
			// A failure in the division step is printed only, leaving graduations empty or
			// partial.
			System.out.println(e.getMessage());
		}
	}

	private void updateValueNearestInteger()
	{
		double   Xmin = 0.0 ; 
		double   Xmax = 0.0 ; 
		boolean  reversed ;

		if ( this.getMin() > this.getMax() )
		{ Xmin = this.getMax() ; Xmax = this.getMin() ; reversed = true; }
		else
		{ Xmin = this.getMin() ; Xmax = this.getMax() ; reversed = false; }
		m_Graduations.clear() ;
		int    i     ;
		double value ;
		// The array is filled as start, step and end, read below as indices 0, 1 and 2.
		MathTools.find_scale( Xmin, Xmax, m_BMinStepMax );
		if( reversed )  { 
			m_Step  = (-1)*m_BMinStepMax[1];
			i     = 0 ;
			value = m_BMinStepMax[2] ;
			while ( value >= m_BMinStepMax[0] )
			{
				m_Graduations.append( new Double(value) ) ;
				i++ ;
				// Each value is recomputed from the end and the index rather than by repeated
				// subtraction, so rounding does not accumulate.
				value = m_BMinStepMax[2] - m_BMinStepMax[1] * i ;
			}
		} 
		else { 
			m_Step  = m_BMinStepMax[1];
			i     = 0 ;
			value = m_BMinStepMax[0] ;
			while ( value <= m_BMinStepMax[2] )
			{
				m_Graduations.append( new Double(value) ) ;
				i++ ;
				value = m_BMinStepMax[0] + m_BMinStepMax[1] * i ;
			}
		}	
		this.setMinStep( m_Step ) ;
		// The count is intervals, one less than the values appended, and -1 if none were.
		m_DivCount = i-1 ;
	}
	@Override
	public IIJLObject makeSame()
	{ return new IGRScale(this) ; }

	public String getStringValue()
	{ return "[" + m_Min + " | " + m_Max + " | " + m_Step + "]"; }


	/**
	 * Signed step from the last update, negative for a descending range.
	 */
	double m_Step ;

	double m_MinStep ;

	private  ScaleDivisionParameter  m_SDP        = new ScaleDivisionParameter();

	private  int                     m_DivCount   = 0;

	private int m_Mode;

	/**
	 * Output buffer for find_scale, reused by every nearest-integer update.
	 */
	double[] m_BMinStepMax = new double[3];
}

/*
 * Keeps a colour map's scale (min, max), an optional unit and a list of change listeners, and
 * converts between values and a grid of getNbColors() slots. getIdx and getValue read the scale
 * through its getters, which subclasses may override. load and save carry the configuration in a
 * ColorMapBean, using the subclass's setColorTab and getColorTab. Scale changes and loads notify
 * listeners through fireColorMapChanged.
 */
package com.renrirex.colormap;

import com.renrirex.i18n.I18n;
import com.renrirex.unit.Unit;
import com.renrirex.unit.UnitSystem;

import java.util.ArrayList;

/** Implementation par défaut de ColorMap. Intègre la gestion des unités. */
public abstract class AbstractColorMap implements ColorMap
{
	public AbstractColorMap()
	{
	}

	//{{{ AbstractColorMap
	public AbstractColorMap(double min, double max)
	{
		setScale(min,max);
	}
	//}}}

	//{{{ addColorMapListener
	public void addColorMapListener(ColorMapListener listener)
	{
		// The list is created on the first registration. ArrayList keeps duplicates, so a listener
		// added twice is notified twice.
		if(m_Listener == null)
		{
			m_Listener = new ArrayList<ColorMapListener>();
		}
		m_Listener.add(listener);
	}
	//}}}

	//{{{ fireColorMapChanged
	public void fireColorMapChanged(Object source, int flag)
	{
		if(m_Listener != null)
		{
			for(ColorMapListener map : m_Listener)
			{
				map.onColorMapChanged(source,flag);
			}
		}
	}
	//}}}

	//{{{ getColorMapListeners
	public ColorMapListener[] getColorMapListeners()
	{
		// Returns null, not an empty array, until a listener has been added.
		ColorMapListener[] result = null;
		if(m_Listener != null)
		{
			result = m_Listener.toArray(new ColorMapListener[m_Listener.size()]);
		}
		return result;
	}
	//}}}

	//{{{ getIdx
	/** @return le plus grand indice i tel que val(i) <= v. */
	public int getIdx(double v)
	{
		// With a scale of 0 to 1 and 64 colours, v = 0.5 gives floor(0.5*64) = 32, and v = -3 is
		// clamped to 0 and gives 0.
		double vc = v;
		double mn = getMinScale();
		double mx = getMaxScale();
		double nbcolorD = getNbColors();

		if(vc < mn)
		{
			vc = mn;
		}
		// The top of the scale is pulled into the last slot: v = 1.0 becomes 0.9999999, and
		// floor(63.9999936) = 63.
		if(vc >= mx)
		{
			vc = mx * 0.9999999;
		}
		int result = (int) StrictMath.floor(((vc - mn)/(mx - mn))*nbcolorD);
		// Keeps the result in 0..getNbColors()-1 if rounding still reaches the slot count.
		if(result == getNbColors())
		{
			result--;
		}
		return result;
	}
	//}}}

	//{{{ getInterpolatedColor
	public void getInterpolatedColor(double v, byte []buffer)
	{
		getColor(v,buffer);
	}
	//}}}

	//{{{ getMaxScale
	public double getMaxScale()
	{
		return m_Max;
	}
	//}}}

	//{{{ getMinScale
	public double getMinScale()
	{
		return m_Min;
	}
	//}}}

	//{{{ getUnit
	public Unit<?> getUnit()
	{
		return m_Unit;
	}
	//}}}

	//{{{ getValue
	/** @return la valeur correpondant à l'indice idx. */
	public double getValue(int idx)
	{
		// Reverse of getIdx. With a scale of 0 to 1 and 64 colours the step is 1/64, so idx 32
		// gives 0.5, the lower edge of that slot.
		double mn = getMinScale();
		double mx = getMaxScale();
		double st = (mx - mn) / getNbColors();
		return mn + idx*st;
	}
	//}}}

	//{{{ hasUnit
	/** @return true si m_Unit != null. */
	public boolean hasUnit()
	{
		return (m_Unit != null);
	}
	//}}}

	//{{{ load
	public void load(ColorMapBean cmb)
	{
		// The scale is set before setColorTab, so a subclass that turns slot numbers into values
		// uses the loaded bounds. The model's doubles are truncated to int.
		setScale(cmb.getMin(),cmb.getMax());
		double[] dmodel = cmb.getModel();
		int[] imodel = new int[dmodel.length];
		for(int i = 0; i < dmodel.length; ++i) imodel[i] = (int) dmodel[i];
		setColorTab(imodel);
		String u = cmb.getUnit();
		// A missing or empty unit name leaves the current unit unchanged.
		if(u != null && !u.equalsIgnoreCase(""))
		{
			setUnit(UnitSystem.getInstance().getUnit(u));
		}
		
		fireColorMapChanged(this, ColorMapListener.CM_ALL_CHANGED);
	}
	//}}}

	//{{{ removeAllColorMapListener
	public void removeAllColorMapListener()
	{
		if(m_Listener != null)
		{
			m_Listener.clear();
		}
	}
	//}}}

	//{{{ removeColorMapListener
	public void removeColorMapListener(ColorMapListener listener)
	{
		if(m_Listener != null && m_Listener.contains(listener))
		{
			m_Listener.remove(listener);
		}
	}
	//}}}

	//{{{ save
	public ColorMapBean save()
	{
		ColorMapBean result = new ColorMapBean();
		int[] imodel = getColorTab();
		double[] dmodel = new double[imodel.length];

		for(int i = 0; i < imodel.length; ++i) dmodel[i] = imodel[i];
		
		result.setModel(dmodel);
		result.setMin(getMinScale());
		result.setMax(getMaxScale());
		if(hasUnit())
		{
			result.setUnit(getUnit().getName());
		}
		return result;
	}
	//}}}

	//{{{ setScale
	public void setScale(double min, double max)
	{
		m_Min = min;
		m_Max = max;
		fireColorMapChanged(this,ColorMapListener.CM_SCALE_CHANGED);
	}
	//}}}

	//{{{ setUnit
	public void setUnit(Unit<?> unit)
	{
		m_Unit = unit;
	}
	//}}}

	//{{{ setValue
	public void setValue(double value, int idx) throws ArrayIndexOutOfBoundsException
	{
		// Only the first and last slots can move, by shifting min or max. A value that would not
		// keep min below max throws with the localized "incorrectValue" message. Any other index
		// changes nothing.
		if(idx == 0)
		{
			if(value < getMaxScale())
			{
				setScale(value,getMaxScale());
				fireColorMapChanged(this,ColorMapListener.CM_SCALE_CHANGED);
			}
			else
			{
				throw new ArrayIndexOutOfBoundsException(I18n.getString("incorrectValue"));
			}
		}
		else if( idx == getNbColors() - 1)
		{
			if(value > getMinScale())
			{
				setScale(getMinScale(), value);
				fireColorMapChanged(this,ColorMapListener.CM_SCALE_CHANGED);
			}
			else
			{
				throw new ArrayIndexOutOfBoundsException(I18n.getString("incorrectValue"));
			}
		}	
	}
	//}}}

	//{{{ private members
	private ArrayList<ColorMapListener> m_Listener = null;
	/**
	 * The default scale of 0 to 1 serves subclasses that do not override the scale getters.
	 */
	private double m_Max = 1.0;
	private double m_Min = 0.0;
	private Unit<?> m_Unit;
	//}}}
}

/*
 * Colours values with a piecewise-linear ramp: sorted Entry anchors, each a value with an RGB
 * colour, where the first and last values are the scale's min and max and colours between anchors
 * are blended. find locates the anchor or interval for a value and is shared by lookups and edits.
 * The index-based edits addIdx, removeIdx, setIdxColor and setValue first turn a slot of the fixed
 * 64-slot grid into a value through getValue, which prefers exact anchor values found through
 * getColorTab. Only the first m_EntryLength slots of m_Entry are live, and the rest is spare
 * capacity.
 */
package com.renrirex.colormap;

import com.renrirex.unit.Unit;
import com.renrirex.unit.UnitSystem;

import java.awt.Color;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class InterpolatedColorMap extends AbstractColorMap
{
	//{{{ Classe interne
	public static class Entry implements Comparable<Entry>
	{
		public Entry(double v, Color c)
		{
			value = v;
			r = c.getRed();
			g = c.getGreen();
			b = c.getBlue();
		}

		/**
		 * Anchors are ordered by value alone, so Arrays.sort puts them in ascending value. Their
		 * public fields are edited in place by the map.
		 */
		public int compareTo(Entry o)
		{
			int result;
			result = (value < o.value) ? -1 : (value == o.value) ? 0 : 1;
			return result;
		}

		public double value;
		public int r, g, b;
	}
	//}}}

	//{{{ InterpolatedColorMap
	public InterpolatedColorMap()
	{
		this(0.0, new Color(0,0,0),1.0,new Color(255,255,255));
	}
	//}}}

	//{{{ InterpolatedColorMap
	public InterpolatedColorMap(double min, Color cMin, double max, Color cMax)
	{
		// setEntry stores this two-element array itself, so capacity equals length and the first
		// insertion doubles it.
		Entry[]newTab = new Entry[]{
					new Entry(min,cMin),
					new Entry(max,cMax),
					};	
		setEntry(newTab);
	}
	//}}}

	//{{{ InterpolatedColorMap
	public InterpolatedColorMap(double min, double max)
	{
		this(min,new Color(0,0,0),max,new Color(255,255,255));
	}
	//}}}

	//{{{ add
	/** Ajout ou modification d'une entrée dans la table des couleurs. */
	public void add(double value, Color c)
	{
		// Example with anchors at 0, 0.5 and 1: 0.5 gives -1 (exact anchor), and 0 gives 0, caught
		// by the second test. 2 gives -2 (the last anchor), and -1 gives -3, which wraps to 0.
		// Each of these recolours an existing anchor instead of adding one, so out-of-range values
		// never extend the scale.
		int idx = find(value);
		if(idx < 0 || value == m_Entry[0].value)
		{
			idx = -idx;
			if(idx == m_EntryLength)
			{
				idx = 0;
			}
			m_Entry[idx].r = c.getRed();
			m_Entry[idx].g = c.getGreen();
			m_Entry[idx].b = c.getBlue();
		}
		else
		{
			if(m_EntryLength == m_Entry.length)
			{
				Entry[]oldEntry = m_Entry;
				m_Entry = new Entry[m_Entry.length*2];
				System.arraycopy(oldEntry,0,m_Entry,0,oldEntry.length);
			}
			m_Entry[m_EntryLength] = new Entry(value,c);
			m_EntryLength++;
			// The new anchor was appended at the end, so sorting the live range moves it between
			// its neighbours.
			Arrays.sort(m_Entry,0,m_EntryLength);
		}
	}
	//}}}
	
	public void addIdx(int idx)
	{
		if(m_EntryLength == m_Entry.length)
		{
			Entry[]oldEntry = m_Entry;
			m_Entry = new Entry[m_Entry.length*2];
			System.arraycopy(oldEntry,0,m_Entry,0,oldEntry.length);
		}
		// The new anchor takes the colour the ramp already has at that value, so the display is
		// unchanged until the anchor is edited.
		double value = getValue(idx);
		s_Logger.debug("idx = "+idx+" Valeur correspondante= "+value);
		Color c = getAWTColor(value);
		m_Entry[m_EntryLength] = new Entry(value,c);
		m_EntryLength++;
		Arrays.sort(m_Entry,0,m_EntryLength);
		fireColorMapChanged(null, ColorMapListener.CM_COLOR_CHANGED);
	}

	//{{{ check
	/** Vérification de la bonne construction de la table des couleurs. */
	public void check()
	{
		if(getMinScale() >= getMaxScale())
		{
			throw new RuntimeException("le min doit être inférieur au max");
		}

		// Each anchor must be strictly greater than the one before it, so duplicate or unsorted
		// values throw.
		double v = Double.NEGATIVE_INFINITY;
		for(int i = 0; i < m_EntryLength; i++)
		{
			Entry e = m_Entry[i];
			if(v >= e.value)
			{
				throw new RuntimeException("la table est mal construite");
			}
			v = e.value;
		}
	}
	//}}}

	//{{{ getAWTColor
	public Color getAWTColor(double v)
	{
		int idx = find(v);
		Color result;
		if(idx >= 0)
		{
			//on doit interpoler
			double f = (v -  m_Entry[idx].value) / (m_Entry[idx + 1].value -  m_Entry[idx].value);
			// idx is the start of the interval holding v. For black at 0 and white at 1, v = 0.25
			// gives f = 0.25, and each channel is (int)(255*0.25) = 63.
			result = new Color((int)(( m_Entry[idx + 1].r -  m_Entry[idx].r)*f +  m_Entry[idx].r),
				      (int)(( m_Entry[idx + 1].g -  m_Entry[idx].g)*f +  m_Entry[idx].g),
				      (int)(( m_Entry[idx + 1].b -  m_Entry[idx].b)*f +  m_Entry[idx].b));
		}
		else
		{
			//on prend la valeur telle quelle.
			idx = -idx;
			// Exact anchors and values above max map to an anchor directly. Below min, find
			// returns -m_EntryLength, which wraps to the first anchor.
			if(idx == m_EntryLength)
			{
				idx = 0;
			}
			result = new Color(m_Entry[idx].r, m_Entry[idx].g,  m_Entry[idx].b);
		}
		if(s_Logger.isDebugEnabled())
		{
		}
		return result;
	}
	//}}}

	//{{{ getColor
	/**
	 * renvoie la couleur[R,G,B] correpondante à la valeur v donnée.
	 * @param v la valeur
	 * @param buffer les datas recuperees (RGB).
	 */
	public void getColor(double v, byte []buffer)
	{
		int idx = find(v);
		if(idx >= 0)
		{
			double f = (v -  m_Entry[idx].value) / (m_Entry[idx + 1].value -  m_Entry[idx].value);
			// Same blend as getAWTColor, written into buffer[0..2], so buffer needs at least three
			// bytes. The narrowing cast stores channel 255 as -1.
			buffer[0]= (byte)(int)(( m_Entry[idx + 1].r -  m_Entry[idx].r)*f +  m_Entry[idx].r);
			buffer[1] = (byte)(int)(( m_Entry[idx + 1].g -  m_Entry[idx].g)*f +  m_Entry[idx].g);
			buffer[2] = (byte)(int)(( m_Entry[idx + 1].b -  m_Entry[idx].b)*f +  m_Entry[idx].b);
		}
		else
		{
			//on prend la valeur telle quelle.
			idx = -idx;
			if(idx == m_EntryLength)
			{
				idx = 0;
			}
			buffer[0] = (byte) m_Entry[idx].r;
			buffer[1] = (byte) m_Entry[idx].g;
			buffer[2] = (byte) m_Entry[idx].b;
		}
	}
	//}}}

	//{{{ getColorTab
	/**
	 * Permet de stocker la configuration de la table (nécessaire à la sauvegarde).
	 * @return renvoie la table de couleur composée ainsi: [valeur couleur,R,G,B].
	 * pour une table de 12 couleurs rouges remplissant tout l'interval, [0,255,0,0,...,11,255,0,0]
	 */
	public int[] getColorTab()
	{
		int[] result = new int[4*m_EntryLength];
		for(int i = 0; i < m_EntryLength; i++)
		{
			//la case du tableau
			int idx = getIdx(m_Entry[i].value);
			for(int j = 0; j < i; j++)
			{
				if(idx == result[4*j]) idx++;
			}
			result[4*i] = idx;
			result[4*i+1] = m_Entry[i].r;
			result[4*i+2] = m_Entry[i].g;
			result[4*i+3] = m_Entry[i].b;
		}
		return result;
	}
	//}}}

	//{{{ getIdxColor
        public Color getIdxColor(int idx)
	{
		double value = getValue(idx);
 		return getAWTColor(value);
	}
	//}}}
  
	//{{{ getMaxScale
	public double getMaxScale()
	{
		return m_Entry[ m_EntryLength - 1].value;
	}
	//}}}

	//{{{ getMinScale
	public double getMinScale()
	{
		return m_Entry[0].value;
	}
	//}}}

	//{{{ getNbColors
	public int getNbColors()
	{
		// A fixed grid of 64 slots, used by getIdx, getValue and setColorTab(int[]).
		return 64;
	}
	//}}}

	//{{{ getValue
	/**
	 * Renvoie la valeur correspondant à l'indice idx. 
	 * @param idx l'indice de la valeur demandée dans la grid
	 * @return la valeur correspondante
	 */
	public double getValue(int idx)
	{
		double value = 0.0;
		// The colour tab is rebuilt on each call. With anchors at 0, 0.5 and 1 the tab slots are
		// 0, 32 and 63, so idx 63 returns exactly 1.0, where the even grid would give 63/64.
		int[] colorTab = getColorTab();
		//parcourt de m tab jusqu'a trouver l'éllement d'indice idx (4 par 4)
		boolean find = false;
		int i = 0, j =  0;
		while(i < colorTab.length && !find)
		{
			if(colorTab[i]==idx)
			{
				value = m_Entry[j].value;
				find = true;
			}
			i = i + 4;
			j++;
		}
		if(!find)
		{
			// A slot without an anchor falls back to the even grid: on 0..1, slot 16 gives 0.25.
			value = super.getValue(idx);
		}
		return value;
	}
	//}}}

	//{{{ getValueColorTab
	public double[] getValueColorTab()
	{
		double[] result = new double[4* m_EntryLength];
		for(int i = 0; i <  m_EntryLength; i++)
		{
			result[4*i]=m_Entry[i].value;
			result[4*i+1]=m_Entry[i].r;
			result[4*i+2]=m_Entry[i].g;
			result[4*i+3]=m_Entry[i].b;
		}
		return result;
	}
	//}}}

	//{{{ load
	public void load(ColorMapBean cmb)
	{
		double[] model = cmb.getModel();
		if(model != null)
		{
			// The model is flat [value, R, G, B] quadruples taken as stored. It is not sorted and
			// the bean's min and max are not read, so the first and last values become the scale.
			// Capacity is twice the entry count.
			int nbEntry = model.length/4;
			m_Entry = new Entry[nbEntry*2];
			for(int i = 0; i < nbEntry; i++)
			{
				Color c = new Color((int)(model[4*i+1]),(int)(model[4*i+2]),(int)(model[4*i+3]));
				m_Entry[i] = new Entry(model[4*i],c);
			}
			m_EntryLength = nbEntry;
			String u = cmb.getUnit();
			if(u != null && !u.equals(""))
			{
				setUnit(UnitSystem.getInstance().getUnit(u));
			}

			fireColorMapChanged(this, ColorMapListener.CM_ALL_CHANGED);
		}
		else
		{
			// With no model, nothing changes and no event is sent.
			s_Logger.error("ColorMapBean n\'a pas été initialisé");
		}
	}
	//}}}

	//{{{ removeIdx
	public void removeIdx(int idx)
	{
		// The slot becomes a value and then an anchor position. The length test keeps at least two
		// anchors, and the event is sent even when nothing is removed.
		int idxEntry = Math.abs(find(getValue(idx)));
		if(m_EntryLength > 2)
		{
			m_EntryLength--;
			for(int i = idxEntry; i < m_EntryLength; i++)
			{
				m_Entry[i] = m_Entry[i+1];
			}	
		}
		fireColorMapChanged(null, ColorMapListener.CM_COLOR_CHANGED);
	}
	//}}}

	//{{{ save
	public ColorMapBean save()
	{
		 ColorMapBean result = new ColorMapBean();
		 // Values are saved exactly, not as slot numbers. The bean's min and max are left unset
		 // because the first and last values carry them.
		 double[] model = new double[m_EntryLength*4];
		 for(int i = 0; i < m_EntryLength; i++)
		 {
		 	model[4*i] = m_Entry[i].value;
		 	model[4*i+1] = (double) m_Entry[i].r;
		 	model[4*i+2] = (double) m_Entry[i].g;
		 	model[4*i+3] = (double) m_Entry[i].b;
		 }
		 result.setModel(model);

		 Unit<?> u = getUnit();
		 if(u != null)
		 {
			 result.setUnit(u.getName());
		 }
		 return result;
	}
	//}}}

	//{{{ setColorTab
	public void setColorTab(double[] valuergb)
	{
		int nbValues = valuergb.length / 4;
		// The array is reused when large enough and otherwise replaced with double capacity.
		// Unlike the int[] version, this one sorts its input and sends no event.
		if( nbValues > m_EntryLength)
		{
			m_Entry = new Entry[nbValues*2];
		}
		int i = 0, j = 0;
		while(i < valuergb.length)
		{
			m_Entry[j] = new Entry(valuergb[i], new Color((int)valuergb[i+1],(int)valuergb[i+2],(int)valuergb[i+3]));
			i = i + 4;
			j++;
		}
		m_EntryLength = nbValues;
		Arrays.sort(m_Entry,0, m_EntryLength);
	}
	//}}}

	
	//{{{ setColorTab
	public void setColorTab(int[] irgb)
	{
		int nbIdx = irgb.length / 4;
		// The bounds are read before m_Entry may be replaced, because both getters read the array.
		double mn = getMinScale();
		double mx = getMaxScale();
		double nbColor = getNbColors();
		if( nbIdx > m_EntryLength)
		{
			m_Entry = new Entry[nbIdx*2];
		}
		int i = 0, j = 0;
		while( i < irgb.length)
		{
			double valueBuffer;
			// The first and last quadruples are pinned to the current min and max whatever their
			// slot numbers. Inner ones map slot k to mn + k*(mx-mn)/64, so slot 32 on 0..1 gives
			// 0.5. The result is not re-sorted.
			if( j == 0)
			{
				valueBuffer = mn;
			}
			else if( j == nbIdx-1)
			{
				valueBuffer = mx;
			}
			else
			{
				double st = (mx - mn) / nbColor;
				valueBuffer = mn + irgb[i]*st;
			}
			m_Entry[j] = new Entry(valueBuffer, new Color(irgb[i+1],irgb[i+2],irgb[i+3]));
			i = i + 4;
			j++;
		}
		m_EntryLength = nbIdx;
		fireColorMapChanged(null,ColorMapListener.CM_ALL_CHANGED);
	}
	//}}}

	//{{{ setIdxColor
	public void setIdxColor(int idx, Color c)
	{
		// With no anchor exactly at the slot's value, find returns the start of the surrounding
		// interval, and that anchor is recoloured.
		int idxEntry = Math.abs(find( getValue(idx)));
		assert(idxEntry < m_EntryLength);
		m_Entry[idxEntry].r = c.getRed();
		m_Entry[idxEntry].g = c.getGreen();
		m_Entry[idxEntry].b = c.getBlue();
		fireColorMapChanged(null, ColorMapListener.CM_COLOR_CHANGED);
	}
	//}}}

	//{{{ setScale
	/** Sets the scale of this color map. */
	public void setScale(double min, double max)
	{
		// Inner entries the new bounds pass fall outside the scale and are dropped, so the ends
		// stay min and max.
		int n = 1;
		// Anchors at 0, 0.3, 0.7 and 1 with setScale(0.5, 2) drop 0.3 and keep 0.7, giving 0.5,
		// 0.7 and 2.
		for(int i = 1; i < m_EntryLength; i++)
		{
			if(i == m_EntryLength - 1 || (m_Entry[i].value > min && m_Entry[i].value < max))
			{
				m_Entry[n++] = m_Entry[i];
			}
		}
		m_EntryLength = n;
		m_Entry[0].value = min;
		m_Entry[m_EntryLength - 1].value = max;
		Arrays.sort(m_Entry,0, m_EntryLength);
		fireColorMapChanged(null, ColorMapListener.CM_SCALE_CHANGED);
	}
	//}}}

	//{{{ setValue
	/** Permet de changer une valeur sans changer la couleur correspondante. */
 	public void setValue(double value, int idx)
	{
		s_Logger.debug("indice a changer : "+idx);
		int idxEntry = find( getValue(idx));
		// find returns 0 for a value equal to the first anchor, so the test uses <= 0. A positive
		// result is the start of the interval holding the value.
		if( idxEntry <=0)
		{
			s_Logger.debug(idxEntry);
			idxEntry = -idxEntry;
		}
		else
		{
			s_Logger.debug("entry exact non trouvé : "+idxEntry);
		}
		// The anchor keeps its colour. Sorting afterwards restores order if the new value passes a
		// neighbour, and moving the first or last anchor changes the scale.
		m_Entry[idxEntry].value = value;
		Arrays.sort(m_Entry,0, m_EntryLength);
		fireColorMapChanged(null, ColorMapListener.CM_SCALE_CHANGED);
	}
	//}}}

	//{{{ Private members
	//{{{ find
	/** @return l'indice de la couleur sinon -longueur table.*/
	private final int find(double v)
	{
		// Returns i when v is strictly between anchors i and i+1, or equals the first anchor.
		// Returns -i when v equals anchor i for i >= 1. Above the max it returns
		// -(m_EntryLength-1), and below the min -m_EntryLength, which callers negate and wrap to
		// 0.
		int result = 0;
		if(v >= getMinScale())
		{
			boolean loop = true;
			for(int i = 1; loop && i < m_EntryLength; i++)
			{
				if(v == m_Entry[i].value)
				{
					result = -i;
					loop = false;
				}
				else if(v < m_Entry[i].value)
				{
					result = i - 1;
					loop = false;
				}
			}
			if(loop)
			{
				result = -(m_EntryLength - 1);
			}
		}
		else
		{
			result = -m_EntryLength;
		}
		return result;
	}
	//}}}

	//{{{ setEntry
	private final void setEntry(Entry[] entry)
	{
		// At least two anchors are needed, because find and the blending read m_Entry[idx + 1].
		if(entry.length < 2)
		{
			throw new RuntimeException("le nombre d\'entrés doit être supérieur à 1");
		}
		m_Entry = entry;
		m_EntryLength = entry.length;
	}
	//}}}
	//}}}

	//{{{ Constantes
	private final static Logger s_Logger = Logger.getLogger(InterpolatedColorMap.class);
	//}}}

	//{{{ Protected members
	protected Entry[] m_Entry;
	/**
	 * Count of live anchors; slots from this index to m_Entry.length are spare.
	 */
	protected int m_EntryLength;
	//}}}
}

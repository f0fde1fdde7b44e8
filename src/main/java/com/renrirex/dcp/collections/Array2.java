package com.renrirex.dcp.collections;

import com.renrirex.core.interfaces.IArray2;
import com.renrirex.dcp.iterators.IIterator;

/**
 * Dynamic Array2 object.
 *
 * Class specifications: A Dynamic Array2 is a Dynamic Array with method to
 * create it with a given Size.
 *
 * @see com.renrirex.core.interfaces.IArray2
 */
public class Array2
		extends Array
		implements IArray2
{
	/**
	 *
	 * @param iter IIterator
	 */
	public void create(IIterator iter) {
		// Replaces all items; the dimensions are recomputed by checkSize on the next read.
		clear();
		appends(iter);
	}

	/**
	 * Copies are Array2 with the same dimensions; the items are added afterwards.
	 */
	protected Array makeArray()
	{
		Array2 result = new Array2();
		result.setSizeNoAllocate(getLSize(), getCSize());
		return result;
	}

	/**
	 * Create a L*C Array2 with null values.
	 * @param lSize L dimension
	 * @param cSize C dimension
	 */
	public void setSize(int lSize,int cSize)
	{
		m_LSize=lSize;
		m_CSize=cSize;
		// Storage becomes lSize*cSize slots, e.g. 2 by 3 gives 6 null items.
		make(m_LSize*m_CSize);
	}

	/**
	 * Set the dimension without create real node.
	 * @param lSize L dimension
	 * @param cSize C dimension
	 */
	public void setSizeNoAllocate(int lSize,int cSize)
	{
		// Storage is untouched, so unless getCount() already equals lSize*cSize the next getLSize
		// or getCSize resets the shape to one line.
		m_LSize=lSize;
		m_CSize=cSize;
	}

	public int getLSize()
	{
		// let the count be changed
		checkSize();
		return m_LSize;
	}

	public int getCSize()
	{
		// let the count be changed
		checkSize();
		return m_CSize;
	}

	/**
	 * Set the value i,j.
	 * Note : Set(IN Obj,IN i,IN j)
	 * @param i L coordinate
	 * @param j C coordinate
	 * @param o Object to set
	 */
	public void set(int i,int j,Object o)
	{
		setItem(ind1(i,j),o);
	}

	/**
	 * Get the value i,j
	 * Note: Get(OUT Obj,IN i,IN j)
	 * @param i L coordinate
	 * @param j C coordinate
	 * @return Object
	 */
	public Object get(int i,int j)
	{
		return getItem(ind1(i,j));
	}

	/**
	 * Get index 1 coordinate from i,j coordinates
	 * @param i L coordinate
	 * @param j C coordinate
	 * @return Index1
	 */
	public int ind1(int i,int j)
	{
		// Row-major layout: in a 2 by 3 array, (1, 2) maps to 1*3+2 = 5.
		return (i*getCSize()+j);
	}

	/**
	 * Transform an Array2 in a String.
	 * @return String
	 */
	public String toString()
	{
		String result="{";
		int i,j;
		int n=getLSize();
		int m=getCSize();

		// Parcours les lignes
		for (i=0;i<n;i++)
		{
			// Zero columns print no inner braces, so an empty array gives "{}".
			if (m>0)
			{
				result+="{";

				// Parcours les colonnes
				for (j=0;j<m;j++)
				{
					// conversion en chaine
					result+=String.valueOf(get(i,j));

					// Separateur
					if (j<m-1)
						result+=", ";

				}

				result+="}";

				// Separateur
				if (i<n-1)
					result+="\n";
			}
		}

		result+="}";

		return result;
	}

	/**
	 * Determine the real size of the array
	 */
	protected void checkSize()
	{
		int size = getCount();
		// if the element count has'nt changed, do nothing
		if (size != (m_LSize * m_CSize))
		{
			// all others cases will be solve with a 'vector' size :-)
			m_LSize = 1;
			m_CSize = size;
		}
	}

	private int m_LSize = 0; // Number of lines
	private int m_CSize = 0; // Number of columns
}

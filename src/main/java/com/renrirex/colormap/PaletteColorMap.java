package com.renrirex.colormap;

import java.awt.Color;

import org.apache.log4j.Logger;

/**
*	<code>PaletteColorMap<code> permet d'avoir une palette de couleur
* (ou d'attribuer une couleur a chaque valeur).
*
*
*/
public class PaletteColorMap extends AbstractColorMap
{
	/**
	* Logger
	*/
  private static final Logger s_Logger =
      Logger.getLogger(PaletteColorMap.class);

  /**
  * Convert un indice d'une table de bits (64 pour 6 bits) dans un tableau
  * de n valeurs.
  *
  *	@param NI nombre de valeur de la palette
  * @param k indice dans une table de 64
  */
  protected final static int I64ToNIndex(final int NI, final int k)
  {

    // Maps a position k on a 1..64 scale onto 0..NI-1, truncated toward zero. With NI = 64: k = 1
    // gives 0, k = 24 gives 23, k = 64 gives 63.
    final int p = (int)(((k - 1.) / 63.) * (NI - 1));

    return(p);
  }

	/**
	* Constructeur par defaut.
	*/
	public PaletteColorMap()
	{
	}

	/**
	* Constructeur
	*
	*	@param min	valeur minimale
	* @param max valeur maximale
	*/
	public PaletteColorMap(final double min, final double max)
	{
		// Six bits gives 64 colors.
		this(6, min, max);
	}

  /**
  * Constructeur
  *
  * @param nbits  nombre de bits
  * @param min    valeur minimale
  * @param max    valeur maximale
  */
  public PaletteColorMap(final int nbits, final double min, final double max)
  {
    super(min, max);
    m_NBits = nbits;
    // This is 2^nbits, so nbits = 6 gives 64. nbits must be at least 1.
    m_NColors = 2 << (m_NBits - 1);
    m_NColorsd = m_NColors;
  }

  /**
  * Ajoute un index dans la palette de couleurs
  *
  * @param i indice de la valeur
  */
  public void addIdx(int i)
  {
  	// m_IRGB holds groups of four ints {index, r, g, b}, sorted by index. updateRGB depends on
  	// that order.
  	int j = 0;
  	int count = (m_IRGB == null) ? 0 : m_IRGB.length;
  	int insertIdx = -1;

  	// The scan starts at the second entry and stops at the last one, so an insertion only ever
  	// lands before an existing entry after the first. An index already present gives a negative
  	// insertIdx and nothing changes. A null table or an index past the last entry also changes
  	// nothing.
  	for (j = 4;insertIdx == -1 && j <= count - 4; j += 4) {
	  	if (m_IRGB[j] == i) {
	  		insertIdx = -j;
  		} else if (m_IRGB[j] > i) {
  	  	insertIdx = j;
  	  }
  	}

	if (insertIdx > 0) {
		final int[] oldIRGB = m_IRGB;

		// The current color at i is read while m_IRGB is still the old table, so the new key
		// leaves the palette looking the same. Read after line 96, updateRGB would rebuild from a
		// half-filled array.
		int r = getR()[i] & 0xFF;
		int g = getG()[i] & 0xFF;
		int b = getB()[i] & 0xFF;
			
		m_IRGB = new int[m_IRGB.length + 4];
			
  		for (j = 0; j < insertIdx; ++j) {
  			m_IRGB[j] = oldIRGB[j];
  		}
		
		m_IRGB[j++] = i;
		m_IRGB[j++] = r;
		m_IRGB[j++] = g;
		m_IRGB[j++] = b;
		
  		for (; j < m_IRGB.length; ++j) {
  			m_IRGB[j] = oldIRGB[j - 4];
  		}
  		
  		// Marks the RGB tables stale, so the next getR/getG/getB rebuilds them.
  		fireColorMapChanged(null, ColorMapListener.CM_COLOR_CHANGED);
  	}
  }

	/**
	 * The dirty flag is set before listeners run, so any listener reading colors gets rebuilt
	 * tables.
	 */
	public void fireColorMapChanged(Object source, int flag)
	{
		m_UpdateRGB = true;
		super.fireColorMapChanged(source, flag);
	}

	public Color getAWTColor(double v)
	{
		return(getIdxColor(getIdx(v)));
	}

	public byte[] getB()
	{
		if (m_UpdateRGB) {
			updateRGB();
		}
		return(m_B);
	}

	public void getColor(double v, byte[] b)
	{
		if (b == null) {
			b = new byte[3];
		}
		int idx = getIdx(v);
		b[0] = getR()[idx];
		b[1] = getG()[idx];
		b[2] = getB()[idx];
	}

	public void getInterpolatedColor(double v, byte[] b)
	{
		if (b == null) {
			b = new byte[3];
		}
		int idx = getIdx(v);
		double nbColorD = getNbColors();
		// The last index has no successor to blend toward, so its color is used as is.
		if (idx == nbColorD - 1) {
			b[0] = getR()[idx];
			b[1] = getG()[idx];
			b[2] = getB()[idx];
		} else {
			double mn = getMinScale();
			double mx = getMaxScale();
			// Bounds of bin idx, each (mx - mn) / n wide. With mn = 0, mx = 64, n = 64 and idx =
			// 10: vp = 10, vn = 11, and v = 10.5 gives f = 0.5.
			double vn = (idx + 1) * (mx - mn) / (nbColorD) + mn;
			double vp = idx * (mx - mn) / (nbColorD) + mn;
			b[0] = getR()[idx];
			b[1] = getG()[idx];
			b[2] = getB()[idx];
			double f = (v - vp) / (vn - vp);
			// The compound assignment casts the blended value back to byte.
			b[0] += f * ((getR()[idx + 1] & 0xFF) - (getR()[idx] & 0xFF));
			b[1] += f * ((getG()[idx + 1] & 0xFF) - (getG()[idx] & 0xFF));
			b[2] += f * ((getB()[idx + 1] & 0xFF) - (getB()[idx] & 0xFF));
		}
	}

  /**
  * Retourne la table des couleurs
  *
  * @return table des couleurs
  */
  public int[] getColorTab()
  {
    // The default table is built on first use.
    if (m_IRGB == null)
      updateIRGB();
    return(m_IRGB);
  }

  /**
  * Retourne le tableau RGB - Vert
  *
  * @return tableau RGB
  */
  public byte[] getG()
  {
    if (m_UpdateRGB)
      updateRGB();
    return(m_G);
  }

	/**
	* Retourne la couleur de la valeur index
	*
	*	@param idx valeur index
	*/
	public Color getIdxColor(int idx)
	{
		// Bytes are signed, so a stored 200 reads as -56. Masking with 0xFF restores 0..255.
		return(new Color(getR()[idx] & 0xFF, getG()[idx] & 0xFF, getB()[idx] & 0xFF));
	}

	public int getNbColors()
	{
		return(m_NColors);
	}

  /**
  * Retourne le tableau RGB
  *
  * @return tableau RGB
  */
  public byte[] getR()
  {
    if (m_UpdateRGB)
      updateRGB();
    return(m_R);
  }

  /**
  * Supprime un index dans la palette de couleurs
  *
  * @param j indice de la valeur
  */
  public void removeIdx(int j)
  {
    s_Logger.debug("remove idx " + j);
    int i = find(j);
    s_Logger.debug(i + " has found");
    // The first and last entries are never removed, which keeps both ends of the scale anchored.
    // An index that is not found (-1) is also rejected.
    if (i > 0 && i < m_IRGB.length - 4) {
    	final int[] oldIRGB = m_IRGB;
    	m_IRGB = new int[oldIRGB.length - 4];
        System.arraycopy(oldIRGB, 0, m_IRGB, 0, i);
        // Shifts the entries that follow the removed one left by one group of four.
        System.arraycopy(oldIRGB, i + 4, m_IRGB, i,
        		m_IRGB.length - i);

      fireColorMapChanged(null, ColorMapListener.CM_COLOR_CHANGED);
    }
  }

  public void resetIRGB()
  {
    m_IRGB = null;
    updateIRGB();
    fireColorMapChanged(null, ColorMapListener.CM_COLOR_CHANGED);
  }

  /**
  * Affecte la table des couleurs
  *
  * @param irgb table des couleurs
  */
  public void setColorTab(int[] irgb)
  {
    // The array is kept as given: four ints per entry, sorted, covering index 0 through
    // getNbColors() - 1.
    m_IRGB = irgb;
    fireColorMapChanged(null, ColorMapListener.CM_COLOR_CHANGED);
  }

	/**
	* Affecte la couleur de l'indice
	*
	*	@param idx indice
	*	@param c couleur
	*/
	public void setIdxColor(int idx, Color c)
	{
		// idx must already be a key in the table.
		int i = find(idx);
		m_IRGB[i+1] = c.getRed();
		m_IRGB[i+2] = c.getGreen();
		m_IRGB[i+3] = c.getBlue();

		fireColorMapChanged(null, ColorMapListener.CM_COLOR_CHANGED);
	}

	public void setNbColors(int nb)
	{
		// The RGB tables are only rebuilt after the next fireColorMapChanged.
		m_NColors = nb;
		m_NColorsd = nb;
	}

  /**
  * Retourne l'indice de l'element dans le tableau.
  */
  private int find(int idx)
  {
    int i = 0;
    boolean find = false;

    for(i = 0; i < m_IRGB.length && ! find; i += 4) {
		if (m_IRGB[i] == idx) {
		  find = true;
		}
	}

	if (! find) {
  	  i = -1;
    } else {
  	  // The loop adds 4 once more after the match. A match at 8 ends with i = 12, so 8 is
  	  // returned.
  	  i -= 4;
    }

    return(i);
  }

  /**
  * Permet de (re)allouer si necessaire le tableau pour
  * manipuler les couleurs
  *
  * @param r tableau existant
  * @param nIndex nombre d'index
  * @return tableau (re)alloue pour manipuler les valeurs de couleurs
  */
  private byte[] reallocate(byte[] r, int nIndex)
  {
    // Only grows, so an array may be longer than m_NColors.
    if (r == null || r.length < nIndex)
      r = new byte[nIndex];
    return r;
  }

  private void reallocateRGB()
  {
    m_R = reallocate(m_R, m_NColors);
    m_G = reallocate(m_G, m_NColors);
    m_B = reallocate(m_B, m_NColors);
  }

  /**
  * Genere une table de couleurs par defaut.
  */
  private void updateIRGB()
  {
    // Six anchors placed on a 64-step scale, each {index, r, g, b}.
    m_IRGB = new int[] {
      I64ToNIndex(1, m_NColors), 0, 0, 143,
      I64ToNIndex(8, m_NColors), 0, 0, 255,
      I64ToNIndex(24, m_NColors), 0, 255, 255,
      I64ToNIndex(40, m_NColors), 255, 255, 0,
      I64ToNIndex(56, m_NColors), 255, 0, 0,
      I64ToNIndex(64, m_NColors), 128, 0, 0};
  }

  /**
  * Met a jour les tableaux de variables de couleurs.
  */
  private void updateRGB()
  {
    int i = 0;
    int j = 0;
    double r = 0, g = 0, b = 0;
    int[] irgb = getColorTab();

    // allouer si necessaire
    reallocateRGB();

    for (i = 0; i < m_NColors; ++i) {
      // The first entry must have index 0, or the interpolation branch would read before the start
      // of the table. The last entry must be at least m_NColors - 1, or j runs past the end.
      if (i == irgb[j]) {
        m_R[i] = (byte)irgb[j + 1];
        m_G[i] = (byte)irgb[j + 2];
        m_B[i] = (byte)irgb[j + 3];
        j += 4;
      } else if (i > irgb[j]) {
      	j += 4;
      	// Retries the same i against the next entry.
      	--i;
      } else {
        r = irgb[j - 3];
        g = irgb[j - 2];
        b = irgb[j - 1];
        // Linear blend between the surrounding entries. With (0,0,0,143) and (7,0,0,255), i = 3
        // gives b = 143 + 3/7 × 112 = 191.
        r += (double)(i - irgb[j - 4]) / (irgb[j] - irgb[j - 4]) * (irgb[j + 1] - r);
        g += (double)(i - irgb[j - 4]) / (irgb[j] - irgb[j - 4]) * (irgb[j + 2] - g);
        b += (double)(i - irgb[j - 4]) / (irgb[j] - irgb[j - 4]) * (irgb[j + 3] - b);
        // Values from 128 to 255 wrap to negative bytes. Readers mask with 0xFF.
        m_R[i] = (byte)Math.round(r);
        m_G[i] = (byte)Math.round(g);
        m_B[i] = (byte)Math.round(b);
      }
    }
    m_UpdateRGB = false;
  }

	protected String toString(int[] tab, int eol)
	{
		StringBuffer result = new StringBuffer();
		result.append("[");
		for (int i = 0; i < tab.length; ++i) {
			result.append(String.valueOf(tab[i]));
			if (i != tab.length - 1) {
				// eol is the number of values per line and must be above zero. eol = 4 puts one
				// entry on each line.
				if ((i + 1) % eol == 0) {
					result.append("\n");
				} else {
					result.append(" ");
				}
			}
		}
		result.append("]");
		return(result.toString());
	}

	/**
	* Table composante Bleues
	*/
	private byte[] m_B = null;

	/**
	* Table composante Vertes
	*/
	private byte[] m_G = null;

	/**
	* Table contenant les id des couleurs.
	*/
	private int[] m_IRGB = null;

	/**
	* Nombre de bits
	*/
	private int m_NBits = 6;

	/**
	* nombre de couleurs
	*/
	private int m_NColors = 64;

	/**
	* nombre de couleur
	*/
	private double m_NColorsd = 64;

	/**
	* Table composantes Rouges
	*/
	private byte[] m_R = null;

	/**
	* Doit on updater les couleurs RGB.
	*/
	private boolean m_UpdateRGB = true;
}

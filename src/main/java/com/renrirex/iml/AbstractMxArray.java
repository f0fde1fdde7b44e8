package com.renrirex.iml;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.interfaces.IComplex;
import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.core.interfaces.IMxArray;

/**
 * Le classe MxArray est la base de manipulation des matrices IJL ? la mani?re de
 * Scilab. Une matrice de nombres complexes est une matrice contenant le
 * double + i*double.
 * L'ensemble des donn?es est stock?es colonnes par colonnes.
 */
public abstract class AbstractMxArray extends Number implements IMxArray {	
	
	/** Tableau des tailles de chaque dimension. */
	private int[] m_Dims;
	
	/** Nombre de dimensions utilis?es dans le tableau de tailles. */
	private int m_NDims;
	
	/** Constructeur par d?faut. */
	public AbstractMxArray() { }

	/** Constructeur avec le tableau de tailles. */
	public AbstractMxArray(int[] dims) { m_Dims = dims; m_NDims = dims.length;}
	
	/** Renvoi le nombre total d'?l?ments (produit des tailles). */
	public int getLength()
  { 
    // Only the first m_NDims sizes count. With dims {3,4} the length is 12; with no dimensions it
    // is 1. The product is not checked for int overflow.
    int len = 1; 
    
    for (int i=0, count=m_NDims;i<count;i++) 
      len = len * m_Dims[i];    
    return len; 
  }  
	
	/** Impl?mentation incompl?te */
	public void setNDims(int nDims) { throw new UnsupportedOperationException("La m\u00e9thode setNDims() n'est pas encore impl\u00e9ment\u00e9e."); }
	
	/** Renvoi le nombre de dimensions du tableau de tailles. */
	public int getNDims() { return m_NDims; }	

	/** Renvoi la valeur demand?e. */
	public int getSizeDim(int i) {
		int result = 0;
		// This returns 0 before any dims array is set.
		if (m_Dims != null) result = m_Dims[i];		
		return result; }	

	/** Affecte la valeur demand?e. */
	public void setSizeDim(int i, int sz) {	m_Dims[i] = sz; }
	
	/** Affecte les dimensions en supposant une utilisation compl?te du tableau */
	public void setDims(int[] dims)
	{
		m_Dims = dims;
		m_NDims = dims.length;
	}
	
	/** 
	 * Affecte les dimensions.
	 * @param nDims Nombre de dimensions, peut ?tre inf?rieur ? la taille du tableau dims.
	 */
	public void setDims(int nDims, int[] dims)
	{
		// nDims may be smaller than dims.length, and the extra sizes are then ignored.
		if (nDims > dims.length) throw new RuntimeException("Le nombre de dimensions ne peut pas \u00eatre sup\u00e9rieur \u00e0 la taille du tableau de dimension");
		m_NDims = nDims;
		m_Dims = dims;
	}
	
	/**
	 *	 @return Renvoi le tableau de tailles.
	 */
	public int[] getDims()
	{
		return m_Dims;
	}
	
	/** Cr?ation d'une matrice "identique". */
	public IIJLObject makeSame() { return (IIJLObject) clone(); }
	
	/** 
	 * Cr?ation d'une matrice "compl?tement identique".
	 * @return Copie de la mtrice mais nouvel ensemble de donn?es.
	 */
	public IIJLObject makeDeepSame() { return makeSame(); }
	
	/** Clone la matrice sous forme d'objet. */
	public Object clone() 
	{ 
		MxArray result = null;		
		try
		{
			// super.clone keeps the runtime class, which must be MxArray for this cast.
			result = (MxArray) super.clone();
		}
		catch(CloneNotSupportedException ex)
		{
			ex.printStackTrace();
			result = new MxArray();
		}
		// The clone still holds this matrix's arrays: drop them so copy allocates its own.
		result.setReal(null);
		result.setImag(null);
		result.copy(this);
		return result;
	}
	
	/**
	 * Copie la matrice result dans cette matrice.
	 * Renvoie une erreur si l'argument n'est pas de type IMxArray.
	 */
	public void copy(IMatrixDbl result) {
		if (result instanceof IMxArray)		
		{
			copy((IMxArray) result);	
			return;
		}
		// This covers a matrix that is not an IMxArray, which has no copy defined.
		throw new RuntimeException("MxArray.copy(IMatrixDbl) : d\u00e9finir la copie pour ce type de matrice : '" + result.getClass().getName() + "'");
	}
	
	/**
	 * Copie la matrice other dans cette matrice.
	 * Les tailles ne sont pas v?rifi?es dans cette m?thode.
	 */
	public void copy(IMxArray other) { 
		
		// The dims array is cloned so that later size changes on this matrix do not alter other.
		setDims(other.getNDims(), other.getDims().clone());
		
		// Storage is allocated after the dims are set, so it matches getLength. Imaginary storage
		// is allocated only when other is complex.
		rAllocate();
  		for (int i = 0, length = getLength() ; i < length; i++) 
  			setReal(i, other.getReal(i));
  		
  		if (other.isComplex())
  		{  			
				iAllocate();
  			for (int i = 0, length = getLength() ; i < length; i++) 
  				setImag(i, other.getImag(i));
  		}
	}
	
	/** Renvoi le nombre de colonnes (nombre d'?l?ments sur la premi?re ligne). */
	public int getCSize() { return getSizeDim(1); }	
	
	/** Renvoi le nombre de lignes (nombre d'?l?ments sur la premi?re colonne). */
	public int getLSize() { return getSizeDim(0); }

	/** Renvoi la valeur demand?e. */
	public double get(int L, int C) { return getReal(L, C); }
	
	/**
	 * Renvoi la partie imaginaire de la valeur demand?e.
	 * Effectue une v?rification par rapport au nombre de dimensions de la matrice.
	 */
	public double getImag(int[] id) { return getImag(monoIndex(id)); }

	/**
	 * Renvoi la partie imaginaire de la valeur demand?e.
	 */
	public double getImag(int i, int j) {
		double result = 0.0;

		// Storage is column-major. With 3 rows, (i=1, j=2) maps to 1 + 2*3 = 7.
		int idx = i + j*getSizeDim(0);
		result = getImag(idx);
		return result; }
	
	/** 
	 * Renvoi la partie r?elle de la valeur demand?e.
	 * Effectue une v?rification par rapport au nombre de dimensions de la matrice.
	 */
	public double getReal(int[] id) { return getReal(monoIndex(id)); }

	/** 
	 * Renvoi la partie r?elle de la valeur demand?e.
	 */
	public double getReal(int i, int j) {
		
		int idx = i + j*getSizeDim(0);
		return getReal(idx); }	

	/** Renvoi la valeur demand?e. */
	public double doubleValue() { return getReal(0); }
	
	/** Renvoi la valeur demand?e. */
	public float floatValue() {	return (float) getReal(0); }
	
	/** Renvoi la valeur demand?e. */
	public int intValue() { return (int) getReal(0); }
	
	/** Renvoi la valeur demand?e. */
	public long longValue() { return (long) getReal(0); }
	
	public boolean equals(Object obj) { 
		
		boolean result = false;		

		if (obj instanceof IMxArray)
		{
			IMxArray MX = (IMxArray) obj;
			int i = 0, count = getNDims(), len = 1;

			// The len product is taken before each size comparison. Only this array's dimensions
			// are compared, and elements are compared only when all sizes match.
			for (i = 0, result = true;(result) && (i<count);result = (getSizeDim(i) == MX.getSizeDim(i)), i++) { 
				len = len * getSizeDim(i); }
			// If either side is complex, the imaginary parts must match as well.
			if (isComplex() || MX.isComplex())
			{						
				for (i = 0;(result) && (i<len);i++) { 
					result = result & (getReal(i)  == MX.getReal(i));
					result = result & (getImag(i)  == MX.getImag(i)); }
			}
			else {
				for (i = 0;(result) && (i<len);i++) { 
					result = result & (getReal(i) == MX.getReal(i)); }
			}
		}
		else if (obj instanceof IMatrixDbl)
		{
			IMatrixDbl M = (IMatrixDbl) obj;
			int lL = M.getLSize(), lC = M.getCSize(), i=0, j = 0;			
			
			for (i = 0, result=(getLSize() == lL) && (getCSize() == lC);(result) && (i<lL);i++) { 
				for (j = 0;(result) && (j<lC);result=result && get(i, j) == M.get(i, j),j++) ; }
		}
		else if (obj instanceof Number)
		{
			// Against a plain Number, only the first real element is compared.
			return doubleValue() == ((Number) obj).doubleValue();
		}
		return result; }
		
	/** Affecte la valeur demand?e. */
	public void set(int i, int j, IComplex v) { set(i, j, v.getReal(), v.getImag()); }
	
	/** Affecte la valeur demand?e. */
	public void set(int i, int j, double vr, double vi) { 
		
		int idx = i + j*getSizeDim(0);
		setReal(idx, vr);
		setImag(idx, vi); }

	/** Renvoi la valeur complexe demand?e. */
	public IComplex complexValue(int i, int j) { return new Complex(getReal(i, j), getImag(i, j)); }	
	
	/** 
	 * Renvoi le monoIndex transform? en chaine de caract?res.
	 * @see #monoIndex(int[]).
	 */
	public String toString(int[] id) { return Complex.toString(getReal(id), getImag(id)); }
	/** 
	 * Renvoi l'index transform? en chaine de caract?res.
	 * Ne v?rifie pas la cr?dibilit? de l'index.
	 */
	public String toString(int idx) { return Complex.toString(getReal(idx), getImag(idx)); }
	
	/** 
	 * Renvoi le monoIndex transform? en chaine de caract?res.
	 * Ne v?rifie pas la cr?dibilit? des param?tres ligne et colonne.
	 */
	public String toString(int i, int j) { return Complex.toString(getReal(i, j), getImag(i, j)); }
	
	/** 
	 * Rempli un StringBuffer avec le caract?re correspondant ? la donn?e.
	 * Cette m?thode permet d'acc?der rapidement ? l'?criture de la matrice 
	 * et doit ?tre utilis?e sur un StringBuffer unique d?fini en dehors de 
	 * la boucle g?n?rant la matrice en caract?re.
	 */
	public void toString(int i, int j, StringBuffer result) { Complex.toString(getReal(i, j), getImag(i, j), result); }
	
	/**
	 * Renvoi la valeur de la matrice dans une chaine de caract?re.
	 */
	public String toString()
	{
		StringBuffer result = new StringBuffer();
		int nl = getSizeDim(0), nc = getSizeDim(1), i = 0, j = 0;
		// Brackets are omitted only for 1x1. Columns are separated by ' ' and rows by ';', so a
		// 2x2 gives "[a b;c d]".
		boolean hook = ((nl!=1) || (nc!=1)); 
		
		if (hook) result.append("[");
		for (i = 0;i<nl;i++)
		{
			for (j = 0;j<nc;j++)
			{
				toString(i, j, result);
				if (j!=(nc-1)) result.append(" "); 
			}
			if (i!=(nl-1)) result.append(";"); 
		}			
		if (hook) result.append("]");
		return result.toString();
	}
	
	/** 
	 * Convertie le n-uplet (i=id[0], j=id[1], k=id[2],...)
	 * en index de tableau.
	 *	 @exception IndexOutOfBoundsException si le n-uplet est ill?gal.
	 */
	public int monoIndex(int[] id)
	{
		// Les indices au-del? du nombre de dimensions doivent valoir 0.
		if (id.length > getNDims())
		{
			for (int i = getNDims(); i < id.length; i++)
			{
				if (id[i] != 0) throw new IndexOutOfBoundsException();
			}
		}
		for (int i = 0; i < Math.min(id.length, getNDims()); i++)
		{
			if (id[i] >= getSizeDim(i)) throw new IndexOutOfBoundsException();
		}
		// Column-major offset: id0 + id1*d0 + id2*d0*d1. With dims {2,3,4} and id {1,2,3}, this
		// gives 1 + 2*2 + 3*6 = 23.
		int idx = id[0];
		for (int i = 1; i < Math.min(id.length, getNDims()); i++)
		{
			int term = id[i];
			for (int k = 0; k < i; k++)
				term = term * getSizeDim(k);
			idx += term;
		}
		return idx;
	}

	/** 
	 * Renvoi une copie de la matrice dans la classe MxArray.
	 */
	public MxArray getFullMatrix()
	{
		// The result has its own dims array and its own data.
		MxArray result = new MxArray();
		result.copy(this);
		return result;
	}
}

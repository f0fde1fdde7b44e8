/*
 * Dense matrix of doubles stored column by column in one flat array, with resizing, element
 * access, arithmetic, transpose and an identity factory. Most operations change this matrix and
 * return it, so calls chain and alter the receiver; mult(Matrix) and transpose build a new result
 * and copy it back, which also changes the receiver's shape. Index errors from getValue and
 * setValue are caught inside the bulk loops, so those methods only report size mismatches. Row and
 * column extraction return Vector objects, which the products combine through scalarProduct.
 */
package com.renrirex.maths.algebra;

import com.renrirex.exceptions.DifferentSizesException;
import com.renrirex.exceptions.InvalidSizeException;
import com.renrirex.exceptions.OutOfRangeException;
import com.renrirex.maths.domain.Precision;

public class Matrix {
	
	private int m_NbLines;
	private int m_NbColumns;
	/**
	 * Entry (i,j) sits at i + j*m_NbLines; a 2x3 matrix puts (1,2) at 1+2*2=5.
	 */
	private double[] m_Values;
	
	/**
	 * Zero sizes are rejected before the array is allocated; entries start at 0.0.
	 */
	public Matrix (int NbL, int NbC) throws InvalidSizeException	{
		
		m_NbLines = NbL;										// Stockage des dimensions de la matrice
		m_NbColumns = NbC;
		
		if (m_NbLines == 0)									// vérification si le nombre de ligne est nul
			throw new InvalidSizeException ("Le nombre de lignes d'une matrice doit être non nul.");
		
		if (m_NbColumns == 0)									// vérification si le nombre de colonnes est nul
			throw new InvalidSizeException ("Le nombre de colonnes d'une matrice doit être non nul.");
		
		m_Values = new double[m_NbLines*m_NbColumns];			// création de la structure allouée.
	}
	
	/**
	 * Reads the source through getValue, so it copies any Matrix, with indices that always stay in
	 * range.
	 */
	public Matrix (Matrix M)	{
int i, j;

		m_NbLines = M.getNbLines ();							// Stockage des dimensions de la matrice
		m_NbColumns = M.getNbColumns ();
		m_Values = new double[m_NbLines*m_NbColumns];			// création de la structure allouée.
		try {													// On stocke toutes les valeurs dans cette nouvelle matrice
			for (j=0; j<m_NbColumns; j++)					
				for (i=0; i<m_NbLines; i++)
					m_Values[i+j*m_NbLines] = M.getValue (i, j);
		}
		catch (OutOfRangeException e)	{}
	}
	
	public int getNbLines ()	{
		return m_NbLines;
	}
	
	/**
	 * Keeps the rows common to the old and new counts in every column; added rows are 0.0. Indices
	 * are recomputed with the new line count, because the column stride changes.
	 */
	public void setNbLines (int NbL) throws InvalidSizeException	{
int i, j;
double[] tmp;

		if (NbL == 0)											// vérification si le nombre de ligne est nul
			throw new InvalidSizeException ("Le nombre de lignes d'une matrice doit être non nul.");
		
		if (m_Values != null)	{								// il faut créer une matrice temporaire
			tmp = new double[NbL*m_NbColumns];
			for (i=0; i<m_NbLines && i<NbL; i++)			// On stocke les valeurs de la matrice de départ dans la matrice temporaire.
				for (j=0; j<m_NbColumns; j++)
					tmp[i+j*NbL] = m_Values[i+j*m_NbLines];
			
			m_Values = tmp;									// On copie la matrice temporaire en matrice principale 
			m_NbLines = NbL;
		}
		else	{
			m_NbLines = NbL;
			m_Values = new double[m_NbLines*m_NbColumns];			// création de la structure allouée.
		}
	}
	
	public int getNbColumns ()	{
		return m_NbColumns;
	}
	
	/**
	 * With the line count unchanged, the flat index of a kept entry stays the same; columns beyond
	 * the new count are dropped and new ones are 0.0.
	 */
	public void setNbColumns (int NbC) throws InvalidSizeException	{
int i, j;
double[] tmp;

		if (NbC == 0)											// vérification si le nombre de colonnes est nul
			throw new InvalidSizeException ("Le nombre de colonnes d'une matrice doit être non nul.");
		
		if (m_Values != null)	{								// il faut créer une matrice temporaire
			tmp = new double[m_NbLines*NbC];				
			for (i=0; i<m_NbLines; i++)
				for (j=0; j<m_NbColumns && j<NbC; j++) 
					tmp[i+j*m_NbLines] = m_Values[i+j*m_NbLines];
			m_Values = tmp;									// On copie la matrice temporaire en matrice principale 
			m_NbColumns = NbC;
		}
		else	{
			m_NbColumns = NbC;
			m_Values = new double[m_NbLines*m_NbColumns];			// création de la structure allouée.
		}
	}
	
	/**
	 * Returns a new Vector of the row; if i is out of range the first getValue throws and the
	 * vector stays all zeros.
	 */
	public Vector getLine (int i)	{
Vector Result;
int j;

		Result = null;											// on met le résultat à null
		try {
			Result = new Vector (getNbColumns ());
			for (j=0; j<getNbColumns (); j++)					// puis on recopie la ligne dans le vecteur résultat
				Result.setValue (j, getValue (i, j));		
		}
		catch (OutOfRangeException e)	{}
		return Result;
	}
	
	/**
	 * Column counterpart of getLine, with the same all-zero result for an out-of-range index.
	 */
	public Vector getColumn (int i)	{
Vector Result;
int j;

		Result = null;											// on met le résultat à null
		try {
			Result = new Vector (getNbLines ());
			for (j=0; j<getNbLines (); j++)						// puis on recopie la colonne dans le vecteur résultat
				Result.setValue (j, getValue (j, i));	
		}
		catch (OutOfRangeException e)	{}
		return Result;
	}
	
	/**
	 * Checks the row, then the column, and throws OutOfRangeException naming whichever is outside.
	 */
	public double getValue (int NumL, int NumC) throws OutOfRangeException	{
double Result;

		if (NumL >= 0 && NumL < getNbLines ())
			if (NumC >= 0 && NumC < getNbColumns ())
				Result = m_Values[NumL+NumC*getNbLines ()];
			else
				throw new OutOfRangeException (NumC + "n'appartient pas à [0;" + (getNbColumns ()+1) + "].");
		else
			throw new OutOfRangeException (NumL + "n'appartient pas à [0;" + (getNbLines ()+1) + "].");
		
		return Result;
	}
	
	public void setValue (int NumL, int NumC, double V) throws OutOfRangeException	{

		if (NumL >= 0 && NumL < getNbLines ())
			if (NumC >= 0 && NumC < getNbColumns ())
				m_Values[NumL+NumC*getNbLines ()] = V;
			else
				throw new OutOfRangeException (NumC + "n'appartient pas à [0;" + (getNbColumns ()+1) + "].");
		else
			throw new OutOfRangeException (NumL + "n'appartient pas à [0;" + (getNbLines ()+1) + "].");
		
	}
	
	/**
	 * Resizes this matrix to M's shape and overwrites every entry, so afterwards it holds M's
	 * values; returns this.
	 */
	public Matrix copy (Matrix M)	{
int i, j;

		try {
			setNbLines (M.getNbLines ());
			setNbColumns (M.getNbColumns ());
			for (j=0; j<getNbColumns (); j++)					
				for (i=0; i<getNbLines (); i++)
					setValue (i, j, M.getValue (i, j));		
		}
		catch (OutOfRangeException e)	{}
		catch (InvalidSizeException e)	{}
		return this;
	}
	
	/**
	 * Sizes must match and every pair of entries must differ by less than the Precision
	 * singleton's 1D tolerance. This overloads rather than overrides Object.equals, so it is
	 * reached only with a Matrix-typed argument.
	 */
	public boolean equals (Matrix M)	{
boolean Result;
int i, j;

		Result = false;
		Result = getNbLines () == M.getNbLines () && getNbColumns () == M.getNbColumns ();	// on commence par tester le nombre de lignes et le nombre de colonnes
		try {
			if (Result)	{													// si les nombres de lignes et de colonnes sont identiques, alors teste de toutes les valeurs
				for (j=0; Result && j<getNbColumns (); j++)					
					for (i=0; Result && i<getNbLines (); i++)
						Result = Math.abs (getValue (i, j) - M.getValue (i, j)) < Precision.getInstance ().get1DPrecision ();
			}
		}
		catch (OutOfRangeException e)	{}
		return Result;
	}
	
	/**
	 * Sizes are checked first, so a mismatch throws before any entry changes; the sum replaces
	 * this matrix's entries.
	 */
	public Matrix add (Matrix M) throws DifferentSizesException {
int i, j;

		if (getNbLines () != M.getNbLines ())
			throw new DifferentSizesException ("Les nombres de lignes sont différents : " + getNbLines () + " / " + M.getNbLines ());
		
		if (getNbColumns () != M.getNbColumns ())
			throw new DifferentSizesException ("Les nombres de colonnes sont différents : " + getNbColumns () + " / " + M.getNbColumns ());
		
		try {
			for (j=0; j<getNbColumns (); j++)					
				for (i=0; i<getNbLines (); i++)
					setValue (i, j, getValue (i, j) + M.getValue (i, j));
		}
		catch (OutOfRangeException e)	{}
		
		return this;
	}
	
	public Matrix sub (Matrix M) throws DifferentSizesException {
int i, j;

		if (getNbLines () != M.getNbLines ())
			throw new DifferentSizesException ("Les nombres de lignes sont différents : " + getNbLines () + " / " + M.getNbLines ());
		
		if (getNbColumns () != M.getNbColumns ())
			throw new DifferentSizesException ("Les nombres de colonnes sont différents : " + getNbColumns () + " / " + M.getNbColumns ());
		
		try {
			for (j=0; j<getNbColumns (); j++)					
				for (i=0; i<getNbLines (); i++)
					setValue (i, j, getValue (i, j) - M.getValue (i, j));
		}
		catch (OutOfRangeException e)	{}
		
		return this;
	}
	
	/**
	 * Negates every entry in place.
	 */
	public Matrix minus ()	{
int i, j;

		try {
			for (j=0; j<getNbColumns (); j++)					
				for (i=0; i<getNbLines (); i++)
					setValue (i, j, -getValue (i, j));
		}
		catch (OutOfRangeException e)	{}
		
		return this;
	}
	
	/**
	 * Each result entry is row i of this matrix dotted with column j of M, then the result is
	 * copied into this matrix, which takes the shape lines x M's columns: a 2x3 times a 3x4 leaves
	 * this matrix 2x4.
	 */
	public Matrix mult (Matrix M) throws DifferentSizesException {
Matrix Result;
int i, j;

		if (getNbColumns () != M.getNbLines ())
			throw new DifferentSizesException ("Le nombre de colonnes de M1 doit égaler le nombre de lignes de M2 : " + getNbColumns () + " / " + M.getNbLines ());
		
		try {
			Result = new Matrix (getNbLines (), M.getNbColumns ());
			for (i=0; i<getNbLines (); i++)					
				for (j=0; j<M.getNbColumns (); j++)
					Result.setValue (i, j, getLine (i).scalarProduct (M.getColumn (j)));
			copy (Result);
		}
		catch (OutOfRangeException e)	{}
		catch (InvalidSizeException e)	{}
		
		return this;
	}
	
	/**
	 * Unlike the matrix product, this returns a new Vector of size getNbLines() and leaves this
	 * matrix unchanged.
	 */
	public Vector mult (Vector V) throws DifferentSizesException {
Vector Result;
int i;

		Result = null;
		
		if (getNbColumns () != V.getSize ())
			throw new DifferentSizesException ("Le nombre de colonnes de M doit égaler la taille de V : " + getNbColumns () + " / " + V.getSize ());
		
		Result = new Vector (getNbLines ());
		for (i=0; i<getNbLines (); i++)
			Result.setValue (i, V.scalarProduct (getLine (i)));		
		
		return Result;
	}
	
	public Matrix mult (double Coef)	{
int i, j;

		try {
			for (j=0; j<getNbColumns (); j++)					
				for (i=0; i<getNbLines (); i++)
					setValue (i, j, getValue (i, j) * Coef);
		}
		catch (OutOfRangeException e)	{}
		
		return this;
	}
	
	/**
	 * Division follows IEEE rules, so a zero coefficient yields infinities or NaN rather than an
	 * exception.
	 */
	public Matrix div (double Coef)	{
int i, j;

		try {
			for (j=0; j<getNbColumns (); j++)					
				for (i=0; i<getNbLines (); i++)
					setValue (i, j, getValue (i, j) / Coef);
		}
		catch (OutOfRangeException e)	{}
		
		return this;
	}
	
	/**
	 * Fills a columns x lines matrix, then copies it back, so this matrix changes shape; a 2x3
	 * becomes 3x2.
	 */
	public Matrix transpose ()	{
Matrix Result;
int i, j;
		
		try {
			Result = new Matrix (getNbColumns (), getNbLines ());
			for (i=0; i<getNbLines (); i++)
				for (j=0; j<getNbColumns (); j++)
					Result.setValue (j, i, getValue (i, j));
			copy (Result);
		}
		catch (OutOfRangeException e)	{}
		catch (InvalidSizeException e)	{}
		
		return this;
	}
	
	/**
	 * Rows are bracketed and separated by "; ", so the 2x2 identity gives [1.0; 0.0]; [0.0; 1.0].
	 */
	public String toString ()	{
String Result;
int i, j;

		Result = new String ();
		try {
			for (j=0; j<getNbLines (); j++)	{
				Result += "[";
				for (i=0; i<getNbColumns (); i++)	{
					Result += getValue (j, i);
					if (i < getNbColumns ()-1)
						Result += "; ";
				}
				Result = Result + "]";
				if (j < getNbLines ()-1)
					Result += "; ";
			}
		}
		catch (OutOfRangeException e)	{}
		return Result;
	}
	
	/**
	 * A non-positive size is replaced by 1, giving a 1x1 identity.
	 */
	public static Matrix getIdentity (int NbElems)	{
Matrix Result;
int NbE, i, j;

		Result = null;
		try {
			if (NbElems <= 0)
				NbE = 1;
			else
				NbE = NbElems;
			
			Result = new Matrix (NbE, NbE);
			
			for (j=0; j<NbE; j++)					
				for (i=0; i<NbE; i++)
					if (i == j)
						Result.setValue (i, j, 1.0);
					else
						Result.setValue (i, j, 0.0);
		}
		catch (OutOfRangeException e)	{}
		catch (InvalidSizeException e)	{}
		return Result;
	}
}

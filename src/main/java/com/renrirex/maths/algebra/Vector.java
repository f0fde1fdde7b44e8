package com.renrirex.maths.algebra;

import com.renrirex.maths.domain.Precision;

public class Vector {
	
	private int m_NbElements;
	private double[] m_Values;
	
	public Vector (int NbE)	{						
		
		if (NbE <= 0)								// vérification si le nombre d'élément est strictement positif
			m_NbElements = 1;											// sinon le vecteur possède un élément.
		else
			m_NbElements = NbE;
		
		m_Values = new double[m_NbElements];		// création de la structure allouée.
	}
	
	public Vector (Vector V)	{
int i;

		m_NbElements = V.getSize ();							// Stockage de la taille du vecteur
		m_Values = new double[m_NbElements];					// création de la structure allouée.
		
		for (i=0; i<m_NbElements; i++)							// On stocke toutes les valeurs dans ce nouveau vecteur
			m_Values[i] = V.getValue (i);
	}
	
	public int getSize ()	{
		return m_NbElements;
	}	
	
	public void setSize (int NbE)	{
double[] tmp;
int i;

		if (NbE > 0 && m_Values != null)	{								// il faut créer un tableau temporaire
			tmp = new double[NbE];				
			for (i=0; i<m_NbElements && i<NbE; i++)
				tmp[i] = m_Values[i];
			m_Values = tmp;									// On copie le tableau temporaire en tableau principal
			m_NbElements = NbE;
		}
		else	{
			m_NbElements = NbE;
			m_Values = new double[m_NbElements];			// création de la structure allouée.
		}
	}
	
	public void setValue (int n, double Value)	{
		
		if (n>=0 && n<getSize ())
			m_Values[n] = Value;
	}
	
	public double getValue (int n)	{
double R;
		
		R = 0.0;
		if (n>=0 && n<getSize ())
			R = m_Values[n];
		return R;
	}
	
	public Vector copy (Vector V)	{
int i;

		setSize (V.getSize ());
		for (i=0; i<getSize (); i++)
			setValue (i, V.getValue (i));
		return this;
	}
	
	public boolean equals (Vector V)	{
boolean Result;
int i;

		Result = false;
		Result = getSize () == V.getSize ();
		if (Result)	{
			for (i=0; Result && i<getSize (); i++)					
				Result = Math.abs (getValue (i) - V.getValue (i)) < Precision.getInstance ().get1DPrecision ();
		}
		return Result;
	}
	
	public Vector add (Vector V)	{
int i;

		if (getSize () == V.getSize ())	{				
			for (i=0; i<getSize (); i++)
				setValue (i, getValue (i) + V.getValue (i));
		}
		return this;
	}
	
	public Vector sub (Vector V)	{
int i;

		if (getSize () == V.getSize ())	{				
			for (i=0; i<getSize (); i++)
				setValue (i, getValue (i) - V.getValue (i));
		}		
		
		return this;
	}
	
	public Vector minus ()	{
int i;

		for (i=0; i<getSize (); i++)
			setValue (i, -getValue (i));
		return this;
	}
	
	public Vector mult (Matrix M)	{
Vector Result;
int i;

		Result = null;
		
		Result = new Vector (M.getNbColumns ());
		for (i=0; i<M.getNbColumns (); i++)
			Result.setValue (i, scalarProduct (M.getColumn (i)));		
		
		return Result;
	}
	
	public double mult (Vector V)	{
		
		return scalarProduct (V);
	}
	
	public Vector mult (double Value)	{
int i;

		for (i=0; i<getSize (); i++)
			setValue (i, Value * getValue (i));
		return this;
	}
	
	public Vector div (double Value)	{
int i;

		for (i=0; i<getSize (); i++)
			setValue (i, getValue (i) / Value);
		return this;
	}
	
	public double scalarProduct (Vector V)	{
double Result;
int i;

		Result = 0.0;
		if (getSize () == V.getSize ())	{								// on teste que les tailles soient similaires sinon, la multiplication est impossible
			for (i=0; i<getSize (); i++)					
				Result += getValue (i) * V.getValue (i);
		}
		
		return Result;
	}
	
	public double norm()	{
double Res;

		Res = 0.0;
		Res = Math.sqrt (scalarProduct (this));
		return Res;
	}
	
	public void normalize ()	{ 
		
		div (norm ());
	}
	
	public double getAngle (Vector V)	{
double Result;

		Result = 0.0;
		// calcul du produit scalaire divisé par le produit des normes des vecteurs. Le résultat de ce calcul correspond au cosinus de l'angle entre les deux vecteurs.
		Result = Math.acos (Math.max (-1.0, Math.min (1.0, scalarProduct (V) / (norm () * V.norm ()))));
		return Result;
	}
	
	public String toString ()	{
String Result;
int i;

		Result = new String ();
		Result = "[";
		for (i=0; i<getSize (); i++)	{
			Result += getValue (i);
			if (i < getSize ()-1)
				Result += "; ";
		}
		Result = Result + "]";
		return Result;
	}
}

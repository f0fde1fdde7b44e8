package com.renrirex.colormap;

/**
 * Classe permettant l'enregistrement et la lecture
 * du modèle d'une table des couleurs.
 */
public class ColorMapBean
{
	public double getMax()
	{
		return m_Max;
	}

	public double getMin()
	{
		return m_Min;
	}

	/**
	 * The stored array itself is returned. Its layout is groups of four: [value, R, G, B].
	 */
	public double[] getModel()
	{
		return m_Model;
	}

	public String getUnit()
	{
		return m_Unit;
	}

	public void setMax(double max)
	{
		m_Max = max;
	}

	public void setMin(double min)
	{
		m_Min = min;
	}

	public void setModel(double []model)
	{
		m_Model = model;
	}

	/**
	 * A null unit name means the map has no unit.
	 */
	public void setUnit(String unit)
	{
		m_Unit = unit;
	}

	double m_Max;
	double m_Min;
	double m_Model[];
	String m_Unit;
}

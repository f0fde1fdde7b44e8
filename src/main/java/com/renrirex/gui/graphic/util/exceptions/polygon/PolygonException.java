package com.renrirex.gui.graphic.util.exceptions.polygon;

import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

public abstract class PolygonException extends Exception
{
	/**
	 * The message is empty and the array is stored as given, not copied.
	 */
	public PolygonException(double[] polygon)
    {
		super("");
		m_polygon = polygon;
    }
	
	public PolygonException(String info)
	{
		super(info);
	}
	
	/** Retourne le polygone dont l'exception est issue.
	 * @return Le polygone à l'origine de l'exception, <code>null</code> si l'exception
	 * a été construite avec un simple message.
	 */
	public double[] getPolygon()
	{ return m_polygon; }
	
	/**Permet aux sous-classes de remplacer le polygone, par exemple après correction.
	*/
	protected void setPolygon(double[] polygon)
	{ m_polygon = polygon; }

	/**Correction de l'exception.
	 * @return true ssi la correction a pu s'effectuer
	*/
	public abstract boolean correct()
	throws SizeException, PolygonException;
	
    /**Le polygone peut-il être corrigé ?
	 * @return true ssi on peut utiliser correct()
	*/
    public abstract boolean canCorrect();
	
	/**
	 * Stays null when the exception is built from a message. correct() may replace it in
	 * subclasses.
	 */
	private double[] m_polygon = null;
}

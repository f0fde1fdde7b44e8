package com.renrirex.preferences.gui.gridbag;

import java.awt.Insets;

/**
 * Un style est caractérisé par un poid un anchor, un fill, des insets, le pas de crenelation et le redimensionnement
 *
 */
public class CellStyle implements Cloneable {

	/**
	 * @return the anchor
	 */
	public int getAnchor() {
		return m_Anchor;
	}

	/**
	 * @return the fill
	 */
	public int getFill() {
		return m_Fill;
	}

	/**
	 * @return the insets
	 */
	public Insets getInsets() {
		// Returns the stored Insets itself, not a copy. A change to it shows in every cell placed
		// with this style.
		return m_Insets;
	}

	/**
	 * @return the ipadx
	 */
	public int getIpadx() {
		return m_Ipadx;
	}

	/**
	 * @return the ipady
	 */
	public int getIpady() {
		return m_Ipady;
	}


	/**
	 * @return the weightx
	 */
	public double getWeightx() {
		return m_Weightx;
	}


	/**
	 * @return the weighty
	 */
	public double getWeighty() {
		return m_Weighty;
	}

	/**
	 * The Insets reference is stored as given, so a caller that keeps and changes that object also
	 * changes this style.
	 */
	public CellStyle(double weightx, double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady) {
		super();
		this.m_Fill = fill;
		this.m_Ipadx = ipadx;
		this.m_Ipady = ipady;
		this.m_Insets = insets;
		this.m_Anchor = anchor;

		this.m_Weightx = weightx;
		this.m_Weighty = weighty;
	}

	@Override
	public Object clone() {
		try {
			// super.clone copies the numeric fields. The Insets are cloned so the copy and the
			// original do not share them. Insets must be non-null here.
			CellStyle result = (CellStyle) super.clone();
			result.m_Insets = (Insets) m_Insets.clone();
			return result;
		} catch (CloneNotSupportedException exception) {
			// ca ne devrait jamais arrivé
			throw new InternalError();
		}
	}


	private int m_Fill;
	private int m_Ipadx;
	private int m_Ipady;
	private Insets m_Insets;

	private int m_Anchor;

	private double m_Weightx;
	private double m_Weighty;
}

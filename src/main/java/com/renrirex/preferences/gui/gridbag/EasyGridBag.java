package com.renrirex.preferences.gui.gridbag;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Simplifie l'utilisation du gridbag en appliquant des paramètres avant un placement
 */
public class EasyGridBag extends GridBagConstraints{

	/**
	 * One instance serves as the constraints object for every add. When the container uses a
	 * GridBagLayout, the layout copies the constraints on each add, so reusing this object does
	 * not alter cells already placed.
	 */
	public EasyGridBag(Container container) {
		super();
		setContainer(container);
	}

	/**
	 * Ajout du composant <i>Component</i> avec le style par défaut sur la
	 * position (<i>gridx</i>/<i>gridy</i>) de la grille.
	 * @param c le Component à placer
	 * @param gridx le numéro de colonne utilisé pour placer le composant.
	 * @param gridy le numéro de ligne utilisé pour placer le composant.
	 */
	public void add(Component c, int gridx, int gridy) {
		// The default style has weight 0, CENTER, NONE, zero insets and no padding.
		add(c, getDefaultStyle(), gridx, gridy);
	}

	/**
	 * Ajout du composant <i>Component</i> avec le style par défaut sur la
	 * position (<i>gridx</i>/<i>gridy</i>) de la grille et avec la hauteur et la largeur.
	 * @param c le Component à placer
	 * @param gridx le numéro de colonne utilisé pour placer le composant.
	 * @param gridy le numéro de ligne utilisé pour placer le composant.
	 * @param gridheight la hauteur du composant en terme de cellule
	 * @param gridwidth la largeur du composant en terme de cellule
	 */
	public void add(Component c, int gridx, int gridy, int gridheight, int gridwidth) {
		// The argument order is height first, then width.
		add(c, getDefaultStyle(), gridx, gridy, gridheight, gridwidth);
	}

	/**
	 * Ajout du composant <i>Component</i> selon le style <i>CellStyle</i> sur la
	 * position (<i>gridx</i>/<i>gridy</i>) de la grille.
	 * @param c le Component à placer
	 * @param style le style du composant à appliquer
	 * @param gridx le numéro de colonne utilisé pour placer le composant.
	 * @param gridy le numéro de ligne utilisé pour placer le composant.
	 */
	public void add(Component c, CellStyle style, int gridx, int gridy) {
		// The component spans a single cell, 1 x 1.
		add(c, style, gridx, gridy, 1, 1);
	}

	/**
	 * Ajout du composant <i>Component</i> selon le style <i>CellStyle</i> sur la
	 * position (<i>gridx</i>/<i>gridy</i>) de la grille et avec la hauteur et la largeur.
	 * @param c le Component à placer
	 * @param style le style du composant à appliquer
	 * @param gridx le numéro de colonne utilisé pour placer le composant.
	 * @param gridy le numéro de ligne utilisé pour placer le composant.
	 * @param gridheight la hauteur du composant en terme de cellule
	 * @param gridwidth la largeur du composant en terme de cellule
	 */
	public void add(Component c, CellStyle style, int gridx, int gridy, int gridheight, int gridwidth) {
		// Every constraint field is written on each call, so no value left over from the previous
		// placement carries into this one.
		this.gridx = gridx;
		this.gridy = gridy;
		this.gridwidth = gridwidth;
		this.gridheight = gridheight;

		this.fill = style.getFill();
		this.ipadx = style.getIpadx();
		this.ipady = style.getIpady();
		this.insets = style.getInsets();
		this.anchor = style.getAnchor();

		this.weightx = style.getWeightx();
		this.weighty = style.getWeighty();

		// This object is itself the constraints argument.
		getContainer().add(c, this);
	}

	private Container getContainer() {
		return m_Container;
	}

	private void setContainer(Container container) {
		this.m_Container = container;
	}

	public Container m_Container;

	/**
	 * The default style is created on first use and the same instance is returned afterwards.
	 */
	public CellStyle getDefaultStyle() {
		if(m_DefaultStyle == null) {
			m_DefaultStyle = new CellStyle(0, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
												new Insets(0, 0, 0, 0), 0, 0);
		}
		return m_DefaultStyle;
	}

	/**
	 * Passing null brings back the built-in default on the next getDefaultStyle call.
	 */
	public void setDefaultStyle(CellStyle style) {
		this.m_DefaultStyle = style;
	}

	private CellStyle m_DefaultStyle;

}

package com.renrirex.colormap;

import com.renrirex.unit.Unit;

import java.awt.Color;

//{{{ interface ColorMap
/** Interface colorMap.
 */
public interface ColorMap
{
	/**
	 * Listener notification order follows registration order in AbstractColorMap.
	 */
	public void addColorMapListener(ColorMapListener listener);
	
	/**
	 * idx is a grid index from 0 to getNbColors()-1, as used by getIdx and getValue.
	 */
	public void addIdx(int idx);

	/**
	 * flag is one of the CM_ constants of ColorMapListener.
	 */
	public void fireColorMapChanged(Object source, int flag);

	public Color getAWTColor(double v);

	/**
	 * permet de récuperer la couleur[R,G,B] correpondante à la valeur v donnée.
	 * @param v la valeur
	 * @param buffer les datas recuperees (RGB).
	 */
	public void getColor(double v, byte []buffer);

	public ColorMapListener[] getColorMapListeners();
	
	/**
	 * Permet de stocker la configuration de la table (nécessaire à la sauvegarde).
	 * @return renvoie la table de couleur composée ainsi: [valeur couleur,R,G,B].
	 * pour une table de 12 couleurs rouges remplissant tout l'interval, [0,255,0,0,...,11,255,0,0]
	 */
	public int[] getColorTab();
   
	/** @return la couleur correspondante à l'indice idx.*/
	public Color getIdxColor(int idx);
	
	/**
	 * In AbstractColorMap this is the same as getColor.
	 */
	public void getInterpolatedColor(double v, byte []buffer);
	
	public double getMaxScale();
	public double getMinScale();
	/**
	 * This is the size of the grid that getIdx and getValue map the scale onto.
	 */
	public int getNbColors();
	public Unit<?> getUnit();

	/** @return la valeur correpondant à l'indice idx. */
	public double getValue(int idx);

	/** @return true si getUnit()!=null. */
	public boolean hasUnit();

	/**
	 * This restores what save produced; listeners then receive CM_ALL_CHANGED.
	 */
	public void load(ColorMapBean cmb);

	public void removeAllColorMapListener();

	public void removeColorMapListener(ColorMapListener listener);

	public void removeIdx(int idx);

	public ColorMapBean save();

	/**
	 * permet de réinitialiser la table des couleurs.
	 * @param la table des couleurs, sous une forme liste: {Valeur,R,G,B}.
	 * exemple: {1,255,0,0,2,0,255,0,3,0,0,0} remplie la table avec
	 * un carmin décliné en trois tons.
	 * <br>Note 255 et non 1.0, voir problemes d'arrondis.
	 */
	public void setColorTab(int[] irgb);

	/** Permet de modifier la couleur de l'indice idx.
	 * @param idx l'indice de la couleur à modifier
	 * @param c la nouvelle couleur
	 */
	public void setIdxColor(int idx, final Color c);

	/**
	 * Implementations notify listeners with CM_SCALE_CHANGED.
	 */
	public void setScale(double min, double max);

	public void setUnit(Unit<?> unit);

	/** Permet de changer une valeur dans la table des couleurs.
	 * @param value la nouvelle valeur.
	 * @param idx l'indice de l'élément à changer.
	 */
	public void setValue(double value, int idx);
}
//}}}

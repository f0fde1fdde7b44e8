package com.renrirex.ipl.preview;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.util.ArrayList;

/**
 * Interface d'aide au positionement des pages dans le composant d'affichage.
 * 
 * Permet de calculer la position des pages en fonction d'une étendue  
 * et d'un facteur de zoom.
 * 
 * @see JPreviewAreaPanel
 */
public interface PlacementStrategy {

	// Methodes de calcul du positionnement
	public ArrayList<Point> getPlacement();

	public Dimension getPreferredSize();

	// Methodes de mise à jour des paramètres
	public void setPagesRowCount(int rowsCount);

	public void setPagesColumnCount(int columnsCount);

	public void setPageFormat(PageFormat pageFormat);

	public void setVisibleArea(Dimension rect);

	/**
	 * The étendue is the number of pages displayed together, the range that PreviewOptions holds.
	 */
	public void setPageEtendue(int pagesEtendue);

	public void setZoom(double zoom);

	// Methodes utilitaires
	public void makePlacement();

	public boolean isMaked();
}

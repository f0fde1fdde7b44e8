/*
 * Contract for a printable document: it stores the object to print and draws one page of a grid of
 * pages into a target area.
 */
package com.renrirex.ipl.document;

import com.renrirex.ipl.format.PageOptions;

import java.awt.Dimension;
import java.awt.Graphics;

public interface PrintDocument {
	void print(Graphics g, int numRowPage, int numColumnPage, int nbPagesRow, int nbPagesColumn, Dimension areaTarget, PageOptions po);
	void setDocument(Object doc);
	Object getDocument();
}

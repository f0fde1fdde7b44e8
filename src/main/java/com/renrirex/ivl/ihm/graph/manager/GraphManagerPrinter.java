package com.renrirex.ivl.ihm.graph.manager;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Imprime un composant graphique, mis à l'échelle de la zone imprimable de la page.
 */
public class GraphManagerPrinter implements Printable{
		
	private Component m_Component;
	
	/**
	 * GraphManagerPrinter public constructor.
	 */
	public GraphManagerPrinter( Component cmp ) {
		m_Component = cmp;
	}
	
	/* (non-Javadoc)
	 * @see java.awt.print.Printable#print(java.awt.Graphics, java.awt.print.PageFormat, int)
	 */
	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
		throws PrinterException {
			if (pageIndex > 0) {
				return Printable.NO_SUCH_PAGE;
			}
			
			// The origin moves to the imageable area. One scale, the smaller ratio, keeps the
			// aspect ratio: an 800x600 component on a 400x400 area gets 0.5 and prints 400x300.
			Graphics2D g2d = (Graphics2D) graphics;  
			g2d.translate(pageFormat.getImageableX(),  pageFormat.getImageableY());  
			 
			/* Taille réelle */
			double w = m_Component.getWidth();  
			double h = m_Component.getHeight();
			
			/*Ecart */
			double scaleX = pageFormat.getImageableWidth() /w;  
			double scaleY = pageFormat.getImageableHeight() / h ;
			
			/*Echelle */
			g2d.scale( Math.min( scaleX, scaleY ),
				Math.min(scaleX, scaleY)); 
		
			m_Component.print(g2d);  
			
			return Printable.PAGE_EXISTS;
	}
}

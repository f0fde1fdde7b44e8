package com.renrirex.ipl.document;

import com.renrirex.ipl.format.PageOptions;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Classe permettant l'impression des JTable.
 */
public class PrintTable extends AbstractPrintDocument implements PrintDocument {

	private boolean m_SomethingToDraw;

	private boolean m_RowColumnBarChanged;
		
	/**
	 * méthode de l'impression
	 */
	@Override
	public void print(Graphics g, int numRowPage, int numColumnPage, 
							  int nbPagesRow, int nbPagesColumn,
							  Dimension areaTarget, PageOptions po) {		
		// Must run first: it compares the arguments with the previous call and sets the change
		// flags that decide every recomputation below. It also replaces the bar maps when the page
		// count changes.
		propertiesChanged( numRowPage, 
						   numColumnPage,
						   nbPagesRow, 
					   	   nbPagesColumn,							
						   po.hasRowColumnBar(),
						   areaTarget);
		
		// A zero-sized target draws nothing. The new page numbers and area have still been
		// recorded by propertiesChanged.
		if(areaTarget.getWidth()>0 && areaTarget.getHeight()>0) {
		
			Graphics2D g2d = (Graphics2D)g;
			// The clip must be read before calculateClipABlanchir, which intersects the area to
			// whiten with it.
			m_ClipInitial = g2d.getClipBounds();
			
			
			// On the first call m_AreaTarget is null, so this branch always runs once. That
			// guarantees m_ClipABlanchir exists before clearRect.
			if(m_AreaTargetChanged)	{		
				//on force le pinceau à blanchir la feuille
				//calcul du rectangle à blanchir
				calculateClipABlanchir();
			}
			//blanchissement de la zone blanche
			g2d.setBackground(Color.WHITE);
			g2d.clearRect(	m_ClipABlanchir.x, 
							m_ClipABlanchir.y,
							m_ClipABlanchir.width, 
							m_ClipABlanchir.height);
		
	        // active les lignes verticales et horizontales
	        JTable doc = (JTable) getDocument();
	        boolean verticalLines = po.hasVerticalLines();
	        boolean horizontalLines = po.hasHorizontalLines();
	        doc.setShowVerticalLines(verticalLines);
	        doc.setShowHorizontalLines(horizontalLines);
				
			
			//calcul de l'échelle et répartition des lignes et colonnes sur les pages
			if (m_PageCountChanged || m_AreaTargetChanged || m_RowColumnBarChanged) {
				//si la zoneDispo ou qqchose a changé, il faut calculer l'échelle 
				//et les lignes et colonnes sur les pages
        		calculateScaleAndShareRowColumn();										
			}
			//selectionner les lignes et colonnes pour cette page
			if (m_PageChanged||m_PageCountChanged||m_AreaTargetChanged||m_RowColumnBarChanged) 	{
				//on met à jour les lignes et colonnes pour la page qu'on doit imprimer
				selectRowAndColumnForThisPage();
		        		
			}
			// The clip depends on the rows and columns chosen for this page, so it must follow
			// selectRowAndColumnForThisPage.
			if (m_AreaTargetChanged || m_PageCountChanged||m_PageChanged ) 	{			
				//on met à jour la zone de la table à tracer 
				//pour cette page				
	           calculateClip();	          
			}
		
			if (po.hasRowColumnBar()) {
				//repere de lignes et colonnes, y'ut rajouter une barre des colonnes en haut
				//et une barre des lignes à gauche
				//il faut que ces barres soient bien affichées sur chaque page.
				if (m_PageCountChanged||m_AreaTargetChanged||m_RowColumnBarChanged) {
					//remettre a zero les hashmaps
					initializeRowColumnBar();					
				}
				//si changement de page ou si le nombre de pages a changé
				if (m_PageChanged || m_PageCountChanged ||m_AreaTargetChanged || m_RowColumnBarChanged) {
					//selectionner la bar des lignes et colonnes pour cette page
			    	// si ce n'est pas deja fait, on la cree et on l'affiche
					selectRowColumnBar();	
				}
		
				//recalculer l'échelle pour cette disposition des barres
				if (m_AreaTargetChanged || m_PageCountChanged || m_RowColumnBarChanged) {
					// Replaces the scale from calculateScaleAndShareRowColumn with one that also
					// leaves room for the row and column bars. It runs after selectRowColumnBar
					// because it reads the current m_ColumnBar and m_RowBar.
					calculateScaleWithRowColumnBar();
				}
		
				//si les barres sont cree
				if ((m_RowBar!=null) && (m_ColumnBar!=null)) {
					// recuperer le point de translation pour avoir l'espace 
					//d'impression pour la table que va occuper la barre des colonnes en haut
					//et de la barre des lignes à gauche
					Point pointTranslateBar = getPointTranslateBar(m_ColumnBar, m_RowBar);	
					
					// On adapte la taille pour avoir le rendu dans l'imprimante!
					Dimension dimColumn = getSizeRowColumn(m_ColumnBar);
					// Each bar is resized to the sum of its column widths and row heights, so it
					// prints at full size and not at its layout size.
					m_ColumnBar.setSize(dimColumn);
					Dimension dimRow = getSizeRowColumn(m_RowBar);
					m_RowBar.setSize(dimRow);
								
					// Scaling comes before translating, so the translation is in unscaled table
					// units. -m_Clip.x and -m_Clip.y bring this page's part of the table to the
					// origin.
					g2d.scale(m_Scale, m_Scale);
					g2d.translate(-m_Clip.x, -m_Clip.y);		
		
					// translation pour imprimer la table
					g2d.translate(pointTranslateBar.x, pointTranslateBar.y);
					//recuperer le clip de la feuilles
					m_ClipInitial = g2d.getClipBounds();
					// The intersection is taken only when the rectangles overlap, because
					// Rectangle.intersection of disjoint rectangles gives a negative width or
					// height.
					m_SomethingToDraw = m_Clip.intersects(m_ClipInitial);
					if(m_SomethingToDraw) {
						m_ClipIntersect11 = m_Clip.intersection(m_ClipInitial);
					}
					if(m_SomethingToDraw) {
						g2d.clip(m_ClipIntersect11);
						((JTable) getDocument()).print(g2d);
						// Rétablir le clip initial
						g2d.setClip(	m_ClipInitial.x, 
									 	m_ClipInitial.y,
									 	m_ClipInitial.width,
									 	m_ClipInitial.height);
						
					}
					
					
					// encadrement de la table
					g2d.setColor(Color.BLACK);
					// Width and height minus one keep the right and bottom edges of the frame
					// inside the clipped area.
					g2d.drawRect(m_Clip.x, m_Clip.y,
							     (int)(m_Clip.getWidth() - 1), 
								 (int)(m_Clip.getHeight() - 1));
		
					// translation inverse
					g2d.translate(-pointTranslateBar.x, -pointTranslateBar.y);
					
					
					// Cancels the two earlier translations, so only the scale remains. The white
					// lines below are placed in scaled coordinates, relative to the point where
					// the table starts after the bar offset.
					g2d.translate(m_Clip.x, m_Clip.y);
							
					//Encadrement des barres
					g2d.setColor(Color.WHITE);
					
					//droite
					g2d.drawLine(	(int)(pointTranslateBar.x + m_Clip.getWidth()),	
									pointTranslateBar.y, 
									(int)(pointTranslateBar.x + m_Clip.getWidth()), 
								  (int)(pointTranslateBar.y + m_Clip.getHeight()));
					
					// bas
					g2d.drawLine( pointTranslateBar.x,
								  (int)(pointTranslateBar.y + m_Clip.getHeight()), 
								  (int)(pointTranslateBar.x + m_Clip.getWidth()),
								  (int)(pointTranslateBar.y + m_Clip.getHeight()));
							
							
					// Le scale peut ne pas être 1
					g2d.scale(1.0 / m_Scale, 1.0 / m_Scale);
		
					
					
					g2d.scale(m_Scale, m_Scale);
					// The row bar is shifted one unit right and placed below the column bar, whose
					// height is pointTranslateBar.y.
					g2d.translate(1, pointTranslateBar.y);
						
		
					//recuperer le clip de la feuille
					m_ClipInitial = g2d.getClipBounds();
					
					//determiner l'intersection entre le clip de la feuille et celui 
					//qui lui est alloué
					Rectangle clipRowBar = new Rectangle(0, 0, 
							m_RowBar.getWidth()-1,
							m_RowBar.getHeight()-1);
					m_ClipIntersect12 = clipRowBar.intersection(m_ClipInitial);
					
					// clipping
					g2d.clip(m_ClipIntersect12);
						
					//imprimer la barre des lignes
					m_RowBar.print(g2d);
					
					// re-cliping
					g2d.setClip(m_ClipInitial);
					
					// encadrement
					g2d.drawRect(0, 0, m_RowBar.getWidth()-1, m_RowBar.getHeight()-1);			 
				
					// translation inverse
					g2d.translate(-1, -pointTranslateBar.y);
		
					//dessiner la barre des colonnes
					g2d.translate(pointTranslateBar.x, 1);
					
					//recuperer le clip de la feuille
					m_ClipInitial = g2d.getClipBounds();
					
					//determiner l'intersection entre le clip de la feuille et celui 
					//qui lui est alloué
					Rectangle clipColumnBar = new Rectangle(0, 0, 
								m_ColumnBar.getWidth()-1,
								m_ColumnBar.getHeight()-1);
					m_ClipIntersect13 = clipColumnBar.intersection(m_ClipInitial);
							
					// clipping
					g2d.clip(m_ClipIntersect13);
									
					// Passing g rather than g2d draws on the same object, because g2d is only a
					// cast of g. The scale, translation and clip set above therefore still apply
					// to the column bar.
					m_ColumnBar.print(g);
					
					// re-clipping
					g2d.setClip(m_ClipInitial);
					
					// encadrement
					g2d.drawRect(0, 0, m_ColumnBar.getWidth()-1, m_ColumnBar.getHeight()-1);
								
					// translation
					g2d.translate(-pointTranslateBar.x, -1);
		
					// Le scale peut ne pas être 1
					g2d.scale(1.0 / m_Scale, 1.0 / m_Scale);		
				}	
					
			} else {
				// en l'absence des barres on dessine la table
				//normale
		    	
					// Appliquer le zoom
					g2d.scale(m_Scale, m_Scale);
						
					g2d.translate(-m_Clip.x, -m_Clip.y);
					//recuperer le clip de la feuille de dessin
					m_ClipInitial = g2d.getClipBounds();
					// clipping
					m_ClipIntersect2 = m_Clip.intersection(m_ClipInitial);
					g2d.clip(m_ClipIntersect2);
					
					// Imprimer la table
					getTableDocument().print(g2d);
						
					// Re-clipping
					g2d.setClip(m_ClipInitial);
						
					// Encadrement de la table
					g2d.setColor(Color.BLACK);
					g2d.drawRect(m_Clip.x, m_Clip.y, (int)(m_Clip.getWidth() - 1), (int)(m_Clip.getHeight() - 1));
		
					
					g2d.translate(m_Clip.x, m_Clip.y);
		
					g2d.setColor(Color.WHITE);
					// droite
					
					 g2d.drawLine((int)m_Clip.getWidth(), 0, 
							  (int)m_Clip.getWidth(), 
							  (int)m_Clip.getHeight());
					
					// bas
					g2d.drawLine( 0, (int)m_Clip.getHeight(), (int)m_Clip.getWidth(), (int)m_Clip.getHeight());
					
					// Le scale peut ne pas être 1
					g2d.scale(1.0 / m_Scale, 1.0 / m_Scale);
			} // impression des  tableaux sans disposition comme une vue normale.
		}
		
	}
	

	/**
	 * Calcule l'échelle par rapport aux tables des colonnes et des lignes
	 * pour chaque page.
	 * @param columnBar
	 * @param rowBar
	 * @param areaTarget
	 * @param shareColumn
	 * @param shareRow
	 * @return
	 */
	private double getScaleForTableWithIndix(JTable columnBar, JTable rowBar, 
			Dimension areaTarget,
			ArrayList<PageToDrawTable> shareColumn, 
			ArrayList<PageToDrawTable> shareRow) {
		double scaleX = 0d;
		double scaleY = 0d;
		double scaleTmp = 0d;
		double scaleMin = 0d;		
				
		// Tries every combination of column page and row page and keeps the smallest scale, so
		// that every page fits with the same scale. If either list is empty the result is 0.
		for (int i = 0; i < shareColumn.size(); i++) {
			for (int j = 0; j < shareRow.size(); j++) {
				// calculer le scale
				PageToDrawTable column = shareColumn.get(i);
				PageToDrawTable row = shareRow.get(j);
				JTable tab = null;
				// Scale 1 gives the part of the table in unscaled units. The bar sizes are added
				// before dividing.
				Rectangle dimPartTable = getClipForRowColumnInTable(row, column, 1);
				double heightTotal = dimPartTable.height + (columnBar != null ? getSizeRowColumn(columnBar).height : 0);
				double widthTotal = dimPartTable.width + (rowBar != null ? getSizeRowColumn(rowBar).width : 0);
				// For example, an area of 600 x 700 with a part of 400 x 1300, a row bar 100 wide
				// and a column bar 100 high gives scaleX 600/500 = 1.2 and scaleY 700/1400 = 0.5,
				// so the scale is 0.5.
				scaleX = areaTarget.getWidth() / widthTotal;
				scaleY = areaTarget.getHeight() / heightTotal;
				scaleTmp = Math.min(scaleX, scaleY);
				
				// Dans la premiere itreation, c'est toujours le minimum!
				if (i == 0 && j == 0)
					scaleMin = scaleTmp;
				if (scaleTmp < scaleMin)
					scaleMin = scaleTmp;
			}
		}
		return scaleMin;
	}

	
	

	/**
	 * Récupérer le point de translation dû aux barres
	 * @param columnBar barre des colonnes
	 * @param rowBar barre des lignes
	 * @return
	 */
	private Point getPointTranslateBar(JTable columnBar, JTable rowBar) {
		Point result = new Point();
		// The table is drawn to the right of the row bar and below the column bar.
		result.setLocation(rowBar.getWidth(), columnBar.getHeight());
		return  result;
	}

	

	/**
	 * Créer la barre des lignes
	 * @param row
	 * @return
	 */
	private JTable makeRowBar(PageToDrawTable row) {
		JTable result = null;		
		
		int sizeRow = row.m_Lignes.size();
		
		// A page with no rows gives a null bar. Print then skips all bar drawing for that page,
		// because it needs both bars to be non-null.
		if (sizeRow != 0) {
			// initialisation de la structure des données
			Object[][]donnees = new Object[sizeRow][1];
			
			//entête
			Object[] columnNames = new Object[1];
			donnees[0][0] = "";
			columnNames[0] = "";
			//remplissage de la colonne
			for (int i = 0; i < sizeRow; i++)
				donnees[i][0] = row.m_Lignes.get(i).num;						
			
			result = new JTable(donnees, columnNames);
			
			//determiner les hauteurs des lignes de result
			for (int j = 0; j < row.m_Lignes.size(); j++) {
				// Copies the source row heights so the bar rows line up with the table rows on the
				// same page.
				int rowHeight = ((JTable)getDocument()).getRowHeight(row.m_Lignes.get(j).num);
				result.setRowHeight(j, rowHeight);
			}
			
			//mettre à blanc la barre des lignes
			makeGrayBar(result);	
			
			//remplir les cases et colonnes
			result.setOpaque(true);
			// The width is measured over every row of the whole table, not only this page's rows,
			// so all row bars have the same width. Math.ceil keeps the widest label from being
			// cut.
			int width = (int) Math.ceil(getHigherRowBarWidth());
			result.getColumnModel().getColumn(0).setWidth(width); 
			Dimension dim = getSizeRowColumn(result);
			result.setSize(dim);
			result.setBackground(Color.lightGray);
		}
		return result;
	}

	

	/**
	 * Créer la barre des colonnes
	 * @param column
	 * @return
	 */
	private JTable makeColumnBar(PageToDrawTable column) {
		JTable result = null;
		
		
		
		int sizeColumn = column.m_Colonnes.size();
		if (sizeColumn != 0) {
			// initialisation de la structure de données
			Object[][]donnees = new Object[1][sizeColumn];
			
			//entête
			Object[] columnNames = new  Object[sizeColumn]; 
			donnees[0][0] = "";
			for (int j = 0; j < sizeColumn; j++) {
				// The single data row holds the source column names. All header names are left
				// empty.
				donnees[0][j] = getTableDocument().getColumnName(column.m_Colonnes.get(j).num);
				columnNames[j] = "";			
			}	
	
			if (sizeColumn != 0)
				columnNames[sizeColumn - 1] = "";
			
			result = new JTable(donnees, columnNames );
			
				
			//determiner les largeurs des colonnes de result
			for (int j = 0; j < column.m_Colonnes.size(); j++) {
				// Copies the source column widths so the bar columns line up with the table
				// columns above them.
				int columnWidth = ((JTable)getDocument()).getColumnModel().getColumn(column.m_Colonnes.get(j).num).getWidth();
				result.getColumnModel().getColumn(j).setWidth(columnWidth);
			}
			//mettre à blanc le header et la colonne
			makeGrayBar(result);
			//remplir les cases et colonnes
			result.setOpaque(true);
			Dimension dim = getSizeRowColumn(result);
			result.setSize(dim);
			result.setBackground(Color.lightGray);
		}	
		return result;
	}

	
	
	/**
	 * Détecter les changement du nombre de pages
	 * @param numRowPage
	 * @param numColumnPage
	 * @param nbPagesRow
	 * @param nbPagesColumn
	 * @param rowColumnBar
	 * @param areaTarget
	 */
	private void propertiesChanged( int numRowPage,
									int numColumnPage,
									int nbPagesRow,
									int nbPagesColumn,
									boolean rowColumnBar, 
									Dimension areaTarget) {	
		// Indiquer si la page a été changée
		m_PageChanged = (m_NumRowPage != numRowPage);
		// m_PageChanged becomes true if either the row page or the column page differs. The fields
		// start at 0 and page numbers are used as 1-based, so the first call always reports a page
		// change.
		if(m_PageChanged) m_NumRowPage = numRowPage;

		m_PageChanged = (m_NumColumnPage != numColumnPage) || m_PageChanged;
		if(m_PageChanged) m_NumColumnPage = numColumnPage;
		
		// Indiquer si un paramètre pour les barres de lignes et de 
		// colonnes a été changée
		m_RowColumnBarChanged = (rowColumnBar != m_RowColumnBar);
		m_RowColumnBar = rowColumnBar;
		
		// Indiquer si on a changé la disposition des pages (lignes, colonnes)
		m_PageCountChanged = (m_NbPagesRow != nbPagesRow);
		// The maps are keyed by page index. New maps are made when the page layout changes, so
		// bars built for the old layout are not reused.
		if(m_PageCountChanged) m_NbPagesRow = nbPagesRow;		
		m_PageCountChanged = (m_NbPagesColumn != nbPagesColumn) || m_PageCountChanged;
		if(m_PageCountChanged) {
						m_NbPagesColumn = nbPagesColumn;
						//on réinitialise les hashMap
										
					m_RowBarMap = new HashMap<Object, JTable>(nbPagesRow);
					m_ColumnBarMap = new HashMap<Object, JTable>(nbPagesColumn);
		}				
		
		// Indiquer si la surface de dessin a été changé
		m_AreaTargetChanged = (m_AreaTarget == null)||(!m_AreaTarget.equals(areaTarget));		
		if(m_AreaTargetChanged) m_AreaTarget = areaTarget;
		
	}

	
	/**
	 * Récupérer le Rectangle (R) capable de capter un rectangle
	 * @param row lignes à tracer sur la table
	 * @param column colonnes à tracer sur la table
	 * @param scale échelle capable d'adapter la table à l'imprimante
	 * @return
	 */
	private Rectangle getClipForRowColumnInTable(PageToDrawTable row, PageToDrawTable column,
												 double scale) {
		double x=0d, y=0d, w=0d, h=0d;	
		// If the page has no rows or no columns, the result is an empty rectangle at the origin.
		if((!row.m_Lignes.isEmpty()) && (!column.m_Colonnes.isEmpty())){
			
			int firstColumn = column.m_Colonnes.get(0).num;
			int lastColumn = column.m_Colonnes.get(column.m_Colonnes.size() - 1).num;
			int firstRow = row.m_Lignes.get(0).num;
			int lastRow = row.m_Lignes.get(row.m_Lignes.size() - 1).num;
			
			// Only the first and last index are read, so the page's rows and columns are taken as
			// one contiguous block. For example, with widths 50, 80 and 60 and columns 1 to 2, x
			// is 50 and w is 140.
			for (int i = 0; i < firstColumn; i++) {
				int widthColumn = (getTableDocument().getColumnModel().getColumn(i).getWidth());
				x += widthColumn * scale;			
			}
									
			//determine la largeur de R
			for (int i = firstColumn; i <= lastColumn; i++) {
				int widthColumn = (getTableDocument().getColumnModel().getColumn(i).getWidth());
				w += widthColumn * scale;			
			}
			
			//determine la hauteur de y
			for (int j=0; j< firstRow; j++) {
				int heightRow = getTableDocument().getRowHeight(j);
				y+=heightRow * scale;
			}
			
			//detrermine la longueur de R
			for (int j = firstRow; j <= lastRow; j++) {
				int heightRow = getTableDocument().getRowHeight(j);
				h+= heightRow * scale;
			}
			
		}		
		// The scaled sums are truncated to int only after they are complete.
		Rectangle result = new Rectangle((int)x, (int)y, (int)w, (int)h);										
		
		return result;
	}
	
	
	/**
	 * Créer une table de gris de lignes et colonnes
	 * @param tab
	 */
	private void makeGrayBar(JTable tab) {
		int columnCount = tab.getColumnModel().getColumnCount();
		int rowCount = tab.getRowCount();
		                   
		DefaultTableCellRenderer cr = new DefaultTableCellRenderer() {                        
			@Override
			public Component getTableCellRendererComponent(JTable table,                                                       
					                    					Object value,                                                       
					                    					boolean isSelected,                                                       
					                    					boolean hasFocus,                                                       
					                    					int row,                                                       
					                    					int column) {                             		
				
				// One renderer instance serves every cell, and the method returns that same
				// component each time.
				Component cell = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				if (row != 0 && column != 0)
				cell.setBackground(Color.WHITE);                             
				return this;                             
			}                        
		};  
		//ceci permet d'appliquer un color render à tout le tableau
		tab.setDefaultRenderer(Object.class, cr);
		
		
	}

	/**
	 * Calculer la taille occupée par un tableau 
	 * contenant une barre de lignes ou colonnes
	 */
	
	private Dimension getSizeRowColumn(JTable tableWithIndix) {
		// Only column widths and row heights are summed. The table header is not counted.
		Dimension result = new Dimension(0, 0);
		int columnCount = tableWithIndix.getColumnModel().getColumnCount();
		int rowCount = tableWithIndix.getRowCount();
		for (int i = 0; i < columnCount; i++) {
			result.width+= tableWithIndix.getColumnModel().getColumn(i).getWidth();
		}
		for (int i = 0; i < rowCount; i++) {
			result.height+= tableWithIndix.getRowHeight(i);
		}
		return result;
	}
	
	/**
	 * Récupérer la plus large cellule entre les cellules des lignes
	 * @return
	 */
	private double getHigherRowBarWidth() {
		double result = 0d;	
		double widthRowMax = 0d;
		double widthRowTmp = 0d;
		//le nombre des cellules go le nb des lignes
		for (int i = 0; i < getTableDocument().getRowCount(); i++) {
			// traiter chaque cellule
			String name  = " " + String.valueOf(i+1) + " ";
			JLabel defaultLabel = new JLabel(name);		
			Font font = defaultLabel.getFont();
			FontMetrics fontMetrics = defaultLabel.getFontMetrics(font);
			widthRowTmp = SwingUtilities.computeStringWidth(fontMetrics, name);
			if ( widthRowTmp  > widthRowMax )
				widthRowMax = widthRowTmp;
		}		
		result = widthRowMax;
		return result;
	}

	/**
	 * Récuperer la plus grande cellule entre les cellule des colonnes
	 * @return
	 */
	private double getHigherColumnBarHeight() {
		double result = 0d;
		double heightColumnMax = 0d;
		double heightColumnTmp = 0d;
		//le nombre des cellules go le nb des colonnes
		for (int i = 0; i < getTableDocument().getColumnModel().getColumnCount(); i++) {
			//traiter chaque cellule
			String name = getTableDocument().getColumnName(i);
			JLabel l = new JLabel(name);
					
			heightColumnTmp = l.getPreferredSize().getHeight();
			
			if ( heightColumnTmp  > heightColumnMax )
				heightColumnMax = heightColumnTmp ;
		}		
		result = heightColumnMax;
		return result;
	}
		

	/**
	 * Calcule le scale pour les colonnes.
	 * @param areaTarget la zone disponible en coordonnées
	 * @param nbPagesRow le nombre de pages pour les lignes
	 * @param nbPagesColumn le nombre de pages pour les colonnes
	 * @return le niveau d'échelle à adopter
	 */
	private double calculateScaleColumn(Dimension areaTarget, int nbPagesRow, int nbPagesColumn) {
				
		double width = areaTarget.getWidth();
		double height = areaTarget.getHeight();
		Dimension docSize = getTableDocument().getSize();
		// The starting scale lets the whole table span the requested number of pages in each
		// direction. For example, 2 column pages of width 500 over a table 1600 wide give 0.625,
		// and 3 row pages of height 700 over a table 3000 high give 0.7, so the scale starts at
		// 0.625.
		double scaleX = nbPagesColumn * width / docSize.getWidth();
		double scaleY = nbPagesRow * height/ docSize.getHeight();
		double scale = Math.min(scaleX, scaleY);
		boolean scaleTooLarge = true;
		// Each pass that fails to place every column within nbPagesColumn pages reduces the scale
		// by 1%. After n passes the scale is the start value times 0.99 to the power n.
		while (scaleTooLarge) {
			boolean noMorePages = false;
			int columnCount = getTableDocument().getColumnCount();
			int currentColumn = 0;
			boolean noMoreColumns = false;
			for (int numPage = 1; (numPage <= nbPagesColumn)&&(!noMoreColumns); numPage++) {
				PageToDrawTable page = new PageToDrawTable();
				double resteDeColonne = 0d;
				double partDeColonne = 0d;
				double widthRestant = areaTarget.getWidth();
				boolean noMorePlaces = false;
				while ((!noMorePlaces)&&(!noMoreColumns))                                        // Remplir la page
					{
					if (currentColumn < getTableDocument().getColumnCount())
						{
						
						if (resteDeColonne == 0d)
							{
							
							double widthCurrentColumn = getTableDocument().getColumnModel().getColumn(currentColumn).getWidth() * scale;
							
							// Columns are placed whole and greedily. A column that does not fit in
							// the remaining width moves to the next page.
							if (widthCurrentColumn <= widthRestant)
								{    
								                        
								RowColumn c = new RowColumn();
								c.num = currentColumn;
								page.m_Colonnes.add(c);
								widthRestant-= widthCurrentColumn;
								
								if (currentColumn == columnCount - 1)
									noMoreColumns = true;
								else
									currentColumn++;
								}
							else if (widthCurrentColumn <= areaTarget.getWidth())
								{   
								noMorePlaces = true;
								}
							else if (widthCurrentColumn > areaTarget.getWidth())
								{   
								// A column wider than a full page resets the scale so that column
								// exactly fills the page width. Moving numPage past the end stops
								// the pass, so the 1% loop runs again from the new scale. For
								// example, a column 800 wide on a 500 page gives 0.625.
								scale = areaTarget.getWidth() / (widthCurrentColumn / scale);
								noMorePlaces = true;
								numPage = nbPagesColumn + 1;
								}
							}
						else
							{   
							if (resteDeColonne <= areaTarget.getWidth())
								
								{                            
								RowColumn c = new RowColumn();
								c.num = currentColumn;                            
								page.m_Colonnes.add(c);
							
								
								if (currentColumn == columnCount - 1)
									noMoreColumns = true;
								else
									currentColumn++;
								}
							else if (resteDeColonne > areaTarget.getWidth())
								{   
								resteDeColonne-= areaTarget.getWidth();
								RowColumn c = new RowColumn();
								c.num = currentColumn;                            
								page.m_Colonnes.add(c);
								noMorePlaces = true;
								}
							}
						}
					else
						noMoreColumns = true;
					}
				}
			if (noMoreColumns)
				scaleTooLarge = false;
			else
				scale*= 0.99;
			}
		return scale;
		}


	private ArrayList<PageToDrawTable> shareColumnWithScale( double scale,
			Dimension areaTarget, 
			int nbPagesRow, 
			int nbPagesColumn) {
		ArrayList<PageToDrawTable> result = new ArrayList<PageToDrawTable>();
		// The list is filled in advance, so every column page index has an entry. Pages after the
		// last column stay empty.
		for (int i = 0; i < nbPagesColumn; i++) result.add(new PageToDrawTable());
		
		double width = areaTarget.getWidth();
		double height = areaTarget.getHeight();
		Dimension docSize = getTableDocument().getPreferredSize();
				

		boolean noMorePages = false;
		int columnCount = getTableDocument().getColumnCount();
		int currentColumn = 0;
		boolean noMoreColumns = false;
		double x = 0d;
		for (int numPage = 1; (numPage <= nbPagesColumn)&&(!noMoreColumns); numPage++) {
			PageToDrawTable page = result.get(numPage-1);
			// x is the running left edge of the page in scaled units.
			page.x=x;
			double resteDeColonne = 0d;
			double partDeColonne = 0d;
			double widthRestant = areaTarget.getWidth();
			boolean noMorePlaces = false;
			while ((!noMorePlaces)&&(!noMoreColumns))                                        // Remplir la page
			{
			if (currentColumn < getTableDocument().getColumnCount())
			{
			
			if (resteDeColonne == 0d)
			{
			
			double widthCurrentColumn = getTableDocument().getColumnModel().getColumn(currentColumn).getWidth() * scale;
			
			if (widthCurrentColumn <= widthRestant)
			{    	
			                // La nouvelle colonne n'occupe pas toute la largeur                        
			RowColumn c = new RowColumn();                        
			c.num = currentColumn;								                        
			page.m_Colonnes.add(c);
			x+= widthCurrentColumn;
			widthRestant-= widthCurrentColumn;
			if (currentColumn == columnCount - 1)
						noMoreColumns = true;
			else
						currentColumn++;
			}
			else if (widthCurrentColumn <= areaTarget.getWidth())
			{                        // Si la  largeur de l'impression dépasse ce qui reste  
			                        // sur la page, mais reste inferieur ce qui reste pour une
			                        // page complete, on passe à la page suivante.
			                        noMorePlaces = true;
			}
			else if (widthCurrentColumn > areaTarget.getWidth())
			{  
			                        // La largeur de la colonne dépasse la largeur d'une page
			                        // On ajuste le scale                     
			                        scale = areaTarget.getWidth() / (widthCurrentColumn / scale);
			                        // Stops filling. The pages filled so far are kept and the
			                        // later ones stay empty.
			                        numPage = nbPagesColumn + 1;
			                        noMorePlaces = true;
			}
			}
					else
			{   
			
			if (resteDeColonne <= areaTarget.getWidth())
			
			{                            // Le reste de la colonne peut figurer sur la page                            
			RowColumn c = new RowColumn();
			c.num = currentColumn;
			x+=resteDeColonne;             
			page.m_Colonnes.add(c);
			if (currentColumn == columnCount - 1)
			noMoreColumns = true;
			else
			currentColumn++;
			}
			else if (resteDeColonne > areaTarget.getWidth())
			{   
			
			// Le reste de la colonne dépasse la largeur d'une page
			resteDeColonne-= areaTarget.getWidth();                            
			RowColumn c = new RowColumn();                            
			c.num = currentColumn;       
			x+= areaTarget.getWidth();
			page.m_Colonnes.add(c);
			noMorePlaces = true;
			}
			}
			}
			else
			noMoreColumns = true;			
			}
			result.set(numPage-1, page);  
			}		
		return result;
	}

	
	/**
	 * Calculer l'échelle (en hauteur)
	 * @param areaTarget
	 * @param nbPagesRow
	 * @param nbPagesColumn
	 * @return
	 */
	private double calculateScaleRow(Dimension areaTarget, int nbPagesRow, int nbPagesColumn) {
		double width = areaTarget.getWidth();
		double height = areaTarget.getHeight();
		Dimension docSize = getTableDocument().getSize();
		double scaleX = nbPagesColumn * width / docSize.getWidth();
		double scaleY = nbPagesRow * height/ docSize.getHeight();
		// Uses the same starting scale as calculateScaleColumn. The 1% reduction below applies to
		// row pages.
		double scale = Math.min(scaleX, scaleY);
		boolean scaleTooLarge = true;
		while (scaleTooLarge) {
			boolean noMorePages = false;
			int rowCount = getTableDocument().getRowCount();
			int currentRow = 0;
			boolean noMoreRows = false;
			double y=0d;
			for (int numPage = 1; (numPage <= nbPagesRow)&&(!noMoreRows); numPage++) {
				double resteDeLigne = 0d;
				double partDeLigne = 0d;
				double heightRestant = areaTarget.getHeight();
				boolean noMorePlaces = false;
				while ((!noMorePlaces)&&(!noMoreRows))                                        // Remplir la page
					{
					if (currentRow < rowCount)
						{
						if (resteDeLigne == 0d)
							{
							double heightCurrentRow = getTableDocument().getRowHeight(currentRow) * scale;						
							if (heightCurrentRow <= heightRestant)
								{                                                        
								RowColumn c = new RowColumn();                        
								c.num = currentRow; 	
								y+=heightCurrentRow;
				                                            
								heightRestant-= heightCurrentRow;
								if (currentRow == currentRow - 1)
									noMoreRows = true;
								else
									currentRow++;
                        
								}
							else if (heightCurrentRow <= areaTarget.getHeight())
								{                                      
								noMorePlaces = true;
								}
							else if (heightCurrentRow > areaTarget.getHeight())
								{  
								// A row taller than a full page resets the scale so that row
								// exactly fills the page height.
								scale = areaTarget.getHeight() / (heightCurrentRow / scale);
				                                             
				                                        numPage = nbPagesColumn + 1;
				                                        noMorePlaces = true;
								}
							}
						else
							{   
							if (resteDeLigne <= areaTarget.getHeight())
								{                        
				                                                   
								RowColumn c = new RowColumn(); 								
								c.num = currentRow;
								y+= resteDeLigne - partDeLigne ;    
				
								if (currentRow == currentRow - 1)
									noMoreRows = true;
								else
									currentRow++;
								}
							else if (resteDeLigne > areaTarget.getHeight())
								{   
								// Le reste de la ligne dépasse la hauteur d'une page                  	
				
								resteDeLigne-= areaTarget.getHeight();                            
								RowColumn c = new RowColumn();                            
								c.num = currentRow;       
								noMorePlaces = true;
								}
							}
						}
					else
						noMoreRows = true;
					}
				}
			if (noMoreRows)
				scaleTooLarge = false;
			else
				scale*= 0.99;
			}
			return scale;
		}
	
	/**
	 * Répartir les lignes sur les pages (en hauteur)
	 * @param scale
	 * @param areaTarget
	 * @param nbPagesRow
	 * @param nbPagesColumn
	 * @return
	 */
	private ArrayList<PageToDrawTable> shareRowWithScale( double scale,
			Dimension areaTarget, 
			int nbPagesRow, 
			int nbPagesColumn) {
			ArrayList<PageToDrawTable> result = new ArrayList<PageToDrawTable>();
			for (int i = 0; i < nbPagesRow; i++) result.add(new PageToDrawTable());
			
			double width = areaTarget.getWidth();
			double height = areaTarget.getHeight();
			Dimension docSize = getTableDocument().getPreferredSize();
					
			
			boolean noMorePages = false;
			int rowCount = getTableDocument().getRowCount();
			int currentRow = 0;
			boolean noMoreRows = false;
			double y=0d;
			for (int numPage = 1; (numPage <= nbPagesRow)&&(!noMoreRows); numPage++) {
				// A fresh page replaces the empty one added in advance when it is stored at the
				// end of the pass.
				PageToDrawTable page = new PageToDrawTable();
				// y is the running top edge of the page in scaled units.
				page.y = y;
				
				double resteDeLigne = 0d;
				double partDeLigne = 0d;
				double heightRestant = areaTarget.getHeight();
				boolean noMorePlaces = false;
				while ((!noMorePlaces)&&(!noMoreRows))                                        // Remplir la page
				{
					if (currentRow < rowCount)	{
						if (resteDeLigne == 0d)	{
			
							double heightCurrentRow = getTableDocument().getRowHeight(currentRow) * scale;
								
							if (heightCurrentRow <= heightRestant)
							{    	
							                // La nouvelle ligne n'occupe pas toute la hauteur                        
								RowColumn c = new RowColumn();                        
								c.num = currentRow; 								                        
								page.m_Lignes.add(c);
								y+=heightCurrentRow ;
								heightRestant-= heightCurrentRow;
								if (currentRow == currentRow - 1)
											noMoreRows = true;
								else
											currentRow++;
							}
							else if (heightCurrentRow <= areaTarget.getHeight())
							{                        // Si la hauteur de la ligne dépasse ce qui reste  
							                        // sur la page, on passe à la page suivante.
							                        noMorePlaces = true;
							}
							else if (heightCurrentRow > areaTarget.getHeight())
							{  
							                        // On ajuste le scale                     
							                        scale = areaTarget.getHeight() / (heightCurrentRow / scale);
							                        numPage = nbPagesColumn + 1;										
							                        noMorePlaces = true;
							}
					    }
						else {   
							if (resteDeLigne <= areaTarget.getHeight()) {		
								// Le reste de la ligne peut figurer sur la page
								RowColumn c = new RowColumn();
								c.num = currentRow;
								y+=resteDeLigne-partDeLigne;
								
								page.m_Colonnes.add(c);								
								if (currentRow == currentRow - 1)
									noMoreRows = true;
								else
									currentRow++;
							}
							
							else if (resteDeLigne > areaTarget.getHeight()) {   
							//	 Le reste de la ligne dépasse la hauteur d'une page
							resteDeLigne-= areaTarget.getHeight();                            
							RowColumn c = new RowColumn();                            
							c.num = currentRow;       
							page.m_Colonnes.add(c);
							noMorePlaces = true;
							}
						}
					}
					else
						noMoreRows = true;			
					}
				
				
				result.set(numPage-1, page);  
				}
		
			
			return result;
		}
		

	
	
	

	
	/**
	 * Calcule du rectangle à blanchir. Le rectangle est calculé à partir
	 * de m_AreaTarget et de l'intersection avec m_ClipInitial.
	 */
	private void calculateClipABlanchir() {
		// Math.ceil makes sure a fractional area is fully covered. The intersection keeps the
		// cleared area inside the current clip.
		m_ClipABlanchir = new Rectangle(0, 0,                                 // Position du rectangle à blanchir 
				                        (int)Math.ceil(m_AreaTarget.getWidth()), 
				                        (int)Math.ceil(m_AreaTarget.getHeight()));

		// Intersection avec le rectangle clipInitial
		m_ClipABlanchir = m_ClipABlanchir.intersection(m_ClipInitial);
	}
	

	private void calculateScaleAndShareRowColumn()	{
		// Calculer l'échelle par rapport à la zone de dessin   		
		double scaleX = calculateScaleColumn(m_AreaTarget, m_NbPagesRow, m_NbPagesColumn);
		double scaleY = calculateScaleRow(m_AreaTarget, m_NbPagesRow, m_NbPagesColumn);
		// The smaller of the two scales is taken, so that both the column split and the row split
		// fit their page counts.
		m_Scale = Math.min(scaleX,  scaleY);
		//calculer les lignes et les colonnes à afficher sur chaque page pour chaque X et Y
		m_ShareColumn = shareColumnWithScale(m_Scale, m_AreaTarget, m_NbPagesRow, m_NbPagesColumn);
		m_ShareRow = shareRowWithScale(m_Scale , m_AreaTarget, m_NbPagesRow, m_NbPagesColumn);
	}	

	
	/**
	 * Selectionnner les parties de la table de colonnes et lignes à afficher
	 * sur la page
	 */
	private void selectRowAndColumnForThisPage() {
		// Page numbers are 1-based. 0, or a number larger than the split list, makes ArrayList.get
		// throw.
		m_PageToDrawTableColumn = m_ShareColumn.get(m_NumColumnPage - 1);
		m_PageToDrawTableRow = m_ShareRow	.get(m_NumRowPage - 1);
	}
	
	/**
	 * calculer le clip de la table à partir de l'intersection
	 * du pageToDrawTableRow et du pageToDrawTableColumn
	 */
	private void calculateClip() {

		// Scale 1 gives the clip in unscaled table coordinates. Print applies m_Scale through the
		// Graphics2D transform.
		m_Clip  = getClipForRowColumnInTable(m_PageToDrawTableRow, 
				 								m_PageToDrawTableColumn, 1);
	}
	
	/**
	 * Initialiser l'affichage pour les barres des lignes et columnes
	 */
	private void initializeRowColumnBar() {		
		// The maps must already exist. propertiesChanged creates them the first time the page
		// counts differ from their initial 0.
		m_ColumnBarMap.clear();
		m_RowBarMap.clear();
	}
	
	/**
	 * Selectionner les éléments des barres de lignes et columnes
	 * à afficher sur la page
	 */
	private void selectRowColumnBar() {
    	//si ce n'est pas deja fait, on la cree et on l'affiche
		
        
		if (!m_ColumnBarMap.containsKey(m_NumColumnPage - 1))	{
		    	// Si ce n'est pas deja fait, on la cree et on l'affiche
			JTable c = makeColumnBar(m_PageToDrawTableColumn);
			m_ColumnBarMap.put(m_NumColumnPage - 1, c);
		}	
		if (!m_RowBarMap.containsKey(m_NumRowPage - 1))	{
		    	// Si ce n'est pas deja fait, on la cree et on l'affiche
			JTable r = makeRowBar(m_PageToDrawTableRow);
			m_RowBarMap.put(m_NumRowPage - 1, r);
		}
		
		m_RowBar = m_RowBarMap.get(m_NumRowPage - 1);
		
		m_ColumnBar = m_ColumnBarMap.get(m_NumColumnPage-1);							
	}
	
	/**
	 * Calculer l'échelle pour les barres de lignes et colonnes
	 */
	private void calculateScaleWithRowColumnBar() {
		m_Scale = getScaleForTableWithIndix(m_ColumnBar, m_RowBar, 
				m_AreaTarget, m_ShareColumn, m_ShareRow);
	}
	
	
	
	
	
	
	
	
	
    /**
     * Renvoie le document comme un JTable
     */
    public JTable getTableDocument()
    {
        return (JTable)getDocument();
    }
    
    /**
     * Renvoie le document, qui doit être un JTable
     */
    @Override
    public Object getDocument()
    {
    	// setDocument accepts any Component, but this getter rejects everything except a JTable. A
    	// non-table document therefore fails here, on first use.
    	Object result = super.getDocument();
    	if (result instanceof JTable)
    	{
        	Component comp = (Component)result;
            return (JTable)result;
    	}
    	else
    	{
    		String classStr = result.getClass().getName();
    		throw new RuntimeException("Invalid objet '" + classStr + "'. Must be JTable type.");
    	}
    }
    
    /**
     * Affecte le document, qui doit être un Component
     */
    @Override
    public void setDocument(Object doc)
    {
        // Null is rejected at once, so getDocument never sees it from this setter.
        if (doc == null)
        	throw new NullPointerException();
        
        if (!(doc instanceof Component))
		{
			String classStr = doc.getClass().getName();
			throw new RuntimeException("Invalid objet '" + classStr + "'. Must be Component type.");
		}
        
        m_Document = doc;
    }

    private int m_NumRowPage = 0;

    private int m_NumColumnPage = 0;

    private int m_NbPagesRow = 0;

    private int m_NbPagesColumn = 0;
    
    private Dimension m_AreaTarget = null;

    private Rectangle m_ClipABlanchir = null;
            
    private Rectangle m_ClipIntersect2 = null;

    private Rectangle m_ClipIntersect1 = null;

	private double m_Scale;

	private ArrayList<PageToDrawTable> m_ShareColumn;

	private ArrayList<PageToDrawTable> m_ShareRow;

	private Rectangle m_Clip;
	
	private Rectangle m_ClipIntersect11;
	private Rectangle m_ClipIntersect12;
	private Rectangle m_ClipIntersect13;


	private boolean m_RowColumnBar;

	private boolean m_PageChanged = false;

	private boolean m_PageCountChanged;

	private boolean m_AreaTargetChanged;

	private HashMap<Object, JTable> m_RowBarMap ;

	private HashMap<Object, JTable> m_ColumnBarMap;

	private PageToDrawTable m_PageToDrawTableColumn = null;

	private PageToDrawTable m_PageToDrawTableRow = null;

	private Rectangle m_ClipInitial;
	JTable m_RowBar = null;
	JTable m_ColumnBar = null;
}

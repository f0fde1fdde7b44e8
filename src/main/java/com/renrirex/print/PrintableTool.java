package com.renrirex.print;

import com.renrirex.core.time.TimeCalendar;
import com.renrirex.graphic.core.utils.PagePrinter;
import com.renrirex.graphic.mvc.view.Page;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.ImageObserver;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Outil interne pour l'impression
 * Gere le calcul des dimensions (notamment pour effectuer les decoupages necessaires a l'impression multi-pages)
 * et l'impression des "entetes" de page (options d'impression...)
 *
 * @see Page
 */

public class PrintableTool {
	
	/** 
	 * Nombre maximum de pages imprimees en multiple. 
	 */
	public static final int s_MaxPrintingPages = 100; 
	
	/** Constructeur */
	public PrintableTool(PrintingOptions PrintingOptions) {
		// The options are shared, not copied, so the setPagesCount calls below change the caller's
		// object.
		m_PrintingOptions = PrintingOptions;
	}
	
	/**
	 * Calcul de la largeur de l'impression a effectuer
	 *
	 * @param	PageFormat
	 * 	Format de la page a imprimer
	 * @param	Graphics
	 * 	Contexte graphique utilise pour l'impression
	 */
	 
	public float computeWidth(PageFormat PageFormat, Graphics Graphics) {
		float Width = (float) PageFormat.getImageableWidth();
		// With a frame, one '0' width is kept free on each side. For example, an imageable width
		// of 540 and a '0' width of 7 give 526.
		if (getPrintingOptions().getFramePrint()) {
			int Margin = getWidthMargin(Graphics);
			Width -= (Margin + Margin);
		}
		return Width;
	}

	/**
	 * Calcul de la marge laterale des pages imprimees en fonction de la police et ses options courantes
	 *
	 * @param	Graphics
	 * 	Contexte graphique utilise pour l'impression
	 */

	protected int getWidthMargin(Graphics Graphics) {
		FontMetrics FMetrics = Graphics.getFontMetrics();
		// The width of the digit '0' in the current font is the unit for all side margins.
		int charWidth = FMetrics.charWidth('0');

		return charWidth;
	}
	
	/**
	 * Calcul de l'ordonnee d'origine de la zone d'impression
	 *
	 * @param PageFormat
	 * 	Format de la page a imprimer
	 * @param	Graphics
	 * 	Contexte graphique a utiliser pour l'impression
	 */

	public float computeY(PageFormat PageFormat, Graphics Graphics) {
		float Y = (float) PageFormat.getImageableY();
		// This moves the content down by whatever computeHeight took off. With a frame, imageable
		// Y 36, line height 12 and descent 3 give 36 + 30 = 66.
		Y += (PageFormat.getImageableHeight() - computeHeight(PageFormat, Graphics));
		return Y;
	}

	/**
	 * Calcul de l'abscisse d'origine de la zone d'impression
	 *
	 * @param	PageFormat
	 * 	Format de la page a imprimer
	 * @param	Graphics
	 * 	Contexte graphique a utiliser pour l'impression
	 */

	public float computeX(PageFormat PageFormat, Graphics Graphics) {
		float X = (float) PageFormat.getImageableX();
		// With a frame this lands one margin inside the imageable area: 36 + (540 - 526) / 2 = 43.
		X +=
			(
				PageFormat.getImageableWidth()
					- computeWidth(PageFormat, Graphics)) / 2;
		return X;
	}
	/**
	 * Calcul de la hauteur de l'impression a effectuer
	 *
	 * @param	PageFormat
	 * 	Format de la page a imprimer
	 * @param	Graphics
	 * 	Contexte graphique a utiliser pour l'impression
	 */

	public float computeHeight(PageFormat PageFormat, Graphics Graphics) {
		float Height = (float) PageFormat.getImageableHeight();

		if (getPrintingOptions().getFramePrint() || getPrintingOptions().getHeaderPrint()) {
			FontMetrics FMetrics = Graphics.getFontMetrics();
			// This keeps room for two text lines and two descents, the same shape as the header
			// band. It is measured with the current font of the Graphics, while printHeader uses
			// the header font.
			Height -=
				(FMetrics.getHeight()
					+ FMetrics.getHeight()
					+ FMetrics.getDescent()
					+ FMetrics.getDescent());
		}

		return Height;
	}

	protected String getPrintingInfo() {
		// The user name comes from the options. If it was never set, string concatenation writes
		// "null".
		String Info = "Imprimé le ";
		Info += TimeCalendar.getDayNumberSt() + " ";
		Info += TimeCalendar.getMonthName() + " ";
		Info += TimeCalendar.getYearSt() + " à ";
		Info += TimeCalendar.getHourSt() + ":";
		Info += TimeCalendar.getMinuteSt() + " par ";
		Info += getPrintingOptions().getUserName();
		return Info;
	}

	public int getCurrentPage() {
		// This is a zero-based index. printHeader reads it for the page number.
		return m_CurrentPage;
	}

	public void setCurrentPage(int CurrentPage) {
		m_CurrentPage = CurrentPage;
	}

	/** Affichage du cadre delimitant l'impression d'une page */
	public void printFrame(Graphics2D Graphics2D, PageFormat PageFormat) {

		if (getPrintingOptions().getFramePrint()) {
			// This outlines the whole imageable area in the current colour, not the narrower
			// content area.
			Graphics2D.drawRect(
				(int) PageFormat.getImageableX(),
				(int) PageFormat.getImageableY(),
				(int) PageFormat.getImageableWidth(),
				(int) PageFormat.getImageableHeight());
		}
	}

	/**
	 * Calcul du nombre de pages en largeur pour une impression a faire a partir du contexte graphique specifie
	 */
	protected int computeNbPagesWidth(
		Image Image,
		ImageObserver obs,
		Graphics Graphics,
		PageFormat PageFormat) {
		int wImage = Image.getWidth(obs);
		float wPage = computeWidth(PageFormat, Graphics);
		// Float division is rounded up. An image width of 1000 over a page width of 526 gives 1,
		// plus 1 for the remainder, so 2 columns. A width of 0 gives 0 columns.
		int nbPagesX = (int) (wImage / wPage);
		if (wImage % wPage != 0)
			nbPagesX++;
		return nbPagesX;
	}

	/**
	 * Calcul du nombre de pages en largeur pour une impression a faire a partir du contexte graphique specifie
	 */
	protected int computeNbPagesWidth(
		Component Component,
		Graphics Graphics,
		PageFormat PageFormat) {
		int wComponent = Component.getWidth();
		float wPage = computeWidth(PageFormat, Graphics);
		// This rounds up the same way as for images, using the component's current width.
		int nbPagesX = (int) (wComponent / wPage);
		if (wComponent % wPage != 0)
			nbPagesX++;
		return nbPagesX;
	}
	
	/**
	 * Calcul du nombre de pages en hauteur par une impression à faire
	 */

	protected int computeNbPagesHeight(
		Image Image,
		ImageObserver ImageObserver,
		Graphics Graphics,
		PageFormat PageFormat) {

		/* Recuperation de la hauteur de l'image:*/
		int hImage = Image.getHeight(ImageObserver);

		/* Recuperation de la hauteur de la page a imprimer:*/
		double hPage = computeHeight(PageFormat, Graphics);

		/* Calcul du nombre de pages en hauteur:*/
		int nbPagesY = (int) (hImage / hPage);
		// This rounds up like the width: any leftover height needs one more page row.
		if (hImage % hPage != 0)
			nbPagesY++;

		return nbPagesY;
	}

	/**
	 * Calcul du nombre de pages en hauteur par une impression à faire
	 */

	protected int computeNbPagesHeight(
		Component Component,
		Graphics Graphics,
		PageFormat PageFormat) {

		/* Recuperation de la hauteur du composant:*/
		int HeightComponent = Component.getHeight();

		/* Recuperation de la hauteur de la page à imprimer:*/
		double hPage = computeHeight(PageFormat, Graphics);

		/* Calcul du nombre de pages en hauteur:*/
		int nbPagesY = (int) (HeightComponent / hPage);
		// This rounds up the same way, from the component's current height.
		if (HeightComponent % hPage != 0)
			nbPagesY++;

		return nbPagesY;
	}
	

	/**
	 * Calcul du nombre de pages necessaires pour une impression a effectuer en fonction d'un objet <code>Image</code>
	 */

	public int computeNbPages(
		Image Image,
		ImageObserver ImageObserver,
		Graphics Graphics,
		PageFormat PageFormat) {

		/* Calcul du nombre de pages en hauteur et en largeur:*/
		int nbPagesY =
			computeNbPagesHeight(Image, ImageObserver, Graphics, PageFormat);
		int nbPagesX =
			computeNbPagesWidth(Image, ImageObserver, Graphics, PageFormat);
		// This is the number of tiles in the grid. It is 0 when either dimension is 0.
		int nbPages = nbPagesY * nbPagesX;

		return nbPages;
	}

	/**
	 * Calcul du nombre de pages necessaires pour une impression a effectuer en fonction d'un objet <code>Component</code>
	 */

	public int computeNbPages(
		Component Component,
		Graphics Graphics,
		PageFormat PageFormat) {

		/* Calcul du nombre de pages en hauteur et en largeur:*/
		int nbPagesY = computeNbPagesHeight(Component, Graphics, PageFormat);
		int nbPagesX = computeNbPagesWidth(Component, Graphics, PageFormat);
		int nbPages = nbPagesY * nbPagesX;

		return nbPages;
	}
	
	/**
	 * Impression mono-page (le contenu est reduit pour tenir dans la page)
	 *
	 * @return
	 * 	La valeur <code>PAGE_EXISTS</code> si la page
	 *  <code>pageIndex</code> existe;<BR>
	 * 	La valeur <code>NO_SUCH_PAGE</code> sinon. 
	 */
	 
	protected int printSinglePage(
		Image Image,
		ImageObserver ImageObserver,
		Graphics Graphics,
		PageFormat PageFormat,
		int pageIndex)
	{
		int Status = Printable.NO_SUCH_PAGE;
		// Single-page mode only ever prints page 0. Any other index returns NO_SUCH_PAGE and ends
		// the job.
		boolean isSinglePage = (pageIndex == 0);
		if (isSinglePage) {
			float wPage = computeWidth(PageFormat, Graphics);
			float hPage = computeHeight(PageFormat, Graphics);

			float wImage = Image.getWidth(ImageObserver);
			float hImage = Image.getHeight(ImageObserver);

			/* Fixation du nombre de pages à imprimer:*/
			PrintingOptions PrintingOptions = getPrintingOptions();
			// The count is set before printHeader because the header prints it.
			PrintingOptions.setPagesCount(1);

			/* Mise à jour du numero de page*/
			setCurrentPage(pageIndex);

			/* Impression de l'entete:*/
			printHeader((Graphics2D) Graphics, PageFormat);

			/* Impression du cadre de la page*/
			printFrame((Graphics2D) Graphics, PageFormat);

			/* Translation du contexte graphique à la position de la page a imprimer:*/
			Graphics.translate(
				(int) computeX(PageFormat, Graphics),
				(int) computeY(PageFormat, Graphics));

			/* Si l'image est plus grande que la page*/
			if (wImage > wPage || hImage > hPage) {

				/* Calcul du facteur d'echelle necessaire pour imprimer l'image dans la page*/
				float scaleX = wPage / wImage;
				float scaleY = hPage / hImage;
				// The smaller factor keeps the aspect ratio. A 526 x 700 page and a 1052 x 700
				// image give 0.5 and 1, so 0.5. Smaller images are never enlarged.
				float scaleXY = Math.min(scaleX, scaleY);

				/* Application de la mise à l'echelle à l'affichage de l'image*/
				Graphics2D Graphics2D = (Graphics2D) Graphics;
				// The scale comes after the translate, so the offset stays in page units and only
				// the image shrinks.
				Graphics2D.scale(scaleXY, scaleXY);

			}

			/* Activation de l'anti alias*/
			((Graphics2D) Graphics).setRenderingHint(
				RenderingHints.KEY_ANTIALIASING,
				RenderingHints.VALUE_ANTIALIAS_ON);

			/* Impression de l'image*/
			Graphics.drawImage(Image, 0, 0, ImageObserver);

			/* Indique qu'au moins une page a ete imprimee*/
			Status = Printable.PAGE_EXISTS;
		}

		return Status;
	}

	/**
	 * Effectue au prealable la selection entre les modes d'impression monopage et multipage
	 * de manière transparente - se base sur une propriete booleenne generale a l'ensemble des pages imprimees...
	 *
	 * @return
	 * 	La valeur <code>PAGE_EXISTS</code> si la page
	 *  <code>pageIndex</code> existe;<BR>
	 * 	La valeur <code>NO_SUCH_PAGE</code> sinon. 
	 */
	 
	public int printImage(
		Image Image,
		ImageObserver ImageObserver,
		Graphics Graphics,
		PageFormat PageFormat,
		int pageIndex)
		throws PrinterException {
		int Status = Printable.NO_SUCH_PAGE;

		// The mode is read again on every page call, so it must stay the same during a job.
		if (getPrintingOptions().getMultiplePagesPrint()) {
			Status =
				printMultiplePage(
					Image,
					ImageObserver,
					Graphics,
					PageFormat,
					pageIndex);
		} else {
			Status =
				printSinglePage(
					Image,
					ImageObserver,
					Graphics,
					PageFormat,
					pageIndex);
		}

		return Status;
	}


	/**
	 * Effectue au prealable la selection entre les modes d'impression monopage et multipage
	 * de manière transparente
	 *
	 * @return
	 * 	La valeur <code>PAGE_EXISTS</code> si la page
	 *  <code>pageIndex</code> existe;<BR>
	 * 	La valeur <code>NO_SUCH_PAGE</code> sinon. 
	 */

	public int printComponent(
		Component Component,
		Graphics Graphics,
		PageFormat PageFormat,
		int pageIndex)
		throws PrinterException {
		int Status = Printable.NO_SUCH_PAGE;

		if (getPrintingOptions().getMultiplePagesPrint()) {
			Status =
				printMultiplePage(Component, Graphics, PageFormat, pageIndex);
		} else {
			Status =
				printSinglePage(Component, Graphics, PageFormat, pageIndex);
		}

		return Status;

	}

	/**
	 * This prints a single page only. PagePrinter lays out the content starting at the height
	 * returned by printHeader, which is 0 when there is no header.
	 */
	public int printGraphic(
		Page Page,
		Graphics Graphics,
		PageFormat pageFormat,
		int pageIndex,
		int Align)
		throws PrinterException {
		int Status = Printable.NO_SUCH_PAGE;
		boolean isSinglePage = (pageIndex == 0);
		if (isSinglePage) {
			/* Fixation du nombre de pages à imprimer:*/
			PrintingOptions PrintingOptions = getPrintingOptions();
			// The count is set before the header, so the header shows a total of 1.
			PrintingOptions.setPagesCount(1);

			/* Mise à jour du numero de page*/
			setCurrentPage(pageIndex);

			/* Impression de l'entete:*/
			int y = printHeader((Graphics2D) Graphics, pageFormat);

			/* Impression du cadre de la page*/
			printFrame((Graphics2D) Graphics, pageFormat);

			PagePrinter flowPrinter = new PagePrinter(Page);
			flowPrinter.setAlignement(Align);
			Status =
				flowPrinter.print(Graphics, pageFormat, pageIndex, y);

		}
		return Status;
	}

	/**
	 * Impression multiple page du contenu de l'objet <code>Image</code>
	 *
	 * @param	Image
	 * 	Image à imprimer
	 * @param	ImageObserver
	 * 	Observateur de l'image
	 * @param	Graphics
	 * 	Contexte graphique à utiliser lors de l'impression
	 * @param	PageFormat
	 * 	Format de la page à imprimer
	 * @param	pageIndex
	 * 	Numero de la page à imprimer
	 * @return
	 * 	La valeur <code>PAGE_EXISTS</code> si la page
	 *  <code>pageIndex</code> existe;<BR>
	 * 	La valeur <code>NO_SUCH_PAGE</code> sinon. 
	 */
	 
	protected int printMultiplePage(
		Image Image,
		ImageObserver ImageObserver,
		Graphics Graphics,
		PageFormat PageFormat,
		int pageIndex)
		throws PrinterException {
		int Status = Printable.NO_SUCH_PAGE;

		/* Calcul du nombre de pages en largeur et en hauteur*/
		int nbPagesX =
			computeNbPagesWidth(Image, ImageObserver, Graphics, PageFormat);
		int nbPagesY =
			computeNbPagesHeight(Image, ImageObserver, Graphics, PageFormat);
		// The limit is checked on every call, so a grid of more than 100 tiles fails at page 0
		// before anything is drawn.
		int nbPages = nbPagesX * nbPagesY;
		/* Limitation du nombre de pages imprimables*/
		   
		if (nbPages > s_MaxPrintingPages){
			throw new PrinterException("Le nombre de pages imprimables maximum est de " + s_MaxPrintingPages);
		}else if (pageIndex < nbPages) {
			/* Fixation du nombre de pages a imprimer*/
			PrintingOptions PrintingOptions = getPrintingOptions();
			// The count and index are stored before printHeader, which reads both for "page x sur
			// y".
			PrintingOptions.setPagesCount(nbPages);

			/* Mise à jour du numero de la page*/
			setCurrentPage(pageIndex);

			/* Impression de l'entete*/
			printHeader((Graphics2D) Graphics, PageFormat);

			/* Impression du cadre d'impression:*/
			printFrame((Graphics2D) Graphics, PageFormat);

			/* Definition du contexte graphique à utiliser:*/
			Graphics.translate(
				(int) computeX(PageFormat, Graphics),
				(int) computeY(PageFormat, Graphics));

			/* Recuperation des dimensions de la page a imprimer:*/
			int wPage = (int) computeWidth(PageFormat, Graphics);
			// The sizes are cut to whole points so that the tile offsets below are integers.
			int hPage = (int) computeHeight(PageFormat, Graphics);

			/* Recuperation des dimensions de l'image a imprimer:*/
			int wImage = Image.getWidth(ImageObserver);
			int hImage = Image.getHeight(ImageObserver);

			/* Recuperation des coordonnees du morceau d'image a imprimer:*/
			int iCol = pageIndex % nbPagesX;
			// Tiles run row by row. With 2 columns, page 3 is column 1, row 1, taken from x =
			// wPage, y = hPage.
			int iLig = pageIndex / nbPagesX;

			int x = iCol * wPage;
			int y = iLig * hPage;

			int wSubImage = Math.min(wPage, wImage - x);
			// The last column and row are cut down to what remains of the image. Transparent
			// pixels are drawn over white.
			int hSubImage = Math.min(hPage, hImage - y);

			/* Impression de cette partie de l'image:*/
			Graphics.drawImage(
				Image,
				0,
				0,
				wSubImage,
				hSubImage,
				x,
				y,
				x + wSubImage,
				y + hSubImage,
				Color.white,
				ImageObserver);

			/* Signale en fin de methode que l'impression a au moins produit une page*/
			Status = Printable.PAGE_EXISTS;

		}

		return Status;
	}


	/**
	 * Construction de la graine pour les informations propres a la page (de la forme "page x sur y"):
	 * permet ensuite d'extraire la longueur en caracteres de cette "graine", etc
	 */
	protected String getPagesInfo(int numPage) {
		// Page numbers are shown one-based: index 0 prints "page 1 sur N".
		String PagesInfo = "page " + Integer.toString(numPage + 1);
		PagesInfo
			+= (" sur "
				+ Integer.toString(getPrintingOptions().getPagesCount()));
		return PagesInfo;
	}

	/**
	 * Impression (eventuelle, si header<code>PrintingOptions</code> l'indiquant) de l'entete du document a imprimer.
	 *
	 * Se base sur l'outil d'impression <code>PrintableTool</code> pour determiner les dimensions d'impression.
	 *
	 * @return
	 * 	Compte-rendu d'execution:<BR>
	 * 	hauteur de la zone imprimee.
	 */
	 
	public int printHeader(Graphics2D Graphics2D, PageFormat PageFormat) {
		// This stays 0 when the header is off, so callers start the content at the top.
		int yHeader = 0;
		/* Verification de la presence du cartouche d'information (specifie dans les options d'impression)*/
		if (getPrintingOptions().getHeaderPrint()) {

			/* Definition de l'attribut de trace du cartouche d'information:*/
			Graphics2D.setColor(Color.lightGray);

			/* Sauvegarde de la police courante */
			Font oldFont = Graphics2D.getFont();

			/* Changement de police et enregistrement des attributs de celle-ci*/
			Graphics2D.setFont(getPrintingOptions().getHeaderFont());
			// Every header size below comes from the header font, not the content font.
			FontMetrics fMetrics = Graphics2D.getFontMetrics();

			/* Dimensions de la marge laterale du cartouche:*/
			int initX = fMetrics.charWidth('0');

			/* Calcul de la hauteur du cartouche:*/
			int yFont =
				fMetrics.getHeight() + fMetrics.getHeight() + fMetrics.getDescent() + fMetrics.getDescent();

			/* Recuperation de la hauteur de la ligne:*/
			int hText = fMetrics.getHeight();

			/* Recuperation des coordonnees du cartouche:*/
			float x = (float) PageFormat.getImageableX();
			float y = (float) PageFormat.getImageableY();

			/* Construction du rectangle du cartouche:*/
			Rectangle rect =
				new Rectangle(
					(int) x,
					(int) y,
					(int) PageFormat.getImageableWidth(),
					yFont);

			/* Remplissage du cartouche*/
			Graphics2D.fill(rect);

			/* Changement de l'attribut de trace*/
			Graphics2D.setColor(Color.black);

			/* Dessin du cartouche*/
			Graphics2D.draw(rect);

			/* Correction en y pour centre le texte en dessous du remplissage*/
			y += hText;

			/* Dessin de la premiere ligne du cartouche:*/
			Graphics2D.drawString(
				getPrintingOptions().getJobName(),
				x + initX,
				y);

			/* Correction en y et dessin de la deuxieme ligne:*/
			y += hText;
			Graphics2D.drawString(getPrintingInfo(), x + initX, y);

			/* Dessin du numero de page:*/
			String PagesInfo = getPagesInfo(getCurrentPage());
			int lenPageInfo = PagesInfo.length();
			// This is right-aligned by estimate: each character counts as one '0' width, plus one
			// spare. "page 1 sur 3" (12 characters) with a '0' width of 5 starts at the right edge
			// of the imageable area minus 65.
			x = (int) (PageFormat.getImageableX() + PageFormat.getImageableWidth()) - (lenPageInfo + 1) * initX;
			Graphics2D.drawString(PagesInfo, x, y);

			/* Dimension de la hauteur d'impression de l'entete.*/
			yHeader += (yFont + fMetrics.getAscent() + fMetrics.getAscent());

			/* Restitution de la precedente police:*/
			Graphics2D.setFont(oldFont);
		}

		// This is the band height plus two ascents of spacing. Only the font is restored; the
		// colour stays black.
		return yHeader;
	}

	/**
	 * Impression monopage du contenu de l'objet <code>Component</code>
	 *
	 * @param	pageIndex
	 * 	Numero de la page à imprimer
	 * @return
	 * 	La valeur <code>PAGE_EXISTS</code> si la page
	 *  <code>pageIndex</code> existe;<BR>
	 * 	La valeur <code>NO_SUCH_PAGE</code> sinon. 
	 */
	 
	protected int printSinglePage(
		Component Component,
		Graphics Graphics,
		PageFormat PageFormat,
		int pageIndex) {
		int Status = Printable.NO_SUCH_PAGE;
		// This prints a single page only, as in the image version.
		boolean isSinglePage = (pageIndex == 0);
		if (isSinglePage) {
			float wPage = computeWidth(PageFormat, Graphics);
			float hPage = computeHeight(PageFormat, Graphics);

			float wComponent = Component.getWidth();
			float hComponent = Component.getHeight();

			// The header, frame, scale and printAll go through this wrapper, while the translate
			// below is applied to the Graphics it wraps.
			GraphicsBugFix GraphicsBugFix = new GraphicsBugFix((Graphics2D) Graphics);

			/* Fixation du nombre de pages à imprimer:*/
			PrintingOptions PrintingOptions = getPrintingOptions();
			// The count is set before the header, which prints it.
			PrintingOptions.setPagesCount(1);

			/* Mise à jour du numero de page*/
			setCurrentPage(pageIndex);

			/* Impression de l'entete:*/
			printHeader(GraphicsBugFix, PageFormat);

			/* Impression du cadre de la page*/
			printFrame(GraphicsBugFix, PageFormat);

			/* Translation du contexte graphique à la position de la page a imprimer:*/
			Graphics.translate(
				(int) computeX(PageFormat, Graphics),
				(int) computeY(PageFormat, Graphics));

			/* Si le composant est plus grand que la page*/
			if (wComponent > wPage || hComponent > hPage) {

				/* Calcul du facteur d'echelle necessaire pour imprimer le composant dans la page*/
				float scaleX = wPage / wComponent;
				float scaleY = hPage / hComponent;
				// This is the same shrink-to-fit rule as for images: the smaller of the two
				// ratios, only when the component is larger than the page.
				float scaleXY = Math.min(scaleX, scaleY);

				/* Application de la mise à l'echelle à l'affichage du composant*/
				GraphicsBugFix.scale(scaleXY, scaleXY);

			}
			
			// printAll paints the component and its children into the scaled context.
			Component.printAll(GraphicsBugFix);

			/* Indique qu'au moins une page a ete imprimee*/
			Status = Printable.PAGE_EXISTS;
		}

		return Status;
	}


	/**
	 * Impression multipage du contenu de l'objet <code>Component</code>
	 *
	 * @param	Component
	 * 	Composant à imprimer
	 * @param	Graphics
	 * 	Contexte graphique à utiliser lors de l'impression
	 * @param	PageFormat
	 * 	Format de la page à imprimer
	 * @param	pageIndex
	 * 	Numero de la page à imprimer
	 * @return
	 * 	La valeur <code>PAGE_EXISTS</code> si la page
	 *  <code>pageIndex</code> existe;<BR>
	 * 	La valeur <code>NO_SUCH_PAGE</code> sinon. 
	 */
	 
	protected int printMultiplePage(
		Component Component,
		Graphics Graphics,
		PageFormat PageFormat,
		int pageIndex)
		throws PrinterException {
		int Status = Printable.NO_SUCH_PAGE;

		/* Calcul du nombre de pages en largeur et en hauteur*/
		int nbPagesX = computeNbPagesWidth(Component, Graphics, PageFormat);
		int nbPagesY = computeNbPagesHeight(Component, Graphics, PageFormat);
		// The limit is checked on every call, so a component needing more than 100 tiles fails at
		// page 0.
		int nbPages = nbPagesX * nbPagesY;
		/* Limitation du nombre de pages imprimables*/
		   
		if (nbPages > s_MaxPrintingPages){
			throw new PrinterException("Le nombre de pages imprimables maximum est de " + s_MaxPrintingPages);
		}else if (pageIndex < nbPages) {
			/* Fixation du nombre de pages a imprimer*/
			PrintingOptions PrintingOptions = getPrintingOptions();
			PrintingOptions.setPagesCount(nbPages);

			/* Mise à jour du numero de la page*/
			setCurrentPage(pageIndex);

			/* Impression de l'entete*/
			printHeader((Graphics2D) Graphics, PageFormat);

			/* Impression du cadre d'impression:*/
			printFrame((Graphics2D) Graphics, PageFormat);

			/* Definition du contexte graphique à utiliser:*/
			Graphics.translate(
				(int) computeX(PageFormat, Graphics),
				(int) computeY(PageFormat, Graphics));

			/* Recuperation des dimensions de la page a imprimer:*/
			int wPage = (int) computeWidth(PageFormat, Graphics);
			int hPage = (int) computeHeight(PageFormat, Graphics);

			/* Recuperation des dimensions du composant a imprimer:*/
			int wComponent = Component.getWidth();
			int hComponent = Component.getHeight();

			/* Recuperation des coordonnees du morceau de composant a imprimer:*/
			int iCol = pageIndex % nbPagesX;
			// Tiles run row by row, as for images.
			int iLig = pageIndex / nbPagesX;

			int x = iCol * wPage;
			int y = iLig * hPage;

			int wSubImage = Math.min(wPage, wComponent - x);
			// The last row and column are cut down to what remains of the component.
			int hSubImage = Math.min(hPage, hComponent - y);

			/* Masquage des parties du composant hors de la page avant l'impression:*/
			Graphics.translate(-x, -y);
			// The translate brings the tile to the origin. The clip is then given in component
			// coordinates, so only this tile is painted. setClip replaces any earlier clip.
			Graphics.setClip(x, y, wSubImage, hSubImage);

			// This uses paint, while single-page mode uses printAll.
			Component.paint(Graphics);

			Status = Printable.PAGE_EXISTS;

		}

		return Status;
	}

	/** Accesseur en lecture associe à <code>PrintingOptions</code>*/
	public PrintingOptions getPrintingOptions() {
		return m_PrintingOptions;
	}

	/** Accesseur en ecriture associe à <code>PrintingOptions</code>*/
	public void setPrintingOptions(PrintingOptions PrintingOptions) {
		m_PrintingOptions = PrintingOptions;
	}

	/** Accesseur en interrogation sur <code>PrintingOptions</code>*/
	public boolean hasPrintingOptions() {
		return (m_PrintingOptions != null);
	}

	
	/**
	 * This is zero-based. printHeader reads it for the page number.
	 */
	private int m_CurrentPage = 0; // Interne ... numero de page en cours d'impression
	private PrintingOptions m_PrintingOptions; // Options d'impression
}

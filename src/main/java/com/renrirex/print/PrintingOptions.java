package com.renrirex.print;

import com.renrirex.core.IIJLObject;

import java.awt.Font;

/**
 * Classe regroupant les options d'impression initiales et servant de parametres au mode d'impression
 *
 * @see	APrinter
 */

public class PrintingOptions implements IIJLObject {
	

	/**
	 * Constructeur par defaut
	 * Cree des options sans en-tete et sans cadre.
	 */

	public PrintingOptions() {
	}
	
	/**
	 * This constructor leaves multi-page printing off.
	 */
	public PrintingOptions(boolean HeaderPrint, boolean FramePrint){
		this(HeaderPrint, FramePrint, false);
	}
	/**
	 * Constructeur precisant l'impression de l'en-tete, du cadre et le mode multi-pages
	 *
	 * @param	HeaderPrint
	 * 	Impression d'une entete?
	 * @param	FramePrint
	 * 	Impression d'un cadre?
	 * @param	MultiplePagesPrint
	 * 	Impression multi-pages?
	 */

	public PrintingOptions(boolean HeaderPrint, boolean FramePrint, boolean MultiplePagesPrint) {
		super();
		setFramePrint(FramePrint);
		setHeaderPrint(HeaderPrint);
		setMultiplePagesPrint(MultiplePagesPrint);
	}
	
	/**
	 * @see	IIJLObject#makeSame
	 */

	public IIJLObject makeSame() {
		// The copy carries every option: header and frame flags, fonts, sizes, job and user names,
		// page count and multi-page mode.
		PrintingOptions copy = new PrintingOptions(
			getHeaderPrint(),
			getFramePrint(),
			getMultiplePagesPrint());
		copy.setFontSize(getFontSize());
		copy.setHeaderFontSize(getHeaderFontSize());
		copy.setFont(getFont());
		copy.setHeaderFont(getHeaderFont());
		copy.setPagesCount(getPagesCount());
		copy.setJobName(getJobName());
		copy.setUserName(getUserName());
		return copy;
	}
	
	/**
	 * @see	IIJLObject#makeDeepSame
	 */
	
	public IIJLObject makeDeepSame() {
		// This returns the same result as makeSame. No field is copied any deeper.
		return this.makeSame();
	}
	/**
	 * Interrogation sur mode d'impression en-entete active
	 * @return
	 * 	Mode d'impression en-tete active
	 */

	public boolean getHeaderPrint() {
		return m_HeaderPrint;
	}

	/**
	 * Modification du mode d'impression en-tete
	 *
	 * @param	HeaderPrint
	 * 	Impression avec entete?
	 */

	public void setHeaderPrint(boolean HeaderPrint) {
		m_HeaderPrint = HeaderPrint;
	}
	/**
	 * Interrogation sur le mode d'impression avec cadrage active
	 *
	 * @return
	 * 	Mode d'impression avec cadrage active
	 */

	public boolean getFramePrint() {
		return m_FramePrint;
	}

	/**
	 * Modification du mode d'impression avec cadre
	 *
	 * @param	FramePrint
	 * 	Impression avec cadre?
	 */

	public void setFramePrint(boolean FramePrint) {
		m_FramePrint = FramePrint;
	}
	/**
	 * Interrogation sur la taille de la police d'impression
	 */

	public int getFontSize() {
		return m_FontSize;
	}
	/**
	 * Ecriture de la taille de la police d'impression
	 */

	public void setFontSize(int FontSize) {
		// Changing the size does not rebuild m_Font, which keeps the size it was created with.
		m_FontSize = FontSize;
	}

	/**
	 * Interrogation sur la classe de la police d'impression
	 *
	 * @return
	 * 	Police d'impression
	 */

	public Font getFont() {
		return m_Font;
	}

	/**
	 * Modification de la police d'impression
	 *
	 * @param	Font
	 * 	Nouvelle police d'impression
	 */

	public void setFont(Font Font) {
		m_Font = Font;
	}

	/**
	 * Interrogation sur la presence d'une police d'impression specifiee
	 *
	 * @return
	 * 	Une police d'impression est specifiee?
	 */

	public boolean hasFont() {
		return (m_Font != null);
	}

	/**
	 * Police utilisee pour les impressions avec entete
	 *
	 * @return
	 * 	Police du cartouche d'informations
	 */

	public Font getHeaderFont() {
		return m_HeaderFont;
	}

	/**
	 * Police utilisee pour les impressions avec entete
	 *
	 * @param	HeaderFont
	 * 	Nouvelle police du cartouche
	 */

	public void setHeaderFont(Font HeaderFont) {
		m_HeaderFont = HeaderFont;
	}

	/**
	 * Interrogation sur la presence d'une police d'impression avec entete specifiee
	 *
	 * @return
	 * 	Une police d'impression avec entete est specifiee?
	 */

	public boolean hasHeaderFont() {
		return (m_HeaderFont != null);
	}

	/**
	 * Interrogation sur la taille de la fonte utilisee pour les impressions en-tete
	 *
	 * @return
	 * 	Taille de la fonte d'impression en-tete utilisee
	 */

	public int getHeaderFontSize() {
		return m_HeaderFontSize;
	}

	/**
	 * Modification de la taille de la fonte employee pour les impressions avec en-tete
	 *
	 * @param	HeaderFontSize
	 * 	Nouvelle taille de la fonte pour les impressions en-tete
	 */

	public void setHeaderFontSize(int HeaderFontSize) {
		// Changing this size does not rebuild m_HeaderFont.
		m_HeaderFontSize = HeaderFontSize;
	}
	/**
	 * Interrogation sur le nombre de pages à imprimer (contenu de la propriete <code>m_PagesCount</code>)
	 *
	 * @return
	 * 	Nombre de pages imprimees
	 */

	public int getPagesCount() {
		return m_PagesCount;
	}

	/**
	 * Modification du nombre de pages à imprimer.<br>
	 * (Remplit la propriete <code>m_PagesCount</code>)
	 *
	 * @param	PagesCount
	 * 	Nombre de pages à imprimer
	 */

	public void setPagesCount(int PagesCount) {
		// PrintableTool writes this on each printed page: 1 in single-page mode, or the tile count
		// in multi-page mode.
		m_PagesCount = PagesCount;
	}
	/**
	 * Interrogation sur le nom du job d'impression
	 *
	 * @return
	 * 	Nom du job courant
	 */
	public String getJobName() {
		return m_JobName;
	}

	/**
	 * Modification du nom du job d'impression courant
	 *
	 * @param	jobName
	 * 	Nouveau nom de job
	 */

	public void setJobName(String jobName) {
		// APrinter.print overwrites this with its job name argument on every print, and that
		// argument may be null.
		m_JobName = jobName;
	}
	/**
	 * Interrogation de l'existence d'un nom de job
	 *
	 * @return
	 * 	Un nom de job existe?
	 */
	public boolean hasJobName() {
		return (m_JobName != null);
	}
	/**
	 * Interrogation sur le nom d'utilisateur
	 *
	 * @return
	 * 	Nom de l'utilisateur courant
	 */

	public String getUserName() {
		return m_UserName;
	}

	/**
	 * Modification du nom d'utilisateur
	 *
	 * @param	UserName
	 * 	Nouveau nom d'utilisateur
	 */

	public void setUserName(String UserName) {
		// APrinter.print fills this from PrinterJob.getUserName before printing.
		m_UserName = UserName;
	}
	
	/**
	 * interrogation sur la propriete de "UserName" presente
	 */
	 
	public boolean hasUserName(){
		return (m_UserName != null);
	}
	
	/**
	 * Interrogation sur le mode d'impression multiple page active
	 *
	 * @return
	 * 	Mode d'impression multiple page active
	 */

	public boolean getMultiplePagesPrint() {
		return m_MultiplePagesPrint;
	}

	
	/**
	 * Modification du mode d'impression multiple page
	 *
	 * @param	MultiplePagesPrint
	 * 	Impression multi-pages?
	 */

	public void setMultiplePagesPrint(boolean MultiplePagesPrint) {
		m_MultiplePagesPrint = MultiplePagesPrint;
	}

	private boolean m_HeaderPrint = false; // Mode d'impression en-tete?
	private boolean m_FramePrint = false; // Mode d'impression cadre?
	private int m_FontSize = 10; // Taille de la police
	private int m_HeaderFontSize = 9; // Taille de la fonte pour les impressions avec entetes (cartouche...)
    /**
     * This must stay declared after m_FontSize, whose value of 10 it reads.
     */
    private Font m_Font = new Font("Courier", Font.PLAIN, m_FontSize); // Police par defaut
	/**
	 * The same rule applies with m_HeaderFontSize, which gives a 9-point header font.
	 */
	private Font m_HeaderFont = new Font("Arial", Font.PLAIN, m_HeaderFontSize); // Police du cartouche par defaut
	/**
	 * This is 0 until the first page is printed.
	 */
	private int m_PagesCount; // Nombre de pages imprimees (pour les impressions multi-pages)
	private String m_JobName = null; // Nom du job d'impression
	private String m_UserName; // Utilisateur imprimant le document (affiche dans le cartouche)
	/**
	 * PrintableTool reads this on every page to choose between tiling and shrink-to-fit.
	 */
	private boolean m_MultiplePagesPrint = false;
}

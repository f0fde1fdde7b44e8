/*
 * Holds one page's layout settings: line and bar flags, page numbering, header and footer text,
 * two sets of margins, paper format and orientation, plus a PageFormat built from the last two.
 * Setting the paper format rebuilds that PageFormat, while setting the orientation only updates
 * it, so both stay in step with the stored values. clone copies every setting into a fresh
 * instance whose insets are separate objects.
 */
package com.renrirex.ipl.format;

import com.renrirex.ipl.utils.PaperFormat;

import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class PageOptions {
	
  public PageOptions () {
    init();
  }

  /**
   * Defaults are all flags on, empty header and footer, 10 on every side of both insets, A4 in
   * portrait; m_PageFormat must exist before makePageFormat, which writes into it.
   */
  private void init() {
	m_Numerote = true;
	m_RowColumnBar = true;
	m_HorizontalLines = true;
	m_VerticalLines = true;
	m_HeadPage = "";
	m_FootPage = "";
	// Page multiplies these by s_PIXELS_PER_MM, so a default of 10 becomes about 28.34 pixels.
	m_ContentInsets = new  Insets(10,10,10,10);
	m_HeaderFooterInsets =new  Insets(10,10,10,10); 
	m_PaperFormat = PaperFormat.A4;
	m_Orientation = PageFormat.PORTRAIT;
	m_PageFormat = new PageFormat();
	makePageFormat();
  }
  
  public boolean hasHorizontalLines () {
	return m_HorizontalLines;
  }

  public boolean hasVerticalLines () {
	return m_VerticalLines;
  }
	
  public void setHorizontalLines(boolean horizontalLines) {
    m_HorizontalLines = horizontalLines;
  }

  public void setVerticalLines(boolean verticalLines) {
    m_VerticalLines = verticalLines;
  }

  public void setRowColumnBar(boolean rowColumnBar) {
	m_RowColumnBar = rowColumnBar;
  }

  public void setNumerote (boolean numerote) {
    this.m_Numerote = numerote;
  }

  public void setContentInsets(Insets insets) {
    m_ContentInsets = insets;
  }

  public void setHeaderFooterInsets(Insets insets) {
	m_HeaderFooterInsets = insets;
  }

  public void setHeadPage(String headPage) {
    this.m_HeadPage = headPage;
  }

  public void setFootPage(String footPage) {
    this.m_FootPage = footPage;
  }
  
  public void setPaperFormat(PaperFormat paperFormat) {
    m_PaperFormat = paperFormat;
    makePageFormat();
  }
  
  /**
   * 
   * @param orientation PageFormat.LANDSCAPE / .PORTRAIT
   */
  public void setOrientation(int orientation) {
    m_Orientation = orientation;
	// A missing PageFormat is built from scratch, which also applies the new orientation; an
	// existing one keeps its paper and is only turned.
	if (m_PageFormat == null)
	  makePageFormat();
	else
	  m_PageFormat.setOrientation(orientation);
  }
  
  public int getOrientation(){
	return m_Orientation; 
  }
  
  public PaperFormat getPaperFormat() {
    return m_PaperFormat;
  }

  public String getFootPage() {
    return m_FootPage;
  }

  public String getHeadPage() {
    return m_HeadPage;
  }

  /**
   * The stored Insets object itself is returned, so changing it changes these options.
   */
  public Insets getContentInsets() {
    return m_ContentInsets;
  }

  public Insets getHeaderFooterInsets() {
	return m_HeaderFooterInsets;
  }

  public boolean hasNumerote() {
	return m_Numerote;
  }
  
  public boolean hasRowColumnBar() {
	return m_RowColumnBar;
  }

  public void makePageFormat() {
	
    Paper paper = new Paper();
    
	double paperWidth = m_PaperFormat.getWidth(PaperFormat.s_PIXEL);
	double paperHeight = m_PaperFormat.getHeight(PaperFormat.s_PIXEL);
  
	paper.setSize(paperWidth, paperHeight);
	
	// The imageable area covers the whole sheet, so no printer margin is reserved here; Page
	// applies the insets when drawing.
	double imageableX = 0;
	double imageableY = 0;
	double imageableWidth = paperWidth;
	double imageableHeight = paperHeight;
	paper.setImageableArea(imageableX, 
	    imageableY, 
	    imageableWidth, 
	    imageableHeight);
	
	// Orientation is set after setPaper so the new paper is turned to match m_Orientation.
	m_PageFormat.setPaper(paper);
  
	//We set the orientation of the page
	m_PageFormat.setOrientation(m_Orientation);
	
  }

  public PageFormat getPageFormat() {
    return m_PageFormat;
  }

  public Object clone() {
    // The new instance starts from init defaults and then has every field overwritten; the Insets
    // are cloned so editing the copy's margins does not reach this one.
    PageOptions result = new PageOptions();
	result.setRowColumnBar(hasRowColumnBar());
	result.setVerticalLines(m_VerticalLines);
	result.setHorizontalLines(m_HorizontalLines);
	result.setFootPage(m_FootPage);
	result.setHeadPage(m_HeadPage);
	result.setContentInsets((Insets)m_ContentInsets.clone());
	result.setHeaderFooterInsets((Insets)m_HeaderFooterInsets.clone());
	result.setNumerote(hasNumerote());
	result.setOrientation(m_Orientation);
	// Setting the paper format last rebuilds the copy's PageFormat with the orientation set just
	// before.
	result.setPaperFormat(m_PaperFormat);
	return result;
  }  	

  private boolean m_Numerote;
  private boolean m_RowColumnBar;
  private boolean m_HorizontalLines;
  private boolean m_VerticalLines;
  private String m_HeadPage;
  private String m_FootPage;
  private Insets m_ContentInsets;
  private Insets m_HeaderFooterInsets;
  private PaperFormat m_PaperFormat;
  private int m_Orientation;
  private PageFormat m_PageFormat;
  private static final int s_INCH = 72; //72pixels par inch
  /**
   * At 72 pixels per inch and 25.4 mm per inch, 72 / 25.4 is about 2.834.
   */
  public static final double s_PIXELS_PER_MM = 2.834;	//2.834 pixels par mm
}

/*
 * Draws a bitmap as a page background. In the default mode it draws the bitmap once, placed
 * against the device's visible area by optional offsets from each edge. In mosaic mode it tiles
 * the bitmap across the visible area. Either way, the bitmap's display area is changed only for
 * the duration of the draw and is set back afterwards.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.image.Bitmap;
import com.renrirex.graphic.core.utils.TAlign;

public class BkgPixmap extends PageDecorator {
  /**
   * Offsets from the edges of the visible area. Only values above zero take effect in draw, so 0.0
   * means no alignment on that side.
   */
  protected double m_Left=0.0;
  protected double m_Right=0.0;
  protected double m_Top=0.0;
  protected double m_Bottom=0.0;
  protected Rectangle m_DisplayArea;
  boolean m_NeedUpdate=false;
  boolean m_Mosaic=false;

  public BkgPixmap() {
  }

  public BkgPixmap(String fileName) throws Exception {
	loadBMP(fileName);
  }
  
   public BkgPixmap(GraphicDevice gd, IBound area){
	
   }

  public void setMosaic() {
		m_Mosaic=true;
  }

  public void unsetMosaic() {
	m_Mosaic=false;
  }

  /**
   * The no-argument offset setters reset their edge to 0.0, which turns alignment on that side
   * off.
   */
  public void setLeftOffset() {
		setLeftOffset(0.0);
  }

  public void setRightOffset() {
	setRightOffset(0.0);
  }

  public void setBottomOffset() {
	setBottomOffset(0.0);
  }

  public void setTopOffset() {
	setTopOffset(0.0);
  }

  public void setLeftOffset(double lo) {
	m_Left=lo;
	m_NeedUpdate=true;
  }

  public void setRightOffset(double ro) {
	m_Right=ro;
	m_NeedUpdate=true;
  }

  public void setBottomOffset(double bo) {
	m_Bottom=bo;
	m_NeedUpdate=true;
  }

  public void setTopOffset(double to)
 {
	m_Top=to;
	m_NeedUpdate=true;
  }

  public void loadBMP(String fileName) throws Exception {
	m_Bitmap.loadBMP(fileName);
	m_NeedUpdate=true;
  }

  public Bitmap getBMP()
{
	return m_Bitmap;
  }

  public void setBMP(Bitmap bmp) {
	m_Bitmap=bmp;
  }

  public Rectangle getDisplayArea() {
	return m_DisplayArea;
  }

  /**
   * Tiles the bitmap over rd column by column from its lower-left corner. imax and jmax are
   * rounded up, so partial tiles at the right and top are still drawn. Example: rd is 250 wide and
   * the bitmap is 100 wide, so imax is ceil(2.5)=3 and columns start at x, x+100 and x+200. For
   * each tile the bitmap's display area is moved there, and the old area is put back at the end.
   */
  public void drawMosaic(GraphicDevice gd, IBound rd, IBound area) {
	double largeur=getBMP().width();
	double hauteur=getBMP().height();
	int i=0,j=0;
	double imax=Math.ceil(rd.width()/largeur);
	double jmax=Math.ceil(rd.height()/hauteur);

	double currentXoffset=rd.getLLX();
	double currentYoffset=rd.getLLY();

	Rectangle oldZone=m_Bitmap.getDisplayArea();

	VPoint lowerLeft=new VPoint();
	VPoint upperRight=new VPoint();
	RectangleDroit newZone=new RectangleDroit();

	for(i=0;i<imax;i++) {
	  for(j=0;j<jmax;j++) {
		lowerLeft.set(currentXoffset,currentYoffset);
		upperRight.set(currentXoffset+largeur,currentYoffset+hauteur);
		newZone.set(lowerLeft,upperRight);
		m_Bitmap.setDisplayArea(newZone);
		m_Bitmap._DrawWithStyle(gd);

		currentYoffset+=hauteur;
	  }
	  
	  // Returns to the bottom of rd before starting the next column.
	  currentYoffset=rd.getLL().getY();
	  currentXoffset+=largeur;
	}
	m_Bitmap.setDisplayArea(oldZone);
  }

  /**
   * The offsets are applied in the order right, left, top, bottom, and each alignOn call works on
   * the result of the one before it. m_NeedUpdate is cleared once the placement has been
   * recomputed.
   */
  public void draw(GraphicDevice gd, IBound area) {
	Rectangle bmpDispArea;
	IBound visArea=gd.getVisibleArea();

	IBound bmpArea=m_Bitmap.clippingArea();

	if(m_Right>0.0) bmpArea.alignOn(visArea,new TAlign(TAlign.T_RIGHT),m_Right);
	if(m_Left>0.0) bmpArea.alignOn(visArea,new TAlign(TAlign.T_LEFT),m_Left);
	if(m_Top>0.0) bmpArea.alignOn(visArea,new TAlign(TAlign.T_TOP),m_Top);
	if(m_Bottom>0.0) bmpArea.alignOn(visArea,new TAlign(TAlign.T_BOTTOM),m_Bottom);

	m_NeedUpdate=false;

	// In single mode, the aligned bound and the requested sub-image are set only for the drawImage
	// call, and then the previous display area is restored. The mosaic branch tiles over the whole
	// visible area instead.
	if(!m_Mosaic) {
		bmpDispArea=m_Bitmap.getDisplayArea();
        m_Bitmap.setDisplayArea(new Rectangle(bmpArea));
		m_Bitmap.setSubImage(area);
		gd.drawImage(m_Bitmap);
		m_Bitmap.setDisplayArea(bmpDispArea);
	}
	else drawMosaic(gd,visArea,area);
  }

  /**
   * Returns this same object rather than a new one, so the result shares all state with the
   * original.
   */
  public IIJLObject makeSame() {
	return this;
  }

  Bitmap m_Bitmap=new Bitmap();
}

/*
 * Base image object: an ImageInfo pixel store, an optional 1-bit mask, a display rectangle placing
 * the image in drawing space, a valid flag and an error message. set(ImageInfo) attaches pixel
 * data and, unless setDisplayArea or setClippingArea has fixed the area, resets the display area
 * to (0,0)-(width,height). Geometry calls act on the display rectangle, while the pixel getters
 * delegate to the attached ImageInfo. setErrorMsg both records a message and clears the valid
 * flag, which subclasses use to chain their checks.
 */
package com.renrirex.graphic.core.image;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.utils.Angle;

import java.awt.Shape;

public class Image extends AObject
{
	public Image()
	{
		super() ;
		ImageInfo im = null ;
		m_DisplayAreaIsValid = false ;
		
		m_pImage = null ;
		m_pMask = null ;
		
		// Resetting sub-image mode before set means a new image is shown whole.
		drawAllImage() ;
		set(im) ;
	
		// im is always null here, so this constructor always ends invalid with this message.
		if (im == null) {
			m_Erreur = new String("L'image n'est pas initialisee") ;
			m_Valid = false ;
		} else {
			m_Valid = true ;
		}
	}
	
	public Image(ImageInfo im)
	{ 
		super() ;
		m_DisplayAreaIsValid = false ;

		// Ne sera jamais initialisé si l'image n'est pas initialisé et ou mask
		m_pImage = null ;
		m_pMask = null ;  
		
		drawAllImage();
		set(im) ;
		
		if (im == null) {
			m_Erreur = new String("L'image n'est pas initialisee") ;
			m_Valid = false ;
		} else {
			m_Valid = true ;
		}
	}
	
	public Image(Image other)
	{ 
		super() ;
		m_DisplayAreaIsValid = false ;
		drawAllImage();
		m_Erreur = "L'image n'est pas initialisee" ;
		m_Valid = false ;
		
		m_pImage = null ;
		m_pMask =  null ;
		 
		// copy then replaces the flag and message set just above with other's values.
		copy(other) ;
	}
	
	public Color getPixel(VPoint p){ 
		return m_pImage.getPixel(p).makeSameObject() ;
	}
	
	public int getPixelRed(int i,int j){ 
		return m_pImage.getPixelRed(i,j);
	}
	
	public int getPixelGreen(int i,int j){ 
		return  m_pImage.getPixelGreen(i,j);
	}
	public int getRGB(int i,int j){ 
		return  m_pImage.getRGB(i,j);
	}
	
	public int getPixelBlue(int i,int j){ 
		return  m_pImage.getPixelBlue(i,j) ;
	}
	
	
	/**
	 * im is always null, so this only clears the image reference and the block below never runs.
	 */
	public void set() {
		ImageInfo im = null;
		m_pImage = im;
		if (im != null)  {
			m_pImage.setReference();
			m_Valid = true;
			m_Erreur = new String("L'image a \u00e9t\u00e9 initialis\u00e9 par un set");
			if (!m_DisplayAreaIsValid) { 
				m_DisplayArea.set(new VPoint(0.0, 0.0),new VPoint(m_pImage.getWidth(),m_pImage.getHeight()));
			}
		}
	}
	
	public void set(ImageInfo im) {
		m_pImage = im;
		if (im != null)  {
			m_pImage.setReference();
			m_Valid = true;
			m_Erreur = new String("L'image a \u00e9t\u00e9 initialis\u00e9 par un set");
			if (!m_DisplayAreaIsValid) { 
				// A 320 × 200 image gives an area from (0,0) to (320,200).
				m_DisplayArea.set(new VPoint(0.0, 0.0),new VPoint(m_pImage.getWidth(),m_pImage.getHeight()));
			}
		}
	}
	


	public ImageInfo getHandler()
	{
		ImageInfo result = null;
		if (m_pImage != null)  {
			// Returns a deep copy, not the stored object; getImage returns the stored object
			// itself.
			result = m_pImage.makeDeepSameObject();
		}
		return(result);
	}
	
	// get the display Area of the image
	
	public Rectangle getDisplayArea()
	{
		return (Rectangle)m_DisplayArea.makeSameObject();
	}
	
	public void setClippingArea(Rectangle clippingArea) {
		Rectangle newDisplayArea;
		
		IBound  oldClippingArea = clippingArea();
		VPoint 	oldCenter 		= gravityCenter();
		newDisplayArea 			= getDisplayArea();
		
		if (newDisplayArea.getAngle().isDifferent(new Angle(0.0, Angle.s_Radian))) {
			// A rotated area is rescaled corner by corner with the ratio of new to old clipping
			// size, then moved back to the old centre. For example, clipping widths going from 100
			// to 50 give an x factor of 0.5. An unrotated area is simply replaced by clippingArea.
			VPoint scaleFactor 	= new VPoint(((clippingArea.width()/2)/(oldClippingArea.width()/2)), ((clippingArea.height()/2)/(oldClippingArea.height()/2)));
			newDisplayArea.moveTo(new VPoint(0.0, 0.0));
			
			for(int i=0; i<4; i++) {
				newDisplayArea.setPoint(newDisplayArea.getPoint(i).mult(scaleFactor), i);
			}
			newDisplayArea.moveTo(oldCenter);
		} else {
			newDisplayArea = clippingArea;
		}
		
		m_DisplayArea 			= newDisplayArea; 
		m_DisplayAreaIsValid 	= true;
	}
	
	public void setDisplayArea(Rectangle displayArea)
	{
		m_DisplayArea = displayArea ;
		m_DisplayAreaIsValid = true ;
	}
	
	public void setResizable(boolean isResizable)
	{
		m_IsResizable = isResizable ;
	}
	public boolean isResizable()
	{
		return (m_IsResizable) ;
	}
	
	public String getErrorMsg() { return(m_Erreur) ; }
	/**
	 * Any message set this way also marks the image invalid.
	 */
	public void setErrorMsg(String msg) { m_Erreur = msg; m_Valid = false ; }

	
  
	// set optionnal mask 
	public void setMask(Image1bit Mask)
	{ 
		// A null mask is ignored and the previous mask stays.
		if ( Mask != null)
		{
			m_pMask = Mask ; 
			m_pMask.setReference() ; 
		}
	}
	
	// get 1 bit mask
	public Image1bit getMask()
	{
		Image1bit result = null;
		if (m_pMask != null) {
			result = (Image1bit)m_pMask.makeSameObject();
		}
		return(result);
	}

	// display only one part of the image
	public void setSubImage(IBound subImage)
	{
		m_SubImage = subImage ;
		// The given object itself is stored and cut down to the current display bounds.
		m_SubImage.intersectTo(clippingArea()) ;
		m_IsSubImage = true;
	}
	
	// get the used image's sub part
	public IBound  getSubImage()
	{
		return m_SubImage.dup();
	}

	// display the whole image
	public void drawAllImage()
	{
		m_IsSubImage = false ;
	}

	// is this image displayed by part
	public boolean isSubImage()
	{
		return (m_IsSubImage) ;
	}
	
	// is this image is valid ?
	public boolean isValid()
	{
		return(m_Valid) ;
	}

	public void translate(double x, double y)
	{
		// Both rectangles move only when an image is attached.
		if (getHandler() != null) {
			m_SubImage.translate(x,y);
			m_DisplayArea.translate(x, y);
		}
	}
	
	public boolean intersect(IBound  rd)
	{
		return (m_DisplayArea.intersect(rd)) ;
	}
	
	public VPoint gravityCenter()
	{
		return m_DisplayArea.gravityCenter() ;
	}
	
	public IBound  clippingArea()
	{
		return m_DisplayArea.clippingArea() ;
	}
	
	public boolean in(VPoint p)
	{
		return m_DisplayArea.in(p) ;
	}
	
	public void rotate(Angle angle, VPoint center) {
		if (getHandler() != null) {
			m_DisplayArea.rotate(angle, center);
			// The centre is kept for getRotCenter.
			m_RotCenter = (VPoint)center.makeSameObject();
			m_pImage.invalid();
		}
	}
	
	public void copy(Image other)
	{
		set(other.getHandler());
		// The mask arrives through makeSameObject, while the pixel info came through getHandler's
		// deep copy.
		setMask(other.getMask()) ;

    	m_DisplayArea = other.getDisplayArea();
    	m_Valid = other.isValid() ;
    	m_Erreur = other.getErrorMsg() ;
    	m_IsSubImage = other.isSubImage();
    	m_SubImage = other.getSubImage();
	}
	
	public void deepCopy(Image other)
	{
		if(other.getHandler() != null) {
			ImageInfo iInfo = other.getHandler().makeDeepSameObject();
			set(iInfo);
		}
		
    	m_DisplayArea = other.getDisplayArea();
    	m_Valid = other.isValid() ;
    	m_Erreur = other.getErrorMsg() ;
	
	}
	
	public IObject makeSameObject() {
	
		// Returns this object itself, not a copy; makeDeepSameObject builds a new Image.
		Image result = this;
		return(result);
	
	}
	
	public IObject makeDeepSameObject()
	{
		Image im = new Image(this) ;	 
		// Requires an attached image, because getHandler() returns null otherwise.
		im.set(getHandler().makeDeepSameObject()) ;
		im.m_DisplayArea = getDisplayArea();
		im.m_Valid = isValid() ;
		im.m_Erreur = getErrorMsg() ;

		return im ;
	}
	
	protected void deleteImage()
	{
		
	}
	protected void deleteImageInfo()
	{
		
	}
	
	protected void deleteMaskInfo()
	{
		
	}
	
	// Draw du graphicObject
	protected void _Draw(GraphicDevice gd) {
		if (getHandler() != null) {
			gd.drawImage(this);
		}
	}
	
	
	// image variables
	private ImageInfo    m_pImage = null ;
	/**
	 * All three constructors replace this initial mask with null.
	 */
	private Image1bit    m_pMask  = new Image1bit() ;
	
	// Display Area and clipping area , defined for graphics.Draw functions
	private Rectangle m_DisplayArea = new Rectangle();
	/**
	 * Stays false until setDisplayArea or setClippingArea; while it is false, each set(ImageInfo)
	 * resets the area.
	 */
	private boolean        m_DisplayAreaIsValid;
	
	// Used to specify the shown area of the image
	private IBound  m_SubImage = new RectangleDroit();
	private boolean        m_IsSubImage ;
	
	private boolean        m_IsResizable = true ;
	private boolean        m_Valid ;
	private String         m_Erreur ;
	private VPoint 		   m_RotCenter;
	
	/** Specific JavaAwt */
	private Shape				m_Shape = null;
	
	public Shape getShape()
	{
		return(m_Shape);
	}
	
	public void setShape(Shape shape)
	{
		m_Shape = shape;
	}
	
	public boolean hasShape()
	{
		return(m_Shape != null);
	}

	public void setErreur(String erreur) {
		m_Erreur = erreur ;
	}
	
	public void setValid(boolean isvalid) {
		m_Valid = isvalid ;
	}
	
	public void setDisplayAreaIsValid(boolean validDA) {
		m_DisplayAreaIsValid = validDA ;
	}
	
	public ImageInfo getImage() {
		return m_pImage ;
	}
	
	public VPoint getRotCenter() {
		return m_RotCenter ;
	}
}

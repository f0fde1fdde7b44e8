package com.renrirex.graphic.core.text;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.VRectangle;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.utils.Angle;

public class Label extends AObject implements IFontable {
	/** default value for all the label attributes */
	final   static String  s_DEFAULT_TEXT = "";
	final  static  VPoint s_DEFAULT_SIZE = new VPoint( 0.,0.);
	final static  Angle s_DEFAULT_ORIENTATION = new Angle(0.,Angle.s_Degre);

	/**
	 * Create new label field.
	 */
	public Label(){


	}
	
	/**
	 * constructor 
	 * @param t text
	 * @param size size
	 * @param angle angle
	 */
	public Label( final String t, final VPoint size, final Angle angle){
		// setText and setSize are overridable. In a subclass they run before that subclass's field
		// initializers.
		setText(t);
		setSize(size);
		m_DisplayArea.rotate( angle);
		m_TextColor = Color.COLOR_BLACK;
	
	}

	/**
	 * constructor
	 * @param t text
	 * @param size size
	 */
	public Label( final String t, final VPoint size ){
		setText(t);
		setSize(size);
		m_TextColor = Color.COLOR_BLACK;
	}

	/** copy constructor */
	public Label(Label	other){
		// copy goes through the setters so subclass overrides apply. The font and the display area
		// are taken as copies, so they are not shared with other.
		copy(other);
	}

	/**
	 * This method copy a label in the current one.
	 * @param other label to copy
	 */
	public void copy(Label other){
		setFont( other.getFont());
		setText( other.getText());
		setDisplayArea( other.getDisplayArea());
		setTextColor( other.getTextColor());
	}


	/**
	 * getter on the text
	 *
	 * @return string
	 */
	public  String getText(){
		return m_Text;
	}

	/**
	 * setter on the text
	 *
	 * @param text text
	 */
	public  void setText( final String text) {
		m_Text = text;
	} 


	/** 
	 * Getter on the font of the label. Important, only a copy of the font is returned. To
	 * access directly to the font use the getModifiableFont.
	 * @return the font of the label (only a copy is returned to avoid
	 * 		problem outside the label).
	 */
	public  TFont getFont()
	{ 
		  // This requires a non-null font; after setFont(null) it throws NullPointerException.
		  return (m_pFont.makeSameObject());
	}

	/**  
	 * return the original font so careful before 
	 * modifying it
	 *
	 * @return the font of the label, not a copy
	 */
	public TFont getModifiableFont()
	{ 
		return m_pFont; 
	}


	/**
	 *  set the font for the text inside the object
	 *
	 * @param font font
	 */
	public  void setFont( TFont font) { m_pFont = font; };
	

	/**
	 *  apply the size to the rectangle and set it again as display area.
	 * @param size size
	 */
	public void setSize( final VPoint size) {
		m_DisplayArea.resize(size);
		// The area is resized in place and then passed to setDisplayArea, so a subclass override
		// still sees every size change.
		setDisplayArea(m_DisplayArea);
	}
	
	public VPoint getSize(){
		// The size of the live display area, not of a copy.
		return getDisplayAreaRef().size();
	}

	/**
	 *  set the text color
	 * @param color color
	 */
	public  void setTextColor(Color  color) { m_TextColor = color; };
	

	/** 
	 * @return Returns the text color
	 */
	public  Color getTextColor() {	return m_TextColor; }

	/** 
	 * Transforms the current object of (x,y) translation
	 * @param x				 x-axis
	 * @param y	 y-axis
	 */
	public void translate(double x, double y) {
		m_DisplayArea.translate( x, y);
	}

	/**
	 * return true if the rd area intersect the label
	 * @param rd rd
	 * @return boolean
	 */
	public boolean	intersect(IBound rd){ 
		  return m_DisplayArea.intersect( rd); 
	}


	/**  return the gravity center of the rectangle which bounds the text 
	 * @return  VPoint*/
	public  VPoint gravityCenter()  {
		return  m_DisplayArea.gravityCenter( );
	}

	/**  return the clipping area of the label
	 * @return  IBound **/
	public IBound clippingArea(){ 
		  return m_DisplayArea.clippingArea();
	}

	/** 
	 * Tells if the specified point is in the label or not
	 * @param p p
	 * @return  true if the point is inside the label **/
	public boolean	in(VPoint p){ 
		  return m_DisplayArea.in(p); 
	}

	/**
	 * Transforms the current object by the rotation angle
	 * @param angle angle
	 * @param center Center
	 */
	public void rotate(final Angle angle, final VPoint center){
		m_DisplayArea.rotate( angle, center);
	}


	/** 
	 * @return a IObject	that's a copy of this label
	 **/
	public IObject makeSameObject(){
		return new Label(this);
	}


	/**
	 * change the displayArea of the object
	 * @param r rectangle
	 */
	protected void setDisplayArea(final VRectangle r){
		// The rectangle is stored as given, so later changes made by the caller move the label
		// too.
		m_DisplayArea = r;
	}


	/**
	 * getter on the display area
	 *
	 * @return Returns a copy of the current display area.
	 */
	public VRectangle getDisplayArea(){
		return ( VRectangle) m_DisplayArea.makeSameObject();
	}

	/**
	 * This function return the display area. You must not override the value.
	 *
	 * @return VRectangle not a copy
	 */
	public VRectangle getDisplayAreaRef(){
		return m_DisplayArea;
	}


	/**
	 * send the label to the graphic device.
	 */
	protected void  _Draw(GraphicDevice gd){
		gd.drawLabel(this);
	}

	/**
	 * draws the display area with the style if there is one, then
	 * the text if the label is not empty
	 */
	public void _DrawWithStyle(GraphicDevice gd){
		// The display area is drawn first so the text appears on top of it. The label's style is
		// assigned to it on each draw.
		if(hasStyle()) {
			m_DisplayArea.setStyle(getStyle());
			m_DisplayArea._DrawWithStyle(gd);
		}
		// Empty text skips the text draw. Null text throws.
		if (getText().length( ) > 0 )  super._DrawWithStyle( gd);
	}

	/**
	 * the text that the label depicts.
	 */
	protected String m_Text = s_DEFAULT_TEXT;

	/**
	 * screen place where the text is displayed.
	 */
	protected VRectangle m_DisplayArea = new VRectangle();

	/**
	 * font for the text
	 */
	protected TFont m_pFont = new TFont();

	protected Color		m_TextColor = Color.COLOR_BLACK;
}

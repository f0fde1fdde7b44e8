package com.renrirex.graphic.core.text;

import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.VRectangle;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.TAlign;

/**
 * A Bounded label is an implementation of the Label class
 * that is contained into a display area. Only the letters of the text
 * that fit inside this area are drawn, chosen according to the
 * alignment mode.
 * The font is used to estimate the size of the text, so the size of the
 * text zone.
 */
public class BoundedLabel extends Label {

	/**
	 * The meaning of these four constants is not shown. No code in this class reads them.
	 */
	public static int LL = 0;			
	public static int UL = 1;
	public static int UR = 2;
	public static int LR = 3;

	// default alignment: left and top
	final static   TAlign s_DEFAULT_ALIGN_MODE = new TAlign( TAlign.T_VCENTER).and( TAlign.T_HCENTER);
	/**
	 * Used as a 1 x 1 size by the constructors that take no size, so the display area is never
	 * zero-sized there.
	 */
	final static   VPoint s_DEFAULT_SIZE = new VPoint( 1.,1.);
	final static   VPoint s_ZERO_ZERO = new VPoint( 0.,0.);


	/**
	 * Create new label field.
	 */
	public BoundedLabel(){

		m_Length = 0;
		m_FirstLetter = 0;
		m_Align = s_DEFAULT_ALIGN_MODE;
		setSize( s_DEFAULT_SIZE);
	}
	
	/**
	 * constructor
	 *
	 * @param t text
	 */
	public BoundedLabel(String t){
		// The text is set before setAlignMode, and setAlignMode places the text area inside the
		// current display area.
		setText(t);
		m_Length = 0;
		m_FirstLetter = 0;
		setAlignMode( s_DEFAULT_ALIGN_MODE);
		setSize( s_DEFAULT_SIZE);
	}

	/**
	 * constructor
	 *
	 * @param t text
	 * @param size size
	 * @param angle angle
	 */
	public BoundedLabel( final String t, final VPoint size, final Angle angle){
		// Label's constructor calls the overridden setSize and setDisplayArea before this class's
		// field initializers run, so m_TextArea is still null then. setDisplayArea only touches it
		// when m_Optimize is set, and it is still false at that point.
		super( t, size, angle);
		m_Length = 0;
		m_FirstLetter = 0;
		setAlignMode( s_DEFAULT_ALIGN_MODE);
	}

	/**
	 * constructor
	 *
	 * @param t text
	 * @param size size
	 */
	public BoundedLabel( final String t, final VPoint size){
		super( t, size);
		m_Length = 0;
		m_FirstLetter = 0;
		setAlignMode( s_DEFAULT_ALIGN_MODE);
	}

	/** copy constructor */
	public BoundedLabel(	final BoundedLabel other)
	{
		// copy() goes through setDisplayArea while m_Optimize is still false, so the flags are set
		// afterwards. The first letter and length are not copied; getLettersToDraw recomputes them
		// before each non-optimized draw.
		copy(other);
		setOptimize( other.isOptimize());
		setNoBackground( other.isNoBackground());
	}


	/**
	 * This method copy a label in the current one.
	 *
	 * @param other label to copy
	 */
	public void copy(BoundedLabel other){
		super.copy(other);
		// This shares the other label's TAlign instance. setAlignMode would store a newly built
		// one instead.
		m_Align = other.m_Align;
	}

	/**
	 * This method change the text to write in the label.
	 *
	 * @param text text
	 */
	 public void setText( final String text) {
		super.setText( text);
	}


	/**
	 *  set the font for the text inside the object
	 *
	 * @param font font
	 */
	 public void setFont( TFont font) { 
	    m_pFont = font; 
	 }


	/**  set the size of the label */
	 public void setSize( final VPoint size) {
		super.setSize( size);
	}

	/** Transforms the current object of (x,y) translation */
	public void translate( double x,double y) {
		// Both areas move by the same amount, so the text keeps its offset inside the display
		// area.
		m_DisplayArea.translate( x, y);
	    m_TextArea.translate( x, y);
	}

	/** Transforms the current object by the rotation angle */
	 public void rotate( final Angle angle, final VPoint center) {
			m_DisplayArea.rotate( angle, center);
			// After a rotation the text area is re-placed from the rotated display area.
			setTextArea(m_DisplayArea);
	}

	/**
	 * allow to set the alignment mode for the text.
	 *
	 * @param al alignment mode
	 */ 
	public void setAlignMode(TAlign al)
	{
		// A new TAlign is stored, not al itself. The text area is re-placed at once for the new
		// alignment.
		m_Align = new TAlign( al);
		setTextArea( getDisplayArea());
	}

	/**
	 * get the alignement mode for the text
	 *
	 */
	public TAlign 	getAlignMode( )
	{ 
		return m_Align; 
	}

	/**
	 * returns the logical area of the label (where the text to display is)
	 * @return the text area
	 */
	public IBound 	getTextArea()
	{ 
		return m_TextArea; 
	}

	/**
	 * @return true if all the text is drawn
	 */
	public boolean 	isDrawAllText(){ 
	     // Before any getLettersToDraw call, both values are 0, so this is false for any non-empty
	     // text.
	     return m_FirstLetter == 0 && m_Length == m_Text.length();
	}

	/**
	 * get the first letter displayed by the label inside the bounded label
	 *
	 * @return index of the first letter
	 */
	public int 		getFirstLetter(){
	     return m_FirstLetter;
	};

	/**
	 * get the lenght of the text to draw inside the bounded label
	 *
	 * @return lenth
	 */
	public int 		getLengthToDraw(){ 
	     return m_Length; 
	}

   /**
    * implement the base method to allow to optimize_draw the label.
    * 
    * @param gd graphic device
    */
   protected void _Draw(GraphicDevice gd) {
	   gd.drawBoundedLabel(this);
   }


   /** allow an object to draw itself using the graphic style attach to it */
   public  void _DrawWithStyle(GraphicDevice gd){
	   // easy case, the bounded label is drawn directly by the device
	   if ( m_Optimize ){
		   // The style is pushed only around this draw so it does not apply to objects drawn
		   // later.
		   if ( m_Style != null ){
			   gd.pushStyle(m_Style);
			   _Draw( gd);
			   gd.popStyle();
		   } else _Draw( gd);
	   
	   }else if ( m_Justify ){
		   VPoint s = getFont().sizeOfText(getText(), gd);
		   setSize( s.add(new VPoint(0.,1.) ));
			super._DrawWithStyle( gd);
	   }else{
		   if ( m_Text != "" ){
			   // This sets m_FirstLetter and m_Length for the current display area and font.
			   getLettersToDraw(gd);
			   if ( !isDrawAllText()){
				   // When no slice fits, nothing is drawn, not even the display area.
				   if ( getLengthToDraw() > 0 ){
					   // m_Text is swapped for the visible slice because the base draw reads it,
					   // and it is put back afterwards. m_Length is used here as an end index, not
					   // a count. When the start passes it, an empty slice is drawn.
					   String  tmpText = m_Text;
					   int 		 firstLetter = getFirstLetter();
					   int 		 lenghttodraw = getLengthToDraw();
					   if (firstLetter <= lenghttodraw){
						   m_Text = tmpText.substring(firstLetter, lenghttodraw);
					   }else{
						   m_Text = tmpText.substring(firstLetter, firstLetter);
					   }
					   super._DrawWithStyle( gd);
					   m_Text = tmpText;
				   }
			   } else
			   super._DrawWithStyle( gd);
		   }
	   }
   }
	
   

	/** special case for bounded label : should use the special constructor */
	 public  IObject makeSameObject(){ 
		 return new BoundedLabel(this); 
	 }
	 
	  /**
	   * change the optimisation of the grapihcal objet 
	   * when set, the label is drawn directly by the graphic device
	   * without calculating the letters which fit in the display area
	   */
	  public void setOptimize(boolean optimize){ 
	    m_Optimize = optimize; 
	  }

	  /**
	   * 	@return if there is a optimisation flag
	   */
	  public boolean  isOptimize(){ 
	     return m_Optimize; 
	  }

	  /**
	   * 	set if we have to draw the background of the Bounded Label or not
	   * 	
	   * @param noBackground no background 
	   */
	  public void setNoBackground(boolean noBackground){ 
		  m_NoBackground = noBackground;
	  }
	  
	  public boolean isNoBackground(){
	     return m_NoBackground;
	  }

	  /**
	   * the goal here is to define which letter we should draw according to the current textArea
	   *
	   * @param gd grahic device
	   */
	  protected void  getLettersToDraw(GraphicDevice gd){
	    // This shrinks the text until its measured size fits the display area. For left alignment
	    // "abcdef" tries "abcdef", "abcde", "abcd" and so on. For right alignment the start moves
	    // forward on each step. For horizontal centre, the end and the start are trimmed in turn.
	    // If nothing fits, it stops with m_Length 0, and m_TextArea holds the last measured bound
	    // at the origin, unplaced.
	    boolean         		result;
	    boolean 		firstTime,end;
	    String   		newString;
	    // the display area is taken with its origin at (0,0)
	    Bound orgDisplay = new Bound( s_ZERO_ZERO,getDisplayAreaRef().size());
	    Bound d = ( Bound )orgDisplay.dup() ;
		d.translate(0.,d.getMaxY());
		result = false;
		firstTime = true;
		end = true;
		newString = m_Text;
		m_FirstLetter = 0;
		m_Length = getText().length();

		while ( (m_Length > 0) && (result == false) ) {
			if ( firstTime) firstTime = false;
			else{
				if 	( m_Align.isLeft() ){
					m_Length--; 
				}else if ( m_Align.isRight() ){
					m_FirstLetter++;  
					if ( m_FirstLetter > m_Length ) m_Length = 0;
				}else if ( m_Align.isHCenter() ){
					if ( end ) m_Length--;
					else {	
						m_FirstLetter++;  	
					}
					end = !end;
				}else  m_Length--;
				try{
					newString = m_Text.substring( m_FirstLetter,m_Length);
				}catch(Exception e){ newString = "";}
			}
			
			// When no font is set, the device's default font is used for measuring.
			if ( m_pFont == null ) m_TextArea = new Bound( s_ZERO_ZERO,gd.getDefaultFont().sizeOfText(newString,gd));
			else m_TextArea = new Bound(s_ZERO_ZERO, m_pFont.sizeOfText(newString,gd));
			// The text must be smaller by at least 1e-4 in both width and height. Text exactly the
			// size of the area is rejected.
			if ( (  d.width() - m_TextArea.width() >= 1e-4) && 
				( d.height()- m_TextArea.height() >= 1e-4 )) {
				result = true;
				setTextArea( m_DisplayArea);
				d = orgDisplay ;
			}	
		}
	}

	  /**
	   * little function to calculate the real text area to draw
	   * standart function between 2 rectangle with counter clock rotation
	   *
	   * @param rect rectangle
	   */
	  protected void setTextArea(final VRectangle  rect) {
			// all the operation are done in the local basis of the rect
			// This 	basis has for origin : (0,0) and for the axis the size of the rect
	     	double ll_x,ll_y;
	     	double ur_x,ur_y;
	     	double a;
			
	     	// The corners are taken in the rectangle's local frame before the text area is aligned
	     	// against them.
	     	ll_x =  rect.getLLX();
	     	ll_y =  rect.getLLY();
	     	ur_x = rect.getURX();
	     	ur_y = rect.getURY();
			if ( rect.getAngle() == null ) a = 0.;
			else a = rect.getAngle().getAngle(Angle.s_Radian);
			TAlign align = m_Align;
			if ( align == null )  align = s_DEFAULT_ALIGN_MODE;
	       	// The upper right corner is rotated by -a around the lower left one, so the rectangle
	       	// lies parallel to the axes. Math.cos and Math.sin expect radians. For example, a =
	       	// pi/2 with ll (0,0) and ur (0,2) gives ur (2,0).
	       	if (a != 0){
				// if the rectangle is rotated, we have to 
				// transform the point in local coordinate (in fact it is more
				// rotate the coordinate system to have a rect parallel to the axis.
				a = -a;
				double lecos = Math.cos(a);
				double lesin = Math.sin(a);
				// rotate the upper right corner around the lower left one
				double nurX; 
				double	nurY;
				nurX = ur_x - ll_x;
				nurY = ur_y - ll_y;
				// and translate back the new coordinate  to the correct origin.
				ur_x =   ll_x + (nurX * lecos - nurY * lesin);
		   		ur_y = ll_y + ( nurX * lesin  + nurY * lecos);
			}
			// getTextArea returns m_TextArea itself, so the moves below change it in place.
			IBound resultDroit = getTextArea();
			IBound localRD = new Bound( ll_x, ll_y, ur_x,ur_y);
			// The horizontal and vertical placements are independent. An alignment that is none of
			// the listed modes falls back to left and top.
			if ( align.isLeft( ) ){
					resultDroit.moveOnLeft( localRD, 0.);
			}
			else if ( align.isRight( ) )
					resultDroit.moveOnRight( localRD,0.);	
			else if ( align.isHCenter( ) )
					resultDroit.hCenterWith( localRD);
			else resultDroit.moveOnLeft( localRD, 0.);

			if ( align.isTop( )  )
				resultDroit.moveOnTop( localRD, 0.);
			else if ( align.isBottom( ) )
				resultDroit.moveOnBottom( localRD, 0.);
			else if ( align.isVCenter() )
				resultDroit.vCenterWith( localRD);
			else 				
				resultDroit.moveOnTop( localRD, 0.);
			return;
	   }
	   
		/**
		 * change the display area of the label
		 */
	  protected void setDisplayArea( final VRectangle r){
	      // Only in optimize mode is the text area re-placed here. Otherwise getLettersToDraw
	      // places it at draw time.
	      if ( m_Optimize ){
	          super.setDisplayArea(r);
	          setTextArea( r);
	       }else super.setDisplayArea(r);
	  }

	private IBound 	m_TextArea = new Bound();
	private TAlign          m_Align = s_DEFAULT_ALIGN_MODE;
	/**
	 * Start index and end index of the drawn slice of m_Text, both set by getLettersToDraw.
	 */
	private int 		m_FirstLetter;
	private int 		m_Length;
	private boolean		m_Justify = false;
	private boolean m_Optimize = false;
	private boolean 	m_NoBackground = false;
}

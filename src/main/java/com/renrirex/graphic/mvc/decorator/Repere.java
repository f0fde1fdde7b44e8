/*
 * Builds a cartesian axis pair with arrowheads and three text labels (title, abscissa, ordinate)
 * around a stored rectangle. setSize or setOrigin fix the rectangle, update lays out the axes,
 * labels and arrowheads from it, and draws paints them, so update must run after any size change
 * and before draws. The X axis runs from the rectangle's lower-left corner to its lower-right
 * corner, and the Y axis from lower-left to upper-left. It is not a PageDecorator and has no
 * active flag.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.core.utils.Angle;

/** This is a simple cartesian repere.
 */
public class Repere extends IJLObject  {
 
 public Repere() {}
 
 /** Constructeur */
 public Repere( String title, String absisse, String ordonnee )
 {
	m_Title.setText( title );
	m_Absisse.setText( absisse );
	m_Ordonnee.setText( ordonnee );
	Pen p = new Pen();
	p.setType( Pen.PEN_NULL );
	// All three labels share this one style object, whose pen type is PEN_NULL.
	Style labelstyle = new Style(p, new Brush());	
	m_Title.setStyle(labelstyle);
	m_Absisse.setStyle(labelstyle);
	m_Ordonnee.setStyle(labelstyle);
	(m_GLabel) .add( m_Title );
	(m_GLabel) .add( m_Absisse ); 
	(m_GLabel) .add( m_Ordonnee )  ;
	
	// The ordinate label gets a unit size and is turned 90 degrees around its own gravity centre,
	// which gives it vertical text; update later resets its size to 20 by 20.
	m_Ordonnee.setSize( new VPoint(1,0) );
	m_Ordonnee.rotate( new Angle(90,Angle.s_Degre) , m_Ordonnee.gravityCenter() );
 }
	
 public void setSize( IBound size) {
	m_Size = size.dup();
 }
  public void setTitle(String s) { m_Title.setText(s); }
 public void setAbsisse(String absisse) { m_Absisse.setText(absisse); }
 public void setOrdonnee(String ordonnee) { m_Ordonnee.setText(ordonnee); }
 public void setOrigin(VPoint o) { 
	// The given point is duplicated through makeSameObject. The stored rectangle is then
	// translated by it and passed back through setSize, which stores a dup of it.
	m_Origin=(VPoint)o.makeSameObject();
	m_Size.translate( m_Origin );
	setSize( m_Size );
	}
 
 public void setStyle( Style s )
 {
	 m_AxeX  	.setStyle( s );
	 xArrowDown	.setStyle( s );
	 xArrowUp  	.setStyle( s );
	 m_AxeY 	.setStyle( s );
	 yArrowDown	.setStyle( s );
	 yArrowUp   .setStyle( s );  	 
 }
 
 public void setStyleAbsisse( Style s ) {
	 m_AxeX  	.setStyle( s );
	 xArrowDown	.setStyle( s );
	 xArrowUp  	.setStyle( s ); 
 }
 public void setStyleOrdonnee( Style s ) {
	 m_AxeY 	.setStyle( s );
	 yArrowDown	.setStyle( s );
	 yArrowUp	.setStyle( s );  
 }
 public void setTextColor( Color c )
 {
	m_Title.setTextColor(c);
	m_Absisse.setTextColor(c);
	m_Ordonnee.setTextColor(c);
	 
 }
 
 public void setTitleTextColor( Color c ) { m_Title.setTextColor(c); }
 public void setAbsisseTextColor( Color c ) {  m_Absisse.setTextColor(c); }
 public void setOrdonneeTextColor( Color c ) {  m_Ordonnee.setTextColor(c); }
 
 public void setFont( TFont f ) {
	 m_DefaultFont = f;
 }
 
 public void update(IBound visible )
 {
	// The axes are set first because the arrowhead lines below are computed from their end points.
	setSizeX(m_Size);
	setSizeY(m_Size);
	
	//    Position du label du titre
	m_Title.moveBelow( m_Size, m_DefaultFont.getSize()+10);
	m_Title.moveOnLeft( m_Size, 2 );
	m_Title.setFont( m_DefaultFont );
	// Label boxes are fixed at 20 by 20, whatever the text length; the font size read above comes
	// from m_DefaultFont, so it must not be null.
	m_Title.setSize( new VPoint(20,20) ); 
	
	// _____________________ Position du label   de l'abscisse
	m_Absisse.moveBelow( m_Size, m_DefaultFont.getSize()+2 );
	m_Absisse.moveRightAside( m_Size, 0 );
	m_Absisse.setFont( m_DefaultFont );
	m_Absisse.setSize( new VPoint(20,20) ); 
	
	// ______    Position du label de l'ordonnee
	m_Ordonnee.moveOnTop( m_Size, 0 );
	m_Ordonnee.moveLeftAside( m_Size, 2 );
	m_Ordonnee.setFont( m_DefaultFont );
	m_Ordonnee.setSize( new VPoint(20,20) ); 
 
	
	// Each arrowhead is two segments that start 7 units back and 5 units to the side and end at
	// the axis end B. For an X axis ending at (100,0) they run from (93,5) and (93,-5) to (100,0).
	xArrowUp    .set(new VPoint(m_AxeX.getPointB() .getX()-7,m_AxeX.getPointB() .getY()+5),  m_AxeX.getPointB());
	xArrowDown    .set(new VPoint(m_AxeX.getPointB() .getX()-7,m_AxeX.getPointB() .getY()-5),  m_AxeX.getPointB());
	yArrowUp  .set(new VPoint(m_AxeY.getPointB(  ).getX()-5,m_AxeY.getPointB() .getY()-7),  m_AxeY.getPointB());
	yArrowDown    .set(new VPoint(m_AxeY.getPointB() .getX()+5,m_AxeY.getPointB() .getY()-7),  m_AxeY.getPointB());
	
 }
 
 //___________________________Methodes protege
 protected void setSizeY( IBound size) {
	 	m_AxeY.set( size.getLL(),size.getUL() );
 }
 
 protected void setSizeX( IBound size) {
	 	m_AxeX.set( size.getLL(),size.getLR()  );
 }
 
 /**
  * Returns this same instance, so a copy made through makeSame shares all its state with the
  * original.
  */
 public IIJLObject makeSame() { return this; }
	
 //_____________ Methodes publiques  virtuelles
 public void draws(GraphicDevice gd)
 {
	
	m_AxeX .draw(gd);
	xArrowDown .draw(gd);
	xArrowUp.draw(gd); 
	m_AxeY.draw(gd);
	yArrowDown.draw(gd); 
	yArrowUp.draw(gd); 
	(m_GLabel)._DrawWithStyle(gd);
 }
 
 /** Label du titre */
 private BoundedLabel	m_Title		=new BoundedLabel();
 
 /** Label de l'abscisse ( Si c'est du texte ) */
 private BoundedLabel	m_Absisse	=new BoundedLabel();
 
 /** Label de l'ordonnee ( Si c'est du texte ) */
 private BoundedLabel	m_Ordonnee	=new BoundedLabel();
 
 /** axe des x. */
 public Segment			m_AxeX		=new Segment();
 /**
  * Arrowhead segments of the X axis, rebuilt by update from the end point of m_AxeX.
  */
 public Segment 		xArrowUp	=new Segment();
 public Segment 		xArrowDown	=new Segment();

 /** axe des y. */
 public Segment			m_AxeY		=new Segment();
 /**
  * Arrowhead segments of the Y axis, rebuilt by update from the end point of m_AxeY.
  */
 public Segment 		yArrowUp	=new Segment();
 public Segment 		yArrowDown	=new Segment();
 
 /**  that indicate the origin of the cartesian repere */
 private VPoint			m_Origin	= null ;
 
 
 /** size of the axe */
 private IBound			m_Size		= new RectangleDroit();
 
 /** default font for labels */
 private TFont			m_DefaultFont= new TFont();
 
 /**
  * Group that holds the three labels; draws paints them through its _DrawWithStyle.
  */
 public Group m_GLabel=new Group(); 

}

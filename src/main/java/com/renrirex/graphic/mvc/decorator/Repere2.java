/*
 * Draws the same axes, arrowheads and labels as Repere, but puts off the layout until drawing
 * time. The public update(IBound) only stores the region. draws runs the private update with the
 * GraphicDevice, so each label's box is the font's measured text size plus one unit each way, and
 * then paints the segments and the label group. It declares its own fields with the parent's
 * names, and the methods here work only on those, never on Repere's copies.
 */
package com.renrirex.graphic.mvc.decorator;

import com.renrirex.core.IIJLObject;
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
public class Repere2 extends Repere  {
 
 /** Constructeur */
 public Repere2( String title, String absisse, String ordonnee )
 {
	m_Title.setText( title );
	m_Absisse.setText( absisse );
	m_Ordonnee.setText( ordonnee );
	Pen p = new Pen();
	p.setType( Pen.PEN_NULL );
	// As in Repere, the labels share one style whose pen type is PEN_NULL.
	Style labelstyle = new Style(p, new Brush());
	m_Title.setStyle(labelstyle);
	m_Absisse.setStyle(labelstyle);
	m_Ordonnee.setStyle(labelstyle);
	(m_GLabel) .add( m_Title );
	(m_GLabel) .add( m_Absisse ); 
	(m_GLabel) .add( m_Ordonnee )  ;
	
	// The unit size and the 90-degree turn around the gravity centre make the ordinate label
	// vertical; on each draws its size is replaced by the measured text size.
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
	// Copies the point, translates the stored rectangle by it and stores a dup of the result
	// through setSize.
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
 
 public void update( IBound visible ) {
	 // Only records the region; no layout happens until draws, because measuring text needs the
	 // GraphicDevice.
	 m_Visible=visible; 
 }
 
 /** Mise a jour avant dessin. */
 private void update(IBound visible,GraphicDevice gd)
 {
	setSizeX(m_Size);
	setSizeY(m_Size);
	
	//    Position du label du titre
	m_Title.setFont( m_DefaultFont );
	// The box is the measured text size plus (1,1): a text measuring 40 by 12 gives a 41 by 13
	// title box, which is then placed with moveBelow and moveOnLeft at zero offset.
	m_Title.setSize( m_DefaultFont.sizeOfText(m_Title.getText(),gd)  .add(new VPoint(1,1))  );
	m_Title.moveBelow( m_Size, 0 );
	m_Title.moveOnLeft( m_Size, 0 );
	
	// _____________________ Position du label   de l'abscisse
	m_Absisse.setFont( m_DefaultFont );
	m_Absisse.setSize( m_DefaultFont.sizeOfText(m_Absisse.getText(),gd) .add(new VPoint(1,1))  );
	m_Absisse.moveBelow( m_Size, 0 );
	m_Absisse.moveRightAside( m_Size, 0 );
	
	// ______    Position du label de l'ordonnee
	m_Ordonnee.setFont( m_DefaultFont );
	VPoint p=m_DefaultFont.sizeOfText(m_Ordonnee.getText(),gd) .add(new VPoint(1,1));
	m_Ordonnee.setSize( p );
	// p is kept in a local because its width also sets the offset for moving the label on top.
	m_Ordonnee.moveOnTop( m_Size, - p.width() );
	m_Ordonnee.moveLeftAside( m_Size, 0 );
	
	// The arrowheads are rebuilt after setSizeX and setSizeY so they follow the current axis ends,
	// starting 7 units back and 5 to each side of end point B.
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
  * Returns this instance, not a copy.
  */
 public IIJLObject makeSame() { return this; }
	
 //_____________ Methodes publiques  virtuelles
 public void draws(GraphicDevice gd)
 {
	// The layout runs on every draws call, so changes to text, font or size show at the next paint
	// without a separate update call.
	update(m_Visible,gd);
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
 public Segment 		xArrowUp	=new Segment();
 public Segment 		xArrowDown	=new Segment();

 /** axe des y. */
 public Segment			m_AxeY		=new Segment();
 public Segment 		yArrowUp	=new Segment();
 public Segment 		yArrowDown	=new Segment();
 
 
 /**
  * Label group. These fields hide Repere's public fields of the same names, so code that reads
  * them through a Repere-typed reference gets the parent's objects.
  */
 public Group m_GLabel=new Group(); 
 
 /**  that indicate the origin of the cartesian repere */
 private VPoint			m_Origin	= null ;
 
 /** size of the axe */
 private IBound			m_Size		= new RectangleDroit();
 
 /** default font for labels */
 private TFont			m_DefaultFont= new TFont();
 
 /** visible region, set by update(IBound) */
 private IBound  m_Visible;
}

package com.renrirex.graphic.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.TAlign;

/**
Définition d'un boundary. VBound étend AObject et implémente IBound et IObjectEx.<p>
**/
public class VBound extends AObject implements IBound,IObjectEx
{

  /**
   * getPoints walks LL..LR, so these must stay contiguous from 0 to 3.
   */
  public final static int LL = (0);
  public final static int UL = (1);
  public final static int UR = (2);
  public final static int LR = (3);

  /**
     * Construit un boundary d'origine (0,0) et de taille (0,0).<br>
   **/
  public VBound()
  {
  }

  /**
   * Construit un boundary à partir des coordonnées d'un autre Bound.<br>
   *
   */
  public VBound( IBound b ){
    this( b.getLLX(), b.getLLY(), b.getURX(), b.getURY() );
  }


  /**
   * Definit un Bound contenant les deux Points.<br>
   *
   */
  public VBound( VPoint p1, VPoint p2)
  {
    set(p1,p2);
  }

  public VBound(double x1,double y1,double x2,double y2)
  {
    set(x1,y1,x2,y2);
  }


  public IBound clippingArea() {
    return (VBound)(this.clone());
  }

  /**
     Renvoie le centre du Bound. <br>
     @return le <i>gravity center</i> du Bound
  **/

  public VPoint gravityCenter()
  {
    VPoint result = new VPoint( (getURX() + getLLX())/2 , (getURY() + getLLY())/2 );
    return result;
  }

  /**
  Renvoie le même type d'objet, initialisé avec les mêmes coordonnées min et max.<br>
  @return le même objet
  **/

  public IObject makeSameObject()
  {
    // set() re-sorts the coordinates, so the argument order is not critical.
    return new VBound(m_MinX,m_MinY,m_MaxX,m_MaxY);
  }
  /**
     NON SPECIFIE.<br>
   **/
  public void rotate( Angle angle, VPoint center )
  {
  }

  /**
     Teste l'intersection du rectangle boundary avec un autre rectangle <i>rd</i>. <br>
     @return true si les deux rectangles se coupent ou si un centre est dans l'autre rectangle
   **/
  public boolean intersect( IBound rd )
  {

    // Center-inside tests run first. The edge-crossing tests that follow use strict comparisons,
    // so boxes that only touch return false. Example: [0,2]x[0,2] and [2,4]x[0,2] give false.
    VPoint gc1 = this.center() ;
    boolean result = false;
    result = rd.in( gc1 );

    if( !result ) {
      result =this.in(rd.centerX(),rd.centerY());

      if( !result )   {   // test sur l'intersection extérieure

        double lx1 = getLLX();
        double rx1 = getLRX();
        double ty1 = getULY();
        double by1 = getLRY();

        double lx2 = rd.getLLX();
        double rx2 = rd.getLRX();
        double ty2 = rd.getULY();
        double by2 = rd.getLRY();

        result =  (lx1> lx2 && lx1< rx2 && ((ty1 > ty2 && by1 < ty2) || (ty1 > by2 && by1 < by2)));
        result = result || (lx2> lx1 && lx2< rx1 && ((ty1 > ty2 && by1 < ty2) || (ty1 > by2 && by1 < by2)));
        result = result || (ty1<ty2 && ty1>by2 && ((lx1<lx2 && rx1> lx2 ) || (lx1<rx2 && rx1 >rx2)));
        result = result || (by1<ty2 && by1>by2 && ((lx1<lx2 && rx1> lx2 ) || (lx1<rx2 && rx1 >rx2)));
      }
    }
    return (result);
  }

  /**
     Définit si une coordonnée est inclue dans le rectangle boundary. <br>
     @param <i>p</i>a Point
     @return true si le Bound contient le Point <i>p</i>
   **/
  public boolean in(VPoint p)
  {
    double x = p.getX();
    double y = p.getY();
    // Borders count as inside.
    return( x>=m_MinX && x<=m_MaxX && y>=m_MinY && y<=m_MaxY );
  }

  protected void _Draw( GraphicDevice gd ) {
    gd.drawRectDroit(this);
  }
  /**
     Etends le rectangle boundary pour qu'il contienne le rectangle <i>rd</i>. <br>
     @param <i>rd</i>a Rectangle
  **/
  public void extendTo(IBound rd)
  {
    // Each call can only grow the box, using other's min corner and then its max corner.
    updateBoundsWith(rd.getMinX(),rd.getMinY()); // min
    updateBoundsWith(rd.getMaxX(),rd.getMaxY()); // max
  }


  /**
     Translate le Rectangle Boundary. <br>
     @param <i>dx</i> la translation horizontale
     @param <i>dy</i> la translation verticale
   **/
  public void translate(double dx,double dy)
  {
    m_MinX+=dx; m_MaxX+=dx;
    m_MinY+=dy; m_MaxY+=dy;
  }

  public void copy(IBound other)
  {
    set(other.getLLX(),other.getLLY(),
	other.getURX(),other.getURY());
  }

  /**
     Définit un rectangle boundary contenant
     les Points  <i>ll</i> LL et <i>ur</i> UR . <br>
     @param <i>ll</i> le Point LowerLeft
     @param <i>ur</i> le Point UpperRight
  **/
  public void set(VPoint ll, VPoint ur)
  {
    set(ll.getX(),ll.getY(),ur.getX(), ur.getY());
  }

  public void set(double x1, double y1, double x2, double y2)
  {
    // Normalizes so min <= max whatever the argument order. Example: (5,1,2,3) gives min (2,1) and
    // max (5,3).
    if (x1 < x2) { m_MinX = x1; m_MaxX = x2; }
    else { m_MinX = x2; m_MaxX = x1; }
    if (y1 < y2) { m_MinY = y1; m_MaxY = y2; }
    else { m_MinY = y2; m_MaxY = y1; }
  }

  public void setUR(VPoint ur)
  {
    set(getLLX() ,getLLY(),ur.getX(),ur.getY());
  }

  /**
     Déplace le rectangle Boundary pour coincider son centre avec
     le Point <i>c</i>. <br>
     @param <i>c</i>e Point
  **/
  public void moveTo(VPoint c)
  {
    translate(c.getX()-centerX(),c.getY()-centerY());
  }
  /**
     Déplace le rectangle Boundary de telle sorte que son centre corresponde au Point spécifié. <br>
     @param <i>x, y</i>les coordonnés  pour le centre du Bound.
  **/
  public void moveTo(double x,double y)
  {
    translate(x-centerX(),y-centerY());
  }

  /**
     Aligne le Boundary sur le Rectangle Boundary spécifié, laissant
     un dégagement <i>data</i>. <br>
     <br> L'alignement vertical (top, above, bottom, below, vcenter) et
     l'alignement horizontal (left, left aside, right, right aside, hcenter)
     sont traités indépendamment.
     @param <i>other</i> - le Boundary Goal à utiliser.
     @param <i>align</i> - The Alignement
     @param <i>data</i> - le supplément d'espacement désiré entre le Boundary et le Bound Goal.
  **/

  public void alignOn( IBound other, TAlign align ,double data)
  {
    // Fails before any field is read or moved.
    if( other == null ) throw new NullPointerException();
    double nx = centerX();
    double ny = centerY();

    // Only the first matching flag per axis applies, and the vertical and horizontal chains are
    // independent. Example: top at URY=10, data=1, height 4 gives ny=7 (top edge 9), while above
    // gives ny=13 (bottom edge 11).
    if( align.isTop() ) ny = other.getURY()-data-height()/2;
    else
      if( align.isAbove() ) ny = other.getURY()+data+height()/2;
      else
	if( align.isBottom() ) ny = other.getLRY()+data+height()/2;
	else
	  if( align.isBelow() ) ny = other.getLRY()-data-height()/2;
	  else
	    if( align.isVCenter() ) ny = other.center().getY()+data;

    // Example: LLX=0, data=1, width 4 gives nx=3, so the left edge sits at 1.
    if( align.isLeft() ) nx = other.getLLX()+data+width()/2;
    else
      if( align.isLeftAside() ) nx = other.getLLX()-data-width()/2;
      else
	if( align.isRight() ) nx = other.getLRX()-data-width()/2;
	else
	  if( align.isRightAside() ) nx = other.getLRX()+data+width()/2;
	  else
	    if( align.isHCenter() ) nx = other.center().getX()+data;

    moveTo(nx,ny);
  }

    public void intersectTo(IBound rd)
    {
        // Keeps the larger min and the smaller max on each axis. When overlap() is false,
        // including for boxes that only touch, the box collapses to a zero box at the origin.
        if ( overlap ( rd ) )
        {
            VPoint ll = new VPoint();
            VPoint ur = new VPoint();

            if(  getLLX() > rd.getLLX()  )
                ll.setX( getLLX() );
            else
                ll.setX( rd.getLLX() );

            if(   getLLY() > rd.getLLY() )
                ll.setY( getLLY() );
            else
                ll.setY( rd.getLLY() );


            if(   getURX() < rd.getURX() )
                ur.setX( getURX() );
            else
                ur.setX( rd.getURX() );

            if( getURY() < rd.getURY() )
                ur.setY( getURY() );
            else
                ur.setY( rd.getURY() );

            set( ll , ur );
        }
        else
        {
            VPoint pointZero = new VPoint(0.0,0.0);
            set(pointZero,pointZero);
        }
    }

  public void moveOnTop(IBound other, double c)
  {
    this.alignOn( other , new TAlign( TAlign.T_TOP ) , c );
  }

  public void moveAbove(IBound other, double c)
  {
    this.alignOn( other , new TAlign( TAlign.T_ABOVE ) , c );
  }

  public void moveOnBottom(IBound other, double c)
  {
    this.alignOn( other , new TAlign( TAlign.T_BOTTOM ) , c );
  }

  public void moveBelow(IBound other, double c)
  {
    this.alignOn( other , new TAlign( TAlign.T_BELOW ) , c );
  }

  public void vCenterWith(IBound other)
  {
    this.alignOn( other , new TAlign( TAlign.T_VCENTER ) , 0.0 );
  }

  public void moveOnLeft(IBound other, double c)
  {
    this.alignOn( other , new TAlign( TAlign.T_LEFT ) , c );
  }

  public void moveLeftAside(IBound other, double c)
  {
    this.alignOn( other , new TAlign( TAlign.T_LEFTASIDE ) , c );
  }

  public void moveOnRight(IBound other, double c)
  {
    this.alignOn( other , new TAlign( TAlign.T_RIGHT ) , c );
  }

  public void moveRightAside(IBound other, double c)
  {
    this.alignOn( other , new TAlign( TAlign.T_RIGHTASIDE ) , c );
  }

  public void hCenterWith(IBound other)
  {
    this.alignOn( other , new TAlign( TAlign.T_HCENTER ) , 0.0 );
  }
  /**
     La hauteur du Rectangle boundary.
     @return hauteur (>=0) de l'Boundary
  **/
  public double height()
  {
    return m_MaxY-m_MinY;
  }
  /**
     La largeur du Rectangle Boundary.
     @return largeur (>=0) de l'Boundary
  **/
  public double width()
  {
    return m_MaxX - m_MinX;
  }

  public VPoint center()
  {
    return new VPoint(centerX(),centerY());
  }

  public double centerX()
  {
    return (m_MaxX+ m_MinX)/2.0;
  }

  public double centerY()
  {
    return (m_MaxY + m_MinY)/2.0;
  }


  /**
     The size du Rectangle Bound.
     @return la largeur et la hauteur du Bound.
  **/
  public VPoint size()
  {
    return new VPoint(width(),height());
  }

  public double getURY()
  {
    return m_MaxY;
  }

  public double getURX()
  {
    return m_MaxX;
  }

  public double getLLY()
  {
    return m_MinY;
  }

  public double getLLX() {
    return m_MinX;
  }

  public double getLRY() {
    return m_MinY;
  }

  public double getLRX() {
    return m_MaxX;
  }

  public double getULY() {
    return m_MaxY;
  }

  public double getULX() {
    return m_MinX;
  }

  public VPoint getMin()
  {
    return new VPoint(m_MinX,m_MinY);
  }

  public VPoint getMax()
  {
    return new VPoint(m_MaxX,m_MaxY);
  }

  public double getMinX()
  {
    return m_MinX;
  }

  public double getMaxX()
  {
    return m_MaxX;
  }

  public double getMinY()
  {
    return m_MinY;
  }

  public double getMaxY()
  {
    return m_MaxY;
  }

  public VPoint getPoint(int i) {
    // Valid indexes are LL..LR (0..3). Any other value throws.
    VPoint result=null;
    switch(i) {
      case LL: result= getLL();break;
      case UL: result= getUL();break;
      case UR: result= getUR();break;
      case LR: result= getLR();break;
      default: throw new RuntimeException("point inconnu");
    }
    return result;
  }

  public IIterator getPoints() {
    Array result=new Array();
    for(int i= LL;i<=LR;i++) {
      result.append(getPoint(i));
    }
    return result.getItems();
  }

  public boolean overlap(IBound other) {
    return intersect(other);
  }

/**
     Definit si une coordonnée est inclue dans le cadre Boundary de l'objet. <br>
     @param <i>x,y</i>les coordonnées à tester.
     @return true si this Boundary contient le Point x,y.
  **/
  public boolean in(double x,double y)
  {
    return( x>=m_MinX && x<=m_MaxX && y>=m_MinY && y<=m_MaxY );
  }
  /**
     Renvoie les coordonnés du point inférieur gauche du Boundary.
     @return le Point LowerLeft .
  **/

  public  VPoint getLL() {
    return  new VPoint(m_MinX,m_MinY);
  }

  public VPoint getUR() {
    return  new VPoint(m_MaxX,m_MaxY);
  }

  public VPoint getLR() {
    return  new VPoint(m_MaxX,m_MinY);
  }

  public VPoint getUL() {
    return  new VPoint(m_MinX,m_MaxY);
  }

  public IBound dup() {
    // Builds a Bound, not a VBound.
    return new Bound(m_MinX,m_MinY,m_MaxX,m_MaxY);
  }


  public void resize(VPoint size) {
    // Height is set first, so a negative height throws before the width changes. The min corner
    // stays fixed.
    setHeight(size.getY());
    setWidth(size.getX());
  }

  public void setHeight(double height){
    // Grows or shrinks from the min corner, so min <= max still holds.
    if( height >= 0 ) { m_MaxY = m_MinY + height; }
    else  { throw new RuntimeException("Bound.setHeight : \"height\" doit être positif");  }
  }

  public void setWidth(double width){
    if( width >= 0 ) { m_MaxX = m_MinX + width;  }
    else  { throw new RuntimeException("Bound.setWidth : \"width\" doit être positif");}
  }


  public  boolean isNull()
  {
    // True for zero width or zero height, including the default box at the origin.
    return m_MinX == m_MaxX || m_MinY == m_MaxY;
  }

  public  boolean isNull(double eps)
  {
    // A side no longer than eps also counts as null.
    return( isNull() || (m_MaxX-m_MinX) <= eps || (m_MaxY-m_MinY) <= eps  );
  }

  protected final void updateBoundsWith(double x,double y) {
    // The else-if assumes min <= max. A default (0,0,0,0) box extended to [5,5]-[6,6] becomes
    // [0,0]-[6,6], because the origin is never dropped.
    if( x < m_MinX )       m_MinX = x;  //min
    else if( x > m_MaxX )  m_MaxX = x; //max
    if( y < m_MinY )       m_MinY = y;  //min
    else if( y > m_MaxY )  m_MaxY = y; //max
  }

  public void valid() {
    // Checks the min <= max invariant that set() keeps and direct edits could break.
    if( m_MinX > m_MaxX ) { throw new RuntimeException("minX > maxX"); }
    if( m_MinY > m_MaxY ) { throw new RuntimeException("minY > maxY"); }
  }

  public String toString() {
    StringBuffer result=new StringBuffer();
    result.append("Bound=[");
    result.append(m_MinX);
    result.append(",");
    result.append(m_MinY);
    result.append(",");
    result.append(m_MaxX);
    result.append(",");
    result.append(m_MaxY);
    result.append("]");
    return new String(result);
  }

  /**
   * Zero defaults give a degenerate box at the origin.
   */
  private double    m_MinX = 0;
  private double    m_MinY = 0;
  private double    m_MaxX = 0;
  private double    m_MaxY = 0;
} // endbody VBound

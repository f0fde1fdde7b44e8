/*
 * Specializes the four-point rectangle into an axis-aligned bound that implements IBound.
 * Rectangle.set normalizes every pair of corners into LL, UL, UR and LR, and stores min and max
 * equal to LL and UR. This class overrides rotate with a no-op and makes copy drop any angle, so
 * the shape stays unrotated. The remaining methods resize from the lower-left corner, take unions
 * and intersections with other bounds, and move the rectangle relative to another bound by
 * computing a target gravity center.
 */
package com.renrirex.graphic.core;

import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.core.utils.TAlign;

/**
 * Un IBound droit à 4 points.
 */
public class RectangleDroit extends Rectangle implements IBound
{
    /**
     * Rectangle's no-argument constructor runs implicitly and creates four points with a zero
     * angle.
     */
    public RectangleDroit()
    {

    }

    /**
     * Uses only the LL and UR points of r, so a rotated source is rebuilt from those two corners
     * alone.
     */
    public RectangleDroit(Rectangle rd)
    {
        super(rd.getPointRef(LL),rd.getPointRef(UR));
    }

    public RectangleDroit(IBound rd)
    {
        super(rd.getLL(),rd.getUR());
    }

    public RectangleDroit(RectangleDroit rd)
    {
        super(rd.getLLRef(),rd.getURRef());
    }

    //vérifie si le RectangleDroit est droit .
    public boolean isValid()
    {
        // Checks that min and max still match LL and UR, and that each edge is horizontal or
        // vertical by comparing shared coordinates.
        boolean result = getMin().equals(getLL()) && getMax().equals(getUR() );

        result &= (getLL().getX() == getUL().getX());
        result &= (getLL().getY() == getLR().getY());
        result &= (getLR().getX() == getUR().getX());
        result &= (getUR().getY() == getUL().getY());

        return result;
    }

    public RectangleDroit(VPoint BG, VPoint HD)
    {
        super(BG, HD);
    }

    /**
     * désactive la modifiation de l'angle qui doit toujours valir Zero.
     */
    public void setAngle(Angle a)
    {
        // Even though this delegates, the angle stays zero: Rectangle.setAngle rebuilds through
        // set, which resets the angle, and the rotate it calls afterward is the no-op override
        // here.
        super.setAngle(a);
    }

    // récupère des point
    public VPoint getLL(){
        return getPoint(Rectangle.LL);
    }

    public VPoint getUL(){
        return getPoint(Rectangle.UL);
    }

    public VPoint getUR(){
        return getPoint(Rectangle.UR);
    }

    public VPoint getLR(){
        return getPoint(Rectangle.LR);
    }

    // récupère la référence des point
    public VPoint getLLRef(){
        return getPointRef(Rectangle.LL);
    }

    public VPoint getULRef(){
        return getPointRef(Rectangle.UL);
    }

    public VPoint getURRef(){
        return getPointRef(Rectangle.UR);
    }

    public VPoint getLRRef(){
        return getPointRef(Rectangle.LR);
    }

    //  position les points
    public void setLL(VPoint p){
        // Moves the given corner and keeps the opposite one fixed, through setPoint; setLL keeps
        // UR, and setUL keeps LR.
        setPoint(p, Rectangle.LL);
    }

    public void setUL(VPoint p){
        setPoint(p, Rectangle.UL);
    }

    public void setUR(VPoint p){
        setPoint(p, Rectangle.UR);
    }

    public void setLR(VPoint p){
        setPoint(p, Rectangle.LR);
    }

    /**
     * Both setters grow away from the lower-left corner, so LL stays in place; a negative
     * component throws RuntimeException.
     */
    public void resize(VPoint size){
        setHeight(size.getY());
        setWidth(size.getX());
    }

    public void set(double x1, double y1, double x2, double y2) {
        set(new VPoint(x1, y1), new VPoint(x2, y2));
    }

    //  definit la hauteur
    public void setHeight(double height){
        // Only the top edge moves: UL and UR get y = LL.y + height, and max follows, while LL, LR
        // and min are unchanged. Example: LL.y = 10 and height 5 put the top at 15. Zero is
        // accepted.
        if (height>=0f) {
            double newY = getLLRef().getY() + height;

            getULRef().set(getULRef().getX(), newY);
            getURRef().set(getURRef().getX(), newY);
            setMax(getURRef().getX(), newY);
        }
        else throw new RuntimeException("RectangleDroit.setHeight : \"height\" doit être positif");
    }

    //definit la largeur
    public void setWidth(double width){
        // Only the right edge moves: LR and UR get x = LL.x + width, and max follows.
        if (width>=0f) {
            double newX=getLLRef().getX()+width;

            getLRRef().set(newX, getLRRef().getY());
            getURRef().set(newX, getURRef().getY());
            setMax(newX, getURRef().getY());
        }
        else throw new RuntimeException("RectangleDroit.setWidth : \"width\" doit être positif");
    }

    // vérification si le rectangle l'st vide
    public boolean isNull(){
        // True when either extent is zero, read from min and max rather than from the corners.
        return (getMinX() == getMaxX()) || (getMinY() == getMaxY());
    }

    //vérification si le rectangle ou si ses dimmensions sont inférieures à eps
    public boolean isNull(double eps){
        // Also true when either extent is at most eps.
        return isNull() || ( (getMaxX() - getMinX()) <= eps) || ( (getMaxY() - getMinY()) <= eps);
    }

    /**
     * (i+2)%4 picks the opposite corner: 0 and 2 are paired, as are 1 and 3. Unlike
     * Rectangle.setPoint, there is no un-rotation, because the angle stays zero here.
     */
    public void setPoint(VPoint P, int i)
    {
        int suiv = (i + 2) % 4;

        VPoint MyP1 = getPoint(suiv);
        VPoint MyP2 = P;

        set (MyP1, MyP2);
    }

    public void set(VPoint P1, VPoint P2)
    {
        super.set(P1,P2);
    }

    /**
     * Calling setAngle(0) on a plain Rectangle copy turns a rotated source back to horizontal
     * about its own center before its points are taken over.
     */
    public void copy(Rectangle r) {
        Rectangle tmp = new Rectangle(r);

        tmp.setAngle(new Angle(0.,Angle.DEGRES) );
        super.copy(tmp);
    }

    /**
     * updateBoundsWith is fed both far corners of rd, and set then rebuilds the four corners from
     * the enlarged min and max, which gives the union of the two bounds.
     */
    public void extendTo(IBound rd) {
        updateBoundsWith(rd.getURX(), rd.getURY());
        updateBoundsWith(rd.getLLX(), rd.getLLY());

        set(getMin(), getMax());
    }

    /**
     * Same union as extendTo(IBound), but the corners are read as points rather than through the
     * scalar getters.
     */
    public void extendToEx(IBound rd) {
        updateBoundsWith(rd.getUR().getX(), rd.getUR().getY());
        updateBoundsWith(rd.getLL().getX(), rd.getLL().getY());

        set(getMin(), getMax());
    }

    /**
     * The bounds are grown on a copy, and this rectangle is then rebuilt from the copy's min and
     * max to include the point.
     */
    public void extendTo(VPoint point) {
        RectangleDroit result=new RectangleDroit(this);

        result.updateBoundsWith(point.getX(), point.getY());
        set(result.getMin(), result.getMax());
    }


    /**
     * Takes the larger lower-left coordinates and the smaller upper-right coordinates, for example
     * (0,0)-(10,10) with (5,5)-(20,20) gives (5,5)-(10,10). When there is no overlap, it collapses
     * to a zero-size rectangle at the origin. Because in() is inclusive, bounds that only touch
     * give a zero-width or zero-height result.
     */
    public void intersectTo(IBound rd) {
        if (overlap(rd)) {
            VPoint ll=new VPoint();
            VPoint ur=new VPoint();

            if (getLLRef().getX() > rd.getLLX()) ll.setX(getLLRef().getX());
            else ll.setX(rd.getLLX());

            if (getLLRef().getY() > rd.getLLY()) ll.setY(getLLRef().getY());
            else ll.setY(rd.getLLY());

            if (getURRef().getX() < rd.getURX()) ur.setX(getURRef().getX());
            else ur.setX(rd.getURX());

            if (getURRef().getY() < rd.getURY()) ur.setY(getURRef().getY());
            else ur.setY(rd.getURY());
            set(ll, ur);
        } else {
            VPoint pointZero = new VPoint(0.0, 0.0);
            set(pointZero, pointZero);
        }
    }


    // repositions the rectangle depending on the other rectangle (other)
    // and the position that it must take (align)
    public void alignOn(IBound other, TAlign align, double data){
        // The vertical flags are tested in the order top, above, bottom, below, vcenter, and the
        // first match wins; the horizontal flags work the same way. An axis with no flag keeps the
        // current center coordinate. Example: other's top is 100, this height is 20 and data is 5;
        // top puts the center at 85, so this top sits 5 below other's top.
        if (other==null) throw new NullPointerException();
        // Translate object to be aligned on other.
        VPoint center=gravityCenter();
        VPoint target=new VPoint(center);

        if (align.isTop()) target.setY(other.getURY()-data-height()/2.);
        else if (align.isAbove()) target.setY(other.getURY()+data+height()/2.);
        else if (align.isBottom()) target.setY(other.getLRY()+data+height()/2.);
        else if (align.isBelow()) target.setY(other.getLRY()-data-height()/2.);
        else if (align.isVCenter()) target.setY(other.center().getY()+data);

        if (align.isLeft()) target.setX(other.getLLX()+data+width()/2.);
        else if (align.isLeftAside()) target.setX(other.getLLX()-data-width()/2.);
        else if (align.isRight()) target.setX(other.getLRX()-data-width()/2.);
        else if (align.isRightAside()) target.setX(other.getLRX()+data+width()/2.);
        else if (align.isHCenter()) target.setX(other.center().getX()+data);

        moveTo(target);
    }

    public void moveOnTop(IBound other, double c) {
        alignOn(other, new TAlign(TAlign.T_TOP), c);
    }

    public void moveAbove(IBound other, double c) {
        alignOn(other, new TAlign(TAlign.T_ABOVE), c);
    }

    public void moveOnBottom(IBound other, double c) {
        alignOn(other, new TAlign(TAlign.T_BOTTOM), c);
    }

    public void moveBelow(IBound other, double c) {
        alignOn(other, new TAlign(TAlign.T_BELOW), c);
    }

    public void vCenterWith(IBound other) {
        alignOn(other, new TAlign(TAlign.T_VCENTER), 0);
    }

    public void moveOnLeft(IBound other, double c) {
        alignOn(other, new TAlign(TAlign.T_LEFT), c);
    }

    public void moveLeftAside(IBound other, double c) {
        alignOn(other, new TAlign(TAlign.T_LEFTASIDE), c);
    }

    public void moveOnRight(IBound other, double c) {
        alignOn(other, new TAlign(TAlign.T_RIGHT), c);
    }

    public void moveRightAside(IBound other, double c) {
        alignOn(other, new TAlign(TAlign.T_RIGHTASIDE), c);
    }

    public void hCenterWith(IBound other) {
        alignOn(other, new TAlign(TAlign.T_HCENTER), 0);
    }

    // repositions the rectangle using IBound on this
    public void alignOn(RectangleDroit other, TAlign align, double data){
        // The cast selects the IBound overload; without it the call would resolve to this same
        // method and recurse without end.
        alignOn((IBound)other, align, data);
    }

    public void moveOnTop(RectangleDroit other, double c) {
        alignOn(other, new TAlign(TAlign.T_TOP), c);
    }

    public void moveAbove(RectangleDroit other, double c) {
        alignOn(other, new TAlign(TAlign.T_ABOVE), c);
    }

    public void moveOnBottom(RectangleDroit other, double c) {
        alignOn(other, new TAlign(TAlign.T_BOTTOM), c);
    }

    public void moveBelow(RectangleDroit other, double c) {
        alignOn(other, new TAlign(TAlign.T_BELOW), c);
    }

    public void vCenterWith(RectangleDroit other) {
        alignOn(other, new TAlign(TAlign.T_VCENTER), 0);
    }

    public void moveOnLeft(RectangleDroit other, double c) {
        alignOn(other, new TAlign(TAlign.T_LEFT), c);
    }

    public void moveLeftAside(RectangleDroit other, double c) {
        alignOn(other, new TAlign(TAlign.T_LEFTASIDE), c);
    }

    public void moveOnRight(RectangleDroit other, double c) {
        alignOn(other, new TAlign(TAlign.T_RIGHT), c);
    }

    public void moveRightAside(RectangleDroit other, double c) {
        alignOn(other, new TAlign(TAlign.T_RIGHTASIDE), c);
    }

    public void hCenterWith(RectangleDroit other) {
        alignOn(other, new TAlign(TAlign.T_HCENTER), 0);
    }

    //return the height of the rectangle
    public double height(){
        // Measured from LL to UL; a negative value prints a message and throws
        // NullPointerException.
        double result = getULRef().getY()-getLLRef().getY();

        if (result < 0f) {
            System.out.println("RectangleDroit::height");
            throw new NullPointerException();
        }
        return result;
    }

    //return the width of the rectangle
    public double width(){
        // Measured from UL to UR along x, with the same negative check as height.
        double result = getURRef().getX() - getULRef().getX();

        if (result < 0f) {
          System.out.println("RectangleDroit::width");
            throw new NullPointerException();
        }
        return result;
    }

    public IBound clippingArea() {
        // An axis-aligned rectangle is its own clipping bound, so a copy of itself is returned.
        return (RectangleDroit)makeSameObject();
    }

    /**
     * Keeping rotation as a no-op is what holds the shape axis-aligned when Rectangle.set with an
     * angle or setAngle tries to rotate it.
     */
    public void rotate(Angle angle, VPoint center) { /*Rien faire*/ }
    
    public boolean in(VPoint test)
    {
        // Inclusive on all four edges, so points on the border count as inside.
        return (test.getX() >= getULRef().getX()) && (test.getX() <= getURRef().getX())
            && (test.getY() >= getLRRef().getY()) && (test.getY() <= getURRef().getY());
    }

    public boolean overlap(IBound other) {
        // Relies on Rectangle.intersect, which tests center containment, then corner containment,
        // then edge crossings.
        boolean result = intersect(other);

        return result;
     }

    protected void _Draw(GraphicDevice gd)
    {
        gd.drawRectDroit(this);
    }
    
    public IObject makeSameObject() {
        return new RectangleDroit(this);
    }


    public String toString() {
        // Prints the LL and UR corners only, as "( LL ; UR ) ".
        return new String("( "+getLLRef().toString()+" ; "+getURRef().toString()+" ) ");
    }
  // methodes modèles d'IBound
    public double getURY(){return getURRef().getY();}

    public double getURX(){return getURRef().getX();}

    public double getLLY(){return getLLRef().getY();}

    public double getLLX(){return getLLRef().getX();}

    public double getLRY(){return getLRRef().getY();}

    public double getLRX(){return getLRRef().getX();}

    public double getULY(){return getULRef().getY();}

    public double getULX(){return getULRef().getX();}

    public VPoint center(){return gravityCenter();}

    public double getMinX(){return getMin().getX();}

    public double getMaxX(){return getMax().getX();}

    public double getMinY(){return getMin().getY();}

    public double getMaxY(){return getMax().getY();}

    public IBound dup() {
        return (RectangleDroit)makeDeepSame();
    }

    public void copy(IBound other) {
        set(other.getLL(),other.getUR() );
    }

    public void moveTo(double x,double y) {
        moveTo(new VPoint(x,y));
    }

    public boolean in(double x,double y) {
        return in(new VPoint(x,y));
    }

    public double centerX() {
        return center().getX();
    }

    public double centerY() {
        return center().getY();
    }
}

/*
 * Closed polygon on the point list, with the last vertex joined back to the first. Its in() tests
 * whether a position lies inside the outline, and intersect() combines that with vertex and edge
 * tests against a bound.
 */
package com.renrirex.graphic.core;

import com.renrirex.core.exceptions.FatalErrorException;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.device.GraphicDevice;

public class VPolygon extends VPolyPoints
{
public VPolygon()
{
	super();
}

public VPolygon(VPolygon source)
{
	super(source);
}

/*
 * Test d'inclusion par parite des croisements d'aretes
 */
public boolean in(VPoint p) {
	// Even-odd ray casting: c flips at each edge crossed to the right of p. The half-open y test
	// counts a shared vertex once and skips horizontal edges, which avoids a zero denominator. For
	// the square (0,0),(2,0),(2,2),(0,2) and p (1,1), only the edge at x 2 is crossed, giving
	// true.
	int i=0,j=0;	
	int size = getCount();
	boolean c = false;
	double x =p.getX(), y=p.getY();
	
	i=0;j= size-1;
	while (i<size){
	if ((((getY(i)<=y) && (y<getY(j))) ||
		 ((getY(j)<=y) && (y<getY(i)))) && 
		 (x<((getX(j)-getX(i)) * (y-getY(i)) / (getY(j)-getY(i)) + getX(i))))
		c=!c;
	j=i++;}
	return c;
}

public  boolean intersect(IBound rd)
{
	int index = 0; 
 	long nbPoints=getCount();
   boolean result=false;
   // Tests run in turn until one succeeds: a vertex inside rd, then a corner of rd inside the
   // polygon, then an edge crossing rd.
   while( (index<nbPoints)  && (result==false) )
   {   	
      result=rd.in( getPoint(index));
	
	index++;
	}
   
   index=0;
 
   while( (index<4) && (result==false) )// probleme si alors la boite englobante est completement
						  // a linterieur du polygone... dans ce cas c est resoluble car la boite normalement
							// doit etre au moins intersectee par un des elem du polyPoints
   {	
     result=in(rd.getPoint(index));
     index++;
   }
   
   if( result==false )  {
      Segment segment=new  Segment();
      index=1;   
      while( (result==false) && (index<nbPoints) )
      {	segment.set( getPoint(index-1),  getPoint(index));
          result=segment.intersect(rd);
          index++;
      }
   }
	 
   return result;
}


public double ComputeArea()
{
	double result=0.;
	
	if( getCount() <= 2 )throw new FatalErrorException("Le nombre de point du polygone doit \u00EAtre de 2 pour pouvoir calculer l'aire");
	
	IIterator 	iter=getPoints();
	iter.start();
	// Shoelace formula, with the closing pair added after the loop. For (0,0),(4,0),(0,3) the sum
	// is 12, giving area 6.
	VPoint	firstPoint = (VPoint)iter.getItem(), predPoint = (VPoint)iter.getItem(),currentPoint;
	iter.next();
	while( !iter.exhausted() ) {
	  currentPoint =  (VPoint)iter.getItem();
	  result += predPoint.getX() * currentPoint.getY() - predPoint.getY() * currentPoint.getX();
	  predPoint = currentPoint;
	  
	  iter.next();
	}
	result += predPoint.getX() * firstPoint.getY()  - predPoint.getY() * firstPoint.getX() ;
	
	if( result < 0. ) result = -result;
	result /= 2.;
        return result;
}




public IObject makeSameObject()
{
	VPolygon pg= new VPolygon(this);
	pg.setStyle(getStyle().makeSameObject());
	return pg;
}


 		protected void _Draw(GraphicDevice gd)
 		{
 			gd.drawPolygon(this);
 		}
}

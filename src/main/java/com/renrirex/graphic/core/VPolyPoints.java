/*
 * Growable list of points stored as interleaved x,y doubles, with a cached bounding box in m_Min
 * and m_Max. addPoint widens the box one point at a time, removePoint and setPoint rebuild it from
 * every point, translate shifts it, and clippingArea recomputes it. setX, setY, rotate, make and
 * clear change coordinates or the count without touching the box. in() rejects positions outside
 * the cached box before scanning, so its answer depends on the box being current.
 */
package com.renrirex.graphic.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.CloneAll;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

public class VPolyPoints extends AObject implements IObjectEx
{

/**
 * Coordonnees des points, rangees par paires (x, y)
 */
protected DoubleBuffer m_Points=new DoubleBuffer();

/**
 * getMin and getMax hand out copies; the Ref accessors expose the live objects, which updateBounds
 * replaces with new ones.
 */
private VPoint m_Min=new VPoint();
private VPoint m_Max=new VPoint();




public DoubleBuffer getBuffer() {
	return m_Points;
}


/**
 * Point i occupies data[2i] and data[2i+1]; for i = 3 these are data[6] and data[7].
 */
public final double getX(int i){
	return m_Points.data[(i<<1)];
}

public final double getY(int i){
	return m_Points.data[(i<<1)+1];
}

public void setX(int i, double v) {
	m_Points.data[(i<<1)] = v;
}

public void setY(int i, double v) {
	m_Points.data[(i<<1)+1] = v;
}


public Array getAllPoints()
{
	           Array  result=new Array();
	           result.appends(new CloneAll(getPoints()));
	return result;
}

	public IIterator getPoints() {
	IIterator   iterator=new DoubleBufferIterator(m_Points);
										
	return iterator;
						   
}

     public VPoint getMin() {
		                       		return (VPoint)(m_Min.makeSameObject());  
                        		}

             public VPoint getMax(){
            		 return (VPoint)(m_Max.makeSameObject());
            
                        		}

         public VPoint getMinRef() { return m_Min; }

         public VPoint getMaxRef() { return m_Max; }

         public void addPoint(VPoint p) {
    	                  addPoint(p.getX(), p.getY());
                        }

	/**
	 * Both coordinates are appended before the box update, so getCount already includes the new
	 * point; updateBoundsWith relies on this to treat a count of 1 as the first point.
	 */
	public final void addPoint(double x, double y) {
		 
		m_Points.append(x);
		m_Points.append(y);
		updateBoundsWith(x, y);
	}

    public void removePoint() {
							 // The last point is dropped by shortening the length by two. A box
							 // cannot be shrunk incrementally, so it is rebuilt from the remaining
							 // points.
							 m_Points.length-=2;
							 updateBounds();
							 
                       }

      public void setPoint(VPoint p,int i) {
    	  m_Points.data[(i<<1)] = p.getX();
    	  m_Points.data[(i<<1)+1] = p.getY();
							updateBounds();
							
                        }

         public VPoint getPoint(int i) {
                        		return new VPoint(m_Points.data[(i<<1)],m_Points.data[(i<<1)+1]);
                        
                        	}

	public void setMax( double X, double Y ) { m_Max.set(X, Y); }
                     
        public void setMin(double X, double Y ) { m_Min.set(X, Y); }
                     
        public void setMaxRef( VPoint max ) { m_Max = max; }
                     
        public void setMinRef( VPoint min ) { m_Min = min; }

         public void clear() {
							 m_Points.length=0;
                   }

         /**
          * Sets the count to n points without writing coordinates, and the box is left as it was.
          */
         public void make(int n)   {
                 reserve(n);
                 m_Points.length=n<<1;
         }

         public void reserve(int n)  {
				 	m_Points.reserve(n<<1);
         }

             public int getCount() { return m_Points.length>>1; }

             /**
              * Linear scan keeping the smallest Euclidean distance. The strict comparison keeps
              * the earliest index on ties: for pos (1,0) and points (0,0),(2,0),(1,3), points 0
              * and 1 are both at distance 1, so 0 is returned. With no points it returns 0 and
              * leaves pClosestPoint unchanged, and a null pClosestPoint only skips the copy.
              */
             public int getClosestPoint(VPoint   pos,VPoint   pClosestPoint)  {
        					   int result = 0;
        					   int index=1;
        					   double distance,tmp;							  							   
        					   int nbPts;
                   	
        					   nbPts=getCount();
        					   if(getCount() > 0 ) {   							   
        					   distance = norm( pos.getX() - getX(0), pos.getY() - getY(0) ); 				   							   
        					   result = 0;
        					   while(  index < nbPts ) {
	            						   tmp = norm( pos.getX() - getX(index), pos.getY() - getY(index) ); 
        							   if( distance > tmp) {
	            								   result = index;
	            								   distance = tmp; 
        							   }
        							   index++;
        						   }
        					   if (pClosestPoint != null)
        						   pClosestPoint.set(getX(result), getY(result));
						   }
						   return result;
                    }

public final double norm(double x, double y) {
	return Math.sqrt(x*x+y*y);
}

   public VPolyPoints() {
                      }

   /**
    * getMin and getMax return copies, so the new object's box is independent of pp's.
    */
   public VPolyPoints(VPolyPoints pp) {                                       
                                  
           m_Points.append(pp.getBuffer());
           m_Min=pp.getMin();
           m_Max=pp.getMax();
}

/** 
 * Operateur de recopie
 */
	public VPolyPoints copy(VPolyPoints pp) {

		// The length is reset first so that append fills the buffer from the start instead of
		// after the current points.
		m_Points.length=0;				
		m_Points.append(pp.getBuffer());
		m_Min=pp.getMin();
		m_Max=pp.getMax();

		return this;
		}

         /**
          * A count of 1 means the stored point is the first one, and it seeds both corners.
          * Otherwise each else-if chain relies on min not exceeding max. With box (0,0)-(4,4),
          * adding (5,-1) raises max x to 5 and lowers min y to -1.
          */
         protected final void updateBoundsWith(double x,double y) {
		                    if(getCount()<=1) {
								m_Min.set(x, y);
								m_Max.set(x, y);
		                    } else {
								if (x < m_Min.getX()) {
									m_Min.setX(x);
								} else if (x > m_Max.getX()) {
									m_Max.setX(x);
								}
								if (y > m_Max.getY()) {
									m_Max.setY(y);
								} else if (y < m_Min.getY()) {
									m_Min.setY(y);
								}

                     }
                    
         }

	protected final void updateBounds() {
		
		int nbPoints;
		
		if(getCount()==0) {
		    	m_Min.set(0., 0.);
		    	m_Max.set(0., 0.);
		    } else {
		    	nbPoints = getCount();
		    	int index=1;
                        
                        // Both corners are seeded with fresh copies of point 0, and the remaining
                        // points are folded in. Inside the loop the count is at least 2, so
                        // updateBoundsWith always takes its widening branch. References obtained
                        // earlier through getMinRef or getMaxRef no longer follow the box.
                        m_Min=getPoint(0);
                        m_Max=getPoint(0);

		    	while(index < nbPoints) {
		    		updateBoundsWith(getX(index),getY(index));
		    		index++;
		    	}
		    }
	    }	 

	/**
	 * Raw coordinates are compared in order with exact equality. The box and style are not
	 * compared, and the same points in a different order are unequal.
	 */
	public boolean isEqual(VPolyPoints vpp) {
                if (m_Points.length != vpp.m_Points.length) return false;
                for (int i = 0; i < m_Points.length; i++)
                        if (m_Points.data[i] != vpp.m_Points.data[i]) return false;
                return true;
	}


   public void translate(double a,double b)
 {
 	  for (int i=0;i<m_Points.length;i+=2) 
 		  {m_Points.data[i]+=a;
 		   m_Points.data[i+1]+=b;
          }
 	// Deplacement de m_Min et m_Max
 	  m_Min.add(a,b);
 	  m_Max.add(a,b);
 }

          /**
           * Shifts every point so the mean point lands on (x, y). For example, (0,0),(2,2) moved
           * to (5,5) is translated by (4,4).
           */
          public void moveTo(double x, double y) {
				this.translate(x - this.centerX(), y - this.centerY());
		}



 /**
  * Returns true as soon as rd.in accepts a single vertex; later vertices are not checked.
  */
 public boolean intersect(IBound rd){
	 boolean Result=false;
 	int nbPoints=getCount();
 	int index=0;
 	VPoint Courant=new VPoint();
 	while(index<nbPoints && Result==false)
 		{// On appelle la fonction d'inclusion du point
 		Courant.setX(getX(index));
 		Courant.setY(getY(index));
 		
 		Result=rd.in(Courant);
 		index++;
 		}
 	
 	return Result;
 }

 /**
  * Mean of the vertices: (0,0),(4,0),(2,6) gives (2,2). With no points it returns (0,0).
  */
 public VPoint gravityCenter() {
 	VPoint result=new VPoint();
 	int index,nbPoints=getCount();
 	double xx=0.,yy=0.;
 	
	if(nbPoints!=0){ 
		for(index=0;index<nbPoints;index++)
		{result=getPoint(index);
		
                 
		 xx+=result.getX();
		 yy+=result.getY();}
		 
	     result.set(xx/nbPoints,yy/nbPoints);}
	
	return result;
 }

 /**
  * Same mean as gravityCenter but on x only. With no points, 0 is divided by 0 and the result is
  * NaN.
  */
 public double centerX(){
 	double result=0.;
 	for(int i=0;i<m_Points.length;i+=2){result+=m_Points.data[i];}
 	result=result/((double)(m_Points.length/2));
 	return result;
 }

	public double centerY(){
		double result=0.;
		for(int i=1;i<m_Points.length;i+=2){result+=m_Points.data[i];}
		result=result/((double)(m_Points.length/2));
		return result;
	}

 public IBound clippingArea(){
  	
 	int index=0,nbPoints=getCount();
 	double MinX=0., MaxX=0., MinY=0., MaxY=0., tmpX, tmpY;
 	
 	  // Writes the recomputed box into m_Min and m_Max in place and returns it as a new Bound. An
 	  // empty list gives zeros. The loop starts again at index 0, which only compares point 0 with
 	  // itself.
 	  if(nbPoints==0)
		  { m_Min.set(0., 0.);
		    m_Max.set(0., 0.);}
       else{
 		  m_Min.set(getX(0),getY(0));   
 	      m_Max.set(getX(0),getY(0));
 	     MinX = m_Min.getX(); MinY = m_Min.getY();
 	     MaxX = m_Max.getX(); MaxY = m_Max.getY();
 	     tmpX = MinX; tmpY = MinY;

		    while(index < nbPoints) {
		   	 tmpX = getX(index); tmpY = getY(index);

		     if( tmpX < MinX ) MinX = tmpX;

		     if( tmpX > MaxX ) MaxX = tmpX;

		     if( tmpY < MinY ) MinY = tmpY;

		     if( tmpY > MaxY ) MaxY = tmpY;

		     index++;
		   }
		     setMax(MaxX, MaxY);
	    	 setMin(MinX, MinY);
		  	}
 	 
 	Bound csrd=new Bound(MinX, MinY,MaxX, MaxY);
 	return csrd;
 }

  public  boolean in(VPoint p)
{
	   // After the box check, p must exactly match a stored point. This tests whether p is a
	   // vertex, not whether it lies inside the outline.
	   if(!(p.isSuperior(getMin()) && p.isInferior(getMax()))) return false;
	   boolean result = false;
	   int index=0,nbPoints=getCount();
          
	   while(index<nbPoints && result==false)
	   {result=((getX(index)==p.getX()) && (getY(index)==p.getY()));
	   index++;
	   }
	   return result;
}

 public void rotate(Angle ang,VPoint cent)
{
	  // Works on its own copy of the angle and computes sin and cos once for all points. Unlike
	  // translate, it leaves the cached box unchanged.
	  Angle angle = new Angle(ang);
	  int nbPoints = getCount();
	  double sinus = angle.sin();
	  double cosinus = angle.cos();
	  double xcent = cent.getX();
	  double ycent = cent.getY();
	  double xx=0., yy=0.;
	  for (int index = 0; index < nbPoints; index++) {
		  xx = getX(index) - xcent;
		  yy = getY(index) - ycent;
		  setX(index, xcent + (xx * cosinus) - (yy * sinus));
		  setY(index, ycent + (xx * sinus) + (yy * cosinus));
	  }
		}

	public IObject makeSameObject() {
		
		// The corners and coordinates are copied; the style is copied only when one is set.
		VPolyPoints polyPoint= new VPolyPoints();
		polyPoint.m_Max=(VPoint)m_Max.makeSameObject();
		polyPoint.m_Min=(VPoint)m_Min.makeSameObject();
		polyPoint.m_Points.append(m_Points);
		
		if (hasStyle()){polyPoint.setStyle(getStyle().makeSameObject());}
 	return polyPoint;
 }


/**
 * Trace des points
 * @param gd	GraphicDevice
 */

 			@Override
 	        protected void _Draw(GraphicDevice gd) {
				int nbPoints =  getCount();
				// One scratch VPoint is refilled for each vertex, so the points are drawn as
				// separate pixels with no connecting lines.
				VPoint p = new VPoint();
 		
 				for (int index = 0; index < nbPoints; index++) {
					p.setX(getX(index));
					p.setY(getY(index));
					gd.drawPoint(p);
                 }
			}


 		
}

/*
 * Stores a closed polygon as an ordered point list, with even-odd containment, a rectangle overlap
 * test, shoelace area and drawing through the graphic device.
 */
package com.renrirex.graphic.vlibrary;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.PolyPoints;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;

//VisualInterfaceLibrary POLYGONE CLASS implementation.





public class Polygone extends PolyPoints
{
	public Polygone(){};

	public Polygone(Polygone other)
	{
		super(other);	
	}



	@Override
	public boolean in(VPoint p){
		int i = 0;
		int j = 0;// j est le précédent du point 0
		int size = getCount();
		boolean c = false;

		double x = p.getX();
		double y = p.getY();

		// ray casting: toggle on each edge crossed by the horizontal ray from p
		for (i = 0, j = size - 1; i < size; j = i++)
		{
			// In the half-open test one end is <= y and the other is > y. This counts a vertex
			// shared by two edges only once and keeps the divisor getY(j) - getY(i) from being
			// zero. Example: for the square (0,0),(2,0),(2,2),(0,2) and p=(1,1), only the edge
			// from (2,0) to (2,2) is crossed right of p, at x=2, so c ends true.
			if ((((getY(i) <= y) && (y < getY( j))) || ((getY( j) <= y) && (y < getY( i))))
					&& (x < (getX(j) - getX(i)) * (y - getY(i))
							/ (getY( j) - getY( i)) + getX(i)))
			{
				c = !c;
			}
		}

		return c;
	}

	@Override
	public boolean intersect(IBound rd)
	{
		int index = 0;
		long nbPoints = getCount();
		boolean result = false;

		// Overlap is tried in three stages, and each stage is skipped once one succeeds: a polygon
		// vertex inside rd, then one of rd's points 0 to 3 inside the polygon, then a segment
		// between consecutive stored points crossing rd.
		for (index = 0; (index < nbPoints) && (!result); ++index)
			result = rd.in(getPoint(index));

		for (index = 0; (index < 4) && !result; ++index)
			result = in(rd.getPoint(index));

		if (!result)
		{
			int index2 = 1;
			Segment segment = new Segment();

			while (!result && index2 < nbPoints)
			{
				segment.set(
						getPoint(index2 - 1), 
						getPoint(index2));

				result = segment.intersect(rd);

				++index2;
			}
		}
		return result;
	}

	public double ComputeArea()
	{
		double result = 0.;

		IIterator pIter = getPoints();
		pIter.start();

		VPoint firstPoint = (VPoint ) pIter.getItem();
		VPoint predPoint = (VPoint ) pIter.getItem();
		VPoint currentPoint = new VPoint();
		pIter.next();

		while(!pIter.exhausted())
		{
			currentPoint =  (VPoint ) pIter.getItem();
			// The shoelace sum covers consecutive pairs plus the last-to-first pair. The absolute
			// value removes winding order. Example: the square above gives 0+4+4+0=8, so the area
			// is 4.
			result += predPoint.getX() * currentPoint.getY() - predPoint.getY() * currentPoint.getX();
			predPoint = currentPoint;
			pIter.next();
		}

		result += predPoint.getX() * firstPoint.getY() - predPoint.getY() * firstPoint.getX();

		if (result <0.) result = -result;
		result = result / 2.f;
		return result;
	}

	@Override
	public IObject makeSameObject(){
		return new Polygone(this);
	}

	@Override
	protected void _Draw(GraphicDevice gd)	{
		gd.drawPolygon(this);
	}
}

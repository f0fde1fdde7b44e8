package com.renrirex.gui.graphic.util;

import com.renrirex.gui.graphic.util.exceptions.polygon.CrossPolygonException;
import com.renrirex.gui.graphic.util.exceptions.polygon.IncludedComponentException;
import com.renrirex.gui.graphic.util.exceptions.polygon.MinimumConcaveAngleException;
import com.renrirex.gui.graphic.util.exceptions.polygon.MultiCrossPolygonException;
import com.renrirex.gui.graphic.util.exceptions.polygon.NotEnoughPointException;
import com.renrirex.gui.graphic.util.exceptions.polygon.OnePointException;
import com.renrirex.gui.graphic.util.exceptions.polygon.PointOrderException;
import com.renrirex.gui.graphic.util.exceptions.polygon.PointRepetitionException;
import com.renrirex.gui.graphic.util.exceptions.polygon.PolygonException;
import com.renrirex.gui.graphic.util.exceptions.polygon.SingularPointException;
import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This utilities class contains static methods whose implement polygons coherency.
 * The main goal is to ensure that built polygon are correct (they dosn't contains
 * some crossing, redundants points, includes components ...).
 * This package examines also problems like crossing between various area or not closed
 * polygons problems.
 * 
 */
public class PolygonCoherencyUtilities{
//protected members--------------------------------------------------------------------------
	protected PolygonCoherencyUtilities(){
		
	}
//public static methods ------------------------------------------------------------------
	/**
	 * This method detects if some points of the <b>p</b> points are
	 * equals, if so, the method correct automatically the polygon.
	 * If an other problem occurs, like a bad size size of points for a polygon, either an 
	 * infinite time repair treatment, the exception is relaunched.
	 * @param p List points of polygon (xi, yi at the places 2i and 2i+1).
	 * @return A 2-dimensions polygon repaired ((x1, y1, x2, y2, ...)).
	 * @exception SizeException Thrown if <b>p</b> size is odd.
	 * @exception PolygonException Thrown if an other polygon problem occurs.
	 */
	public static double[] managePointRepetition(double[] p) throws SizeException, PolygonException{
		// Returns a copy even when nothing is repaired, so the caller never gets back the same
		// array it passed in.
		double[] result = p.clone();
		try{	//detect point repetition (example : (x1, y1, x2, y2,  ..., xi, yi, xi, yi+1 ...))
			checkPointRepetition(p);
		}
		catch(PolygonException ex){
			if(ex.correct()){
				// Each correctable failure recurses on the polygon carried by the exception. The
				// loop ends only when a pass throws nothing or throws an exception whose correct()
				// is false, which is rethrown. Recursion depth equals the number of repairs.
				result = managePointRepetition(ex.getPolygon());
			}
			else{
				throw ex;
			}
		}
		return result;
	}
	
	/**
	 * This method removes the point at the place 2*pointIndex in <b>p</b>.
	 * @param p A polygon.
	 * @param pointIndex The point index in <b>p</b> if already known, else -1.
	 * @return <b>p</b> without this point.
	 * @exception SizeException Thrown if <b>p</b> size is odd. 
	 * @exception PolygonException Thrown if an other problem on the <b>p</b> polygon occurs.
	 *
	 */
	public static double[] correctPointRepetition(double[] p, int pointIndex) throws SizeException, PolygonException{
		// -1 means "detect it here". If detection also returns -1, removePointFromPolygon gets an
		// out-of-range index and returns an unchanged copy.
		if(pointIndex == -1){
			pointIndex = detectPointRepetition(p);
		}
		return removePointFromPolygon(p, pointIndex);
	}
	
	/**
	 * This method detects point repetition error in the <b>p</b> polygon.
	 * @param p A polygon.
	 * @exception SizeException Thrown if <b>p</b> size is odd. 
	 * @exception PolygonException Thrown in case of point repetition.
	 */
	public static void checkPointRepetition(double[] p) throws SizeException, PolygonException{
		int index = detectPointRepetition(p);
		
		if(index != -1){
			throw new PointRepetitionException(p, index);
		}
	}

	
	/**
	 * This method detects point repetition error location in the <b>p</b> polygon.
	 * @param p A polygon.
	 * @return -1 in case of no error, else the first point wrong repetition index in a polygon.
	 * @exception SizeException Thrown if <b>p</b> size is odd. 
	 */
	public static int detectPointRepetition(double[] p) throws SizeException{
		int result = -1;
		// A single point (two values) would wrap onto itself and always match, so arrays of one
		// point or fewer are never reported.
		if(p.length > 2){
			double[] pt1=new double[2], pt2=new double[2];
			for(int i=0,j=0;i<p.length && result==-1;i+=2,j++){
				PolygonUtilities.extractValues(p, i, 2, pt1);
				// The modulo wraps the last point onto the first, so the closing edge is checked
				// too.
				PolygonUtilities.extractValues(p, (i+2)%p.length, 2, pt2);
				if(PolygonUtilities.equals(pt1, pt2)){
					// Reports the first point of the equal pair. For (0,0, 1,1, 1,1) this is 1. If
					// only the last and first points match, the last point's index is reported.
					result = i/2;
				}
			}
		}
		return result;
	}

	/**
	 * This method detects if the <b>p</b> polygon has at least three points.
	 * @param p A 2d polygon (x1, y1, x2, y2, ...)
	 * @exception NotEnoughPointException Thrown if <b>p</b> has less than three points.
	 */
	public static void checkEnoughPoint(double[] p) throws SizeException, PolygonException{
		// Six values are three x,y pairs, the fewest that enclose an area.
		if(p.length < 6){
			throw new NotEnoughPointException(p);
		}
	}
	
	/**
	 * This method checks if polygon points aren't one and the same point (p2).
	 * @param p2 A 2d polygon: (x1, y1, x2, y2, ..., xi, yi, ...)
	 * @exception SizeException Throws if <b>p2</b> has an odd size.
 	 * @exception OnePointException Throws if all the points of <b>p2</b> are the same point.
	 */
	public static void checkNotOnePoint(double[] p2) throws SizeException, PolygonException{
		double[] pt = new double[2], pt2 = new double[2];
		// The scan starts at the second point. A one-point array skips the loop, keeps allEquals
		// true and is reported. An empty array is never reported.
		int i=2;
		boolean allEquals = true;
		if(p2.length >= 2){
			PolygonUtilities.extractValues(p2, 0, 2, pt);
			for(;allEquals && i<p2.length;i+=2){
				PolygonUtilities.extractValues(p2, i, 2, pt2);
				allEquals &= PolygonUtilities.equals(pt, pt2); 
			}
			if(allEquals){
				throw new OnePointException(p2);
			}
		}
	}
	
	/**
	 * This method detects the presence of singular point in a polygon and corrects them if so. Here, singular points are
	 * points for which begin dimension point pair is similar to end dimension point pair.
	 * @param p A polygon.
	 * @return The repaired polygon.
	 * @exception SizeException Thrown in case of bad dimension size.
	 * @exception PolygonException SingularPointException : the polygon isn't lightly correct, it will be repaired.
	 */
	public static double[] manageSingularPoint(double[] p) throws SizeException, PolygonException{
		double[] result = p.clone();
		try{
			checkSingularPoint(p);
		}
		catch(PolygonException ex){
			if(ex.correct()){
				result = manageSingularPoint(ex.getPolygon());
			}
			else{
				throw ex;
			}
		}
		return result;					
	}
	
	/**
	 * This method removes the point at the place i of the <b>p</b> polygon, if the pointIndex is >= 0
	 * else the point is automatically detected in the <b>p</b> polygon.
	 * @param p A polygon.
	 * @param pointIndex The point index in <b>p</b> if already known, else -1.
	 * @return The repaired polygon.
	 * @exception SizeException Thrown in case of a bad dimension size.
	 * @exception PolygonException Thrown in case of a polygon problem.
	 */
	public static double[] correctSingularPoint(double[] p, int pointIndex) throws SizeException, PolygonException{
		if(pointIndex == -1){
			pointIndex = detectSingularPoint(p);
		}
		return removePointFromPolygon(p, pointIndex);
	}
	
	/**
	 * This method detects a singular point in the <b>p</b> polygon.
	 * @param p A polygon.
	 * @exception SizeException Thrown in case of bad dimension size
	 * @exception PolygonException Thrown in case of singular point detected.
	 */
	public static void checkSingularPoint(double[] p) throws SizeException, PolygonException{
		int index = detectSingularPoint(p);
		
		if(index != -1){
			throw new SingularPointException(p, index);
		}
	}

	/**
	 * This method detects a singular point index in the <b>p</b> polygon.
	 * Here, singular points are points for which begin dimension point pair is similar to end dimension point pair.
	 * @param p A polygon.
	 * @exception SizeException Thrown if <b>p</b> size is odd.
	 * @return The bad point index, else -1.
	 */
	public static int detectSingularPoint(double[] p) throws SizeException{
		int result = -1;
		PolygonUtilities.TSegmentsIntersection res;
		double[] seg1= new double[4], seg2=new double[4], pt = new double[2];
		int i = 0;
		for(i=0;i<p.length && result==-1;i+=2){
			// seg1 runs from the previous point (wrapping to the last one for point 0) to point
			// i/2. seg2 runs from point i/2 to the next point. The two edges meet at point i/2.
			PolygonUtilities.extractValues(p, (i==0?p.length-2:i-2), 2, seg1);
			PolygonUtilities.extractValues(p, i, 2, seg1, 2);
			PolygonUtilities.extractValues(p, i, 2, seg2);
			PolygonUtilities.extractValues(p, (i+2)%p.length, 2, seg2, 2);
			
			res = PolygonUtilities.intersectSegments(seg1, seg2, pt);
			// An overlap at the shared point or identical edges means the outline doubles back on
			// itself at point i/2, so that middle point is the one reported.
			if(res == PolygonUtilities.TSegmentsIntersection.TSEGMENTS_COMMONPOINT_OVERLAP || res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_EQUAL){
				result = i/2;
			}
		}
		return result;
	}

	/**
	 * This method detects and corrects if a cross polygon exists in the <b>p</b> polygon.
	 * @param p A list of points giving a polygon (x1, y1, x2, y2, ...).
	 * @return The modified polygon.
	 * @exception SizeException Thrown in case of a wrong points list size.
	 * @exception PolygonException Thrown if one cross error occurs.
	 */
	public static double[] manageCrossPolygon(double[] p) throws SizeException, PolygonException{
		double[] result= p.clone();
		try{
			checkCrossPolygon(p);
		}
		catch(PolygonException ex){
			if(ex.correct()){
				result = manageCrossPolygon(ex.getPolygon());
			}
			else{
				throw ex;
			}
		}
		return result;
	}
	
	/**
	 * This method divides the <b>p</b> polygon into the parts corresponding to the intersection
	 * points, joined by two parts respects the <b>p</b> geometrical aspect.
	 * @param p The original polygon.
	 * @param pt The intersection point.
	 * @param seg1_ind The index of the first crossing segment.
	 * @param seg2_ind The index of the second crossing segment.
	 * @return The new correct polygons joined by two points, or a copy of <b>p</b> if the
	 * segment indexes don't allow the division.
	 * @exception SizeException Thrown in case of wrong <b>p</b> size.
	 */
	public static double[] correctCrossPolygon(double[] p, double[] pt, int seg1_ind, int seg2_ind) throws SizeException, PolygonException{
		double[] result= null;
		
		int max_ind = Math.max(seg1_ind, seg2_ind),
			min_ind = Math.min(seg1_ind, seg2_ind);
	
		// Indexes whose difference is 0 or 1 name the same or neighbouring segments, which share a
		// vertex and cannot be split apart. In that case an unchanged copy is returned.
		if(min_ind>=0 && max_ind>=0 && min_ind<p.length && max_ind<p.length && max_ind-min_ind>1){
			result = new double[p.length+4];
			// The crossing point is inserted twice, once after each crossing segment's start
			// point, so the result is two point longer. Example with 5 points, min_ind 1, max_ind
			// 3: points 0,1, then pt, then points 2,3, then pt, then point 4. That gives 7 points,
			// or 14 values = 10+4.
			PolygonUtilities.extractValues(p, 0, 2*(min_ind+1), result, 0);
			PolygonUtilities.extractValues(pt, 0, 2, result, 2*(min_ind+1));
			PolygonUtilities.extractValues(p, 2*(min_ind+1), 2*(max_ind-min_ind), result, 2*(min_ind+2));
			PolygonUtilities.extractValues(pt, 0, 2, result, 2*(max_ind+2));
			PolygonUtilities.extractValues(p, 2*(max_ind+1), p.length-2*(max_ind+1), result, 2*(max_ind+3));
		}
		else{	//impossible to modify the original polygon, it'll be returned		
			result = p.clone();
		}
		return result;
	}
	
	/**
	 * This method detects if a cross polygon exists in the <b>p</b> polygon. Here, several segment common area type makes
	 * the polygon wrong.
	 * @param p A list of points giving a polygon (x1, y1, x2, y2, ...).
	 * @exception SizeException Thrown in case of a wrong points list size.
	 * @exception CrossPolygonException Thrown if one cross error occurs.
	 */
	public static void checkCrossPolygon(double[] p) throws SizeException, PolygonException{
		double[] pt = new double[2];
		int[] ind = detectCrossPolygon(p, pt);
		if(ind != null){
			throw new CrossPolygonException(p, pt, ind[0], ind[1]);
		}
	}
	
	/**
	 * This method detects if a cross polygon exists in the <b>p</b> polygon.
	 * This cross is possible if 3 points are aligned and the intermediate isn't between the "external" points.
	 * Cross polygons points are considered as if they were aligned.
	 * No modification or test on the <b>p</b> polygon is done here, the first detected problem stops the algorithm.
	 * @param p A list of points giving a polygon (x1, y1, x2, y2, ...).
	 * @param cr_pt Receives the intersection point.
	 * @return null if no cross error is detected, else the indexes of the two first crossing segments.
	 * @exception SizeException Thrown in case of wrong points list size.
	 */
	public static int[] detectCrossPolygon(double[] p, double[] cr_pt) throws SizeException{
		int[] result = null;
		PolygonUtilities.TSegmentsIntersection res;
		double[] seg1= new double[4], seg2=new double[4];
		int i, j;
		for( j=0;j < p.length && result==null;j+=2){
			// seg1 is the edge ending at point j/2. For j == 0 it is the closing edge from the
			// last point.
			PolygonUtilities.extractValues(p, (j==0?p.length-2:j-2), 2, seg1);
			PolygonUtilities.extractValues(p, j, 2, seg1, 2);
			// seg2 is taken as four consecutive values, so it never wraps. It covers only the
			// edges starting at points 1 through n-2.
			for(i=2;i<p.length-3 && result==null;i+=2){
				PolygonUtilities.extractValues(p, i, 4, seg2);
				
				res = PolygonUtilities.intersectSegments(seg1, seg2, cr_pt);
				// Only these three outcomes count as a cross. Any other result, such as
				// TSEGMENTS_EQUAL, is passed over.
				if(res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_CROSS ||
				   res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_COMMONPOINT_OVERLAP ||
				   res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_OVERLAP){
					result = new int[2];
					// Stores the start point of seg1: the last point for the closing edge,
					// otherwise j/2-1. It is paired with the start point i/2 of seg2.
					result[0] = (j==0?p.length/2-1:j/2-1);
					result[1] = i/2;
				}
			}
		}
		return result;
	}

	/**
	 * This method checks if some wrong cross segments exist in the <b>p</b> polygon. This
	 * is possible if some segment cross more than 2 others segments of the polygon.
	 * @param p A polygon to test (x1, y1, x2, y2, ..., xn, yn);
	 * @exception SizeException Thrown in case of a wrong p size.
	 * @exception MultiCrossPolygonException At the place of this exception, method detectMultiCrossPolygon
	 * finds the bad multicross segments. 
	 */
	public static void checkMultiCrossPolygon(double[] p) throws SizeException, PolygonException{
		int ind = detectMultiCrossPolygon(p);
		if(ind >= 0){
			throw new MultiCrossPolygonException(p, ind);
		}
	}
	
	/**
	 * This method detects multi cross error.
	 * @param p A polygon to test (x1, y1, x2, y2, ..., xn, yn);
	 * @exception SizeException Thrown in case of a wrong points list size. 
	 * @return -1 if no error detected, else, the last point index of the first segment making a bad cross.
	 */
	public static int detectMultiCrossPolygon(double[] p) throws SizeException{
		int i,j,result=-1;
		int cur_cross_times=0, pre_cross_times=0;
		PolygonUtilities.TSegmentsIntersection res;
		double[] seg1= new double[4], seg2=new double[4],
				 pt = new double[2];
		// The bound is <= p.length, so the closing edge is examined a second time at j ==
		// p.length. On that pass pre_cross_times holds the count of the edge just before it.
		for(j=0;j<=p.length && result==-1;j+=2){
			pre_cross_times = cur_cross_times;
			cur_cross_times = 0;
			PolygonUtilities.extractValues(p, (j==0?p.length-2:j-2), 2, seg1);
			// The modulo maps j == p.length back to point 0 for that extra pass.
			PolygonUtilities.extractValues(p, j%p.length, 2, seg1, 2);
			for(i=0;i<p.length && result==-1;i+=2){
				if(i != j){
					PolygonUtilities.extractValues(p, (i==0?p.length-2:i-2), 2, seg2);
					PolygonUtilities.extractValues(p, i, 2, seg2, 2);
					res = PolygonUtilities.intersectSegments(seg1, seg2, pt);
					if(res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_CROSS ||
						   res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_COMMONPOINT_OVERLAP ||
						   res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_OVERLAP){
						// Crossings are allowed while the current edge and the edge before it
						// together have fewer than two. Example: previous edge crossed once and
						// current edge crossed once gives 1+1 = 2, so the next cross on the
						// current edge is reported.
						if(cur_cross_times+pre_cross_times<2){
							cur_cross_times++;
						}
						else{
							// Reports the end point of the other edge, the one that made the
							// crossing over the limit.
							result = i/2;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * This method finds and detects if an intersection between two polygons exists.
	 * This cross is possible if two points are aligned and the intermediate isn't between the "external" points.
	 * Cross polygons points are considered as if they were aligned.
	 * This method doesn't test if <b>p1</b> or <b>p2</b> are correct.
	 * The algorithm stops at the first detected error.
	 * @param p1 A list of points giving a first polygon (x1, y1, x2, y2, ...).
	 * @param p2 A list of points giving a second polygon (x1, y1, x2, y2, ...).
	 * @return null If no cross error is detected, else, a two elements array containing respectively the
	 * segment index of <b>p2</b> and the segment index of <b>p1</b>.
	 * @exception SizeException Thrown in case of wrong points list size.
	 */
	public static int[] detectIntersectPolygons(double[] p1, double[] p2) throws SizeException{
		int[] result = null;
		PolygonUtilities.TSegmentsIntersection res;
		double[] seg1= new double[4], seg2=new double[4],
				 p = new double[2];
		int i, j;
		for( j=0;j < p1.length && result==null;j+=2){
			PolygonUtilities.extractValues(p1, (j==0?p1.length-2:j-2), 2, seg1);
			PolygonUtilities.extractValues(p1, j, 2, seg1, 2);
			for(i=0;i<p2.length && result==null;i+=2){
				// Both outlines wrap, so each closing edge is compared as well.
				PolygonUtilities.extractValues(p2, (i==0?p2.length-2:i-2), 2, seg2);
				PolygonUtilities.extractValues(p2, i, 2, seg2, 2);
				
				res = PolygonUtilities.intersectSegments(seg1, seg2, p);
				if(res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_CROSS ||
				   res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_COMMONPOINT_OVERLAP ||
				   res==PolygonUtilities.TSegmentsIntersection.TSEGMENTS_OVERLAP){
					result = new int[2];
					// The order is reversed from the loop nesting: index 0 is the p2 edge and
					// index 1 is the p1 edge. Each is the end point of its edge.
					result[0] = i/2;
					result[1] = j/2;
				}
			}
		}
		return result;
	}

	/**
	 * This method detects components whose point order differs from the other components
	 * and corrects them if so.
	 * @param p A polygon.
	 * @return The repaired polygon.
	 * @exception SizeException Thrown in case of a wrong points list size.
	 * @exception PolygonException Thrown in case of one bad error detection.
	 */
	public static double[] managePointOrder(double[] p) throws SizeException, PolygonException{
		double[] result = p.clone();
		try{
			checkPointOrder(p);
		}
		catch(PolygonException ex){
			if(ex.correct()){
				result = managePointOrder(ex.getPolygon());
			}
			else{
				throw ex;
			}
		}
		return result;	
	}
	
	/**
	 * This method turns a relative order between two components: the sub-component polygon
	 * turns in the other way.
	 * @param p A polygon
	 * @param comps A list of polygon components (integer).
	 * @param comp_ind The index of the component to organize
	 * @return A new repaired polygon.
	 */
	public static double[] correctPointOrder(double[] p, Vector comps, int comp_ind) throws SizeException, PolygonException{
		double[] result = p.clone();
		if(comp_ind == -1){
			comps = getPolygonComponents(p, null);
			comp_ind = detectComponentOrderError(p, comps);
		}
		if(comp_ind != -1){
			// The component array is reversed in place, so the int[] held in the caller's comps
			// vector is changed as well.
			int[] comp = (int[])comps.elementAt(comp_ind);
			int d=0;
			// Element 0 stays fixed and the rest is reversed. {0,1,2,3,4} becomes {0,4,3,2,1}, and
			// {0,1,2,3} becomes {0,3,2,1}. The starting point, which may be shared with other
			// components, keeps its place.
			for(int i=1;i<=comp.length/2;i++){
				d=comp[i];
				comp[i]=comp[comp.length-i];
				comp[comp.length-i]=d;
			}
			result = organizePolygonFromComponents(p, comps);
		}
		return result;
	}

	/**
	 * This method correctly organizes the polygon points thank to a list of components.
	 * It assumes that only one main component exists and that all secondary polygon are
	 * aside the main component (touching at only one point, not an area).
	 * @param comps Vector of int[] components object.
	 * @param p A polygon.
	 * @return The corrected polygon.
	 * @exception SizeException Thrown in case of a wrong points list size.
	 * @exception PolygonException Never thrown here.
	 */
	public static double[] organizePolygonFromComponents(double[] p, Vector comps) throws SizeException, PolygonException{
		double[] result = null;
		// With an empty comps, combineComponents returns null and so does this method.
		int[] main_comp = combineComponents(p, null, comps);
		if(main_comp != null){
			result = getComponentPolygon(p, main_comp);
		}
		return result;
	}	

	/**
	 * This method combines components together and give the main component.
	 * @param comp_prev An integer array object describing the current component, null
	 * if it isn't know.
	 * @param comps A vector containing components to associate to the previous one.
	 * @param p A polygon.
	 * @exception SizeException Thrown in case of a wrong points list size.
	 * @exception PolygonException Never thrown here.
	 * @return Null always if the associated component is unknown, else, the main component
	 * different to that coded in the comp_prev parameter.
	 */
	public static int[] combineComponents(double[] p, int[] comp_prev, Vector comps) throws SizeException, PolygonException{
		int[] result = null;
		Vector o_comps = (Vector)comps.clone();
		
		// With no seed given, the first component becomes the one the others are attached to.
		if(comps!=null && comps.size()>0 && comp_prev==null){
			comp_prev = (int[])o_comps.remove(0);
		}
		if(comp_prev != null){
			result = comp_prev.clone();
		}
			
		if(comps.size() > 0){
			boolean found = false;
			int i,j,k;
			for(i=0;i<comp_prev.length && !found;i++){
				for(j=0;j<o_comps.size() && !found;j++){
					int[] comp_int = (int[])o_comps.elementAt(j);
					// The update clause sets found and then increments k, so the matching point is
					// comp_int[k-1], not comp_int[k].
					for(found = false,k=0;k<comp_int.length && !found;
						found = PolygonUtilities.equals(PolygonUtilities.extractValues(p,2*comp_int[k],2) ,
						PolygonUtilities.extractValues(p,2*comp_prev[i],2)), k++);
					if(found){
						o_comps.remove(j);
						// The shared point appears twice, once from each component, so the
						// traversal leaves and comes back through it. Example: comp_prev
						// {0,1,2,3}, comp_int {7,8,9}, with point 9 at the same place as point 2
						// (i 2, k 3). The result is {0,1,9,7,8,2,3}.
						int[] tmp_comp = new int[comp_prev.length+comp_int.length];
						
						//first the points of comp_prev before i
						PolygonUtilities.extractValues(comp_prev, 0, i, tmp_comp, 0);
						//then the points of comp_int from the common point to the end
						PolygonUtilities.extractValues(comp_int, k-1, comp_int.length-k+1, tmp_comp, i);
						//then the points of comp_int before the common point
						PolygonUtilities.extractValues(comp_int, 0, k-1, tmp_comp, i+(comp_int.length-k)+1);
						//and the points of comp_prev from i to end
						PolygonUtilities.extractValues(comp_prev, i, comp_prev.length-i, tmp_comp, comp_int.length+i);
						//then build the next meta component 
						result = combineComponents(p, tmp_comp, o_comps);
					}
				}
			}
		}
		
		// A component that shares no point with the growing chain is never merged, so it is
		// missing from the result.
		return result;
	}
	
	/**
	 * This method detects if the <b>p</b> polygon has a well organized points components. 
	 * @param p A 2d polygon (x1, y1, x2, y2, ...).
	 */
	public static void checkPointOrder(double[] p) throws SizeException, PolygonException{
		Vector comps = getPolygonComponents(p, null);
		
		
		//detect all polygon except one where the order isn't the same
		//notice that only one main component doesn't scrutate !
		int err_comp = detectComponentOrderError(p, comps);
		if(comps!=null && err_comp>=0){
			throw new PointOrderException(p, comps, err_comp);
		}
	}
	
	/**
	 * This method detects component order error in the <b>p</b> polygon.
	 * @param p A polygon.
	 * @param comps List of component, null if need to be built.
	 * @exception SizeException Thrown in case of bad <b>p</b> size.
	 * @return -1 in case of no error, else the first found component error.
	 */
	public static int detectComponentOrderError(double[] p, Vector comps) throws SizeException, PolygonException{
		int result = -1;
		
		PolygonUtilities.TPolygonOrder expected_order = PolygonUtilities.TPolygonOrder.TPORDER_UNKNOWN,
				 component_order = PolygonUtilities.TPolygonOrder.TPORDER_UNKNOWN;
		
		//detect all polygon except one where the order isn't the same
		//notice that only one main component doesn't scrutate !
		if(comps == null){
			comps = getPolygonComponents(p, null);
		}
		int[] comp = null;
		double[] new_p;
		for(int i=0;i<comps.size() && result==-1;i++){
			comp = (int[])comps.elementAt(i);
			new_p = getComponentPolygon(p, comp);
			component_order = PolygonUtilities.clockWise(new_p);
			// The first component's orientation becomes the reference. So component 0 is never
			// reported, and zero or one component always gives -1.
			if(expected_order == PolygonUtilities.TPolygonOrder.TPORDER_UNKNOWN){
				expected_order = component_order;
			}
			else if(expected_order != component_order){
				result = i;
			}				
		}
		return result;
	}

	/**
	 * This method removes the input point of the polygon.
	 * @param p A polygon.
	 * @param pointIndex The point index in <b>p</b>.
	 * @return <b>p</b> without the point at the place 2*i  (= 2 dimensions polygon).
	 * i is such as 0<=i<(number of points in p+1).
	 * @exception SizeException Thrown in case of bad <b>p</b> size.
	 */
	public static double[] correctInadequateConcaveAngle(double[] p, int pointIndex) throws SizeException, PolygonException{
		return removePointFromPolygon(p, pointIndex);
	}

	/**
	 * This method removes the point at the place 2*i of the <b>p</b> polygon, if
	 * a concave angle is smaller than a fixed <b>offset</b>.
	 * @param p A polygon.
	 * @param offset A positive double size.
	 * @return The repaired polygon.
	 * @exception SizeException Thrown in case of bad <b>p</b> size.
	 * @exception PolygonException Thrown in case of problem.
	 */
	public static double[] manageInadequateConcaveAngle(double[] p, double offset) throws SizeException, PolygonException{
		double[] result = p.clone();
		try{
			checkInadequateConcaveAngle(p, offset);
		}
		catch(PolygonException ex){
			if(ex.correct()){
				result = manageInadequateConcaveAngle(ex.getPolygon(), offset);
			}
			else{
				throw ex;
			}
		}
		return result;
	}

	/**
	 * This method detects if a point has a concave angle smaller than a fixed <b>offset</b> distance.
	 * @param p A polygon.
	 * @param offset A positive double value.
	 * @exception SizeException Thrown in case of bad <b>p</b> size.
	 * @exception MinimumConcaveAngleException Thrown for the point corresponding to the bad detected concave angle.
	 */
	public static void checkInadequateConcaveAngle(double[] p, double offset) throws SizeException, PolygonException{
		int ind = detectInadequateConcaveAngle(p, offset);
		if(ind != -1){
			throw new MinimumConcaveAngleException(p, ind);
		}
	}

	/**
	 * This method detects the first index of the point giving a concave angle
	 * smaller than <b>offset</b>.
	 * @param p A polygon.
	 * @param offset A distance inside which angle are bad ...
	 * @exception SizeException Thrown in case of a wrong p size.
	 * @return -1 if no error detected, else, the point index (0 , 1, 2, ...),
	 * where angle will be deleted.
	 */
	public static int detectInadequateConcaveAngle(double[] p, double offset) throws SizeException{
		int result = -1;
		double[] angle = new double[6], seg= new double[4],
				 pt = new double[2];
		int i;
		// The whole outline's orientation is computed once. A vertex whose local turn runs the
		// other way is treated as concave.
		PolygonUtilities.TPolygonOrder p_order = PolygonUtilities.clockWise(p);
		for(i=0;i<p.length && result == -1;i+=2){
			PolygonUtilities.extractValues(p, (i==0?p.length-2:i-2), 2, angle);
			PolygonUtilities.extractValues(p, i, 2, angle, 2);
			PolygonUtilities.extractValues(p, (i+2)%p.length, 2, angle, 4);
			// Collinear triples have no angle and are skipped before the orientation test.
			if(PolygonUtilities.intersectSegments(PolygonUtilities.extractValues(angle, 0 , 4),
					PolygonUtilities.extractValues(angle, 2, 4), pt) != 
						PolygonUtilities.TSegmentsIntersection.TSEGMENTS_COMMONPOINT_COLINEAR &&
				PolygonUtilities.clockWise(angle) != p_order){
					PolygonUtilities.extractValues(angle, 2, 2, seg);
					// The line runs from the middle vertex to the midpoint of its two neighbours.
					// Example: previous (-1,0), vertex (0,5), next (1,0) gives the line x = 0. The
					// previous point lies at distance 1 from it, so an offset of 2 reports this
					// vertex.
					seg[2] = (angle[0]+angle[4])/2;
					seg[3] = (angle[1]+angle[5])/2;
					
					PolygonUtilities.extractValues(angle, 0, 2, pt);
					// offset is a distance, not an angle. The same angle is reported or not
					// depending on edge length.
					if(PolygonUtilities.getDistancePointToLine(pt, seg) < offset){
						result = i/2;
					}
			}
		}
		
		return result;
	}
	
	/**
	 * This method examines if a polygon has correct or included components.
	 * In this method, only one definition of a correct component is accepted:
	 * a polygon is a correct representation if all sub-polygons are distinct (not crossing).
	 * This method can be very long (theorically worse case = (C.s)^2 with C is the number of component of the
	 * current polygon and s the polygon size), it's suppose that any components crosses other
	 * components.
	 * This method doesn't control the coherency of the <b>p</b> polygon.
	 * Included component here: a polygon formed like this : ((illegal)possible)
	 * |-----------|                   |---------------|
	 * |           |          or       | |-----------| |
	 * |           |                   | |           | |
	 * |-----------|                   | |           | |
	 *                                 | |-----------| |
	 *                                 |---------------|
	 * @param p A list of points coding a polygon (x1, y1, x2, y2, ...)
	 */
	public static double[] manageIncludedComponent(double[] p) throws SizeException, PolygonException{
		double[] result = p.clone();
		try{
			checkIncludedComponent(p);
		}
		catch(PolygonException ex){
			if(ex.correct()){
				result = manageIncludedComponent(ex.getPolygon());
			}
			else{
				throw ex;
			}
		}
		return result;
	}
	
	/**
	 * This method keep only the biggest polygon component in the <b>p</b> polygon.
	 * @param p A polygon.
	 * @return A repaired polygon.
	 * @exception SizeException Thrown in case of bad component found.
	 * @exception PolygonException Thrown in case of bad component found.
	 */
	public static double[] keepMainComponent(double[] p) throws SizeException, PolygonException{
		// When no component is found, p itself is returned rather than a copy.
		double[] result = p;
		Vector comps = getPolygonComponents(p, null);
		int max_comp_size = 0, comp_size=0, max_comp_ind = -1;
		//first find the biggest component
		for(int i=0;i<comps.size();i++){
			comp_size = ((int[])comps.elementAt(i)).length;
			// The strict comparison keeps the first of several equally large components.
			if(max_comp_size < comp_size){
				max_comp_ind = i;
				max_comp_size = comp_size;
			}
		}
		//then keep the biggest
		if(max_comp_ind >= 0){
			Vector new_comps = new Vector();
			new_comps.add(comps.elementAt(max_comp_ind));
			result = organizePolygonFromComponents(p, new_comps);
		}
		return result;
	}
	
	/**
	 * This method delete a component of the <b>p</b> polygon.
	 * @param p A polygon to clear from the inadequate component.
	 * @param comps A list of polygon components (integer).
	 * @param comp_ind The bad component to delete
	 * @return A new repaired polygon.
	 */
	public static double[] correctIncludedComponent(double[] p, Vector comps, int comp_ind) throws SizeException, PolygonException{
		// An out-of-range index returns p itself. Otherwise the caller's vector loses that
		// element.
		double[] result = p;
		if(comp_ind<comps.size() && comp_ind>=0){
			comps.remove(comp_ind);
			result = organizePolygonFromComponents(p, comps);
		}
		return result;
	}
	
	/**
	 * This method detects included components in one polygon.
	 * @param p A correct polygon.
	 * @exception IncludedComponentException Thrown in case of bad component detection.
	 */
	public static void checkIncludedComponent(double[] p) throws SizeException, PolygonException{
		Vector comps = getPolygonComponents(p, null);
		int err_comp = detectIncludedComponent(p, comps);
		if(comps!=null && err_comp>=0){
			throw new IncludedComponentException(p, comps, err_comp);
		}
	}
	
	/**
	 * This method detects the first included error.
	 * @param p A correct polygon integer representation.
	 * @param comps A vector of component, null if unknown.
	 * @return -1 in case of no error, else, the component index of the first included index
	 * problem detected.
	 */
	public static int detectIncludedComponent(double[] p, Vector comps) throws SizeException, PolygonException{
		int result = -1;
		double[] comp1, comp2;
		if(comps == null){
			comps = getPolygonComponents(p, null);
		}
		for(int j=0;j<comps.size() && result==-1;j++){
				comp1 = getComponentPolygon(p, (int[])comps.elementAt(j));
				for(int i=0;i<comps.size() && result==-1;i++){
					if(i != j){
					 	comp2 = getComponentPolygon(p, (int[])comps.elementAt(i));
						// Reports i, the component passed first to polyInPolygon, tested against
						// component j. Every ordered pair is tried, so the cost grows with the
						// square of the component count.
						if(PolygonUtilities.polyInPolygon(comp2, comp1)){
							result = i;
						}
					}
				}
		}
		return result;
	}
	
	/**
	 * This method returns a vector of polygonal components from the polygon <b>p</b>.
	 * This method is recursive.
	 * @param p A polygon.
	 * @param poly_ind The point indexes (subsection original polygon).
	 * @exception SizeException Thrown in case of a wrong <b>p</b> size.
	 * @return A vector of int array object, each integer represent a point
	 * (the number complement to <b>p</b> points list number).
	 */
	public static Vector getPolygonComponents(double[] p, int[] poly_ind) throws SizeException, PolygonException{
		Vector result = new Vector();
		
		double[] pt1 = new double[2], pt2 = new double[2];
		int i, j;
		boolean poly_comp=false;
		for(j=0;j<p.length;){
			PolygonUtilities.extractValues(p, j, 2, pt1);
			// The search starts three points ahead, so a repeated point closes a loop of at least
			// three points. A polygon with no repeated point yields an empty vector rather than
			// one component.
			for(poly_comp=false,i=6;i<p.length && !poly_comp;i+=2){
				PolygonUtilities.extractValues(p, (j+i)%p.length, 2, pt2);
				if(PolygonUtilities.equals(pt1, pt2)){
					poly_comp = true;
					
					// Points j through the one before the repeat form a sub-polygon of i/2 points,
					// possibly wrapping past the end of p.
					int[] new_result_p = new int[i/2];
					int[] new_local_p = new int[i/2];
					for(int k=0;k<i;k+=2){
						new_local_p[k/2] = ((j+k)%p.length)/2;
						// Local indexes are mapped back through poly_ind so that nested results
						// name points of the top-level polygon. At the top level, poly_ind is null
						// and local indexes are used.
						if(poly_ind!=null && poly_ind.length>((j+k)%p.length)/2){
							new_result_p[k/2] = poly_ind[((j+k)%p.length)/2];
						}
						else{
							new_result_p[k/2] = new_local_p[k/2];
						}
					}
					//recursive algorithm
					Vector rec_res = getPolygonComponents(getComponentPolygon(p, new_local_p), new_result_p);
					if(rec_res.size() > 0){
						Enumeration enumer = rec_res.elements();
						while(enumer.hasMoreElements()){
							result.add(enumer.nextElement());
						}
					}
					else{	//only one component is found, it is included in this vector
						// No repeat inside the sub-polygon means it is itself a single component.
						result.add(new_result_p);	
					}
				}
			}
			if(poly_comp){
				// The loop update has already moved i two past the match, so i-2 resumes the scan
				// at the repeated point.
				j += i-2;
			}
			else{
				j += 2;
			}
		}
		
		return result;
	}

	/**
	 * This method return the coordinates of points of a component.
	 * @param p A polygon.
	 * @param comp_p A list of point index coded in integer form.
	 * @return A 2 dimensions polygon.
	 */
	public static double[] getComponentPolygon(double[] p, int[] comp_p) throws SizeException, PolygonException{
		double[] result = new double[comp_p.length*2];
		for(int j=0;j<comp_p.length;j++){
			// Component entries are point indexes, so their coordinates start at value 2*index.
			PolygonUtilities.extractValues(p, 2*comp_p[j], 2, result, 2*j);
		}
		return result;
	}
	
	/**
	 * This method returns a new polygon with the point of <b>poly</b> at the index <b>pointIndex</b> removed.
	 * @param poly The original polygon.
	 * @param pointIndex The first number index in <b>poly</b> for which the point corresponding to the
	 * point with index i will be removed.
	 * @return A new polygon object (new array) without the point at the <b>pointIndex</b> place.
	 * If the <b>pointIndex</b> exceeds the points index, the method returns a copy of <b>poly</b>.
	 */
	public static double[] removePointFromPolygon(double[] poly, int pointIndex) throws SizeException{
		double[] result = null;
		// Out-of-range indexes, including -1, give an unchanged copy.
		if(pointIndex>=0 && 2*pointIndex < poly.length){
			result = new double[poly.length-2];
			
			int valueIndex = 2*pointIndex;
			PolygonUtilities.extractValues(poly, 0, valueIndex, result);
			// Skips the two values of the removed point. Example: (0,0, 1,1, 2,2) with pointIndex
			// 1 gives (0,0, 2,2).
			PolygonUtilities.extractValues(poly, valueIndex+2, poly.length-(valueIndex+2), result, valueIndex);
		}
		else{
			result = poly.clone();
		}
		return result;
	}
}

package com.renrirex.gui.graphic.util;

import com.renrirex.gui.graphic.util.exceptions.polygon.OffsetException;
import com.renrirex.gui.graphic.util.exceptions.polygon.PolygonException;
import com.renrirex.gui.graphic.util.exceptions.polygon.SingularPointException;
import com.renrirex.gui.graphic.util.exceptions.size.EvenSizeException;
import com.renrirex.gui.graphic.util.exceptions.size.SizeException;

/**
 * Static helpers on flat coordinate arrays. A polygon is {x1, y1, x2, y2, ...} and is closed
 * implicitly: the last vertex connects back to the first.
 */
public class PolygonUtilities {


	/**
	 * Protected rather than private, so the class can be subclassed but not instantiated from
	 * outside its package.
	 */
	protected PolygonUtilities(){}

	/**
	 * Absolute tolerance of 1e-6, not relative to magnitude. Coordinates in the thousands get the
	 * same slack as coordinates near zero.
	 */
	static final double DBL_EPSILON = Math.pow(10.0, -6);

	/** enuméré des orientations de polygones */
	public enum TPolygonOrder {
		TPORDER_CLOCKWISE,				//sens horaire
		TPORDER_COUNTERCLOCKWISE,		//sens trigonométrique
		TPORDER_UNKNOWN					//inconnu
	}

	public enum TLinesIntersection {
		TLINES_CROSS,
		TLINES_EQUAL,
		TLINES_PARALLEL,
		TLINES_UNKNOWN;	// not a result but error detection

		/**
		 * Lists the constants in declaration order, the same order as values().
		 */
		public final static TLinesIntersection m_list[] = {TLINES_CROSS, TLINES_EQUAL, TLINES_PARALLEL, TLINES_UNKNOWN};
	}

	/** enuméré des résultats possibles quand on calcule l'intersection de deux segments */
	public enum TSegmentsIntersection {
		TSEGMENTS_COLINEAR,					//segments colinéaires
		TSEGMENTS_COMMONPOINT,				//segments ayant un point commun
		TSEGMENTS_COMMONPOINT_COLINEAR,		//segments ayant un point commun et colinéaires
		TSEGMENTS_COMMONPOINT_OVERLAP,		//segments ayant un point commun et se chevauchant
		TSEGMENTS_CROSS,					//segments croisants
		TSEGMENTS_EQUAL,					//segments confondus
		TSEGMENTS_OVERLAP,					//segments chevauchants
		TSEGMENTS_PARALLEL,					//segments parallèles
		TSEGMENTS_OTHER,					//droites sécantes mais segments non croisés
		TSEGMENTS_UNKNOWN;					// not a result but error detection

		/**
		 * Lists the constants in declaration order, the same order as values().
		 */
		public final static TSegmentsIntersection m_list[] = {TSEGMENTS_COLINEAR, TSEGMENTS_COMMONPOINT, TSEGMENTS_COMMONPOINT_COLINEAR, TSEGMENTS_COMMONPOINT_OVERLAP, TSEGMENTS_CROSS, TSEGMENTS_EQUAL, TSEGMENTS_OVERLAP, TSEGMENTS_PARALLEL, TSEGMENTS_OTHER, TSEGMENTS_UNKNOWN};
	}

	/**Compute if 2 segments are related to each other.
	 * @param s1 segment 1 composed of 4 values :				{s1_Ax, s1_Ay, s1_Bx, s1_By}
	 * @param s2 segment 2 composed of 4 values :				{s2_Ax, s2_Ay, s2_Bx, s2_By}
	 * @param p the common point if *segments* are crossing	{x, y}
	 * @return intersection type among those defined in TSegmentsIntersection
	 * @see TSegmentsIntersection
	 * Warning : this method can be wrong because of numerical imprecision*/
	public static TSegmentsIntersection intersectSegments(double[] s1, double[] s2, double[] p) throws SizeException {
		TSegmentsIntersection result = TSegmentsIntersection.TSEGMENTS_UNKNOWN;
		if (s1.length < 4) {
			throw new SizeException(s1.length, 4);
		}
		if (s2.length < 4) {
			throw new SizeException(s2.length, 4);
		}
		if (p.length < 2) {
			throw new SizeException(p.length, 2);
		}
		result = intersectSegments(s1[0], s1[1], s1[2], s1[3], s2[0], s2[1], s2[2], s2[3], p);
		return result;
	}
	/**Compute if 2 segments are related to each other.
	 * @param s1_Ax Segment 1 first point ( A ) abscissa
	 * @param s1_Ay Segment 1 first point ( A ) ordinate
	 * @param s1_Bx Segment 1 last point ( B ) abscissa
	 * @param s1_By Segment 1 last point ( B ) ordinate
	 * @param s2_Ax Segment 2 first point ( A ) abscissa
	 * @param s2_Ay Segment 2 first point ( A ) ordinate
	 * @param s2_Bx Segment 2 last point ( B ) abscissa
	 * @param s2_By Segment 2 last point ( B ) ordinate
	 * @param p true intersection point if result is TSEGMENTS_CROSS
	 * @return intersection type among those defined in TSegmentsIntersection
	 * @see TSegmentsIntersection
	 * Warning : this method can be wrong because of numerical imprecision*/
	public static TSegmentsIntersection intersectSegments(double s1_Ax, double s1_Ay, double s1_Bx, double s1_By, double s2_Ax, double s2_Ay, double s2_Bx, double s2_By, double[] p) throws SizeException {
		TSegmentsIntersection result = TSegmentsIntersection.TSEGMENTS_UNKNOWN;

		// p is reset first, so on every path that sets no point it reads NaN rather than a value
		// from an earlier call.
		p[0] = Double.NaN;	//true intersection point if result is TSEGMENTS_CROSS
		p[1] = Double.NaN;

		// Vertex matches use the epsilon comparison, so endpoints closer than 1e-6 on both axes
		// count as shared.
		boolean s1_A_equals_s2A = equals(s1_Ax, s2_Ax) && equals(s1_Ay, s2_Ay);
		boolean s1_B_equals_s2B = equals(s1_Bx, s2_Bx) && equals(s1_By, s2_By);
		boolean s1_A_equals_s2B = equals(s1_Ax, s2_Bx) && equals(s1_Ay, s2_By);
		boolean s1_B_equals_s2A = equals(s1_Bx, s2_Ax) && equals(s1_By, s2_Ay);

		if (	(s1_A_equals_s2A && s1_B_equals_s2B) ||
				(s1_B_equals_s2A && s1_A_equals_s2B)) {
			result = TSegmentsIntersection.TSEGMENTS_EQUAL;
			p[0] = s1_Ax;
			p[1] = s1_Ay;
		} else {
			double[] lineCrossparams = new double[4];
			//consider segments as infinite lines
			computeLinesCrossParam(s1_Ax, s1_Ay, s1_Bx, s1_By, s2_Ax, s2_Ay, s2_Bx, s2_By, lineCrossparams);

			// If both the A and B tests below match, B is checked second and its point is the one
			// kept in p.
			if (s1_A_equals_s2A || s1_A_equals_s2B) {
				result = TSegmentsIntersection.TSEGMENTS_COMMONPOINT;//TSEGMENTS_CROSS or TSEGMENTS_COLINEAR or TSEGMENTS_COMMONPOINT_COLINEAR or TSEGMENTS_COMMONPOINT_OVERLAP
				p[0] = s1_Ax;
				p[1] = s1_Ay;
			}
			if (s1_B_equals_s2A || s1_B_equals_s2B) {
				result = TSegmentsIntersection.TSEGMENTS_COMMONPOINT;//TSEGMENTS_CROSS or TSEGMENTS_COLINEAR or TSEGMENTS_COMMONPOINT_COLINEAR or TSEGMENTS_COMMONPOINT_OVERLAP
				p[0] = s1_Bx;
				p[1] = s1_By;
			}

			// lineCrossparams[3] is the cross product of the two directions; zero means the lines
			// are parallel or coincident.
			if (equals(lineCrossparams[3], 0.0)) {
				// With a zero denominator, a zero numerator means s2's first point lies on s1's
				// line, so the two lines coincide.
				boolean colinear = equals(lineCrossparams[2], 0.0);
				if (colinear) {
					// A strictly negative product means an endpoint lies strictly between the
					// other segment's endpoints on that axis. Testing both axes still catches
					// vertical segments, whose x differences are all zero. Endpoints that only
					// touch give a product of zero, not an overlap.
					boolean overlap = (		(s1_Ax-s2_Ax) * (s1_Ax-s2_Bx) < 0.0 ||
											(s1_Bx-s2_Ax) * (s1_Bx-s2_Bx) < 0.0 ||
											(s2_Ax-s1_Ax) * (s2_Ax-s1_Bx) < 0.0 ||
											(s2_Bx-s1_Ax) * (s2_Bx-s1_Bx) < 0.0 ||
											(s1_Ay-s2_Ay) * (s1_Ay-s2_By) < 0.0 ||
											(s1_By-s2_Ay) * (s1_By-s2_By) < 0.0 ||
											(s2_Ay-s1_Ay) * (s2_Ay-s1_By) < 0.0 ||
											(s2_By-s1_Ay) * (s2_By-s1_By) < 0.0);
					//refine common point intersection cases
					if (result == TSegmentsIntersection.TSEGMENTS_COMMONPOINT) {
						if (overlap) {
							result = TSegmentsIntersection.TSEGMENTS_COMMONPOINT_OVERLAP;
						} else {
							result = TSegmentsIntersection.TSEGMENTS_COMMONPOINT_COLINEAR;
						}
					} else {
						if (overlap) {
							result = TSegmentsIntersection.TSEGMENTS_OVERLAP;
						} else {
							result = TSegmentsIntersection.TSEGMENTS_COLINEAR;
						}
					}
				} else {
					result = TSegmentsIntersection.TSEGMENTS_PARALLEL;
				}
			} else {
				// Non-parallel lines with no shared vertex start as OTHER and become CROSS only if
				// both parameters fall in [0, 1].
				if(result == TSegmentsIntersection.TSEGMENTS_UNKNOWN){
					result = TSegmentsIntersection.TSEGMENTS_OTHER;
				}

				// A shared vertex is never upgraded to CROSS, so p keeps that vertex.
				if(result != TSegmentsIntersection.TSEGMENTS_COMMONPOINT){
					if (	lineCrossparams[0] >= 0.0 && lineCrossparams[0] <= 1.0 &&
							lineCrossparams[1] >= 0.0 && lineCrossparams[1] <= 1.0) {
						result = TSegmentsIntersection.TSEGMENTS_CROSS;
						p[0] = s1_Ax + lineCrossparams[0] * (s1_Bx - s1_Ax);
						p[1] = s1_Ay + lineCrossparams[0] * (s1_By - s1_Ay);
					}
				}
			}
		}

		return result;
	}

	/** Compute if 2 lines are related to each other.
	 @param s1 segment 1 composed of 4 values :				{s1_Ax, s1_Ay, s1_Bx, s1_By}
	 @param s2 segment 2 composed of 4 values :				{s2_Ax, s2_Ay, s2_Bx, s2_By}
	 @param p the common point if *lines* are crossing	{x, y}
	 @return intersection type among those defined in TLinesIntersection
	 @see TLinesIntersection
	 * Warning : this method can be wrong because of numerical imprecision*/
	public static TLinesIntersection intersectLines(double[] s1, double[] s2, double[] p) throws SizeException {
		TLinesIntersection result = TLinesIntersection.TLINES_UNKNOWN;
		if (s1.length < 4) {
			throw new SizeException(s1.length, 4);
		}
		if (s2.length < 4) {
			throw new SizeException(s2.length, 4);
		}
		if (p.length < 2) {
			throw new SizeException(p.length, 2);
		}
		result = intersectLines(s1[0], s1[1], s1[2], s1[3], s2[0], s2[1], s2[2], s2[3], p);
		return result;
	}

	/**Compute if 2 lines are related to each other.
	 * @param s1_Ax Segment 1 first point ( A ) abscissa
	 * @param s1_Ay Segment 1 first point ( A ) ordinate
	 * @param s1_Bx Segment 1 last point ( B ) abscissa
	 * @param s1_By Segment 1 last point ( B ) ordinate
	 * @param s2_Ax Segment 2 first point ( A ) abscissa
	 * @param s2_Ay Segment 2 first point ( A ) ordinate
	 * @param s2_Bx Segment 2 last point ( B ) abscissa
	 * @param s2_By Segment 2 last point ( B ) ordinate
	 * @param p true intersection point if result is TLINES_CROSS
	 * @return intersection type among those defined in TLinesIntersection
	 * @see TLinesIntersection
	 * Warning : this method can be wrong because of numerical imprecision*/
	public static TLinesIntersection intersectLines(double s1_Ax, double s1_Ay, double s1_Bx, double s1_By, double s2_Ax, double s2_Ay, double s2_Bx, double s2_By, double[] p) throws SizeException {
		TLinesIntersection result = TLinesIntersection.TLINES_UNKNOWN;
		double lineCrossparams[] = new double[4];
		//consider segments as infinite lines
		computeLinesCrossParam(s1_Ax, s1_Ay, s1_Bx, s1_By, s2_Ax, s2_Ay, s2_Bx, s2_By, lineCrossparams);
		// Parallel and coincident lines have no single crossing point, so p is set to NaN for
		// both.
		if (equals(lineCrossparams[3], 0.0)) {
			result = TLinesIntersection.TLINES_PARALLEL;
			if (equals(lineCrossparams[2], 0.0)) {
				result = TLinesIntersection.TLINES_EQUAL;
			}
			p[0] = Double.NaN;
			p[1] = Double.NaN;
		} else {
			result = TLinesIntersection.TLINES_CROSS;
			// Crossing point: A + ua * (B - A) on the first line. For A=(0,0), B=(2,0) and
			// ua=0.25, this gives (0.5, 0).
			p[0] = s1_Ax + lineCrossparams[0] * (s1_Bx - s1_Ax);
			p[1] = s1_Ay + lineCrossparams[0] * (s1_By - s1_Ay);
		}
		return result;
	}

	/** Compute interior parameters for the two input segments.
	 Interior parameters means that for a value in range [0, 1],
	 a cross point is calculated with this formula :
	 Ptx = s1_Ax + ua * (s1_Bx - s1_Ax)
	 Pty = s1_Ay + ua * (s1_By - s1_Ay)
	 @param s1_Ax Segment 1 first point ( A ) abscissa
	 @param s1_Ay Segment 1 first point ( A ) ordinate
	 @param s1_Bx Segment 1 last point ( B ) abscissa
	 @param s1_By Segment 1 last point ( B ) ordinate
	 @param s2_Ax Segment 2 first point ( A ) abscissa
	 @param s2_Ay Segment 2 first point ( A ) ordinate
	 @param s2_Bx Segment 2 last point ( B ) abscissa
	 @param s2_By Segment 2 last point ( B ) ordinate
	 @param params values composed of :			{ua, ub, numerator, denominator}
	 */
	public static void computeLinesCrossParam(double s1_Ax, double s1_Ay, double s1_Bx, double s1_By, double s2_Ax, double s2_Ay, double s2_Bx, double s2_By, double[] params) throws SizeException {
		// -1 marks "no parameter". It stays when the denominator is zero and the numerator is not,
		// and it falls outside [0, 1] so callers reject it.
		double ua = -1.0;
		double ub = -1.0;
		double v1 = 0.0;
		double v2 = 0.0;
		//Calcul des parametres
		v1 = (s2_Bx - s2_Ax) * (s1_Ay - s2_Ay) - (s2_By - s2_Ay) * (s1_Ax - s2_Ax);
		// v2 is the cross product of the two direction vectors and is shared by ua and ub. It is
		// zero exactly when the lines are parallel or either segment has zero length.
		v2 = (s2_By - s2_Ay) * (s1_Bx - s1_Ax) - (s2_Bx - s2_Ax) * (s1_By - s1_Ay);
		// Setting 0 here matters only when v2 is zero; otherwise ua is overwritten by v1 / v2 just
		// below.
		if (equals(v1, 0.0)) {
			ua = 0.0;
		}
		if (!equals(v2, 0.0)) {
			ua = v1 / v2;
		}
		// This numerator is zero when s2's first point, s1's A and s1's B are aligned.
		v1 = (s1_Bx - s2_Ax) * (s1_Ay - s2_Ay) - (s1_By - s2_Ay) * (s1_Ax - s2_Ax);
		if (equals(v1, 0.0)) {
			ub = 0.0;
		}
		if (!equals(v2, 0.0)) {
			ub = v1 / v2;
		}
		params[0] = ua;
		params[1] = ub;
		// Only the second numerator, the one used for ub, is returned.
		params[2] = v1; // numerator
		params[3] = v2; // denominator
	}

	/**Compute a segment replica, shifted by the amount offset away from it
	 * @param s the source segment
	 * @param offset
	 * @param s_moved values composed of :			{sb_Ax, sb_Ay, sb_Bx, sb_By}*/
	public static void perpendicularOffset(double[] s, double offset, double[] s_moved) throws SizeException {
		if (s.length < 4) {
			throw new SizeException(s.length, 4);
		}
		if (s_moved.length < 4) {
			throw new SizeException(s_moved.length, 4);
		}
		// The shift is offset times (-sin a, cos a), the left-hand normal of A->B. For (0,0)-(1,0)
		// with offset 2, the result is (0,2)-(1,2).
		double angle = Math.atan2((s[3] - s[1]), (s[2] - s[0]));	//inclinaison
		double mag   = Math.sqrt(((s[3] - s[1])*(s[3] - s[1])) + ((s[2] - s[0])*(s[2] - s[0])));

		s_moved[0] = s[0] + (offset * Math.sin(-angle));	//parallele en x
		s_moved[1] = s[1] + (offset * Math.cos(-angle));	//parallele en y
		// B receives the same displacement as A, so the moved segment keeps the length and
		// direction of s.
		s_moved[2] = s[2] + s_moved[0] - s[0];	//parallele en x
		s_moved[3] = s[3] + s_moved[1] - s[1];	//parallele en y
	}

	/** Inflate a polygon (<b>offset >= 0</b>).
	 * It's a managed version of a protected method which necessities managed input polygon validity.
	 * If exception is correctable but still throwed, this method set its
	 * polygon and treat it again
	 @param p values to inflate, composed of :			{x1, y1, x2, y2, ...}
	 @param offset offset to apply to the polygon*/
	public static double[] managedInflatePoly(double[] p, double offset) throws SizeException, PolygonException {
		// This allocation is replaced by the result or by the retry, and is kept only if both
		// throw.
		double [] inflated_p = new double[p.length];
		try {
			inflated_p = inflatePoly(p, offset);
		}  catch (PolygonException ex) {
			// Each retry runs on the polygon carried by the exception and repeats every check and
			// correction from the start.
			if (ex.correct()) {
				inflated_p = managedInflatePoly(ex.getPolygon(), offset);
			} else  {
				throw ex;
			}
		}
		return inflated_p;
	}
	/**
	 * This method ensures the input polygon validity before inflating it.
	 * @see #managedInflatePoly
	 */
	protected static double[] inflatePoly(double[] p, double offset) throws SizeException, PolygonException {
		//Polygon check
		checkPolygonValidity(p, offset);
		//Polygon manage
		p=managePolygonValidity(p, offset);
		//Polygon verify
		verifyPolygonValidity(p, offset);

		// One output vertex per input vertex.
		double[] inflated_p = new double[p.length];//tableau de sommets p decale

		if (offset < 0.0) {
			throw new OffsetException();
		}
		if (p.length % 2 != 0) {
			throw new EvenSizeException();
		}

		// A counterclockwise (or zero-area) polygon flips the sign. The left-hand normal then
		// points away from the interior in both orientations, so a positive offset always
		// inflates.
		if (clockWise(p) == TPolygonOrder.TPORDER_COUNTERCLOCKWISE) {
			offset = -offset;
		}

		//Computing offset segments
		double tab_segments[] = new double[2 * p.length];	//le doublement sert a stocker 2 valeurs par sommet - les segments decales
		// Two doubles per input value: each edge's four shifted coordinates. For a triangle, 6
		// values give 3 edges and 12 doubles.
		double ref_seg[] = new double[4];					//current original segment
		double offset_seg[] = new double[4];				//current shifted segment

		//le premier segment relie le dernier sommet au premier
		int i = 0, j = 0;
		// Starting at -2 makes the first stored edge the closing one, last vertex to first. Edge k
		// then runs from vertex k-1 to vertex k.
		for (i = -2, j = 0; i < p.length - 2; i += 2) {
			//on recupere le segment courant
			if (i == -2) { 								//cas particulier ou le segment est l'union des 2 points (dans ce cas, je recupere les 2 derniers points)
				extractValues(p, p.length - 2, 2, ref_seg);
				ref_seg[2] = p[0];
				ref_seg[3] = p[1];
			} else {
				extractValues(p, i, 4, ref_seg);
			}

			//shifte le segment courant du parametre offset
			perpendicularOffset(ref_seg, offset, offset_seg);

			//stocke le segment courant decale
			tab_segments[j]   =  offset_seg[0];
			tab_segments[j + 1] =  offset_seg[1];
			tab_segments[j + 2] =  offset_seg[2];
			tab_segments[j + 3] =  offset_seg[3];

			//decalage des index
			j += 4;
		}

		//le calcul des points d'intersection des segments decales
		double s1[] = new double[4];
		double s2[] = new double[4];
		double pt[] = new double[2];
		// Shifted edge k meets shifted edge k+1 at the new position of vertex k. The last edge is
		// paired with the first to close the ring.
		for (i = 0, j = 0; j < tab_segments.length; j += 4) {
			extractValues(tab_segments, j, 4, s1);
			if (j >= tab_segments.length - 4) {
				extractValues(tab_segments, 0, 4, s2);
			} else {
				extractValues(tab_segments, j + 4, 4, s2);
			}
			TLinesIntersection result = intersectLines(s1, s2, pt);
			switch (result) {
			// Consecutive collinear edges shift onto the same line. The start of the next shifted
			// edge is then that vertex's new position.
			case TLINES_EQUAL:
				inflated_p[i]   = s2[0];
				inflated_p[i + 1] = s2[1];
				break;
			case TLINES_CROSS:
				inflated_p[i]   = pt[0];
				inflated_p[i + 1] = pt[1];
				break;
			// Distinct parallel consecutive edges have no meeting point. The vertex index reported
			// is i / 2.
			default:
				throw new SingularPointException(p, (i / 2));
			}
			i += 2;
		}
		// Offset 0 here: the shifted ring is only cleaned up, not shifted again.
		inflated_p=managePolygonValidity(inflated_p, 0.0);

		return inflated_p;
	}

	/** Correct an invalid polygon or throw explanatory exception
	 * @param p polygon to verify, composed of :			{x1, y1, x2, y2, ...}
	 * @param offset offset to apply to the polygon
	 * @return the polygon corrected
	 * @throw SizeException if the size of the array is erroneous*/
	public static double[] managePolygonValidity (double[] p, double offset) throws SizeException, PolygonException {
		// Each correction works on the output of the previous one, so the order matters.
		double[] result = p;
		//Traite les erreurs qui peuvent se produire et les corrige avant meme de calculer le decalage
		//le même que "checkPolygonValidity" mais cette fois on corrige le polygone
		result = PolygonCoherencyUtilities.managePointRepetition (result);
		result = PolygonCoherencyUtilities.manageSingularPoint (result);
		result = PolygonCoherencyUtilities.manageCrossPolygon (result);
		result = PolygonCoherencyUtilities.manageIncludedComponent (result);
		result = PolygonCoherencyUtilities.managePointOrder (result); //pas demande a ce niveau-la, mais utile dans les cas extremes
		result = PolygonCoherencyUtilities.manageInadequateConcaveAngle(result,offset);
		return result;
	}

	/** Verify if a polygon is valid with an input offset
	 * @param p polygon to verify, composed of :			{x1, y1, x2, y2, ...}
	 * @param offset offset to apply on the polygon
	 * @throw SizeException erroneous
	 * @throw PolygonException if a polygon error occured*/
	public static void verifyPolygonValidity (double[] p, double offset) throws SizeException, PolygonException {
		// Throws on the first failing check; the remaining checks do not run.
		PolygonCoherencyUtilities.checkPointRepetition    ( p         );
		PolygonCoherencyUtilities.checkSingularPoint      ( p         );
		PolygonCoherencyUtilities.checkCrossPolygon       ( p         );
		PolygonCoherencyUtilities.checkPointOrder         ( p         );
		PolygonCoherencyUtilities.checkInadequateConcaveAngle ( p, offset );
	}

	/** Verify the source polygon structure:
	 * enough points and no multi-cross polygon.
	 * @param p polygon to verify, composed of :			{x1, y1, x2, y2, ...}
	 * @param offset offset to apply on the polygon
	 * @throw SizeException erroneous
	 * @throw PolygonException if a polygon error occured*/
	public static void checkPolygonValidity (double[] p, double offset) throws SizeException, PolygonException {
		//trivial tests
		PolygonCoherencyUtilities.checkEnoughPoint (p);
		//non trivial test
		PolygonCoherencyUtilities.checkMultiCrossPolygon (p);
	}

	/** Check if polygon is clockwise
	 *  @param polygon tableau du polygone compose de	{x1, y1, x2, y2, ...}
	 */
	public static TPolygonOrder clockWise (double[] polygon) {
		// Zero area (degenerate or empty) reports counterclockwise.
		TPolygonOrder result;
		result = TPolygonOrder.TPORDER_COUNTERCLOCKWISE;
		if( signedPolygonArea(polygon) < 0) {
			result = TPolygonOrder.TPORDER_CLOCKWISE;
		}
		return result;
	}

	/** Returns the signed area of a polygon
	 * @param polygon tableau du polygone compose de	{x1, y1, x2, y2, ...}
	 */
	public static double signedPolygonArea(double[] polygon){
		// Shoelace formula. The unit square (0,0),(1,0),(1,1),(0,1) gives +1. The same square
		// listed in reverse gives -1.
		double area = 0;
		// An odd trailing value is ignored; an empty array gives 0.
		int N = polygon.length/2;
		for (int i = 0; i < N; i++) {
			// j wraps to 0 for the last vertex, which closes the polygon.
			int j = (2 * (i+1)) % (2 * N);
			area += polygon[2 * i]   * polygon[j + 1];
			area -= polygon[2 * i + 1] * polygon[j];
		}
		area /= 2.0;
		return(area);
	}

	/** Extract values contained in a given table. Throw SizeException if the source is too small
	 * @param s source tableau
	 * @param iBegin source index where extracting will start
	 * @param nbValues number of values to extract
	 * @return extracted values */
	public static double[] extractValues(double[] s, int iBegin, int nbValues) throws SizeException {
		// The check runs before allocation, so a short source throws without producing a partial
		// result.
		if (s.length < iBegin + nbValues) {
			throw new SizeException(s.length, iBegin + nbValues);
		}
		double[] result = new double[nbValues];
		for (int i = 0; i < nbValues && i < s.length; i++) {
			result[i] = s[iBegin + i];
		}
		return result;
	}

	/** Extract values contained in a given table. Throw SizeException if an array is too small
	 * @param s source tableau
	 * @param iBegin source index where extracting will start
	 * @param nbValues number of values to extract
	 * @param res extracted values */
	public static void extractValues(double[] s, int iBegin, int nbValues, double[] res) throws SizeException {
		// A zero or negative count copies nothing and never throws.
		if (nbValues > 0) {
			if (s.length < iBegin + nbValues) {
				throw new SizeException(s.length, iBegin + nbValues);
			}
			if (res.length < nbValues) {
				throw new SizeException(res.length, nbValues);
			}
			for (int i = 0; i < nbValues && i < s.length; i++) {
				res[i] = s[iBegin + i];
			}
		}
	}

	/** Extract values contained in a given table. Throw SizeException if an array is too small
	 * @param s source tableau
	 * @param iBegin source index where extracting will start
	 * @param nbValues number of values to extract
	 * @param res extracted values
	 * @param iBeginRes index where inserting will start */
	public static void extractValues(double[] s, int iBegin, int nbValues, double[] res, int iBeginRes) throws SizeException {
		if (nbValues > 0) {
			if (s.length < iBegin + nbValues) {
				throw new SizeException(s.length, iBegin + nbValues);
			}
			if (res.length < iBeginRes + nbValues) {
				throw new SizeException(res.length, iBeginRes + nbValues);
			}
			for (int i = 0; i < nbValues; i++) {
				res[iBeginRes + i] = s[iBegin + i];
			}
		}
	}

	/** Extract values contained in a given table. Throw SizeException if an array is too small
	 * @param s source tableau
	 * @param iBegin source index where extracting will start
	 * @param nbValues number of values to extract
	 * @param res extracted values
	 * @param iBeginRes index where inserting will start */
	public static void extractValues(int[] s, int iBegin, int nbValues, int[] res, int iBeginRes) throws SizeException {
		if (nbValues > 0) {
			if (s.length < iBegin + nbValues) {
				throw new SizeException(s.length, iBegin + nbValues);
			}
			if (res.length < iBeginRes + nbValues) {
				throw new SizeException(res.length, iBeginRes + nbValues);
			}
			for (int i = 0; i < nbValues; i++) {
				res[iBeginRes + i] = s[iBegin + i];
			}
		}
	}

	public static boolean equals(double[] p1, double[] p2) {
		// Arrays of different length are never equal; two empty arrays are.
		boolean result = p1.length == p2.length;
		for (int i = 0; i < p1.length && result; i++) {
			result = equals(p1[i], p2[i]);
		}
		return result;
	}

	public static boolean equals(double[] p1, double[] p2, double delta) {
		boolean result = p1.length == p2.length;
		for (int i = 0; i < p1.length && result; i++) {
			// Strict comparison: a delta of 0 never matches, and NaN never matches.
			result = Math.abs(p1[i] - p2[i]) < delta;
		}
		return result;
	}

	/** Test if two doubles are equal */
	public static boolean equals(double p1, double p2) {
		// Double.compare lets NaN equal NaN and an infinity equal itself, which the subtraction
		// alone would reject. The epsilon test covers 0.0 against -0.0 and near values.
		return ( Double.compare(p1, p2) == 0) || equals(p1, p2, DBL_EPSILON);
	}

	/** Test if a double is smaller or equals to another double */
	public static boolean lessOrEquals(double p1, double p2) {
		// Values up to 1e-6 above p2 still count as less or equal.
		return ( Double.compare(p1, p2) <= 0) || equals(p1, p2, DBL_EPSILON);
	}

	public static boolean equals(double p1, double p2, double delta) {
		return Math.abs(p1 - p2) < delta;
	}

	//calcule la longueur du segment
	public static double getSegmentDistance (double[] seg) throws SizeException {
		double result=0.0;
		if( seg.length < 4) {
			throw new SizeException(seg.length, 4);
		}
		result = Math.sqrt(((seg[0] - seg[2]) *(seg[0] - seg[2])) + ((seg[1] - seg[3]) *(seg[1] - seg[3])));
		return result;
	}

	//calcule la distance entre deux points
	public static double getSegmentDistance (double[] pt1, double[] pt2) throws SizeException {
		double result=0.0;
		if( pt1.length < 2) {
			throw new SizeException(pt1.length, 2);
		}
		if( pt2.length < 2) {
			throw new SizeException(pt2.length, 2);
		}
		result = Math.sqrt(((pt1[0] - pt2[0]) *(pt1[0] - pt2[0])) + ((pt1[1] - pt2[1]) *(pt1[1] - pt2[1])));
		return result;
	}

	//calcule la distance perpendiculaire d'un point a une droite
	public static double getDistancePointToLine (double[] pt, double[] seg) throws SizeException {
		// The foot U is not clamped to [0, 1], so this is the distance to the infinite line, not
		// to the segment. A zero-length seg gives 0/0 and the result is NaN.
		double result=-1.0;
		double intersection[] = new double[2];
		double LineMag;
		double U;

		LineMag = getSegmentDistance(seg);

		U = ( ( ( pt[0] - seg[0] ) * ( seg[2] - seg[0] ) ) +
			  ( ( pt[1] - seg[1] ) * ( seg[3] - seg[1] ) ) )
			/ ( LineMag * LineMag );

		intersection[0] = seg[0] + U * (seg[2] - seg[0]);
		intersection[1] = seg[1] + U * (seg[3] - seg[1]);

		result = getSegmentDistance(pt, intersection);
		return result;
	}


	public static boolean pointInPolygon (double[] p, double[] pt) throws SizeException {
		int i = 0;	// index du sommet courant de la liste des sommets
		int j = 0;	// index du sommet precedent de la liste des sommets

		int size = p.length;
		boolean c = false;
		double x = pt[0];
		double y = pt[1];

		//--------------------------
		// if pt is one of the polygon points
		//--------------------------
		for (i = 0; i < size; i += 2) {
			// Vertices are tested first with the epsilon comparison, because the ray test below
			// can miss points lying exactly on the boundary.
			if (equals(pt, extractValues(p, i, 2))) {
				return true;
			}
		}

		//------------------------------
		// main analysis of point-polygon relation
		//------------------------------
		for (i = 0, j = size - 2; i < size; j = i, i += 2) {
			// Even-odd ray test to the right. The half-open y range counts a vertex at ray height
			// once and skips horizontal edges, so the division never uses a zero height.
			if (((p[i + 1] <= y && y < p[j + 1]) ||
				 (p[j + 1] <= y && y < p[i + 1])) &&
				(x < (p[j] - p[i]) * (y - p[i + 1]) / (p[j + 1] - p[i + 1]) + p[i])) {
				c = !c;
			}
		}
		return c;
	}


	/**
	 * True only if every vertex of p_inside passes pointInPolygon; only vertices are tested. An
	 * empty p_inside gives true.
	 */
	public static boolean polyInPolygon (double[] p_inside, double[] p) throws SizeException {
		int i=0;
		int size = p_inside.length;
		double[] pt = new double[2];
		boolean result = true;
		for (i = 0; result & i < size; i += 2) {
			extractValues(p_inside, i, 2, pt);
			result &= pointInPolygon(p, pt);
		}
		return result;
	}


	/**
	 * Three tests, cheapest first; each runs only while nothing has matched yet.
	 */
	public static boolean hitPolygon(double[] polygon, double x, double y, double w, double h) {
		boolean result = false;

		//-----------------------------------------------
		// Is a vertex inside the bounding rectangle ?
		//-----------------------------------------------

		for(int i = 0; !result && i < polygon.length; i+=2) {
			result = Bounds.hit(x,y,w,h,polygon[i], polygon[i+1]);
		}

		//---------------------------------------------------------------------------
		// Is a bounding rectangle's corner inside the polygon ?
		//---------------------------------------------------------------------------

		for(int i = 0; !result && i < 4; i++) {
			// Catches a rectangle lying wholly inside the polygon, where no vertex falls in the
			// rectangle.
			result = hitPolygon(polygon, Points.list[i].getX(x,y,w,h), Points.list[i].getY(x,y,w,h));
		}

		//--------------------------------------------------
		// Is a bounding rectangle's edge crossing an edge of the polygon ?
		//--------------------------------------------------

		if(!result) {
			// Catches edges that pass through the rectangle with no vertex inside and no corner
			// enclosed.
			for(int i = 0, j = polygon.length-2; !result && i < polygon.length; j = i, i+=2) {
				double xi = polygon[i];
				double yi = polygon[i+1];
				double xj = polygon[j];
				double yj = polygon[j+1];
				result = segmentsCrossing(xi,yi,xj,yj,x,y,w,h);
			}
		}

		return result;
	}


	/**
	 * Same even-odd ray test as pointInPolygon, without the vertex shortcut.
	 */
	public static boolean hitPolygon(double[] polygon, double px, double py) {
		int i=0, j=0;
		boolean c = false;
		double x = px, y = py;

		// for all points of polygon
		for (i = 0, j = polygon.length-2; i < polygon.length; j = i, i+=2) {
			double xi = polygon[i];
			double yi = polygon[i+1];
			double xj = polygon[j];
			double yj = polygon[j+1];

			if(((yi <= y && y < yj) ||	// i point upper than j point
				(yj <= y && y < yi)  )	// or j point upper than i point
				&&									// and
				(x < (xj - xi) * (y - yi)/(yj - yi) + xi)) {// the edge crosses the horizontal ray to the right of the point
				c = !c;
			}
		}
		return c;
	}

	/**
	 * Treats lines as an open polyline: unlike hitPolygon there is no closing edge, and no
	 * corner-inside test.
	 */
	public static boolean hitLines(double[] lines, double x, double y, double w, double h) {
		boolean result = false;

		//---------------------------------------------------------------------------
		// Is a vertex inside the bounding rectangle ?
		//---------------------------------------------------------------------------

		for(int i = 0; !result && i < lines.length; i+=2) {
			result = Bounds.hit(x,y,w,h,lines[i], lines[i+1]);
		}

		//--------------------------------------------------
		// Is a bounding rectangle's edge crossing a segment of the lines ?
		//--------------------------------------------------

		if(!result) {
			double xi = 0, yi = 0,xj = 0, yj = 0;
			// Stops two values before the end, so the last point pairs with the one before it and
			// never wraps to the first.
			for(int i = 0; !result && i < lines.length-2; i+=2) {
				xi = lines[i];
				yi = lines[i+1];
				xj = lines[i+2];
				yj = lines[i+3];
				result = segmentsCrossing(xi,yi,xj,yj,x,y,w,h);
			}
		}
		return result;
	}


	public static boolean segmentsCrossing(double xa, double ya, double xb, double yb, double x, double y, double w, double h) {
		boolean result = false;
		int i, j;

		// Check if the segment crosses one of the rectangle's edges
		j=3;
		// j starts at 3, so the first edge tested joins corner 3 to corner 0 and closes the
		// rectangle.
		for(i = 0; !result && i < 4; j=i,i++) {
			double xa2 = Points.list[i].getX(x,y,w,h);
			double ya2 = Points.list[i].getY(x,y,w,h);
			double xb2 = Points.list[j].getX(x,y,w,h);
			double yb2 = Points.list[j].getY(x,y,w,h);
			result = isCrossing(xa,ya,xb,yb,xa2,ya2,xb2,yb2);
		}
		return result;
	}


	/**
	 * Either endpoint inside is enough; the edge-crossing test covers segments that pass through
	 * the rectangle.
	 */
	public static boolean hitSegment(double xa, double ya, double xb, double yb, double x, double y, double w, double h) {
		boolean result = Bounds.hit(x,y,w,h,xa,ya) || Bounds.hit(x,y,w,h,xb,yb);

		if(!result) {
			result = segmentsCrossing(xa,ya,xb,yb,x,y,w,h);
		}
		return result;
	}


	public static boolean isCrossing(double xa1, double ya1, double xb1, double yb1, double xa2, double ya2, double xb2, double yb2) {
		boolean result = false;

		// r, s = parametres des points d'intersection sur chaque segment

		double DeltaX1 = xb1 - xa1;
		// The zero test is exact, with no epsilon, unlike the rest of the class. Parallel and
		// collinear segments never count as crossing. Both parameters are inclusive, so touching
		// endpoints count.
		double DeltaY1 = yb1 - ya1;
		double DeltaX2 = xb2 - xa2;
		double DeltaY2 = yb2 - ya2;
		double denominateur = DeltaX1*DeltaY2 - DeltaY1*DeltaX2; // determinant

		if(denominateur != 0.0) {
			double r = ((ya1-ya2)*DeltaX2 - (xa1-xa2)*DeltaY2)/denominateur;
			if(0.0 <= r && r <= 1.0) {
				double s = ((ya1-ya2)*DeltaX1 - (xa1-xa2)*DeltaY1)/denominateur;
				result = (0.0 <= s && s <= 1.0);
			}
		}

		return result;
	}
}

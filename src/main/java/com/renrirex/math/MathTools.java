/*
 * Static numeric helpers: a machine epsilon computed once at class load, finiteness tests, base-10
 * logarithms, min/max that skip NaN and infinities, and two routines that round a value range to a
 * step of 1, 2, 5 or 10 times a power of ten, for axis bounds and ticks. The matrix scans rely on
 * the two-argument min/max, which keep the first argument whenever the second is not finite.
 */
package com.renrirex.math;

import com.renrirex.core.interfaces.IMatrixDbl;

public class MathTools {
  private static double s_EPS   = 0;
  private static double s_EPS2  = 0;
  public  static final double log10;

  static {
    double na = 1.0;
    // Halving stops at the first na that no longer changes 1.0 when added; for IEEE doubles that
    // is 2^-53, so eps is 2^-52.
    for (na /= 2.0; (1.0 + na) != 1.0; na /= 2.0)  ;
    s_EPS   = 2.0 * na;
    s_EPS2  = 2.0 * s_EPS;
    log10   = Math.log (10.0);
  }

  public static final double eps() {
    return s_EPS;
  }

  public static final double eps2() {
    return s_EPS2;
  }

  protected MathTools() {}

  /**
   * x==x is false only for NaN, so NaN and both infinities give false.
   */
  public static final boolean isFinite (double x) {
	  return x==x && x!=Double.POSITIVE_INFINITY && x!=Double.NEGATIVE_INFINITY;
  }


  public static final double log10(double x, double h) {
    return h * (Math.log(x) / log10);
  }
  
  /**
   * The first loops take the first finite entry as the starting max; both counters step once past
   * it, so i is stepped back to stay on that row while j goes on from the next column, and later
   * rows restart at j=0. Example [[NaN,3],[5,-inf]] starts at 3 and ends at 5. With no finite
   * entry the last value read is returned, or 0.0 for an empty matrix.
   */
  public static double maxFinite (IMatrixDbl m) {
	    int         i = 0;
	    int         j = 0;
	    int        lC = m.getLSize();
	    int        cC = m.getCSize();
	    double  max = 0.0;
	    boolean nok = true;
	    for (i = 0; nok && i < lC; ++i) {
	      for (j = 0; nok && j < cC; ++j) {
	        max = m.get(i, j);
	        if (isFinite (max))
	          nok = false;
	      }
	    }
	    if (!nok) {
	      if (i > 0) --i;
	      for (; i < lC; ++i) {
	        if (nok) j = 0;
	        for (; j < cC; ++j) {
	          max = maxFinite (max, m.get(i, j));
	        }
	        nok = true;
	      }
	    }
	    return max;
	  }

  public static double minFinite (IMatrixDbl m) {
    int         i = 0;
    int         j = 0;
    int        lC = m.getLSize();
    int        cC = m.getCSize();
    double  min = 0.0;
    boolean nok = true;
    for (i = 0; nok && i < lC; ++i) {
      for (j = 0; nok && j < cC; ++j) {
        min = m.get(i, j);
        if (isFinite (min))
          nok = false;
      }
    }
    if (!nok) {
      if (i > 0) --i;
      for (; i < lC; ++i) {
        if (nok) j = 0;
        for (; j < cC; ++j) {
          min = minFinite (min, m.get(i, j));
        }
        nok = true;
      }
    }
    return min;
  }

  public static double minFinite (double x, double y) {
    double min = x;
    if (isFinite (y))
      min = Math.min (x, y);
    return min;
  }

  public static double maxFinite (double x, double y) {
    double max = x;
    if (isFinite (y))
      max = Math.max (x, y);
    return max;
  }

  public static double[] find_b (double xmin, double xmax) {
    double[] b = new double[2];
    find_b (xmin, xmax, b);
    return b;
  }

  public static void find_b (double xmin, double xmax, double[] b){
    double mn = Math.min(xmin, xmax);
    double mx = Math.max(xmin, xmax);
    // Equal ends are returned as they are, since a zero width would make the step's logarithm
    // -infinity.
    if (mx == mn) {
      b[0] = mn;
      b[1] = mx;
      return;
    }
    // Example 0..37: step 3.7, exponent 0, mantissa rounded up to 5, bounds 0 and 40; a third slot
    // in b receives the exponent.
    double scale  = (mx - mn)/10.;
    double il10 = Math.floor(log10(scale));
    scale = scale * pow10(-il10);
    if (scale > 1.)
      if (scale <= 2.) scale = 2.;
      else if (scale <= 5.) scale = 5.;
      else if (scale <= 10.) scale = 10.;
        else throw new RuntimeException ("MathTools.find_b : erreur");
    scale = scale * pow10(il10);
    double bmin = Math.floor(mn/scale) * scale;
    double bmax = Math.ceil(mx/scale) * scale;
    b[0]     = bmin;
    b[1]     = bmax;
    if (b.length > 2)
      b[2] = il10;
  }

  /**
   * Same step choice, but b gets the inner tick range {first multiple at or above the minimum,
   * step, last multiple at or below the maximum}, so b needs three slots; 0..37 gives {0,5,35}.
   */
  public static void find_scale (double xmin, double xmax, double[] b){
    double mn = Math.min(xmin, xmax);
    double mx = Math.max(xmin, xmax);
    double scale  = (mx - mn)/10.;
    double il10 = Math.floor(MathTools.log10(scale));
    scale = scale * MathTools.pow10(-il10);
    if (scale > 1.)
      if (scale <= 2.) scale = 2.;
      else if (scale <= 5.) scale = 5.;
      else if (scale <= 10.) scale = 10.;
        else {
          if ((scale - 10.) > 1.e-6)
            System.out.println ("ERROR MathTools.find_scale : " + scale);
          scale = 10.;
        }
    scale = scale * MathTools.pow10(il10);
    double bmin = Math.ceil(mn/scale) * scale;
    double bmax = Math.floor(mx/scale) * scale;
    b[0]     = bmin;
    b[1]     = scale;
    b[2]     = bmax;
  }


  public static double log10(double x) {
    return (Math.log(x) / Math.log(10.0));
  }
  
  public static double pow10(double powoff) {
    return Math.pow(10.0, powoff);
  }

};

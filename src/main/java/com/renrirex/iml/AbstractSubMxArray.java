package com.renrirex.iml;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.core.interfaces.ISubMxArray;

/**
 * Cette classe contient la gestion des SubMxArray impl?ment?e ? partir
 * de la classe AbstractMxArray.
 */
public abstract class AbstractSubMxArray extends AbstractMxArray implements ISubMxArray {	
  
  /* Matrice parente. */
  IMxArray m_parent = null;
  
  /** Constructeur par d?faut. */
  public AbstractSubMxArray() { }

  /** Constructeur avec la matrice parente. */
  public AbstractSubMxArray(IMxArray parent) { m_parent = parent; }

  /** Renvoi la matrice parente. */
  public IMxArray getParent() { return m_parent; }

  /** Impl?mentation incompl?te */
  public double[] getImag() { throw new UnsupportedOperationException("La m\u00e9thode getImag() n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public int getImagLength() { throw new UnsupportedOperationException("La m\u00e9thode getImagLength() n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public double[] getReal() { throw new UnsupportedOperationException("La m\u00e9thode getReal() n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public int getRealLength() { throw new UnsupportedOperationException("La m\u00e9thode getRealLength() n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void iAllocate() { throw new UnsupportedOperationException("La m\u00e9thode iAllocate() n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void iFree() { throw new UnsupportedOperationException("La m\u00e9thode iFree() n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void rAllocate() { throw new UnsupportedOperationException("La m\u00e9thode rAllocate() n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void rFree() { throw new UnsupportedOperationException("La m\u00e9thode rFree() n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void reshape(int N, int M, Object dValue) { throw new UnsupportedOperationException("La m\u00e9thode reshape(int N, int M, Object dValue) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void reshape(int N, int M) { throw new UnsupportedOperationException("La m\u00e9thode reshape(int N, int M) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void resize(int nl, int nc) { throw new UnsupportedOperationException("La m\u00e9thode resize(int nl, int nc) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void resize(int nl, int nc, double vr) { throw new UnsupportedOperationException("La m\u00e9thode resize(int nl, int nc, double vr) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void resize(int nl, int nc, double[] vr) { throw new UnsupportedOperationException("La m\u00e9thode resize(int nl, int nc, double[] vr) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void set(int L, int C, double val) { throw new UnsupportedOperationException("La m\u00e9thode set(int L, int C, double val) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void setImag(double[] imag) { throw new UnsupportedOperationException("La m\u00e9thode setImage(double[] imag) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void setImag(int i, double v) { throw new UnsupportedOperationException("La m\u00e9thode setImag(int i, double v) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void setImagLength(int len) { throw new UnsupportedOperationException("La m\u00e9thode setImagLength(int len) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void setReal(int i, double v) { throw new UnsupportedOperationException("La m\u00e9thode setReal(int i, double v) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void setReal(double[] real) { throw new UnsupportedOperationException("La m\u00e9thode setReal(double[] real) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void setRealLength(int len) { throw new UnsupportedOperationException("La m\u00e9thode setRealLength(int len) n'est pas encore impl\u00e9ment\u00e9e."); }

  /** Impl?mentation incompl?te */
  public void setSize(int N, int M) { throw new UnsupportedOperationException("La m\u00e9thode setSize(int N, int M) n'est pas encore impl\u00e9ment\u00e9e."); }	
}

/*
 * Reduction answering whether a single object matches any element of a source iterator under a
 * Compare strategy. The strategy is either one installed with setCompare or a default chosen by
 * mode. isExist scans the source, and reduce wraps the answer in a Boolean.
 */
package com.renrirex.dcp.operators;

import com.renrirex.core.Compare;
import com.renrirex.dcp.iterators.IIterator;

public class ExistOperator extends Reduce
{


/**
 * Starts as the reference-comparison strategy. setMode replaces it, and it is used only while no
 * explicit m_Compare is set.
 */
private Compare m_DefaultCompare = Compare.getCompare(Compare.s_REF) ;
private Compare m_Compare = null ;
private Object m_Single = null ;

public ExistOperator(Object single, IIterator other, int mode)
    { super(other) ;
      setSingle(single) ;
      setMode(mode) ; }

public Object reduce()
    { return new Boolean(isExist()) ; }
/**
 * Stops scanning at the first match. An empty source gives false.
 */
public boolean isExist()
    { boolean result = false ;
      IIterator iter = getSource() ;
      Object single = getSingle() ;
      int mode = getMode() ;
      
      iter.start() ;
      while(!result && !iter.exhausted())
          { result = check(single, iter.getItem(), mode) ;
            iter.next() ; }
      return result ; }
/**
 * The result comes from getCompare(), so an explicit compare set with setCompare takes precedence
 * over the mode.
 */
protected boolean check(Object single, Object object, int mode)
    { boolean result = false ;
      Compare cmp = getCompare() ;
      
      result = cmp.isEqual(single, object) ;
      return result ; }
/**
 * Changes only the default strategy. If a compare was set with setCompare, getMode reports that
 * compare's mode instead.
 */
public void setMode(int mode)
    { m_DefaultCompare = Compare.getCompare(mode) ; }
public int getMode()
    { return getCompare().getMode() ; }
/**
 * Accepts a value only once: a second call throws until removeSingle clears the first, and null is
 * refused.
 */
public void setSingle(Object single)
    { if (single == null) throw new NullPointerException("L'objet single ne peut être null") ;
      if (hasSingle()) throw new NullPointerException("Il y a déjà un objet single") ;
      m_Single = single ; }
public Object getSingle()
    { return m_Single ; }
public boolean hasSingle()
    { return (m_Single != null) ; }
public void removeSingle()
    { m_Single = null ; }
/**
 * Can be set once until removeCompare. It then overrides the mode-based default.
 */
public void setCompare(Compare compare)
    { if (compare == null) throw new NullPointerException("L'objet compare ne peut être null") ;
      if (hasCompare()) throw new NullPointerException("Il y a déjà un objet single") ;
      m_Compare = compare ; }
public Compare getCompare()
    { return (m_Compare == null) ? m_DefaultCompare : m_Compare ; }
public boolean hasCompare()
    { return (m_Compare != null) ; }
public void removeCompare()
    { m_Compare = null ; }
}

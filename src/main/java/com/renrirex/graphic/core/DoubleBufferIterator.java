/*
 * Walks a DoubleBuffer as a sequence of points, reading and writing its interleaved x,y pairs as
 * VPoint items. The source is fixed once, in the constructor, and the point count is taken from
 * its length at that moment, so later changes to the length are not seen. Callers use start, then
 * loop on exhausted, calling getItem or setItem and then next.
 */
package com.renrirex.graphic.core;

import com.renrirex.dcp.iterators.IIterator;

public class DoubleBufferIterator implements IIterator
{
  public static final int s_SOURCE = 1;
  public static final int s_DATA   = 2;

  public DoubleBufferIterator(DoubleBuffer pSource)
  { setSource(pSource); }

  //------------------------------------------------------------------------

  /**
   * Vérifier que la source peut exister, et l'affecte si possible
   * @param pSource
   */
  public void setSource(DoubleBuffer pSource)
  {
    if(pSource == null)
    { throw new NullPointerException("DoubleBufferIterator : La source ne peut être null"); }
    if(hasSource())
    { throw new NullPointerException("DoubleBufferIterator : Il y a déjà une source"); }
   mSource = pSource;
   // Integer division: a length of 5 gives 2 points, and the trailing value is never visited.
   mSize = mSource.length / 2;
  }

  public DoubleBuffer getSource()
  {
    if(!hasSource())
    { throw new NullPointerException("DoubleBufferIterator : Il n'y a pas de source"); }
    return mSource;
  }

  public boolean hasSource()
  {
    return mSource != null;
  }

  //------------------------------------------------------------------------

  public Object getItem()
  {
    VPoint returnValue = null;
    // Point i sits at data[2i] and data[2i+1], so index 3 reads data[6] and data[7].
    returnValue = new VPoint(getSource().data[mIndex*2],
                             getSource().data[mIndex*2+1]);
    return returnValue;
  }

  public void setItem(Object newValue)
  {
    getSource().data[mIndex*2] = ((VPoint)newValue).getX();
    getSource().data[mIndex*2+1] = ((VPoint)newValue).getY();
  }

  public void start()
  { mIndex = 0; }

  public boolean exhausted()
  { return mIndex >= mSize; }

  public void next()
  { mIndex++; }

  //------------------------------------------------------------------------

  private int mSize = 0;
  private int mIndex = 0;
  private DoubleBuffer mSource = null;
}

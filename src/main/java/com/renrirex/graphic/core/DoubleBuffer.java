package com.renrirex.graphic.core;

/**
 * classe complexe servant de buffer de double
 *
 */
public final class DoubleBuffer
{

  /**
   * Construction
   */
  public DoubleBuffer()
  {
  }

  /**
   * cree la liste avec la length length
   * @param  length, la length initial
   */
  public DoubleBuffer(int length)
  {
    // Capacity is reserved before length is set, so the new values all read as 0.0.
    ensureCapacity(length);
    this.length = length;
  }

  //-------------------------------------------------------------------------
  /**
   * positionne la liste avec une length
   * @param doubleArray, le tableau a affecter
   */
  public final void set(double doubleArray[])
  {
    if(doubleArray != null)
    {
      // The caller's array is kept, not copied, so later writes through either side are visible to
      // both; capacity then equals length.
      this.data = doubleArray;
      length = this.data.length;
    }
    else
    {
      this.data = null;
      length = 0;
    }
  }

  /**
   * Ajoute un objet Liste
   * @param src, la src a ajoute
   */
  public final void append(DoubleBuffer src)
  {
    // Only the first src.length values are copied, never the spare capacity behind them.
    if(src.length > 0)
    {
      append(src.data, 0, src.length);
    }
  }

  /**
   * Ajoute un objet double[]
   * @param src, la src a ajoute
   */
  public final void append(double[] src)
  {
    append(src, 0, src.length);
  }

  /**
   * ajoute un element au buffer
   * Gere le buffer pour etre de taille suffisante, puis ajoute
   * @param val,
   */
  public final void append(double val)
  {
    // Growth doubles the capacity when it is full: appending to 4 values in a capacity of 4 gives
    // a capacity of 8.
    ensureCapacity(length + 1);
    this.data[length] = val;
    length++;
  }

  /**
   * Ajoute un objet double[]
   * @param src, la src a ajoute
   * @param ofs, l'offset
   * @param len, la length des donnees
   */
  public final void append(double[] src, int ofs, int len)
  {
    int index = length;

    // ensureCapacity never changes length, so index stays the first free slot after a
    // reallocation.
    this.ensureCapacity(length + len);

    if(len > 0)
    {
      System.arraycopy(src, ofs, this.data, index, len);
    }
    // The count is raised only after the copy, so a failing arraycopy leaves length unchanged.
    length += len;
  }

  /**
   * redimentionne le stockage
   * @param newlength, la nouvelle length
   */
  public final void resize(int newlength)
  {
    this.ensureCapacity(newlength);
    // Shrinking keeps the capacity and the old values; growing back within capacity shows those
    // stale values again instead of zeros.
    length = newlength;
  }

  /**
   * Verifie la capacite et gere la capacite
   * @param minCapacity, la capacité minimale
   */
  private void ensureCapacity(int minCapacity)
  {
    // on doit assurer la capacite
    int oldCapacity = this.data == null? 0:this.data.length;
    if(minCapacity > oldCapacity)
    {
      double[] oldData = this.data;
      // pour ne pas avoir à le faire trop souvent.
      int newCapacity = (oldCapacity * 2);
      if(newCapacity < minCapacity)
      {
        newCapacity = minCapacity;
      }
      // creation d'un nouveau tableau de taille suffisante
      this.data = new double[newCapacity];
      if(oldData != null)
      {
        // Only the first length values are carried over; anything stored past length is dropped by
        // a reallocation.
        System.arraycopy(oldData, 0, this.data, 0, length);
      }
    }
  }

  /**
   * Duplique les données
   * @return un tableau de double, de meme taille que les données
   */
  public final double[] dupData()
  {
    double[] returnValue = new double[length];
    // The copy is trimmed to length, so spare capacity is never returned.
    if(length > 0)
    {
      System.arraycopy(this.data, 0, returnValue, 0, length);
    }
    return returnValue;
  }

  /**
   * Duplique le buffer
   * Si Besoin est, on cree le generer alors un.
   * @param activeTable, decrit dans quel tableau, l'on doit travaille
   * @return un tableau de donnee
   */
  public final int[] getPlotBuffer(int activeTable)
  {
    int[] bufferArray = null;
    // The table of cached int arrays grows to activeTable + 1 entries, keeping arrays already
    // cached at lower indexes.
    if(activeTable >= buffer.length)
    {
      int[][] oldbuffer = buffer;
      buffer = new int[activeTable + 1][];
      System.arraycopy(oldbuffer, 0, buffer, 0, oldbuffer.length);
    }
    bufferArray = buffer[activeTable];

    if(this.data != null)
    {
      // The size comes from the capacity, not from length: a capacity of 10 gives 5 ints even when
      // length is 3.
      int size = this.data.length / 2;

      // A cached array is reused while its size still matches and its old contents are not
      // cleared.
      if((bufferArray == null) || (bufferArray.length != size))
      {
        bufferArray = new int[size];
        buffer[activeTable] = bufferArray;
      }
    }

    // With no data the cached entry is returned unchanged, which may be null.
    return bufferArray;
  }

  /**
   * allocation des données
   * @param length
   */
  public final void reserve(int length)
  {
    this.ensureCapacity(length);
  }


  /**
   * retourne le tableau Z
   * @return le tableau de double
   */
  public final double[] getZData()
  {
    if(dataZ == null)
    {
      // Allocated once, from length at the first call (length 7 gives 3); later appends or resizes
      // never change its size.
      dataZ = new double[length / 2];
    }
    return dataZ;
  }

  /**
   * positionne la composante Z de la matrice
   * @param zData, les données
   */
  public final void setZData(double[] zData)
  {
    // seul la dimension est testee
    if(zData.length != length / 2)
    {
      throw new RuntimeException("Dimension de Z incorrecte");
    }
    // The array is kept by reference; a null zData throws NullPointerException at the length test.
    dataZ = zData;
  }

  /**
   * Values are interleaved x,y pairs, as DoubleBufferIterator reads them; data.length is the
   * capacity and length the count of valid values.
   */
  public double data[] = null;
  public int length = 0;
  /**
   * Two plot tables exist from the start; getPlotBuffer adds more on demand.
   */
  private int[][] buffer = new int[2][];
  private double dataZ[] = null;
}

/*
 * Builds a byte sequence in a growable array, writing multi-byte values high byte first. m_Count
 * marks how many bytes are valid, and each append calls extend before writing. toByteArray returns
 * a copy trimmed to m_Count, while getBytes exposes the backing array itself. writeInt(int, int)
 * overwrites bytes already written without changing m_Count.
 */
package com.renrirex.io;

import java.io.DataOutput;
import java.io.IOException;

public class BytesDataOutput implements DataOutput {
  public BytesDataOutput() {
    this(DEFAULT_CAPACITY);
  }

  /**
   * A negative capacity throws NegativeArraySizeException; zero works because extend grows to at
   * least the needed size.
   */
  public BytesDataOutput(int capacity) {
    m_Bytes = new byte[capacity];
  }

  public void write(int b) throws IOException {
    extend(1);
    // Only the low 8 bits of b are stored.
    m_Bytes[m_Count] = (byte)b;
    m_Count++;
  }

  public void write(byte b[]) throws IOException {
    extend( b.length );
    System.arraycopy(b, 0, m_Bytes, m_Count, b.length);
    m_Count += b.length;
  }

  public void write(byte b[], int off, int len) throws IOException {
    extend(len);
    System.arraycopy(b, off, m_Bytes, m_Count, len);
    m_Count += len;
  }

  public void writeBoolean(boolean v) throws IOException {
    write(v ? 1 : 0);
  }

  public void writeByte(int v) throws IOException {
    write(v);
  }

  /**
   * High byte first, e.g. 0x1234 stores 0x12 then 0x34.
   */
  public void writeShort(int v) throws IOException {
    extend(2);
    m_Bytes[m_Count] = (byte)((v >>> 8) & 0xFF);
    m_Count++;
    m_Bytes[m_Count] = (byte)((v >>> 0) & 0xFF);
    m_Count++;
  }

  public void writeChar(int v) throws IOException {
    writeShort(v);
  }

  public void writeInt(int v) throws IOException {
    extend(4);
    m_Bytes[m_Count] = (byte)((v >>> 24) & 0xFF);
    m_Count++;
    m_Bytes[m_Count] = (byte)((v >>> 16) & 0xFF);
    m_Count++;
    m_Bytes[m_Count] = (byte)((v >>>  8) & 0xFF);
    m_Count++;
    m_Bytes[m_Count] = (byte)((v >>>  0) & 0xFF);
    m_Count++;
  }

  /**
   * Does not grow the buffer or move m_Count, so pos through pos+3 must already lie inside the
   * array; it lets a value already written be overwritten in place.
   */
  public void writeInt(int v, int pos) throws IOException {
    m_Bytes[pos] = (byte)((v >>> 24) & 0xFF);
    pos++;
    m_Bytes[pos] = (byte)((v >>> 16) & 0xFF);
    pos++;
    m_Bytes[pos] = (byte)((v >>>  8) & 0xFF);
    pos++;
    m_Bytes[pos] = (byte)((v >>>  0) & 0xFF);
    pos++;
  }

  public void writeLong(long v) throws IOException {
    extend( 8 );
    m_Bytes[m_Count] = (byte)(v>>>56); m_Count++;
    m_Bytes[m_Count] = (byte)(v>>>48); m_Count++;
    m_Bytes[m_Count] = (byte)(v>>>40); m_Count++;
    m_Bytes[m_Count] = (byte)(v>>>32); m_Count++;
    m_Bytes[m_Count] = (byte)(v>>>24); m_Count++;
    m_Bytes[m_Count] = (byte)(v>>>16); m_Count++;
    m_Bytes[m_Count] = (byte)(v>>> 8); m_Count++;
    m_Bytes[m_Count] = (byte)(v>>> 0); m_Count++;
  }

  public void writeFloat(float v) throws IOException {
    writeInt(Float.floatToIntBits(v));
  }

  public void writeDouble(double v) throws IOException {
    writeLong(Double.doubleToLongBits(v));
  }

  /**
   * Keeps only the low byte of each char.
   */
  public void writeBytes(String s) throws IOException {
    int len = s.length();
    extend(len);
    for(int i = 0 ; i < len ; i++) {
      writeByte((byte)s.charAt(i));
    }
  }

  /**
   * Two bytes per char, high byte first.
   */
  public void writeChars(String s) throws IOException {
    int len = s.length();
    for(int i = 0 ; i < len ; i++) {
      int v = s.charAt(i);
      writeByte((v >>> 8) & 0xFF);
      writeByte((v >>> 0) & 0xFF);
    }
  }

  public void writeUTF(String str) throws IOException {
    throw new java.lang.UnsupportedOperationException(
        "La méthode writeUTF() n'est pas encore implémentée."
    );
  }

  /**
   * Grows to the larger of double the capacity and the needed size, e.g. capacity 32, count 30, n
   * 8 gives max(64, 38) = 64. Only the first m_Count bytes are copied.
   */
  private final void extend(int n) {
    int newcount = m_Count + n;
    if ( newcount > m_Bytes.length) {
      byte newbuf[] = new byte[Math.max(m_Bytes.length << 1, newcount)];
      System.arraycopy(m_Bytes, 0, newbuf, 0, m_Count);
      m_Bytes = newbuf;
    }
  }

  public byte[] toByteArray() {
    byte newbuf[] = new byte[m_Count];
    System.arraycopy(m_Bytes, 0, newbuf, 0, m_Count);
    return newbuf;
  }

  /**
   * The returned array may be longer than getCount and is replaced whenever the buffer grows.
   */
  public byte[] getBytes() {
    return m_Bytes;
  }

  public int getCount() {
    return m_Count;
  }

  public int getCapacity() {
    return m_Bytes.length;
  }

  public void reset() {
    reset(DEFAULT_CAPACITY);
  }

  /**
   * Reallocates only when the array is larger than capacity; a smaller array is kept with its old
   * bytes, which m_Count now marks as unused.
   */
  public void reset(int capacity) {
    m_Count = 0;
    if(m_Bytes.length > capacity) {
      m_Bytes = new byte[capacity];
    }
  }

  /**
   * Optimisation de l'espace mémoire occupé par le buffer en réduisant au
   * minimum la capacité du buffer.
   * Cette méthode est identique à {@link java.util.Vector#trimToSize}.
   */
  public void trimToSize() {
    // Drops the unused tail; after this the next write reallocates.
    if((m_Bytes != null) && m_Count < m_Bytes.length) {
      byte newbuf[] = new byte[m_Count];
      System.arraycopy(m_Bytes, 0, newbuf, 0, m_Count);
      m_Bytes = newbuf;
    }
  }

  /**
   * Package-private, so classes in this package can read the buffer and count directly.
   */
  byte[] m_Bytes = null;
  int m_Count = 0;
  public final static int DEFAULT_CAPACITY = 32;
}

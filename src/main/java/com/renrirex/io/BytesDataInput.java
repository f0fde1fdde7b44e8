/*
 * Reads big-endian primitives and length-prefixed strings from a byte array, moving the cursor
 * m_Pos forward by the number of bytes each read consumes. The array is held by reference and is
 * not copied. Reads other than skipBytes do not check the remaining length, so reading past the
 * end throws ArrayIndexOutOfBoundsException. readString can hand its characters to a StringsPool
 * instead of building a new String each time.
 */
package com.renrirex.io;

import com.renrirex.util.StringsPool;

import java.io.DataInput;
import java.io.IOException;

public class BytesDataInput implements DataInput {
  public BytesDataInput() {
  }

  /**
   * Keeps a reference to the array; the cursor starts at 0.
   */
  public BytesDataInput(byte[] b) {
    m_Bytes = b;
  }

  /**
   * Resets the cursor so one instance can be reused for another array.
   */
  public void setBytes(byte[] b) {
    m_Bytes = b;
    m_Pos = 0;
  }

  public void setStringsPool(StringsPool p) {
    m_StringsPool = p;
  }

  public void readFully(byte b[]) throws IOException {
    System.arraycopy(m_Bytes, m_Pos, b, 0, b.length);
    m_Pos += b.length;
  }

  public void readFully(byte b[], int off, int len) throws IOException {
    System.arraycopy(m_Bytes, m_Pos, b, off, len);
    m_Pos += len;
  }

  /**
   * Clamps to the bytes left, e.g. length 10, position 8, n 5 skips and returns 2.
   */
  public int skipBytes(int n) throws IOException {
    if(n > m_Bytes.length - m_Pos) {
      n = m_Bytes.length - m_Pos;
    }
    m_Pos += n;
    return n;
  }

  public boolean readBoolean() throws IOException {
    return readByte() != 0;
  }

  public byte readByte() throws IOException {
    byte result = m_Bytes[m_Pos++];
    return result;
  }

  public int readUnsignedByte() throws IOException {
    // Masking turns a signed byte into 0..255, e.g. -1 becomes 255.
    int result = m_Bytes[m_Pos++] & 0xFF;
    return result;
  }

  public short readShort() throws IOException {
    int ch1 = m_Bytes[m_Pos++] & 0xFF;
    int ch2 = m_Bytes[m_Pos++] & 0xFF;
    // The first byte is the high one, e.g. 0x12 then 0x34 gives 0x1234.
    return (short) ((ch1 << 8) + (ch2 << 0));
  }

  public int readUnsignedShort() throws IOException {
    int ch1 = m_Bytes[m_Pos++] & 0xFF;
    int ch2 = m_Bytes[m_Pos++] & 0xFF;
    return (ch1 << 8) + (ch2 << 0);
  }

  public char readChar() throws IOException {
    int ch1 = m_Bytes[m_Pos++] & 0xFF;
    int ch2 = m_Bytes[m_Pos++] & 0xFF;
    return (char) ((ch1 << 8) + (ch2 << 0));
  }

  public int readInt() throws IOException {
    int ch1 = m_Bytes[m_Pos++] & 0xFF;
    int ch2 = m_Bytes[m_Pos++] & 0xFF;
    int ch3 = m_Bytes[m_Pos++] & 0xFF;
    int ch4 = m_Bytes[m_Pos++] & 0xFF;
    return ((ch1 << 24) + (ch2 << 16) + (ch3 << 8) + (ch4 << 0));
  }

  public long readLong() throws IOException {
    // Only the first byte keeps its sign, which carries the sign of the result; the others are
    // masked. m_Pos is not moved while reading.
    long result =
        (((long)m_Bytes[m_Pos + 0]) << 56) +
        (((long)(m_Bytes[m_Pos + 1] & 0xff)) << 48) +
        (((long)(m_Bytes[m_Pos + 2] & 0xff)) << 40) +
        (((long)(m_Bytes[m_Pos + 3] & 0xff)) << 32) +
        (((long)(m_Bytes[m_Pos + 4] & 0xff)) << 24) +
        (((m_Bytes[m_Pos + 5] & 0xff)) << 16) +
        (((m_Bytes[m_Pos + 6] & 0xff)) << 8) +
        (((m_Bytes[m_Pos + 7] & 0xff)) << 0);
    // Moves the cursor past the eight bytes just read.
    skipBytes(8);
    return result;
  }

  public float readFloat() throws IOException {
    return Float.intBitsToFloat(readInt());
  }

  public double readDouble() throws IOException {
    return Double.longBitsToDouble(readLong());
  }

  public String readLine() throws IOException {
    throw new java.lang.UnsupportedOperationException(
        "La méthode readLine() n'est pas encore implémentée."
    );
  }

  public String readUTF() throws IOException {
    throw new java.lang.UnsupportedOperationException(
        "La méthode readUTF() n'est pas encore implémentée."
    );
  }

  /**
   * Expects a 4-byte length followed by one byte per character, the layout writeInt followed by
   * writeBytes produces.
   */
  public String readString() throws IOException {
    int size = readInt();
    String result;
    char[] buf = getCharBuffer(size);
    for(int i = 0 ; i < size ; i++) {
      // Each byte becomes a char in 0..255.
      buf[i] = (char)(m_Bytes[m_Pos++] & 0xFF);
    }
    // The pool builds the String from the first size chars of the shared buffer.
    if(m_StringsPool != null) {
      result = m_StringsPool.get(buf, 0, size);
    }
    else {
      result = new String(buf, 0, size);
    }
    return result;
  }

  /**
   * The buffer only grows, so chars past size may be left over from earlier reads.
   */
  private char[] getCharBuffer(int size) {
    if(m_Buffer == null || m_Buffer.length < size) {
      m_Buffer = new char[size];
    }
    return m_Buffer;
  }

  private char[] m_Buffer = null;
  private StringsPool m_StringsPool = null;
  private byte[] m_Bytes;
  private int    m_Pos;
}

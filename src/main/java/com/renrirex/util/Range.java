/*
 * Tests a value against up to two bounds, each paired with a Comparison applied as compare(value,
 * bound); both must hold, and a missing bound or comparison is skipped.
 */
package com.renrirex.util;

public class Range<T> {

  public Range(T b1, Comparison c1, T b2, Comparison c2) {
    m_B1 = b1;
    m_C1 = c1;
    m_B2 = b2;
    m_C2 = c2;
    // A second bound or comparison is allowed only when the first one is present.
    assert (m_B1 != null) || ((m_B1 == null) && (m_B2 == null));
    assert (m_C1 != null) || ((m_C1 == null) && (m_C2 == null));
  }

  public Range(T b1, Comparison c1) {
    this(b1, c1, null, null);
  }

  public void setB1(T b1) {
    m_B1 = b1;
  }

  public T getB1() {
    return m_B1;
  }

  public void setB2(T b2) {
    m_B2 = b2;
  }

  public T getB2() {
    return m_B2;
  }

  public void setC1(Comparison c1) {
    m_C1 = c1;
  }

  public Comparison getC1() {
    return m_C1;
  }

  public void setC2(Comparison c2) {
    m_C2 = c2;
  }

  public Comparison getC2() {
    return m_C2;
  }

  /**
   * Example: Range(0, GREATER_OR_EQUAL, 10, LOWER) gives true for 5 and false for 10; with nothing
   * set, every value is in.
   */
  public boolean in(Object value) {
    boolean result = true;
    if ((m_C1 != null) && (m_B1 != null))
      result = m_C1.compare(value, m_B1);
    if (result && (m_C2 != null) && (m_B2 != null))
      result = m_C2.compare(value, m_B2);
    return result;
  }

  /**
   * Example: GREATER_OR_EQUAL then LOWER gives "greater_or_equal_lower"; the result is empty when
   * C1 is null, even if C2 is set.
   */
  public String i18nID() {
    StringBuffer result = new StringBuffer();
    if (m_C1 != null) {
      result.append(m_C1.toString().toLowerCase());
      if (m_C2 != null) {
        result.append("_");
        result.append(m_C2.toString().toLowerCase());
      }
    }
    return result.toString();
  }

  private T m_B1;

  private Comparison m_C1;

  private T m_B2;

  private Comparison m_C2;
}

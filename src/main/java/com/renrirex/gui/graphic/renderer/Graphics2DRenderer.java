package com.renrirex.gui.graphic.renderer;

import com.renrirex.gui.graphic.elements.AbstractRotableRectangle2D;
import com.renrirex.gui.graphic.elements.Circle2D;
import com.renrirex.gui.graphic.elements.Image2D;
import com.renrirex.gui.graphic.elements.Label2D;
import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.elements.PolyLines2D;
import com.renrirex.gui.graphic.elements.Polygon2D;
import com.renrirex.gui.graphic.policies.RenderingPolicies;
import com.renrirex.gui.graphic.style.Style;
import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.gui.graphic.util.Utilities2D;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;
import java.util.Stack;

import org.apache.log4j.Logger;

/**
 * Renders on an awt {@link Graphics2D}. Graphic transformations are pushed and poped around the transform method.
 * All rendering is done to the component rectangle.
 */
public class Graphics2DRenderer implements Renderer {

  // ===========================================================
  // Constants
  // ===========================================================

  private static final Logger s_Logger = Logger.getLogger(Graphics2DRenderer.class);

  // ===========================================================
  // Fields
  // ===========================================================

  /**
   * Indicates if fill style should be used
   */
  boolean m_FillingEnabled = true;

  // ===========================================================
  // Constructors
  // ===========================================================

  public Graphics2DRenderer(Graphics2D g) {
    // This runs getRenderingPolicies, and through it the overridable newDefaultRenderingPolicies,
    // while the object is still being built. A subclass override therefore runs before the
    // subclass's own fields are initialized.
    setGraphics(g);
  }

  // ===========================================================
  // Overridden Methods
  // ===========================================================

  @Override
  public void applyFillStyle() {
    applyFillStyle0();
  }

  @Override
  public void applyLineStyle() {
    applyLineStyle0();
  }

  public void applyMarkerFillStyle() {
    applyMarkerFillStyle0();
  }

  public void applyMarkerLineStyle() {
    applyMarkerLineStyle0();
  }

  /**
   * The calls concatenate, so a point goes through them in reverse order: minus the client origin,
   * then the scale, then the flip or offset. Example: component width 200, client x 10 and width
   * 100 give scale 2; client x 35 maps to (35-10)*2 = 50, or 200-50 = 150 with invertX. With
   * inversion only the component width or height is used and the component x or y is not added.
   */
  public void applyTransform(AffineTransform at) {
    // 1st step: apply invertion and translation (scaling not handled)
    if (m_InvertX) {
      at.translate(m_ComponentRect.width, 0);
      at.scale(-1, 1);
    }
    else {
      at.translate(m_ComponentRect.x, 0);
    }

    if (m_InvertY) {
      at.translate(0, m_ComponentRect.height);
      at.scale(1, -1);
    }
    else {
      at.translate(0, m_ComponentRect.y);
    }

    // 2nd step: apply scaling, then move the client origin.
    at.scale(m_ComponentRect.width / m_ClientRect.width, m_ComponentRect.height / m_ClientRect.height);
    at.translate(-m_ClientRect.x, -m_ClientRect.y);
  }

  @Override
  public void drawLine(double x1, double y1, double x2, double y2) {
    Point2D.Double p1 = new Point2D.Double(x1, y1), p2 = new Point2D.Double(x2, y2);
    getTransformToComponentRef().transform(p1, p1);
    getTransformToComponentRef().transform(p2, p2);
    // Called before the test because it updates m_LineEnabled from the current style.
    applyLineStyle0();
    if (m_LineEnabled) {
      getGraphics().drawLine(round(p1.x), round(p1.y), round(p2.x), round(p2.y));
    }
  }

  /**
   * x and y are taken as the top-left of the text. Leading plus ascent moves y down to the
   * baseline that Graphics2D.drawString expects.
   */
  @Override
  public void drawString(String s, int x, int y) {
    Graphics2D g = getGraphics();
    Font font = g.getFont();
    FontMetrics fm = g.getFontMetrics(font);

    // Text is drawn with the line paint of the current style.
    applyLineStyle0();
    g.drawString(s, x, y + fm.getLeading() + fm.getAscent());
  }

  /**
   * Gets the client {@link Rectangle2D.Double}.
   * 
   * @return The client {@link Rectangle2D.Double}.
   */
  @Override
  public Rectangle2D.Double getClientRect() {
    return (Rectangle2D.Double) m_ClientRect.clone();
  }

  /**
   * This is the live object. Changes made through it are not seen by the cached transforms until
   * invalidTransforms is called.
   */
  @Override
  public Rectangle2D.Double getClientRectRef() {
    return m_ClientRect;
  }

  /**
   * Gets the component {@link Rectangle2D.Double}.
   * 
   * @return Return the screen rectangle.
   */
  @Override
  public Rectangle2D.Double getComponentRect() {
    return (Rectangle2D.Double) m_ComponentRect.clone();
  }

  @Override
  public Rectangle2D.Double getComponentRectRef() {
    return m_ComponentRect;
  }

  /**
   * Gets the graphic used for rendering.
   * 
   * @return The graphic that will be used for rendering operation.
   */
  @Override
  public Graphics2D getGraphics() {
    return m_Graphics;
  }

  @Override
  public ImageObserver getImageObserver() {
    return m_ImageObserver;
  }

  /**
   * Gets the {@link RenderingPolicies} used.
   * 
   * @return A {@link RenderingPolicies} that will be applied to the current Graphics2d at each repaint.
   */
  public RenderingPolicies getRenderingPolicies() {
    // Created on first use, which can be during the constructor call to setGraphics.
    if (m_RenderingPolicies == null) {
      m_RenderingPolicies = newDefaultRenderingPolicies();
    }
    return m_RenderingPolicies;
  }

  /**
   * Component pixels per client unit. Example: width 400 over a client width 100 gives 4.
   */
  public double getScaleX() {
    return m_ComponentRect.width / m_ClientRect.width;
  }

  public double getScaleY() {
    return m_ComponentRect.height / m_ClientRect.height;
  }

  /**
   * Gets the inverse transform.
   */
  @Override
  public AffineTransform getTransformToClientRef() {
    // Cached until invalidTransforms. A non-invertible matrix, such as one from a zero-sized
    // client rect, is rethrown unchecked.
    if (m_InverseTransform == null) {
      try {
        m_InverseTransform = getTransformToComponentRef().createInverse();
      }
      catch (NoninvertibleTransformException ex) {
        throw new RuntimeException(ex);
      }
    }
    return m_InverseTransform;
  }

  /**
   * Gets the transform by computing its elements if necessary.
   */
  @Override
  public AffineTransform getTransformToComponentRef() {
    // Built lazily and cached. The returned instance is shared, so callers must not modify it.
    // Only invalidTransforms marks it stale.
    if (m_InvalidTransform) {
      m_Transform.setToIdentity();
      applyTransform(m_Transform);
      m_InvalidTransform = false;
    }
    return m_Transform;
  }

  /**
   * Invalids the transforms.
   */
  @Override
  public void invalidTransforms() {
    m_InvalidTransform = true;
    m_InverseTransform = null;
  }

  /**
   * Gets <code>true</code> if fill style should be applied to graphic primitives rendering.
   * 
   * @return A <code>boolean</code> that indicates if filling operation is enabled.
   */
  @Override
  public boolean isFillingEnabled() {
    return m_FillingEnabled;
  }

  @Override
  public boolean isInvertX() {
    return m_InvertX;
  }

  @Override
  public boolean isInvertY() {
    return m_InvertY;
  }

  /**
   * Gets <code>true</code> if line style should be applied to graphic primitives rendering.
   * 
   * @return A <code>boolean</code> that indicates if line operation is enabled.
   */
  @Override
  public boolean isLineEnabled() {
    return m_LineEnabled;
  }

  @Override
  public boolean isMarkerFillingEnabled() {
    return m_MarkerFillingEnabled;
  }

  @Override
  public boolean isMarkerLineEnabled() {
    return m_MarkerLineEnabled;
  }

  /**
   * Creates default {@link RenderingPolicies} applied to graphic objects.
   * <p>
   * Note that created policies choose performance over quality. 
   * </p>
   * <p>
   * Subclasses that needs better quality may override that method.
   * </p>
   * @return A {@link RenderingPolicies}
   */
  public RenderingPolicies newDefaultRenderingPolicies() {
    RenderingPolicies result = new RenderingPolicies() {

      @Override
      public void apply(Graphics2D g) {
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
        g.setRenderingHint(RenderingHints.KEY_COLOR_RENDERING, RenderingHints.VALUE_COLOR_RENDER_SPEED);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
        g.setRenderingHint(RenderingHints.KEY_DITHERING, RenderingHints.VALUE_DITHER_DISABLE);
      }
    };
    return result;
  }

  /**
   * Pops the top style, then restores the defaults it may have replaced. An attribute is marked
   * not ok only when the popped style supplied it, because only then could the current default
   * have come from it. Popping an empty stack throws EmptyStackException.
   */
  @Override
  public void popStyle() {
    // Pop the current style
    Style topStyle = m_Styles.pop();
    boolean lineOk = true, fillOk = true, stroOk = true, fontOk = true;

    // Get data from the current style:
    if (topStyle.isLineEnabled()) {
      Paint p = topStyle.getLinePaint();
      if (p != null) {
        lineOk = false;
      }
    }
    if (topStyle.isFillingEnabled()) {
      Paint p = topStyle.getFillPaint();
      if (p != null) {
        fillOk = false;
      }
    }

    Stroke stroke = topStyle.getStroke();
    if (stroke != null) {
      stroOk = false;
    }

    Font font = topStyle.getFont();
    if (font != null) {
      fontOk = false;
    }

    // Search from the rest of the style stack for unset info
    for (int i = m_Styles.size() - 1; i >= 0 && (!lineOk || !fillOk || !fontOk || !stroOk); i--) {
      topStyle = m_Styles.get(i);

      if (!lineOk && topStyle.isLineEnabled()) {
        Paint p = topStyle.getLinePaint();
        if (p != null) {
          lineOk = true;
          m_DefaultLinePaint = p;
        }
      }

      if (!fillOk && topStyle.isFillingEnabled()) {
        Paint p = topStyle.getFillPaint();
        if (p != null) {
          fillOk = true;
          m_DefaultFillPaint = p;
        }
      }

      stroke = topStyle.getStroke();
      if (!stroOk && stroke != null) {
        stroOk = true;
        m_DefaultStroke = stroke;
      }
      font = topStyle.getFont();
      if (!fontOk && font != null) {
        fontOk = true;
        m_DefaultFont = font;
      }
    }
    assert m_DefaultLinePaint != null && m_DefaultFillPaint != null && m_DefaultStroke != null && m_DefaultFont != null;
    applyFont();
  }

  public void popTransform() {
    AffineTransform at = m_Transforms.pop();
    m_Graphics.setTransform(at);
  }

  /**
   * The first push seeds a bottom style from the graphics' current stroke, paint and font, with
   * the paint used for both line and fill. This keeps all four defaults non-null for the asserts
   * and for the fallbacks in the apply methods.
   */
  @Override
  public void pushStyle(Style style) {
    assert style != null;

    if (m_Styles.size() == 0) {
      Style defaultStyle = new Style(m_Graphics.getStroke(), m_Graphics.getPaint(), m_Graphics.getPaint(), m_Graphics.getFont());
      initDefaults(defaultStyle);
      m_Styles.push(defaultStyle);
    }
    m_Styles.push(style);
    // Runs after the push, so the defaults reflect the style now on top.
    initDefaults(style);
  }

  public void pushTransform() {
    m_Transforms.push(m_Graphics.getTransform());
  }

  @Override
  public void render(AbstractRotableRectangle2D rect) {
    // Get the transform to get the rect vertices
    AffineTransform at = getTransformToComponentRef();

    // getPoints holds x,y pairs, and np.length/2 is the number of points.
    double[] np, p = rect.getPoints();
    np = new double[p.length];
    at.transform(p, 0, np, 0, np.length / 2);

    Polygon poly = new Polygon();
    for (int i = 0; i < np.length; i += 2) {
      poly.addPoint(round(np[i]), round(np[i + 1]));
    }

    // Fill first so the outline is drawn over it.
    applyFillStyle0();
    if (m_FillingEnabled) {
      getGraphics().fillPolygon(poly);
    }
    applyLineStyle0();
    if (m_LineEnabled) {
      getGraphics().drawPolygon(poly);
    }
  }

  @Override
  public void render(Circle2D circle) {
    Rectangle2D.Double bounds = circle.getBounds();
    Utilities2D.transform(getTransformToComponentRef(), bounds, bounds);
    int x = round(bounds.x), y = round(bounds.y), w = round(bounds.width), h = round(bounds.height);

    applyFillStyle0();
    if (m_FillingEnabled) {
      getGraphics().fillOval(x, y, w, h);
    }
    applyLineStyle0();
    if (m_LineEnabled) {
      getGraphics().drawOval(x, y, w, h);
    }
  }

  @Override
  public void render(double x, double y, double w, double h, double a, RenderContent rc) {
    if (s_Logger.isDebugEnabled()) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("x=");
      stringBuilder.append(x);
      stringBuilder.append(", y=");
      stringBuilder.append(y);

      stringBuilder.append(", w=");
      stringBuilder.append(w);
      stringBuilder.append(", h=");
      stringBuilder.append(h);
      stringBuilder.append(", a=");
      stringBuilder.append(a);

      stringBuilder.append(", crW=");
      stringBuilder.append(rc.getWidth());
      stringBuilder.append(", crH=");
      stringBuilder.append(rc.getHeight());

      stringBuilder.append(", original transform=");
      stringBuilder.append(getGraphics().getTransform());

      s_Logger.debug(stringBuilder.toString());
    }

    AffineTransform at = new AffineTransform();

    // The box size w, h is divided by the content size. A content size of 0 gives an infinite
    // scale.
    assert w >= 0;
    assert h >= 0;

    double hscale = w / rc.getWidth();
    double vscale = h / rc.getHeight();

    double cx = 0;
    double cy = 0;

    // 0. Apply standard transform
    applyTransform(at);

    // 3. Apply local reference
    at.translate(x, y);

    if (a != 0) {
      at.rotate(a, cx, cy);
    }

    at.scale(hscale, vscale);

    // Re-flips inside the local box so content painted by rc is not mirrored by the axis inversion
    // of applyTransform.
    if (m_InvertX) {
      at.translate(w, 0);
      at.scale(-1, 1);
    }
    if (m_InvertY) {
      at.translate(0, h);
      at.scale(1, -1);
    }
    if (s_Logger.isDebugEnabled()) {
      s_Logger.debug("transform=" + at);
    }

    // Must stay paired with popTransform, which restores the graphics transform saved here.
    pushTransform();
    Graphics2D graphics = getGraphics();
    graphics.transform(at);
    // Fill style is active for paint and line style for paintBorder.
    applyFillStyle0();
    rc.paint(graphics);
    applyLineStyle0();
    rc.paintBorder(graphics);
    popTransform();
  }

  @Override
  public void render(Image2D image2D) {
    assert (image2D.getImage() != null);

    AffineTransform at = new AffineTransform();

    // 2. Apply the angle
    double a = image2D.getAngle();

    // Image.getWidth and getHeight return -1 while the size is not yet known. The asserts reject
    // that case.
    double w = image2D.getImage().getWidth(getImageObserver());
    double h = image2D.getImage().getHeight(getImageObserver());
    assert w >= 0;
    assert h >= 0;

    // Maps image pixels onto the element size in client units.
    double hscale = image2D.getWidth() / w;
    double vscale = image2D.getHeight() / h;

    double cx = 0;
    double cy = 0;

    // 0. Apply standard transform
    applyTransform(at);

    // 3. Apply local reference
    at.translate(image2D.getX(), image2D.getY());

    if (a != 0) {
      at.rotate(a, cx, cy);
    }

    at.scale(hscale, vscale);

    // Re-flips inside the image box so the picture is not shown mirrored by the axis inversion.
    if (m_InvertX) {
      at.translate(w, 0);
      at.scale(-1, 1);
    }
    if (m_InvertY) {
      at.translate(0, h);
      at.scale(1, -1);
    }
    getGraphics().drawImage(image2D.getImage(), at, getImageObserver());
  }

  @Override
  public void render(Label2D label2D) {
    String text = label2D.getText();
    // Null or empty text draws nothing.
    if (text == null || text.length() <= 0) {
      return;
    }
    double a = label2D.getAngle();
    boolean isScaled = label2D.isScaled();

    // Fast path: the anchor is transformed and the text drawn at the unscaled font size in
    // component space.
    if (a == 0. && !isScaled) {
      Point2D.Double p = new Point2D.Double(label2D.getBoundsX(), label2D.getBoundsY());
      getTransformToComponentRef().transform(p, p);
      // Now the align:
      Graphics2D g2d = getGraphics();

      Rectangle2D textBounds = g2d.getFont().getStringBounds(text, g2d.getFontRenderContext());

      int align = Utilities2D.getAlignByRenderer(this, label2D.getAlign());
      Bounds.componentAlign(textBounds, new Rectangle2D.Double(p.x, p.y, 0, 0), align, label2D.getOffsetX(), label2D.getOffsetY());
      drawString(text, (int) textBounds.getX(), (int) textBounds.getY());
    }
    else {
      if (!isScaled) {
        // The label angle is passed negated to the rotation.
        render(text, label2D.getX(), label2D.getY(), label2D.getAlign(), -label2D.getAngle(), label2D.getOffsetX(), label2D.getOffsetY());
      }
      else {
        renderScaled(text, label2D.getX(), label2D.getY(), label2D.getAlign(), -label2D.getAngle(), label2D.getOffsetX(),
            label2D.getOffsetY(), label2D.getDefaultScaleFactorX(), label2D.getDefaultScaleFactorY());
      }
    }
  }

  @Override
  public void render(Marker marker, double x, double y, int size) {
    // Apply the transform:
    m_TmpPoints[0] = x;
    m_TmpPoints[1] = y;
    getTransformToComponentRef().transform(m_TmpPoints, 0, m_TmpPoints, 0, 1);
    drawMarker(marker, round(m_TmpPoints[0]), round(m_TmpPoints[1]), size);
  }

  @Override
  public void render(Marker marker, double[] points, int size) {
    // points holds interleaved x,y pairs. An odd length throws on the last pair.
    for (int i = 0; i < points.length; i += 2) {
      render(marker, points[i], points[i + 1], size);
    }
  }

  @Override
  public void render(Marker marker, int x, int y, int size) {
    drawMarker(marker, x, y, size);
  }

  @Override
  public void render(Polygon2D polygon2D) {
    // getPoints must hold at least 2*getCount values.
    int nPoints = polygon2D.getCount();
    // Big hack:
    int[] xPoints = new int[nPoints];
    int[] yPoints = new int[nPoints];
    double[] data = new double[nPoints * 2];
    getTransformToComponentRef().transform(polygon2D.getPoints(), 0, data, 0, nPoints);

    for (int i = 0, j = 0; i < nPoints; i++, j += 2) {
      xPoints[i] = round(data[j]);
      yPoints[i] = round(data[j + 1]);
    }

    applyFillStyle0();
    if (m_FillingEnabled) {
      getGraphics().fillPolygon(xPoints, yPoints, nPoints);
    }
    applyLineStyle0();
    if (m_LineEnabled) {
      getGraphics().drawPolygon(xPoints, yPoints, nPoints);
    }
  }

  @Override
  public void render(PolyLines2D polyLines2D) {
    int nPoints = polyLines2D.getCount();
    // Big hack:
    int[] xPoints = new int[nPoints];
    int[] yPoints = new int[nPoints];
    double[] data = new double[nPoints * 2];
    getTransformToComponentRef().transform(polyLines2D.getPoints(), 0, data, 0, nPoints);

    for (int i = 0, j = 0; i < nPoints; i++, j += 2) {
      xPoints[i] = round(data[j]);
      yPoints[i] = round(data[j + 1]);
    }

    applyLineStyle0();
    if (m_LineEnabled) {
      getGraphics().drawPolyline(xPoints, yPoints, nPoints);
    }
  }

  @Override
  public void render(Rectangle2D.Double rect) {
    Rectangle2D.Double toRender = Utilities2D.transform(getTransformToComponentRef(), rect);
    int x = round(toRender.x), y = round(toRender.y), w = round(toRender.width), h = round(toRender.height);

    applyFillStyle0();
    if (m_FillingEnabled) {
      getGraphics().fillRect(x, y, w, h);
    }
    applyLineStyle0();
    if (m_LineEnabled) {
      getGraphics().drawRect(x, y, w, h);
    }
  }

  /**
   * Renders a <code>String</code> using the specified angle origin and alignment.
   * 
   * @param s The <code>String</code> to render.
   * @param x The x-coordinate of the string.
   * @param y The y-coordinate of the string.
   * @param align A constant that specify <code>s</code> alignment at given reference location.
   * @param a The angle in radian used to render string, estimated according to the counterclockwise rotation.
   */
  @Override
  public void render(String s, double x, double y, int align, double a) {
    render(s, x, y, align, a, 0, 0);
  }

  /**
   * The rectangle is kept by reference, not copied. It must be a different object from the
   * component rect.
   */
  @Override
  public void setClientRect(Rectangle2D.Double rect) {
    m_ClientRect = rect;
    invalidTransforms();
    assert m_ClientRect != m_ComponentRect;
  }

  /**
   * Sets the screen rectangle to render.
   * 
   * @param rect A {@link Rectangle2D.Double}.
   */
  @Override
  public void setComponentRect(Rectangle2D.Double rect) {
    m_ComponentRect = rect;
    invalidTransforms();
    assert m_ClientRect != m_ComponentRect;
  }

  /**
   * Sets the graphic to use for rendering.
   * 
   * <p>
   * A rendering policies is applied to the graphic in this method.
   * </p>
   * 
   * @param g A {@link Graphics2D}.
   */
  @Override
  public void setGraphics(Graphics2D g) {
    m_Graphics = g;
    if (m_Graphics != null) {
      getRenderingPolicies().apply(m_Graphics);
    }
  }

  @Override
  public void setImageObserver(ImageObserver observer) {
    m_ImageObserver = observer;
  }

  /**
   * Sets if the x axis direction is inverted or not. Default is <code>false</code>, meaning that the positive x axis of the client is projected in
   * the positive direction of the screen coordinate system.
   * 
   * @param invert <code>true</code> to invert the x axis, <code>false</code> otherwise.
   */
  @Override
  public void setInvertX(boolean invert) {

    // The cached transform is not rebuilt here. Call invalidTransforms for the new value to take
    // effect.
    m_InvertX = invert;
  }

  /**
   * Sets if the y axis direction is inverted or not. Default is <code>true</code>, meaning that the positive y axis of the client is projected in
   * the negative direction of the screen coordinate system.
   * 
   * @param invert <code>true</code> to invert the y axis, <code>false</code> otherwise.
   */
  @Override
  public void setInvertY(boolean invert) {

    // Same as setInvertX: the cached transform keeps the old orientation until invalidTransforms
    // is called.
    m_InvertY = invert;
  }

  /**
   * Sets the {@link RenderingPolicies} that will be applied to the graphic each time it is used for rendering.
   * <p>
   * Note that calling this method won't have an immediate effect (it will be applied later on at the next rendering operation).
   * </p>
   * 
   * @param rp A {@link RenderingPolicies}.
   */
  public void setRenderingPolicies(RenderingPolicies rp) {
    m_RenderingPolicies = rp;
  }

  /**
   * <user-accessible/> Gets the x axis sign.
   * 
   * @return -1 if the x axis is inverted in the screen projection, <code>1</code> otherwise.
   */
  @Override
  public double signX() {
    return m_InvertX ? -1 : 1;
  }

  /**
   * <user-accessible/> Gets the y axis sign.
   * 
   * @return -1 if the y axis is inverted in the screen projection, <code>1</code> otherwise.
   */
  @Override
  public double signY() {
    return m_InvertY ? -1 : 1;
  }

  // ===========================================================
  // Methods
  // ===========================================================

  protected final void drawMarker(Marker marker, int x, int y, int size) {
    Graphics2D g = getGraphics();
    // Centres the marker on x,y. Size 5 gives offset 2, so the box starts at x-2. Sizes 0 and 1
    // both give offset 0.
    int offset = (size - 1) / 2;
    switch (marker) {
      case BOX:
        applyMarkerFillStyle0();
        if (m_MarkerFillingEnabled) {
          g.fillRect(x - offset, y - offset, size, size);
        }
        applyMarkerLineStyle0();
        if (m_MarkerLineEnabled) {
          g.drawRect(x - offset, y - offset, size, size);
        }
        break;
      case CIRCLE:
        applyMarkerFillStyle0();
        if (m_MarkerFillingEnabled) {
          g.fillOval(x - offset, y - offset, size, size);
        }
        applyMarkerLineStyle0();
        if (m_MarkerLineEnabled) {
          g.drawOval(x - offset, y - offset, size, size);
        }
        break;
      // CROSS, PLUS and LOSANGE apply no marker style. They use whatever paint and stroke the
      // graphics last held.
      case CROSS:
        g.drawLine(x - offset, y - offset, x + offset, y + offset);
        g.drawLine(x - offset, y + offset, x + offset, y - offset);
        break;
      case TRIANGLE:
        applyMarkerFillStyle0();
        if (m_MarkerFillingEnabled) {
          Polygon polygon = new Polygon();
          polygon.addPoint(x - offset, y + offset);
          polygon.addPoint(x, y - offset);
          polygon.addPoint(x + offset, y + offset);
          g.fill(polygon);
        }
        applyMarkerLineStyle0();
        if (m_MarkerLineEnabled) {
          g.drawLine(x - offset, y + offset, x, y - offset);
          g.drawLine(x, y - offset, x + offset, y + offset);
          g.drawLine(x + offset, y + offset, x - offset, y + offset);
        }
        break;
      case POINT:
        // Sets black on the graphics and leaves it there for the next drawing call that applies no
        // style.
        g.setPaint(Color.BLACK);
        // The dot diameter is offset and its corner is offset/2 from the centre. Example: size 9
        // gives offset 4, so a 4-pixel dot starting at x-2.
        g.fillOval(x - offset / 2, y - offset / 2, offset, offset);
        break;
      case PLUS:
        g.drawLine(x, y - offset, x, y + offset);
        g.drawLine(x - offset, y, x + offset, y);
        break;
      case LOSANGE:
        g.drawLine(x - offset, y, x, y - offset);
        g.drawLine(x, y - offset, x + offset, y);
        g.drawLine(x + offset, y, x, y + offset);
        g.drawLine(x, y + offset, x - offset, y);
        break;
      case MINUS:
        applyMarkerLineStyle0();
        if (m_MarkerLineEnabled) {
          g.drawLine(x - offset, y, x - offset + size, y);
        }
        break;
      case PIPE:
        applyMarkerLineStyle0();
        if (m_MarkerLineEnabled) {
          g.drawLine(x, y - offset, x, y - offset + size);
        }
        break;
      default:
        break;
    }
  }

  /**
   * With an empty style stack nothing is set, and m_FillingEnabled keeps its last value.
   */
  private final void applyFillStyle0() {
    if (m_Styles.size() > 0) {
      Style style = m_Styles.peek();
      m_FillingEnabled = style.isFillingEnabled();
      if (m_FillingEnabled) {
        Paint paint = style.getFillPaint();
        if (paint != null) {
          // initDefaults made this style's fill paint the default when it was pushed, so the two
          // must be the same object.
          assert m_DefaultFillPaint == paint;
          m_Graphics.setPaint(paint);
        }
        else {
          assert m_DefaultFillPaint != null;
          m_Graphics.setPaint(m_DefaultFillPaint);
        }
      }
    }
  }

  private void applyFont() {
    // The reference comparison skips setFont when the font is already in place.
    if (m_DefaultFont != null && m_Graphics.getFont() != m_DefaultFont) {
      m_Graphics.setFont(m_DefaultFont);
    }
  }

  /**
   * Each call refreshes m_LineEnabled from the top style. Callers must call this before they test
   * the flag.
   */
  private final void applyLineStyle0() {
    if (m_Styles.size() > 0) {
      Style style = m_Styles.peek();
      m_LineEnabled = style.isLineEnabled();
      if (m_LineEnabled) {
        Stroke stroke = style.getStroke();
        Paint paint = style.getLinePaint();
        if (stroke != null) {
          m_Graphics.setStroke(stroke);
        }
        else {
          assert m_DefaultStroke != null;
          m_Graphics.setStroke(m_DefaultStroke);
        }
        if (paint != null) {
          // Same object by construction: initDefaults stored this paint when the style was pushed.
          assert m_DefaultLinePaint == paint;
          m_Graphics.setPaint(paint);
        }
        else {
          assert m_DefaultLinePaint != null;
          m_Graphics.setPaint(m_DefaultLinePaint);
        }
      }
    }
  }

  private final void applyMarkerFillStyle0() {
    if (m_Styles.size() > 0) {
      Style style = m_Styles.peek();
      m_MarkerFillingEnabled = style.isMarkerFillingEnabled();
      if (m_MarkerFillingEnabled) {
        Paint paint = style.getMarkerFillPaint();
        if (paint != null) {
          m_Graphics.setPaint(paint);
        }
        else {
          assert m_DefaultFillPaint != null;
          m_Graphics.setPaint(m_DefaultFillPaint);
        }
      }
    }
  }

  private final void applyMarkerLineStyle0() {
    if (m_Styles.size() > 0) {
      Style style = m_Styles.peek();
      m_MarkerLineEnabled = style.isMarkerLineEnabled();
      if (m_MarkerLineEnabled) {
        Stroke stroke = style.getMarkerStroke();
        Paint paint = style.getMarkerLinePaint();
        if (stroke != null) {
          m_Graphics.setStroke(stroke);
        }
        else {
          assert m_DefaultStroke != null;
          m_Graphics.setStroke(m_DefaultStroke);
        }
        if (paint != null) {
          m_Graphics.setPaint(paint);
        }
        else {
          assert m_DefaultLinePaint != null;
          m_Graphics.setPaint(m_DefaultLinePaint);
        }
      }
    }
  }

  private void initDefaults(Style style) {
    // 1. Line style:
    if (style.isLineEnabled()) {
      Paint p = style.getLinePaint();
      if (p != null) {
        m_DefaultLinePaint = p;
      }
    }

    // 2. Fill style:
    if (style.isFillingEnabled()) {
      Paint p = style.getFillPaint();
      if (p != null) {
        m_DefaultFillPaint = p;
      }
    }

    // 3. stroke:

    Stroke s = style.getStroke();
    if (s != null) {
      m_DefaultStroke = s;
    }

    // 4. font:
    Font font = style.getFont();
    if (font != null) {
      m_DefaultFont = font;
    }

    assert m_DefaultLinePaint != null && m_DefaultFillPaint != null && m_DefaultStroke != null && m_DefaultFont != null;

    applyFont();
  }

  private void render(String text, double x, double y, int align, double angle, int offsetX, int offsetY) {

    Point2D.Double p = new Point2D.Double(x, y);
    getTransformToComponentRef().transform(p, p);

    // Now the align:
    Graphics2D g2d = getGraphics();

    // Bounds are measured unrotated. Alignment is computed at the anchor before any rotation.
    Rectangle2D textBounds = g2d.getFont().getStringBounds(text, g2d.getFontRenderContext());

    align = Utilities2D.getAlignByRenderer(this, align);

    Bounds.componentAlign(textBounds, new Rectangle2D.Double(p.x, p.y, 0, 0), align, offsetX, offsetY);
    if (angle != 0) {
      pushTransform();

      AffineTransform t = new AffineTransform();
      // Rotates about the transformed anchor, so the anchor point stays fixed while the text
      // turns.
      t.rotate(angle, p.x, p.y);

      m_Graphics.transform(t);
    }
    drawString(text, (int) textBounds.getX(), (int) textBounds.getY());
    if (angle != 0) {
      popTransform();
    }
  }

  /**
   * Renders a <code>String</code> scaled by the current zoom and the given ratios.
   * 
   * @param text The text to render.
   * @param x The x origin location.
   * @param y The y origin location.
   * @param align The aligment of text.
   * @param angle the angle, in radian, of text to use.
   * @param offsetX Offset x to apply to the position of the origin.
   * @param offsetY Offset y to apply to the position of the origin.
   * @param sx Ratio used for x scale transformation, relative to a scale factor one.
   * @param sy Ratio used for y scale transformation, relative to a scale factor one.
   */
  private void renderScaled(String text, double x, double y, int align, double angle, int offsetX, int offsetY, double sx, double sy) {
    Point2D.Double p = new Point2D.Double(x, y);

    double fx = getScaleX() * sx;
    double fy = getScaleY() * sy;

    if (s_Logger.isDebugEnabled()) {
      s_Logger.debug("fx=" + fx + ", fy=" + fy);
    }

    getTransformToComponentRef().transform(p, p);

    // Now the align:
    Graphics2D g2d = getGraphics();

    Rectangle2D textBounds = g2d.getFont().getStringBounds(text, g2d.getFontRenderContext());

    // 'Rectify' the text bounds for the given scales:
    textBounds = new Rectangle2D.Double(textBounds.getX(), textBounds.getY(), textBounds.getWidth() * fx, textBounds.getHeight() * fy);

    align = Utilities2D.getAlignByRenderer(this, align);

    Bounds.componentAlign(textBounds, new Rectangle2D.Double(p.x, p.y, 0, 0), align, offsetX, offsetY);

    AffineTransform at = new AffineTransform();
    if (angle != 0) {
      at.rotate(angle, p.x, p.y);
    }
    Font font = g2d.getFont();
    FontMetrics fm = g2d.getFontMetrics(font);
    double tx = textBounds.getX(), ty = textBounds.getY();

    // Translate then scale: the glyphs drawn at the origin are scaled by fx,fy and placed at the
    // aligned corner.
    at.translate(tx, ty);
    at.scale(fx, fy);
    pushTransform();
    m_Graphics.transform(at);
    applyLineStyle0();
    // Uses g2d.drawString directly. The leading plus ascent is in unscaled font units and is
    // scaled with the glyphs, unlike drawString, which adds it in component pixels.
    g2d.drawString(text, 0, fm.getLeading() + fm.getAscent());

    popTransform();
  }

  /**
   * Half values round up: 2.5 gives 3 and -2.5 gives -2. The long result is cast to int.
   */
  private final int round(double v) {
    return (int) Math.round(v);
  }

  private Rectangle2D.Double m_ClientRect = new Rectangle2D.Double();

  private Rectangle2D.Double m_ComponentRect = new Rectangle2D.Double();

  private Paint m_DefaultFillPaint;

  private Font m_DefaultFont;

  /**
   * Used when the current style does not define a line paint.
   */
  private Paint m_DefaultLinePaint;

  private Stroke m_DefaultStroke;

  /**
   * The graphics used for rendering.
   */
  private Graphics2D m_Graphics;

  private ImageObserver m_ImageObserver;

  /**
   * True until the first getTransformToComponentRef call builds the transform.
   */
  private boolean m_InvalidTransform = true;

  private AffineTransform m_InverseTransform;

  private boolean m_InvertX = false;

  /**
   * Defaults to true so client y grows upward on screen.
   */
  private boolean m_InvertY = true;

  /**
   * Indicates if drawing operation is allowed in rendering operation.
   */
  private boolean m_LineEnabled = true;

  private boolean m_MarkerFillingEnabled = true;

  private boolean m_MarkerLineEnabled = true;

  /**
   * The rendering policies applied to the graphic used by this renderer.
   */
  private RenderingPolicies m_RenderingPolicies;

  /**
   * The top entry is the active style. The bottom entry, when present, is the default seeded by
   * the first pushStyle.
   */
  private Stack<Style> m_Styles = new Stack<Style>();

  /**
   * Temporary array to manipulate points during marker drawing process.
   */
  private transient double[] m_TmpPoints = new double[2];

  /**
   * The current transform.
   */
  private AffineTransform m_Transform = new AffineTransform();

  /**
   * Saved graphics transforms, restored by popTransform.
   */
  private Stack<AffineTransform> m_Transforms = new Stack<AffineTransform>();
}

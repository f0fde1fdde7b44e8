/*
 * Draws an annotation at an anchor point: a short line, then a symbol taken from the style, then
 * the tag text, laid out along x or y depending on the orientation. The anchor is in client
 * coordinates. Offset, gap and marker size are in component units, converted through the
 * renderer's to-client transform on every render. Each render rebuilds a group holding one
 * rectangle per drawn piece and sets the element's bounds from that group, so bounds and hit
 * testing reflect the last render only. translate moves just the anchor, and the pieces follow on
 * the next render.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;
import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.gui.graphic.util.Utilities2D;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class TextMarker2D extends AbstractRotableRectangle2D {

    public enum Orientation {
        HORIZONTAL,
        VERTICAL
    };

    /**
     * The default style draws the symbol as an outlined triangle with no fill.
     */
    public TextMarker2D() {
        Style style = new Style();

        style.setMarker(Marker.TRIANGLE);
        style.setMarkerFillingEnabled(false);
        style.setMarkerLineEnabled(true);

        setStyle(style);
    }

    public void setAnchorX(double x) {
        m_AnchorX = x;
    }

    public double getAnchorX() {
        return m_AnchorX;
    }

    public void setAnchorY(double y) {
        m_AnchorY = y;
    }

    public double getAnchorY() {
        return m_AnchorY;
    }

    public void setOffset(int offset) {
        m_Offset = offset;
    }

    public int getOffset() {
        return m_Offset;
    }

    public void setGap(int gap) {
        m_Gap = gap;
    }

    public int getGap() {
        return m_Gap;
    }

    public void setOrientation(Orientation orientation) {
        m_Orientation = orientation;
    }

    public Orientation getOrientation() {
        return m_Orientation;
    }

    public void setMarkerSize(int size) {
        m_MarkerSize = size;
    }

    public int getMarkerSize() {
        return m_MarkerSize;
    }

    /**
     * Moves only the anchor; the piece rectangles used by hit keep their old place until the next
     * render.
     */
    public void translate(double deltaX, double deltaY) {
        m_AnchorX += deltaX;
        m_AnchorY += deltaY;
    }

    public boolean hit(double x, double y, double width, double height) {
        boolean v = m_ElementsBounds.hit(x, y, width, height);

        return v;
    }

    /**
     * Ignores the angle, so the marker is never rotated.
     */
    public void setAngle(double v) {
    }

    /**
     * The text is the tag; the piece bounds are rebuilt on the next render.
     */
    public void copy(Element2D element) {
        super.copy(element);
        TextMarker2D e = (TextMarker2D)element;
        m_AnchorX = e.m_AnchorX;
        m_AnchorY = e.m_AnchorY;
        m_Offset = e.m_Offset;
        m_Gap = e.m_Gap;
        m_MarkerSize = e.m_MarkerSize;
        m_Orientation = e.m_Orientation;
        setTag(e.getTag());
    }

    protected void renderElement(Renderer render) {
        // A null orientation makes this switch throw NullPointerException.
        switch(m_Orientation) {
          case HORIZONTAL : {
              renderHorizontal(render);

              break;
          }

          case VERTICAL : {
              renderVertical(render);

              break;
          }
        }
    }

    protected void renderHorizontal(Renderer render) {
        Point2D.Double pM = new Point2D.Double();
        Rectangle2D.Double b = new Rectangle2D.Double();
        RotableRectangle2D r = null;

        m_ElementsBounds.clear();

        // Integer division: with the default offset 10 this gives 5, half the line, which is then
        // converted to a client length.
        pM.x = (m_Offset + 1) / 2;
        pM.y = 0;
        Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            pM,
            pM
        );

        b.x      = m_AnchorX;
        b.y      = m_AnchorY;
        b.width  = pM.x;
        b.height = 0;

        // The first piece is a zero-height strip that runs from the anchor over half the offset.
        r = new RotableRectangle2D();
        r.setBounds(b);
        m_ElementsBounds.add(r);

        pM.x = m_AnchorX + pM.x;
        pM.y = m_AnchorY;

        // The line symbol is drawn half an offset right of the anchor, with the full offset as its
        // size.
        render.render(Marker.MINUS, pM.x, pM.y, m_Offset);

        // This is the centre of the symbol; with the defaults it lies 10 + 3 + 3 = 16 units right
        // of the anchor.
        pM.x = m_Gap + m_Offset + (m_MarkerSize - 1) / 2;
        pM.y = 0;
        Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            pM,
            pM
        );

        double sz2 = Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            (m_MarkerSize - 1) / 2
        );

        double sz = Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            m_MarkerSize
        );

        // The box has side sz and starts sz2 before that centre; with marker size 7, it starts 3
        // units left and 3 units up.
        b.x      = m_AnchorX + pM.x - sz2;
        b.y      = m_AnchorY - sz2;
        b.width  = sz;
        b.height = sz;

        r = new RotableRectangle2D();
        r.setBounds(b);
        m_ElementsBounds.add(r);

        pM.y = m_AnchorY;
        pM.x = m_AnchorX + pM.x;

        render.render(getStyle().getMarker(), pM.x, pM.y, m_MarkerSize);

        // The label starts here; the defaults give 10 + 3 + 7 + 3 = 23 units right of the anchor.
        pM.x = m_Offset + m_Gap + m_MarkerSize + m_Gap;
        pM.y = 0;
        Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            pM,
            pM
        );

        pM.x = m_AnchorX + pM.x;
        pM.y = m_AnchorY;

        double x     = pM.x;
        double y     = pM.y;
        Object t     = getTag();

        b = null;

        // Without a tag no label is drawn, and the bounds cover only the line and the symbol.
        if(t != null) {
            // 513: alignment flags for the label
            b = drawLabel(render, x, y, Bounds.LEFT | Bounds.VCENTER, t);
            r = new RotableRectangle2D();
            r.setBounds(b);
            m_ElementsBounds.add(r);
        }

        setBounds(m_ElementsBounds.getBounds());
    }

    protected void renderVertical(Renderer render) {
        Point2D.Double pM = new Point2D.Double();
        Rectangle2D.Double b = new Rectangle2D.Double();
        RotableRectangle2D r = null;

        m_ElementsBounds.clear();

        pM.x = 0;
        // Mirrors the horizontal layout on the y axis, subtracting each converted length from the
        // anchor y instead of adding it to x.
        pM.y = (m_Offset + 1) / 2;
        Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            pM,
            pM
        );

        b.x = m_AnchorX;
        // The strip ends at the anchor and extends half the offset before it.
        b.y = m_AnchorY - pM.y;
        b.width  = 0;
        b.height = pM.y;

        r = new RotableRectangle2D();
        r.setBounds(b);
        m_ElementsBounds.add(r);

        pM.x = m_AnchorX;
        pM.y = m_AnchorY - pM.y;

        render.render(Marker.PIPE, pM.x, pM.y, m_Offset);

        pM.x = 0;
        pM.y = m_Offset + m_Gap + (m_MarkerSize - 1) / 2;
        Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            pM,
            pM
        );

        double sz2 = Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            (m_MarkerSize - 1) / 2
        );

        double sz = Utilities2D.transformDimension(
                render.getTransformToClientRef(),
                m_MarkerSize
        );

        b.x      = m_AnchorX - sz2;
        b.y      = m_AnchorY - pM.y - sz2;
        b.width  = sz;
        b.height = sz;

        r = new RotableRectangle2D();
        r.setBounds(b);
        m_ElementsBounds.add(r);

        pM.x = m_AnchorX;
        pM.y = m_AnchorY - pM.y;

        render.render(getStyle().getMarker(), pM.x, pM.y, m_MarkerSize);

        pM.x = 0;
        pM.y = m_Offset + m_Gap + m_MarkerSize + m_Gap;
        Utilities2D.transformDimension(
            render.getTransformToClientRef(),
            pM,
            pM
        );

        pM.x = m_AnchorX;
        pM.y = m_AnchorY - pM.y;

        double x     = pM.x;
        double y     = pM.y;
        Object t     = getTag();

        if(t != null) {
            // 144: alignment flags for the label
            b = drawLabel(render, x, y, Bounds.HCENTER | Bounds.BOTTOM, t);
            r = new RotableRectangle2D();
            r.setBounds(b);
            m_ElementsBounds.add(r);
        }

        setBounds(m_ElementsBounds.getBounds());
    }

    /**
     * Measures the text in component space with the graphics' current font and lets the renderer
     * adjust the alignment flags. It then places the text box against a zero-size rectangle at the
     * point and draws it there. Finally it returns the box converted back to client coordinates.
     * The tag must not be null; both callers check it first.
     */
    protected static Rectangle2D.Double drawLabel(Renderer render, double x, double y, int align, Object tag) {
        Rectangle2D.Double b = null;
        String data = tag.toString();
        Point2D.Double p = new Point2D.Double(x, y);

        // The anchor is in client coordinates, but font metrics and drawString work in component
        // coordinates.
        render.getTransformToComponentRef().transform(p, p);

        Graphics2D g = render.getGraphics();
        Rectangle2D b2 = g.getFont().getStringBounds(data, g.getFontRenderContext());

        align = Utilities2D.getAlignByRenderer(render, align);

        Bounds.componentAlign(
            b2,
            new Rectangle2D.Double(p.x, p.y, 0, 0),
            align,
            0,
            0
        );

        render.drawString(
            data,
            (int)b2.getX(),
            (int)b2.getY()
        );

        // Converted back so the returned box can join the client-space piece rectangles.
        b = Utilities2D.transform(
            render.getTransformToClientRef(),
            new Rectangle2D.Double(
                b2.getX(),
                b2.getY(),
                b2.getWidth(),
                b2.getHeight()
            )
        );

        return b;
    }

    private double m_AnchorX = 0.0;
    private double m_AnchorY = 0.0;
    /**
     * Offset, gap and marker size are in component units.
     */
    private int    m_Offset = 10;
    private int    m_Gap = 3;
    private int    m_MarkerSize = 7;
    private Orientation m_Orientation = Orientation.HORIZONTAL;
    /**
     * Holds the rectangles of the pieces drawn in the last render, which is what hit tests
     * against.
     */
    private Group2D m_ElementsBounds = new Group2D();
}

/*
 * Wraps one Graphics2D and implements every abstract method of Graphics and Graphics2D as a single
 * call on it, so it can be passed wherever a Graphics2D is expected. It holds no state but the
 * reference. Colour, font, clip, paint, stroke, hints and transform all live in the wrapped
 * context, so a read returns whatever was last set through either object. Concrete methods
 * inherited from Graphics, such as drawRect or getFontMetrics(), are built on the overridden
 * abstract ones, so they also end on the wrapped context.
 */
package com.renrirex.print;

import java.awt.Graphics2D;

/**
 * Contexte graphique qui transmet chaque appel au contexte qu'il enveloppe (le même objet,
 * pas une copie) : une translation appliquée ensuite au contexte enveloppé vaut aussi pour lui.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class GraphicsBugFix extends Graphics2D {

	// The reference is kept as given. A null argument is accepted here and fails with a
	// NullPointerException at the first drawing or state call.
	public GraphicsBugFix(Graphics2D Graphics) {
		m_Graphics = Graphics;
	}

	// Scaling is concatenated to the wrapped transform. After scale(2, 0.5), drawLine(0, 0, 10,
	// 10) ends at (20, 5) in the previous user space.
	@Override
	public void scale(double a0, double a1) {
		m_Graphics.scale(a0, a1);
	}

	@Override
	public void fill(java.awt.Shape a0) {
		m_Graphics.fill(a0);
	}

	@Override
	public void transform(java.awt.geom.AffineTransform a0) {
		m_Graphics.transform(a0);
	}

	// The angle is in radians and is added to the wrapped transform on top of any translation
	// already there.
	@Override
	public void rotate(double a0) {
		m_Graphics.rotate(a0);
	}

	// Rotating by a0 about the point (a1, a2) works like translate(a1, a2), rotate(a0),
	// translate(-a1, -a2) on the wrapped transform.
	@Override
	public void rotate(double a0, double a1, double a2) {
		m_Graphics.rotate(a0, a1, a2);
	}

	// The test uses the wrapped context's transform, clip and stroke. When a2 is true, the stroked
	// outline of the shape is tested instead of its interior.
	@Override
	public boolean hit(java.awt.Rectangle a0, java.awt.Shape a1, boolean a2) {
		return m_Graphics.hit(a0, a1, a2);
	}

	@Override
	public void translate(double a0, double a1) {
		m_Graphics.translate(a0, a1);
	}

	// The int overload goes to the wrapped int overload, so an integer translation stays integer
	// on the wrapped side.
	@Override
	public void translate(int a0, int a1) {
		m_Graphics.translate(a0, a1);
	}

	@Override
	public java.awt.Paint getPaint() {
		return m_Graphics.getPaint();
	}

	@Override
	public void setPaint(java.awt.Paint a0) {
		m_Graphics.setPaint(a0);
	}

	@Override
	public void draw(java.awt.Shape a0) {
		m_Graphics.draw(a0);
	}

	// The result is the wrapped context's answer: false while the image is still loading, in which
	// case the observer is notified later.
	@Override
	public boolean drawImage(java.awt.Image a0, java.awt.geom.AffineTransform a1, java.awt.image.ImageObserver a2) {
		return m_Graphics.drawImage(a0, a1, a2);
	}

	@Override
	public void drawImage(java.awt.image.BufferedImage a0, java.awt.image.BufferedImageOp a1, int a2, int a3) {
		m_Graphics.drawImage(a0, a1, a2, a3);
	}

	@Override
	public void drawRenderedImage(java.awt.image.RenderedImage a0, java.awt.geom.AffineTransform a1) {
		m_Graphics.drawRenderedImage(a0, a1);
	}

	@Override
	public void drawRenderableImage(java.awt.image.renderable.RenderableImage a0, java.awt.geom.AffineTransform a1) {
		m_Graphics.drawRenderableImage(a0, a1);
	}

	@Override
	public void drawString(String a0, int a1, int a2) {
		m_Graphics.drawString(a0, a1, a2);
	}

	@Override
	public void drawString(String a0, float a1, float a2) {
		m_Graphics.drawString(a0, a1, a2);
	}

	@Override
	public void drawString(java.text.AttributedCharacterIterator a0, int a1, int a2) {
		m_Graphics.drawString(a0, a1, a2);
	}

	@Override
	public void drawString(java.text.AttributedCharacterIterator a0, float a1, float a2) {
		m_Graphics.drawString(a0, a1, a2);
	}

	@Override
	public void drawGlyphVector(java.awt.font.GlyphVector a0, float a1, float a2) {
		m_Graphics.drawGlyphVector(a0, a1, a2);
	}

	// Reports the device of the wrapped context, for example a printer when wrapping a print
	// context.
	@Override
	public java.awt.GraphicsConfiguration getDeviceConfiguration() {
		return m_Graphics.getDeviceConfiguration();
	}

	@Override
	public void setComposite(java.awt.Composite a0) {
		m_Graphics.setComposite(a0);
	}

	@Override
	public void setStroke(java.awt.Stroke a0) {
		m_Graphics.setStroke(a0);
	}

	// Changes one hint on the wrapped context, so it affects later drawing done through either
	// object.
	@Override
	public void setRenderingHint(java.awt.RenderingHints.Key a0, Object a1) {
		m_Graphics.setRenderingHint(a0, a1);
	}

	@Override
	public Object getRenderingHint(java.awt.RenderingHints.Key a0) {
		return m_Graphics.getRenderingHint(a0);
	}

	// Replaces all hints of the wrapped context, whereas addRenderingHints below merges the given
	// ones into those already set.
	@Override
	public void setRenderingHints(java.util.Map a0) {
		m_Graphics.setRenderingHints(a0);
	}

	@Override
	public void addRenderingHints(java.util.Map a0) {
		m_Graphics.addRenderingHints(a0);
	}

	@Override
	public java.awt.RenderingHints getRenderingHints() {
		return m_Graphics.getRenderingHints();
	}

	@Override
	public void shear(double a0, double a1) {
		m_Graphics.shear(a0, a1);
	}

	// Replaces the whole wrapped transform, including any translation applied earlier directly to
	// the wrapped context.
	@Override
	public void setTransform(java.awt.geom.AffineTransform a0) {
		m_Graphics.setTransform(a0);
	}

	// Because the transform lives in the wrapped context, this includes translations made on it
	// directly as well as those made through this object.
	@Override
	public java.awt.geom.AffineTransform getTransform() {
		return m_Graphics.getTransform();
	}

	@Override
	public java.awt.Composite getComposite() {
		return m_Graphics.getComposite();
	}

	@Override
	public void setBackground(java.awt.Color a0) {
		m_Graphics.setBackground(a0);
	}

	@Override
	public java.awt.Color getBackground() {
		return m_Graphics.getBackground();
	}

	@Override
	public java.awt.Stroke getStroke() {
		return m_Graphics.getStroke();
	}

	@Override
	public void clip(java.awt.Shape a0) {
		m_Graphics.clip(a0);
	}

	@Override
	public java.awt.font.FontRenderContext getFontRenderContext() {
		return m_Graphics.getFontRenderContext();
	}

	// The new context is created from the wrapped one and is not wrapped again, so calls on it do
	// not pass through this class.
	@Override
	public java.awt.Graphics create() {
		return m_Graphics.create();
	}

	@Override
	public void setColor(java.awt.Color a0) {
		m_Graphics.setColor(a0);
	}

	// Disposes the shared wrapped context itself, which then cannot be drawn on through either
	// object.
	@Override
	public void dispose() {
		m_Graphics.dispose();
	}

	@Override
	public java.awt.Color getColor() {
		return m_Graphics.getColor();
	}

	// Inherited methods such as drawRect are built from drawLine and fillRect, so they reach the
	// wrapped context through these overrides.
	@Override
	public void fillRect(int a0, int a1, int a2, int a3) {
		m_Graphics.fillRect(a0, a1, a2, a3);
	}

	@Override
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.Color a5, java.awt.image.ImageObserver a6) {
		return m_Graphics.drawImage(a0, a1, a2, a3, a4, a5, a6);
	}

	@Override
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.image.ImageObserver a9) {
		return m_Graphics.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9);
	}

	@Override
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, java.awt.Color a9, java.awt.image.ImageObserver a10) {
		return m_Graphics.drawImage(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	@Override
	public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.Color a3, java.awt.image.ImageObserver a4) {
		return m_Graphics.drawImage(a0, a1, a2, a3, a4);
	}

	@Override
	public boolean drawImage(java.awt.Image a0, int a1, int a2, int a3, int a4, java.awt.image.ImageObserver a5) {
		return m_Graphics.drawImage(a0, a1, a2, a3, a4, a5);
	}

	@Override
	public boolean drawImage(java.awt.Image a0, int a1, int a2, java.awt.image.ImageObserver a3) {
		return m_Graphics.drawImage(a0, a1, a2, a3);
	}

	// Intersects the wrapped clip with the rectangle, whereas setClip below replaces it.
	@Override
	public void clipRect(int a0, int a1, int a2, int a3) {
		m_Graphics.clipRect(a0, a1, a2, a3);
	}

	@Override
	public java.awt.Font getFont() {
		return m_Graphics.getFont();
	}

	// The inherited no-argument getFontMetrics() calls this method with getFont(), so it returns
	// the metrics of the wrapped context's font.
	@Override
	public java.awt.FontMetrics getFontMetrics(java.awt.Font a0) {
		return m_Graphics.getFontMetrics(a0);
	}

	@Override
	public void drawLine(int a0, int a1, int a2, int a3) {
		m_Graphics.drawLine(a0, a1, a2, a3);
	}

	@Override
	public void drawPolygon(int[] a0, int[] a1, int a2) {
		m_Graphics.drawPolygon(a0, a1, a2);
	}

	@Override
	public void fillPolygon(int[] a0, int[] a1, int a2) {
		m_Graphics.fillPolygon(a0, a1, a2);
	}

	@Override
	public java.awt.Rectangle getClipBounds() {
		return m_Graphics.getClipBounds();
	}

	@Override
	public void setPaintMode() {
		m_Graphics.setPaintMode();
	}

	// Puts the wrapped context in XOR mode; setPaintMode above returns it to plain overwriting.
	@Override
	public void setXORMode(java.awt.Color a0) {
		m_Graphics.setXORMode(a0);
	}

	@Override
	public void setFont(java.awt.Font a0) {
		m_Graphics.setFont(a0);
	}

	@Override
	public void setClip(java.awt.Shape a0) {
		m_Graphics.setClip(a0);
	}

	@Override
	public void setClip(int a0, int a1, int a2, int a3) {
		m_Graphics.setClip(a0, a1, a2, a3);
	}

	@Override
	public java.awt.Shape getClip() {
		return m_Graphics.getClip();
	}

	// The copy happens inside the wrapped context's own drawing surface.
	@Override
	public void copyArea(int a0, int a1, int a2, int a3, int a4, int a5) {
		m_Graphics.copyArea(a0, a1, a2, a3, a4, a5);
	}

	@Override
	public void clearRect(int a0, int a1, int a2, int a3) {
		m_Graphics.clearRect(a0, a1, a2, a3);
	}

	@Override
	public void drawRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) {
		m_Graphics.drawRoundRect(a0, a1, a2, a3, a4, a5);
	}

	@Override
	public void fillRoundRect(int a0, int a1, int a2, int a3, int a4, int a5) {
		m_Graphics.fillRoundRect(a0, a1, a2, a3, a4, a5);
	}

	@Override
	public void drawOval(int a0, int a1, int a2, int a3) {
		m_Graphics.drawOval(a0, a1, a2, a3);
	}

	@Override
	public void fillOval(int a0, int a1, int a2, int a3) {
		m_Graphics.fillOval(a0, a1, a2, a3);
	}

	@Override
	public void drawArc(int a0, int a1, int a2, int a3, int a4, int a5) {
		m_Graphics.drawArc(a0, a1, a2, a3, a4, a5);
	}

	@Override
	public void fillArc(int a0, int a1, int a2, int a3, int a4, int a5) {
		m_Graphics.fillArc(a0, a1, a2, a3, a4, a5);
	}

	@Override
	public void drawPolyline(int[] a0, int[] a1, int a2) {
		m_Graphics.drawPolyline(a0, a1, a2);
	}

	// The one wrapped context that every call goes to; it is never replaced after construction.
	private Graphics2D m_Graphics = null;
}

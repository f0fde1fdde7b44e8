/*
 * Shows one image element in a scene and lays it out whenever the panel's bounds change. setImage
 * applies an image at once when its size is known; otherwise it stores a runnable in m_Later. The
 * renderer's image observer posts that runnable to the Swing event thread once the image reports
 * all bits. The panel's monitor guards m_Later between setImage and the observer. onBoundsChanged
 * sizes the component rectangle from the border insets, fits the client rectangle to the image
 * through the scale mode, then fires an event and repaints.
 */
package com.renrirex.gui.graphic.components;

import com.renrirex.gui.graphic.elements.Image2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.Image;
import java.awt.Insets;
import java.awt.image.ImageObserver;

import javax.swing.SwingUtilities;

public class JImagePanel2D extends JCorePanel2D {
	static public enum ImageScaleMode {
		BEST_INSIDE,
		BEST_OUTSIDE
	}
	
	public Image2D getImageElement() {
		return m_ImageElement;
	}
	public ImageScaleMode getImageScaleMode() {
		return m_ImageScaleMode;
	}
    /**
     * Default constructor
     */
    public JImagePanel2D() {
        try {
            this.jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.setInvertY(false);
        this.getRenderer().setImageObserver(new ImageObserver() {
        	@Override
			public boolean imageUpdate(Image img, int infoflags, int x, int y,
					int width, int height) {
        		// Returning false after the pending runnable is posted tells AWT that no further
        		// updates are needed for this image. True keeps updates coming until all bits
        		// arrive.
        		boolean result = true;
        		synchronized (JImagePanel2D.this) {
        		if ((infoflags & ImageObserver.ALLBITS)!=0 && m_Later!=null) {
        			SwingUtilities.invokeLater(m_Later);
        			m_Later = null;
        			result = false;
        		}
        		}
        		return result;

			}
		});
    }
    
	@Override
	public void onBoundsChanged() {
		// The image bounds and the client rectangle must be distinct objects, because the Bounds
		// call below is passed both.
		assert(m_ImageElement.getBoundsRef()!=this.getClientRectRef());
		
		Insets insets;
		if (this.getBorder()!=null)
			insets = this.getBorder().getBorderInsets(this);
		else
			insets = new Insets(0,0,0,0);
		
		// The panel size minus the border insets. For example, 400x300 with 5-pixel insets on
		// every side gives (5, 5, 390, 290).
		this.getComponentRectRef().setRect(
				insets.left, 
				insets.top, 
				this.getWidth()-(insets.left+insets.right), 
				this.getHeight()-(insets.top+insets.bottom));
		
		// The mode picks the Bounds routine that relates the image bounds, component rectangle and
		// client rectangle. A null mode leaves the client rectangle as it was.
		if (m_ImageScaleMode == ImageScaleMode.BEST_INSIDE)
			Bounds.scaleGreater(m_ImageElement.getBoundsRef(), this.getComponentRectRef(),this.getClientRectRef());
		else if (m_ImageScaleMode == ImageScaleMode.BEST_OUTSIDE)
			Bounds.scaleSmaller(m_ImageElement.getBoundsRef(), this.getComponentRectRef(),this.getClientRectRef());
			
		
		// Centres the image horizontally in the client rectangle. An 800-wide image in a 1000-wide
		// client rectangle gives x = -100, leaving 100 units on each side.
		this.getClientRectRef().x = (m_ImageElement.getBoundsRef().width-this.getClientRectRef().width)/2;
		
		this.fireEvent2D(Event2D.and(Event2D.CLIENT_RECT, Event2D.COMPONENT_RECT));
		this.repaint();
	}

	public void setImage(final Image image) {
		// Setting the same image reference again does nothing and triggers no re-layout, unless a
		// deferred runnable is still pending.
		if (image != m_ImageElement.getImage() || m_Later != null) {
			m_ImageElement.setImage(image);
			final ImageObserver observer = this.getRenderer().getImageObserver();

			Runnable r = new Runnable() {

				@Override
				public void run() {
					// The runnable sets the image again, resets angle and position, and sizes the
					// element to the image's pixel dimensions before re-laying out the panel.
					JImagePanel2D.this
							.getImageElement()
							.setImage(
									image);
					JImagePanel2D.this.getImageElement().setAngle(0.0);
					JImagePanel2D.this.getImageElement().setX(0.0);
					JImagePanel2D.this.getImageElement().setY(0.0);
					JImagePanel2D.this
							.getImageElement()
							.setWidth(
									image.getWidth(observer));
					JImagePanel2D.this
							.getImageElement()
							.setHeight(
									image.getHeight(observer));
					JImagePanel2D.this.onBoundsChanged();
					JImagePanel2D.this.repaint();

				}
			};
			
			// image not fully loaded yet: apply it once the observer reports all bits
			if (image==null || image.getWidth(observer)<=0 || image.getHeight(observer)<=0) {
				// A newer setImage replaces any runnable that is still pending; a null image cancels
				// it. The element is cleared so the previous image is not drawn meanwhile.
				synchronized (this) {
					m_Later = (image != null) ? r : null;
				}
				// The image is cleared only after the runnable is stored, so the observer can
				// still find it when loading completes.
				this.getImageElement().setImage(null);
				this.repaint();
			} 
			else r.run();
		}
	}
	/**
	 * Takes effect at the next onBoundsChanged; no re-layout happens here.
	 */
	public void setImageScaleMode(ImageScaleMode imageScaleMode) {
		m_ImageScaleMode = imageScaleMode;
	}

    private void jbInit() throws Exception {
    	this.getScene().add(m_ImageElement);
    }
    /**
     * Owned by this panel and added to its scene exactly once, in jbInit.
     */
    private Image2D m_ImageElement = new Image2D();
    private ImageScaleMode m_ImageScaleMode = ImageScaleMode.BEST_INSIDE;
    /**
     * Pending deferred setImage, read and cleared under the panel's monitor by the image observer.
     */
    private Runnable m_Later;

}

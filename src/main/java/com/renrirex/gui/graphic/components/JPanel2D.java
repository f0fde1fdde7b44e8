/*
 * Wraps a JCorePanel2D view in a BorderLayout with a horizontal scroll bar to the south and a
 * vertical one to the east. It listens to the view's Event2D events and resynchronises the scroll
 * bars with the scene's extent. Moving a scroll bar shifts the view's client rectangle and fires
 * CLIENT_RECT with this panel as source, which onEvent2D then ignores. The noUpdateScrollBarsLock
 * flag is false only while updateScrollBars writes the bar models. Adjustments caused by those
 * writes are therefore only recorded as new origins and do not move the view.
 */
package com.renrirex.gui.graphic.components;

import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.events.Event2DListener;
import com.renrirex.gui.graphic.listeners.Panel2DMouseWheelListener;
import com.renrirex.gui.graphic.util.Utilities2D;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.AdjustmentEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

import javax.swing.BoundedRangeModel;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

public class JPanel2D extends JPanel implements Event2DListener {
	
	public JPanel2D() {
		m_HorizontalScrollBar = createHorizontalScrollBar();
		m_VerticalScrollBar = createVerticalScrollBar();
		
		this.setBackground(Color.WHITE);
        try {
            this.jbInit();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        this.initializeWheelListener();

	}

	protected void initializeWheelListener() {
		this.addMouseWheelListener(new Panel2DMouseWheelListener());
	}
	private void jbInit() throws Exception {
		this.setLayout(m_BorderLayout);
		m_HorizontalScrollBar.addAdjustmentListener(new JPanel2D_m_HorizontalScrollBar_adjustmentAdapter(this));
		m_VerticalScrollBar.addAdjustmentListener(new JPanel2D_m_VerticalScrollBar_adjustmentAdapter(this));
		this.add(m_HorizontalScrollBar, BorderLayout.SOUTH);
		this.add(m_VerticalScrollBar, BorderLayout.EAST);
	}
	
	/**
	 * The view's previous default-bounds-changed setting is saved and forced to true while hosted,
	 * then restored by removeView. Passing null only removes the current view.
	 */
	public void setView(JCorePanel2D panel) {
		if (panel != m_View) {
			removeView();
			if (panel!=null) {
				m_View = panel;
				m_OldDefaultBoundsChangedBehavior = panel.isDefaultBoundsChangedBehavior();
				m_View.setDefaultBoundsChangedBehavior(true);
				m_View.addEvent2DListener(this);
				this.add(m_View,BorderLayout.CENTER);
			}
		}
	}
	public void removeView() {
		if (m_View!=null) {
			m_View.setDefaultBoundsChangedBehavior(m_OldDefaultBoundsChangedBehavior);
			m_View.removeEvent2DListener(this);
			this.remove(m_View);
			m_View = null;
		}
	}
	public JCorePanel2D getView() {
		assert(m_View!=null):"la vue ne peut être nulle";
		return m_View;
	}
	public JScrollBar getVerticalScrollbar() {
		return m_VerticalScrollBar;
	}

	public JScrollBar getHorizontalScrollbar() {
		return m_HorizontalScrollBar;
	}

	@Override
	public boolean onEvent2D(long ev, JComponent2D cmp, Object source, Object args) {
		boolean result = false;
		if (source!=this && cmp==this.getView()) {
			if (Event2D.CLIENT_RECT.isSet(ev) || Event2D.SCENE.isSet(ev)) {
				if (!cmp.getComponentRectRef().isEmpty() && !cmp.getClientRectRef().isEmpty()) 
					updateScrollBars();
			}
		}
		return result;
	}

	private void updateScrollBars() {
		// Reentrancy guard: setting the models fires adjustment events that must not feed back
		// into the view.
		if (noUpdateScrollBarsLock) {
			noUpdateScrollBarsLock = false;
			try {
				final JComponent2D view = this.getView();
				assert !view.getClientRectRef().isEmpty();
				assert !view.getComponentRectRef().isEmpty();
				double value;
				Rectangle2D.Double sceneBounds = view.getScene().getBounds();
				final Rectangle2D.Double cmpRect = view.getComponentRectRef();
				// The visible client area is merged into the scene bounds, so the current position
				// always lies within the scroll range even when scrolled past the scene.
				Rectangle2D.Double.union(sceneBounds, view.getClientRectRef(), sceneBounds);
				final AffineTransform transformToComponent = view.getTransformToComponentRef();
				final Rectangle2D.Double sceneScreenBounds = Utilities2D.transform(transformToComponent, sceneBounds);
				{
					JScrollBar scrollBar = this.getHorizontalScrollBar();
					
					BoundedRangeModel sbModel = scrollBar.getModel();
					sbModel.setMinimum((int) Math.round(sceneScreenBounds.x));
					sbModel.setMaximum((int) Math.round(sceneScreenBounds.x+sceneScreenBounds.width));
					value = cmpRect.x;
					
					// Extent is the component size and value its origin. Block and unit steps are
					// a quarter and a tenth of the extent in integer division, so an extent of 400
					// gives 100 and 40, and an extent under 10 gives a unit step of 0.
					sbModel.setExtent((int) Math.round(cmpRect.width));
					sbModel.setValue((int) Math.round(value));
					scrollBar.setBlockIncrement(sbModel.getExtent()/4);
					scrollBar.setUnitIncrement(sbModel.getExtent()/10);
				}
				{
					JScrollBar scrollBar = this.getVerticalScrollBar();
					
					BoundedRangeModel sbModel = scrollBar.getModel();
					sbModel.setMinimum((int) Math.round(sceneScreenBounds.y));
					sbModel.setMaximum((int) Math.round(sceneScreenBounds.y+sceneScreenBounds.height));
					value = cmpRect.y;
					sbModel.setExtent((int) Math.round(cmpRect.height));
					sbModel.setValue((int) Math.round(value));
					scrollBar.setBlockIncrement(sbModel.getExtent()/4);
					scrollBar.setUnitIncrement(sbModel.getExtent()/10);
				}
			} finally {
				noUpdateScrollBarsLock = true;
			}
		}
	}

	protected JScrollBar getHorizontalScrollBar() {
		return m_HorizontalScrollBar;
	}

	protected JScrollBar createHorizontalScrollBar() {
		return new JScrollBar(JScrollBar.HORIZONTAL);
	}

	public void onHorizontalScrollBarAdjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarsChanged(e);
	}

	protected JScrollBar getVerticalScrollBar() {
		return m_VerticalScrollBar;
	}

	protected JScrollBar createVerticalScrollBar() {
		return new JScrollBar(JScrollBar.VERTICAL);
	}
	
	public void onVerticalScrollBarAdjustmentValueChanged(AdjustmentEvent e) {
		onScrollBarsChanged(e);
	}
	/**
	 * Computes how far the moved bar travelled since its last recorded origin, along that axis
	 * only. For example, origin 100 and a new value of 130 give (30, 0) in component units.
	 */
	private void onScrollBarsChanged(AdjustmentEvent e) {
		int orientation = e.getAdjustable().getOrientation();
		if (noUpdateScrollBarsLock) {
			double v[] = new double[2];
			if (orientation==JScrollBar.HORIZONTAL) {
				v[0] = this.getHorizontalScrollBar().getValue() - m_HorizontalOrigin;
			} else {
				v[1] = this.getVerticalScrollBar().getValue() - m_VerticalOrigin;
			}
			final JComponent2D view = getView();
			// deltaTransform ignores translation, so only scale and rotation convert the step into
			// client units before it is added to the client rectangle.
			view
				.getTransformToClientRef()
					.deltaTransform(v, 0, v, 0, 1);
			final Rectangle2D.Double clientRect = view.getClientRectRef();
			clientRect.x += v[0];
			clientRect.y += v[1];

			view.fireEvent2D(Event2D.CLIENT_RECT, this);
		}
		// The origin is recorded even while locked, so the next user drag is measured from the
		// value set by updateScrollBars.
		if (orientation==JScrollBar.HORIZONTAL) {
			m_HorizontalOrigin = e.getValue();
		} else {
			m_VerticalOrigin = e.getValue();
		}
	}

	private double[] getCurrentClientPos() {
		double pos[] = new double[] {
				getHorizontalScrollBar().getValue(),
				getVerticalScrollBar().getValue(),
		};
		final JComponent2D view = getView();
		// Unlike onScrollBarsChanged, this applies the full transform including translation,
		// turning the raw bar values into a client-space point.
		view.getTransformToClientRef().transform(pos, 0, pos, 0, 1);
		return pos;
	}
	private BorderLayout m_BorderLayout = new BorderLayout();

	private JScrollBar m_HorizontalScrollBar;

	private JScrollBar m_VerticalScrollBar;

	private JCorePanel2D m_View;

	private boolean m_OldDefaultBoundsChangedBehavior;

	/**
	 * Last value seen from each bar, used as the base for the next delta.
	 */
	private int m_HorizontalOrigin;
	private int m_VerticalOrigin;
	private boolean noUpdateScrollBarsLock = true;
}

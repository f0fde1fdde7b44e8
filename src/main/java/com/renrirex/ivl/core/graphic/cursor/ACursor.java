/*
 * Shared base for chart cursors: it stores a position, the page the cursor decorates and the shape
 * last built to draw it. Subclasses build that shape through setForm when drawing and use it for
 * hit tests.
 */
package com.renrirex.ivl.core.graphic.cursor;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.decorator.PageDecorator;
import com.renrirex.graphic.mvc.view.Page;

public abstract class ACursor extends PageDecorator implements ICursor {

	/**
	 * The point is copied on the way in and on the way out, so callers never share the stored
	 * position.
	 */
	public void setPosition(VPoint p) {
		m_Position = (VPoint)p.makeSameObject();
	}

	public VPoint getPosition() {
		return (VPoint)m_Position.makeSameObject();
	}

	public Page getPage() {
		return m_Page;
	}

	public void setPage(Page page) {
		m_Page = page;
	}

	public boolean hasPage() {
		return m_Page != null;
	}

	public abstract IIJLObject makeSame();

	public AObject getForm() {
		return m_Form;
	}

	/**
	 * Subclasses replace the form on each draw; getForm stays null until the first draw.
	 */
	protected void setForm(AObject form) {
		m_Form = form;
	}

	private VPoint m_Position = new VPoint(0.0, 0.0);
	private Page m_Page = null;
	private AObject m_Form = null;

} // Class ACursor

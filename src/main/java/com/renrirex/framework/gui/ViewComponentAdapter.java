/*
 * Adapts a single AWT component to the View interface, with the component supplied to the
 * one-argument constructor or to setComponent. getFrame finds the enclosing window of that
 * component and returns it only when it is the framework's Frame type.
 */
package com.renrirex.framework.gui;

import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;

import java.awt.Component;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.Locale;

import javax.swing.SwingUtilities;

/**
 * Le plus simple objet View: un composant Swing.
 */
public class ViewComponentAdapter implements View
{
	/**
	 * The wrapped component; it stays null after the no-argument constructor until setComponent is
	 * called.
	 */
	private Component m_Component;
	
	/**
	 * Constructeur par defaut
	 */
	public ViewComponentAdapter()
	{
		super();
		// Rien a faire
	}

    public ViewComponentAdapter(Component cmp)
    {
        super();
        setComponent(cmp);
    }

    public void setComponent(Component cmp)
    {
        m_Component = cmp;
    }

	/**
	 * @see com.renrirex.framework.View#getComponent()
	 */
	public Component getComponent()
	{
		return m_Component;
	}

	/**
	 * @see com.renrirex.framework.View#documentChanged(Document)
	 */
	public void documentChanged(Document doc)
	{
		throw new UnsupportedOperationException("pas encore implémentée");
	}

	/**
	 * @see com.renrirex.framework.View#getDocument()
	 */
	public Document getDocument()
	{
		throw new UnsupportedOperationException("pas encore implémentée");
	}

	/**
	 * @see com.renrirex.framework.View#getFrame()
	 */
	public Frame getFrame()
	{
		Frame result = null;

		// windowForComponent walks up the parent chain to the enclosing Window, so a component not
		// yet added to any window yields null.
		Window wnd = SwingUtilities.windowForComponent(getComponent());
		// Only a window of the framework's Frame type counts; any other window, or none, leaves
		// the result null.
		if (
				(wnd != null)
				&&
				(wnd instanceof Frame)
		)
		{
			result = (Frame)wnd;
		}
		return result;
	}

	/**
	 * @see com.renrirex.framework.View#getTitle()
	 */
	public String getTitle()
	{
		throw new UnsupportedOperationException("pas encore implémentée");
	}

    /**
     * @see com.renrirex.framework.View#getShortTitle()
     */
    public String getShortTitle()
    {
        throw new UnsupportedOperationException("pas encore implémentée");
    }

	/**
	 * @see com.renrirex.framework.View#onLocaleChanged(Locale)
	 */
	public void onLocaleChanged(Locale locale)
	{
		throw new UnsupportedOperationException("pas encore implémentée");
	}

	/**
	 * @see com.renrirex.framework.View#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		throw new UnsupportedOperationException("pas encore implémentée");
	}

	/**
	 * @see com.renrirex.framework.View#setDocument(Document)
	 */
	public void setDocument(Document doc)
	{
		throw new UnsupportedOperationException("pas encore implémentée");
	}
}

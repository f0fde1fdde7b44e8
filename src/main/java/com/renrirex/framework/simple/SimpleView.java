/*
 * Panel view over a SimpleDocument that marks its document modified whenever a mouse button is
 * released over the panel, through the listener that jbInit registers.
 */
package com.renrirex.framework.simple;

import com.renrirex.framework.gui.JPanelView;

import java.awt.event.MouseEvent;

public class SimpleView extends JPanelView<SimpleDocument>
    {
	/**
	 * Constructeur par défaut
	 */
	public SimpleView()
	    {
		try
		    {
			jbInit();
		    }
		catch (Exception ex)
		    {
			// A failure while adding the listener is only printed, so the view is still built,
			// just without mouse tracking.
			ex.printStackTrace();
		    }
	    }

	/**
	 * Constructeur avec document
	 */
	public SimpleView(SimpleDocument doc)
	    {
		try
		    {
			jbInit();
		    }
		catch (Exception ex)
		    {
			ex.printStackTrace();
		    }
		setDocument(doc);
	    }

	public void onMouseReleased(MouseEvent e)
	    {
		getDocument().setModified(true);
	    }

	private void jbInit() throws Exception
	    {
		addMouseListener(new SimpleView_this_mouseAdapter(this));
	    }
    }

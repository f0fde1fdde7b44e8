package com.renrirex.graphic.core.text;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.VRectangle;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFont;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A title whose look comes from a Swing component, which is drawn by the graphic device.
 */
public class ComponentTitle	extends	VRectangle
									implements	Title
{
    public	ComponentTitle()
	{
	    	this(new JLabel());
	}
	public	ComponentTitle(JComponent cmp)
	{
	    	m_Component	=	cmp;
	    	// The title is sized to the component's preferred size. No device is needed because
	    	// getPreferredSize ignores it.
	    	size2Fit();
	}
	public	void	setFont(TFont	font)
	{
	    	// A null font is stored, but the component keeps its current font.
	    	m_Font =	font;
	    	if	(font	!=	null)
		    	getComponent().setFont(font.getFont());
	}
	public	TFont	getFont()
	{
	    	return m_Font;
	}
	public	void	setTextColor(Color color)
	{
	    	m_Color	=	color;
	    	// Only red, green and blue are passed on, so the component's foreground colour is
	    	// opaque.
	    	if	(color !=	null)
		    	getComponent().setForeground(new java.awt.Color(
		    		color.getRed(),	color.getGreen(),	color.getBlue()));		    			    		
	}
	public	Color	getTextColor()
	{
	    	return m_Color;
	}
	/**
	 *  Change	the	current	string
	 * 
	 * @param text text
	 */
	public	void	setText(final	String	text)
	{
	    	// m_Text is updated before the reflective call, so it holds the new value even if that
	    	// call fails.
	    	m_Text =	text;


			// the component is called by reflection as any component with a setText method can be used
			try
			{
				Method	m;
		
				// Reflection lets any component with a public setText(String) method be used.
				// Reflection failures are rethrown unchecked.
				m = m_Component.getClass().getMethod("setText", new	Class[]	{String.class});

				m.invoke(m_Component,	new	Object[]	{text});
			} catch (SecurityException ex)
			{
				ex.printStackTrace();
				throw new RuntimeException(ex);
			}
			catch (NoSuchMethodException ex)
			{
				ex.printStackTrace();
				throw new RuntimeException(ex);
			}
			catch (InvocationTargetException ex)
			{
				// The cause chain is unwrapped to the innermost cause, and the loop also stops on
				// a cause that refers to itself. That cause is rethrown as is when unchecked, and
				// wrapped in a RuntimeException otherwise.
				Throwable cause = ex.getCause();
				while (cause !=	cause.getCause() &&	cause.getCause() !=	null)	{
					cause =	cause.getCause();
				}
				if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				if (cause instanceof Error)
					throw (Error) cause;
				throw new RuntimeException(cause);
			}
			catch (IllegalArgumentException ex)
			{
				ex.printStackTrace();
				throw new RuntimeException(ex);
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
				throw new RuntimeException(ex);
			}
			
	}
	public	String getText()
	{
	    	return m_Text;
	}
	public	void	setSize(VPoint size)
	{
	    	super.resize(size);
	    	// The scene size and the component size change together. The int casts truncate, so
	    	// 12.7 becomes 12.
	    	TitleFactory.getInstance().resizeTitleComponent((int)size.getX(),	(int)size.getY(),	getComponent());
	}
	public	Component getComponent()
	{
	    	return m_Component;
	}
	public	void	setComponent(JComponent cmp)
	{
	    	// The new component does not receive the stored font, colour or text, and it is not
	    	// resized.
	    	m_Component	=	cmp;
	}
	public	VPoint getPreferredSize(GraphicDevice	gd)
	{
	    	VPoint result = new	VPoint();
	    	Dimension dim	=	getComponent().getPreferredSize();
	    	double w=dim.getWidth(),h=dim.getHeight();
	    	// A zero preferred dimension is raised to 1, so the title never gets a zero size.
	    	if (w==0) w=1;
	    	if (h==0) h=1;
	    	result.set(w,h);
	    	return result;
	}

	public	void	_DrawWithStyle(GraphicDevice	gd)
	{
		// The device must be a GdGraphics; any other device throws ClassCastException.
		GdGraphics	g2d	= (GdGraphics)gd	;
		g2d.drawAWTComponent(this,	getComponent());
	}

	public	void	size2Fit()
	{
	    	setSize(getPreferredSize(null));
	}

	/**
	 * Specify	where the title	has	to be placed
	 * @param	gd		the	renderer
	 * @param x		 x-axis, in window coordinates	of	the	left uppper	corner
	 * @param y	 y-axis, in window coordinates	of	the	left uppper	corner
	 */
	public void	setWindowPosition(GraphicDevice		gd, int	x, int y)
	{
		VPoint p = gd.screenToScene(x, y);
		IBound b = clippingArea();
		translate(p.getX() - b.getULX() , p.getY() - b.getULY() );
	}
	/**
	 * The font	for	the	title
	 */
	private	TFont m_Font;
	/**
	 * the	component
	 */
	private	Component m_Component;
	/**
	 * the	color
	 */
	private	Color	m_Color;
	/**
	 * the	text
	 */
	private	String m_Text;
}

package com.renrirex.ihm.components;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/** This class is responsible fro the display of the application window banner.
 */
public class Banner extends Window implements MouseListener
{
    
    /** The class constuctor.<BR>
     * @param Parent The banner parent <BR>
     */
    public Banner(Frame Parent)
    {
	super(Parent);
	// The screen configuration is captured once at construction and used later to centre the
	// banner.
	m_GC = getGraphicsConfiguration();
	m_Panel = new AboutPanel();
    }

    /** Returns the internal banner panel.
     * @return The banner panel.
     */
    public AboutPanel getPanel()
    {
	return m_Panel;
    }
    /** Sets the internal banner panel.
     * @param AP The banner panel.
     */
    public void setPanel(AboutPanel AP)
    {
	m_Panel = AP;
    }

    /** Creates and builds the internal panel to make it visible. */
    public void buildBanner()
    {
	removeAll();
	
	m_Panel.build();
	add(m_Panel);
	
	// pack must run before getSize so the size comes from the built panel. On a 1920 by 1080
	// screen, a 400 by 300 banner is placed at (760, 390).
	pack();
	
	Dimension D = getSize();
	
	int X = m_GC.getBounds().x+(int)(m_GC.getBounds().width-D.getWidth())/2;
	int Y = m_GC.getBounds().y+(int)(m_GC.getBounds().height-D.getHeight())/2;

	setLocation(X,Y);

	addMouseListener(this);
    }

    /** The mouse listener used to close the banner after a mouse click.
     * @param evt The mouse event.
     */
    public void mouseClicked(MouseEvent evt)
    {
	// Both a click and a release hide the banner.
	setVisible(false);
    }

    public void mousePressed(MouseEvent evt)
    {
    }

    /** The mouse listener used to close the banner after a mouse release.
     * @param evt The mouse event.
     */
    public void mouseReleased(MouseEvent evt)
    {
	setVisible(false);
    }

    public void mouseEntered(MouseEvent evt)
    {
    }

    public void mouseExited(MouseEvent evt)
    {
    }

    private AboutPanel m_Panel = null;                       // The banner panel.
    
    private GraphicsConfiguration m_GC = null;               // The graphic configuration.
}

/*
 * Abstract Swing panel that holds a value with minimum and maximum bounds and paints itself in two
 * stages: subclasses precompute layout in updateDrawingValues only when a shared needs-update flag
 * is set, then draw in drawWidget after the background is filled. Changing either bound, calling
 * setBounds, or receiving a resize event through the adapter registered in jbInit raises the flag,
 * and paint clears it after recomputing.
 */
package com.renrirex.gui.widgets;

import com.renrirex.core.interfaces.IMxArray;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;

abstract public class AWidget extends JPanel
{
    abstract protected void drawWidget(Graphics g, int width, int height);

    abstract public void setUserData(IMxArray userdata);
    abstract public IMxArray getUserData();

    abstract void updateDrawingValues(Graphics g, double width, double height);

    /** Creates an instance of AWidget. */
    public AWidget()
    {
        this( 0, 0, 100 );
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public AWidget( double dValue )
    {
        // Bounds widen to include the value: 150 gives min 0 and max 150, while -5 gives min -5
        // and max 100.
        this( dValue, Math.min(0, dValue), Math.max(dValue, 100) );
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public AWidget( double dMin, double dMax )
    {
        // The value starts at the smaller bound and the bounds are not reordered: (10, 3) gives
        // value 3, min 10, max 3.
        this( Math.min(dMin,dMax), dMin, dMax );
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    public AWidget( double dValue, double dMin, double dMax )
    {
        super();
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        /* Set the values of the widget */
        setValue( dValue );
        setMin( dMin );
        setMax( dMax );
    }

    /**
     * Unlike the bound setters, this does not raise the update flag, so the precomputed drawing
     * values are kept.
     */
    public void setValue( double dValue )
    {
        m_dValue = dValue;
    }
    public double getValue( ) { return m_dValue; }

    public void setMin( double dMin )
    {
        m_dMin = dMin;
        m_bNeedUpdate = true;
    }
    public double getMin( ) { return m_dMin; }

    public void setMax( double dMax ) {
        m_dMax = dMax;
        m_bNeedUpdate = true;
    }

    public double getMax( ) {
        return m_dMax;
    }

    public void setNeedUpdate( boolean bNeedUpdate )
    {
        m_bNeedUpdate = bNeedUpdate;
    }

    /**
     *  Paint method. Updates the drawing values if needed, fills the
     *  background and draws the widget.
     */
    public void paint(Graphics g)
    {
        super.paint(g);
        int iWidth = getWidth();
        int iHeight = getHeight();
        // Recomputes only after a bound or size change, and before the background fill, so
        // drawWidget sees current values.
        if( m_bNeedUpdate == true ){
            updateDrawingValues( g, iWidth, iHeight );
            m_bNeedUpdate = false;
        }
        /* Fill the drawing graphics with background color */
        g.setFont( this.getFont() );
        Color bkgColor = getBackground();
        g.setColor( bkgColor );
        g.fillRect( 0, 0, iWidth, iHeight );

        /* Call the drawing functions to draw the widget */
        drawWidget( g, iWidth, iHeight );
    }

    void onResize(ComponentEvent e) {
        m_bNeedUpdate = true;
    }

    /**
     * The flag is raised first so the next paint recomputes for the new size.
     */
    public void setBounds(int x, int y, int width, int height) {
        m_bNeedUpdate = true;
        super.setBounds(x, y, width, height);
    }

    private void jbInit() throws Exception {
        this.addComponentListener(new com.renrirex.gui.widgets.AWidgetResizeAdapter(this));
    }

    /**
		* Return true if the repaint of the widget is needed. false otherwise
		*/
	  public boolean neededRepaintValue( double dOld, double dNew, double dEpsilon )
    {
        boolean bResult = true;
        // Epsilon is relative to the larger bound magnitude: with bounds 0 and 100 and epsilon
        // 0.01, changes under 1.0 need no repaint; when both bounds are zero the factor is 1.
        double dFact = Math.max( Math.abs(getMin()), Math.abs(getMax()) );
        if( dFact == 0 )
            dFact = 1.0;

        bResult =  (Math.abs( dOld - dNew ) >= dEpsilon * dFact);
        return bResult;
    }

    private double m_dMin = 0;
    private double m_dMax = 100;
    private double m_dValue = 0;
    boolean m_bNeedUpdate = true;
}

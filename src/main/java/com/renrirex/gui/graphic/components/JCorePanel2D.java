/*
 * 2D panel that keeps the renderer's component rectangle equal to its own size. While the flag is
 * on, each setBounds call rebuilds that rectangle at origin 0,0 and tells any visibility policies
 * the old and new rectangles.
 */
package com.renrirex.gui.graphic.components;

import com.renrirex.gui.graphic.policies.VisibilityPolicies;

import java.awt.geom.Rectangle2D;

public class JCorePanel2D
    extends JComponent2D
{
    public JCorePanel2D()
    {
        super();
        try
        {
            // Initialisation errors are printed and swallowed, so construction still completes.
            jbInit();
        }
        catch ( Exception ex )
        {
            ex.printStackTrace();
        }
    }

    public void setDefaultBoundsChangedBehavior( boolean b )
    {
        m_DefaultBoundsChangedBehavior = b;
    }

    public boolean isDefaultBoundsChangedBehavior()
    {
        return m_DefaultBoundsChangedBehavior;
    }

    public void setBounds( int x , int y , int w , int h )
    {
        super.setBounds( x , y , w , h );
        if ( isDefaultBoundsChangedBehavior() )
            onBoundsChanged();
    }

    public void onBoundsChanged()
    {
        VisibilityPolicies vs = getVisibilityPolicies();
        Rectangle2D.Double oldCmpRect = getComponentRectRef();
        // Always anchored at 0,0 with the current width and height; for example, setBounds(30, 40,
        // 200, 100) gives a 200 by 100 rectangle at the origin.
        Rectangle2D.Double newCmpRect = new Rectangle2D.Double( 0 , 0 , getWidth() , getHeight() );
        setComponentRect( newCmpRect );
        if ( vs != null )
            vs.componentRectChanged( this , oldCmpRect , newCmpRect );
    }

    private void jbInit() throws Exception
    {
        setDefaultBoundsChangedBehavior( true );
        // Non-opaque, so the Swing painting that JComponent2D.paint runs after rendering does not
        // fill the background over the drawing.
        setOpaque( false );
    }

    private boolean m_DefaultBoundsChangedBehavior = true;
}

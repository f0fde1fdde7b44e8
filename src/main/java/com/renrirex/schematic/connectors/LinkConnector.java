/*
 * Connector of a link whose position is a stored VPoint highlight; it is moveable from
 * construction and flagged as main-edge or not. Geometry queries and rotation are delegated to the
 * highlight point. Translation moves both that point and an attached CtrlPoint, which setCtrlPoint
 * links back to this connector. Copies share the source's point object and take its main-edge
 * flag, but not its control point or pairing.
 */
package com.renrirex.schematic.connectors;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.schematic.links.CtrlPoint;

public class LinkConnector extends Connector
{
    /**
     * Null until setHighlight is called; rotate, gravityCenter, clippingArea, in and intersect
     * dereference it without a check, so a point must be set first.
     */
    protected VPoint m_Highlight;

//------------------------------------------------------------------------
//	LinkConnector
//------------------------------------------------------------------------
    public LinkConnector(){
        this(false);
    }
    
//------------------------------------------------------------------------
//	LinkConnector
//------------------------------------------------------------------------
    public LinkConnector(boolean mainEdgeConnector_)
    {
        // setMoveable is needed because the inherited Connector constructor leaves m_IsMoveable
        // false.
        m_IsMainEdgeConnector = mainEdgeConnector_;
        setMoveable();
    }
    
//------------------------------------------------------------------------
//	LinkConnector
//------------------------------------------------------------------------
    public LinkConnector(Port owner_){
        this(owner_,false);
    }
    
    public LinkConnector(Port owner_,boolean mainEdgeConnector_)
    {
        super(owner_);
        m_IsMainEdgeConnector = mainEdgeConnector_;

        setMoveable();
    }

//------------------------------------------------------------------------
//	LinkConnector
//------------------------------------------------------------------------
    public LinkConnector(LinkConnector connector_)
    {
        // super resets the inherited state through Connector.copy, so owner and pairing are not
        // carried over, and the CtrlPoint is not copied either.
        super(connector_);
        // setHighlight stores the same VPoint instance the source returns, so translating either
        // connector moves the point for both. The copy is also marked placed even when that point
        // is null.
        setHighlight(connector_.getHighlight());
        setMoveable();
        m_IsMainEdgeConnector = connector_.isMainEdgeConnector();
    }
    
//------------------------------------------------------------------------
//  copy
//------------------------------------------------------------------------
    public void copy(LinkConnector connector_)
    {
        super.copy(connector_);
        setHighlight(connector_.getHighlight());
        setMoveable();
        m_IsMainEdgeConnector = connector_.isMainEdgeConnector();
    }

//------------------------------------------------------------------------
//  makeSameObject
//------------------------------------------------------------------------
    public IObject makeSameObject()
    {
        // Port.copy uses this to clone the connectors of a port.
        return new LinkConnector(this);
    }

//------------------------------------------------------------------------
//  translate
//------------------------------------------------------------------------
    public void translate(double x_, double y_)
    {
        // Without a highlight, nothing moves, not even the control point.
        if (m_Highlight != null)
        {
            m_Highlight.translate(x_,y_);

			CtrlPoint p = getCtrlPoint();
			// The control point goes to its current position plus the same offset; for example, at
			// (10, 4) with offset (2, -1) it moves to (12, 3). A control point must be attached
			// whenever a highlight is set. Unlike Connector.translate, the paired connector is not
			// moved.
			getCtrlPoint().moveCtrlPoint(p.getX() + x_,p.getY() + y_);
        }
    }

//------------------------------------------------------------------------
//  rotate
//------------------------------------------------------------------------
    public void rotate(Angle angle_,VPoint center_)
    {
        m_Highlight.rotate(angle_, center_);
    }

//------------------------------------------------------------------------
//	gravityCenter
//------------------------------------------------------------------------
    public VPoint gravityCenter()
    {
	    return  m_Highlight.gravityCenter();
    }

//------------------------------------------------------------------------
//	clippingArea : definition
//------------------------------------------------------------------------
    public IBound clippingArea()
    {
	    return m_Highlight.clippingArea();
    }

//------------------------------------------------------------------------
//	in : definition
//------------------------------------------------------------------------
    public boolean in(VPoint p_)
    {
	    return m_Highlight.in(p_);
    }

//------------------------------------------------------------------------
//  intersect
//------------------------------------------------------------------------
    public boolean intersect(IBound rd_)
    {
        return m_Highlight.intersect(rd_);
    }

//------------------------------------------------------------------------
//  _DrawWithStyle
//------------------------------------------------------------------------
    public void _DrawWithStyle(GraphicDevice gd_)
    {
    }

//------------------------------------------------------------------------
//  _Draw
//------------------------------------------------------------------------
    protected void _Draw(GraphicDevice gd_)
    {
    }

//------------------------------------------------------------------------
//  Connector
//------------------------------------------------------------------------
//--------------/--------------------
//| Interface implementation
//--------------/--------------------
    public VPoint getHighlight()
    {
        return m_Highlight;
    }

//------------------------------------------------------------------------
//  setHighlight
//------------------------------------------------------------------------
    public void setHighlight(VPoint highLight_)
    {
        m_Highlight = highLight_;
        // super.setHighlight marks the connector as placed, and the point itself is kept only in
        // this class.
        super.setHighlight(highLight_);
    }

//------------------------------------------------------------------------
//	setCtrlPoint
//------------------------------------------------------------------------
    public void setCtrlPoint(CtrlPoint cp_)
    {
	    m_CtrlPoint = cp_;
	    // The link is made both ways so the control point can reach this connector; cp_ must be
	    // non-null.
	    cp_.setLinkConnector(this);
    }

//------------------------------------------------------------------------
//	getCtrlPoint
//------------------------------------------------------------------------
    public CtrlPoint getCtrlPoint()
    {
	    return m_CtrlPoint;
    }
//------------------------------------------------------------------------
//  LinkConnector
//------------------------------------------------------------------------
//--------------/--------------------
//| Public methods
//--------------/--------------------
    public boolean isMainEdgeConnector()
    {
        return m_IsMainEdgeConnector;
    }

//--------------/--------------------
//| Data
//--------------/--------------------
    protected boolean m_IsMainEdgeConnector;
    private CtrlPoint m_CtrlPoint = null;
}

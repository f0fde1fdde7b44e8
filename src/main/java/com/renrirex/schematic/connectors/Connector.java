/*
 * Abstract end point of a link that belongs to a Port and can be paired with one other connector.
 * Pairing is kept symmetric: connectTo links and reserves both sides, disconnect clears and
 * releases both sides, and release drops a reservation only when no peer remains. It also tracks
 * whether setHighlight has placed it and whether it may move. Geometry methods return empty
 * defaults here.
 */
package com.renrirex.schematic.connectors;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

abstract public class Connector extends AObject {
//------------------------------------------------------------------------
//	Connector
//------------------------------------------------------------------------
    public Connector()
    {
        m_IsReserved=false;
        m_pConnected=null;
        m_pOwner = null;
	    m_IsPlaced = false;
	    m_IsMoveable = false;
    }

    public Connector(Port owner_)
    {
        m_IsReserved=false;
        m_pConnected=null;
        setOwner(owner_);
	    m_IsPlaced = false;
	    m_IsMoveable = false;
    }

    public Connector(Connector connector_)
    {
      copy(connector_);
    }

//------------------------------------------------------------------------
//	copy
//------------------------------------------------------------------------
    public void copy(Connector connector_)
    {
        // Resets every field to unowned, unpaired, unreserved, unplaced and not moveable, reading
        // nothing from connector_, so callers such as Port.copy set the owner afterwards.
        m_pOwner=(null);
        m_pConnected=(null);
        m_IsReserved=false;

	    m_IsPlaced = false;
	    m_IsMoveable = false;
    }

//------------------------------------------------------------------------
//	getOwner
//------------------------------------------------------------------------
    public Port getOwner()
    {
        return m_pOwner;
    }

//------------------------------------------------------------------------
//	setOwner
//------------------------------------------------------------------------
    public void setOwner(Port pOwner_)
    {
        m_pOwner = pOwner_;
    }


    abstract public VPoint getHighlight();
//------------------------------------------------------------------------
//	setHighlight
//------------------------------------------------------------------------
    public void setHighlight(VPoint highLight_)
    {
	    // The base class only records that a position was given; subclasses keep the point itself.
	    m_IsPlaced = true;
    }

//------------------------------------------------------------------------
//	getConnectionPoint
//------------------------------------------------------------------------
    public VPoint getConnectionPoint()
    {
	    return getHighlight();
    }

//------------------------------------------------------------------------
//	connectTo
//------------------------------------------------------------------------
    public void connectTo(Connector connect_)
    {
	    // Both ends are reserved and linked to each other. Links that either end already had are
	    // disconnected first.
	    if (getConnected() != connect_)
	    {
	        // Old links are broken only when the peer changes, so calling connectTo again on the
	        // same pair does not unlink it. Example: with A paired to B, A.connectTo(C) runs
	        // A.disconnect, which clears B's link and releases B. C.disconnect then drops any link
	        // C had, and A and C end up reserved and pointing at each other.
	        disconnect();
	        connect_.disconnect();
	    }
	    // Both ends are reserved and both links are set, so either side can reach the other.
	    reserve();
	    connect_.reserve();

	    connect_.setConnected(this);
        setConnected(connect_);
    }

//------------------------------------------------------------------------
//	disconnect
//------------------------------------------------------------------------
    public void disconnect()
    {
	    Connector pOldConnected = getConnected();
        if (isConnected())
        {
	        // The peer's link must be cleared before release, because release keeps the
	        // reservation while a peer is set; swapping these steps would leave the peer reserved.
	        pOldConnected.setConnected(null);
	        pOldConnected.release();
            setConnected(null);
        }
        // Runs even when there was no peer, so a connector reserved without a link is freed too.
        release();
    }

//------------------------------------------------------------------------
//	getConnected
//------------------------------------------------------------------------
    public Connector getConnected()
    {
	    return (m_pConnected);
    }

//------------------------------------------------------------------------
//	isConnected
//------------------------------------------------------------------------
    public boolean isConnected()
    {
        return (getConnected() != null);
    }

//------------------------------------------------------------------------
//	translate
//------------------------------------------------------------------------
    public void translate(double x_, double y_)
    {
	    if (getConnected() != null)
	    {
	    	// The peer is moved by the same offset, but only after its back-link is cleared.
	    	// Otherwise the peer's translate would move this connector in turn and the two calls
	    	// would recurse without end. This base version does not move the connector itself.
	    	getConnected().setConnected(null);
	        getConnected().translate(x_, y_);
	        getConnected().setConnected(this);
        }
    }

//------------------------------------------------------------------------
//  isConnectableTo
//------------------------------------------------------------------------
    public boolean isConnectableTo(Connector other_)
    {
	    return true;
    }

//------------------------------------------------------------------------
//	isReserved
//------------------------------------------------------------------------
    public boolean isReserved()
    {
	    return m_IsReserved;
    }

//------------------------------------------------------------------------
//	reserve
//------------------------------------------------------------------------
    public void reserve()
    {
        m_IsReserved=true;
    }

//------------------------------------------------------------------------
//	release
//------------------------------------------------------------------------
    public void release()
    {
        // A connector that still has a peer stays reserved.
        if (getConnected() == null)
	    {
	        m_IsReserved=false;
        }
    }

//------------------------------------------------------------------------
//	isPlaced
//------------------------------------------------------------------------
    public boolean isPlaced()
    {
	    return m_IsPlaced;
    }

//------------------------------------------------------------------------
//	unPlaced
//------------------------------------------------------------------------
    public void unPlaced()
    {
	    m_IsPlaced = false;
    }

//------------------------------------------------------------------------
//	isUnMoveable
//------------------------------------------------------------------------
    public boolean isUnMoveable()
    {
        return !m_IsMoveable;
    }

//------------------------------------------------------------------------
//	isMoveable
//------------------------------------------------------------------------
    public boolean isMoveable()
    {
        return m_IsMoveable;
    }

//------------------------------------------------------------------------
//	setMoveable
//------------------------------------------------------------------------
    public void setMoveable()
    {
	    setMoveable(true);
    }

//------------------------------------------------------------------------
//	setMoveable
//------------------------------------------------------------------------
    public void setMoveable(boolean ok_)
    {
        m_IsMoveable = ok_;
    }

//------------------------------------------------------------------------
//	setConnected
//------------------------------------------------------------------------
    public void setConnected(Connector connected_)
    {
        // Sets only this side; connectTo and disconnect take care of the peer's side.
        m_pConnected = connected_;
    }

//------------------------------------------------------------------------
//	AObject
//------------------------------------------------------------------------
//--------------/--------------------
//| Interface implementation
//--------------/--------------------
    public boolean intersect(IBound rd_)
    {
        // Defaults for a connector without geometry: it hits nothing and has no centre, bounds or
        // clone.
        return false;
    }

    public VPoint gravityCenter()
    {
        return null;
    }

    public IBound clippingArea()
    {
        return null;
    }

    public IObject makeSameObject()
    {
        return null;
    }

    protected void _Draw(GraphicDevice gd_)
    {
    }

    public boolean in(VPoint p_)
    {
        return false;
    }

    public void rotate(Angle angle_, VPoint center_)
    {
    }

    /**
     * Set while the connector is linked or set aside for a link; release clears it only when no
     * peer is set.
     */
    protected boolean m_IsReserved;
    protected Port m_pOwner;
    protected Connector m_pConnected;
    protected boolean m_IsPlaced;	                // Determine si le connecteur a ete place
    protected boolean m_IsMoveable;
}

/*
 * Group of connectors that belongs to one schematic item and carries a flag set by
 * deleteConnectors. Copying clones each connector of the source with makeSameObject, owns the
 * clones, takes the source's flag and leaves the port without an owner. Lookup overloads fill in
 * an origin point or zero tolerance and end in the abstract getConnector(VPoint, double).
 */
package com.renrirex.schematic.connectors;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.schematic.SchItem;

abstract public class Port extends Group
{
//------------------------------------------------------------------------
//	Port
//------------------------------------------------------------------------
    public Port()
    {
	    // Both owner constructors start with the flag false and then set the owner, here null.
	    SchItem owner = null;
        deleteConnectors(false);
        setOwner(owner);
    }

//------------------------------------------------------------------------
//	Port
//------------------------------------------------------------------------
    public Port(SchItem owner_)
    {
        deleteConnectors(false);
        setOwner(owner_);
    }

//------------------------------------------------------------------------
//	Port
//------------------------------------------------------------------------
    public Port(Port port_)
    {
	    // Connectors are cloned rather than shared, and the new port has no owner until one is
	    // set, as SchItem.addPort does.
	    copy(port_);
    }

//------------------------------------------------------------------------
//	getOwner
//------------------------------------------------------------------------
    public SchItem getOwner()
    {
        return m_pOwner;
    }

//------------------------------------------------------------------------
//	setOwner
//------------------------------------------------------------------------
    public void setOwner(SchItem pOwner_)
    {
	    m_pOwner = pOwner_;
    }

//------------------------------------------------------------------------
//	copy
//------------------------------------------------------------------------
    public void copy(Port port_)
    {
	    Connector pConnector = null;
	
	    IIterator pIter = port_.getItems();
	    for (pIter.start(); !pIter.exhausted(); pIter.next())
	    {
		    pConnector = (Connector)((Connector)pIter.getItem()).makeSameObject();
	        add(pConnector);
	        // Each clone is owned by this port; clones built through the Connector copy
	        // constructor come back unowned and unpaired, so links between items are not
	        // reproduced.
	        pConnector.setOwner(this);
	    }
	    deleteConnectors(port_.m_DeleteConnectors);
	    // The owner is cleared even if one was set before, so the caller sets it after copying.
	    setOwner(null);
    }

//------------------------------------------------------------------------
//	getConnector
//------------------------------------------------------------------------
    public Connector getConnector()
    {
	    // The origin and zero tolerance are only defaults; how they are used is up to the
	    // subclass, and LinkPort ignores both.
	    return getConnector(new VPoint(0.0,0.0),0.0);
    }

//------------------------------------------------------------------------
//	getConnector
//------------------------------------------------------------------------
    public Connector getConnector(VPoint point_)
    {
	    return getConnector(point_, 0.0);
    }

//------------------------------------------------------------------------
//	getConnector
//------------------------------------------------------------------------
    public Connector getConnector(double tolerance_)
    {
	    return getConnector(new VPoint(0.0,0.0),tolerance_);
    }

    abstract public Connector getConnector(VPoint point_, double tolerance_);
 
//------------------------------------------------------------------------
//	disconnectAll
//------------------------------------------------------------------------
    public void disconnectAll()
    {
	    // Each connector's disconnect also clears and releases its peer, which may sit in another
	    // item's port.
	    IIterator pIter = getItems();
    	for (pIter.start(); !pIter.exhausted(); pIter.next())
    	{
    		((Connector)pIter.getItem()).disconnect();
        }
    }

//------------------------------------------------------------------------
//	deleteConnectors
//------------------------------------------------------------------------
    public void deleteConnectors()
    {
	    deleteConnectors(true);
    }

//------------------------------------------------------------------------
//	deleteConnectors
//------------------------------------------------------------------------
    public void deleteConnectors(boolean ok_)
    {
	    // The flag is only stored here and carried over by copy.
	    m_DeleteConnectors = ok_;
    }

//--------------/--------------------
//| Data
//--------------/--------------------
    protected SchItem m_pOwner;
    protected boolean m_DeleteConnectors;
}

/*
 * Abstract schematic element that owns a group of ports, and each port holds the connectors that
 * link elements together. Copying an element clones its ports with makeSameObject, and every
 * non-null port added gets this element as owner. Connection queries go through ItemConnected, and
 * point lookups go through ObjectsAt over the port group. Connector moves funnel into the
 * four-argument moveConnector, which subclasses override, while geometry and drawing are left
 * abstract.
 */
package com.renrirex.schematic;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.ObjectsAt;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.schematic.connectors.Connector;
import com.renrirex.schematic.connectors.Port;
import com.renrirex.schematic.operators.ItemConnected;

//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&
// Class SchItem
//
// Description:
//
// Element abstrait de schematic possedant un ensemble de ports (Port).
// Chaque port contient des connecteurs (Connector) qui permettent de
// relier les elements entre eux.
//&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&

public abstract class SchItem extends AObject
{
    public SchItem()
    {
    }

    public SchItem(SchItem schemeItem_)
    {
		// Recuperer les contacts
        IIterator pIter = schemeItem_.getAllPorts();
		Port pPort = null;
    	for (pIter.start(); !pIter.exhausted(); pIter.next())
    	{
            // m_Ports is filled by its field initializer before this body runs, so ports can be
            // added here. Each clone comes back from Port.copy without an owner, so the owner is
            // set to this element, and addPort sets it again.
            pPort=(Port)((Port)pIter.getItem()).makeSameObject();
            pPort.setOwner(this);
	    	addPort(pPort);
		}
    }

//------------------------------------------------------------------------
//	Class SchItem
//------------------------------------------------------------------------
// Public methods
//------------------------------------------------------------------------
    public IIterator getAllPorts()
    {
        return m_Ports.getItems();
    }

    public void clearPorts()
    {
        m_Ports.clear();
    }

    public void addPort(Port pPort_)
    {
        // Null ports are ignored, and a non-null port is re-owned by this element even if another
        // element owned it.
        if (pPort_ != null)
        {
            pPort_.setOwner(this);
            m_Ports.add(pPort_);
        }
    }

    public void removePort(Port pPort_)
    {
        m_Ports.remove(pPort_);
    }

    public int getCountPorts()
    {
        return m_Ports.getCount();
    }

//------------------------------------------------------------------------
//	getPort
//------------------------------------------------------------------------
    public Port getPort(VPoint point_)
    {
        return getPort(point_, 0);
    }

//------------------------------------------------------------------------
//	getPort
//------------------------------------------------------------------------
    public Port getPort(VPoint point_, int tolerance_)
    {
        IIterator pIterPort = getAllPorts();
		// ObjectsAt filters the ports by the point, using the same tolerance in x and y. Only the
		// first port it yields is returned, or null when none is near.
		ObjectsAt objectAt = new ObjectsAt(pIterPort, point_,new VPoint(tolerance_,tolerance_));

	    Port result = null;
		objectAt.start();
		if (!objectAt.exhausted())
        {
	        result = (Port)objectAt.getItem();
		}
	    return result;
    }

//------------------------------------------------------------------------
//	getConnectedObjects
//------------------------------------------------------------------------
    public IIterator getConnectedObjects()
    {
        return new ItemConnected(this);
    }

//------------------------------------------------------------------------
//	isConnectedTo
//------------------------------------------------------------------------
    public boolean isConnectedTo(SchItem other_)
    {
        // Walks the items connected to other_, not to this element, and stops at the first that is
        // this exact instance, compared by identity.
        ItemConnected iter = new ItemConnected(other_);
        boolean result = false;

        iter.start();
        while ((!iter.exhausted()) && (!result))
        {
            result = iter.getItem() == this;

            iter.next();
        }

        return result;
    }

//------------------------------------------------------------------------
//	moveConnector
//------------------------------------------------------------------------
    public final void moveConnector(Connector connector_,VPoint vecteur_)
    {
	    moveConnector(connector_,vecteur_.getX(),vecteur_.getY(),true);
    }

//------------------------------------------------------------------------
//	moveConnector
//------------------------------------------------------------------------
    public void moveConnector(Connector connector_,double dx_,double dy_)
    {
        // moveConnected_ defaults to true. Every overload ends in the four-argument method, which
        // does nothing here and is the one to override.
        moveConnector(connector_,dx_,dy_,true);
    }

//------------------------------------------------------------------------
//	moveConnector
//------------------------------------------------------------------------
    public final void moveConnector(Connector connector_,VPoint vecteur_,boolean moveConnected_)
    {
	    moveConnector(connector_,vecteur_.getX(),vecteur_.getY(),moveConnected_);
    }

//------------------------------------------------------------------------
//	moveConnector
//------------------------------------------------------------------------
    public void moveConnector(Connector connector_,double dx_,double dy_,boolean moveConnected_)
    {
    }

//------------------------------------------------------------------------
//	isDependent
//------------------------------------------------------------------------
    abstract public boolean isDependent(SchItem pItem_);

//------------------------------------------------------------------------
//	disconnectAll
//------------------------------------------------------------------------
    public void disconnectAll()
    {
	    // Each port disconnects every connector it holds, which also clears and releases the peers
	    // in other items.
	    IIterator pIter = getAllPorts();
    	for (pIter.start(); !pIter.exhausted(); pIter.next())
    	{
    		((Port)pIter.getItem()).disconnectAll();
        }
    }

//------------------------------------------------------------------------
//  copy
//------------------------------------------------------------------------
    public void copy(SchItem schItem_)
    {
		// Supprimer les contacts
        m_Ports.clear();

		// Copier les contacts
        IIterator pIter = schItem_.getAllPorts();
		Port pPort = null;
    	for (pIter.start(); !pIter.exhausted(); pIter.next())
    	{
            // Existing ports were dropped without being disconnected first. Each port of schItem_
            // is then cloned, and addPort makes this element the owner of every clone.
            pPort=(Port)((Port)pIter.getItem()).makeSameObject();
            addPort(pPort);
		}
    }

//------------------------------------------------------------------------
//	AObject
//------------------------------------------------------------------------
//--------------/--------------------
//| Interface implementation
//--------------/--------------------
    public abstract void translate(double x_, double y_);

    public abstract boolean intersect(IBound rd_);

    public abstract VPoint gravityCenter();

    public abstract IBound clippingArea();

    public abstract IObject makeSameObject();

    protected abstract void _Draw(GraphicDevice gd_);

    public abstract boolean in(VPoint p_);

    public abstract void rotate(Angle angle_, VPoint center_);

//--------------/--------------------
//| Data
//--------------/--------------------
    protected Group m_Ports = new Group();
}

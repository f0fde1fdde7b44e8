/*
 * Port for link ends whose getConnector hands out the first unreserved connector in the group's
 * iteration order, ignoring point and tolerance. Cloning goes through the Port copy constructor,
 * which clones each connector.
 */
package com.renrirex.schematic.connectors;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.schematic.SchItem;

public class LinkPort extends Port
{
//------------------------------------------------------------------------
//	LinkPort
//------------------------------------------------------------------------
    public LinkPort()
    {
        // The cast selects LinkPort(SchItem), since a bare null would match LinkPort(LinkPort) as
        // well and be ambiguous.
        this((SchItem)null);
    }

//------------------------------------------------------------------------
//	LinkPort
//------------------------------------------------------------------------
    public LinkPort(SchItem pOwner_)
    {
	    super(pOwner_);
    }

//------------------------------------------------------------------------
//	LinkPort
//------------------------------------------------------------------------
    public LinkPort(LinkPort port_)
    {
        super(port_);
    }

//------------------------------------------------------------------------
//  Port
//------------------------------------------------------------------------
//--------------/--------------------
//| Interface implementation
//--------------/--------------------
    public IObject makeSameObject()
    {
        return new LinkPort(this);
    }

//------------------------------------------------------------------------
//	getConnector
//------------------------------------------------------------------------
    // Retourne le premier connecteur non reserve (la position et la tolerance sont ignorees)
    public Connector getConnector(VPoint point_, double tolerance_)
    {
	    IIterator iter = getItems();
	    Connector result = null;

	    iter.start();
	    // Any reserved connector, linked or only set aside, is skipped, and null comes back when
	    // every connector is reserved or the port is empty.
	    while ((!iter.exhausted())  && (result == null))
	    {
	        if (!((Connector)iter.getItem()).isReserved())
	        {
		        result = (Connector) iter.getItem();
	        }
	        iter.next();
	    }
	    return result;
    }
}

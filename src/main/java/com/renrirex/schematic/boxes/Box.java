/*
 * Abstract schematic item that counts as dependent on another item when that item is non-null and
 * lists this box among its connected items. Connector movement is a no-op here for subclasses to
 * override, and geometry and drawing stay abstract.
 */
package com.renrirex.schematic.boxes;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.schematic.SchItem;
import com.renrirex.schematic.connectors.Connector;

public abstract class Box extends SchItem {
//------------------------------------------------------------------------
//	Box
//------------------------------------------------------------------------
    public Box()
    {
    }

    /**
     * Runs SchItem's no-argument constructor, so the new box starts with no ports; copy(Box) is
     * the path that clones the other box's ports.
     */
    public Box(Box other_)
    {
    }

//------------------------------------------------------------------------
//	copy
//------------------------------------------------------------------------
    public void copy(Box box_) {
        // This overloads copy with a Box parameter and does not override copy(SchItem), so a call
        // whose argument is typed SchItem goes straight to SchItem.copy.
        super.copy(box_);
    }

//------------------------------------------------------------------------
//	isDependent
//------------------------------------------------------------------------
    public boolean isDependent(SchItem pItem_)
    {
        // A null item is never a dependency; otherwise isConnectedTo decides by checking whether
        // pItem_'s connected items include this box.
        boolean result = (pItem_ != null);

        if (result)
        {
            result = isConnectedTo(pItem_);
        }
	    return result;
    }


//------------------------------------------------------------------------
//	moveConnector
//------------------------------------------------------------------------
    public void moveConnector(Connector connector_,double dx_,double dy_)
    {
        // Redeclared so the three-argument form still forwards to this class's four-argument
        // version with moveConnected_ set to true.
        moveConnector(connector_,dx_,dy_,true);
    }

//------------------------------------------------------------------------
//	moveConnector
//------------------------------------------------------------------------
    public void moveConnector(Connector connector_,double dx_,double dy_,boolean moveConnected_)
    {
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
}

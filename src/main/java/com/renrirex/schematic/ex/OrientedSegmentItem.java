/*
 * Segment item whose layout is an OrientedSegmentLayout, built lazily by the inherited getLayout
 * through makeLayout; mode access and dolayout go to that layout, and the copy constructor carries
 * the model's mode over.
 */
package com.renrirex.schematic.ex;

import com.renrirex.core.IIJLObject;
import com.renrirex.schematic.ex.layout.ItemLayout;
import com.renrirex.schematic.ex.layout.OrientedSegmentLayout;

/**
 * OrientedSegmentItem : Element de schema avec un mode d'orientation (bord de fuite)
 * @see com.renrirex.schematic.ex.SegmentItem
 */
public class OrientedSegmentItem extends SegmentItem {
	
	public OrientedSegmentItem() { }
	public OrientedSegmentItem(OrientedSegmentItem model) {
	    super(model);
	    // The copy gets its own new OrientedSegmentLayout on first access, so the mode is copied
	    // into it explicitly.
	    setMode(model.getMode());
	}
	
	public ItemLayout makeLayout() {
		return new OrientedSegmentLayout(this);
	}
	
	public OrientedSegmentLayout getOrientedSegmentLayout() {
		// The cast relies on the layout having been built by makeLayout above.
		return (OrientedSegmentLayout)super.getLayout();
	}
	
	/**
     * Initialise le mode
     */
	public void setMode(int mode) {
		getOrientedSegmentLayout().setMode(mode);
	}
	
	/**
     * Rend le mode
     */
	public int getMode() {
		return getOrientedSegmentLayout().getMode();
	}
	
	/**
     * Clone
     */
    public IIJLObject makeDeepSame() {
        return new OrientedSegmentItem(this);
    }
    
    public void dolayout() {
		getOrientedSegmentLayout().dolayout();
	}
}

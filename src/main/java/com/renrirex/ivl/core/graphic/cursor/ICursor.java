package com.renrirex.ivl.core.graphic.cursor;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.mvc.view.Page;

/**
 * Cursor drawn over a page: the position is in scene coordinates, while in() takes a screen point.
 */
public interface ICursor {

    void setPosition(VPoint p);
    VPoint getPosition();
    void setPage(Page p);
    Page getPage();
    void draw(GraphicDevice gd, IBound rect);
    AObject getForm();
    boolean in(VPoint p);

}

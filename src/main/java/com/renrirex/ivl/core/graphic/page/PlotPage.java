package com.renrirex.ivl.core.graphic.page;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.mvc.decorator.PageDecorator;
import com.renrirex.graphic.mvc.event.PageEvent;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;


public class PlotPage extends Page{
    public PlotPage(){}
    public PlotPage(Scene scn, GraphicDevice gd, PageDecorator d){super(scn, gd, d);}
    public PlotPage(Page other){super(other);}
    /**
     * Null areas are ignored. The old area is read before setInternVisibleArea, so the event
     * carries both the previous and the new area. The device, the area and the visible objects
     * are updated before listeners, and listeners are not notified while printing.
     */
    public void setVisibleArea(IBound rview){
        if(!rview.isNull()) {
            PageEvent pe = new PageEvent(this);
            pe.setOldVisibleArea(getVisibleArea().dup());
            pe.setNewVisibleArea(rview.dup());

            if(getGraphicDevice()!=null)
                getGraphicDevice().setVisibleArea(rview);
            setInternVisibleArea(rview);
            updateVisibleObjects();
            if(!isPrinting())
                super.fireChangeVisibleArea(pe);

        }
    }

    public void setPrinting(boolean b){m_Printing = b;}
    public boolean isPrinting(){return m_Printing;}
    private boolean m_Printing = false;
}

/*
 * Declares what any graphic page must offer: title and grid settings, a printing flag, update and
 * create hooks, a parent panel, a graphic device, drawing, teardown, and serialization through
 * IIVLSerializable.
 */
package com.renrirex.ivl.core.graphic.page;

import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.ivl.ihm.xml.IIVLSerializable;


public interface IGraphicPage extends IIVLSerializable {
     public void setTitle(String title);
     public String getTitle();
      public void showGrid(boolean b);
     public boolean isGridVisible();
       public void setPrinting(boolean b);
       public void update();
       public void create();
     public void setParent(IGraphPanel p);
     public IGraphPanel getParent();
    public void deleteGraphicPage();
    public void setGraphicDevice(GraphicDevice gd);
    public GraphicDevice getGraphicDevice();
       public void onDraw();
 }

/*
 * Adds to a graphic page one statistic plot that can be set, read and tested, and layout
 * recalculation.
 */
package com.renrirex.ivl.core.graphic.page;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;


public interface IStatisticPage extends IGraphicPage{
    public void setStatisticPlot(AObject plot);
    public AObject getStatisticPlot();
    public boolean hasStatisticPlot();
     public void recalcLayout(IBound bound);
}

/*
 * Declares a titled page region drawn into an AWT component: title text and font, window
 * rectangle, visible area, layout recalculation within a bound, and access to its graphic device.
 */
package com.renrirex.ivl.core.graphic.page;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.TFontEx;

import java.awt.Component;
import java.awt.Graphics;


public interface ISubPage {
    public void setTitle(String title);
    public String getTitle();
    public void setTitleFont(TFontEx font);
    public TFontEx getTitleFont();
    public void setWindowRect(IBound rect) ;
    public void setVisibleArea(IBound rview) ;
    public void recalcLayout(IBound area) ;
    public void update(Component c, Graphics g) ;
    public GraphicDevice getGraphicDevice();

}

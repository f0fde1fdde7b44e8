/*
 * Declares what a title object offers beyond IObject: alignment against a bound with an offset,
 * font and text colour, text, size, a preferred size measured on a graphic device, and placement
 * within a device window.
 */
package com.renrirex.graphic.core.text;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.utils.TAlign;

public
interface Title extends IObject
{ 
    public void alignOn(IBound Area, TAlign Al, double Off);

    public void    setFont(TFont F);
    public TFont getFont();

    public void  setTextColor(Color C);
    public Color getTextColor();

    public void   setText(String Txt);
    public String getText();

    public void   setSize(VPoint P);
    public VPoint getPreferredSize(GraphicDevice gd);

    public void setWindowPosition(GraphicDevice gd, int Border, int Nb);

}

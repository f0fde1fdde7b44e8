/*
 * Copies a property value: the parent cloner runs first, and for the six IVL value types its
 * result is replaced by the copy the value makes of itself.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.tools.ValueCloner;
import com.renrirex.ivl.core.graphic.PlotMarker;
import com.renrirex.ivl.core.graphic.cursor.PlotCursor;
import com.renrirex.ivl.core.graphic.style.CloseStyle;
import com.renrirex.ivl.core.graphic.style.OpenStyle;

public class IVLCloner extends ValueCloner
{
  public Object clonePropertyValue(IProperty prop) {
    Object result=null;
    // The parent's result survives only for values that match none of the types tested below.
    result=super.clonePropertyValue(prop);
    // prop is dereferenced here, so it must be non-null.
    Object value=prop.getValue();
    if (value instanceof OpenStyle)
      result=((OpenStyle)value).makeSameObject();
    else
      if (value instanceof CloseStyle)
        result=((CloseStyle)value).makeSameObject();
      else
        if (value instanceof PlotMarker)
          result=((PlotMarker)value).makeSame();
        else
          if (value instanceof PlotCursor)
            result=((PlotCursor)value).makeSame();
          else
            if (value instanceof ScrollParameter)
                result=((ScrollParameter)value).makeSame();
            else
              if (value instanceof PlotColorProperty)
                  result=((PlotColorProperty)value).makeSame();
    return result;
  }
}

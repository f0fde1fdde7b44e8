/*
 * Picks the editor component for a property from the class of its value. determinePropertyType
 * maps the six IVL value types to codes 31 to 36, but only when the parent builder returns 0.
 * buildComponent turns each of those codes into a new component and sends every other code back to
 * the parent.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.tools.PropertyComponentBuilder;
import com.renrirex.ivl.core.graphic.PlotMarker;
import com.renrirex.ivl.core.graphic.cursor.PlotCursor;
import com.renrirex.ivl.core.graphic.style.CloseStyle;
import com.renrirex.ivl.core.graphic.style.OpenStyle;

import java.awt.Component;

public class IVLBuilder extends PropertyComponentBuilder
{
  public Component buildComponent(IProperty prop)
  {
    Component result=null;
    int type=determinePropertyType(prop);
    switch (type){
      // Each call creates a fresh component; nothing is cached between properties.
      case s_CLOSE_STYLE :
        result=new CloseStyleComponent();
        break;
      case s_OPEN_STYLE :
        result=new OpenStyleComponent();
        break;
      case s_MARKER :
        result=new MarkerComponent();
        break;
      case s_PLOT_CURSOR :
        result=new PlotCursorComponent();
        break;
      case s_SCROLL_PARAMETER :
        result=new ScrollComponent();
        break;
      case s_PLOT_COLOR_PROPERTY :
        result=new PlotColorComponent();
        break;

      // Codes the parent recognised, and 0 itself, are built by the parent.
      default :
        result=super.buildComponent(prop);
    }
    return result;
  }

  protected int determinePropertyType(IProperty prop)
  {
    int result=super.determinePropertyType(prop);
    // Type non reconnu par la classe parente
    if (result==0) {
        Object value=null;
        // A null property leaves the result at 0.
        if (prop!=null) {
          value=prop.getValue();
          if (value instanceof CloseStyle)
            result=s_CLOSE_STYLE;
          else
            if (value instanceof OpenStyle)
              result=s_OPEN_STYLE;
            else
              if (value instanceof PlotMarker)
                result=s_MARKER;
              else
                if (value instanceof PlotCursor)
                  result=s_PLOT_CURSOR;
                else
                  if (value instanceof ScrollParameter)
                    result=s_SCROLL_PARAMETER;
                 else
                    if (value instanceof PlotColorProperty)
                      result=s_PLOT_COLOR_PROPERTY;
        }
    }
    return result;
  }

  /**
   * For example, a property holding a PlotMarker gets code 33 and is edited by a MarkerComponent.
   */
  public final static int s_CLOSE_STYLE=31;
  public final static int s_OPEN_STYLE=32;
  public final static int s_MARKER=33;
  public final static int s_PLOT_CURSOR=34;
  public final static int s_SCROLL_PARAMETER=35;
  public final static int s_PLOT_COLOR_PROPERTY=36;
}

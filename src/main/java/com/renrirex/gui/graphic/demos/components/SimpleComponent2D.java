/*
 * Sets up a JCorePanel2D for the demos with a Controller2D for input and proportional visibility.
 * It adds a scale and a legend as decorators, a 640 by 480 size, a grid, and a selection with
 * editors for text markers and links.
 */
package com.renrirex.gui.graphic.demos.components;

import com.renrirex.gui.graphic.components.JCorePanel2D;
import com.renrirex.gui.graphic.controller.Controller2D;
import com.renrirex.gui.graphic.decorator.BasicScale;
import com.renrirex.gui.graphic.decorator.Legend2D;
import com.renrirex.gui.graphic.diagram.elements.DefaultLink;
import com.renrirex.gui.graphic.diagram.selection.LinkEditor;
import com.renrirex.gui.graphic.elements.TextMarker2D;
import com.renrirex.gui.graphic.policies.ProportionalVisibilityPolicies;
import com.renrirex.gui.graphic.selection.DefaultSelection2D;
import com.renrirex.gui.graphic.selection.RotableRectangle2DEditor;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.Dimension;
import java.awt.geom.Rectangle2D;

public class SimpleComponent2D extends JCorePanel2D
{
  public SimpleComponent2D()
  {
    super();
    setController(new Controller2D());
    setVisibilityPolicies(new ProportionalVisibilityPolicies());

    getDecorators().add(new BasicScale());

    // The legend is given the scene and is pinned to the bottom-right corner.
    Legend2D legend = new Legend2D(getScene());
    legend.setAlignement(Bounds.RIGHT | Bounds.BOTTOM);
    getDecorators().add(legend);

    // Preferred size, client rect and component rect all start at 640 by 480 from the origin, so
    // the client area and the component area begin identical.
    setPreferredSize(new Dimension(640, 480));
    setClientRect(new Rectangle2D.Double(0, 0, 640, 480));
    setComponentRect(new Rectangle2D.Double(0, 0, 640, 480));
    setGridEnabled(true);
    DefaultSelection2D selection = new DefaultSelection2D();
    selection.addElement2DEditorClass(TextMarker2D.class, RotableRectangle2DEditor.class);
    selection.addElement2DEditorClass(DefaultLink.class, LinkEditor.class);
    setSelection(selection);
  }
}

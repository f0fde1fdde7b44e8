/*
 * Opens a window with the demo toolbar above a SimpleComponent2D placed straight in the content
 * pane. After the toolbar and layout are built, the constructor swaps in a visibility policy that
 * refits the client rect whenever the component rect changes. It also swaps in a selection with
 * editors for images and links. Both replacements run even when building the toolbar failed.
 */
package com.renrirex.gui.graphic.demos;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.demos.components.SimpleComponent2D;
import com.renrirex.gui.graphic.demos.tools.GraphicDemosUtilities;
import com.renrirex.gui.graphic.diagram.elements.DefaultLink;
import com.renrirex.gui.graphic.diagram.selection.LinkEditor;
import com.renrirex.gui.graphic.elements.Image2D;
import com.renrirex.gui.graphic.policies.VisibilityPolicies;
import com.renrirex.gui.graphic.selection.DefaultSelection2D;
import com.renrirex.gui.graphic.selection.RotableRectangle2DEditor;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.BorderLayout;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.jdom2.JDOMException;

public class GraphicDemo2 extends JFrame
{
  public GraphicDemo2()
  {
    try
    {
      createObject();
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }

    // Replaces the ProportionalVisibilityPolicies installed by SimpleComponent2D.
    m_SimpleComponent2D.setVisibilityPolicies(new VisibilityPolicies()
    {
      // Changes made to the client rect itself are left as they are.
      public void clientRectChanged(JComponent2D cmp, Rectangle2D.Double oldClientRect, Rectangle2D.Double newClientRect)
      {
      }

      public void componentRectChanged(JComponent2D cmp, Rectangle2D.Double oldCmpRect, Rectangle2D.Double newCmpRect)
      {
        Rectangle2D.Double newClientRect = new Rectangle2D.Double();
        // Scales from the current client and component rects into a fresh rectangle, then centres
        // it on both axes against the current client rect, with zero offsets, before applying it.
        Bounds.scaleGreater(cmp.getClientRectRef(), cmp.getComponentRectRef(), newClientRect);
        Bounds.align(newClientRect, cmp.getClientRectRef(), Bounds.HCENTER | Bounds.VCENTER, 0, 0);
        cmp.setClientRect(newClientRect);
      }
    });
    // This selection replaces the one SimpleComponent2D sets up, so here Image2D elements, such as
    // the one InsertSurcouf adds, get a RotableRectangle2DEditor while TextMarker2D elements no
    // longer get one.
    DefaultSelection2D sel = new DefaultSelection2D();
    sel.addElement2DEditorClass(Image2D.class, RotableRectangle2DEditor.class);
    sel.addElement2DEditorClass(DefaultLink.class, LinkEditor.class);
    m_SimpleComponent2D.setSelection(sel);
  }

  private void createObject() throws JDOMException
  {
    m_ToolBar = GraphicDemosUtilities.makeResource(m_SimpleComponent2D);
  }

  private void jbInit() throws Exception
  {
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);
    this.getContentPane().add(m_ToolBar, BorderLayout.NORTH);
    this.getContentPane().add(m_SimpleComponent2D, BorderLayout.CENTER);
  }

  public static void main(String[] args)
  {
    try
    {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
    GraphicDemo2 graphicdemos = new GraphicDemo2();
    graphicdemos.pack();
    graphicdemos.setVisible(true);
  }

  SimpleComponent2D m_SimpleComponent2D = new SimpleComponent2D();
	JToolBar m_ToolBar;
}

/*
 * Opens a window with the demo toolbar above a JPanel2D that shows a SimpleComponent2D. The
 * constructor builds the toolbar from the demo XML resources first and then lays out the frame. An
 * exception in either step is only printed, and the frame is still constructed.
 */
package com.renrirex.gui.graphic.demos;

import com.renrirex.gui.graphic.components.JPanel2D;
import com.renrirex.gui.graphic.demos.components.SimpleComponent2D;
import com.renrirex.gui.graphic.demos.tools.GraphicDemosUtilities;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.UIManager;

import org.jdom2.JDOMException;

public class GraphicDemo1 extends JFrame
{
  public GraphicDemo1()
  {
		try
    {
      // Has to run before jbInit, which adds m_ToolBar to the content pane; if it throws, jbInit
      // is skipped.
      createObject();
      jbInit();
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }

  private void createObject() throws JDOMException
  {
		m_ToolBar = GraphicDemosUtilities.makeResource(m_SimpleComponent2D);
  }

  private void jbInit() throws Exception
  {
    this.setDefaultCloseOperation(EXIT_ON_CLOSE);
    this.getContentPane().add(m_ToolBar, BorderLayout.NORTH);
    this.getContentPane().add(m_Panel2D, BorderLayout.CENTER);
    m_Panel2D.setView(m_SimpleComponent2D);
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
    GraphicDemo1 graphicdemos = new GraphicDemo1();
    graphicdemos.pack();
    graphicdemos.setVisible(true);
  }

  JPanel2D m_Panel2D = new JPanel2D();
  SimpleComponent2D m_SimpleComponent2D = new SimpleComponent2D();
	JToolBar m_ToolBar;
}

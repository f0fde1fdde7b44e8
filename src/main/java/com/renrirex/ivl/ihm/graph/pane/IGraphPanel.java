/*
 * Operations a graphic panel exposes to its frame: building through makePanel with the
 * initPopupMenus and makeSpecification hooks, parent and popup access, title, redraw, action
 * dispatch and image capture. As an ActionListener it also receives its own menu commands.
 */
package com.renrirex.ivl.ihm.graph.pane;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;

import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.JPopupMenu;

/**
 * Contract for the graphic panel
 */
public interface IGraphPanel extends ActionListener {

  public void makePanel(IVLGraphicPanel parent);
  
  public void initPopupMenus();
  
  public void makeSpecification();
  
  public void showPopupMenu(VPoint position);
  
  public void setParentFrame(IVLGraphicPanel parent);
  public IVLGraphicPanel getParentFrame();
  public boolean hasParentFrame();
  
  public void setPopupMenu(JPopupMenu popup);
  public JPopupMenu getPopupMenu();
 
  public void setTitle(String title);
     
  public void update();

  /**
   * actionType is an IVLGraphicFrame action code, and what param means depends on the action.
   */
  public void forwardAction(int actionType, String param);  
  
  public BufferedImage captureFigure();
  
}

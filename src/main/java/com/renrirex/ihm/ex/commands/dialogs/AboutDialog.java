/*
 * Modal about box that shows an AboutPanel above a close button and centres itself on its screen.
 * Construction only creates the panel, so build must be called before showing, and again after
 * setPanel. build empties the content pane, has the panel build itself, adds the panel and the
 * button, then packs and positions the window. Closing by the button or by the window frame only
 * hides the dialog, so the same instance can be shown again.
 */
package com.renrirex.ihm.ex.commands.dialogs;

import com.renrirex.ihm.ex.commands.components.AboutPanel;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;

public class AboutDialog extends JDialog implements ActionListener
{
  public AboutDialog(Dialog Parent)
  {
    super(Parent,true);

    // The graphics configuration captured here supplies the screen bounds that build uses for
    // centring.
    m_GC = this.getGraphicsConfiguration();
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        AboutDialog.this.setVisible(false);
      }
    });
    m_Panel = new AboutPanel();
  }

  public AboutDialog(Frame Parent)
  {
    super(Parent,true);
    m_GC = this.getGraphicsConfiguration();
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        AboutDialog.this.setVisible(false);
      }
    });
    m_Panel = new AboutPanel();
  }

  public AboutPanel getPanel()
  {
    return m_Panel;
  }

  public void setPanel(AboutPanel AP)
  {
    m_Panel = AP;
 }

  public void build()
  {
    Dimension D  = null;
    int       X  = 0;
    int       Y  = 0;

    // Clearing the pane first lets build run repeatedly without stacking duplicate panels and
    // buttons.
    this.getContentPane().removeAll();
    m_Panel.build();
    this.getContentPane().setLayout(new BorderLayout());
    this.getContentPane().add(m_Panel,BorderLayout.CENTER);

    m_ButtonOK = new JButton("Fermer");
    m_ButtonOK.setActionCommand("ABOUT BOX - QUIT");
    m_ButtonOK.addActionListener(this);

    this.getContentPane().add(m_ButtonOK,BorderLayout.SOUTH);
    this.setTitle("A propos ...");
    this.pack();

    D = this.getSize();
    // Centres on the screen, not on the parent; for example, screen bounds x=0 and width 1920 with
    // a dialog 400 wide give X = 0 + (1920-400)/2 = 760.
    X = m_GC.getBounds().x + (int) ((m_GC.getBounds().width - D.getWidth())/2);
    Y = m_GC.getBounds().y + (int) ((m_GC.getBounds().height - D.getHeight())/2);
    this.setLocation(X,Y);
 }

  /**
   * ActionEvent
   **/
  public void actionPerformed(ActionEvent evt)
  {
    if (evt.getActionCommand().equals("ABOUT BOX - QUIT"))
    {
      setVisible(false);
    }
  }

  private GraphicsConfiguration m_GC       = null;
  private AboutPanel            m_Panel    = null;
  private JButton               m_ButtonOK = null;
}

/*
 * Modal question box showing an icon, a stack of centred message lines and two to four buttons,
 * and reporting the pressed button as its index 0 to 3. Callers add messages, set the button count
 * and titles, show the dialog and read getValue; closing the window instead yields the value given
 * to setExitResult. initFrame rebuilds the whole content pane from the current icon name, message
 * list and button count. addMessage calls it itself, but manageButtons and clear do not, so
 * initFrame and pack must follow them for the change to appear.
 */
package com.renrirex.ihm.ex.commands.dialogs;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class InterrogationDialog extends JDialog implements ActionListener	
{
  public InterrogationDialog(Dialog Parent)
  {
    super(Parent, true);
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        // For a close by the window frame, the result becomes the configured exit value, and
        // JDialog's default handling hides the dialog.
        m_Result = m_ExitResult;
      }
    });
    m_IconName = s_IconName;
    // The warning image is registered under a fixed name shared by every instance, so each
    // construction loads it again under the same key.
    IconManager.loadIcon(s_IconName, s_IconFileName);
    // createElements must run before initFrame, which reads m_Text and the buttons created here.
    createElements();
    initFrame();
    pack();
  }

  public InterrogationDialog(Frame Parent)
  {
    super(Parent, true);
    this.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent evt)
      {
        m_Result = m_ExitResult;
      }
    });
    m_IconName = s_IconName;
    IconManager.loadIcon(s_IconName, s_IconFileName);
    createElements();
    initFrame();
    pack();
  }

  public String getIconName()
  {
    return m_IconName;
  }

  public void setIconName(String IName)
  {
    m_IconName = IName;
    // Updates the label now in the frame; because initFrame rebuilds that label from m_IconName,
    // the choice survives later rebuilds.
    m_Image.setIcon(IconManager.getIcon(m_IconName));
  }

  public int getValue()
  {
    return m_Result;
  }

  public void addMessage(String S)
  {
    // Each message becomes its own centred label in one grid row, and the dialog is rebuilt and
    // repacked after every addition.
    JLabel Lbl = new JLabel();
    Lbl.setText(S);
    Lbl.setHorizontalAlignment(SwingConstants.CENTER);
    m_Text.append(Lbl);
    initFrame();
    pack();
  }

  public void clear()
  {
    // Only empties the list; the old labels stay on screen until initFrame runs again.
    m_Text.clear();
  }

  /**
   * ActionEvent
   **/
  public void actionPerformed(ActionEvent e)
  {
    // The button index maps straight to the result; for example, the third button yields 2.
    if (e.getActionCommand().equals("IntDlg - Button0"))
    {
      m_Result = 0;
      setVisible(false);
    }
    if (e.getActionCommand().equals("IntDlg - Button1"))
    {
      m_Result = 1;
      setVisible(false);
    }
    if (e.getActionCommand().equals("IntDlg - Button2"))
    {
      m_Result = 2;
      setVisible(false);
    }
    if (e.getActionCommand().equals("IntDlg - Button3"))
    {
      m_Result = 3;
      setVisible(false);
    }
  }

  public void setExitResult(int ER)
  {
    m_ExitResult = ER;
  }

  public void manageButtons(int NbB)
  {
    // Counts outside 2..4 are ignored and the previous count is kept.
    if ((NbB >= 2) && (NbB <= 4))
    {
      m_NbButtons = NbB;
    }
  }

  public void setButtonTitle(int Num, String T)
  {
    // Titles can be set on all four buttons, even ones hidden by the current count; any other
    // number is ignored.
    switch(Num)
    {
      case 0 : m_Button0.setText(T);
               break;
      case 1 : m_Button1.setText(T);
               break;
      case 2 : m_Button2.setText(T);
               break;
      case 3 : m_Button3.setText(T);
               break;
      default: break;
    }
  }

  private void createElements()
  {
    m_Button0 = new JButton("");
    m_Button0.setActionCommand("IntDlg - Button0");
    m_Button0.addActionListener(this);

    m_Button1 = new JButton("");
    m_Button1.setActionCommand("IntDlg - Button1");
    m_Button1.addActionListener(this);

    m_Button2 = new JButton("");
    m_Button2.setActionCommand("IntDlg - Button2");
    m_Button2.addActionListener(this);

    m_Button3 = new JButton("");
    m_Button3.setActionCommand("IntDlg - Button3");
    m_Button3.addActionListener(this);

    m_Text = new Array();
  }

  public void initFrame()
  {
    this.getContentPane().removeAll();
    this.getContentPane().setLayout(new BorderLayout());
    // A new icon label is created on each rebuild, and it becomes the label that setIconName
    // updates.
    m_Image = new JLabel(IconManager.getIcon(m_IconName));
    this.getContentPane().add(m_Image,BorderLayout.WEST);

    // With no messages, the centre region is left empty.
    if (m_Text.getCount() != 0)
    {
      JPanel Pan = new JPanel();
      // The grid has one row per message; for example, three messages give a 3x1 grid.
      Pan.setLayout(new GridLayout(m_Text.getCount(),1));
      IIterator iter = m_Text.getItems();
      iter.start();
      while(!iter.exhausted())
      {
        Pan.add( (JLabel) iter.getItem());
        iter.next();
      }
      this.getContentPane().add(Pan,BorderLayout.CENTER);
    }

    JPanel Pan = new JPanel();
    Pan.setLayout(new FlowLayout());

    Pan.add(m_Button0);
    Pan.add(m_Button1);
    // Buttons 0 and 1 always appear, button 2 appears for counts 3 and 4, and button 3 only for 4.
    if (m_NbButtons >= 3) { Pan.add(m_Button2); }
    if (m_NbButtons == 4) { Pan.add(m_Button3); }

    this.getContentPane().add(Pan, BorderLayout.SOUTH);
  }

  private int    m_NbButtons    = 2;
  private JLabel m_Image;
  private JButton m_Button0;
  private JButton m_Button1;
  private JButton m_Button2;
  private JButton m_Button3;

  /**
   * Keeps the last outcome across showings until a button press or a window close overwrites it.
   */
  private int      m_Result      = 0;
  private int      m_ExitResult  = 0;

  private Array    m_Text;
  private String   m_IconName    = "";

  private  static final String s_IconFileName = "Warning.gif";
  private  static final String s_IconName     = "JRenrirex-YesNo-icon";
}

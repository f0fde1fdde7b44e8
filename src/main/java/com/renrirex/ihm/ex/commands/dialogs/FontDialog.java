/*
 * Modal font and colour chooser that wraps a FontPanel with Valider, Annuler and Default buttons.
 * Each constructor records an opening font and colour, lays out the panel and the buttons, and
 * preselects the opening values; showFontDialog sets both again before showing. Validating hides
 * the dialog and keeps the panel's choice, while cancelling or closing the window restores the
 * opening font and colour. After the blocking setVisible returns, the caller reads getResult and
 * then getSelectedFont and getSelectedColor.
 */
package com.renrirex.ihm.ex.commands.dialogs;

import com.renrirex.ihm.components.FontPanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class FontDialog extends JDialog implements ActionListener, WindowListener
{

  public FontDialog(Frame parent)
  {
    super(parent);
    p_FontPane = new FontPanel();
    this.addWindowListener(this);
    this.setTitle("Sélection d'une police de caractères");
    this.setModal(true);
    // The field initializers have already run, so the fallback of a 12-point plain "Default" font
    // in black is in place; cancel will return to it.
    p_OpeningFont  = p_DefaultFont;
  p_OpeningColor = p_DefaultColor;
  initFrame();
    p_FontPane.setSelectedFont(p_OpeningFont,p_OpeningColor);
    this.pack();
    this.setResizable(false);
  }

  public FontDialog(Frame parent,
                    Font  selectedFont,
                    Color c)
  {
    super(parent);
    p_FontPane = new FontPanel(selectedFont,c);
    this.addWindowListener(this);
    this.setTitle("Sélection d'une police de caractères");
    this.setResizable(false);
    this.setModal(true);
    // The caller's font becomes the value that cancel restores, so it must not be null, because
    // cancel calls its getters.
    p_OpeningFont  = selectedFont;
    p_OpeningColor = c;
    initFrame();
    p_FontPane.setSelectedFont(selectedFont, c);
    this.pack();
  }

  public FontDialog(Frame parent,
                    String[] f)
  {
    super(parent);
    p_FontPane = new FontPanel(f);
    this.addWindowListener(this);
    this.setTitle("Sélection d'une police de caractères");
    this.setResizable(false);
  this.setModal(true);
  p_OpeningFont  = p_DefaultFont;
  p_OpeningColor = p_DefaultColor;

  initFrame();
  p_FontPane.setSelectedFont(p_OpeningFont, p_OpeningColor);
    this.pack();
  }

  private void initFrame()
  {
    p_Valid   = new JButton("Valider");
    p_Valid.setActionCommand("FD VALID");
    p_Valid.addActionListener(this);

    p_Cancel  = new JButton("Annuler");
    p_Cancel.setActionCommand("FD CANCEL");
    p_Cancel.addActionListener(this);

    p_Default = new JButton("Default");
    p_Default.setActionCommand("FD DEFAULT");
    p_Default.addActionListener(this);

    JPanel              Pane;
    GridBagLayout       gbl = new GridBagLayout();
    GridBagConstraints  gbc = new GridBagConstraints();

    this.getContentPane().setLayout(gbl);

  // The layout has a single column: the font panel spans rows 0 to 2 and the button row sits in
  // row 3.
  gbc.gridwidth  = 1;
  gbc.gridheight = 3;
  gbc.fill       = GridBagConstraints.BOTH;
  gbc.insets     = new Insets(10,2,10,2);
  this.getContentPane().add(p_FontPane,gbc);

  gbc.gridx      = 0;
  gbc.gridy      = 3;
    // The top inset is 0 because the panel above already has a 10-pixel bottom inset.
    gbc.insets     = new Insets(0,10,10,10);
  gbc.fill       = GridBagConstraints.HORIZONTAL;
  gbc.gridwidth  = 1;
  gbc.gridheight = 1;
  // GridLayout gives the three buttons equal widths with 5-pixel gaps.
  Pane = new JPanel(new GridLayout(1,3,5,5));
  Pane.add(p_Valid);
  Pane.add(p_Cancel);
  Pane.add(p_Default);
  this.getContentPane().add(Pane,gbc);
  }

  public void setDefaultFont( String name,
  			                      int    style,
                              int    size,
                              Color  c        )
  {
    // This changes only the panel's default, which the Default button applies; cancel still
    // restores the opening font, not this one.
    p_FontPane.setDefaultFont(name,style,size,c);
  }

  public Font getDefaultFont()
  {
    return p_FontPane.getDefaultFont();
  }

  public Font getSelectedFont()
  {
    return p_FontPane.getSelectedFont();
  }

  public Color getSelectedColor()
  {
    return p_FontPane.getSelectedColor();
  }

    /**
    *ActionEvent
    **/
    public void actionPerformed(ActionEvent e) {


      // The panel already holds the chosen font and colour, so accepting only records s_OK and
      // hides the dialog.
      if (e.getActionCommand().compareTo("FD VALID") == 0)
      {
        // On ne fait rien
        setResult(s_OK);
        setVisible(false);
      }

      if (e.getActionCommand().compareTo("FD CANCEL") == 0)
      {
        // On repositionne l'ancienne fonte
        p_FontPane.setSelectedFont(  new Font(p_OpeningFont.getName(),
                                              p_OpeningFont.getStyle(),
                                              p_OpeningFont.getSize() ),
                                     p_OpeningColor );
        setResult(s_CANCEL);
        setVisible(false);
      }

      // Resets the selection without closing the dialog or setting a result; the user still has to
      // validate or cancel.
      if (e.getActionCommand().compareTo("FD DEFAULT") == 0)
      {
        // On force la fonte par defaut !
        p_FontPane.setSelectedFont( p_FontPane.getDefaultFont(),
                                    p_FontPane.getDefaultColor());
      }
    }

  /**
   * The given font and colour become both the preselection and the values cancel returns to.
   * Because the dialog is modal, this method returns only after it is hidden.
   */
  public void showFontDialog(Font f, Color c)
  {
    p_FontPane.setSelectedFont(f, c);
    p_OpeningFont  = f;
  p_OpeningColor = c;
    this.pack();
    this.setVisible(true);
  }
  
  public void 	windowActivated(WindowEvent e) {}
  public void 	windowClosed(WindowEvent e) {}
  public void 	windowClosing(WindowEvent e) 
  { 
    // Acts only when the event comes from the dialog itself, restoring the opening values as
    // cancel does; hiding is left to JDialog's default close handling.
    if (e.getSource().equals(e.getWindow()))
    {
      setResult(s_CANCEL);
      p_FontPane.setSelectedFont(new Font(p_OpeningFont.getName(), 
                                          p_OpeningFont.getStyle(),
                                         p_OpeningFont.getSize() ), 
                                 p_OpeningColor);
    }
  }
  public void 	windowDeactivated(WindowEvent e) {}
  public void 	windowDeiconified(WindowEvent e) {}
  public void 	windowIconified(WindowEvent e) {}
  public void 	windowOpened(WindowEvent e) {}

  public void setResult(int result)
  {
    m_Result = result;
  }

  public int getResult()
  {
    return m_Result;
  }

  private FontPanel p_FontPane  =  null;
  private JButton   p_Valid     =  null;
  private JButton   p_Cancel    =  null;
  private JButton   p_Default   =  null;
private Font      p_DefaultFont  = new Font("Default",Font.PLAIN,12);
private Color     p_DefaultColor = Color.black;
private Font      p_OpeningFont  = null;
private Color     p_OpeningColor = null;
/**
 * Stays -1 until validate, cancel or a window close sets s_OK (0) or s_CANCEL (2). It is not reset
 * between showings.
 */
private int       m_Result       = -1;

/**
 * These are the result codes callers compare against getResult; this dialog never sets the value
 * 1.
 */
public static int s_OK     = 0;
public static int s_CANCEL = 2;    
}

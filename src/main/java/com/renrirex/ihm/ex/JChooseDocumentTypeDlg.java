/*
 * Dialog that lists the titles of the document templates supplied by an iterator and lets the user
 * pick one. The OK button and a left double-click on an entry both store the selected title, set
 * the OK flag and hide the dialog, while Annuler clears both values and hides it. Callers read
 * isOK and getSelection once the dialog is hidden, which for a modal dialog is when
 * setVisible(true) returns.
 */
package com.renrirex.ihm.ex;

import com.renrirex.dcp.iterators.IIterator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JChooseDocumentTypeDlg extends JDialog
{
  public JChooseDocumentTypeDlg (IIterator docsTemplate, Frame frame, String title, boolean modal)

  {
    super( frame, title, modal );
    try
    {
      // Components are built and packed first, then the fixed setSize below replaces the packed
      // size; an exception here is only printed.
      jbInit();
      pack();
    }
    catch( Exception ex )
    {
      ex.printStackTrace();
    }
    setSize( 319, 283 );
    setLocationRelativeTo( frame );

    // The model is attached before it is filled, so the list shows each title as it is added.
    DocumentsList.setModel( m_ListModel );

    // Each item must be a JMultiDocumentTemplate or the cast fails. Titles appear in iteration
    // order, and only the title string is kept, so getSelection cannot tell apart two templates
    // with the same title.
    docsTemplate.start();
    while( !docsTemplate.exhausted() )
    {
      m_ListModel.addElement((( JMultiDocumentTemplate )docsTemplate.getItem()).getTitle() );
      docsTemplate.next();
    }
  }

  void jbInit () throws Exception

  {
    OK.setActionCommand( "OK" );
    OK.setText( "OK" );
    OK.setBounds( new Rectangle( 62, 206, 84, 33 ) );
    OK.addActionListener( new JChooseDocumentTypeDlg_OK_actionAdapter( this ) );
    Annuler.setActionCommand( "Annuler" );
    Annuler.setText( "Annuler" );
    Annuler.setBounds( new Rectangle( 161, 206, 84, 33 ) );
    Annuler.addActionListener( new JChooseDocumentTypeDlg_Annuler_actionAdapter( this ) );
    // With a null layout every component sits at the absolute bounds set here, so positions do not
    // follow resizing.
    MainPanel.setLayout( null );
    DocumentsList.setBorder( BorderFactory.createEtchedBorder() );
    DocumentsList.setMaximumSize( new Dimension( 32000, 32000 ) );
    DocumentsList.setPreferredSize( new Dimension( 10, 10 ) );
    DocumentsList.setBounds( new Rectangle( 29, 7, 187, 150 ) );
    ListPanel.setBorder( BorderFactory.createEtchedBorder() );
    ListPanel.setBounds( new Rectangle( 43, 29, 243, 169 ) );
    ListPanel.setLayout( null );
    LabelChoice.setText( "Choisissez un type de document" );
    LabelChoice.setBounds( new Rectangle( 43, 9, 200, 17 ) );
    // A null title passed to the constructor is replaced by an empty string.
    if( this.getTitle() == null )
      this.setTitle( "" );
    this.getContentPane().add( MainPanel, BorderLayout.CENTER );
    MainPanel.add( ListPanel, null );
    ListPanel.add( DocumentsList, null );
    MainPanel.add( OK, null );
    MainPanel.add( Annuler, null );
    MainPanel.add( LabelChoice, null );

    // Double-clicking an entry acts as a shortcut for OK.
    DocumentsList.addMouseListener(
     new MouseAdapter()
     {
       public void mouseClicked (MouseEvent e)
       {
         onMouseClick( e );
       }
     } );
  }

  public void onMouseClick (MouseEvent evt)
  {
    // Only a left-button click with a count of exactly 2 confirms; a triple click reports a count
    // of 3 and is ignored.
    if( SwingUtilities.isLeftMouseButton( evt )
     && evt.getClickCount() == 2 )
    {
      String selection = ( String )DocumentsList.getSelectedValue();
      // With nothing selected the dialog stays open and the stored values are left unchanged.
      if( selection != null )
      {
        setOK( true );
        setSelection( selection );
        setVisible( false );
      }
    }
  }

  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ********************SERVICES D'ACCES*********************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  public boolean isOK ()
  {
    return m_IsOK;
  }

  protected void setOK (boolean isOK)
  {
    m_IsOK = isOK;
  }

  public String getSelection ()
  {
    return m_Selection;
  }

  protected void setSelection (String value)
  {
    m_Selection = value;
  }

  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ********************ACTIONS INTERFACE*********************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  void OK_actionPerformed (ActionEvent e)

  {
    String selection = ( String )DocumentsList.getSelectedValue();
    // Same rule as the double-click: pressing OK with nothing selected does nothing.
    if( selection != null )
    {
      setOK( true );
      setSelection( selection );
      setVisible( false );
    }
  }

  void Annuler_actionPerformed (ActionEvent e)
  {

    // Clearing both fields means a title chosen earlier is not reported after cancelling.
    setOK( false );
    setSelection( null );
    setVisible( false );
  }

  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ********************ATTRIBUTS INTERFACES*********************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  /* ****************************************************************** */
  private JPanel MainPanel = new JPanel();

  private JButton OK = new JButton();

  private JButton Annuler = new JButton();

  /**
   * Its entries are the String titles, which both confirm paths cast back from getSelectedValue.
   */
  private JList DocumentsList = new JList();

  private JPanel ListPanel = new JPanel();

  private JLabel LabelChoice = new JLabel();

  private DefaultListModel m_ListModel = new DefaultListModel();

  /**
   * Indique si la selection s'est bien opérée.
   */
  private boolean m_IsOK = false;

  /**
   * Closing through the window's close button only hides the dialog and leaves these fields alone,
   * so a fresh dialog then reports false and null.
   */
  private String m_Selection = null;
}

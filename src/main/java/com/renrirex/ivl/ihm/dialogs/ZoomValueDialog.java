/*
 * Modal dialog that edits the value range and the linear or logarithmic representation of every
 * axis of a 2D graph page, then applies a zoom. It builds one AxisPanel per axis, the abscissa
 * first and then each ordinate axis in group order, so list position k+1 matches ordinate k. On
 * validation all coefficients are parsed first, then each ordinate's min and max are paired with
 * the abscissa's into one bound, and the list of bounds goes to the document's Graph2DManager in a
 * single zoomValues call. A DoubleDocument limits the text fields to number characters, but
 * parsing can still fail and is checked on validation.
 */
package com.renrirex.ivl.ihm.dialogs;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.core.graphic.GroupPageAxis;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DManager;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class ZoomValueDialog extends JDialog implements ActionListener {

  /**
   *
   * Constructeur
   */
  public ZoomValueDialog(Graph2DDocument doc) {
    // The constructor builds and shows the dialog; being modal, setVisible blocks until Validate
    // succeeds or Cancel disposes it, and the window frame's close does nothing here.
    super(doc.getRootFrame().getParentFrame());
    m_Document = doc;
    setModal(true);
    setTitle("Zoom valeurs");
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

    m_Components = new Array();
    // initialize must run before create, which sizes its grid from the number of axis panels.
    initialize();
    create();

    setResizable(false);
    setLocationRelativeTo(getParent());
    setVisible(true);
  }


  /**
   *
   * Gestionnaire des boutons
   *
   * @param e Evenement d'action
   */
  public void actionPerformed(ActionEvent e) {
    setCursor(new Cursor(Cursor.WAIT_CURSOR));

    if(e.getActionCommand().compareTo("VALID") == 0)
      validation();

    // Cancel disposes without changing any axis.
    if(e.getActionCommand().compareTo("ANNUL") == 0)
      dispose();

    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }


  private void validation() {
    int index = 0;
    boolean done = true;
    Array result = new Array();
    VBound pRect = null;
    PageAxis axis = getGraphPage().getAbscisses();
    AxisPanel pane = (AxisPanel)m_Components.getItem(0);

    // Every coefficient is parsed before anything changes, including those whose Log box is
    // unticked, so a bad coefficient aborts with no axis modified.
    try {
      for(int i = 0; i < m_Components.getCount(); i++)
        ((AxisPanel)m_Components.getItem(i)).getCoef();
    } catch(NumberFormatException e) {
      JOptionPane.showMessageDialog(
        getParent(), "Les valeurs de coefficient ne sont pas valides.",
        "Erreurs de valeurs de zooms", JOptionPane.ERROR_MESSAGE);
      return;
    }

    // The abscissa's representation and coefficient are set before the ordinate bounds are
    // checked, so they stay applied even if an ordinate fails below.
    axis.setRepresentation(pane.getType());
    axis.setLogCoef(pane.getCoef());

    GroupPageAxis grp = getGraphPage().getOrdonnees();
    // index runs from 1 to the ordinate count, selecting panel index and ordinate index - 1. On
    // the first invalid ordinate, index jumps to the count to end the loop and done blocks the
    // zoom; ordinates handled earlier keep their new representation and coefficient.
    while(index < grp.getCount()) {
      index ++;
      pRect = constructResult(index);
      if(pRect != null) {
        result.append(pRect);
        pane = (AxisPanel)m_Components.getItem(index);
        ((PageAxis)grp.getItem(index - 1)).setRepresentation(pane.getType());
        ((PageAxis)grp.getItem(index - 1)).setLogCoef(pane.getCoef());
      }
      else {
        String mess = "Les valeurs concernant l'axe ";
        mess += ((PageAxis)getGraphPage().getOrdonnees().getItem(index - 1)).getTitle();
        mess += " ne sont pas valides.";

        String title = "Erreurs de valeurs de zooms";

        JOptionPane.showMessageDialog(
          getParent(), mess, title,
          JOptionPane.ERROR_MESSAGE);
        index = getGraphPage().getOrdonnees().getCount();
        done = false;
      }
    }

    if(done)  {
      ((Graph2DManager)m_Document.getGraphManager()).zoomValues(result);
      dispose();
    }
  }


  /**
   *
   * Recuperation de la page de graphique
   *
   * @return La page de graphique
   */
  public GraphPage getGraphPage() {
    return (GraphPage)m_Document.getGraphPage();
  }


  private void initialize() {
    m_Components.clear();

    // Position 0 is the abscissa panel; validation and constructResult depend on this order.
    m_Components.append(new AxisPanel(getGraphPage().getAbscisses()));
    IIterator axis = getGraphPage().getOrdonnees().getItems();
    axis.start();
    while(!axis.exhausted()) {
      m_Components.append(new AxisPanel((PageAxis)axis.getItem()));
      axis.next();
    }
  }


  /**
   * Combines the abscissa range with the range of panel index: abscissa 0..10 and ordinate -5..5
   * give corners (0,-5) and (10,5). Equal min and max on either axis, or text that does not parse,
   * yields null.
   */
  private VBound constructResult(int index) {
    VBound result = null;
    AxisPanel abs = (AxisPanel)m_Components.getItem(0);

    AxisPanel axe = (AxisPanel)m_Components.getItem(index);
    try {
      double a = abs.getMin();
      double b = abs.getMax();
      double c = axe.getMin();
      double d = axe.getMax();

      if((a != b) && (c != d))
        result = new VBound(new VPoint(a, c), new VPoint(b, d));
      else
        result = null;
    } catch(NumberFormatException e) {}

    return result;
  }


  private void create() {
    m_pMinLbl.setHorizontalAlignment(SwingConstants.CENTER);
    m_pMaxLbl.setHorizontalAlignment(SwingConstants.CENTER);

    m_pValid.setActionCommand("VALID");
    m_pValid.addActionListener(this);

    m_pAnnul.setActionCommand("ANNUL");
    m_pAnnul.addActionListener(this);


    // One header row plus one row per axis panel; the header's five cells line up with an
    // AxisPanel's name, min, max, Log box and coefficient, with blank labels above name and Log.
    JPanel axesPane = new JPanel(new GridLayout(1 + m_Components.getCount(), 1, 10, 5));
    JPanel headerPane = new JPanel(new GridLayout(1, 5, 5, 10));

    headerPane.add(new JLabel(""));

    headerPane.add(m_pMinLbl);
    headerPane.add(m_pMaxLbl);

    headerPane.add(new JLabel(""));

    headerPane.add(m_pCoefLbl);

    axesPane.add(headerPane);

    IIterator iter = m_Components.getItems();
    iter.start();
    while(!iter.exhausted()) {
      axesPane.add((Component)iter.getItem());
      iter.next();
    }

    JPanel buttonPane = new JPanel(new GridLayout(1, 2, 10, 5));
    buttonPane.add(m_pValid);
    buttonPane.add(m_pAnnul);

    getContentPane().setLayout(new GridBagLayout());

    GridBagConstraints gbc = new GridBagConstraints();
    gbc.insets = new Insets(5, 10, 5, 10);
    gbc.fill = GridBagConstraints.HORIZONTAL;
    // The axes block spans rows 0 to 2 and the buttons go on row 3 below it.
    gbc.gridheight = 3;
    gbc.gridwidth = 3;
    getContentPane().add(axesPane, gbc);
    gbc.gridheight = 1;
    gbc.gridy = 3;
    getContentPane().add(buttonPane, gbc);

    pack();
  }


  /**
   *
   * Boutons et menus
   *
   */
  private JButton m_pValid = new JButton("Valider");
  private JButton m_pAnnul = new JButton("Annuler");

  /**
   *
   * Labels
   *
   */
  private JLabel m_pMinLbl = new JLabel("Min");
  private JLabel m_pMaxLbl = new JLabel("Max");
  private JLabel m_pCoefLbl = new JLabel("Coefficient");

  /**
   *
   * Variables
   *
   */
  private Array m_Components = null;


  /**
   *
   * Attributs
   *
   */
  private Graph2DDocument m_Document = null;


  /**
   *
   * Panneau de gestion des axes
   *
   *
   */
  private class AxisPanel extends JPanel implements ActionListener {

    /**
     * Fields start from the axis's current scale and coefficient; representation 1 is logarithmic,
     * any other value shows as linear with the coefficient field disabled.
     */
    public AxisPanel(PageAxis axis) {
      super(new GridLayout(1, 5, 5 ,10));

      m_Name = new JLabel(axis.getTitle());

      m_Min = new JTextField();
      m_Min.setDocument(new DoubleDocument());
      m_Min.setText(axis.getScale().getMin() + "");

      m_Max = new JTextField();
      m_Max.setDocument(new DoubleDocument());
      m_Max.setText(axis.getScale().getMax() + "");

      // 1 : representation logarithmique
      boolean flag = (axis.getRepresentation() == 1);
      m_Log = new JCheckBox("Log : ", flag);
      m_Log.setActionCommand("LOG");
      m_Log.addActionListener(this);

      m_Coef = new JTextField();
      m_Coef.setDocument(new DoubleDocument());
      m_Coef.setText(axis.getLogCoef() + "");
      m_Coef.setEnabled(flag);

      add(m_Name);

      add(m_Min);
      add(m_Max);

      add(m_Log);
      add(m_Coef);
    }


    /**
     *
     * Active le coefficient selon la case Log
     *
     * @param e Evenement d'action
     */
    public void actionPerformed(ActionEvent e) {
      if(e.getActionCommand().compareTo("LOG") == 0) {
        m_Coef.setEnabled(m_Log.isSelected());
      }
    }


    /**
     *
     * Retourne le min
     *
     * @return Le min
     */
    public double getMin() {
      // Empty text or a lone "-" or "." throws NumberFormatException here, which validation and
      // constructResult catch.
      return new Double(m_Min.getText()).doubleValue();
    }


    /**
     *
     * Retourne le max
     *
     * @return Le max
     */
    public double getMax() {
      return new Double(m_Max.getText()).doubleValue();
    }


    /**
     *
     * Retourne la valeur du coefficient
     *
     * @return Le coefficient
     */
    public double getCoef() {
      return new Double(m_Coef.getText()).doubleValue();
    }


    /**
     *
     * Retourne le type de representation
     *
     * @return Le type de representation (0 : lineaire, 1 : logarithmique)
     */
    public int getType() {
      // 0 for linear and 1 for logarithmic, matching the representation value read in the
      // constructor.
      int result = 0;

      if(m_Log.isSelected())
        result = 1;

      return result;
    }


    /**
     *
     * Labels
     *
     */
    private JLabel m_Name = null;

    /**
     *
     * TextField
     *
     */
    private JTextField m_Min = null;
    private JTextField m_Max = null;
    private JTextField m_Coef = null;

    /**
     *
     * Boutons
     *
     */
    private JCheckBox m_Log = null;
  }


  /**
   *
   * Document autorisant les doubles
   *
   *
   */
  private class DoubleDocument extends PlainDocument  {

    public DoubleDocument() { super(); }


    /**
     * Filters inserted text character by character: digits, '.', '-' and 'e' pass, each character
     * is lower-cased first so 'E' becomes 'e', and an 'e' is dropped when the field already holds
     * one. Pasting "1,5E3" into an empty field inserts "15e3". Position and count of '-' and '.'
     * are not checked, so the text may still fail to parse.
     */
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
      StringBuffer sb = new StringBuffer();
      Character caract = null;

      for(int i = 0; i < str.length(); i++) {
        char car = str.charAt(i);
        caract = new Character(car);
        String s = caract.toString().toLowerCase();
        if(m_definedCaracter.indexOf(s) != -1) {
          if(s.compareToIgnoreCase("e") == 0) {
            if(getText(0, getLength()).indexOf("e") == -1)
              sb.append(s);
          }
          else
            sb.append(s);
        }
      }

      super.insertString(offs, sb.toString(), a);
    }


    // caracteres autorises
    private String m_definedCaracter = "1234567890.-e";
  }
}

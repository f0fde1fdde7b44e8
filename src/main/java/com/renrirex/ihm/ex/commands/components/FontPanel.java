/*
 * Builds a font chooser panel with a list of family names, a list of four style labels, a size
 * text field over a size list, a colour combo with a button that opens a colour dialog, and a
 * preview label. The preview shows the chosen name in the chosen font and colour. The current
 * choice lives in p_Name, p_Style, p_Size and p_Color. List selections and field or combo actions
 * copy widget values into those fields and then redraw the preview. setSelectedFont pushes a font
 * into the widgets while p_Init is raised, so the list events it fires skip reading the
 * half-updated widgets back.
 */
package com.renrirex.ihm.ex.commands.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FontPanel
  extends JPanel
  implements ActionListener,
  ListSelectionListener
{

  /**
   * Takes the family names installed on the local graphics environment. Because no setDefaultFont
   * call can come first, it starts on the built-in default: name "Default", plain, 12, black.
   */
  public FontPanel()
  {
    p_FontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    initFrame();
    setSelectedFont(getDefaultFont(), getDefaultColor());
  } // fin de FontPanel()

  public FontPanel(Font selectedFont, Color c)
  {
    p_FontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    initFrame();
    setSelectedFont(selectedFont, c);
  } // fin de FontPanel(Font, Color)

  /**
   * The caller supplies the family names shown in the first list instead of the installed ones.
   */
  public FontPanel(String f[])
  {
    p_FontList = f;
    initFrame();
    setSelectedFont(getDefaultFont(), getDefaultColor());
  } // fin de FontPanel(String[])

  private void initFrame()
  {

    // Field initialisers run before any constructor body, so p_FontType, p_FontSize and
    // p_FontColor are already filled when initFrame reads them.
    p_FontSelection = new JList(p_FontList);
    p_FontSelection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    p_FontSelection.setAlignmentX(Component.LEFT_ALIGNMENT);
    p_FontSelection.setVisibleRowCount(8);
    p_FontSelection.addListSelectionListener(this);

    p_TypeSelection = new JList(p_FontType);
    p_TypeSelection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    p_TypeSelection.setAlignmentX(Component.LEFT_ALIGNMENT);
    p_TypeSelection.setVisibleRowCount(8);
    p_TypeSelection.addListSelectionListener(this);

    // The field starts at "12" from p_Size. Pressing Enter fires the SIZE action handled in
    // actionPerformed.
    p_SizeArea = new JTextField("" + p_Size);
    p_SizeArea.setHorizontalAlignment(SwingConstants.RIGHT);
    p_SizeArea.setColumns(4);
    p_SizeArea.setBorder(BorderFactory.createLineBorder(Color.black));
    p_SizeArea.setActionCommand("SIZE");
    p_SizeArea.addActionListener(this);

    p_SizeSelection = new JList(p_FontSize);
    p_SizeSelection.setVisibleRowCount(1);
    p_SizeSelection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    p_SizeSelection.addListSelectionListener(this);

    // The six items are strings of 0 to 5 spaces, so no two are equal. Each index matches one of
    // the six colours given to the renderer below.
    p_ColorSelection = new JComboBox(p_FontColor);
    Color[] cl = {Color.black, Color.white, Color.yellow, Color.red, Color.green, Color.blue}; // no i18n
    FontCellRenderer fcRend = new FontCellRenderer(cl);
    p_ColorSelection.setRenderer(fcRend);
    // The editor component's background is the swatch showing the chosen colour. valueChanged
    // reads it back as p_Color, and the colour dialog opens on it.
    p_ColorSelection.getEditor().getEditorComponent().setEnabled(false);
    // p_Color is still null at this point; the constructor sets the real colour through
    // setSelectedFont after initFrame returns.
    p_ColorSelection.getEditor().getEditorComponent().setBackground(p_Color);
    p_ColorSelection.setEditable(true);
    p_ColorSelection.setBackground(Color.lightGray);
    p_ColorSelection.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.lightGray));
    p_ColorSelection.setActionCommand("COLOR - LISTE"); // no i18n
    p_ColorSelection.setPreferredSize(new Dimension(100, 20));
    p_ColorSelection.addActionListener(this);

    p_ColorChange = new JButton("Autre..."); // no i18n
    p_ColorChange.setActionCommand("COLOR - CHANGE"); // no i18n
    p_ColorChange.addActionListener(this);

    // At this point the preview uses the field initial values, a null name, plain style and size
    // 12, until setSelectedFont replaces them.
    p_View = new JLabel(getSelectedFont().getName(), SwingConstants.CENTER);
    p_View.setFont(getSelectedFont());

    p_View.setForeground(getSelectedColor());
    p_View.setOpaque(true);
    p_View.setBackground(Color.white);
    p_View.setForeground(p_Color);
    // The width comes from the panel's preferred size before any children are added; the height is
    // fixed at 40.
    p_View.setPreferredSize(new Dimension((int) getPreferredSize().getWidth(), 40));

    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();

    setLayout(gbl);
    setBorder(BorderFactory.createEmptyBorder(12, 12, 11, 11));

    // add list panels
    gbc.gridheight = 2;
    gbc.fill = GridBagConstraints.BOTH;
    // The font list and the style list each span two grid rows, so the size field and the size
    // list can stack beside them in column 2.
    add(new JScrollPane(p_FontSelection), gbc);

    gbc.gridx = 1;
    gbc.insets = new Insets(0, 10, 0, 0);
    add(new JScrollPane(p_TypeSelection), gbc);

    gbc.gridx = 2;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    add(p_SizeArea, gbc);

    gbc.gridy = 1;
    gbc.insets = new Insets(10, 10, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;
    add(new JScrollPane(p_SizeSelection), gbc);

    // The colour combo and its button sit in a nested grid so they share one row of the outer
    // grid.
    GridBagConstraints gbcc = new GridBagConstraints();
    GridBagLayout gblc = new GridBagLayout();
    JPanel zoneColor = new JPanel(gblc);
    gbcc.fill = GridBagConstraints.HORIZONTAL;
    gbcc.insets = new Insets(0, 0, 10, 0);
    gblc.setConstraints(p_ColorSelection, gbcc);
    zoneColor.add(p_ColorSelection);

    gbcc.gridx = 2;
    gbcc.gridwidth = 1;
    gbcc.fill = GridBagConstraints.HORIZONTAL;
    gbcc.insets = new Insets(0, 10, 10, 10);
    gblc.setConstraints(p_ColorChange, gbcc);
    zoneColor.add(p_ColorChange);

    // The colour row spans all three columns and still carries the 10-pixel top and left insets
    // set for the size list.
    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.gridwidth = 3;
    gbl.setConstraints(zoneColor, gbc);
    add(zoneColor, gbc);

    // The preview takes the full-width bottom row with no insets.
    gbc.gridx = 0;
    gbc.gridy = 3;
    gbc.gridwidth = 3;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.fill = GridBagConstraints.BOTH;

    add(new JScrollPane(p_View), gbc);

    // p_Init is still true here, so the selection events fired by these calls do not copy widget
    // values into the fields.
    p_FontSelection.setSelectedValue(p_Name, true);
    p_TypeSelection.setSelectedValue(styleToString(p_Style), true);
    p_SizeSelection.setSelectedValue("" + p_Size, true);

    p_Init = false;

  } // fin de initFrame

  public void setSelectedFont(Font f, Color c)
  {

    // Each setSelectedValue call below fires valueChanged. Without this flag, setting the font
    // list first would read the old style and size back from the widgets.
    p_Init = true;

    String name = f.getName();
    int style = f.getStyle();
    int size = f.getSize();
    boolean val = false;
    int i = 0;

    i = 0;
    while (i < p_FontList.length && !val)
    {
      val = val || p_FontList[i].equals(name);
      i++;
    }
    if (val)
    {
      switch (style)
      {
        case Font.PLAIN:
          break;
        case Font.BOLD:
          break;
        case Font.ITALIC:
          break;
        case Font.BOLD + Font.ITALIC:
          break;
      }
    }
    val = false;
    i = 0;
    while (i < p_FontSize.length && !val)
    {
      val = val || p_FontSize[i].equals("" + size);
      i++;
    }
    // The fields take the font's values whether or not the name or size appear in the lists.
    p_Name = name;
    p_Style = style;
    p_Size = size;
    p_Color = c;
    p_FontSelection.setSelectedValue(name, true);
    p_TypeSelection.setSelectedValue(styleToString(style), true);
    p_SizeArea.setText("" + size);
    p_SizeSelection.setSelectedValue("" + size, true);
    // The colour is stored only as the swatch background, which valueChanged later reads as the
    // chosen colour.
    p_ColorSelection.getEditor().getEditorComponent().setBackground(c);
    p_View.setText(name);
    p_View.setFont(getSelectedFont());
    p_View.setForeground(c);
    p_Init = false;

  } // fin de setSelectedFont

  public Font getSelectedFont()
  {

    // Each call builds a new Font from the fields, so it reflects the latest widget edits.
    return new Font(p_Name, p_Style, p_Size);

  } // fin de getSelectedFont

  public Color getSelectedColor()
  {

    return p_Color;

  } // fin de getSelectedColor

  /**
   * Sets only the defaults used by getDefaultFont and getDefaultColor; it leaves the current
   * choice and the widgets unchanged.
   */
  public void setDefaultFont(String name, int style, int size, Color c)
  {

    boolean val = false;
    int i = 0;

    i = 0;
    while (i < p_FontList.length && !val)
    {
      val = val || p_FontList[i].equals(name);
      i++;
    }
    // A name not in p_FontList leaves the previous default name, which is "Default" until one
    // matches.
    if (val)
    {
      p_DefaultName = name;
    }
    // Only the four combinations of bold and italic are kept. Any other value, such as 4, leaves
    // the previous default style.
    switch (style)
    {
      case Font.PLAIN:
        p_DefaultStyle = style;
        break;
      case Font.BOLD:
        p_DefaultStyle = style;
        break;
      case Font.ITALIC:
        p_DefaultStyle = style;
        break;
      case Font.BOLD + Font.ITALIC:
        p_DefaultStyle = style;
        break;
    }

    val = false;
    i = 0;
    while (i < p_FontSize.length && !val)
    {
      val = val || p_FontSize[i].equals("" + size);
      i++;
    }
    // Size and colour are stored unconditionally, even when the size is not one of the listed
    // sizes.
    p_DefaultSize = size;
    p_DefaultColor = c;

  } // fin de setDefaultFont

  public Font getDefaultFont()
  {

    // deriveFont with an int argument changes the style, not the size; a default style of 1
    // therefore gives a bold font at the default size.
    return new Font(p_DefaultName,
                    Font.PLAIN,
                    p_DefaultSize).deriveFont(p_DefaultStyle);

  } // fin de getDefaultFont

  public Color getDefaultColor()
  {

    return p_DefaultColor;

  } // fin de getDefaultColor


  public void actionPerformed(ActionEvent e)
  {

    if (e.getActionCommand().compareTo("SIZE") == 0) // no i18n
    {
      // The name comes from the font list's selection, and the style is re-read from the current
      // fields, so only the size really changes here.
      p_Name = (String) p_FontSelection.getSelectedValue();
      p_Style = getSelectedFont().getStyle();
      try
      {
        p_Size = (new Integer(p_SizeArea.getText())).intValue();
      }
      catch (NumberFormatException ex)
      {
        // Text in the size field that is not an integer keeps the current size.
      }
      p_Color = getSelectedColor();
      // Syncing the size list fires valueChanged, which reads the size from the text field again.
      p_SizeSelection.setSelectedValue(p_SizeArea.getText(), true);
    }

    if (e.getActionCommand().compareTo("COLOR - LISTE") == 0) // no i18n
    {
      // The colour comes from the renderer's array at the combo's selected index, so an index
      // outside that array gives black.
      p_Color = ( (FontCellRenderer) p_ColorSelection.getRenderer()).getColor(p_ColorSelection.getSelectedIndex());
      p_ColorSelection.getEditor().getEditorComponent().setBackground(p_Color);
      p_View.setForeground(p_Color);
    }

    if (e.getActionCommand().compareTo("COLOR - CHANGE") == 0) // no i18n
    {
      // The dialog opens on the current swatch colour. It returns null on cancel, which leaves
      // everything unchanged.
      Color c = JColorChooser.showDialog(this,
                                         "Couleur de la police", // no i18n
                                         p_ColorSelection.getEditor().getEditorComponent().getBackground());
      if (c != null)
      {
        p_ColorSelection.getEditor().getEditorComponent().setBackground(c);
        p_Color = c;
        p_View.setForeground(c);
      }
    }

    // The preview is redrawn after every action, whichever command fired it.
    p_View.setText(p_Name);
    p_View.setFont(new Font(p_Name, p_Style, p_Size));
    p_View.setForeground(p_Color);

  } // fin de actionPerformed

  public void valueChanged(ListSelectionEvent e)
  {

    // p_Init is true during construction and inside setSelectedFont. Then the widgets are skipped
    // and only the redraw below runs.
    if (!p_Init)
    {
      p_Name = (String) p_FontSelection.getSelectedValue();
      p_Style = stringToStyle((String) p_TypeSelection.getSelectedValue());
      // The size is read from the text field, so a pick in the size list is copied there first.
      if (e.getSource().equals(p_SizeSelection))
      {
        p_SizeArea.setText((String) p_SizeSelection.getSelectedValue());
      }
      try
      {
        p_Size = (new Integer(p_SizeArea.getText())).intValue();
      }
      catch (NumberFormatException ex)
      {
        // Text in the size field that is not an integer keeps the current size.
      }
      // The colour is read from the swatch background, not from the combo's index, so a colour
      // picked in the dialog survives list changes.
      p_Color = p_ColorSelection.getEditor().getEditorComponent().getBackground();
      p_View.setText(p_Name);
      p_View.setFont(new Font(p_Name, p_Style, p_Size));
      p_View.setForeground(p_Color);
    }

    // This redraw runs even while p_Init is set, showing whatever the fields hold.
    p_View.setText(p_Name);
    p_View.setFont(new Font(p_Name, p_Style, p_Size));
    p_View.setForeground(p_Color);

  } // fin de valueChanged

  /**
   * Maps a label from p_FontType to a Font style; any other text gives PLAIN.
   */
  private int stringToStyle(String s)
  {

    int result = Font.PLAIN; // default value

    if (s.compareTo("Normal") == 0) // no i18n
    {
      result = Font.PLAIN;
    }
    if (s.compareTo("Gras") == 0) // no i18n
    {
      result = Font.BOLD;
    }
    if (s.compareTo("Italique") == 0) // no i18n
    {
      result = Font.ITALIC;
    }
    if (s.compareTo("Gras Italique") == 0) // no i18n
    {
      result = Font.BOLD + Font.ITALIC;
    }

    return result;

  } // fin de stringToStyle(String)

  /**
   * Maps a Font style to its label; any value other than the four combinations gives an empty
   * string, which no list entry matches.
   */
  private String styleToString(int s)
  {

    String result = ""; // default value

    if (s == Font.PLAIN)
    {
      result = "Normal"; // no i18n
    }
    if (s == Font.BOLD)
    {
      result = "Gras"; // no i18n
    }
    if (s == Font.ITALIC)
    {
      result = "Italique"; // no i18n
    }
    if (s == Font.BOLD + Font.ITALIC)
    {
      result = "Gras Italique"; // no i18n
    }

    return result;

  } // fin de styleToString(int)

  // UI : Interface Utilisateur
  private JList p_FontSelection = null;
  /**
   * The style list shows the labels of p_FontType, converted by stringToStyle and styleToString.
   */
  private JList p_TypeSelection = null;
  private JList p_SizeSelection = null;
  private JTextField p_SizeArea = null;
  private JComboBox p_ColorSelection = null;
  private JButton p_ColorChange = null;
  private JLabel p_View = null;

  // S : Sélection
  private String p_Name = null;
  private int p_Style = Font.PLAIN;
  /**
   * Also the initial text of the size field.
   */
  private int p_Size = 12;
  private Color p_Color = null;

  // D : Défaut
  private String p_DefaultName = "Default"; // no i18n
  private int p_DefaultStyle = Font.PLAIN;
  private int p_DefaultSize = 12;
  private Color p_DefaultColor = Color.black;

  // F : Liste des police
  private String[] p_FontList;

  // L : Liste propre
  private String[] p_FontSize = {"8",
  // no i18n
  "9",
  // no i18n
  "10",
  // no i18n
  "11",
  // no i18n
  "12",
  // no i18n
  "14",
  // no i18n
  "16",
  // no i18n
  "18",
  // no i18n
  "20"
  // no i18n
  };

  /**
   * These labels must match the strings tested in stringToStyle and styleToString.
   */
  private String[] p_FontType = {"Normal",
  // no i18n
  "Gras",
  // no i18n
  "Italique",
  // no i18n
  "Gras Italique" // no i18n
  };

  /**
   * Placeholder items for the colour combo; their count must match the six colours passed to the
   * renderer in initFrame.
   */
  private String[] p_FontColor = {"",
  // no i18n
  " ",
  // no i18n
  "  ",
  // no i18n
  "   ",
  // no i18n
  "    ",
  // no i18n
  "     " // no i18n
  };

  /**
   * Starts true so selection events fired while initFrame builds the lists do not read half-built
   * widgets.
   */
  private boolean p_Init = true;

} // fin de la classe FontPanel

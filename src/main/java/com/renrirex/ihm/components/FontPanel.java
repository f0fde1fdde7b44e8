/*
 * Font chooser panel with lists of font families, style names and sizes, a size text field, a
 * color combo with a button that opens JColorChooser, and a label that previews the current
 * choice. The current choice lives in p_Name, p_Style, p_Size and p_Color. Each listener callback
 * reads the widgets back into those fields and then redraws the preview from them. Constructors
 * fill p_FontList first, because initFrame builds the family list from it, then call
 * setSelectedFont to push an initial font and color into both the fields and the widgets. While
 * p_Init is set, valueChanged skips the read-back, so selection changes made by code do not
 * overwrite the fields.
 */
package com.renrirex.ihm.components;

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
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class FontPanel
    extends JPanel
    implements ActionListener,
               ListSelectionListener,
               KeyListener
{
    /**
     * Lists every family available in the local graphics environment and starts on the default
     * font and color.
     */
    public FontPanel()
    {
        p_FontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        initFrame();
        setSelectedFont(getDefaultFont(), getDefaultColor());
    }

    /**
     * Uses the same installed family list but starts on the given font and color.
     */
    public FontPanel(Font selectedFont, Color color)
    {
        p_FontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        initFrame();
        setSelectedFont(selectedFont, color);
    }

    /**
     * Offers only the caller's family names in the family list.
     */
    public FontPanel(String fontNames[])
    {
        p_FontList = fontNames;
        initFrame();
        setSelectedFont(getDefaultFont(), getDefaultColor());
    }

    /**
     * Builds every widget, registers this panel as listener on them, lays them out and selects the
     * current field values. It must run after p_FontList is set, since the family JList is built
     * from that array.
     */
    private void initFrame()
    {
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
        // The size field starts at p_Size, which is 12 from its initializer. It sends key events
        // to this panel for filtering and live updates, and sends the Enter action as "SIZE".
        p_SizeArea = new JTextField("" + p_Size);
        p_SizeArea.setHorizontalAlignment(SwingConstants.RIGHT);
        p_SizeArea.setColumns(4);
        p_SizeArea.setBorder(BorderFactory.createLineBorder(Color.black));
        p_SizeArea.addKeyListener(this);
        p_SizeArea.setActionCommand("SIZE");
        p_SizeArea.addActionListener(this);
        p_SizeSelection = new JList(p_FontSize);
        p_SizeSelection.setVisibleRowCount(1);
        p_SizeSelection.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        p_SizeSelection.addListSelectionListener(this);
        p_ColorSelection = new JComboBox(FontPanel.s_colors);
        // Renders each color entry as a plain swatch without text
        ListCellRenderer fcRend = new BasicComboBoxRenderer(){

            // Both color setters do nothing, so the base renderer's selection and focus coloring
            // cannot overwrite the swatch. Only the call through super below changes the
            // background.
            public void setBackground(Color c)
            {
            }

            public void setForeground(Color c)
            {
            }

            // Clears the text and paints the cell with the entry's color. A non-Color value keeps
            // whatever background the previous cell left, because this one renderer instance is
            // reused.
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
            {
                setText("");
                if(value instanceof Color)
                    super.setBackground((Color)value);
                return this;
            }

        }
;
        p_ColorSelection.setRenderer(fcRend);
        p_ColorSelection.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, Color.lightGray));
        p_ColorSelection.setBackground(Color.lightGray);
        p_ColorSelection.setPreferredSize(new Dimension(100, 20));
        p_ColorSelection.setActionCommand("COLOR - LISTE");
        p_ColorSelection.addActionListener(this);
        // The button opens a color chooser, and a chosen color is moved to the front of the combo
        // by setColor.
        p_ColorChange = new JButton("Autre...");
        p_ColorChange.setActionCommand("COLOR - CHANGE");
        p_ColorChange.addActionListener(this);
        p_View = new JLabel(getSelectedFont().getName(), SwingConstants.CENTER);
        p_View.setFont(getSelectedFont());
        p_View.setForeground(getSelectedColor());
        p_View.setOpaque(true);
        p_View.setBackground(Color.white);
        p_View.setForeground(p_Color);
        // The preview height is fixed at 40 pixels. Its width comes from the panel's preferred
        // size at this point, before any child has been added.
        p_View.setPreferredSize(new Dimension((int)getPreferredSize().getWidth(), 40));
        GridBagLayout gbl = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        setLayout(gbl);
        setBorder(BorderFactory.createEmptyBorder(5, 6, 6, 5));
        // Grid: the font list in column 0 and the style list in column 1 both span rows 0 and 1.
        // The size field sits at column 2 row 0 with the size list below it. The color row 2 and
        // the preview row 3 each span all three columns. gbc is changed between adds, so each
        // later add inherits any setting not reset, such as insets.
        gbc.gridheight = 2;
        gbc.fill = GridBagConstraints.BOTH;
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
        // The color row is a separate panel with its own GridBagLayout, holding the combo and the
        // button side by side.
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
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.gridwidth = 3;
        gbl.setConstraints(zoneColor, gbc);
        add(zoneColor, gbc);
        gbc.gridx = 0;
        gbc.gridy = 3;
        gbc.gridwidth = 3;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.fill = GridBagConstraints.BOTH;
        add(new JScrollPane(p_View), gbc);
        // Syncs the widgets to the field values while p_Init is still true from its initializer.
        // The resulting selection events therefore do not read the half-built widgets back into
        // the fields.
        p_FontSelection.setSelectedValue(p_Name, true);
        p_TypeSelection.setSelectedValue(styleToString(p_Style), true);
        p_SizeSelection.setSelectedValue("" + p_Size, true);
        p_ColorSelection.setSelectedItem(p_Color);
        // From here on, user selection changes update the fields in valueChanged.
        p_Init = false;
    }


    /**
     * Pushes a font and color into the fields and into all widgets. p_Init is raised for the whole
     * call, so the selection events fired by setSelectedValue only redraw the preview. A name
     * missing from the family list, or a size missing from p_FontSize, still goes into the fields
     * and the text field; the matching list just has no entry to select.
     */
    public void setSelectedFont(Font font, Color color)
    {
        p_Init = true;
        String name = font.getName();
        int style = font.getStyle();
        int size = font.getSize();
        boolean val = false;
        int i = 0;
        while(i < p_FontList.length && !val)
        {
            val = val || p_FontList[i].equals(name);
            i++;
        }
        if(val)
        {
            switch(style)
            {
            default:
                break;
            }
        }
        val = false;
        i = 0;
        for(; i < p_FontSize.length && !val; i++)
            val = val || p_FontSize[i].equals("" + size);

        // Fields are written before the widgets so that getSelectedFont, used for the preview
        // below, already reflects the new font.
        p_Name = name;
        p_Style = style;
        p_Size = size;
        p_Color = color;
        p_FontSelection.setSelectedValue(name, true);
        p_TypeSelection.setSelectedValue(styleToString(style), true);
        p_SizeArea.setText("" + size);
        p_SizeSelection.setSelectedValue("" + size, true);
        // setColor is used rather than a plain selection so that a color not among s_colors is
        // added to the combo first.
        setColor(color);
        p_View.setText(name);
        p_View.setFont(getSelectedFont());
        p_View.setForeground(color);
        p_Init = false;
    }

    /**
     * Reads the combo's current item, which can differ from p_Color until a listener copies it
     * over.
     */
    public Color getSelectedColor()
    {
        return (Color)p_ColorSelection.getSelectedItem();
    }

    /**
     * Removes any equal entry, then inserts the color at index 0 and selects it, so the combo
     * never holds it twice. Example: red on black, white, yellow, red, green, blue yields red,
     * black, white, yellow, green, blue.
     */
    public void setColor(Color c)
    {
        p_ColorSelection.removeItem(c);
        p_ColorSelection.insertItemAt(c, 0);
        p_ColorSelection.setSelectedItem(c);
    }

    /**
     * Builds a new Font from the current fields on each call and never consults the widgets.
     */
    public Font getSelectedFont()
    {
        return new Font(p_Name, p_Style, p_Size);
    }

    /**
     * Keeps the name only if it appears in p_FontList, and the style only if it is plain, bold,
     * italic or bold italic (1 + 2 = 3); otherwise the previous default stays. Size and color are
     * always stored. Example: an absent name with style 5, size 14 and red leaves name and style
     * unchanged and sets 14 and red.
     */
    public void setDefaultFont(String name, int style, int size, Color c)
    {
        boolean val = false;
        int i = 0;
        while(i < p_FontList.length && !val)
        {
            val = val || p_FontList[i].equals(name);
            i++;
        }
        if(val)
        {
            p_DefaultName = name;
        } 
        
        switch(style)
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
        default:            
            break;
        }        
        
        val = false;
        i = 0;
        for(; i < p_FontSize.length && !val; i++)
        {
            val = val || p_FontSize[i].equals("" + size);
        } 
        
        p_DefaultSize = size;
        p_DefaultColor = c;
    }

    public Font getDefaultFont()
    {
        // Starts from a plain font and applies the style with deriveFont(int), the overload chosen
        // because p_DefaultStyle is an int. A float argument would change the size instead.
        return (new Font(p_DefaultName, Font.PLAIN, p_DefaultSize)).deriveFont(p_DefaultStyle);
    }

    public Color getDefaultColor()
    {
        return p_DefaultColor;
    }

    /**
     * Handles three commands. "SIZE" rereads the family and size, treats an empty field as size 0,
     * and selects the matching size list entry. "COLOR - LISTE" takes the combo color. "COLOR -
     * CHANGE" opens the chooser seeded with the combo color and keeps the old color if it returns
     * null. Each command ends by redrawing the preview; the style comes from p_Style, not the
     * style list.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getActionCommand().compareTo("SIZE") == 0)
        {
            p_Name = (String)p_FontSelection.getSelectedValue();
            p_Style = getSelectedFont().getStyle();
            if(p_SizeArea.getText().compareTo("") != 0)
                p_Size = (new Integer(p_SizeArea.getText())).intValue();
            else
                p_Size = 0;
            p_Color = getSelectedColor();
            p_SizeSelection.setSelectedValue(p_SizeArea.getText(), true);
        }
        if(e.getActionCommand().compareTo("COLOR - LISTE") == 0)
            p_Color = getSelectedColor();
        if(e.getActionCommand().compareTo("COLOR - CHANGE") == 0)
        {
            Color c = JColorChooser.showDialog(this, "Couleur de la police", (Color)p_ColorSelection.getSelectedItem());
            if(c != null)
            {
                setColor(c);
                p_Color = c;
            }
        }
        p_View.setText(p_Name);
        p_View.setFont(new Font(p_Name, p_Style, p_Size));
        p_View.setForeground(p_Color);
    }

    /**
     * Handles all three lists. Unless p_Init is set, it reads family and style from their lists.
     * When the size list fired, its value is first copied into the size field, so p_Size is always
     * parsed from the field. The preview is redrawn either way, so selection changes made by code
     * still show the current fields.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        if(!p_Init)
        {
            p_Name = (String)p_FontSelection.getSelectedValue();
            p_Style = stringToStyle((String)p_TypeSelection.getSelectedValue());
            if(e.getSource().equals(p_SizeSelection))
                p_SizeArea.setText((String)p_SizeSelection.getSelectedValue());
            if(p_SizeArea.getText().compareTo("") != 0)
                p_Size = (new Integer(p_SizeArea.getText())).intValue();
            else
                p_Size = 0;
            p_Color = getSelectedColor();
            p_View.setText(p_Name);
            p_View.setFont(new Font(p_Name, p_Style, p_Size));
            p_View.setForeground(p_Color);
        }
        p_View.setText(p_Name);
        p_View.setFont(new Font(p_Name, p_Style, p_Size));
        p_View.setForeground(p_Color);
    }

    public void keyPressed(KeyEvent keyEvent)
    {
    }

    /**
     * Runs after each key release in the size field, so the preview follows typing live. It
     * rereads family, style, size (0 when empty) and color, then selects the size list entry equal
     * to the text. If that changes the selection, valueChanged fires from the size list and writes
     * the same text back.
     */
    public void keyReleased(KeyEvent keyEvent)
    {
        p_Name = (String)p_FontSelection.getSelectedValue();
        p_Style = stringToStyle((String)p_TypeSelection.getSelectedValue());
        if(p_SizeArea.getText().compareTo("") != 0)
            p_Size = (new Integer(p_SizeArea.getText())).intValue();
        else
            p_Size = 0;
        p_Color = getSelectedColor();
        p_View.setText(p_Name);
        p_View.setFont(new Font(p_Name, p_Style, p_Size));
        p_View.setForeground(p_Color);
        p_SizeSelection.setSelectedValue(p_SizeArea.getText(), true);
    }

    // Discards any typed character that is not allowed in the size field
    public void keyTyped(KeyEvent keyEvent)
    {
        if(!inAuthorizedValue(keyEvent))
            keyEvent.setKeyChar('\0');
    }

    /**
     * True when the typed character equals any entry of pAuthorizedVal; the char is widened to int
     * for the comparison.
     */
    private boolean inAuthorizedValue(KeyEvent e)
    {
        boolean result = false;
        int i = 0;
        for(i = 0; i < pAuthorizedVal.length; i++)
            result = result || pAuthorizedVal[i] == e.getKeyChar();

        return result;
    }

    /**
     * Inverse of styleToString over the four names shown in the style list; any other string gives
     * Font.PLAIN.
     */
    private int stringToStyle(String s)
    {
        int result = Font.PLAIN;
        if(s.compareTo("Normal") == 0)
            result = Font.PLAIN;
        if(s.compareTo("Gras") == 0)
            result = Font.BOLD;
        if(s.compareTo("Italique") == 0)
            result = Font.ITALIC;
        if(s.compareTo("Gras Italique") == 0)
            result = Font.BOLD + Font.ITALIC;
        return result;
    }

    /**
     * A style outside the four known values gives the empty string, which matches no entry in the
     * style list.
     */
    private String styleToString(int s)
    {
        String result = "";
        if(s == Font.PLAIN)
            result = "Normal";
        if(s == Font.BOLD)
            result = "Gras";
        if(s == Font.ITALIC)
            result = "Italique";
        if(s == Font.BOLD + Font.ITALIC)
            result = "Gras Italique";
        return result;
    }

    private JList p_FontSelection = null;
    private JList p_TypeSelection = null;
    private JList p_SizeSelection = null;
    private JTextField p_SizeArea = null;
    private JComboBox p_ColorSelection = null;
    private JButton p_ColorChange = null;
    private JLabel p_View = null;
    private String p_Name = null;
    /**
     * Current choice, read by getSelectedFont and the preview. p_Color stays null until
     * setSelectedFont or a listener sets it.
     */
    private int p_Style = Font.PLAIN;
    private int p_Size = 12;
    private Color p_Color = null;
    /**
     * Defaults returned by getDefaultFont and getDefaultColor, changed only through
     * setDefaultFont.
     */
    private String p_DefaultName = "Default";
    private int p_DefaultStyle = Font.PLAIN;
    private int p_DefaultSize = 12;
    private Color p_DefaultColor = Color.black;
    private String p_FontList[];
    /**
     * Sizes are strings so they compare directly with the size field's text and with "" + size.
     */
    private String p_FontSize[] = {
        "8", "9", "10", "11", "12", "14", "16", "18", "20"
    };
    /**
     * Order and spelling must match stringToStyle and styleToString.
     */
    private String p_FontType[] = {
        "Normal", "Gras", "Italique", "Gras Italique"
    };
    private String p_FontColor[] = {
        "", " ", "  ", "   ", "    ", "     "
    };
    /**
     * True from construction until initFrame ends and during setSelectedFont; while set,
     * valueChanged only redraws the preview.
     */
    private boolean p_Init = true;
    /**
     * Character codes accepted by keyTyped for the size field.
     */
    private int pAuthorizedVal[] = {
        48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 
        8
    };
    /**
     * Initial combo entries; setColor can add others at the front.
     */
    private static final Color s_colors[] = {
        Color.black, Color.white, Color.yellow, Color.red, Color.green, Color.blue
    };

}

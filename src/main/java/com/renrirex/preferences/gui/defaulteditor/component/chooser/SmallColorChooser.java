/*
 * Offers a compact color picker: a combo box whose entries are Color objects drawn as plain
 * swatches, plus a small button that opens the standard Swing color dialog. A color chosen in that
 * dialog, or passed to setColor, moves to the top of the combo and becomes its selection, and
 * getColor returns the combo's selected item. Other code can listen for changes through getCombo,
 * as FontChooser does to refresh its preview.
 */
package com.renrirex.preferences.gui.defaulteditor.component.chooser;

import com.renrirex.i18n.I18n;
import com.renrirex.preferences.gui.gridbag.CellStyle;
import com.renrirex.preferences.gui.gridbag.EasyGridBag;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 *
 * <p>Small color chooser: a combo box of colors and a button opening a JColorChooser</p>
 */
public class SmallColorChooser
    extends JPanel
    implements ActionListener
{
    JComboBox m_JCBSetColor = new JComboBox();
    JButton m_JBChooseColor = new JButton();
    Icon m_IconButton = new ImageIcon("Icons/palette.gif");
    
    /**
     * Six colors are preloaded into the combo. The first one added, black, becomes the initial
     * selection, because the combo's default model selects the first item added to an empty list.
     */
    Color [] m_DefaultColors = {Color.black,Color.white,Color.yellow,Color.red,
            Color.green,Color.blue};
    
    
    /**
     * Construct a small color chooser,with a combo box
     * and a choose-button for more color
     */
    public SmallColorChooser(){
        // A failure in jbInit is printed and ignored, so the panel is left as far as it got.
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * This panel listens only to its own button, which registers it in initButtonChooseColor, so
     * any action here opens the color dialog.
     */
    public void actionPerformed(ActionEvent e) {
        showDialog();
    }
    
    public Color getColor(){
        Color value = (Color)m_JCBSetColor.getSelectedItem();
            
        return value;
    }
    
    public void setColor(Color newColor){

        // Removing first keeps each color in the combo at most once, since Color equality compares
        // RGB values. For example, setColor(red) turns black, white, yellow, red, green, blue into
        // red, black, white, yellow, green, blue. Selecting the color fires the combo's action
        // listeners.
        m_JCBSetColor.removeItem(newColor);
        m_JCBSetColor.insertItemAt(newColor,0);
        m_JCBSetColor.setSelectedItem(newColor);
    }
    
    private void showDialog(){
        // The dialog opens on the current selection. A cancelled dialog returns null, which leaves
        // the combo unchanged.
        JColorChooser chooser = new JColorChooser(getColor());
        
        Color newColor = JColorChooser.showDialog(
                SwingUtilities.windowForComponent(m_JBChooseColor),
                I18n.getLabel("preferences.defaultcomponent.color.colorchoosertitle"),
                chooser.getColor());
        
        if(newColor != null) {
            setColor(newColor);
        }
    }
    
    private void jbInit() throws Exception {
        EasyGridBag gridBag = new EasyGridBag(this);
        
        CellStyle CS_Normal = new CellStyle(0.0,0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.NONE,
                new Insets(0,0,0,0),
                0,0);
        
        initButtonChooseColor();
        initComboBoxSetColor();
        
        gridBag.add(m_JCBSetColor,
                CS_Normal,
                0,0);
        
        gridBag.add(m_JBChooseColor,
                CS_Normal,
                0,1);
    }
    
    public Component getButton(){
        return m_JBChooseColor;
    }
    
    public JComboBox getCombo(){
        return m_JCBSetColor;
    }
    
    private void initComboBoxSetColor(){
        /* 
         * Creates components for custom colors : 
         * => JComboBox :        m_JCBSetColor
         * => Array of colors :  m_DefaultColors
         */
        m_JCBSetColor.setPreferredSize(new Dimension(50,20));
        
        
        // One renderer component is reused for every cell. It clears the text and paints the cell
        // with its Color value through super.setBackground, while its own setBackground and
        // setForeground do nothing, so calls from outside this method cannot replace the swatch
        // color.
        ListCellRenderer fcRend = new BasicComboBoxRenderer() {
            public void setBackground(Color c) {
            }
            public void setForeground(Color c) {
            }
            public Component getListCellRendererComponent(JList list,Object value,int index,
                                                          boolean isSelected,boolean cellHasFocus){
                setText("");
                // A value that is not a Color keeps whatever background the previous cell left.
                if(value instanceof Color) {
                    super.setBackground((Color)value);
                }
                
                return this;
            }
        };
        
        m_JCBSetColor.setRenderer(fcRend);
        m_JCBSetColor.getEditor().getEditorComponent().setBackground(getBackground());
     
        m_JCBSetColor.setBackground(Color.WHITE);
        m_JCBSetColor.setBorder(BorderFactory.createMatteBorder(1,1,1,1,Color.lightGray));
        
        for(Color c : m_DefaultColors) {
            m_JCBSetColor.addItem(c);
        }
    }
    
    private void initButtonChooseColor(){
        /*
         * Creates components for color choice : uses JColorChooser
         */
        m_JBChooseColor.setText("...");
        // A "..." label with narrow side margins keeps the button small next to the 50 by 20
        // combo.
        m_JBChooseColor.setMargin(new Insets(0,3,0,3));
        m_JBChooseColor.addActionListener(this);   
    }
}

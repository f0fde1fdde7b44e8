/*
 * Builds a Swing panel for choosing a font family, style, size and color, with a preview label,
 * and can place itself in a modal dialog. Every control's listener calls updateView, which builds
 * a Font from the current control values and redraws the preview. The chosen TFontEx in m_Font
 * changes only through setSelectedFont, or when the dialog's valid button calls synchronize(true).
 * synchronize(false) copies m_Font into the controls while m_Init is set, so the listeners fired
 * by those changes skip the preview until one final updateView. A caller shows the dialog, which
 * blocks until it is closed, then reads getSelectedFont.
 */
package com.renrirex.preferences.gui.defaulteditor.component.chooser;

import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.gui.text.ScalarValidator;
import com.renrirex.gui.text.Validator;
import com.renrirex.i18n.I18n;
import com.renrirex.preferences.gui.gridbag.CellStyle;
import com.renrirex.preferences.gui.gridbag.EasyGridBag;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

/**
 * This class is an extension font chooser that place 
 * fond, size, type, color and preview in a single panel.
 *
 */
public class FontChooser
    extends JPanel
{
    
    /**
     * Lists every font family the local graphics environment reports. The start font is still the
     * no-argument TFontEx from the field initializer, because field initializers run before this
     * body.
     */
    public FontChooser(){
        super();
        
        m_FontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        m_Font = getDefaultFont();

        initFrame();
    }
    
    public FontChooser(Font selectedFont, Color c){
        super();
        
        m_FontList = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        m_Font = getDefaultFont();

        initFrame();
    }

    /**
     * @param f  Lists the fonts supported by this panel
     */
    public FontChooser(String []f){
        m_FontList = f;
        m_Font = getDefaultFont();

        initFrame();
        
        // Unlike the other constructors, this one ends with setSelectedFont, so the lists, size
        // field and color combo start with the default font's values selected and the preview
        // drawn.
        setSelectedFont(getDefaultFont());
    }

    /**
     * Shows a modal dialog containing the font chooser
     */
    public void showDialog(Window parent) {
        JDialog dialog;
        // A new dialog is built on each call. It is modal, and it is owned by the parent when that
        // is a Frame or Dialog; for any other parent, null included, it has no owner.
        if(parent instanceof Frame) {
            dialog = new JDialog((Frame)parent,true);
        }
        else if(parent instanceof Dialog) {
            dialog = new JDialog((Dialog)parent,true);
        }
        else {
            dialog = new JDialog();
        }
        final JDialog fDialog = dialog;
        
        // Escape closes the dialog the same way the cancel button does, so m_Font keeps its
        // earlier value.
        ActionListener al =
                new ActionListener() {
                    public void actionPerformed(ActionEvent e){
                        fDialog.setVisible(false);
                        fDialog.dispose();
                    }
                };
        dialog.getRootPane().registerKeyboardAction(al, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                JComponent.WHEN_IN_FOCUSED_WINDOW);
        
        dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                
        dialog.setTitle(I18n.getLabel("preferences.defaultcomponent.fonts.dialogtitle"));
        dialog.setPreferredSize(new Dimension(300, 300));
        dialog.setSize(new Dimension(300, 300));
        dialog.setResizable(false);

        // With no owner this centers the dialog on the screen. It runs before the contents are
        // added, so it relies on the 300 by 300 size set just above.
        dialog.setLocationRelativeTo(dialog.getOwner());

        /* Creates the buttons Panel */
        JPanel buttonPane = new JPanel();
        
    
        JButton buttonCancel = new JButton(I18n.getLabel("preferences.cancel"));
        JButton buttonValid = new JButton(I18n.getLabel("preferences.valid"));

        // Cancel only closes the dialog, while valid first copies the control values into m_Font
        // through synchronize(true).
        buttonCancel.addActionListener(
                new FontChooserDialog_Cancel_Adapter(dialog,this));
        
        buttonValid.addActionListener(
                new FontChooserDialog_Valid_Adapter(dialog,this));

        buttonPane.add(buttonValid);
        buttonPane.add(buttonCancel);
                
        /* Add the font chooser and the button pane */
        Container pane = dialog.getContentPane();
        pane.setLayout(new BorderLayout());
        // Adding this panel to the content pane takes it out of any container it was in before,
        // because an AWT component has only one parent.
        pane.add(this,BorderLayout.CENTER);
        pane.add(buttonPane,BorderLayout.SOUTH);
        
        // Because the dialog is modal, this call returns only after the dialog is hidden by a
        // button, by Escape or by the close box.
        dialog.setVisible(true);
    }
    
    
    /**
     * Any exception from jbInit is printed and swallowed, so the constructor still completes even
     * if layout failed partway.
     */
    private void initFrame(){
        /* Initiates the Font Panel */
        try {
            jbInit();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
    
    /**
     * Fills and wires every control, then lays them out. It reads m_Font, so every constructor
     * sets m_Font before calling initFrame.
     */
    private void jbInit() throws Exception {
        /* 
         * Fonts Names
         */
        m_FontSelection.setListData(m_FontList);
        m_FontSelection.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        m_FontSelection.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_FontSelection.setVisibleRowCount(8);
        m_FontSelection.setValueIsAdjusting(true);
        // The lists, the size field and the color combo each get an adapter that just calls
        // updateView, so any change redraws the preview.
        m_FontSelection.addListSelectionListener(new FontChooser_UpdateView_Adapter(this));
        
        /*
         * Fonts Style
         */
        m_TypeSelection.setListData(m_FontType);
        m_TypeSelection.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        m_TypeSelection.setAlignmentX(Component.LEFT_ALIGNMENT);
        m_TypeSelection.setVisibleRowCount(8);
        m_TypeSelection.addListSelectionListener(new FontChooser_UpdateView_Adapter(this));
        
        /*
         * Fonts Size : 
         *      1° Area
         *      2° List
         */
        m_SizeArea.setText(""+m_Font.getFont().getSize());
        m_SizeArea.setHorizontalAlignment(javax.swing.JTextField.RIGHT);
        m_SizeArea.setColumns(4);
        m_SizeArea.setBorder(BorderFactory.createLineBorder(Color.black));
        m_SizeArea.setActionCommand("SIZE");
        // A typed size takes effect when Enter fires this action event. The adapter ignores the
        // SIZE command and updateView simply rereads the text.
        m_SizeArea.addActionListener(new FontChooser_UpdateView_Adapter(this));
        
        m_SizeSelection.setListData(m_FontSize);
        m_SizeSelection.setVisibleRowCount(1);
        m_SizeSelection.setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
        // The size list offers only the sizes in m_FontSize. Its listener copies the pick into
        // m_SizeArea, which is the field that synchronize and updateView read.
        m_SizeSelection.addListSelectionListener(new FontChooser_SizeSelection_Adapter(this));

        /*
         * Fonts Color + View
         */
        m_ColorChooser.getCombo().addActionListener(new FontChooser_UpdateView_Adapter(this));
        
        // The preview starts from m_Font, showing the font's own name drawn in that font and color
        // on an opaque white background.
        Font f = getSelectedFont().getFont();
        Color c = getSelectedFont().getColor().convertToJava();
        
        m_View.setText(f.getName());
        m_View.setHorizontalAlignment(javax.swing.JLabel.CENTER);
        m_View.setFont(f);
        m_View.setForeground(c);
        m_View.setOpaque(true);
        m_View.setBackground(Color.white);
        
        // Only the height, 40 pixels, is fixed here. The width is the panel's preferred width at
        // this moment, before any child has been added.
        m_View.setPreferredSize(new Dimension((int)getPreferredSize().getWidth(),40));
        
        /* Adds the components */
        setLayout(new GridBagLayout());
        EasyGridBag gridBag = new EasyGridBag(this);
                
        // The three styles differ only in their first two numbers and their fill. The size field
        // gets zeros with HORIZONTAL fill, and the size list gets zero then one with BOTH.
        CellStyle CS_Normal = new CellStyle(1.0,1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(5,5,5,5),
                10,10);
        
        CellStyle CS_ChooseSizeA = new CellStyle(0.0,0.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL,
                new Insets(5,5,5,5),
                10,10);
        CellStyle CS_ChooseSizeL = new CellStyle(0.0,1.0,
                GridBagConstraints.CENTER,
                GridBagConstraints.BOTH,
                new Insets(5,5,5,5),
                10,10);
        
        gridBag.add(
                new JScrollPane(m_FontSelection),
                CS_Normal,
                0,0,2,1);
        
        gridBag.add(
                new JScrollPane(m_TypeSelection),
                CS_Normal,
                1,0,2,1);
        
        gridBag.add(
                m_SizeArea,
                CS_ChooseSizeA,
                2,0);
        gridBag.add(
                new JScrollPane(m_SizeSelection),
                CS_ChooseSizeL,
                2,1);
        
        
        gridBag.add(
                m_ColorChooser,
                CS_Normal,
                0,2,1,3);
        
        
        gridBag.add(m_View,
                CS_Normal,
                0,3,1,3);
        
        // Until this point m_Init stops updateView, so any listener call made while the panel is
        // being built does nothing.
        m_Init = false;
    }
    
    /**
     * Returns the currently selected font
     * @return TFontEx : JFont and Java.Color
     */
    public TFontEx getSelectedFont(){
        // Returns the stored m_Font, not the current values of the controls. Those reach m_Font
        // only through synchronize(true).
        return m_Font;
    }
    
    /**
     * Sets the selected font.
     * @param f    font to select
     * @param c    Color of the font
     * @see getSelectedFont()
     */
    public void setSelectedFont(Font f,Color c){
        setSelectedFont(new TFontEx(f,c));
    }
    
    public void setSelectedFont(TFontEx f){
        // Stores the font first, then copies it into the controls and redraws the preview through
        // synchronize(false).
        m_Font = f;
        
        synchronize(false);
    }
    
    public TFontEx getDefaultFont(){
        return m_DefaultFont;
    }
    
    /**
     * Changing the default affects only later reads of getDefaultFont. The constructors have
     * already copied it into m_Font, so the current selection does not change.
     */
    public void setDefaultFont(Font f,Color c)
    {
        m_DefaultFont = new TFontEx(f,c);
    }
    
    public void setDefaultFont(TFontEx f)
    {
        m_DefaultFont = f;
    }
    
    /*
     * Functions that executes synchronisation between font attributes and the
     * selected font.
     */
    protected void synchronize(boolean sens){
        // With sens true, a new TFontEx is built from the controls. For example, family Serif, the
        // bold italic entry and size text 14 give new Font(Serif, 3, 14) with the combo's color.
        // The size comes from the text field, not the size list.
        if(sens) /* JSelect => Font*/
            m_Font = new TFontEx(new Font(
                (String)m_FontSelection.getSelectedValue(),  //Font Name
                ((Type)m_TypeSelection.getSelectedValue()).getValue(),  //Font Style
                ((Integer)m_Validator.valueOf(m_SizeArea.getText())).intValue()), // Font Size
            m_ColorChooser.getColor());//Font Color
        else { /* Font => JSelect */
            // m_Init is raised so that selection events fired by the setters below skip updateView
            // while some controls still hold old values. A single updateView follows once all
            // controls are set.
            m_Init = true;
            m_FontSelection.setSelectedValue(getSelectedFont().getFont().getName(),true);

            // Sizes are matched as strings because the size list holds strings. The text field is
            // set separately because it can show sizes the list lacks, such as 13.
            m_SizeSelection.setSelectedValue(Integer.toString(getSelectedFont().getFont().getSize()),true);
            m_SizeArea.setText(Integer.toString(getSelectedFont().getFont().getSize()));
            
            // A fresh Type matches the list entry because Type.equals compares style values. For
            // example, Font.ITALIC, which is 2, selects the italic entry.
            m_TypeSelection.setSelectedValue(new Type(getSelectedFont().getFont().getStyle()),true);
            // setColor moves this color to the top of the combo and selects it, and adds it if it
            // was not already offered.
            m_ColorChooser.setColor(getSelectedFont().getColor().convertToJava());
            m_Init = false;
            
            updateView();
        }
    }
    
    /**
     * Updates view for choice of font
     */
    protected void updateView(){
        // Reads the controls directly rather than m_Font, so the preview shows choices that are
        // not yet confirmed and m_Font is left untouched.
        if(!m_Init) {
        Font f = new Font(
                (String)m_FontSelection.getSelectedValue(),   
                ((Type)m_TypeSelection.getSelectedValue()).getValue(),
                ((Integer)m_Validator.valueOf(m_SizeArea.getText())).intValue());
        Color c = m_ColorChooser.getColor();
            
        m_View.setText(f.getName());
        m_View.setFont(f);
        m_View.setForeground(c);
        }
    }
    
    /**
     * Updates size area for size choice
     */
    protected void updateSizeArea(){
        // Copies the chosen list entry into the text field. For example, picking 18 sets the text
        // to 18, which the next updateView or synchronize(true) turns into size 18.
        m_SizeArea.setText(m_SizeSelection.getSelectedValue().toString());
    }
    
    /*
     * Panel components
     */
    private JList m_FontSelection = new JList(); 
    private JList m_TypeSelection = new JList();
    private JList m_SizeSelection = new JList();
    private JTextField m_SizeArea = new JTextField();
    private SmallColorChooser m_ColorChooser = new SmallColorChooser();
    private JLabel m_View = new JLabel();
    
    /**
     * The confirmed font that getSelectedFont returns. It stays the same while the user edits the
     * controls, until synchronize(true) or setSelectedFont replaces it.
     */
    private TFontEx m_Font;
    /**
     * Starts as a no-argument TFontEx, and each constructor copies it into m_Font.
     */
    private TFontEx m_DefaultFont = new TFontEx();
        
    /*
     * Others
     */
    Validator m_Validator = new ScalarValidator(Integer.class,"[0-9]+",
            Integer.valueOf(Integer.MIN_VALUE),Integer.valueOf(Integer.MAX_VALUE));
    /**
     * Family names shown in the first list, taken from the graphics environment or from the array
     * given to the constructor.
     */
    private String [] m_FontList;
    /**
     * Twelve preset sizes from 8 to 72, held as strings, which is why synchronize selects sizes by
     * their string form.
     */
    private String [] m_FontSize = {"8","9","10","11","12","14","16","18","20","32","48","72"};
    /**
     * One entry per style in the order plain, bold, italic, bold italic; Font.BOLD|Font.ITALIC is
     * 3.
     */
    private Type []  m_FontType = { new Type(Font.PLAIN),new Type(Font.BOLD),
    new Type(Font.ITALIC),new Type(Font.BOLD|Font.ITALIC)
    };
    
    /**
     * True while the controls are being built or filled by synchronize(false); updateView does
     * nothing while it is set.
     */
    private boolean m_Init = true;
}

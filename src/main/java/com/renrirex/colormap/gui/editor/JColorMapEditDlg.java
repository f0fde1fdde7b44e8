package com.renrirex.colormap.gui.editor;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.InterpolatedColorMap;
import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;
import com.renrirex.util.StringFormatter;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.HeadlessException;
import java.util.Locale;

import javax.swing.JDialog;

/**
 * Create a dialog for editing a <code>ColorMap</code>.
 * 
 * This dialog provides tools for editing the <code>JColorCursorPanel</code>
 * that represent the control points of the <code>ColorMap</code> used.
 */
public class JColorMapEditDlg extends JDialog implements I18nListener {
    
  
    /** Default constructor */
    public JColorMapEditDlg() throws HeadlessException {
        this((Frame)null, "-?-", new InterpolatedColorMap(0, 1));
    }
  
    /** Constructor with a frame owner, the scale label and the edited color map */
    public JColorMapEditDlg(Frame frame, String title, ColorMap cm) throws HeadlessException {
      // The window title always comes from I18n. The title argument is used as the scale label.
      super(frame, I18n.getLabel("colormap.editor"));
      init(title, cm);
    }

    /** Constructor with a dialog owner, the scale label and the edited color map */
    public JColorMapEditDlg(Dialog frame, String title, ColorMap cm) throws HeadlessException {
      super(frame, I18n.getLabel("colormap.editor"));
      init(title, cm);
    }

    
    /**
     * pack runs after the panel is added so the dialog takes the panel's size.
     */
    private void init(String title, ColorMap cm) {
        m_Panel = new JColorMapEditPanel(title, cm);
        getContentPane().add(m_Panel);
        pack();
    }
    
    public void setStringFormatter(StringFormatter formatter) {
        m_Panel.setStringFormatter(formatter);
    }
        
    /**
     * Labels are re-read from I18n's current state, not from the given locale.
     */
    public void onLocaleChanged(Locale locale) {
        m_Panel.onLocaleChanged();
        setTitle(I18n.getLabel("colormap.editor"));
    }
    
    JColorMapEditPanel  m_Panel;
}

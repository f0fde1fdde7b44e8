/*
 * Builds a colour-map editor: the cursors panel and colour bar side by side, a vertical axis
 * showing the map's scale, a state pane and a reset button. A snapshot of the map is taken at
 * construction, and reset reloads it and fires CM_ALL_CHANGED to every listener. As a listener,
 * the panel refreshes the axis range and formats values with the map's unit when it has one.
 */
package com.renrirex.colormap.gui.editor;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.ColorMapBean;
import com.renrirex.colormap.ColorMapListener;
import com.renrirex.colormap.InterpolatedColorMap;
import com.renrirex.colormap.gui.JColorBarPanel;
import com.renrirex.colormap.gui.JColorMapState;
import com.renrirex.colormap.gui.axis.JAxisPanel;
import com.renrirex.i18n.I18n;
import com.renrirex.util.Formatter;
import com.renrirex.util.StringFormatter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.apache.log4j.Logger;

public class JColorMapEditPanel  extends JPanel implements ColorMapListener {



    private final static Logger  s_Logger = Logger.getLogger(JColorMapEditPanel.class);
    
    public JColorMapEditPanel() throws HeadlessException { this(null, new InterpolatedColorMap(0, 1)); }

    public JColorMapEditPanel(String label, ColorMap cm) throws HeadlessException {
        super();
        // The snapshot is taken before any listener or editing is attached, so reset returns to
        // the state the map had when the editor opened. A null map fails here.
        m_ColorMapSaved = cm.save();
        cm.addColorMapListener(this);
        m_ColorBarPanel = new JColorBarPanel(cm);
        // The cursors panel is built from the bar so both read the same map, and the cursors panel
        // takes its grid shape from the bar.
        m_ColorCursorsPanel = new JColorEditCursorsPanel(m_ColorBarPanel);
        m_ColorScalePanel = new JAxisPanel(label, JAxisPanel.s_TYPE_VERTICAL);
        setOpaque(true);
        m_MainPane.setOpaque(false);
        setBackground(Color.WHITE);

        m_ColorPane.setOpaque(false);
        m_ColorBarPanel.setOpaque(false);
        m_ColorCursorsPanel.setOpaque(false);
        m_ColorScalePanel.setOpaque(false);
        m_StatePane.setOpaque(false);
        
        m_ColorScalePanel.setAxisPosition(JAxisPanel.s_AXIS_RIGHT);
        // Runs before jbInit but after the axis and state pane exist, so both have a formatter and
        // range before layout.
        onColorMapChanged(null, 0);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    public void onColorMapChanged(Object source, int flag) { 
        // Reads the map from the bar rather than from the event, so source and flag are ignored
        // and every change refreshes everything.
        ColorMap map = m_ColorBarPanel.getColorMap();
        Formatter   formatter;
        if(map.hasUnit())
            formatter = map.getUnit().newUnitFormatter(getStringFormatter());
        else
            formatter = getStringFormatter();
        m_ColorScalePanel.setFormatter(formatter);
        m_StatePane.setFormatter(formatter);
        m_ColorScalePanel.set(map.getMinScale(), map.getMaxScale()); 
    }
    
    public void setStringFormatter(StringFormatter stringFormatter) {
        // The axis is not refreshed here, so the new formatter takes effect on the next map or
        // locale change.
        m_StringFormatter = stringFormatter;
    }
    
    /**
     * @return Format to use for parameter display
     */
    public StringFormatter getStringFormatter() {
        if(m_StringFormatter == null)
            m_StringFormatter = new StringFormatter("%3.1f");        
        return m_StringFormatter;
    }
    
    /**
     * Component initialization
     * @throws java.lang.Exception
     */
    private void jbInit() throws Exception {
        this.setLayout(new BorderLayout());
        m_GridLayout.setRows(1);
        m_GridLayout.setColumns(2);
        // One row and two columns give the cursors and the bar equal widths, with the cursors on
        // the left.
        m_ColorPane.setLayout(m_GridLayout);
        m_ColorPane.add(m_ColorCursorsPanel);
        m_ColorPane.add(m_ColorBarPanel);

        m_MainPane.setLayout(m_GridBagLayout);
        m_MainPane.add(m_ColorPane, 
            new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0 ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(10, 0, 5, 0), 0, 0));
        m_MainPane.add(m_ColorScalePanel, 
            new GridBagConstraints(1, 0, GridBagConstraints.REMAINDER, 1, 1.0, 1.0 ,GridBagConstraints.NORTH, GridBagConstraints.BOTH, new Insets(10, 0, 5, 0), 0, 0));
        m_MainPane.add(m_StatePane, 
            new GridBagConstraints(0, 1, GridBagConstraints.REMAINDER, 1, 1.0, 1.0 ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 10));
        m_MainPane.add(m_ResetButton, 
            new GridBagConstraints(0, 2, GridBagConstraints.REMAINDER, 1, 1.0, 1.0 ,GridBagConstraints.SOUTH, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 0, 0));
        m_ResetButton.setText(I18n.getLabel("colormap.reset"));
        m_ResetButton.setToolTipText(I18n.getInfo("colormap.reset"));
        
        // The state pane follows mouse motion over both the cursors and the bar.
        m_ColorCursorsPanel.addMouseMotionListener(m_StatePane.getMouseMotionAdapter());
        m_ColorBarPanel.addMouseMotionListener(m_StatePane.getMouseMotionAdapter());
        
        m_ResetButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e) {
                m_ColorBarPanel.getColorMap().load(m_ColorMapSaved);
                // The null source makes the cursors panel rebuild its slots, because it only
                // ignores events fired with itself as source.
                m_ColorBarPanel.getColorMap().fireColorMapChanged(null, ColorMapListener.CM_ALL_CHANGED);
            }
        });
        add(m_MainPane, BorderLayout.CENTER);
    }
        
    public void onLocaleChanged() {
        m_ResetButton.setText(I18n.getLabel("colormap.reset"));
        m_ResetButton.setToolTipText(I18n.getInfo("colormap.reset"));
        // Reapplies the formatter because the unit formatter and default labels may depend on the
        // locale.
        onColorMapChanged(null, 0);
        m_StatePane.onLocaleChanged();
    }
    
    
    private ColorMapBean    m_ColorMapSaved = null;
    
    private JColorBarPanel m_ColorBarPanel = null;
        
    private JColorEditCursorsPanel  m_ColorCursorsPanel = null;
    
    private JPanel  m_ColorPane = new JPanel();
    
    private JAxisPanel     m_ColorScalePanel;

    private GridBagLayout m_GridBagLayout = new GridBagLayout();
    
    private GridLayout m_GridLayout = new GridLayout();
    
    private JPanel   m_MainPane = new JPanel();
    
    /**
     * This text is replaced by the localised label in jbInit.
     */
    private JButton m_ResetButton = new JButton("Réinitialiser");
    
    private JColorMapState m_StatePane = new JColorMapState();
    
    private StringFormatter m_StringFormatter;

}

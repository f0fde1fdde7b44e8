/*
 * Pairs a vertical axis showing the colormap's value range with a color bar of its colors, and
 * opens an editor dialog on a double click. The color bar panel is created in an instance
 * initializer, which runs before the constructor body, so it exists when the constructor lays it
 * out. setColorMap registers this panel on the new map, and each change resets the axis formatter
 * and its min and max.
 */
package com.renrirex.colormap.gui;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.ColorMapListener;
import com.renrirex.colormap.gui.axis.JAxisPanel;
import com.renrirex.colormap.gui.editor.JColorMapEditDlg;
import com.renrirex.i18n.I18nListener;
import com.renrirex.util.Formatter;
import com.renrirex.util.StringFormatter;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class JColorMapPanel extends JPanel implements ColorMapListener, I18nListener {

  public JColorMapPanel(String label) {
	this.setOpaque(false);
	this.setLayout(m_GridBagLayout);
	m_AxisPanel = new JAxisPanel(label, JAxisPanel.s_TYPE_VERTICAL);
	
	GridBagConstraints c = new GridBagConstraints();
	c.fill = GridBagConstraints.BOTH;
	// Both cells fill their area. With weights 1.5 and 0.5, the axis takes three quarters of any
	// extra width and the color bar takes one quarter.
	c.weightx = 1.5;
	c.weighty = 1.0;
	m_GridBagLayout.setConstraints(m_AxisPanel, c);
	this.add(m_AxisPanel);

	// setConstraints stores a copy, so these changes apply only to the color bar, which ends the
	// row.
	c.gridwidth = GridBagConstraints.REMAINDER;
	c.weightx = 0.5;
	m_GridBagLayout.setConstraints(m_ColorBarPanel, c);
	this.add(m_ColorBarPanel);
	
	try {
		jbInit();
	} catch (Exception ex) {
		ex.printStackTrace();
	}
  }

  public ColorMap getColorMap()
  {
    return m_ColorBarPanel.getColorMap();
  }

  public StringFormatter getStringFormatter() {
	  if (m_StringFormatter == null) {
		  m_StringFormatter = new StringFormatter("%3.1f");
	  }
	return m_StringFormatter;
  }

  public boolean isEditable()
  {
    return m_IsEditable;
  }

  public void onColorMapChanged(Object source, int changeIndice)
  {
	  final ColorMap map = m_ColorBarPanel.getColorMap();
	  Formatter formatter = null;
	  if (map.hasUnit()) {
		  formatter = map.getUnit().newUnitFormatter(getStringFormatter());
	  } else {
		  formatter = getStringFormatter();
	  }
	  m_AxisPanel.setFormatter(formatter);
	  m_AxisPanel.set(map.getMinScale(), map.getMaxScale());
  }

  public void onLocaleChanged(Locale l) {
	if (m_Dialog != null) {
	  m_Dialog.onLocaleChanged(l);
	}
  }

  public void setColorMap(ColorMap cm)
  {
    // The old map loses this listener before the switch. cm must not be null, because it is
    // dereferenced after the color bar takes it.
    if (m_ColorBarPanel.getColorMap() != null) {
      m_ColorBarPanel.getColorMap().removeColorMapListener(this);
    }
    m_ColorBarPanel.setColorMap(cm);
    // An existing dialog belongs to the old map, so it is dropped and the next double click builds
    // one for cm.
    if (m_Dialog != null) {
      m_Dialog.dispose();
      m_Dialog = null;
    }
    cm.addColorMapListener(this);
    onColorMapChanged(null, 0);
  }

  public void setDimensionEditor(Dimension dim) {
    m_DimensionEditor = dim;
  }

  public void setEditable(boolean b) {
	// Acting only on a real change keeps the adapter from being registered twice, and jbInit turns
	// editing on once.
	if (b != m_IsEditable) {
	  m_IsEditable = b;
	  if (b) {
		addMouseListener(m_MouseAdapter);
	  } else {
		removeMouseListener(m_MouseAdapter);
	  }
	}
  }

  public void setResizeableEditor(boolean b) {
	m_ResizableEditor = b;
  }

  public void setStringFormatter(StringFormatter stringFormatter) {
	m_StringFormatter = stringFormatter;
  }
  private void jbInit() throws Exception
  {
	m_MouseAdapter = new JColorMapPanelMouseAdapter(this);
    setEditable(true);
  }

  void onClicked(MouseEvent e) {
	 if (e.getClickCount() == 2) {
      final Window frame = SwingUtilities.windowForComponent(this);
	  // The dialog is built once per colormap and reused. Later size or resizable settings do not reach it.
	  if (m_Dialog == null) {
  	    if (frame instanceof Dialog) {
          m_Dialog = new JColorMapEditDlg((Dialog)frame,
            m_AxisPanel.getName(), m_ColorBarPanel.getColorMap());
  	    } else if (frame instanceof Frame) {
          m_Dialog = new JColorMapEditDlg((Frame)frame,
            m_AxisPanel.getName(), m_ColorBarPanel.getColorMap());
        }
        m_Dialog.setResizable(m_ResizableEditor);
		if (m_DimensionEditor == null) {
          Rectangle rect = frame.getBounds();
          rect.width = m_Dialog.getWidth();
          // Without an editor size, the dialog takes the window's y and height and sits just left
          // of it. A window at x 300 with a dialog 120 wide gives x 180, and a window at x 50
          // gives -70, clamped to 0.
          rect.x -= rect.width;
          if (rect.x < 0) {
            rect.x = 0;
          }
			m_Dialog.setBounds(rect);
		} else {
		  m_Dialog.setSize(m_DimensionEditor);
		}
      }
      // The formatter is passed on every opening, so a later setStringFormatter still reaches the
      // reused dialog.
      m_Dialog.setStringFormatter(getStringFormatter());
	  m_Dialog.setVisible(true);
    }
  }

  private JColorBarPanel m_ColorBarPanel;
  private JColorMapEditDlg m_Dialog = null;
  private Dimension m_DimensionEditor;
  private GridBagLayout m_GridBagLayout = new GridBagLayout();
  private boolean m_IsEditable = false;
  private JColorMapPanelMouseAdapter m_MouseAdapter;
  private boolean m_ResizableEditor = true;
  private StringFormatter m_StringFormatter;

{
	m_ColorBarPanel = new JColorBarPanel();
}
  private JAxisPanel m_AxisPanel = null;

}

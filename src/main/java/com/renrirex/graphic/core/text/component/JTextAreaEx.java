/*
 * Swing text area that resizes itself to its preferred size after every key event and, when a
 * label is linked, gives that label the same size plus 2 on each axis.
 */
package com.renrirex.graphic.core.text.component;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.text.ResizableMultilineText;

import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

public class JTextAreaEx extends JTextArea
{

    public JTextAreaEx()
    {
    }

    public JTextAreaEx(String s)
    {
        super(s);
    }

    @Override
    public void processKeyEvent(KeyEvent ke)
    {
        // The key is handled first so the preferred size includes the typed change. For example, a
        // 120 by 40 area gives the label 122 by 42.
        super.processKeyEvent(ke);
        setSize(getPreferredSize());
        if (haslabel())
            getlabel().resize(new VPoint(getPreferredSize().getWidth() + 2D,
                    getPreferredSize().getHeight() + 2D));
    }

    public ResizableMultilineText getlabel()
    {
        return m_label;
    }

    public void setlabel(ResizableMultilineText label)
    {
        m_label = label;
    }

    public boolean haslabel()
    {
        return m_label != null;
    }

    private ResizableMultilineText m_label;
}

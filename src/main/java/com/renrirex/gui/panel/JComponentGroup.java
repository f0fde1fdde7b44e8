/*
 * Panel that frames its children with a titled etched border and uses a null layout, so added
 * components need explicit bounds; setText and getText read and write the border's caption.
 */
package com.renrirex.gui.panel;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class JComponentGroup extends JPanel
{
    public JComponentGroup()
    {
        try
        {
            jbInit();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setText(String text)
    {
        m_Border.setTitle(text);
    }

    public String getText()
    {
        return m_Border.getTitle();
    }

    private void jbInit() throws Exception
    {
        m_Border = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(156, 156, 158)),"Groupe de composants");
        this.setBorder(m_Border);
        this.setLayout(null);
    }

    /**
     * Created by jbInit in the constructor; setText and getText rely on it existing.
     */
    TitledBorder m_Border;
}

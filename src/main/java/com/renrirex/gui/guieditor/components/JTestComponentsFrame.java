/*
 * A frame whose content pane holds a single JTestComponentsPanel in a GridLayout. It is packed
 * during construction, so it takes the panel's preferred size. setTCFPanel only replaces the
 * field; the panel already in the content pane stays in place.
 */
package com.renrirex.gui.guieditor.components;

import java.awt.GridLayout;

import javax.swing.JFrame;

/**
 * Affichage de la page de test des composants graphique ...
 */
public class JTestComponentsFrame extends JFrame
{
    public JTestComponentsFrame()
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
    //Component initialization
    private void jbInit() throws Exception
    {
        getContentPane().setLayout(m_GridLayout);
        getContentPane().add(m_TCFPanel, null);
        pack();
    }
    
    public JTestComponentsPanel getTCFPanel()
    {
        return m_TCFPanel;
    }
    
    public void setTCFPanel(JTestComponentsPanel tCFPanel)
    {
        m_TCFPanel = tCFPanel;
    }
    
    public boolean hasTCFPanel()
    {
        return m_TCFPanel != null;
    }

    JTestComponentsPanel m_TCFPanel = new JTestComponentsPanel();
    GridLayout m_GridLayout = new GridLayout();
}

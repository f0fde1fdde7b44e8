package com.renrirex.gui.guieditor.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

/**
 * Composant graphique permettant l'affichage d'un composant tout en prenant en compte les editions, événements, etc ...
 * Un composant graphique ne peut pas être contrôller directement (on ne peu pas déposer un composant graphique dans ce composant) par contre on peu rajouter des procédure standard
 * telle que la selection totale, la copy, le collle et autre fonction.
 */
public class JGUIEditorRenderer extends JComponent
{
    public JGUIEditorRenderer(JGUIEditorPanel editor)
    {
        m_Editor = editor;
    }
    

    private JGUIEditorPanel m_Editor = null;

    // Ce composant graphique reçoie les événement souris de l'éditeur
    // Il prend en compte le render proprement dit du composants
    // l'affichage de la sélection et l'affichage de la zone interactive tel que redimentionnement
    // des objets, mouvements des objets, etc.
    public void paint(Graphics g)
    {
        // Paint order matters: model components, then children, then selection, then controller
        // overlays, then the disabled shade on top.
        m_Editor.getModel().paintComponents(g);
        super.paint(g);
        m_Editor.paintSelection(g);
        // affiche les controlles demandée par l'utilisateurs.
        m_Editor.getController().paint(g);
        if (!isEnabled())
        {
            Color oldColor = g.getColor();            
            // Light grey at alpha 128 of 255, so the shade is about half transparent.
            Color c = new Color(192, 192, 192, 128);
            
            Component cmp = m_Editor.getModel().getComponent();
            g.setColor(c);
            g.fillRect(cmp.getX(), cmp.getY(), cmp.getWidth(), cmp.getHeight());
            g.setColor(oldColor);
        }
    }

    public Dimension getMinimumSize()
    {
        // Like getPreferredSize, this falls back to the default size when there is no model or component.
        if (m_Editor.hasModel() && m_Editor.getModel().hasComponent())
            return m_Editor.getModel().getComponent().getSize();
        return super.getMinimumSize();
    }

    public Dimension getPreferredSize()
    {
        Dimension result = null;
        
        if (m_Editor.hasModel() && m_Editor.getModel().hasComponent())
            result = m_Editor.getModel().getComponent().getSize();
        
        if (result == null)
            result = super.getPreferredSize();
        return result;
    }

    public void setBounds(int x, int y, int w, int h)
    {
        // The editor updates its page before the bounds change. The model is resized after, to the
        // same width and height.
        m_Editor.onBoundsChange(x, y, w, h);
        super.setBounds(x, y, w, h);
        m_Editor.updateModelBounds(w, h);
    }
}

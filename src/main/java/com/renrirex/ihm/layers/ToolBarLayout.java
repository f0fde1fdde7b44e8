package com.renrirex.ihm.layers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

/**
 * Utilisé pour afficher les boutons de la barre d'outils.
 * Les boutons sont placés dans une première ligne et si d'autres
 * boutons ne tiennent plus dans la largeur, une seconde ligne est créée et ainsi de suite.
 */

public class ToolBarLayout implements LayoutManager {
    // Valeurs par défaut
    private int m_HGap = 5;
    private int m_VGap = 5;
    /**
     * Constructeur par défaut
     */
    public ToolBarLayout() {
    }
    /**
     * Constructeur
     * @param hGap Largeur placée entre les éléments de la barre d'outils.
     * @param vGap Hauteur placée entre les lignes d'une barre d'outils a au moins 2 lignes.
     */
    public ToolBarLayout(int hGap, int vGap) {
        // Enregistrement des paramčtres
        m_HGap = hGap;
        m_VGap = vGap;
    }
    /**
     * @return l'espacement placé horizontalement entre les éléments d'une toolbar.
     */
    public int getHgap()
    {
        return m_HGap;
    }
    /**
     * @return l'espacement placé verticalement entre les lignes de la toolbar.
     */

    public int getVgap()
    {
        return m_VGap;
    }
    /**
     * Attriburtion des tailles pour les boutons de la toolbar
     * @param target Conteneur qui correspond ŕ la toolbar.
     */
    public void layoutContainer(Container target)
    {
        // Variables locales
        int xmax = 0;
        // The left margin equals the horizontal gap, and the top margin equals the vertical gap.
        int crtx = getHgap();
        int crty = getVgap();
        int h = 0;
        // Récupčre le composant parent
        Container parentContainer = target.getParent();
        // The wrap width comes from the parent's width, not the target's, so the target must
        // already have a parent. Rows rewrap whenever the parent is resized.
        xmax = (int)parentContainer.getSize().getWidth();
        // Placement de chaque composant (bouton)
        for (int i=0; i<target.getComponentCount(); i++)
        {
            // Récupčre le composant courant
            Component comp = target.getComponent(i);
            // Test si l'on peut placer le composant sur cette ligne.
            if (crtx + comp.getPreferredSize().getWidth() >= xmax)
            {
                // Saut d'une ligne
                crtx = getHgap();
                // The next row starts below the tallest button of the finished row. For example,
                // with a row at y=5, a tallest button of 30 and a gap of 5, the next row is at
                // y=40.
                crty += getVgap() + h;
                h = 0;
            }
            // Placement du composant
            comp.setLocation(crtx, crty);
            // Each button gets its preferred size. A button fits on the current row only if its
            // right edge stays strictly below xmax: a cursor of 150 plus a width of 50 against 200
            // wraps.
            comp.setSize(comp.getPreferredSize());
            // Placement du curseurs
            crtx = crtx + getHgap() + comp.getWidth();
            // Ajuste la hauteur de la ligne
            if (h < comp.getPreferredSize().getHeight())
                h = (int)comp.getPreferredSize().getHeight();
        }
    }

    /**
     * This is a no-op because children are read from the container on every pass.
     */
    public void removeLayoutComponent(Component cmp)
    {

    }

    public void addLayoutComponent(String name, Component cmp)
    {

    }

    /**
     * This repeats the wrapping of layoutContainer, and the cursor advances by each button's
     * preferred width, as layoutContainer sizes it. The returned width is always the parent's
     * width.
     */
    public Dimension preferredLayoutSize(Container target)
    {
        // Variables locales
        int xmax = 0;
        int crtx = getHgap();
        int crty = getVgap();
        int h = 0;
        // Récupčre le composant parent
        Container parentContainer = target.getParent();
        xmax = (int)parentContainer.getSize().getWidth();
        // Placement de chaque composant (bouton)
        for (int i=0; i<target.getComponentCount(); i++)
        {
            // Récupčre le composant courant
            Component comp = target.getComponent(i);
            // Test si on peut placer le composant sur cette ligne.
            if (crtx + comp.getPreferredSize().getWidth() >= xmax)
            {
                // Saut d'une ligne
                crtx = getHgap();
                crty += getVgap() + h;
                h = 0;
            }
            // Placement du curseur
            crtx = crtx + getHgap() + comp.getPreferredSize().width;
            // Ajuste la hauteur de la ligne
            if (h < comp.getPreferredSize().getHeight())
                h = (int)comp.getPreferredSize().getHeight();
        }
        // Renvoie de la taille de la barre d'outils
        Dimension dim = new Dimension(xmax, crty+getVgap()+h);
        // The height is the top gap, plus each row and its gap, plus a bottom gap. For two rows of
        // 30 with gaps of 5: 5+30+5 = 40, then 40+5+30 = 75.
        return dim;
    }

    /**
     * Wrapping is tested against minimum widths, but row heights still use preferred heights.
     */
    public Dimension minimumLayoutSize(Container target)
    {
        // Variables locales
        int xmax = 0;
        int crtx = getHgap();
        int crty = getVgap();
        int h = 0;
        // Récupčre le composant parent
        Container parentContainer = target.getParent();
        xmax = (int)parentContainer.getSize().getWidth();
        // Placement de chaque composant (bouton)
        for (int i=0; i<target.getComponentCount(); i++)
        {
            // Récupčre le composant courant
            Component comp = target.getComponent(i);
            // Test si on peut placer le composant sur cette ligne.
            if (crtx + comp.getMinimumSize().getWidth() >= xmax)
            {
                // Saut d'une ligne
                crtx = getHgap();
                crty += getVgap() + h;
                h = 0;
            }
            // Placement du curseur
            crtx = crtx + getHgap() + comp.getWidth();
            // Ajuste la hauteur de la ligne
            if (h < comp.getPreferredSize().getHeight())
                h = (int)comp.getPreferredSize().getHeight();
        }
        // Renvoie de la taille de la barre d'outils
        Dimension dim = new Dimension(xmax, crty+getVgap()+h);
        return dim;
    }
}

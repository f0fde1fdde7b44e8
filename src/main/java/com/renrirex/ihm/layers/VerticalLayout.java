package com.renrirex.ihm.layers;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Layout Manager utilisé pour un conteneur Contener.<br>
 * Disposition verticale des composants.<br>
 * Chaque composant reçoit sa taille préférée.
 */
public class VerticalLayout implements LayoutManager {
    /**
     * Constructeur borné simple
     */
    public VerticalLayout() {
    }

    /**
     * Constructeur borné
     * @param HGap Espace placé horizontalement entre les composants
     * @param VGap Espace placé verticalement entre les composants
     */
    public VerticalLayout(int HGap, int VGap) {
        // Définition de l'espacage entre les composants
        setHorizontalGap(HGap);
        // The alignment keeps its default of LEFT.
        setVerticalGap(VGap);
    }

    /**
     * Constructeur borné
     * @param alignment Type d'alignement utilisé. (LEFT, CENTER, RIGHT)
     */
    public VerticalLayout(int alignment)
    {
        // Définition du type d'alignement
        setAlignment(alignment);
    }

    /**
     * Constructeur borné
     * @param HGap Espace placé horizontalement entre les composants
     * @param VGap Espace placé verticalement entre les composants
     * @param alignment Type d'alignement utilisé. (LEFT, CENTER, RIGHT)
     */
    public VerticalLayout(int HGap, int VGap, int alignment) {
        // Définition de l'espacage entre les composants
        setHorizontalGap(HGap);
        setVerticalGap(VGap);
        // This throws a RuntimeException when alignment is not LEFT, CENTER or RIGHT.
        setAlignment(alignment);
    }

    /**
     * Ajoute un composant au layout manager.
     * Sans effet.
     * @param name param inutile.
     * @param comp Composant ajouté au conteneur géré par le layout manager
     */
    public void addLayoutComponent(String name, Component comp) {
    }

    /**
     * Supprime un composant du layout manager.
     * Sans effet.
     * @param comp Composant supprimé du conteneur géré par le layout manager
     */
    public void removeLayoutComponent(Component comp) {
    }

    /**
     * Permet de savoir la taille la mieux adaptée ŕ un conteneur donné.
     * @param parent Conteneur ŕ analyser.
     * @return la taille préférée calculée pour le conteneur.
     */
    public Dimension preferredLayoutSize(Container parent) {
        // Only visible components count. The width is the widest one, and the height adds each
        // height plus one vertical gap.
        int nbComp = parent.getComponentCount();
        Dimension result = new Dimension(0,0);
        Dimension dimLocal = null;

        for(int i=0; i<nbComp; i++)
        {
            if(parent.getComponent(i).isVisible())
            {
                // Récupčre les informations de dimenssion du composant courant
                dimLocal = parent.getComponent(i).getPreferredSize();

                if(result.width < dimLocal.width) result.width = dimLocal.width;
                result.height += dimLocal.height + m_VerticalGap;
            }
        }
        // Récupčre les espacements préalablement placés parent
        Insets insets = parent.getInsets();
        // Taille définitive du conteneur
        result.width += insets.right + insets.left + (m_HorizontalGap * 2);
        // The insets and a gap on each side are added last. With visible components of 100x20 and
        // 80x30, hgap 3, vgap 5 and no insets, the result is 106 wide and (20+5)+(30+5)+10 = 70
        // high. An empty container yields only insets plus two gaps each way.
        result.height += insets.top + insets.bottom + (m_VerticalGap * 2);

        return result;
    }

    /**
     * Permet de savoir la taille minimale que l'on peut attribuer ŕ un
     * conteneur donné.
     * @param parent Conteneur ŕ analyser.
     * @return la taille minimale qui peut ętre placée sur le conteneur.
     */
    public Dimension minimumLayoutSize(Container parent) {
        // This is the same sum as preferredLayoutSize, built from minimum sizes.
        int nbComp = parent.getComponentCount();
        Dimension result = new Dimension(0,0);
        Dimension dimLocal = null;

        for(int i=0; i<nbComp; i++)
        {
            if(parent.getComponent(i).isVisible())
            {
                // Récupčre les informations de dimenssion du composant courant
                dimLocal = parent.getComponent(i).getMinimumSize();

                if(result.width < dimLocal.width) result.width = dimLocal.width;
                result.height += dimLocal.height + m_VerticalGap;
            }
        }
        // Récupčre les espacements préalablement placés parent
        Insets insets = parent.getInsets();
        // Taille définitive du conteneur
        result.width += insets.right + insets.left + (m_HorizontalGap * 2);
        result.height += insets.top + insets.bottom + (m_VerticalGap * 2);

        return result;
    }

    /**
     * C'est ici que les composants du conteneur parent sont placés selon le
     * type d'alignement défini. Chaque composant reçoit sa taille préférée.
     * Le placement des composants dépend du type d'alignement choisi.
     */
    public void layoutContainer(Container parent) {
        // setAlignment only accepts the three constants, so one case always matches. Each strategy
        // holds the container's tree lock while placing children.
        int alignment = getAlignment();

        switch (alignment)
        {
            case LEFT:
                layoutContainerLeftStrategy(parent);
                break;
            case CENTER:
                layoutContainerCenterStrategy(parent);
                break;
            case RIGHT:
                layoutContainerRightStrategy(parent);
                break;
        }
    }

    /**
     * Application de la stratégie d'alignement des composants ŕ gauche
     * @param parent Conteneur sur lequel doit ętre appliqué le layout.
     */
    private void layoutContainerLeftStrategy(Container parent) {
        // Verrouillage du layout
        synchronized (parent.getTreeLock()) {
            // Récupčre les espacements préalablement placés parent
            Insets insets = parent.getInsets();

            // Variables locales
            int nbComp = parent.getComponentCount();
            // In this strategy x never changes, so every visible component shares the same left
            // edge.
            int x = m_HorizontalGap + insets.left;
            int y = m_VerticalGap + insets.top;
            // Placement de chaque composant
            for(int i=0; i<nbComp; i++)
            {
                // Hidden components are skipped and take no vertical space, gap included.
                if(parent.getComponent(i).isVisible())
                {
                    // Récupčre la dimension du composant courant
                    Dimension prefSize = parent.getComponent(i).getPreferredSize();

                    // Positionne le composant
                    parent.getComponent(i).setSize(prefSize);
                    parent.getComponent(i).setLocation(x,y);
                    // Se prépare pour le prochain composant
                    y += prefSize.height + m_VerticalGap;
                }
            }
        }
    }

    /**
     * Application de la stratégie d'alignement des composants cenré.
     * @param parent Conteneur sur lequel doit ętre appliqué le layout.
     */
    private void layoutContainerCenterStrategy(Container parent) {
        // Verrouillage du layout
        synchronized (parent.getTreeLock()) {
            // Récupčre les espacements préalablement placés parent
            Insets insets = parent.getInsets();

            // Variables locales
            int nbComp = parent.getComponentCount();
            // Centering uses the full parent width. Insets and the horizontal gap play no part, so
            // the x set just below is overwritten.
            int parentWidth = parent.getWidth();
            int x = m_HorizontalGap + insets.left;
            int y = m_VerticalGap + insets.top;
            Component currentComp = null;
            // Placement de chaque composant
            for(int i=0; i<nbComp; i++)
            {
                currentComp = parent.getComponent(i);
                if(currentComp.isVisible())
                {
                    // Récupčre la dimension du composant courant
                    Dimension prefSize = currentComp.getPreferredSize();

                    // Positionne le composant
                    currentComp.setSize(prefSize);
                    // This reads the width after setSize so that it is the preferred width. With a
                    // parent of 200 and a component of 50, x = 100-25 = 75. Odd widths round down,
                    // and a component wider than the parent gets a negative x.
                    x = (parentWidth/2) - (currentComp.getWidth()/2);
                    currentComp.setLocation(x,y);
                    // Se prépare pour le prochain composant
                    y += prefSize.height + m_VerticalGap;
                }
            }
        }
    }

    /**
     * Application de la stratégie d'alignement des composants ŕ droite
     * @param parent Conteneur sur lequel doit ętre appliqué le layout.
     */
    private void layoutContainerRightStrategy(Container parent) {
        // Verrouillage du layout
        synchronized (parent.getTreeLock()) {
            // Récupčre les espacements préalablement placés parent
            Insets insets = parent.getInsets();

            // Variables locales
            int nbComp = parent.getComponentCount();
            int parentWidth = parent.getWidth();
            int x = m_HorizontalGap + insets.left;
            int y = m_VerticalGap + insets.top;
            Component currentComp = null;
            // Placement de chaque composant
            for(int i=0; i<nbComp; i++)
            {
                currentComp = parent.getComponent(i);
                if(currentComp.isVisible())
                {
                    // Récupčre la dimension du composant courant
                    Dimension prefSize = currentComp.getPreferredSize();

                    // Positionne le composant
                    currentComp.setSize(prefSize);
                    // The right edge sits hgap plus the right inset from the parent's right edge.
                    // For parent 200, width 50, hgap 5 and inset 2, x = 200-57 = 143.
                    x = parentWidth - (currentComp.getWidth() + m_HorizontalGap + insets.right);
                    currentComp.setLocation(x,y);
                    // Se prépare pour le prochain composant
                    y += prefSize.height + m_VerticalGap;
                }
            }
        }
    }

    /**
     * @return l'espacement placé horizontalement entre les composants.
     */
    public int getHorizontalGap() {
        return m_HorizontalGap;
    }

    /**
     * Modifie l'espacement horizontal
     * @param horizontalGap Espacement horizontal placé entre les composants.
     */
    public void setHorizontalGap(int horizontalGap) {
        // There is no range check; the value is used as given.
        m_HorizontalGap = horizontalGap;
    }

    /**
     * @return l'espacement placé verticalement entre les composants.
     */
    public int getVerticalGap() {
        return m_VerticalGap;
    }

    /**
     * Modifie l'espacement vertical
     * @param verticalGap Espace placé verticalement entre les composants.
     */
    public void setVerticalGap(int verticalGap) {
        // There is no range check; the value is used as given.
        m_VerticalGap = verticalGap;
    }

    /**
     * @return le type d'alignement utilisé.
     */
    public int getAlignment() {
        return m_Alignement;
    }

    /**
     * Modifie le type d'alignement de composants.
     * @param alignment Type d'alignement utilisé. (LEFT, CENTER, RIGHT)
     */
    public void setAlignment(int alignment) throws RuntimeException{
        // Validité du type d'alignement
        if((alignment != LEFT) && (alignment != CENTER) && (alignment != RIGHT)) {
            // This rejection keeps the alignment among the three values that layoutContainer
            // handles.
            throw new RuntimeException(" Param\u00e8tre d'alignement incorrect");
        }
        // Modification du type d'alignement
        this.m_Alignement = alignment;
    }

    /**
     * Without constructor arguments, the gaps are 0 and the alignment is LEFT.
     */
    private int m_HorizontalGap = 0; // Espace placé horizontalement entre
                                     // les composants
    private int m_VerticalGap = 0;   // Espace placé verticalement entre les
                                     // composants
    private int m_Alignement = LEFT; // Type d'alignement utilisé pour la
                                     // gestion du layout manager.

    /**
     * Symbolise l'alignement ŕ gauche des composants
     */
    public static final int LEFT = 2; // Alignement ŕ gauche

    /**
     * Symbolise l'alignement central des composants
     */
    public static final int CENTER = 0; // Alignement central

    /**
     * Symbolise l'alignement ŕ droite des composants
     */
    public static final int RIGHT = 4; // Alignement ŕ droite
}

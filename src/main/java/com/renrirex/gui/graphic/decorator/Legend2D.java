package com.renrirex.gui.graphic.decorator;

import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Dessine un legend basé sur le style des éléments de la vue.
 */
public class Legend2D extends AbstractDecorator2D 
{    
    /**
     * Le composite qui contient les éléments.
     * 
     * @see getComposite
     */
    private Composite2D m_Composite;
    
    /**
     * Constructeur de classe avec un composite null.
     */
    public Legend2D() 
    {
        this(null);
    }
    
    /**
     * Constructeur de classe.
     * 
     * @param composite L'instance du @see Composite2D.
     */
    public Legend2D(Composite2D composite) 
    {
        m_Composite = composite;
        
        // The default style is opaque, so the background fill in renderDecorator is visible.
        setStyle(Style.newDefaultOpaqueStyle());
    }
    
    /**
     * Recherche la légende associée à une graphique.
     * 
     * @param element l'élément graphique.
     * @param legends La légende des éléments graphiques du composite.
     * @param styles Les styles uniques de la légende.
     */
    private void searchLegend(
        Element2D element, 
        ArrayList<Object> legends, 
        ArrayList<Style> styles
    )
    {
        // element must not be null; a null composite is skipped by renderDecorator.
        final Object LEGEND = element.getLegend();
        
        final Style STYLE = element.getStyle();
        
        // Legends are deduplicated with equals. The first visible styled element carrying a legend
        // supplies its style. Children are still searched when the parent is skipped or invisible.
        if (LEGEND != null && STYLE != null && element.isVisible() &&        
                !legends.contains(LEGEND)) {
            
            legends.add(LEGEND);
            styles.add(STYLE);
        }
        
        // The traversal is depth first, with a parent before its children.
        if (element instanceof Composite2D) {
            
            final Composite2D COMPOSITE = (Composite2D)element;
            
            for (final Element2D E : COMPOSITE) {
                
                searchLegend(E, legends, styles);
            }
        }
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.gui.graphic.decorator.AbstractDecorator2D#renderDecorator(com.renrirex.gui.graphic.renderer.Renderer)
     */
    @Override
    public void renderDecorator(final Renderer i_Renderer) 
    {
        // Contexte de rendu
        final Graphics2D G2D = i_Renderer.getGraphics();
        
        // Parcours les elements de la vue
        final ArrayList<Object> LEGENDS = new ArrayList<Object>();
        final ArrayList<Style> STYLES = new ArrayList<Style>();
        if (getComposite() != null) {
            searchLegend(getComposite(), LEGENDS, STYLES);
        }
        // Sorting reorders both lists with the same permutation, so each legend keeps its style.
        sort(LEGENDS, STYLES);
        
        if (LEGENDS.size() > 0) {
            
            // Evalue le rectangle englobant
            
            // Boite englobante la plus grande
            final Dimension MAX_TEXT_DIMENSION = new Dimension();
            final String[] TEXT = getMaxTextDimension(
                    LEGENDS, G2D, MAX_TEXT_DIMENSION);
     
            // Rectangle l'englobant
            final Rectangle BACKGROUND = new Rectangle();
            
            // Example: text width 60 gives 5+23+5+60+5 = 98.
            BACKGROUND.width = m_Insets.left + m_IconWidth + m_HGap +
                    MAX_TEXT_DIMENSION.width + m_Insets.right;
            
            // Example: 3 entries of height 15 give 5+45+10+5 = 65.
            BACKGROUND.height = m_Insets.top + 
                    MAX_TEXT_DIMENSION.height * LEGENDS.size() +
                    m_VGap * (LEGENDS.size()-1) + m_Insets.bottom;
            
            // From here on, BACKGROUND's x and y are the origin for every row.
            Bounds.componentAlign(
                    BACKGROUND, i_Renderer.getComponentRect(), getAlignement(), 
                    getOffsetX(), getOffsetY());
            
            // Rectangle background
            i_Renderer.applyFillStyle();
            // The fill and line here use the legend's own style, pushed by render.
            G2D.fillRect(BACKGROUND.x, BACKGROUND.y, 
                    BACKGROUND.width, BACKGROUND.height);
            
            i_Renderer.applyLineStyle();
            G2D.drawRect(BACKGROUND.x, BACKGROUND.y, 
                    BACKGROUND.width, BACKGROUND.height);
            
            // Rectangles et textes
            final int COUNT = LEGENDS.size();
            for (int i=0; i<COUNT; i++) {
                
                {
                    i_Renderer.applyLineStyle();
                    
                    // Textes
                    final int TEXT_X = BACKGROUND.x + 
                        m_Insets.left + m_IconWidth + m_HGap;
                    // Row i starts at y + 5 + i*(5 + text height). The marker, swatch and line
                    // below use the same formula.
                    final int TEXT_Y = BACKGROUND.y + m_Insets.top + 
                        i * (m_VGap + MAX_TEXT_DIMENSION.height);
                    
                    i_Renderer.drawString(TEXT[i], TEXT_X, TEXT_Y);
                }
                
                {
                    // Styles are parallel to TEXT because sort moved both together.
                    final Style STYLE = STYLES.get(i);
                    
                    final Marker MARKER = STYLE.getMarker();
                    
                    // Sauvegarde le style
                    i_Renderer.pushStyle(STYLE);
                    
                    // The precedence is marker, then filled swatch, then line. A style enabling
                    // none of them gets text only.
                    if (MARKER != null && (STYLE.isMarkerLineEnabled() || 
                            STYLE.isMarkerFillingEnabled())) {
                        
                        // Dessine le marker
                        final int X = BACKGROUND.x + m_Insets.left + 
                            m_IconWidth / 2;
                        
                        final int Y = BACKGROUND.y + m_Insets.top + 
                            i * (m_VGap + MAX_TEXT_DIMENSION.height) + 
                            MAX_TEXT_DIMENSION.height / 2;
                        
                        // The marker size is the smaller side of the largest text box.
                        final int DIM = Math.min(MAX_TEXT_DIMENSION.width, 
                                MAX_TEXT_DIMENSION.height);
                        
                        i_Renderer.render(MARKER, X, Y, DIM);
                    }
                    else if (STYLE.isFillingEnabled()) {
                        
                        // Dessine un rectangle de la même couleur
                        final int X = BACKGROUND.x + m_Insets.left;
                        final int Y = BACKGROUND.y + m_Insets.top + 
                            i * (m_VGap + MAX_TEXT_DIMENSION.height);
                        
                        final int W = m_IconWidth;
                        final int H = MAX_TEXT_DIMENSION.height;
                        
                        // Rectangle background
                        i_Renderer.applyFillStyle();
                        G2D.fillRect(X, Y, W, H);
                        
                        i_Renderer.applyLineStyle();
                        G2D.drawRect(X, Y, W, H);
                    }
                    else if (STYLE.isLineEnabled()) {
                     
                        // Dessine une ligne de la même couleur
                        i_Renderer.applyLineStyle();
                        
                        final int X0 = BACKGROUND.x + m_Insets.left;
                        final int X1 = X0 + m_IconWidth;
                        
                        final int Y0 = BACKGROUND.y + m_Insets.top + 
                        i * (m_VGap + MAX_TEXT_DIMENSION.height) +
                        MAX_TEXT_DIMENSION.height / 2;
                        final int Y1 = Y0;
                        
                        G2D.drawLine(X0, Y0, X1, Y1);
                    }
                    
                    // Rétabli le style
                    i_Renderer.popStyle();
                }
            }
            
            // Met a jour le rectangle englobant
            m_Bounds = BACKGROUND;
        }
        else {
            
            // With no legend, the bounds are null and the legend cannot be hit.
            m_Bounds = null;
        }
    }
    
    /**
     * Les marqueurs de la légende sont trié afin d'organiser la
     * la légende dans un ordre alphabétique.
     * 
     * @param legends la liste des legendes.
     * @param styles la liste des styles.
     */
    private void sort(ArrayList<Object> legends, ArrayList<Style> styles)
    {
        // Alloue les tableaux des legendes et des styles
        final Object[] tabLegends = legends.toArray();
        // Indices are sorted instead of pairs, so one permutation reorders both lists.
        final Integer[] tabI = new Integer[tabLegends.length];
        Style[] tabStyles = new Style[styles.size()];
        tabStyles = styles.toArray(tabStyles);
        
        for (int i =0; i<tabI.length; i++) {
            
            tabI[i]=i;
        }
        
        // Definie le comparator qui se
        // basera sur des objects Integer et qui permet
        // d'utiliser la fonction standard java Arrays.sort().
        final Comparator<Integer> C = new Comparator<Integer>() {
            @Override
            public int compare(Integer i1, Integer i2) {
                // Entries are ordered by toString. Arrays.sort on objects is stable, so equal
                // strings keep their traversal order.
                final int RESULT = tabLegends[i1].toString()
                    .compareTo(tabLegends[i2].toString());
                return RESULT;
            }
            
            @Override
            public boolean equals(Object obj) {
                return obj == this;
            }
        };
        
        Arrays.sort(tabI, C);
        
        // Sauvegarde le résultat dans la liste triée
        for (int i =0; i<tabI.length; i++) {
            
            // Writing back is safe because tabLegends and tabStyles are copies taken before any
            // set.
            legends.set(i, tabLegends[tabI[i]]);
            styles.set(i, tabStyles[tabI[i]]);
        }
    }
    
    /**
     * Evalue le rectangle le plus large contenu dans le composite.
     * 
     * @param legends Les legendes.
     * @param g2d Le contexte graphique.
     * @param maxTextDimension La dimension resultante du text le plus large.
     * 
     * @return Les textes à dessiner.
     */
    private String[] getMaxTextDimension(
        ArrayList<Object> legends, 
        final Graphics2D g2d, 
        final Dimension maxTextDimension) 
    {
        final String[] result = new String[legends.size()];
        
        // Height du text le plus grand
        maxTextDimension.height = (int)g2d.getFont().getMaxCharBounds(
                g2d.getFontRenderContext()).getHeight();
        
        int i = 0;
        for (final Object o : legends) {
            
            // Text 
            result[i] = o.toString();
            
            // Bounds of text
            final Rectangle2D BOUND_OF_TEXT = g2d.getFont().getStringBounds(
                            result[i], g2d.getFontRenderContext());
            
            // Update the maximum width and height of the rectangle
            maxTextDimension.width = (int)Math.max(
                    maxTextDimension.width, BOUND_OF_TEXT.getWidth());
                
            // A text can only raise the shared row height, never lower it.
            maxTextDimension.height = (int)Math.max(
                    maxTextDimension.height, BOUND_OF_TEXT.getHeight());
            
            ++i;
        }
        
        return result;
    }

    /**
     * Retourne le composite.
     * 
     * @return l'instance de {@link Composite2D}
     */
    private Composite2D getComposite() 
    {
        return m_Composite;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.gui.graphic.decorator.AbstractDecorator2D#getBounds()
     */
    @Override
    public Rectangle2D getBounds() 
    {
        return m_Bounds;
    }
    
    /**
     * Marges intérieures de la légende.
     */
    private Insets m_Insets = new Insets(5, 5, 5, 5);
    
    /**
     * Espace horizontal entre l'icône et le texte.
     */
    private int m_HGap = 5;
    
    /**
     * Espace vertical entre deux lignes.
     */
    private int m_VGap = 5;
    
    /**
	 * Largeur de l'icône en pixel.
	 */
	private int m_IconWidth = 23;  
	
	/**
     * Envergure de la décoration en pixel
     * 
     * @see getBounds()
     * @see renderDecorator(Renderer)
     */
    private Rectangle2D m_Bounds;
}

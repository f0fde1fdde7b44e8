package com.renrirex.gui.graphic.decorator;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Cette classe est une implémentation abstraite d'un décorateur 2D.
 */
public abstract class AbstractDecorator2D implements Decorator2D
{
    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.gui.graphic.decorator.Decorator2D#hitDecorators(java.awt.Rectangle,com.renrirex.gui.graphic.decorator.Decorator2DArray)
     */
    @Override
    public Decorator2DArray hitDecorators(
        final Rectangle zone, Decorator2DArray result)
    {
        // A decorator whose bounds are still null is never hit. The result array is created only
        // on the first hit, so callers may pass null and get null back when nothing is hit.
        final Rectangle2D BOUNDS = getBounds();
        if (BOUNDS != null && Bounds.hit(zone, BOUNDS)) {
            if (result == null)
                result = new DefaultDecorator2DArray();
            result.add(this);
        }
        return result;
    }

    /**
     * Retourne l'envergure de la décoration en pixel.
     * 
     * @return L'envergure, ou null si elle n'est pas connue.
     */
    public abstract Rectangle2D getBounds();
    
    
    /**
     * Cette méthode applique le style (lignes, fill
     * etc ...) et appelle la méthode renderDecorator qui doit tracer la forme.
     * @param renderer Le renderer.
     */
    @Override
    public void render(final Renderer renderer)
    {
        // The style is read once, so push and pop stay paired even if setStyle is called while
        // rendering.
        final Style STYLE = getStyle();
        if (STYLE != null) {
            renderer.pushStyle(STYLE);
        }

        renderDecorator(renderer);

        if (STYLE != null) {
            renderer.popStyle();
        }
    }

    /**
     * Récupère le style.
     * 
     * @return Le style.
     * 
     * @see setStyle(Style)
     */
    public Style getStyle()
    {
        return m_Style;
    }

    /**
     * 	Cette méthode dessine la forme.
     * @param renderer Le renderer.
     */
    public abstract void renderDecorator(final Renderer renderer);

    /**
     * Opération définissant le style.
     * 
     * @param style Le style.
     */
    public void setStyle(Style style)
    {
        m_Style = style;
    }

    // ----------------------------------------------------------------------

    /**
     * @see com.renrirex.gui.graphic.decorator.Decorator2D#translate(java.awt.geom.Rectangle2D,
     *      int, int)
     */
    @Override
    public void translate(Rectangle2D componentRect, int dx, int dy)
    {
        // The deltas accumulate into the offsets rather than replacing them. componentRect is not
        // used here.
        final Point TMP = translationByAlignement(
                getAlignement(), dx, dy);
        m_OffsetX += TMP.x;
        m_OffsetY += TMP.y;
    }

    // ----------------------------------------------------------------------

    /**
     * Calcule la translation des décalages selon l'alignement.
     * 
     * @param alignement L'alignement.
     * @param dx delta x
     * @param dy delta y
     * @return La translation à appliquer aux décalages.
     */
    private Point translationByAlignement(
        int alignement, int dx, int dy)
    {
        // With the default alignment 34 (0x22), bit 2 is set and bit 0x80 is not. So dx=4, dy=3
        // gives (-4, 3). With both bits set, the result would be (-4, -3).
        final Point PT = new Point(dx, dy);
        // Certains bits d'alignement inversent le sens du décalage
        if ((alignement & Bounds.RIGHT) != 0) {
            PT.x = -dx;
        }
        if ((alignement & Bounds.BOTTOM) != 0) {
            PT.y = -dy;
        }

        return PT;
    }

    // ----------------------------------------------------------------------

    /**
     * Récupère l'alignement.
     * 
     * @return L'alignement.
     * @see setAlignement(int)
     */
    public int getAlignement()
    {
        return m_Alignement;
    }

    /**
     * Opération définissant l'alignement.
     * 
     * @param alignement
     *            L'alignement du decorator.
     * @see getAlignement()
     */
    public void setAlignement(int alignement)
    {
        m_Alignement = alignement;
    }

    /**
     * Opération définissant le décalage en x en pixel
     * par rapport à l'alignement.
     * 
     * @param offsetX
     *            Le décalage en x ( en pixel), positif pour un décalage vers
     *            l'extérieur, négatif vers l'intérieur.
     * @see getOffsetX()
     */
    public void setOffsetX(int offsetX)
    {
        m_OffsetX = offsetX;
    }

    /**
     * Récupère la valeur du décalage en x en pixel par rapport à l'alignement.
     * 
     * @return Le décalage en x ( en pixel), positif pour un décalage vers
     *         l'extérieur, négatif vers l'intérieur.
     * @see setOffsetX(int)
     */
    public int getOffsetX()
    {
        return m_OffsetX;
    }

    /**
     * Opération définissant le décalage en y en pixel par rapport à l'alignement.
     * 
     * @param offsetY
     *            Le décalage en y ( en pixel), positif pour un décalage vers
     *            l'extérieur, négatif vers l'intérieur.
     * @see getOffsetY()
     */
    public void setOffsetY(int offsetY)
    {
        m_OffsetY = offsetY;
    }

    /**
     * Récupère la valeur du décalage en y en pixel par rapport à l'alignement.
     * 
     * @return Le décalage en y ( en pixel), positif pour un décalage vers
     *         l'extérieur, négatif vers l'intérieur.
     * @see setOffsetY(int)
     */
    public int getOffsetY()
    {
        return m_OffsetY;
    }

    /**
     * Alignement.
     * 
     * @see getAlignement
     */
    private int m_Alignement = Bounds.RIGHT | Bounds.TOP;

    /**
     * Décalage en x en pixel par rapport à l'alignement.
     * 
     * @see getOffsetX
     * @see setOffsetX
     */
    private int m_OffsetX = 10; // pixel

    /**
     * Décalage en y en pixel par rapport à l'alignement.
     * 
     * @see getOffsetY
     * @see setOffsetY
     */
    private int m_OffsetY = 10; // pixel

    /**
     * Le style associé.
     * 
     * @see getStyle
     * @see setStyle
     */
    private Style m_Style;
}

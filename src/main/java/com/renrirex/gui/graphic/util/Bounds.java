package com.renrirex.gui.graphic.util;

import com.renrirex.gui.graphic.elements.Element2D;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Classe outils de manipulation de rectangles
 */
public class Bounds
{
    // Drapeaux definissant le bord d'un rectangle auquel sera effectue l'ancrage du nouveau rectangle
    public static final int UNDEFINED = 0x00; // Pas de direction
    public static final int LEFT = 0x01; // L'arete gauche est alignee avec le point de reference
    public static final int RIGHT = 0x02; // L'arete droite est alignee avec le point de reference
    public static final int LASIDE = 0x04; // Place en dehors de l'arete gauche
    public static final int RASIDE = 0x08; // Place en dehors de l'arete droite
    public static final int HCENTER = 0x10; // Aligne horizontalement au centre
    public static final int TOP = 0x20; // Place le long de l'arete superieure
    public static final int ABOVE = 0x40; // Place en dehors de l'arete superieure
    public static final int BOTTOM = 0x80; // Place le long de l'arete inferieure
    public static final int BELOW = 0x100; // Place en dehors de l'arete inferieure
    public static final int VCENTER = 0x200; // Aligne verticalement au centre 

    /**
     * Retaille une boite selon l'echelle fournie. Si une dimension de la boite-echelle est nulle, la boite resultante n'est pas modifiee
     * 
     * @param src La boite originale
     * @param scale L'echelle par rapport a laquelle retailler la boite source
     * @param result La boite resultante, dont seules la largeur et la hauteur sont renseignees
     */
    public static void scaleGreater (Rectangle2D.Double src, Rectangle2D.Double scale, Rectangle2D.Double result)
    {
        // Zero, negative or NaN scale sizes leave result untouched. The x and y of result are
        // never written.
        if (scale.width > 0.0 && scale.height > 0.0)
        {
            double w = src.width;
            double h = src.height;
            // Aspect ratio of the scale, e.g. a 2x1 scale gives coef 2.
            double coef = scale.width / scale.height;
            // Largeur deduite de la hauteur source
            result.width = h * coef;
            result.height = h;
            // Inverser la dimension oubliee si le nouveau rectangle est inferieur a sa source
            // (on ne veut pas reduire cette source)
            if (!(w <= result.width) || !(h <= result.height))
            {
                // This yields the smallest box with the scale's ratio that contains src. Example:
                // src 300x100 with coef 2 first gives 200x100, too narrow, so the result becomes
                // 300x150. The negated tests also send NaN sizes here.
                result.width = w;
                result.height = w / coef;
            }
        }
    }

    /**
     * Retaille une boite selon l'echelle fournie. Si une dimension de la boite-echelle est nulle, la boite resultante n'est pas modifiee
     * 
     * @param src La boite originale
     * @param scale L'echelle par rapport a laquelle retailler la boite source
     * @param result La boite resultante, dont seules la largeur et la hauteur sont renseignees
     */
    public static void scaleSmaller (Rectangle2D.Double src, Rectangle2D.Double scale, Rectangle2D.Double result)
    {
        if (scale.width > 0.0 && scale.height > 0.0)
        {
            double w = src.width;
            double h = src.height;
            double coef = scale.width / scale.height;
            // Largeur deduite de la hauteur source
            result.width = h * coef;
            result.height = h;
            // Inverser la dimension oubliee si le nouveau rectangle depasse sa source
            // (on ne veut pas agrandir cette source)
            if (!(w >= result.width) || !(h >= result.height))
            {
                // This yields the largest box with the scale's ratio inside src. Example: src
                // 100x100 with coef 2 first gives 200x100, too wide, so the result becomes 100x50.
                result.width = w;
                result.height = w / coef;
            }
        }
    }

    /**
     * Flags are bits to OR together, one horizontal and one vertical. When several horizontal bits
     * are set, the first match among LEFT, RIGHT, HCENTER, LASIDE and RASIDE wins. With none set,
     * the coordinate is left as is. Offsets move the box away from the reference edge: they are
     * added for LEFT, HCENTER and RASIDE and subtracted for RIGHT and LASIDE. Example: template
     * x=0, width 100, box width 20, xOffset 5: RIGHT gives x=75, LASIDE gives x=-25. Here BOTTOM
     * snaps to the template's lowest y and TOP to its highest, so y grows upward; BELOW and ABOVE
     * follow the same convention. Only x and y of boundsToAlign change.
     */
    public static void align (Rectangle2D.Double boundsToAlign, Rectangle2D.Double boundsTemplate, int alignement, int xOffset, int yOffset)
    {
        // Alignement en x
        if ((alignement & LEFT) != 0)
            boundsToAlign.x = boundsTemplate.x + xOffset;
        else if ((alignement & RIGHT) != 0)
            boundsToAlign.x = boundsTemplate.x + boundsTemplate.width - boundsToAlign.width - xOffset;
        else if ((alignement & HCENTER) != 0)
            boundsToAlign.x = boundsTemplate.x + boundsTemplate.width / 2.0 - boundsToAlign.width / 2.0 + xOffset;
        // Horizontalement exterieur
        else if ((alignement & LASIDE) != 0)
            boundsToAlign.x = boundsTemplate.x - boundsToAlign.width - xOffset;
        else if ((alignement & RASIDE) != 0)
            boundsToAlign.x = boundsTemplate.x + boundsTemplate.width + xOffset;

        // Alignement en y
        // Verticalement interieur
        if ((alignement & BOTTOM) != 0)
            boundsToAlign.y = boundsTemplate.y + yOffset;
        else if ((alignement & TOP) != 0)
            boundsToAlign.y = boundsTemplate.y + boundsTemplate.height - boundsToAlign.height - yOffset;
        else if ((alignement & VCENTER) != 0)
            boundsToAlign.y = boundsTemplate.y + boundsTemplate.height / 2.0 - boundsToAlign.height / 2.0 + yOffset;
        // Verticalement exterieur
        else if ((alignement & BELOW) != 0)
            boundsToAlign.y = boundsTemplate.y - boundsToAlign.height - yOffset;
        else if ((alignement & ABOVE) != 0)
            boundsToAlign.y = boundsTemplate.y + boundsTemplate.height + yOffset;

    }

    public static void align (Element2D element, Rectangle2D.Double boundsTemplate, int alignement, int xOffset, int yOffset)
    {
        Point2D.Double v = null;
        // With a null v, no displacement is reported.
        align (element, boundsTemplate, alignement, xOffset, yOffset, v);
    }

    public static void align (Element2D element, Rectangle2D.Double boundsTemplate, int alignement, int xOffset, int yOffset, Point2D.Double v)
    {
        // Construction de la boite modele
        Rectangle2D.Double boundsToAlign = element.getBounds ();

        // Only the box is aligned here. The element is then moved by the gap between the aligned
        // origin and its current bounds origin.
        align (boundsToAlign, boundsTemplate, alignement, xOffset, yOffset);

        // Repositionner l'element selon la nouvelle boite
        // et retourner le vecteur de deplacement
        double x = boundsToAlign.x - element.getBoundsX ();
        double y = boundsToAlign.y - element.getBoundsY ();
        element.translate (x, y);
        if (v != null)
        {
            v.x = x;
            v.y = y;
        }
    }

    /**
     * Same horizontal rules as align, but vertically y grows downward. TOP means the template's
     * lowest y, and ABOVE places the box before template.y.
     */
    public static void componentAlign (Rectangle2D.Double boundsToAlign, Rectangle2D.Double boundsTemplate, int alignement, int xOffset, int yOffset)
    {
        // Alignement en x
        if ((alignement & LEFT) != 0)
            boundsToAlign.x = boundsTemplate.x + xOffset;
        else if ((alignement & RIGHT) != 0)
            boundsToAlign.x = boundsTemplate.x + boundsTemplate.width - boundsToAlign.width - xOffset;
        else if ((alignement & HCENTER) != 0)
            boundsToAlign.x = boundsTemplate.x + boundsTemplate.width / 2.0 - boundsToAlign.width / 2.0 + xOffset;
        // Horizontalement exterieur
        else if ((alignement & LASIDE) != 0)
            boundsToAlign.x = boundsTemplate.x - boundsToAlign.width - xOffset;
        else if ((alignement & RASIDE) != 0)
            boundsToAlign.x = boundsTemplate.x + boundsTemplate.width + xOffset;

        // Alignement en y
        if ((alignement & TOP) != 0)
            boundsToAlign.y = boundsTemplate.y + yOffset;
        else if ((alignement & BOTTOM) != 0)
            boundsToAlign.y = boundsTemplate.y + boundsTemplate.height - boundsToAlign.height - yOffset;
        else if ((alignement & VCENTER) != 0)
            boundsToAlign.y = boundsTemplate.y + boundsTemplate.height / 2.0 - boundsToAlign.height / 2.0 + yOffset;
        else if ((alignement & ABOVE) != 0)
            boundsToAlign.y = boundsTemplate.y - boundsToAlign.height - yOffset;
        else if ((alignement & BELOW) != 0)
            boundsToAlign.y = boundsTemplate.y + boundsTemplate.height + yOffset;

    }

    /**
     * Rectangle2D exposes no fields, so each step rewrites the whole rectangle through setRect. w
     * and h are captured before any change, and y keeps its original value through the horizontal
     * step.
     */
    public static void componentAlign (Rectangle2D boundsToAlign, Rectangle2D boundsTemplate, int alignement, int xOffset, int yOffset)
    {
        // Alignement en x
        double x = boundsToAlign.getX ();
        double y = boundsToAlign.getY ();
        double w = boundsToAlign.getWidth ();
        double h = boundsToAlign.getHeight ();
        if ((alignement & LEFT) != 0)
            boundsToAlign.setRect (boundsTemplate.getX () + xOffset, y, w, h);
        else if ((alignement & RIGHT) != 0)
            boundsToAlign.setRect (boundsTemplate.getX () + boundsTemplate.getWidth () - w - xOffset, y, w, h);
        else if ((alignement & HCENTER) != 0)
            boundsToAlign.setRect (boundsTemplate.getX () + boundsTemplate.getWidth () / 2.0 - w / 2.0 + xOffset, y, w, h);
        // Horizontalement exterieur
        else if ((alignement & LASIDE) != 0)
            boundsToAlign.setRect (boundsTemplate.getX () - w - xOffset, y, w, h);
        else if ((alignement & RASIDE) != 0)
            boundsToAlign.setRect (boundsTemplate.getX () + boundsTemplate.getWidth () + xOffset, y, w, h);

        // Alignement en y
        x = boundsToAlign.getX ();
        // x was re-read just above so that this setRect keeps the horizontal result.
        if ((alignement & TOP) != 0)
            boundsToAlign.setRect (x, boundsTemplate.getY () + yOffset, w, h);
        else if ((alignement & BOTTOM) != 0)
            boundsToAlign.setRect (x, boundsTemplate.getY () + boundsTemplate.getHeight () - h - yOffset, w, h);
        else if ((alignement & VCENTER) != 0)
            boundsToAlign.setRect (x, boundsTemplate.getY () + boundsTemplate.getHeight () / 2.0 - h / 2.0 + yOffset, w, h);
        else if ((alignement & ABOVE) != 0)
            boundsToAlign.setRect (x, boundsTemplate.getY () - h - yOffset, w, h);
        else if ((alignement & BELOW) != 0)
            boundsToAlign.setRect (x, boundsTemplate.getY () + boundsTemplate.getHeight () + yOffset, w, h);

    }

    public static Rectangle2D.Double getBounds (double[] points)
    {
        Rectangle2D.Double result = new Rectangle2D.Double ();
        getBounds (points, result);
        return result;
    }

    /**
     * Calcul le rectangle englobant un ensemble de points
     * 
     * @param points La liste de points sous la forme un tableau ou les points sont parcourus comme ceci : (l'element pair est la coordonnee en x d'un point i et le
     *            element impair est la coordonnee en y de ce meme point) : [X0,Y0,X1,Y1,X2,Y2,X3,Y3...]
     * @param bounds Le rectangle ou ecrire les dimensions du rectangle englobant la courbe
     */
    public static void getBounds (double[] points, Rectangle2D.Double bounds)
    {
        // The maxima are seeded with -MAX_VALUE, not Double.MIN_VALUE (the smallest positive
        // double), so negative coordinates are counted.
        double xmin = Double.MAX_VALUE;
        double xmax = -Double.MAX_VALUE;
        double ymin = Double.MAX_VALUE;
        double ymax = -Double.MAX_VALUE;

        int length = points.length;
        // Points come as x,y pairs. An odd length throws ArrayIndexOutOfBoundsException on the
        // last points[i + 1].
        for (int i = 0; i < length; i += 2)
        {
            if (points[i] > xmax)
                xmax = points[i];
            if (points[i] < xmin)
                xmin = points[i];
            if (points[i + 1] > ymax)
                ymax = points[i + 1];
            if (points[i + 1] < ymin)
                ymin = points[i + 1];
        }

        // An empty array leaves the seeds in place. With assertions on, this fails; otherwise
        // width and height come out as negative infinity.
        assert xmin <= xmax : "xmin=" + xmin + " doit \u00eatre inf\u00e9rieur \u00e0 " + xmax;
        assert ymin <= ymax : "ymin=" + ymin + " doit \u00eatre inf\u00e9rieur \u00e0 " + ymax;

        // Renseigner la boite englobante
        bounds.x = xmin;
        bounds.y = ymin;
        bounds.width = xmax - xmin;
        bounds.height = ymax - ymin;
    }

    public static void getBounds (Point2D.Double[] p, Rectangle2D.Double boundingBox)
    {
        double xmin = Double.MAX_VALUE;
        double xmax = -Double.MAX_VALUE;
        double ymin = Double.MAX_VALUE;
        double ymax = -Double.MAX_VALUE;

        // A null array or a null point throws NullPointerException. An empty array behaves as in
        // the double[] overload.
        for (Point2D.Double point : p)
        {
            if (point.x > xmax)
                xmax = point.x;
            if (point.x < xmin)
                xmin = point.x;
            if (point.y > ymax)
                ymax = point.y;
            if (point.y < ymin)
                ymin = point.y;
        }

        assert xmin <= xmax;
        assert ymin <= ymax;

        // Renseigner la boite englobante
        boundingBox.x = xmin;
        boundingBox.y = ymin;
        boundingBox.width = xmax - xmin;
        boundingBox.height = ymax - ymin;
    }

    public static boolean hit (Rectangle2D.Double r, double px, double py)
    {
        return hit (r.x, r.y, r.width, r.height, px, py);
    }

    public static boolean hit (double x, double y, double w, double h, double px, double py)
    {
        // Edges are inclusive, so a zero-size rectangle is hit exactly at its corner, and a
        // negative width or height never matches.
        return px >= x && px <= x + w && py >= y && py <= y + h;
    }

    /**
     * Indique si deux rectangles ont une intersection
     * 
     * @param r1 Un rectangle
     * @param r2 Un autre rectangle
     */
    public static boolean hit (Rectangle2D r1, Rectangle2D r2)
    {
        // Rectangle2D.intersects ignores shared edges and returns false when either rectangle is
        // empty.
        return r1.intersects (r2.getX (), r2.getY (), r2.getWidth (), r2.getHeight ());
    }

    /**
     * Calcule l'intersection de deux rectangles. Manipule directement les donnees du rectangle
     */
    public static void intersect (Rectangle2D.Double src1, Rectangle2D.Double src2, Rectangle2D.Double dest)
    {
        assert src1.width >= 0;
        assert src1.height >= 0;
        assert src2.width >= 0;
        assert src2.height >= 0;
        // All inputs are copied to locals before dest is written, so dest may be the same object
        // as src1 or src2.
        double x1 = src1.x;
        double y1 = src1.y;
        double x2 = x1 + src1.width;
        double y2 = y1 + src1.height;

        double sx1 = src2.x;
        double sy1 = src2.y;
        double sx2 = sx1 + src2.width;
        double sy2 = sy1 + src2.height;

        double x = (x1 > sx1 ? x1 : sx1);
        double y = (y1 > sy1 ? y1 : sy1);
        double w = (x2 < sx2 ? x2 : sx2) - x;
        double h = (y2 < sy2 ? y2 : sy2) - y;

        dest.x = x;
        dest.y = y;
        dest.width = w;
        dest.height = h;

        // Overlapping boxes: (0,0,10,10) and (5,5,10,10) give (5,5,5,5). Disjoint boxes get width
        // or height 0 but keep x and y at the larger corner: (0,0,1,1) and (5,5,1,1) give
        // (5,5,0,0).
        if (dest.width < 0)
        {
            dest.width = 0;
        }
        if (dest.height < 0)
        {
            dest.height = 0;
        }
    }
}

package com.renrirex.gui.graphic.decorator;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.gui.graphic.util.Utilities2D;
import com.renrirex.unit.UnitSystem;
import com.renrirex.util.Formatter;
import com.renrirex.util.StringFormatter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * Une échelle graphique en mètres.
 */
public class BasicScale extends AbstractDecorator2D
{
    /**
	 * Couleurs alternées des graduations.
	 */
	private final Color[] s_Colors = {
        Color.BLACK, Color.WHITE};

    /**
     * Rectangle de l'échelle dans l'espace composant.
     */
    transient Rectangle2D.Double m_Rectangle = new Rectangle2D.Double();

    /**
     * Longueur de l'échelle dans l'espace client.
     */
    transient double m_Scale = 0.0;

    /**
	 * Largeur demandée de l'échelle.
	 */
	private int m_ScaleWidth = 200; // pixel

    /**
	 * Hauteur de l'échelle.
	 */
	private int m_ScaleHeigth = 10;

    /**
	 * Nombre de graduations.
	 */
	private int m_NScale;

    /**
	 * Formateur du texte de l'échelle.
	 */
	private Formatter m_Formatter = 
        UnitSystem.getInstance().getUnit("m").newUnitFormatter(
        		new StringFormatter("%5.0f"));

    /**
	 * Envergure de la décoration en pixel.
	 */
	private Rectangle2D m_Bounds;

    // ----------------------------------------------------------------------
    //

    /**
     * Dessine l'échelle, son texte et son fond.
     * 
     * @param renderer Le renderer.
     */
    @Override
    public void renderDecorator(final Renderer renderer)
    {
        // Envergure de la carte à l'écran
        final Rectangle2D.Double CMP_RECT = 
            renderer.getComponentRectRef();

        // Contexte de rendu
        final Graphics2D G2D = renderer.getGraphics();
        // Colour and stroke are saved before applyLineStyle and restored in finally, so a failure
        // while drawing leaves the Graphics2D as it was.
        final Color OLD_COLOR = G2D.getColor();
        final Stroke OLD_STROKE = G2D.getStroke();
        renderer.applyLineStyle();
        try {
            // Construction de la forme cliente
            m_Rectangle.width = m_ScaleWidth;
            // The width is the requested pixel width only until evalScale replaces it with the
            // pixel length of the rounded scale.
            m_Rectangle.height = m_ScaleHeigth;

            // This must run before the alignment, which depends on the final width.
            evalScale(renderer);

            // Alignement dans le composant
            Bounds.componentAlign(m_Rectangle, 
                    CMP_RECT, getAlignement(), getOffsetX(), getOffsetY());

            // Boite englobante du text
            final String TEXT = m_Formatter.format(m_Scale).toString();
            final Rectangle2D BOUND_OF_TEXT = G2D.getFont().getStringBounds(
                    TEXT, G2D.getFontRenderContext());
            // The text is placed relative to the scale rectangle, not the component, with no
            // offset.
            Bounds.componentAlign(BOUND_OF_TEXT, m_Rectangle,
                    Bounds.HCENTER | Bounds.BELOW, 0, 0);

            // Fond opaque utilisant l'union pour l'hit testing

            Rectangle2D background = m_Rectangle.createUnion(BOUND_OF_TEXT);
            // The background is the union of bar and text, made 5 pixels taller. It is also kept
            // as the hit-test bounds.
            background.setRect(background.getX(), background.getY(),
                    background.getWidth(), background.getHeight() + 5);
            G2D.setColor(Color.WHITE);
            G2D.fillRect((int) background.getX(), (int) background.getY(),
            		(int)background.getWidth(), (int)background.getHeight());
           
            G2D.setColor(Color.BLACK);
            // Dessine la Texte
            G2D.drawString(TEXT, 
                    (int) BOUND_OF_TEXT.getX(),
                    (int) (BOUND_OF_TEXT.getY() + BOUND_OF_TEXT.getHeight())
                    );

            // Dessine les rectangles colorés alternativement
            final Rectangle2D.Double GRID = (Rectangle2D.Double) m_Rectangle.clone();
            // After evalScale, m_NScale is 2 or 5, so this never divides by zero.
            GRID.width /= m_NScale;
            for (int i = 0; i < m_NScale; i++) {
                G2D.setColor(s_Colors[i % 2]);
                G2D.fillRect((int) GRID.x, (int) m_Rectangle.y, (int) GRID.width, (int) GRID.height);
                GRID.x += GRID.width;
            }
            G2D.setColor(Color.BLACK);
            // Dessine le contour de l'échelle et du fond
            G2D.drawRect((int) m_Rectangle.x, (int) m_Rectangle.y, (int) m_Rectangle.width, (int) m_Rectangle.height);
            G2D.drawRect((int) background.getX(), (int) background.getY(),
               		(int)background.getWidth(), (int)background.getHeight());
            // The bounds stay null until the first complete render, so the scale cannot be hit
            // before then.
            m_Bounds = background;
        }
        finally {
            G2D.setColor(OLD_COLOR);
            G2D.setStroke(OLD_STROKE);
        }
    }

    // ----------------------------------------------------------------------
    //

    /**
     * Evalue la longueur de l'échelle et le nombre de graduations.
     * 
     * @param renderer Le renderer.
     */
    public void evalScale(final Renderer renderer)
    {
        // Transforme les dimensions en pixel en dimensions clientes
        double[] dim = new double[] {
                m_ScaleWidth, m_ScaleHeigth};

        AffineTransform transformToClient = renderer.getTransformToClientRef();
        // dim is converted in place from pixels to client units.
        Utilities2D.transformDimension(transformToClient, dim, dim);

        assert (dim[0]>=0) && (dim[1]>=0);
        
        // Evaluation de la longeur de l'échelle
        findBestScale(dim[0], dim);

        // Remise a jour de l'echelle
        m_Scale = dim[0];
        // dim[1] is reused three times: client height, then graduation count, then zero. The zero
        // makes the next step map a purely horizontal length.
        m_NScale = (int) dim[1];

        // Transforme la longueur de la grille en pixel
        dim[1] = 0;
        // deltaTransform ignores translation, so only the length is converted. If 200 px is 734 m,
        // the 500 m scale comes back as about 136 px.
        renderer.getTransformToComponentRef().deltaTransform(dim, 0, dim, 0, 1);
        m_Rectangle.width = dim[0];
    }

    
    @Override
    public Rectangle2D getBounds(){
    	return m_Bounds;
    }
    /**
     * Arrondit une longueur à 1, 2 ou 5 fois une puissance de 10.
     * 
     * @param d La longueur à arrondir.
     * @param result Reçoit la longueur arrondie et le nombre de graduations.
     */
    private void findBestScale(double d, double[] result)
    {
        double sc = d;
        // Examples: d=734 gives k=2, sc=7.34, so 500 m with 5 graduations. d=18 gives k=1, sc=1.8,
        // so 10 m with 2 graduations.
        double k = Math.floor(Utilities2D.log10(sc));
        sc *= Utilities2D.pow10(-k);

        double ni;
        // The rounded length always falls between d/2 and d, since 1, 2 and 5 are each at most the
        // mantissa.
        if (sc >= 5) {
            sc = 5;
            ni = 5;
        } else if (sc >= 2) {
            sc = 2;
            ni = 2;
        } else {
            sc = 1;
            ni = 2;
        }
        result[1] = ni;
        sc *= Utilities2D.pow10(k);
        result[0] = sc;
    }
}

package com.renrirex.gui.graphic.decorator;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.gui.JColorMapPanel;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.util.StringFormatter;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Cette classe est une implantation de {@link Decorator2D} utilisant un
 * {@link ColorMap}.
 */
public class ColorMapDecorator extends JPanel implements Decorator2D
{
    /**
     * Constructeur prenant une {@link ColorMap}.
     * 
     * @param colormap
     *            La carte de couleur.
     * @param labelTitle
     *            Le nom du composant qui sera utilisé comme un titre pour «
     *            limiter » l'affichage sur la carte
     */
    public ColorMapDecorator(final ColorMap colormap,
        final String labelTitle)
    {
        // The panel is transparent, so only the colour map panel covers the view.
        setOpaque(false); // Panel transparent
        // The inner panel must exist before setColorMap, which forwards to it.
        m_ColorMapPanel = new JColorMapPanel(labelTitle);
        setColorMap(colormap);
        // The preferred size uses the size fields, which field initializers have already set
        // before this body runs.
        initColorMapPanel(); // Rajoute le JColorMapPanel au panel
    }

    /**
     * Constructeur prenant une {@link ColorMap}.
     * 
     * @param map La carte de couleur.
     */
    public ColorMapDecorator(final ColorMap map)
    {
        this(map, "");
    }


    /**
     * initialise le JColorMapPanel composite.
     */
    private void initColorMapPanel()
    {
        // Dimension préférée du composant
        m_ColorMapPanel.setPreferredSize(new Dimension(m_WidthComponent,
            m_HeightComponent));

        // Paramètres de l'éditeur
        m_ColorMapPanel.setDimensionEditor(new Dimension(150, 605));
        // The editor keeps a fixed 150 by 605 size.
        m_ColorMapPanel.setResizeableEditor(false);
        m_ColorMapPanel.setStringFormatter(new StringFormatter("%3.1f"));

        add(m_ColorMapPanel); // Rajoute le panel a "this"

        // Ajoute MouseMotionListener
        ColorMapDecorator_mouseMotionAdapter mml = new ColorMapDecorator_mouseMotionAdapter(
                this);
        // The listeners are on the inner panel, so event coordinates are relative to that panel.
        m_ColorMapPanel.addMouseMotionListener(mml);

        ColorMapDecorator_mouseAdapter mla = new ColorMapDecorator_mouseAdapter(
                this);
        m_ColorMapPanel.addMouseListener(mla);
    }


    /**
     * opération permettant de donner accés a la fonctionalité d'editeur.
     * 
     * @param b
     *            true pour rendre l'editeur accessible.
     */
    public void setEditable(boolean b)
    {
        m_ColorMapPanel.setEditable(b);
    }

    /**
     * Accès à l'editeur.
     * 
     * @return true si l'editeur est accessible
     */
    public boolean isEditable()
    {
        return m_ColorMapPanel.isEditable();
    }


    /**
     * Retourne la carte de couleurs.
     * 
     * @return La carte de couleurs.
     */
    public ColorMap getColorMap()
    {
        return m_ColorMapPanel.getColorMap();
    }


    @Override
    public Decorator2DArray hitDecorators(final Rectangle zone, Decorator2DArray result) {
    	// This decorator never appears in hit results. Moving it is handled by its own mouse
    	// listeners.
    	return result;
    }
    
    /**
     * Possibilité de deplacer le panel avec drag and drop
     * 
     * @param e L'évènement souris.
     */
    public void onDragg(MouseEvent e)
    {
        int x = e.getXOnScreen();
        int y = e.getYOnScreen();

        // onPressed must have run first, because m_PointPressed is null until a press.
        int deltaX = x - m_PointPressed.x;
        int deltaY = y - m_PointPressed.y;

        m_OffsetX += deltaX;
        m_OffsetY += deltaY;
        m_PointPressed = new Point(x, y);

        // The new offsets only take effect when render next recomputes the location.
        repaint();
    }


    /**
     * Possibilité de deplacer le panel avec drag and drop
     * 
     * @param e L'évènement souris.
     */
    public void onPressed(MouseEvent e)
    {
        m_PointPressed = e.getLocationOnScreen();
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.gui.graphic.decorator.Decorator2D#render(com.renrirex.gui.graphic.renderer.Renderer)
     */
    @Override
    public void render(final Renderer renderer)
    {
        // This positions the Swing panel instead of drawing. For an 800x600 component with default
        // offsets: x = 800-100-20 = 680, y = 300-200+100 = 200. The panel is then centred
        // vertically.
        final Rectangle2D.Double CMP_RECT = renderer.getComponentRectRef();
        final int HEIGHT = (int) CMP_RECT.getHeight();
        final int WIDTH = (int) CMP_RECT.getWidth();

        // Place le composant JColorMapPanel selon son offset initial et le
        // cadrage
        setLocation(WIDTH - m_WidthComponent + m_OffsetX, HEIGHT / 2
                - m_HeightComponent + m_OffsetY);
    }

    // ----------------------------------------------------------------------

    /**
     * Operation permettant de définir la carte de couleurs
     * 
     * @param colorMap La carte de couleurs.
     */
    public void setColorMap(ColorMap colorMap)
    {
        m_ColorMapPanel.setColorMap(colorMap);
    }


    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.gui.graphic.decorator.Decorator2D#translate(java.awt.geom.Rectangle2D,
     *      int, int)
     */
    @Override
    public void translate(Rectangle2D componentRect, int dx, int dy)
    {
        // Pas de translation
    }


    /**
     * hauteur en pixel du composant
     */
    private int m_HeightComponent = 200;

    /**
     * largeur en pixel du composant
     */
    private int m_WidthComponent = 100;

    /**
     * Composant de la translation en x (en pixel) en fonction de la position
     * draggué
     */
    private int m_OffsetX = -20;


    /**
     * Composant de la translation en y (en pixel) en fonction de la position
     * draggué
     */
    private int m_OffsetY = m_HeightComponent / 2;


    /**
     * Panel qui contient les couleurs.
     */
    private JColorMapPanel m_ColorMapPanel;

    /**
     * Point pressé par l'utilisateur.
     */
    private Point m_PointPressed;

    static private final Logger s_Logger = Logger.getLogger(ColorMapDecorator.class);


    // ---------------------------------------------------------------
    // INNER CLASS
    // ---------------------------------------------------------------
    /**
     * Adaptateur pour les déplacements de la palette
     * de couleur à l'écran
     */
    class ColorMapDecorator_mouseMotionAdapter extends MouseMotionAdapter
    {
        ColorMapDecorator_mouseMotionAdapter(ColorMapDecorator adaptee)
        {
            // The decorator is passed explicitly, although an inner class could reach it directly.
            this.adaptee = adaptee;
        }

        @Override
        public void mouseDragged(MouseEvent e)
        {
            adaptee.onDragg(e);
        }

        ColorMapDecorator adaptee;
    }

    /**
     * Adaptateur pour les evenements sur la palette
     */
    class ColorMapDecorator_mouseAdapter extends MouseAdapter
    {
        ColorMapDecorator_mouseAdapter(ColorMapDecorator adaptee)
        {
            this.adaptee = adaptee;
        }

        @Override
        public void mousePressed(MouseEvent e)
        {
            adaptee.onPressed(e);
        }

        ColorMapDecorator adaptee;
    }
}

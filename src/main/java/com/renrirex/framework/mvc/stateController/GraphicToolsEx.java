package com.renrirex.framework.mvc.stateController;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectTools;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdImage;
import com.renrirex.graphic.mvc.view.Page;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

/**
 * GraphicToolsEx
 * Constitue un couplage typique entre un composant
 * de type fenetre manipulable (warming-up) et un format de dessin.
 */
public class GraphicToolsEx extends GraphicTools {

  /**
   *  Constructeurs
   *@param  c       le contentaire de la page
   *@param  p       la page qui sera couple au gestionaire standart
   */
  public GraphicToolsEx(Component c, Page p) {
    super(c);
    // The controller and page are set before the listeners, so no event arrives before both exist.
    setController(new GraphicCtrl());
    setPage(p);

    c.addComponentListener(this);
    c.addMouseListener(this);
    c.addMouseMotionListener(this);
  }

//----------------------------
// Gestion de la fenêtre
//----------------------------

    /**
     * Rattache le composant redimensionné au contexte de dessin de la page
     * et recalcule la zone visible à partir de la nouvelle taille.
     */
    public void componentResized(ComponentEvent ce) {
        // Only threads that also lock this page are kept out while the visible area changes.
        synchronized (getPage()) {
            Component c = ce.getComponent();
            Page page = getPage();
            
            // A zero or negative size is raised to 10 pixels so the visible area never collapses.
            if (ce.getComponent().getHeight() <= 0)
                c.setSize(c.getWidth(), 10);

            if (c.getWidth() <= 0)
                c.setSize(10, c.getHeight());

            IBound ExvisibleArea = page.getVisibleArea();

            Rectangle rect = c.getBounds();

            VPoint size = page.sizeInScene(new VPoint(rect.width, rect.height));
            
            ((GdImage)page.getGraphicDevice()).attach(c);
            
            RectTools tools = new RectTools(ExvisibleArea);

            //! Mise à jour de la nouvelle vue..new VisibleArea.
            if (tools.isEmpty()) {
                // With no previous view, the area starts at the origin.
                page.setVisibleArea(new RectangleDroit(new VPoint(), size));
            } else {
                // The UL corner stays fixed; the area grows right and down. For example, UL
                // (0,100) with size (50,40) gives (50,60).
                VPoint ExUL = ExvisibleArea.getUL();
                IBound VA = new RectangleDroit(ExUL, new VPoint(ExUL.getX() + size.getX(), ExUL.getY() - size.getY()));

                page.setVisibleArea(VA);
            }
           
        }
        
        // Runs outside the lock; skipped while updates are locked.
        setUpdate();
        updateDisplay();
    }

    /**
     * Permet de placer le GraphicTools dans un composant.
     * \param c Le composant recevant les dessin du contenu
     * de la page associé à GraphicTools.
     */
    public void setWnd(Component c)
    {
        Component exC = getWnd();
        
        // Listeners move from the old component to the new one, so the old one no longer drives
        // this tool.
        if (exC != null) {
            exC.removeMouseListener(this);
            exC.removeMouseMotionListener(this);
            exC.removeComponentListener(this);
        }
        
        c.addComponentListener(this);
        c.addMouseListener(this);
        c.addMouseMotionListener(this);
        super.setWnd(c);
    }
  
}

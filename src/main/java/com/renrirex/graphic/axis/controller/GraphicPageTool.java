package com.renrirex.graphic.axis.controller;

import com.renrirex.framework.mvc.stateController.GraphicToolsEx;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.mvc.view.GraphicPage;
import com.renrirex.graphic.mvc.view.Page;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;

/**
 * <p>
 * Titre : GraphicPageTool.java
 * </p>
 * <p>
 * Projet : graphic
 * </p>
 * <p>
 * Description : Manager de la page des graphics
 * </p>
 */
public class GraphicPageTool extends GraphicToolsEx
{

    /**
     * CONSTRUCTEURS.
     * @param aWnd : Component
     * @param aPage : Page
     */
    public GraphicPageTool(Component aWnd, Page aPage)
    {
        super(aWnd, aPage);
    }

    //--------------------------------------------------------------
    // REDEFINITIONS

    /**
     * componentResized.
     * Fonction appelee lors d'un
     * resize.
     */
    @Override
    public void componentResized(ComponentEvent e)
    {
        // Mise a jour de la taille
        // de la fenetre
        super.componentResized(e);
        
        // On appelle les services de rafraichissement
        // de la page
        GraphicPage page;
        // The page must be a GraphicPage whose device is a GdGraphics; anything else fails here
        // with ClassCastException.
        page = (GraphicPage) getPage();
        // Recuperation d'une copie de la gestion
        // graphique
        Graphics g = ((GdGraphics) page.getGraphicDevice()).getGraphics()
                .create();
        // g comes from create(), so state set on it while the axes are updated does not carry over
        // to the device's own Graphics.
        GdGraphics aGd = (GdGraphics) page.getGraphicDevice().makeSameDevice();
        aGd.attach(g, getWnd()); 
                
        // Mise a jour des systemes d'axes
        page.updateAxisSystem(getWnd(), g);

        // Mise a jour de rect de la fenetre
        Rectangle r = getWnd().getBounds();
        // The bounds' x and y are dropped: the rectangle is in the window's own coordinates, from
        // (0,0) to (width,height). Window rect and visible area are set before the layout and
        // redraw steps.
        RectangleDroit rd = new RectangleDroit(new VPoint(0, 0), new VPoint(
                r.width, r.height));
        page.setWindowRect(rd);
        // Mise a jour de la visible area
        page.setVisibleArea(rd);
        // On recalcule le layout
        page.recalcLayout(rd);
        
        // On redessine
        page.onDraw();
    }

   
}

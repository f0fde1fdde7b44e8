package com.renrirex.graphic.axis.controller;

import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.mvc.view.Page;

/**
 * <p>
 * Titre : GraphicPageCtrl.java
 * </p>
 * <p>
 * Projet : graphic
 * </p>
 * <p>
 * Description : Controler de la page des graphics
 * </p>
 */
public class GraphicPageCtrl extends GraphicCtrl
{
    //-------------------------------------------------------------
    // METHODES PUBLIQUES
    /**
     * setPage.
     * 
     * @param aPage : Page
     */
    public void setPage(Page aPage)
    {
        // Null is accepted and brings back the fallback in getPage.
        m_Page = aPage;
    }
    
    /**
     * getPage.
     * @return Page = la page, ou celle des outils graphiques si aucune n'est definie
     */
    @Override
    public Page getPage()
    {
        // The fallback is looked up on every call, so it follows the tools' current page instead
        // of a value kept once.
        Page p = m_Page;
        if(p == null)
            p = getGraphicTools().getPage();
        return p;
    }

    //-------------------------------------------------------------
    // DONNEES MEMBRES PRIVEES
    private Page m_Page = null;
}

package com.renrirex.framework.mvc.stateController;

import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.mvc.clipping.Region;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ihm.ex.listener.ScrollBarDelegationWheelListener;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.JScrollBar;

/**
 * Ces outils graphiques contente une classe
 * générique de gestion graphique(EvtTools) plus des fonctions
 * graphiques évoluées: gestion multiple d'un composant
 * d'affichage, gestion de scrollbar ... etc
 *
 */
public class GraphicTools extends EvtTools implements ComponentListener, AdjustmentListener {

  //-----------------------------------------------------
  // Gestion de la page par défaut de l'outil graphique
  //-----------------------------------------------------

  /** Facade d'affichage graphique. */
    private transient Page m_pPage = null;

    /**
     * Indique si l'objet Page doit être détruit par
     * l'objet GraphicCtrl
     */
    private boolean m_DeletePage = false;

  //----------------------------
  // Gestion du Graphic Ctrl
  //----------------------------

  /**
     * Constructeur par défaut.<BR>
     *
     */
    public GraphicTools() {
    }

    /**
     * Constructeur.<BR>
     * @param c Le composant d'affichage (associée à la Page par défaut).
     *
     */
    public GraphicTools(Component c) {
        // Only stores the component; no listeners are registered here.
        m_Window = c;
    }

    public void requestFocus() {
        // Needs a window to have been set.
        getWnd().requestFocus();
    }

    public void setWnd(Component c) {
        m_Window = c;
    }

    /** Renvoie le composant d'affichage de l'outil graphique.
  * @return le composant d'affichage de l'outil graphique.
     */
    public Component getWnd() {
        return m_Window;
    }

    /** Renvoie le Graphic Ctrl.
     * @return le Graphic Ctrl.
     */
    public GraphicCtrl getGraphicCtrl() {
        GraphicCtrl pResult = (GraphicCtrl) getController();
        return pResult;
    }

  //------------------------------
  // Gestion de page de dessin
  //------------------------------

    /**
     * Définit la Page par défaut.
     * Le pointeur sur la page ne doit pas être null.
     * @param pPage La nouvelle page.
     */
    public void setPage(Page pPage) {
        // The previous page is only dropped, not disposed.
        removePage();
        m_pPage = pPage;
    }

    /** getPage
     * @return la Page par défaut.
     */
    public Page getPage() {
        return m_pPage;
    }

    /** hasPage
     * @return Vrai, si la fenêtre a une page par défaut.
     */
    public boolean hasPage() {
        return m_pPage != null;
    }

  /** Supprime la page par defaut
    (ne supprime en aucun cas l'instance) */
    public void removePage() {
        // Only the reference is dropped; m_DeletePage is left as it is.
        m_pPage = null;
    }

    /**
     * Ordonne l'outil de détruire la page par défaut
     *
     */
    public void deletePage() {
        deletePage(true);
    }

    /**
     * Ordonne l'outil de détruire la page par défaut
     *
     */
    public void deletePage(boolean delPage) {
        // Only records the request; this class never deletes the page itself.
        m_DeletePage = delPage;
    }

    /**
     * isDeletePage
     * @return Vrai, si la page par défaut doit être détruite.
     */
    public boolean isDeletePage() {
        return m_DeletePage;
    }

  //--------------------------------
  // Gestion de l'affichage
  //--------------------------------

  /** Met à jour la façade.<BR>
     *
     */
    public void updateDisplay() {
        // L'outil graphique n'est réactualisé
        // que si le compteur de verrouillage vaut 0.

        if (canUpdate())
            updateDisplay(true);
    }

    /** Met à jour la façade.<BR>
   * @param rect Rectangle indiquant la position de l'objet
     * dans son Graphic Device.
   */
    public void updateDisplay(IBound rect) {
        // This path always updates the scrollbars.
        updateDisplay(true, rect);
    }

    /** Met à jour la façade.<BR>
   * @param updateScrollbar Autorise la mise à jours des ScrollBars.
     */
    public void updateDisplay(boolean updateScrollbar) {
        // L'outil graphique n'est réactualisé
        // que si le compteur de verrouillage vaut 0.

        if (canUpdate()) {
            if (updateScrollbar) {
                // Scrollbars are updated before drawing so their range matches the current visible
                // area.
                updateScrollBars();
            }

            onWndDraw();
        }
    }

    /** Met à jour la façade.<BR>
     * @param updateScrollbar Autorise la mise à jours des ScrollBars.
     * @param rect Rectangle indiquant la position de l'objet dans son Graphic Device.
     */
    public void updateDisplay(boolean updateScrollbar, IBound rect) {
        // L'outil graphique n'est réactualisé
        // que si le compteur de verrouillage vaut 0.

        if (canUpdate()) {
            if (updateScrollbar) {
                updateScrollBars();
            }

            onWndDraw(rect);
        }
    }

    /**
     * Le changement de la vu est effectué.<BR>
     * L'appelle est transmis à la facade d'affichage.
     * @param rect Position de la nouvelle zone visible
     * dans la facade d'affichage.
     */
    public void changeVisibleArea(IBound rect) {
        changeVisibleArea(rect, false);
    }

    /**
     * Le changement de la vu est effectué.<BR>
     * L'appelle est transmis à la facade d'affichage.
      * @param rect Position de la nouvelle zone visible
     * dans la facade d'affichage.
     */
    public void changeVisibleArea(IBound rect, boolean updateSB) {
        // Only the page's visible area changes; nothing is redrawn here.
        getPage().setVisibleArea(rect);
    }

    /**
     * Mise à jours du flag qui précise si
     * une mise à jour du contexte de dessin par défaut
     * est nessecaire
     *
     */
    public void setUpdate() {
        setUpdate(true);
    }

    /**
     * Mise à jours du flag qui précise si
     * une mise à jour du contexte de dessin par défaut
     * est nessecaire
     *
     */
    public void setUpdate(boolean update) {
        // The flag is inverted: setUpdate(true) marks the tools as not up to date.
        m_IsUpToDate = !update;
    }

    /**
     * IsUpToDate
     * @return Vrai si l'outil graphique est à jour sinon faux.
     */
    public boolean IsUpToDate() {
        return m_IsUpToDate;
    }

  //--------------------------------
  // Gestion de la scene graphique
  //--------------------------------

    /**
     * Renvoie la GraphicScene associé à l'outil graphique.
     * @return la Scene associé à l'outil graphique.
     */
    public Scene getGraphicScene() {
        return getPage().getScene();
    }

  // Outil Graphique

    /**
     * Renvoie le Graphic Device associé à l'outil graphique.
     * @return le GraphicDevice associé à l'outil graphique.
     */
    public GraphicDevice getGraphicDevice() {
        return m_GraphicDevice;
    }

    /**
     * Convertie un point source en un point destination.<BR>
     * @param pSrc Le point à convertir.
     * @param pDst Le point résultant de la conversion.
     */
    public void convert(Point pSrc, VPoint pDst) {
        pDst.set(pSrc.getX(), pSrc.getY());
    }

    /**
     * Convertie un point source en un point destination.<BR>
     * @param pSrc Le point à convertir.
     * @param pDst Le point résultant de la conversion.
     */
    public void convert(VPoint pSrc, Point pDst) {
        pDst.setLocation(pSrc.getX(), pSrc.getY());
    }

    /**
     * Convertie un RectangleDroit en un Rectangle AWT.<BR>
     * @param pSrc Le rectangle à convertir.
     * @param pDst Le rectangle résultant de la conversion.
     */
    public void convert(RectangleDroit pSrc, Rectangle pDst) {
        // The casts truncate toward zero, so an LL of (2.7, -1.5) gives x 2 and y -1.
        Rectangle r = new Rectangle(
                (int) pSrc.getLL().getX(),
                (int) pSrc.getLL().getY(),
                (int) pSrc.width(),
                (int) pSrc.height());

        pDst.setBounds(r);
    }

  //--------------------------------
  // Gestion de la fenetre de dessin
    //--------------------------------

    protected void onWndDraw() {
        // A window that is a PageValidator is only marked invalid; the page is neither drawn nor
        // repainted here. Any other window gets the page drawn and then a repaint.
        if (m_Window instanceof PageValidator) {
            PageValidator pv = (PageValidator) m_Window;

            pv.invalidatePage();
        } else {
            getPage().onDraw();
            m_Window.repaint();
        }
    }

    /**
     * Redessine la zone donnée de la page puis la fenêtre.
     * @param rect Rectangle indiquant la position de l'objet dans son Graphic Device.
     */
    protected void onWndDraw(IBound rect) {
        // A null rect falls back to a full redraw.
        if (rect == null) {
            onWndDraw();
        } else {
            Region region = new Region(rect);
            // Only the region is drawn on the page, but the whole component is asked to repaint.
            getPage().onDraw(region);

            m_Window.repaint();
        }
    }

  //-----------------------------------------------
  // Gestion des actions issues de la fenetre graphique
  //-----------------------------------------------

    public void componentHidden(ComponentEvent ce) {
    }

    /*! Cette fonction est appele par le systeme lorsqu'un composant
   * graphique contenante le DrawPanel change
   '       d'etat (cache ou visible).
     * Si le composant devient visible cette fonction intialise le
     * WndArea avec les dimensions du composant.
     */
    public void componentShown(ComponentEvent ce) {
        Rectangle rect = getWnd().getBounds();

        // The origin is (0,0), so the component's position inside its parent is ignored.
        WndArea = new Bound(
                new VPoint(0, 0),
                new VPoint(rect.width, rect.height));
    }

    public void componentMoved(ComponentEvent ce) {
    }

    /*! Cette fonction est appele par le systeme lorsqu'un composant
    graphique contenante le DrawPanel aura une taille
    modifié par le client.
     */
    public void componentResized(ComponentEvent ce) {
        // The old visible area and window rect are read before setWindowRect replaces the latter,
        // because the scale below needs both.
        IBound ExVA = getPage().getVisibleArea();
        IBound ExWR = getPage().getWindowRect();

        ((GdGraphics) getPage().getGraphicDevice()).attach(ce.getComponent().getGraphics(), ce.getComponent());

        Rectangle rect = getWnd().getBounds();

        WndArea = new Bound(
                new VPoint(0, 0),
                new VPoint(rect.width, rect.height));

        getPage().setWindowRect(WndArea);

        // Gestion de l'echelle de la nouvelle fenêtre.

        IBound WR = getPage().getWindowRect();

        // The view keeps its scale and its LL corner. For example, old window width 400, visible
        // width 200 starting at x 50, new window width 600: UR.x = 50 + 600*200/400 = 350. This
        // assumes the old window rect has non-zero width and height.
        VPoint UR = new VPoint(
                ExVA.getLL().getX() + (WR.width() * ExVA.width() / ExWR.width()),
                ExVA.getLL().getY() + (WR.height() * ExVA.height() / ExWR.height()));

        RectangleDroit VA = new RectangleDroit(ExVA.getLL(), UR);

        getPage().setVisibleArea(VA);

        setUpdate();
        // Skipped while updates are locked.
        updateDisplay();
    }

  //-----------------------------------------------
  // Gestion des ScrollBars
  //-----------------------------------------------

  protected void updateScrollBars() {
    // Nothing is done with both bars disabled, with updates locked, or with no scene.
    if (isNoSBEnable() || isLockedUpdateSB() ||
                getPage().getScene() == null)
      return;

    IBound visible = getPage().getVisibleArea();

     IBound rect = getPage().getSceneSize();
      // A margin of one twentieth of the size is added on each side. For example, a scene spanning
      // x 0 to 200 becomes -10 to 210.
      rect=increase(rect.dup());

    // The range covers the padded scene and the current view, so the view can always be scrolled
    // to.
    rect.extendTo(visible);

    if (isHSBEnable())
    {
      // Setting the bar fires adjustment events; with manageScrolling false,
      // adjustmentValueChanged ignores them instead of scrolling the page.
      manageScrolling = false;
      m_HScrollBar.setMinimum((int)rect.getLL().getX());
	  m_HScrollBar.setMaximum((int)rect.getUR().getX());
      m_HScrollBar.setVisibleAmount((int)visible.width());
      // Kept so that moveHScroll turns the next value into a relative move.
      HLastPos = (int)visible.getLL().getX();
      m_HScrollBar.setValue(HLastPos);
      manageScrolling = true;
    }

    if(isVSBEnable())
    {
      manageScrolling = false;
      int minY = (int)rect.getUR().getY();
      // The vertical bar is mirrored: minY is the top edge of the range. The value is minY plus
      // the distance from that edge down to the view's top. For example, top 500 and view top 450
      // give 500 + 500 - 450 = 550, which is 50 above the minimum.
      VLastPos = (int)(minY + minY - visible.getUR().getY());
      m_VScrollBar.setValues(VLastPos,
		(int)visible.height(),
		 minY,
		(int) (minY+rect.height()));
      manageScrolling = true;
    }
  }

 /**
  * The previous bar values, used to turn new values into translation deltas.
  */
 private int HLastPos = 0;
  private int VLastPos = 0;

  protected IBound increase(IBound rect)
  {
    // Used by updateScrollBars for the margin around the scene.
    VPoint dif = rect.size().div(20);
    RectangleDroit result = new RectangleDroit();
    result.setLL(rect.getLL().sub(dif));
    result.setUR(rect.getUR().add(dif));
    return result;
  }

    /**Active les ScrollBar de la fenetre graphique.
     *
     */
    public void enableScrollBars() {
        enableScrollBars(true);
    }

    /**Active les ScrollBar de la fenetre graphique.
     * <PARAM NAME="enable"> Doit-on les activer?
     */
    public void enableScrollBars(boolean enable) {
        enableHScrollBar(enable);
        enableVScrollBar(enable);
    }

    /*! Sont activer les deuxe (horizontal et vertical) scrollbar's
     * sinon retourne faux.
     */
    public boolean isBothSBEnable() {
        return isHSBEnable() && isVSBEnable();
    }

    /*! Si aucune scrollbar est activé?
     */
    public boolean isNoSBEnable() {
        return !isHSBEnable() && !isVSBEnable();
    }

    /*! Les scrollbar's horizentales sont germer.
     */
    public void enableHScrollBar() {
        enableHScrollBar(true);
    }

    /*! Les scrollbar's horizentales sont germer.
     \param enable Vrai si on active la ScrollBar
     */
    public void enableHScrollBar(boolean enable) {
	    m_UseHSB = enable;
        
        if (enable)
        {
			// A new bar is added to the window's parent each time this is enabled. The parent must
			// exist and use BorderLayout. Disabling only clears the flag; the bar stays where it
			// is.
			m_HScrollBar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 0, 0, 0);
			m_HScrollBar.addAdjustmentListener(this);
		
			Component cmp = getWnd();

			cmp.getParent().add(m_HScrollBar, BorderLayout.SOUTH, 0);
	      }
    }

    /*! Est ce que quelle scrollbar horizontale est germer?
     */
    public boolean isHSBEnable() {
        return m_UseHSB;
    }

    /*! Les scrollbar's verticales sont germer.
     */
    public void enableVScrollBar() {
        enableVScrollBar(true);
    }

    /*! Les scrollbar's verticales sont germer.
     \param enable Vrai si on active la ScrollBar
     */
    public void enableVScrollBar(boolean enable) {
	    m_UseVSB = enable;

        if (m_VWheelListener != null) {
            getWnd().removeMouseWheelListener(m_VWheelListener);
            m_VWheelListener = null;
        }
        if (m_VScrollBar != null && m_VScrollBar.getParent() != null) {
            m_VScrollBar.getParent().remove(m_VScrollBar);
        }

        if (enable)
        {
			    m_VScrollBar = new JScrollBar(JScrollBar.VERTICAL, 0, 0, 0, 0);
          // Only the vertical bar gets a unit increment and mouse-wheel delegation from the
          // window.
          m_VScrollBar.setUnitIncrement(10);
			    m_VScrollBar.addAdjustmentListener(this);

			    Component cmp = getWnd();

			    m_VWheelListener = new ScrollBarDelegationWheelListener(m_VScrollBar);
			    cmp.addMouseWheelListener(m_VWheelListener);
			    cmp.getParent().add(m_VScrollBar,BorderLayout.EAST, 0);
	      }
    }

    /*! Est ce que quelle scrollbar verticale est activé?
     */
    public boolean isVSBEnable() {
        return m_UseVSB;
    }

    /*! Désactive les mises a jours des ScrollBars.
     */
    public void lockUpdateSB() {
        m_SBLocked = true;
    }

    /*! Active les mises a jours des ScrollBars.
     */
    public void unlockUpdateSB() {
        m_SBLocked = false;
    }

    /**
     * \return Vrai si la mise à jour des ScrollBars
     * est actuellement interdite.
     */
    public boolean isLockedUpdateSB() {
        return m_SBLocked;
    }

    /** Les ScrollBar seront toujours affichés .
     */
    public void alwaysSB() {
        alwaysSB(true);
    }

    /**Les ScrollBar seront toujours affichés .
     * <PARAM NAME="always"> Doivent elles le rester?
     */
    public void alwaysSB(boolean always) {
        m_AlwaysSB = always;
    }

    /** Est ce que les ScrollBars seront toujours affichés?
     * @return Vrai si les ScrollBars sont toujours affichés.
     */
    public boolean isAlwaysSB() {
        return m_AlwaysSB;
    }

    public JScrollBar getVScrollBar() {
        return m_VScrollBar;
    }

    public JScrollBar getHScrollBar() {
        return m_HScrollBar;
    }

    public void adjustmentValueChanged(AdjustmentEvent ae) {
        // Ignores the events fired while updateScrollBars sets the bars.
        if (!manageScrolling) {
            return;
        }

        // La position de la scrollbar est comprise entre 0 et le max du ScrollBar - la taille de la zone navigable !!!
        if (ae.getSource() == m_HScrollBar) {
            // Any source other than the horizontal bar is treated as the vertical bar.
            moveHScroll(ae.getValue());
        } else {
            moveVScroll(ae.getValue());
        }

        // This also resyncs both bars through updateScrollBars, with events muted.
        updateDisplay();
    }

    //deplacement sur 2 scrollBar


    /*! Le déplacement a été réalise dans
    la scrollbar horizentale.
    "pos" est la nouvelle position
    dans la scrollBar horizentale.
     */
    public void moveHScroll(int pos) {
        // The translation is pos - last. For example, going from 100 to 130 scrolls by +30 in x.
        int v = HLastPos - pos;

        HLastPos = pos;

        hScrollTranslation(-v);
    }

    /*! Le déplacement a été réalise dans
    la scrollbar verticale.
    "pos" est la nouvelle position
    dans la scrollBar verticale.
     */
    public void moveVScroll(int pos) {
        // The sign is the opposite of the horizontal case because the bar is mirrored: going from
        // 100 to 130 scrolls by -30 in y.
        int v = pos - VLastPos;
        VLastPos = pos;
        vScrollTranslation(-v);
    }

  //--------------------------------
  // Gestion de la vue de la fenetre
  //--------------------------------

  public void scrollTranslation(VPoint vector) {
    scrollTranslation(vector,true);
  }

  public void scrollTranslation(VPoint vector,boolean updateSB) 
  {
	getPage().scroll(vector);
  }

  public void hScrollTranslation(double dX)
  {
    hScrollTranslation(dX,true);
  }

  public void hScrollTranslation(double dX,boolean updateSB) 
  {
	scrollTranslation(new VPoint(dX,0),updateSB);
  }

  public void vScrollTranslation(double dY) {
    vScrollTranslation(dY,true);
  }

  public void vScrollTranslation(double dY,boolean updateSB) 
  {
	scrollTranslation(new VPoint(0,dY),updateSB);
  }

  //-----------------------------------------------------------------------
  // Gestion du double comportement => comme outil et comme composant synchronisable
  //-----------------------------------------------------------------------

  // Compte les verrouillages en cours du controleur de state
  private int m_LockUpdate = 0;

  /**
     * Verrouille une mise à jour graphique.<BR>
     * Cette fonction appelle un verrouillage du compteur de verrouillage.
     * Le nombre de verrouillage est incrémenté de 1 et la mise à jour
     * graphique n'aura lieu que si ce nombre vaut 0 lors
     * d'un appel de la fonction.
     */
    public void lockUpdate() {
        // Each lock must be paired with one unlockUpdate. An extra unlock makes the count
        // negative, which also blocks updates.
        m_LockUpdate++;
    }

    /**
     * Déverrouille une mise à jour graphique.<BR>
     * Cette fonction appelle un deverrouillage du compteur de verrouillage.
     * Le nombre de verrouillage est décrémenté de 1 et la mise à jour
     * graphique n'aura lieu que si ce nombre vaut 0 lors
     * d'un appel de la fonction.
     */
    public void unlockUpdate() {
        m_LockUpdate--;
    }

    /** canUpdate
     * @return Vrai, si les conditions sont remplies
     * pour la mise à jour du composant.
     */
    public boolean canUpdate() {
        // Updates run only at exactly zero locks.
        return m_LockUpdate == 0;
    }

    protected EvtController makeController() {
        // getGraphicCtrl casts the controller to GraphicCtrl, so overrides must return one.
        GraphicCtrl pResult = new GraphicCtrl();
        return pResult;
    }

    protected Page makePage() {
        return new Page();
    }

    /*! Fabrique un contexte de dessin par défaut
    */
    protected GraphicDevice makeDevice() {
        GdGraphics pGD = new GdGraphics();

        return pGD;
    }

    boolean m_AlwaysSB = false;
    JScrollBar m_VScrollBar = null;
    JScrollBar m_HScrollBar = null;
    private ScrollBarDelegationWheelListener m_VWheelListener = null;

    /**
     * False only while updateScrollBars is setting bar values.
     */
    private boolean manageScrolling = true;

    // Flag qui indique si le contexte de dessins par défaut
    // doit être mis à jour
    private boolean m_IsUpToDate = false;
    private GdGraphics m_GraphicDevice = null;

    // Le composant qui reçoit l'affichage
    // Cet outil graphique est souvent à coupler avec une
    // fenetre d'application
    private transient Component m_Window = null;

    /**
   * Zone de l'affichage dans la fenetre.
   */
  protected Bound WndArea = new Bound();
   /**
    * These flags default to false, so no bar is used until it is enabled.
    */
   boolean m_UseVSB ;
  boolean m_UseHSB;
  boolean m_SBLocked;
}

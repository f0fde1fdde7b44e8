package com.renrirex.framework.mvc.stateController;

import com.renrirex.core.patterns.observers.IObserver;
import com.renrirex.core.patterns.observers.ISubject;
import com.renrirex.core.patterns.observers.Subject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iteratortools.Concatenate;
import com.renrirex.framework.mvc.state.BoundedLabelMakerState;
import com.renrirex.framework.mvc.state.CircleMakerState;
import com.renrirex.framework.mvc.state.CircleStyledMakerState;
import com.renrirex.framework.mvc.state.MoveObjectState;
import com.renrirex.framework.mvc.state.PolygonMakerState;
import com.renrirex.framework.mvc.state.PolygonStyledMakerState;
import com.renrirex.framework.mvc.state.RectMakerState;
import com.renrirex.framework.mvc.state.RectSelectState;
import com.renrirex.framework.mvc.state.RectStyledMakerState;
import com.renrirex.framework.mvc.state.RectZoomState;
import com.renrirex.framework.mvc.state.SelectObjectState;
import com.renrirex.framework.mvc.state.State;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.groups.IDecorator;
import com.renrirex.graphic.core.groups.VDecorator;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.clipping.Region;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.graphic.mvc.selections.SelectedObject;
import com.renrirex.graphic.mvc.view.Page;

/**
 * Controleur de Graphic, c'est un controleur d'evenement
 * avec des methodes de gestion de selection.
 */
public class GraphicCtrl extends EvtController implements ISubject {

  // CONSTANTES DE MODE PAR DEFAUT

	/** Creer un rectangle */
  public static final int GR_STATE_CREATE_RECT = 1;
	/** Zoomer un rectangle */
  public static final int GR_STATE_ZOOM_RECT = 2;
  /** Selectionner un rectangle */
  public static final int GR_STATE_SELECT_RECT = 6;
	/** Selectionner un objet graphique */
  public static final int GR_STATE_SELECT_OBJECT = 7;
	/** Bouger un objet graphic */
  public static final int GR_STATE_MOVE_OBJECT = 8;
  /** Creer un cercle */
  public static final int GR_STATE_CREATE_CIRCLE = 9;
  /** Creer un polygone */
  public static final int GR_STATE_CREATE_POLYGON = 10;
  /** Creer une rectangle stylé */
  public static final int GR_STATE_CREATE_STYLED_RECT = 11;
  /** Creer un cercle stylé */
  public static final int GR_STATE_CREATE_STYLED_CIRCLE = 12;
  /** Creer un polygone stylé */
  public static final int GR_STATE_CREATE_STYLED_POLYGON = 13;
  /** Ecrire un label */
  public static final int GR_STATE_CREATE_BLABEL = 14;

	/** Utiliser pour deffinir vos type de modes en plus des existant */
  public static final int GR_USER_STATE = 100;

  // GESTION DE LA SELECTION

  /**
	 * Les Objets decorateurs qui encadre les objets
   * selectionnées
	 */
	private Array m_VDecorators= new Array();

	/**
	 * Liste des objets selectionnées par
   * l'objet GraphicCtrl
	 */
	private Group m_Selections= new Group();

  /**
   * Si il y a une modification de la selection du Scene,
   * notifie tous les observateurs
   */
   private boolean m_IsSelectionModified = false;

  /** Constructeur par défaut.*/
  public GraphicCtrl()
  {
    // Field initializers, including the null one for m_SubjectImplement declared further down, run
    // before this body, so this assignment is the one that stays. Every observer method below
    // forwards to this object.
    m_SubjectImplement=new Subject();

    // Each mode constant is bound to the state object that handles it. Ids 3 to 5 are unused here,
    // and extra modes are meant to start at GR_USER_STATE so they don't collide with these.
    addClass(
		GR_STATE_CREATE_RECT,
		new RectMakerState());

    addClass(
		GR_STATE_ZOOM_RECT,
		new RectZoomState());

      addClass(
		GR_STATE_SELECT_OBJECT,
		new SelectObjectState());

      addClass(
		GR_STATE_SELECT_RECT,
		new RectSelectState());

      addClass(
		GR_STATE_MOVE_OBJECT,
		new MoveObjectState());

      addClass(
		GR_STATE_CREATE_CIRCLE,
		new CircleMakerState());

      addClass(
		GR_STATE_CREATE_POLYGON,
		new PolygonMakerState());

      addClass(
		GR_STATE_CREATE_STYLED_RECT,
		new RectStyledMakerState());

      addClass(
		GR_STATE_CREATE_STYLED_CIRCLE,
		new CircleStyledMakerState());

      addClass(
		GR_STATE_CREATE_STYLED_POLYGON,
		new PolygonStyledMakerState());

      addClass(
		GR_STATE_CREATE_BLABEL,
		new BoundedLabelMakerState());

  }

  //-------------------------------
  // Evenements de souris
  //-------------------------------

  /** Cette fonction est rappelé quand le bouton
   * gauche de la souris se leve.
   * Elle se contente de redonner le focus à la fenêtre.
   */
  public void onLeftButtonUp(int nFlags, VPoint point)
  {
    // The base handling runs first; focus then goes back to the drawing window so it receives the
    // following key events.
    super.onLeftButtonUp(nFlags,point);
    getGraphicTools().requestFocus();
  }

  /**
   * Same as the left button: base handling first, then focus back to the drawing window.
   */
  public void onRightButtonUp(int nFlags, VPoint point)
  {
    super.onRightButtonUp(nFlags,point);
    getGraphicTools().requestFocus();
  }


  //--------------------------
  // Gestion des composants
  //--------------------------

  /** La fonction fournit l'outil graphique associé à ce controleur.
     * @return l'outil graphique associé à ce controleur.
     */
    public GraphicTools getGraphicTools() {
        // The tools object must be a GraphicTools or a subclass, or this cast throws.
        // makeGraphicTools returns one.
        GraphicTools pResult = (GraphicTools) super.getEvtTools();
        return pResult;
    }

  /** getPage
     * @return la Page associé à ce controleur.
     */
    public Page getPage() {
        return getGraphicTools().getPage();
    }

  /** getScene
     * @return la Scene associé à ce controleur.
     */
    public Scene getScene() {
        // This goes through the tools and their page, so it needs a page to be set.
        return getPage().getScene();
    }

  //-------------------------
  // Gestion des selections
  //-------------------------

  /**
     * Fabrique un objet décorateur.
     */
    public IDecorator makeDecorator(IObject pObject) {
        // pObject is not read here; addSelection attaches the object afterwards with
        // setDecoratedObject. Each call returns a new decorator.
        IDecorator pResult = null;
        pResult = new SelectedObject();
        return pResult;
    }

  /**
     * Renvoie la collection des objets sélectionnés.<BR>
     * Le pointeur renvoyé n'est pas null tant qu'il
     * n'y a pas d'objet sélectionné.
     * @return La collection des objets sélectionnés.
     *
     */
    public IIterator getSelectedObjects() {
        return m_Selections.getItems();
    }

    /**
     * Renvoie la collection des décorateurs de sélection.<BR>
     * Le pointeur renvoyé n'est pas null tant qu'il
     * n'y a pas d'objet sélectionné.
     * @return La collection des décorateurs de sélection.
     *
     */
    public IIterator getVDecorators() {
        return m_VDecorators.getItems();
    }

  /**
     * Supprime toutes les sélections.
     *
     */
    public void clearSelections() {
        clearSelections(true);
    }

    /**
     * Supprime toutes les sélections.
     *
     * <BR>On examine si le tableau m_VDecorators est vide.Si cela est faux,
     * on le vide , on vide aussi le tableau m_Selections,après on
     * initialise m_IsSelectionModified à vrai et, si redraw est vrai, avec la fonction
     * setUpdate()  de GraphicTools on précise que la fenêtre
     * est à mettre à jour, ensuite on lance redraw pour afficher .
     *
     */
    public void clearSelections(boolean redraw) {
        // Decorators stand for the selection here, since every selected object gets exactly one.
        IIterator decors = getVDecorators();

        decors.start();

        // With nothing selected, this sets no flag and does no redraw.
        if (!decors.exhausted()) {
            // Both lists are emptied together so decorators and selections stay one to one.
            m_VDecorators.clear();
            m_Selections.clear();

            // Observers are not told here; the next redraw sees this flag and notifies them.
            setSelectionModified(true);

            // With redraw false, the flag stays set, so a later redraw still notifies observers.
            if (redraw) {
                getGraphicTools().setUpdate(true);
                redraw();
            }
        }
    }

  /**
     * Indique si des objets ont été sélectionnés.
     *
     */
    public boolean hasSelections() {
        // This counts decorators rather than m_Selections, so it relies on the two lists staying
        // in step.
        return m_VDecorators.getCount() > 0;
    }

    /**
     * Trace les décorateurs de sélection.<BR>
     * Cette fonction ne rafraîchit pas la façade. Elle
     * se contente de tracer les décorateurs des objets
     * sélectionnés.
     *
     */
    public void drawVDecorators() {
        IIterator decors = getVDecorators();

        decors.start();

        while (!decors.exhausted()) {
            // Every decorator must be an AObject for this cast. It is painted over the page as it
            // is, without redrawing the page.
            getPage().directDraw((AObject) decors.getItem());
            decors.next();
        }
    }

  /**
     * Redimensionne les décorateurs de sélection.<BR>
     * Cette fonction redimensionne les décorateurs de sélection
     * à la taille des objets sélectionnés.S'il n'y a pas de sélection,
     * aucune action n'est effectuée.
     *
     */
    public void layoutDecorations() {
        // Every decorator must be a VDecorator for this cast.
        IIterator decors = m_VDecorators.getItems();

        decors.start();

        while (!decors.exhausted()) {
            ((VDecorator) decors.getItem()).recalcLayout();
            decors.next();
        }
    }

    /**
     * Ajoute un objet aux sélections.<BR>
     * Si l'objet n'appartient pas à la scène courante, il ne peut pas être sélectionné.
     * @param object L'objet à ajouter aux sélections.
     */
    public void addSelection(IObject object) {
        // An object that is already selected gets no second decorator. An object outside the
        // current scene is refused.
        if (isSelected(object) || !canSelect(object))
            return;

        m_Selections.add(object);

        // Mise à jour de la sélection

        setSelectionModified(true);

        // One decorator per selected object. Only the new decorator is drawn; the rest of the page
        // is not repainted.
        IDecorator decor = makeDecorator(object);

        decor.setDecoratedObject(object);

        m_VDecorators.append(decor);

        getPage().directDraw(decor);
    }

    /**
     * Ajoute une collection d'objet aux sélections.<BR>
     * Si certains objets n'appartiennent pas à la scène courante, ils ne
     * sont pas sélectionnés.
     * @param objects Une collection d'objet à sélectionner.
     */
    public void addSelections(IIterator objects) {
        objects.start();

        while (!objects.exhausted()) {
            addSelection((IObject) objects.getItem());
            objects.next();
        }
    }

    /**
     * Supprime un objet des sélections.<BR>
     * @param obj L'objet à désélectionner.
     */
    public void removeSelection(IObject obj) {
        removeSelection(obj, true);
    }

    /**
     * Supprime un objet des sélections.<BR>
     * @param object L'objet à désélectionner.
     */
    public void removeSelection(IObject object, boolean redraw) {
        // The modified flag is set even when the object was not selected.
        m_Selections.remove(object);

        //! Mise à jour de la sélection
        setSelectionModified(true);

        IIterator decors = m_VDecorators.getItems();

        IDecorator decor = null;
        IDecorator pSelected = null;

        boolean end = false;

        decors.start();

        // Objects are matched by identity (==). The search stops at the first decorator found;
        // decor stays null when the object has none.
        while (!decors.exhausted() && !end) {
            pSelected = (IDecorator) decors.getItem();

            if (pSelected != null && pSelected.getDecoratedObject() == object) {
                decor = pSelected;
                end = true;
            }

            decors.next();
        }

        m_VDecorators.removeItem(decor);

        // Only the area that the removed decorator covered is repainted.
        if (redraw && decor != null)
            getPage().onDraw(new Region(decor.clippingArea()));

        // The page is told the remaining selection after every removal, even when redraw is false.
        IIterator objects = getSelectedObjects();

        //!  Notification de politique de selection
        getPage().onSelect(objects);
    }

    /**
     * Supprime une collection d'objet des sélections.<BR>
     * @param objects Une collection d'objet à supprimer de la sélection.
     */
    public void removeSelections(IIterator objects) {
        removeSelections(objects, true);
    }

    /**
     * Supprime une collection d'objet des sélections.<BR>
     * @param objects Une collection d'objet à supprimer de la sélection.
     */
    public void removeSelections(IIterator objects, boolean redraw) {
        objects.start();

        while (!objects.exhausted()) {
            // Items must be AObjects. Each removal skips its own repaint, and a single full redraw
            // follows at the end.
            removeSelection((AObject) objects.getItem(), false);
            objects.next();
        }

        if (redraw) {
            getGraphicTools().setUpdate(true);
            redraw();
        }
    }

    /**
     * Vérifie si un objet est sélectionné.<BR>
     * @param obj L'objet à tester.
     * @return Vrai si l'objet est sélectionné; sinon faux.
     */
    public boolean isSelected(IObject obj) {
        boolean result = m_Selections.has(obj);

        return result;
    }

  /**
     * Renvoie une collection de tous les objets graphiques.<BR>
     * @return Une collection de tous les objets graphiques.
     */
    public IIterator getAllObjects() {
        // Decorators come first, then the selected objects. Scene objects that are not selected
        // are not included.
        Concatenate result = new Concatenate();

        result.append(getVDecorators());
        result.append(getSelectedObjects());

        return result;
    }

    /**
     * Renvoie le nombre d'objets sélectionnés.<BR>
     * @return Le nombre d'objets sélectionnés.
     */
    public int getSelectedItemsCount() {
        return m_Selections.getCount();
    }

    // GESTION DE LA GRAPHIC SCENE

    /**
     * Vérifie qu'un objet peut être soumis à une sélection.<BR>
     * Un objet peut être sélectionné, s'il appartient à la scène courante.
     * @param pObject L'objet à tester.
     * @return Vrai si l'objet peut être sélectionné; sinon faux.
     */
    public boolean canSelect(IObject pObject) {
        // Needs a page with a scene.
        boolean result = getScene().has(pObject);

        return result;
    }

    /**
     * Vérifie les objets sélectionnés.<BR>
     * Si un objet sélectionné ne figure pas dans la scène, il est désélectionné.
     */
    public void updateSelection() {
        updateSelection(true);
    }

    /**
     * Vérifie les objets sélectionnés.<BR>
     * Si un objet sélectionné ne figure pas dans la scène, il est désélectionné.
     */
    public void updateSelection(boolean redraw) {
        boolean selectionChange = false;

        IIterator buffer = getSelectedObjects();

        buffer.start();

        while (!buffer.exhausted()) {
            // si l'objet ne se trouve pas dans la scene o efface le selections.

            if (!getScene().has((AObject) buffer.getItem())) {
                // The object is deselected without its own repaint; the final redraw below covers
                // it.
                removeSelection((AObject) buffer.getItem(), false);
                selectionChange = true;
            }

            buffer.next();
        }

        // redimensionne les bornes des décorateurs pour qu'ils
        // reprennent leur taille initiale.

        IIterator decors = getVDecorators();

        decors.start();

        // Any remaining decorator counts as a change, so with at least one object selected this
        // method always sets the flag and redraws.
        while (!decors.exhausted()) {
            ((IDecorator) decors.getItem()).recalcLayout();
            selectionChange = true;
            decors.next();
        }

        // Only a change sets the flag; a flag left set by an earlier call is kept.
        if (selectionChange)
            setSelectionModified(true);

        if (redraw && selectionChange) {
            getGraphicTools().setUpdate(true);
            redraw();
        }
    }

    /**
     * Tout met à jour.<BR>
     * Effectue une mise à jour des pages.Tout est mis à jour.
     * Permet de prendre en compte les modifications apportées à la scène.
     */
    public void refreshAll() {
        // All pages of the scene are updated first, then this view and its decorators are drawn.
        getScene().UpdateAllPages(null, null);
        redraw();
    }

  //-----------------------------------
  // Gestion du rendu et de l'affichage
  //-----------------------------------

  /**
     * Rafraichi toutes les vues du Graphic.<BR>
     * Cette fonction rend le rectangle ulteneur des sélections caduque.
     * la recalculer.
     */
    public void redraw() {
        // The cast picks the IIterator overload, because a bare null would match both
        // redraw(IIterator) and redraw(IBound).
        redraw((IIterator) null);
    }

    /**
     * Rafraichi les vues du Graphic.<BR>
     * @param pIter Une collection d'objets qui indique les façades à mettre à jour.
     */

	// TODO recoder avec l'iterator
    public void redraw(IIterator pIter) {
        GraphicTools gtools = getGraphicTools();

        // The order matters. The page is refreshed first and the decorators are drawn on top; in
        // the other order the page would cover them. The decorators are drawn even when updates
        // are locked.
        gtools.updateDisplay();

        drawVDecorators();

        if (isSelectionModified()) {
            //! Notification de politique de selection.
            Notify();
            // The flag is cleared after notifying, so each change is reported once.
            setSelectionModified(false);
        }
    }

    /**
     * Rafraichi les vues du Graphic.<BR>
     * @param rect Rectangle indiquant la position de l'objet dans son Graphic Device.
     */
    public void redraw(IBound rect) {
        GraphicTools gtools = getGraphicTools();

        // Same order as the full redraw, limited to rect.
        gtools.updateDisplay(rect);

        drawVDecorators();

        if (isSelectionModified()) {
            //! Notification de politique de selection.
            Notify();
            setSelectionModified(false);
        }
    }

  /**
     * Met à jour la vue de la fenêtre
     */
    public void updateWnd() {
        updateWnd(true);
    }

    /**
     * Met à jour la vue de la fenêtre
     */
    public void updateWnd(boolean updateAll) {
    }

    // GESTION DES OBJETS EN COURS DE DEPLACEMENT

    public void runState(State state) {
        super.runState(state);
    }

    protected void popState() {
        super.popState();
        // updateWnd is empty here, so an override of it runs after every state pop.
        updateWnd(true);
    }

    // GESTION DE GRAPHIC TOOLS ...
    protected EvtTools makeGraphicTools() {
        // getGraphicTools casts to GraphicTools, so overrides must return one.
        return new GraphicTools();
    }

  // GESTION DU STYLE PAR DEFAUT

    /**
     * Définit le style par défaut des objets graphiques.<BR>
     * @param s Le nouveau style.(pas de clone)
     */
    public void setObjectStyle(Style s) {
        // The caller's object becomes the default, so later changes to s affect the objects that
        // use this style.
        m_ObjectStyle = s;
    }

    /**
     * Renvoie le style par défaut des objets graphiques.<BR>
     * @return Le style par défaut.
     */
    public Style getObjectStyle() {
        return m_ObjectStyle;
    }

    /**
     * Définit la couleur du texte.<BR>
     * @param c La nouvelle couleur du texte.
     */
    public void setTextColor(Color c) {
        m_TextColor = c;
    }

    /**
     * Renvoie la couleur du texte.
     *
     * @return La couleur du texte.
     */
    public Color getTextColor() {
        return m_TextColor;
    }

    // Les attributs

    /** Style par défaut des objets. */
    private Style m_ObjectStyle = new Style();

    /** Couleur par défaut du texte. */
    private Color m_TextColor = Color.COLOR_BLACK;

  //------------------------------------------
  // Gestion de l'observateur et de l'observé
  //------------------------------------------

  /** Implementation delegation pattern for SubjectInterface */
  private Subject m_SubjectImplement = null;

      public IIterator getObservers(){
     // All ISubject methods forward to the Subject created in the constructor.
     return m_SubjectImplement.getObservers();
     }

    public void clear(){
     m_SubjectImplement.clear();
    }

    public void checkIn(IObserver observer){
     m_SubjectImplement.checkIn(observer);
    }

    public void checkOut(IObserver observer){
     m_SubjectImplement.checkOut(observer);
    }

    public void Notify(){
     m_SubjectImplement.Notify();
    }

    public void updateAll(){
     m_SubjectImplement.updateAll();
    }

    public void updateAll(IObserver source){
     m_SubjectImplement.updateAll(source);
    }

  //-----------------------------------------
  // Accesseurs memoire divers
  //-----------------------------------------
  public void setSelectionModified(boolean modified) {
        // Public, so outside code can force or suppress the notification sent by the next redraw.
        m_IsSelectionModified = modified;
    }

    private boolean isSelectionModified() {
        return m_IsSelectionModified;
    }

}

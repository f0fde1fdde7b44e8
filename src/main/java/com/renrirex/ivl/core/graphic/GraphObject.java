package com.renrirex.ivl.core.graphic;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.framework.mvc.stateController.GraphicTools;
import com.renrirex.graphic.core.AnchorPoint;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.event.ITextComponentListener;
import com.renrirex.graphic.mvc.event.IPageListener;
import com.renrirex.graphic.mvc.event.PageEvent;
import com.renrirex.graphic.mvc.graphicmetaobject.MetaObject;
import com.renrirex.graphic.mvc.graphicmetaobject.layout.MetaDecoratorLayout;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.page.GraphPage;
import com.renrirex.ivl.core.graphic.page.PageGroup;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DPropertiesManager;
import com.renrirex.ivl.ihm.graph.pane.Graph2DPanel;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 *
 * Fabriquéé par GraphObjectBuilder et transformable en MetaObject.
 * Contient en plus : <br>- une liste d'anchorpoint<br>- le pointeur sur la
 * page créatrice de l'objet<br>-un point permettant de définir le bord bas
 * droit de l'objet(connexion pour la séléction des objets)<br>- une image
 * pour la représentation OMS
 */
public class GraphObject extends MetaObject implements IPageListener
{
    /* données membres */
    private boolean m_Anchorable = true;
    private Page m_Page          = null;
    private Style m_Style        = new Style();
    /**
     * Null until anchor points are first set or added; hasAnchorPoints tests only this.
     */
    private Array m_Anchor       = null;

    /**
     * Transformation des points passés en paramètres en Point de construction.
     * Création d'un GraphObject en fonction des points passés en paramètre.
     * @param points l'itérateur contenant un tableau de points dont
     * on exige qu'ils soient indépendants de la page
     */
    @Override
    public void create(IIterator points)
    {
        // Construction points must be stored before the builder runs, because it reads them from
        // this object. The displayed style is then reset from the real style.
        setConstructionPoints(points);
        /* Crétion du GraphObject en fonction de points */
        setImpl(GraphObjectBuilder.makeObject(this));
        /* Style */
        setStyle(getRealStyle());
    }//void create(IIterator points)

    /**
     * Modification du GraphObject courant en fonction des points d'ancrage
     * passés en paramètre.
     * Pour chaque AnchorPoint de l'objet on modifie sa valeur
     * càd qu'à ses coordonnées en fonction de la page sont affectées les points aux mêmes indices
     * du tableau passé en paramètre.
     * Les points passés en paramètre sont indépendants de toute page (utilise m_Page)
     * @param points l'itérateur contenant un tableau de points dont
     * on exige qu'ils soient indépendants de la page
     */
    @Override
    public void update(IIterator points)
    {
        // After the base update, anchors are overwritten by index. More points than anchors makes
        // getAnchor throw ArrayIndexOutOfBoundsException.
        super.update(points);
        int i = 0;

        if (isAnchorable())
        {
            points.start();
            while (!points.exhausted())
            {
                getAnchor(i++).setFromPage( (VPoint) points.getItem(), getPage());
                points.next();
            }//while
        }//if
    }//void update(IIterator points)

    /**
     * Ajout au Panel et sur le GraphicCtrl d'un listener s'il s'agit d'un objet
     * de type texte.
     * Si l'objet est de type texte, il est mis en mode édition.
     * @param gc le ctrl graphique contenu dans le tool relié à l'objet
     */
    @Override
    public void attachListener(GraphicCtrl gc)
    {
        /* 7 : texte, 8 : texte redimensionnable */
        if ( (getType() == 7) ||
            (getType() == 8))
        {
            ( (JPanel) gc.getGraphicTools().getWnd()).addMouseListener( (OMSTextObject) getImpl());
            ( (OMSTextObject) getImpl()).addTextComponentListener( (ITextComponentListener) gc);
            ( (OMSTextObject) getImpl()).editObject(gc);
        }//if
    }//void attachListener(GraphicCtrl gc)

    /**
     * Dessin de l'objet.
     * Ajout de la gestion de la couleur dans la fonction classique
     * @param gd le device graphique dans lequel dessiner l'objet
     */
    @Override
    public void _Draw(GraphicDevice gd)
    {
        // Only with an impl is the pen recoloured by defineColor, keeping its size and type, while
        // the brush is copied. The real style is never touched here.
        if (this.getImpl() != null)
        {
            Pen p = new Pen(defineColor(), getStyle().getPen().getSize(),
                            getStyle().getPen().getType());
            Brush b = getStyle().getBrush().makeSameObject();
            setStyle(new Style(p, b));
        }//if
        // Always drawn, even when there is no impl.
        super._Draw(gd);
    }//void _Draw(GraphicDevice gd)

    /**
     * Modification de la liste des points de construction lorsque
     * la zone d'affichage visible de la page change.
     * @param pe l'évènement qui a initié l'appel de la méthode
     */
    @Override
    public void onVisibleAreaChange(PageEvent pe)
    {
        // Anchors are converted into current page coordinates and the object is rebuilt from them.
        // A non-anchorable object is rebuilt from an empty list.
        Array newPoints = new Array();
        AnchorPoint current = null;

        IIterator anchor = null;

        if (isAnchorable())
        {
            anchor = getAnchorPoints();
            anchor.start();
            while (!anchor.exhausted())
            {
                current = (AnchorPoint) anchor.getItem();
                newPoints.append(current.getInPage(getPage()));
                anchor.next();
            }
        }
        this.create(newPoints.getItems());
    }//void onVisibleAreaChange()

    /**
     * Modification de la liste des points de construction lorsque
     * la zone d'affichage visible de la page change.
     * @param pe l'évènement qui a initié l'appel de la méthode
     */
    @Override
    public void onWindowRectChange(PageEvent pe)
    {
        // A window rect change is handled exactly like a visible area change.
        this.onVisibleAreaChange(pe);
    }//void onWindowRectChange(PageEvent pe)

    /**
     * Indique si l'objet est accroché à une page en particulier.
     * Attention cette propriété n'est pas liée au fait qu'un point de
     * l'objet est attaché ou non. Cette propriété fait que l'objet accompagne
     * à l'écran les mouvements des axes ordonnées..., en restant lié à la partie
     * de la page où il a été inséré
     * @param b valeur ayant été associée à l'objet
     */
    public void setAnchorable(boolean b)
    {
        m_Anchorable = b;
    }//void setAnchorable(boolean b)

    /**
     * Indique si l'objet est accroché à une page en particulier.
     * Attention cette propriété n'est pas liée au fait qu'un point de
     * l'objet est attaché ou non. Cette propriété fait que l'objet accompagne
     * à l'écran les mouvements des axes ordonnées..., en restant lié à la partie
     * de la page où il a été inséré
     * @return valeur ayant été associée à l'objet
     */
    public boolean isAnchorable()
    {
        return m_Anchorable;
    }//boolean isAnchorable()

    /**
     * Affectation de la page créatrice de l'objet courant
     * On ne touche jamais à ce pointeur qui est constamment à jour
     * @param p la page (range Pageable) avoir certaines de ses méthodes
     */
    public void setPage(Page p)
    {
        m_Page = p;
    }//void setPage(Page p)

    /**
     * Exploitation de la page créatrice de l'objet courant
     * On ne touche jamais à ce pointeur qui est constamment à jour
     * @return la page (range Pageable)
     */
    public Page getPage()
    {
        return m_Page;
    }//Page getPage()

    /**
     * Modification des points d'ancrage de l'objet
     * L'itérateur contient un tableau de points d'ancrages indépendants de
     * toute page.
     * Appelle chaque addAnchorPoint(point).
     * @param points les points à ajouter dans un itérateur
     */
    public void setAnchorPoints(IIterator points)
    {
        try
        {
            // An existing array is cleared and reused rather than replaced.
            if (!hasAnchorPoints())
            {
                m_Anchor = new Array();
            }
            else
            {
                m_Anchor.clear();
            }

            points.start();
            while (!points.exhausted())
            {
                // Each addAnchorPoint also registers this object as a listener on that point's
                // page.
                addAnchorPoint( (AnchorPoint) points.getItem());
                points.next();
            }//while
        }
        catch (ClassCastException ex)
        {
            // Points appended before the faulty item stay in the list; the error is only printed,
            // not rethrown.
            System.out.println(
                "GraphObject::setAnchorPoints => le contenu de l'it\u00e9rateur n'est pas fait d'AnchorPoint");
        }//try/catch
    }//void setAnchorPoints(IIterator points)

    /**
     * Renvoie un itérateur contenant une liste de points d'ancrage indépendants
     * de toute page.
     * @return l'itérateur contenant les points d'ancrage
     */
    public IIterator getAnchorPoints()
    {
        // Precondition: anchors were set or added, since m_Anchor is null before that.
        return m_Anchor.getItems();
    }//IIterator getAnchorPoints()

    /**
     * Ajout d'un point d'ancrage à la liste déja existante.
     * @param point le point à ajouter
     */
    public void addAnchorPoint(AnchorPoint point)
    {
        if (!hasAnchorPoints())
            m_Anchor = new Array();
        m_Anchor.append(point);
        // The point must have a page; registering makes that page's events reach
        // onVisibleAreaChange and onWindowRectChange.
        point.getPage().addPageListener(this);
    }//void addAnchorPoint(AnchorPoint point)

    /**
     * Vrai si l'objet possède des points d'ancrage
     * @return vrai si l'objet possède des points d'ancrage.
     */
    public boolean hasAnchorPoints()
    {
        // Still true after the array has been cleared to zero points.
        return (m_Anchor != null);
    }//boolean hasAnchorPoints()

    /**
     * Renvoie le nombre d'ancres associées à l'objet.
     * @return le nombre d'ancres associées à l'objet.
     */
    public int getAnchorCount()
    {
        int result = 0;
        if (hasAnchorPoints())
            result = m_Anchor.getCount();
        return result;
    }//int getAnchorCount()

    /**
     * Renvoie l'ancre référencé par l'indice passé en paramètre.
     * @param index l'indice de l'AnchorPoint maximum est égal
     * à la taille de la collection d'AnchorPoint -1
     */
    public AnchorPoint getAnchor(int index)
    {
        // The upper bound is checked against the count. For example, index 3 on 3 anchors throws.
        if (index >= getAnchorCount())
            throw new ArrayIndexOutOfBoundsException("indice " + index + " > " + getAnchorCount());
        return (AnchorPoint) m_Anchor.getItem(index);
    }//AnchorPoint getAnchor(int index)

    /**
     * Affectation du style passé en paramètre au style réel de l'objet.
     * Ceci sert à bien séparer le style affiché à l'écran (toujours fonction
     * de la couleur du fond) et le style utilisé et affiché dans l'interface
     * graphique. Par exemple, si la couleur par défaut est du noir et si sur
     * l'IHM elle est blanche, la couleur affichée à l'écran sera donnée par
     * defineColor().
     * @param s le style à associé à l'aspect réel.
     */
    public void setRealStyle(Style s)
    {
        // Two separate copies are made so that later changes to the displayed style never reach
        // the real style.
        m_Style = s.makeSameObject();
        setStyle( s.makeSameObject());
    }//void setRealStyle()

    /**
     * Renvoie le style réel de l'objet.
     * @return le style réel de l'objet
     */
    public Style getRealStyle()
    {
        // Returns a copy; callers cannot change the real style through it.
        return m_Style.makeSameObject();
    }//Style getRealStyle()

    /**
     * Fonction faisant des recherches sur la page et la couleur du document
     * afin de décider de la couleur à utiliser.
     * Principe :<br>
     * Embétant si la couleur d'objet est la même que la couleur de la page
     * (car l'objet disparaît) on inverse la couleur.
     */
    private Color defineColor()
    {
        Color ref = getRealStyle().getPen().getColor().makeSameObject();
        Color result = ref.makeSameObject();

        if (getPage() != null)
        {
            // Assumes the page is a PageGroup whose parent is a GraphPage; any other page type
            // throws ClassCastException.
            GraphPage page = (GraphPage) ( (PageGroup) getPage()).getParent();
            Graph2DDocument doc = (Graph2DDocument) page.getParent().getParentFrame().getDocument();
            Graph2DPropertiesManager manager = (Graph2DPropertiesManager) doc.getPropertiesManager();
            Color fond = (Color) manager.getProperty(Graph2DPropertiesManager.s_BKG_COLOR).
                getValue();

            // When the pen colour equals the background colour, its inverse is used instead so the
            // object stays visible.
            if (fond.isSameAs(ref))
                result = ref.getInverse();
        }//if
        return result;
    }//Color defineColor()

    /**
     * Translation de l'objet courant.
     * Si l'objet est accroché à la page alors translation sur chaque
     * point d'ancrage
     * @param x déplacement sur l'axe des X
     * @param y déplacement sur l'axe des Y
     */
    @Override
    public void translate(double x, double y)
    {
        AnchorPoint current = null;
        VPoint coord = null;
        IIterator anchor = null;
        if (isAnchorable())
        {
            anchor = getAnchorPoints();
            anchor.start();
            while (!anchor.exhausted())
            {
                current = (AnchorPoint) anchor.getItem();
                // Each anchor is converted to page coordinates, shifted, and stored back before
                // the drawn object itself is moved.
                coord = current.getInPage(getPage());
                coord.translate(x, y);
                current.setFromPage(coord, getPage());
                anchor.next();
            }//while
        }//if
        super.translate(x, y);
    }//void translate(double x, double y)

    /**
     * Dés-abonnement des pages utilisées par les ancres de l'objets central.
     * L'objet retiré de la liste la pagecréatrice des objets.
     * Aucune gestion n'est prévue sur l'abonnement, désabonnement des objets
     * des listes des pages.
     */
    public void removeListenedPages()
    {
        IIterator points = null;

        if (isAnchorable())
        {
            points = getAnchorPoints();
            points.start();
            while (!points.exhausted())
            {
                ( (AnchorPoint) points.getItem()).getPage().removePageListener(this);
                points.next();
            }//while
        }//if
    }//void removeListenedPages()

    /**
     * Construit une autre instance de GraphObject à l'identique.
     * @return GraphObject
     */
    @Override
    public IObject makeSameObject()
    {
        GraphObject result = new GraphObject();
        result.setType(getType());
        result.setAnchorable(isAnchorable());
        // The page is set before anchors and update, because update converts points with getPage.
        result.setPage(getPage());
        result.setLayout( (MetaDecoratorLayout) getLayout().makeSame());

        result.setImageName(getImageName());
        result.setTextValue(getTextValue());

        if (isAnchorable())
        {
            // Anchor points are copied one by one, so the copy shares no AnchorPoint with this
            // object.
            result.setAnchorPoints(makeSameAnchorPoints());
        }

        /* 8 : texte redimensionnable */
        if (getType() == 8)
        {
            // Resizable text is deep-copied and re-rooted on the copy; other types are rebuilt
            // from the construction points.
            result.setImpl(getImpl().makeDeepSameObject());
            ( (OMSTextObject) result.getImpl()).setRoot(result);
        }
        else
        {
            result.update(getConstructionPoints());
        }

        result.setRealStyle( getRealStyle().makeSameObject());

        // Copying the anchors registered the copy on their pages; this removes those registrations
        // so the copy starts without listening.
        result.removeListenedPages();

        return result;
    }//IObject makeSameObject()

    private IIterator makeSameAnchorPoints()
    {
        Array result = new Array();
        AnchorPoint current = null;

        IIterator anchor = null;

        anchor = getAnchorPoints();

        anchor.start();
        while (!anchor.exhausted())
        {
            current = (AnchorPoint) anchor.getItem();
            result.append( (AnchorPoint) current.makeSameObject());

            anchor.next();
        }

        return result.getItems();
    }//IIterator makeSameAnchorPoints()

    /**
     * Ajout d'un objet textuel dans la fenêtre
     */
    public void pasteInWnd(Graph2DPanel pane)
    {

        Graph2DDocument doc = (Graph2DDocument) pane.getParentFrame().getDocument();
        GraphicTools tool = (GraphicTools) doc.getGraphicTools();
        GraphicCtrl ctrl = tool.getGraphicCtrl();
        // The page comes from the controller and must be set before attachListener.
        setPage(ctrl.getPage());
        attachListener(ctrl);
        if (getType() == 8)
        {
            // A synthetic single left click is delivered to the text object.
            MouseEvent e = new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 501, MouseEvent.BUTTON1_MASK, 0, 0, 1, true);
            ((OMSTextObject) this.getImpl()).mouseClicked(e);
        }
    }//void pasteInWnd(Graph2DPanel pane)
}

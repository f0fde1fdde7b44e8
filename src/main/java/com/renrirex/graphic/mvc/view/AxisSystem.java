package com.renrirex.graphic.mvc.view;

import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.tools.AxisBuilder;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GdGraphics;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.models.Scene;

import java.awt.Component;
import java.awt.Graphics;

/**
 * Il est construit à partir de deux axes graduées et d'espaces de dessin correspondant.
 * <br>Il intègre un mécanisme de zoom sur mesure.
 * <p>Calcul de la zone réelle = Coordonnées des axes + Mesure relative à la page de dessin
 */
public class AxisSystem
	extends Group 
	{

	/**
	 * Constructeur par défaut.
	 */
	public	AxisSystem( GraphicPage page )
		{ 
		this(page, "Abscisses", "Ordonnées"); 
		}

	/**
	 * Constructeur avec les titres des axes.
	 */
	public AxisSystem( GraphicPage page, String abscissesTitle, String ordonneeTitle )
		{
		// Each axis gets the page's device and both its linear and its log graduation factories.
		setAbscisse(AxisBuilder.createAbscisse(abscissesTitle));
		getAbscisse().setGraphicDevice(page.getGraphicDevice());
		getAbscisse().setNormGradInstance(page.makeAbscisseLinearAxisGraduation());
		getAbscisse().setLogGradInstance(page.makeAbscisseLogAxisGraduation());
		
		setOrdonnee(AxisBuilder.createOrdonnee(ordonneeTitle));
		getOrdonnee().setGraphicDevice(page.getGraphicDevice());
		getOrdonnee().setNormGradInstance(page.makeOrdonneeLinearAxisGraduation());
		getOrdonnee().setLogGradInstance(page.makeOrdonneeLogAxisGraduation());
		
		// The drawing zone is a separate Page on a new empty Scene with its own device from
		// makeGraphicDevice. Its background is black.
		VPage	zone = new VPage();
		GdGraphics gdi = makeGraphicDevice();
		zone.setPage(new Page(new Scene(), gdi));
		zone.setStyle(new Style( new Pen(Color.COLOR_BLACK, 1, Pen.PEN_SOLID),
											new Brush(Color.COLOR_BLACK, Brush.BRUSH_HOLLOW) ));
		zone.getPage().setBkgBrush(new Brush(Color.COLOR_BLACK, Brush.BRUSH_HOLLOW));
		setDrawZone(zone);
		}
	
	/**
	 * Active ou non le mécanisme de décalage des axes.
	 *
	 * @param usage
	 */
	public void useOffsetMecanism(boolean usage)
		{
		getAbscisse().setOffsetUse(usage);
		getOrdonnee().setOffsetUse(usage);
		}
						

	/**
	 * Création du device graphic.
	 */
	public GdGraphics makeGraphicDevice()
		{
		return new GdGraphics();
		}
						

	/**
	 * Initialisation du device graphique.
	 * <br>Il faut appeler cette méthode systématiquement lors de l'affichage d'un composant
	 * <br>La méthode attach transmet l'objet Graphics Java et son composant au device de la zone de
	 * dessin.
	**/
	public void initPage(Component c,  Graphics g)
		{
		// attach hands over this paint call's Graphics and component, which AWT only guarantees
		// during that call.
		GdGraphics g1 = (GdGraphics)getDrawZone().getPage().getGraphicDevice();
		g1.attach(g, c);
		}
	
	/**
	 * La page occupe toute la surface du composant.
	 * <p>Lors du redimensionnement, il faut tenir compte de l'espace réservé aux axes.
	 *
	 * @param rect
	 */
	public void setDrawingVisibleArea(IBound rect)
		{
		// The visible area is only pushed to the page once recalcLayout has given it a window
		// rect. The axis scales are updated either way.
		if(getDrawZone().getPage().getGraphicDevice().getWindowRect()!=null)
			{
			getDrawZone().getPage().setVisibleArea(rect);
			}
		// Mettre à jour les échelles
		updateScale(rect);
		}
	

	/**
	 * Retourne la zone de dessin standard.
	 *
	 * @return
	 */
	 public IBound getDrawingVisiblearea()
		 {
		return getDrawZone().getPage().getVisibleArea();
		}
		
	/**
	 * Utilise le zoom, le décalage est géré par la page.
	 */
	public void zoomIn()
		{
		VPoint p = getDrawZone().getPage().getVisibleArea().center();
		// f_COEF is 0.5 on each axis. The visible area's centre stays fixed.
		getDrawZone().getPage().onZoomTo(f_COEF, p);
		updateScale(getDrawZone().getPage().getVisibleArea());
		}
	
	public void zoomIn(VPoint pt)
		{
		// The screen point is converted to scene coordinates before it is used as the zoom centre.
		VPoint p = getDrawZone().getPage().screenToScene(pt);
		getDrawZone().getPage().onZoomTo(f_COEF, p);
		updateScale(getDrawZone().getPage().getVisibleArea());
		}
	
	public void zoomOut()
		{
		VPoint p = getDrawZone().getPage().getVisibleArea().center();
		// This is the reciprocal of f_COEF: 1/0.5 gives 2.0 on each axis.
		VPoint coef = new VPoint(1.0/f_COEF.getX(), 1.0/f_COEF.getY());
		getDrawZone().getPage().onZoomTo(coef, p);
		updateScale(getDrawZone().getPage().getVisibleArea());
		}
	
	public void zoomOut(VPoint pt)
		{
		VPoint p = getDrawZone().getPage().screenToScene(pt);
		VPoint coef = new VPoint(1.0/f_COEF.getX(), 1.0/f_COEF.getY());
		getDrawZone().getPage().onZoomTo(coef, p);
		updateScale(getDrawZone().getPage().getVisibleArea());
		}
	
	/**
	 * Met à jour les échelles des axes à partir de la zone visible.
	 *
	 */
	private void updateScale(IBound rect)
		{
		// Cette zone représente la zone de dessin en coordonnées absolues
		double x1 = rect.getLLX();
		// The abscissa range runs from lower-left to lower-right x, and the ordinate range from
		// lower-left to upper-left y.
		double x2 = rect.getLRX();
		double y1 = rect.getLLY();
		double y2 = rect.getULY();
		
		if(hasAbscisse())
			{
			getAbscisse().getScale().set(x1, x2, 1.0);
			getAbscisse().getScale().update();
			}
		if(hasOrdonnee())
			{
			getOrdonnee().getScale().set(y1, y2, 1.0);
			getOrdonnee().getScale().update();
			}
		}
	
	/**
	 * Processus le recalcul de la mise en page des graphiques à partir de la surface disponible.
	 *
	 * @param rd surface globale réservée à l'objet.
	 */
	public void recalcLayout(IBound rd)
		{
		// Nothing happens unless both axes exist.
		double		h = 0, w = 0, e = 0;
		RectangleDroit		rdZoneA = null;
		RectangleDroit		rdZoneB = null;
		RectangleDroit		rdZoneC = null;
		VPoint	 point = null;
		
		if(hasAbscisse() && hasOrdonnee())
			{
			// Both axes are built and sized first, because their height, width and overtaking feed
			// the split below.
			getAbscisse().build();
			getAbscisse().recalcSize();
			h = getAbscisse().getHeight();
			e = getAbscisse().getOverTaking();
			
			getOrdonnee().build();
			getOrdonnee().recalcSize();
			w = getOrdonnee().getWidth();
	
			// Il faut décaler la largeur initiale
			rd = new RectangleDroit(rd.getLL(), new VPoint(rd.getUR().getX() - e, rd.getUR().getY()));
			point = new VPoint(rd.getLL().getX() + w, rd.getLL().getY() + h);
			
			// Continuing: zone A is (15,10)-(95,80) for drawing, B is the strip x 0-15, y 10-80
			// for the ordinate, and C is the strip x 15-95, y 0-10 for the abscissa.
			rdZoneA = new RectangleDroit(point, rd.getUR());
			rdZoneB = new RectangleDroit(point, rd.getUL());
			rdZoneC = new RectangleDroit(point, rd.getLR());
				
			getAbscisse().recalcLayout(rdZoneC);
			getOrdonnee().recalcLayout(rdZoneB);
			if(hasDrawZone())
				{
				getDrawZone().set(rdZoneA.getLL(), rdZoneA.getUR());
				// This window rect is what setDrawingVisibleArea checks before it sets the visible
				// area.
				getDrawZone().getPage().setWindowRect(getDrawZone().clippingArea());
				}
			}
		}

	/**
	 * Renvoie l'axe des abscisses.
	 *
	 * @return
	 */
	public BasicAxis getAbscisse()
		{
		return m_Abscisse;
		}

	/**
	 * Spécifie l'axe des abscisses.
	 *
	 * @param a
	 */
	private void setAbscisse(BasicAxis a)
		{
		// Any previous axis is removed, so the group holds at most one abscissa child.
		if(hasAbscisse()) super.remove(getAbscisse());
		m_Abscisse = a;
		super.add(getAbscisse());
		}

	/**
	 * Vrai si possède un axe des abscisses.
	 *
	 * @return
	 */
	private boolean hasAbscisse()
		{
		return m_Abscisse!=null;
		}

	/**
	 * Renvoie l'axe des ordonnées.
	 *
	 * @return
	 */
	public BasicAxis getOrdonnee()
		{
		return m_Ordonnee;
		}

	/**
	 * Spécifie l'axe des ordonnées.
	 *
	 * @param a
	 */
	private void setOrdonnee(BasicAxis a)
		{
		if(hasOrdonnee()) super.remove(getOrdonnee());
		m_Ordonnee = a;
		super.add(getOrdonnee());
		}

	/**
	 * Vrai si possède un axe des ordonnées.
	 *
	 * @return
	 */
	private boolean hasOrdonnee()
		{
		return m_Ordonnee!=null;
		}

	/**
	 * Renvoie la page de dessin.
	 *
	 * @return
	 */
	public VPage getDrawZone()
		{
		return m_DrawZone;
		}

	/**
	 * Spécifie la page de dessin.
	 *
	 * @param p
	 */
	private void setDrawZone(VPage p)
		{
		if(hasDrawZone()) super.remove(getDrawZone());
		m_DrawZone = p;
		super.add(getDrawZone());
		}

	/**
	 * Vrai si possède une page de dessin.
	 *
	 * @return
	 */
	private boolean hasDrawZone()
		{
		return m_DrawZone!=null;
		}


	/**
	 * Axe des abscisses.
	 */
	private BasicAxis	m_Abscisse = null;

	/**
	 * Axe des ordonnées.
	 */
	private BasicAxis	m_Ordonnee = null;

	/**
	 * Page de dessin.
	 */
	private VPage	m_DrawZone = null;

	/**
	 * Facteur de zoom.
	 */
	private final VPoint f_COEF = new VPoint(0.5d, 0.5d);
	}

package com.renrirex.graphic.mvc.view;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Exclude;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.ObjectsAt;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.graphic.mvc.clipping.Bounds;
import com.renrirex.graphic.mvc.clipping.InBounds;
import com.renrirex.graphic.mvc.clipping.InRegion;
import com.renrirex.graphic.mvc.clipping.Region;
import com.renrirex.graphic.mvc.decorator.IPageDecorator;
import com.renrirex.graphic.mvc.event.IPageListener;
import com.renrirex.graphic.mvc.event.PageEvent;
import com.renrirex.graphic.mvc.models.Scene;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Page  extends IJLObject implements Serializable {
	

	/**
	 * 
	 */
	public Page()
	{
		this(null,null,null);	
	}

	/**
	 * 
	 */
	public Page(Scene scn,GraphicDevice gd, IPageDecorator d)
	{
		m_Decorators.clear();
		set(scn,gd,d);
		
	}

	/**
	 * 
	 */
	public Page(Scene scn, GraphicDevice gd)
	{
		this(scn,gd,null);
	}
	
	/**
	 * 
	 */
	public Page(Page other)
	{
		copy(other);
	}




	synchronized void copy(Page other)
	{
		// copie profonde des decorateurs
		m_Decorators = (Array)(other.m_Decorators.makeDeepSame());

		// device
		setGraphicDevice(other.m_pGraphicDevice);

		// bounds
		if (other.m_pGraphicDevice != null)
			setWindowRect(other.getWindowRect());
		setVisibleArea(other.getVisibleArea());


	}



	/**
	 * @param pObject
	 * @return
	 */
	public synchronized boolean isVisible(AObject pObject)
	{
		return this.m_VisibleObjects.hasItem(pObject);
	}



	/**
	 * @param grp
	 * @param gd
	 * @param deco
	 */
	public synchronized void set(Scene grp, GraphicDevice gd, IPageDecorator deco)
	{
		setGraphicDevice(gd);
		setScene(grp);
		addDecorator(deco);

	}

	/**
	 * @param rview
	 */
	public synchronized void setVisibleArea(IBound rview)
	{
		// A null bound only logs a message. The area, the device, the visible objects and the
		// listeners are left untouched.
		if (rview.isNull())
		{
			System.out.println("Page." + "setVisibleArea : rview est nul");
		}
		else
		{
			PageEvent pe = new PageEvent(this);
			pe.setOldVisibleArea(getVisibleArea().dup());
			pe.setNewVisibleArea(rview.dup());

			// Listeners are called before the device and m_VisibleArea change, so getVisibleArea()
			// inside a listener still returns the old area. The event holds duplicates, not the
			// live bounds.
			this.fireChangeVisibleArea(pe);


			if (m_pGraphicDevice != null)
			{
				m_pGraphicDevice.setVisibleArea(rview);
			}

			// Keeps the caller's object, not a copy, so later changes the caller makes to rview
			// move the visible area without firing any event.
			m_VisibleArea = rview;

			//XXX update ou non a verifier !
			updateVisibleObjects();
		}
	}

	/**
	 * @return
	 */
	public synchronized IBound getVisibleArea()
	{
		// droit seulement


		if (m_pGraphicDevice != null)
		{
		}
		// Returns a duplicate, so editing the result does not change the page until it is passed
		// back to setVisibleArea.
		return m_VisibleArea.dup();
	}

	/**
	 * @return
	 * 
	 *         le reel
	 */
	public synchronized IBound getVisibleAreaRef()
	{
		// droit seulement


		if (m_pGraphicDevice != null)
		{
		}
		// Live object: changing it moves the visible area without events, device update or
		// visible-object refresh.
		return m_VisibleArea;
	}



	/**
	 * @return
	 */
	public synchronized VPoint getOrigin()
	{
		// Requires a graphic device; the same holds for the window, style, brush, inversion and
		// conversion accessors.
		return this.m_pGraphicDevice.getOrigin();
	}



	/**
	 * @param rwin
	 */
	public synchronized void setOrigin(VPoint rwin)
	{
		this.m_pGraphicDevice.setOrigin(rwin);
	}

	/**
	 * @param rwin
	 */
	public synchronized void setWindowRect(IBound rwin)
	{
		// The event carries no old or new area, and it is fired even when there is no device.
		PageEvent pe = new PageEvent(this);
		if (m_pGraphicDevice != null)
			m_pGraphicDevice.setWindowRect(rwin);
		fireChangeWindowRect(pe);
	}

	/**
	 * @return
	 */
	public synchronized IBound getWindowRect()
	{
		return this.m_pGraphicDevice.getWindowRect();
	}


	/**
	 * @return
	 */
	public synchronized Style getDefaultStyle()
	{
		return getGraphicDevice().getDefaultStyle();
	}


	/**
	 * style par defaut pour l'affichage des reperes fait partie du device.
	 * 
	 */
	public synchronized void setDefaultStyle(Style style)
	{
		getGraphicDevice().setDefaultStyle(style);
	}


	/**
	 * @return
	 */
	public synchronized Brush getBkgBrush()
	{
		return getGraphicDevice().getBkgBrush();
	}

	public Brush getBkgBrushRef()
	{
		return getGraphicDevice().getBkgBrushRef();
	}

	/**
	 * @param brush
	 */
	public synchronized void setBkgBrush(Brush brush)
	{
		getGraphicDevice().setBkgBrush(brush);
	}



	/**
	 * @param gd
	 */
	public synchronized void setGraphicDevice(GraphicDevice gd)
	{
		m_pGraphicDevice = gd;
	}





	/**
	 * @return
	 */
	public synchronized IIterator getDecorators()
	{
		return m_Decorators.getItems();
	}




	/**
	 * @param deco
	 */
	public synchronized void addDecorator(IPageDecorator deco)
	{
		this.addDecorator(deco, -1);
	}

	/**
	 * @param deco
	 * @param i
	 */
	public synchronized void addDecorator(IPageDecorator deco, int i)
	{
		if (deco != null)
		{
			// A negative index appends. A null decorator is ignored.
			if (i < 0)
				this.m_Decorators.append(deco);
			else
			{
				this.m_Decorators.insert(i, deco);
			}

		}

	}


	public synchronized void removeDecorator(IPageDecorator deco)
	{
		// Passing null removes every decorator.
		if (deco == null)
		{
			this.m_Decorators.clear();
		}
		else
			this.m_Decorators.removeItem(deco);
	}


	public synchronized void removeDecorator(int i)
	{
		this.m_Decorators.remove(i);
	}


	/**
	 * @param i
	 * @return
	 */
	public synchronized IPageDecorator getDecorator(int i)
	{
		IPageDecorator p=null;
		try
		{
			p=(IPageDecorator)this.m_Decorators.getItem(i);
		}
		catch(IndexOutOfBoundsException e)
		{
			
		}


		return p;
	}


	/**
	 * -objets dans clip-page dessine en fonction du context device decor ---
	 * ---------------------------------------------------------------------------------
	 * pdata ne doit pas avoir d'objet complement decoratif (region selection
	 * event objects non decorables ...)
	 */
	public synchronized void drawObjects(IIterator objects)
	{
		IIterator allObjects=null;
		// Null means all visible objects. Every item must be an AObject.
		if(objects!=null) allObjects=objects;
		else allObjects=this.getVisibleObjects();

		allObjects.start();
		while ( ! allObjects.exhausted() )
		{
			((AObject) allObjects.getItem()).draw(m_pGraphicDevice);
			allObjects.next();
		}
	}

	public synchronized void drawDecorations(IIterator clipping)
	{
		if (clipping==null)
		{
			drawDecorations(this.getVisibleArea());
		}
		else 
		{
			clipping.start();
			while(!clipping.exhausted())
			{
				drawDecorations((IBound)clipping.getItem());
				clipping.next();
			}
		}
	}
	/**
	 * -decorateur-clip-page dessine en fonction du context device
	 * ---------------------------------------------------------------------------------
	 */
	public synchronized void drawDecorations(IBound clipping)
	{
		// decorateurs
		IIterator decos = m_Decorators.getItems();
		VPoint clipLL=new VPoint(),clipUR=new VPoint();
		IBound clip=new Bound();
		// un pixel de largeur supplementaire
		VPoint unitSize=this.getGraphicDevice().convertSizeToScene(new VPoint(1,1));
		// Widens the clip by one device unit on each side, converted to scene size. With a clip of
		// (10,10)-(20,20) and a unit of 0.5, the cleared area becomes (9.5,9.5)-(20.5,20.5).
		clipLL=clipping.getLL().sub(unitSize);
		clipUR=clipping.getUR().add(unitSize);
		clip.set(clipLL,clipUR);


		m_pGraphicDevice.open();



		m_pGraphicDevice.clear(clip);

		// Decorators draw in list order, so a later one paints over an earlier one. addDecorator
		// with an index changes that order.
		decos.start();
		if(!decos.exhausted())
		{

			while (!decos.exhausted())
			{

				((IPageDecorator) (decos.getItem())).draw(m_pGraphicDevice,clip);
				decos.next();
			}
		}
		m_pGraphicDevice.close();
	}




	/**
	 * dessine directement l'objet sur le device
	 */
	public synchronized void directDraw(IObject object)
	{
		object.draw(m_pGraphicDevice);
	}


	/**directDraw
	 * 
	 * @param object
	 *            IBound
	 * @param style
	 *            Style
	 */
	public synchronized void directDraw(IBound object, Style style)
	{
		m_pGraphicDevice.open();
		// Pushes and pops the style only when it is given, so the device style stack stays
		// balanced.
		if (style!=null) m_pGraphicDevice.pushStyle(style);
		m_pGraphicDevice.drawRectDroit(object);
		if (style!=null) m_pGraphicDevice.popStyle();
		m_pGraphicDevice.close();

	}


	/**
	 * Efface la page en redessinant les decorateurs sur la zone visible du device.
	 */
	public synchronized void clear()
	{
		// Uses the device's visible area, not the page's own.
		clear(getGraphicDevice().getVisibleArea());
	}
	public synchronized void clear(IBound rect)
	{

		this.drawDecorations(rect);

	}

 

	/**
	 * @param invertX
	 */
	public synchronized void invertX(boolean invertX)
	{
		m_pGraphicDevice.invertX(invertX);
	}

	/**
	 * @return
	 */
	public synchronized boolean isInvertX()
	{
		return m_pGraphicDevice.isInvertX();
	}

	/**
	 * @param invertY
	 */
	public synchronized void invertY(boolean invertY)
	{
		m_pGraphicDevice.invertY(invertY);
	}

	public synchronized boolean isInvertY()
	{
		return m_pGraphicDevice.isInvertY();
	}


	/**
	 * @param point
	 * @return
	 */
	public synchronized VPoint screenToScene(VPoint point)
	{
		return this.m_pGraphicDevice.screenToScene(point);
	}

	/**
	 * @param point
	 * @return
	 */
	public synchronized VPoint sceneToScreen(VPoint point)
	{
		return this.m_pGraphicDevice.sceneToScreen(point);
	}

	/**
	 * @param x
	 * @param y
	 * @return
	 */
	public synchronized VPoint sceneToScreen(double x, double y)
	{

		return this.m_pGraphicDevice.sceneToScreen(x, y);
	}

	/**
	 * @param x
	 * @param y
	 * @param forme
	 */
	public synchronized void sceneToScreen(double x, double y, VPoint forme)
	{
		this.m_pGraphicDevice.sceneToScreen(x, y, forme);

	}

	/**
	 * @param rect
	 * @return
	 */
	public synchronized RectangleDroit screenToScene(RectangleDroit rect)
	{
		return this.m_pGraphicDevice.screenToScene(rect);
	}

	/**
	 * screen doit etre un rectangle droit
	 * 
	 * 
	 * @param rect
	 * @return
	 */
	public synchronized IBound screenToScene(IBound rect)
	{
		return this.m_pGraphicDevice.screenToScene(rect);
	}

	/**
	 * @param rect
	 * @return
	 */
	public synchronized Rectangle sceneToScreen(Rectangle rect)
	{
		return this.m_pGraphicDevice.sceneToScreen(rect);
	}

	/**
	 * @param rect
	 * @return
	 */
	public synchronized RectangleDroit sceneToScreen(RectangleDroit rect)
	{
		return this.m_pGraphicDevice.sceneToScreen(rect);
	}

	/**
	 * @param rect
	 * @return
	 */
	public synchronized IBound sceneToScreen(IBound rect)
	{
		return this.m_pGraphicDevice.sceneToScreen(rect);
	}




	/**
	 * @param size
	 * @return
	 */
	public synchronized VPoint sizeInScene(VPoint size)
	{
		return this.m_pGraphicDevice.convertSizeToScene(size);

	}

	/**
	 * @param size
	 * @return
	 */
	public synchronized VPoint sizeInScreen(VPoint size)
	{
		return this.m_pGraphicDevice.convertSizeToScreen(size);

	}

	/**
	 * @param p
	 * @return
	 */
	public synchronized boolean pointInObjet(VPoint p)
	{
		return (this.getObjectAt(p) != null);
	}



	/**depuis le svg
	 * 
	 * @param p
	 * @return
	 */
	public synchronized AObject findObjectAt(VPoint p)
	{
		AObject result = null; 
		IIterator objects=this.getVisibleObjects();

		// Of all the objects matching p, the last one yielded by ObjectsAt is returned. The result
		// is null when none match.
		VPoint sceneTolerance = ObjectsAt.getTolerancePoint(this);
		ObjectsAt objectsAt=new ObjectsAt(objects, p, sceneTolerance);

		objectsAt.start();
		if(!objectsAt.exhausted())
		{
			result=(AObject)objectsAt.getItem();
			objectsAt.next();
			// le dernier objet trouve est retenu
			while(!objectsAt.exhausted()){
				result=(AObject)objectsAt.getItem();

				objectsAt.next();
			}
		}
		else 
		{
			result=null;
		}
		return result;
	}

	/** ancien findObjectAt
	 */
	private synchronized AObject getObjectAt(VPoint p)
	{
		return getObjectAt(p, 0);
	}

	/**
	 * chercher un
	 * 
	 * @param p
	 * @param tolerance
	 * @return
	 */
	private synchronized AObject getObjectAt(VPoint p, int tolerance)
	{
		AObject result = null; 

		IIterator objects=this.getVisibleObjects();

		// Here the pixel tolerance is doubled before conversion: tolerance 3 gives a 6x6 pixel
		// box. getAllObjectsAt does not double it.
		VPoint sceneTolerance = this.getGraphicDevice().convertSizeToScene(new VPoint(
				tolerance * 2, tolerance * 2));

		ObjectsAt objectsAt=new ObjectsAt(objects, (VPoint)p.makeSameObject(), sceneTolerance);

		objectsAt.start();
		if(!objectsAt.exhausted())
		{
			result=(AObject)objectsAt.getItem();
			objectsAt.next();
			// le dernier objet trouve est retenu
			while(!objectsAt.exhausted()){
				result=(AObject)objectsAt.getItem();

				objectsAt.next();
			}
		}
		else 
		{
			result=null;
		}

		return result;
	}

	/**
	 * objets visibles qui contiennent p
	 */
	public synchronized ObjectsAt getAllObjectsAt(VPoint p)
	{
		return getAllObjectsAt(p, 0);
	}

	/** objets visibles qui contiennent p
	 * 
	 * @param p
	 *            VPoint
	 * @param tolerance
	 *            int
	 * @return ObjectsAt
	 */
	public synchronized ObjectsAt getAllObjectsAt(VPoint p, int tolerance)
	{
		ObjectsAt pResult = null;

		IIterator objects;

		objects = this.getVisibleObjects();

		// tolerance convertie en taille scene
		VPoint sceneTolerance = this.getGraphicDevice().convertSizeToScene(new VPoint(
				tolerance, tolerance));

		pResult = new ObjectsAt(objects,p, sceneTolerance);

		return pResult;
	
	}

	/**
	 * @return
	 */
	public synchronized Scene getScene()
	{
		return m_pScene;
	}

	/**
	 * @param scene
	 */
	public synchronized void setScene(Scene scene)
	{
		m_pScene = scene;
		// The page is attached to the new scene and its visible objects are rebuilt. Passing null
		// just empties them.
		if (hasScene())
			m_pScene.attachPage(this);
		updateVisibleObjects();
	}

	/**
	 * @return
	 */
	public synchronized boolean hasScene()
	{
		return (m_pScene != null);
	}

	public synchronized void removeScene()
	{
		if (hasScene())
		{
			// Detaches only when the scene still lists this page.
			if (getScene().hasPage(this))
			{
				getScene().detachPage(this);
			}
			m_pScene = null;
			updateVisibleObjects();
		}

	}

	public synchronized GraphicDevice getGraphicDevice()
	{
		return m_pGraphicDevice;
	}



	// **************************************//
	// **************** Scene events ****************
	// **************************************//

	/**
	 * Modification de la page suite a The PageObservable changes
	 * 
	 * @param sender
	 *            Page
	 * @param i
	 *            IIterator
	 */
	public synchronized void onUpdate(Page sender, IIterator i)
	{

		//case ou la page est la dedans.
		if (getScene() != null && sender !=this)
		{
			IIterator invalidObjects=null;
			if (i != null)
			{
				// A non-null iterator only adds the objects that now overlap. Objects that leave
				// the area stay listed until a full rebuild, which happens when i is null.
				invalidObjects=i;
			}
			else
			{
				clearVisibleObjects();
				invalidObjects=getScene().getItems();
			}
			this.addVisibleObjects(invalidObjects);

		}

	}

	// **************************************//
	// ***** Events methodes (IPageListener) ******
	// **************************************//

	/**
	 * Redessine les rectangles de la region.
	 */
	public synchronized void onDraw(Region region)
	{
		if(region==null) onDraw();
		else
		{
			IIterator allRects = region.getAllRects();
			IIterator allObjs  = this.getVisibleObjects();
			Array     drawed   = new Array();
			Bound rect=new Bound();
			InBounds objects =  new InBounds(rect, allObjs);
			m_pGraphicDevice.open();

			allRects.start();
			while (!allRects.exhausted())
			{

				// dessine les decorateurs dans le rectangle
				drawDecorations((IBound) allRects.getItem());

				objects.setBounds((IBound) allRects.getItem());
				objects.start();

				// dessine les objets, chacun une seule fois
				drawed.clear();
				// The drawn list is reset for each rectangle, so an object spanning several
				// rectangles is drawn once in each. An object whose drawing throws is skipped and
				// is not recorded, and the rest still draw.
				while (!objects.exhausted())
				{
					if (!drawed.hasItem(objects.getItem()))
					{
						try
						{
							((AObject) objects.getItem())._DrawWithStyle(m_pGraphicDevice);
							drawed.append(objects.getItem());
						}
						catch (Exception e)
						{

						}

					}
					objects.next();
				}

				allRects.next();
			}
			m_pGraphicDevice.close();

		}
	}
	/**
	 * redessine la vrai zone
	 *  cad drawerDecoration et drawer objects !!!!.
	 * 
	 */
	public synchronized void onDraw()
	{
		this.onDraw((IIterator) null); // like repaint
	}

	/**
	 * Affiche les obj a redraw
	 * 
	 * @param i
	 *            IIterator modifie dans la collection
	 */
	public synchronized void onDraw(IIterator i)
	{


		if (m_pGraphicDevice != null && m_pGraphicDevice.isValid())
		{
			IIterator visObj=null;
			if (i == null)  visObj = getVisibleObjects();
			else visObj=i;
			m_pGraphicDevice.open();

			// redessine un ensemble 
			if(i!=null)
			{
				// created bounds 
				Bounds bounds=new Bounds(visObj);

				// create region 
				Region region=new Region();
				region.add(bounds);

				// getting IIterator
				IIterator clipping=region.getAllRects();

				// dessine decorateur
				this.drawDecorations(clipping);

				// obtient tous les objets 
				IIterator iter=getVisibleObjects(); // redondance
				InRegion inregion=new InRegion(clipping, iter);

				// dessine les objets 
				drawObjects(inregion);
			}
			else
			{
				// dessine decorateur seulement 
				drawDecorations(this.getVisibleArea());
			}

			drawObjects(visObj);

			m_pGraphicDevice.close();
		}
	}


	/**efface les objets 
	 * 
	 * @param objects
	 *            IIterator
	 */
	public synchronized void onHide(IIterator objects)
	{
		IIterator hideObj=objects;
		if (hideObj == null)
		{
			// redraw
			drawDecorations(getVisibleArea());

		}
		else
		{
			Bounds bounds=new Bounds(hideObj);

			Region region=new Region();
			region.add(bounds);

			Array array=new Array();
			// Decorations are redrawn over the whole visible area, not only over the hidden
			// objects. Every visible object is then redrawn except the hidden ones. With objects
			// null, only the decorations are redrawn.
			array.append(this.getVisibleArea());

			// getting IIterator
			IIterator clipping=array.getItems();

			// dessine decorateur
			this.drawDecorations(clipping);

			// obtient tous les objets 
			IIterator iter=getVisibleObjects(); // redondance
			// dans region
			InRegion inregion=new InRegion(clipping, iter);

			Exclude exclude=new Exclude(inregion, hideObj);

			// redessine les objets sauf ceux caches
		drawObjects(exclude);
		}
	}



	/**
	 * Move objects
	 * 
	 * @param objects
	 *            IIterator
	 * @param t
	 *            VPoint
	 */
	public synchronized void onMove(IIterator objects, VPoint t, VPoint center,
			Angle angle)
	{
		throw new UnsupportedOperationException("Not yet implemented");
	}

	public synchronized void onZoom(VPoint coef)
	{
		// Scales the width and height by coef and keeps the old center. For an area 100x50 and
		// coef (0.5,0.5), the new size is 50x25, so a coef below 1 zooms in.
		IBound visArea = this.getVisibleArea();
		VPoint center = visArea.center();
		double width = visArea.width() * coef.getX();
		double height = visArea.height() * coef.getY();
		VPoint UR = ((VPoint) visArea.getLL().makeSameObject())
		.add(new VPoint(width, height));
		visArea.setUR(UR);

		visArea.moveTo(center);
		this.setVisibleArea(visArea);
	}

	public synchronized void onZoomTo(VPoint coef, VPoint center)
	{
		// Sets the visible area twice, once here and once inside onZoom, so listeners receive two
		// visible-area events.
		IBound visArea = this.getVisibleArea();
		// move area to center
		visArea.moveTo(center);
		this.setVisibleArea(visArea);

		// Zoom
		onZoom(coef);
	}

	public synchronized void onZoomToScene()
	{
		if (this.getScene() != null)
		{
			IBound clipArea = this.getScene().clippingArea();
			// Without a scene, the visible area falls back to the window rectangle.
			this.setVisibleArea(clipArea);
		}
		else
		{
			this.setVisibleArea(this.getWindowRect());
		}


	}

	/**
	 * Ajuste la zone visible a la fenetre courante en respectant les
	 * proportions de la scene.
	 */
	public void fitInWindow()
	{
		fitInWindow(getWindowRect(), true);
	}

	/**
	 * Ajuste la zone visible a la fenetre courante.
	 * 
	 * @param respectScale
	 *            <code>true</code> to respect the scene info (proportion)
	 */
	public void fitInWindow(boolean respectScale)
	{
		fitInWindow(getWindowRect(), respectScale);
	}

	/**
	 * Ajuste la zone visible a la fenetre donnee en respectant les
	 * proportions de la scene.
	 * 
	 * @param window
	 *            --> new window
	 */
	public void fitInWindow(IBound window)
	{
		fitInWindow(window, true);
	}

	/**
	 * Resize to respect scene info as User look (without scene Info).
	 * <p>
	 * 
	 * With respectScale, the new visible area starts at the lower-left corner
	 * of the scene and takes the proportions of the window.
	 * <p>
	 * 
	 * @param window
	 *            --> new window (m_pGraphicDevice.getWindowRect())
	 * @param respectScale
	 *            <code>true</code> to respect the scene info (proportion)
	 *            <code>false</code> to look as user with rectWindow
	 */
	public void fitInWindow(IBound window, boolean respectScale)
	{
		IBound newVA = null;

		// Needs a scene, because getSceneSize dereferences getScene() directly.
		if (respectScale)

		{

			// get scene Size
			IBound scene = getSceneSize();

			// size
			double w = window.width();
			double h = window.height();
			double sW = scene.width();
			double sH = scene.height();

			double diffW = w - sW; // if 0 or diff<0 ==> scene <screen
			double diffH = h - sH; // if 0 or diff<0 ==> scene <screen
			VPoint UR = null;
			// cas colision
			if (diffH < 0 & diffW < 0)
			{
				// we take the fisrt colision and we grow diff
				if (Math.abs(diffW) < Math.abs(diffH))
				{
					UR = new VPoint(scene.getLL()).add(new VPoint(sW, sW * (h / w)));

				}
				else
				{

					UR = new VPoint(scene.getLL()).add(new VPoint(sH * (w / h), sH));
				}

			}
			else
			{
				if (diffH < 0)
				{

					UR = new VPoint(scene.getLL()).add(new VPoint(sH * (w / h), sH));

				}
				else if (diffW < 0)
				{

					UR = new VPoint(scene.getLL()).add(new VPoint(sW, sW * (h / w)));
				}
				else
				// select the grow one
				if (Math.abs(diffH) > Math.abs(diffW))
				{
					UR = new VPoint(scene.getLL()).add(new VPoint(sW, sW * (h / w)));
				}
				else
				{
					UR = new VPoint(scene.getLL()).add(new VPoint(sH * (w / h), sH));
				}

			}
			newVA = new RectangleDroit(scene.getLL(), UR);

		}
		else
		{
			// With respectScale the new area starts at the scene's lower-left corner and takes the
			// window's aspect ratio w/h. For example, a window of 800x600 and a scene of 1000x500
			// give diffW=-200, so UR = LL+(1000, 750) and the full width shows. A window of
			// 400x300 and a scene of 1000x500 give both diffs negative, so UR = LL+(666.7, 500). A
			// window height or width of 0 gives infinite or NaN extents.
			newVA = new RectangleDroit(window);
		}
		setVisibleArea(newVA);

	}

	/**
	 * 
	 * taille de la scene (zone de clipping)
	 */
	public synchronized IBound getSceneSize()
	{
		return getScene().clippingArea();
	}

	// ===========================
	// View - Exposed for SCROLLING


	/**
	 * 
	 * Size of the visible view portion
	 * 
	 * @return
	 */
	public synchronized VPoint getVisibleSize()
	{
		return new VPoint(getVisibleArea().width(), getVisibleArea().height());

	}

	/**
	 * Scroll position of the view
	 * 
	 */
	public synchronized VPoint getScrollPosition()
	{
		// Upper-left corner of the visible area: x from LL and y from UR.
		return new VPoint(getVisibleArea().getLL().getX(), getVisibleArea().getUR()
				.getY());
	}

	/**
	 * 
	 * @param vector
	 */
	public synchronized void scroll(VPoint vector)
	{
		// translate visiblearea de p
		double xSign = 1;
		double ySign = 1;

		VPoint size = new VPoint(xSign * vector.getX(), ySign * vector.getY());

		IBound rd = getVisibleArea();
		rd.translate(size);
		setVisibleArea(rd);

		// XXX update ou non a verifier !
		if (getScene() != null)
		{
			this.updateVisibleObjects();
		}

	}

	public synchronized void hScroll(double dx)
	{
		scroll(new VPoint(dx, 0.0d));
	}

	public synchronized void vScroll(double dy)
	{
		scroll(new VPoint(0.0d, dy));
	}

	// ******************************//
	// *** Selections ***
	// ******************************//

	/**
	 * fait la selection
	 */
	public synchronized void onSelect(IIterator objects)
	{
		m_Selections.clear();
		if (objects != null)
			m_Selections.append(objects);
	}

	/**
	 * @return
	 */
	public synchronized boolean hasSelections()
	{
		return (!m_Selections.isEmpty());
	}

	/**
	 * @return
	 */
	public synchronized IIterator getSelectedObjects()
	{
		return m_Selections.getItems();
	}

	/**
	 * @return
	 */
	public synchronized int getNbSelections()
	{
		return m_Selections.getCount();
	}

	// ******************************//
	// *** Visibility ***
	// ******************************//

	/** externe readonly
	 * 
	 * @return IIterator un iterateur sur les objets concerner.
	 */
	public synchronized IIterator getVisibleObjects()
	{
		IIterator visObj;

		visObj = m_VisibleObjects.getItems();
		return visObj;
	}

	/**
	 * updateVisibleObjects
	 */
	public synchronized void updateVisibleObjects()
	{
		// nettoyeur
		clearVisibleObjects();
		if (getScene() != null)
		{
			IIterator allObjects = getScene().getItems();


			this.addVisibleObjects(allObjects);
		}
	}

	/** resume (clear)
	 */
	protected synchronized void clearVisibleObjects()
	{
		m_VisibleObjects.clear();

	}

	/**
	 * Parse et selectioner les objet visible.
	 * 
	 * @param object
	 *            AObject
	 * @return boolean
	 */
	protected synchronized boolean addVisibleObject(AObject object)
	{
		IBound visArea= this.getVisibleAreaRef();
		boolean result = object.overlap(visArea);

		// TODO add a layers test API

		if (result)
		{
			result = !this.m_VisibleObjects.hasItem(object);
			if (result)
			{
				this.m_VisibleObjects.append(object);
			}
		}

		return result;

	}

	protected synchronized void addVisibleObjects(IIterator objects)
	{

		// Restarts the iterator, then casts every item to AObject.
		objects.start();
		while (!objects.exhausted())
		{
			addVisibleObject((AObject) objects.getItem());
			objects.next();
		}

	}

	/**
	 * proppre a la page ne doit etre changer automatiquement
	 */
	private GraphicDevice m_pGraphicDevice = null;

	/**
	 * en soit pas obligatoire dlg etant le papa ne changent pas
	 */
	private Scene m_pScene = null;

	/**
	 * sera utilise ds serialisation
	 */
	private Array m_Decorators = new Array();

	/**
	 * incontournable en soit, mais le mettre de cotte pour fonction achier
	 * (svg) et objet visibilite elle a son origine da sle device mais non rendu
	 */
	private IBound m_VisibleArea = new Bound();

	private Array m_VisibleObjects = new Array();

	private Array m_Selections = new Array();

	/**
	 * TODO a revoir en vue de souplesse
	 */
	private Array m_PageListeners = new Array();

	// ---------------------------------------------------
	// PageListeners
	// --------------------------------------------------
	/**
	 * <--interface public
	 * @param pl
	 */
	public synchronized void addPageListener(IPageListener pl)
	{
		m_PageListeners.append(pl);
	}

 

	/**<--interface public
	 * 
	 * @param pl
	 */
	public synchronized void removePageListener(IPageListener pl)
	{
		m_PageListeners.removeItem(pl);
	}
	
	/**<--interface public
	 * 
	 * @param pl
	 * @return
	 */
	public synchronized boolean isPageListener(IPageListener pl)
	{
		return m_PageListeners.hasItem(pl);
	}

	/**
	 * @param pe
	 */
	protected synchronized void fireChangeVisibleArea(PageEvent pe)
	{
		if (m_PageListeners.getCount() > 0)
		{
			IIterator listeners;
			IPageListener p;
			listeners = m_PageListeners.getItems();

			listeners.start();
			while (!listeners.exhausted())
			{
				// Listeners run in registration order while the page lock is held.
				p = (IPageListener) listeners.getItem();
				p.onVisibleAreaChange(pe);
				listeners.next();
			}
		}
	}


	/**
	 * @param pe
	 */
	protected synchronized void fireChangeWindowRect(PageEvent pe)
	{
		if (m_PageListeners.getCount() > 0)
		{
			IIterator listeners;
			IPageListener p;
			listeners = m_PageListeners.getItems();

			listeners.start();
			while (!listeners.exhausted())
			{
				p = (IPageListener) listeners.getItem();
				p.onWindowRectChange(pe);
				listeners.next();
			}
		}
	}


	/**
	 * Rens. une copie du 
	 * @return IIJLObject
	 */
	@Override
	public synchronized IIJLObject makeSame()
	{

		// The copy gets deep copies of the decorators, the window rect, the visible area and the
		// device. It has no scene, listeners, selections or visible objects.
		return new Page(this);
	}


	/**
	 * Sets the area directly: no event, no device update, no refresh of the visible objects.
	 */
	protected synchronized void setInternVisibleArea(IBound va)
	{
		m_VisibleArea=va;
	}

	public synchronized void deleteGraphicPage()
	{
		// After this call, most methods of the page throw NullPointerException. The scene is not
		// told to detach the page.
		m_pGraphicDevice = null;

		m_pScene = null;

		m_Decorators = null;

		m_VisibleArea = null;

		m_Selections = null;
		m_VisibleObjects = null;

		m_PageListeners = null;	



	}



}

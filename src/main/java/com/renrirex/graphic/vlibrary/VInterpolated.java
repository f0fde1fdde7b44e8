/*
 * Keeps editable control points and derives a second point series from them through an attached
 * Interpolator, optionally displayed by an MPDrawer. Most point edits call setUpdate, which marks
 * the result stale and recomputes at once when an interpolator is attached. updateInterpolator
 * feeds the raw points to the interpolator and runs it. getDrawer re-points the drawer at the
 * freshly computed result on every call. As a result, drawing and hit tests see the interpolated
 * curve rather than the raw points.
 */
package com.renrirex.graphic.vlibrary;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.Interpolation;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;

/*
The goal of this class is to compute interpolation on points
containing in a VPointList object. Points are displayed also by a
MPDrawer class (could be a smoothed line, an histogramm or just a polygone )
*/
public class VInterpolated extends Interpolation
{
	public VInterpolated()
	{
		m_pInterpolator = null;
		m_IsUpToDate = true;
		m_pDrawer = null;
	}
	public VInterpolated(VInterpolated other)
	{
		super(other);
		m_pInterpolator = null;
		m_IsUpToDate = true;
		m_pDrawer = null;
		if (other.hasInterpolator())
		{
			Interpolator pItor = null;
			// Each set call below triggers setUpdate, so with an interpolator present the copy
			// recomputes during construction. The copied drawer keeps the other object's result as
			// its source until getDrawer is called here.
			pItor = (Interpolator) other.getInterpolator().makeSameObject();
			setInterpolator(pItor);
		}
		if (other.hasDrawer())
		{
			MPDrawer pDrawer = null;
			pDrawer = (MPDrawer) other.getDrawer().makeSameObject();
			setDrawer(pDrawer);
		}
	}
	//set interpolator object
	public void setInterpolator(final Interpolator pInterpolator)
	{
		if (hasInterpolator())
			removeInterpolator();

		m_pInterpolator = pInterpolator;
		setUpdate();
	}
	public Interpolator getInterpolator()
	{
		return m_pInterpolator;
	}
	public boolean hasInterpolator()
	{
		return m_pInterpolator != null;
	}
	public void removeInterpolator()
	{
		m_pInterpolator = null;
	}
	//Specific drawer
	public void setDrawer(MPDrawer pDrawer)
	{
		if (hasDrawer())
			removeDrawer();

		m_pDrawer = pDrawer;
		setUpdate();
	}
	public MPDrawer getDrawer()
	{
		// getInterpolatedPoints runs updateInterpolator first, so a stale result is recomputed
		// before the drawer receives it.
		m_pDrawer.setSource( getInterpolatedPoints());
		return m_pDrawer;
	}
	public boolean hasDrawer()
	{
		return m_pDrawer != null;
	}
	public void removeDrawer()
	{
		m_pDrawer = null;
	}
	public IIterator getInterpolatedPoints()
	{
		updateInterpolator();
		return getInterpolator().getResult();
	}
	//Polypoint vitual implementation
	public void setX(int i, double xCoord)
	{
		super.setX( i, xCoord);
		setUpdate();
	}
	public void setY(int i, double yCoord)
	{

		super.setY( i, yCoord);
		setUpdate();
	}

	public void addPoint(final VPoint p)
	{
		super.addPoint( p);
		setUpdate();
	}
	public void removePoint(int index)
	{
		super.removePoint( index);
		setUpdate();
	}
	public void insertPoint(final VPoint p, int index)
	{
		super.insertPoint( p, index);
		setUpdate();
	}

	public void setPoint(final VPoint p, int i)
	{
		super.setPoint(p, i);
	}

	public void clear()
	{
		super.clear();

		// The interpolator's stored output is emptied as well, so the previous curve does not
		// survive the clear.
		if (hasInterpolator()) 
			getInterpolator().clear();

		setUpdate();
	}


	public void make(int n)
	{
		make( n, new VPoint());
	}
	public void make(int n,final VPoint p)
	{
		super.make( n, p);
		setUpdate();
	}
	public void copy(final VInterpolated plp)
	{
		super.copy(plp);
		setUpdate();
	}




	//IObject virtual implementation.
	public void translate(double x, double y)
	{
		super.translate( x, y);
		// The interpolator's existing result is moved along with the points instead of being
		// recomputed, and the up-to-date flag is left unchanged.
		getInterpolator().translate( x, y);
	}
	public void rotate( Angle angle,final VPoint center)
	{
		super.rotate( angle, center);
		getInterpolator().rotate( angle, center);
	}

	public VPoint gravityCenter()
	{
		updateInterpolator();
		return getInterpolator().gravityCenter();
	}

	public IBound clippingArea()
	{
		updateInterpolator();
		return getInterpolator().clippingArea();
	}

	public boolean in(final VPoint p)
	{
		updateInterpolator();

		boolean result = false;

		// With a drawer present, the test uses the displayed drawer shape; otherwise it uses the
		// interpolator's points.
		if (hasDrawer())
		{
			result = getDrawer().in( p);
		}
		else
		{
			result = getInterpolator().in(p);
		}

		return result;
	}

	public boolean intersect(final IBound rd)
	{
		updateInterpolator();

		boolean result = false;

		if (hasDrawer())
		{
			result = getDrawer().intersect(rd);
		}
		else
		{
			result = getInterpolator().intersect(rd);
		}

		return result;
	}

	public IObject makeSameObject()
	{
		VInterpolated pResult = new VInterpolated(this);
		return pResult;
	}



	protected void updateInterpolator()
	{
		if (!isUpToDate())
		{
			IIterator pPoints = getPoints();
			if (hasDrawer())
			{
				// The drawer's closing decides whether the interpolation is closed.
				getInterpolator().setCloseInterpolation(m_pDrawer.getDrawer().isClose());
			}
			else
				getInterpolator().setCloseInterpolation(false);
			// The raw points become the source after the closing flag is chosen, so the run sees
			// both.
			getInterpolator().setSource(pPoints);
			getInterpolator().run();

			// The flag is set only after run returns, so an exception in run leaves the result
			// marked stale.
			m_IsUpToDate = true;
		}
	}

	protected void setUpdate()
	{
		setUpdate(true, true);
	}

	protected void setUpdate(boolean update,boolean recalc) //recalc = recalcul tout de suite?, update:faut-il recalculer?
	{
		// update=true marks the result stale. recalc=true recomputes it at once, but only with an
		// interpolator attached; otherwise the flag waits for the next updateInterpolator call.
		m_IsUpToDate = ! update;
		if ((! isUpToDate()) && recalc && hasInterpolator())
		{
			updateInterpolator();
		}
	}

	protected boolean isUpToDate()
	{
		return m_IsUpToDate;
	}

	protected void _Draw(GraphicDevice gd)
	{
		if (hasDrawer()){
			getDrawer()._DrawWithStyle(gd);

			if (isMarkersDrawn())
				drawMarkers(gd);
		}
		else
			super._Draw(gd);
	}

	protected void drawSegments(GraphicDevice gd){// draws the interpolated points

		IIterator pIter = getInterpolatedPoints();

		Segment current = new Segment();
		VPoint lastPoint = new VPoint();

		pIter.start();

		// The first item seeds lastPoint without advancing, so the first segment joins the first
		// point to itself. Points A, B, C give A-A, A-B and B-C, with no closing segment.
		if (!pIter.exhausted()){
			lastPoint = (VPoint) pIter.getItem();
		}

		while(!pIter.exhausted()){
			current.set(lastPoint, (VPoint) pIter.getItem());
			current._DrawWithStyle(gd);
			lastPoint = (VPoint) pIter.getItem();
			pIter.next();
		}
	}


	private Interpolator m_pInterpolator = null;
	private boolean m_IsUpToDate;
	private MPDrawer m_pDrawer = null;
}

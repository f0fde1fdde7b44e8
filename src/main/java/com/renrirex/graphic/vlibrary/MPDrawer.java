/*
 * Draws a point series by handing it to a CurveDrawer chosen by an integer draw type. The type id
 * is turned into a drawer by the embedded Builder, which this class exposes as its own IBuilder,
 * and both non-copy constructors register a DiagrammeDrawer under DEFAULT. The drawer is made
 * lazily by getDrawer and kept until setDrawType or setDrawer replaces it, and each source change
 * is pushed to the current drawer. Drawing and the hit, bound and centre queries all go through
 * that drawer, while translate and rotate do nothing.
 */
package com.renrirex.graphic.vlibrary;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.CurveDrawer;
import com.renrirex.graphic.core.DiagrammeDrawer;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.tools.Builder;
import com.renrirex.tools.IBuilder;

/**
 *	base drawer to draw PolyPoints and inherited types
 */
public class MPDrawer extends AObject implements IBuilder{
	public MPDrawer(){
		IIterator pSource = null;
		int  srcType = DEFAULT;
		m_pSource = pSource;
		m_DrawType = srcType;
		m_pDrawer = null;
		addClass(DEFAULT, new DiagrammeDrawer());	
	}

	public MPDrawer( IIterator pSource, boolean deleteSource, int  srcType){
		m_pSource = pSource;
		m_DrawType = srcType;
		m_pDrawer = null;
		addClass(DEFAULT, new DiagrammeDrawer());	
	}

	// copy construction
	public MPDrawer( MPDrawer other)
	{
		m_pDrawer = null;
		// The copy holds the same Builder object rather than a duplicate, so classes added later
		// through either drawer can be made by both.
		m_Builder = other.m_Builder;
		setSource(other.getSource());
		setDrawType(other.getDrawType());
	}

	//Specific 
	public void setSource( IIterator pSource){
		// A source identical to the current one is left alone. Otherwise it is forwarded only to
		// an existing drawer, because a drawer made later receives the source inside getDrawer.
		if (!hasSource() || getSource() != pSource){
			removeSource();
			m_pSource = pSource;
			if(hasDrawer())
				getDrawer().setSource( pSource);
		}
	}
	public  IIterator getSource(){return m_pSource;}
	public boolean hasSource() {return m_pSource != null;}
	public void removeSource(){m_pSource = null;}

	public void setDrawType( int drawType){
		// The cast requires that the builder maps every id passed here to a CurveDrawer. The
		// drawer is replaced before m_DrawType changes.
		CurveDrawer drawer = (CurveDrawer) this.make(drawType);
		this.setDrawer(drawer);
		m_DrawType = drawType;
	}

	public int getDrawType(){
		int result =  m_DrawType;
		return result;
	}

	public CurveDrawer getDrawer(){
		if( ! hasDrawer()){
			// A drawer is made from the current draw type on first use or after removeDrawer. It
			// is given the source at once, so it never starts without the points already set here.
			m_pDrawer = (CurveDrawer) make(getDrawType());

			if(hasSource())
				m_pDrawer.setSource(getSource());
		}
		return m_pDrawer;
	}

	// IObject interface
	@Override
	public void translate(double x, double y)
	{
	}
	@Override
	public boolean intersect(IBound rd)
	{
		return getDrawer().intersect(rd);
	}
	@Override
	public VPoint gravityCenter()
	{
		// This is the centre of the drawer's clipping box, not a weighted centre of the points.
		return getDrawer().clippingArea().center();
	}
	@Override
	public IBound clippingArea()
	{
		return getDrawer().clippingArea();
	}
	@Override
	public IObject makeSameObject() 
	{
		// The new drawer shares this builder, so every registered id can be made. It shares
		// this source iterator.
		MPDrawer pResult = new MPDrawer();
		pResult.m_Builder = m_Builder;
		if (hasSource())
		{
			pResult.setSource(getSource());
		}
		pResult.setDrawType(getDrawType());
		return pResult;

	}
	@Override
	public boolean in(VPoint p){
		return getDrawer().in(p);
	}
	@Override
	public void rotate( Angle angle, VPoint center){
	}

	protected void setDrawer(CurveDrawer pDrawer){
		removeDrawer(true);
		m_pDrawer = pDrawer;
		if (hasSource())
			getDrawer().setSource( getSource());
	}
	protected boolean hasDrawer(){return m_pDrawer != null;}
	protected void removeDrawer(){removeDrawer(true);}
	/**
	 * Only the reference is dropped, so the next getDrawer call makes a new drawer from the draw
	 * type.
	 */
	protected void removeDrawer(boolean deleteDrawer) {m_pDrawer = null;}
	/* draw the source points through the current drawer */
	protected void _Draw(GraphicDevice gd)	
	{

		getDrawer().drawSegments(gd);
	}

	protected CurveDrawer makeSame(CurveDrawer src)
	{
		return src.makeSameObject();
	}

	private CurveDrawer m_pDrawer = null;
	private int m_DrawType = DEFAULT;
	public Builder m_Builder = new Builder();
	public static final int DEFAULT = 0;
	public static final int HISTO = 1;
	public static final int CSTL = 2;
	public static final int EYE = 3;
	public static final int POLYGON = 4;
	private IIterator m_pSource;
	@Override
	public void addClass(int id, Object obj) {
		m_Builder.addClass(id, obj);

	}
	@Override
	public boolean hasId(int id) {
		return  m_Builder.hasId(id);
	}
	@Override
	public int getId(Object obj) {
		return m_Builder.getId(obj);
	}
	@Override
	public IIndexedIterator getAllClass() {
		return m_Builder.getAllClass();
	}
	@Override
	public Object make(int id) {
		return m_Builder.make(id);
	}
	@Override
	public String toString() {
		return m_Builder.toString();
	}
	@Override
	public IIJLObject makeSame() {
		return m_Builder.makeSame();
	}
}

package com.renrirex.graphic.vlibrary;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.IOperator;
import com.renrirex.dcp.operators.OperatorImplBase;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.PolyPoints;

/**
 * Base class for Interpolators
 */

public class Interpolator extends PolyPoints implements IOperator {

	// Construction / Destruction
	public Interpolator(){
		// Without a source, preAction cannot count input until setSource is called.
		m_Operator = new OperatorImplBase(null);
		m_CurrentSamplingIndex = 0;
		m_SamplingNumber = 0;
		m_CloseInterpolation = false;
	}
	/**
	 * The number becomes the sampling number; the source goes to the operator, which owns it.
	 */
	public Interpolator(int number, IIterator  pSrc, boolean delSrc) {
		m_Operator = new OperatorImplBase(pSrc);
		m_CurrentSamplingIndex = 0;
		m_SamplingNumber = number;
		m_CloseInterpolation = false;
	}
	// copy construction
	public Interpolator(Interpolator other){
		// Only the sampling number and closing flag are copied; the source and the points of other
		// are not, and the operator keeps its sourceless field initializer.
		m_CurrentSamplingIndex = 0;
		m_SamplingNumber = 0;
		setSamplingNumber(other.getSamplingNumber());
		setCloseInterpolation(other.isClosingInterpolation());
	}

	// virtual action: called after input source iterator was defined. Counts the input points
	public void preAction(){ 
		// compute number of points in source
		IIterator  pIter = getSource();
		// Walks the whole source from start(), so a source must be set; an empty source gives a
		// count of 0.
		int count = 0;
		for(pIter.start(); ! pIter.exhausted(); pIter.next())
			++count;

		// store number
		setInputCount (count);
		// do other process
		if (isClosingInterpolation()) {
			// Runs after the count is stored, so an override can read getInputCount().
			onAddPointForClosingItor();
		}
	} 

	// virtual action: called once all input source iterator points have been sent to doAction method
	public void postAction(){
		// Pairs with the hook in preAction; both run only when closing interpolation is on.
		if (isClosingInterpolation()) {
			onFilterPointForClosingItor();
		}
	} 

	// virtual action: called on each input source iterator. Default action does nothing
	public void doAction(Object elem)
	{
	}

	// IOperator interface
	@Override
	public void setSource( IIterator src) {
		m_Operator.setSource (src);
	}
	@Override
	public IIterator getSource() {
		return m_Operator.getSource();
	}
	@Override
	public boolean hasSource() { 
		return m_Operator.hasSource();
	}
	@Override
	public boolean isAborted() {
		return m_Operator.isAborted();
	} 
	@Override
	public boolean isRunnable() {
		return m_Operator.isRunnable();
	}
	@Override
	public void run() {
		m_Operator.run();
	}

	public boolean isClosingInterpolation() { 
		return m_CloseInterpolation;
	}

	public void setCloseInterpolation() { 
		setCloseInterpolation(true);
	}
	public void setCloseInterpolation(boolean closeInterpolation) { 
		m_CloseInterpolation = closeInterpolation;
	}

	public void setInputCount (int count) { 
		m_InputCount = count;
	}

	public int getInputCount() {
		return m_InputCount;
	}

	public void setSamplingNumber( int count) { 
		m_SamplingNumber = count;
	}

	public int getSamplingNumber() {
		return m_SamplingNumber;
	}

	/* returns result of interpolator. Default one expect points */
	public IIterator getResult() {
		// The result is this object's own points, so subclasses build their output into
		// PolyPoints.
		return getPoints();
	}

	public IObject makeSameObject()  {
		return null;
	}

	protected void setCurrentSamplingIndex(int index) {
		m_CurrentSamplingIndex = index; 
	}

	protected int getCurrentSamplingIndex() {
		return m_CurrentSamplingIndex;
	}

	// virtual method to add points to closing iterator. Does nothing
	protected void onAddPointForClosingItor()
	{

	};
	// virtual method to clear points to closing iterator because of newly input series. Does nothing
	protected void onFilterPointForClosingItor(){

	};

	// members
	private OperatorImplBase m_Operator = new OperatorImplBase();
	private int m_CurrentSamplingIndex; 
	private int m_SamplingNumber;
	private boolean m_CloseInterpolation;
	/**
	 * Stays 0 until preAction runs.
	 */
	private int m_InputCount;
}

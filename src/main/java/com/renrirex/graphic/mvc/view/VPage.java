package com.renrirex.graphic.mvc.view;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.style.Brush;

/**
 * Objet graphique affichant une page dans une autre page.
 */
@SuppressWarnings("serial")
public class VPage extends VBound
{
	
	/**
	 * Page.
	 */
	public void setPage(Page  pPage)
	{
		m_pPage=pPage;
	}
	
	public Page getPage()
	{
		return m_pPage;
	}






	@Override
	public IBound clippingArea()
	{


		// The clipping area is a duplicate of this bound itself.
		IBound R1=super.dup();


		return R1;
	}

	/**
	 * 
	 */
	@Override
	protected void _Draw(GraphicDevice gd)
	{
		
		//ajuster
		IBound winRect=gd.getWindowRect();
		IBound  visArea= gd.getVisibleArea();        
		
		if(m_pPage!=null)
		{
			GraphicDevice pGD=m_pPage.getGraphicDevice();
			
			IBound pageVisible=m_pPage.getVisibleArea();
			
			
			
			IBound drawingArea=gd.sceneToScreen(this);
			
			
			// The page is drawn on the host device inside this bound's screen rectangle. Its
			// visible area is re-applied after the window change, and it uses the host's
			// background brush.
			m_pPage.setGraphicDevice(gd);
			
			
			m_pPage.setWindowRect(drawingArea);
			// on conserver visible
			m_pPage.setVisibleArea(pageVisible);
			
			
			Brush save=m_pPage.getBkgBrush().makeSameObject();
			// XXX bof 
			m_pPage.setBkgBrush(pGD.getBkgBrush());
			
			m_pPage.onDraw((IIterator)null);
			
			// Restores the page's own brush, device and visible area. The last setWindowRect
			// applies drawingArea to the page's own device.
			m_pPage.setBkgBrush(save);
			
			// gd
			m_pPage.setGraphicDevice(pGD);
			
			// on conserver visible
			m_pPage.setVisibleArea(pageVisible);
			
			//--> remet window comme souhaiter
			m_pPage.setWindowRect(drawingArea);
		}

		// The page calls above changed gd's window and visible area, so both are put back before
		// the frame is drawn.
		gd.setWindowRect(winRect);
		gd.setVisibleArea(visArea);
        
		
		super._Draw(gd);

		
}

	public void directDraw(AObject object)
	{
		// ne rajoute que si en dehors de la page (on le recharge)
		if(!getPage().getScene().hasItem(object))
		{
			getPage().getScene().add(object);
		}
		
	}
	@Override
	public IIJLObject makeDeepSame()
	{
		VPage result=new VPage();
		result.setPage((Page)getPage().makeDeepSame());
		result.setStyle(getStyle().makeSameObject());
		return result;
	}

	/**
	 * ne pas etre capbable de le lacher ceux de la page
	 */
	private  Page  m_pPage=null;






}

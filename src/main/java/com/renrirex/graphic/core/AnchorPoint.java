package com.renrirex.graphic.core;

import com.renrirex.graphic.mvc.view.Page;

/**
 * A point in the coordinates of its anchor page. When no page is set, the point is used as given.
 */
public class AnchorPoint extends VPoint
{
	public AnchorPoint()
	{
	  super();
	}
	public AnchorPoint(double x,double y)
	{
		super(x,y);
	}

	public AnchorPoint(VPoint other)
	{
		super(other);
	}
	/**
	 * positionnement de page ancre.
	 */
	public void setPage(Page p)
	{
	  m_Page = p;
	}
	
	/**
	 * lecture de la page ancre
	 */
	public Page getPage()
	{
	  return m_Page;
	}
	  /**
	   * retourne <code> vrai </code> si <code> p </code> est la  page ancre.
	   */
	  public boolean isAnchorPage(Page p)
	  {
	    // An anchor page must be set before calling, since equals is called on it.
	    boolean result = false;
	    // on suppose que les pages ne sont pas réaléses !!! (comparaison simple de pointeurs)
	    if (getPage().equals(p)) result = true;
	    return result;
	  }
	  
	  /**
	   * compute PointAEditionSurPage <p>
	   * convertion point page ancre -> cooord ecran -> coord page locale.
	   * @param page : page locale (clippee )
	   * @return point en coord. page locale, null si pas de page ancre
	   */
	  public VPoint getInPage(Page page)
	  {
	    // Anchor-page scene coordinates go to screen coordinates, then into the scene of the local
	    // page. Returns null when no anchor page is set.
	    VPoint result = null;
	    if (getPage() != null)
	    {
	      result=getPage().sceneToScreen(this);	// -> coord. ecran
	      result=page.screenToScene(result);	// -> coord. page locale
	    }
	    return result;
	  }
	  
	  /**
	   * conversion de <code> point </code> coord. sur page locale en coord. page ancre. <p>
	   * @param point : écriture basée sur les coord. page lacale
	   * @param page : Page locale clippee de la PE
	   */
	  public void setFromPage(VPoint point,Page page)
	  {
	    // Without an anchor page the point is stored unchanged.
	    VPoint p = new VPoint(point);
	    if (getPage() != null)
	    {
	      p=page.sceneToScreen(point);// -> coord. pe.	  
	      p=getPage().screenToScene(p);// -> coord. page ancre.
	    }
	    set(p.getX(),p.getY());
	  }
	  
	  /**
	   * Returns a copy of this AnchorPoint, sharing the same anchor page.
	   * 
	   * @return $Result IObject.
	   */
	  public IObject makeSameObject()
	  {
	  	// The page reference is shared with the copy, not duplicated.
	  	AnchorPoint result = new AnchorPoint(getX(),getY());
	  	// affectation
	  	result.setPage(getPage());
	  	return result;
	  }
	  private Page m_Page = null;
}

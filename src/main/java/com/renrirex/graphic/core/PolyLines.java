package com.renrirex.graphic.core;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.device.GraphicDevice;

/**
 * Polyline whose hit tests run over the segments between consecutive points. There is no closing
 * segment.
 */
public class PolyLines extends Interpolation
{
//	CONSTRUCTEURS --------------------------------------------------

  /**
   * Construit l'objet à partir d'une autre polyline
   */
  public PolyLines(PolyLines other) { copy(other); }
  
  /**
   * Construit l'objet
   */
  public PolyLines() {}

//  METHODES PUBLIQUES ---------------------------------------------
  
  /**
   * Retourne les points de l'objet sous forme d'un PolyPoints
   */
  public PolyPoints getPolypoints()
  {
  	// addPoint stores each point as given, so the result holds the same VPoint objects the
  	// iterator yields.
  	IIterator iter = getPoints();
  	iter.start();
  	PolyPoints result = new PolyPoints();
  	
  	for (;!iter.exhausted(); iter.next())
  	{
  		result.addPoint((VPoint)(iter.getItem()));
  	}
  	return result;
  }
  
  /**
   * Renvoi si le point p est contenu dans la forme interpolée
   * @param p Le point à tester
   * @return true si p est dans la forme interpolée
   */
  public boolean in(VPoint p)
  {
    boolean result = false;
    Segment segment = new Segment();
    
    // Segment index - 1 to index. Fewer than two points means no segment and false. One Segment
    // object is reused for every pair.
    for (int index = 1; ! result && index < getCount(); ++index)
    {
      segment.set(getPoint(index - 1), getPoint(index));
      
      result = segment.in(p);
    }
    return result;
  }
  
  /**
   * Teste si l'objet intersects la region r
   * @param r la région à tester
   * @return true si l'objet intersects r
   */
  public boolean intersect(IBound r) 
  {
    boolean result = false;
    Segment segment = new Segment();

    for (int i = 1; i < getCount() && !result; ++i)
    {
      segment.set(getPoint(i - 1), getPoint(i) );
      
      result = segment.intersect(r);
    }
    return result;
        
  }
  /**
   * Créé un objet de même type que l'objet courant
   */
  public IObject makeSameObject() { return new PolyLines(this); }

//	METHODES INTERNES ----------------------------------------------
  
  protected void drawSegments(GraphicDevice gd)
  {
    gd.drawLines(getPoints());
  }
}

/*
 * Saves the set of open graphic frames as an ObjectNode tree and rebuilds frames and single plots
 * from such trees. Saving gathers each frame's generate() output under an ENVIRONNEMENT root.
 * Loading creates one frame per GRAPH_FRAME child through the main frame and lets that frame
 * initialize itself from the child, then applies preferences and tiles the windows. The plot,
 * sector and histogram readers parse counts from attributes and clamp them to the number of
 * matching children before sizing arrays. They reuse the inherited DataBuilder converters for
 * points and styles.
 */
package com.renrirex.ivl.ihm.xml;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.ivl.core.graphic.PageAxis;
import com.renrirex.ivl.core.graphic.PlotMarker;
import com.renrirex.ivl.core.graphic.cursor.PlotCursor;
import com.renrirex.ivl.core.graphic.page.HistogramPage;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.core.graphic.plot.Histogram;
import com.renrirex.ivl.core.graphic.plot.Plot;
import com.renrirex.ivl.core.graphic.plot.Sector;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.MainFrame;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

/**
 * Inherits DataBuilder's static converters and name constants; every member here is static as
 * well.
 */
public class EnvironnementBuilder extends DataBuilder
{
  /**
   * The root gets no attributes, only one child per graphic frame, in the order the main context's
   * iterator returns the frames.
   */
  public static ObjectNode createNodeFromEnvironnement(MainFrame mainFrame)
  {
    IVLGraphicFrame frame;

    ObjectNode result = new ObjectNode();
    result.setName(IXMLConstante.s_Environnement);
    result.setProperties(new Array());
    result.setChildren(new Array());

    // Generate Frames
    IIterator iter = mainFrame.getContext().getGraphFrames();

    iter.start();
    while(!iter.exhausted())
    {
      frame = (IVLGraphicFrame)iter.getItem();
      result.getChildren().append(frame.generate());

      iter.next();
    }

    return result;
  }

  /**
   * Children other than GRAPH_FRAME are skipped; each frame node gets a fresh frame from
   * makeGraphicFrame, which then reads its own settings from that node.
   */
  public static void createEnvironnementFromNode(MainFrame mainFrame,
    ObjectNode node)
  {
    IIterator Childs = node.getChildren().getItems();
    IVLGraphicFrame IVLFrame;

    Childs.start();
    while(!Childs.exhausted())
    {
      ObjectNode item = (ObjectNode)Childs.getItem();

      if (item.getName().compareTo(IXMLConstante.s_IVLGraphicFrame) == 0)
      {
        IVLFrame = mainFrame.makeGraphicFrame();
        IVLFrame.initialize(item, mainFrame);
      }
      else if (item.getName().compareTo(IXMLConstante.s_Preferences) == 0)
      {
      	// preferences node is ignored
      }

      Childs.next();
    }

    // Runs after the loop, so the preference pass and the tiling cover every frame just created.
    mainFrame.getPreferencesManager().applyPropertiesChange(true);
    mainFrame.tileAllWindows();
  }

  /**
   * Reads a plot's attributes with these defaults: the name Courbe, DUO cursors, no marker, not
   * selected and cursors hidden. A flag is set only by the exact text true.
   */
  public static void createPlotFromNode(ObjectNode node, PageAxis axe)
  {
    ObjectAttributes att = null;
    ObjectNode item = null;

    VPoint point;
    Plot result;

    int count = 0;
    int cursor = PlotCursor.s_DUO;
    int marker = PlotMarker.s_NONE;

    boolean selected = false;
    boolean showCursor = false;

    String name = "Courbe";
    Style style = new Style();
    IIterator iter = node.getProperties().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      att = (ObjectAttributes)iter.getItem();

      if (att.getName().compareTo(IXMLConstante.s_PlotName) == 0)
        name = att.getValue();

      else if (att.getName().compareTo(IXMLConstante.s_PlotCursorShown) == 0)
        showCursor = (att.getValue().compareTo("true") == 0);

      else if (att.getName().compareTo(IXMLConstante.s_PlotCursorType) == 0)
        cursor = Integer.parseInt(att.getValue());

      else if (att.getName().compareTo(IXMLConstante.s_PlotMarkerType) == 0)
        marker = Integer.parseInt(att.getValue());

      else if (att.getName().compareTo(IXMLConstante.s_PlotSelected) == 0)
        selected = (att.getValue().compareTo("true") == 0);

      else if (att.getName().compareTo(IXMLConstante.s_PlotUsed) == 0)
        ;

      else if (att.getName().compareTo(IXMLConstante.s_PlotCount) == 0)
        count = Integer.parseInt(att.getValue());

      iter.next();
    }

    // Clamps the declared count to the POINT children present. A count of 10 with 7 points gives
    // 7; a count of 5 with 7 points gives 5 and the last two points are ignored. A missing count
    // stays 0, so no points are read.
    count = Math.max(0, Math.min(count, countChildren(node,
      DataBuilder.s_Point)));

    double abs[] = new double[count];
    double ord[] = new double[count];

    int i = 0;
    Array cursorPoints = new Array();

    // Children are read in document order: the last STYLE wins, POINT nodes fill abs and ord until
    // the arrays are full, and each curseur node is parsed as a point for the cursor positions.
    iter = node.getChildren().getItems();
    iter.start();
    while(!iter.exhausted())
    {
      item = (ObjectNode)iter.getItem();

      if (item.getName().compareTo(DataBuilder.s_Style) == 0)
        style = DataBuilder.styleFromNode(item);

      else if ((item.getName().compareTo(DataBuilder.s_Point) == 0)
        && (i < abs.length))
      {
        point = DataBuilder.pointFromNode(item);
        abs[i] = point.getX();
        ord[i] = point.getY();
        i++;
      }
      else if (item.getName().compareTo(IXMLConstante.s_PlotCursor) == 0)
        cursorPoints.append(DataBuilder.pointFromNode(item));

      iter.next();
    }

    result = new Plot(name, abs, ord);
    // Reaches the document through the axis's graph page, its parent and that parent's frame, and
    // adds the plot to the axis there before its display settings are applied.
    axe.getGraphPage().getParent().getParentFrame().getDocument()
        .addPlotToAxis(result, axe);

    result.setCursorType(cursor);
    result.setMarkerType(marker);
    result.setIsSelected(selected);
    result.showCursors(showCursor);
    result.setRealStyle(style);

    // Saved cursor points are applied only when cursors are shown. The i-th active cursor of the
    // document's 2D context gets the i-th saved point, so the saved order must match the context's
    // cursor order.
    if ((!cursorPoints.isEmpty()) && (showCursor))
    {
      Graph2DDocument doc = (Graph2DDocument)axe.getGraphPage().getParent()
        .getParentFrame().getDocument();
      Graph2DContext context = (Graph2DContext)doc.getGraphManager()
        .getContext();

      i = 0;
      iter = context.getActiveCursorPlot();
      iter.start();
      while(!iter.exhausted())
      {
        ((PlotCursor)iter.getItem()).setPosition(
          (VPoint)cursorPoints.getItem(i));
        i++;
        iter.next();
      }
    }
  }

  /**
   * Builds a sector plot from its nombre_datas count, a donnees child of double values and an
   * optional styles_secteurs child of STYLE nodes. Without a donnees child nothing is set on the
   * page, and a missing count leaves both arrays empty.
   */
  public static void createSectorFromNode(ObjectNode node, SectorPage page)
  {
    int nbre = 0;
    double values[] = null;
    Style styles[] = null;
    ObjectNode temp = null;
    ObjectAttributes att = null;

    IIterator iter = node.getProperties().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      att = (ObjectAttributes)iter.getItem();

      if(att.getName().compareTo(IXMLConstante.s_SectorNbre) == 0)
        nbre = Integer.parseInt(att.getValue());

      iter.next();
    }

    iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      temp = (ObjectNode)iter.getItem();

      if(temp.getName().compareTo(IXMLConstante.s_SectorDatas) == 0)
        values = EnvironnementBuilder.buildDoubleArray(temp, nbre);

      else if(temp.getName().compareTo(IXMLConstante.s_SectorStyles) == 0)
        styles = EnvironnementBuilder.buildStyleArray(temp, nbre);

      iter.next();
    }

    if(values != null)
    {
      Sector sector = new Sector(values);
      AObject obj;

      if(styles != null)
      {
        // Styles go only to slices that have both a value and a style: with nbre 4, three STYLE
        // children and four values, n is 3 and the fourth slice is not restyled here.
        int n = Math.min(nbre, Math.min(styles.length, values.length));
        for(int i=0;i<n;i++)
        {
          obj = (AObject)sector.getItem(i);
          obj.setStyle(styles[i]);
        }
      }

      page.setStatisticPlot(sector);
    }
  }

  /**
   * Reads the nombre_abs and nombre_ord counts, then the abscisses and ordonnees children. The
   * histogram is built only when ordonnees is present, and if abscisses is absent, absVals is
   * passed to Histogram as null.
   */
  public static void createHistogramFromNode(ObjectNode node,
    HistogramPage page)
  {
    int nbAbs = 0;
    int nbOrd = 0;
    double absVals[] = null;
    double ordVals[] = null;
    ObjectNode temp = null;
    ObjectAttributes att = null;

    IIterator iter = node.getProperties().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      att = (ObjectAttributes)iter.getItem();

      if(att.getName().compareTo(IXMLConstante.s_HistogramNbAbs) == 0)
        nbAbs = Integer.parseInt(att.getValue());

      else if(att.getName().compareTo(IXMLConstante.s_HistogramNbOrd) == 0)
        nbOrd = Integer.parseInt(att.getValue());

      iter.next();
    }

    iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      temp = (ObjectNode)iter.getItem();

      if(temp.getName().compareTo(IXMLConstante.s_HistogramAbs) ==0)
        absVals = EnvironnementBuilder.buildDoubleArray(temp, nbAbs);

      else if(temp.getName().compareTo(IXMLConstante.s_HistogramOrd) == 0)
        ordVals = EnvironnementBuilder.buildDoubleArray(temp, nbOrd);

      iter.next();
    }

    if(ordVals != null)
    {
      Histogram histo = new Histogram(absVals, ordVals);
      page.setStatisticPlot(histo);
    }
  }

  /**
   * Reads the text value of each double child, not an attribute, into an array sized by the
   * smaller of size and the number of such children, floored at 0. So size 5 with 3 children gives
   * length 3, and size -1 gives length 0.
   */
  private static double[] buildDoubleArray(ObjectNode node, int size)
  {
    double[] result = new double[Math.max(0, Math.min(size,
      countChildren(node, IXMLConstante.s_DoubleArrayValue)))];

    ObjectNode temp = null;
    int i=0;

    IIterator iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      temp = (ObjectNode)iter.getItem();

      if((temp.getName().compareTo(IXMLConstante.s_DoubleArrayValue) == 0)
        && (i < result.length))
        result[i++] = Double.parseDouble(temp.getValue());

      iter.next();
    }

    return result;
  }

  /**
   * Uses the same sizing rule as buildDoubleArray, converting each STYLE child with styleFromNode
   * in document order.
   */
  private static Style[] buildStyleArray(ObjectNode node, int size)
  {
    Style[] result = new Style[Math.max(0, Math.min(size,
      countChildren(node, DataBuilder.s_Style)))];

    ObjectNode temp = null;
    int i=0;

    IIterator iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      temp = (ObjectNode)iter.getItem();

      if((temp.getName().compareTo(DataBuilder.s_Style) == 0)
        && (i < result.length))
        result[i++] = EnvironnementBuilder.styleFromNode(temp);

      iter.next();
    }

    return result;
  }

  /**
   * Counts direct children whose name equals name exactly; grandchildren are not visited.
   */
  private static int countChildren(ObjectNode node, String name)
  {
    int result = 0;
    IIterator iter = node.getChildren().getItems();

    iter.start();
    while(!iter.exhausted())
    {
      if(((ObjectNode)iter.getItem()).getName().compareTo(name) == 0)
        result++;

      iter.next();
    }

    return result;
  }
}

/*
 * Shows one histogram on a graphic page and saves or restores the page as a serialization tree.
 * setStatisticPlot installs the plot and derives both the current and the initial visible area
 * from its extent, and zoomPlain later returns to that initial area. initialize reads title,
 * axis-title and grid attributes from a node and processes its child nodes (histogram and stored
 * areas). It applies the titles and grid only after the children. generate writes the same
 * attribute names and area nodes back out.
 */
package com.renrirex.ivl.core.graphic.page;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.graphic.mvc.view.GraphicPage;
import com.renrirex.ivl.core.graphic.plot.Histogram;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.ivl.ihm.xml.DataBuilder;
import com.renrirex.ivl.ihm.xml.EnvironnementBuilder;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

import java.awt.Component;
import java.awt.Graphics;

public class HistogramPage extends GraphicPage implements IStatisticPage {
    public HistogramPage(IGraphPanel pane) {setParent(pane);}

    /**
     * The one-argument form uses grid type 3, the same default initialize starts from when no
     * type_grille attribute is present.
     */
    public void showGrid(boolean b) {showGrid(b, 3);}

    public void showGrid(boolean b, int type) {
        setGridDrawingType(type);
        super.showGrid(b);
    }
    public void setInitialVisibility(IBound rect) {m_InitVA = rect;}
    public IBound getInitialVisibility() {return m_InitVA;}
    /**
     * Restores the area last set by setStatisticPlot or a BOUND node, or the default unit area if
     * neither ran.
     */
    public void zoomPlain() {setDrawingVisibility(getInitialVisibility());}
    public void update(Component c, Graphics g) {updateAxisSystem(c, g);}
    public void setTitleFont(TFontEx font) {
        super.setTitleFont(font);
        // The colour returned by makeSameObject is kept apart from the font and served by
        // getRealTitleColor.
        m_TitleColor = font.getColor().makeSameObject();
    }
    public TFontEx getTitleFont() {
        return super.getTitleFont();
    }
    public void setTitle(String title) {
        super.setTitle(title);
    }
   public String getTitle() {
       return super.getTitle();
   }
    public Color getRealTitleColor() { return m_TitleColor; }
    public boolean isGridVisible() {return isGridShowing();}
    public void setPrinting(boolean b){}
    public void update() {}
    public void create(){}
    public void setParent(IGraphPanel p){m_Parent = p;}
    public IGraphPanel getParent(){return m_Parent;}
    public void setStatisticPlot(AObject plot) {
        // The old plot is removed while getStatisticPlot still returns it; assigning m_Plot first
        // would remove the new plot instead.
        if (hasStatisticPlot()) removeObjectToDraw(getStatisticPlot());
        // A plot that is not a Histogram throws ClassCastException here, after the previous plot
        // is already removed.
        m_Plot = (Histogram)plot;
        addObjectToDraw(getStatisticPlot());
        IBound va = plot.clippingArea();
        IBound newVA = new VBound();
        // Both vertical ends are scaled by 1.1 and the horizontal ends widened to whole numbers: a
        // clipping area from (2.3, 0) to (7.6, 40) gives (2, 0) to (8, 44).
        double ybas = 1.1 * va.getLL().getY();
        double yhaut = 1.1 * va.getUR().getY();
        newVA.set(new VPoint(Math.floor(va.getLL().getX()), ybas),
                  new VPoint(Math.ceil(va.getUR().getX()), yhaut));
        setDrawingVisibility(newVA);
        setInitialVisibility(newVA);
    }
    public AObject getStatisticPlot() {return m_Plot;}
    public boolean hasStatisticPlot() {return m_Plot != null;}
     public void initialize(ObjectNode node, Object parent) {
         boolean grid = false;
         String title = "";
         String absTitle = "";
         String ordTitle = "";
         // Defaults used when an attribute is absent: no grid, empty titles, grid type 3.
         int gridType = 3;
         IIterator iter = node.getProperties().getItems();
             iter.start();
         while (!iter.exhausted()) {
             ObjectAttributes att = (ObjectAttributes)iter.getItem();
             // Names are compared exactly, unknown attributes are ignored and a repeated name
             // keeps its last value.
             if (att.getName().compareTo("titre") == 0)
                 title = att.getValue();
             else if (att.getName().compareTo("affichage_grille") == 0)
                     grid = (att.getValue().compareTo("true") == 0);
             else if (att.getName().compareTo("titre_abscisse") == 0)
                    absTitle = att.getValue();
                    else if (att.getName().compareTo("titre_ordonnee") == 0)
                            ordTitle = att.getValue();


        else if (att.getName().compareTo("type_grille") == 0) {
                   // A non-numeric value throws NumberFormatException, so no child, title or grid
                   // setting is applied.
                   gridType = Integer.parseInt(att.getValue());
               }

             iter.next();
         }
         iter = node.getChildren().getItems();
         iter.start();
         while (!iter.exhausted()) {
             ObjectNode item = (ObjectNode)iter.getItem();
             // Children are handled in order, so a later BOUND or VisibleArea node overrides an
             // earlier one; the histogram must be named HITOGRAMME.
             if (item.getName().compareTo("HITOGRAMME") == 0) {
                 EnvironnementBuilder.createHistogramFromNode(item, this);
             }
             else if (item.getName().compareTo("BOUND") == 0) {
                 setInitialVisibility(DataBuilder.boundFromNode(item));
             }
             else if (item.getName().compareTo("VisibleArea") == 0)
                  this.setDrawingVisibility(DataBuilder.boundFromNode(item));
             iter.next();
         }
         setAbscisseTitle(absTitle);
         setOrdonneeTitle(ordTitle);
         setTitle(title);
         showGrid(grid, gridType);
     }


      public ObjectNode generate() {
          ObjectNode result = new ObjectNode();
          ObjectAttributes att = null;

         result.setName("PAGE_GRAPHIQUE");
         result.setProperties(new Array());
         result.setChildren(new Array());

         att = new ObjectAttributes("titre", this.getTitle());
         result.getProperties().append(att);
         // Written as "true" or "false", exactly what initialize compares against.
         att = new ObjectAttributes("affichage_grille", ""+this.isGridShowing());
         result.getProperties().append(att);
         att = new ObjectAttributes("type_grille", Integer.toString(this.getGridDrawingType()));
         result.getProperties().append(att);
         att = new ObjectAttributes("titre_abscisse", this.getAbscisseTitle());
         result.getProperties().append(att);

         att = new ObjectAttributes("titre_ordonnee", this.getOrdonneeTitle());
         result.getProperties().append(att);

         if (this.hasStatisticPlot())
             result.getChildren().append(((Histogram) this.getStatisticPlot()).generate());

         IBound initVA = this.getInitialVisibility();
         // initialize reads the initial area back only if nodeFromBound names it BOUND; the
         // visible area below is renamed VisibleArea to keep the two apart.
         result.getChildren().append(DataBuilder.nodeFromBound(new Bound(initVA.getLL(), initVA.getUR())));

         IBound VA = this.getDrawingVisibility();
         ObjectNode temp = DataBuilder.nodeFromBound(new Bound(VA.getLL(), VA.getUR()));
          temp.setName("VisibleArea");
         result.getChildren().append(temp);
          return result;
      }
      public void deleteGraphicPage(){
          m_InitVA = null;
          m_Plot = null;
          m_Parent = null;
          m_TitleColor = null;
          // After this the page has no plot or parent and getRealTitleColor returns null.
          super.deleteGraphicPage();
      }
    /**
     * Initial area until a plot or BOUND node replaces it, from a default VPoint to (1.0, 1.0).
     */
    private IBound m_InitVA = new VBound(new VPoint(), new VPoint(1.0,1.0));
    private Histogram m_Plot = null;
    private IGraphPanel m_Parent = null;
    private Color m_TitleColor = new Color(Color.COLOR_BLACK);

}

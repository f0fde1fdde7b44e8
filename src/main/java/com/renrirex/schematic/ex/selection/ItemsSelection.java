/*
 * Keeps a selection of scene objects as paths rather than references, resolving each path against
 * an item iterator only when it is read. Boxes are held by name, links by absolute path, and
 * anything else as the object itself. The static get walks from a box output or a root link along
 * numbered output connections to reach a link. doTranslation moves a mixed selection from origin
 * to target: links first, against the selected boxes, then every other object, and finally the
 * links' segment layout.
 */
package com.renrirex.schematic.ex.selection;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.ClassFilter;
import com.renrirex.dcp.operators.Exclude;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.schematic.ex.Box;
import com.renrirex.schematic.ex.Connector;
import com.renrirex.schematic.ex.CtrlPoint;
import com.renrirex.schematic.ex.LConnector;
import com.renrirex.schematic.ex.Link;

import java.util.ArrayList;

public class ItemsSelection {
  
  public ItemsSelection() {
    
  }

  public ItemsSelection(IIterator iter) {
    add(iter);
  }
  
  public void add(IIterator iter) {
    iter.start();
    while (!iter.exhausted()) {
      add((IObject)iter.getItem());
      iter.next();
    }
  }
  
  public void add(IObject iObject) {
    // A box or link is kept as a string, so reading it later finds whichever object has that name
    // or path in the iterator given at that time.
    if (iObject instanceof Box) {
      Box box = (Box)iObject;
      m_Selection.add(box.getName());
    }
    else if (iObject instanceof Link) {
      Link link = (Link)iObject;
      String path = link.getAbsolutePath();
      m_Selection.add(path);
    }
    else {
      // TODO: C'est un bouchon à changer !!!!
      m_Selection.add(iObject);
    }
  }
  
  public int getCount() {
    return m_Selection.size();
  }
  
  public IObject get(IIterator iter, int i) {
    IObject result = null;
    // An entry stored as an object is returned as it is; a string goes through the static get and
    // can come back null.
    Object selected = m_Selection.get(i);
    // TODO: il y a encore un choix à faire dans le genre.
    if (selected instanceof IObject) {
      result = (IObject)selected;
    }
    else {
      result = get(iter, selected.toString());
    }
    return result;
  }
  
  public IIterator getItems(final IIterator iter) {
    // Each getItem resolves entry m_Index afresh through get, and exhausted compares the index
    // with the selection's current count.
    IIterator result = new  IIterator () {
      public Object getItem() {
        return ItemsSelection.this.get(iter, m_Index);
      }
      
      public void setItem(Object item) {
        throw new UnsupportedOperationException();
      }
      
      public void start() {
        m_Index = 0;
      }
      
      public boolean exhausted() {
        return (m_Index == ItemsSelection.this.getCount());
      } 
      
      public void next() {
        m_Index++;
      } 
      
      private int m_Index;
    };
    return result;
  }
  
  public static IObject get(IIterator iter, String pathString) {
    // TODO: exception si l'objet retourné est null
    // le path string peut avoir un format .../.../titre/numéro connecteur
    IObject result = null;
    // découpage du path
    String[] path = pathString.split("/");
    
    // position dans le tableau
    int pathPos = 0;
    // racine de départ
    Object root = null;
    
    boolean inexistingRoot = false;
    
    iter.start();
    // The scan stops at the first box or root link matching path[0], or as soon as a named output
    // proves unconnected.
    while (!(inexistingRoot || (root != null) || iter.exhausted())) {
      Object object = iter.getItem();
      if (object instanceof Box) {
        Box box = (Box)object;
        if (box.getName().equals(path[0])) {
          root = box; // trouvé...
          
          // ajustement de la position du path si la boite est trouvée
          // et qu'il y a un connecteur de sélectionné
          if (path.length >= 2) {
            // le premier indice est donné, on cherche le connecteur
            Array outputs = box.getOutputs();
            int count = outputs.getCount();
            for (int k = 0; k < count; k++) {
              Connector c = (Connector)outputs.get(k);
              if (c.getName().equals(path[1])) {
                if (c.isConnected()) {
                  // la racine est le premier owner du connecteur...
                  root = c.getConnected().getOwner();
                }
                else {
                  root = null;
                  inexistingRoot = true;
                }
              }
            }
            
            pathPos = 2; // il n'y a pas besoin de se positionner sur la 
            // première liaison, donc ajuste le path à 2.
          }
        }
      }
      else if (object instanceof Link) {
        Link link = (Link)object;
        if (link.isRootLink()) {
          if (link.getRootID().equals(path[0])) {
            root = link;
            pathPos = 1;
          }
        }
      }
      iter.next();
    }
    
    if (inexistingRoot) {
      result = null;
    }
    else {
      // A one-segment path returns the matched box or root link as it stands, or null when nothing
      // matched.
      if (path.length > 1) {
        for(; pathPos < path.length; pathPos++) {
          Link link = (Link)root;
          LConnector lConnector = (LConnector)link.getConnectorOut();
          root = lConnector.getConnection(
                  Integer.parseInt(path[pathPos])).getOwner();
        }
      }
      result = (IObject)root;
    }
    
    return result;
  }

  public static void doTranslation(IIterator iterSelectedObject, 
                                   VPoint origin, VPoint target) {
    // Vecteur de déplacement
    VPoint vector = ((VPoint)target.makeSameObject()).sub(
            (VPoint)origin.makeSameObject());
    
    // Déplace les liaisons
    IIterator itBoxes = new ClassFilter(iterSelectedObject, Box.class);
    // Selected boxes are gathered first because each link's doTranslate receives them, along with
    // the moved array shared by all links.
    Array boxes = new Array();
    boxes.appends(itBoxes);
    IIterator itLinks = new ClassFilter(iterSelectedObject, Link.class);
    Array links = new Array();
    Array moved = new Array();
    itLinks.start();
    while (!itLinks.exhausted()) {
      Link link = (Link)itLinks.getItem();
      link.doTranslate(boxes, vector, moved);
      links.append(link);
      itLinks.next();
    }

    // Déplace les autres objets
    IIterator it = new Exclude(iterSelectedObject, links.getItems());
    it.start();
    int cpt = 0;
    while(!it.exhausted()) {
      cpt++;
      
      if (it.getItem() instanceof Box) {
        Box box = (Box)it.getItem();
        // A box moves through its control point at index 4, with dest = target - (origin -
        // highlight): origin (10,10), target (15,20) and highlight (40,40) give (-30,-30) and dest
        // (45,50).
        CtrlPoint cp = (CtrlPoint)box.getCtrlPoints().getItem(4);
        vector = ((VPoint)origin.makeSameObject()).sub(cp.getHighlight());  
        VPoint dest = ((VPoint)target.makeSameObject()).sub(vector);
        cp.moveTo(dest);
      }
      else {
        // Other objects are placed the same way, using their gravity center.
        vector = ((VPoint)origin.makeSameObject()).sub(
                ((AObject)it.getItem()).gravityCenter());
        VPoint dest = ((VPoint)target.makeSameObject()).sub(vector);
        ((AObject)it.getItem()).moveTo(dest);
      }
      it.next();
    }
    
    // Réorganise si possible les segments des liaisons
    itLinks.start();
    while (!itLinks.exhausted()) {
      Link link = (Link)itLinks.getItem();
      link.doSegmentsLayout();
      itLinks.next();
    }
  }
  
  /**
   * Holds String names and paths for boxes and links, or the object itself for other kinds.
   */
  private ArrayList m_Selection = new ArrayList();
}

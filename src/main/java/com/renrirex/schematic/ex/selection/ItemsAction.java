/*
 * Deletes and restores boxes and links of a scene, with undo. Before anything is removed, each
 * affected root link is serialized into a node keyed by its absolute path, and each box is kept as
 * the object itself under its name. erase() stores everything in the selection, erases links and
 * boxes, then collects dangling root links. restore() puts boxes back first, rebuilds the links
 * from their nodes, and returns a fresh action that has recorded every link it overwrote.
 * Subclasses supply the name manager, the links builder and the new action, and an optional
 * BoxActionEvent observes box erasure and restoration.
 */
package com.renrirex.schematic.ex.selection;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.mvc.models.Scene;
import com.renrirex.schematic.ex.Box;
import com.renrirex.schematic.ex.Link;
import com.renrirex.schematic.ex.builders.LinkNodeBuilder;
import com.renrirex.schematic.ex.builders.LinksBuilder;
import com.renrirex.schematic.ex.builders.NameManager;
import com.renrirex.serialization.tree.IObjectNode;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

public abstract class ItemsAction {
  
  public ItemsAction(Scene scene) {
    m_Scene = scene;
  }

  public void eraseLink(String absPath) {
    // The path is resolved against every scene item through ItemsSelection.get, so it may be a
    // root ID followed by connection indices, or a box name and output name followed by indices.
    Link link = (Link)ItemsSelection.get(getScene().getItems(), absPath);
    if (link == null) {
      throw new RuntimeException("ItemsAction.eraseLink(String) : " +
              "la liaison '" + absPath + "' n'existe pas dans le schéma"); 
    }
    eraseLink(link);
  }
  
  public void eraseLink(Link link) {
    eraseLink(link, true);
  }
  
  public void eraseBox(Box box) {
    eraseBox(box, true);
  }
  
  // TODO: faire le stockage des liaisons enfants pour pouvoir restaurer une
  // sauvegarde déjà restaurée au lieu de perdre à chaque fois les liaisons
  // enfants.
  private void eraseLink(Link link, boolean store) {
    // With store false the caller must already have saved the root link, as erase() does before
    // its erase passes.
    if (store) {
      storeLink(link);
    }
    // On efface toutes les liaisons enfants...
    Array links = link.getDependantLinks();
    // Each dependant link is disconnected first and only then removed from the scene.
    IIterator iter = links.getItems();
    iter.start();
    while (!iter.exhausted()) {
      Link sublink = (Link)iter.getItem();
      sublink.disconnectAll();
      getScene().remove(sublink);
      iter.next();
    }
  }
  
  private void eraseBox(Box box, boolean store) {
    // The box is stored whatever the flag says; storeBox skips a name it already holds, so after
    // erase() this adds nothing.
    storeBox(box);
    // The erasing callback fires while the box is still connected and in the scene; erased fires
    // after its removal.
    if (m_BoxEvent != null) {
      m_BoxEvent.erasing(box);
    }
    box.disconnectAll();
    box.deleteUI();
    getScene().remove(box);
    if (m_BoxEvent != null) {
      m_BoxEvent.erased(box);
    }
  }
  
  public void storeLink(Link link) {
    // Récupère la racine de layout, cela supprimera
    // de toute manière les liaisons suivantes...
    Link root = link.getRootLink();
    String id = root.getAbsolutePath();
    if (!m_LinkUndoStack.hasKey(id)) {
      NameManager nm = newNameManager(getScene());
      LinkNodeBuilder lnb = new LinkNodeBuilder();
      IObjectNode node = lnb.createLinkNode(nm, root);
      if (root.hasRootLinkID()) {
        node.addONProperty(new ObjectAttributes("rootLinkID",
                root.getRootLinkID())); 
      }
      m_LinkUndoStack.insert(id, node);
    }
  }
  
  public void storeBox(Box box) {
    // Links attached directly to the box are saved before the box itself, since eraseBox
    // disconnects them; a box name already stored is skipped together with its links.
    if (!m_BoxUndoStack.hasKey(box.getName())) {
      // Sauve aussi toutes les liaisons de la boîte à sauver...
      IIterator iter = box.getDirectDependantLinks().getItems();
      iter.start();
      while (!iter.exhausted()) {
        Link link = (Link)iter.getItem();
        storeLink(link);
        iter.next();
      }
      // The Box instance itself is kept, and restoreBoxes adds this same instance back to the
      // scene.
      m_BoxUndoStack.insert(box.getName(), box);
    }
  }
  
  public Scene getScene() {
    return m_Scene;
  }
    
  public ItemsAction restore() {
    // Links that restoreLinks replaces are erased through this new action, so it ends up holding
    // the redo data.
    ItemsAction result = newItemsAction(getScene());
    // Il doit y avoir un ordre pour la restauration entre les boîtes et
    // les liaisons  
    restoreBoxes(result);
    restoreLinks(result);
    // Il est possible que la restauration ait effacé des segments par
    // collapse d' où le collect() suivant POUR LES LIAISONS
    collect();
    return result;
  }
  
  public String restoreLink() {
    // Accepts only a state holding exactly one link snapshot and no box, and throws otherwise; it
    // returns that snapshot's key, the root link's absolute path, read before restore() runs, and
    // the action restore() returns is not kept.
    if (m_BoxUndoStack.getCount() != 0) {
      throw new RuntimeException("ItemsAction.restoreLink : " +
              "il ne devrait pas y avoir de boîte à restaurer");
    }
    if (m_LinkUndoStack.getCount() != 1) {
      throw new RuntimeException("ItemsAction.restoreLink : " +
              "il devrait y avoir une seule liaison à restaurer au lieu de " +
              m_LinkUndoStack.getCount()); 
    }
    IIndexedIterator iter = m_LinkUndoStack.getIndexedItems();
    iter.start();
    if (iter.exhausted()) {
      throw new RuntimeException("ItemsAction.restoreLink : erreur de " +
              "parcours, il devrait y avoir une seule liaison à restaurer au " +
              "lieu de " + m_LinkUndoStack.getCount());
    }
    String result = iter.getIndex().toString();
    restore();
    return result;
  }
  
  private void restoreBoxes(ItemsAction result) {
    IIterator iter = m_BoxUndoStack.getItems();
    iter.start();
    while (!iter.exhausted()) {
      Box box = (Box)iter.getItem();
      getScene().add(box);
      if (m_BoxEvent != null) {
        m_BoxEvent.restored(box);
      }
      iter.next();
    }
  }
  
  private void restoreLinks(ItemsAction result) {
    IIndexedIterator iter = m_LinkUndoStack.getIndexedItems();
    Scene scene = getScene();
    LinksBuilder linksBuilder = newLinksBuilder();  
    linksBuilder.setScene(scene);
    iter.start();
    while(!iter.exhausted()) {
      String name = iter.getIndex().toString();
      // Sauvegarde les liaisons pour la restauration
      Link current = (Link)ItemsSelection.get(getScene().getItems(), name);
      // A link already sitting at the stored path is erased through result, which snapshots it
      // first.
      if (current != null) {
        result.eraseLink(current);
      }
      ObjectNode link = (ObjectNode)iter.getItem();
      // Restaure la liaison
      linksBuilder.createLink(link);
      // The rebuilt link is looked up again by the same path and validated; a failed lookup or
      // validation is only printed, so the remaining snapshots are still restored.
      try {
        current = (Link)ItemsSelection.get(getScene().getItems(), name); 
        
        current.assertValid();
        
      } catch(Exception ex) {
        ex.printStackTrace();
      }
      iter.next();
    }
  }
  
  public void erase(IIterator iter) {
    // All snapshots are taken before anything is removed, so every tree is saved whole; the erase
    // passes then run with store false, and each pass restarts the same iterator.
    storeLinks(iter);
    storeBoxes(iter);
    eraseLinks(iter, false);
    eraseBoxes(iter, false);
    collect();
  }
  
  private void storeLinks(IIterator iter) {
    iter.start();
    while (!iter.exhausted()) {
      Object elem = iter.getItem();
      if (elem instanceof Link) {
        Link link = (Link)elem;
        storeLink(link);
      }
      iter.next();
    }
  }
  
  private void eraseLinks(IIterator iter, boolean store) {
    iter.start();
    while (!iter.exhausted()) {
      Object elem = iter.getItem();
      if (elem instanceof Link) {
        Link link = (Link)elem;
        eraseLink(link, store);
      }
      iter.next();
    }
  }
  
  private void storeBoxes(IIterator iter) {
    iter.start();
    while (!iter.exhausted()) {
      Object elem = iter.getItem();
      if (elem instanceof Box) {
        Box box = (Box)elem;
        storeBox(box);
      }
      iter.next();
    }
  }
  
  private void eraseBoxes(IIterator iter, boolean store) {
    iter.start();
    while (!iter.exhausted()) {
      Object elem = iter.getItem();
      if (elem instanceof Box) {
        Box box = (Box)elem;
        eraseBox(box, store);
      }
      iter.next();
    }
    
  }
  
  public void collect() {
    collectLinks();
  }
  
  /**
   * Only root links are checked: after collectLConnector, a root connected neither at its root nor
   * through its dependants is erased without a snapshot.
   */
  public void collectLinks() {
    Scene scene = getScene(); 
    int count = scene.getCount();
    for (int i = 0; i < count; i++) {
      IObject o = scene.getItem(i);
      if (o instanceof Link) {
        // Efface automatiquement les liaisons sans target ni dépendant
        Link link = (Link)o;
        link.assertValid();
        
        if (link.isRootLink()) {
          link.collectLConnector();
          if (!link.isRootConnected() && !link.isDependantsConnected()) {
            eraseLink(link, false);
            // Erasing shrinks the scene, so the scan restarts: i becomes -1, the loop increment
            // makes it 0, and count is reread, as with items [Box, L1, L2] where dangling L1's
            // dependants go and the scan begins again at item 0.
            i = -1;
            count = scene.getCount();
          }
        }
      }
    }
  }
  
  public void setBoxEvent(BoxActionEvent event) {
    // A null listener disables every box callback.
    m_BoxEvent = event;
  }
  
  public BoxActionEvent getBoxEvent() {
    return m_BoxEvent;
  }

  public static abstract class BoxActionEvent {
    /**
     * Called after a box is added back to the scene by restore().
     */
    public abstract void restored(Box box);  
    public abstract void erasing(Box box);  
    public abstract void erased(Box box);
  }

  /**
   * newNameManager is called once per snapshot, newItemsAction once per restore(), and
   * newLinksBuilder once per restoreLinks pass.
   */
  protected abstract NameManager newNameManager(Scene scene);
  protected abstract ItemsAction newItemsAction(Scene scene);
  protected abstract LinksBuilder newLinksBuilder();
  protected abstract void print(IObjectNode node);
  
  private Scene m_Scene;
  /**
   * Keyed by root link absolute path, holding serialized IObjectNode snapshots.
   */
  private Repository m_LinkUndoStack = new Repository();
  /**
   * Keyed by box name, holding the Box instances themselves.
   */
  private Repository m_BoxUndoStack = new Repository(); 
  private BoxActionEvent m_BoxEvent = null;
}

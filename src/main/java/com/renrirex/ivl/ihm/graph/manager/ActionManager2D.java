/*
 * Applies undo and redo for Action2D entries by changing the scene of the page stored in each
 * action. Add and paste are undone by removing the action's objects and redone by adding them
 * back; delete and cut work the other way. Grouping and dissociation treat the action's first
 * object as a Group and use undoGroup and undoDissociation as inverse steps. Every change ends by
 * refreshing all pages of the scene.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.data.Action2D;
import com.renrirex.ivl.core.data.IAction;

/**
 * Class ActionManager2D
 */

public class ActionManager2D extends AActionManager {

    public ActionManager2D(int capacity) {
        super(capacity);
    }

    /**
     *
     * @param action
     */
    protected void undoAction(IAction action) {
        // Any action that is not an Action2D fails this cast, and an unknown ID leaves the scene
        // untouched.
        Action2D act = (Action2D) action;

        switch (act.getID()) {
        case Action2D.s_ACTION_ADD:
            removeObjectsFromScene(act.getObjects(), act.getPage());
            break;
        case Action2D.s_ACTION_DELETE:
            addObjectsToScene(act.getObjects(), act.getPage());
            break;
        case Action2D.s_ACTION_GROUP:
            // The objects are copied into an Array only to reach the first one, the group, by
            // index.
            Array obj = new Array();
            obj.appends(act.getObjects());
            undoGroup( (Group) obj.getItem(0), act.getPage());
            break;
        case Action2D.s_ACTION_DISSOC:
            obj = new Array();
            obj.appends(act.getObjects());
            undoDissociation( (Group) obj.getItem(0), act.getPage());
            break;
        case Action2D.s_ACTION_CUT:
            addObjectsToScene(act.getObjects(), act.getPage());
            break;
        case Action2D.s_ACTION_PASTE:
            removeObjectsFromScene(act.getObjects(), act.getPage());
            break;
        default:
            break;

        }

    }

    protected void redoAction(IAction action) {
        Action2D act = (Action2D) action;

        switch (act.getID()) {
        case Action2D.s_ACTION_ADD:
            addObjectsToScene(act.getObjects(), act.getPage());
            break;
        case Action2D.s_ACTION_DELETE:
            removeObjectsFromScene(act.getObjects(), act.getPage());
            break;
        // Redoing a group reuses undoDissociation, which puts the group back and removes its
        // members.
        case Action2D.s_ACTION_GROUP:
            Array obj = new Array();
            obj.appends(act.getObjects());
            undoDissociation( (Group) obj.getItem(0), act.getPage());
            break;
        case Action2D.s_ACTION_DISSOC:
            // Redo reuses the group stored as the action's first object.
            // undoGroup then puts its items into the scene and removes that group.
            obj = new Array();
            obj.appends(act.getObjects());
            undoGroup( (Group) obj.getItem(0), act.getPage());
            break;
        case Action2D.s_ACTION_CUT:
            removeObjectsFromScene(act.getObjects(), act.getPage());
            break;
        case Action2D.s_ACTION_PASTE:
            addObjectsToScene(act.getObjects(), act.getPage());
            break;
        default:
            break;

        }

    }

    private void removeObjectsFromScene(IIterator objects, Page p) {
        //Parcours des objets d'une action pour suppression dans la scène d'une page donnée
        objects.start();
        // The iterator is walked from its start, removing each object one at a time, and the pages
        // are refreshed once after the loop.
        while (!objects.exhausted()) {
            p.getScene().remove( (IObject) objects.getItem());
            objects.next();
        }
        p.getScene().UpdateAllPages(p, null);
    }

    private void addObjectsToScene(IIterator objects, Page p) {
        //Ajout d'une collection d'objets à une scene données et à une page donnée
        p.getScene().addObjects(objects);
        p.getScene().UpdateAllPages(p, null);
    }

    private void undoGroup(Group g, Page p) {
        // Members are added before the group is removed, so the scene goes from the group to its
        // loose items.
        p.getScene().addObjects(g.getItems());
        p.getScene().remove(g);
        p.getScene().UpdateAllPages(p, null);
    }

    private void undoDissociation(Group g, Page p) {
        // The group is added back first, then each of its members is removed from the scene.
        p.getScene().add(g);
        removeObjectsFromScene(g.getItems(), p);
        p.getScene().UpdateAllPages(p, null);

    }

}

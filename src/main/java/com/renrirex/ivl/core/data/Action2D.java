/*
 * Records one undoable editing step on graphic objects: an integer kind taken from the s_ACTION_
 * constants, the objects it touched and the page it happened on. The kind picks the undo and redo
 * menu labels. makeSame builds a separate record that holds fresh copies of the objects but points
 * to the same page.
 */
package com.renrirex.ivl.core.data;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.GraphObject;

public class Action2D extends IJLObject implements IAction
{
	// --------------------------------------------------
	// CONSTRUCTORS
	// --------------------------------------------------
	public Action2D() {
	}
	
	/**
	 * Both object setters append to the empty list the record starts with, so each constructor
	 * leaves it holding just the given objects.
	 */
	public Action2D(int id, IIterator objects, Page cible) {
		this.setID(id);
		this.setObjects(objects);
		this.setPage(cible);
	}

	public Action2D(int id, IObject object, Page cible) {
		this.setID(id);
		this.setObjects(object);
		this.setPage(cible);
	}

	// --------------------------------------------------
	// PUBLIC INTERFACE
	// --------------------------------------------------
	@Override
	public String getUndoText()	{		
		// Any ID outside 1 to 6, such as the 0 that a default-constructed action keeps, yields the
		// empty string.
		String result = "";
		switch (this.getID()) {
			case s_ACTION_ADD:	    result = "Annuler Insérer Objet";		    break;
			case s_ACTION_DELETE:   result = "Annuler Supprimer Objet";		    break;
			case s_ACTION_GROUP:    result = "Annuler Grouper Objets";			break;
			case s_ACTION_DISSOC:   result = "Annuler Dissocier Groupe";		break;
			case s_ACTION_CUT:  	result = "Annuler Couper Objets";			break;
			case s_ACTION_PASTE:   	result = "Annuler Coller Objets";			break;
		}
		return result;
	}

	@Override
	public String getRedoText()	{
		// Same mapping as getUndoText; an unknown ID again gives the empty string.
		String result = "";
		switch (this.getID()) {
			case s_ACTION_ADD:	    result = "Rétablir Insérer Objet";		    break;
			case s_ACTION_DELETE:   result = "Rétablir Supprimer Objet";		break;
			case s_ACTION_GROUP:    result = "Rétablir Grouper Objets";			break;
			case s_ACTION_DISSOC:   result = "Rétablir Dissocier Groupe";		break;
			case s_ACTION_CUT:  	result = "Rétablir Couper Objets";			break;
			case s_ACTION_PASTE:   	result = "Rétablir Coller Objets";			break;
		}
		return result;
	}	
	
	public int getID()
	{
		return this.m_ID;
	}

	public void setID(int id)
	{
		this.m_ID = id;
	}

	public IIterator getObjects()
	{
		return this.m_Objects.getItems();
	}

	/**
	 * Appends to the objects already held instead of replacing them, so calling it twice keeps
	 * both batches.
	 */
	public void setObjects(IIterator element)
	{
		this.m_Objects.appends(element);
	}

	public void setObjects(IObject element)
	{
		this.m_Objects.append(element);
	}

	public Page  getPage()
	{
		return this.m_Cible;
	}

	public void setPage(Page p)
	{
		this.m_Cible = p;
	}


	/**
	 * The returned action holds copies of the objects, so later edits to them leave this action's
	 * objects as they were; the page is shared, not copied.
	 */
	public IIJLObject makeSame()
	{
		Action2D result = new Action2D();
		IIterator elem = null;
		Array obj = null;

		// ID
		result.setID(this.getID());

		// Objets
		obj = new Array();
		elem = this.getObjects();
		elem.start();
		while (!elem.exhausted())
		{
			// Every stored object must be a GraphObject, or this cast throws ClassCastException.
			obj.append(((GraphObject)elem.getItem()).makeSameObject());
			elem.next();
		}
		result.setObjects(obj.getItems());

		// Cible
		result.setPage(this.getPage());

		return result;
	}


	// --------------------------------------------------
	// DATA MEMBERS
	// --------------------------------------------------

	/** Definition de l'action */
	private int m_ID = 0;

	/** Les objets concernes par l'action */
	private Array m_Objects = new Array();

	/** La cible de l'action */
	private Page m_Cible;

	// --------------------------------------------------
	// CONSTANTS
	// --------------------------------------------------
	public final static int s_ACTION_ADD     = 1;
	/**
	 * IDs 1 to 6 are the only values that getUndoText and getRedoText give a label.
	 */
	public final static int s_ACTION_DELETE  = 2;
	public final static int s_ACTION_GROUP   = 3;
	public final static int s_ACTION_DISSOC  = 4;
	public final static int s_ACTION_CUT     = 5;
	public final static int s_ACTION_PASTE   = 6;

}

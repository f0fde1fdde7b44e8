/*
 * Application clipboard held in one lazily created instance and reached only through static
 * methods. Adding stores copies made with makeSameObject, so later edits to the originals leave
 * the clipboard unchanged. Pasting through getObjectsInContext copies again and binds those copies
 * to the target page, so the same content can be pasted any number of times.
 */
package com.renrirex.ivl.core.data;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AnchorPoint;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.GraphObject;

/**
 * Presse papier applicatif
 * Stocke des copies d'objets graphiques
 */
public class PressePapier extends Array
{
	public static void empty()
	{
		getInstance().clear();
	}

	public static boolean containObjects()
	{
		return !(getInstance().isEmpty());
	}

	public static void addObject(IObject obj)
	{
		getInstance().append(obj.makeSameObject());
	}

	public static void addObject(IIterator objs)
	{
		objs.start();
		while (!objs.exhausted())
		{
			addObject((IObject)objs.getItem());
			objs.next();
		}
	}

	/**
	 * Replaces the whole content: the clipboard is emptied, then holds a copy of each given
	 * object.
	 */
	public static void setObjects(IIterator objs)
	{
		PressePapier.empty();
		addObject(objs);
	}

	public static IIterator getObjectsInContext(Page page)
	{
		return getObjectInContext(getInstance().getItems(),page);
	}

	private static IIterator getObjectInContext(IIterator objects, Page page)
	{
		Array result = new Array();
		GraphObject source = null;
		GraphObject copy = null;

		for (objects.start(); !objects.exhausted(); objects.next())
		{
			if (objects.getItem() instanceof GraphObject)
			{
				source = (GraphObject)objects.getItem();
				copy = (GraphObject)source.makeSameObject();
				// A copy bound for another page is moved to it along with each of its anchor
				// points; a copy for the same page instead registers itself as listener on each
				// anchor point's page.
				if (!(source.getPage().equals(page)))
				{
					copy.setPage(page);
					if (source.isAnchorable())
					{
						IIterator points = copy.getAnchorPoints();
						for (points.start(); !points.exhausted(); points.next())
						{
							((AnchorPoint)points.getItem()).setPage(page);
						}
					}
				}
				else
				{
					if (source.isAnchorable())
					{
						IIterator points = copy.getAnchorPoints();
						for (points.start(); !points.exhausted(); points.next())
						{
							((AnchorPoint)points.getItem()).getPage().addPageListener(copy);
						}
					}
				}
				result.append(copy);
			}
			else
			{
				// Any item that is not a GraphObject must be a Group: its members go through the
				// same rules recursively and are wrapped in a new Group.
				Group g = new Group();
				g.addObjects(getObjectInContext(((Group)objects.getItem()).getItems(),page));
				result.append(g);
			}
		}

		return result.getItems();
	}

	private static PressePapier getInstance()
	{
		// Created on first use; every static method reaches the content through here.
		if (m_Instance == null) m_Instance = new PressePapier();
		return m_Instance;
	}

	private static PressePapier m_Instance = null;
}

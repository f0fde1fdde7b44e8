/*
 * Builder that maps negative integer ids to new, empty containers (Array, Tree, Set, Repository),
 * registering one instance of each with the Builder base in the constructor. getInstance lazily
 * creates a shared instance, but the public constructor still allows separate builders.
 * makeSame(Object) deep-copies IIJLObject values and returns null for anything else.
 */
package com.renrirex.dcp.collections;

import com.renrirex.core.IIJLObject;
import com.renrirex.tools.Builder;

public class ContainerBuilder
	extends Builder
{
	public final static int ARRAY = -1;

	public final static int	SET = -2;

	public final static int	TREE = -3;

	public final static int	REPOSITORY = -4;

	// accesseur au singleton
	 public synchronized static ContainerBuilder getInstance()
	 {
		 // The method is synchronized on the class, so concurrent first calls create only one
		 // shared instance.
		 if (s_Instance == null)
			 s_Instance = new ContainerBuilder();
		 return s_Instance;
	 }

	private static ContainerBuilder s_Instance = null;

	public ContainerBuilder()
	{
		super();
				
		// les classes conctretes construisbles
		addClass(ARRAY, make(ARRAY));
		addClass(TREE, make(TREE));
		addClass(SET, make(SET));
		addClass(REPOSITORY, make(REPOSITORY));
	}

	// package  com.renrirex.core.IIJLObject

	public IIJLObject makeSame()
	{
		return new ContainerBuilder();
	}

	// com.renrirex.tools.Builder


	public Object make(int ID)
	{
		Object result = null;

		// An id that matches no case leaves result null.
		switch (ID)
		{
			case ARRAY :
			{
				result = new Array();
				break;
			}
			
			case TREE :
			{
				result = new Tree();
				break;
			}
			
			case SET :
			{
				result = new Set();
				break;
			}
			
			case REPOSITORY :
			{
				result = new Repository();
				break;
			}
		}
		return result;
	}

	protected Object makeSame(Object obj)
	{
		Object result = null;

		if (obj instanceof IIJLObject)
		{
			result = ((IIJLObject) obj).makeDeepSame();
		}
		return result;
	}
}

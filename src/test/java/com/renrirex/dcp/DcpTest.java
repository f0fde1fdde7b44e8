/*
 * Exercises the containers and their iterators: Array editing and class filtering, Repository
 * lookups in both directions, Tree traversal orders, shape-preserving copies of Array2, and
 * TypeFilter matching by sample or by class.
 */
package com.renrirex.dcp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.Test;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Array2;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.collections.Tree;
import com.renrirex.core.interfaces.IArray2;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.ClassFilter;
import com.renrirex.dcp.operators.TypeFilter;

class DcpTest
    {
	/**
	 * Drains an iterator into a list using its start, exhausted and next protocol.
	 */
	private static List<Object> items(IIterator it)
	    {
		List<Object> result = new ArrayList<>();
		for (it.start(); !it.exhausted(); it.next())
			result.add(it.getItem());
		return result;
	    }

	@Test
	void containersAndIterators()
	    {
		Array array = new Array(new Object[] { "a", 1, "b", 2.0 });
		array.insert(1, "x");
		// After x is inserted at index 1 the array is a, x, 1, b, 2.0, and removing one item at
		// index 3 drops b.
		array.remove(3, 1);
		assertEquals(List.of("a", "x", 1, 2.0), items(array.getItems()));
		assertEquals(List.of("a", "x"), items(new ClassFilter(array.getItems(), String.class)));

		Repository repository = new Repository();
		repository.insert("k", "v");
		assertEquals("v", repository.getItem("k"));
		assertEquals("k", repository.getKey("v"));

		Tree root = new Tree(), a = new Tree(), b = new Tree(), a1 = new Tree();
		root.addChild(a);
		root.addChild(b);
		a.addChild(a1);
		assertSame(root, a.getRoot());
		// DLR lists each node before its children, depth first, while WLR lists every node of one
		// level before the next level.
		assertEquals(List.of(root, a, a1, b), items(root.getAllChildsDLR()));
		assertEquals(List.of(root, a, b, a1), items(root.getAllChildsWLR()));
	    }

	@Test
	void copiesOfAnArray2KeepItsShape()
	    {
		Array2 grid = new Array2();
		grid.setSize(2, 3);
		for (int i = 0; i < 6; i++)
			grid.setItem(i, "x" + i);
		IArray2 same = (IArray2) grid.makeSame();
		// The deep copy is taken through an enclosing Array, so the grid is copied as an element.
		IArray2 deep = (IArray2) ((Array) new Array(new Object[] { grid }).makeDeepSame()).getItem(0);
		for (IArray2 copy : List.of(same, deep))
		    {
			assertEquals(2, copy.getLSize());
			assertEquals(3, copy.getCSize());
			assertEquals("x5", copy.get(1, 2));
		    }
	    }

	@Test
	void typeFilterKeepsInstancesOfTheSampleOrClass()
	    {
		Array sub = new Array();
		Array array = new Array(new Object[] { "a", sub, null, 1 });
		// With a Vector sample, only the nested Array is kept; with a Class, only its instances
		// are kept; null matches neither.
		assertEquals(List.of(sub), items(new TypeFilter(array.getItems(), new Vector<Object>())));
		assertEquals(List.of("a"), items(new TypeFilter(array.getItems(), String.class)));
	    }
    }

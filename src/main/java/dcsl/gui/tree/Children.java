/*
 * Holds the child nodes of a tree node in one of three forms: a fixed array, a mutable list, or
 * the shared empty LEAF. Array and List pass themselves to Node.assignTo for each node they take
 * in, and List passes null to assignTo for each node it removes. attachTo records the one owning
 * parent that getParent returns.
 */
package dcsl.gui.tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class Children {
	public static final Children LEAF = new Leaf();

	public static class Array extends Children {
		/**
		 * Keeps the caller's array itself, so later writes to that array change these children
		 * without going through assignTo.
		 */
		public Array(final Node... nodes) {
			m_Nodes = nodes;
			for (final Node n : nodes) {
				n.assignTo(this);
			}
		}

		public Node getNodeAt(final int index) {
			return m_Nodes[index];
		}

		public Node[] getNodes() {
			// Returns the internal array, not a copy.
			return m_Nodes;
		}

		public int getNodesCount() {
			return m_Nodes.length;
		}

		private final Node[] m_Nodes;
	}

	public static class List extends Children {
		public List() {
			this(new ArrayList<Node>());
		}

		/**
		 * Copies the collection, so the caller's collection and this container stay independent.
		 */
		public List(final Collection<? extends Node> nodes) {
			this(new ArrayList<Node>(nodes));
		}

		/**
		 * Uses the given list itself rather than a copy, so nodes added to it directly never pass
		 * through assignTo.
		 */
		public List(final java.util.List<Node> list) {
			m_Nodes = list;
			for (final Node n : m_Nodes) {
				n.assignTo(this);
			}
		}

		public List(final Node... nodes) {
			// Copies into a new ArrayList because the list from Arrays.asList is fixed-size and
			// would reject add and remove.
			this(new ArrayList<Node>(Arrays.asList(nodes)));
		}

		public void add(final int index, final Node node) {
			m_Nodes.add(index, node);
			node.assignTo(this);
		}

		public boolean add(final Node node) {
			final boolean added = m_Nodes.add(node);

			if (added) {
				node.assignTo(this);
			}
			return added;
		}

		@Override
		public Node getNodeAt(final int index) {
			return m_Nodes.get(index);
		}

		@Override
		public Node[] getNodes() {
			// Builds a fresh array on each call, so callers can loop over it while nodes are added
			// or removed.
			return m_Nodes.toArray(new Node[m_Nodes.size()]);
		}

		@Override
		public int getNodesCount() {
			return m_Nodes.size();
		}

		public Node remove(final int index) {
			final Node removed = m_Nodes.remove(index);
			if (removed != null) {
				removed.assignTo(null);
			}
			return removed;
		}

		public boolean remove(final Node node) {
			final boolean removed = m_Nodes.remove(node);
			if (removed) {
				node.assignTo(null);
			}
			return removed;
		}

		private final java.util.List<Node> m_Nodes;
	}

	public Node getParent() {
		return m_Parent;
	}

	// The shared LEAF instance is never bound to a parent.
	final void attachTo(final Node parent) {
		if (this == LEAF) {
			return;
		}

		// A second call throws even when it passes the same parent.
		if (m_Parent != null) {
			throw new IllegalStateException(
					"Children cannot be assigned to different parents");
		}
		m_Parent = parent;
	}

	public abstract Node getNodeAt(int index);

	public abstract Node[] getNodes();

	public abstract int getNodesCount();

	private static class Leaf extends Children {
		private Node[] m_Nodes = new Node[0];

		/**
		 * Returns null for every index instead of throwing.
		 */
		public Node getNodeAt(int index) {
			return null;
		}

		public Node[] getNodes() {
			return this.m_Nodes;
		}

		public int getNodesCount() {
			return 0;
		}
	}

	private Node m_Parent = null;
}

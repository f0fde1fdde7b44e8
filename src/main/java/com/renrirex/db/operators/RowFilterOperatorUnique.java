package com.renrirex.db.operators;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;

import java.util.HashSet;

/**
 * Table contenant les lignes uniques sur un ensemble de champs.
 *
 */
public class RowFilterOperatorUnique extends AbstractRowFilterOperator {

    /**
     * arbre de toutes les combinaisons possibles sur un ensemble de champ.
     */
	class UniqueTree {
		public Object value;
		public UniqueTree subTree;

        /**
         * RAZ de l'arbre
         */
		public final void clear() {
			value = null;
			subTree = null;
		}

        /**
         * {@inheritDoc}
         */
		@Override
		public final int hashCode() {
			// The hash uses only the first field's value, so rows sharing it fall into one bucket
			// and equals compares the deeper levels.
			return value == null ? 0 : value.hashCode();
		}

        /**
         * {@inheritDoc}
         */
		@Override
		public final boolean equals(Object other) {
			boolean result = true;
			UniqueTree otherTree = (UniqueTree) other;
			result = value == null ? otherTree.value == null : value.equals(otherTree.value);
			// The depth is taken from this tree's chain. Trees built by initTree for the same
			// fields always have the same depth.
			if (result && subTree != null) {
				result = subTree.equals(otherTree.subTree);
			}
			return result;
		}

        /**
         * {@inheritDoc}
         */
		@Override
		public final String toString() {
			StringBuffer result = new StringBuffer();
			result.append("[");
			toString(result, this);
			result.append("]");
			return result.toString();
		}

        /**
         * AppendTo sur un StringBuffer.
         *
         * @param result StringBuffer contenant la chaine de caractère
         * @param uniqueTree branche de l'arbre dont il faut rajouter les infos
         */
		private final void toString(StringBuffer result, UniqueTree uniqueTree) {
			result.append(uniqueTree.value);
			if (uniqueTree.subTree != null) {
				result.append(", ");
				toString(result, uniqueTree.subTree);
			}
		}
	}


    /**
     * arbre de travail réutilisé pour tester chaque row.
     */
    private UniqueTree m_CurrentTree = new UniqueTree();

    /**
     * ensemble des arbres de toutes les combinaisons possibles sur un ensemble de champ.
     */
    private HashSet<UniqueTree> m_Trees = new HashSet<UniqueTree>();

	/**
     * Champs à tester.
     */
	private Field[] m_Fields;

    /**
     * @param src source des rows
     * @param fields champs
     */
    public RowFilterOperatorUnique(Iterable<Row> src, Field... fields) {
		// At least one field is required; with assertions disabled, an empty array fails at
		// m_Fields[0].
		assert fields.length > 0 : "il doit y avoir au moins 1 champs";
		m_Fields = fields;
		initialize(src);
	}

    /**
     * RAZ de l'opérateur
     */
	@Override
	public void start() {
		// The seen set is emptied so each pass reports the unique rows again from scratch.
		m_CurrentTree.clear();
		m_Trees.clear();
		super.start();
	}

	/**
     * @param row : row
     * {@inheritDoc}
     */
	@Override
	public boolean accept(Row row) {
		// The shared tree serves only the lookup. A new tree is stored when the row is new,
		// because m_CurrentTree is overwritten by the next row. With fields (a, b), rows (1,x),
		// (1,y), (1,x) give two accepted rows and one rejected.
		initTree(m_CurrentTree, row);
		boolean result = !m_Trees.contains(m_CurrentTree);
		if (result) {
			UniqueTree tree = new UniqueTree();
			initTree(tree, row);
			m_Trees.add(tree);
		}
		return result;
	}

    /**
     * Construction de l'arbre.
     *
     * @param tree arbre
     * @param row row
     */
	private void initTree(UniqueTree tree, Row row) {
		// Builds one node per field in field order and reuses existing subtrees.
		tree.value = row.getValue(m_Fields[0]);
		for (int i = 1; i < m_Fields.length; i++) {
			if (tree.subTree == null) {
				tree.subTree = new UniqueTree();
			}
			tree = tree.subTree;
			tree.value = row.getValue(m_Fields[i]);
		}
	}
}

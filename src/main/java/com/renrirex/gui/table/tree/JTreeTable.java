package com.renrirex.gui.table.tree;

import com.renrirex.gui.table.EditorModelRepository;
import com.renrirex.gui.table.JExtendedTable;
import com.renrirex.gui.table.RendererModelRepository;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;

import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.table.TableCellEditor;
import javax.swing.tree.DefaultTreeSelectionModel;

/**
 *  Combine un JTable et un JTree
 */
public class JTreeTable extends JExtendedTable
{
	/**
	 *  Le renderer qui affiche l'arbre
	 */
	protected TreeTableCellRenderer m_Tree;

	/**
	 *  The delegate
	 */
	protected DefaultTreeTableModelDelegation delegate;

	/**
	 *  Constructor for the JTreeTable object
	 */
	public JTreeTable()
	{
		// Leaves m_Tree and delegate null. create must run before the repository setters and
		// removeEditorModelRepository, which dereference delegate.
		super();
	}

	/**
	 *  Constructor for the JTreeTable object. A un model et un model delegation
	 *
	 *@param  treeTableModel  le model de l'arbre
	 *@param  delegate        un model delegation
	 */
	public JTreeTable(TreeTableModel treeTableModel, DefaultTreeTableModelDelegation delegate)
	{
		super();
		create(treeTableModel, delegate);
	}

	/**
	 *  Cree l'arbre
	 *
	 *@param  treeTableModel  Le model de l'arbre
	 *@param  delegate        Le model delegation de l'arbre
	 */
	public void create(TreeTableModel treeTableModel, DefaultTreeTableModelDelegation delegate)
	{
		// The order matters: setTree hooks the delegate to the tree before setModel, because the
		// table then asks the delegate for its row count, which reads the tree.
		m_Tree = new TreeTableCellRenderer(treeTableModel, this);
		this.delegate = delegate;
		this.delegate.setTree(m_Tree); 

		super.setModel(delegate);

		// L'arbre et la table partagent le meme modele de selection
		m_Tree.setSelectionModel(new DefaultTreeSelectionModel()
		{
			{
				// Inside this anonymous subclass, listSelectionModel is the tree selection model's
				// own field and setSelectionModel is the table's. The table therefore adopts the
				// tree's row selection.
				setSelectionModel(listSelectionModel);
			}
		}
		);

		//___________________________________________________________________*
		//__On associe un renderer pour les cellules de type TreeTableModel__*
		//___________________________________________________________________*
		setDefaultRenderer(TreeTableModel.class, m_Tree);

		//___________________________________________________________________*
		//__On associe un editor pour les cellules de type TreeTableModel____*
		//___________________________________________________________________*
		setDefaultEditor(TreeTableModel.class, new TreeTableCellEditor());

		//___________________________________________________________________*
		//__Pas de grille et aucun espacement entre les cellules     ________*
		//___________________________________________________________________*
		setShowGrid(false);
		// Removes the gaps between cells as well as the grid lines.
		setIntercellSpacing(new Dimension(0, 0));
	}

	/**
	 *  Retourne l'indice de la ligne courrante pour une cellule d'edition
	 *
	 *@return    La ligne en cours d'edition, -1 pour la colonne de l'arbre
	 */
	public int getEditingRow()
	{
		// Columns whose class is TreeTableModel report -1 even while being edited; other columns
		// report the real editing row.
		return (getColumnClass(editingColumn) == TreeTableModel.class ? -1 : editingRow);
	}

	/**
	 *  Sets the EditorModelRepository attribute of the table and of the delegate
	 *
	 *@param  repository  Le repository à associer
	 */
	public void setEditorModelRepository(EditorModelRepository repository)
	{
		// The table and the delegate must share one repository: the delegate fills it in
		// getValueAt, and the table reads it in getCellEditor.
		super.setEditorModelRepository(repository);
		delegate.setEditorModelRepository(repository);
	}

	/**
	 *  Sets the RendererModelRepository
	 *
	 *@param  repository  Le repository à associer
	 */
	public void setRendererModelRepository(RendererModelRepository repository)
	{
		super.setRendererModelRepository(repository);
		delegate.setRendererModelRepository(repository);
	}

	/**
	 *  Retourne le JTree associe à la JTreeTable
	 *
	 *@return    The Tree
	 */
	public JTree getTree()
	{
		return this.m_Tree;
	}

	/**
	 *  Delete l'editor model repository
	 */
	public void removeEditorModelRepository()
	{
		super.removeEditorModelRepository();
		delegate.removeEditorModelRepository();
	}

	/**
	 *  Hauteur des lignes calculee au premier affichage, -1 tant qu'elle ne l'est pas
	 */
	protected int m_Height = -1;

	/**
	 *  Ajuste la hauteur des lignes a la police au premier affichage, puis dessine
	 *
	 *@param  g  The graphic
	 */
	public void paint(Graphics g)
	{
		// Row height is computed once, from the font of the first Graphics painted. It is the
		// bounds height of "Height", truncated, plus 1, e.g. 15.2 gives 16. Going through
		// setRowHeight resizes the tree as well.
		if (m_Height == -1)
		{
			Graphics2D g2D = (Graphics2D) g;
			FontRenderContext fontR = g2D.getFontRenderContext();
			Font font = g2D.getFont();
			m_Height = (int) font.getStringBounds("Height", fontR).getHeight();
			m_Height++;
			setRowHeight(m_Height);
		}
		try
		{
			// Exceptions while painting are printed and not rethrown, so one failed paint does not
			// stop later ones.
			super.paint(g);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	//___________________________________________________________________*
	//__Classe gérant les éditeurs de cellules dans la JTreeTable   _____*
	//___________________________________________________________________*
	/**
	 *  Editeur de la colonne de l'arbre : retourne l'arbre lui-meme
	 */
	public class TreeTableCellEditor extends CellEditorEditable implements TableCellEditor
	{
		/**
		 *  Retourne le composant d'edition de la cellule
		 *
		 *@param  table       La table
		 *@param  value       la valeur de la cellule editee
		 *@param  isSelected  true si la cellule est selectionnee
		 *@param  r           la ligne
		 *@param  c           la colonne
		 *@return             Le composant de la ligne/colonne
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int r, int c)
		{
			// The tree column is edited with the same component that renders it.
			return m_Tree;
		}

	}

	/**
	 *  Retourne au delegation associe à l'arborescence
	 *
	 *@return    Le model delegation associe au Tree
	 */
	public DefaultTreeTableModelDelegation getDelegate()
	{
		return this.delegate;
	}

	//___________________________________________________________________*
	//__Ajuste la ligne de l'arbre avec celle de la jtable__ ____________*
	//___________________________________________________________________*
	/**
	 *  Change la hauteur des lignes
	 *
	 *@param  height  La nouvelle hauteur
	 */
	public void setRowHeight(int height)
	{
		// The flag makes a nested call, made during this one, return without effect, so the table
		// and the tree cannot keep resizing each other.
		if (!m_InSetRowHeight)
		{
			try
			{
				m_InSetRowHeight = true;
				super.setRowHeight(height);
				// m_Tree is still null before create runs.
				if (m_Tree != null)
				{
					m_Tree.setRowHeight(height);
				}
			}
			finally
			{
				// Reset in finally so that an exception does not block every later resize.
				m_InSetRowHeight = false;
			}
		}
	}

	/**
	 *  Evite les appels recursifs de setRowHeight
	 */
	private boolean m_InSetRowHeight = false;

}

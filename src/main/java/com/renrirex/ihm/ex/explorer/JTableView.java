/*
 * Shows the children of the folder open in an explorer frame as table rows, and lets the user open
 * folders by double click and move nodes by drag and drop. The table model supplies the rows, the
 * number of text lines per row and the column widths. updateUI and sizeColumnsToFit turn these
 * into row heights and column widths. A drag packs the tree paths of the selected rows into a
 * PathsSelection. On drop, the row under the pointer, or the open folder when no row is hit,
 * becomes the target; the tree document then moves the paths and the frame reopens the current
 * folder.
 */
package com.renrirex.ihm.ex.explorer;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.core.patterns.observers.ISubject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.ihm.ex.IDocument;
import com.renrirex.ihm.ex.IView;
import com.renrirex.ihm.ex.Mainframe;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.ihm.ex.commands.event.CommandEvent;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.plaf.TableUI;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JTableView extends JTable implements IListView, DragGestureListener, DragSourceListener, DropTargetListener
{
	public JTableView() 
	{
		super();
		try 
		{
      // jbInit installs the custom UI, the renderers, the selection model, the mouse listener and
      // the drag-and-drop hooks. A failure there is only printed, which leaves the table partly
      // set up.
      jbInit();
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	public IView getParentView()
	{
		return m_Parent;
	}
	public void setParentView(IView parentView)
	{
		m_Parent = parentView;
	}
	public boolean hasParentView()
	{
		return (m_Parent != null);
	}

	public IView getActiveView()
	{
		return this;
	}
	public Mainframe getMainframe()
	{
		return m_Frame;
	}
	public void setMainframe(Mainframe frame)
	{
		m_Frame = frame;
	}

	public boolean isDragging()
	{
		return m_IsDragging;
	}
	public void setDragging(boolean isDragging)
	{
		m_IsDragging = isDragging;
	}

	public IDocument getDoc()
	{
    return (IDocument)getSubject();
	}
  public JTreeDocument getTreeDoc()
  {
    // Returns the same subject as getDoc, cast to JTreeDocument. The drop handling and the leaf
    // tests rely on this cast.
    return (JTreeDocument)getSubject();
  }

  public JExplorerFrame getExplorerFrame()
  {
    // The parent view must be a JExplorerFrame, because onMouseClick, drop and
    // dragGestureRecognized call through it.
    return (JExplorerFrame)getParentView();
  }

	public com.renrirex.ihm.ex.explorer.ExplorerTableModel getTableViewModel()
	{
		return (com.renrirex.ihm.ex.explorer.ExplorerTableModel)getModel();
	}

	public IIJLObject makeSame()
	{
		// Returns a fresh table: no subject, parent or frame is carried over.
		IIJLObject aIIJLObject = new JTableView();
		return aIIJLObject;
	}

	public IIJLObject makeDeepSame()
	{
		return makeSame();
	}

	public void setSubject(ISubject subject)
	{
		m_Document = subject;
	}

	public ISubject getSubject()
	{
		return m_Document;
	}

	public boolean hasSubject()
	{
		return (m_Document != null);
	}

	/**
	 * Returns null when the index is past the last row or the model is not an ExplorerTableModel,
	 * so callers can receive null.
	 */
	public DefaultMutableTreeNode getNodeFromIndex(int index)
	{
		com.renrirex.ihm.ex.explorer.ExplorerTableModel Model = null;
		DefaultMutableTreeNode Res = null;

		try
		{
			Model = (com.renrirex.ihm.ex.explorer.ExplorerTableModel)getModel();
			if (index < Model.getRowCount())
				Res = (DefaultMutableTreeNode)Model.getRowAt(index);
		}
		catch (ClassCastException e)
		{
			VDebug.println("JTableModel.getNodeFromIndex : Modèle de table attendu");
		}
		return Res;
	}

  	public void update()
	{
		this.updateUI();
	}

	public void updateUI()
	{
		invalidate();
		// Setting the default height back to 20 first makes getRowHeight return 20 in the loop
		// below. A row with 3 text lines therefore gets 3 × 20 = 60 pixels, not a multiple of its
		// previous height.
		setRowHeight(20);
		if (getModel() != null)
		{
			try
			{
				getTableViewModel().getParent();
				int nbl = getTableViewModel().getRowCount();
				int i = 0;
				for (i = 0; i < nbl; i += 1)
					setRowHeight(i, getTableViewModel().getNbTextLines(i) * getRowHeight());
				for (i = 0; i < getColumnCount(); i += 1)
				{
					// Removing the listener before adding it keeps the model registered only once
					// per column, even though updateUI runs many times.
					getColumnModel().getColumn(i).removePropertyChangeListener(getTableViewModel());
					getColumnModel().getColumn(i).addPropertyChangeListener(getTableViewModel());
					// A stored width of -1 means no width is recorded, so the column keeps its
					// current width.
					if (getTableViewModel().getColumnWidth(i) != -1)
						getColumnModel().getColumn(i).setWidth(getTableViewModel().getColumnWidth(i));
				}
			}
			catch (ClassCastException e)
			{
				((DefaultTableModel)getModel()).setColumnCount(1);
			}
		}
		// super.updateUI goes through the empty setUI override below, so the custom UI delegate
		// set in jbInit is kept.
		super.updateUI();
	}

	/**
	 * When every column has a stored width, the last column takes up the difference between their
	 * sum and the table width.
	 */
	public void sizeColumnsToFit(int mode)
	{
		int NewMode = mode;
		boolean ShouldUpdate = false;

		if (getModel() != null)
		{
			try
			{
				com.renrirex.ihm.ex.explorer.ExplorerTableModel Model = getTableViewModel();
				int i = 0;
				boolean AllDifferents = true;
				int w = 0;
				// The loop stops at the first column whose width is -1. The stored widths count
				// only when no column has -1.
				for	(i = 0; (AllDifferents && (i < Model.getColumnCount())); i += 1)
				{
					AllDifferents = Model.getColumnWidth(i) != -1;
					w += Model.getColumnWidth(i);
				}
				// Example: stored widths 100, 150 and 200 in a 500-pixel table give w = 450.
				// Removing the last width leaves w = 250, so the last column is set to 500 − 250 =
				// 250 and mode 3 is used.
				if ((AllDifferents) && (w != getWidth()))
				{
					w -= Model.getColumnWidth(Model.getColumnCount() - 1);
					Model.setColumnWidth(Model.getColumnCount() - 1, getWidth() -  w);
					NewMode = 3;
					ShouldUpdate = true;
				}
				else
					if (AllDifferents)
						NewMode = 3;
			}
			catch (ClassCastException e)
			{
			}
		}
		super.sizeColumnsToFit(NewMode);
		// updateUI runs after the base sizing, so the new last-column width stored in the model is
		// pushed into the column model.
		if (ShouldUpdate)
		{
			updateUI();
		}
	}

	public void onCreate()
	{
		// Tells listeners that the whole table structure changed, so the columns are rebuilt from
		// the model.
		getTableViewModel().fireTableStructureChanged();
	}

	public void beforeUpdate()
	{
	}

	public void afterUpdate()
	{
	}

	public void fillManager(aUiCommandManager manager)
	{
	}

	public aUiCommandManager makeManager()
	{
		return null;
	}

	public void commandActivated(CommandEvent evt)
	{
	}

	public void onMouseClick(MouseEvent e)
	{
		// Any click makes this the active view and clears the selection in the tree view.
		JExplorerFrame Parent = (JExplorerFrame)getParentView();
		Parent.setActiveView(this);
		VDebug.println("TableView.onMouseClicked");
     	Parent.getTreeView().setSelectionPath(null);
		if (e.getClickCount() == 2)
		{
			int index = this.getSelectedRow();
			if (index != -1)
			{
				DefaultMutableTreeNode node = getNodeFromIndex(index);
				// A double click opens the node as the current folder only when the tree document
				// does not treat it as a leaf.
				if (!getTreeDoc().isLeaf(node))
					getExplorerFrame().setOpenFolder(null, node);
			}
		}
	}

	/**
	 * JTable.updateUI installs the look-and-feel delegate through this method, so leaving it empty
	 * keeps the BasicTableViewUI. superSetUI is the way to really change the UI.
	 */
	public void setUI(TableUI ui)
	{
		// Ignoré : le changement d'UI passe par superSetUI
	}
	public void superSetUI(TableUI ui)
	{
		super.setUI(ui);
	}

	protected void jbInit() throws Exception
	{
		BasicTableViewUI btvUI = new BasicTableViewUI();
		
		// super.setUI is called because this class's own setUI ignores its argument.
		super.setUI(btvUI);
		m_Renderer = new TableViewCellRenderer();
		
		// Strings use a multi-line renderer, which matches the per-row line counts that updateUI
		// uses for row heights. Icon and label cells share m_Renderer.
		setDefaultRenderer(String.class, new MultiLineTableCellRenderer());
		setDefaultRenderer(ImageIcon.class, m_Renderer);
		setDefaultRenderer(Icon.class, m_Renderer);
		setDefaultRenderer(JLabel.class, m_Renderer);
		// setDropTargetIndex casts the selection model back to ExplorerListModelSelection, so it
		// must stay this type.
		setSelectionModel(new ExplorerListModelSelection());
		addMouseListener(new MouseAdapter() 
		{
			public void mouseClicked(MouseEvent e) 
			{
				onMouseClick(e);
			}
		});
		DragSource dragSource = DragSource.getDefaultDragSource();
		// This table acts as both drag source and drop target, for copy or move actions.
		dragSource.createDefaultDragGestureRecognizer(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
		new DropTarget(this, DnDConstants.ACTION_COPY_OR_MOVE, this);
		// updateUI pairs column-model index i with model column i. That pairing holds only while
		// columns cannot be reordered.
		getTableHeader().setReorderingAllowed(false);
	}

	public void dragGestureRecognized(DragGestureEvent dge)
	{
		VDebug.println("JTableView.dragGestureRecognized (DragGestureEvent dge)");
		int rows[] = getSelectedRows();
		// A drag is ignored when Ctrl or Shift is held.
		if ((rows != null) && ((dge.getTriggerEvent().getModifiers() & InputEvent.CTRL_MASK) == 0) && ((dge.getTriggerEvent().getModifiers() & InputEvent.SHIFT_MASK) == 0))
		{
			Array paths = new Array();
			int i = 0;
			int count = rows.length;
			TreeNode node = null;
			JExplorerFrame explorer = (JExplorerFrame)getParentView();
			TreeNode [] nodes = null;
			for (i = 0; i < count; i += 1)
			{
				node = getNodeFromIndex(rows[i]);
				// Each row's node is turned into a full path from the root of the explorer's tree
				// model. A row whose path comes back null is skipped.
				nodes = explorer.getModel().getPathToRoot(node);
				if (nodes != null)
					paths.append(new TreePath(nodes));
			}
			if ((paths.getCount() != 0))
			{
				VDebug.println(paths);
    			// The transferable carries the tree document along with the paths, so the drop
    			// side can compare it with its own document.
    			dge.startDrag(getDragCursor(), new PathsSelection(getTreeDoc(), paths), this);
    			setDragging(true);
    		}
    		else
    			VDebug.println("Pas d'objet a deplacer");
		}
	}

	public void dragDropEnd(DragSourceDropEvent dsde)
	{
		VDebug.println("JTableView.dragDropEnd (dsde)");
		// Clears the dragging flag and the drop target when the drag ends, whether the drop
		// succeeded or failed.
		setDragging(false);
		releaseDropTarget();
	}

	public void dragEnter(DragSourceDragEvent dsde)
	{
		VDebug.println("JTableView.dragEnter (dsde)");
	}

	public void dragExit(DragSourceEvent dse)
	{
		VDebug.println("JTableView.dragExit (dsde)");
		setDragging(false);
		requestFocus();
	}

	public void dragOver(DragSourceDragEvent dsde)
	{
		VDebug.println("JTableView.dragOver (dsde)");
	}

	public void dropActionChanged(DragSourceDragEvent dsde)
	{
		VDebug.println("JTableView.dropActionChanged (dsde)");
	}

	public void dragEnter(DropTargetDragEvent dtde)
	{
		VDebug.println("JTableView.dragEnter (dtde)");
	}

	public void dragExit(DropTargetEvent dte)
	{
		VDebug.println("JTableView.dragExit (dtde)");
		releaseDropTarget();
	}

	public void dragOver(DropTargetDragEvent dtde)
	{
		VDebug.println("JTableView.dragOver (dtde)");
		// Tracks the row under the pointer on every drag-over, so the selection model learns each
		// change of target.
		acquireDropTarget(dtde);
	}

	public void drop(DropTargetDropEvent dtde)
	{
		VDebug.println("JTableView.drop (dtde)");
		acquireDropTarget(dtde);
		if (hasDropTarget())
		{
  			Array paths = null;
  			JTreeDocument document = null;
  			DataFlavor flavor = PathsSelection.getFlavor();
			PathsSelection source = null;

			try
			{
	    		// The drop is accepted with the user's action, but that action is not passed on to
	    		// the tree document.
	    		dtde.acceptDrop(dtde.getDropAction());
	    		source = (PathsSelection)dtde.getTransferable().getTransferData(flavor);
    			paths = source.getPaths();
    			document = source.getDoc();
    			// lockParent is called in the success path and in both catch branches, so it stays
    			// paired with the single unlockParent at the end.
    			getTableViewModel().lockParent();
    			// getPathDropTarget turns the target row, or the open folder when no row is hit,
    			// into a tree path.
    			getTreeDoc().drop(document, paths, getPathDropTarget());
    			getTreeDoc().Notify();
    			dtde.dropComplete(true);
    		}
    		catch (IOException ex)
    		{
    			VDebug.err("JTableView.drop : Erreur d'E/S");
    			dtde.dropComplete(false);
    			getTableViewModel().lockParent();
    		}
    		catch (UnsupportedFlavorException ex)
    		{
     			System.out.println("JTableView.drop : Pas le bon type d'objet");
    			dtde.dropComplete(false);
    			getTableViewModel().lockParent();
    		}
    		releaseDropTarget();
    		// Reopens the current folder so the rows show the moved nodes.
    		getExplorerFrame().setOpenFolder(this, getTableViewModel().getParent());
    		getTableViewModel().unlockParent();
    	}
	}

	public void dropActionChanged(DropTargetDragEvent dtde)
	{
		VDebug.println("JTableView.dropActionChanged (dtde)");
	}

	public boolean acquireDropTarget(DropTargetDropEvent dtde)
	{
		return acquireDropTarget(dtde.getLocation());
	}

	public boolean acquireDropTarget(DropTargetDragEvent dtde)
	{
		return acquireDropTarget(dtde.getLocation());
	}

	public boolean acquireDropTarget(Point pos)
	{
		int index = rowAtPoint(pos);

		// A point outside every row means the drop goes into the folder that the table itself
		// shows.
		if (index == -1)
			setOpenFolderDropTarget(true);
		setDropTargetIndex(index);
		return (hasDropTarget());
	}

	public void releaseDropTarget()
	{
		setDropTargetIndex(-1, false);
		setOpenFolderDropTarget(false);
	}

	public boolean hasDropTarget()
	{
		return ((m_DropTargetIndex != -1) || (isOpenFolderDropTarget()));
	}

	public int getDropTargetIndex()
	{
		return m_DropTargetIndex;
	}

	public void setDropTargetIndex(int index, boolean repaint)
	{
		// The selection model is told only when the index changes, and it receives both the old
		// and the new index.
		if (index != m_DropTargetIndex)
		{
			int oldDropTarget = m_DropTargetIndex;
			m_DropTargetIndex = index;
			ExplorerListModelSelection modelSelection = null;
			modelSelection = (ExplorerListModelSelection)getSelectionModel();
			modelSelection.dropTargetChanged(this, 
				oldDropTarget, index);
		}
	}

	public void setDropTargetIndex(int index)
	{
		setDropTargetIndex(index, true);
	}

	public boolean isOpenFolderDropTarget()
	{
		return m_OpenFolderDropTarget;
	}

	public void setOpenFolderDropTarget(boolean OFDT)
	{
		m_OpenFolderDropTarget = OFDT;
	}

	public TreePath getPathDropTarget()
	{
		TreePath result = null;

		// A row target gives that row's node. Otherwise the target is the model's parent, which is
		// the folder being shown.
		if (getDropTargetIndex() != -1)
			result = getPathFromNode(getNodeFromIndex(getDropTargetIndex()));
		else
			result = getPathFromNode((DefaultMutableTreeNode)(getTableViewModel().getParent()));
		return result;
	}

	public TreePath getPathFromNode(TreeNode node)
	{
		TreePath result = new TreePath(getTreeDoc().getModel().getPathToRoot(node));
		return result;
	}

	public void unselectAll()
	{
		// Selecting cell (0,0) alone and then toggling it leaves no row selected.
		changeSelection(0, 0, false, false);
		changeSelection(0, 0, true, false);
	}

	public Cursor getDragCursor()
	{
		return m_DragCursor;
	}

	public void setDragCursor(Cursor dragCursor)
	{
		m_DragCursor = dragCursor;
	}

	public void setRenderer(TableViewCellRenderer renderer)
	{
		m_Renderer = renderer;
	}

	public TableViewCellRenderer getRenderer()
	{
		return m_Renderer;
	}

	ISubject m_Document = null;
	IView m_Parent = null;
	Mainframe m_Frame = null;
  boolean m_IsDragging = false;
  /**
   * A value of -1 means no row is the drop target.
   */
  int m_DropTargetIndex = -1;
  boolean m_OpenFolderDropTarget = false;
  TableViewCellRenderer m_Renderer = null;
  /**
   * The drag cursor defaults to the copy-drop cursor, even for a move.
   */
  private Cursor m_DragCursor = DragSource.DefaultCopyDrop;
}

/*
 * Shows the contents of the open folder of a tree document as a list and acts as both drag source
 * and drop target for moving nodes. The subject and parent view are set from outside, and the
 * parent must be a JExplorerFrame because several methods cast it. A drag gesture turns the
 * selected nodes into root paths wrapped in a PathsSelection; on the drop side the row under the
 * cursor, or the open folder when there is no row, becomes the drop target. A drop then hands the
 * source document, its paths and the target path to the document's drop, notifies observers and
 * resets the open folder. Changes of drop target are reported to the ExplorerListModelSelection
 * that jbInit installs.
 */
package com.renrirex.ihm.ex.explorer;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.core.patterns.observers.ISubject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JListView extends JList implements IListView,
												DragGestureListener,
												DragSourceListener,
												DropTargetListener
{
	public JListView ()
	{
		// An exception from jbInit is printed and swallowed, so the view is still constructed.
		try 
		{
  			jbInit(); 
		}
		catch(Exception e) 
		{
			e.printStackTrace();
		}
	}

	public IDocument getDoc ()
	{
		return (IDocument)getSubject ();
	}
	
	public JTreeDocument getTreeDoc ()
	{
		// Throws ClassCastException if the subject is not a JTreeDocument.
		return (JTreeDocument)getSubject ();
	}

	public JExplorerFrame getExplorerFrame ()
	{
		return (JExplorerFrame)getParentView ();
	}
	
	public ExplorerListModel getListViewModel ()
	{
		return (ExplorerListModel)getModel ();
	}

	public IIJLObject makeSame ()
	{
		return new JListView ();
	}
	
	public IIJLObject makeDeepSame ()
	{
		return makeSame ();
	}
	
	public void setSubject (ISubject Subject)
	{
		m_Document = Subject;
	}
	
	public ISubject getSubject ()
	{
		return m_Document;
	}
  
	public boolean hasSubject ()
	{
		return (m_Document != null);	
	}
		
	
	public TreePath getPathDropTarget ()
	{
		TreePath result = null;
		
		// A row index gives the root path of that row's node, e.g. index 2 gives the path of the
		// model's third element; -1 gives the path of the model's parent, the folder being shown.
		if (getDropTargetIndex () != -1)
			result = getPathFromNode (getNodeFromIndex (getDropTargetIndex ()));
		else
			result = getPathFromNode ((DefaultMutableTreeNode)getListViewModel ().getParent ());
		
		return result;
	}
	
	public int getDropTargetIndex ()
	{
		return m_DropTargetIndex;	
	}
	
	public void setDropTargetIndex (int Index, boolean UpdateDocument)
	{
		// Setting the same index again does nothing; otherwise the selection model is told the old
		// and new index so it can repaint both rows.
		if (Index != m_DropTargetIndex)
		{
			int oldDropTarget = m_DropTargetIndex;
			m_DropTargetIndex = Index;
			ExplorerListModelSelection ModelSelection = null;
			// This cast relies on the selection model installed in jbInit; installing another type
			// would make it fail.
			ModelSelection = (ExplorerListModelSelection)getSelectionModel ();
			ModelSelection.dropTargetChanged (this, oldDropTarget, Index);
		}
	}

	public void setDropTargetIndex (int Index)
	{
		setDropTargetIndex (Index, true);
	}

	public boolean hasDropTarget ()
	{
		// A drop target exists when a row is targeted or the open folder itself is.
		return ((m_DropTargetIndex != -1) || 
											isOpenFolderDropTarget ());
	}
	
	public void releaseDropTarget ()
	{
		// Clears both the row target and the open-folder flag.
		setDropTargetIndex (-1, false);
		setOpenFolderDropTarget (false);
	}
	
	public void setOpenFolderDropTarget (boolean OFDT)
	{
		m_OpenFolderDropTarget = OFDT;
	}
	
	public boolean isOpenFolderDropTarget ()
	{
		return m_OpenFolderDropTarget;
	}
	
	public void onCreate ()
	{
	
	}
	
	public void update ()
	{
		// Goes through the overridden updateUI, so this only invalidates and repaints.
		updateUI ();		
	}
	
	public void commandActivated (CommandEvent evt)
	{
	}
	
	public void fillManager (aUiCommandManager CMan)
	{
	}
	
	public aUiCommandManager makeManager ()
	{
		return null;
	}

	public void beforeUpdate ()
	{
	}
	
	public void afterUpdate () 
	{
	}

	public IView getParentView ()
	{
		return m_Parent;
	}
  
	public void setParentView (IView View)
	{
		m_Parent = View;
	}
  
	public boolean hasParentView ()
	{
		return (m_Parent != null);
	}
		  
	public IView getActiveView ()
	{
		return this;
	}
	
	public Mainframe getMainframe ()
	{
		return m_Frame;
	}	

	public void setMainframe (Mainframe Frame)
	{
		m_Frame = Frame;
	}
	
	public boolean isDragging ()
	{
		return m_IsDragging;
	}
	
	public void setDragging (boolean isDragging)
	{
		m_IsDragging = isDragging;
	}

//	 Component initialization
	private void jbInit() throws Exception
	{
		// The ExplorerListModelSelection must be installed here because setDropTargetIndex casts
		// the selection model to that class.
		BasicListViewUI blvUI = new BasicListViewUI ();
		setUI (blvUI);
		
		m_Renderer = new ListViewCellRenderer ();
		setCellRenderer (m_Renderer);
		
		setSelectionModel (new ExplorerListModelSelection ());
		
		addMouseListener
		(
			new MouseAdapter()
			{
				public void mouseClicked(MouseEvent e)
				{
					onMouseClick(e);
				}
			}
		);

		addListSelectionListener
		(
			new ListSelectionListener ()
			{
				public void valueChanged (ListSelectionEvent evt)
				{
					onValueChanged (evt);
				}
			}
		);
		
		DragSource dragSource = DragSource.getDefaultDragSource ();
		// This view serves as gesture listener for both copy and move drags.
		dragSource.createDefaultDragGestureRecognizer
		(
			this,DnDConstants.ACTION_COPY_OR_MOVE, this
		);
		
		// Pour le DropTarget
		new DropTarget
		(
			this,
			DnDConstants.ACTION_COPY_OR_MOVE,
			this
		);
	}
	
	public void onMouseClick (MouseEvent MEvt)
	{
		JExplorerFrame pExplorerFrame = (JExplorerFrame)getParentView ();
		// Every click, single or double, first marks this list as the frame's active view.
		pExplorerFrame.setActiveView (this);
		
		VDebug.println ("ListView.onMouseClicked");
		
		// A double click on a selected non-leaf opens it as the folder; passing null refreshes
		// both views.
		if (MEvt.getClickCount () == 2)
		{
				
			int index = getSelectedIndex();
			if (index != -1)
			{
				DefaultMutableTreeNode node = getNodeFromIndex (index);

				if (!getTreeDoc ().isLeaf (node))
				{
					getExplorerFrame ().setOpenFolder (null, node);
				}
			}						
		}
	}
	
	void onValueChanged (ListSelectionEvent LSE)
	{
		VDebug.println ("JListView.onValueChange ()");
		if (LSE.getValueIsAdjusting ())
		{
			VDebug.println ("JListView.ValueIsAdjusting");			
		}		
	}
	
	public void dragGestureRecognized (DragGestureEvent DGE)
	{
		VDebug.println ("JListView.dragGestureRecognized (DragGestureEvent dge)");
		Object [] selected = getSelectedValues ();
		
		// A drag starts only when neither Ctrl nor Shift is held during the gesture.
		if (
			(selected!=null) && 
			((DGE.getTriggerEvent ().getModifiers () & MouseEvent.CTRL_MASK) == 0) &&
			((DGE.getTriggerEvent ().getModifiers () & MouseEvent.SHIFT_MASK) == 0)
			)
		{		
			Array paths = new Array ();
			int i = 0;
			int count = selected.length;
			JExplorerFrame explorer = (JExplorerFrame)getParentView ();
			TreeNode node = null;
			TreeNode [] nodes = null;
			
			for (i = 0; i < count; i ++)
			{
				node = (TreeNode)selected [i];
				// Selected values are cast to TreeNode; a node whose path comes back null is
				// skipped, and if none remain no drag starts.
				nodes = explorer.getModel ().getPathToRoot (node);
				if (nodes!=null)
					paths.append (new TreePath (nodes));
			}
			
			if (paths.getCount () != 0)
			{
				VDebug.println (paths);
				DGE.startDrag
				(
					getDragCursor (),
					new PathsSelection (getTreeDoc (), paths),
					this
				);
				// The flag is set only once startDrag returns. The source-side dragExit or dragDropEnd clears it.
				setDragging (true);
			}
			else
			{
				VDebug.println ("Pas d'objet a deplacer");
			}
		}
	}
  
	public void dragEnter (DragSourceDragEvent DSDE)
	{
		VDebug.println ("JListView.dragEnter (dsde)");
	}
  
	public void dragOver (DragSourceDragEvent DSDE)
	{
		VDebug.println ("JListView.dragOver (dsde)");
	}
  
	public void dropActionChanged (DragSourceDragEvent DSDE)
	{
		VDebug.println ("JListView.dropActionChanged (dsde)");
	}
  
	public void dragExit (DragSourceEvent DSE)
	{
		// Leaving the source side clears the drag flag and takes focus back.
		VDebug.println ("JListView.dragExit (dsde)");
		setDragging (false);
		requestFocus ();
	}
	
	public void dragDropEnd (DragSourceDropEvent DSDE)
	{
		VDebug.println ("JListView.dragDropEnd (dsde)");		
		setDragging (false);
		releaseDropTarget ();
	}

	public void dragEnter (DropTargetDragEvent DTDE)
	{
		VDebug.println ("JListView.dragEnter (dtde)");		
	}
  
	public void dragOver (DropTargetDragEvent DTDE)
	{
		VDebug.println ("JListView.dragOver (dtde)");
		// The target is recomputed on every move, so the highlighted row follows the cursor.
		acquireDropTarget (DTDE);		
	}
	
	public void dropActionChanged (DropTargetDragEvent DTDE)
	{
		VDebug.println ("JListView.dropActionChanged (dtde)");
		
	}
  
	public void dragExit (DropTargetEvent DTDE)
	{
		VDebug.println ("JListView.dragExit (dtde)");
		// Leaving the list drops any target highlight.
		releaseDropTarget ();				
	}
  
	public void drop(DropTargetDropEvent DTDE)
	{
		VDebug.println ("JListView.drop (dtde)");
		// acquireDropTarget always leaves either a row index or the open-folder flag set, so the
		// branch below runs after it.
		acquireDropTarget (DTDE);
		
		if (hasDropTarget ())
		{
			Array paths = null;			
			JTreeDocument document = null;
			
			DataFlavor flavor = PathsSelection.getFlavor ();
			PathsSelection source = null;

			try
			{
				// The drop is accepted with the event's own action before its transfer data is
				// read.
				DTDE.acceptDrop (DTDE.getDropAction ());
				source = (PathsSelection)DTDE.getTransferable ().getTransferData (flavor);
				paths = source.getPaths ();
				document = source.getDoc ();
				// The model's parent is locked before the document changes and stays locked until
				// unlockParent below; the catch blocks lock it as well, so unlock always follows a
				// lock. Exceptions other than the two caught propagate, skipping the release and
				// unlock below.
				getListViewModel ().lockParent ();
				getTreeDoc ().drop (document, paths, getPathDropTarget ());
				getTreeDoc ().Notify ();
				clearSelection ();
				DTDE.dropComplete (true);
			}
			catch (IOException Exc)
			{
				VDebug.err ("JListView.drop : Erreur d'E/S");
				DTDE.dropComplete (false);
				getListViewModel ().lockParent ();
			}
			catch (UnsupportedFlavorException Exc)
			{
				VDebug.err ("JListView.drop : Pas le bon type d'objet");
				DTDE.dropComplete (false);
				getListViewModel ().lockParent ();
			}
			
			releaseDropTarget ();
			// Passing this list as caller means only the tree view is refreshed to the folder.
			getExplorerFrame ().setOpenFolder (this, getListViewModel ().getParent ());
			getListViewModel ().unlockParent ();
		}
	}
	
	public Array getPaths (DropTargetDropEvent DTDE)
	{
		// Returns null when the data cannot be read or is not a PathsSelection.
		Array result = null;
		
		DataFlavor flavor = PathsSelection.getFlavor ();
		PathsSelection source = null;
		try
		{
			source = (PathsSelection)DTDE.getTransferable ().getTransferData (flavor);
			result = source.getPaths ();
		}
		catch (IOException Exc)
		{
			VDebug.err ("JListView.getPaths : Erreur d'E/S");
		}
		catch (UnsupportedFlavorException Exc)
		{
			VDebug.err ("JListView.getPaths : Pas le bon type d'objet");
		}
		
		return result;
	}			
	
	public boolean canDrop (DropTargetDropEvent DTDE)
	{
		// True only when every dragged path equals the path of the row under the drop point:
		// dragging [R, A] over the row for [R, A] gives true, any other row gives false. Null
		// paths give false, and an empty array gives true.
		boolean result = true;
		int index = locationToIndex (DTDE.getLocation ());
		TreePath path = getPathFromNode (getNodeFromIndex (index));
		Array paths = getPaths (DTDE);
		if (paths == null)
			return false;
		TreePath current = null;
		IIterator iter = paths.getItems ();
		
		while (result && ! iter.exhausted ())
		{
			current = (TreePath)iter.getItem ();			
			result = current.equals (path);			
			iter.next ();
		}
				
		return result;
	}
	
	public boolean acquireDropTarget (DropTargetDropEvent DTDE)
	{
		return acquireDropTarget (DTDE.getLocation ());
	}
	
	public boolean acquireDropTarget (DropTargetDragEvent DTDE)
	{
		return acquireDropTarget (DTDE.getLocation ());		
	}
	
	public boolean acquireDropTarget (Point Location)
	{
		int index = locationToIndex (Location);
				
		// An index of -1 marks the open folder as target; the flag is not cleared when a row is
		// later found, so both can stay set until releaseDropTarget.
		if (index == (-1))
		{
			setOpenFolderDropTarget (true);
		}
				
		setDropTargetIndex (index);		
		return hasDropTarget ();				
	}
	
	public DefaultMutableTreeNode getNodeFromIndex (int index)
	{
		return (DefaultMutableTreeNode)getModel ().getElementAt (index);
	}
	
	public TreePath getPathFromNode (TreeNode node)
	{
		// The path runs from the root through the document's tree model.
		return new TreePath (getTreeDoc ().getModel ().getPathToRoot (node));
	}

	public void updateUI ()
	{
		// Overridden so that a UI refresh only repaints and does not replace the BasicListViewUI
		// installed in jbInit.
		invalidate ();
		repaint ();
	}
	
	public void unselectAll ()
	{
		setSelectedIndex (-1);
	}
	
	ISubject m_Document = null;
	IView m_Parent = null;
  	Array m_Childs = new Array ();
  	Mainframe m_Frame = null;
  	boolean m_IsDragging = false;
  	/**
  	 * -1 means no row is targeted.
  	 */
  	int m_DropTargetIndex = -1;
  	boolean m_OpenFolderDropTarget = false;
	ListViewCellRenderer m_Renderer = null;
	/**
	 * Every drag started from this list uses this cursor until setDragCursor changes it.
	 */
	private Cursor m_DragCursor = DragSource.DefaultCopyDrop;	
	
	public Cursor getDragCursor ()
	{
		return m_DragCursor;
	}

	public void setDragCursor (Cursor cursor)
	{
		m_DragCursor = cursor;
	}

}

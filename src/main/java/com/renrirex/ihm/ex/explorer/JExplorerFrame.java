/*
 * Builds an explorer window as an internal frame split into a tree view on the left and, on the
 * right, either a list or a table view over the same tree document. create() must run once a
 * document is attached, since the root and tree model are read through getTreeDoc(), and
 * setRightMode must be called before it to pick the right-hand view. The open folder is the state
 * the two views share: setOpenFolder records it and refreshes the view that did not make the
 * change, selecting the folder's path in the tree or repainting the list. The make* factory
 * methods let subclasses supply other components.
 */
package com.renrirex.ihm.ex.explorer;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.ihm.ex.IView;
import com.renrirex.ihm.ex.JChildFrame;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.event.InternalFrameEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JExplorerFrame extends JChildFrame
{
	/**
	 * The split pane is made first because createListView and createTableView add their scroll
	 * pane to it as the right side; the views are checked in on the document only after the switch
	 * has created m_ListView. Always returns true.
	 */
	public boolean create
	(
		IView View,
		String Name,
		int XSize,
		int YSize
	)
	{
		setSize (XSize, YSize);
		setTitle (Name);		
		setMaximizable (true);
		setIconifiable (true);
		setClosable (true);
		setResizable (true);
		
		m_SplitPane = makeSplitPane ();
		
		m_TreeView = makeTreeView ();
		m_TreeView.setParentView (this);
		
		ExplorerTreeModel tModel = new ExplorerTreeModel (getRoot ());
		tModel.setExplorerModel (getModel ());
		
		m_TreeView.setModel (tModel);
		
		// Any mode other than s_JTABLE, including unknown values, falls back to the list view.
		switch (m_RightMode)
		{
			case s_JLIST	: 
				createListView ();
				break;
				
			case s_JTABLE	: 
				createTableView ();
				break;
				
			default	:
				createListView ();
				break;
		}
		
		getDoc ().checkOut (View);
		getDoc ().checkIn (m_TreeView);
		getDoc ().checkIn (m_ListView);
		
		getContentPane ().add (m_SplitPane, BorderLayout.CENTER);
		
		JScrollPane pane = null;
		
		pane = makeScrollPane ();
		pane.getViewport ().add (m_TreeView);
		m_SplitPane.add (pane, JSplitPane.LEFT);
		
		try 
		{
		  jbInit();
		}
		catch(Exception e) 
		{
		  e.printStackTrace();
		}
	
		// onCreate runs only once both views sit in the split pane.
		m_TreeView.onCreate ();	
		m_ListView.onCreate ();
				 		
		// The divider starts at half the width, e.g. XSize 600 puts it at 300 pixels.
		m_SplitPane.setDividerLocation (XSize / 2);
		m_SplitPane.setBackground (m_TreeView.getBackground ());
		return true;
	}
	
	public JTreeDocument getTreeDoc ()
	{
		return (JTreeDocument)getDoc ();
	}
	
	public IView getOtherView (IView view)
	{
		// Every view that is not the tree view, null included, maps to the tree view.
		return (getTreeView () == view) ? getListView () : getTreeView ();
	}
	
	/**
	 * The list pane is only repainted. Any other view gets its tree selection moved to the
	 * path from the root to the open folder.
	 */
	public void updateOpenFolder (IView view)
	{
		if (view == getListView ())
			updateOpenFolder ((IListView)view);
		else
		{
			VDebug.println ("Avant setSelectionPath");
			getTreeView ().setSelectionPath (makeFolderPath (getOpenFolder ()));
			VDebug.println ("Apr\u00e8s setSelectionPath");
		}
	}

	public void updateOpenFolder (IListView view)
	{
		// The two checks are independent; an IListView of neither class is left unrepainted.
		if (view instanceof JListView)
			((JListView)view).updateUI ();
			
		if (view instanceof JTableView)
			((JTableView)view).updateUI ();
	}

	public JTreeView getTreeView ()
	{
		return m_TreeView;
	}
	
	public IListView getListView ()
	{
		return m_ListView;
	}
	
	public Object getOpenFolder ()
	{
		// A null open folder stands for the root.
		return (m_OpenFolder != null) ? m_OpenFolder : getRoot ();
	}
	
	public void setOpenFolder (IView View, Object Folder)
	{
		VDebug.println (m_OpenFolder + "->" + Folder);
		m_OpenFolder = Folder;
		
		// A null caller refreshes both views; otherwise only the view opposite the caller is
		// refreshed, so a drop in the list passes the list and only the tree moves its selection.
		if (View == null)
		{
			updateOpenFolder (getListView ());
			updateOpenFolder (getTreeView ());
		}
		else
			updateOpenFolder (getOtherView (View));
	}
		
	public void setRightMode (final int Mode)
	{
		// Takes effect only if called before create.
		m_RightMode = Mode;
	}
	
	public int getRightMode ()
	{
		return m_RightMode;
	}
	
	public IView getActiveView ()
	{
		return m_ActiveView;
	}
	
	public void setActiveView (final IView View)
	{
		m_ActiveView = View;
	}
	
	public TreeNode getRoot ()
	{
		return getTreeDoc ().getRoot ();
	}
	
	public DefaultTreeModel getModel ()
	{
		return getTreeDoc ().getModel ();
	}
	
	public JComponent decoreViewBeforeCreation (IView View)
	{
		return super.decoreViewBeforeCreation (View);
	}
	
	public IIJLObject makeSame ()
	{
		return new JExplorerFrame ();
	}

	public JTreeView makeTreeView ()
	{
		return new JTreeView ();
	}
	
	public IListView makeListView ()
	{
		return new JListView ();
	}
	
	public IListView makeTableView ()
	{
		return new JTableView ();
	}
	
	public void createListView ()
	{
		// The ExplorerListModel is wired only when makeListView returns a JListView; the view must
		// also be a JComponent for the viewport cast.
		m_ListView = makeListView ();		
		m_ListView.setParentView (this);
		
		if (getListView () instanceof JListView)
		{
			JListView listView = (JListView)getListView ();
			ExplorerListModel lModel = new ExplorerListModel ();
			lModel.setExplorerFrame (this);
			listView.setModel (lModel);
		}
		
		JScrollPane pane = null;
		
		pane = makeScrollPane ();
		pane.getViewport ().add ((JComponent)m_ListView);
		m_SplitPane.add (pane, JSplitPane.RIGHT);
	}

	public void createTableView ()
	{
		m_ListView = makeTableView ();		
		m_ListView.setParentView (this);
		if (getListView () instanceof JTableView)
		{
			JTableView tableView = (JTableView)getListView ();
			ExplorerTableModel tModel = makeTableModel ();
			tModel.setExplorerFrame (this);
			tableView.setModel (tModel);
		}

		JScrollPane pane;
		
		pane = makeScrollPane ();
		// Every colour component is 1.0, giving a white viewport behind the table.
		pane.getViewport ().setBackground (new Color (1.0F, 1.0F, 1.0F));
		pane.getViewport ().add ((JComponent)m_ListView);
		m_SplitPane.add (pane, JSplitPane.RIGHT);
	}
	
	public ExplorerTableModel makeTableModel ()
	{
		return new ExplorerTableModel ();
	}
	
	public JSplitPane makeSplitPane ()
	{
		return new JSplitPane ();
	}
	
	public JSplitPane getSplitPane ()
	{
		return m_SplitPane;
	}
	
	public JScrollPane makeScrollPane ()
	{
		return new JScrollPane ();
	}
	
	public DefaultMutableTreeNode makeTreeNode (String Name)
	{
		return new DefaultMutableTreeNode (Name);
	}
	
	private void jbInit() throws Exception
	{
	}
	
	private TreePath makeFolderPath (Object Folder)
	{
		// Walks up through parents until the root or a node without a parent, then builds the path
		// back down: for root R > A > B, makeFolderPath(B) recurses to A and then to R, which
		// yields [R], then [R, A], then [R, A, B]. A folder that is not a TreeNode yields a
		// one-element path.
		TreeNode parent = (Folder instanceof TreeNode && Folder != getRoot ()) ? ((TreeNode)Folder).getParent () : null;
		return (parent == null) ? new TreePath (Folder) : makeFolderPath (parent).pathByAddingChild (Folder);
	}
	
	public void onActivate (InternalFrameEvent evt)
	{
		
		// Beyond the superclass handling, this only logs which view has focus.
		super.onActivate (evt);
		
		if (getActiveView () == m_TreeView)
			VDebug.println ("ExplorerFrame.onActivate::Tree focused");
		
		if (getActiveView () == m_ListView)
			VDebug.println ("ExplorerFrame.onActivate::List focused");
		
		if (getActiveView () == null)
			VDebug.println ("ExplorerFrame.onActivate::No focus");

	}
	
	public final static int s_JLIST = 0;
	public final static int s_JTABLE  = 1;
	
	private JSplitPane m_SplitPane = null;
	private JTreeView m_TreeView = null;
	private IListView m_ListView = null;
	/**
	 * The list view is the default right-hand view.
	 */
	private int m_RightMode = s_JLIST;
	private IView m_ActiveView = null;
	private Object m_OpenFolder = null;
}

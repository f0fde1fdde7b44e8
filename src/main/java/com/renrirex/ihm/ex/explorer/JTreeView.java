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
import java.awt.datatransfer.Transferable;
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

import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * <b>class JTreeView : vue arborescente de l'explorateur, source et cible de glisser-deposer
 * </b>
 */
public class JTreeView extends JTree
	implements IView
		,DragGestureListener
		,DragSourceListener
		,DropTargetListener
{

	/**
	 * Exceptions from jbInit are only printed, so a failed setup still gives a tree, possibly
	 * without its listeners or drag and drop.
	 */
	public JTreeView() {
		super();
		try    { jbInit(); }
		catch  (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Méthode fabrique
	 * @return  Retourne une nouvelle instance du IIJLObject
	 */
	public IIJLObject makeSame() {
		return new JTreeView();
	}

	/**
	 * Méthode fabrique
	 * @return Retourne une nouvelle instance du IIJLObject avec copie profonde
	 */
	public IIJLObject makeDeepSame() {
		return makeSame();
	}

	public void setSubject(ISubject subj)  { m_Document = subj; }
	public ISubject getSubject()           { return m_Document; }
	public IDocument getDoc()              { return (IDocument)getSubject(); }
	/**
	 * The cast needs the subject to be a JTreeDocument, which drag and drop relies on through
	 * getDoc and getTreeDoc.
	 */
	public JTreeDocument getTreeDoc()      { return (JTreeDocument)getSubject(); }
	public boolean hasSubject()            { return m_Document != null; }

	public void onCreate()                 {};
	public void update()                   { updateUI(); }
	public void beforeUpdate()             {};
	public void afterUpdate()              {};

	public void commandActivated(CommandEvent evt) {}

	public void fillManager(aUiCommandManager manager)   {}
	public aUiCommandManager makeManager()  { return null; }

	public IView getParentView()           { return m_Parent; }
	public void setParentView(IView view)  { m_Parent = view; }
	public boolean hasParentView()         { return m_Parent != null; }
	public IView getActiveView()           { return this; }
	/**
	 * This uses the Swing container, not getParentView, and the two need not be the same object.
	 */
	public JExplorerFrame getExplorerFrame(){ return (JExplorerFrame)getParent(); }

	public Mainframe getMainframe()        { return m_Frame; }
	public void setMainframe(Mainframe mf) { m_Frame = mf; }

	/**
	 * This is the tree node under the pointer during a drag, not an AWT DropTarget (that one is
	 * built in jbInit). Null means no node is under the pointer.
	 */
	public void setDropTarget(TreePath tp) { m_DropTarget = tp; }
	public TreePath getNodeDropTarget()    { return m_DropTarget; }
	public boolean hasDropTarget()         { return m_DropTarget != null; }
	public void releaseDropTarget()        { m_DropTarget = null; }


	private void jbInit() throws Exception {

		// abonnements à divers événements afin d'ecouter
		addMouseListener( new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				JTreeView.this.onMouseClick(e); }
		});

		addTreeSelectionListener( new TreeSelectionListener() {
			public void valueChanged(TreeSelectionEvent e) {
				JTreeView.this.onValueChanged(e); }
		});

		/* Gestion du Drag & Drop */
		// on dit simplement que l'arbre est cible et source de D&D

		DragSource dragSource = DragSource.getDefaultDragSource();
		// Copy or move on both sides lets the tree drag onto itself as well as to and from other
		// components.
		dragSource.createDefaultDragGestureRecognizer(
			this,                 //les composants JTree sont suscipible de disposer
			DnDConstants.ACTION_COPY_OR_MOVE, //d'actions de Drag
			this);                            //DragGestureListener

		new DropTarget( this,              //les composants JTree sont susceptibles de disposer
			DnDConstants.ACTION_COPY_OR_MOVE,  //d'actions de drop (le composant est alors Cible)
			this);                             //DropTargetLister
	}

 /* interactions avec la souris et le clavier */

	/**
	 * Reactions sur le changement de selection
	 */
	public void onValueChanged(TreeSelectionEvent e) {

		// The parent view must be a JExplorerFrame and already set, or a selection event fails
		// here.
		JExplorerFrame parent = (JExplorerFrame)getParentView();

		Object Select = getLastSelectedPathComponent();

		// With no selection, the frame's current open folder is passed back, so the frame never
		// receives null.
		if( Select != null )
			parent.setOpenFolder( this, Select);
		else
			parent.setOpenFolder( this, parent.getOpenFolder() );
	}

	/**
	 * Reactions sur les clicks de la souris
	 */
	public void onMouseClick(MouseEvent e) {

		// As in onValueChanged, the parent view must be a JExplorerFrame.
		JExplorerFrame parent = (JExplorerFrame)getParentView();

		// On indique que tout se passe sur ce document
		parent.setActiveView( this );

		VDebug.println("TreeView.onMouseClicked");

		// On desactive tout dans la liste
		parent.getListView().unselectAll();
	}

	/**
	 * A drag starts only from the lead selection path and without Ctrl or Shift, so those clicks
	 * stay free for extending the selection. Only that one path goes into the Array, even when
	 * several nodes are selected.
	 */
	public void dragGestureRecognized(DragGestureEvent dge) {
		//les DragGestureEvents ont suffisamment d'infos pour indiquer quel sous-composant
		// a declenche l'action, la position du pointeur et la source du "geste" (le
		//InputEvent)
		//Il faut transferer les donnees moyennant un objet Transferable (PathsSelection)

		TreePath path = this.getLeadSelectionPath();

		// on ne draggue que s'il y a une selection et sans Ctrl ni Shift
		if( path != null
			&& (dge.getTriggerEvent().getModifiers() & InputEvent.CTRL_MASK) == 0
			&& (dge.getTriggerEvent().getModifiers() & InputEvent.SHIFT_MASK) == 0
		    ) {

			//les informations
			Array paths = new Array();
			paths.append(path);

			// The document travels with the paths so the drop side knows where they come from.
			Transferable transferable = new PathsSelection( (JTreeDocument)getDoc(), paths);

			//la cible graphique
			dge.startDrag(
				this.getDragCursor(),  //le curseur lorsqu'il glisse
				transferable,         //les données
				this);                //la classe source

			// memorisons le bon chemin !
			m_BeforeDrag = this.getLeadSelectionPath();

			//et hop on supprime la cible !
			this.releaseDropTarget();
		}

		VDebug.println( "JTreeView.dragGestureRecognized (dge)" );
	}   //dragGestureRecognized()

	public void dragEnter( DragSourceDragEvent dsde) {
		VDebug.println( "JTreeView.dragEnter (dsde)" );
	}
	public void dragOver( DragSourceDragEvent dsde) {
		VDebug.println( "JTreeView.dragOver (dsde)" );
	}
	public void dropActionChanged( DragSourceDragEvent dsde) {
		VDebug.println( "JTreeView.dropActionChanged (dsde)" );
	}
	public void dragExit( DragSourceEvent dse) {
		VDebug.println( "JTreeView.dragExit (dsde)" );
	}

	public void dragDropEnd( DragSourceDropEvent dsde) {
		VDebug.println( "JTreeView.dragDropEnd (dsde)" );
	}

	/**
	 * When the drag began elsewhere, m_BeforeDrag is still null, so the current lead selection is
	 * saved here. A drag that began in this tree keeps the path saved at the gesture.
	 */
	public void dragEnter( DropTargetDragEvent dtde) {

		VDebug.println( "JTreeView.dragEnter (dtde)" );

		// on se met en active
		this.requestFocus();

		if( m_BeforeDrag == null )
			m_BeforeDrag = this.getLeadSelectionPath();

	}

	/**
	 * The lead selection follows the node under the pointer as feedback. Off any node, the
	 * selection saved before the drag comes back.
	 */
	public void dragOver( DropTargetDragEvent dtde) {

		VDebug.println( "JTreeView.dragOver (dtde)" );

		// trouver le chemin situe sous la souris
		Point p = dtde.getLocation();

		TreePath	oldDropTarget = this.getNodeDropTarget();

		// Coordinates are cut to int, and a point outside every row gives null.
		TreePath	dropTarget = this.getPathForLocation( (int)p.getX(), (int)p.getY());

		if( dropTarget != null )
			this.setDropTarget( dropTarget );
		else
			releaseDropTarget();

		// deselectionner l'precedent et selectionner le courant
		if( this.hasDropTarget() ) {

			if( this.getNodeDropTarget() != oldDropTarget )
				//indiquer la cible s'il y'en a une !
				this.setLeadSelectionPath( this.getNodeDropTarget() );
		} else {

			// remettre a 'son' etat !
			this.setLeadSelectionPath(m_BeforeDrag);
		}
	}

	public void dropActionChanged( DropTargetDragEvent dtde) {}

	public void dragExit( DropTargetEvent dte) {

		VDebug.println( "JTreeView.dragExit (dtde)" );
		// faut-il remettre a 'son' etat ?
		if( this.hasDropTarget() && m_BeforeDrag != null )
			this.setLeadSelectionPath( m_BeforeDrag );
		// Clearing it makes the next drag entering the tree save a fresh selection.
		m_BeforeDrag = null;
	}

	/**
	 * The saved selection is put back before the drop is handed on, so the document sees the tree
	 * as it was before the hover feedback.
	 */
	public void drop( DropTargetDropEvent dtde) {
		VDebug.println( "JTreeView.drop (dtde)" );
		// son travail est de recuperer les infos, et les transmettre au document de l'arbre

		// remettons la selection d'avant le glisser !
		if( this.hasDropTarget() && m_BeforeDrag != null )
			this.setLeadSelectionPath( m_BeforeDrag );

		// transmettons les donnees deposees au document proprement dit.
		if( this.hasDropTarget() ) {

			// Only a PathsSelection from this JVM is read. Any other transfer ends in
			// UnsupportedFlavorException, which is logged, and nothing is dropped.
			DataFlavor NodeFlavor = PathsSelection.getFlavor();
			PathsSelection source = null;
			boolean done = false;

			try {

				dtde.acceptDrop(dtde.getDropAction());
				source = (PathsSelection)dtde.getTransferable().getTransferData(NodeFlavor);

				// déposons le noeud source à la cible !
				getTreeDoc().drop( source.getDoc(), source.getPaths(), this.getNodeDropTarget());

				// demandons l'update
				getTreeDoc().Notify();
				done = true;

			} catch(IOException ex) {

				VDebug.err("JTreeView.drop : Erreur d'E/S");
				ex.printStackTrace();
			} catch(UnsupportedFlavorException ex) {
				VDebug.err("JTreeView.drop : Pas le bon type d'objet");
			} finally {
				dtde.dropComplete(done);
			}

		} else {
			dtde.rejectDrop();
			VDebug.warn("Pas de cible");
		}

		// detruisons tout
		releaseDropTarget();
		// Cleanup runs on every outcome (success, error or no target), so no state carries into
		// the next drag.
		m_BeforeDrag = null;
	}

	/* données membre */
	ISubject m_Document  = null;
	IView    m_Parent    = null;
	Array    m_Childs    = new Array();
	Mainframe m_Frame    = null;
	TreePath m_DropTarget= null;
	/**
	 * The selection to restore after hover feedback. It is null outside a drag.
	 */
	TreePath m_BeforeDrag= null;

	public Cursor getDragCursor()
	{
		return m_DragCursor;
	}

	public void setDragCursor(Cursor dragCursor)
	{
		m_DragCursor = dragCursor;
	}

	/**
	 * The copy-drop cursor is used by default, whatever action the gesture asks for.
	 */
	private Cursor m_DragCursor = DragSource.DefaultCopyDrop;

}

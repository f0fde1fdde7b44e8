/*
 * Builds the main window's menus, tool bars and commands on top of MainFrameManager, and keeps
 * them up to date. Each command is made under a string id and registered with addCommand. It is
 * then placed into menus and tool bars that are looked up by name, and getCommand and
 * enableCommand later find it again by that id. initializeCommands must run before
 * initCommandListener, which attaches the owning MainFrame as listener to those commands. The
 * updateCommands overloads and updateMenusAccessibility switch commands on or off and set the
 * select, zoom and grid toggles from the current frame or document. Icon paths are static fields
 * filled by loadIcons, and the curve and statistic dialogs are built lazily on first request.
 */
package com.renrirex.ivl.ihm.manager;

import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.ex.MainFrameManager;
import com.renrirex.ihm.ex.commands.commands.UiCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiCommand;
import com.renrirex.ihm.ex.commands.commands.UiStateCommand;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.data.PressePapier;
import com.renrirex.ivl.core.reader.BasicDataReader;
import com.renrirex.ivl.core.reader.IDataReader;
import com.renrirex.ivl.ihm.dialogs.CurveCreationDialog;
import com.renrirex.ivl.ihm.dialogs.StatisticGraphDialog;
import com.renrirex.ivl.ihm.frame.IVLGraphicFrame;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.frame.MainFrame;
import com.renrirex.ivl.ihm.graph.core.Graph2DContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.document.AGraphDocument;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;
import com.renrirex.ivl.ihm.graph.document.HistogramDocument;
import com.renrirex.ivl.ihm.graph.document.SectorDocument;
import com.renrirex.ivl.ihm.graph.manager.Graph2DManager;

import java.awt.Component;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Holds the two lazily built dialogs as per-instance state. The command ids and icon paths are
 * static, so every instance shares them.
 */
public class MainManager extends MainFrameManager {
	
	/**
	 * The parent frame goes to the base class first. The icon mode is set next, and only then is
	 * createManager called, so that mode is already in place while createManager runs.
	 */
	public MainManager (MainFrame parent) {
		super (parent);
		setIconsMode (1);
		createManager ();
	}
	
	/**
	 * Called only from getStatisticDialog while m_StatDlg is still null. It builds the dialog but
	 * does not initialize it; showStatisticDialog does that on every display.
	 */
	private void initializeStatDlg (MainFrame parentFrame) {
		m_StatDlg = new StatisticGraphDialog (parentFrame);
	}
	
	/**
	 * Called only from getCurveDialog on first use. The reader is set before build, so build runs
	 * with a BasicDataReader already attached. The dialog's context is not set here;
	 * showCurveDialog sets it on each call.
	 */
	private void initializeCurveDlg (MainFrame parentFrame) {
		m_CurveDlg = new CurveCreationDialog (parentFrame);
		m_CurveDlg.setReader (new BasicDataReader ());
		m_CurveDlg.build ();
	}
	
	/**
	 * Returns a new BasicDataReader on every call. It is protected, so a subclass can supply a
	 * different reader.
	 */
	protected IDataReader makeDataReader () {
		return new BasicDataReader ();
	}

	/**
	 * Left empty, so this manager sets up no about panel of its own.
	 */
	@Override
	public void initializeAboutPanel () {}
	
	/**
	 * createBars has to run before initializeBars. The initialize methods attach commands to menus
	 * and tool bars by the names createBars registers, such as Fichier and Standard, so those
	 * names must exist first.
	 */
	@Override
	public void initializeCommands () {
		createBars ();
		initializeBars ();
	}
	
	/**
	 * Creates six menus and three tool bars. The strings given here are the keys that addMenuDesc,
	 * addSeparatorMenuDesc and addToolBarElement use later, so renaming a bar means changing every
	 * call that names it.
	 */
	@Override
	protected void createBars () {
		createMenu (null, "Fichier");
		createMenu (null, "Edition");
		createMenu (null, "Insertion");
		createMenu (null, "Utilitaires");
		createMenu (null, "Affichage");
		createMenu (null, "Aide");
		createToolBar ("Standard", true);
		createToolBar ("Objets", false);
		createToolBar ("Utilitaires", true);
	}
	
	/**
	 * Some bars are shared between these methods. initializeFile and initializeEdit both add to
	 * the Standard tool bar, and initializeInsert and initializeEdit both add to Objets. The order
	 * of these calls is therefore the order in which each method's items reach those shared bars.
	 */
	@Override
	protected void initializeBars () {
		initializeFile ();
		initializeInsert ();
		initializeEdit ();
		initializeUtilities ();
		initializeView ();
		initializeHelp ();
	}
	
	/**
	 * Each command goes through the same steps. makeUiCommand builds it from an id, a label, an
	 * icon key and an optional key stroke. addCommand then registers it so getCommand and
	 * enableCommand can find it by id. Finally addMenuDesc, and for some commands
	 * addToolBarElement, place it. Keys use CTRL_MASK, so Ctrl+N, Ctrl+O, Ctrl+S, Ctrl+P and
	 * Ctrl+Q are the file shortcuts.
	 */
	@Override
	protected void initializeFile () {
		UiCommand Cmd = null;
		Cmd = makeUiCommand (s_NewVisu,      "Nouvelle visualisation...", null, 
				             KeyStroke.getKeyStroke (KeyEvent.VK_N, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		Cmd = makeUiCommand (s_OpenVisu,  "Ouvrir visualisation...", s_OpenIcon, 
				             KeyStroke.getKeyStroke (KeyEvent.VK_O, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		addToolBarElement ("Standard", Cmd);
		// Close and Save As get neither icon nor shortcut, and neither is placed on a tool bar.
		Cmd = makeUiCommand (s_CloseVisu,  "Fermer visualisation", null, null);
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		addSeparatorMenuDesc ("Fichier");
		Cmd = makeUiCommand (s_SaveVisu,   "Enregistrer", s_SaveIcon, 
				             KeyStroke.getKeyStroke (KeyEvent.VK_S, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		addToolBarElement ("Standard", Cmd);
		Cmd = makeUiCommand (s_SaveVisuAs, "Enregistrer sous...", null, null);
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		addSeparatorMenuDesc ("Fichier");
		// The group registered under the id NEW becomes one entry in the Fichier menu that holds
		// the two new-graph commands. That same literal string is what the updateCommands
		// overloads pass to enableCommand, so both places must change together.
		UiCmdGroup newGroup = makeUiCmdGroup ("NEW", "Nouveau", s_NewIcon, null, getParentFrame ());
		// Group members are still registered with addCommand so they can be found by id, for
		// example in initCommandListener. Only the group itself is added to the Fichier menu, not
		// each member.
		Cmd = makeUiCommand (s_NewGraph2D, "Nouveau graphique 2D", s_NewIcon, null);
		newGroup.addCommand (Cmd);
		Cmd.setIsButtonLookMouseListener (true);
		addCommand (Cmd);
		Cmd = makeUiCommand (s_NewGraphStat, "Nouveau graphique statistique", s_NewIcon, null);
		newGroup.addCommand (Cmd);
		Cmd.setIsButtonLookMouseListener (true);
		addCommand (Cmd);
		addMenuDesc ("Fichier", newGroup);
		// s_GraphPropertiesIcon is read at the moment this line runs. It holds a path only if
		// loadIcons has already been called, and is null before that.
		Cmd = makeUiCommand (s_PropertyGraph, "Propriétés du graphe...", s_GraphPropertiesIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		addToolBarElement ("Standard", Cmd);
		Cmd = makeUiCommand (s_ExportGraph, "Exporter graphe", null,    null);
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		Cmd = makeUiCommand (s_RemoveGraph, "Supprimer graphe", s_RemoveGraphIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		addToolBarElement ("Standard", Cmd);
		Cmd = makeUiCommand (s_Pagination, "Mise en page...", null, null);
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		Cmd = makeUiCommand (s_PrintGraph,  "Imprimer graphe...", s_PrintIcon, 
				             KeyStroke.getKeyStroke (KeyEvent.VK_P, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		addToolBarElement ("Standard", Cmd);
		addSeparatorMenuDesc ("Fichier");
		Cmd = makeUiCommand (s_Preferences,    "Préférences...", null,   null);
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		Cmd = makeUiCommand (s_Commandes,    "Menus et barres d'outils...", null,   null);
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
		addSeparatorMenuDesc ("Fichier");
		// Exit, like every other Fichier command built here, gets the main frame as its listener
		// in initCommandListener.
		Cmd = makeUiCommand (s_Exit, 		  "Quitter", s_ExitIcon, 
				             KeyStroke.getKeyStroke (KeyEvent.VK_Q, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Fichier", Cmd);
	}

	/**
	 * Opens with a separator on the Standard tool bar. That separator follows the file buttons
	 * because initializeBars calls initializeFile first. Undo and Redo only get their enabled
	 * state and tooltip text later, from updateCommands(Graph2DDocument).
	 */
	@Override
	protected void initializeEdit () {
		UiCommand Cmd = null;
		addSeparatorToolBarDesc ("Standard");
		Cmd = makeUiCommand (s_Undo,  "Annuler", s_UndoIcon, KeyStroke.getKeyStroke (KeyEvent.VK_Z, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Edition", Cmd);
		addToolBarElement ("Standard", Cmd);
		Cmd = makeUiCommand (s_Redo,  "Refaire", s_RedoIcon, KeyStroke.getKeyStroke (KeyEvent.VK_Y, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Edition", Cmd);
		addToolBarElement ("Standard", Cmd);
		addSeparatorMenuDesc ("Edition");
		addSeparatorToolBarDesc ("Standard");
		Cmd = makeUiCommand (s_Cut,  "Couper", s_CutIcon, KeyStroke.getKeyStroke (KeyEvent.VK_X, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Edition", Cmd);
		addToolBarElement ("Standard", Cmd);
		Cmd = makeUiCommand (s_Copy, "Copier", s_CopyIcon, KeyStroke.getKeyStroke (KeyEvent.VK_C, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Edition", Cmd);
		addToolBarElement ("Standard", Cmd);
		Cmd = makeUiCommand (s_Paste,  "Coller", s_PasteIcon, KeyStroke.getKeyStroke (KeyEvent.VK_V, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Edition", Cmd);
		addToolBarElement ("Standard", Cmd);
		addSeparatorMenuDesc ("Edition");
		addSeparatorToolBarDesc ("Standard");
		// Copy figure goes into the menu only. The Graph2D, histogram and sector updates enable
		// it, disableAllNonStandardCommands turns it off, and the frame-level update leaves its
		// state as it was.
		Cmd = makeUiCommand (s_CopyFigure,  "Copier la figure", null, null);
		addCommand (Cmd);
		addMenuDesc ("Edition", Cmd);
		addSeparatorMenuDesc ("Edition");
		// Object properties is the only Edit command placed on the Objets tool bar. It sits after
		// the drawing tools because initializeInsert runs first.
		Cmd = makeUiCommand (s_PropertyObject,  "Propriétés de l'objet...", s_ParameterPropertiesIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Edition", Cmd);
		addToolBarElement ("Objets", Cmd);
	}
	
	/**
	 * Drawing tools go into the Insertion menu and onto the Objets tool bar.
	 * updateCommands(Graph2DDocument) is the only place that enables them, and Equation is the
	 * exception, since it is set false there too. The histogram and sector overloads and
	 * disableAllNonStandardCommands turn them off.
	 */
	protected void initializeInsert () {
		UiCommand Cmd = null;
		Cmd = makeUiCommand (s_Curve,  "Courbe...", s_CurveIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Insertion", Cmd);
		addToolBarElement ("Objets", Cmd);
		Cmd = makeUiCommand (s_Rect,  "Rectangle", s_RectangleIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Insertion", Cmd);
		addToolBarElement ("Objets", Cmd);
		Cmd = makeUiCommand (s_Ellipse, "Ellipse", s_EllipseIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Insertion", Cmd);
		addToolBarElement ("Objets", Cmd);
		Cmd = makeUiCommand (s_Line, "Ligne", s_LineIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Insertion", Cmd);
		addToolBarElement ("Objets", Cmd);
		Cmd = makeUiCommand (s_Arrow, "Flèche", s_ArrowIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Insertion", Cmd);
		addToolBarElement ("Objets", Cmd);
		Cmd = makeUiCommand (s_Text, "Texte", s_TextIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Insertion", Cmd);
		addToolBarElement ("Objets", Cmd);
		Cmd = makeUiCommand (s_Equation, "Equation", s_EquationIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Insertion", Cmd);
		addToolBarElement ("Objets", Cmd);
		// The grid toggle is built with makeUiStateCommand and placed only on the Objets tool bar,
		// with no menu entry. initCommandListener and the Graph2D and histogram updateCommands
		// cast it to UiStateCommand, so it has to stay a state command.
		Cmd = makeUiStateCommand (s_Grid, "Affichage de la grille", s_GridIcon, null);
		addCommand (Cmd);
		addToolBarElement ("Objets", Cmd);
	}
	
	/**
	 * Select, zoom in, zoom out and zoom area are state commands. updateCommands casts all four to
	 * UiStateCommand and activates one of them to match the document's zoom type. The remaining
	 * utilities are plain commands.
	 */
	protected void initializeUtilities () {
		UiCommand Cmd = null;
		// Select is placed only on the Utilitaires tool bar, with no entry in the Utilitaires
		// menu.
		Cmd = makeUiStateCommand (s_Select, "Sélectionner", s_SelectObjectIcon, null);
		addCommand (Cmd);
		addToolBarElement ("Utilitaires", Cmd);
		// VK_ADD and VK_SUBTRACT are the numeric keypad plus and minus keys. The zoom shortcuts
		// are therefore Ctrl with those keypad keys, not the main keyboard ones.
		Cmd = makeUiStateCommand (s_ZoomIn,   "Zoom avant", s_ZoomInIcon, 
				                  KeyStroke.getKeyStroke (KeyEvent.VK_ADD, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Utilitaires", Cmd);
		addToolBarElement ("Utilitaires", Cmd);
		Cmd = makeUiStateCommand (s_ZoomOut,   "Zoom arrière", s_ZoomOutIcon, 
                KeyStroke.getKeyStroke (KeyEvent.VK_SUBTRACT, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Utilitaires", Cmd);
		addToolBarElement ("Utilitaires", Cmd);
		Cmd = makeUiStateCommand (s_ZoomArea, "Zoom zone", s_ZoomZoneIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Utilitaires", Cmd);
		addToolBarElement ("Utilitaires", Cmd);
		Cmd = makeUiCommand (s_ZoomCursor, "Zoom curseurs", s_ZoomCursorIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Utilitaires", Cmd);
		addToolBarElement ("Utilitaires", Cmd);
		Cmd = makeUiCommand (s_ZoomValue, "Zoom valeurs...", s_ZoomOneIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Utilitaires", Cmd);
		addToolBarElement ("Utilitaires", Cmd);
		// Ctrl+Space triggers Pleine échelle. updateCommands enables it for every graph kind, but
		// the Graph2D overload requires a plot.
		Cmd = makeUiCommand (s_ZoomPlain, "Pleine échelle", s_ZoomCurveIcon,
			                 KeyStroke.getKeyStroke (KeyEvent.VK_SPACE, KeyEvent.CTRL_MASK));
		addCommand (Cmd);
		addMenuDesc ("Utilitaires", Cmd);
		addToolBarElement ("Utilitaires", Cmd);
		Cmd = makeUiCommand (s_CenterCursor, "Centrer les curseurs", s_CenterCursorIcon,null);
		addCommand (Cmd);
		addMenuDesc ("Utilitaires", Cmd);
		addToolBarElement ("Utilitaires", Cmd);
		addSeparatorMenuDesc ("Utilitaires");
		addSeparatorToolBarDesc ("Utilitaires");
		// Curve values is set true only where a visible cursor is checked. The frame overload asks
		// the active 2D graph's context, and the Graph2D overload also needs a plot. Every other
		// update turns it off.
		Cmd = makeUiCommand (s_Value, "Valeurs courbes", s_ValCurveIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Utilitaires", Cmd);
		addToolBarElement ("Utilitaires", Cmd);
	}
	
	/**
	 * Shift+F5, Shift+F4 and Shift+F3 trigger cascade, vertical mosaic and horizontal mosaic. The
	 * last item comes from getToolBarsViewCmd, keyed by s_TB, which holds display text rather than
	 * an upper-case id like the other constants.
	 */
	protected void initializeView () {
		UiCommand Cmd = null;
		Cmd = makeUiCommand (s_Casc, "Cascade", null,
			                     KeyStroke.getKeyStroke (KeyEvent.VK_F5, KeyEvent.SHIFT_MASK));
		addCommand (Cmd);
		addMenuDesc ("Affichage", Cmd);
		Cmd = makeUiCommand (s_Vert, "Mosaïque verticale", null,
            				 KeyStroke.getKeyStroke (KeyEvent.VK_F4, KeyEvent.SHIFT_MASK));
		addCommand (Cmd);
		addMenuDesc ("Affichage", Cmd);
		Cmd = makeUiCommand (s_Horiz, "Mosaïque horizontale", null,
        					 KeyStroke.getKeyStroke (KeyEvent.VK_F3, KeyEvent.SHIFT_MASK));
		addCommand (Cmd);
		addMenuDesc ("Affichage", Cmd);
		addSeparatorMenuDesc ("Affichage");
		addMenuDesc ("Affichage", getToolBarsViewCmd (s_TB));
	}
	
	/**
	 * Help topics and the about command get no tool bar place. updateMenusAccessibility keeps the
	 * about command disabled.
	 */
	protected void initializeHelp () {
		UiCommand Cmd = null;
		Cmd = makeUiCommand (s_Aide, "Rubriques d'aide", s_HelpIcon, null);
		addCommand (Cmd);
		addMenuDesc ("Aide", Cmd);
		addSeparatorMenuDesc ("Aide");
		Cmd = makeUiCommand (s_Prop, "A propos de...", null, null);
		addCommand (Cmd);
		addMenuDesc ("Aide", Cmd);
	}
	
	/**
	 * Must run after initializeCommands, because each getCommand call looks up a command created
	 * there by id. It registers the owning frame, cast to MainFrame as the constructor requires,
	 * as listener on each command named below, so menu and tool bar actions reach the frame.
	 */
	public void initCommandListener () {
		MainFrame parent = (MainFrame) this.getParent ();
		getCommand (s_OpenVisu).addCommandListener (parent);
		getCommand (s_SaveVisu).addCommandListener (parent);
		getCommand (s_SaveVisuAs).addCommandListener (parent);
		getCommand (s_CloseVisu).addCommandListener (parent);
		getCommand (s_NewVisu).addCommandListener (parent);
		getCommand (s_Exit).addCommandListener (parent);
		getCommand (s_Preferences).addCommandListener (parent);
		getCommand (s_Commandes).addCommandListener (parent);
		getCommand (s_Pagination).addCommandListener (parent);
		getCommand (s_PrintGraph).addCommandListener (parent);
		getCommand (s_NewGraph2D).addCommandListener (parent);
		getCommand (s_NewGraphStat).addCommandListener (parent);
		getCommand (s_RemoveGraph).addCommandListener (parent);
		getCommand (s_PropertyGraph).addCommandListener (parent);
		getCommand (s_ExportGraph).addCommandListener (parent);
		getCommand (s_Copy).addCommandListener (parent);
		getCommand (s_CopyFigure).addCommandListener (parent);
		getCommand (s_Cut).addCommandListener (parent);
		getCommand (s_Paste).addCommandListener (parent);
		getCommand (s_Undo).addCommandListener (parent);
		getCommand (s_Redo).addCommandListener (parent);
		getCommand (s_PropertyObject).addCommandListener (parent);
		getCommand (s_ZoomIn).addCommandListener (parent);
		getCommand (s_ZoomOut).addCommandListener (parent);
		getCommand (s_ZoomArea).addCommandListener (parent);
		getCommand (s_ZoomValue).addCommandListener (parent);
        getCommand (s_ZoomCursor).addCommandListener (parent);
        getCommand (s_CenterCursor).addCommandListener (parent);
        getCommand (s_ZoomPlain).addCommandListener (parent);
        getCommand (s_Value).addCommandListener (parent);
        getCommand (s_Select).addCommandListener (parent);
        getCommand (s_Curve).addCommandListener (parent);
        getCommand (s_Rect).addCommandListener (parent);
        getCommand (s_Ellipse).addCommandListener (parent);
        getCommand (s_Line).addCommandListener (parent);
        getCommand (s_Arrow).addCommandListener (parent);
        // The line after Text is wired differently. The grid toggle is cast to UiStateCommand and
        // given a state listener instead of a command listener. That works only because
        // initializeInsert builds s_Grid with makeUiStateCommand.
        getCommand (s_Text).addCommandListener (parent);
        ((UiStateCommand) getCommand (s_Grid)).addStateListener(parent);
        getCommand (s_Equation).addCommandListener (parent);
        getCommand (s_Casc).addCommandListener (parent);
        getCommand (s_Vert).addCommandListener (parent);
        getCommand (s_Horiz).addCommandListener (parent);
        getCommand (s_Aide).addCommandListener (parent);
	}
	
	/**
	 * disableAllNonStandardCommands runs first, and application commands are then switched back
	 * on. Several ids are set more than once, and each enableCommand call overwrites the previous
	 * one, so only the last call counts. The visualisation file commands end enabled, while
	 * s_Prop, s_Stat and s_Value end disabled. The parent cast and getContext give the context
	 * used for the frame count.
	 */
	public void updateMenusAccessibility () {
		disableAllNonStandardCommands ();
		MainContext cxt = ((MainFrame) getParent ()).getContext ();
		enableCommand (s_LoadData, true);
		enableCommand (s_NewVisu, false);
		enableCommand (s_OpenVisu, false);
		enableCommand (s_CloseVisu, false);
		enableCommand (s_SaveVisu, false);
		enableCommand (s_SaveVisuAs, false);
		enableCommand (s_NewGraph2D, true);
		enableCommand (s_NewGraphStat, true);
		enableCommand (s_Preferences, true);
		enableCommand (s_Commandes, true);
		enableCommand (s_Exit, true);
		enableCommand (s_Pagination, true);
		// Window arrangement needs more than two graph frames. With getGraphFrameCount() equal to
		// 2, canArrange is false and Cascade and both mosaics stay off. With 3 they turn on.
		boolean canArrange = (cxt.getGraphFrameCount() > 2);
		enableCommand (s_Vert, canArrange);
		enableCommand (s_Horiz, canArrange);
		enableCommand (s_Casc, canArrange);
		enableCommand (s_Aide, true);
		enableCommand (s_Prop, false);
		enableCommand (s_NewVisu, true);
		enableCommand (s_OpenVisu, true);
		enableCommand (s_CloseVisu, true);
		enableCommand (s_SaveVisu, true);
		enableCommand (s_SaveVisuAs, true);
		enableCommand (s_Stat, false);
		enableCommand (s_Prop, false);
		enableCommand (s_Value, false);
	}
	
    /**
     * Turns off graph, object, clipboard, zoom, drawing and arrangement commands. File,
     * preferences, help and exit commands are left as they were. updateMenusAccessibility calls
     * this first so it starts from a known off state before enabling the rest.
     */
    public void disableAllNonStandardCommands () {
    	enableCommand (s_ExportGraph, false);
    	enableCommand (s_PrintGraph, false);
    	enableCommand (s_RemoveGraph, false);
    	enableCommand (s_PropertyGraph, false);
    	enableCommand (s_Cut, false);
    	enableCommand (s_Copy, false);
    	enableCommand (s_CopyFigure, false);
    	enableCommand (s_Paste, false);
    	enableCommand (s_Undo, false);
    	enableCommand (s_Redo, false);
    	enableCommand (s_PropertyObject, false);
    	enableCommand (s_Curve, false);
    	enableCommand (s_Rect, false);
    	enableCommand (s_Ellipse, false);
    	enableCommand (s_Arrow, false);
    	enableCommand (s_Line, false);
    	enableCommand (s_Text, false);
    	enableCommand (s_Equation, false);
    	enableCommand (s_Grid, false);
    	enableCommand (s_Select, false);
    	enableCommand (s_ZoomArea, false);
    	enableCommand (s_ZoomIn, false);
    	enableCommand (s_ZoomOut, false);
    	enableCommand (s_ZoomPlain, false);
    	enableCommand (s_ZoomReal, false);
    	enableCommand (s_ZoomCursor, false);
    	enableCommand (s_ZoomValue, false);
    	enableCommand (s_Value, false);
    	enableCommand (s_CenterCursor, false);
    	enableCommand (s_Casc, false);
    	enableCommand (s_Horiz, false);
    	enableCommand (s_Vert, false);
    }
	
	/**
	 * The context is set on every call, not once at creation, so the dialog always gets whatever
	 * getContext returns at that moment. type is passed straight to show.
	 */
	public void showCurveDialog (int type) {
		getCurveDialog ().setLocationRelativeTo (getParent ());
		getCurveDialog ().setContext (((MainFrame) getParent ()).getContext ());
		getCurveDialog ().show (type);
	}
	
	/**
	 * Lazy: the first call builds the dialog on the window from getParentWindow and caches it in
	 * m_CurveDlg. Every later call returns that same instance.
	 */
	public CurveCreationDialog getCurveDialog () {
		if (m_CurveDlg == null)
			this.initializeCurveDlg ((MainFrame) getParentWindow ());
		return m_CurveDlg;
	}
	
	/**
	 * initialize is called on each display, before setVisible(true), while the instance itself is
	 * built only once by getStatisticDialog.
	 */
	public void showStatisticDialog () {
		getStatisticDialog ().setLocationRelativeTo (getParent ());
		getStatisticDialog ().initialize ();
		getStatisticDialog ().setVisible (true);
	}
	
	/**
	 * Lazy like getCurveDialog: it is built on first request and the cached m_StatDlg is returned
	 * afterwards.
	 */
	public StatisticGraphDialog getStatisticDialog () {
		if (m_StatDlg == null)
			this.initializeStatDlg ((MainFrame) getParentWindow ());
		return m_StatDlg;
	}
	
	/**
	 * Sets commands for a whole graphic frame. Components that are not IVLGraphicPanel are
	 * skipped. Each remaining panel marks its document kind, and Graph2D or histogram panels also
	 * overwrite zoomType, so the last such panel decides the tool mode. For example, panels
	 * [Graph2D in s_ZOOM_IN, Sector, Histogram in s_ZOOM_AREA] set all three flags and give
	 * zoomType s_ZOOM_AREA. With no panels the whole block is skipped.
	 */
	public void updateCommands (IVLGraphicFrame frame) {
		Component [] panels = frame.getGraphicPanels ();
		int count = panels.length;
		if (count > 0) {
			boolean isGraph2D = false;
			boolean isHisto = false;
			boolean isSector = false;
			// Starts at s_ZOOM_NONE, so a frame that holds only sector panels, which set no zoom
			// type here, ends with Select active.
			int zoomType = AGraphDocument.s_ZOOM_NONE;
			for (int i = 0; i < count; i++) {
				Component compo = panels [i];
				if (compo instanceof IVLGraphicPanel) {
					IVLGraphicPanel panel = (IVLGraphicPanel) compo;
					if (panel.getDocument () instanceof Graph2DDocument) {
						isGraph2D = true;
						zoomType = ((AGraphDocument) panel.getDocument ()).getZoomType ();
					}
					else if (panel.getDocument () instanceof HistogramDocument) {
						isHisto = true;
						zoomType = ((AGraphDocument) panel.getDocument ()).getZoomType ();
					}
					else if (panel.getDocument () instanceof SectorDocument)
						isSector = true;
				}
			}
			// File, graph and application commands are enabled whenever the frame has at least one
			// panel, whatever its kind. Undo, redo and clipboard commands are switched off here;
			// only updateCommands(Graph2DDocument) turns them on from document state.
			enableCommand (s_NewVisu, true);
			enableCommand (s_OpenVisu, true);
			enableCommand (s_CloseVisu, true);
			enableCommand (s_SaveVisu, true);
			enableCommand (s_SaveVisuAs, true);
			enableCommand ("NEW", true);
			enableCommand (s_NewGraph2D, true);
			enableCommand (s_NewGraphStat, true);
			enableCommand (s_PropertyGraph, true);
			enableCommand (s_RemoveGraph, true);
			enableCommand (s_ExportGraph, true);
			enableCommand (s_Pagination, true);
			enableCommand (s_PrintGraph, true);
			enableCommand (s_Preferences, true);
			enableCommand (s_Commandes, true);
			enableCommand (s_Exit, true);
			enableCommand (s_Undo, false);
			enableCommand (s_Redo, false);
			enableCommand (s_Cut, false);
			enableCommand (s_Copy, false);
			enableCommand (s_Paste, false);
			// Zoom in, zoom out and full scale go on for any of the three kinds. Zoom area and
			// grid need a Graph2D or histogram panel. Object properties, cursor zoom, value zoom
			// and cursor centring need a Graph2D panel. For a sector-only frame, zoom in, zoom out
			// and full scale are the only zoom commands left on.
			enableCommand (s_PropertyObject, isGraph2D);
			enableCommand (s_ZoomArea, isGraph2D || isHisto);
			enableCommand (s_ZoomIn, isGraph2D || isHisto || isSector);
			enableCommand (s_ZoomOut, isGraph2D || isHisto || isSector);
			enableCommand (s_ZoomCursor, isGraph2D);
			enableCommand (s_ZoomValue, isGraph2D);
			enableCommand (s_ZoomPlain, isGraph2D || isHisto || isSector);
			enableCommand (s_Value, false);
			enableCommand (s_CenterCursor, isGraph2D);
			enableCommand (s_Casc, true);
			enableCommand (s_Horiz, true);
			enableCommand (s_Vert, true);
			enableCommand (s_Select, true);
	        enableCommand (s_Grid, isGraph2D || isHisto);
	        // The casts require these four ids to be state commands. Each listed case activates
	        // one and deactivates the other three. A zoom type not listed in the switch leaves all
	        // four states as they were.
	        UiStateCommand selectCmd = (UiStateCommand) getCommand (s_Select);
	        UiStateCommand zoomAreaCmd = (UiStateCommand) getCommand (s_ZoomArea);
	        UiStateCommand zoomInCmd = (UiStateCommand) getCommand (s_ZoomIn);
	        UiStateCommand zoomOutCmd = (UiStateCommand) getCommand (s_ZoomOut);
	        // 0: selection, 1: zoom zone, 2: zoom avant, 3: zoom arriere
	        switch (zoomType) {
            	case AGraphDocument.s_ZOOM_NONE: {
            		selectCmd.activate ();
            		zoomAreaCmd.deactivate ();
            		zoomInCmd.deactivate ();
            		zoomOutCmd.deactivate ();
            	} 
            	break;
            	case AGraphDocument.s_ZOOM_AREA: {
            		selectCmd.deactivate ();
            		zoomAreaCmd.activate ();
            		zoomInCmd.deactivate ();
            		zoomOutCmd.deactivate ();
            	} 
            	break;
            	case AGraphDocument.s_ZOOM_IN: {
            		selectCmd.deactivate ();
            		zoomAreaCmd.deactivate ();
            		zoomInCmd.activate ();
            		zoomOutCmd.deactivate ();
            	} break;
            	case AGraphDocument.s_ZOOM_OUT: {
            		selectCmd.deactivate ();
            		zoomAreaCmd.deactivate ();
            		zoomInCmd.deactivate ();
            		zoomOutCmd.activate ();
            	}
        	}
		}
		// This check runs even when the frame has no panels. It comes after the block above so it
		// can override the s_Value=false set there: a 2D active graph turns Curve values on
		// exactly when its Graph2DContext reports a visible cursor.
		if (frame.hasActivGraph ()) {
		    IVLGraphicPanel graphPanel = frame.getActiveGraph ();
	        if (graphPanel.getType () == IVLGraphicPanel.s_GRAPHIQUE_2D) {
	            Graph2DContext context = (Graph2DContext) graphPanel.getDocument ().getGraphManager ().getContext ();
	            enableCommand (s_Value, context.isGraphCursorVisible ());
	        }
		}
	}
	
	/**
	 * Sets commands for a Graph2D document. Nearly everything is enabled first, then the commands
	 * that depend on document state are overwritten below, and the later call wins. For example,
	 * with a plot but no visible cursor, ZoomIn stays on while ZoomCursor, CenterCursor and Value
	 * end off. Without a plot every zoom command and Value end off.
	 */
	public void updateCommands (Graph2DDocument doc) {
	    enableCommand (s_NewVisu, true);
        enableCommand (s_OpenVisu, true);
        enableCommand (s_CloseVisu, true);
        enableCommand (s_SaveVisu, true);
        enableCommand (s_SaveVisuAs, true);
        enableCommand ("NEW", true);
        enableCommand (s_NewGraph2D, true);
        enableCommand (s_NewGraphStat, true);
        enableCommand (s_PropertyGraph, true);
        enableCommand (s_RemoveGraph, true);
        enableCommand (s_ExportGraph, true);
        enableCommand (s_Pagination, true);
        enableCommand (s_PrintGraph, true);
        enableCommand (s_Preferences, true);
        enableCommand (s_Commandes, true);
        enableCommand (s_Exit, true);
        enableCommand (s_Undo, true);
        enableCommand (s_Redo, true);
        enableCommand (s_Cut, true);
        enableCommand (s_Copy, true);
        enableCommand (s_Paste, true);
        enableCommand (s_PropertyObject, true);
        enableCommand (s_CopyFigure, true);
        enableCommand (s_Curve, true);
        enableCommand (s_Rect, true);
        enableCommand (s_Ellipse, true);
        enableCommand (s_Line, true);
        enableCommand (s_Arrow, true);
        enableCommand (s_Text, true);
        enableCommand (s_Equation, false);
        enableCommand (s_ZoomArea, true);
        enableCommand (s_ZoomIn, true);
        enableCommand (s_ZoomOut, true);
        enableCommand (s_ZoomCursor, true);
        enableCommand (s_ZoomValue, true);
        enableCommand (s_ZoomPlain, true);
        enableCommand (s_Value, true);
        enableCommand (s_CenterCursor, true);
        enableCommand (s_Casc, true);
        enableCommand (s_Horiz, true);
        enableCommand (s_Vert, true);
        enableCommand (s_Select, true);
        enableCommand (s_Grid, true);
        // The casts assume this document's manager is a Graph2DManager and its context a
        // Graph2DContext. containPlot gates every zoom command, and containCursor additionally
        // gates the cursor-based ones.
        Graph2DManager manager = (Graph2DManager) doc.getGraphManager ();
        Graph2DContext context = (Graph2DContext) manager.getContext ();
        boolean containPlot = context.graphContainPlot ();
        boolean containCursor = context.isGraphCursorVisible ();
        boolean isObjectSelect = false;
        boolean isPlotSelect = false;
        // Without graphic tools both selection flags stay false, so cut, copy and object
        // properties end disabled.
        if (doc.hasGraphicTools ()) {
            GraphCtrl graphCtrl = (GraphCtrl) doc.getGraphicTools ().getController ();
            isObjectSelect = graphCtrl.hasSelections ();
            isPlotSelect = graphCtrl.hasPlotSelected ();
        }
        // Undo and redo follow the action manager's canUndo and canRedo. Their buttons' tooltips
        // take the text the manager returns for the action that would be undone or redone.
        enableCommand (s_Undo, manager.getActionManager ().canUndo ());
        getCommand (s_Undo).getButton ().setToolTipText (manager.getActionManager ().getUndoActionText ());
        enableCommand (s_Redo, manager.getActionManager ().canRedo ());
        getCommand (s_Redo).getButton ().setToolTipText (manager.getActionManager ().getRedoActionText ());
        // Cut and copy need a selected object. Object properties accepts a selected plot or
        // object.
        enableCommand (s_Cut, isObjectSelect);
        enableCommand (s_Copy, isObjectSelect);
        // Paste depends only on the shared PressePapier holding objects, not on this document's
        // selection, so content copied from another document can still be pasted.
        enableCommand (s_Paste, PressePapier.containObjects ());
        enableCommand (s_PropertyObject, isPlotSelect || isObjectSelect);
        enableCommand (s_ZoomArea, containPlot);
        enableCommand (s_ZoomCursor, containPlot && containCursor);
        enableCommand (s_ZoomIn, containPlot);
        enableCommand (s_ZoomOut, containPlot);
        enableCommand (s_ZoomPlain, containPlot);
        enableCommand (s_ZoomReal, containPlot);
        enableCommand (s_ZoomValue, containPlot);
        enableCommand (s_CenterCursor, containPlot && containCursor);
        enableCommand (s_Value, containPlot && containCursor);
        // The grid toggle's activated state follows the page's grid visibility, so the toggle
        // matches whichever document was updated last.
        UiStateCommand gridCommand = (UiStateCommand) getCommand (s_Grid);
        if (doc.getGraphPage ().isGridVisible ())
            gridCommand.activate ();
        else
            gridCommand.deactivate ();
        UiStateCommand selectCmd = (UiStateCommand)getCommand(s_Select);
        UiStateCommand zoomAreaCmd = (UiStateCommand)getCommand(s_ZoomArea);
        UiStateCommand zoomInCmd = (UiStateCommand)getCommand(s_ZoomIn);
        UiStateCommand zoomOutCmd = (UiStateCommand)getCommand(s_ZoomOut);
        // Same four-way choice as in the frame overload, with no default: an unlisted zoom type
        // leaves the four toggles untouched.
        switch (doc.getZoomType ()) {
            case AGraphDocument.s_ZOOM_NONE: {
                selectCmd.activate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.deactivate ();
            } 
            break;
            case AGraphDocument.s_ZOOM_AREA: {
                selectCmd.deactivate ();
                zoomAreaCmd.activate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.deactivate ();
            } 
            break;
            case AGraphDocument.s_ZOOM_IN: {
                selectCmd.deactivate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.activate ();
                zoomOutCmd.deactivate ();
            } break;
            case AGraphDocument.s_ZOOM_OUT: {
                selectCmd.deactivate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.activate ();
            }
        }
	}
	
	/**
	 * Fixed command set for a histogram document, with nothing read from selection, cursors or an
	 * action manager. Undo, clipboard, drawing tools, cursor zoom and value zoom are off. Zoom
	 * area, in, out, full scale and the grid are on. Only the grid state and the active tool mode
	 * are read from the document.
	 */
	public void updateCommands (HistogramDocument doc) {
	    enableCommand (s_NewVisu, true);
        enableCommand (s_OpenVisu, true);
        enableCommand (s_CloseVisu, true);
        enableCommand (s_SaveVisu, true);
        enableCommand (s_SaveVisuAs, true);
        enableCommand ("NEW", true);
        enableCommand (s_NewGraph2D, true);
        enableCommand (s_NewGraphStat, true);
        enableCommand (s_PropertyGraph, true);
        enableCommand (s_RemoveGraph, true);
        enableCommand (s_ExportGraph, true);
        enableCommand (s_Pagination, true);
        enableCommand (s_PrintGraph, true);
        enableCommand (s_Preferences, true);
        enableCommand (s_Commandes, true);
        enableCommand (s_Exit, true);
        enableCommand (s_Undo, false);
        enableCommand (s_Redo, false);
        enableCommand (s_Cut, false);
        enableCommand (s_Copy, false);
        enableCommand (s_Paste, false);
        enableCommand (s_PropertyObject, false);
        enableCommand (s_CopyFigure, true);
        enableCommand (s_Curve, false);
        enableCommand (s_Rect, false);
        enableCommand (s_Ellipse, false);
        enableCommand (s_Line, false);
        enableCommand (s_Arrow, false);
        enableCommand (s_Text, false);
        enableCommand (s_Equation, false);
        enableCommand (s_ZoomArea, true);
        enableCommand (s_ZoomIn, true);
        enableCommand (s_ZoomOut, true);
        enableCommand (s_ZoomCursor, false);
        enableCommand (s_ZoomValue, false);
        enableCommand (s_ZoomPlain, true);
        enableCommand (s_Value, false);
        enableCommand (s_CenterCursor, false);
        enableCommand (s_Casc, true);
        enableCommand (s_Horiz, true);
        enableCommand (s_Vert, true);
        enableCommand (s_Select, true);
        enableCommand (s_Grid, true);
        // Mirrors the page's grid visibility onto the toggle, as the Graph2D overload does.
        UiStateCommand gridCommand = (UiStateCommand) getCommand (s_Grid);
        if (doc.getGraphPage ().isGridVisible ())
            gridCommand.activate ();
        else
            gridCommand.deactivate ();
        UiStateCommand selectCmd = (UiStateCommand)getCommand(s_Select);
        UiStateCommand zoomAreaCmd = (UiStateCommand)getCommand(s_ZoomArea);
        UiStateCommand zoomInCmd = (UiStateCommand)getCommand(s_ZoomIn);
        UiStateCommand zoomOutCmd = (UiStateCommand)getCommand(s_ZoomOut);
        // Without a default case, a zoom type outside the four listed leaves the tool toggles as
        // the previous update set them.
        switch (doc.getZoomType ()) {
            case AGraphDocument.s_ZOOM_NONE: {
                selectCmd.activate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.deactivate ();
            } 
            break;
            case AGraphDocument.s_ZOOM_AREA: {
                selectCmd.deactivate ();
                zoomAreaCmd.activate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.deactivate ();
            } 
            break;
            case AGraphDocument.s_ZOOM_IN: {
                selectCmd.deactivate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.activate ();
                zoomOutCmd.deactivate ();
            } break;
            case AGraphDocument.s_ZOOM_OUT: {
                selectCmd.deactivate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.activate ();
            }
        }
	}
	
	/**
	 * Like the histogram overload, but zoom area and grid are also disabled while zoom in, zoom
	 * out and full scale stay on. The grid toggle's activated state is not touched here, so it
	 * keeps what the previous update set.
	 */
	public void updateCommands (SectorDocument doc) {
	    enableCommand (s_NewVisu, true);
        enableCommand (s_OpenVisu, true);
        enableCommand (s_CloseVisu, true);
        enableCommand (s_SaveVisu, true);
        enableCommand (s_SaveVisuAs, true);
        enableCommand ("NEW", true);
        enableCommand (s_NewGraph2D, true);
        enableCommand (s_NewGraphStat, true);
        enableCommand (s_PropertyGraph, true);
        enableCommand (s_RemoveGraph, true);
        enableCommand (s_ExportGraph, true);
        enableCommand (s_Pagination, true);
        enableCommand (s_PrintGraph, true);
        enableCommand (s_Preferences, true);
        enableCommand (s_Commandes, true);
        enableCommand (s_Exit, true);
        enableCommand (s_Undo, false);
        enableCommand (s_Redo, false);
        enableCommand (s_Cut, false);
        enableCommand (s_Copy, false);
        enableCommand (s_Paste, false);
        enableCommand (s_PropertyObject, false);
        enableCommand (s_CopyFigure, true);
        enableCommand (s_Curve, false);
        enableCommand (s_Rect, false);
        enableCommand (s_Ellipse, false);
        enableCommand (s_Line, false);
        enableCommand (s_Arrow, false);
        enableCommand (s_Text, false);
        enableCommand (s_Equation, false);
        enableCommand (s_ZoomArea, false);
        enableCommand (s_ZoomIn, true);
        enableCommand (s_ZoomOut, true);
        enableCommand (s_ZoomCursor, false);
        enableCommand (s_ZoomValue, false);
        enableCommand (s_ZoomPlain, true);
        enableCommand (s_Value, false);
        enableCommand (s_CenterCursor, false);
        enableCommand (s_Casc, true);
        enableCommand (s_Horiz, true);
        enableCommand (s_Vert, true);
        enableCommand (s_Select, true);
        enableCommand (s_Grid, false);
        UiStateCommand selectCmd = (UiStateCommand)getCommand(s_Select);
        UiStateCommand zoomAreaCmd = (UiStateCommand)getCommand(s_ZoomArea);
        UiStateCommand zoomInCmd = (UiStateCommand)getCommand(s_ZoomIn);
        UiStateCommand zoomOutCmd = (UiStateCommand)getCommand(s_ZoomOut);
        // Zoom area is disabled for sectors, yet a document reporting s_ZOOM_AREA still activates
        // that toggle through this switch.
        switch (doc.getZoomType ()) {
            case AGraphDocument.s_ZOOM_NONE: {
                selectCmd.activate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.deactivate ();
            } 
            break;
            case AGraphDocument.s_ZOOM_AREA: {
                selectCmd.deactivate ();
                zoomAreaCmd.activate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.deactivate ();
            } 
            break;
            case AGraphDocument.s_ZOOM_IN: {
                selectCmd.deactivate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.activate ();
                zoomOutCmd.deactivate ();
            } break;
            case AGraphDocument.s_ZOOM_OUT: {
                selectCmd.deactivate ();
                zoomAreaCmd.deactivate ();
                zoomInCmd.deactivate ();
                zoomOutCmd.activate ();
            }
        }
	}
	
	/**
	 * Built on first request by getCurveDialog and getStatisticDialog, then reused; null means not
	 * yet created.
	 */
	private CurveCreationDialog m_CurveDlg = null;
	private StatisticGraphDialog m_StatDlg = null;
	
	/**
	 * Command ids. Each one created here is passed once to makeUiCommand or makeUiStateCommand and
	 * then used as the lookup key for getCommand and enableCommand. Other code that enables or
	 * listens to a command should use these constants rather than copies of the strings.
	 */
	public static final String s_LoadData = "LOAD_DATA";
	public static final String s_NewVisu = "NEW_FILE";
    public static final String s_OpenVisu = "OPEN_VISU";
    public static final String s_CloseVisu = "CLOSE_VISU";
    public static final String s_SaveVisu = "SAVE_VISU";
    public static final String s_SaveVisuAs = "SAVE_VISU_AS";
    public static final String s_NewGraph2D = "NEW_GRAPH2D_FILE";
    public static final String s_NewGraphStat = "NEW_GRAPHSTAT_FILE";
    public static final String s_PropertyGraph = "PROPERTY_GRAPH";
    public static final String s_ExportGraph = "EXPORT_GRAPH";
    public static final String s_RemoveGraph = "REMOVE_GRAPH";
    public static final String s_Pagination = "PAGINATION";
	public static final String s_PrintGraph = "PRINT_GRAPH";
	public static final String s_Preferences = "PREF_APP";
	public static final String s_Commandes = "COMMANDMANAGER";
	public static final String s_Exit = "QUIT_APP";
	public static final String s_Undo = "UNDO";
	public static final String s_Redo = "REDO";
	public static final String s_Cut = "CUT";
	public static final String s_Copy = "COPY";
	public static final String s_Paste = "PASTE";
	public static final String s_PropertyObject = "PROPERTY_OBJECT";
	public static final String s_CopyFigure = "COPY_FIGURE";
	/**
	 * s_TB is a menu label passed to getToolBarsViewCmd, not an upper-case id like its neighbours.
	 */
	public static final String s_TB = "Barres d'outils";
	public static final String s_TBStd = "STANDARD_TB";
	public static final String s_TBObj = "OBJECTS_TB";
	public static final String s_TBUtil = "UTIL_TB";
	public static final String s_CT = "CURSOR";
	public static final String s_CTPlus = "PLUS_CURSOR";
	public static final String s_CTVert = "VERT_CURSOR";
	public static final String s_CTDuo = "DUO_CURSOR";
	public static final String s_Select = "SELECT";
	public static final String s_Curve = "CURVE";
	public static final String s_Rect = "RECT";
	public static final String s_Ellipse = "ELLIPSE";
	public static final String s_Line = "LINE";
	public static final String s_Arrow = "ARROW";
	public static final String s_Text = "TEXT";
	public static final String s_Equation = "EQUATION";
	public static final String s_Grid = "GRILLE";
	public static final String s_ZoomIn = "ZOOM_IN";
	public static final String s_ZoomOut = "ZOOM_OUT";
	public static final String s_ZoomReal = "ZOOM_REAL";
	public static final String s_ZoomArea = "ZOOM_AREA";
	public static final String s_ZoomCursor = "ZOOM_CURSOR";
	public static final String s_ZoomValue= "ZOOM_VALUE";
	public static final String s_ZoomPlain = "ZOOM_PLAIN";
	public static final String s_CenterCursor = "CENTER_CURSOR";
	public static final String s_Stat = "STAT_VALUE";
    public static final String s_Value = "CURVE_VALUE";
    public static final String s_Casc = "CASCADE";
    public static final String s_Vert = "VERTICALE";
    public static final String s_Horiz = "HORIZONTALE";
    public static final String s_Aide = "AIDE";
    public static final String s_Prop = "APROPOS";
	
	/**
	 * Each icon field is set to s_IconsPath plus a file name, then that same string is passed as
	 * both arguments to IconManager.loadIcon. The field's value can therefore serve as the icon
	 * key given to makeUiCommand. The fields are reassigned on every call, and super.loadIcons
	 * runs only after this class's icons are loaded.
	 */
	@Override
	public void loadIcons () {
	    s_GraphPropertiesIcon = s_IconsPath + "proprietes.gif";
        IconManager.loadIcon (s_GraphPropertiesIcon, s_GraphPropertiesIcon);
        s_RemoveGraphIcon = s_IconsPath + "supprimer.gif";
        IconManager.loadIcon (s_RemoveGraphIcon, s_RemoveGraphIcon);
        s_PrintIcon = s_IconsPath + "imprimer.gif";
        IconManager.loadIcon (s_PrintIcon, s_PrintIcon);
        s_ParameterPropertiesIcon = s_IconsPath + "parametres.gif";
        IconManager.loadIcon (s_ParameterPropertiesIcon, s_ParameterPropertiesIcon);
        s_PlusCursorIcon = s_IconsPath + "curseurs3.gif";
        IconManager.loadIcon (s_PlusCursorIcon, s_PlusCursorIcon);
        s_VertCursorIcon = s_IconsPath + "curseurs2.gif";
        IconManager.loadIcon (s_VertCursorIcon, s_VertCursorIcon);
        s_DuoCursorIcon = s_IconsPath + "curseurs1.gif";
        IconManager.loadIcon (s_DuoCursorIcon, s_DuoCursorIcon);
        s_SelectObjectIcon = s_IconsPath + "selection.gif";
        IconManager.loadIcon (s_SelectObjectIcon, s_SelectObjectIcon);
        s_CurveIcon = s_IconsPath + "courbe.gif";
        IconManager.loadIcon (s_CurveIcon, s_CurveIcon);
        s_RectangleIcon = s_IconsPath + "rectangle.gif";
        IconManager.loadIcon (s_RectangleIcon, s_RectangleIcon);
        s_EllipseIcon = s_IconsPath + "ellipse.gif";
        IconManager.loadIcon (s_EllipseIcon, s_EllipseIcon);
        s_LineIcon = s_IconsPath + "trait.gif";
        IconManager.loadIcon (s_LineIcon, s_LineIcon);
        s_ArrowIcon = s_IconsPath + "fleche.gif";
        IconManager.loadIcon (s_ArrowIcon, s_ArrowIcon);
        s_TextIcon = s_IconsPath + "texte.gif";
        IconManager.loadIcon (s_TextIcon, s_TextIcon);
        s_EquationIcon = s_IconsPath + "equation.gif";
        IconManager.loadIcon (s_EquationIcon, s_EquationIcon);
        s_GridIcon = s_IconsPath + "grille.gif";
        IconManager.loadIcon (s_GridIcon, s_GridIcon);
        s_ZoomInIcon = s_IconsPath + "zoom_in.gif";
        IconManager.loadIcon(s_ZoomInIcon, s_ZoomInIcon);
        s_ZoomOutIcon = s_IconsPath + "zoom_out.gif";
        IconManager.loadIcon(s_ZoomOutIcon, s_ZoomOutIcon);
        s_ZoomZoneIcon = s_IconsPath + "zoom_zone.gif";
        IconManager.loadIcon(s_ZoomZoneIcon, s_ZoomZoneIcon);
        s_ZoomCursorIcon = s_IconsPath + "zoom_curseurs.gif";
        IconManager.loadIcon(s_ZoomCursorIcon, s_ZoomCursorIcon);
        s_ZoomOneIcon = s_IconsPath + "zoom_1.gif";
        IconManager.loadIcon(s_ZoomOneIcon, s_ZoomOneIcon);
        s_ZoomCurveIcon = s_IconsPath + "zoom_courbe.gif";
        IconManager.loadIcon(s_ZoomCurveIcon, s_ZoomCurveIcon);
        s_ValCurveIcon = s_IconsPath + "valeurs.gif";
        IconManager.loadIcon(s_ValCurveIcon, s_ValCurveIcon);
        s_CenterCursorIcon = s_IconsPath + "centre_curseurs.gif";
        IconManager.loadIcon(s_CenterCursorIcon, s_CenterCursorIcon);
        super.loadIcons ();
	}
	
	/**
	 * Classpath-relative prefix without a leading slash. For example, s_IconsPath + "grille.gif"
	 * gives "com/renrirex/ivl/ihm/resources/grille.gif".
	 */
	public static String s_IconsPath = "com/renrirex/ivl/ihm/resources/";
	/**
	 * Static and shared by all instances. Each holds a full classpath path once loadIcons has run,
	 * and null before that, which is what a command built earlier would receive as its icon.
	 */
	public static String s_GraphPropertiesIcon = null;
	public static String s_RemoveGraphIcon = null;
	public static String s_PrintIcon = null;
	public static String s_ParameterPropertiesIcon = null;
	public static String s_PlusCursorIcon = null;
	public static String s_VertCursorIcon = null;
	public static String s_DuoCursorIcon = null;
	public static String s_SelectObjectIcon = null;
	public static String s_CurveIcon = null;
	public static String s_RectangleIcon = null;
	public static String s_EllipseIcon = null;
	public static String s_LineIcon = null;
	public static String s_ArrowIcon = null;
	public static String s_TextIcon = null;
	public static String s_EquationIcon = null;
	public static String s_GridIcon = null;
	public static String s_ZoomInIcon = null;
	public static String s_ZoomOutIcon = null;
	public static String s_ZoomZoneIcon = null;
	public static String s_ZoomCursorIcon = null;
	public static String s_CenterCursorIcon = null;
	public static String s_ZoomOneIcon = null;
	public static String s_ZoomCurveIcon = null;
	public static String s_ValCurveIcon = null;

}

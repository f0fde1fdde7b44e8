/*
 * Runs the main application window: it builds the menus, tool bars, status bar and the
 * internal-frame desktop, then turns menu, tool-bar and popup commands into calls on the shared
 * MainContext and its active graph frame. Startup is one ordered pass in create(), and most
 * handlers need the context, manager, status bar and desktop that pass sets up. Most graph
 * commands check for an active frame and forward to it, and the zoom-mode commands are kept
 * exclusive of each other and of SELECT. Visualisations are opened and saved as an XML node tree
 * through XMLObjectSerializer and EnvironnementBuilder, and the context keeps the current file.
 */
package com.renrirex.ivl.ihm.frame;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.utils.PagePrinter;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.io.FileFilterEx;
import com.renrirex.ihm.ex.commands.commands.UiStateCommand;
import com.renrirex.ihm.ex.commands.event.CommandEvent;
import com.renrirex.ihm.ex.commands.event.StateCmdGroupEvent;
import com.renrirex.ihm.ex.commands.event.StateCommandEvent;
import com.renrirex.ihm.ex.commands.event.iCommandListener;
import com.renrirex.ihm.ex.commands.event.iStateCmdGroupListener;
import com.renrirex.ihm.ex.commands.event.iStateCommandListener;
import com.renrirex.ihm.layers.ToolBarLayout;
import com.renrirex.ivl.core.IVLTools;
import com.renrirex.ivl.core.data.MainContext;
import com.renrirex.ivl.core.uid.VisuUIDManager;
import com.renrirex.ivl.core.uid.handler.VisuHandler;
import com.renrirex.ivl.ihm.components.StatusBar;
import com.renrirex.ivl.ihm.dialogs.CurveCreationDialog;
import com.renrirex.ivl.ihm.manager.MainManager;
import com.renrirex.ivl.ihm.manager.PreferencesManager;
import com.renrirex.ivl.ihm.xml.EnvironnementBuilder;
import com.renrirex.serialization.XMLObjectSerializer;
import com.renrirex.serialization.tree.ObjectNode;
import com.renrirex.uid.UIDManager;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.print.PrinterJob;
import java.io.File;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;
import javax.swing.filechooser.FileFilter;

/**
 *
 * Classe de l'IHM Principale
 * 
 */
public class MainFrame extends JFrame 
                                          implements
                                              iCommandListener,
                                              iStateCmdGroupListener,
                                              iStateCommandListener,
                                              ActionListener
{
    /**
     * Builds the application frame when the working directory is available.
     *
     * @param exit
     * @return true if the frame was built
     */
    public boolean create(boolean exit)
    {
        // Stays false, and nothing is built, when IVLTools.getWorkingPath() returns null, so the
        // caller can tell that the frame was not set up.
        boolean result = false; 
        if (hasEnvironnementDirectory()) 
        {
         // Permet d'établir un dossier principal pour les icones.
            // Le nom du fichier icone est du type relatif -> //icons/name.gif.
            IconManager.addIconsFolder("./icons");
            // The UID manager is set up before the context, and the manager is created before
            // initComponents and initListener, because both of those only do their work when
            // hasManager() is true. The exit flag is passed on to MainContext.initialize.
            initUIDManager();
            initContext(exit);
            
            initManager();
            initComponents();
            initPreferences();
            initListener();
          // Dans l'ordre
            initDesktop();
            initPopup();
            initCurveDialog();
            initCursor();    
            // Sets a fixed size after the pack() done in initComponents, so the packed size is
            // replaced.
            setSize(900, 720);
            result = true;
        } 
        return result;
    }
    
    /**
     * 
     * @param e
     * 
     * @see com.renrirex.ihm.ex.commands.event.iCommandListener#commandActivated(com.renrirex.ihm.ex.commands.event.CommandEvent)
     */
    @Override
    public void commandActivated(CommandEvent e) 
    {
        // Every test below is a separate if, so the command string is compared with each case in
        // turn, and a command that matches no case only reaches the context update at the end.
        // NEW_GRAPH2D_FILE and LOAD_DATA both open the curve dialog.
        if (e.getActionCommand().equals("NEW_FILE")) 
        {
            onNewVisu();
        }
        if (e.getActionCommand().equals("OPEN_VISU")) 
        {
            onOpenVisu();
        }
        if (e.getActionCommand().equals("CLOSE_VISU")) 
        {
            onCloseVisu();
        }
        if (e.getActionCommand().equals("SAVE_VISU")) 
        {
            onSaveVisu();
        }
        if (e.getActionCommand().equals("SAVE_VISU_AS")) 
        {
            onSaveAsVisu();
        }
        if (e.getActionCommand().equals("QUIT_APP")) 
        {
            onApplicationExit();
        }
        if (e.getActionCommand().equals("PAGINATION")) 
        {
            onPagination();
        }
        if (e.getActionCommand().equals("PREF_APP")) 
        {
            onPreferences();
        }
        if (e.getActionCommand().equals("COMMANDMANAGER")) 
        {
            // Shows the command manager and then rebuilds the menu bar and tool bars, so any
            // command changes made in the manager are reflected. validate() lays the content pane
            // out again after the tool bar is swapped.
            getManager().setVisible(true);
            updateMenus();
            validate();
        }
        if (e.getActionCommand().equals("AIDE")) 
        {
            onHelp();
        }
        if (e.getActionCommand().equals("EXPORT_GRAPH")) 
        {
            onExport();
        }
        if (e.getActionCommand().equals("NEW_GRAPH2D_FILE")) 
        {
            onLoadData();
        }
        if (e.getActionCommand().equals("NEW_GRAPHSTAT_FILE")) 
        {
            getManager().showStatisticDialog();
        }
        if (e.getActionCommand().equals("PROPERTY_GRAPH")) 
        {
            onGraphProperty();
        }
        if (e.getActionCommand().equals("PRINT_GRAPH")) 
        {
            onPrint();
        }
        if (e.getActionCommand().equals("REMOVE_GRAPH")) 
        {
            onCloseGraph();
        }
        if (e.getActionCommand().equals("LOAD_DATA")) 
        {
            onLoadData();
        }
        if (e.getActionCommand().equals("PROPERTY_OBJECT")) 
        {
            onPropertyObject();
        }
        if (e.getActionCommand().equals("ZOOM_VALUE")) 
        {
            onZoom("ZOOM_VALUE", "Zoom valeurs");
        }
        if (e.getActionCommand().equals("ZOOM_CURSOR")) 
        {
            onZoom("ZOOM_CURSOR", "Zoom curseurs");
        }
        if (e.getActionCommand().equals("CENTER_CURSOR")) 
        {
            onZoom("CENTER_CURSOR", "Centrer les curseurs");
        }
        if (e.getActionCommand().equals("ZOOM_PLAIN")) 
        {
            // The command name ZOOM_PLAIN is sent on as the zoom action ZOOM_REAL, which onZoom
            // routes to the active graph's view.
            onZoom("ZOOM_REAL", "Zoom échelle");
        }
        if (e.getActionCommand().equals("CURVE")) 
        {
            onCurveInsertion();
        }
        if (e.getActionCommand().equals("RECT")) 
        {
            // The integer codes are passed unchanged to the active frame's onInsertObject; the
            // label string is only given to this class's onInsertObject.
            onInsertObject(0,"Rectangle");        
        }
        if (e.getActionCommand().equals("ELLIPSE")) 
        {
            onInsertObject(3,"Ellipse");       
        }
        if (e.getActionCommand().equals("LINE")) 
        {
            onInsertObject(4,"Ligne");
        }
        if (e.getActionCommand().equals("ARROW")) 
        {
            onInsertObject(5,"Flèche");
        }
        // Texte à voir comment prendre
        if (e.getActionCommand().equals("TEXT")) 
        {
            onInsertObject(8,"Texte");
        }
        if (e.getActionCommand().equals("EQUATION")) 
        {
            onInsertObject(9,"Equation");
        }     
        // Undo, redo, cut and paste only run when there is an active frame; otherwise the command
        // does nothing apart from the context update below.
        if (e.getActionCommand().equals("UNDO") && getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onUndo();
        }
        if (e.getActionCommand().equals("REDO")&& getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onRedo();
        }
        if (e.getActionCommand().equals("CUT")&& getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onCut();
        }
        // COPY_FIGURE is only tested in the else branch, so one event never triggers both copy
        // paths.
        if (e.getActionCommand().equals("COPY")) 
        {
            if(getContext().hasActiveFrame())
            {
                getContext().getActiveFrame().onCopy();
            }                     
        }
        else
        {
            if (e.getActionCommand().equals("COPY_FIGURE")&& getContext().hasActiveFrame()) 
            {
                getContext().getActiveFrame().onCopyFigure();
            }            
        }
        if (e.getActionCommand().equals("PASTE")&& getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onPaste();
        }
        if (e.getActionCommand().equals("CASCADE")) 
        {
            tileAllWindows(); 
        }
        if (e.getActionCommand().equals("VERTICALE")) 
        {
            verticalMosaicWindows();  
        }
        if (e.getActionCommand().equals("HORIZONTALE")) 
        {
            horizontalMosaicWindows();      
        }  
        if (e.getActionCommand().equals("CURVE_VALUE")) 
        {
            onShowCurveValue();
        } 
        // After any command, including an unknown one, the context is refreshed once whenever a
        // context exists.
        if (hasContext()) 
        {
            getContext().update();
        }     
   }    
   
   /**
    *  
    * @param e
    * 
    * @see com.renrirex.ihm.ex.commands.event.iStateCmdGroupListener#stateChanged(com.renrirex.ihm.ex.commands.event.StateCmdGroupEvent)
    */
    @Override
    public void stateChanged(StateCmdGroupEvent e) 
    {
        // Group events only handle the grid toggle, taking its visibility from the group's active
        // state.
        if (e.getActionCommand().equals("GRILLE")) 
        {
            onGridVisibility(e.getActiveState().isActive());
        } 
    }
    
  /**
   * 
   * @param e
   * 
   * @see com.renrirex.ihm.ex.commands.event.iStateCommandListener#stateChanged(com.renrirex.ihm.ex.commands.event.StateCommandEvent)
   */
    @Override
    public void stateChanged(StateCommandEvent e) 
    {
        // ZOOM_AREA, ZOOM_IN and ZOOM_OUT are exclusive modes. Turning one on deactivates SELECT
        // and the other two, and turning it off sends a null zoom action and turns SELECT back on.
        // The getCommand results are cast to UiStateCommand, so these names must be registered
        // with that type.
        if (e.getActionCommand().equals("GRILLE")) 
        {
            onGridVisibility(e.getStateCommand().isActive());
        }
        if (e.getActionCommand().equals("ZOOM_AREA")) 
        {
            if (e.getStateCommand().isActive()) {
              // The state command is ZOOM_AREA, but the zoom action forwarded to the frame is
              // ZOOM_ZONE.
              onZoom("ZOOM_ZONE", "Zoom par zone");
              ((UiStateCommand)getManager().getCommand("SELECT")).deactivate();
              ((UiStateCommand)getManager().getCommand("ZOOM_IN")).deactivate();
              ((UiStateCommand)getManager().getCommand("ZOOM_OUT")).deactivate();
          }
            else {
                // A null action is forwarded straight to the active frame by onZoom. The status
                // text is the status bar's default state.
                onZoom(null,getStatusBar().getDefaultState());
                ((UiStateCommand)getManager().getCommand("SELECT")).activate();
            }
        }
        // compareTo(...)==0 gives the same match as equals for these strings.
        if (e.getActionCommand().compareTo("ZOOM_IN")==0) 
        {
            if (e.getStateCommand().isActive()) 
            {
                onZoom("ZOOM_IN","Zoom avant");
                ((UiStateCommand)getManager().getCommand("SELECT")).deactivate();
                ((UiStateCommand)getManager().getCommand("ZOOM_AREA")).deactivate();
                ((UiStateCommand)getManager().getCommand("ZOOM_OUT")).deactivate();
            }
            else 
            {
                onZoom(null,getStatusBar().getDefaultState());
                ((UiStateCommand)getManager().getCommand("SELECT")).activate();
            }
        }
        if (e.getActionCommand().compareTo("ZOOM_OUT")==0) 
        {
            if (e.getStateCommand().isActive()) 
            {
                onZoom("ZOOM_OUT","Zoom arrière");
                ((UiStateCommand)getManager().getCommand("SELECT")).deactivate();
                ((UiStateCommand)getManager().getCommand("ZOOM_AREA")).deactivate();
                ((UiStateCommand)getManager().getCommand("ZOOM_IN")).deactivate();
            }
            else 
            {
                onZoom(null,getStatusBar().getDefaultState());
                ((UiStateCommand)getManager().getCommand("SELECT")).activate();
            }
        }
        // Choosing SELECT turns off all three zoom modes, turns SELECT on, and resets the frame's
        // zoom mode with a null action.
        if (e.getActionCommand().equals("SELECT")) 
        {
            ((UiStateCommand)getManager().getCommand("ZOOM_AREA")).deactivate();
            ((UiStateCommand)getManager().getCommand("ZOOM_IN")).deactivate();
            ((UiStateCommand)getManager().getCommand("ZOOM_OUT")).deactivate();
            ((UiStateCommand)getManager().getCommand("SELECT")).activate();
            onZoom(null,getStatusBar().getDefaultState());
        }
    }
    
    /**
     *  
     * @param e action event
     */
    @Override
    public void actionPerformed(ActionEvent e) 
    {
        // Handles only the desktop popup items; initPopup gives each item one of these action
        // command strings.
        if (e.getActionCommand().compareTo("PREFERENCES")==0) 
        {
            onPreferences();
        }
        if (e.getActionCommand().compareTo("NEW_GRAPH_2D")==0) 
        {
            onLoadData();
        }
        if (e.getActionCommand().compareTo("NEW_GRAPH_STAT")==0) 
        {
            getManager().showStatisticDialog();
        }
        if (e.getActionCommand().compareTo("HORIZONTALE")==0) 
        {
            horizontalMosaicWindows();
        }
        if (e.getActionCommand().compareTo("VERTICALE")==0) 
        {
            verticalMosaicWindows();
        }
        if (e.getActionCommand().compareTo("CASCADE")==0) 
        {
            tileAllWindows();
        }
    }
    
  /**
   * <p>
   * Called when the application is closed.<br>
   * </p>
   */
    public void onApplicationExit()
    {
        // When the context allows exit, all graph frames are closed before the JVM stops with
        // status 0. Otherwise the window is only hidden, and the process and its frames stay
        // alive.
        if (getContext().isExitable()) 
        {
            getContext().closeAllFrame();
            System.exit(0);
        }
        else{
            setVisible(false);
        }
    }
    
  /**
   * <p>
   * Switches context to "Preferences" mode.<br>
   * Calls for display and update of the "Preferences" dialog.<br>
   * </p>
   */
    public void onPreferences()
    {
        if (hasPreferencesManager()) 
        {
            // The status bar shows the preferences state while the dialog runs and is set back to
            // its default after showDialog returns.
            getStatusBar().setState("Préférences");
            getPreferencesManager().showDialog(false);
            getStatusBar().setStateToDefault();
        }
    }
    
    public void onHelp()
    {
    }
    
    /**
     * Export is delegated to the active graph frame and does nothing when there is none.
     */
    public void onExport()
    {
      if (getContext().hasActiveFrame()) 
      {
        getContext().getActiveFrame().onExport();
    }
    }
    
  /**
   * 
   * @param parent
   * @param root
   * @param filter
   * @param allFileEnable
   * @param checkExtension
   * @return the chosen file
   */
    protected File chooseFileToSave(Component parent,File root,
        FileFilter[] filter, boolean allFileEnable, boolean checkExtension)
    {
        // Delegates to SwingUtilitiesEx; onSaveAsVisu treats a null result as a cancelled choice.
        return SwingUtilitiesEx.chooseFileToSave(parent,
            root,
            filter,
            allFileEnable,
            checkExtension);
    }
        
    public void onPagination()
    { 
        // The shared attribute set is passed to pageDialog, which writes the user's page choices
        // back into it, so they are kept for later dialogs.
        getStatusBar().setState("Mise en page");
        getPrinter().pageDialog(getPrintAttributeSet());
        getStatusBar().setStateToDefault();
    }
        
  /**
   * 
   * @param position
   */
    public void onShowPopup(VPoint position)
    {
        // The Affichage submenu is disabled unless the context reports a graph frame. The popup is
        // shown at the click point in desktop coordinates, with the fractional parts truncated to
        // int.
        m_Affichage.setEnabled(getContext().hasGraphFrame());
        m_PopupMenu.show(getDesktop(),
            (int)position.getX(),
            (int)position.getY());
    }
        
  /**
   * 
   * @param type
   * @return
   */
    public int onNewGraph(int type)
    {
        // The -1 start value is always replaced by the context's result, so the return value is
        // whatever MainContext.onNewGraph gives.
        int result = -1;
        result = getContext().onNewGraph(type);
        return result;
    }
    
    /**
     * 
     * @param type
     * @return
     */
    public IVLGraphicPanel makeGraphicComponent(int type)
    {
        // Each panel gets this frame's preferences manager and context, so initPreferences and
        // initContext must have run first.
        return new IVLGraphicPanel(type,
            getPreferencesManager(),
            getContext());
    }
    
    public IVLGraphicFrame makeGraphicFrame()
    {
        // The new frame is linked back to this window through setApplicationFrame so it can reach
        // the application.
        IVLGraphicFrame result = new IVLGraphicFrame();
        result.setApplicationFrame(this);
        return result;
    }
        
    public void onCloseGraph()
    {
        // Closing is left to the context, with no check here for an active frame.
        getContext().closeFrame();
    }
        
    public void onGraphProperty()
    {
        if (getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onGraphProperty();
        }
    }
    
    public void onLoadData()
    {
        if (hasManager()) 
        {
            // Opens the curve dialog in add mode, and only when a manager exists.
            getManager().showCurveDialog(CurveCreationDialog.s_CURVE_ADD);
        }
    }
    
    public void onZoom(String zoomAction, String status)
    {
        // The frame is read before the hasActiveFrame check, but it is only used inside that
        // check. ZOOM_VALUE, ZOOM_CURSOR, ZOOM_REAL and CENTER_CURSOR go to the active graph's
        // document view. Any other action, including ZOOM_IN, ZOOM_OUT, ZOOM_ZONE and null, goes
        // to the frame itself.
        IVLGraphicFrame frame = getContext().getActiveFrame();
        if (getContext().hasActiveFrame()) 
        {
            if (zoomAction == null)
            {
                frame.forwardAction(IVLGraphicFrame.s_ZOOM_ACTION,
                    zoomAction);
            }
            else
            {
                if (zoomAction.compareTo("ZOOM_VALUE")!=0 &&
                    zoomAction.compareTo("ZOOM_CURSOR")!=0 &&
                    zoomAction.compareTo("ZOOM_REAL")!=0 &&
                    zoomAction.compareTo("CENTER_CURSOR")!=0)
                {
                    frame.forwardAction(IVLGraphicFrame.s_ZOOM_ACTION,
                        zoomAction);
                }
                else
                {
                    // A view-level zoom needs an active graph inside the frame; without one the
                    // action is dropped.
                    if (frame.hasActivGraph())
                    {
                        frame.getActiveGraph().
                            getDocument().
                            getView().forwardAction(IVLGraphicFrame.s_ZOOM_ACTION,
                            zoomAction);
                    }
                }
            }
        }
    }
    
    public void onInsertObject(int type,String status)
    {
        if (getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onInsertObject(type);
        }
    }
        
    /**
     * Both the single state command and the group event come here, and the value is passed on only
     * when there is an active frame.
     */
    public void onGridVisibility(boolean visible)
    {
        if (getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onGrid(visible);
        }
    }
        
    public void onCurveInsertion()
    {
        if (getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onCurveInsert();
        }
    }
        
    public void onPrint()
    {
        if (getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onPrint();
        }
    }
        
    public void onShowCurveValue()
    {
        if (getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onCurveValues();
        }
    }
        
    public void onPropertyObject()
    {
        if (getContext().hasActiveFrame()) 
        {
            getContext().getActiveFrame().onSelectionProperty();
        }
    }
    
    public boolean onNewVisu()
    {
        // A new visualisation is an empty one: all frames are closed and the file is cleared, so
        // the result is always true.
        return onCloseVisu();
    }
        
  /**
   * Reads the chosen visualisation file (the ENVIRONNEMENT node tree in XML) and rebuilds its
   * graph frames in place of the open ones.
   */
    public boolean onOpenVisu()
    {
        // A null file means the open dialog was cancelled, and nothing is changed.
        File file = SwingUtilitiesEx.chooseFileToOpen(this, IVLTools.getWorkingDirectory(), s_VisuFilters, true);
        if (file == null)
            return false;
        try
        {
            XMLObjectSerializer serializer = new XMLObjectSerializer();
            serializer.setFile(file);
            // The file is parsed before the open frames are closed, so an unreadable file leaves
            // the current visualisation in place. A failure later on, in the builder, happens
            // after the frames have been closed.
            serializer.read();
            onCloseVisu();
            // The root node is cast to ObjectNode; a ClassCastException here is caught below like
            // any other error and reported as an invalid visualisation.
            EnvironnementBuilder.createEnvironnementFromNode(this, (ObjectNode)serializer.getRootNode());
            // The file is recorded only after the environment has been rebuilt, so later saves go
            // back to this file.
            getContext().setVisuFile(file);
            return true;
        }
        catch (Exception ex)
        {
            SwingUtilitiesEx.showError(this, "Le fichier " + file.getName() + " n'est pas une visualisation valide.");
            return false;
        }
    }
    
    public boolean onCloseVisu()
    {
        // Closes every frame and forgets the file, so the next save asks for a new name.
        getContext().closeAllFrame();
        getContext().setVisuFile(null);
        return true;
    }
    
    public boolean onSaveVisu()
    {
        // With no current file, saving falls back to Save As, which asks for a file and then comes
        // back here.
        if (!getContext().hasVisuFile())
            return onSaveAsVisu();
        try
        {
            XMLObjectSerializer serializer = new XMLObjectSerializer();
            serializer.setFile(getContext().getVisuFile());
            // The node tree is built from the live environment at save time and written to the
            // context's current file.
            serializer.setRootNode(EnvironnementBuilder.createNodeFromEnvironnement(this));
            serializer.write();
            // The modified flag is cleared only after write() returns without an exception. On
            // failure it stays set and the error dialog shows the exception message.
            getContext().setModified(false);
            return true;
        }
        catch (Exception ex)
        {
            SwingUtilitiesEx.showError(this, "Impossible d'enregistrer " + getContext().getVisuFile().getName() + " : " + ex.getMessage());
            return false;
        }
    }
    
    public boolean onSaveAsVisu()
    {
        // Offers the .xml visualisation filter with extension checking. A cancelled dialog returns
        // false and keeps the previous file.
        File file = chooseFileToSave(this, IVLTools.getWorkingDirectory(), s_VisuFilters, true, true);
        if (file == null)
            return false;
        // The new file is kept even if the save below fails.
        getContext().setVisuFile(file);
        return onSaveVisu();
    }
        
  /**
   * Arranges the internal frames in cascade.
   */
    public void tileAllWindows()
    {
        // The selected frame is saved and set again afterwards, so the cascade keeps the current
        // selection.
        JInternalFrame selected = getDesktop().getSelectedFrame();
        int pFrameCount = getDesktop().getAllFrames().length; 
        int width = 700;
        int height = 500; // A calculer pour utilisation optimum
        
        int i = 0;
        JInternalFrame[] frames = getDesktop().getAllFrames();
        JInternalFrame current = null;

        // Walks the frame array from last to first, moving each frame 30 pixels further down and
        // right and giving it a fixed 700x500 size. With 3 frames, frames[2] goes to (0,0),
        // frames[1] to (30,30) and frames[0] to (60,60).
        for (i=pFrameCount;i>0;i--){
            current = frames[i-1];
            current.reshape((pFrameCount-i)*30,
                (pFrameCount-i)*30,
                width,
                height);
      
        }   
        getDesktop().setSelectedFrame(selected);  
        updateAllGraph();
    }
        
    public void verticalMosaicWindows()
    {
        // The selected frame is re-activated through the desktop manager after the layout; the
        // horizontal variant does not do this.
        JInternalFrame selected = getDesktop().getSelectedFrame();
        mosaicWindows(true);
        if (selected != null) 
        {
           getDesktop().getDesktopManager().activateFrame(selected);   
        }
        updateAllGraph();
    }
    
    public void horizontalMosaicWindows() 
    {
        mosaicWindows(false);
        updateAllGraph();
    }
    
    private void updateAllGraph()
    {
    }
    
    /**
     * Arranges the internal frames as a mosaic.
     * 
     * @param isVertical
     */
    private void mosaicWindows(boolean isVertical){
        //get the number of frame opened
        int pFrameCount = getDesktop().getAllFrames().length; 
        // pColNb is the number of columns. Each column's height is split among its frames.
        int pWidth = 0,pHeight = 0;
        int pPosX = 0,pPosY = 0;
        int pLineNb = 0,pColNb = 0;

        // Nothing to arrange
        if (pFrameCount == 0)
            return;

        // In vertical mode the row count is floor(sqrt(n)) and the columns are n divided by that.
        // In horizontal mode the column count is floor(sqrt(n)). With 3 frames, vertical gives 1
        // row and 3 columns, and horizontal gives 1 column of 3 stacked frames.
        if (isVertical){
            pLineNb = (int) Math.floor(Math.sqrt(pFrameCount));
            pColNb = (int) Math.floor(pFrameCount/pLineNb);
        }
        else{
            pColNb = (int) Math.floor(Math.sqrt(pFrameCount));
            pLineNb = (int) Math.floor(pFrameCount/pColNb);
        }
        // All columns share the same width, the desktop width divided by the column count,
        // truncated by integer division.
        pWidth =getDesktop().getWidth() / pColNb;
        
        //frame to work with
        JInternalFrame[] frames = getDesktop().getAllFrames();

        int pSize=frames.length;
        int i = 0,tempNb= 0;
        JInternalFrame current = null;
        // Each pass fills one column. tempNb is the remaining frame count divided by the remaining
        // column count, so leftover frames go to the later columns. With 5 frames vertically there
        // are 2 columns: the first gets 5/2=2 frames, and then 3/1=3 frames go in the second.
        for (int begin=0;begin<pSize;begin+=tempNb){
            //number of frame for this col
            if (pFrameCount == pColNb)//Dernière colonne
                tempNb =  pFrameCount/pColNb;
            else
                tempNb =  pFrameCount/pColNb;

            // Each frame in the column gets an equal share of the desktop height, and the frames
            // are stacked from the top.
            pHeight =getDesktop().getHeight() / (tempNb);
            for (i=begin;i<begin+tempNb;i++){
                current = frames[i];
                current.reshape(pPosX,pPosY,pWidth,pHeight);
                pPosY += pHeight;
                pFrameCount--;
            }
            // Going to the next column lowers the remaining column count, moves back to the top,
            // and shifts right by one column width.
            pColNb--;
            pPosY = 0;
            pPosX += pWidth;
        }
    }
    
    /**
     * Rebuilds the menu bar and the tool bars.
     */
    public void updateMenus()
    {
        // Rebuilds the menu bar, then drops the old tool bar from the content pane and clears the
        // reference before deciding whether a new one is needed.
        setJMenuBar(getManager().createMenuBar());
        if (hasToolBar()) 
        {
            getContentPane().remove(getToolBar());
        }
        setToolBar(null);
        // A tool bar is added at North only when the manager defines tool bars and the container
        // built has at least one component. Otherwise the reference stays null, so hasToolBar()
        // reports false.
        if (getManager().getNbToolBars() != 0) 
        {
            getManager().createToolBars();
            setToolBar(getManager().getToolBarContainer());
            getToolBar().setBorder(BorderFactory.createEmptyBorder());
            if(getToolBar().getComponentCount() != 0)
            {
                getContentPane().add(getToolBar(),"North");    
            }                  
            else
            {
                setToolBar(null);
            }
        }
    }
    
    protected void initDesktop(){
        // The desktop is stored with setDesktop only after its mouse listener is attached, at the
        // end of this method.
        JDesktopPane desktop = new JDesktopPane();
        desktop.setBorder(BorderFactory.createLoweredBevelBorder());
        if (hasPreferencesManager()) 
        {
        }
        getContentPane().add(desktop);
        desktop.addMouseListener(new MouseAdapter()
        {
            // A single click with the right button (BUTTON3) opens the popup at the click point,
            // in desktop coordinates.
            @Override
            public void mouseClicked(MouseEvent e)
            {
            // simple clic droit
                if(e.getClickCount() == 1 && (e.getModifiers() & InputEvent.BUTTON3_MASK)==InputEvent.BUTTON3_MASK)
                {
                    onShowPopup(new VPoint(e.getX(),e.getY()));
                }
            }
        });
        setDesktop(desktop);
      }
        
    protected void initPreferences() 
    {
      // The preferences manager is created after initComponents in create(), and
      // makeGraphicComponent and onPreferences depend on it.
      setPreferencesManager(new PreferencesManager(this));
    }
    
    protected void initComponents()
    {
        // The status bar is created here whether or not a manager exists. Only with a manager are
        // the menu bar, the tool bars and both bars' placement in the content pane set up.
        setStatusBar(new StatusBar());
        if (hasManager()) 
        {
            setJMenuBar(getManager().createMenuBar());
            if (hasToolBar()) 
            {
                // Removing the existing bars first keeps them from being added twice when this
                // method runs on a frame that already has them.
                getContentPane().remove(getToolBar());
            }
            else
            {
                setToolBar(new JPanel());
            }
            if (hasStatusBar()) 
            {
                getContentPane().remove(getStatusBar());
            }
            else
            {
                setStatusBar(new StatusBar());
            }
            // The panel gets its layout and border, and then the reference is replaced by the
            // manager's tool-bar container, which is the one added at North.
            getToolBar().setLayout(new ToolBarLayout());
            getToolBar().setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
            getManager().createToolBars();
            setToolBar(getManager().getToolBarContainer());
            getContentPane().add(getToolBar(),"North");
            getContentPane().add(getStatusBar(),"South");
          // pack() sizes the frame to its current contents; create() later sets a fixed size.
          pack(); // On peut utiliser maintenant si taille indéterminée
           
        }
    }
    
    
    protected void initListener() 
    {
        // Window closing is routed to onApplicationExit by the listener below; with
        // DO_NOTHING_ON_CLOSE, Swing itself neither hides nor disposes the frame.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        this.addWindowListener(new WindowAdapter() 
        {
            @Override
            public void windowClosing(WindowEvent e) 
            {
                onApplicationExit();
            }
        });
        if (hasManager()) 
        {
            // Command listeners are hooked up through the manager, and only when one exists.
            getManager().initCommandListener();
        }
    }

    protected void initManager() 
    {
      // The manager gets this frame as its owner, and menu accessibility is computed right away.
      setManager(new MainManager(this));
      getManager().updateMenusAccessibility();
    }
    
    /**
     * Initialization of upper popup Menu
     */
    protected void initPopup()
    {
        // Each item sends its command string to actionPerformed on this frame.
        m_Graph2D.setActionCommand("NEW_GRAPH_2D");
        m_Graph2D.addActionListener(this);

        m_GraphStat.setActionCommand("NEW_GRAPH_STAT");
        m_GraphStat.addActionListener(this);
        
        m_Cascade.setActionCommand("CASCADE");
        m_Cascade.addActionListener(this);
        
        m_Horizontale.setActionCommand("HORIZONTALE");
        m_Horizontale.addActionListener(this);
        
        m_Verticale.setActionCommand("VERTICALE");
        m_Verticale.addActionListener(this);
        
        m_Preferences.setActionCommand("PREFERENCES");
        m_Preferences.addActionListener(this);

        // The popup holds three entries, split by separators: the Nouveau submenu, the Affichage
        // layout submenu, and Préférences.
        m_NewGraph.add(m_Graph2D);
        m_NewGraph.add(m_GraphStat);
        
        m_Affichage.add(m_Cascade);
        m_Affichage.add(m_Horizontale);
        m_Affichage.add(m_Verticale);
        
      
        m_PopupMenu.add(m_NewGraph);
        m_PopupMenu.addSeparator();
        m_PopupMenu.add(m_Affichage);
        m_PopupMenu.addSeparator();
        m_PopupMenu.add(m_Preferences);
    }
    
    /**
     * Hook for the 2D curve creation dialog; nothing to initialise here.
     */
    protected void initCurveDialog(){
    }
    
    /**
     * 
     * @param exit
     */
    protected void initContext(boolean exit)
    {
        // An existing context is kept, so calling this again only runs initialize(exit) on it.
        if (!hasContext()) 
        {
            setContext(new MainContext(this));
        }
        getContext().initialize(exit);
    }
    
    /**
     * Initialisation des icônes pour le curseur
     */
    protected void initCursor(){
        // The cursor images are stored in IconManager under the ZOOM_IN and ZOOM_OUT keys, and the
        // cursors are then built from those same keys.
        s_ZoomInCursorIcon = s_CursorPath+"zoomin_cursor.gif";   
        IconManager.loadImage(s_ZOOM_IN,s_ZoomInCursorIcon);
        
        s_ZoomOutCursorIcon= s_CursorPath+"zoomout_cursor.gif";
        IconManager.loadImage(s_ZOOM_OUT,s_ZoomOutCursorIcon);
      
        // Both cursors use (16,16) as their hot spot. They are static fields, so every call
        // replaces the cursors shared by all instances.
        s_ZOOMIN_CURSOR = Toolkit.getDefaultToolkit().createCustomCursor(IconManager.getImage(MainFrame.s_ZOOM_IN),new Point(16, 16),s_ZOOM_IN);
        s_ZOOMOUT_CURSOR = Toolkit.getDefaultToolkit().createCustomCursor(IconManager.getImage(MainFrame.s_ZOOM_OUT),new Point(16, 16),s_ZOOM_OUT);
    }
    
    /**
     * Initializes the UIDManager for the application
     */
    protected void initUIDManager()
    {
        // The UID manager singleton is created only once, but each call registers this frame again
        // through a new VisuHandler.
        if (!UIDManager.hasInstance()) 
        {
            VisuUIDManager.makeInstance();
        }
        VisuHandler visuHandler = new VisuHandler();
        visuHandler.setObject(this);
        UIDManager.getInstance().createUID_(visuHandler);
    }
    
    /**
     * Display the MainFrame and update some graphic properties
     *     
     * @param visible
     */
    @Override
    public void setVisible(boolean visible)
    {
        // Calls the manager and the desktop, so create() must have succeeded first; otherwise
        // these calls hit null references. The print size is 75% of the desktop size: an 800x600
        // desktop gives 600x450.
        super.setVisible(visible);
        getManager().updateMenusAccessibility();
        setPrintSize(getDesktop().getWidth()*0.75,
            getDesktop().getHeight()*0.75);
    }
    
    /**
     * Cherche le dossier ou se trouve l'application
     * 
     * @return String le nom du dossier ou se trouve l'application
     */
    public static String getEnvironnementDirectory(){
        // The working path from IVLTools is used as the application's folder; null means that no
        // folder was found.
        return IVLTools.getWorkingPath();
    }
        
    /**
     * Détermine si l'application est dans un dossier valide.
     *
     * @return boolean si vrai le dossier a été trouvé
     */
    public static boolean hasEnvironnementDirectory()
    {
        // create() checks this first and builds nothing when it returns false.
        return (getEnvironnementDirectory() != null);
    }
    
    /**
     * Affectation du MainManager
     * <p>
     * Permet d'affecter un objet de MainManager à la classe
     *
     *     
     * @param manager le gestionnaire d'item à affecter à la classe
     */
    public void setManager(MainManager manager)
    {
        m_Manager = manager;
    }
    
    /**
     * Récupère le  MainManager
     *
     * @return MainManager le mainManager de la classe
     */
    public MainManager getManager()
    {
        return m_Manager;
    }
    
    /**
     * Récupère l'ensemble des managers
     *
     * @return IIterator l'ensemble de menu géré
     */
    public IIterator getManagers()
    {
        // Wraps the single manager in a new Array and returns an iterator over it. The one element
        // is added even when m_Manager is null.
        Array result = new Array();
        result.append(m_Manager);
        return result.getItems();
    }
    
    /**
     * Détermine si l'application possede un Manager
     *     
     * @return boolean vrai si la classe possède un Manager
     */
    public boolean hasManager(){
        return m_Manager != null;
    }
    
    /**
     * Affectation d'un objet préférence
     * <p>
     * Affecte un objet PreferenceManager à la classe
     *
     *     
     * @param prefs objet de préférence à affecter à la classe
     */
    public void setPreferencesManager(PreferencesManager prefs){
        m_PrefManager = prefs;
    }
    
    /**
     * Récupère un objet de préférences
     *
     * @return PreferencesManager objet de préférences associé à l'objet
     */
    public PreferencesManager getPreferencesManager(){
        return m_PrefManager;
    }
   
     /**
      * Détermine si l'objet contient un objet PreferenceManager
      *     
      * @return boolean si vrai l'objet contient un objet PreferenceManager
      */
    public boolean hasPreferencesManager(){
        return m_PrefManager!= null;
    }
    
    /**
     * Initialise l'objet de Desktop de la classe
     *     
     * @param desk le nouveau Desktop associer à la classe
     */
    public void setDesktop(JDesktopPane desk){
        m_Desktop=desk;
    }
    
    /**
     * Récupère l'objet de Desktop de la classe
     *
     *
     * @return JDesktopPanel le Desktop ou dossier appartenant à la classe
     */
    public JDesktopPane getDesktop(){
        return m_Desktop;
    }
    
    /**
     * Détermine si la classe possède un Desktop 
     *  
     * @return boolean vrai si la classe possede un Desktop
     */
    public boolean hasDesktop(){
        return m_Desktop!= null; 
    }
    
    /**
     * Affectation d'un panneau de boutons de commande
     *     
     * @param bar panneau de boutons de commande à affecter à la classe
     */
    public void setToolBar(JPanel bar){
        m_ToolBars = bar;
    }
    
    /**
     * Retourne le panneau de boutons de commande
     *
     * @return JPanel le panneau de boutons de la classe
     */
    public JPanel getToolBar(){
        return m_ToolBars;
    }
    
    /**
     * Teste la présence d'un panneau de boutons de commande
     *     
     * @return boolean vrai si la classe possède un paneau de boutons de commande
     */
    public boolean hasToolBar(){
        return m_ToolBars != null;
    }
    
    /**
     * Affectation d'une barre d'état
     *     
     * @param bar la barre d'état à affecter à la classe
     */
    public void setStatusBar(StatusBar bar){
        m_StatusBar = bar;
    }
    
    /**
     * Récupère la barre d'état de la classe
     *
     * @return StatusBar la barre d'état associée à la classe
     */
    public StatusBar getStatusBar(){
        return m_StatusBar;
    }
    
    /**
     * Détermine si la classe possede une "barre d'état"
     *      
     * @return boolean si la classe possede une "barre d'état"
     */
    public boolean hasStatusBar(){
        return m_StatusBar != null;
    }
    
  /**
   * Set context
   * 
   * @param context
   */
    public void setContext(MainContext context){
        m_Context = context;
    }
    
  /**
   * Get Context
   * 
   * @return the main context
   */
    public MainContext getContext(){
        return m_Context;
    }
        
  /**
   * Test if this MainFrame has a main context
   * 
   * @return true if a main context is set
   */
    public boolean hasContext(){
        return m_Context!= null;
    }
    
    public PagePrinter getPagePrinter(){
        return m_PagePrinter;
    }
        
    public PrintRequestAttributeSet getPrintAttributeSet(){
        return m_PrintAttributeSet;
    }
    
    public PrinterJob getPrinter() {
        return m_Printer;
    }
    
    /**
     * 
     * @param w
     * @param h
     */
    public void setPrintSize(double w,double h){
        m_PrintSize = new Dimension((int)w,(int)h);
    }
    
    public Dimension getPrintSize(){
        return m_PrintSize;
    }
    
    public String getHelpFileName(){
        return m_HelpFileName;
    }
    
    /**
     * 
     * @param name
     */
    public void setHelpFileName(String name){
        m_HelpFileName = name;
    }
   
    /**
     * Private Member
     */
    private String m_HelpFileName = null;
    /**
     * Set in initManager during create(). Most command handlers and setVisible use it without a
     * null check.
     */
    private MainManager m_Manager = null;
    private PreferencesManager m_PrefManager = null;
    private JDesktopPane m_Desktop = null;
    private JPanel m_ToolBars = null;
    private StatusBar m_StatusBar = null;
    private MainContext m_Context = null;
    /**
     * Built when the frame is created; no method here uses it apart from its getter.
     */
    private PagePrinter m_PagePrinter = new PagePrinter();
    /**
     * Holds the page settings that onPagination passes to pageDialog and keeps between calls.
     */
    private HashPrintRequestAttributeSet m_PrintAttributeSet= new HashPrintRequestAttributeSet();
    /**
     * Static, so every MainFrame instance shares one PrinterJob, created when the class is loaded.
     */
    private static PrinterJob m_Printer= PrinterJob.getPrinterJob();
    /**
     * Starts as 0x0 and is replaced by setPrintSize each time setVisible runs.
     */
    private Dimension m_PrintSize = new Dimension();
    
  // Menu for Context popup
    private JPopupMenu m_PopupMenu = new JPopupMenu();
    /**
     * Protected, so subclasses can add entries to the Nouveau submenu before or after initPopup
     * fills it.
     */
    protected JMenu m_NewGraph = new JMenu("Nouveau");
    private JMenuItem m_Graph2D = new JMenuItem("Graphique 2D");
    private JMenuItem m_GraphStat = new JMenuItem("Graphique statistique");
    /**
     * Kept as a field so that onShowPopup can enable it only when a graph frame exists.
     */
    private JMenu m_Affichage = new JMenu("Affichage");
    private JMenuItem m_Cascade = new JMenuItem("Cascade");
    private JMenuItem m_Horizontale = new JMenuItem("Mosaique horizontale");
    private JMenuItem m_Verticale = new JMenuItem("Mosaique verticale");
    private JMenuItem m_Preferences = new JMenuItem("Préférences...");
  
///////////////////////////////
// Cursor 
////////////////////////////// 
    // Path pour loader les icônes de curseurs dans l'icônes manager

    public static String s_CursorPath = "com/renrirex/ivl/ihm/resources/cursor/";
    /** Visualisation files (the ENVIRONNEMENT node tree in XML) */
    private static final FileFilter[] s_VisuFilters = {new FileFilterEx(".xml","Visualisations IVL")};

    // Icône et Cursor pour ZoomIn
    protected static String s_ZoomInCursorIcon = null;
    /**
     * Used as both the IconManager image key and the name of the custom zoom-in cursor.
     */
    protected static String s_ZOOM_IN = "ZOOM_IN";
    
    // Icône et Cursor pour ZoomOut
    protected static String s_ZoomOutCursorIcon = null;
    /**
     * Used as both the IconManager image key and the name of the custom zoom-out cursor.
     */
    protected static String s_ZOOM_OUT = "ZOOM_OUT";  
    
    // Zoom
    public static Cursor s_ZOOMIN_CURSOR=null, s_ZOOMOUT_CURSOR=null;
}

/*
 * Builds the standard File and Edit commands of an application window on top of the command
 * manager base class, and loads their icons. createManager loads the icons first and then defers
 * to the superclass. initializeCommands creates the File menu and the main toolbar, then fills the
 * File menu in a fixed order through initializeCmd, which makes each command, registers it, adds
 * it to a menu and, if asked, to the toolbar. Icon keys, the icon mode and the toolbar name are
 * public static fields, so every instance shares them, and changing the mode on one manager clears
 * the loaded flag for all of them.
 */
package com.renrirex.ihm.ex;

import com.renrirex.core.VDebug;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.ex.commands.commands.UiCommand;
import com.renrirex.ihm.ex.commands.commands.aUiCommandManager;
import com.renrirex.ihm.ex.commands.event.UiFileListListener;
import com.renrirex.ihm.ex.commands.menus.MenuDesc;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Subclasses change the menus by overriding initializeBars or the single item methods.
 * initializeEdit is not reached from initializeBars here, so it has to be called explicitly to get
 * the Edit menu, for example from an overriding initializeBars.
 */
public class MainFrameManager
extends aUiCommandManager {
    // Modes de chargement des icones
    public static final int s_WINDOWS_ICONS = 1;
    public static final int s_JAVA_ICONS = 2;

    /**
     * Both constructors only hand the owner window to the superclass; the recent-file item later
     * depends on getParentFrame returning a frame that implements UiFileListListener.
     */
    public MainFrameManager(java.awt.Frame parent) {
        super(parent);
    }

    public MainFrameManager(java.awt.Dialog parent) {
        super(parent);
    }

    /**
     * Empty here; subclasses can override it.
     */
    public void initializeAboutPanel() {
    }

    /**
     * Order matters: the File menu and the toolbar must exist before initializeBars adds items to
     * them by name.
     */
    public void initializeCommands() {
        createBars();
        initializeBars();
    }

    /**
     * Icons are loaded before the superclass step, so the icon key fields are already set rather
     * than null when that step runs.
     */
    public void createManager() {
        loadIcons();
        super.createManager();
    }

    /**
     * Registers the File menu with a null parent and the toolbar under s_MainToolBar; these are
     * the names the item methods later refer to.
     */
    protected void createBars() {
        createMenu(null, s_FileMenu);
        createToolBar(s_MainToolBar, true);
    }

    /**
     * Called only by initializeEdit, and only when no Edit menu exists yet, so the menu is not
     * created twice.
     */
    protected void createEditionMenu() {
        createMenu(null, s_EditionMenu);
    }

    protected void initializeBars() {
        initializeFile();
    }

    /**
     * The call order is the on-screen order: New, Open, Recent files, Close, a separator, Save,
     * Save as, Save all, a separator, Exit. The literal "Fichier" equals s_FileMenu.
     */
    protected void initializeFile() {
        initializeNewItem();
        initializeOpenItem();
        initializeRecentFileItem();
        initializeCloseItem();
        addSeparatorMenuDesc("Fichier");
        initializeSaveItem();
        initializeSaveAsItem();
        initializeSaveAllItem();
        addSeparatorMenuDesc("Fichier");
        initializeExitItem();
    }

    /**
     * The steps run in this order: makeUiCommand builds the command from its id, label, icon key
     * and shortcut; addCommand registers it; addMenuDesc places it in the named menu; then its
     * enabled state is set. A toolbar button is added only when tb is non-null.
     */
    protected void initializeCmd(String id, String item, String icon, KeyStroke ks,
                                 String menu, String tb, boolean en) {
        UiCommand cmd = null;
        cmd = makeUiCommand(id, item, icon, ks);
        addCommand(cmd);
        addMenuDesc(menu, cmd);
        cmd.setEnabled(en);
        if (tb != null)
            addToolBarElement(tb, cmd);
    }

    /**
     * Shorthand for a command that appears only in the menu and starts enabled.
     */
    protected void initializeCmd(String id, String item, String icon, KeyStroke ks,
                                 String menu) {
        initializeCmd(id, item, icon, ks, menu, null, true);
    }

    protected void initializeExitItem() {
        // Ctrl+Q, menu only, enabled.
        initializeCmd(s_Exit, s_ExitItem, s_ExitIcon, KeyStroke.getKeyStroke(KeyEvent.VK_Q,
            java.awt.event.InputEvent.CTRL_MASK),
            s_FileMenu);
    }


    /**
     * Passes a null icon key and Ctrl+F, and targets the Edit menu, which initializeEdit creates
     * if it is absent.
     */
    protected void initializeFindItem() {
        String Text = s_FindItem;

        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_F,
                                              java.awt.event.InputEvent.CTRL_MASK);
        initializeCmd(s_Find, Text, null, ks, s_EditionMenu);

    }

    /**
     * Same pattern as Find, with Ctrl+H and a null icon key.
     */
    protected void initializeReplaceItem() {
        String Text = s_ReplaceItem;

        KeyStroke ks = KeyStroke.getKeyStroke(KeyEvent.VK_H,
                                              java.awt.event.InputEvent.CTRL_MASK);
        initializeCmd(s_Replace, Text, null, ks, s_EditionMenu);
    }

    /**
     * Starts disabled, appears on the main toolbar as well as the menu, and has no keyboard
     * shortcut.
     */
    protected void initializeSaveAllItem() {
        initializeCmd(s_SaveAll, s_SaveAllItem, s_SaveAllIcon, null, s_FileMenu,
                      s_MainToolBar, false);
    }

    protected void initializeSaveAsItem() {
        initializeCmd(s_SaveAs, s_SaveAsItem, s_SaveAsIcon, null, s_FileMenu);
    }

    /**
     * Ctrl+S, on both the menu and the toolbar, and disabled at start like Save all.
     */
    protected void initializeSaveItem() {
        initializeCmd(s_Save, s_SaveItem, s_SaveIcon,
                      KeyStroke.getKeyStroke(KeyEvent.VK_S,
                                             java.awt.event.InputEvent.CTRL_MASK),
                      s_FileMenu, s_MainToolBar, false);
    }

    protected void initializeCloseItem() {
        initializeCmd(s_Close, s_CloseItem, s_CloseIcon, null, s_FileMenu);
    }

    /**
     * Built with makeUiFileList rather than initializeCmd, with the frame passed both as owner and
     * as listener. If the parent frame is null or does not implement UiFileListListener, the
     * instanceof test fails and no recent-file item is added. This item never goes on the toolbar.
     */
    protected void initializeRecentFileItem() {
        UiCommand cmd;
        java.awt.Frame parentFrame = getParentFrame();
        if (parentFrame instanceof UiFileListListener) {
            cmd = makeUiFileList(s_RecentFile, s_RecentFileItem, s_RecentFileIcon, null, parentFrame,
                                 (UiFileListListener)parentFrame);
            addCommand(cmd);
            addMenuDesc(s_FileMenu, cmd);
        }
    }

    protected void initializeOpenItem() {
        initializeCmd(s_Open, s_OpenItem, s_OpenIcon,
                      KeyStroke.getKeyStroke(KeyEvent.VK_O,
                                             java.awt.event.InputEvent.CTRL_MASK),
                      s_FileMenu, s_MainToolBar, true);
    }

    /**
     * With inToolBar true this matches initializeOpenItem(); with false the toolbar argument is
     * null, so Open appears only in the menu.
     */
    protected void initializeOpenItem(boolean inToolBar) {
        String tb = s_MainToolBar;
        if (!inToolBar)
            tb = null;

        initializeCmd(s_Open, s_OpenItem, s_OpenIcon,
                      KeyStroke.getKeyStroke(KeyEvent.VK_O,
                                             java.awt.event.InputEvent.CTRL_MASK),
                      s_FileMenu, tb, true);
    }

    protected void initializeNewItem() {
        initializeCmd(s_New, s_NewItem, s_NewIcon, KeyStroke.getKeyStroke(KeyEvent.VK_N,
            java.awt.event.InputEvent.CTRL_MASK),
            s_FileMenu, s_MainToolBar, true);
    }

    /**
     * Methode qui initialise les items et les menus d'edition.
     * Cree le menu dedition si necessaire.
     */
    protected void initializeEdit() {
        UiCommand Cmd = null;
        // Looks up the Edit menu under the root menu, so calling this method when the menu already
        // exists does not create a second one.
        MenuDesc edit = findMenuDesc(getRootMenu(), s_EditionMenu);
        if (edit == null)
            createEditionMenu();

        // Separates the edit buttons from the File buttons already on the toolbar.
        addSeparatorToolBarDesc(s_MainToolBar);

        // Each edit command repeats the make, register, menu and toolbar steps of initializeCmd,
        // without setting an enabled state. The sequence is Copy Ctrl+C, Cut Ctrl+X, Paste Ctrl+V,
        // a separator, then Undo Ctrl+Z and Redo Ctrl+Y.
        Cmd = makeUiCommand(s_Copy, s_CopyItem, s_CopyIcon,
                            KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.event.InputEvent.CTRL_MASK));
        addCommand(Cmd);
        addMenuDesc(s_EditionMenu, Cmd);
        addToolBarElement(s_MainToolBar, Cmd);

        Cmd = makeUiCommand(s_Cut, s_CutItem, s_CutIcon,
                            KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.event.InputEvent.CTRL_MASK));
        addCommand(Cmd);
        addMenuDesc(s_EditionMenu, Cmd);
        addToolBarElement(s_MainToolBar, Cmd);

        Cmd = makeUiCommand(s_Paste, s_PasteItem, s_PasteIcon,
                            KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.event.InputEvent.CTRL_MASK));
        addCommand(Cmd);
        addMenuDesc(s_EditionMenu, Cmd);
        addToolBarElement(s_MainToolBar, Cmd);

        addSeparatorMenuDesc(s_EditionMenu);
        addSeparatorToolBarDesc(s_MainToolBar);

        Cmd = makeUiCommand(s_Undo, s_UndoItem, s_UndoIcon,
                            KeyStroke.getKeyStroke(KeyEvent.VK_Z, java.awt.event.InputEvent.CTRL_MASK));
        addCommand(Cmd);
        addMenuDesc(s_EditionMenu, Cmd);
        addToolBarElement(s_MainToolBar, Cmd);

        Cmd = makeUiCommand(s_Redo, s_RedoItem, s_RedoIcon,
                            KeyStroke.getKeyStroke(KeyEvent.VK_Y, java.awt.event.InputEvent.CTRL_MASK));
        addCommand(Cmd);
        addMenuDesc(s_EditionMenu, Cmd);
        addToolBarElement(s_MainToolBar, Cmd);

        addSeparatorMenuDesc(s_EditionMenu);
    }

    /**
     * Clears the loaded flag only when the mode actually changes, so the next loadIcons call
     * reloads from the other folder; setting the same mode keeps the current icons. The mode is
     * static, so the change applies to every manager.
     */
    public void setIconsMode(int iconsMode) {
        if (s_IconsMode != iconsMode) {
            s_IconsMode = iconsMode;
            resetIconsLoaded();
        }
    }

    public int getIconsMode() {
        return s_IconsMode;
    }

    /**
     * Returns at once if the icons are already loaded, so repeated calls cost nothing until
     * resetIconsLoaded or a mode change.
     */
    public void loadIcons() {
        if (isIconsLoaded()) {
            return;
        }
        String fullPath = null;
        // For example, mode 1 gives fullPath "com/renrirex/ihm/resources/windows/", and the Save
        // key "com/renrirex/ihm/resources/Save.gif" then loads ".../windows/Save.gif". Any other
        // value only logs a warning, and loading continues.
        switch (getIconsMode()) {
        case s_WINDOWS_ICONS:
            fullPath = s_IconPath + s_WindowsIconPath;
            break;
        case s_JAVA_ICONS:
            fullPath = s_IconPath + s_JavaIconPath;
            break;
        default:
            VDebug.warn("MainFrameManager::loadIcons:Mode de chargement des icones inconnu");
        }
        // Each key omits the mode folder so it stays the same whichever set is loaded. In Java
        // mode the key is "com/renrirex/ihm/resources/New.gif" and the file is
        // "com/renrirex/ihm/resources/java/New.gif".
        s_NewIcon = s_IconPath+s_NewIconPath;
        IconManager.loadIcon(s_NewIcon, fullPath+s_NewIconPath);
        s_OpenIcon = s_IconPath+s_OpenIconPath;
        IconManager.loadIcon(s_OpenIcon, fullPath+s_OpenIconPath);
        s_SaveIcon = s_IconPath+s_SaveIconPath;
        IconManager.loadIcon(s_SaveIcon, fullPath+s_SaveIconPath);
        s_SaveAllIcon = s_IconPath+s_SaveAllIconPath;
        IconManager.loadIcon(s_SaveAllIcon, fullPath+s_SaveAllIconPath);
        s_CloseIcon = s_IconPath+s_CloseIconPath;
        IconManager.loadIcon(s_CloseIcon, fullPath+s_CloseIconPath);
        s_SaveAsIcon = s_IconPath+s_SaveAsIconPath;
        IconManager.loadIcon(s_SaveAsIcon, fullPath+s_SaveAsIconPath);
        s_ExitIcon = s_IconPath+s_ExitIconPath;
        IconManager.loadIcon(s_ExitIcon, fullPath+s_ExitIconPath);
        s_PrintIcon = s_IconPath+s_PrintIconPath;
        IconManager.loadIcon(s_PrintIcon, fullPath+s_PrintIconPath);
        s_CopyIcon = s_IconPath+s_CopyIconPath;
        IconManager.loadIcon(s_CopyIcon, fullPath+s_CopyIconPath);
        s_PasteIcon = s_IconPath+s_PasteIconPath;
        IconManager.loadIcon(s_PasteIcon, fullPath+s_PasteIconPath);
        s_CutIcon = s_IconPath+s_CutIconPath;
        IconManager.loadIcon(s_CutIcon, fullPath+s_CutIconPath);
        s_UndoIcon = s_IconPath+s_UndoIconPath;
        IconManager.loadIcon(s_UndoIcon, fullPath+s_UndoIconPath);
        s_RedoIcon = s_IconPath+s_RedoIconPath;
        IconManager.loadIcon(s_RedoIcon, fullPath+s_RedoIconPath);
        s_HelpIcon = s_IconPath+s_HelpIconPath;
        IconManager.loadIcon(s_HelpIcon, fullPath+s_HelpIconPath);
        s_HelpFxIcon = s_IconPath+s_HelpFxIconPath;
        IconManager.loadIcon(s_HelpFxIcon, fullPath+s_HelpFxIconPath);

    }

    /**
     * Only s_NewIcon is tested, because loadIcons always assigns it; the other keys are not
     * checked.
     */
    public boolean isIconsLoaded() {
        return (s_NewIcon != null);
    }

    /**
     * Clearing s_NewIcon alone is enough to make the next loadIcons call run again and reassign
     * every key.
     */
    public void resetIconsLoaded() {
        s_NewIcon = null;
    }
    //______________________________________________________________________
    //---------------------------  Données
    //______________________________________________________________________
    //   *******************
    //   Barres A outils
    //   *******************
    public static String s_MainToolBar = "MainToolBar";

    //   *******************
    //   Menus
    //   *******************
    //-	Menu Fichier
    public static final String s_NewItem = "Nouveau";
    public static final String s_OpenItem = "Ouvrir";
    public static final String s_CloseItem = "Fermer";
    public static final String s_SaveItem = "Enregistrer";
    public static final String s_SaveAsItem = "Enregistrer sous";
    public static final String s_SaveAllItem = "Enregistrer tout";
    public static final String s_ExitItem = "Quitter";
    public static final String s_RecentFileItem = "Fichiers R\u00e9cents...";


    //-	  Menu Edition
    public static final String s_UndoItem = "Annuler";
    public static final String s_RedoItem = "R\u00e9tablir";
    public static final String s_PasteItem = "Coller";
    public static final String s_CopyItem = "Copier";
    public static final String s_CutItem = "Couper";
    public static final String s_FindItem = "Rechercher";
    public static final String s_ReplaceItem = "Remplacer";
    public static final String s_PrintItem = "Imprimer";
    /**
     * Command identifiers passed as the first argument to makeUiCommand. They are distinct from
     * the French labels above, which are the texts shown to the user.
     */
    public static final String s_New = "NEW";
    public static final String s_Open = "OPEN";
    public static final String s_Close = "CLOSE";
    public static final String s_Save = "SAVE";
    public static final String s_SaveAs = "SAVEAS";
    public static final String s_SaveAll = "SAVEALL";
    public static final String s_Exit = "EXIT";
    public static final String s_Print = "PRINT";
    public static final String s_RecentFile = "RECENTFILELIST";
    public static final String s_Copy = "COPY";
    public static final String s_Cut = "CUT";
    public static final String s_Paste = "PASTE";
    public static final String s_Undo = "UNDO";
    public static final String s_Redo = "REDO";
    public static final String s_Find = "FIND";
    public static final String s_Replace = "REPLACE";

    //_______________________
    //
    // Constantes
    //_______________________
    // Identite DE COMMANDE
    public static final String s_ShowManager = "SHOW_MANAGER";


    //   *******************
    //   Icones
    //   *******************
    public static String s_NewIcon = null;
    /**
     * Icon keys stay null until loadIcons assigns them. They are the lookup names given to
     * IconManager, not the file paths that include the mode folder.
     */
    public static String s_OpenIcon = null;
    public static String s_CloseIcon = null;
    public static String s_SaveIcon = null;
    public static String s_SaveAsIcon = null;
    public static String s_SaveAllIcon = null;
    public static String s_ExitIcon = null;
    public static String s_HelpIcon = null;
    public static String s_HelpFxIcon = null;
    /**
     * loadIcons does not assign this key; its current value is passed as is to makeUiFileList.
     */
    public static String s_RecentFileIcon = null;

    public static String s_CopyIcon = null;
    public static String s_CutIcon = null;
    public static String s_PasteIcon = null;
    public static String s_UndoIcon = null;
    public static String s_RedoIcon = null;
    public static String s_PrintIcon = null;

    /**
     * Base resource folder. Keys are this folder plus the file name; files are read from this
     * folder plus the mode folder plus the file name.
     */
    public static String s_IconPath = "com/renrirex/ihm/resources/";
    public static String s_JavaIconPath = "java/";
    public static String s_WindowsIconPath = "windows/";

    /**
     * The same file name is looked up in whichever mode folder is active.
     */
    public static String s_NewIconPath = "New.gif";
    public static String s_OpenIconPath = "Open.gif";
    public static String s_CloseIconPath = "Close.gif";
    public static String s_SaveIconPath = "Save.gif";
    public static String s_SaveAsIconPath = "SaveAs.gif";
    public static String s_SaveAllIconPath = "SaveAll.gif";
    public static String s_PrintIconPath = "Print.gif";
    public static String s_ExitIconPath = "Exit.gif";
    public static String s_HelpIconPath = "Help.gif";
    public static String s_HelpFxIconPath = "HelpFx.gif";

    public static String s_CopyIconPath = "Copy.gif";
    public static String s_CutIconPath = "Cut.gif";
    public static String s_PasteIconPath = "Paste.gif";
    public static String s_UndoIconPath = "Undo.gif";
    public static String s_RedoIconPath = "Redo.gif";

    /** Mode de chargement des icones */
    public static int s_IconsMode = s_JAVA_ICONS;

    /** Nom du menu de fichier */
    public static final String s_FileMenu = "Fichier";
    /** Nom du menu d'edition */
    public static final String s_EditionMenu = "Edition";

}

/*
 * Holds shared constants for the GUI module: log target names, a selection pixel offset, tick
 * indices numbered by position, action keys with their French labels, default sizes and icon
 * resource paths. As interface fields they are all implicitly public, static and final, and
 * classes such as GUISwingUtilities use them unqualified by implementing the interface.
 */
package com.renrirex.gui.core;

/**
 * Constantes associées au module GUI.
 */
public interface GUIConstants
{
    /**
     * LogTarget utilisée pour l'affichage des messages de debug de la GUI.
     */
    static public final String s_LogTarget = "GUILogTarget";
    /**
     * Log targets name channels for Log.print; ComponentModel.loadComponent writes its
     * component-building error to the properties target.
     */
    static public final String s_GUIPropertiesLogTarget = "GUIPropertiesLogTarget";
    static public final String s_GUIEditorLogTarget     = "GUIEditorLogTarget";
    static public final String s_GUIViewerLogTarget     = "GUIViewerLogTarget";

    // Computation
    final int s_SELECTION_PIXEL_OFFSET = 3;

    // Ticks number constant
    public static final int s_TOP_LEFT_TICK     = 0;
    /**
     * Ticks are numbered clockwise from top left, so the tick facing n across the box is (n + 4) %
     * 8; top centre 1 faces bottom centre 5, and centre right 3 faces centre left 7.
     */
    public static final int s_TOP_CENTER_TICK   = 1;
    public static final int s_TOP_RIGHT_TICK    = 2;
    public static final int s_CENTER_RIGHT_TICK = 3;
    public static final int s_BOTTOM_RIGHT_TICK = 4;
    public static final int s_BOTTOM_CENTER_TICK = 5;
    public static final int s_BOTTOM_LEFT_TICK  = 6;
    public static final int s_CENTER_LEFT_TICK  = 7;

    /**
     * Action keys share the gui_ prefix; GUISwingUtilities.loadIcons registers icons under some of
     * them, so the key string is what ties an action to its icon.
     */
    public static final String s_Order                = "gui_ZOrder";
    public static final String s_Align                = "gui_Align";
    public static final String s_Resize               = "gui_Resize";
    public static final String s_Insert               = "gui_Insert";
    public static final String s_DeleteSelection      = "gui_DeleteSelection";
    public static final String s_Undo                 = "gui_Undo";
    public static final String s_Redo                 = "gui_Redo";
    public static final String s_SelectAll            = "gui_SelectAll";
    public static final String s_AlignGrid            = "gui_AlignGrid";
    public static final String s_Copy                 = "gui_Copy";
    public static final String s_Cut                  = "gui_Cut";
    public static final String s_Paste                = "gui_Paste";
    public static final String s_MoveToFirst          = "gui_MoveToFirst";
    public static final String s_MoveToLast           = "gui_MoveToLast";
    public static final String s_AlignLeft            = "gui_AlignLeft";
    public static final String s_AlignRight           = "gui_AlignRight";
    public static final String s_AlignTop             = "gui_AlignTop";
    public static final String s_AlignBottom          = "gui_AlignBottom";
    public static final String s_AlignHCenter         = "gui_AlignHCenter";
    public static final String s_AlignVCenter         = "gui_AlignVCenter";
    public static final String s_SizeH                = "gui_SizeH";
    public static final String s_SizeV                = "gui_SizeV";
    public static final String s_SizeBoth             = "gui_SizeBoth";
    public static final String s_Properties           = "gui_Properties";

    /**
     * French display labels, each paired with the key of the same stem above, as s_Undo with
     * s_UndoLabel.
     */
    public static final String s_OrderLabel                = "Ordre";
    public static final String s_AlignLabel                = "Alignement";
    public static final String s_ResizeLabel               = "Redimensionnement";
    public static final String s_InsertLabel               = "Insertion";
    public static final String s_DeleteSelectionLabel      = "Supprimer";
    public static final String s_UndoLabel                 = "Annuler";
    public static final String s_RedoLabel                 = "Refaire";
    public static final String s_SelectAllLabel            = "Tout sélectionner";
    public static final String s_AlignGridLabel            = "Aligner sur la grille";
    public static final String s_CopyLabel                 = "Copier";
    public static final String s_CutLabel                  = "Couper";
    public static final String s_PasteLabel                = "Coller";
    public static final String s_MoveToFirstLabel          = "Premier plan";
    public static final String s_MoveToLastLabel           = "Dernier plan";
    public static final String s_AlignLeftLabel            = "A gauche";
    public static final String s_AlignRightLabel           = "A droite";
    public static final String s_AlignTopLabel             = "En haut";
    public static final String s_AlignBottomLabel          = "En bas";
    public static final String s_AlignHCenterLabel         = "Au centre horizontalement";
    public static final String s_AlignVCenterLabel         = "Au centre verticalement";
    public static final String s_SizeHLabel                = "Horizontal";
    public static final String s_SizeVLabel                = "Vertical";
    public static final String s_SizeBothLabel             = "Les deux";
    public static final String s_PropertiesLabel           = "Propriétés";

    /**
     * Help key and label sit apart from the other actions but follow the same pattern, and
     * loadIcons gives s_Help the s_HelpIcon image.
     */
    public static final String s_Help               = "gui_Help";
    public static final String s_HelpLabel          = "Aide en ligne";

    /**
     * The three defaults are each 90 by 25 but are separate instances. Dimension is mutable and
     * final fixes only the reference, so a caller must copy a default before changing it, or every
     * user sees the change.
     */
    public static final java.awt.Dimension s_DefaultButtonSize   = new java.awt.Dimension(90, 25);
    public static final java.awt.Dimension s_DefaultTextEditSize = new java.awt.Dimension(90, 25);
    public static final java.awt.Dimension s_DefaultPaneEditSize = new java.awt.Dimension(90, 25);

    /**
     * Slash-separated resource paths, each paired with an action key in loadIcons. The last two
     * lie under com/renrirex/ihm rather than com/renrirex/gui.
     */
    public static final String s_PropertiesIcon          = "com/renrirex/gui/resources/properties.gif";
    public static final String s_AlignLeftIcon           = "com/renrirex/gui/resources/alignleft.gif";
    public static final String s_AlignRightIcon          = "com/renrirex/gui/resources/alignright.gif";
    public static final String s_AlignTopIcon            = "com/renrirex/gui/resources/aligntop.gif";
    public static final String s_AlignBottomIcon         = "com/renrirex/gui/resources/alignbottom.gif";
    public static final String s_AlignGridIcon           = "com/renrirex/gui/resources/aligngrid.gif";
    public static final String s_ResizeHorzIcon          = "com/renrirex/gui/resources/resizehorz.gif";
    public static final String s_ResizeVertIcon          = "com/renrirex/gui/resources/resizevert.gif";
    public static final String s_ResizeBothIcon          = "com/renrirex/gui/resources/resizeboth.gif";
    public static final String s_DeleteSelectionIcon     = "com/renrirex/ihm/resources/windows/Delete.gif";
    public static final String s_HelpIcon                = "com/renrirex/ihm/resources/windows/Help.gif";


    /**
     * Plain texts rather than action keys, which is why they carry no gui_ prefix.
     */
    public static final String s_LABEL_LABEL                  = "Label";
    public static final String s_COMPONENT_GROUP_LABEL        = "Groupe";

    /**
     * Default GUI size of 350 by 250, shared like the sizes above and just as mutable.
     */
    public final static java.awt.Dimension s_DEFAULT_GUI_SIZE = new java.awt.Dimension(350, 250);
}
